/*
 * Holds the per-request state that GameSupport writes before each login or share: the JS callback
 * id, an extra string and the result listener. It also gives subclasses the Cocos2d-x context and
 * activity their SDK calls need.
 */
package com.fenlalia.jump.helper;

import android.content.Context;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

abstract public class BaseSdkHelper {
    protected String callbackName = null;
    protected String extra = null;
    protected LoginCallback listener;

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    protected void setListener(LoginCallback listener) {
        this.listener = listener;
    }


    protected Context getContext() {
        return Cocos2dxActivity.getContext();
    }

    /**
     * The cast assumes the current Cocos2d-x activity is an AppActivity.
     */
    protected AppActivity getActivity() {
        return (AppActivity) Cocos2dxHelper.getActivity();
    }
}
