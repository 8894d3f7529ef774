package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.drawable.ColorDrawable;
import android.hardware.biometrics.BiometricManager;
import android.os.CancellationSignal;
import android.text.InputFilter;
import android.view.View;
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

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void animationFramesInvalidateTheOwnerViewsParent() {
        FrameLayout parent = new FrameLayout(context);
        View child = new View(context);
        parent.addView(child);
        shadowOf(parent).clearWasInvalidated();
        ValueHolder holder = new ValueHolder();
        holder.value = new ViewOwner(child);
        new AnimationInvalidator(holder, child).onAnimationUpdate(ValueAnimator.ofFloat(0, 1));
        assertTrue(shadowOf(parent).wasInvalidated());
    }

    @Test
    public void rippleHasAMaskOnlyWhenAskedAndIsNotLeftProjected() {
        assertTrue(new MaskedRippleDrawable(true).findDrawableByLayerId(android.R.id.mask) instanceof ColorDrawable);
        MaskedRippleDrawable unmasked = new MaskedRippleDrawable(false);
        assertNull(unmasked.findDrawableByLayerId(android.R.id.mask));
        unmasked.getDirtyBounds();
        assertFalse(unmasked.isProjected());
    }

    @Test
    public void textFieldFiltersCapsAndEnabledFollowFilterSupport() {
        TextView view = new TextView(context);
        TextFieldHelper helper = new TextFieldHelper(view);
        InputFilter[] given = {new InputFilter.LengthFilter(3)};
        try {
            FilterAvailability.configured = false;
            assertSame(given, helper.getFilters(given));
            helper.setAllCaps(true);
            assertFalse(view.isAllCaps());
            helper.setEnabled(false);
            assertFalse(helper.helper.enabled);
            assertEquals(0, view.getFilters().length);

            FilterAvailability.configured = true;
            assertEquals(1, helper.getFilters(given).length);
            helper.setEnabled(true);
            assertEquals(Arrays.asList(helper.helper.filter), Arrays.asList(view.getFilters()));
            InputFilter[] added = helper.getFilters(given);
            assertEquals(Arrays.asList(given[0], helper.helper.filter), Arrays.asList(added));
            assertEquals(2, helper.getFilters(added).length);
            helper.setAllCaps(true);
            assertTrue(view.isAllCaps());
            helper.setEnabled(false);
            assertEquals(0, view.getFilters().length);
        } finally {
            FilterAvailability.configured = false;
        }
    }

    @Test
    public void listAndWindowHelpersSetThePlatformState() {
        ListView list = new ListView(context);
        AbsListViewHelper.setSelectedChildViewEnabled(list, true);
        assertTrue(AbsListViewHelper.isSelectedChildViewEnabled(list));
        AbsListViewHelper.setSelectedChildViewEnabled(list, false);
        assertFalse(AbsListViewHelper.isSelectedChildViewEnabled(list));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new CutoutModeShortEdges().applyCutoutMode(activity.getWindow());
        assertEquals(3, activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }

    @Test
    public void platformCallsOfReadersSignalsAndBiometrics() {
        ImageReaderHandle handle = ImageReaders.createImageReader(64, 48, ImageFormat.YUV_420_888, 2);
        assertEquals(64, handle.reader.getWidth());
        assertEquals(2, handle.reader.getMaxImages());

        CancellationSignal signal = CancellationUtils.createSignal();
        CancellationUtils.cancelSignal(signal);
        assertTrue(signal.isCanceled());

        BiometricManager biometrics = context.getSystemService(BiometricManager.class);
        int strong = BiometricManager.Authenticators.BIOMETRIC_STRONG;
        ShadowBiometricManager shadow = Shadow.extract(biometrics);
        shadow.setCanAuthenticate(false);
        assertNotEquals(BiometricManager.BIOMETRIC_SUCCESS, BiometricUtils.canAuthenticate(biometrics, strong));
        shadow.setCanAuthenticate(true);
        assertEquals(BiometricManager.BIOMETRIC_SUCCESS, BiometricUtils.canAuthenticate(biometrics, strong));
    }

    @Test
    public void actionViewItemComesFromTheInvokersSourceAndShowsByPolicy() {
        ActionMenuItemView view = new ActionMenuItemView(context);
        MenuItemWrapper wrapper = new MenuItemWrapper(view);
        assertNull(wrapper.getItem());
        assertFalse(wrapper.hasVisibleItem());

        MenuItemSource source = new MenuItemSource();
        view.V = new ItemInvokerImpl(new SubMenuHelper(source, new MenuItemSource()));
        view.Q = new MenuItemImpl();
        MenuItemImpl item = (MenuItemImpl) wrapper.getItem();
        assertSame(source.item, item);
        view.T = asked -> asked == view.Q;
        assertFalse(wrapper.hasVisibleItem());
        item.visible = true;
        assertTrue(wrapper.hasVisibleItem());
        assertTrue(wrapper.openSubMenu());
        view.T = asked -> false;
        assertFalse(wrapper.hasVisibleItem());
    }

    @Test
    public void ownerOpensItsSubmenuOnceAndDismissesItWhenAskedForVisibility() {
        SubMenuHelper helper = new SubMenuHelper(new MenuItemSource(), new MenuItemSource());
        MenuItemOwner owner = new MenuItemOwner(context, helper);
        MenuItemWrapper wrapper = new MenuItemWrapper(owner, owner);
        assertTrue(wrapper.openSubMenu());
        assertTrue(wrapper.getItem().isVisible());
        assertFalse(wrapper.openSubMenu());
        assertTrue(wrapper.hasVisibleItem());
        assertNull(helper.submenu);
        assertFalse(wrapper.getItem().isVisible());
    }
}
