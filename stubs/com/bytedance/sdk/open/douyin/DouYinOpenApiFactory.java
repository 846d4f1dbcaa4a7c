// Stand-in for the DouYin SDK's factory: it keeps the configuration and makes the api.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

public class DouYinOpenApiFactory {
    private static DouYinOpenConfig config;

    public static void init(DouYinOpenConfig openConfig) {
        config = openConfig;
    }

    public static com.bytedance.sdk.open.douyin.e.a create(Activity activity) {
        return new com.bytedance.sdk.open.douyin.e.a(activity, config.clientKey);
    }
}
