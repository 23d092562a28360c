// The app's converter set on HttpClient.Builder; responses are read as JSON by app.net.ApiError.
package network;

public final class JsonConverter {
}
