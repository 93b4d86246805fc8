/*
 * Manages the clip (crop) feature of one player screen, where the user picks a region of a
 * channel's main stream and previews it as a separate stream. The controller resolves the channel
 * through the shared PlayerV2ViewModel, sends crop commands and snapshot requests on the device's
 * task queue, and tracks a CLIP_STATE that is shown to observers. Call start() first to subscribe
 * to command results. Results for commands 2179 and 2181 turn into LOAD_SUCCEED, LOAD_FAILED or a
 * background refresh. startCropAction loads the config and snapshot, switches the group to stream
 * type 2 and starts a 5-second snapshot refresh loop. stopCropAction ends that loop and restores
 * the normal preview stream.
 */
package com.android.bc.player.playerv2.console.clip;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.android.bc.bean.channel.BC_CROP_CFG_BEAN;
import com.android.bc.component.BCAudioPlayer;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.jna.BC_CROP_CFG;
import com.android.bc.player.playerv2.PlayerV2ViewModel;
import com.android.bc.realplay.IPreviewChannelController;
import com.android.bc.util.Utility;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

public class ClipV2Controller implements IPreviewChannelController {
    private static final String TAG = "ClipController";

    private PlayerV2ViewModel viewModel;
    /**
     * Starts as LOAD_FAILED, so until a load runs, readers of getClipState see a failed state
     * rather than a loading one.
     */
    private CLIP_STATE mClipState = CLIP_STATE.LOAD_FAILED;
    private ICallbackDelegate mClipCallbackDelegate;
    private ICallbackDelegate mClipSnapCallbackDelegate;
    /**
     * Every state, info and background change is announced through this one observable, and
     * observers then read the current values back from the controller.
     */
    private ClipObservable mClipObservable = new ClipObservable();
    private CropSnapThreadHelper mCropSnapThreadHelper;


    public enum CLIP_STATE {
        LOADING,
        LOAD_SUCCEED,
        LOAD_FAILED,
        NOT_SUPPORT
    }


    /**
     * init creates a Handler with no Looper argument, which binds to the constructing thread's
     * Looper, so the controller must be built on a thread that has one.
     */
    public ClipV2Controller(PlayerV2ViewModel viewModel) {
        this.viewModel = viewModel;

        init();

    }

    private void init() {
        mCropSnapThreadHelper = new CropSnapThreadHelper();
    }

    /**
     * Must run before startCropAction, or the results of the crop config and snapshot commands
     * arrive with no listener and the state stays LOADING.
     */
    public void start() {
        addCropListener();
    }

    public void stop() {
        removeCropListener();
    }

    /**
     * Can only move the state down to NOT_SUPPORT, and only when the changed device is this
     * channel's own device. Nothing here restores a supported state.
     */
    @Override
    public void onDeviceAbilityChanged(Device device) {
        Channel channel = viewModel.getChannel();
        if (channel == null) return;

        Device deviceRef = channel.getDevice();

        if (deviceRef == null) {
            return;
        }

        if (deviceRef.equals(device) && !channel.getIsSupportClip()) {
            setClipState(CLIP_STATE.NOT_SUPPORT);
        }
    }

    @Override
    public void onNetworkChanged(BC_NET_TYPE type) {

    }

    @Override
    public void onCameraUnbind() {
        setClipState(CLIP_STATE.NOT_SUPPORT);
    }

    @Override
    public void onDeviceLoginStateChanged(Device device) {

    }

