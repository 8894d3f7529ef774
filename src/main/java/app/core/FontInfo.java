package app.core;

import android.net.Uri;

/**
 * A font file served by a content provider, with the face to take from it.
 */
public final class FontInfo {

    public final Uri uri;

    public final int ttcIndex;

    public final int weight;

    public final boolean italic;

    public FontInfo(Uri uri, int ttcIndex, int weight, boolean italic) {
        this.uri = uri;
        this.ttcIndex = ttcIndex;
        this.weight = weight;
        this.italic = italic;
    }
}
