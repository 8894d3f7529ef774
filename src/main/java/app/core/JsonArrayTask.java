package app.core;

import org.json.JSONArray;
import org.json.JSONException;

/** One file operation run on the call's argument array. */
public interface JsonArrayTask {
    void execute(JSONArray array) throws JSONException;
}
