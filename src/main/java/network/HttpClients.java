// Stand-in for the app's missing client holder, filled by ZhiZunApplication.
package network;

import http.HttpClient;

public final class HttpClients {

    public static HttpClient httpClient, httpClientWithLogging;
}
