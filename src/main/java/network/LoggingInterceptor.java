/*
 * Passes each call on unchanged. After the reply arrives, it logs the request's method, url and
 * response status code at debug level under the tag HttpClient.
 */
package network;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Log.d("HttpClient", chain.request().method() + " " + chain.request().url() + " -> " + response.code());
        return response;
    }
}
