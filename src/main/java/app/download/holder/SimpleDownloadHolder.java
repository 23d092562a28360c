/*
 * Shows one saved download record as a list row, mapping its btnStatus to the button's text and
 * background and to the progress area. bind merges fresh display fields into the database copy,
 * saves it and calls updateStatus. The click listener later rereads that copy and calls
 * beginDownload, which saves the new status and hands the record straight to DownloadManager
 * without asking the server for an address first.
 */
package app.download.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.DbHelper;

import com.androidx.wiget.RadiusProgressView;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.common.manager.DownloadManager;
import com.belvitec.zhizun.model.PlatformInfoEntity;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 下载记录ViewHolder
 */
public final class SimpleDownloadHolder extends ViewHolder<PlatformInfoEntity> {

    public TextView gameNameView;

    public TextView nameView;

    /**
     * Set on each bind; the cancel listener casts it to DownloadManagerActivity.
     */
    public Activity activity;

    /**
     * Cleared by the click listener before a start and set back to true by beginDownload when the
     * status allows it.
     */
    public boolean clickPending = true;
    public DbManager dbManager;
    public int entityId;

    /**
     * Database copy of the bound record, or the passed data when no row exists; the listeners and
     * the refresh in updateStatus use it.
     */
    public PlatformInfoEntity entity;

    /**
     * Filled by createView during the base constructor, before this class's field initializers
     * run; adding initializers to these fields would reset the views to null.
     */
    public ImageView iconView;
    public LinearLayout progressLayout;
    public RadiusProgressView progressView;
    public TextView sizeView;
    public TextView speedView;
    public TextView actionButton;

    public ImageView cancelIcon;
    public TextView recommendView;

    @Override
    public final View createView() {
        View rootView = View.inflate(x.app(), R.layout.my_download_game_list_item, null);
        RelativeLayout container = rootView.findViewById(R.id.container);
        LinearLayout iconBox = rootView.findViewById(R.id.iconBox);
        iconView = rootView.findViewById(R.id.icon);
        nameView = rootView.findViewById(R.id.name);
        LinearLayout gameNameBox = rootView.findViewById(R.id.game_name_box);
        gameNameView = rootView.findViewById(R.id.game_name);
        progressLayout = rootView.findViewById(R.id.progress_box);
        progressView = rootView.findViewById(R.id.progress);
        speedView = rootView.findViewById(R.id.speed);
        sizeView = rootView.findViewById(R.id.size);
        LinearLayout sizeBox = rootView.findViewById(R.id.size_box);
        actionButton = rootView.findViewById(R.id.actionButton);
        cancelIcon = rootView.findViewById(R.id.cancelIcon);
        recommendView = rootView.findViewById(R.id.recommend);
        // The cancel icon starts hidden here, so its listener can fire only if other code shows
        // it.
        cancelIcon.setVisibility(View.GONE);
        rootView.setTag(this);
        return rootView;
    }

    /**
     * Once-per-state guards: entering status 3 or 5 refreshes through DownloadManager one time,
     * and status 0 re-arms both.
     */
    public boolean installPending = true;
    public boolean openPending = true;

