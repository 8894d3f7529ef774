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
    private final List<String> calls = new ArrayList<>();

    private <T> T recorder(Class<T> type, Object answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            calls.add(method.getName() + (args == null ? "[]" : Arrays.toString(args)));
            return answer;
        }));
    }

    @Test
    public void everyStoreCallGoesToTheDelegate() {
        gw delegate = recorder(gw.class, null);
        DelegatingStore store = () -> delegate;
        ConfigOption key = ImageInputConfig.INPUT_DYNAMIC_RANGE;
        bm handler = option -> { };
        store.a(key, "x");
        store.b(handler);
        store.e(key);
        store.g(key);
        store.h();
        store.i(key);
        store.j(key, fw.OPTIONAL);
        String k = key.toString();
        assertEquals("[a[" + k + ", x], b[" + handler + "], e[" + k + "], g[" + k + "], h[], i[" + k + "], j[" + k + ", OPTIONAL]]",
                calls.toString());
        assertTrue(((DelegatingStore) () -> recorder(gw.class, true)).d(key));
    }

    @Test
    public void inputFormatIsReadThroughTheStore() {
        ImageInputConfig config = () -> recorder(gw.class, 35);
        assertEquals(35, config.getInputFormat());
        assertEquals(Collections.singletonList("e[" + ImageInputConfig.INPUT_FORMAT + "]"), calls);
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
        assertSame(control, controller.getControl());
        assertTrue(controller.isReady());
        assertSame(DisplayPolicies.DEFAULT, controller.getPolicy());
    }

    private static int presence(ao2 message) throws Exception {
        Field bits = message.getClass().getDeclaredField("zzd");
        bits.setAccessible(true);
        return bits.getInt(message);
    }

    @Test
    public void messagesRegisterTheirDefaultsAndAnswerTheDynamicCalls() throws Exception {
        ProtoDataMessage data = new ProtoDataMessage();
        ao2 defaultData = ao2.defaultInstances.get(ProtoDataMessage.class);
        assertSame(defaultData, data.m(6, null));
        assertEquals((byte) 1, data.m(1, null));
        assertSame(defaultData, ((cr2) data.m(3, null)).defaultInstance);
        Object fresh = data.m(4, null);
        assertTrue(fresh instanceof ProtoDataMessage);
        assertNotSame(defaultData, fresh);
        x03 builder = (x03) data.m(5, null);
        assertEquals(2, builder.kind);
        assertTrue(builder.instance instanceof ProtoDataMessage);
        assertNotSame(defaultData, builder.instance);

        n13 settingsBuilder = ProtoSettingsMessage.newBuilder();
        ProtoSettingsMessage settings = settingsBuilder.instance;
        assertNotSame(ao2.defaultInstances.get(ProtoSettingsMessage.class), settings);
        assertEquals(0, presence(settings));
        ProtoSettingsMessage.setSettings(settings, new ef2());
        assertEquals(2, presence(settings));
        ProtoSettingsMessage.setConfig(settings, new qw2());
        assertEquals(3, presence(settings));
    }

    @Test
    public void parcelableItemIsReadBackByItsCreator() {
        Parcel parcel = Parcel.obtain();
        new ParcelableItem(42, "forty-two").writeToParcel(parcel, 0);
        int start = me3.g(parcel, 20293);
        me3.c(parcel, 3, "unknown");
        me3.i(parcel, 1, 4);
        parcel.writeInt(9);
        me3.h(parcel, start);
        parcel.setDataPosition(0);
        ParcelableItem item = ParcelableItem.CREATOR.createFromParcel(parcel);
        assertEquals(42, item.number);
        assertEquals("forty-two", item.text);
        ParcelableItem skipped = ParcelableItem.CREATOR.createFromParcel(parcel);
        assertEquals(9, skipped.number);
        assertNull(skipped.text);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
    }

    @Test
    public void streamingStepReturnsTheNextFrameAndSwitchesToStreaming() {
        zv0 nextFrame = recorder(zv0.class, null);
        gf1 controller = new gf1(() -> nextFrame);
        StreamingStateAction action = new StreamingStateAction(controller);
        assertSame(nextFrame, action.apply(null));
        assertEquals(mf1.IDLE, controller.state);
        assertNull(action.apply_2(null));
        assertEquals(mf1.STREAMING, controller.state);
    }
}
