package app.core;

import java.util.Map;
import java.util.function.BiFunction;

/** The older store of scan profiles. */
public final class ProfileStoreLegacy extends ProfileStore {
    public ProfileStoreLegacy(BiFunction<ScanRequest, Map, Object> delegate) {
        super(delegate);
    }
}
