/*
 * Runs an Alipay payment for the stored order string with PayManager's current activity and posts
 * the result map to PayManager's resultHandler as a Message with what set to 1, the value it
 * checks.
 */
package app.util2;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public final class PayRunnable implements Runnable {
    public final String orderInfo;
    public final PayManager payManager;

    public PayRunnable(PayManager payManager, String sign) {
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
        payManager.resultHandler.sendMessage(msg);
    }
}