    /**
     * Covers btnStatus 0 to 6; any other value leaves the row untouched.
     */
    public final void updateStatus(PlatformInfoEntity entity) {
        entity.toString();
        switch (entity.btnStatus) {
            case 0:
                // 下载
                openPending = true;
                installPending = true;
                actionButton.setEnabled(true);
                actionButton.setText("下载");
                StringUtils.applyBackground(activity,R.drawable.ac_platform_game_download_bg_lan,actionButton);
                progressLayout.setVisibility(View.GONE);
                recommendView.setVisibility(View.VISIBLE);
                break;

            case 1:
                // 等待
                actionButton.setText("等待");
                StringUtils.applyBackground(activity,R.drawable.ac_platform_game_download_bg_hui,actionButton);
                actionButton.setEnabled(false);
                progressLayout.setVisibility(View.VISIBLE);
                recommendView.setVisibility(View.GONE);
                // Status 1 resets progress, speed and size text to zero.
                progressView.setProgress(0);
                speedView.setText("0kb/s");
                sizeView.setText("0M/0M");
                break;

            case 2:
                // 暂停
                actionButton.setEnabled(true);
                actionButton.setText("暂停");
                StringUtils.applyBackground(activity,R.drawable.ac_platform_game_download_bg_hui,actionButton);

                progressLayout.setVisibility(View.VISIBLE);
                recommendView.setVisibility(View.GONE);

                String progressBarSize = AppUtils.formatProgress(entity.progress, entity.totalSize);
                // Truncated float percentage: 300 of 1200 gives 30000 / 1200 = 25; totalSize 0
                // yields Infinity, cast to Integer.MAX_VALUE, or NaN when progress is 0 too, cast
                // to 0.
                int progress = (int) (((float) entity.progress * 100) / (float) entity.totalSize);

                // 设置进度
                progressView.setProgress(progress);
                speedView.setText(entity.speed);
                sizeView.setText(progressBarSize);
                break;

            case 3:
                // 安装
                actionButton.setEnabled(true);
                actionButton.setText("安装");
                StringUtils.applyBackground(activity,R.drawable.ac_platform_game_download_bg_lan,actionButton);

                progressLayout.setVisibility(View.GONE);
                recommendView.setVisibility(View.VISIBLE);

                if (installPending) {
                    installPending = false;
                    // Uses the holder's bound record, not the argument, and skips the refresh
                    // before the first bind.
                    if (this.entity != null) {
                        DownloadManager.getInstance().refreshStatus(findStoredEntity(this.entity));
                    }
                }
                break;

            case 4:
                // 重试
                actionButton.setEnabled(true);
                actionButton.setText("重试");
                StringUtils.applyBackground(activity,R.drawable.ac_platform_game_download_bg_lan,actionButton);

                progressLayout.setVisibility(View.GONE);
                recommendView.setVisibility(View.VISIBLE);
                break;

            case 5:
                // 打开
                actionButton.setEnabled(true);
                actionButton.setText("打开");
                StringUtils.applyBackground(activity,R.drawable.ac_platform_game_download_bg_lan,actionButton);

                progressLayout.setVisibility(View.GONE);
                recommendView.setVisibility(View.VISIBLE);

                if (openPending) {
                    openPending = false;
                    if (this.entity != null) {
                        DownloadManager.getInstance().refreshStatus(findStoredEntity(this.entity));
                    }
                }
                break;
            case 6:
                // 继续
                actionButton.setEnabled(true);
                actionButton.setText("继续");
                StringUtils.applyBackground(activity,R.drawable.ac_platform_game_download_bg_lan,actionButton);

                progressLayout.setVisibility(View.GONE);
                recommendView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Returns the saved row with the argument's id, the argument itself when none exists, or null
     * after a DbException; dbManager must already be set.
     */
    public final PlatformInfoEntity findStoredEntity(PlatformInfoEntity entity) {
        try {
            PlatformInfoEntity target = dbManager.findById(PlatformInfoEntity.class, entity.id);
            return null != target ? target : entity;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The database handle is opened before findStoredEntity needs it. The merge keeps the stored
     * btnStatus and progress while copying names, icons, address, slug and flags from data.
     */
    public final void bind(PlatformInfoEntity data, Activity activity) {
        this.activity = activity;

        try {
            if (dbManager == null) {
                dbManager = DbHelper.getDb();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The platform name is shown in parentheses, and the icon is loaded from gameIcon rather
        // than platformIcon.
        nameView.setText("(" + data.platformName + ")");
        gameNameView.setText(data.platformGameName);
        recommendView.setText(data.recommend);

        AppUtils.loadRoundImage(iconView, data.gameIcon, this.activity);

        actionButton.setOnClickListener(new SimpleDownloadClickListener(this));

        cancelIcon.setOnClickListener(new SimpleCancelClickListener(this));

        entity = findStoredEntity(data);
        entity.platformName = data.platformName;
        entity.platformIcon = data.platformIcon;
        entity.gameName = data.gameName;
        entity.gameIcon = data.gameIcon;
        entity.platformGameName = data.platformGameName;
        entity.address = data.address;
        entity.first = data.first;
        entity.continuous = data.continuous;
        entity.autoPay = data.autoPay;
        entity.slug = data.slug;
        entity.downNum = data.downNum;

        try {
            // Saving the merged record lets the click listener's later database read see the fresh
            // fields.
            dbManager.saveOrUpdate(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
        entityId = data.id;

        updateStatus(entity);
    }

    /**
     * Acts only on status 0, 4 or 6: status 0 becomes 1 with downTime set to now, while 4 and 6
     * keep theirs. The record is saved, then passed to DownloadManager with its existing address;
     * any exception from either step is only printed.
     */
    public final void beginDownload(final PlatformInfoEntity entity) {
        if (entity.btnStatus == 0 || entity.btnStatus == 4 || entity.btnStatus == 6) {
            if (entity.btnStatus == 0) {
                entity.btnStatus = 1;
                entity.downTime = System.currentTimeMillis();
            }

            clickPending = true;

            try {
                dbManager.saveOrUpdate(entity);

                DownloadManager.getInstance().startDownload(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
