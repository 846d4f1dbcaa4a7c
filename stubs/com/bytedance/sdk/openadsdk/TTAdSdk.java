// Stand-in for the ad SDK's entry point: no ad network here. init accepts any non-empty app id,
// TTAdNative serves every slot with a code id, and each ad shows as one solid placeholder shape.
// Answers come on the main thread, after the call that asked for them.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TTAdSdk {
    public static final int NO_APP_ID = 40001;

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, final TTAdConfig config, final InitCallback callback) {
        later(new Runnable() {
            @Override
            public void run() {
                if (config.appId == null || config.appId.isEmpty()) {
                    callback.fail(NO_APP_ID, "app id is empty");
                } else {
                    callback.success();
                }
            }
        }, 0);
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    static void later(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /**
     * An ad's view: a solid shape of the given colour and size in px.
     */
    static FrameLayout placeholder(Context context, int color, int width, int height) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(color);
        view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        return view;
    }

    /**
     * A video ad: its placeholder covers the activity while the events play, then goes.
     */
    static void play(Activity activity, int color, final Runnable events) {
        final FrameLayout video = placeholder(activity, color, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.addContentView(video, video.getLayoutParams());
        later(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) video.getParent()).removeView(video);
                events.run();
            }
        }, 0);
    }
}
