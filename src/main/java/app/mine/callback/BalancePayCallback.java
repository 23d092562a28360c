/*
 * Listens for the balance-recharge payment and, when it succeeds, opens PayResultActivity from the
 * recharge screen.
 */
package app.mine.callback;

import android.content.Intent;

import app.pay.PayListener;
import app.pay.PayResultListener;
import com.belvitec.zhizun.view.activity.mine.BalanceRechargeActivity;
import com.belvitec.zhizun.view.activity.mine.PayResultActivity;

public final class BalancePayCallback implements PayListener, PayResultListener {
    public final BalanceRechargeActivity activity;

    public BalancePayCallback(BalanceRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // The result screen is started without extras, so it receives no data from this listener.
        Intent intent = new Intent(activity, PayResultActivity.class);
        activity.startActivity(intent);
    }
}
