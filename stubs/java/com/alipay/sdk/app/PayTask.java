// Stand-in for the Alipay SDK's PayTask, a billing stand-in that never takes money: payV2 answers
// unpaid, resultStatus "6001" (user cancelled) with a memo and an empty result. Only a test's own
// call may set another answer: setNextResult(map) is used for the next payV2 only. lastOrderInfo()
// gives the order string the last payV2 was handed.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextResult;
    private static String lastOrderInfo;

    /**
     * The activity is ignored here; the SDK's PayTask uses it to open Alipay's payment page.
     */
    public PayTask(Activity activity) {
    }

    /** showLoading has nothing to show here: the stand-in answers at once. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            lastOrderInfo = orderInfo;
            Map<String, String> result = nextResult;
            nextResult = null;
            if (result != null) {
                return result;
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }

    public static synchronized void setNextResult(Map<String, String> result) {
        nextResult = result;
    }

    public static synchronized String lastOrderInfo() {
        return lastOrderInfo;
    }
}
