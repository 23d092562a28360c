/*
 * Routes a click on a PlatformInfoViewHolder row's button by the record's stored status: 0, 4 and
 * 6 go to the holder's startDownload, 1 and 2 pause, 3 checks installation and 5 launches. On
 * status 0 it changes no views itself.
 */
package app.download.holder;

import android.view.View;

import com.belvitec.zhizun.common.manager.DownloadManager;
import com.belvitec.zhizun.model.PlatformInfoEntity;

public final class PlainDownloadClickListener implements View.OnClickListener {

    public final PlatformInfoViewHolder holder;

    public PlainDownloadClickListener(PlatformInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.clickPending = true;

        // loadStoredEntity may return null, which makes the switch below throw.
        PlatformInfoEntity stored = holder.loadStoredEntity(holder.currentEntity);

        switch (stored.btnStatus) {
            // clickPending is set just before the switch, so statuses 0 and 4 clear it and call
            // startDownload on every click.
            case 4:
                if (holder.clickPending) {
                    holder.clickPending = false;
                    // 重试
                    holder.startDownload(stored);
                }
                break;

            case 5:
                // 打开
                DownloadManager.getInstance().launchOrResume(stored);
                break;

            case 6:
                // 继续下载
                holder.startDownload(stored);
                break;

            // Statuses 1 and 2 both pause, so a click also stops a download that is still waiting.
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
                    holder.startDownload(stored);
                }
                break;
        }
    }
}
