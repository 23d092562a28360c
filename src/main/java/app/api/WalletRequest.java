/*
 * Wraps four wallet-related calls: top-up, share-profit rate, payment and file upload. Each call
 * yields a single string read from the response.
 */
package app.api;

import app.net.ApiError;

import org.json.JSONObject;

/**
 * Request for the wallet endpoints; mode picks both the URL in getUrl() and which field of "content"
 * lands in text.
 */
public final class WalletRequest extends ApiError {

    public String text;

    /**
     * Selects the endpoint and how the response is parsed.
     */
    public final int mode;

    public WalletRequest(int mode) {
        this.mode = mode;
        // Only mode 3 starts with an empty text. Any other mode, including values above 3 that
        // also use the upload URL, starts null until a response is parsed.
        if (mode == 3) text = "";
    }

    @Override public final void parseResponse(JSONObject json) {
        switch (mode) {
            case 0: {
                try {
                    JSONObject jsonContent = json.optJSONObject("content");
                    // Modes 0 and 2 take the body field. If content is missing, the NPE is caught
                    // and text keeps its earlier value.
                    text = jsonContent.optString("body");
                    jsonContent.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;
            case 1: {
                try {
                    JSONObject jsonContent = json.optJSONObject("content");
                    jsonContent.toString();
                    // When content is missing, the toString above throws first, so text is left
                    // unchanged. A missing percent key gives an empty string, not null.
                    text = jsonContent.optString("percent");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;
            case 2: {
                try {
                    JSONObject jsonContent = json.optJSONObject("content");
                    text = jsonContent.optString("body");
                    jsonContent.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;
            default: {
                try {
                    JSONObject jsonContent = json.optJSONObject("content");
                    // Mode 3 and any other unlisted value read url. A missing key gives an empty
                    // string, the same as the constructor's initial value for mode 3.
                    text = jsonContent.optString("url");
                    json.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;
        }
    }

    @Override public final String getUrl() {
        switch (mode) {
            case 0: return "https://backend.example/api/user/balanceAdd";
            case 1: return "https://backend.example/api/common/shareProfit";
            case 2: return "https://backend.example/api/user/pay";
            default: return "https://backend.example/api/file/upload";
        }
    }
}
