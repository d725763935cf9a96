package app.drawable;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMerger {

    public static JSONObject merge(JSONObject base, JSONObject patch) {
        JSONObject newObject = new JSONObject();
        try {
            JSONObject[] objs = {base, patch};
            for (JSONObject obj : objs) {
                if (obj != null) {
                    Iterator<String> keys = obj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object value = obj.get(key);
                        newObject.put(key, value);
                    }
                }
            }
        } catch (JSONException e) {
            Logger3.log(e);
        }
        return newObject;
    }
}
