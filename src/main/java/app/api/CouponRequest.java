/*
 * Fetches a user's coupons from one of two endpoints and turns the response into MyCouponEntity
 * objects. The constructor fixes mode. getUrl maps mode to an endpoint, and parseResponse fills
 * coupons from the array at content.data. Both parsing branches are identical, so mode only
 * changes the URL. Callers read coupons after parseResponse has run.
 */
package app.api;

import com.google.gson.Gson;
import com.belvitec.zhizun.model.MyCouponEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.ApiError;

public final class CouponRequest extends ApiError {

    /**
     * Raw list of MyCouponEntity, one per element of content.data in order. It stays null if
     * content or data is absent, because the lookup throws before the list is created.
     */
    public ArrayList coupons;

    /**
     * Selects the endpoint and how the response is parsed.
     */
    public final int mode;

    public CouponRequest(int mode) {
        this.mode = mode;
    }

    @Override public final void parseResponse(JSONObject json) {
        switch (mode) {
            case 0: {
                try {
                    JSONArray jsonData = json.optJSONObject("content").optJSONArray("data");
                    json.toString();
                    jsonData.toString();
                    coupons = new ArrayList();
                    MyCouponEntity coupon = new MyCouponEntity();
                    // Each element is cast to JSONObject and re-read by Gson. A non-object element
                    // throws ClassCastException, which is caught, so coupons keeps only the items
                    // before it, e.g. 2 of 5 if the third element is a string.
                    for (int i = 0; i < jsonData.length(); i++) {
                        JSONObject jsonItem = (JSONObject) jsonData.get(i);
                        jsonItem.toString();
                        coupon = new Gson().fromJson(jsonItem.toString(), MyCouponEntity.class);
                        coupons.add(coupon);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;
            default: {
                try {
                    JSONArray jsonData = json.optJSONObject("content").optJSONArray("data");
                    json.toString();
                    jsonData.toString();
                    coupons = new ArrayList();
                    MyCouponEntity coupon = new MyCouponEntity();
                    for (int i = 0; i < jsonData.length(); i++) {
                        JSONObject jsonItem = (JSONObject) jsonData.get(i);
                        jsonItem.toString();
                        coupon = new Gson().fromJson(jsonItem.toString(), MyCouponEntity.class);
                        coupons.add(coupon);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;
        }
    }

    @Override public final String getUrl() {
        switch (mode) {
            // Mode 0 is the coupon list; any other value, not just 1, selects payCoupon.
            case 0: return "https://backend.example/api/user/coupon";
            default: return "https://backend.example/api/user/payCoupon";
        }
    }
}
