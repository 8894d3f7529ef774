/*
 * Callbacks for a nested-scrolling participant: starting, accepting, pre-scroll with a consumed
 * array, scroll with consumed and unconsumed deltas, and stop, each with a type.
 */
package app.core;

import android.view.View;

public interface NestedScrollCallbacks {

	boolean onStartNestedScroll(View child, View target, int axes, int type);

	void onNestedScrollAccepted(View child, View target, int axes, int type);

	void onStopNestedScroll(View target, int type);

	void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

	void onNestedPreScroll(int[] consumed, int dx, int dy, int type);
}
