/*
 * Config view over a delegating store with two option keys: an integer input format and an
 * optional dynamic range. getInputFormat reads the format through retrieveOption and unboxes it.
 */
package app.core;

public interface ImageInputConfig extends DelegatingStore {
    ConfigOption INPUT_FORMAT = createInputFormatKey();
    ConfigOption INPUT_DYNAMIC_RANGE = new ConfigOption("camerax.core.imageInput.inputDynamicRange", DynamicRangeValue.class, null);

    default int getInputFormat() {
        return ((Integer) retrieveOption(INPUT_FORMAT)).intValue();
    }

    static ConfigOption createInputFormatKey() {
        return new ConfigOption("camerax.core.imageInput.inputFormat", Integer.TYPE, null);
    }
}
