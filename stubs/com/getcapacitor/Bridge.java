// Stand-in for Capacitor's Bridge: holds the registered plug-ins, runs each page call on the
// plug-ins' own thread, and carries permission requests through the activity to the named
// @PermissionCallback method.
package com.getcapacitor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.appcompat.app.AppCompatActivity;

import app.core.DispatchRunnable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Bridge {

    private final AppCompatActivity activity;
    private final Map<String, PluginHandle> plugins = new LinkedHashMap<>();
    private final HandlerThread taskThread = new HandlerThread("CapacitorPlugins");
    private final Handler taskHandler;
    /**
     * Permissions that have been asked for are remembered only in memory, so a new Bridge reports
     * an earlier denied permission as prompt again; Capacitor's own Bridge keeps this record in
     * the app's shared preferences, where it lasts across launches.
     */
    private final Set<String> requestedPermissions = new HashSet<>();
    private final Map<Integer, Object[]> pendingRequests = new HashMap<>();
    private int nextRequestCode = 9000;

    public Bridge(AppCompatActivity activity, List<Class<? extends Plugin>> initialPlugins) {
        this.activity = activity;
        taskThread.start();
        taskHandler = new Handler(taskThread.getLooper());
        for (Class<? extends Plugin> pluginClass : initialPlugins) {
            registerPlugin(pluginClass);
        }
    }

    public void registerPlugin(Class<? extends Plugin> pluginClass) {
        try {
            PluginHandle handle = new PluginHandle(this, pluginClass);
            plugins.put(handle.getId(), handle);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to load plugin " + pluginClass.getName(), e);
        }
    }

    public PluginHandle getPlugin(String pluginId) {
        return plugins.get(pluginId);
    }

    public Context getContext() {
        return activity;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public void callPluginMethod(String pluginId, String methodName, PluginCall call) {
        PluginHandle handle = plugins.get(pluginId);
        if (handle == null) {
            call.reject("\"" + pluginId + "\" plugin is not implemented on android", "UNIMPLEMENTED");
            return;
        }
        taskHandler.post(new DispatchRunnable(this, handle, methodName, call, 1));
    }

    public static void invokePluginMethod(Bridge bridge, PluginHandle handle, String methodName, PluginCall call) {
        try {
            handle.invoke(methodName, call);
        } catch (InvocationTargetException e) {
            call.reject(String.valueOf(e.getCause()));
        } catch (ReflectiveOperationException e) {
            call.reject("Unable to find method " + methodName, "UNIMPLEMENTED");
        }
    }

    PermissionState getPermissionState(String[] permissions) {
        boolean requested = false;
        boolean granted = true;
        for (String permission : permissions) {
            granted &= activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            synchronized (requestedPermissions) {
                requested |= requestedPermissions.contains(permission);
            }
        }
        return granted ? PermissionState.GRANTED : requested ? PermissionState.DENIED : PermissionState.PROMPT;
    }

    void requestPermissions(Plugin plugin, PluginCall call, String callbackName, String[] permissions) {
        int requestCode;
        synchronized (pendingRequests) {
            requestCode = nextRequestCode++;
            pendingRequests.put(requestCode, new Object[] { plugin, call, callbackName });
        }
        activity.runOnUiThread(() -> activity.requestPermissions(permissions, requestCode));
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Object[] pending;
        synchronized (pendingRequests) {
            pending = pendingRequests.remove(requestCode);
        }
        if (pending == null) {
            return;
        }
        synchronized (requestedPermissions) {
            for (String permission : permissions) {
                requestedPermissions.add(permission);
            }
        }
        Plugin plugin = (Plugin) pending[0];
        PluginCall call = (PluginCall) pending[1];
        try {
            for (Class<?> type = plugin.getClass(); type != null; type = type.getSuperclass()) {
                try {
                    Method callback = type.getDeclaredMethod((String) pending[2], PluginCall.class);
                    callback.setAccessible(true);
                    callback.invoke(plugin, call);
                    return;
                } catch (NoSuchMethodException e) {
                    // Look in the superclass.
                }
            }
            call.reject("No permission callback " + pending[2]);
        } catch (ReflectiveOperationException e) {
            call.reject(String.valueOf(e.getCause()));
        }
    }

    public void onDestroy() {
        for (PluginHandle handle : plugins.values()) {
            handle.getInstance().handleOnDestroy();
        }
        taskThread.quitSafely();
    }
}
