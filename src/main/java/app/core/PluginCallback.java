package app.core;

import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;

import org.json.JSONException;
import org.json.JSONObject;

/** Answers one file call to the page: an entry, a result, or an error with its code. */
public final class PluginCallback {
    public final PluginCall call;

    public PluginCallback(PluginCall call) {
        this.call = call;
    }

    public void success(JSONObject message) throws JSONException {
        call.resolve(JSObject.fromJSONObject(message));
    }

    public void sendPluginResult(PluginResponse response) {
        JSObject ret = new JSObject();
        ret.put("value", response.message);
        call.resolve(ret);
    }

    public void error(int code, String message) {
        call.reject(message, String.valueOf(code));
    }
}
