/*
 * Loads one express banner ad per request into the activity's shared frame layout. It reports the
 * banner's show, render failure or load failure to the callback on BaseAD, with the callback id
 * and a JSON object holding the extra string. load() makes the layout visible and requests an ad.
 * When an ad arrives, any earlier ad is destroyed and its views removed, then listeners are bound
 * and the ad is rendered. Only a successful render adds the view. hide() and a dislike choice both
 * clear the layout, and only hide() also makes it invisible.
 */
package com.fenlalia.jump.adhelper;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerAD extends BaseAD {
    public static String tag = "ADBanner";
    /**
     * Accepted express size requested for every banner, 600 by 120, a 5:1 ratio.
     */
    private static int bannerWidth = 600;
    private static int bannerHeight = 120;
    private TTAdNative adNative;
    private AdSlot adSlot;
    /**
     * The banner currently held. It is null until the first load returns an ad, and each later
     * load destroys it before replacing it.
     */
    private TTNativeExpressAd expressAd;

    /**
     * Creates the loader from the SDK's ad manager and builds one slot that every load reuses.
     */
    public BannerAD() {
        super();
        adNative = TTAdSdk.getAdManager().createAdNative(getContext());
        adSlot = new AdSlot.Builder()
            .setCodeId(AdIds.bannerCodeId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(bannerWidth, bannerHeight)
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .build();
    }

    /**
     * Runs for each newly taken ad, before render(), so that the render-success listener, which
     * puts the view on screen, is bound to that ad.
     */
    private void bindListeners() {
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
                // A show is reported as code 0 with an empty reason. With no callback set, nothing
                // is reported.
                if(callback != null) {
                    JSONObject json = new JSONObject();
                    try {
                        // If extra is null, put leaves the key out, so the callback receives an
                        // empty object.
                        json.put("extra", getExtra());
                    } catch (JSONException error) {
                        throw new RuntimeException(error);
                    }
                    callback.onResult(getCallbackId(), 0, "", json);
                }
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                Log.i(tag, "onRenderFail: " + message);

                if(callback != null) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("extra", getExtra());
                    } catch (JSONException error) {
                        throw new RuntimeException(error);
                    }
                    // The SDK's render error code and message are passed through unchanged.
                    callback.onResult(getCallbackId(), code, message, json);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.i(tag, "onRenderSuccess: ");

                // The view is added only here, so a failed render leaves the visible layout empty.
                getActivity().getFrameLayout().addView(view);
            }
        });

        // Every download event is ignored.
        expressAd.setDownloadListener(new TTAppDownloadListener() {
            @Override public void onIdle() {}

            @Override
            public void onDownloadActive(long total, long current, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long total, long current, String fileName, String appName) {
            }

            @Override public void onDownloadFailed(long total, long current, String fileName, String appName) {}
            @Override public void onDownloadFinished(long total, String fileName, String appName) {}
            @Override public void onInstalled(String fileName, String appName) {}
        });
    }

    private void bindDislikeCallback() {
        // Choosing a dislike reason removes every child of the shared frame layout, not only this
        // banner's view, and leaves the layout visible.
        expressAd.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override public void onShow() {}
            @Override public void onCancel() {}

            @Override
            public void onSelected(int position, String reason, boolean enforce) {
                getActivity().getFrameLayout().removeAllViews();
            }
        });
    }

    /**
     * Does nothing if no ad was ever loaded. Otherwise it clears and hides the layout but keeps
     * expressAd, which the next load destroys.
     */
    public void hide() {
        if(expressAd != null) {
            getActivity().getFrameLayout().removeAllViews();
            getActivity().getFrameLayout().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each call starts a new request, and the container shows nothing until the new ad renders.
     */
    public void load() {
        // 显示广告容器
        getActivity().getFrameLayout().setVisibility(View.VISIBLE);

        Log.i(tag, "loadAD: ");
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(tag, "onError: " + message);

                if(callback != null) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("extra", getExtra());
                    } catch (JSONException error) {
                        throw new RuntimeException(error);
                    }
                    // A load error is reported with the SDK's code and message, and the current
                    // banner is left in place.
                    callback.onResult(getCallbackId(), code, message, json);
                }
            }
            
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.i(tag, "onNativeExpressAdLoad: " + list);

                // An empty list is ignored: no callback fires and the previous ad stays.
                if(list.size() > 0) {
                    // The previous ad is destroyed and its view removed before it is replaced, so only
                    // one is held and shown at a time.
                    if(expressAd != null) {
                        expressAd.destroy();
                        getActivity().getFrameLayout().removeAllViews();
                    }

                    expressAd = list.get(0);
                    Log.i(tag, "onNativeExpressAdLoad: setExpressInteractionListener");

                    // 30 * 1000 = 30000 is the rotation interval passed to the SDK for this
                    // banner.
                    expressAd.setSlideIntervalTime(30 * 1000);
                    bindListeners();
                    bindDislikeCallback();
                    expressAd.render();
                }
            }
        });
    }

    /**
     * Same as load(): a new request replaces the current banner once the new one arrives.
     */
    public void reload() {
        load();
    }
}