    /**
     * Maps an on-screen rectangle into main-stream pixels and pushes it to the device. For
     * example, a main stream 2560 wide and a view 640 wide give xKeep 4.0, so l=100 becomes
     * iTopLeftX=400 and width=160 becomes iCropWidth=640. A zero view width or height divides a
     * float by zero, and the (int) cast then turns Infinity into Integer.MAX_VALUE and NaN into 0.
     */
    public void setCropInfo(int aniRectangleW, int aniRectangleH, int l,
                            int t, int width, int height) {
        Log.d(TAG, "(setCropInfo) ---  width: " + aniRectangleW +
                " height: " + aniRectangleH + " left: " + l +
                " top: " + t + " w: " + width + " h: " + height);

        Channel channelRef = viewModel.getChannel();
        if (channelRef == null) {
            return;
        }

        Device device = channelRef.getDevice();
        if (device == null) {
            return;
        }

        // The cached crop bean is changed in place, so the channel's stored config holds the new
        // rectangle even before the device confirms it.
        BC_CROP_CFG_BEAN bean = channelRef.getChannelBean().getCropConfig();
        int mainStreamWidth = ((BC_CROP_CFG) bean.origin).iMainStreamWidth;
        int mainStreamHeight = ((BC_CROP_CFG) bean.origin).iMainStreamHeight;

        // scale factors from the on-screen rectangle to the main stream resolution
        float xKeep = mainStreamWidth / (float) aniRectangleW;
        float yKeep = mainStreamHeight / (float) aniRectangleH;

        ((BC_CROP_CFG) bean.origin).iTopLeftX = (int) (l * xKeep);
        ((BC_CROP_CFG) bean.origin).iTopLeftY = (int) (t * yKeep);
        ((BC_CROP_CFG) bean.origin).iCropWidth = (int) (width * xKeep);
        ((BC_CROP_CFG) bean.origin).iCropHeight = (int) (height * yKeep);

        // The remote call runs on the device's queue, off the calling thread, and its result is
        // not checked here.
        device.post(() -> channelRef.remoteSetCropCfg(bean));
    }

    public void cropGetAction() {
        cropGetAction(false);
    }

    /**
     * With isRefresh false this is a full load: it shows LOADING and requests both the snapshot
     * and the crop config. With isRefresh true it only fetches the snapshot and leaves the state
     * alone unless that fails. Success is reported later through the subscribed callbacks, not by
     * this method.
     */
    public void cropGetAction(boolean isRefresh) {
        final Channel channelRef = viewModel.getChannel();

        if(channelRef == null) {
            Utility.showErrorTag();
            return;
        }

        final Device device = channelRef.getDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }

        if (!channelRef.getIsSupportClip()) {
            Utility.showErrorTag();
            return;
        }

