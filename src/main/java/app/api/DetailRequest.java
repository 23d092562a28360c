/*
 * Fetches one of eight detail documents, chosen by mode, and stores the parsed result in data.
 * getUrl maps mode to an endpoint, and parseResponse reads the same mode to decide the shape of
 * data: a HashMap of contact strings for mode 0, a Gson-built entity for modes 1 to 6, and a
 * WithdrawRoleEntity for any other value. Callers must cast data according to the mode they
 * constructed with. Any failure while parsing is caught and printed, leaving data as it stood at
 * that point.
 */
package app.api;

import com.google.gson.Gson;
import com.belvitec.zhizun.model.ArticleEntity;
import com.belvitec.zhizun.model.GameDetailEntity;
import com.belvitec.zhizun.model.MyEarningsInfoEntity;
import com.belvitec.zhizun.model.PlatformPayRuleEntity;
import com.belvitec.zhizun.model.UserShareEntity;
import com.belvitec.zhizun.model.VersionUpEntity;
import com.belvitec.zhizun.model.WithdrawRoleEntity;

import java.util.HashMap;

import org.json.JSONObject;

import app.net.ApiError;

public final class DetailRequest extends ApiError {

    /**
     * Result of parseResponse. It is a HashMap for mode 0; GameDetailEntity, MyEarningsInfoEntity,
     * PlatformPayRuleEntity, ArticleEntity, UserShareEntity or VersionUpEntity for modes 1 to 6;
     * and WithdrawRoleEntity otherwise. It is null until a response parses far enough to assign
     * it.
     */
    public Object data;

    /**
     * Selects the endpoint and how the response is parsed.
     */
    public final int mode;

    public DetailRequest(int mode) {
        this.mode = mode;
    }

    @Override public final void parseResponse(JSONObject json) {
        switch (mode) {
            case 0: {
                try {
                    JSONObject jsonContent = json.optJSONObject("content");
                    json.toString();
                    JSONObject jQq = jsonContent.optJSONObject("qq");
                    JSONObject jWechat = jsonContent.optJSONObject("wechat");
                    JSONObject jPhone = jsonContent.optJSONObject("phone");
                    // The map is created before the three sections are read, so a missing section
                    // leaves a partial map. For example, with qq and wechat present but no phone,
                    // the map holds only qqTitle and wechatTitle when jPhone.optString throws. A
                    // present section that lacks a key yields an empty string, as optString does.
                    data = new HashMap();
                    ((HashMap) data).put("qqTitle", jQq.optString("title"));
                    ((HashMap) data).put("wechatTitle", jWechat.optString("title"));
                    ((HashMap) data).put("phoneTitle", jPhone.optString("title"));
                    ((HashMap) data).put("qqPic", jQq.optString("pic"));
                    ((HashMap) data).put("wechatPic", jWechat.optString("pic"));
                    ((HashMap) data).put("phonePic", jPhone.optString("pic"));
                    ((HashMap) data).put("qq", jQq.optString("content"));
                    ((HashMap) data).put("wechat", jWechat.optString("content"));
                    ((HashMap) data).put("phone", jPhone.optString("content"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;
            case 1: {
                try {
                    JSONObject jsonContent = json.optJSONObject("content");
                    json.toString();
                    // When content is absent this toString throws before data is touched, so data
                    // keeps its previous value, which is null on first use.
                    jsonContent.toString();
                    data = new GameDetailEntity();
                    data = new Gson().fromJson(jsonContent.toString(), GameDetailEntity.class);
                    data.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;
            case 2: {
                try {
                    JSONObject jsonContent = json.optJSONObject("content");
                    json.toString();
                    // Unlike modes 1 and 3, data is replaced with an empty MyEarningsInfoEntity
                    // before content is read, so a response without content leaves that empty
                    // instance rather than null.
                    data = new MyEarningsInfoEntity();
                    data = new Gson().fromJson(jsonContent.toString(), MyEarningsInfoEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;
            case 3: {
                try {
                    JSONObject jsonContent = json.optJSONObject("content");
                    json.toString();
                    jsonContent.toString();
                    data = new PlatformPayRuleEntity();
                    data = new Gson().fromJson(jsonContent.toString(), PlatformPayRuleEntity.class);
                    data.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;
            case 4: {
                try {
                    JSONObject jsonContent = json.optJSONObject("content");
                    json.toString();
                    data = new ArticleEntity();
                    data = new Gson().fromJson(jsonContent.toString(), ArticleEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;
            case 5: {
                try {
                    JSONObject jsonContent = json.optJSONObject("content");
                    json.toString();
                    data = new UserShareEntity();
                    data = new Gson().fromJson(jsonContent.toString(), UserShareEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;
            case 6: {
                try {
                    JSONObject jsonContent = json.optJSONObject("content");
                    json.toString();
                    data = new VersionUpEntity();
                    data = new Gson().fromJson(jsonContent.toString(), VersionUpEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;
            default: {
                try {
                    JSONObject jsonContent = json.optJSONObject("content");
                    json.toString();
                    // As in modes 2 and 4 to 6, the empty WithdrawRoleEntity survives if content
                    // is missing, because the NPE comes from jsonContent.toString after this
                    // assignment.
                    data = new WithdrawRoleEntity();
                    data = new Gson().fromJson(jsonContent.toString(), WithdrawRoleEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;
        }
    }

    @Override public final String getUrl() {
        // Mode values must match the cases in parseResponse; a value outside 0 to 6 both hits
        // getRule and is parsed as WithdrawRoleEntity.
        switch (mode) {
            case 0: return "https://backend.example/api/common/contactUs";
            case 1: return "https://backend.example/api/game/detail";
            case 2: return "https://backend.example/api/user/profitTotal";
            case 3: return "https://backend.example/api/game/platformPayRule";
            case 4: return "https://backend.example/api/common/articleDetail";
            case 5: return "https://backend.example/api/user/share";
            case 6: return "https://backend.example/api/common/versionUp";
            default: return "https://backend.example/api/common/getRule";
        }
    }
}
