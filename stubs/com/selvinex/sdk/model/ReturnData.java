// Stand-in for the host framework's result channel back to the game (outside code). Each result
// is written as one line of JSON under the log tag "ReturnData": {"code":..,"status":1|0,"msg":..,
// "data":..} for a coded result and {"event":"onLogout","data":..} for a logout.
package com.selvinex.sdk.model;

import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnData {

    public static final String TAG = "ReturnData";

    public static void setResultSuccess(int code, String msg, String data) {
        result(code, true, msg, data);
    }

    public static void setResultSuccess(int code, String data) {
        result(code, true, "success", data);
    }

    public static void setSuccessResult(int code, String data) {
        result(code, true, "success", data);
    }

    public static void setResultFailed(int code, String msg) {
        result(code, false, msg, null);
    }

    public static void setResult(int code, boolean success, String data) {
        result(code, success, success ? "success" : "failed", data);
    }

    public static void setMessageResult(int code, int status, String msg, JSONObject data) {
        result(code, status == 1, msg, data);
    }

    public static void onLogout(String data) {
        try {
            Log.i(TAG, new JSONObject().put("event", "onLogout").put("data", data).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Maps JSON onto the class, or gives null when the text is no such object. */
    public static <T> T json2object(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void result(int code, boolean success, String msg, Object data) {
        try {
            Log.i(TAG, new JSONObject().put("code", code).put("status", success ? 1 : 0)
                    .put("msg", msg).put("data", data).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
