/*
 * Callback that fills the account-pay screen from a fetched platform pay rule. On success the rule
 * is stored on the activity and its names, view mode and receive time go into the hint views. On
 * failure the server message is shown as a short toast.
 */
package app.mine.callback;

import android.widget.Toast;

import app.api.DetailRequest;
import app.util.StringUtils;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.ToastUtil;

import com.belvitec.zhizun.model.PlatformPayRuleEntity;
import com.belvitec.zhizun.view.activity.mine.AccountPayActivity;

public final class AccountPayCallback implements RequestCallback {

    public final AccountPayActivity activity;

    public final DetailRequest request;

    public AccountPayCallback(AccountPayActivity activity, DetailRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        try {
            activity.platformPayRule = new PlatformPayRuleEntity();
            // The cast expects request.data to be a PlatformPayRuleEntity. A wrong type or a null
            // entity throws, and the catch only logs it.
            activity.platformPayRule = ((PlatformPayRuleEntity) request.data);
            activity.hintOne.setText(activity.platformPayRule.platformName);
            activity.hintTwo.setText(activity.platformPayRule.platformName);
            activity.hintThree.setText(activity.platformPayRule.name);
            activity.hintFive.setText(activity.platformPayRule.viewMode);
            activity.hintFour.setText(activity.platformPayRule.receiveTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(ApiError error) {
        StringBuilder message = StringUtils.newBuilder("").append(error.message);
        ToastUtil.showToast(activity, message.toString(), Toast.LENGTH_SHORT);
    }
}
