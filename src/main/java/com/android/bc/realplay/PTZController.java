/*
 * Drives pan, tilt, zoom and focus for the current preview channel and manages its presets, guard
 * point, cruise and self-test settings, plus preset snapshot images. Gesture and button input
 * arrives through OnDirectionAction and the on...Action methods and funnels into ptzAction.
 * ptzAction posts a remote command to the device unless the player context, channel, stream or
 * device is missing. Configuration reads and writes go through channel.postAsync, and most
 * completions are turned into a boolean where a zero result means success. Some view notifications
 * are posted through mHandler to PTZViewDelegate, and onDestroy unsubscribes the stored delegates
 * and drops pending image work.
 */
package com.android.bc.realplay;

import android.os.Handler;
import android.util.Log;

import com.android.bc.bean.channel.BC_GUARD_INFO_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.ICallbacks.BoolCallback;
import com.android.bc.info.AppClient;
import com.android.bc.player.IPlayerChannelProvider;
import com.android.bc.player.IPlayerStateProvider;
import com.android.bc.util.Utility;
import com.android.bc.util.task.AsyncTaskManager;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Asks the providers for the current channel on every call instead of holding one, so each action
 * targets whichever channel is current at that moment.
 */
public class PTZController implements IPreviewChannelController, PTZActionHandler
{
    private static final String TAG = "PTZController";

    private final IPlayerChannelProvider mChannelProvider;
    private final IPlayerStateProvider mPlayerStateProvider;

    /**
     * Bound to the Looper of the thread that runs the constructor; delayed moves and view
     * refreshes run there.
     */
    private final Handler mHandler;
    /**
     * Toggled on each onAutoAction and cleared whenever a STOP direction arrives.
     */
    private boolean mAutoOpen = false;
    /**
     * The pending delayed move in speed-control mode; OnDirectionAction removes it before
     * scheduling a replacement, so only one such delayed move waits at a time.
     */
    private PTZRunnable mRunnable;

    /**
     * Starts as the DefaultDelegate, whose methods do nothing.
     */
    private PTZViewDelegate mDelegate = new PTZViewDelegate.DefaultDelegate();

    /**
     * Holds the most recent delegate from presetDeleteAction, presetMarkAction or cruiseGetAction;
     * each call replaces it, and onDestroy unsubscribes whichever it holds last.
     */
    private ICallbackDelegate mPresetSetCallbackDelegate;
    /**
     * Latest delegate from the private presetGetAction, unsubscribed in onDestroy.
     */
    private ICallbackDelegate mPresetGetCallbackDelegate;

    /**
     * Assigned only after a successful remoteGetZoomAndFocusInfo, as the subscription target that
     * onDestroy later unsubscribes.
     */
    private ICallbackDelegate mGetZoomAndFocusInfoCallbackDelegate;

    // Used to save the last control signal of PTZ
    private PTZ_ACTION mLastPtzDirection = PTZ_ACTION.NONE;



    /*
     * Class private member varations for preset image get.
     */
    private final AsyncTaskManager snapManager = new AsyncTaskManager();

    /**
     * Indexes whose export finished successfully; presetGetImageAction answers these at once
     * without a new task. Failed exports are never added, so they are retried on the next request.
     */
    private final Set<String> snapCached = new CopyOnWriteArraySet<>();
    /**
     * Callbacks waiting on an in-flight export, keyed by index, so concurrent requests for the
     * same index share one task.
     */
    private final Map<String, List<BoolCallback>> getImageCallbacks = new ConcurrentHashMap<>();
    /*
     * End of private member varations which for preset image get.
     */



    /*
     * Interface class for view delegate
     */
    public interface PTZViewDelegate {
        /**
         * Callbacks into the view; in this class the controller itself calls autoDisabled,
         * refreshView and showNotSupport.
         */
        void autoDisabled();
        void onAddingPosition(int loc, String name);
        void onAddPositionFailed(String msg);
        void onAddPositionSuccess(int loc);
        void onDeletePositionFinish(boolean success, HashMap<Integer, Boolean> resultMap, ArrayList<String> resultNameList);
        void onGetPTSelfTestOver(boolean isCancelPost, int timeOut);
        void onLoadingPreset();
        void onLoadPresetSuccess();
        void onLoadPresetFail();
        void onSetPTSelfTestOver(boolean success);
        void onGetGuardInfoSuccess(boolean success);
        void refreshView();
        void refreshPresetAndGuard();
        void showNotSupport();


