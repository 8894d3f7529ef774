/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class ResponseRecordEncoder {

    public static final ResponseRecordEncoder INSTANCE = new ResponseRecordEncoder();
}
