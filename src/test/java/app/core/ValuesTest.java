/*
 * Robolectric tests of small value types and helpers. They cover equality, hashing and toString of
 * four value classes, RangeUtils.packRange, and the key-action mapping. They also cover a
 * serialized pattern that reads back as a kotlin Regex, and callbacks that throw what they are
 * given.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;
import kotlin.Unit;
import kotlin.text.Regex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValuesTest {

    @Test
    public void valueClassesCompareHashAndPrint() {
        ArrayList<String> items = new ArrayList<>(Arrays.asList("a", "b"));
        ItemSnapshot snapshot = new ItemSnapshot(1, items);
        items.add("c");
        // "c" was added after construction, yet the snapshot keeps [a, b]. So the list is copied,
        // and the leading number is not part of equality.
        assertEquals(new ItemSnapshot(2, new ArrayList<>(Arrays.asList("a", "b"))), snapshot);
        assertEquals("{ [a, b] }", snapshot.toString());

        InsetsValues insets = new InsetsValues(1, 2, 3, 4);
        assertEquals(new InsetsValues(1, 2, 3, 4), insets);
        assertEquals(new InsetsValues(1, 2, 3, 4).hashCode(), insets.hashCode());
        // Order matters: swapping right and bottom breaks equality.
        assertNotEquals(new InsetsValues(1, 2, 4, 3), insets);
        assertEquals("InsetsValues(left=1, top=2, right=3, bottom=4)", insets.toString());

        LifecycleOwner owner = new LifecycleOwner() { };
        CameraIdentifier camera = new CameraIdentifier() {
            @Override
            public String toString() {
                return "back";
            }
        };
        CameraKey key = new CameraKey(owner, camera);
        assertEquals(new CameraKey(owner, camera), key);
        assertEquals(new CameraKey(owner, camera).hashCode(), key.hashCode());
        // Owners compare by identity, so a new anonymous owner gives an unequal key.
        assertNotEquals(new CameraKey(new LifecycleOwner() { }, camera), key);
        assertTrue(key.toString().endsWith(", cameraId=back}"));
        // A null owner is refused.
        assertThrows(NullPointerException.class, () -> new CameraKey(null, camera));

        Brush brush = new Brush() {
            @Override
            public String toString() {
                return "Solid";
            }
        };
        assertEquals(new BorderStroke(2f, brush), new BorderStroke(2f, brush));
        assertEquals(new BorderStroke(2f, brush).hashCode(), new BorderStroke(2f, brush).hashCode());
        assertNotEquals(new BorderStroke(3f, brush), new BorderStroke(2f, brush));
        // The width prints with a .dp suffix.
        assertEquals("BorderStroke(width=2.0.dp, brush=Solid)", new BorderStroke(2f, brush).toString());
    }

    @Test
    public void packRangeKeepsStartAndEndAndRejectsNegatives() {
        long packed = RangeUtils.packRange(3, 70000);
        assertEquals(3, (int) (packed >> 32));
        // Start sits in the upper 32 bits and end in the lower 32. The value 70000 shows that more
        // than 16 bits are kept.
        assertEquals(70000, (int) packed);
        assertThrows(IllegalArgumentException.class, () -> RangeUtils.packRange(-1, 2));
        assertThrows(IllegalArgumentException.class, () -> RangeUtils.packRange(1, -2));
    }

    @Test
    public void keyActionsCharsetsAndPatternsReadBack() throws Exception {
        // DOWN maps to 2, UP maps to 1, and MULTIPLE maps to 0.
        assertEquals(2, KeyEventActionType.toActionType(new KeyEvent(KeyEvent.ACTION_DOWN, 4)));
        assertEquals(1, KeyEventActionType.toActionType(new KeyEvent(KeyEvent.ACTION_UP, 4)));
        assertEquals(0, KeyEventActionType.toActionType(new KeyEvent(KeyEvent.ACTION_MULTIPLE, 4)));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new SerializedPattern("a+b", Pattern.CASE_INSENSITIVE));
        }
        // Deserialization yields a kotlin Regex rather than the SerializedPattern that was
        // written. The case-insensitive flag survives, so "AAb" matches a+b.
        Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertTrue(((Regex) read).matches("AAb"));
    }

    @Test
    public void throwingHandlersThrowTheFailure() {
        IllegalArgumentException failure = new IllegalArgumentException("bad");
        // Both throw the very Throwable passed in.
        assertSame(failure, assertThrows(IllegalArgumentException.class, () -> FailingCallback.INSTANCE.accept(failure, 1)));
        assertSame(failure, assertThrows(IllegalArgumentException.class, () -> ThrowingAdapter.INSTANCE.reject(failure, 1)));
        // A non-Throwable argument instead becomes the message of an IllegalStateException.
        assertEquals("state", assertThrows(IllegalStateException.class,
                () -> FailingCallback.INSTANCE.accept("state", null)).getMessage());
        assertSame(Unit.INSTANCE, NoOpCallback.INSTANCE.invoke(null, null));
    }
}
