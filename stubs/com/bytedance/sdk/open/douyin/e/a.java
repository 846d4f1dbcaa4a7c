// Stand-in for the DouYin SDK's api, with its members named as the code calls them: no DouYin here.
// Requests start DouYin's app, which must be installed; DouYin answers by starting the request's
// callerLocalEntry, or the SDK's default entry, with the extras named below, which d() reads back.
package com.bytedance.sdk.open.douyin.e;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.b_2;
import com.bytedance.sdk.open.douyin.c_2;

public class a {
    public static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";
    public static final String DEFAULT_ENTRY = ".douyinapi.DouYinEntryActivity";
    public static final String EXTRA_CALLER_PACKAGE = "douyin.caller_package";
    public static final String EXTRA_CALLER_ENTRY = "douyin.caller_entry";
    public static final String EXTRA_TYPE = "douyin.type";
    public static final String EXTRA_STATE = "douyin.state";
    public static final String EXTRA_AUTH_CODE = "douyin.auth_code";
    public static final String EXTRA_ERROR_CODE = "douyin.error_code";
    public static final String EXTRA_ERROR_MSG = "douyin.error_msg";

    private final Activity activity;
    private final String clientKey;

    public a(Activity activity, String clientKey) {
        this.activity = activity;
        this.clientKey = clientKey;
    }

    private boolean installed() {
        try {
            activity.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Only installation is checked in this stub, for c() as well; the DouYin SDK also checks that
     * the installed version supports the request.
     */
    public boolean isAppSupportAuthorization() {
        return installed();
    }

    /**
     * Whether DouYin can take a share.
     */
    public boolean c() {
        return installed();
    }

    private boolean send(c.b.a.a.a.g.b.a request, int type, Intent intent) {
        String entry = request.callerLocalEntry != null ? request.callerLocalEntry : activity.getPackageName() + DEFAULT_ENTRY;
        activity.startActivity(intent.setPackage(DOUYIN_PACKAGE)
            .putExtra("client_key", clientKey)
            .putExtra(EXTRA_TYPE, type)
            .putExtra(EXTRA_CALLER_PACKAGE, activity.getPackageName())
            .putExtra(EXTRA_CALLER_ENTRY, entry));
        return true;
    }

    /**
     * Authorize.
     */
    public boolean f(Authorization.Request request) {
        return send(request, Authorization.TYPE, new Intent(DOUYIN_PACKAGE + ".AUTHORIZE")
            .putExtra("scope", request.scope)
            .putExtra(EXTRA_STATE, request.state));
    }

    /**
     * Share.
     */
    public boolean e(b_2 request) {
        return send(request, c_2.TYPE, new Intent(DOUYIN_PACKAGE + ".SHARE")
            .putExtra("html", request.c.html)
            .putExtra("title", request.c.title)
            .putExtra("description", request.c.discription));
    }

    /**
     * Hands DouYin's answer to the handler.
     */
    public boolean d(Intent intent, c.b.a.a.a.g.a.a handler) {
        c.b.a.a.a.g.b.b_2 response;
        int type = intent.getIntExtra(EXTRA_TYPE, 0);
        if (type == Authorization.TYPE) {
            Authorization.Response authorization = new Authorization.Response();
            authorization.authCode = intent.getStringExtra(EXTRA_AUTH_CODE);
            authorization.state = intent.getStringExtra(EXTRA_STATE);
            response = authorization;
        } else if (type == c_2.TYPE) {
            response = new c_2();
        } else {
            handler.onErrorIntent(intent);
            return false;
        }
        response.errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        response.errorMsg = intent.getStringExtra(EXTRA_ERROR_MSG);
        handler.onResp(response);
        return true;
    }
}
