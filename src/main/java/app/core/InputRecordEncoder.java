/*
 * A stateless singleton reached through INSTANCE, with no other members.
 */
package app.core;

public final class InputRecordEncoder {

    public static final InputRecordEncoder INSTANCE = new InputRecordEncoder();
}
