/*
 * Runs DouYin login and share through the SDK client built in init, and turns the SDK's replies
 * into LoginCallback results. DouYinAuthActivity receives each reply and forwards it to handleResp
 * or reportSystemError. The listener and callbackName that GameSupport set before the request must
 * therefore still be in place when the reply arrives. Both entry points report -1 at once, without
 * calling the SDK, when api is null or the boolean check before the request returns false.
 */
package com.fenlalia.jump.helper;

import android.content.Intent;
import android.util.Log;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;

import org.json.JSONException;
import org.json.JSONObject;

public class DouYinHelper extends BaseSdkHelper {
    public static String appKey = "YOUR_DOUYIN_CLIENT_KEY";
    /**
     * Sent as the request state and compared in handleResp; an authorization reply carrying any
     * other state produces no callback at all.
     */
    public static String authState = "DouYinLogin";
    public static String shareTitle = "冲出小地球";
    public static String shareUrl = "https://game.example/app";

    private static final DouYinHelper instance = new DouYinHelper();
    /**
     * Stays null until init runs, which is why login, share and DouYinAuthActivity each test it
     * before use.
     */
    public com.bytedance.sdk.open.douyin.e.a api;

    private DouYinHelper() {
    }

    public static DouYinHelper getInstance() {
        return instance;
    }


    void init() {
        DouYinOpenApiFactory.init(new DouYinOpenConfig(appKey));
        api = DouYinOpenApiFactory.create(getActivity());
    }

    void login() {
        if (api == null || !api.isAppSupportAuthorization()) {
            if (listener != null) {
                listener.onResult(callbackName, -1, "当前抖音版本不支持", new JSONObject());
            }
            return;
        }
        Authorization.Request request = new Authorization.Request();
        request.scope = "user_info";
        request.state = authState;

        // Names DouYinAuthActivity, which forwards replies to handleResp and then finishes itself.
        request.callerLocalEntry = "com.fenlalia.jump.douyin.DouYinAuthActivity";
        api.f(request);
    }

    public void reportSystemError(Intent intent) {
        if (listener != null) {
            listener.onResult(callbackName, -1, "系统错误", new JSONObject());
        }
    }

    public void handleReq(c.b.a.a.a.g.b.a baseReq) {
    }

    public void handleResp(c.b.a.a.a.g.b.b_2 baseResp) {
        // A reply of type 2 is cast to Authorization.Response; any other reply reaches the
        // listener only if it is a c_2 instance, and is otherwise dropped.
        if (baseResp.getType() == 2) {
            // handle for Authorization
            Authorization.Response response = (Authorization.Response) baseResp;
            if (response.state.equals(DouYinHelper.authState)) {
                JSONObject data = new JSONObject();
                Log.i("DouYinHelper", "onResp");
                if (response.isSuccess()) {
                    try {
                        data.put("code", response.authCode);
                        if (listener != null) {
                            // On success the payload is {"code": authCode}, the SDK's own
                            // errorCode is passed through and a null errorMsg becomes ""; a failed
                            // reply instead yields -1, a fixed message and an empty payload.
                            listener.onResult(callbackName, response.errorCode, response.errorMsg == null ? "" : response.errorMsg, data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (listener != null) {
                        listener.onResult(callbackName, -1, "系统错误", new JSONObject());
                    }
                }
            }
        } else if (baseResp instanceof com.bytedance.sdk.open.douyin.c_2) {
            com.bytedance.sdk.open.douyin.c_2 resp = (com.bytedance.sdk.open.douyin.c_2) baseResp;
            if (listener != null) {
                listener.onResult(callbackName, resp.errorCode, resp.errorMsg, new JSONObject());
            }
        }
    }

    void share(JSONObject params){
        if (api == null || !api.c()) {
            if (listener != null) {
                listener.onResult(callbackName, -1, "当前抖音版本不支持", new JSONObject());
            }
            return;
        }
        com.bytedance.sdk.open.douyin.b_2 request = new com.bytedance.sdk.open.douyin.b_2();
        ContactHtmlObject contact = new ContactHtmlObject();
        contact.setHtml(shareUrl);
        contact.setTitle(shareTitle);

        try {
            // A missing "text" key is logged and the share still goes ahead, with no description
            // set.
            contact.setDiscription(params.getString("text"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        request.c = contact;
        api.e(request);
    }
}
