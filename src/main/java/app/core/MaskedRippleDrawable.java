/*
 * A ripple with a black color state list, whose mask is a white ColorDrawable only when hasMask is
 * set. isProjected simply returns the projected field.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

public final class MaskedRippleDrawable extends RippleDrawable {

	public final boolean hasMask;
	public boolean projected;
	public MaskedRippleDrawable(boolean hasMask) {
		super(ColorStateList.valueOf(Color.BLACK),
				null, hasMask ? new ColorDrawable(Color.WHITE) : null);
		this.hasMask = hasMask;
	}

	// Without a mask the ripple reports itself as projected only while its dirty bounds are computed
	@Override
	public final Rect getDirtyBounds() {
		if (!this.hasMask) {
			this.projected = true;
		}
		Rect result = super.getDirtyBounds();
		// Cleared after the super call in every case, so the flag is true only while
		// super.getDirtyBounds runs.
		this.projected = false;
		return result;
	}

	@Override
	public final boolean isProjected() {
		return this.projected;
	}

	public RippleState stateListener;
	public Integer overrideColor;
}
