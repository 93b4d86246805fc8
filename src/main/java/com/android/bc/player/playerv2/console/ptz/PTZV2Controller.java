/*
 * Drives the pan-tilt-zoom controls of whatever channel the PlayerV2ViewModel currently holds:
 * direction and lens moves, zoom and focus sliders, guard point, motor self-test, presets, cruise
 * config and preset snapshot images. Direction and lens commands are checked against the channel's
 * capabilities and posted onto the device's own queue. Configuration requests go through
 * channel.postAsync with a numeric command id, and reply code 0 is reported as success through a
 * BoolCallback. A Handler bound to the constructing thread's Looper debounces direction commands
 * and delivers view notifications to the PTZViewDelegate. Preset image exports share an
 * AsyncTaskManager, a set of cached file names and per-file waiting callbacks. onDestroy
 * unsubscribes the stored delegates and releases all of this.
 */
package com.android.bc.player.playerv2.console.ptz;

import android.os.Handler;
import android.util.Log;

import com.android.bc.bean.channel.BC_GUARD_INFO_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.ICallbacks.BoolCallback;
import com.android.bc.info.AppClient;
import com.android.bc.player.playerv2.PlayerV2ViewModel;
import com.android.bc.realplay.IPreviewChannelController;
import com.android.bc.realplay.PTZActionHandler;
import com.android.bc.realplay.PTZ_ACTION;
import com.android.bc.realplay.PresetExportImageTask;
import com.android.bc.realplay.PresetImportImageTask;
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
 * Holds no channel of its own: every action re-reads viewModel.getChannel(), and a null channel is
 * the usual early exit, often reported as callback(false) after Utility.showErrorTag().
 */
