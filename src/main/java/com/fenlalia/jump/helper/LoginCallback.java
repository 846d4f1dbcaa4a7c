/*
 * Carries an SDK result back as callback id, code, message and payload.
 */
package com.fenlalia.jump.helper;

import org.json.JSONObject;

public interface LoginCallback {

    void onResult(String callbackId,int errCode,String errStr,JSONObject data);
}
