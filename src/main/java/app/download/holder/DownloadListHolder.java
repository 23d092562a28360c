/*
 * Binds one stored download record to a list row and turns its numeric status into the row's
 * button label, background and progress area. bind loads the database copy of the record, merges
 * fresh display fields into it, saves it and calls updateStatus. The row's click listener then
 * rereads the stored copy and calls beginDownload, which saves the new status, asks the server for
 * a download address and hands the record to DownloadManager. The holder keeps the bound record,
 * the database handle and one-shot flags for install and open refreshes.
 */
package app.download.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.api.MiscListRequest;
import app.api.UserActionRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;

import com.androidx.wiget.RadiusProgressView;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.common.manager.DownloadManager;
import com.belvitec.zhizun.model.PlatformInfoEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 下载记录ViewHolder
 */
public final class DownloadListHolder extends ViewHolder<PlatformInfoEntity> {

    public TextView gameNameView;

    public TextView nameView;

    /**
     * Set on each bind; used as the context for button backgrounds and, by the cancel listener,
     * cast to DownloadManagerActivity.
     */
    public Activity activity;

    /**
     * Cleared by the click listener before a start or retry and set back to true by beginDownload
     * when the status qualifies.
     */
    public boolean clickPending = true;
    /**
     * Opened lazily on the first bind and reused afterwards; findStoredEntity and beginDownload
     * need it set.
     */
    public DbManager dbManager;
    public int entityId;

    /**
     * The database copy of the bound record, or the passed-in data when no row exists; the click
     * and cancel listeners act on it.
     */
    public PlatformInfoEntity entity;

    /**
     * These view fields are filled by createView, which runs inside the base constructor before
     * this class's field initializers; they must stay without initializers or the assigned views
     * would be reset to null.
     */
    public ImageView iconView;
    public LinearLayout progressLayout;
    public RadiusProgressView progressView;
    public TextView sizeView;
    public TextView speedView;
    public TextView actionButton;

    public ImageView cancelIcon;
    public String tag = "DownLoadListHolder";
    public TextView recommendView;

    @Override
    public final View createView() {
        // Inflated with the application context and no parent; tagging the root with this holder
        // lets code holding the view get the holder back through getTag, and the base constructor
        // tags it again.
        View rootView = View.inflate(x.app(), R.layout.manager_download_list_item, null);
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
        rootView.setTag(this);
        return rootView;
    }

    /**
     * One-shot guards: entering status 3 or 5 calls refreshStatus once, and only status 0 sets
     * both flags back to true, so repeated updates in those states do not refresh again.
     */
    public boolean installPending = true;
    public boolean openPending = true;

