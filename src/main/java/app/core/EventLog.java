/*
 * Collects event strings in a list; record joins its three parts with commas and appends the
 * result while holding the list's lock.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/** A payment session's events, each as "type,name,value". */
public final class EventLog {
    public final List<String> events = new ArrayList<>();

    public static void record(EventLog session, String type, String name, String value) {
        synchronized (session.events) {
            // For example, type pay, name amount, value 5 appends "pay,amount,5".
            session.events.add(type + "," + name + "," + value);
        }
    }
}
