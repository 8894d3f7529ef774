/*
 * Robolectric tests of ScanResultHandler and SavedStateProvider. The handler's int mode picks the
 * result shape: mode 0 takes a scanned string and mode 1 takes a ScanOutcome carrying a result
 * code. Either mode sets the scanner activity's result and finishes it, but not once the activity
 * is paused. SavedStateProvider must give an empty bundle for an activity and must add a Restarter
 * entry to a StateRegistry.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.outsystems.plugins.barcode.view.OSBARCScannerActivity;

import java.util.Arrays;
import java.util.LinkedHashSet;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScannerAndSavedStateTest {

    @Test
    public void scanResultsReachTheActivityOnlyWhileItTakesResults() {
        OSBARCScannerActivity scanner = Robolectric.buildActivity(OSBARCScannerActivity.class).setup().get();
        assertSame(Unit.INSTANCE, new ScanResultHandler(scanner, 0).invoke("4006381333931"));
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The text travels as the "scanResult" extra with RESULT_OK.
        assertEquals("4006381333931", shadowOf(scanner).getResultIntent().getStringExtra("scanResult"));
        assertTrue(scanner.isFinishing());

        OSBARCScannerActivity outcome = Robolectric.buildActivity(OSBARCScannerActivity.class).setup().get();
        new ScanResultHandler(outcome, 1).invoke(new ScanOutcome(7));
        // The ScanOutcome's 7 becomes the result code.
        assertEquals(7, shadowOf(outcome).getResultCode());
        assertTrue(outcome.isFinishing());

        OSBARCScannerActivity paused = Robolectric.buildActivity(OSBARCScannerActivity.class).setup().pause().get();
        new ScanResultHandler(paused, 0).invoke("123");
        new ScanResultHandler(paused, 1).invoke(new ScanOutcome(7));
        assertFalse(paused.isFinishing());
    }

    @Test
    public void activityStateIsEmptyAndTheRestarterSavesClassesInOrderOnce() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertTrue(new SavedStateProvider(activity).saveState().isEmpty());

        StateRegistry registry = new StateRegistry();
        SavedStateProvider restarter = new SavedStateProvider(registry);
        ((LinkedHashSet) restarter.target).addAll(Arrays.asList("b.Second", "a.First", "b.Second"));
        // The provider's bundle shows up in the registry's saved state under this key.
        Bundle saved = registry.saveState().getBundle("androidx.savedstate.Restarter");
        assertEquals(Arrays.asList("b.Second", "a.First"), saved.getStringArrayList("classes_to_restore"));
    }
}
