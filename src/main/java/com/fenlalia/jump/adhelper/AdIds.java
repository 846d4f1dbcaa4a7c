/*
 * Holds the app id and the code id for each ad format, which the other ad classes read when they
 * build the SDK config and ad slots.
 */
package com.fenlalia.jump.adhelper;

public class AdIds {
    public static String APP_ID = "YOUR_APP_ID";
    public static String splashCodeId = "";
    public static String rewardCodeId = "YOUR_REWARD_CODE_ID";
    public static String bannerCodeId = "YOUR_BANNER_CODE_ID";
    public static String fullScreenCodeId = "YOUR_FULLSCREEN_CODE_ID";

    public AdIds() {
    }
}
