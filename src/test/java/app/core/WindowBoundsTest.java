/*
 * Robolectric tests for WindowBounds, whose members cover several separate jobs. They measure an
 * activity's window and scale packed float pairs. They match package signatures against known
 * specs, merge map builders, start a browser job on a coroutine scope and produce a name from the
 * int the instance was built with. The signed helper builds the PackageInfo values that the
 * signature tests feed in.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Point;
import android.graphics.Rect;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WindowBoundsTest {

    /**
     * Builds a PackageInfo with the given name and application flags and one Signature per spec,
     * in order; with no specs the array is empty rather than null.
     */
    private static PackageInfo signed(String name, int flags, SignatureSpec... specs) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.flags = flags;
        info.signatures = new Signature[specs.length];
        for (int i = 0; i < specs.length; i++) {
            info.signatures[i] = new Signature(specs[i].bytes);
        }
        return info;
    }

    @Test
    public void measuresTheWindowAndScales() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An instance built with 0 measures the activity's window, and the bounds must equal the
        // window manager's current metrics.
        Rect window = new WindowBounds(0).measureWindow(activity).bounds;
        assertEquals(activity.getWindowManager().getCurrentWindowMetrics().getBounds(), window);
        assertTrue(window.width() > 0 && window.height() > 0);
        Rect safe = WindowBounds.getSafeBounds(activity);
        Point real = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(real);
        // getSafeBounds is only checked to be non-empty and to fit inside the real display size,
        // not for exact edges.
        assertTrue(safe.width() > 0 && safe.right <= real.x && safe.bottom <= real.y);

        // Both cases match a single factor equal to the smaller of the width and height ratios:
        // min(2, 1) = 1 and min(0.5, 0.75) = 0.5.
        long scale = WindowBounds.KIND_ONE.computeScale(PackedFloatsKt.pack(100f, 100f), PackedFloatsKt.pack(200f, 100f));
        assertEquals(PackedFloatsKt.pack(1f, 1f), scale);
        assertEquals(PackedFloatsKt.pack(0.5f, 0.5f),
                WindowBounds.KIND_ONE.computeScale(PackedFloatsKt.pack(200f, 400f), PackedFloatsKt.pack(100f, 300f)));
    }

    @Test
    public void matchesKnownSignaturesByTheRules() {
        SignatureSpec first = DefaultItems.items[0];
        SignatureSpec second = DefaultItems.items[1];
        // A match needs exactly one signature equal to one of the given specs; a second signature
        // or no signature yields null.
        assertSame(second, WindowBounds.findMatchingSignature(signed("p", 0, second), first, second));
        assertNull(WindowBounds.findMatchingSignature(signed("p", 0, second), first));
        assertNull(WindowBounds.findMatchingSignature(signed("p", 0, first, second), first, second));
        assertNull(WindowBounds.findMatchingSignature(signed("p", 0), first, second));

        // isTrustedPackage rejects null, unsigned and unknown-signature packages and accepts an
        // ordinary package signed with the second spec. Each of the two platform package names has
        // its own rule: one is accepted with the first spec but not the second, the other with the
        // second spec when flagged as an updated system app.
        assertFalse(WindowBounds.isTrustedPackage(null));
        assertTrue(WindowBounds.isTrustedPackage(signed("com.example", 0, second)));
        assertFalse(WindowBounds.isTrustedPackage(signed("com.example", 0, new SignatureSpec(new byte[] {9}))));
        assertFalse(WindowBounds.isTrustedPackage(signed("com.android.vending", 0, second)));
        assertTrue(WindowBounds.isTrustedPackage(signed("com.android.vending", 0, first)));
        assertTrue(WindowBounds.isTrustedPackage(signed("com.google.android.gms", ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, second)));
        PackageInfo unsigned = signed("com.example", 0, second);
        // Clearing signatures after building checks the null-array case, separate from the empty
        // array a call with no specs gives.
        unsigned.signatures = null;
        assertFalse(WindowBounds.isTrustedPackage(unsigned));
    }

    @Test
    public void mergesBuildersStartsBrowsersAndNamesKind14() {
        MapBuilder<String, Integer> builder = new MapBuilder<>();
        builder.put("a", 1);
        // Merging an empty builder returns the target itself.
        assertSame(builder, WindowBounds.mergeInto(builder, new MapBuilder<String, Integer>()));
        MapBuilder<String, Integer> other = new MapBuilder<>();
        other.put("b", 2);
        // Once the target is marked immutable, merging yields a new builder with both entries and
        // leaves the original with only its own entry.
        builder.isMutable = false;
        MapBuilder<String, Integer> merged = WindowBounds.mergeInto(builder, other);
        assertNotSame(builder, merged);
        assertEquals(2, merged.size());
        assertEquals(Collections.singletonMap("a", 1), builder);

        List<String> opened = new ArrayList<>();
        // With the unconfined dispatcher the job runs at once on this thread, so the callback has
        // fired and the job is complete by the time startBrowser returns.
        Job job = WindowBounds.startBrowser("tab-1", CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), id -> {
            opened.add(id);
            return Unit.INSTANCE;
        });
        assertEquals(Collections.singletonList("tab-1"), opened);
        assertTrue(job.isCompleted());

        // An instance built with 14 gives exactly this text, and one built with 13 does not.
        assertEquals("SharingStarted.Eagerly", new WindowBounds(14).toString());
        assertNotEquals("SharingStarted.Eagerly", new WindowBounds(13).toString());
    }
}
