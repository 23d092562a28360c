// The app's client holder, filled by ZhiZunApplication.
package network;

import http.HttpClient;

public final class HttpClients {

    public static HttpClient httpClient, httpClientWithLogging;
}
