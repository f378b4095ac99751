/* Stand-in for the Pangle SDK type com.bytedance.sdk.openadsdk.TTAdDislike (SDK not served, not rebuilt): holds
 * the dislike callback of an express ad. */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
