/*
 * Wraps an OkHttpClient. The no-argument form shares ApiClient.client. The Builder form derives a
 * new client from another HttpClient's client, with its own timeouts and extra interceptors.
 */
package http;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import network.ApiClient;
import network.JsonConverter;

public class HttpClient {

    public final OkHttpClient client;

    public HttpClient() {
        client = ApiClient.client;
    }

    public HttpClient(Builder builder) {
        // newBuilder keeps the base client's settings and interceptors, so ApiHostInterceptor
        // still runs first. A timeout left at 0 means no timeout in OkHttp.
        OkHttpClient.Builder okBuilder = builder.base.client.newBuilder()
                .connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.writeTimeout, TimeUnit.MILLISECONDS);
        okBuilder.interceptors().addAll(builder.interceptors);
        client = okBuilder.build();
    }

    public static final class Builder {
        final HttpClient base;
        public final List<Interceptor> interceptors = new ArrayList<>();
        public long connectTimeout, readTimeout, writeTimeout;
        public JsonConverter converter;

        public Builder(HttpClient base) {
            this.base = base;
        }
    }
}
