/*
 * Loads the withdrawal rules into WithdrawActivity. The detail request's data is cast to
 * WithdrawRoleEntity, and its minimum is kept on the activity as minAmount. The minimum, daily
 * maximum, fee and arrival time fill four numbered text views.
 */
package app.mine.callback;

import android.widget.Toast;

import app.api.DetailRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.ToastUtil;

import com.belvitec.zhizun.model.WithdrawRoleEntity;
import com.belvitec.zhizun.view.activity.mine.WithdrawActivity;

public final class WithdrawRuleCallback implements RequestCallback {
    public final WithdrawActivity activity;
    public final DetailRequest response;

    public WithdrawRuleCallback(WithdrawActivity activity, DetailRequest response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onSuccess() {
        try {
            WithdrawRoleEntity roleEntity = (WithdrawRoleEntity) response.data;
            // minAmount is set before the labels, so it is kept even if a later setText throws; a
            // failed cast leaves it unchanged.
            activity.minAmount = roleEntity.min;
            activity.ruleView.setText("1.单笔提现金额最低" + roleEntity.min + "元");
            activity.tipView.setText("2.每日最多提现" + roleEntity.max + "元");
            activity.balanceView.setText("3.单笔提现手续费" + roleEntity.charge + "%");
            activity.hintView.setText("4.提现到账时间为" + roleEntity.date + "个工作日");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onFailure(ApiError e) {
        ToastUtil.showToast(activity, "" + e.message, Toast.LENGTH_SHORT);
    }
}
