// Stand-in for the Capacitor status bar plug-in's StatusBarInfo: the bar's state.
package com.capacitorjs.plugins.statusbar;

public class StatusBarInfo {

    public boolean visible;
    public String style;
    public String color;
}
