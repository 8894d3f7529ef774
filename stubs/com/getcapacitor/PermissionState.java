// Stand-in for Capacitor's PermissionState: the state of a permission alias as the page reads it.
package com.getcapacitor;

import java.util.Locale;

public enum PermissionState {
    GRANTED,
    DENIED,
    PROMPT;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }
}
