// Stand-in for the Capacitor status bar plug-in's StatusBar: the listener it tells of changes.
package com.capacitorjs.plugins.statusbar;

public class StatusBar {

    public interface ChangeListener {
        void onChange(String eventName, StatusBarInfo info);
    }
}
