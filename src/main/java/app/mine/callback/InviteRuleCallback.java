/*
 * Puts the invite reward rate from a wallet request into the invite screen's rule text; a failure
 * only toasts the message.
 */
package app.mine.callback;

import android.widget.Toast;

import app.api.WalletRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.ToastUtil;

import com.belvitec.zhizun.view.activity.mine.InviteActivity;

public final class InviteRuleCallback implements RequestCallback {
    public final InviteActivity activity;
    public final WalletRequest response;

    public InviteRuleCallback(InviteActivity activity, WalletRequest response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onSuccess() {
        try {
            String rule = response.text;
            // The text is inserted as a percentage, so a value of 5 reads "...实付金额5%收益；"; a null
            // text would show as "null".
            activity.friendListText.setText("2.邀请的用户APP内充值消费，您可获得每笔续充订单实付金额" + rule + "%收益；");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onFailure(ApiError e) {
        ToastUtil.showToast(activity, "" + e.message, Toast.LENGTH_SHORT);
    }
}
