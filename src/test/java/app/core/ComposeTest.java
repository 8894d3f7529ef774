/*
 * Robolectric tests that drive the composition helpers from outside:
 * WrappedCompositionFactory.setContent is given views whose lifecycle owner sits in a view tag,
 * and composable lambdas and parameterized wrappers are invoked against a Composer.
 * AnimatableState is coerced and animated, and MappingFunction selectors are checked against
 * views, configurations and layout nodes. Each test records side effects in the seen list, and
 * JUnit builds a new instance for every test method, so each method's expected lists start from
 * empty.
 */
package app.core;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

import com.pleasurehubv2.app.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComposeTest {
    /**
     * Collects what the lambdas run, in call order; assertions compare it to exact lists, so both
     * content and order count.
     */
    private final List<Object> seen = new ArrayList<>();

    /**
     * The lifecycle owner is tagged on the root while content goes into a child container, so the
     * lookup must walk up the parent chain. Content is deferred until the owner reaches CREATED.
     * Later calls on the same container reuse the holder stored on the OwnerView tag instead of
     * adding a second child, and after DESTROYED new content no longer runs.
     */
    @Test
    public void setContentComposesAsTheLifecycleAllowsAndReusesItsHolder() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        TreeLifecycleOwner owner = new TreeLifecycleOwner();
        root.setTag(R.id.view_tree_lifecycle_owner, owner);
        FrameLayout container = new FrameLayout(context);
        root.addView(container);
        CompositionParent parent = new CompositionParent(EmptyCoroutineContext.INSTANCE);
        // Each lambda appends its key, 1 or 2, to seen, so the list shows which content ran and in
        // which order.
        ComposableLambda first = new ComposableLambda(1, true, (Function2) (c, f) -> seen.add(1));
        ComposableLambda second = new ComposableLambda(2, true, (Function2) (c, f) -> seen.add(2));

        ComposeHolder holder = WrappedCompositionFactory.setContent(container, parent, first);
        View ownerView = container.getChildAt(0);
        assertTrue(ownerView instanceof OwnerView);
        assertSame(holder, ownerView.getTag(R.id.wrapped_composition_tag));
        // Nothing runs while the owner's lifecycle is still below CREATED.
        assertTrue(seen.isEmpty());
        owner.lifecycle.setState(LifecycleState.CREATED);
        assertEquals(List.of(1), seen);

        assertSame(holder, WrappedCompositionFactory.setContent(container, parent, second));
        assertEquals(1, container.getChildCount());
        assertEquals(List.of(1, 2), seen);
        // Reusing the holder leaves a single entry in GlobalObservers, so the second setContent
        // call does not add another observer.
        assertEquals(1, ((List) GlobalObservers.observers).size());
        owner.lifecycle.setState(LifecycleState.DESTROYED);
        // After DESTROYED the call still returns normally, but first's content does not run, so
        // seen stays at 1, 2.
        WrappedCompositionFactory.setContent(container, parent, first);
        assertEquals(List.of(1, 2), seen);

        // This container carries its own owner, already RESUMED, so its content runs inside
        // setContent without waiting for a later state change; seen grows to 1, 2, 2.
        FrameLayout resumed = new FrameLayout(context);
        TreeLifecycleOwner resumedOwner = new TreeLifecycleOwner();
        resumedOwner.lifecycle.setState(LifecycleState.RESUMED);
        resumed.setTag(R.id.view_tree_lifecycle_owner, resumedOwner);
        WrappedCompositionFactory.setContent(resumed, parent, second);
        assertEquals(List.of(1, 2, 2), seen);
    }

    @Test
    public void lambdasRerunWithTheCapturedValuesAndFlags() {
        Composer composer = new Composer();
        ComposableLambda content = new ComposableLambda(9, true, (Function2) (c, f) -> seen.add(f));
        Function3 decoration = (inner, c, flags) -> seen.add(List.of(inner, c, flags));
        // With variant 0, the decoration receives the content, the composer and flags 0b011 for
        // input 0b100, and it does not call the content itself.
        new ParameterizedLambda(decoration, new TextMeasurer(), new TextStyle(), content, 0b100, 0).invoke(composer, 0);
        assertEquals(List.of(List.of(content, composer, 0b011)), seen);
        // With variant 1, the content lambda runs directly and receives flags 0b111 for input
        // 0b110.
        new ParameterizedLambda(new EditorScope(), new TextFieldState(), new TextFieldStyle(), content, 0b110, 1).invoke(composer, 0);
        assertEquals(0b111, seen.get(1));
        // Key 9 is recorded only once, from the variant 1 call, because variant 0 only handed the
        // content to the decoration.
        assertEquals(List.of(9), composer.groups);

        Object root = new Object();
        Function2 block = (node, value) -> seen.add(List.of(node, value));
        // execute takes the value and the block from OperationArgs and calls the block with the
        // applier's node, here root, and the value; the argument names follow that order, value
        // then block.
        BlockArgumentSpec.INSTANCE.execute(new OperationArgs("v", block), new NodeApplier(root), null, null);
        assertEquals(List.of(root, "v"), seen.get(2));
        assertEquals("value", BlockArgumentSpec.INSTANCE.argumentName(0));
        assertEquals("block", BlockArgumentSpec.INSTANCE.argumentName(1));

        // The default emptyContent returns the shared BlankContent.EMPTY and opens one group with
        // a fixed key, which is appended after the 9 from the earlier call.
        assertSame(BlankContent.EMPTY, new ComposableProvider() { }.emptyContent(new EventDispatcher(), composer));
        assertEquals(List.of(9, 1257603829), composer.groups);
    }

    /**
     * Maps a Float to a PairVector with both components equal to it, and maps a vector back to its
     * Arrays.toString text, so coerced pairs can be compared as strings such as [1.0, 2.0].
     */
    private static VectorConverter pairs() {
        return new VectorConverter(v -> new PairVector((Float) v, (Float) v), v -> Arrays.toString(((AnimVector) v).values));
    }

    /**
     * Covers the default lower bound chosen by vector size, the pass-through when no bound
     * applies, animateTo reaching its target, and component-wise clamping against startCoerced and
     * endCoerced.
     */
    @Test
    public void animatableStateBoundsCoercionAndAnimation() throws Exception {
        VectorConverter floats = new VectorConverter(MappingFunction.floatNumberWrapper, MappingFunction.floatValueGetter);
        AnimatableState state = new AnimatableState(1.0f, floats, null, 0);
        assertSame(VectorBounds.MIN_SINGLE, state.minBound);
        Float value = 1.5f;
        // A value inside the default bounds comes back as the very same Float instance, checked
        // with assertSame.
        assertSame(value, AnimatableState.coerceValue(state, value));

        // runBlocking runs animateTo on the calling thread and returns only once the animation
        // completes, so the value can be checked right after.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> AnimatableState.animateTo(state, 4.0f, new AnimationCurve(), (Continuation) cont));
        assertEquals(4.0f, state.getValue());

        AnimatableState pair = new AnimatableState(1.0f, pairs(), null, 0);
        assertSame(VectorBounds.MIN_PAIR, pair.minBound);
        // Bounds (0,2) to (1,3) clamp the pair (1.5,1.5) per component: 1.5 in [0,1] gives 1.0 and
        // 1.5 in [2,3] gives 2.0.
        setBounds(pair, new PairVector(0, 2), new PairVector(1, 3));
        assertEquals("[1.0, 2.0]", AnimatableState.coerceValue(pair, 1.5f));
        // Bounds (0,0) to (2,2) already contain (1.5,1.5), so the original Float is returned
        // unchanged.
        setBounds(pair, new PairVector(0, 0), new PairVector(2, 2));
        assertSame(value, AnimatableState.coerceValue(pair, value));
        // The first component's lower bound, 2, lies above its upper bound, 1, and coercion then
        // throws IllegalArgumentException.
        setBounds(pair, new PairVector(2, 0), new PairVector(1, 1));
        assertThrows(IllegalArgumentException.class, () -> AnimatableState.coerceValue(pair, 5.0f));
    }

    /**
     * getField finds only public fields, so startCoerced and endCoerced must stay public for this
     * helper to reach them.
     */
    private static void setBounds(AnimatableState state, AnimVector lower, AnimVector upper) throws Exception {
        Field start = AnimatableState.class.getField("startCoerced");
        Field end = AnimatableState.class.getField("endCoerced");
        start.setAccessible(true);
        end.setAccessible(true);
        start.set(state, lower);
        end.set(state, upper);
    }

    /**
     * Pins the result of each MappingFunction selector for representative inputs, including null
     * input and tag lookups up the view tree.
     */
    @Test
    public void mappingFunctionsSelectors() {
        assertEquals("a", ((StringHolder) MappingFunction.stringWrapper.invoke("a")).text);
        // A null argument gives true.
        assertEquals(true, MappingFunction.checkNotNullFlag.invoke(null));
        assertEquals(2.5f, ((FloatVector) MappingFunction.floatWrapper.invoke(new FloatValue(2.5f))).value, 0.0f);
        assertEquals(2.5f, ((FloatValue) MappingFunction.floatUnwrapper.invoke(new FloatVector(2.5f))).value, 0.0f);

        TextLayoutNode node = new TextLayoutNode();
        // throwingThird gives false while the node has no config, and true once config.enabled is
        // set.
        assertEquals(false, MappingFunction.throwingThird.invoke(node));
        node.config = new NodeConfig();
        node.config.enabled = true;
        assertEquals(true, MappingFunction.throwingThird.invoke(node));
        // keyedLookupSetter stores true under ConfigKeys.FLAG in the config's values map.
        MappingFunction.keyedLookupSetter.invoke(node.config);
        assertEquals(true, node.config.values.get(ConfigKeys.FLAG));

        Context context = RuntimeEnvironment.getApplication();
        Configuration dark = new Configuration();
        dark.uiMode = Configuration.UI_MODE_NIGHT_YES;
        // The check is true for resources whose configuration sets night mode, and false for the
        // default application resources.
        assertEquals(true, MappingFunction.configurationUiModeCheck.invoke(context.createConfigurationContext(dark).getResources()));
        assertEquals(false, MappingFunction.configurationUiModeCheck.invoke(context.getResources()));

        FrameLayout parent = new FrameLayout(context);
        View child = new View(context);
        parent.addView(child);
        TreeSavedStateOwner saved = new TreeSavedStateOwner();
        TreeViewModelStoreOwner store = new TreeViewModelStoreOwner();
        parent.setTag(R.id.view_tree_saved_state_registry_owner, saved);
        parent.setTag(R.id.view_tree_view_model_store_owner, store);
        // The child's lifecycle tag holds a String and the parent has no owner tag, so
        // lifecycleOwnerLookup returns null rather than failing.
        child.setTag(R.id.view_tree_lifecycle_owner, "not an owner");
        // parentViewLookupAlt returns the child's parent; parentViewLookup returns null for a view
        // that has no parent and throws NullPointerException for null.
        assertSame(parent, MappingFunction.parentViewLookupAlt.invoke(child));
        assertNull(MappingFunction.parentViewLookup.invoke(parent));
        assertNull(MappingFunction.lifecycleOwnerLookup.invoke(child));
        // The saved state owner and the ViewModel store owner are read from the parent's own tags.
        assertSame(saved, MappingFunction.savedStateOwnerLookup.invoke(parent));
        assertSame(store, MappingFunction.viewModelOwnerLookup.invoke(parent));
        assertThrows(NullPointerException.class, () -> MappingFunction.parentViewLookup.invoke(null));

        // While the node's LayoutNode is not attached, the visitor skips the subtree and keeps
        // pending; once it is attached, the visitor continues the traversal and clears pending.
        MappingFunction traversal = new MappingFunction(new TraversalMarker());
        TraversalNode visited = new TraversalNode(new LayoutNode(), "work");
        assertEquals(TraversalAction.SkipSubtreeAndContinueTraversal, traversal.invoke(visited));
        assertEquals("work", visited.pending);
        visited.node.attached = true;
        assertEquals(TraversalAction.ContinueTraversal, traversal.invoke(visited));
        assertNull(visited.pending);
    }
}
