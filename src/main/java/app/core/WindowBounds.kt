/*
 * Measures an activity's window bounds and checks package signatures, next to several small
 * interface implementations whose only per-instance state, kind, affects just toString.
 * measureWindow uses the platform window metrics on newer releases and otherwise reads the hidden
 * window configuration reflectively, handing any reflection failure to getSafeBounds.
 * getSafeBounds starts from reflected or display-sized bounds, then widens the rectangle over a
 * navigation bar or display cutout found on its edges, comparing each edge against the display's
 * real size. isTrustedPackage decides which known signatures apply to a package and delegates the
 * comparison to findMatchingSignature.
 */
package app.core

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.Display
import android.view.DisplayCutout
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WindowBounds(@JvmField val kind: Int) : Clock, DefaultsHolder, Predicate, ScaleCalculator, Marker, Mapper, Provider {
    override fun computeScale(srcSize: Long, dstSize: Long): Long {
        // Taking the smaller of the two ratios makes the source fit inside the destination on both
        // axes; for ratios 0.5 (width) and 1.0 (height) the scale is 0.5.
        val scale: Float = min(dstSize.width() / srcSize.width(), dstSize.height() / srcSize.height())
        // The same factor goes into both components, so scaling is uniform and keeps the aspect
        // ratio.
        return pack(scale, scale)
    }

    /**
     * Counts from boot and keeps running during deep sleep, so differences stay valid across sleep
     * and wall-clock changes.
     */
    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    /**
     * A null passes through as null; any non-null value that is not a ByteArray fails the cast.
     */
    override fun apply(value: Any?): Any? = value as ByteArray?

    override fun isNullOrString(value: Any?): Boolean = value is String || value == null

    /**
     * Resolves the Service on every call and wraps it in a new ServiceHolder.
     */
    override fun provide(resolver: Resolver): Any? = ServiceHolder(resolver.resolve(Service::class.java))

    /**
     * Kind 14 yields a fixed label; every other kind falls back to the default Object text.
     */
    override fun toString(): String = when (kind) {
        14 -> "SharingStarted.Eagerly"
        else -> super.toString()
    }

    fun measureWindow(activity: Activity): MeasuredWindow {
        val bounds: Rect
        // On API 30 and newer the window metrics already give the full window bounds, so no
        // reflection is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = activity.windowManager.currentWindowMetrics.bounds
        } else {
            val configuration: Configuration = activity.resources.configuration
            // Reads the hidden window configuration bounds via reflection
            bounds = try {
                val windowConfigurationField: Field = Configuration::class.java.getDeclaredField("windowConfiguration")
                windowConfigurationField.isAccessible = true
                val windowConfiguration: Any = windowConfigurationField.get(configuration)
                val windowRect: Rect = windowConfiguration.javaClass.getDeclaredMethod("getBounds").invoke(windowConfiguration) as Rect
                // Returns a copy so the caller never holds the configuration's own Rect.
                Rect(windowRect)
            } catch (e: NoSuchFieldException) {
                // Each of these four reflection failures is logged and answered by getSafeBounds;
                // other exception types propagate.
                Log.w("wh0", e as Throwable)
                getSafeBounds(activity)
            } catch (e: NoSuchMethodException) {
                Log.w("wh0", e as Throwable)
                getSafeBounds(activity)
            } catch (e: IllegalAccessException) {
                Log.w("wh0", e as Throwable)
                getSafeBounds(activity)
            } catch (e: InvocationTargetException) {
                Log.w("wh0", e as Throwable)
                getSafeBounds(activity)
            }
        }
        return MeasuredWindow(bounds)
    }

    companion object {
        @JvmField
        var current: WindowBounds? = null
        /**
         * Shared instances for kinds one to five, built once when the companion initialises.
         */
        @JvmField
        val KIND_ONE: WindowBounds = WindowBounds(1)
        @JvmField
        val KIND_TWO: WindowBounds = WindowBounds(2)
        @JvmField
        val KIND_THREE: WindowBounds = WindowBounds(3)
        @JvmField
        val KIND_FOUR: WindowBounds = WindowBounds(4)
        @JvmField
        val KIND_FIVE: WindowBounds = WindowBounds(5)

        @JvmStatic
        fun getSafeBounds(activity: Activity): Rect {
            // Filled in place by the reflective read or the display fallback, then adjusted edge
            // by edge below.
            val rect: Rect = Rect()

            val configuration: Configuration = activity.resources.configuration
            var resRect: Rect?

            try {
                val windowConfigurationField: Field = Configuration::class.java.getDeclaredField("windowConfiguration")
                windowConfigurationField.isAccessible = true
                val windowConfiguration: Any = windowConfigurationField.get(configuration)
                val boundsGetter: Method
                // In multi-window mode the full window bounds are read; otherwise getAppBounds is
                // used.
                if (activity.isInMultiWindowMode) {
                    boundsGetter = windowConfiguration.javaClass.getDeclaredMethod("getBounds")
                    resRect = boundsGetter.invoke(windowConfiguration) as Rect
                    rect.set(resRect)
                } else {
                    boundsGetter = windowConfiguration.javaClass.getDeclaredMethod("getAppBounds")
                    resRect = boundsGetter.invoke(windowConfiguration) as Rect
                    rect.set(resRect)
                }
            } catch (e: NoSuchFieldException) {
                Log.w("wh0", e as Throwable)
                // Fallback sets rect to the display size anchored at the origin.
                activity.windowManager.defaultDisplay.getRectSize(rect)
            } catch (e: NoSuchMethodException) {
                Log.w("wh0", e as Throwable)
                activity.windowManager.defaultDisplay.getRectSize(rect)
            } catch (e: IllegalAccessException) {
                Log.w("wh0", e as Throwable)
                activity.windowManager.defaultDisplay.getRectSize(rect)
            } catch (e: InvocationTargetException) {
                Log.w("wh0", e as Throwable)
                activity.windowManager.defaultDisplay.getRectSize(rect)
            }
            val defaultDisplay: Display = activity.windowManager.defaultDisplay
            val point: Point = Point()
            // The real size covers the whole display without subtracting system decorations, so it
            // is the reference for edge comparisons.
            defaultDisplay.getRealSize(point)
            if (!activity.isInMultiWindowMode) {
                // Extends the bounds over the navigation bar when it sits on an edge of the display
                val resources: Resources = activity.resources
                val resourceIdNav: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                val navBarHeight: Int = if (resourceIdNav > 0) resources.getDimensionPixelSize(resourceIdNav) else 0
                // A bar counts as adjacent only when it exactly fills the gap; with a real height
                // of 2400, bottom 2274 and bar height 126, bottom grows to 2400. Only the first
                // matching edge is adjusted.
                if (rect.bottom + navBarHeight == point.y) {
                    rect.bottom += navBarHeight
                } else if (rect.right + navBarHeight == point.x) {
                    rect.right += navBarHeight
                } else if (rect.left == navBarHeight) {
                    rect.left = 0
                }
            }
            // Bounds that already cover the real display, or any multi-window bounds, need no
            // cutout handling.
            if (rect.width() >= point.x && rect.height() >= point.y || activity.isInMultiWindowMode) {
                return rect
            }
            var displayCutout: DisplayCutout? = null
            try {
                // Reads the display's cutout through the hidden DisplayInfo; any listed failure
                // leaves displayCutout null and skips the cutout step.
                val freeformConstructor: Constructor<*> = Class.forName("android.view.DisplayInfo").getConstructor()
                freeformConstructor.isAccessible = true
                val displayInfo: Any = freeformConstructor.newInstance()
                val getDisplayInfoMethod: Method = defaultDisplay.javaClass.getDeclaredMethod("getDisplayInfo", displayInfo.javaClass)
                getDisplayInfoMethod.isAccessible = true
                getDisplayInfoMethod.invoke(defaultDisplay, displayInfo)
                val displayCutoutField: Field = displayInfo.javaClass.getDeclaredField("displayCutout")
                displayCutoutField.isAccessible = true
                val cutoutValue: Any? = displayCutoutField.get(displayInfo)
                if (cutoutValue is DisplayCutout) {
                    displayCutout = cutoutValue
                }
            } catch (e: ClassNotFoundException) {
                Log.w("wh0", e as Throwable)
            } catch (e: NoSuchMethodException) {
                Log.w("wh0", e as Throwable)
            } catch (e: NoSuchFieldException) {
                Log.w("wh0", e as Throwable)
            } catch (e: IllegalAccessException) {
                Log.w("wh0", e as Throwable)
            } catch (e: InvocationTargetException) {
                Log.w("wh0", e as Throwable)
            } catch (e: InstantiationException) {
                Log.w("wh0", e as Throwable)
            }
            if (displayCutout != null) {
                // An edge is widened only when its gap to the display edge equals the safe inset;
                // with left 80 and a left inset of 80, left becomes 0.
                if (rect.left == displayCutout.getSafeInsetLeft()) {
                    rect.left -= displayCutout.getSafeInsetLeft()
                }
                if (point.x - rect.right == displayCutout.getSafeInsetRight()) {
                    rect.right += displayCutout.getSafeInsetRight()
                }
                // Setting top to 0 gives the same result as subtracting the inset, since top
                // equals the inset here.
                if (rect.top == displayCutout.getSafeInsetTop()) {
                    rect.top = 0
                }
                if (point.y - rect.bottom == displayCutout.getSafeInsetBottom()) {
                    rect.bottom += displayCutout.getSafeInsetBottom()
                }
            }
            return rect
        }

        @JvmStatic
        fun startBrowser(browserId: String, scope: CoroutineScope, callback: (String) -> Unit): Job =
            scope.launch {
                callback(browserId)
            }

        @JvmStatic
        fun <K, V> mergeInto(target: Any?, map: Any?): MapBuilder<K, V> {
            // Both arguments are cast unchecked; null or non-MapBuilder values fail here.
            var builder: MapBuilder<K, V> = target as MapBuilder<K, V>
            val other: MapBuilder<K, V> = map as MapBuilder<K, V>
            // An empty map returns target unchanged; otherwise an immutable builder is replaced
            // by its copy, so callers must use the returned builder.
            if (!other.isEmpty()) {
                if (!builder.isMutable) {
                    builder = builder.copy()
                }
                // Called on the copy as well, so putAll always runs on a builder marked mutable.
                builder.ensureMutable()
                if (!other.isEmpty()) {
                    builder.putAll(other)
                }
            }
            return builder
        }

        @JvmStatic
        fun findMatchingSignature(info: PackageInfo, vararg knownSignatures: SignatureSpec): SignatureSpec? {
            val signatures: Array<out Signature>? = info.signatures
            // A package with no signatures array matches nothing.
            if (!(signatures != null)) return null
            // Only a single-signer package can match; any other count returns null.
            if (signatures.size != 1) {
                Log.w("GoogleSignatureVerifier", "Package has more than one signature.")
                return null
            }
            // The first certificate's bytes are wrapped once so each known entry can be compared
            // with it.
            val toCheck: SignatureBytes = SignatureBytes(signatures[0].toByteArray())
            var i: Int = 0
            while (true) {
                if (i >= knownSignatures.size) {
                    return null
                }
                // Entries are tried in order and the first one equal to the package signature
                // wins; with known entries A and B and a package signed by B, B is returned at
                // index 1.
                if (knownSignatures[i] == toCheck) {
                    return knownSignatures[i]
                }
                i++
            }
        }

        @JvmStatic
        fun isTrustedPackage(info: PackageInfo?): Boolean {
            // A missing package info is never accepted.
            if (info == null) return false
            // Play Store and Play services packages check against all known signatures only when installed as system apps
            val flags: Boolean = if ("com.android.vending" == info.packageName || "com.google.android.gms" == info.packageName) {
                val applicationInfo: ApplicationInfo? = info.applicationInfo
                // For these two packages the flags mask 129 must share a bit with
                // applicationInfo.flags; a missing applicationInfo counts as false.
                applicationInfo != null && applicationInfo.flags and 129 != 0
            } else {
                true
            }
            // A null signatures array gives false before any matching; otherwise the package
            // passes only if some applicable known signature matches, and the single-entry branch
            // requires DefaultItems.items to be non-empty.
            return info.signatures != null && (if (flags) findMatchingSignature(info, *DefaultItems.items) else findMatchingSignature(info, DefaultItems.items[0])) != null
        }
    }
}
