/*
 * Receives WeChat's answer intent and gives it to the api's handleIntent, which calls onReq or
 * onResp. Both are forwarded to the WeChatHelper singleton.
 */
package com.fenlalia.jump.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.fenlalia.jump.helper.WeChatHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Started by WeChat with its answer; the name and package are the ones WeChat looks for.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // api stays null until WeChatHelper.init() has run from initSDK.
        if (!WeChatHelper.getInstance().api.handleIntent(this.getIntent(), this)) {
            // handleIntent returns false for an intent it does not take as WeChat's, so the
            // activity closes without anything being reported.
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        WeChatHelper.getInstance().handleReq(baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        WeChatHelper.getInstance().handleResp(baseResp);
        // Finishing after the response has been forwarded takes this entry off the screen and
        // returns to the game.
        finish();
    }
}
