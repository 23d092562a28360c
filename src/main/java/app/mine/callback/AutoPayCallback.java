/*
 * Runs after the pay-benefit request for the auto-pay screen succeeds. It builds a PayEntity from
 * the activity's platformInfo, the game account and the request's discount data, keeps it in the
 * activity's payInfo field and opens PayActivity with it. On failure it shows the server message.
 * For code 1001 it also clears the stored user, shows a login-expired toast and opens the login
 * screen.
 */
package app.mine.callback;

import android.content.Intent;
import android.widget.Toast;

import app.api.PayBenefitRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;
import com.belvitec.zhizun.model.PayEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.AutoPayActivity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;
import com.belvitec.zhizun.view.activity.mine.PayActivity;

public final class AutoPayCallback implements RequestCallback {
    private final AutoPayActivity activity;
    private final String gameAccount;
    private final PayBenefitRequest payParams;

    public AutoPayCallback(AutoPayActivity activity, String gameAccount, PayBenefitRequest payParams) {
        this.activity = activity;
        this.gameAccount = gameAccount;
        this.payParams = payParams;
    }

    @Override
    public final void onSuccess() {
        activity.payInfo = new PayEntity();
        activity.payInfo.gameAccount = gameAccount;
        activity.payInfo.gamaName = activity.platformInfo.gameName;
        activity.payInfo.gameIcon = activity.platformInfo.gameIcon;
        // Appending to an empty StringBuilder stores the value as text, so a platformId of 7
        // becomes "7". gameId, id, autoPay and firstFlag go through the same conversion.
        activity.payInfo.platformId = new StringBuilder().append(activity.platformInfo.platformId).append("").toString();
        activity.payInfo.platformGameName = activity.platformInfo.platformGameName;
        activity.payInfo.gameId = new StringBuilder().append(activity.platformInfo.gameId).append("").toString();
        activity.payInfo.platformGameId = new StringBuilder().append(activity.platformInfo.id).append("").toString();
        activity.payInfo.autoPay = new StringBuilder().append(activity.platformInfo.autoPay).append("").toString();
        activity.payInfo.isFirst = new StringBuilder().append(payParams.firstFlag).append("").toString();
        // With firstFlag 1 the first-time discount applies, and step discounts are copied only if
        // the list has entries. With 0 or any other value the continuous discount applies and
        // stepDiscountList keeps its fresh-entity value.
        if (payParams.firstFlag == 1) {
            if (payParams.stepDiscounts.size() > 0)
                activity.payInfo.stepDiscountList = payParams.stepDiscounts;
            activity.payInfo.discount = payParams.first;
        } else {
            activity.payInfo.discount = payParams.continuous;
        }
        Intent intent = new Intent(activity, PayActivity.class);
        // Any screen that reads this extra must use the key "payEntity".
        intent.putExtra("payEntity", activity.payInfo);
        activity.startActivity(intent);
    }

    @Override
    public final void onFailure(ApiError error) {
        ToastUtil.showToast(activity, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
        if (error.code == 1001) {
            try {
                DbHelper.getDb().delete(UserEntity.class);
                ToastUtil.showToast(activity, "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
