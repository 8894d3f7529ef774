/*
 * Checks that AppHelpers.registerTypeAdapters fills an EncoderRegistry with 141 type-to-encoder
 * pairs, and that four sample types map to their singleton encoders.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Outside Robolectric's sandbox, so the handler classes that it loads stay unloaded there. */
public class TypeAdaptersTest {

    @Test
    public void registerTypeAdaptersPairsEveryTypeWithItsEncoder() {
        EncoderRegistry registry = new EncoderRegistry();
        new AppHelpers(0, false).registerTypeAdapters(registry);
        // The count pins the full set, so adding or dropping a registration breaks this test.
        assertEquals(141, registry.encoders.size());
        // assertSame requires each type to map to the shared INSTANCE, not to a newly built
        // encoder.
        assertSame(SessionRecordEncoder.INSTANCE, registry.encoders.get(SessionRecord.class));
        assertSame(PayResultHolderEncoder.INSTANCE, registry.encoders.get(PayResultHolder.class));
        assertSame(FailingCallback.INSTANCE, registry.encoders.get(Closeables.class));
        assertSame(NetworkOptionsEncoder.INSTANCE, registry.encoders.get(NetworkOptions.class));
    }
}
