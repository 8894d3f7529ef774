/*
 * Wraps a platform WindowInsets. The consume methods return new states with a null wrapper,
 * isConsumed is passed through, and stable insets are built into an Insets value once and cached.
 */
package app.core;

import android.graphics.Insets;
import android.view.WindowInsets;

public abstract class WindowInsetsImpl extends InsetsData {
  public Insets insetsCache = null;

  public WindowInsetsImpl(WindowInsetsState wrapper, WindowInsets windowInsets) {
    super(wrapper, windowInsets);
  }

  @Override
  public WindowInsetsState withConsumedStable() {
    return WindowInsetsState.wrap(null, this.insets.consumeStableInsets());
  }

  @Override
  public WindowInsetsState withConsumedSystem() {
    return WindowInsetsState.wrap(null, this.insets.consumeSystemWindowInsets());
  }

  @Override
  public boolean isConsumed() {
    return this.insets.isConsumed();
  }

  @Override
  public final Insets getStableInsets() {
    // Built on the first call and returned unchanged by every later call on this object.
    if (insetsCache == null) {
      this.insetsCache =
          Insets.of(
              this.insets.getStableInsetLeft(),
              this.insets.getStableInsetTop(),
              this.insets.getStableInsetRight(),
              this.insets.getStableInsetBottom());
    }
    return insetsCache;
  }
}
