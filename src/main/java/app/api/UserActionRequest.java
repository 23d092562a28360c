/*
 * Sends one of nine user actions, chosen by mode, such as a password change, sign-in or a download
 * statistic. getUrl maps modes 0 to 7 to distinct endpoints and any other value to the profile
 * edit endpoint. parseResponse reads content for some modes but assigns no field of this class.
 */
package app.api;

import org.json.JSONObject;

import app.net.ApiError;

public final class UserActionRequest extends ApiError {

    /**
     * Selects the endpoint and how the response is parsed.
     */
    public final int mode;

    public UserActionRequest(int mode) {
        this.mode = mode;
    }

    public UserActionRequest(int mode, int extra) {
        this.mode = mode;
    }

    /**
     * Only modes 0 to 3, 6 and 7 have a case; modes 4, 5 and any other value do nothing. Modes 1,
     * 2 and 6 ignore an absent content. Modes 0, 3 and 7 call into it, and the resulting NPE is
     * caught and printed.
     */
    @Override public final void parseResponse(JSONObject json) {
        switch (mode) {
            case 0: {
                try {
                    JSONObject jsonContent = json.optJSONObject("content");
                    jsonContent.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;
            case 1: {
                try {
                    JSONObject jsonContent = json.optJSONObject("content");
                    json.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;
            case 2: {
                try {
                    JSONObject jsonContent = json.optJSONObject("content");
                    json.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;
            case 3: {
                try {
                    JSONObject jsonContent = json.optJSONObject("content");
                    // The token and userId values become locals of this block. A missing key
                    // yields an empty string and 0 respectively.
                    String token = jsonContent.optString("token");
                    int userId = jsonContent.optInt("userId");
                    json.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;
            case 6: {
                try {
                    JSONObject jsonContent = json.optJSONObject("content");
                    json.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;
            case 7: {
                try {
                    JSONObject jsonContent = json.optJSONObject("content");
                    jsonContent.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;
        }
    }

    @Override public final String getUrl() {
        switch (mode) {
            // Mode numbering differs from parseResponse: 4 and 5 have URLs but no parsing case,
            // and 8 or any other value reaches edit.
            case 0: return "https://backend.example/api/user/passwd";
            case 1: return "https://backend.example/api/feedback/add";
            case 2: return "https://backend.example/api/user/setPasswd";
            case 3: return "https://backend.example/api/user/signIn";
            case 4: return "https://backend.example/api/user/receiveCoupon";
            case 5: return "https://backend.example/api/user/receiveGift";
            case 6: return "https://backend.example/api/statistics/gameDownload";
            case 7: return "https://backend.example/api/user/drawAdd";
            default: return "https://backend.example/api/user/edit";
        }
    }
}
