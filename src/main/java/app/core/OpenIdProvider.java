/*
 * Source that returns the open id string for a given context.
 */
package app.core;

import android.content.Context;

public interface OpenIdProvider {

    String getOpenId(Context context);
}
