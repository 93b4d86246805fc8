package com.android.bc.playback;

import com.android.bc.jna.BCSDKWrapperLibrary;

/**
 * Supplies the native render-frame callback used when fetching playback covers.
 */
public interface GetPlaybackCoversCallBack {

    /**
     * Get frame callback.
     *
     * @return frame callback.
     */
    BCSDKWrapperLibrary.OnRenderFrameCallback getFrameCallback();
}
