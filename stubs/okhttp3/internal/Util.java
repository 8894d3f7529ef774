// Stand-in for OkHttp's internal Util: a (build-generated name) is the factory body that hands
// every call the one given listener.
package okhttp3.internal;

import okhttp3.Call;
import okhttp3.EventListener;

public final class Util {

    public static EventListener a(EventListener listener, Call call) {
        return listener;
    }
}
