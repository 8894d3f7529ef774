package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An ordered chain of measuring parts; combine appends another chain after this one. */
public final class TextMeasurer {
    public final List<Object> parts;

    public TextMeasurer(Object... parts) {
        this.parts = Arrays.asList(parts);
    }

    public TextMeasurer combine(TextMeasurer other) {
        ArrayList<Object> all = new ArrayList<>(this.parts);
        all.addAll(other.parts);
        return new TextMeasurer(all.toArray());
    }
}
