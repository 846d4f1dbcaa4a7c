// Stand-in for the ad SDK's dislike feedback.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onCancel();

        void onSelected(int position, String reason, boolean enforce);
    }
}
