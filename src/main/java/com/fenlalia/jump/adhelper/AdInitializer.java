/*
 * Starts the ad SDK with the app id from AdIds and a fixed config. It then reports the result
 * later to the script layer through GameSupport, under the callback id the caller passed in.
 */
package com.fenlalia.jump.adhelper;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fenlalia.jump.helper.GameSupport;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdInitializer {
    public static String tag = "ADHelper";
    private static TTAdManager adManager;

    /**
     * Returns at once, and the result arrives later in one of the two callbacks. On success the
     * script gets "0" with no message. On failure it gets "-1" with the SDK's message, and the
     * code is only logged.
     */
    public static void init(String callbackId) {
        TTAdSdk.init(
            Cocos2dxActivity.getContext(),
            new TTAdConfig.Builder()
                .appId(AdIds.APP_ID)
                .useTextureView(true)
                .appName("冲出小地球")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(true)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .build(),
            new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    Log.i(tag, "initSDK success");

                    adManager = TTAdSdk.getAdManager();

                    GameSupport.getInstance().callbackJS(callbackId, "0", null);
                }

                @Override
                public void fail(int code, String message) {
                    Log.e(tag, "fail: initSDK code" + code + " reason: " + message);

                    GameSupport.getInstance().callbackJS(callbackId, "-1", message);
                }
        });
    }
}
