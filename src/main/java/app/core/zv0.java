package app.core;

import java.util.concurrent.Future;

/**
 * A result that completes later.
 */
public interface zv0 extends Future {
}
