// Stand-in for the ad SDK's splash ad: a solid placeholder of the slot's image size, closed when
// its countdown ends.
package com.bytedance.sdk.openadsdk;

import android.graphics.Color;
import android.view.ViewGroup;

public class CSJSplashAd {
    public static final long COUNTDOWN_MILLIS = 5000;
    public static final int CLOSE_COUNTDOWN = 2;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final AdSlot slot;
    private SplashAdListener listener;

    CSJSplashAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * There is no skip button here, so only the countdown closes the ad; the SDK's splash can also
     * be skipped.
     */
    public void showSplashView(ViewGroup container) {
        container.addView(TTAdSdk.placeholder(container.getContext(), Color.rgb(21, 101, 192), slot.imageWidth, slot.imageHeight));
        listener.onSplashAdShow(this);
        TTAdSdk.later(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdClose(CSJSplashAd.this, CLOSE_COUNTDOWN);
            }
        }, COUNTDOWN_MILLIS);
    }
}
