package app.fetch;

import android.util.Log;

import androidx.appcompat.widget.j_2;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import o3.c0_2;
import o3.e0_2;
import o3.e_2;
import o3.q_2;
import o3.v_2;
import o3.x_2;
import o3.y_2;

/**
 * Glide fetcher that streams one URL through an HTTP call and reports the result through Glide's
 * data callback; it also acts as the call's own callback.
 */
public final class OkHttpStreamFetcher implements DataFetcher<InputStream>, e_2 {
  public final o3.d_2.a_2 callFactory;
  public final GlideUrl glideUrl;
  public ContentLengthInputStream stream;
  public e0_2 responseBody;
  public DataFetcher.DataCallback<? super InputStream> callback;
  /**
   * Volatile because cancel can run on a different thread from the one that starts the call.
   */
  public volatile x_2 call;

  public OkHttpStreamFetcher(o3.d_2.a_2 callFactory, GlideUrl glideUrl) {
    this.callFactory = callFactory;
    this.glideUrl = glideUrl;
  }

  @Override
  public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
    // Builds the request from the Glide URL and copies each Glide header onto it.
    y_2.a_2 requestBuilder = new y_2.a_2();
    requestBuilder.d(this.glideUrl.b());
    for (Map.Entry<String, String> headerEntry : this.glideUrl.headers.getHeaders().entrySet()) {
      String key = headerEntry.getKey();
      String value = headerEntry.getValue();
      // validate the header name and value before adding them
      q_2.a(key);
      q_2.b(value, key);
      requestBuilder.c.a(key, value);
    }
    y_2 request = requestBuilder.a();
    // The callback must be set before the call is queued, because the response handlers read it.
    this.callback = callback;
    this.call = x_2.d((v_2)this.callFactory, request, false);
    this.call.b(this);
  }

  @Override
  public void f(IOException e) {
    Log.isLoggable("OkHttpFetcher", 3);
    this.callback.onLoadFailed(e);
  }

  @Override
  public void c(x_2 call, c0_2 response) {
    // The body is kept even on a failed status so cleanup can close it.
    this.responseBody = response.g;
    // Only 2xx codes hand data to Glide; every other code is reported as an HttpException that
    // carries the message and code.
    if (response.c >= 200 && response.c < 300) {
        j_2.o(this.responseBody);
        long contentLength = this.responseBody.c();
        InputStream inputStream = this.responseBody.e().x();
        // Wrapping with the declared length lets reads check the byte count against what the
        // server promised.
        this.stream = new ContentLengthInputStream(inputStream, contentLength);
        this.callback.onDataReady(this.stream);
    } else {
        this.callback.onLoadFailed(new HttpException(response.d, response.c));
    }
  }

  @Override
  public void cleanup() {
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
    // The field is read once into a local so a concurrent write cannot null it between the check
    // and the call.
    x_2 local = this.call;
    if (local == null) {
        return;
    }
    local.a();
  }

  @Override
  public DataSource getDataSource() {
      return DataSource.REMOTE;
  }
}
