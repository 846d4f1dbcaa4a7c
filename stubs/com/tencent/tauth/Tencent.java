// Stand-in for the QQ SDK, with its members named as the code calls them: no QQ here. Login (j)
// and share (o) start QQ's app for a result; h and onActivityResultData read QQ's answer back from
// the result's extras named below.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_SHARE = 11102;
    /** QQ's answer: a JSON response, or an error's code, message and detail; neither is a cancel. */
    public static final String KEY_RESPONSE = "qq.response";
    public static final String KEY_ERROR_CODE = "qq.error_code";
    public static final String KEY_ERROR_MSG = "qq.error_msg";
    public static final String KEY_ERROR_DETAIL = "qq.error_detail";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /**
     * The user's consent to the SDK's terms; the stand-in collects nothing that needs it.
     */
    public static void m(boolean granted) {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    private Intent request(String action) {
        return new Intent(QQ_PACKAGE + action).setPackage(QQ_PACKAGE).putExtra("app_id", appId);
    }

    public void j(Activity activity, String scope, IUiListener listener) {
        activity.startActivityForResult(request(".LOGIN").putExtra("scope", scope), REQUEST_LOGIN);
    }

    public void o(Activity activity, Bundle params, IUiListener listener) {
        activity.startActivityForResult(request(".SHARE").putExtras(params), REQUEST_SHARE);
    }

    public static boolean h(Intent data, IUiListener listener) {
        if (data != null && data.hasExtra(KEY_RESPONSE)) {
            try {
                listener.onComplete(new JSONObject(data.getStringExtra(KEY_RESPONSE)));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, "response is not JSON", e.getMessage()));
            }
        } else if (data != null && data.hasExtra(KEY_ERROR_CODE)) {
            listener.onError(new UiError(data.getIntExtra(KEY_ERROR_CODE, 0),
                data.getStringExtra(KEY_ERROR_MSG), data.getStringExtra(KEY_ERROR_DETAIL)));
        } else {
            listener.onCancel();
        }
        return true;
    }

    /**
     * Results of requests other than QQ's are left alone.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_SHARE) {
            return false;
        }
        return h(data, listener);
    }
}
