package app.core;

import java.util.concurrent.Future;

/**
 * A result that completes later.
 */
public interface PendingResult extends Future {
}
