/*
 * A lock and an LruCache holding at most 16 font results.
 */
package app.core;

import android.util.LruCache;

public final class TypefaceCache {
    public final Object lock = new Object();
    public final Object cache = new LruCache<FontRequest, FontResult>(16);
}
