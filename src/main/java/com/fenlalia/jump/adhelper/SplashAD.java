/*
 * Launch-screen activity that requests a splash ad sized to the screen and shows it in the
 * layout's splash container. It then starts AppActivity and finishes itself. The game is opened
 * when the ad closes, fails to load or fails to render. onCreate must set the loader and sizes
 * before loadSplash() runs.
 */
package com.fenlalia.jump.adhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fenlalia.jump.R;
import com.fenlalia.jump.helper.ScreenHelper;

import org.cocos2dx.javascript.AppActivity;

public class SplashAD extends Activity {
    public static String tag = "SplashAD";
    private TTAdNative adNative;
    private FrameLayout splashContainer;
    private CSJSplashAd splashAd;
    /**
     * Set in onCreate: the express size is in dp and the image size is in pixels.
     */
    private float expressWidth;
    private int expressHeight;
    private int imageWidth;
    private int imageHeight;

    /**
     * Finishing takes the splash off the back stack, so pressing back from the game does not
     * return here.
     */
    private void openAppActivity() {
        startActivity(new Intent(this, AppActivity.class));
        finish();
    }

    public void loadSplash() {
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(AdIds.splashCodeId)
            .setExpressViewAcceptedSize(expressWidth, expressHeight)
            .setImageAcceptedSize(imageWidth, imageHeight)
            .build();

        // The final 3000 argument is the timeout passed to loadSplashAd.
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // A null ad returns without opening AppActivity, so this screen stays up.
                if(csjSplashAd == null) {
                    return;
                }

                splashAd = csjSplashAd;

                // Shows the ad only while the container exists and the activity is not finishing.
                // Otherwise nothing is shown and nothing opens the game.
                if(splashContainer != null && !isFinishing()) {
                    splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override public void onSplashAdShow(CSJSplashAd ad) {}
                        @Override public void onSplashAdClick(CSJSplashAd ad) {}
                        // Every close type leads to the game, because closeType is not read.
                        @Override public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                            Log.i(tag, "onSplashAdClose: ");

                            openAppActivity();
                        }
                    });
                    splashAd.showSplashView(splashContainer);
                }
            }
            
            @Override public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                openAppActivity();
            }

            @Override public void onSplashLoadSuccess() {}

            @Override public void onSplashLoadFail(CSJAdError error) {
                openAppActivity();
            }
        }, 3000);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);

        // Must run before loadSplash(), which reads adNative and the sizes set here.
        adNative = TTAdSdk.getAdManager().createAdNative(this);
        expressWidth = ScreenHelper.getScreenWidthDp(this);
        imageWidth = ScreenHelper.getScreenWidthPx(this);
        imageHeight = ScreenHelper.getScreenHeightPx(this);
        // The express height is derived from the pixel height of the screen.
        expressHeight = ScreenHelper.pxToDp(this, imageHeight);

        splashContainer = findViewById(R.id.splash_container);

        loadSplash();
    }
}
