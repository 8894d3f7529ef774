/*
 * Registers three plug-in classes with the Capacitor bridge in onCreate, ahead of the bridge's own
 * start-up in BridgeActivity.
 */
package com.pleasurehubv2.app;

import android.os.Bundle;

import com.caltatec.bleadvertiser.BleAdvertiser;
import com.caltatec.plugins.alipaypayment.AlipayPaymentPlugin;
import com.caltatec.plugins.azurespeech.AzureSpeechRecognitionPlugin;
import com.getcapacitor.BridgeActivity;

/** The Capacitor bridge activity: registers the app's plug-ins before the bridge starts. */
public class MainActivity extends BridgeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These calls must come before super.onCreate, because that call builds the bridge from
        // the registered plug-ins.
        registerPlugin(BleAdvertiser.class);
        registerPlugin(AlipayPaymentPlugin.class);
        registerPlugin(AzureSpeechRecognitionPlugin.class);
        super.onCreate(savedInstanceState);
    }
}
