// Stand-in for OkHttp's EventListener: a listener of one call's events, and the factory that
// gives each new call its listener.
package okhttp3;

public abstract class EventListener {

    public interface Factory {
        EventListener create(Call call);
    }
}
