/*
 * Cancels the bound download of a SimpleDownloadHolder row and makes the hosting
 * DownloadManagerActivity reload its list; the holder's activity must be that type or the cast
 * throws.
 */
package app.download.holder;

import android.view.View;

import com.belvitec.zhizun.common.manager.DownloadManager;
import com.belvitec.zhizun.view.activity.home.DownloadManagerActivity;

public final class SimpleCancelClickListener implements View.OnClickListener {

    public final SimpleDownloadHolder holder;

    public SimpleCancelClickListener(SimpleDownloadHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        DownloadManager.getInstance().cancelDownload(holder.entity);
        ((DownloadManagerActivity) holder.activity).loadDownloads();
    }
}
