// Stand-in for the ad SDK's express (banner) ad: render() makes a solid placeholder of the slot's
// size with a close button; pressing it picks a dislike reason.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is dropped in this stub, unlike the ad SDK, which reports an ad's app download
     * through it.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * The activity is ignored here; the ad SDK shows its dislike dialog over it, while this stub
     * picks the first reason as soon as the close button is pressed.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /**
     * One ad is served, so there is nothing to slide to.
     */
    public void setSlideIntervalTime(int intervalMillis) {
    }

    public void render() {
        TTAdSdk.later(new Runnable() {
            @Override
            public void run() {
                float density = context.getResources().getDisplayMetrics().density;
                FrameLayout banner = TTAdSdk.placeholder(context, Color.rgb(46, 125, 50),
                    (int) (slot.expressWidth * density), (int) (slot.expressHeight * density));
                Button close = new Button(context);
                close.setText("关闭");
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View button) {
                        if (dislikeCallback != null) {
                            dislikeCallback.onSelected(0, "不感兴趣", false);
                        }
                    }
                });
                banner.addView(close, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                listener.onRenderSuccess(banner, slot.expressWidth, slot.expressHeight);
                listener.onAdShow(banner, 1);
            }
        }, 0);
    }

    /**
     * Releases the ad: its close button answers no more. The view stays where the app put it.
     */
    public void destroy() {
        dislikeCallback = null;
    }
}