public class PTZV2Controller implements IPreviewChannelController,
        PTZActionHandler
{
    private static final String TAG = "PTZController";
    
    private PlayerV2ViewModel viewModel;
    
    /**
     * Most recent subscription delegate for preset reads; each new request overwrites the field,
     * and onDestroy unsubscribes whatever is held at that moment.
     */
    private ICallbackDelegate mPresetGetCallbackDelegate;
    /**
     * Shared by presetDeleteAction, presetMarkAction and cruiseGetAction, so whichever of them ran
     * last owns this slot.
     */
    private ICallbackDelegate mPresetSetCallbackDelegate;
    
    /**
     * Flipped by onAutoAction and forced back to false by a STOP direction; it does not choose the
     * command, since onAutoAction always sends AUTO_OPEN.
     */
    private boolean mAutoOpen = false;
    
    // 获取镜头焦距以及变焦等滑动条信息回调
    private ICallbackDelegate mGetZoomAndFocusInfoCallbackDelegate;
    
    /**
     * refreshView and showNotSupport are delivered through mHandler, while autoDisabled is called
     * directly from OnDirectionAction on the caller's thread.
     */
    public interface PTZViewDelegate {
        void showNotSupport();
        void refreshView();
        void onGetGuardInfoSuccess(boolean success);
        void refreshPresetAndGuard();
        void onGetPTSelfTestOver(boolean state, int channel);
        void onSetPTSelfTestOver(boolean state);
        void autoDisabled();
        void onLoadingPreset();
        void onLoadPresetSuccess();
        void onLoadPresetFail();
        void onAddingPosition(int position, String presetName);
        void onAddPositionFailed(String desc);
        void onAddPositionSuccess(int position);
        void onDeletePositionFinish(boolean state, HashMap<Integer, Boolean> failedList, ArrayList<String> presetNameList);
        
        /**
         * No-op implementation used as the initial mDelegate, so delegate calls do nothing until
         * mDelegate holds another implementation.
         */
        class DefaultDelegate implements PTZViewDelegate {
            @Override
            public void showNotSupport() {
            
            }
            
            @Override
            public void refreshView() {
            
            }
            
            @Override
            public void onGetGuardInfoSuccess(boolean success) {
            
            }
            
            @Override
            public void refreshPresetAndGuard() {
            
            }
            
            @Override
            public void onGetPTSelfTestOver(boolean state, int channel) {
            
            }
            
            @Override
            public void onSetPTSelfTestOver(boolean state) {
            
            }
            
            @Override
            public void autoDisabled() {
            
            }
            
            @Override
            public void onLoadingPreset() {
            
            }
            
            @Override
            public void onLoadPresetSuccess() {
            
            }
            
            @Override
            public void onLoadPresetFail() {
            
            }
            
            @Override
            public void onAddingPosition(int position, String presetName) {
                
            }

            @Override
            public void onAddPositionFailed(String desc) {
            
            }
            
            @Override
            public void onAddPositionSuccess(int position) {
            
            }
            
            @Override
            public void onDeletePositionFinish(boolean b, HashMap<Integer, Boolean> failList, ArrayList<String> newPresetNameList) {
            
            }
        }
    }
    
    /**
     * Last direction handed to the Handler. In non-speed mode it suppresses repeats of the same
     * command, and starting at NONE lets the first real direction through.
     */
    private PTZ_ACTION mLastPtzDirection = PTZ_ACTION.NONE;
    
    /**
     * Wraps one PTZ command so it can be cancelled with mHandler.removeCallbacks before it runs.
     */
    private class PTZRunnable implements Runnable {
        private final PTZ_ACTION mPtzCommand;
        
        PTZRunnable(PTZ_ACTION command) {
            this.mPtzCommand = command;
        }
        
        @Override
        public void run() {
            // Runs on the Handler's thread and uses the global PTZ speed as the step.
            ptzAction(mPtzCommand);
        }
    }
    
    /**
     * Latest delayed command posted in speed-control mode, kept so that the next direction or a
     * STOP can cancel it.
     */
    private PTZRunnable mRunnable;
    
    /**
     * new Handler() binds to the Looper of the thread that constructs the controller, so
     * construction must happen on a Looper thread, and every posted runnable runs there.
     */
    private final Handler mHandler;
    
    private PTZViewDelegate mDelegate = new PTZViewDelegate.DefaultDelegate();
    
    private final AsyncTaskManager snapManager = new AsyncTaskManager();
    /**
     * Copy-on-write set, so reads in hasGotImage need no locking against additions made from
     * export completion callbacks.
     */
    private final Set<String> snapCached = new CopyOnWriteArraySet<>();
    /**
     * Callbacks waiting on an in-flight export, keyed by file name; a non-empty list means an
     * export for that name is already queued.
     */
    private final Map<String, List<BoolCallback>> getImageCallbacks = new ConcurrentHashMap<>();
    
    /**
     * Stores only the view model, so switching channels there redirects all later commands.
     */
    public PTZV2Controller(PlayerV2ViewModel viewModel) {
        this.viewModel = viewModel;
        mHandler = new Handler();
    }
    
    /**
     * Returns without calling back when there is no channel, no device or no slider support, so
     * callers cannot count on a reply in those cases.
     */
    @Override
    public void getZoomAndFocusInfoAction(final BoolCallback callback) {
        Channel channel = viewModel.getChannel();
        if (channel == null) {
            return;
        }
        final Device device = channel.getDevice();
        if (device == null) {
            return;
        }
        if (!channel.isSupportZoomAndFocusSliderDb()) {
            return;
        }
        
        // Opening is requested first, and the state check is deferred into device.post; if the
        // device is still not open when the post runs, the callback gets false.
        device.openDeviceAsync();
        device.post(() -> {
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED != device.getDeviceState()) {
                if (callback != null) {
                    callback.callback(false);
                }
                return;
            }
            // A failed send reports false at once and skips subscribing, so no listener waits for
            // a reply that was never requested.
            if (BC_RSP_CODE.FAILED(channel.remoteGetZoomAndFocusInfo())) {
                if (callback != null) {
                    callback.callback(false);
                }
                return;
            }
            // Subscribes to command 2237 for this channel and keeps the delegate so onDestroy can
            // unsubscribe it; reply code 0 counts as success.
            CmdSubscriptionCenter.subscribe(2237, channel, mGetZoomAndFocusInfoCallbackDelegate =
                    (object, code, data) ->
                    {
                        if (callback != null) {
                            callback.callback(code == 0);
                        }
                    });
        });
    }
    
    /**
     * Every early failure reports result code 5 with null object and data. callbackDelegate is
     * used without a null check, so callers must pass one.
     */
    @Override
    public void setZoomOrFocusInfo(boolean isZoom, int process,
            ICallbackDelegate callbackDelegate) {
        Channel channel = viewModel.getChannel();
        if (channel == null) {
            callbackDelegate.resultCallback(null, 5, null);
            return;
        }
        
        final Device device = channel.getDevice();
        if (device == null) {
            callbackDelegate.resultCallback(null, 5, null);
            return;
        }
        device.openDeviceAsync();
        // Unlike getZoomAndFocusInfoAction, the open state is checked at once on the calling
        // thread after openDeviceAsync, not inside a device post.
        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED != device.getDeviceState()) {
            callbackDelegate.resultCallback(null, 5, null);
            return;
        }
        
        // The reply for command 2238 goes straight to the caller's delegate, without being
        // translated to a boolean.
        channel.postAsync(() -> channel.remoteSetZoomOrFocus(isZoom, process),
                2238, callbackDelegate);
    }

    /**
     * 获取守望点配置信息
     */
    @Override
    public void getGuardPointInfo(final BoolCallback callback) {
        Log.d(TAG, "getGuardPointInfo");

        Channel channel = viewModel.getChannel();
        if (channel == null) {
            Utility.showErrorTag();
            if (callback != null) {
                callback.callback(false);
            }
            return;
        }

        // Only whether reply code 2286 equals 0 reaches the callback; the guard data itself is not
        // passed on.
        channel.postAsync(channel::remoteGetGuardInfo,
                2286,
                (object, code, data) ->
                {
                    if (callback != null) {
                        callback.callback(code == 0);
                    }
                });
    }
    
    /**
     * After a successful set, guard info is read back with command 2286, and that read's result
     * becomes the answer. For example, set code 0 followed by read code 1 reports false. With a
     * null callback, neither the log nor the read-back happens.
     */
    @Override
    public void setGuardPintInfo(final BC_GUARD_INFO_BEAN guardBean,
            final BoolCallback callback) {
        Channel channel = viewModel.getChannel();
        if (channel == null) {
            Utility.showErrorTag();
            if (callback != null) {
                callback.callback(false);
            }
            return;
        }

        channel.postAsync(() -> channel.remoteSetGuardInfo(guardBean),
                2287, (object, code, data) ->
                {
                    if (callback != null) {
                        BCLog.e(TAG, "setGuardPintInfo: " + code);
                        if (code == 0) {
                            channel.postAsync(channel::remoteGetGuardInfo,
                                    2286,
                                    (object12, code12, data12) ->
                                    {
                                        BCLog.e(TAG, "remoteGetGuardInfo: " + code12);
                                        callback.callback(code12 == 0);
                                    });
                        } else {
                            callback.callback(code == 0);
                        }
                    }
                });
    }
    
    /**
     * 获取电机自检开关状态
     */
    @Override
    public void getPTSelfTestConfig(BoolCallback callback) {
        Channel channel = viewModel.getChannel();

        // Unlike getGuardPointInfo, a channel without a device also fails here.
        if (channel == null || channel.getDevice() == null) {
            Utility.showErrorTag();
            if (callback != null) {
                callback.callback(false);
            }
            return;
        }

        channel.postAsync(channel::remoteGetPTSelfTestConfig,
                2280, (object, code, data) ->
                {
                    if (callback != null) {
                        callback.callback(code == 0);
                    }
                });
    }
    
    /**
     * 开始电机自检
     */
    @Override
    public void startPTSelfTestConfig(BoolCallback callback) {
        Channel channel = viewModel.getChannel();
        if (channel == null) {
            Utility.showErrorTag();
            if (callback != null) {
                callback.callback(false);
            }
            return;
        }

        // Passes an extra 60 * 1 argument to postAsync that the other requests leave out. Replies
        // are accepted only when their object is this same channel.
        channel.postAsync(channel::remoteStartPTSelfTestConfig,
                2281, (object, code, data) ->
                {
                    if (object instanceof Channel) {
                        if (object.equals(channel)) {
                            if (callback != null) {
                                callback.callback(code == 0);
                            }
                        }
                    }
                }, 60 * 1);
    }
    
    /**
     * STOP first cancels the pending delayed command, clears auto mode and notifies the delegate,
     * then still falls through and is sent like any other action. NONE is dropped.
     */
    @Override
    public void OnDirectionAction(PTZ_ACTION controlSpeed) {
        if (controlSpeed == PTZ_ACTION.STOP) {
            if (null != mRunnable) {
                mHandler.removeCallbacks(mRunnable);
            }
            if (null != mDelegate) {
                mDelegate.autoDisabled();
            }
            mAutoOpen = false;
        }
        
        if (PTZ_ACTION.NONE == controlSpeed) {
            return;
        }
        // Debounces speed-control mode: each call replaces the pending runnable, so only an action
        // left unchanged for 250 ms is sent. For example, DIR_UP followed 100 ms later by DIR_LEFT
        // sends only DIR_LEFT.
        if (AppClient.getIsPTZControlSpeed()) {
            // 取消上一个runnable的执行
            if (null != mRunnable) {
                mHandler.removeCallbacks(mRunnable);
                mRunnable = null;
            }
            // 开始一个runnable, 指定时间后启动
            mRunnable = new PTZRunnable(controlSpeed);
            mHandler.postDelayed(mRunnable, 250);
            mLastPtzDirection = controlSpeed;
        } else {
            // Without speed control, repeats of the same action are ignored and changes are posted
            // at once. For example, DIR_UP, DIR_UP, STOP sends DIR_UP and STOP only.
            if (mLastPtzDirection != controlSpeed) {
                mHandler.post(new PTZRunnable(controlSpeed));
                mLastPtzDirection = controlSpeed;
            }
        }
    }
    
    @Override
    public void onAutoAction() {
        // Toggles the flag but always sends AUTO_OPEN, which ptzAction maps to the same
        // remotePtzScanAuto call as AUTO_CLOSE.
        mAutoOpen = !mAutoOpen;
        ptzAction(PTZ_ACTION.AUTO_OPEN);
    }
    
    /**
     * Lens actions go straight to ptzAction, skipping OnDirectionAction's debounce and repeat
     * filter, and are dropped there if the channel lacks zoom and focus support.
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
        // Sends STOP directly without cancelling a delayed direction runnable; only
        // OnDirectionAction with STOP cancels it.
        ptzAction(PTZ_ACTION.STOP);
    }
    
    @Override
    public void onDeviceAbilityChanged(final Device device) {
        // Refreshes only when the changed device is this channel's device, and the refresh is
        // posted to the Handler's thread.
        Channel channel = viewModel.getChannel();
        if (channel == null) {
            return;
        }
        final Device channelDevice = channel.getDevice();
        if ((channelDevice != null) && channelDevice.equals(device)) {
            mHandler.post(() -> {
                if (mDelegate != null) {
                    mDelegate.refreshView();
                }
            });
        }
    }

    @Override
    public void onCameraUnbind() {
        mHandler.post(() -> {
            if (mDelegate != null) {
                mDelegate.showNotSupport();
            }
        });
    }
    
    @Override
    public void onNetworkChanged(BC_NET_TYPE type) {
    
    }
    
    @Override
    public void onDeviceLoginStateChanged(Device d) {
    
    }
    
    @Override
    public void onDestroy() {
        CmdSubscriptionCenter.unsubscribe(mPresetGetCallbackDelegate);
        CmdSubscriptionCenter.unsubscribe(mPresetSetCallbackDelegate);
        CmdSubscriptionCenter.unsubscribe(mGetZoomAndFocusInfoCallbackDelegate);
        releaseImageTask();
    }
    
    /**
     * Every command from this overload uses GlobalApplication's PTZ speed setting as its step.
     */
    private void ptzAction(PTZ_ACTION controlSpeed) {
        ptzAction(controlSpeed, GlobalApplication.getInstance().getPtzSpeed());
    }

    /**
     * Checks channel capabilities, queues the remote call on the device's post queue, then records
     * the action in the view model without waiting for it to run.
     */
    private void ptzAction(final PTZ_ACTION action, final int dwStep) {
        Log.d(TAG, "ptzAction: " + action);
        Channel channel = viewModel.getChannel();
        if (channel == null) {
            return;
        }
        final Device d = channel.getDevice();
        if (d == null) {
            return;
        }
        
        // Zoom and focus actions are dropped silently when the channel lacks that support, and
        // setPTZAction is then skipped too.
        if (!channel.getIsSupportZoomAndFocus() &&
                (PTZ_ACTION.ZOOM_IN == action ||
                        PTZ_ACTION.ZOOM_OUT == action ||
                        PTZ_ACTION.FOCUS_ADD == action ||
                        PTZ_ACTION.FOCUS_REDUCE == action)) {
            return;
        }
        
        // The eight direction actions are dropped in the same way without pan-tilt support; STOP,
        // AUTO and iris actions pass both checks.
        if (!channel.getIsSupportPT() &&
                ((PTZ_ACTION.DIR_UP_LEFT == action ||
                        PTZ_ACTION.DIR_UP == action ||
                        PTZ_ACTION.DIR_UP_RIGHT == action ||
                        PTZ_ACTION.DIR_LEFT == action ||
                        PTZ_ACTION.DIR_RIGHT == action ||
                        PTZ_ACTION.DIR_DOWN_LEFT == action ||
                        PTZ_ACTION.DIR_DOWN == action ||
                        PTZ_ACTION.DIR_DOWN_RIGHT == action))) {
            return;
        }
        
        d.post(() -> {
            Log.d(TAG, "ptzAction---" + action);
            // AUTO_OPEN and AUTO_CLOSE share remotePtzScanAuto, and STOP ignores dwStep.
            switch (action) {
                case AUTO_OPEN: // 自动巡航
                case AUTO_CLOSE: // 手动转向
                    channel.remotePtzScanAuto(dwStep);
                    break;
                case IRIS_ADD: // 放大光圈
                    channel.remotePtzIrisOpen(dwStep);
                    break;
                case IRIS_REDUCE: // 缩小光圈
                    channel.remotePtzIrisClose(dwStep);
                    break;
                case FOCUS_ADD: // 对焦+
                    channel.remotePtzFocusNear(dwStep);
                    Log.d(TAG, "onSeek: focus add");
                    break;
                case FOCUS_REDUCE: // 对焦-
                    channel.remotePtzFocusFar(dwStep);
                    Log.d(TAG, "onSeek: focus minus");
                    break;
                case ZOOM_IN: // 拉近
                    channel.remotePtzZoomIn(dwStep);
                    break;
                case ZOOM_OUT: // 拉远
                    channel.remotePtzZoomOut(dwStep);
                    break;
                case STOP:
                    channel.remotePtzStop();
                    break;
                case DIR_UP_LEFT:
                    channel.remotePtzUpLeft(dwStep);
                    break;
                case DIR_UP:
                    channel.remotePtzUp(dwStep);
                    break;
                case DIR_UP_RIGHT:
                    channel.remotePtzUpRight(dwStep);
                    break;
                case DIR_LEFT:
                    channel.remotePtzLeft(dwStep);
                    break;
                case DIR_RIGHT:
                    channel.remotePtzRight(dwStep);
                    break;
                case DIR_DOWN_LEFT:
                    channel.remotePtzDownLeft(dwStep);
                    break;
                case DIR_DOWN:
                    channel.remotePtzDown(dwStep);
                    break;
                case DIR_DOWN_RIGHT:
                    channel.remotePtzDownRight(dwStep);
                    break;
                default:
                    Log.e(TAG, "(ptzAction) --- unknow action: " + action);
                    break;
            }
        });

        viewModel.setPTZAction(action);
    }
    
    @Override
    public void presetGetAction(BoolCallback callback) {
        Channel channel = viewModel.getChannel();
        if (channel == null) {
            Utility.showErrorTag();
            if (callback != null) {
                callback.callback(false);
            }
            return;
        }
        // The public overload resolves the channel, and the private one checks its device and
        // sends the request.
        presetGetAction(channel, callback);
    }
    
    private void presetGetAction(final Channel channel, final BoolCallback callback) {
        if (channel.getDevice() == null) {
            Utility.showErrorTag();
            if (callback != null) {
                callback.callback(false);
            }
            return;
        }

        // Replies for command 2126 count only when their object is this channel; the delegate is
        // kept so onDestroy can unsubscribe it.
        channel.postAsync(channel::remotePtzPresetGet,
                2126, mPresetGetCallbackDelegate =
                        (object, code, data) ->
                        {
                            if (object instanceof Channel) {
                                if (object.equals(channel)) {
                                    if (callback != null) {
                                        callback.callback(code == 0);
                                    }
                                }
                            }
                        });
    }
    
    @Override
    public void presetDeleteAction(final int iPntID, final BoolCallback callback) {
        Channel channel = viewModel.getChannel();
        if (channel == null || channel.getDevice() == null) {
            Utility.showErrorTag();
            if (callback != null) {
                callback.callback(false);
            }
            return;
        }

        // Delete and mark both use command 2127, and both store their delegate into
        // mPresetSetCallbackDelegate.
        channel.postAsync(() -> channel.remotePtzPresetDelete(iPntID),
                2127, mPresetSetCallbackDelegate =
                        (object, code, data) ->
                        {
                            if (object instanceof Channel) {
                                if (object.equals(channel)) {
                                    if (callback != null) {
                                        callback.callback(code == 0);
                                    }
                                }
                            }
                        });
    }

    @Override
    public void presetGoToAction(final int position) {
        Channel channel = viewModel.getChannel();
        if (channel == null || channel.getDevice() == null) {
            Log.e(TAG, "(presetGoToAction) --- channel is null");
            return;
        }
                
        // Fire-and-forget: the preset is invoked on the device queue with no reply handling or
        // callback.
        channel.getDevice().post(() -> channel.remotePtzPresetInvoke(position));
    }
    
    @Override
    public void presetMarkAction(final int iPoint, final String pointName,
            final String sType,
            boolean bStatus, final BoolCallback callback) {
        Channel channel = viewModel.getChannel();
        if (channel == null) {
            Utility.showErrorTag();
            if (callback != null) {
                callback.callback(false);
            }
            return;
        }

        // Only the channel is checked before posting. The arguments pass unchanged to
        // remotePtzPresetSet, and replies are filtered to this channel.
        channel.postAsync(() -> channel.remotePtzPresetSet(iPoint, pointName, sType, bStatus),
                2127, mPresetSetCallbackDelegate =
                        (object, code, data) ->
                        {
                            if (object instanceof Channel) {
                                if (object.equals(channel)) {
                                    if (callback != null) {
                                        callback.callback(code == 0);
                                    }
                                }
                            }
                        });
    }
    
    @Override
    public void cruiseGetAction(BoolCallback callback) {
        Channel channel = viewModel.getChannel();
        if (channel == null) {
            Utility.showErrorTag();
            if (callback != null) {
                callback.callback(false);
            }
            return;
        }

        // Cruise config is read with command 2129, but its delegate is stored in
        // mPresetSetCallbackDelegate, replacing any preset-write delegate held there.
        channel.postAsync(channel::remoteGetCruiseConfig,
                2129, mPresetSetCallbackDelegate =
                        (object, code, data) ->
                        {
                            if (object instanceof Channel) {
                                if (object.equals(channel)) {
                                    if (callback != null) {
                                        callback.callback(code == 0);
                                    }
                                }
                            }
                        });
    }
    
    @Override
    public boolean hasGotImage(String fileName) {
        // True only for names whose export succeeded through presetGetImageAction;
        // presetGetImageWithoutCacheAction never adds to the set.
        return snapCached.contains(fileName);
    }

    /**
     * Queues an export task with addTask and passes isPtz through; with no channel, the callback
     * gets false at once.
     */
    private void presetGetImage(String fileName, boolean isPtz, BoolCallback callback) {
        Channel channel = viewModel.getChannel();
        if (channel == null) {
            if (callback != null) {
                callback.callback(false);
            }
            return;
        }
        snapManager.addTask(new PresetExportImageTask(channel, fileName, isPtz, callback));
    }
    
    /**
     * Coalesces concurrent requests per file name: the first creates the waiting list and starts
     * one export, and later ones just join it. For example, two calls for the same name before
     * completion start one task, and both callbacks get its result. A cached name answers true at
     * once.
     */
    @Override
    public void presetGetImageAction(String fileName, BoolCallback callback) {
        if (snapCached.contains(fileName)) {
            callback.callback(true);
        } else {
            List<BoolCallback> callbacks = getImageCallbacks.get(fileName);
            if (callbacks == null || callbacks.isEmpty()) {
                callbacks = new ArrayList<>();
                callbacks.add(callback);
                getImageCallbacks.put(fileName, callbacks);
                presetGetImage(fileName, false, success -> {
                    if (!success) {
                        BCLog.e(TAG, "presetGetImageAction: get image (" + fileName + ")failed");
                    }
                    // On completion, every waiting callback is told. The entry is then removed, so
                    // a later request can start a new export, and the name is cached only on
                    // success.
                    for (BoolCallback c : getImageCallbacks.get(fileName)) {
                        c.callback(success);
                    }
                    getImageCallbacks.remove(fileName);
                    if (success) {
                        snapCached.add(fileName);
                    }
                });
            } else {
                callbacks.add(callback);
            }
        }
    }
    
    @Override
    public void presetGetImageWithoutCacheAction(String fileName, BoolCallback callback) {
        // Skips the cache and the waiting list, so each call starts its own export, and a success
        // is not remembered.
        presetGetImage(fileName, false, callback);
    }
    
    @Override
    public void presetImportImageAction(String fileName, BoolCallback callback) {
        Channel channel = viewModel.getChannel();
        if (channel == null) {
            if (callback != null) {
                callback.callback(false);
            }
            return;
        }
        // Import is queued with addTaskToNext rather than addTask; with no channel, the callback
        // gets false at once.
        snapManager.addTaskToNext(new PresetImportImageTask(channel, fileName, callback));
    }
    
    @Override
    public String getCurrentSnapPath(String fileName) {
        Channel channel = viewModel.getChannel();
        // Returns an empty string when there is no channel.
        return channel != null ? channel.getChannelSnapPath(fileName) : "";
    }
    
    @Override
    public void releaseImageTask() {
        // Releases queued tasks and forgets both cached names and waiting callbacks, so later
        // requests start fresh exports.
        snapManager.release();
        snapCached.clear();
        getImageCallbacks.clear();
    }
}
