/*
 * Builds a form-encoded POST or a query-string GET from the params map, sends it through OkHttp,
 * and reports the result to a RequestCallback on the main thread. It also serves as the error type
 * passed to that callback. The callback field is set by each send call and read later by
 * httpCallback and deliver, so one instance tracks only its latest send. A reply counts as success
 * only when its code is 200. On success, parseResponse runs first and then onSuccess, both inside
 * one posted task.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import network.ApiClient;
import network.HttpClients;

/**
 * Base of the request objects (params, getUrl, parseResponse, send) and also the error handed to
 * RequestCallback.onFailure (code and message).
 * The response envelope is {"code":200,"msg":"...","content":{...}}; code 200 is success.
 */
public class ApiError {

    public int code;
    public String message;

    public HashMap<String, String> params = new HashMap<>();
    public RequestCallback callback;

    /**
     * Reads the envelope, then parses and reports on the main thread.
     */
    public final Callback httpCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            // I/O failures such as no connection or a timeout are reported with code -1.
            deliver(new ApiError(-1, "网络连接失败"));
        }

        @Override
        public void onResponse(Call call, Response response) {
            try {
                final JSONObject json = new JSONObject(response.body().string());
                // optInt gives 0 when "code" is missing, so a body without a code fails with code
                // 0 rather than being treated as success.
                if (json.optInt("code") != 200) {
                    deliver(new ApiError(json.optInt("code"), json.optString("msg")));
                    return;
                }
                // The try only covers reading the body and checking the code. parseResponse and
                // onSuccess run later on the main looper, so anything they throw is not turned
                // into an ApiError.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        parseResponse(json);
                        callback.onSuccess();
                    }
                });
            } catch (Exception e) {
                // Covers an unreadable body or JSON that does not parse; these are reported with
                // code -1.
                deliver(new ApiError(-1, "数据解析失败"));
            }
        }
    };

    public ApiError() {
    }

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Receives the whole response object.
     */
    public void parseResponse(JSONObject response) {
    }

    public String getUrl() {
        return null;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    /**
     * Sends params as a form (or, for get, as a query string); withUser adds the stored user's token.
     */
    private void enqueue(RequestCallback callback, boolean withUser, boolean get) {
        this.callback = callback;
        // Works on a copy, so whatever prepareParams adds for a logged-in send never stays in
        // params for a later send.
        HashMap<String, String> values = new HashMap<>(params);
        if (withUser) {
            ApiClient.prepareParams(values);
        }
        Request.Builder builder = new Request.Builder();
        if (get) {
            // HttpUrl.get throws when the URL is not valid, and getUrl returns null here, so a
            // subclass must override getUrl before sending.
            HttpUrl.Builder url = HttpUrl.get(getUrl()).newBuilder();
            for (Map.Entry<String, String> entry : values.entrySet()) {
                // Entries whose value is null are dropped. For example, addParam("gameId", null)
                // sends no gameId at all.
                if (entry.getValue() != null) url.addQueryParameter(entry.getKey(), entry.getValue());
            }
            builder.url(url.build());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : values.entrySet()) {
                if (entry.getValue() != null) form.add(entry.getKey(), entry.getValue());
            }
            builder.url(getUrl()).post(form.build());
        }
        // The shared HttpClients client is used when it exists; otherwise ApiClient's client is
        // used.
        OkHttpClient client = HttpClients.httpClient != null ? HttpClients.httpClient.client : ApiClient.client;
        client.newCall(builder.build()).enqueue(httpCallback);
    }

    private void deliver(final ApiError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }

    /**
     * send posts with the user's data added, sendGet does the same as a GET, and sendWithoutLogin
     * posts the params alone.
     */
    public void send(RequestCallback callback) { enqueue(callback, true, false); }
    public void sendGet(RequestCallback callback) { enqueue(callback, true, true); }
    public void sendWithoutLogin(RequestCallback callback) { enqueue(callback, false, false); }
}
