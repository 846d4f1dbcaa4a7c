/*
 * Loads a full-screen video ad and shows it as soon as it is cached. Close is reported as code 0
 * and skip as code 1, each with the extra string. show() plays a held ad and drops the reference,
 * or starts a load when none is held. The cache callback then calls show() again, so a single
 * show() with no ad held leads to load, cache and display.
 */
package com.fenlalia.jump.adhelper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.json.JSONException;
import org.json.JSONObject;

public class FullScreenAD extends BaseAD {
    private TTAdNative adNative;
    private AdSlot adSlot;

    /**
     * The ad ready to play. The load and cache callbacks set it, and it is cleared right after
     * showing so each ad plays once.
     */
    TTFullScreenVideoAd fullScreenAd;

    public FullScreenAD() {
        super();

        adNative = TTAdSdk.getAdManager().createAdNative(getContext());
        adSlot = new AdSlot.Builder()
            .setCodeId(AdIds.fullScreenCodeId)
            .setSupportDeepLink(true)
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .build();
    }

    /**
     * A load error reports the SDK's code and message. The cache callback that takes no argument
     * does nothing.
     */
    public void load() {
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if(callback != null) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("extra", getExtra());
                    } catch (JSONException error) {
                        throw new RuntimeException(error);
                    }
                    callback.onResult(getCallbackId(), code, message, json);
                }
            }
            
            @Override
            public void onFullScreenVideoCached() {
            }
            
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // The ad is stored here but not shown; showing waits for the cache callback.
                fullScreenAd = ttFullScreenVideoAd;
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // Shows the ad whenever it is cached, so a load() started directly also ends in
                // display.
                fullScreenAd = ttFullScreenVideoAd;
                show();
            }
        });
    }

    public void show() {
        if(fullScreenAd != null) {
            // A new listener is set for each show. It reads callback, id and extra when an event
            // fires, not when the listener is set.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdVideoBarClick() {
                }

                @Override
                public void onAdClose() {
                    if(callback != null) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("extra", getExtra());
                        } catch (JSONException error) {
                            throw new RuntimeException(error);
                        }
                        callback.onResult(getCallbackId(), 0, "", json);
                    }
                }

                @Override
                public void onSkippedVideo(){
                    if(callback != null) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("extra", getExtra());
                        } catch (JSONException error) {
                            throw new RuntimeException(error);
                        }
                        // A skip is reported as code 1 with a fixed reason string.
                        callback.onResult(getCallbackId(), 1, "用户跳过广告", json);
                    }
                }

                @Override
                public void onVideoComplete() {
                }
            });
            // Plays the ad with the GAME_GIFT_BONUS scene constant and a null scene name.
            fullScreenAd.showFullScreenVideoAd(getActivity() ,TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            // Cleared at once so the next show() loads a new ad instead of replaying this one.
            fullScreenAd = null;
        } else {
            // With no ad held, this loads, and the cache callback calls show() again once the
            // video is ready.
            load();
        }
    }
}