        /**
         * Every method has an empty body, so it serves as a do-nothing default for mDelegate.
         */
        class DefaultDelegate implements PTZViewDelegate {

            @Override
            public void onGetGuardInfoSuccess(boolean success) {}

            @Override
            public void autoDisabled() { }

            @Override
            public void onAddPositionFailed(String msg) { }

            @Override
            public void onAddingPosition(int index, String name) { }

            @Override
            public void onAddPositionSuccess(int index) { }

            @Override
            public void onDeletePositionFinish(boolean success, HashMap<Integer, Boolean> resultMap, ArrayList<String> resultNameList) {
            }

            @Override
            public void onGetPTSelfTestOver(boolean isCancelPost, int timeOut) { }

            @Override
            public void onLoadingPreset() { }

            @Override
            public void onLoadPresetSuccess() { }

            @Override
            public void onLoadPresetFail() { }

            @Override
            public void onSetPTSelfTestOver(boolean success) { }

            @Override
            public void refreshView() { }

            @Override
            public void refreshPresetAndGuard() {

            }

            @Override
            public void showNotSupport() { }

        }
    }



    /**
     * Creating the Handler here ties it to the constructing thread's Looper, so the controller has
     * to be built on a thread that has one.
     */
    PTZController(IPlayerChannelProvider channelProvider, IPlayerStateProvider stateProvider) {
        mChannelProvider = channelProvider;
        mPlayerStateProvider = stateProvider;
        mHandler = new Handler();
    }

    /**
     * Carries one action to ptzAction; the speed is read from the global setting when run
     * executes, not when the runnable is built.
     */
    private class PTZRunnable implements Runnable {
        private final PTZ_ACTION mPtzCommand;

        PTZRunnable(PTZ_ACTION action) {
            mPtzCommand = action;
        }

        @Override
        public void run() {
            ptzAction(mPtzCommand);
        }
    }

