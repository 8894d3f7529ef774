/*
 * An enum with a single hint key, NEED_RESULT_POINT_CALLBACK.
 */
package app.core;

public enum HintKey {
    NEED_RESULT_POINT_CALLBACK
}