        if (!isRefresh) {
            setClipState(CLIP_STATE.LOADING);
        }
        // Opening is started without waiting, so the posted task below sees whatever device state
        // exists when it runs. It does not wait for the open to finish.
        device.openDeviceAsync();
        device.post(() -> {
            if(BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == device.getDeviceState()){
                String clipCacheFolder = getCropSnapFolder();
                if (clipCacheFolder == null || clipCacheFolder.isEmpty()) {
                    Utility.showErrorTag();
                } else {
                    File folder = new File(clipCacheFolder);
                    if (folder.exists() || folder.mkdirs()) {
                        String path = getCropSnapPathForChannel(channelRef);
                        if (path != null && !path.isEmpty()) {
                            File f = new File(path);
                            // Registers the snapshot file for deletion when the VM shuts down. The
                            // file is overwritten on each fetch under the same per-channel name.
                            f.deleteOnExit();
                            // Requests a 640x360 snapshot written to the per-channel path.
                            // Completion is signalled through the 2181 subscription, which fires
                            // the background-changed event.
                            if (BC_RSP_CODE.FAILED(channelRef.remoteGetCropSnap(640, 360, path))) {
                                Utility.showErrorTag();
                            } else {
                                // A refresh stops after a successful snapshot request. A full load
                                // also needs the crop config request to succeed. Any path that
                                // does not return falls through to LOAD_FAILED below, including an
                                // empty snapshot path, which shows no error tag.
                                if (isRefresh || !BC_RSP_CODE.FAILED(channelRef.remoteGetCropCfg())) {
                                    return;
                                }
                                Utility.showErrorTag();
                            }
                        }
                    } else {
                        Utility.showErrorTag();
                    }
                }
            }else{
                Utility.showErrorTag();
            }
            setClipState(CLIP_STATE.LOAD_FAILED);
        });
    }

    private String getCropSnapFolder() {
        return LocalFilesManager.getInstance().getSnapCacheFolder() + "clip/";
    }


    /**
     * Returns "" when the channel or device is missing. Otherwise the path is folder + deviceId +
     * "_" + channelId + ".jpg", for example ".../clip/7_0.jpg" for device 7, channel 0.
     */
    public String getCropSnapPathForChannel(Channel channelRef) {
        if (channelRef == null) {
            return "";
        }

        Device device = channelRef.getDevice();

        if (device == null) {
            return "";
        }

        return getCropSnapFolder() + device.getDeviceId() +  "_" + channelRef.getChannelId() +  ".jpg";
    }

    /**
     * Switches the live group to stream type 2, the stream used for the cropped view, on the
     * device's queue.
     */
    public void startCropStreamAction() {
        final LiveStreamGroup mLiveStreamGroup = viewModel.getMLiveStreamGroup();

        Channel channel = viewModel.getChannel();
        if (channel == null) {
            return;
        }

        if (!channel.getIsSupportClip()) {
            return;
        }

        if (mLiveStreamGroup == null) {
            return;
        }

        // skip when the crop stream is selected but failed to open
        if (2 == mLiveStreamGroup.getSelectedStreamType() &&
                (-3 == mLiveStreamGroup.getPreviewStatus() ||
                        -8 == mLiveStreamGroup.getPreviewStatus())) {
            return;
        }

        Device device = channel.getDevice();
        device.post(() -> {
            mLiveStreamGroup.closeStreamNow();
            // The group is closed and then reopened with a 10 ms pause between the two steps. The
            // new stream is muted unless the shared audio player is currently playing.
            Utility.threadSleep(10L);
            mLiveStreamGroup.openStream(2);
            mLiveStreamGroup.setMute(!BCAudioPlayer.getPlayer().getIsPlaying());
        });
    }

    /**
     * Reverses startCropStreamAction, but only while the group still has stream type 2 selected.
     * Any other selection is left as it is.
     */
    private void stopCropStreamAction(LiveStreamGroup liveStreamGroup) {
        if (liveStreamGroup == null) {
            return;
        }

        if (2 != liveStreamGroup.getSelectedStreamType()) {
            return;
        }

        Device deviceRef = liveStreamGroup.getDevice();
        Channel channelRef = liveStreamGroup.getChannel();


        if (deviceRef == null) {
            return;
        }

        if (channelRef == null) {
            return;
        }

        if (2 != liveStreamGroup.getSelectedStreamType()) {
            return;
        }

        deviceRef.post(() -> {
            if (liveStreamGroup.isOpen()) {
                liveStreamGroup.closeStreamNow();
                Utility.threadSleep(10L);
            }
            // Reopens whatever preview stream type the channel holds for this group's type, so the
            // view returns to its normal stream.
            liveStreamGroup.openStream(channelRef.getPreviewStreamType(liveStreamGroup.getType()));
            liveStreamGroup.setMute(!BCAudioPlayer.getPlayer().getIsPlaying());
        });
    }

    /**
     * Checks camera and clip support first, and marks NOT_SUPPORT without starting anything if
     * either is missing. When both are present, the full load, the stream switch and the refresh
     * loop start together. The loop's first tick calls cropGetAction(true) at once, so two
     * snapshot requests go out back to back.
     */
    public void startCropAction() {
        Utility.showErrorTag();

        final Channel channelRef = viewModel.getChannel();
        if (channelRef == null) {
            return;
        }

        final Device device = channelRef.getDevice();
        if (device == null) {
            return;
        }

        if(! channelRef.getIsHasCamera()) {
            setClipState(CLIP_STATE.NOT_SUPPORT);
            return;
        }

        if (! channelRef.getIsSupportClip()) {
            setClipState(CLIP_STATE.NOT_SUPPORT);
            return;
        }

        cropGetAction();
        startCropStreamAction();
        mCropSnapThreadHelper.start();
    }

    /**
     * Stopping the loop first means no queued refresh fires after the stream has been switched
     * back.
     */
    public void stopCropAction(LiveStreamGroup liveStreamGroup) {
        mCropSnapThreadHelper.stop();
        stopCropStreamAction(liveStreamGroup);
    }

    public void stopCropAction() {
        if(viewModel.getMLiveStreamGroup() == null) {
            return;
        }
        stopCropAction(viewModel.getMLiveStreamGroup());
    }

    /**
     * Only the three callbacks matter to implementers; update() is supplied by ClipObserver.
     */
    interface IClipObserver extends Observer {
        /**
         * we can get clip info from controller
         */
        public void onClipInfoChanged();

        /**
         * we can get clip background from controller
         */
        public void onClipBackgroundChanged();

        public void onClipStateChanged();
    }

    /**
     * Turns each generic Observable update into one of the three typed callbacks, chosen by the
     * CLIP_CHANGE_KEY string in the Bundle. Notifications from other observables, a null Bundle
     * and unknown keys are all ignored.
     */
    public static abstract class ClipObserver implements IClipObserver {

        @Override
        public void update(Observable o, Object arg) {
            if (!(o instanceof ClipObservable)) {
                return;
            }

            final ClipObservable observable = (ClipObservable) o;

            if (observable == null) {
                return;
            }

            // Casting to Bundle is safe only because the instanceof check above limits updates to
            // ClipObservable, whose notify methods always pass a Bundle.
            Bundle data = (Bundle) arg;
            if (data == null) {
                return;
            }

            String key = data.getString(ClipObservable.CLIP_CHANGE_KEY);
            if (key == null) {
                return;
            }

            if (ClipObservable.CLIP_STATE_CHANGED.equals(key)) {
                onClipStateChanged();
            } else if (ClipObservable.CLIP_INFO_CHANGED.equals(key)) {
                onClipInfoChanged();
            } else if (ClipObservable.CLIP_BACKGROUND_CHANGED.equals(key)) {
                onClipBackgroundChanged();
            }
        }
    }

    private static class ClipObservable extends Observable {
        public static final String CLIP_CHANGE_KEY = "CLIP_CHANGE_KEY";
        /**
         * we can get clip info from controller
         */
        public static final String CLIP_INFO_CHANGED = "CLIP_INFO_CHANGED";
        /**
         * we can get clip background from controller
         */
        public static final String CLIP_BACKGROUND_CHANGED = "CLIP_BACKGROUND_CHANGED";
        public static final String CLIP_STATE_CHANGED = "CLIP_STATE_CHANGED";


        /**
         * Always true; each notify still calls setChanged, which the JVM's Observable reads instead
         * of hasChanged().
         */
        @Override
        public boolean hasChanged() {
            return true;
        }

        /**
         * java.util.Observable calls observers synchronously on the thread that calls this method.
         * For example, calls from device.post tasks run observers on the device's thread.
         */
        public void clipStateChanged() {
            Bundle data = new Bundle();
            data.putString(ClipObservable.CLIP_CHANGE_KEY, ClipObservable.CLIP_STATE_CHANGED);
            setChanged();
            notifyObservers(data);
        }

        public void clipInfoChanged() {
            Bundle data = new Bundle();
            data.putString(ClipObservable.CLIP_CHANGE_KEY, ClipObservable.CLIP_INFO_CHANGED);
            setChanged();
            notifyObservers(data);
        }

        public void clipBackgroundChanged() {
            Bundle data = new Bundle();
            data.putString(ClipObservable.CLIP_CHANGE_KEY, ClipObservable.CLIP_BACKGROUND_CHANGED);
            setChanged();
            notifyObservers(data);
        }
    }

    public void addObserver(IClipObserver observer) {
        mClipObservable.addObserver(observer);
    }

    public void deleteObserver(IClipObserver observer) {
        mClipObservable.deleteObserver(observer);
    }


    /**
     * Runs a self-rescheduling loop on the Handler's Looper, which refreshes the crop snapshot
     * every 5000 ms until stop() is called.
     */
    private class CropSnapThreadHelper {
        private Handler mHandler = new Handler();
        private Runnable mRunnable;

        public void start() {
            cropGetAction(true);
            if (mRunnable == null) {
                mRunnable = () -> start();
            }
            // The runnable calls start() again, which fetches and then reposts, making a repeating
            // chain. Calling start() twice posts the same runnable twice, which gives two chains.
            mHandler.postDelayed(mRunnable, 5000L);
        }

        /**
         * removeCallbacks removes every pending post of this runnable. Clearing the field means
         * the next start() builds a new runnable.
         */
        public void stop() {
            mHandler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
    }


    /**
     * Subscribes two handlers: 2179 for crop config results, which set LOAD_SUCCEED or
     * LOAD_FAILED, and 2181 for snapshot results. Both handlers ignore results for any channel
     * other than the view model's current one, compared by reference.
     */
    private void addCropListener() {
        if (mClipCallbackDelegate == null) {
            mClipCallbackDelegate =  (obj,  cmd, arg) -> {
                if(!(obj instanceof Channel)) {
                    return;
                }
                final Channel channel = (Channel) obj;

                if (viewModel.getChannel() == null || viewModel.getChannel() != channel) {
                    return;
                }

                // A non-zero result code is treated as failure. On success, info observers are
                // told after the state changes to LOAD_SUCCEED.
                if (0 != cmd) {
                    setClipState(CLIP_STATE.LOAD_FAILED);
                    return;
                }

                setClipState(CLIP_STATE.LOAD_SUCCEED);
                mClipObservable.clipInfoChanged();
            };
        }

        // Unlike the config delegate, this one is rebuilt on every call. A failed snapshot only
        // shows the error tag and does not change the clip state.
        mClipSnapCallbackDelegate = (obj,  cmd, arg) -> {
            if (0 != cmd) {
                Utility.showErrorTag();
                return;
            }

            if(!(obj instanceof Channel)) {
                return;
            }
            final Channel channel = (Channel) obj;
            final Channel channelRef = viewModel.getChannel();

            if (channelRef == null || channelRef != channel) {
                return;
            }

           mClipObservable.clipBackgroundChanged();
            Log.d(TAG, "successCallback: success to get crop snap ...");
        };

        CmdSubscriptionCenter.subscribe(2179, mClipCallbackDelegate);
        CmdSubscriptionCenter.subscribe(2181, mClipSnapCallbackDelegate);
    }

    /**
     * Each delegate is nulled after it is unsubscribed, so a later start() builds and subscribes a
     * new config delegate.
     */
    private void removeCropListener() {
        if (mClipCallbackDelegate != null) {
            CmdSubscriptionCenter.unsubscribe(mClipCallbackDelegate);
            mClipCallbackDelegate = null;
        }

        if (mClipSnapCallbackDelegate != null) {
            CmdSubscriptionCenter.unsubscribe(mClipSnapCallbackDelegate);
            mClipSnapCallbackDelegate = null;
        }
    }

    /**
     * Every transition, including repeats of the same state, notifies observers, and observers
     * then read the value through getClipState.
     */
    private void setClipState(CLIP_STATE state) {
        Log.e(TAG, "(setClipState) --- " + state);

        mClipState = state;
        mClipObservable.clipStateChanged();
    }

    public CLIP_STATE getClipState() {
        return mClipState;
    }

    @Override
    public void onDestroy() {

    }
}
