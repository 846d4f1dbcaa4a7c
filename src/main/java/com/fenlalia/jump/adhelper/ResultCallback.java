/*
 * Receives one ad result: the request's callback id, a status code, a reason, and a JSON object
 * that may hold the extra string.
 */
package com.fenlalia.jump.adhelper;

import org.json.JSONObject;

public interface ResultCallback {
    public void onResult(String id, Integer code, String reason, JSONObject extra);
}
