/*
 * Handles twenty-one API calls through one class. The int fixed at construction picks both the
 * endpoint in getUrl and the branch in parseResponse, so index i in one switch must stay paired
 * with index i in the other. Most branches read content.data, turn each element into a model
 * entity with Gson, and collect the entities in an ArrayList stored in result, leaving payload
 * holding the last element. Index 6 stores two strings, index 17 stores a code string and an
 * SmsCodeEntity, and every index outside 0 to 19 parses withdraw records.
 */
package app.api;

import com.google.gson.Gson;
import com.belvitec.zhizun.model.BalanceLogEntity;
import com.belvitec.zhizun.model.BannerEntity;
import com.belvitec.zhizun.model.DistrictEntity;
import com.belvitec.zhizun.model.EarningsRecordEntity;
import com.belvitec.zhizun.model.FeedBackListEntity;
import com.belvitec.zhizun.model.GameCouponEntity;
import com.belvitec.zhizun.model.GameGiftEntity;
import com.belvitec.zhizun.model.GameTypeEntity;
import com.belvitec.zhizun.model.HomeAdEntity;
import com.belvitec.zhizun.model.InviteRecordEntity;
import com.belvitec.zhizun.model.MyGiftEntity;
import com.belvitec.zhizun.model.MyRechargeGameEntity;
import com.belvitec.zhizun.model.OrderEntity;
import com.belvitec.zhizun.model.PlatformInfoEntity;
import com.belvitec.zhizun.model.QuestionEntity;
import com.belvitec.zhizun.model.QuestionGroupEntity;
import com.belvitec.zhizun.model.SmsCodeEntity;
import com.belvitec.zhizun.model.VipEntity;
import com.belvitec.zhizun.model.VipLevelEntity;
import com.belvitec.zhizun.model.WithdrawRecordEntity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.ApiError;

/**
 * Callers read result and payload after parseResponse and must cast them according to the index,
 * because their runtime types differ between branches.
 */
public final class MiscListRequest extends ApiError{
    /**
     * Values 0 to 19 have their own branches; any other value, negative ones included, takes the
     * default branch in both switches.
     */
    public final int type;
    /**
     * An ArrayList of the index's entity type for list branches, or a String for indexes 6 and 17;
     * it stays null until a branch reaches its assignment.
     */
    public Serializable result;
    /**
     * Holds the last parsed entity of a list, the address string for index 6, or an SmsCodeEntity
     * for index 17; for an empty list it keeps the placeholder entity created before the loop.
     */
    public Object payload;

    /**
     * The index is stored as given, with no range check.
     */
    public MiscListRequest(int index) {
        type = index;
    }

