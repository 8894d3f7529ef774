/*
 * Implementations add their type encoders to the EncoderRegistry they are given.
 */
package app.core;

public interface EncoderConfigurator {

    void registerTypeAdapters(EncoderRegistry registry);
}