    /**
     * Sets the row's look for each btnStatus value from 0 to 6; any other value leaves the views
     * as they were.
     */
    public final void updateStatus(PlatformInfoEntity data) {
        data.toString();

        switch (data.btnStatus) {
            case 0: {
                // 下载
                openPending = true;
                installPending = true;
                actionButton.setEnabled(true);
                actionButton.setText("下载");
                // Statuses 0 and 3 to 6 use the _lan background; only 1 and 2 switch to _hui.
                StringUtils.applyBackground(activity,R.drawable.ac_platform_game_download_bg_lan,actionButton);
                progressLayout.setVisibility(View.GONE);
                recommendView.setVisibility(View.VISIBLE);
                break;
            }

            case 1: {
                // 等待
                actionButton.setText("等待");
                StringUtils.applyBackground(activity,R.drawable.ac_platform_game_download_bg_hui,actionButton);
                // Only the waiting state disables the button; every other state enables it again.
                actionButton.setEnabled(false);
                progressLayout.setVisibility(View.VISIBLE);
                recommendView.setVisibility(View.GONE);
                // Status 1 shows the progress area reset to zero progress, speed and size.
                progressView.setProgress(0);
                speedView.setText("0kb/s");
                sizeView.setText("0M/0M");
                break;
            }

            case 2: {
                // 暂停
                actionButton.setEnabled(true);
                actionButton.setText("暂停");
                StringUtils.applyBackground(activity,R.drawable.ac_platform_game_download_bg_hui,actionButton);

                progressLayout.setVisibility(View.VISIBLE);
                recommendView.setVisibility(View.GONE);

                String progressBarSize = AppUtils.formatProgress(data.progress, data.totalSize);
                // Percentage by float math, then truncated: progress 512 of totalSize 2048 gives
                // 51200 / 2048 = 25. A totalSize of 0 gives Infinity, which casts to
                // Integer.MAX_VALUE, or NaN when progress is also 0, which casts to 0.
                int progress = (int) (((float) data.progress * 100) / (float) data.totalSize);

                // 设置进度
                progressView.setProgress(progress);
                speedView.setText(data.speed);
                sizeView.setText(progressBarSize);
                break;
            }

            case 3: {
                // 安装
                actionButton.setEnabled(true);
                actionButton.setText("安装");
                StringUtils.applyBackground(activity,R.drawable.ac_platform_game_download_bg_lan,actionButton);

                progressLayout.setVisibility(View.GONE);
                recommendView.setVisibility(View.VISIBLE);

                if (installPending) {
                    installPending = false;
                    refreshStatus();
                }
                break;
            }

            case 4: {
                // 重试
                actionButton.setEnabled(true);
                actionButton.setText("重试");
                StringUtils.applyBackground(activity,R.drawable.ac_platform_game_download_bg_lan,actionButton);

                progressLayout.setVisibility(View.GONE);
                recommendView.setVisibility(View.VISIBLE);
                break;
            }

            case 5: {
                // 打开
                actionButton.setEnabled(true);
                actionButton.setText("打开");
                StringUtils.applyBackground(activity,R.drawable.ac_platform_game_download_bg_lan,actionButton);

                progressLayout.setVisibility(View.GONE);
                recommendView.setVisibility(View.VISIBLE);

                if (openPending) {
                    openPending = false;
                    refreshStatus();
                }
                break;
            }
            case 6: {
                // 继续
                actionButton.setEnabled(true);
                actionButton.setText("继续");
                StringUtils.applyBackground(activity,R.drawable.ac_platform_game_download_bg_lan,actionButton);

                progressLayout.setVisibility(View.GONE);
                recommendView.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Loads the saved record with the same id; returns the argument itself when no row exists and
     * null when the query throws DbException. Needs dbManager set, which bind does first.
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
     * Passes the freshest stored copy of the bound record to DownloadManager; does nothing before
     * the first bind.
     */
    public final void refreshStatus() {
        if (entity != null) {
            DownloadManager.getInstance().refreshStatus(findStoredEntity(entity));
        }
    }

    /**
     * Order matters: the database handle is opened before findStoredEntity uses it, and the merge
     * keeps the stored btnStatus, progress, speed and size while taking names, icons, address,
     * slug and flags from data, so a re-bound row keeps its download state.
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
        nameView.setText(data.platformName);
        gameNameView.setText(data.platformGameName);
        recommendView.setText(data.recommend);

        AppUtils.loadRoundImage(iconView, data.platformIcon, activity);

        // New listeners are made on each bind; they read holder.entity at click time, so they act
        // on whatever record the row holds then.
        actionButton.setOnClickListener(new DownloadClickListener(this));

        cancelIcon.setOnClickListener(new CancelClickListener(this));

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
            // The merged record is written back so later findStoredEntity calls from the listeners
            // see the fresh display fields.
            dbManager.saveOrUpdate(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
        entityId = data.id;

        updateStatus(entity);
    }

    /**
     * Acts only on status 0, 4 or 6; a fresh download (0) moves to waiting (1) and stamps
     * downTime, while retry and continue keep their status. The record is saved before the address
     * request, so the new status is stored even if the request fails.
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

                // The address request carries the record id as platformGameId; on success the
                // request's payload becomes the download address and its result the slug.
                final MiscListRequest request = new MiscListRequest(6);
                request.addParam("platformGameId", "" + entity.id);
                request.send(new RequestCallback() {
                    @Override
                    public void onFailure(ApiError error) {
                        ToastUtil.showToast(x.app(), "" + error.message, Toast.LENGTH_SHORT);
                        // A new download that never got its address is no longer waiting.
                        if (entity.btnStatus == 1) {
                            DownloadManager.getInstance().cancelDownload(entity);
                        }
                        // Code 1001 clears stored users and opens the login screen;
                        // FLAG_ACTIVITY_NEW_TASK is needed because the intent starts from the
                        // application context, not an activity.
                        if (error.code == 1001) {
                            try {
                                DbHelper.getDb().delete(UserEntity.class);
                                ToastUtil.showToast(x.app(), "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                                Intent intent = new Intent(x.app(), LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                x.app().startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onSuccess() {
                        entity.address = (String) request.payload;

                        entity.slug = (String) request.result;

                        entity.toString();
                        // The download starts only after address and slug are set; then a
                        // user-action report carries the slug, or an empty string when the server
                        // gave none.
                        DownloadManager.getInstance().startDownload(entity);

                        ApiError apiRequest = new UserActionRequest(6);

                        if (entity.slug != null) {
                            apiRequest.addParam("slug", entity.slug);
                        } else {
                            apiRequest.addParam("slug", "");
                        }

                        apiRequest.send(new DownloadListCallback(DownloadListHolder.this));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
