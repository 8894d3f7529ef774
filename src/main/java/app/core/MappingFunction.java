/*
 * Packs twenty-three one-argument functions into a single Kotlin Lambda class, and an integer
 * selector chooses among them. They include string and float wrappers, null and dark-mode checks,
 * a config flag setter, view parent lookups, view-tree owner tag lookups and a traversal visitor.
 * Static fields expose shared instances for selectors 0 to 21. A separate constructor fixes
 * selector 22 for the traversal visitor. invoke switches on the selector, casts its argument to
 * the type that case expects, and returns a computed value or Unit.
 */
package app.core;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewParent;

import com.pleasurehubv2.app.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MappingFunction extends Lambda implements Function1 {

    public static final MappingFunction stringWrapper = new MappingFunction(1, 0);
    public static final MappingFunction throwingFirst = new MappingFunction(1, 1);
    public static final MappingFunction throwingSecond = new MappingFunction(1, 2);
    public static final MappingFunction throwingThird = new MappingFunction(1, 3);
    public static final MappingFunction checkNotNullFlag = new MappingFunction(1, 4);
    public static final MappingFunction activityPassthrough = new MappingFunction(1, 5);
    public static final MappingFunction unitPassthrough = new MappingFunction(1, 6);
    public static final MappingFunction viewPassthrough = new MappingFunction(1, 7);
    public static final MappingFunction keyedLookupSetter = new MappingFunction(1, 8);
    public static final MappingFunction configurationUiModeCheck = new MappingFunction(1, 9);
    public static final MappingFunction listPassthrough = new MappingFunction(1, 10);
    public static final MappingFunction throwingEleventh = new MappingFunction(1, 11);
    public static final MappingFunction floatWrapper = new MappingFunction(1, 12);
    public static final MappingFunction floatUnwrapper = new MappingFunction(1, 13);
    public static final MappingFunction floatNumberWrapper = new MappingFunction(1, 14);
    public static final MappingFunction floatValueGetter = new MappingFunction(1, 15);
    public static final MappingFunction parentViewLookup = new MappingFunction(1, 16);
    public static final MappingFunction lifecycleOwnerLookup = new MappingFunction(1, 17);
    public static final MappingFunction parentViewLookupAlt = new MappingFunction(1, 18);
    public static final MappingFunction savedStateOwnerLookup = new MappingFunction(1, 19);
    public static final MappingFunction parentViewLookupThird = new MappingFunction(1, 20);
    public static final MappingFunction viewModelOwnerLookup = new MappingFunction(1, 21);

    /**
     * Fixed at construction and read on every invoke; any value outside 0 to 22 reaches the
     * default branch.
     */
    public final int selector;

    /**
     * Arity goes to the Lambda base; every shared instance passes 1.
     */
    public MappingFunction(int arity, int selector) {
        super(arity);
        this.selector = selector;
    }

    /**
     * The marker argument only picks this overload, which always yields the traversal visitor,
     * selector 22.
     */
    public MappingFunction(TraversalMarker ignored) {
        super(1);
        this.selector = 22;
    }

    @Override
    public final Object invoke(Object param) {
        // Each case casts param to the type it expects, so a wrong type throws ClassCastException.
        // A null passes the cast and fails only where it is dereferenced or checked.
        switch (selector) {
            case 0:
                String text = (String) param;
                // A null text throws before it is wrapped.
                Intrinsics.checkNotNull(text);
                return new StringHolder(text);

            case 1:
                ScopeItem scope = (ScopeItem) param;
                // throw null raises a NullPointerException, so selectors 1, 2 and 11 never return
                // a value.
                throw null;

            case 2:
                // The argument goes to TypeChains.inspect before the NullPointerException is
                // thrown.
                TypeChains.inspect(param);
                throw null;

            case 3:
                TextLayoutNode node3 = (TextLayoutNode) param;
                NodeConfig sem1 = node3.getConfig();
                // True only when the node has a config and that config is enabled; a missing
                // config counts as false.
                boolean ret = sem1 != null && sem1.enabled;
                return ret;

            case 4:
                // True for a null argument and false for any object.
                return param == null;

            case 5:
                EventData event1 = (EventData) param;
                // Selectors 5, 6, 7 and 10 only cast their argument and return Unit, acting as
                // no-op callbacks for their types.
                return Unit.INSTANCE;

            case 6:
                EventData event2 = (EventData) param;
                return Unit.INSTANCE;

            case 7:
                ViewData viewData = (ViewData) param;
                return Unit.INSTANCE;

            case 8:
                NodeConfig config = (NodeConfig) param;
                ConfigKey key = ConfigKeys.FLAG;
                // Sets the FLAG key to true on the given config in place, then returns Unit.
                key.set(config, Boolean.TRUE);
                return Unit.INSTANCE;

            case 9:
                Resources res = (Resources) param;
                Intrinsics.checkNotNullParameter(res, "resources");
                // The mask keeps only the night bits of uiMode, so UI_MODE_NIGHT_YES combined with
                // any UI type reads as dark. UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED reads as
                // light.
                boolean dark = (res.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
                return dark;

            case 10:
                List items = (List) param;
                return Unit.INSTANCE;

            case 11:
                LabelItem lab = (LabelItem) param;
                throw null;

            case 12:
                FloatValue fl = (FloatValue) param;
                float n = fl.value;
                // Selectors 12 to 15 convert between float forms: FloatValue to FloatVector and
                // back, any Number to FloatVector, and FloatVector to a boxed Float.
                return new FloatVector(n);

            case 13:
                FloatVector num = (FloatVector) param;
                return new FloatValue(num.value);

            case 14:
                // Any Number is narrowed to float, so Integer 3 becomes 3.0f and a large long
                // loses precision.
                float raw = ((Number) param).floatValue();
                return new FloatVector(raw);

            case 15:
                FloatVector obj2 = (FloatVector) param;
                return Float.valueOf(obj2.value);

            case 16:
                View currentView = (View) param;
                Intrinsics.checkNotNullParameter(currentView, "currentView");
                ViewParent parent = currentView.getParent();
                // getParent returns null for a detached view, and the root of a window hierarchy
                // has a parent that is not a View; both give null here. Selectors 18 and 20 behave
                // the same.
                if (parent instanceof View) {
                    return (View) parent;
                }
                return null;

            case 17:
                View owner = (View) param;
                Intrinsics.checkNotNullParameter(owner, "viewParent");
                // The owner comes from a view tag; a missing tag or an object of another type
                // under that id gives null. Selectors 19 and 21 do the same for the saved-state
                // and view-model owners.
                Object tag = owner.getTag(R.id.view_tree_lifecycle_owner);
                TreeLifecycleOwner result1 = (tag instanceof TreeLifecycleOwner) ? (TreeLifecycleOwner) tag : null;
                return result1;

            case 18:
                View parentView = (View) param;
                Intrinsics.checkNotNullParameter(parentView, "view");
                ViewParent vp = parentView.getParent();
                if (vp instanceof View) {
                    return (View) vp;
                }
                return null;

            case 19:
                View target = (View) param;
                Intrinsics.checkNotNullParameter(target, "view");
                Object registryTag = target.getTag(R.id.view_tree_saved_state_registry_owner);
                TreeSavedStateOwner controller = (registryTag instanceof TreeSavedStateOwner) ? (TreeSavedStateOwner) registryTag : null;
                return controller;

            case 20:
                View child = (View) param;
                Intrinsics.checkNotNullParameter(child, "view");
                ViewParent ancestor = child.getParent();
                if (ancestor instanceof View) {
                    return (View) ancestor;
                }
                return null;

            case 21:
                View host = (View) param;
                Intrinsics.checkNotNullParameter(host, "view");
                Object storeTag = host.getTag(R.id.view_tree_view_model_store_owner);
                return (storeTag instanceof TreeViewModelStoreOwner) ? (TreeViewModelStoreOwner) storeTag : null;

            case 22:
                TraversalNode comp = (TraversalNode) param;
                final TraversalAction traversal;
                // A detached node skips its children. An attached node has its pending value
                // cleared, and traversal continues into its children.
                if (!comp.node.attached) {
                    traversal = TraversalAction.SkipSubtreeAndContinueTraversal;
                } else {
                    comp.pending = null;
                    traversal = TraversalAction.ContinueTraversal;
                }
                return traversal;

            default:
                // Any other selector requires a non-null argument, ignores it, and returns what
                // DefaultValues.supplier produces.
                Intrinsics.checkNotNullParameter(param, "");
                return DefaultValues.supplier.invoke();
        }
    }
}
