package network;

import com.belvitec.zhizun.model.UserEntity;

import java.util.Map;

import okhttp3.OkHttpClient;

import app.util2.AppUtils;

public final class ApiClient {

    /**
     * Default client; every other client is built from it, so each sends through ApiHostInterceptor.
     */
    public static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ApiHostInterceptor()).build();

    /**
     * Adds the stored user's token, when a user is logged in.
     */
    public static void prepareParams(Map<String, String> params) {
        // Nothing is added for a guest or for a user without a token, so any token already in
        // params stays.
        UserEntity user = AppUtils.getCurrentUser();
        if (user != null && user.token != null) {
            params.put("token", user.token);
        }
    }
}
