package com.caltatec.plugins.alipaypayment;

import androidx.appcompat.app.AppCompatActivity;

import app.core.DispatchRunnable;

import com.alipay.sdk.app.PayTask;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.util.Map;

/** Pays orders through Alipay. */
@CapacitorPlugin(name = "AlipayPayment")
public class AlipayPaymentPlugin extends Plugin {

    @PluginMethod
    public void pay(PluginCall call) {
        String orderInfo = call.getString("orderInfo");
        if (orderInfo == null || orderInfo.isEmpty()) {
            call.reject("Missing orderInfo");
            return;
        }
        // Alipay's pay call blocks until the payment ends, so it runs off the main thread.
        new Thread(new DispatchRunnable(this, getActivity(), orderInfo, call, 0)).start();
    }

    /** Pays the order and resolves the call with Alipay's result (resultStatus, result, memo). */
    public static void executePay(AlipayPaymentPlugin plugin, AppCompatActivity activity, String orderInfo, PluginCall call) {
        Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
        JSObject ret = new JSObject();
        for (Map.Entry<String, String> entry : result.entrySet()) {
            ret.put(entry.getKey(), entry.getValue());
        }
        call.resolve(ret);
    }
}
