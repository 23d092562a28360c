/*
 * Handles the result of a wallet request for a balance recharge. On success the request's text is
 * passed, with the activity, to PayManager.startWeChatRecharge. On failure the error message is
 * toasted. An error code of 1001 is treated as an expired login: the stored user rows are deleted
 * and LoginActivity is started.
 */
package app.mine.callback;

import android.content.Intent;
import android.widget.Toast;

import app.api.WalletRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.DbHelper;
import app.util2.PayManager;
import app.util2.ToastUtil;

import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.BalanceRechargeActivity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

public final class BalancePaymentCallback implements RequestCallback {
    public final BalanceRechargeActivity activity;
    public final WalletRequest response;

    public BalancePaymentCallback(BalanceRechargeActivity activity, WalletRequest response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onSuccess() {
        try {
            // The local name shadows the field; it holds the request's text, not the request.
            String response = this.response.text;
            // 支付开始
            PayManager.getInstance().startWeChatRecharge(activity, response);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onFailure(ApiError e) {
        // A null message is shown as the text "null" because of the string concatenation.
        ToastUtil.showToast(activity, "" + e.message, Toast.LENGTH_SHORT);
        if (e.code == 1001) {
            try {
                DbHelper.getDb().delete(UserEntity.class);
                ToastUtil.showToast(activity, "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                Intent i = new Intent(activity, LoginActivity.class);
                activity.startActivity(i);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
