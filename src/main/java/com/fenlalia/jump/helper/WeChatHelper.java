/*
 * Connects the game to WeChat login and link sharing through the WeChat open SDK. init creates and
 * registers the api. login and share each check that WeChat is installed, then send a request and
 * return at once. WeChat's answer comes back later through WXEntryActivity into handleResp, which
 * passes it to the inherited listener under callbackName. The single instance holds the api that
 * WXEntryActivity reads, so init must run before any request or answer.
 */
package com.fenlalia.jump.helper;

import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat answers by starting WXEntryActivity, which hands the response to handleResp.
 */
public class WeChatHelper extends BaseSdkHelper {
    public static String appId = "YOUR_WECHAT_APP_ID";
    public static String tag = "WeChatHelper";

    /**
     * Created eagerly and the constructor is private, so the api set by init is the one that
     * WXEntryActivity reads through getInstance.
     */
    private static final WeChatHelper instance = new WeChatHelper();
    /**
     * Stays null until init runs; reportNotInstalled treats a null api as WeChat not being
     * installed.
     */
    public IWXAPI api;

    private WeChatHelper() {
    }

    public static WeChatHelper getInstance() {
        return instance;
    }

    void init() {
        api = WXAPIFactory.createWXAPI(getContext(), appId, false);
        // Registering the app id with WeChat comes before any sendReq in login or share.
        api.registerApp(appId);
    }

    /**
     * Returns true when init has not run or WeChat is missing. It first reports errCode -1 with
     * the not-installed message and an empty data object, and the caller then sends nothing.
     */
    private boolean reportNotInstalled() {
        if (api != null && api.isWXAppInstalled()) {
            return false;
        }
        if (listener != null) {
            listener.onResult(callbackName, -1, "未安装微信", new JSONObject());
        }
        return true;
    }

    void login() {
        if (reportNotInstalled()) {
            return;
        }
        SendAuth.Req request = new SendAuth.Req();
        request.scope = "snsapi_userinfo";
        // Nothing is reported here; the auth code reaches JS only when WeChat answers through
        // handleResp.
        api.sendReq(request);
    }

    /**
     * Shares the link that QQ shares, under its title; the description is the "text" param.
     */
    void share(JSONObject params) {
        if (reportNotInstalled()) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        // The URL and the title both come from QQHelper's static fields, so changing them there
        // also changes what WeChat shares.
        webpage.webpageUrl = QQHelper.shareUrl;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = QQHelper.shareTitle;
        try {
            // If "text" is missing, the description stays unset, the stack trace is printed, and
            // the share is still sent.
            message.description = params.getString("text");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        // The current time in milliseconds makes each transaction string differ from the last one.
        request.transaction = "webpage" + System.currentTimeMillis();
        request.message = message;
        // WXSceneSession sends the link to a chat that the user picks.
        request.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(request);
    }

    /**
     * Requests from WeChat are received but not acted on.
     */
    public void handleReq(BaseReq baseReq) {
    }

    /**
     * An auth response carries {"code": ...}; any other response only its errCode and errStr.
     */
    public void handleResp(BaseResp baseResp) {
        Log.i(tag, "onResp: " + baseResp.errCode);
        JSONObject data = new JSONObject();
        if (baseResp instanceof SendAuth.Resp) {
            try {
                data.put("code", ((SendAuth.Resp) baseResp).code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (listener != null) {
            // A null errStr becomes "", so JS always gets a string. The errCode passes through
            // unchanged, for example a user cancel.
            listener.onResult(callbackName, baseResp.errCode, baseResp.errStr == null ? "" : baseResp.errStr, data);
        }
    }
}
