/*
 * Wraps the Tencent QQ SDK for login and share and maps its callbacks onto the LoginCallback set
 * by GameSupport. init creates the Tencent instance and the login listener, so login does nothing
 * and share cannot work until init has run. onActivityResult routes returning results: a cancelled
 * request with code 11101 goes to the login path, and everything else goes to this object's own
 * handlers, whose cancel message refers to sharing.
 */
package com.fenlalia.jump.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two listeners: loginListener handles login and returns openId and token; this object handles
 * share and other results, passing the raw JSON through.
 */
public class QQHelper extends BaseSdkHelper implements IUiListener {
    public static String appId = "YOUR_QQ_APP_ID";
    public static String tag = "QQHelper";
    public static String shareTitle ="冲出小地球";
    public static String shareSummary ="冲出小地球游戏真好玩";
    public static String shareUrl = "https://game.example/app";
    public static String shareImageUrl = "https://cdn.example/share1.png";

    private static final QQHelper instance = new QQHelper();
    private Tencent tencent;
    /**
     * Set in init and used both by login and by the 11101 branch in onActivityResult.
     */
    private IUiListener loginListener;

    private QQHelper() {
    }

    public static QQHelper getInstance() {
        return instance;
    }

    void init() {
        Tencent.m(true);

        tencent = Tencent.createInstance(appId, getContext());

        loginListener = new IUiListener() {
            @Override
            public void onWarning(int code) {
                Log.w(tag, "onWarning: " + code);
            }

            @Override
            public void onError(UiError error) {
                Log.e(tag, "onError: " + error);

                if (listener != null) {
                    listener.onResult(callbackName, -1, error.b, new JSONObject());
                }
            }

            @Override
            public void onComplete(Object response) {
                Log.i(tag, "onComplete");
                if (listener != null) {
                    JSONObject data = new JSONObject();
                    // The response is cast to JSONObject. If openid is absent, the first getString
                    // throws, so neither key is set; the exception is only logged and the callback
                    // still reports code 0 with an empty payload.
                    JSONObject loginData = (JSONObject) response;
                    try {
                        data.put("openId", loginData.getString("openid"));
                        data.put("token", loginData.getString("access_token"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    listener.onResult(callbackName, 0, "", data);
                }
            }

            @Override
            public void onCancel() {
                Log.e(tag, "onCancel: ");
                if (listener != null) {
                    listener.onResult(callbackName, -1, "取消登录", new JSONObject());
                }
            }
        };
    }

    void login() {
        if (tencent != null) {
            tencent.j(getActivity(), "all", loginListener);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(tag, "onActivityResult:  requestCode" + requestCode + " resultCode " + resultCode);
        // For request code 11101 with RESULT_CANCELED and no intent data, a -1 login error is sent
        // straight to the listener. When data is present it goes to Tencent.h together with
        // loginListener.
        if (requestCode == 11101 && resultCode == Activity.RESULT_CANCELED) {
            if (data == null) {
                if (listener != null) {
                    listener.onResult(callbackName, -1, "登录错误", new JSONObject());
                }
            } else {
                Tencent.h(data, loginListener);
            }
        } else {
            // All other results go to Tencent.onActivityResultData with this object as the
            // listener, so they end up in the handlers below.
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
    }

    @Override
    public void onError(UiError error) {
        Log.e(tag, "onError: " + error);

        if (listener != null) {
            listener.onResult(callbackName, -1, error.b, new JSONObject());
        }
    }

    @Override
    public void onWarning(int code) {
        Log.w(tag, "onWarning: " + code);
    }

    @Override
    public void onComplete(Object response) {
        Log.i(tag, "onComplete: " + response);
        if (listener != null) {
            // Passes the SDK response through unchanged, cast to JSONObject, with code 0 and an
            // empty message.
            listener.onResult(callbackName, 0, "", (JSONObject) response);
        }
    }


    @Override
    public void onCancel() {
        Log.e(tag, "onCancel: ");
        if (listener != null) {
            listener.onResult(callbackName, -1, "取消分享", new JSONObject());
        }
    }

    /**
     * Sends req_type 1 with the fixed title, target and image URL and a summary taken from
     * params.text; a missing text key is logged and the summary is left unset. tencent must
     * already have been set by init.
     */
    void share(JSONObject params) {
        final Bundle shareParams = new Bundle();
        shareParams.putInt("req_type", 1);
        shareParams.putString("title", shareTitle);
        try {
            shareParams.putString("summary", params.getString("text"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        shareParams.putString("targetUrl", shareUrl);
        shareParams.putString("imageUrl", shareImageUrl);
        tencent.o(getActivity(), shareParams, this);
    }
}
