// Stand-in for the Alipay SDK's payment call. Alipay is a billing service that is not here: every
// order is answered unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "Order not paid: Alipay is not available");
        result.put("result", "");
        return result;
    }
}
