/*
 * Shows one downloadable platform-game row and keeps its action button in step with the download
 * state stored in a local database. bind must run after createView: it opens the database once,
 * merges the fresh list entity into the stored record, saves it and draws the button from the
 * merged btnStatus. startDownload advances the state and hands the entity to the download manager.
 * updateButton redraws the button, and when it reaches status 3 or 5 it asks the manager to
 * refresh from the stored copy.
 */
package app.download.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.common.manager.DownloadManager;
import com.belvitec.zhizun.model.PlatformInfoEntity;
import com.belvitec.zhizun.view.customize.WaterMarkBg;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import app.api.MiscListRequest;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.DbHelper;

public final class PlatformInfoViewHolder extends ViewHolder<PlatformInfoEntity> {
  public Activity activity;
  public LinearLayout watermarkLayout;
  public ImageView icon;
  public TextView nameView;
  public TextView gameNameView;
  public TextView discountView;
  public TextView continuousView;
  public TextView actionButton;
  public PlatformInfoEntity currentEntity;
  public int entityId;
  public DbManager db;
  public String logTag = "PlatformDownHolder";
  public boolean clickPending = true;
  // One-shot flags so the download manager is notified only once per reached state.
  public boolean installPending = true;
  public boolean openPending = true;

  @Override public View createView() {
    // Tagging the root with the holder lets a recycled view be mapped back to its cached child
    // views.
    View root = View.inflate(x.app(), R.layout.platform_list_download_item, null);
    watermarkLayout = root.findViewById(R.id.item_platform_game_download_ll_root);
    icon = root.findViewById(R.id.item_platform_game_download_iv_icon);
    nameView = root.findViewById(R.id.item_platform_game_download_tv_platform_name);
    gameNameView = root.findViewById(R.id.item_platform_game_download_tv_platform_game_name);
    discountView = root.findViewById(R.id.item_platform_game_download_tv_first);
    continuousView = root.findViewById(R.id.item_platform_game_download_tv_continuous);
    actionButton = root.findViewById(R.id.item_platform_game_download_tv_download);
    root.setTag(this);
    return root;
  }

  /**
   * Maps btnStatus 0 to 6 to a label, a background and an enabled state, and unknown codes leave
   * the button unchanged. Only status 1 disables the button. Status 0 re-arms both one-shot flags,
   * so a later return to status 3 or 5 notifies the manager again.
   */
  public void updateButton(PlatformInfoEntity entity) {
    entity.toString();
    switch (entity.btnStatus) {
      case 0:
        openPending = true;
        installPending = true;
        actionButton.setEnabled(true);
        actionButton.setText("下载");
        StringUtils.applyBackground(activity, R.drawable.ac_platform_game_download_bg_lan, actionButton);
        break;
      case 1:
        actionButton.setText("等待");
        StringUtils.applyBackground(activity, R.drawable.ac_platform_game_download_bg_hui, actionButton);
        actionButton.setEnabled(false);
        break;
      case 2:
        actionButton.setEnabled(true);
        actionButton.setText("暂停");
        StringUtils.applyBackground(activity, R.drawable.ac_platform_game_download_bg_hui, actionButton);
        break;
      case 3:
        actionButton.setEnabled(true);
        actionButton.setText("安装");
        StringUtils.applyBackground(activity, R.drawable.ac_platform_game_download_bg_lan, actionButton);
        if (installPending) {
          installPending = false;
          refreshStatus();
        }
        break;
      case 4:
        actionButton.setEnabled(true);
        actionButton.setText("重试");
        StringUtils.applyBackground(activity, R.drawable.ac_platform_game_download_bg_lan, actionButton);
        break;
      case 5:
        actionButton.setEnabled(true);
        actionButton.setText("打开");
        StringUtils.applyBackground(activity, R.drawable.ac_platform_game_download_bg_lan, actionButton);
        if (openPending) {
          openPending = false;
          refreshStatus();
        }
        break;
      case 6:
        actionButton.setEnabled(true);
        actionButton.setText("继续");
        StringUtils.applyBackground(activity, R.drawable.ac_platform_game_download_bg_lan, actionButton);
        break;
      default:
        break;
    }
  }

