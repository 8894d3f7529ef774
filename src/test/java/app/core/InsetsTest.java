package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InsetsTest {
    private static final int STATUS = WindowInsets.Type.statusBars();
    private static final int NAVIGATION = WindowInsets.Type.navigationBars();

    private final List<WindowInsets> dispatched = new ArrayList<>();

    private WindowInsets frame(int startTop, int endTop, float fraction) {
        View view = new View(RuntimeEnvironment.getApplication());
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
        InsetsAnimation animation = new InsetsAnimation(new WindowInsetsAnimation(STATUS, null, 200));
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(null);
        animator.setCurrentFraction(fraction);
        new InsetsAnimationListener(animation, start, end, STATUS, view).onAnimationUpdate(animator);
        assertEquals(fraction, animation.impl.getFraction(), 0);
        return dispatched.get(dispatched.size() - 1);
    }

    @Test
    public void eachFrameMixesTheMaskedTypesAndDispatchesThem() {
        WindowInsets insets = frame(100, 0, 0.25f);
        assertEquals(Insets.of(0, 25, 0, 0), insets.getInsets(STATUS));
        assertEquals(Insets.of(0, 0, 0, 50), insets.getInsets(NAVIGATION));
    }

    @Test
    public void mixingHoldsAtEveryFraction() {
        assertEquals(Insets.of(0, 50, 0, 0), frame(100, 0, 0.5f).getInsets(STATUS));
        assertEquals(Insets.of(0, 0, 0, 0), frame(100, 0, 0f).getInsets(STATUS));
        assertEquals(Insets.of(0, 100, 0, 0), frame(100, 0, 1f).getInsets(STATUS));
    }

    @Test
    public void windowInsetsConsumeIntoNewWrappersAndCacheTheStableInsets() {
        Insets bars = Insets.of(0, 24, 0, 48);
        WindowInsets platform = new WindowInsets.Builder().setInsets(WindowInsets.Type.systemBars(), bars)
                .setInsetsIgnoringVisibility(WindowInsets.Type.systemBars(), bars).build();
        WindowInsetsState state = WindowInsetsState.wrap(null, platform);
        InsetsData data = state.data;
        assertTrue(data instanceof WindowInsetsImpl);
        assertEquals(bars, data.getStableInsets());
        assertSame(data.getStableInsets(), data.getStableInsets());
        assertFalse(data.isConsumed());

        WindowInsetsState system = data.withConsumedSystem();
        assertNotSame(state, system);
        assertEquals(Insets.NONE, system.data.insets.getSystemWindowInsets());
        WindowInsetsState stable = system.data.withConsumedStable();
        assertNotSame(system, stable);
        assertEquals(stable.data.insets.isConsumed(), stable.data.isConsumed());
    }
}
