/*
 * Pan-tilt-zoom controls: focus, zoom, direction, auto and stop commands, plus self-test, zoom and
 * focus info, guard point, cruise and preset operations. Most reads and writes report completion
 * through a BoolCallback. The focus, zoom, direction, auto, stop and preset go-to commands take no
 * callback. Snapshot paths and the image check answer synchronously.
 */
package com.android.bc.realplay;

import com.android.bc.bean.channel.BC_GUARD_INFO_BEAN;
import com.android.bc.global.ICallbacks;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

public interface PTZActionHandler {

    void onFocusAddAction();

    void onFocusReduceAction();

    void onZoomInAction();

    void onZoomOutAction();

    void setZoomOrFocusInfo(boolean isZoom, int value, ICallbackDelegate callbackDelegate);

    /**
     * For callers that do not wait for the result.
     */
    default void setZoomOrFocusInfo(boolean isZoom, int value) {
        // Passes a no-op delegate, so the three-argument form is never handed a null one.
        setZoomOrFocusInfo(isZoom, value, (callbackObject, result, bundle) -> { });
    }

    void onAutoAction();

    void onStopAction();

    void OnDirectionAction(PTZ_ACTION action);

    void getPTSelfTestConfig(ICallbacks.BoolCallback callback);

    void startPTSelfTestConfig(ICallbacks.BoolCallback callback);

    void getZoomAndFocusInfoAction(ICallbacks.BoolCallback callback);

    void getGuardPointInfo(ICallbacks.BoolCallback callback);

    void setGuardPintInfo(BC_GUARD_INFO_BEAN guardPointInfo, ICallbacks.BoolCallback callback);

    void cruiseGetAction(ICallbacks.BoolCallback callback);

    void presetGetAction(ICallbacks.BoolCallback callback);

    void presetGetImageAction(String id, ICallbacks.BoolCallback callback);

    void presetGetImageWithoutCacheAction(String id, ICallbacks.BoolCallback callback);

    void presetImportImageAction(String path, ICallbacks.BoolCallback callback);

    String getCurrentSnapPath(String id);

    void presetDeleteAction(int presetId, ICallbacks.BoolCallback callback);

    void presetMarkAction(int presetId, String name, String imagePath, boolean isDefault, ICallbacks.BoolCallback callback);

    void presetGoToAction(int presetId);

    /**
     * Answers at once, by point name, with no callback.
     */
    boolean hasGotImage(String pointName);

    void releaseImageTask();

}
