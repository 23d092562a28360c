/*
 * Maps a user-related JSON response into a UserEntity and chooses the endpoint, both keyed by the
 * int given at construction: 0 authentication, 1 info, 2 login, anything else logout. Only types 1
 * and 2 copy data from content; the other types leave user as a fresh empty entity.
 */
package app.api;

import com.google.gson.Gson;
import com.belvitec.zhizun.model.UserEntity;

import org.json.JSONObject;

import app.net.ApiError;

public final class UserRequest extends ApiError{
    public final int type;
    public UserEntity user;

    public UserRequest(int index) {
        type = index;
    }

    @Override
    public final void parseResponse(JSONObject response) {
        switch (type) {
            case 0: {
                try {
                    JSONObject content = response.optJSONObject("content");
                    // user is set before content is touched, so a missing content still leaves an
                    // empty entity rather than null.
                    user = new UserEntity();
                    response.toString();
                    content.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            case 1: {
                try {
                    JSONObject content = response.optJSONObject("content");
                    user = new UserEntity();
                    // Replaces the placeholder from the line above; if content is missing or Gson
                    // throws, the placeholder stays.
                    user = new Gson().fromJson(content.toString(), UserEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            case 2: {
                try {
                    JSONObject content = response.optJSONObject("content");
                    user = new UserEntity();
                    user = new Gson().fromJson(content.toString(), UserEntity.class);
                    // These four fields are read again from content after Gson; an absent key
                    // gives 0 or a default string, which replaces the value Gson set.
                    user.userId = content.optInt("userId");
                    user.token = content.optString("token");
                    user.account = content.optString("account");
                    user.nickname = content.optString("nickname");
                    response.toString();
                    content.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            default:
                try {
                    JSONObject content = response.optJSONObject("content");
                    user = new UserEntity();
                    response.toString();
                    content.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public final String getUrl() {
        // Negative and out-of-range values fall through to the logout endpoint.
        switch (type) {
            case 0: {
                return "https://api.service.example/api/user/authentication";
            }
            case 1: {
                return "https://api.service.example/api/user/info";
            }

            case 2: {
                return "https://api.service.example/api/user/login";
            }
            default:
                break;
        }
        return "https://api.service.example/api/user/logout";
    }
}
