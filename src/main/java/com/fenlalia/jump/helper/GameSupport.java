/*
 * Bridges the Cocos2d-x game script and the native SDKs. CallAndroid parses a JSON command, moves
 * to the UI thread and dispatches by name to the ad, login and share handlers. Each result returns
 * by evaluating a global JS function on the GL thread. The login and share handlers reuse
 * singleton helpers whose callback id and listener are overwritten on every request, so a newer
 * request takes over the reply of one still in flight. initSDK, reached through agreeAdProtocol,
 * must run before the DouYin and QQ helpers can serve requests.
 */
package com.fenlalia.jump.helper;

import android.util.Log;

import com.fenlalia.jump.adhelper.AdInitializer;
import com.fenlalia.jump.adhelper.BannerAD;
import com.fenlalia.jump.adhelper.FullScreenAD;
import com.fenlalia.jump.adhelper.ResultCallback;
import com.fenlalia.jump.adhelper.RewardAD;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class GameSupport {
    final static private String TAG = "GameSupport";

    /**
     * Matched exactly and case-sensitively against the func field; note that the AgreeAdProtocol
     * value starts with a lowercase letter, unlike the others.
     */
    final static private String ShowSplashAD = "ShowSplashAD";
    final static private String ShowBannerAD = "ShowBannerAD";
    final static private String CloseBannerAD = "CloseBannerAD";
    final static private String ShowRewardAD = "ShowRewardAD";
    final static private String ShowFullScreenAD = "ShowFullScreenAD";
    final static private String LoginWechat = "LoginWechat";
    final static private String ShareWechat = "ShareWechat";
    final static private String LoginQQ = "LoginQQ";
    final static private String ShareQQ = "ShareQQ";
    final static private String LoginDouyin = "LoginDouyin";
    final static private String ShareDouyin = "ShareDouyin";
    final static private String LoginTap = "LoginTap";
    final static private String AgreeAdProtocol = "agreeAdProtocol";

    private static final GameSupport ourInstance = new GameSupport();

    /**
     * Becomes true in initSDK and is never reset within this class.
     */
    public Boolean agreeUserProtocol = false;

    /**
     * Each ad object is created on first use and then reused; every show call replaces its
     * callback.
     */
    private BannerAD adBanner = null;
    private RewardAD adRewardVideo = null;
    private FullScreenAD adFullScreen = null;

    public static GameSupport getInstance() {
        return ourInstance;
    }

    private GameSupport() {
    }

    /**
     * Expects input such as {"func":"LoginQQ","callback":"cb1","params":{"text":"hi"}}. params is
     * optional and defaults to an empty object. A missing func or callback throws JSONException,
     * which is logged, and nothing is dispatched.
     */
    static void CallAndroid(String json) {
        Log.i(TAG, "CallAndroid: " + json);

        try {
            JSONObject data = new JSONObject(json);
            final String func = data.getString("func");
            final String callbackId = data.getString("callback");
            // Declared final so the Runnable below can capture it.
            final JSONObject params;
            if (data.has("params")) {
                params = data.getJSONObject("params");
            } else {
                params = new JSONObject();
            }

            // Parsing happens on the caller's thread, and only the handler runs on the UI thread,
            // so malformed JSON never reaches callFunc.
            Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getInstance().callFunc(func, params, callbackId);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An unknown name falls through every branch and is dropped with no reply to JS, and
     * ShowSplashAD only logs an error.
     */
    private void callFunc(String func, JSONObject params, String callbackId) {
        Log.i(TAG, "callFunc: " + func + " params " + params + " callback " + callbackId);

        if (func.equals(ShowBannerAD)) {
            showBanner(params, callbackId);
        } else if (func.equals(ShowSplashAD)) {
            Log.e(TAG, "callFunc: ShowSplashAD 请直接设置启动activity 指定开屏广告");
        } else if (func.equals(ShowRewardAD)) {
            showRewardVideoAd(params, callbackId);
        } else if (func.equals(ShowFullScreenAD)) {
            showFullScreen(params, callbackId);
        } else if (func.equals(LoginWechat)) {
            loginWechat(callbackId, params);
        } else if (func.equals(ShareWechat)) {
            shareWechat(callbackId, params);
        } else if (func.equals(LoginQQ)) {
            loginQQ(callbackId, params);
        } else if (func.equals(ShareQQ)) {
            shareQQ(callbackId, params);
        } else if (func.equals(LoginDouyin)) {
            loginDouyin(callbackId, params);
        } else if (func.equals(ShareDouyin)) {
            shareDouyin(callbackId, params);
        } else if (func.equals(LoginTap)) {
            loginTap(callbackId, params);
        } else if (func.equals(CloseBannerAD)) {
            closeBanner(params, callbackId);
        } else if (func.equals(AgreeAdProtocol)) {
            initSDK(callbackId);
        }
    }

    /**
     * Does nothing when no banner has been created yet, and sends no reply to JS in either case.
     */
    private void closeBanner(JSONObject params, String callbackId) {
        if (adBanner != null) {
            adBanner.hide();
        }
    }

    /**
     * Sets the callback id, the optional extra and a fresh listener before login, because the
     * callback that TapHelper registered reads these fields when the result arrives. The listener
     * wraps each result as {errCode, errStr, data} for callJSFunction; the login and share
     * handlers below repeat this pattern.
     */
    private void loginTap(String callbackId, JSONObject params) {
        TapHelper.getInstance().setCallbackName(callbackId);

        try {
            if (params.has("extra")) {
                TapHelper.getInstance().setExtra(params.getString("extra"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TapHelper.getInstance().setListener(new LoginCallback() {
            @Override
            public void onResult(String callbackName, int errCode, String errStr, JSONObject data) {
                JSONObject result = new JSONObject();
                try {
                    result.put("errCode", errCode);
                    result.put("errStr", errStr);
                    result.put("data", data);

                    callJSFunction(callbackName, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        TapHelper.getInstance().login();
    }


    /**
     * If DouYinHelper.init has not run, login reports -1 synchronously through the listener just
     * installed, so JS still gets an answer.
     */
    private void loginDouyin(String callbackId, JSONObject params) {
        DouYinHelper.getInstance().setCallbackName(callbackId);

        if (params.has("extra")) {
            try {
                DouYinHelper.getInstance().setExtra(params.getString("extra"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        DouYinHelper.getInstance().setListener(new LoginCallback() {
            @Override
            public void onResult(String callbackName, int errCode, String errStr, JSONObject data) {
                JSONObject result = new JSONObject();
                try {
                    result.put("errCode", errCode);
                    result.put("errStr", errStr);
                    result.put("data", data);

                    callJSFunction(callbackName, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        DouYinHelper.getInstance().login();
    }

    /**
     * params is passed whole to share, where its text key becomes the description; the result
     * reaches JS under the same callback id in the {errCode, errStr, data} shape.
     */
    private void shareDouyin(String callbackId, JSONObject params) {
        DouYinHelper.getInstance().setCallbackName(callbackId);

        if (params.has("extra")) {
            try {
                DouYinHelper.getInstance().setExtra(params.getString("extra"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        DouYinHelper.getInstance().setListener(new LoginCallback() {
            @Override
            public void onResult(String callbackName, int errCode, String errStr, JSONObject data) {
                JSONObject result = new JSONObject();
                try {
                    result.put("errCode", errCode);
                    result.put("errStr", errStr);
                    result.put("data", data);

                    callJSFunction(callbackName, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        DouYinHelper.getInstance().share(params);
    }


    /**
     * The same setup is applied to WeChatHelper; when its listener fires is decided inside that
     * helper.
     */
    private void loginWechat(String callbackId, JSONObject params) {
        WeChatHelper.getInstance().setCallbackName(callbackId);

        if (params.has("extra")) {
            try {
                WeChatHelper.getInstance().setExtra(params.getString("extra"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        WeChatHelper.getInstance().setListener(new LoginCallback() {
            @Override
            public void onResult(String callbackName, int errCode, String errStr, JSONObject data) {
                JSONObject result = new JSONObject();
                try {
                    result.put("errCode", errCode);
                    result.put("errStr", errStr);
                    result.put("data", data);

                    callJSFunction(callbackName, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        WeChatHelper.getInstance().login();
    }

    /**
     * params is handed to WeChatHelper.share unchanged, after the callback id and listener have
     * been replaced.
     */
    private void shareWechat(String callbackId, JSONObject params) {
        WeChatHelper.getInstance().setCallbackName(callbackId);

        if (params.has("extra")) {
            try {
                WeChatHelper.getInstance().setExtra(params.getString("extra"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        WeChatHelper.getInstance().setListener(new LoginCallback() {
            @Override
            public void onResult(String callbackName, int errCode, String errStr, JSONObject data) {
                JSONObject result = new JSONObject();
                try {
                    result.put("errCode", errCode);
                    result.put("errStr", errStr);
                    result.put("data", data);

                    callJSFunction(callbackName, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        WeChatHelper.getInstance().share(params);
    }

    /**
     * If QQHelper.init has not run, login returns without calling the listener, so JS never
     * receives a reply for this callback id.
     */
    private void loginQQ(String callbackId, JSONObject params) {
        QQHelper.getInstance().setCallbackName(callbackId);

        try {
            if (params.has("extra")) {
                QQHelper.getInstance().setExtra(params.getString("extra"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        QQHelper.getInstance().setListener(new LoginCallback() {
            @Override
            public void onResult(String callbackName, int errCode, String errStr, JSONObject data) {
                JSONObject result = new JSONObject();
                try {
                    result.put("errCode", errCode);
                    result.put("errStr", errStr);
                    result.put("data", data);

                    callJSFunction(callbackName, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        QQHelper.getInstance().login();
    }

    /**
     * params.text becomes the QQ share summary, and the result arrives later through QQHelper's
     * handlers and this listener.
     */
    private void shareQQ(String callbackId, JSONObject params) {
        QQHelper.getInstance().setCallbackName(callbackId);

        if (params.has("extra")) {
            try {
                QQHelper.getInstance().setExtra(params.getString("extra"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        QQHelper.getInstance().setListener(new LoginCallback() {
            @Override
            public void onResult(String callbackName, int errCode, String errStr, JSONObject data) {
                JSONObject result = new JSONObject();
                try {
                    result.put("errCode", errCode);
                    result.put("errStr", errStr);
                    result.put("data", data);

                    callJSFunction(callbackName, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        QQHelper.getInstance().share(params);
    }

    /**
     * Replies go to the callbackId captured here rather than to the name the ad passes in; for
     * example, a show with "b2" answers window['b2'].
     */
    private void showBanner(JSONObject params, final String callbackId) {
        if (adBanner == null) {
            adBanner = new BannerAD();
        }
        adBanner.callback = new ResultCallback() {
            @Override
            public void onResult(final String callbackName, final Integer errCode, final String errStr, final JSONObject data) {
                JSONObject result = new JSONObject();
                try {
                    result.put("errCode", errCode);
                    result.put("errStr", errStr);
                    result.put("data", data);
                    callJSFunction(callbackId, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // The extra is applied before setCallbackId and reload, so a JSONException while reading
        // it skips both and leaves the banner with its previous id.
        try {
            if (params.has("extra")) {
                adBanner.setExtra(params.getString("extra"));
            }
            adBanner.setCallbackId(callbackId);
            adBanner.reload();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showFullScreen(JSONObject params, final String callbackId) {
        if (adFullScreen == null) {
            adFullScreen = new FullScreenAD();
        }
        adFullScreen.callback = new ResultCallback() {
            @Override
            public void onResult(final String callbackName, final Integer errCode, final String errStr, final JSONObject data) {
                JSONObject result = new JSONObject();
                try {
                    result.put("errCode", errCode);
                    result.put("errStr", errStr);
                    result.put("data", data);
                    callJSFunction(callbackId, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // Here the callback id is set first, and a failure while reading extra skips show().
        try {
            adFullScreen.setCallbackId(callbackId);
            if (params.has("extra")) {
                adFullScreen.setExtra(params.getString("extra"));
            }
            adFullScreen.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showRewardVideoAd(JSONObject params, final String callbackId) {
        if (adRewardVideo == null) {
            adRewardVideo = new RewardAD();
        }
        adRewardVideo.callback = new ResultCallback() {
            @Override
            public void onResult(final String callbackName, final Integer errCode, final String errStr, final JSONObject data) {
                JSONObject result = new JSONObject();
                try {
                    result.put("errCode", errCode);
                    result.put("errStr", errStr);
                    result.put("data", data);
                    callJSFunction(callbackId, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // Unlike the banner and full-screen paths, show() sits outside the try, so it runs even if
        // reading extra fails.
        adRewardVideo.setCallbackId(callbackId);

        try {
            if (params.has("extra")) {
                adRewardVideo.setExtra(params.getString("extra"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adRewardVideo.show();
    }

    /**
     * Builds window['funcName'](quoted JSON) and evaluates it on the GL thread. JSONObject.quote
     * turns the payload into a JS string literal, so the script receives text it must parse
     * itself. For example, cb1 with {"errCode":0} becomes window['cb1']("{\"errCode\":0}").
     */
    private void callJSFunction(final String funcName, final JSONObject data) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // 调用js function; the payload is passed as an escaped string literal
                String fullFunc = "window['" + funcName + "']" + "(" + JSONObject.quote(data.toString()) + ")";
                Log.i(TAG, "run: fullFunc " + fullFunc);
                Cocos2dxJavascriptJavaBridge.evalString(fullFunc);
            }
        });

    }

    /**
     * Null arguments are left out rather than sent as null; for example, callbackJS("f", "ok",
     * null) sends {"data1":"ok"} to window['f'].
     */
    public void callbackJS(String funcName, String data1, String data2) {
        JSONObject result = new JSONObject();
        try {
            if (data1 != null) {
                result.put("data1", data1);
            }
            if (data2 != null) {
                result.put("data2", data2);
            }
            callJSFunction(funcName, result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * When reached through callFunc this runs on the UI thread. It initializes the four login
     * helpers and then the ads with callbackId, and only after that sets up orientation and the
     * accelerometer. Until it runs, DouYin requests report -1 and QQ login does nothing.
     */
    public void initSDK(String callbackId) {
        agreeUserProtocol = true;
        WeChatHelper.getInstance().init();
        QQHelper.getInstance().init();
        DouYinHelper.getInstance().init();
        TapHelper.getInstance().init();
        AdInitializer.init(callbackId);

        ((AppActivity) Cocos2dxHelper.getActivity()).initOrientation();
        Cocos2dxHelper.initAccelerometer();
    }
}
