/*
 * Runs an Alipay payment for the stored order string with the activity held by PayManager, then
 * passes the result map to PayManager's recharge handler in a Message whose what is 1, the value
 * that handler checks.
 */
package app.util2;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public final class AlipayRechargeRunnable implements Runnable {
    public final String orderInfo;
    public final PayManager payManager;

    public AlipayRechargeRunnable(PayManager payManager, String sign) {
        this.payManager = payManager;
        orderInfo = sign;
    }

    @Override
    public final void run() {
        PayTask alipay = new PayTask(payManager.activity);
        Map<String, String> result = alipay.payV2(orderInfo, true);

        result.toString();
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        payManager.rechargeResultHandler.sendMessage(msg);
    }
}
