/*
 * Shared state for the ad wrappers: a public result callback, plus the callback id and extra
 * string that every report echoes back. It also gives access to the Cocos activity and context.
 */
package com.fenlalia.jump.adhelper;

import android.content.Context;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public abstract class BaseAD {
    /**
     * Null means results are dropped, because every subclass checks it before reporting.
     */
    public ResultCallback callback = null;
    private String callbackId = null;
    private String extra = null;
    private String reserved = null;

    public BaseAD() {}

    protected AppActivity getActivity() {
        // The cast throws ClassCastException if the running Cocos activity is not an AppActivity.
        return (AppActivity)Cocos2dxHelper.getActivity();
    }

    public String getCallbackId() {
        return callbackId;
    }

    protected Context getContext() {
        return Cocos2dxActivity.getContext();
    }

    public String getExtra() {
        return extra;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public void setExtra(String value) {
        extra = value;
    }
}
