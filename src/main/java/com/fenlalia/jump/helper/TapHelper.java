/*
 * Connects TapTap login to the shared LoginCallback. init initializes TapLoginHelper and registers
 * a single result callback, and login starts the flow with the public_profile scope. Each outcome
 * goes to whatever listener and callbackName GameSupport set most recently, so a second login
 * before the first finishes redirects the first result.
 */
package com.fenlalia.jump.helper;

import android.util.Log;

import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class TapHelper extends BaseSdkHelper {
    public static String clientId = "YOUR_TAPTAP_CLIENT_ID";
    public static String tag = "TapHelper";

    private static final TapHelper instance = new TapHelper();

    private TapHelper() {
    }

    static TapHelper getInstance() {
        return instance;
    }

    void init() {
        TapLoginHelper.init(getContext(), clientId);
        TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {

            @Override
            public void onLoginCancel() {
                if (listener != null) {
                    listener.onResult(callbackName, -1, "取消登录", new JSONObject());
                }
            }

            @Override
            public void onLoginError(AccountGlobalError error) {
                if (listener != null) {
                    // Passes the SDK's own error code and description through, whereas cancel
                    // always reports -1.
                    listener.onResult(callbackName, error.getCode(), error.getErrorDescription(), new JSONObject());
                }
            }

            @Override
            public void onLoginSuccess(AccessToken token) {
                Log.i(tag, "onLoginSuccess");
                // Reads the current profile only after success. The payload carries name, avatar,
                // openId, unionId and token; a JSONException leaves later keys out but still
                // reports code 0.
                Profile profile = TapLoginHelper.getCurrentProfile();

                JSONObject data = new JSONObject();
                try {
                    data.put("name", profile.getName());
                    data.put("avatar", profile.getAvatar());
                    data.put("openId", profile.getOpenid());
                    data.put("unionId", profile.getUnionid());
                    data.put("token", token.access_token);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (listener != null) {
                    listener.onResult(callbackName, 0, "", data);
                }
            }
        });
    }

    void login(){
        TapLoginHelper.startTapLogin(getActivity(),"public_profile");
    }
}
