/*
 * Downloads a GlideUrl with an OkHttp call and hands Glide the response body as an InputStream.
 * loadData builds the request from the URL and its headers, stores Glide's callback and enqueues
 * the call with this object as the OkHttp Callback, so the result arrives later in onResponse or
 * onFailure on an OkHttp thread. The stream and body opened in onResponse stay in fields until
 * Glide calls cleanup. cancel reads the volatile call field, so it can run on a different thread
 * while the request is in flight.
 */
package app.fetch;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {
  public final Call.Factory callFactory;
  public final GlideUrl glideUrl;
  public InputStream stream;
  public ResponseBody responseBody;
  public DataFetcher.DataCallback<? super InputStream> callback;
  /**
   * Written in loadData and read in cancel; volatile so a cancel from another thread sees the call
   * that was last assigned.
   */
  public volatile Call call;

  public OkHttpStreamFetcher(Call.Factory callFactory, GlideUrl glideUrl) {
    this.callFactory = callFactory;
    this.glideUrl = glideUrl;
  }

  @Override
  public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
    Request.Builder requestBuilder = new Request.Builder();
    requestBuilder.url(this.glideUrl.toStringUrl());
    for (Map.Entry<String, String> headerEntry : this.glideUrl.getHeaders().entrySet()) {
      String key = headerEntry.getKey();
      String value = headerEntry.getValue();
      // addHeader validates the header name and value before adding them
      requestBuilder.addHeader(key, value);
    }
    Request request = requestBuilder.build();
    // The callback is stored before enqueue because the response can arrive on another thread as
    // soon as the call is queued.
    this.callback = callback;
    this.call = this.callFactory.newCall(request);
    // enqueue returns at once; the outcome comes back through onResponse or onFailure on this
    // object.
    this.call.enqueue(this);
  }

  @Override
  public void onFailure(Call call, IOException e) {
    Log.isLoggable("OkHttpFetcher", Log.DEBUG);
    // Network errors and timeouts end here, and OkHttp also reports a cancelled call as an
    // IOException through this method.
    this.callback.onLoadFailed(e);
  }

  @Override
  public void onResponse(Call call, Response response) {
    this.responseBody = response.body();
    // isSuccessful holds only for HTTP codes 200 to 299; any other code, such as 404, goes to the
    // else branch as an HttpException carrying the message and code.
    if (response.isSuccessful()) {
        Preconditions.checkNotNull(this.responseBody);
        long contentLength = this.responseBody.contentLength();
        InputStream inputStream = this.responseBody.byteStream();
        // Wraps the byte stream so reads are checked against the declared length; contentLength is
        // -1 when the response gives no Content-Length.
        this.stream = ContentLengthInputStream.obtain(inputStream, contentLength);
        this.callback.onDataReady(this.stream);
    } else {
        this.callback.onLoadFailed(new HttpException(response.message(), response.code()));
    }
  }

  @Override
  public void cleanup() {
    // The stream is closed before the body, and a failure to close it is swallowed so the body is
    // still closed and the callback cleared.
    try {
      if (this.stream != null) {
        this.stream.close();
      }
    }
    catch (IOException ignored) {
    }
    if (this.responseBody != null) {
      this.responseBody.close();
    }
    this.callback = null;
  }

  @Override
  public Class<InputStream> getDataClass() {
      return InputStream.class;
  }

  @Override
  public void cancel() {
    // Reads the volatile field once so the null check and the cancel act on the same call;
    // cancelling before loadData does nothing.
    Call local = this.call;
    if (local == null) {
        return;
    }
    local.cancel();
  }

  @Override
  public DataSource getDataSource() {
      return DataSource.REMOTE;
  }
}
