/*
 * Sends pay calls through AppStart's bridge. With order info the call resolves with result status
 * 4000, and without it the call is rejected. A method the plugin lacks is rejected by the bridge
 * with code UNIMPLEMENTED.
 */
package com.pleasurehubv2.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlipayPaymentTest {

    @Test
    public void payGoesThroughTheBridgeAndIsAnsweredUnpaid() throws Exception {
        AppStart app = new AppStart().quiet().start();
        String answer = app.send("AlipayPayment.pay {\"orderInfo\":\"out_trade_no=1&total_amount=9.90\"}");
        assertTrue(answer, answer.startsWith("resolve AlipayPayment.pay {") && answer.contains("\"resultStatus\":\"4000\""));
        assertEquals("reject AlipayPayment.pay Missing orderInfo", app.send("AlipayPayment.pay {}"));
        assertEquals("reject AlipayPayment.refund Unable to find method refund (UNIMPLEMENTED)", app.send("AlipayPayment.refund {}"));
    }
}
