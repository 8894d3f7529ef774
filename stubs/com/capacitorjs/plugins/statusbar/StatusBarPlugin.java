// Stand-in for the Capacitor status bar plug-in: notifyChange hands a change of the bar to the
// page's listeners of that event.
package com.capacitorjs.plugins.statusbar;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "StatusBar")
public class StatusBarPlugin extends Plugin {

    public static void notifyChange(StatusBarPlugin plugin, String eventName, StatusBarInfo info) {
        JSObject data = new JSObject();
        data.put("visible", info.visible);
        data.put("style", info.style);
        data.put("color", info.color);
        plugin.notifyListeners(eventName, data);
    }
}
