package app.core;

import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Logger of events: keeps latency samples per event until they are aggregated, and the records it logged. */
public final class ih3 {
    public final String tag;
    public final HashMap<zb3, nj2> j = new HashMap<>();
    public final ArrayList<ob> logged = new ArrayList<>();

    public ih3(String tag) {
        this.tag = tag;
    }

    /** The nearest-rank percentile of sorted samples: 0 gives the smallest, 100 the largest. */
    public static long a(List samples, double percentile) {
        int rank = (int) Math.ceil(samples.size() * percentile / 100.0) - 1;
        return (Long) samples.get(Math.max(rank, 0));
    }

    public String c() {
        return tag;
    }

    public void log(ob record, zb3 event, String tag) {
        synchronized (logged) {
            logged.add(record);
        }
        Log.i(tag, "Logged " + event);
    }
}
