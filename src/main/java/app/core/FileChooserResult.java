/*
 * What the file chooser's activity sent back: its result code and data.
 */
package app.core;

import android.content.Intent;

public final class FileChooserResult {
    public final int resultCode;
    public final Intent data;

    public FileChooserResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
