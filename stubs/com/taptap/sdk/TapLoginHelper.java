// Stand-in for the TapTap login SDK: no TapTap here. startTapLogin starts TapTap's app; TapTap's
// answer comes back through answer(), the one way in, which a test calls in TapTap's place.
package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class TapLoginHelper {
    public static final String TAPTAP_PACKAGE = "com.taptap";

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken token);

        void onLoginCancel();

        void onLoginError(AccountGlobalError error);
    }

    private static String clientId;
    private static TapLoginResultCallback callback;
    private static Profile currentProfile;

    public static void init(Context context, String appClientId) {
        clientId = appClientId;
    }

    public static void registerLoginCallback(TapLoginResultCallback loginCallback) {
        callback = loginCallback;
    }

    public static void startTapLogin(Activity activity, String... scopes) {
        activity.startActivity(new Intent(TAPTAP_PACKAGE + ".LOGIN").setPackage(TAPTAP_PACKAGE)
            .putExtra("client_id", clientId)
            .putExtra("scopes", scopes));
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    /**
     * TapTap's answer: an error, a token with the user's profile, or neither for a cancel.
     */
    public static void answer(AccessToken token, Profile profile, AccountGlobalError error) {
        if (error != null) {
            callback.onLoginError(error);
        } else if (token == null) {
            callback.onLoginCancel();
        } else {
            currentProfile = profile;
            callback.onLoginSuccess(token);
        }
    }
}
