/*
 * Runs after the pay-benefit request for the manual-pay screen succeeds. It builds a PayEntity
 * from the activity's platformInfo, the game account and the request's discount data, keeps it in
 * the activity's payEntity field and opens PayActivity with it. On failure it shows the server
 * message. For code 1001 it also clears the stored user, shows a login-expired toast and opens the
 * login screen.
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
import com.belvitec.zhizun.view.activity.mine.ArtificialPayActivity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;
import com.belvitec.zhizun.view.activity.mine.PayActivity;

public final class ArtificialPayCallback implements RequestCallback {
    private final ArtificialPayActivity activity;
    private final String gameAccount;
    private final PayBenefitRequest payParams;

    public ArtificialPayCallback(ArtificialPayActivity activity, String gameAccount, PayBenefitRequest payParams) {
        this.activity = activity;
        this.gameAccount = gameAccount;
        this.payParams = payParams;
    }

    @Override
    public final void onSuccess() {
        activity.payEntity = new PayEntity();
        activity.payEntity.gameAccount = gameAccount;
        activity.payEntity.gamaName = activity.platformInfo.gameName;
        activity.payEntity.gameIcon = activity.platformInfo.gameIcon;
        // Appending to an empty StringBuilder turns the value into text, so a platformId of 12 is
        // stored as "12"; the next fields use the same conversion.
        activity.payEntity.platformId = new StringBuilder().append(activity.platformInfo.platformId).append("").toString();
        activity.payEntity.platformGameName = activity.platformInfo.platformGameName;
        activity.payEntity.gameId = new StringBuilder().append(activity.platformInfo.gameId).append("").toString();
        activity.payEntity.platformGameId = new StringBuilder().append(activity.platformInfo.id).append("").toString();
        activity.payEntity.autoPay = new StringBuilder().append(activity.platformInfo.autoPay).append("").toString();
        activity.payEntity.isFirst = new StringBuilder().append(payParams.firstFlag).append("").toString();
        // A firstFlag of 1 picks the first-time discount and, when the list has entries, the step
        // discounts. Any other value, such as 0, takes the continuous discount and leaves
        // stepDiscountList as the fresh PayEntity has it.
        if (payParams.firstFlag == 1) {
            if (payParams.stepDiscounts.size() > 0)
                activity.payEntity.stepDiscountList = payParams.stepDiscounts;
            activity.payEntity.discount = payParams.first;
        } else {
            activity.payEntity.discount = payParams.continuous;
        }
        Intent intent = new Intent(activity, PayActivity.class);
        // Any screen that reads this extra must use the same "payEntity" key.
        intent.putExtra("payEntity", activity.payEntity);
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
