package app.core;

import java.util.Map;
import java.util.function.BiFunction;

/** A store of scan profiles, whose delegate applies a request's parameters. */
public class ProfileStore {
    public final BiFunction<ScanRequest, Map, Object> delegate;

    public ProfileStore(BiFunction<ScanRequest, Map, Object> delegate) {
        this.delegate = delegate;
    }
}
