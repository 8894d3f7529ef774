package app.core;

import java.util.Set;

/**
 * How soon an event of one priority is sent, in milliseconds, and what the device must be doing.
 */
public final class PriorityConfig {

    public final long delta;

    public final long maxAllowedDelay;

    public final Set<JobFlag> flags;

    public PriorityConfig(long delta, long maxAllowedDelay, Set<JobFlag> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
