/*
 * Two static HttpClient slots shared across the app; both start null.
 */
package network;

import http.HttpClient;

public final class HttpClients {

    public static HttpClient httpClient, httpClientWithLogging;
}
