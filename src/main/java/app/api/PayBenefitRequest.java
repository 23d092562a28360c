/*
 * Fetches pay-benefit terms from a single endpoint and copies the content object into plain fields
 * plus a list of StepDiscountEntity. It has no mode and uses the default constructor.
 */
package app.api;

import com.google.gson.Gson;
import com.belvitec.zhizun.model.StepDiscountEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.ApiError;

public final class PayBenefitRequest extends ApiError {

    public String first, continuous;
    public ArrayList<StepDiscountEntity> stepDiscounts;
    /**
     * Value of isFirst; it is 0 when the key is absent, as optInt returns.
     */
    public int firstFlag;

    @Override public final void parseResponse(JSONObject json) {
        try {
            JSONObject jsonContent = json.optJSONObject("content");
            firstFlag = jsonContent.optInt("isFirst");
            first = jsonContent.optString("first");
            continuous = jsonContent.optString("continuous");
            StepDiscountEntity entity = new StepDiscountEntity();
            stepDiscounts = new ArrayList<>();
            // The scalar fields are set before this lookup, so a missing stepDiscount array leaves
            // them filled and stepDiscounts empty when jsonSteps.toString throws.
            JSONArray jsonSteps = jsonContent.optJSONArray("stepDiscount");
            jsonSteps.toString();
            for (int i = 0; i < jsonSteps.length(); i++) {
                JSONObject jsonItem = (JSONObject) jsonSteps.get(i);
                jsonItem.toString();
                entity = new Gson().fromJson(jsonItem.toString(), StepDiscountEntity.class);
                stepDiscounts.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public final String getUrl() {
        return "https://backend.example/api/user/payBenefit";
    }
}
