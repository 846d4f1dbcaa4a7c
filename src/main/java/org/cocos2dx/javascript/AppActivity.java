/*
 * Extends the Cocos2d-x game activity in three ways: it adds a bottom-anchored layer for banner
 * views, it can lock the orientation to portrait, and it forwards activity results to QQHelper.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenlalia.jump.helper.QQHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. Banners go into a layer of its own, laid over the game view at the bottom.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Null until onCreate has run; getFrameLayout returns it as is.
     */
    private FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layer is added after super.onCreate, so it sits over the game view. A matching
        // width, a wrapping height and bottom gravity keep it only as tall as its banner, pinned
        // to the bottom edge.
        frameLayout = new FrameLayout(this);
        addContentView(frameLayout, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    /**
     * The game is played upright.
     */
    public void initOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * QQ answers logins and shares as activity results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first. QQHelper then gets every result; without this call, QQ logins and
        // shares would never reach JS.
        super.onActivityResult(requestCode, resultCode, data);
        QQHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
