/*
 * Robolectric tests that drive small view, drawable, menu and window-insets helpers of app.core
 * against real framework objects and shadows, and check the state each helper leaves behind. Most
 * tests build their views on the shared application context and build an activity only where a
 * window is needed. The frame helper makes a fresh view with an insets-animation callback and runs
 * one animator update through InsetsAnimationListener. It returns the last insets that callback
 * received. The text-field test flips the static FilterAvailability.configured flag and resets it
 * to false in a finally block, so tests that run after it see the flag off again.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.hardware.biometrics.BiometricManager;
import android.os.CancellationSignal;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewsAndInsetsTest {
    /**
     * Application context from Robolectric, used for every view these tests create.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void animationFramesInvalidateTheOwnerViewsParent() {
        FrameLayout parent = new FrameLayout(context);
        View child = new View(context);
        parent.addView(child);
        // Adding the child may already have marked the parent invalidated, so the flag is cleared
        // first; otherwise the assertion could pass without the update doing anything.
        shadowOf(parent).clearWasInvalidated();
        ValueHolder holder = new ValueHolder();
        holder.value = new ViewOwner(child);
        // A single update from a fresh 0-to-1 animator, with the holder's value set to an owner of
        // the child, must be enough to invalidate the parent.
        new AnimationInvalidator(holder, child).onAnimationUpdate(ValueAnimator.ofFloat(0, 1));
        assertTrue(shadowOf(parent).wasInvalidated());
    }

    @Test
    public void rippleHasAMaskOnlyWhenAskedAndIsNotLeftProjected() {
        // Passing true gives a ColorDrawable on the mask layer; passing false gives no layer with
        // the mask id.
        assertTrue(new MaskedRippleDrawable(true).findDrawableByLayerId(android.R.id.mask) instanceof ColorDrawable);
        MaskedRippleDrawable unmasked = new MaskedRippleDrawable(false);
        assertNull(unmasked.findDrawableByLayerId(android.R.id.mask));
        // The dirty bounds are read first, and the unmasked ripple must still report that it is
        // not projected afterwards.
        unmasked.getDirtyBounds();
        assertFalse(unmasked.isProjected());
    }

    @Test
    public void textFieldFiltersCapsAndEnabledFollowFilterSupport() {
        TextView view = new TextView(context);
        TextFieldHelper helper = new TextFieldHelper(view);
        InputFilter[] given = {new InputFilter.LengthFilter(3)};
        // The helper's own filter, kept so later checks can tell which filter the helper adds once
        // filters are configured.
        InputFilter own = helper.helper.filter;
        try {
            // While FilterAvailability.configured is false, getFilters hands back the very array
            // it was given, and setAllCaps and setEnabled leave caps off and the helper disabled.
            assertSame(given, helper.getFilters(given));
            helper.setAllCaps(true);
            helper.setEnabled(false);
            assertFalse(view.isAllCaps() || helper.helper.enabled);
            // Turns filter support on for the rest of the try block; the finally block turns it
            // off again.
            FilterAvailability.configured = true;
            // The helper is still disabled here, so the filters come back with the same contents.
            assertEquals(Arrays.asList(given), Arrays.asList(helper.getFilters(given)));
            helper.setEnabled(true);
            // After enabling, the view's filters are exactly the helper's own filter.
            assertEquals(Arrays.asList(own), Arrays.asList(view.getFilters()));
            InputFilter[] added = helper.getFilters(given);
            // Feeding the already-extended array back in still gives just the length filter and
            // the own filter, so the own filter is never added twice.
            assertEquals(Arrays.asList(given[0], own), Arrays.asList(helper.getFilters(added)));
            helper.setAllCaps(true);
            // With filter support on, setAllCaps does reach the view.
            assertTrue(view.isAllCaps());
        } finally {
            FilterAvailability.configured = false;
        }
    }

    @Test
    public void listAndWindowHelpersSetThePlatformState() {
        ListView list = new ListView(context);
        // Both the setter and the getter go through the helper, so this checks the round trip on a
        // real ListView.
        AbsListViewHelper.setSelectedChildViewEnabled(list, true);
        assertTrue(AbsListViewHelper.isSelectedChildViewEnabled(list));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new CutoutModeShortEdges().applyCutoutMode(activity.getWindow());
        assertEquals(3, activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }

    @Test
    public void platformCallsOfReadersSignalsAndBiometrics() {
        // Width and maximum image count come straight from the arguments: 64 by 48, two images.
        ImageReaderHandle handle = ImageReaders.createImageReader(64, 48, ImageFormat.YUV_420_888, 2);
        assertEquals(64, handle.reader.getWidth());
        assertEquals(2, handle.reader.getMaxImages());

        CancellationSignal signal = CancellationUtils.createSignal();
        // Cancelling through the helper must show on the platform signal itself.
        CancellationUtils.cancelSignal(signal);
        assertTrue(signal.isCanceled());

        BiometricManager biometrics = context.getSystemService(BiometricManager.class);
        int strong = BiometricManager.Authenticators.BIOMETRIC_STRONG;
        // The shadow decides what the manager answers, so the helper's result is checked under
        // both settings for strong biometrics.
        ShadowBiometricManager shadow = Shadow.extract(biometrics);
        shadow.setCanAuthenticate(false);
        // With authentication off, only "not success" is required; the exact failure code is not
        // pinned.
        assertNotEquals(BiometricManager.BIOMETRIC_SUCCESS, BiometricUtils.canAuthenticate(biometrics, strong));
        shadow.setCanAuthenticate(true);
        assertEquals(BiometricManager.BIOMETRIC_SUCCESS, BiometricUtils.canAuthenticate(biometrics, strong));
    }

    @Test
    public void actionViewItemComesFromTheInvokersSourceAndShowsByPolicy() {
        ActionMenuItemView view = new ActionMenuItemView(context);
        MenuItemWrapper wrapper = new MenuItemWrapper(view);
        // A fresh view has no invoker and no item data, so the wrapper yields no item and reports
        // none visible.
        assertNull(wrapper.getItem());
        assertFalse(wrapper.hasVisibleItem());

        MenuItemSource source = new MenuItemSource();
        // The invoker wraps a SubMenuHelper whose first source is the one the wrapper is expected
        // to read its item from.
        view.itemInvoker = new ItemInvokerImpl(new SubMenuHelper(source, new MenuItemSource()));
        view.itemData = new MenuItemImpl();
        MenuItemImpl item = (MenuItemImpl) wrapper.getItem();
        // The item comes from the invoker's first source, not from the view's own itemData.
        assertSame(source.item, item);
        // The policy is asked about the view's itemData, and visibility also depends on the item's
        // own visible flag, which starts false.
        view.itemPolicy = asked -> asked == view.itemData;
        assertFalse(wrapper.hasVisibleItem());
        item.visible = true;
        assertTrue(wrapper.hasVisibleItem());
        assertTrue(wrapper.openSubMenu());
        // A policy that refuses hides the item even though the item itself is visible.
        view.itemPolicy = asked -> false;
        assertFalse(wrapper.hasVisibleItem());
    }

    @Test
    public void ownerOpensItsSubmenuOnceAndDismissesItWhenAskedForVisibility() {
        SubMenuHelper helper = new SubMenuHelper(new MenuItemSource(), new MenuItemSource());
        MenuItemOwner owner = new MenuItemOwner(context, helper);
        MenuItemWrapper wrapper = new MenuItemWrapper(owner, owner);
        // The first open succeeds and shows the item; a second open while it is showing returns
        // false.
        assertTrue(wrapper.openSubMenu());
        assertTrue(wrapper.getItem().isVisible());
        assertFalse(wrapper.openSubMenu());
        // Asking for visibility reports true but also dismisses the submenu, so afterwards the
        // helper's submenu is null and the item is hidden.
        assertTrue(wrapper.hasVisibleItem());
        assertNull(helper.submenu);
        assertFalse(wrapper.getItem().isVisible());
    }

    /**
     * Type masks for the animated status bars and for navigation bars, which must pass through the
     * frame unchanged.
     */
    private static final int STATUS = WindowInsets.Type.statusBars();
    private static final int NAVIGATION = WindowInsets.Type.navigationBars();

    /**
     * Every insets object the callback's onProgress received, in order; frame returns the last
     * one.
     */
    private final List<WindowInsets> dispatched = new ArrayList<>();

    /**
     * Runs one frame in which the status-bar top moves from startTop toward endTop and the
     * navigation bottom differs between start (50) and end (10), then returns what was dispatched
     * to the view.
     */
    private WindowInsets frame(int startTop, int endTop, float fraction) {
        View view = new View(context);
        // DISPATCH_MODE_STOP keeps the dispatch at this view; the callback records the insets and
        // returns them unchanged.
        view.setWindowInsetsAnimationCallback(new WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP) {
            @Override
            public WindowInsets onProgress(WindowInsets insets, List<WindowInsetsAnimation> running) {
                dispatched.add(insets);
                return insets;
            }
        });
        WindowInsetsState start = new WindowInsetsState(new WindowInsets.Builder()
                .setInsets(STATUS, Insets.of(0, startTop, 0, 0)).setInsets(NAVIGATION, Insets.of(0, 0, 0, 50)).build());
        WindowInsetsState end = new WindowInsetsState(new WindowInsets.Builder()
                .setInsets(STATUS, Insets.of(0, endTop, 0, 0)).setInsets(NAVIGATION, Insets.of(0, 0, 0, 10)).build());
        // The animation covers status bars only, with no interpolator and a 200 ms duration.
        InsetsAnimation animation = new InsetsAnimation(new WindowInsetsAnimation(STATUS, null, 200));
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        // A null interpolator makes the animator linear, so the listener sees the fraction exactly
        // as it was set.
        animator.setInterpolator(null);
        animator.setCurrentFraction(fraction);
        new InsetsAnimationListener(animation, start, end, STATUS, view).onAnimationUpdate(animator);
        // The listener must copy the animator's fraction onto the wrapped animation.
        assertEquals(fraction, animation.impl.getFraction(), 0);
        return dispatched.get(dispatched.size() - 1);
    }

    @Test
    public void eachFrameMixesTheMaskedTypesAndDispatchesThem() {
        WindowInsets insets = frame(100, 0, 0.25f);
        assertEquals(Insets.of(0, 25, 0, 0), insets.getInsets(STATUS));
        // Navigation bars are outside the animated mask, so they keep the start frame's 50 rather
        // than moving toward 10.
        assertEquals(Insets.of(0, 0, 0, 50), insets.getInsets(NAVIGATION));
        assertEquals(Insets.of(0, 50, 0, 0), frame(100, 0, 0.5f).getInsets(STATUS));
    }

    @Test
    public void windowInsetsConsumeIntoNewWrappersAndCacheTheStableInsets() {
        Insets bars = Insets.of(0, 24, 0, 48);
        // The same insets are given as current and as ignoring visibility, so the stable insets
        // should equal the bars.
        WindowInsets platform = new WindowInsets.Builder().setInsets(WindowInsets.Type.systemBars(), bars)
                .setInsetsIgnoringVisibility(WindowInsets.Type.systemBars(), bars).build();
        // wrap is given no earlier state and the platform insets; its data must be the
        // platform-backed implementation.
        WindowInsetsState state = WindowInsetsState.wrap(null, platform);
        InsetsData data = state.data;
        assertTrue(data instanceof WindowInsetsImpl);
        assertEquals(bars, data.getStableInsets());
        // The second call returns the same instance, so the stable insets are computed once and
        // cached.
        assertSame(data.getStableInsets(), data.getStableInsets());
        assertFalse(data.isConsumed());

        // Each consume returns a new state rather than changing the one it came from, and
        // consuming the system insets zeroes the system window insets.
        WindowInsetsState system = data.withConsumedSystem();
        assertNotSame(state, system);
        assertEquals(Insets.NONE, system.data.insets.getSystemWindowInsets());
        WindowInsetsState stable = system.data.withConsumedStable();
        assertNotSame(system, stable);
        // The wrapper's consumed flag matches what the underlying platform insets report.
        assertEquals(stable.data.insets.isConsumed(), stable.data.isConsumed());
    }
}
