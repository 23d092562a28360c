package network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ApiHostInterceptor implements Interceptor {

    private static final String[] HOSTS = {"https://api.service.example/", "https://backend.example/"};

    /**
     * Replaces scheme and authority of the backend hosts with the system property api.host
     * (e.g. http://127.0.0.1:8080); without it the url is returned unchanged.
     */
    public static String url(String url) {
        String host = System.getProperty("api.host");
        for (String prefix : HOSTS) {
            if (host != null && url.startsWith(prefix)) {
                return host + url.substring(prefix.length() - 1);
            }
        }
        return url;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Every request goes through url(), so an unset api.host leaves it untouched.
        return chain.proceed(request.newBuilder().url(url(request.url().toString())).build());
    }
}
