// Stand-in for the ad SDK's reward video: a shown ad covers the activity with a solid placeholder
// and plays through to its reward. It plays once: showing it again is a video error. A skip or a
// video error on the first show happens only when a test's own call sets skipNextShow or
// failNextShow.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

public class TTRewardVideoAd {
    public static boolean skipNextShow = false;
    public static boolean failNextShow = false;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verified, int amount, String name, int errorCode, String errorMsg);

        void onRewardArrived(boolean verified, int type, Bundle extra);

        void onSkippedVideo();
    }

    private RewardAdInteractionListener listener;
    private boolean shown = false;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (shown) {
            listener.onVideoError();
            return;
        }
        shown = true;
        final boolean skip = skipNextShow;
        final boolean fail = failNextShow;
        skipNextShow = false;
        failNextShow = false;

        TTAdSdk.play(activity, Color.rgb(106, 27, 154), new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                if (skip) {
                    listener.onSkippedVideo();
                } else if (fail) {
                    listener.onVideoError();
                } else {
                    listener.onVideoComplete();
                    // The reward is fixed here at amount 1 with an empty name, unlike the ad SDK,
                    // which reports the reward set up for the ad.
                    listener.onRewardVerify(true, 1, "", 0, "");
                    listener.onRewardArrived(true, 0, new Bundle());
                }
                listener.onAdClose();
            }
        });
    }
}
