/*
 * Callback for the pay-benefit query on the account-pay screen. On success it builds a PayEntity
 * from the entered account details, the activity's platform info and the returned discount terms.
 * It stores the entity on AccountPayActivity and passes it to PayActivity in the intent extra
 * payEntity. On failure it toasts the server message and handles expired-login code 1001.
 */
package app.mine.callback;

import android.content.Intent;
import android.widget.Toast;

import app.api.PayBenefitRequest;
import app.util.StringUtils;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.DbHelper;
import app.util2.ToastUtil;

import com.belvitec.zhizun.model.PayEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.AccountPayActivity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;
import com.belvitec.zhizun.view.activity.mine.PayActivity;

public final class PayConfirmCallback implements RequestCallback {

  public final AccountPayActivity activity;

  public final String gameAccount;

  public final String gamePassword;

  public final String gameDistrictName;

  public final String gameNickname;

  public final String remark;

  public final PayBenefitRequest orderInfo;

  /**
   * Holds the form values captured when the request was made, so later edits on the screen do not
   * change what is passed on to PayActivity.
   */
  public PayConfirmCallback(AccountPayActivity activity, String gameAccount, String gamePassword, String gameDistrictName, String gameNickname, String remark, PayBenefitRequest orderInfo) {
    this.activity = activity;
    this.gameAccount = gameAccount;
    this.gamePassword = gamePassword;
    this.gameDistrictName = gameDistrictName;
    this.gameNickname = gameNickname;
    this.remark = remark;
    this.orderInfo = orderInfo;
  }

  @Override
  public void onSuccess() {
    activity.payEntity = new PayEntity();
    activity.payEntity.gameAccount = gameAccount;
    activity.payEntity.gamePassword = gamePassword;
    activity.payEntity.gameDistrictName = gameDistrictName;
    activity.payEntity.gameNickname = gameNickname;
    activity.payEntity.remark = remark;
    activity.payEntity.gamaName = activity.platformInfo.gameName;
    activity.payEntity.gameIcon = activity.platformInfo.gameIcon;
    // Numeric ids are stored as text built by StringUtils.appendAll. AmountTextWatcher later sends
    // platformGameId, platformId, gameId and isFirst from PayActivity's payEntity as coupon query
    // parameters.
    activity.payEntity.platformId = StringUtils.appendAll(new StringBuilder(), activity.platformInfo.platformId, "");
    activity.payEntity.platformGameName = activity.platformInfo.platformGameName;
    activity.payEntity.gameId = StringUtils.appendAll(new StringBuilder(), activity.platformInfo.gameId, "");
    activity.payEntity.platformGameId = StringUtils.appendAll(new StringBuilder(), activity.platformInfo.id, "");
    activity.payEntity.autoPay = StringUtils.appendAll(new StringBuilder(), activity.platformInfo.autoPay, "");
    activity.payEntity.isFirst = StringUtils.appendAll(new StringBuilder(), orderInfo.firstFlag, "");
    // firstFlag 1 selects the first-order discount and, when the list is non-empty, the step
    // discounts. Any other value uses the continuous discount and leaves stepDiscountList unset.
    if (orderInfo.firstFlag == 1) {
      if (orderInfo.stepDiscounts.size() > 0) {
        activity.payEntity.stepDiscountList = orderInfo.stepDiscounts;
      }
      activity.payEntity.discount = orderInfo.first;
    } else {

      activity.payEntity.discount = orderInfo.continuous;
    }
    // The entity travels as an intent extra, so PayEntity must be a type that Intent.putExtra
    // accepts, such as Serializable or Parcelable.
    Intent intent = new Intent(activity, PayActivity.class);
    intent.putExtra("payEntity", activity.payEntity);
    activity.startActivity(intent);
  }

  @Override
  public void onFailure(ApiError error) {
    StringBuilder message = StringUtils.newBuilder("").append(error.message);
    ToastUtil.showToast(activity, message.toString(), Toast.LENGTH_SHORT);
    if (error.code == 1001) {
      try {
        DbHelper.getDb().delete(UserEntity.class);
        ToastUtil.showToast(activity, "登陆过期请重新登录！", Toast.LENGTH_SHORT);
        activity.startActivity(new Intent(activity, LoginActivity.class));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
