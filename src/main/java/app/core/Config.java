package app.core;

import java.util.Set;

/**
 * A readable store of configuration values, each kept under its option at a priority.
 */
public interface Config {
    Object retrieveOption(ConfigOption key, Object valueIfMissing);

    void findOptions(OptionHandler handler);

    boolean containsOption(ConfigOption key);

    Object retrieveOption(ConfigOption key);

    Set getPriorities(ConfigOption key);

    Set listOptions();

    OptionPriority getOptionPriority(ConfigOption key);

    Object retrieveOptionWithPriority(ConfigOption key, OptionPriority priority);
}
