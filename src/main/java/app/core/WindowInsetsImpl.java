package app.core;

import android.view.WindowInsets;

public abstract class WindowInsetsImpl extends InsetsImplBase {
  public InsetValues insetsCache = null;

  public WindowInsetsImpl(InsetsWrapper wrapper, WindowInsets windowInsets) {
    super(wrapper, windowInsets);
  }

  @Override
  public InsetsWrapper withConsumedStable() {
    // Consumed insets come back in a new wrapper built with a null first argument.
    return InsetsWrapper.wrap(null, this.insets.consumeStableInsets());
  }

  @Override
  public InsetsWrapper withConsumedSystem() {
    return InsetsWrapper.wrap(null, this.insets.consumeSystemWindowInsets());
  }

  @Override
  public boolean isConsumed() {
    return this.insets.isConsumed();
  }

  @Override
  public final InsetValues getStableInsets() {
    // Computed on the first call and reused afterwards; nothing here clears the cache.
    if (insetsCache == null) {
      this.insetsCache =
          InsetValues.of(
              this.insets.getStableInsetLeft(),
              this.insets.getStableInsetTop(),
              this.insets.getStableInsetRight(),
              this.insets.getStableInsetBottom());
    }
    return insetsCache;
  }
}
