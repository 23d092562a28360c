/*
 * Completion callback for the user-action report from a PlatformInfoViewHolder row; success and
 * failure both just read the holder's logTag into a local and change nothing.
 */
package app.download.holder;

import app.net.ApiError;
import app.net.RequestCallback;

public final class PlainDownloadCallback implements RequestCallback {

    public final PlatformInfoViewHolder holder;

    public PlainDownloadCallback(PlatformInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess() {
        try {
            String tag = holder.logTag;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ApiError error) {
        String tag = holder.logTag;
    }
}
