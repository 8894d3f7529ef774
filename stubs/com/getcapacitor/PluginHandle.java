// Stand-in for Capacitor's PluginHandle: one loaded plug-in under its @CapacitorPlugin name,
// whose @PluginMethod methods the page calls by name.
package com.getcapacitor;

import com.getcapacitor.annotation.CapacitorPlugin;

import java.lang.reflect.Method;

public class PluginHandle {

    private final String id;
    private final Plugin instance;

    public PluginHandle(Bridge bridge, Class<? extends Plugin> pluginClass) throws ReflectiveOperationException {
        CapacitorPlugin annotation = pluginClass.getAnnotation(CapacitorPlugin.class);
        // A class without @CapacitorPlugin falls back to its simple name here, unlike Capacitor,
        // which throws InvalidPluginException unless the legacy @NativePlugin is present.
        this.id = annotation != null && !annotation.name().isEmpty() ? annotation.name() : pluginClass.getSimpleName();
        this.instance = pluginClass.getDeclaredConstructor().newInstance();
        instance.setBridge(bridge);
        instance.setPluginHandle(this);
        instance.load();
    }

    public String getId() {
        return id;
    }

    public Plugin getInstance() {
        return instance;
    }

    public void invoke(String methodName, PluginCall call) throws ReflectiveOperationException {
        Method method = instance.getClass().getMethod(methodName, PluginCall.class);
        if (!method.isAnnotationPresent(PluginMethod.class)) {
            throw new NoSuchMethodException("No plugin method " + id + "." + methodName);
        }
        method.invoke(instance, call);
    }
}
