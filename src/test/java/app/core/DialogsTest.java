/*
 * Robolectric tests for dialog callbacks. ClickHandler and DialogClickListener pick their action
 * from a variant index given at construction, DialogItemClickListener forwards list positions, and
 * DialogRunnable shows or hides a loading dialog. Each test gets a freshly set-up Activity that
 * owns the dialogs, and callbacks report into the answers list.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;

import com.alipay.sdk.app.H5PayActivity;
import com.capacitorjs.community.plugins.bluetoothle.DeviceScanner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Rebuilt by open before each test, so each dialog has a live window to attach to.
     */
    private Activity activity;
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void open() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * A dialog on the current activity that is already showing, so a test can check whether a
     * handler dismissed it.
     */
    private Dialog shown() {
        Dialog dialog = new Dialog(activity);
        dialog.show();
        return dialog;
    }

    @Test
    public void clickHandlerClosesCompletesAndDismisses() throws Exception {
        Dialog dialog = shown();
        // The default variant holds its renderer through a weak reference; while the renderer is
        // still reachable, a click dismisses the dialog.
        new ClickHandler(new DialogRenderer(dialog)).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());

        Dialog kept = shown();
        ClickHandler collected = new ClickHandler(new DialogRenderer(kept));
        // Only the weak reference points to this renderer, so repeated gc calls let it be
        // collected; the loop stops after 50 tries, and the assertion below then fails instead of
        // hanging.
        for (int i = 0; i < 50 && ((WeakReference) collected.target).get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(((WeakReference) collected.target).get());
        // With the renderer gone, the click has nothing to act on and the dialog stays open.
        collected.onClick(kept, DialogInterface.BUTTON_POSITIVE);
        assertTrue(kept.isShowing());

        // Variant 1 reports a confirm with true and variant 2 an option with false; both pass a
        // null value.
        new ClickHandler(new ConfirmDialog((value, ok) -> answers.add("confirm " + value + " " + ok)), 1).onClick(null, 0);
        new ClickHandler(new OptionDialog((value, ok) -> answers.add("option " + value + " " + ok)), 2).onClick(null, 0);
        assertEquals(Arrays.asList("confirm null true", "option null false"), answers);

        Dialog fragmentDialog = shown();
        // Variant 3 dismisses the dialog of the fragment host.
        new ClickHandler(new DialogFragmentHost(fragmentDialog), 3).onClick(fragmentDialog, 0);
        assertFalse(fragmentDialog.isShowing());
    }

    /**
     * Denying the certificate cancels the SSL handler, logs one net event, stores the default pay
     * result and finishes the payment page.
     */
    @Test
    public void refusedCertificateLeavesThePaymentPageWithTheDefaultResult() {
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                answers.add("cancelled");
            }
        };
        EventLog session = new EventLog();
        H5PayActivity page = Robolectric.buildActivity(H5PayActivity.class).setup().get();
        // Cleared first, so the last assertion proves that the click stored the default result.
        PayResultHolder.current = null;
        new ClickHandler(new SslErrorPrompt(handler, new PayWebClient(session), page), 4).onClick(null, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("cancelled"), answers);
        assertEquals(Arrays.asList("net,SSLDenied,2"), session.events);
        assertEquals(PayResultHolder.defaultResult(), PayResultHolder.current);
        assertTrue(page.isFinishing());
    }

    /**
     * On the scanner, variant 1 reports the first found device and variant 0 with the negative
     * button reports null. On a JS prompt, variant 2 cancels the prompt and dismisses its dialog.
     */
    @Test
    public void dialogClickListenerRoutesTheScannerButtonsAndThePromptCancel() {
        DeviceScanner scanner = new DeviceScanner(answers::add);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        scanner.devices.add(device);
        new DialogClickListener(scanner, 1).onClick(shown(), 0);
        new DialogClickListener(scanner, 0).onClick(shown(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList(device, null), answers);

        JsPromptResult prompt = new JsPromptResult(result -> { });
        Dialog promptDialog = shown();
        new DialogClickListener(prompt, 2).onClick(promptDialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(shadowOf(prompt).wasCancelled());
        assertFalse(promptDialog.isShowing());
    }

    /**
     * The position is passed to the builder's listener, and the holder's dialog is then dismissed
     * only while autoDismiss is false.
     */
    @Test
    public void itemClicksPassThePositionAndDismissUnlessAutoDismiss() {
        DialogBuilder builder = new DialogBuilder();
        builder.onClickListener = (dialog, which) -> answers.add(which);
        DialogHolder holder = new DialogHolder();
        holder.dialog = shown();
        new DialogItemClickListener(builder, holder).onItemClick(null, null, 2, 2);
        assertFalse(holder.dialog.isShowing());
        builder.autoDismiss = true;
        holder.dialog = shown();
        new DialogItemClickListener(builder, holder).onItemClick(null, null, 3, 3);
        assertTrue(holder.dialog.isShowing());
        assertEquals(Arrays.asList(2, 3), answers);
    }

    /**
     * Variant 0 shows a non-cancelable dialog and posts message 1 as its timeout. A second show
     * while the dialog is up reuses it and posts nothing. Variant 1 dismisses the dialog and
     * removes a pending timeout, and running it again on a hidden dialog must not throw.
     */
    @Test
    public void loadingDialogShowsOnceWithATimeoutAndDismissesWithoutIt() {
        ProgressDialogHelper helper = new ProgressDialogHelper(activity);
        new DialogRunnable(helper, 0).run();
        Dialog dialog = helper.dialog;
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(helper.handler.hasMessages(1));
        helper.handler.removeMessages(1);
        new DialogRunnable(helper, 0).run();
        assertSame(dialog, helper.dialog);
        assertFalse(helper.handler.hasMessages(1));
        helper.handler.sendEmptyMessageDelayed(1, 10000L);
        new DialogRunnable(helper, 1).run();
        assertFalse(dialog.isShowing());
        assertFalse(helper.handler.hasMessages(1));
        new DialogRunnable(helper, 1).run();
    }
}
