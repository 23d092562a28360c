// Stand-in for the Alipay SDK (com.alipay.sdk.app), not served by any registry: a billing stand-in that answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Every payment answers resultStatus "6001" (user cancelled), so nothing reads as paid. Only a
 * test may make the next payment answer otherwise, through setNextResultForTest.
 */
public class PayTask {

    private static String nextResultStatusForTest;

    public PayTask(Activity activity) {
    }

    /**
     * orderInfo is ignored and the call returns at once, unlike Alipay's payV2, which blocks while
     * the user pays.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String resultStatus = takeNextResultStatus();
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "6001".equals(resultStatus) ? "用户中途取消" : "");
        return result;
    }

    /** For tests only: the resultStatus the next payV2 call answers (e.g. "9000"), once. */
    public static synchronized void setNextResultForTest(String resultStatus) {
        nextResultStatusForTest = resultStatus;
    }

    private static synchronized String takeNextResultStatus() {
        String resultStatus = nextResultStatusForTest != null ? nextResultStatusForTest : "6001";
        nextResultStatusForTest = null;
        return resultStatus;
    }
}
