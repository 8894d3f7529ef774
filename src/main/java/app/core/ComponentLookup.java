/*
 * getSet returns a Set typed by the Class token passed in.
 */
package app.core;

import java.util.Set;

public interface ComponentLookup {

    <T> Set<T> getSet(Class<T> type);
}
