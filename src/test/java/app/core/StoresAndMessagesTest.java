/*
 * Robolectric tests of default methods, generated message classes, a Parcelable round trip and a
 * stream-state step. recorder builds a dynamic proxy that logs each call into calls as the method
 * name plus its arguments, and returns one fixed answer. This lets a test see exactly which
 * delegate methods a default method reaches, and with which arguments. The message test reads a
 * private presence field by reflection to watch the setters set its bits.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoresAndMessagesTest {
    /**
     * Filled by the recorder proxies. JUnit builds a new test instance for each test, so each test
     * starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    private <T> T recorder(Class<T> type, Object answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            // Calls with no arguments log as name[], for example listOptions[].
            calls.add(method.getName() + (args == null ? "[]" : Arrays.toString(args)));
            // Every proxied method, toString included, returns this one answer.
            return answer;
        }));
    }

    @Test
    public void everyStoreCallGoesToTheDelegate() {
        Config delegate = recorder(Config.class, null);
        // DelegatingStore needs only the delegate. Each store call must reach the delegate with
        // the same arguments, in the same order.
        DelegatingStore store = () -> delegate;
        ConfigOption key = ImageInputConfig.INPUT_DYNAMIC_RANGE;
        OptionHandler handler = option -> { };
        store.retrieveOption(key, "x");
        store.findOptions(handler);
        store.retrieveOption(key);
        store.getPriorities(key);
        store.listOptions();
        store.getOptionPriority(key);
        store.retrieveOptionWithPriority(key, OptionPriority.OPTIONAL);
        String k = key.toString();
        assertEquals("[retrieveOption[" + k + ", x], findOptions[" + handler + "], retrieveOption[" + k + "], getPriorities[" + k
                + "], listOptions[], getOptionPriority[" + k + "], retrieveOptionWithPriority[" + k + ", OPTIONAL]]", calls.toString());
        // containsOption returns whatever the delegate answers, here true.
        assertTrue(((DelegatingStore) () -> recorder(Config.class, true)).containsOption(key));
    }

    @Test
    public void inputFormatIsReadThroughTheStore() {
        ImageInputConfig config = () -> recorder(Config.class, 35);
        // The proxy's 35 comes back unboxed as the input format.
        assertEquals(35, config.getInputFormat());
        assertEquals(Collections.singletonList("retrieveOption[" + ImageInputConfig.INPUT_FORMAT + "]"), calls);
        assertEquals("camerax.core.imageInput.inputFormat", ImageInputConfig.INPUT_FORMAT.id);
        assertSame(Integer.TYPE, ImageInputConfig.INPUT_FORMAT.valueClass);
    }

    @Test
    public void displayControllerDefaults() {
        ControlHandle control = new ControlHandle() { };
        DisplayController controller = new DisplayController() {
            public ControlHandle createConfig() { return control; }
            public StateSource getStateHolder() { return null; }
            public DisplayRequest getRequest() { return null; }
            public void submitItems(ArrayList list) { }
            public void dispatchItems(ArrayList list) { }
        };
        // The defaults are: getControl returns createConfig's result, isReady is true, and
        // getPolicy is DisplayPolicies.DEFAULT.
        assertSame(control, controller.getControl());
        assertTrue(controller.isReady());
        assertSame(DisplayPolicies.DEFAULT, controller.getPolicy());
    }

    private static int presence(GeneratedMessage message) throws Exception {
        Field bits = message.getClass().getDeclaredField("zzd");
        bits.setAccessible(true);
        return bits.getInt(message);
    }

    @Test
    public void messagesRegisterTheirDefaultsAndAnswerTheDynamicCalls() throws Exception {
        ProtoDataMessage data = new ProtoDataMessage();
        GeneratedMessage defaultData = GeneratedMessage.defaultInstances.get(ProtoDataMessage.class);
        // The dynamic call codes checked here are: 6 gives the registered default, 1 gives a byte
        // 1, 3 gives a MessageInfo on that default, 4 gives a new instance, and 5 gives a builder
        // of kind 2 around a new instance.
        assertSame(defaultData, data.dynamicMethod(6, null));
        assertEquals((byte) 1, data.dynamicMethod(1, null));
        assertSame(defaultData, ((MessageInfo) data.dynamicMethod(3, null)).defaultInstance);
        Object fresh = data.dynamicMethod(4, null);
        assertTrue(fresh instanceof ProtoDataMessage);
        assertNotSame(defaultData, fresh);
        MessageBuilder builder = (MessageBuilder) data.dynamicMethod(5, null);
        assertEquals(2, builder.kind);
        assertTrue(builder.instance instanceof ProtoDataMessage);
        assertNotSame(defaultData, builder.instance);

        SettingsMessageBuilder settingsBuilder = ProtoSettingsMessage.newBuilder();
        ProtoSettingsMessage settings = settingsBuilder.instance;
        // The builder holds a fresh instance, so the setters below do not reach the registered
        // default.
        assertNotSame(GeneratedMessage.defaultInstances.get(ProtoSettingsMessage.class), settings);
        assertEquals(0, presence(settings));
        ProtoSettingsMessage.setSettings(settings, new SettingsMessage());
        // setSettings sets the presence bit with value 2, and setConfig adds 1, giving 3.
        assertEquals(2, presence(settings));
        ProtoSettingsMessage.setConfig(settings, new ConfigMessage());
        assertEquals(3, presence(settings));
    }

    @Test
    public void parcelableItemIsReadBackByItsCreator() {
        Parcel parcel = Parcel.obtain();
        new ParcelableItem(42, "forty-two").writeToParcel(parcel, 0);
        // A second object is written by hand: first an unknown field 3 that the creator must skip,
        // then field 1 as a 4-byte int 9.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 3, "unknown");
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(9);
        ParcelWriter.finishObjectHeader(parcel, start);
        // The parcel is rewound before reading, and both objects are then read in order.
        parcel.setDataPosition(0);
        ParcelableItem item = ParcelableItem.CREATOR.createFromParcel(parcel);
        assertEquals(42, item.number);
        assertEquals("forty-two", item.text);
        ParcelableItem skipped = ParcelableItem.CREATOR.createFromParcel(parcel);
        assertEquals(9, skipped.number);
        assertNull(skipped.text);
        // Reading stops exactly at the end, so the skipped field was consumed in full.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
    }

    @Test
    public void streamingStepReturnsTheNextFrameAndSwitchesToStreaming() {
        PendingResult nextFrame = recorder(PendingResult.class, null);
        PreviewStreamStateObserver controller = new PreviewStreamStateObserver(() -> nextFrame);
        StreamingStateAction action = new StreamingStateAction(controller);
        // apply hands back the supplier's pending result and leaves the state IDLE. Only map
        // switches it to STREAMING.
        assertSame(nextFrame, action.apply(null));
        assertEquals(StreamState.IDLE, controller.state);
        assertNull(action.map(null));
        assertEquals(StreamState.STREAMING, controller.state);
    }
}
