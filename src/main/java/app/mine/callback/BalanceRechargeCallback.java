/*
 * Handles the result of a wallet request for a balance recharge through an AlipayRechargeRunnable.
 * On success the request's text goes to that runnable, which runs on a new background thread with
 * the shared PayManager instance. On failure the error message is toasted, and code 1001 deletes
 * the stored user rows and opens LoginActivity.
 */
package app.mine.callback;

import android.content.Intent;
import android.widget.Toast;

import app.api.WalletRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.DbHelper;
import app.util2.PayManager;
import app.util2.AlipayRechargeRunnable;
import app.util2.ToastUtil;

import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.BalanceRechargeActivity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

public final class BalanceRechargeCallback implements RequestCallback {
    public final BalanceRechargeActivity activity;
    public final WalletRequest response;

    public BalanceRechargeCallback(BalanceRechargeActivity activity, WalletRequest response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onSuccess() {
        try {
            String response = this.response.text;
            // 支付开始
            PayManager payManager = PayManager.getInstance();
            // The activity is stored on the PayManager singleton before the runnable is built, so
            // the payManager handed to the task already carries this activity; a later caller that
            // sets it replaces it.
            payManager.activity = activity;
            try {
                AlipayRechargeRunnable task = new AlipayRechargeRunnable(payManager, response);
                // The inner catch covers only building and starting the thread; an exception
                // thrown later inside the task's run is not caught here.
                new Thread(task).start();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onFailure(ApiError e) {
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
