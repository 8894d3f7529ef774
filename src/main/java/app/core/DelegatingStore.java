/*
 * Config whose query methods all default to forwarding the same call, with arguments unchanged, to
 * the Config returned by delegate(). An implementer supplies only delegate and may override any
 * single method to change its behaviour.
 */
package app.core;

import java.util.Set;

public interface DelegatingStore extends Config {
    /**
     * Called afresh on every forwarded call, so a change in what it returns takes effect from the
     * next query.
     */
    Config delegate();

    @Override
    default Object retrieveOption(final ConfigOption key, final Object value) {
        return delegate().retrieveOption(key, value);
    }

    @Override
    default void findOptions(final OptionHandler handler) {
        delegate().findOptions(handler);
    }

    @Override
    default boolean containsOption(final ConfigOption key) {
        return delegate().containsOption(key);
    }

    @Override
    default Object retrieveOption(final ConfigOption key) {
        return delegate().retrieveOption(key);
    }

    @Override
    default Set getPriorities(final ConfigOption key) {
        return delegate().getPriorities(key);
    }

    @Override
    default Set listOptions() {
        return delegate().listOptions();
    }

    @Override
    default OptionPriority getOptionPriority(final ConfigOption key) {
        return delegate().getOptionPriority(key);
    }

    /**
     * Priority-specific lookup, forwarded with the priority unchanged.
     */
    @Override
    default Object retrieveOptionWithPriority(final ConfigOption key, final OptionPriority attribute) {
        return delegate().retrieveOptionWithPriority(key, attribute);
    }
}
