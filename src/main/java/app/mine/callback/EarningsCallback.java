/*
 * Shows the user's earnings. On success the detail request's data is cast to MyEarningsInfoEntity,
 * and its surplus, total surplus and withdrawal total are written to three text views. On failure
 * the error message is toasted, and code 1001 deletes the stored user rows and starts
 * LoginActivity.
 */
package app.mine.callback;

import android.content.Intent;
import android.widget.Toast;

import app.api.DetailRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.DbHelper;
import app.util2.ToastUtil;

import com.belvitec.zhizun.model.MyEarningsInfoEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.EarningsActivity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

public final class EarningsCallback implements RequestCallback {
    public final EarningsActivity activity;
    public final DetailRequest response;

    public EarningsCallback(EarningsActivity activity, DetailRequest response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onSuccess() {
        try {
            MyEarningsInfoEntity entity = new MyEarningsInfoEntity();
            // Data of another type throws a ClassCastException, swallowed by the catch, so no text
            // view changes.
            entity = (MyEarningsInfoEntity) response.data;
            // Only the surplus gets the currency prefix; a surplus of 12.5 reads ￥12.5, while the
            // other two values are set as they come.
            activity.withdrawalText.setText("￥" + entity.surplus);
            activity.accumulatedText.setText(entity.surplusTotal);
            activity.withdrawalingText.setText(entity.drawTotal);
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