    /**
     * Each branch catches every exception and only prints it, so a malformed response leaves
     * result and payload at whatever they held when the exception was thrown.
     */
    @Override
    public final void parseResponse(JSONObject response) {
        switch (type) {
            case 0: {
                try {
                    // optJSONObject and optJSONArray return null for an absent or wrongly typed
                    // key. The dereference on the next lines then throws before result is reset,
                    // so result keeps its earlier value.
                    JSONObject content = response.optJSONObject("content");
                    JSONArray data = content.optJSONArray("data");
                    response.toString();
                    data.toString();
                    // result is reset to a new list before the loop, so a failure partway through
                    // leaves a partial list holding the elements read so far.
                    result = new ArrayList<>();
                    // This placeholder makes payload a BalanceLogEntity even when data is empty;
                    // the loop overwrites it for each element.
                    payload = new BalanceLogEntity();
                    // Example: data of length 3 runs i = 0, 1, 2, leaving result with three
                    // BalanceLogEntity items in response order and payload as the third. Length 0
                    // skips the loop, leaving an empty list and the placeholder.
                    for (int i = 0; i < data.length(); i++) {
                        // data.get(i) returns Object; a non-object element such as a number throws
                        // ClassCastException and ends the loop.
                        JSONObject subJsonObject = (JSONObject) data.get(i);
                        subJsonObject.toString();
                        // A fresh Gson maps the element's keys onto BalanceLogEntity fields by
                        // name. The cast on the next line holds because result was just assigned
                        // an ArrayList.
                        payload =  new Gson().fromJson(subJsonObject.toString(), BalanceLogEntity.class);
                        ((ArrayList<BalanceLogEntity>) result).add((BalanceLogEntity) payload);
                    }
                } catch (Exception e) {
                    // Only the stack trace is printed; the fields are not final, so parseResponse
                    // can be called again with another response.
                    e.printStackTrace();
                }
            } break;

            // Index 1 pairs with the home banner endpoint and repeats the index 0 steps with
            // BannerEntity.
            case 1: {
                try {
                    JSONObject content = response.optJSONObject("content");
                    JSONArray data = content.optJSONArray("data");
                    response.toString();
                    data.toString();
                    result = new ArrayList<>();
                    payload = new BannerEntity();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject subJsonObject = (JSONObject) data.get(i);
                        subJsonObject.toString();
                        payload =  new Gson().fromJson(subJsonObject.toString(), BannerEntity.class);
                        ((ArrayList<BannerEntity>) result).add((BannerEntity) payload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            // Index 2 reads districts from the game district endpoint.
            case 2: {
                try {
                    JSONObject content = response.optJSONObject("content");
                    JSONArray data = content.optJSONArray("data");
                    response.toString();
                    data.toString();
                    result = new ArrayList<>();
                    payload = new DistrictEntity();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject subJsonObject = (JSONObject) data.get(i);
                        subJsonObject.toString();
                        payload =  new Gson().fromJson(subJsonObject.toString(), DistrictEntity.class);
                        ((ArrayList<DistrictEntity>) result).add((DistrictEntity) payload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            // Index 3 pairs with the user profit log endpoint and yields EarningsRecordEntity
            // items.
            case 3: {
                try {
                    JSONObject content = response.optJSONObject("content");
                    JSONArray data = content.optJSONArray("data");
                    response.toString();
                    data.toString();
                    result = new ArrayList<>();
                    payload = new EarningsRecordEntity();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject subJsonObject = (JSONObject) data.get(i);
                        subJsonObject.toString();
                        payload =  new Gson().fromJson(subJsonObject.toString(), EarningsRecordEntity.class);
                        ((ArrayList<EarningsRecordEntity>) result).add((EarningsRecordEntity) payload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            // Index 4 pairs with the feedback list endpoint and yields FeedBackListEntity items.
            case 4: {
                try {
                    JSONObject content = response.optJSONObject("content");
                    JSONArray data = content.optJSONArray("data");
                    response.toString();
                    data.toString();
                    result = new ArrayList<>();
                    payload = new FeedBackListEntity();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject subJsonObject = (JSONObject) data.get(i);
                        subJsonObject.toString();
                        payload =  new Gson().fromJson(subJsonObject.toString(), FeedBackListEntity.class);
                        ((ArrayList<FeedBackListEntity>) result).add((FeedBackListEntity) payload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            // Index 5 pairs with the game coupon endpoint and yields GameCouponEntity items.
            case 5: {
                try {
                    JSONObject content = response.optJSONObject("content");
                    JSONArray data = content.optJSONArray("data");
                    response.toString();
                    data.toString();
                    result = new ArrayList<>();
                    payload = new GameCouponEntity();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject subJsonObject = (JSONObject) data.get(i);
                        subJsonObject.toString();
                        payload =  new Gson().fromJson(subJsonObject.toString(), GameCouponEntity.class);
                        ((ArrayList<GameCouponEntity>) result).add((GameCouponEntity) payload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            // Index 6 is the download-URL call: content is read as a single object, not a list, so
            // no data array is read.
            case 6: {
                try {
                    JSONObject content = response.optJSONObject("content");
                    response.toString();
                    // If content is absent, this dereference throws and neither payload nor result
                    // changes.
                    content.toString();
                    // payload and result both end up as Strings here, the address and the slug;
                    // optString returns a default instead of throwing when a key is absent.
                    payload = content.optString("address");
                    result = content.optString("slug");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            // Index 7 pairs with the game gift endpoint and yields GameGiftEntity items.
            case 7: {
                try {
                    JSONObject content = response.optJSONObject("content");
                    JSONArray data = content.optJSONArray("data");
                    response.toString();
                    data.toString();
                    result = new ArrayList<>();
                    payload = new GameGiftEntity();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject subJsonObject = (JSONObject) data.get(i);
                        subJsonObject.toString();
                        payload =  new Gson().fromJson(subJsonObject.toString(), GameGiftEntity.class);
                        ((ArrayList<GameGiftEntity>) result).add((GameGiftEntity) payload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            // Index 8 pairs with the game type endpoint and yields GameTypeEntity items.
            case 8: {
                try {
                    JSONObject content = response.optJSONObject("content");
                    JSONArray data = content.optJSONArray("data");
                    response.toString();
                    data.toString();
                    result = new ArrayList<>();
                    payload = new GameTypeEntity();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject subJsonObject = (JSONObject) data.get(i);
                        subJsonObject.toString();
                        payload =  new Gson().fromJson(subJsonObject.toString(), GameTypeEntity.class);
                        payload.toString();
                        ((ArrayList<GameTypeEntity>) result).add((GameTypeEntity) payload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            // Index 9 takes HomeAdEntity items from the common ad list endpoint.
            case 9: {
                try {
                    JSONObject content = response.optJSONObject("content");
                    JSONArray data = content.optJSONArray("data");
                    response.toString();
                    data.toString();
                    result = new ArrayList<>();
                    payload = new HomeAdEntity();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject subJsonObject = (JSONObject) data.get(i);
                        subJsonObject.toString();
                        payload =  new Gson().fromJson(subJsonObject.toString(), HomeAdEntity.class);
                        ((ArrayList<HomeAdEntity>) result).add((HomeAdEntity) payload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            // Index 10 pairs with the user invite log endpoint and yields InviteRecordEntity
            // items.
            case 10: {
                try {
                    JSONObject content = response.optJSONObject("content");
                    JSONArray data = content.optJSONArray("data");
                    response.toString();
                    data.toString();
                    result = new ArrayList<>();
                    payload = new InviteRecordEntity();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject subJsonObject = (JSONObject) data.get(i);
                        subJsonObject.toString();
                        payload =  new Gson().fromJson(subJsonObject.toString(), InviteRecordEntity.class);
                        ((ArrayList<InviteRecordEntity>) result).add((InviteRecordEntity) payload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            // Index 11 takes MyGiftEntity items from the user gift endpoint, separate from the
            // game gift list at index 7.
            case 11: {
                try {
                    JSONObject content = response.optJSONObject("content");
                    JSONArray data = content.optJSONArray("data");
                    response.toString();
                    data.toString();
                    result = new ArrayList<>();
                    payload = new MyGiftEntity();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject subJsonObject = (JSONObject) data.get(i);
                        subJsonObject.toString();
                        payload =  new Gson().fromJson(subJsonObject.toString(), MyGiftEntity.class);
                        ((ArrayList<MyGiftEntity>) result).add((MyGiftEntity) payload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            // Index 12 pairs with the pay-game log endpoint and yields MyRechargeGameEntity items.
            case 12: {
                try {
                    JSONObject content = response.optJSONObject("content");
                    JSONArray data = content.optJSONArray("data");
                    response.toString();
                    data.toString();
                    result = new ArrayList<>();
                    payload = new MyRechargeGameEntity();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject subJsonObject = (JSONObject) data.get(i);
                        subJsonObject.toString();
                        payload =  new Gson().fromJson(subJsonObject.toString(), MyRechargeGameEntity.class);
                        ((ArrayList<MyRechargeGameEntity>) result).add((MyRechargeGameEntity) payload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            // Index 13 pairs with the user pay log endpoint and yields OrderEntity items.
            case 13: {
                try {
                    JSONObject content = response.optJSONObject("content");
                    JSONArray data = content.optJSONArray("data");
                    response.toString();
                    data.toString();
                    result = new ArrayList<>();
                    payload = new OrderEntity();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject subJsonObject = (JSONObject) data.get(i);
                        subJsonObject.toString();
                        payload =  new Gson().fromJson(subJsonObject.toString(), OrderEntity.class);
                        ((ArrayList<OrderEntity>) result).add((OrderEntity) payload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            // Index 14 pairs with the game platform list endpoint and yields PlatformInfoEntity
            // items.
            case 14: {
                try {
                    JSONObject content = response.optJSONObject("content");
                    JSONArray data = content.optJSONArray("data");
                    response.toString();
                    data.toString();
                    result = new ArrayList<>();
                    payload = new PlatformInfoEntity();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject subJsonObject = (JSONObject) data.get(i);
                        subJsonObject.toString();
                        payload =  new Gson().fromJson(subJsonObject.toString(), PlatformInfoEntity.class);
                        ((ArrayList<PlatformInfoEntity>) result).add((PlatformInfoEntity) payload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            // Index 15 pairs with the common question endpoint and yields QuestionEntity items;
            // the groups come from index 16.
            case 15: {
                try {
                    JSONObject content = response.optJSONObject("content");
                    JSONArray data = content.optJSONArray("data");
                    response.toString();
                    data.toString();
                    result = new ArrayList<>();
                    payload = new QuestionEntity();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject subJsonObject = (JSONObject) data.get(i);
                        subJsonObject.toString();
                        payload =  new Gson().fromJson(subJsonObject.toString(), QuestionEntity.class);
                        ((ArrayList<QuestionEntity>) result).add((QuestionEntity) payload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            // Index 16 pairs with the common question group endpoint and yields
            // QuestionGroupEntity items.
            case 16: {
                try {
                    JSONObject content = response.optJSONObject("content");
                    JSONArray data = content.optJSONArray("data");
                    response.toString();
                    data.toString();
                    result = new ArrayList<>();
                    payload = new QuestionGroupEntity();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject subJsonObject = (JSONObject) data.get(i);
                        subJsonObject.toString();
                        payload =  new Gson().fromJson(subJsonObject.toString(), QuestionGroupEntity.class);
                        ((ArrayList<QuestionGroupEntity>) result).add((QuestionGroupEntity) payload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            // Index 17 is the send-code call; like index 6, it reads a single content object and
            // no data array.
            case 17: {
                try {
                    JSONObject content = response.optJSONObject("content");
                    // optString returns a default rather than throwing when codeId is absent, so
                    // only a missing content stops this branch.
                    String codeId = content.optString("codeId");
                    // The numeric code is turned into a String to fit the Serializable result
                    // field. A code of 4821 gives "4821", and a missing code gives optInt's
                    // default 0, so result becomes "0". A string value such as "0123" is coerced
                    // by optInt to 123, dropping the leading zero.
                    result = content.optInt("code") + "";
                    // This branch sets only codeId on the new entity.
                    payload = new SmsCodeEntity();
                    ((SmsCodeEntity) payload).codeId = codeId;
                    response.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            // Index 18 pairs with the game VIP endpoint and yields VipEntity items.
            case 18: {
                try {
                    JSONObject content = response.optJSONObject("content");
                    JSONArray data = content.optJSONArray("data");
                    response.toString();
                    data.toString();
                    result = new ArrayList<>();
                    payload = new VipEntity();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject subJsonObject = (JSONObject) data.get(i);
                        subJsonObject.toString();
                        payload =  new Gson().fromJson(subJsonObject.toString(), VipEntity.class);
                        ((ArrayList<VipEntity>) result).add((VipEntity) payload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            // Index 19 pairs with the user level rule endpoint and yields VipLevelEntity items.
            case 19: {
                try {
                    JSONObject content = response.optJSONObject("content");
                    JSONArray data = content.optJSONArray("data");
                    response.toString();
                    data.toString();
                    result = new ArrayList<>();
                    payload = new VipLevelEntity();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject subJsonObject = (JSONObject) data.get(i);
                        subJsonObject.toString();
                        payload =  new Gson().fromJson(subJsonObject.toString(), VipLevelEntity.class);
                        ((ArrayList<VipLevelEntity>) result).add((VipLevelEntity) payload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            // Every index outside 0 to 19 lands here and parses WithdrawRecordEntity items,
            // matching the draw log endpoint that getUrl returns after its switch.
            default:
                try {
                    JSONObject content = response.optJSONObject("content");
                    JSONArray data = content.optJSONArray("data");
                    response.toString();
                    data.toString();
                    result = new ArrayList<>();
                    payload = new WithdrawRecordEntity();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject subJsonObject = (JSONObject) data.get(i);
                        subJsonObject.toString();
                        payload =  new Gson().fromJson(subJsonObject.toString(), WithdrawRecordEntity.class);
                        ((ArrayList<WithdrawRecordEntity>) result).add((WithdrawRecordEntity) payload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }


    @Override
    public final String getUrl() {
        // Each case returns at once, so no break is needed. The case order must mirror
        // parseResponse so that each request parses the shape its endpoint sends.
        switch (type) {
            case 0: {
                return "https://api.service.example/api/user/balanceLog";
            }
            case 1: {
                return "https://api.service.example/api/home/banner";
            }
            case 2: {
                return "https://api.service.example/api/game/district";
            }
            case 3: {
                return "https://api.service.example/api/user/profitLog";
            }
            case 4: {
                return "https://api.service.example/api/feedback/list";
            }
            case 5: {
                return "https://api.service.example/api/game/coupon";
            }
            case 6: {
                return "https://api.service.example/api/game/downloadUrl";
            }
            case 7: {
                return "https://api.service.example/api/game/gift";
            }
            case 8: {
                return "https://api.service.example/api/game/type";
            }
            case 9: {
                return "https://api.service.example/api/common/adList";
            }
            case 10: {
                return "https://api.service.example/api/user/inviteLog";
            }
            case 11: {
                return "https://api.service.example/api/user/gift";
            }
            case 12: {
                return "https://api.service.example/api/user/payGameLog";
            }
            case 13: {
                return "https://api.service.example/api/user/payLog";
            }
            case 14: {
                return "https://api.service.example/api/game/platformList";
            }
            case 15: {
                return "https://api.service.example/api/common/question";
            }
            case 16: {
                return "https://api.service.example/api/common/questionGroup";
            }
            case 17: {
                return "https://api.service.example/api/user/sendCode";
            }
            case 18: {
                return "https://api.service.example/api/game/vip";
            }
            case 19: {
                return "https://api.service.example/api/user/levelRule";
            }
            // Unknown indexes break out to the shared fallback below.
            default:
                break;
        }
        // This fallback endpoint belongs to the default parse branch; changing one without the
        // other would pair the draw log with a different entity type.
        return "https://api.service.example/api/user/drawLog";
    }
}
