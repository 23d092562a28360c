/*
 * Cancels the holder's current download when clicked, then makes the hosting activity reload its
 * download list; the holder's activity must be a DownloadManagerActivity or the cast throws.
 */
package app.download.holder;

import android.view.View;

import com.belvitec.zhizun.common.manager.DownloadManager;
import com.belvitec.zhizun.view.activity.home.DownloadManagerActivity;

public final class CancelClickListener implements View.OnClickListener {

    public final DownloadListHolder holder;

    public CancelClickListener(DownloadListHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        DownloadManager.getInstance().cancelDownload(holder.entity);
        ((DownloadManagerActivity) holder.activity).loadDownloads();
    }
}
