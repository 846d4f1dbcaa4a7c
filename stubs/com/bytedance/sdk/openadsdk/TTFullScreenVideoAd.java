// Stand-in for the ad SDK's full-screen video: a shown ad covers the activity with a solid
// placeholder and plays through. It is shown once; a skip happens only when a test's own call
// sets skipNextShow.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;

public class TTFullScreenVideoAd {
    public static boolean skipNextShow = false;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;
    private boolean shown = false;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        if (shown) {
            return;
        }
        shown = true;
        final boolean skip = skipNextShow;
        skipNextShow = false;

        TTAdSdk.play(activity, Color.rgb(239, 108, 0), new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                if (skip) {
                    listener.onSkippedVideo();
                } else {
                    listener.onVideoComplete();
                }
                listener.onAdClose();
            }
        });
    }
}
