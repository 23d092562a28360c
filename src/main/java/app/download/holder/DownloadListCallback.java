package app.download.holder;

import app.request.ApiError;
import app.request.RequestCallback;

/**
 * Reply handler for the user-action report. It only reads the holder's tag and does nothing else.
 */
public final class DownloadListCallback implements RequestCallback {

  public final DownloadListHolder holder;

  public DownloadListCallback(DownloadListHolder holder) {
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
