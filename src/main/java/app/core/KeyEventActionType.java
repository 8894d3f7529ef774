/*
 * Maps a key event's action to a small code: ACTION_DOWN gives 2, ACTION_UP gives 1, and any other
 * action gives 0.
 */
package app.core;

import android.view.KeyEvent;

public abstract class KeyEventActionType {
    public static final int toActionType(KeyEvent event) {
        int action = event.getAction();
        int actionType;
        if (action != KeyEvent.ACTION_DOWN) {
            actionType = 1;
            if (action != KeyEvent.ACTION_UP) {
                actionType = 0;
            }
        } else {
            actionType = 2;
        }
        return actionType;
    }
}
