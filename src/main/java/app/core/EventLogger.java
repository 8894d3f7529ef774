package app.core;

import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Logger of events: keeps latency samples per event until they are aggregated, and the records it logged. */
public final class EventLogger {
    public final String tag;
    public final HashMap<LoggedEvent, MultiValueMap> pendingSamples = new HashMap<>();
    public final ArrayList<LogRecord> logged = new ArrayList<>();

    public EventLogger(String tag) {
        this.tag = tag;
    }

    /** The nearest-rank percentile of sorted samples: 0 gives the smallest, 100 the largest. */
    public static long percentile(List samples, double percentile) {
        int rank = (int) Math.ceil(samples.size() * percentile / 100.0) - 1;
        return (Long) samples.get(Math.max(rank, 0));
    }

    public String getTag() {
        return tag;
    }

    public void log(LogRecord record, LoggedEvent event, String tag) {
        synchronized (logged) {
            logged.add(record);
        }
        Log.i(tag, "Logged " + event);
    }
}
