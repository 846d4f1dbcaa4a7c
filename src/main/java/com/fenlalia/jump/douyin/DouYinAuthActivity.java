package com.fenlalia.jump.douyin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import c.b.a.a.a.g.a.a;

import com.fenlalia.jump.helper.DouYinHelper;

public class DouYinAuthActivity extends Activity implements a {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the launching intent and this activity to the helper's api. api stays null until
        // DouYinHelper.init() has run from initSDK, as in a process restarted while DouYin had the
        // request; no game waits for that answer, so this activity just closes.
        if (DouYinHelper.getInstance().api == null) {
            finish();
            return;
        }
        DouYinHelper.getInstance().api.d(this.getIntent(), this);
    }

    @Override
    public void onErrorIntent(Intent intent) {
        DouYinHelper.getInstance().reportSystemError(intent);

        finish();
    }


    @Override
    public void onReq(c.b.a.a.a.g.b.a baseReq) {
        DouYinHelper.getInstance().handleReq(baseReq);

    }

    @Override
    public void onResp(c.b.a.a.a.g.b.b_2 baseResp) {
        DouYinHelper.getInstance().handleResp(baseResp);
        finish();
    }
}