    /**
     * Asks the device for zoom and focus slider values and reports through callback whether they
     * arrived. A missing channel or device, or a channel without slider support, returns without
     * calling callback at all. The open-state check runs inside device.post after openDeviceAsync
     * was started. Only a successful remote request leads to subscribing a delegate that reports
     * cmd == 0.
     */
    @Override
    public void getZoomAndFocusInfoAction(final BoolCallback callback) {
        Channel mCurrentChannel = mChannelProvider.getCurrentChannel();
        if (mCurrentChannel == null) {
            return;
        }

        Device device = mCurrentChannel.getDevice();
        if (device == null) {
            return;
        }

        if (!mCurrentChannel.isSupportZoomAndFocusSliderDb()) {
            return;
        }

        device.openDeviceAsync();
        device.post(() -> {
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED != device.getDeviceState()) {
                if (callback != null) {
                    callback.callback(false);
                }
                return;
            }

            // A failed send reports false at once and no subscription is made.
            if (BC_RSP_CODE.FAILED(mCurrentChannel.remoteGetZoomAndFocusInfo())) {
                if (callback != null) {
                    callback.callback(false);
                }
                return;
            }

            mGetZoomAndFocusInfoCallbackDelegate = (sender, cmd, query) -> {
                if (callback != null) {
                    callback.callback(cmd == 0);
                }
            };
            // The subscription on the current channel is how the result reaches callback; it stays
            // registered until onDestroy unsubscribes the stored delegate.
            CmdSubscriptionCenter.subscribe(2237,
                    mCurrentChannel, mGetZoomAndFocusInfoCallbackDelegate);
        });
    }

    /**
     * Unlike getZoomAndFocusInfoAction, the open state is checked on the calling thread right
     * after openDeviceAsync, so any state other than BC_DEVICE_STATE_OPEN_SUCCEED at that moment
     * gets 5 reported to delegate immediately. A missing channel or device reports the same 5.
     * Otherwise remoteSetZoomOrFocus runs through postAsync and delegate receives that completion
     * directly.
     */
    @Override
    public void setZoomOrFocusInfo(final boolean isZoom, final int value, final ICallbackDelegate delegate) {
        Channel channel = mChannelProvider.getCurrentChannel();
        if (channel == null) {
            delegate.resultCallback(null, 5, null);
            return;
        }

        Device device = channel.getDevice();
        if (device == null) {
            delegate.resultCallback(null, 5, null);
            return;
        }

        device.openDeviceAsync();
        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED != device.getDeviceState()) {
            delegate.resultCallback(null, 5, null);
            return;
        }

        channel.postAsync(() -> channel.remoteSetZoomOrFocus(isZoom, value),
                2238, delegate);
    }

    /**
     * Reads guard point info asynchronously; callback gets true only when the completion result is
     * 0. A missing channel shows the error tag and reports false.
     */
    @Override
    public void getGuardPointInfo(final BoolCallback callback) {
        Log.d(TAG, "getGuardPointInfo");
        Channel channel = mChannelProvider.getCurrentChannel();
        if (channel == null) {
            Utility.showErrorTag();
            if (callback != null) {
                callback.callback(false);
            }
            return;
        }

        channel.postAsync(channel::remoteGetGuardInfo, 2286,
                (sender, cmd, query) -> {
                    if (callback != null) {
                        callback.callback(cmd == 0);
                    }
                });
    }

    /**
     * Writes the guard point and, when the write returns 0, reads it back before answering, so
     * callback is true only if both the set and the following get return 0. For example, set 0
     * then get 1 gives false, and set 1 gives false without any read. When callback is null the
     * completion does nothing and no read-back happens.
     */
    @Override
    public void setGuardPintInfo(final BC_GUARD_INFO_BEAN gInfo, final BoolCallback callback) {
        Channel channel = mChannelProvider.getCurrentChannel();
        if (channel == null) {
            Utility.showErrorTag();
            if (callback != null) {
                callback.callback(false);
            }
            return;
        }

        channel.postAsync(() -> channel.remoteSetGuardInfo(gInfo),
                2287, (sender, cmd, query) -> {
                    if (callback != null) {
                        BCLog.e(TAG, "setGuardPintInfo: " + cmd);
                        if (cmd == 0) {
                            channel.postAsync(channel::remoteGetGuardInfo,
                                    2286, (sender1, cmd1, query1) -> {
                                        BCLog.e(TAG, "remoteGetGuardInfo: " + cmd1);
                                        callback.callback(cmd1 == 0);
                                    });
                        } else {
                            callback.callback(cmd == 0);
                        }
                    }
                });
    }

    /**
     * Loads the pan-tilt self-test configuration; a channel whose device is null shows the error
     * tag and reports false, otherwise callback mirrors cmd == 0.
     */
    @Override
    public void getPTSelfTestConfig(final BoolCallback callback) {
        Channel channel = mChannelProvider.getCurrentChannel();
        if (channel.getDevice() == null) {
            Utility.showErrorTag();
            if (callback != null) {
                callback.callback(false);
            }
            return;
        }

        channel.postAsync(channel::remoteGetPTSelfTestConfig,
                2280, (sender, cmd, query) -> {
                    if (callback != null) {
                        callback.callback(cmd == 0);
                    }
                });
    }

    /**
     * Starts the self-test. The completion reaches callback only when sender is a Channel equal to
     * the channel captured at the call, so completions from other channels are ignored. The
     * trailing 60 is passed through to postAsync.
     */
    @Override
    public void startPTSelfTestConfig(final BoolCallback callback) {
        final Channel channel = mChannelProvider.getCurrentChannel();

        channel.postAsync(channel::remoteStartPTSelfTestConfig,
                2281, (sender, cmd, query) -> {
                    if (sender instanceof Channel) {
                        if (sender.equals(channel)
                                && callback != null) {
                            callback.callback(cmd == 0);
                        }
                    }
                }, 60);

    }

    /**
     * Entry point for direction input. STOP first clears any pending delayed move, tells the
     * delegate auto mode is off and resets mAutoOpen, and is then still sent like any other
     * action; NONE returns right after that check.
     */
    @Override
    public void OnDirectionAction(PTZ_ACTION direction) {

        // Stopping also cancels any pending move and the auto scan state.
        if (direction == PTZ_ACTION.STOP) {
            if (mRunnable != null) {
                mHandler.removeCallbacks(mRunnable);
            }
            if (mDelegate != null) {
                mDelegate.autoDisabled();
            }
            mAutoOpen = false;
        }

        if (PTZ_ACTION.NONE == direction) {
            return;
        }

        // Speed-control mode debounces: each new direction cancels the pending one and waits 250
        // ms, so only the last direction in a burst is sent. For example, DIR_UP then DIR_LEFT 100
        // ms later removes the DIR_UP runnable and sends only DIR_LEFT, 250 ms after it arrived;
        // STOP is delayed the same way.
        if (AppClient.getIsPTZControlSpeed()) {
            if (mRunnable != null) {
                mHandler.removeCallbacks(mRunnable);
                mRunnable = null;
            }
            mRunnable = new PTZRunnable(direction);
            mHandler.postDelayed(mRunnable, 250);
            mLastPtzDirection = direction;
        } else {
            // Without speed control a direction is sent once and repeats are dropped until a
            // different one arrives; DIR_UP, DIR_UP, STOP sends DIR_UP and then STOP.
            if (mLastPtzDirection != direction) {
                mHandler.post(new PTZRunnable(direction));
                mLastPtzDirection = direction;
            }
        }
    }

    /**
     * Flips the local auto flag and always sends AUTO_OPEN; ptzAction maps AUTO_OPEN and
     * AUTO_CLOSE to the same remotePtzScanAuto call, so both sides of the toggle issue the same
     * remote request.
     */
    @Override
    public void onAutoAction() {
        mAutoOpen = !mAutoOpen;
        ptzAction(PTZ_ACTION.AUTO_OPEN);
    }

    /**
     * These button actions bypass the debounce and repeat suppression in OnDirectionAction and go
     * straight to ptzAction with the global speed.
     */
    @Override
    public void onFocusAddAction() {
        ptzAction(PTZ_ACTION.FOCUS_ADD);
    }


    @Override
    public void onFocusReduceAction() {
        ptzAction(PTZ_ACTION.FOCUS_REDUCE);
    }

    @Override
    public void onZoomInAction() {
        ptzAction(PTZ_ACTION.ZOOM_IN);
    }

    @Override
    public void onZoomOutAction() {
        ptzAction(PTZ_ACTION.ZOOM_OUT);
    }

    @Override
    public void onStopAction() {
        ptzAction(PTZ_ACTION.STOP);
    }

    /**
     * Refreshes the view only when the changed device is the one behind the current channel; the
     * refresh is posted to mHandler, so the delegate runs on the handler's thread.
     */
    @Override
    public void onDeviceAbilityChanged(final Device device) {
        Channel mCurrentChannel = mChannelProvider.getCurrentChannel();
        if (mCurrentChannel == null) {
            return;
        }

        Device channelDevice = mCurrentChannel.getDevice();
        if (channelDevice != null && channelDevice.equals(device)) {
            mHandler.post(() -> {
                if (mDelegate != null) {
                    mDelegate.refreshView();
                }
            });
        }
    }

    @Override
    public void onNetworkChanged(BC_NET_TYPE bcNetType) {
    }

    @Override
    public void onDeviceLoginStateChanged(Device device) {
    }

    /**
     * Posted to mHandler like refreshView, so showNotSupport runs on the handler's thread.
     */
    @Override
    public void onCameraUnbind() {
        mHandler.post(() -> {
            if (mDelegate != null) {
                mDelegate.showNotSupport();
            }
        });
    }

    /**
     * Unsubscribes the last delegate stored in each of the three fields, then drops all image
     * work, cached indexes and waiting callbacks without calling them.
     */
    @Override
    public void onDestroy() {
        CmdSubscriptionCenter.unsubscribe(mPresetGetCallbackDelegate);
        CmdSubscriptionCenter.unsubscribe(mPresetSetCallbackDelegate);
        CmdSubscriptionCenter.unsubscribe(mGetZoomAndFocusInfoCallbackDelegate);

        releaseImageTask();
    }

    /**
     * Uses the global PTZ speed as read at call time.
     */
    private void ptzAction(PTZ_ACTION action) {
        ptzAction(action, GlobalApplication.getInstance().getPtzSpeed());
    }
    /**
     * Sends one PTZ command for the current channel, returning quietly when there is no player
     * context, current channel, selected stream or device.
     */
    private void ptzAction(PTZ_ACTION action, int speed) {
        Log.d(TAG, "ptzAction: " + action);
        if (mPlayerStateProvider.getPlayerContext() == null) {
            Log.e(TAG, "(ptzAction) --- null context");
            return;
        }
        final Channel mCurrentChannel = mChannelProvider.getCurrentChannel();
        ChannelStreamOwner owner = mChannelProvider.getSelectedStream();
        if (mCurrentChannel == null || owner == null) {
            return;
        }

        Device device = mCurrentChannel.getDevice();
        if (device == null) {
            return;
        }
        // Commands go out only for STOP or when the selected stream's preview status is -3; any
        // other action under any other status is dropped, animation included.
        if ((PTZ_ACTION.STOP == action || -3 == owner.getPreviewStatus())) {
            // Zoom and focus actions are dropped for channels without zoom and focus support, and
            // the eight directions for channels without pan-tilt support; STOP, the auto actions
            // and the iris actions pass both checks.
            if (!mCurrentChannel.getIsSupportZoomAndFocus()
                    && (PTZ_ACTION.ZOOM_IN == action
                    || PTZ_ACTION.ZOOM_OUT == action
                    || PTZ_ACTION.FOCUS_ADD == action
                    || PTZ_ACTION.FOCUS_REDUCE == action)) {
                return;
            }

            if (!mCurrentChannel.getIsSupportPT()
                    && (PTZ_ACTION.DIR_UP_LEFT == action
                    || PTZ_ACTION.DIR_UP == action
                    || PTZ_ACTION.DIR_UP_RIGHT == action
                    || PTZ_ACTION.DIR_LEFT == action
                    || PTZ_ACTION.DIR_RIGHT == action
                    || PTZ_ACTION.DIR_DOWN_LEFT == action
                    || PTZ_ACTION.DIR_DOWN == action
                    || PTZ_ACTION.DIR_DOWN_RIGHT == action)) {
                return;
            }

            // The remote call runs inside device.post, while the animation below is triggered
            // right away on the calling thread whatever the command's outcome.
            device.post(()->{
                Log.d(TAG, "ptzAction---" + action);
                switch (action) {
                    case AUTO_OPEN:
                    case AUTO_CLOSE:
                        mCurrentChannel.remotePtzScanAuto(speed);
                        break;
                    case IRIS_ADD:
                        mCurrentChannel.remotePtzIrisOpen(speed);
                        break;
                    case IRIS_REDUCE:
                        mCurrentChannel.remotePtzIrisClose(speed);
                        break;
                    case DIR_UP_LEFT:
                        mCurrentChannel.remotePtzUpLeft(speed);
                        break;
                    case DIR_UP:
                        mCurrentChannel.remotePtzUp(speed);
                        break;
                    case DIR_UP_RIGHT:
                        mCurrentChannel.remotePtzUpRight(speed);
                        break;
                    case DIR_LEFT:
                        mCurrentChannel.remotePtzLeft(speed);
                        break;
                    case DIR_RIGHT:
                        mCurrentChannel.remotePtzRight(speed);
                        break;
                    case DIR_DOWN_LEFT:
                        mCurrentChannel.remotePtzDownLeft(speed);
                        break;
                    case DIR_DOWN:
                        mCurrentChannel.remotePtzDown(speed);
                        break;
                    case DIR_DOWN_RIGHT:
                        mCurrentChannel.remotePtzDownRight(speed);
                        break;
                    case ZOOM_IN:
                        mCurrentChannel.remotePtzZoomIn(speed);
                        break;
                    case ZOOM_OUT:
                        mCurrentChannel.remotePtzZoomOut(speed);
                        break;
                    case FOCUS_ADD:
                        mCurrentChannel.remotePtzFocusNear(speed);
                        Log.d(TAG, "onSeek: focus add");
                        break;
                    case FOCUS_REDUCE:
                        mCurrentChannel.remotePtzFocusFar(speed);
                        Log.d(TAG, "onSeek: focus minus");
                        break;
                    // STOP is the only case sent without the speed value.
                    case STOP:
                        mCurrentChannel.remotePtzStop();
                        break;
                    // Any action without a case of its own is only logged.
                    default:
                        Log.e(TAG, "(ptzAction) --- unknow action: " + action);
                        break;
                }

            });
            mPlayerStateProvider.showPTZAnimation(action);
        }
    }

    /**
     * Public entry that resolves the current channel; a missing one shows the error tag and
     * reports false.
     */
    @Override
    public void presetGetAction(BoolCallback callback) {
        Channel mCurrentChannel = mChannelProvider.getCurrentChannel();
        if (mCurrentChannel == null) {
            Utility.showErrorTag();
            if (callback != null) {
                callback.callback(false);
            }
            return;
        }
        presetGetAction(mCurrentChannel, callback);
    }

    /**
     * The stored delegate filters on sender, so only completions from this channel reach callback,
     * with true meaning cmd == 0.
     */
    private void presetGetAction(final Channel channel, final BoolCallback callback) {
        if (channel.getDevice() == null) {
            Utility.showErrorTag();
            if (callback != null) {
                callback.callback(false);
            }
            return;
        }

        channel.postAsync(channel::remotePtzPresetGet,
                2126, mPresetGetCallbackDelegate = (sender, cmd, query) -> {
                    if (sender instanceof Channel) {
                        if (sender.equals(channel)
                                && callback != null) {
                            callback.callback(cmd == 0);
                        }
                    }

                });
    }

    /**
     * Deletes one preset; a missing channel or device reports false. Its delegate replaces
     * mPresetSetCallbackDelegate, which presetMarkAction and cruiseGetAction also write.
     */
    @Override
    public void presetDeleteAction(final int presetIndex, final BoolCallback callback) {
        Channel channel = mChannelProvider.getCurrentChannel();

        if (channel == null || channel.getDevice() == null) {
            Utility.showErrorTag();
            if (callback != null) {
                callback.callback(false);
            }
            return;
        }

        channel.postAsync(() -> channel.remotePtzPresetDelete(presetIndex),
                2127, mPresetSetCallbackDelegate = (sender, cmd, query) -> {
                    if (sender instanceof Channel) {
                        if (sender.equals(channel)
                                && callback != null) {
                            callback.callback(cmd == 0);
                        }
                    }

                });
    }

    /**
     * Sets a preset through remotePtzPresetSet, passing index, name, enabled and delete unchanged;
     * the result comes back through the same sender-filtered pattern, and only a missing channel
     * is checked before posting.
     */
    @Override
    public void presetMarkAction(final int index, final String name, final String enabled,
                                 final boolean delete, final BoolCallback callback) {

        final Channel channel = mChannelProvider.getCurrentChannel();
        if (channel == null) {
            Utility.showErrorTag();
            if (callback != null) {
                callback.callback(false);
            }
            return;
        }

        channel.postAsync(() -> channel.remotePtzPresetSet(index, name, enabled, delete),
                2127, mPresetSetCallbackDelegate = (sender, cmd, query) -> {
                    if (sender instanceof Channel) {
                        if (sender.equals(channel)
                                && callback != null) {
                            callback.callback(cmd == 0);
                        }
                    }
                });
    }

    /**
     * True only after an export of this index has succeeded and before releaseImageTask clears the
     * cache.
     */
    @Override
    public boolean hasGotImage(String index) {
        return snapCached.contains(index);
    }

    /**
     * Coalesces image exports: a cached index answers true at once, the first request for an index
     * creates a waiting list and starts one export, and later requests just join that list. When
     * the export ends, every waiting callback gets the same result, the entry is removed and a
     * success marks the index cached. For example, three requests for index 4 before it finishes
     * share one task and all three get its result, while a failure caches nothing, so the next
     * request exports again.
     */
    @Override
    public void presetGetImageAction(String index, BoolCallback callback) {
        if (snapCached.contains(index)) {
            callback.callback(true);
            return;
        }

        List<BoolCallback> callbacks = getImageCallbacks.get(index);
        if (callbacks == null || callbacks.isEmpty()) {
            callbacks = new ArrayList<>();
            callbacks.add(callback);
            getImageCallbacks.put(index, callbacks);

            presetGetImage(index, false, success -> {
                if (!success) {
                    BCLog.e(TAG, "presetGetImageAction: get image (" + index + ")failed");
                }
                for (BoolCallback callback1 : getImageCallbacks.get(index)) {
                    callback1.callback(success);
                }
                getImageCallbacks.remove(index);
                if (success) {
                    snapCached.add(index);
                }
            });
        } else {
            callbacks.add(callback);
        }
    }

    /**
     * Skips the cache and the shared waiting list, so every call queues its own export and a
     * success is not recorded in snapCached.
     */
    @Override
    public void presetGetImageWithoutCacheAction(String index, BoolCallback callback) {
          presetGetImage(index, false , callback);
    }

    /**
     * Queued on the same snapManager as exports, but through addTaskToNext; when there is no snap
     * channel it reports false at once.
     */
    @Override
    public void presetImportImageAction(String index, BoolCallback callback) {
        Channel channel = mChannelProvider.getCurrentSnapChannel();
        if (channel == null) {
            if (callback != null) {
                callback.callback(false);
            }
            return;
        }

        snapManager.addTaskToNext(new PresetImportImageTask(channel, index, callback));
    }

    /**
     * Returns an empty string when there is no snap channel.
     */
    @Override
    public String getCurrentSnapPath(String index) {
        Channel channel = mChannelProvider.getCurrentSnapChannel();
        String path = "";
        if (channel != null) {
            path = channel.getChannelSnapPath(index);
        }
        return path;
    }

    /**
     * Releases the task manager and clears both the cache and the waiting lists, so callbacks
     * still waiting are dropped without being called.
     */
    @Override
    public void releaseImageTask() {
        snapManager.release();
        snapCached.clear();
        getImageCallbacks.clear();
    }

    /**
     * Shared by both export paths; it looks up the snap channel, not the preview channel, and
     * reports false when there is none.
     */
    private void presetGetImage(String index, boolean waitLatest, BoolCallback callback) {
        Channel channel = mChannelProvider.getCurrentSnapChannel();
        if (channel == null) {
            if (callback != null) {
                callback.callback(false);
            }
            return;
        }
        snapManager.addTask(new PresetExportImageTask(channel, index, waitLatest, callback));
    }

    /**
     * Moves to a stored preset with no completion reported; a missing channel or device is only
     * logged.
     */
    @Override
    public void presetGoToAction(final int index) {
        Channel channel = mChannelProvider.getCurrentChannel();
        if (channel == null || channel.getDevice() == null) {
            Log.e(TAG, "(presetGoToAction) --- channel is null");
            return;
        }

        channel.getDevice().post(() -> channel.remotePtzPresetInvoke(index));
    }

    /**
     * Reads the cruise configuration; its delegate also overwrites mPresetSetCallbackDelegate, and
     * callback gets cmd == 0 only for completions from this channel.
     */
    @Override
    public void cruiseGetAction(final BoolCallback callback) {
        final Channel channel = mChannelProvider.getCurrentChannel();
        if (channel == null) {
            Utility.showErrorTag();
            if (callback != null) {
                callback.callback(false);
            }
            return;
        }

        channel.postAsync(channel::remoteGetCruiseConfig, 2129,
                mPresetSetCallbackDelegate = (sender, cmd, query) -> {
                    if (sender instanceof Channel) {
                        if (sender.equals(channel)
                                && callback != null) {
                            callback.callback(cmd == 0);
                        }
                    }
                });
    }

}
