// Stand-in for Capacitor's JSObject: a JSONObject whose puts do not throw and store each value as
// it is given, as JSONObject does.
package com.getcapacitor;

import org.json.JSONException;
import org.json.JSONObject;

public class JSObject extends JSONObject {

    public JSObject() {
        super();
    }

    public JSObject(String json) throws JSONException {
        super(json);
    }

    public static JSObject fromJSONObject(JSONObject object) throws JSONException {
        return new JSObject(object.toString());
    }

    @Override
    public JSObject put(String key, boolean value) {
        return put(key, (Object) value);
    }

    @Override
    public JSObject put(String key, int value) {
        return put(key, (Object) value);
    }

    @Override
    public JSObject put(String key, long value) {
        return put(key, (Object) value);
    }

    @Override
    public JSObject put(String key, double value) {
        return put(key, (Object) value);
    }

    @Override
    public JSObject put(String key, Object value) {
        try {
            super.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException ignored) {
            // A non-finite number has no JSON form: the key is left out, as the page could not read it.
        }
        return this;
    }

    public String getString(String key, String defaultValue) {
        Object value = opt(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public Integer getInteger(String key, Integer defaultValue) {
        Object value = opt(key);
        return value instanceof Number ? Integer.valueOf(((Number) value).intValue()) : defaultValue;
    }

    public Boolean getBoolean(String key, Boolean defaultValue) {
        Object value = opt(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public JSObject getJSObject(String key) {
        JSONObject value = optJSONObject(key);
        try {
            return value == null ? null : fromJSONObject(value);
        } catch (JSONException e) {
            return null;
        }
    }
}
