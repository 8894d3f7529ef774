/*
 * Pairs a clock with each EventPriority's PriorityConfig, keeping the given map itself rather than
 * a copy.
 */
package app.core;

import java.util.Map;

public final class PrioritySchedule {

    public final TimeSource clock;

    public final Map<EventPriority, PriorityConfig> configs;

    public PrioritySchedule(TimeSource clock, Map<EventPriority, PriorityConfig> configs) {
        this.clock = clock;
        this.configs = configs;
    }
}
