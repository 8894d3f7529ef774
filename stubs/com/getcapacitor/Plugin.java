// Stand-in for Capacitor's Plugin base class: context, permission aliases read from the
// @CapacitorPlugin annotation and requested through the bridge, and events handed to the
// page's listeners.
package com.getcapacitor;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.annotation.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Plugin {

    protected Bridge bridge;
    protected PluginHandle handle;
    private final Map<String, List<PluginCall>> eventListeners = new HashMap<>();

    public void setBridge(Bridge bridge) {
        this.bridge = bridge;
    }

    public void setPluginHandle(PluginHandle handle) {
        this.handle = handle;
    }

    public void load() {}

    public Context getContext() {
        return bridge.getContext();
    }

    public AppCompatActivity getActivity() {
        return bridge.getActivity();
    }

    public Bridge getBridge() {
        return bridge;
    }

    protected void handleOnDestroy() {}

    private Permission[] permissions() {
        CapacitorPlugin annotation = getClass().getAnnotation(CapacitorPlugin.class);
        return annotation == null ? new Permission[0] : annotation.permissions();
    }

    private String[] manifestPermissions(String[] aliases) {
        List<String> result = new ArrayList<>();
        for (String alias : aliases) {
            for (Permission permission : permissions()) {
                if (permission.alias().equals(alias)) {
                    for (String name : permission.strings()) {
                        result.add(name);
                    }
                }
            }
        }
        return result.toArray(new String[0]);
    }

    /**
     * An alias the annotation does not declare maps to no permissions and so reads as granted
     * here. Capacitor's Plugin gives null for it.
     */
    public PermissionState getPermissionState(String alias) {
        return bridge.getPermissionState(manifestPermissions(new String[] { alias }));
    }

    public JSObject getPermissionStates() {
        JSObject states = new JSObject();
        for (Permission permission : permissions()) {
            states.put(permission.alias(), getPermissionState(permission.alias()).toString());
        }
        return states;
    }

    public boolean hasRequiredPermissions() {
        for (Permission permission : permissions()) {
            if (getPermissionState(permission.alias()) != PermissionState.GRANTED) {
                return false;
            }
        }
        return true;
    }

    protected void requestPermissionForAlias(String alias, PluginCall call, String callbackName) {
        requestPermissionForAliases(new String[] { alias }, call, callbackName);
    }

    protected void requestPermissionForAliases(String[] aliases, PluginCall call, String callbackName) {
        bridge.requestPermissions(this, call, callbackName, manifestPermissions(aliases));
    }

    protected void requestAllPermissions(PluginCall call, String callbackName) {
        List<String> aliases = new ArrayList<>();
        for (Permission permission : permissions()) {
            aliases.add(permission.alias());
        }
        requestPermissionForAliases(aliases.toArray(new String[0]), call, callbackName);
    }

    @PluginMethod
    public void checkPermissions(PluginCall call) {
        call.resolve(getPermissionStates());
    }

    @PluginMethod
    public void requestPermissions(PluginCall call) {
        requestAllPermissions(call, "checkPermissions");
    }

    /** The page's listener for one event: kept alive, resolved once for each event. */
    @PluginMethod
    public void addListener(PluginCall call) {
        call.setKeepAlive(true);
        synchronized (eventListeners) {
            eventListeners.computeIfAbsent(call.getString("eventName"), k -> new ArrayList<>()).add(call);
        }
    }

    protected void notifyListeners(String eventName, JSObject data) {
        List<PluginCall> listeners;
        synchronized (eventListeners) {
            listeners = new ArrayList<>(eventListeners.getOrDefault(eventName, new ArrayList<>()));
        }
        for (PluginCall listener : listeners) {
            listener.resolve(data);
        }
    }
}
