/*
 * Loads and plays a rewarded video. A reward is reported as code 0, a skip as 1 and a playback
 * error as -1, each with the extra string. show() plays a held ad, or sets showWhenLoaded and
 * loads. The load and cache callbacks both store the ad and call show() while the flag is set. The
 * held ad is cleared after a reward is reported, and after a skip when a callback is set.
 */
package com.fenlalia.jump.adhelper;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardAD extends BaseAD {
    private TTAdNative adNative;
    private AdSlot adSlot;
    private TTRewardVideoAd rewardAd;
    /**
     * Set when show() finds no ad, and cleared when an ad is shown, so the load and the cache
     * callbacks start the loaded ad once.
     */
    private boolean showWhenLoaded = false;

    public RewardAD() {
        super();

        adNative = TTAdSdk.getAdManager().createAdNative(getContext());
        // Unlike the banner and full-screen slots, this slot uses TTAdLoadType.LOAD and sets no
        // deep-link support or ad count.
        adSlot = new AdSlot.Builder()
            .setCodeId(AdIds.rewardCodeId)
            .setAdLoadType(TTAdLoadType.LOAD)
            .build();
    }

    /**
     * Calling load() directly stores the ad without playing it, unless a show is still pending.
     */
    public void load() {
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if(callback != null) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("extra", getExtra());
                    } catch (JSONException error) {
                        throw new RuntimeException(error);
                    }
                    // A load error leaves showWhenLoaded set, so a later successful load still
                    // plays the ad.
                    callback.onResult(getCallbackId(), code, message, json);
                }
            }
            
            @Override
            public void onRewardVideoCached() {
            }
            
            // Both the load callback and the cache callback store the ad; the first shows it if a
            // show was requested.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                rewardAd = ttRewardVideoAd;

                if(showWhenLoaded) {
                    show();
                }
            }
            
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                rewardAd = ttRewardVideoAd;

                if(showWhenLoaded) {
                    show();
                }
            }
        });
    }

    /**
     * Trace: show() with no ad sets the flag and loads. onRewardVideoAdLoad stores the ad and
     * calls show(), which clears the flag and plays it. onRewardVideoCached then stores the ad
     * again but does not show it.
     */
    public void show() {
        if(rewardAd != null) {
            showWhenLoaded = false;
            // A new listener is set for each show. Only reward, skip and video error send a
            // report.
            rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdVideoBarClick() {
                }

                @Override
                public void onAdShow(){
                }


                @Override
                public void onAdClose() {
                }

                @Override
                public void onRewardVerify(boolean verified, int amount, String name, int errorCode, String errorMsg) {
                }

                @Override
                public void onVideoComplete(){
                }

                @Override
                public void onRewardArrived(boolean verified, int type, Bundle extra){
                    // Reported as code 0 without reading verified, type or the bundle.
                    if(callback != null) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("extra", getExtra());
                        } catch (JSONException error) {
                            throw new RuntimeException(error);
                        }
                        callback.onResult(getCallbackId(), 0, "", json);
                    }

                    // Cleared after reporting, so the next show() loads a new ad.
                    rewardAd = null;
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
                        callback.onResult(getCallbackId(), 1, "用户跳过", json);
                        rewardAd = null;
                    }
                }

                @Override
                public void onVideoError(){
                    if(callback != null) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("extra", getExtra());
                        } catch (JSONException error) {
                            throw new RuntimeException(error);
                        }
                        // A playback error is reported as code -1. The held ad is not cleared
                        // here.
                        callback.onResult(getCallbackId(), -1, "视频显示失败", json);
                    }
                }
            });
            rewardAd.showRewardVideoAd(getActivity());
        } else {
            showWhenLoaded = true;
            load();
        }
    }
}
