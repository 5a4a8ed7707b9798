/*
 * Stand-in for Alipay's pay SDK (com.alipay.sdk.app), whose app and servers can't be had here.
 * payV2 hands the signed order string to Alipay and answers resultStatus, result and memo, as the
 * real one does on a worker thread. The pay sheet is cancelled ("6001") unless a test has set
 * payNext, which makes the next payment succeed ("9000", the order string as its result).
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Set only by tests: the next payment succeeds. */
    public static volatile boolean payNext = false;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderString, boolean showLoading) {
        Log.i("Alipay", "pay: " + orderString + " showLoading=" + showLoading);
        boolean paid = payNext;
        payNext = false;
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", paid ? "9000" : "6001");
        answer.put("result", paid ? orderString : "");
        answer.put("memo", paid ? "" : "user cancelled");
        return answer;
    }
}
