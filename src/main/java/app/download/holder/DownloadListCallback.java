/*
 * Receives the reply to the user-action report sent after a download starts; both outcomes only
 * read the holder's tag into a local and change nothing.
 */
package app.download.holder;

import app.net.ApiError;
import app.net.RequestCallback;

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
  public final void onFailure(ApiError error) {
    String tag = holder.tag;
  }
}
