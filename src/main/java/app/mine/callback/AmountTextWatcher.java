/*
 * Watches the payment amount field and re-prices the order as the user types. It stores the raw
 * amount on PayActivity and computes the discounted total from the step discounts or the flat
 * discount. The total is shown with two decimals, and a coupon lookup is sent whose CouponCallback
 * updates the coupon row. Only afterTextChanged does any work.
 */
package app.mine.callback;

import android.text.Editable;
import android.text.TextWatcher;

import app.api.CouponRequest;
import androidx.core.content.ContextCompat;
import app.util2.AppUtils;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.StepDiscountEntity;
import com.belvitec.zhizun.view.activity.mine.PayActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class AmountTextWatcher implements TextWatcher {
  public final PayActivity activity;

  public AmountTextWatcher(PayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  /**
   * Every edit drops the chosen coupon and re-prices. Clearing a lone "0" or "." runs this method
   * again with empty text, and this call then also takes the empty branch.
   */
  @Override
  public void afterTextChanged(Editable editable) {
    activity.couponId = 0;
    activity.payment = editable.toString().trim();
    if (editable.toString().length() == 1 && (activity.payment.equals("0") || activity.payment.equals("."))) {
      editable.clear();
    }
    if (editable.toString().trim().isEmpty()) {
      activity.couponText.setText("请输入充值金额");
      activity.couponText.setTextColor(ContextCompat.getColor(activity, R.color.main_text_color));
      activity.couponLayout.setEnabled(false);
      activity.payAmountText.setText("0");
      // The discount label is reset only when step pricing is in use.
      if (activity.stepDiscounts.size() > 0) {
        activity.discountText.setText("折扣：--折");
      }
    } else {
      double discountedPayment = 0.0d;
      activity.payment = editable.toString();
      if (activity.stepDiscounts.size() > 0) {
        // The first step whose upper bound covers the amount sets the discount.
        for (int i = 0; i < activity.stepDiscounts.size(); i++) {
          StepDiscountEntity stepDiscountEntity = activity.stepDiscounts.get(i);
          // Discounts are in tenths of the price. With steps ending at 100 (out 9.5) and 500 (out
          // 9), an amount of 200 skips the first step and pays 200 × 0.9 = 180.
          if (Double.parseDouble(activity.payment) <= Double.parseDouble(stepDiscountEntity.end)) {
            discountedPayment =
                    Double.parseDouble(activity.payment) * (Double.parseDouble(stepDiscountEntity.out) / 10.0d);
            activity.discountText.setText("折扣：" + stepDiscountEntity.out + "折");
            activity.discount = Double.parseDouble(stepDiscountEntity.out);
            stepDiscountEntity.toString();
            break;
          }
        }
        // Amounts above the last step use the last step's discount.
        StepDiscountEntity discounts = activity.stepDiscounts.get(activity.stepDiscounts.size() - 1);
        if (Double.parseDouble(activity.payment) > Double.parseDouble(discounts.end)) {
          discountedPayment =
                  Double.parseDouble(activity.payment) * (Double.parseDouble(discounts.out) / 10.0d);
          activity.discountText.setText("折扣：" + discounts.out + "折");
          activity.discount = Double.parseDouble(discounts.out);
        }
      } else {
        double amount = Double.parseDouble(activity.payment);
        // Without steps the activity's flat discount applies; for example, discount 8 and amount
        // 50 give 40.
        discountedPayment = activity.discount / 10.0d * amount;
      }
      // Formats with two decimals and at least one integer digit, so 180 shows as 180.00 and 0.5
      // as 0.50.
      NumberFormat format = new DecimalFormat("######0.00");
      activity.payoff = format.format(discountedPayment);
      activity.payAmountText.setText(activity.payoff);
      AppUtils.getCurrentUser();
      // The coupon query sends the entered amount, not the discounted one, together with the game
      // and first-order fields from payEntity.
      CouponRequest request = new CouponRequest(1);
      request.addParam("platformGameId", activity.payEntity.platformGameId);
      request.addParam("platformId", activity.payEntity.platformId);
      request.addParam("gameId", activity.payEntity.gameId);
      request.addParam("payment", activity.payment);
      request.addParam("isFirst", activity.payEntity.isFirst);
      request.send(new CouponCallback(activity, request));
    }
  }

}
