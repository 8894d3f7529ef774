// Stand-in for Capacitor's PluginCall: one call from the page, its JSON options, and the
// resolve or reject that goes back to the page through its receiver.
package com.getcapacitor;

public class PluginCall {

    /** Where a call's answer goes: the bridge's page, or a test. */
    public interface Receiver {
        void resolved(PluginCall call, JSObject data);

        void rejected(PluginCall call, String message, String code);
    }

    private final JSObject data;
    private final Receiver receiver;
    private boolean keepAlive;

    public PluginCall(JSObject data, Receiver receiver) {
        this.data = data == null ? new JSObject() : data;
        this.receiver = receiver;
    }

    public JSObject getData() {
        return data;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public boolean isKeptAlive() {
        return keepAlive;
    }

    public void resolve() {
        resolve(new JSObject());
    }

    public void resolve(JSObject result) {
        receiver.resolved(this, result);
    }

    public void reject(String message) {
        reject(message, (String) null);
    }

    /**
     * The exception is dropped in this stub. Capacitor's PluginCall passes it on with the
     * rejection.
     */
    public void reject(String message, Exception exception) {
        reject(message, (String) null);
    }

    public void reject(String message, String code) {
        receiver.rejected(this, message, code);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return data.getString(key, defaultValue);
    }

    public Integer getInt(String key) {
        return getInt(key, null);
    }

    public Integer getInt(String key, Integer defaultValue) {
        return data.getInteger(key, defaultValue);
    }

    public Double getDouble(String key, Double defaultValue) {
        Object value = data.opt(key);
        return value instanceof Number ? Double.valueOf(((Number) value).doubleValue()) : defaultValue;
    }

    public Boolean getBoolean(String key, Boolean defaultValue) {
        return data.getBoolean(key, defaultValue);
    }

    public JSObject getObject(String key) {
        return data.getJSObject(key);
    }
}
