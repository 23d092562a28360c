/*
 * Routes a click on a download row's action button by the record's stored status: statuses 0, 4
 * and 6 start or resume through the holder's beginDownload, 1 and 2 pause, 3 checks installation
 * and 5 launches. The status is read from the database copy rather than the bound entity, so a
 * status saved since binding decides the action.
 */
package app.download.holder;

import android.view.View;

import com.belvitec.zhizun.common.manager.DownloadManager;
import com.belvitec.zhizun.model.PlatformInfoEntity;

public final class DownloadClickListener implements View.OnClickListener {

    public final DownloadListHolder holder;

    public DownloadClickListener(DownloadListHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.clickPending = true;

        // findStoredEntity falls back to holder.entity when the database has no row with that id.
        PlatformInfoEntity stored = holder.findStoredEntity(holder.entity);

        switch (stored.btnStatus) {
            case 4:
                // The flag is cleared here and set back to true by beginDownload once the status
                // qualifies.
                if (holder.clickPending) {
                    holder.clickPending = false;
                    // 重试
                    holder.beginDownload(stored);
                }
                break;

            case 5:
                // 打开
                DownloadManager.getInstance().launchOrResume(stored);
                break;

            case 6:
                // 继续下载
                holder.beginDownload(stored);
                break;

            case 1:
                //等待
                DownloadManager.getInstance().pauseDownload(stored);
                break;

            case 2:
                // 暂停
                DownloadManager.getInstance().pauseDownload(stored);
                break;

            case 3:
                // 安装
                DownloadManager.getInstance().checkInstalled(stored);
                break;

            case 0:
                // 下载
                if (holder.clickPending) {
                    holder.clickPending = false;
                    holder.beginDownload(stored);

                    // For a fresh download the row switches to its progress look at once, with
                    // zero progress, speed and size, instead of waiting for the next status
                    // update.
                    holder.recommendView.setVisibility(View.GONE);
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    holder.progressView.setProgress(0);
                    holder.speedView.setText("0kb/s");
                    holder.sizeView.setText("0M/0M");
                }
                break;
        }
    }
}
