/*
 * Callback for the coupon lookup started by AmountTextWatcher; it updates PayActivity's coupon row
 * from the returned list. On success it stores the count and enables the row only when coupons
 * exist. On failure it disables the row and toasts the server message. For code 1001 it also
 * deletes the stored user and opens the login screen.
 */
package app.mine.callback;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.api.CouponRequest;
import app.util.StringUtils;
import app.net.ApiError;
import app.net.RequestCallback;
import androidx.core.content.ContextCompat;
import app.util2.DbHelper;
import app.util2.ToastUtil;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;
import com.belvitec.zhizun.view.activity.mine.PayActivity;

public final class CouponCallback implements RequestCallback {

  public final PayActivity activity;

  public final CouponRequest request;

  public CouponCallback(PayActivity activity, CouponRequest request) {
    this.activity = activity;
    this.request = request;
  }

  @Override
  public void onSuccess() {
    try {
      activity.couponCount = request.coupons.size();
      // activity.payment is read when the response arrives. If the field was emptied after the
      // request was sent, the prompt text is shown instead of a count.
      if (TextUtils.isEmpty(activity.payment)) {
        activity.couponText.setText("请输入充值金额");
      } else if (activity.couponCount > 0) {
        activity.couponLayout.setEnabled(true);
        activity.couponText.setText("有" + activity.couponCount + "张可用优惠券");
        activity.couponText.setTextColor(ContextCompat.getColor(activity, R.color.home_fg_game_list_item_bg_discount1));
      } else {
        activity.couponLayout.setEnabled(false);
        activity.couponText.setText("无可用优惠券");
        activity.couponText.setTextColor(ContextCompat.getColor(activity, R.color.main_text_color));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onFailure(ApiError error) {
    activity.couponLayout.setEnabled(false);
    StringBuilder message = StringUtils.newBuilder("").append(error.message);
    ToastUtil.showToast(activity, message.toString(), Toast.LENGTH_SHORT);
    activity.couponLayout.setEnabled(false);
    activity.couponText.setText("无可用优惠券");
    activity.couponText.setTextColor(ContextCompat.getColor(activity, R.color.main_text_color));
    if (error.code == 1001) {
      try {
        // Deleting the stored UserEntity rows drops the local login before the login screen opens.
        // A database error is only logged and skips both the toast and the navigation.
        DbHelper.getDb().delete(UserEntity.class);
        ToastUtil.showToast(activity, "登陆过期请重新登录！", Toast.LENGTH_SHORT);
        activity.startActivity(new Intent(activity, LoginActivity.class));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
