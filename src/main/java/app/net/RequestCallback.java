package app.net;

/**
 * Result of an ApiError request: onSuccess after the request has parsed its response, onFailure with
 * the error code and message. Both run on the main thread.
 */
public interface RequestCallback {

    /**
     * Runs on the main thread after parseResponse has filled the request.
     */
    void onSuccess();

    /**
     * Runs on the main thread; -1 is the client's own failure code.
     */
    void onFailure(ApiError error);
}
