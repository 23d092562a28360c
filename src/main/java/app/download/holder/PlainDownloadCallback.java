package app.download.holder;

import app.request.ApiError;
import app.request.RequestCallback;

/**
 * Reply handler for the user-action report. It only reads the holder's tag, and the result has no
 * effect.
 */
public final class PlainDownloadCallback implements RequestCallback {

    public final PlatformInfoViewHolder holder;

    public PlainDownloadCallback(PlatformInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess() {
        try {
            String tag = holder.tag;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ApiError error) {
        String tag = holder.tag;
    }
}