  /**
   * Returns the row stored under entity.id, or the argument itself when nothing is stored yet, so
   * a first-seen entity starts from its incoming fields. A database error yields null.
   */
  public PlatformInfoEntity loadStoredEntity(PlatformInfoEntity entity) {
    try {
      PlatformInfoEntity byId = db.findById(PlatformInfoEntity.class, entity.id);
      return byId != null ? byId : entity;
    } catch (DbException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Passes the manager the copy last saved rather than currentEntity; nothing happens before the
   * first bind sets currentEntity.
   */
  public void refreshStatus() {
    if (currentEntity != null) {
      PlatformInfoEntity stored = loadStoredEntity(currentEntity);
      DownloadManager.getInstance().refreshStatus(stored);
    }
  }

  public void bind(PlatformInfoEntity entity, Activity activity) {
    this.activity = activity;
    // The database is opened lazily, once per holder; if opening fails, db stays null and the next
    // bind tries again.
    if (db == null) {
      try {
        db = DbHelper.getDb();
      } catch (DbException e) {
        e.printStackTrace();
      }
    }
    WaterMarkBg bg = new WaterMarkBg();
    // The watermark text is the current user's id and nickname joined by a bar.
    bg.setWaterMarkTextBg(watermarkLayout, activity, AppUtils.getCurrentUser().userId + "|" + AppUtils.getCurrentUser().nickname);
    nameView.setText(entity.platformName);
    gameNameView.setText(entity.platformGameName);
    discountView.setText(entity.first + "折");
    continuousView.setText(entity.continuous + "折");
    AppUtils.loadRoundImage(icon, entity.platformIcon, this.activity);
    actionButton.setOnClickListener(new PlainDownloadClickListener(this));

    // The stored record supplies the download state, such as btnStatus and downTime, which are not
    // copied below. Display and pricing fields come from the fresh entity, so new list data
    // reaches the saved row.
    currentEntity = loadStoredEntity(entity);
    currentEntity.platformName = entity.platformName;
    currentEntity.platformIcon = entity.platformIcon;
    currentEntity.gameName = entity.gameName;
    currentEntity.gameIcon = entity.gameIcon;
    currentEntity.platformGameName = entity.platformGameName;
    currentEntity.address = entity.address;
    currentEntity.first = entity.first;
    currentEntity.continuous = entity.continuous;
    currentEntity.autoPay = entity.autoPay;
    currentEntity.slug = entity.slug;
    currentEntity.downNum = entity.downNum;
    try {
      // Saving the merged row keeps the database as the source that loadStoredEntity and
      // refreshStatus read.
      db.saveOrUpdate(currentEntity);
    } catch (DbException e) {
      e.printStackTrace();
    }
    entityId = entity.id;
    updateButton(currentEntity);
  }

  public void startDownload(PlatformInfoEntity entity) {
    entity.toString();
    int status = entity.btnStatus;
    // Only statuses 0, 4 and 6 start work, and any other state is ignored here. Status 0 becomes 1
    // and records the start time, while 4 and 6 keep their status.
    if (status == 0 || status == 4 || status == 6) {
      if (status == 0) {
        entity.btnStatus = 1;
        entity.downTime = System.currentTimeMillis();
      }
      clickPending = true;
      try {
        // The entity is saved before any request or download starts, so the manager and later
        // lookups by id see the updated status.
        db.saveOrUpdate(entity);
        // Only the status-4 case also sends a request carrying the platform-game id; the callback
        // gets the holder, the entity and the request.
        if (entity.btnStatus == 4) {
          MiscListRequest request = new MiscListRequest(6);
          request.addParam("platformGameId", "" + entity.id);
          request.send(new DownloadRequestCallback(this, entity, request));
        }
        // Any exception from saving, from the request or from the manager is printed and
        // swallowed; this method never redraws the button itself.
        DownloadManager.getInstance().startDownload(entity);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
