// Stand-in for the host framework's helpers (outside code): loading an optional module by class
// name through the activity's class loader, and a Bundle as a JSON object.
package com.selvinex.sdk.utils;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKTools {

    /**
     * Builds className with its (Activity) constructor, or gives null when the class is absent.
     * Any other failure of the constructor is thrown.
     */
    public static Object newInstance(String className, Activity activity) throws ReflectiveOperationException {
        Class<?> type;
        try {
            type = Class.forName(className, true, activity.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
        return type.getConstructor(Activity.class).newInstance(activity);
    }

    /** Each value as JSON keeps its own type where JSON has it; a null bundle gives "{}". */
    public static String bundle2json(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                try {
                    json.put(key, JSONObject.wrap(bundle.get(key)));
                } catch (JSONException e) {
                    YqLog.d("bundle2json: " + key + " skipped");
                }
            }
        }
        return json.toString();
    }
}
