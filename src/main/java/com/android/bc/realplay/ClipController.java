/*
 * Drives the crop ("clip") preview of the channel that the channel provider reports as current.
 * The controller fetches the channel's crop configuration and a background snapshot from the
 * device, maps a rectangle drawn on the view into main-stream pixels and sends it, and switches
 * the selected live stream to type 2 and back. Replies to the fetch requests arrive through the
 * command subscriptions set up by start() and removed by stop(). These replies, like the local
 * checks, update mClipState. Every state, info or background change is broadcast through
 * ClipObservable as a Bundle flag, which ClipObserver turns into one of three callbacks.
 * startCropAction also begins a silent background refresh every 5 seconds, and stopCropAction
 * cancels it and restores the stream. Device calls run inside device.post.
 */
package com.android.bc.realplay;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.android.bc.bean.channel.BC_CROP_CFG_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.jna.BC_CROP_CFG;
import com.android.bc.player.IPlayerChannelProvider;
import com.android.bc.player.IPlayerStateProvider;
import com.android.bc.util.Utility;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

public class ClipController implements IPreviewChannelController {

    public enum CLIP_STATE {
        LOADING,
        LOAD_SUCCEED,
        LOAD_FAILED,
        NOT_SUPPORT
    }

    private static final String TAG = "ClipController";

    /**
     * The state starts as LOAD_FAILED and changes only through setClipState.
     */
    private CLIP_STATE mClipState = CLIP_STATE.LOAD_FAILED;

    private ClipObservable mClipObservable = new ClipObservable();

    private ICallbackDelegate mClipCallbackDelegate;
    private ICallbackDelegate mClipSnapCallbackDelegate;

    private IPlayerChannelProvider mChannelProvider;
    private IPlayerStateProvider mPlayerStateProvider;

    /**
     * 用于定时获取背景图的方法
     */
    private CropSnapThreadHelper mCropSnapThreadHelper;

    public ClipController(IPlayerChannelProvider channelProvider, IPlayerStateProvider stateProvider) {
        mChannelProvider = channelProvider;
        mPlayerStateProvider = stateProvider;

        init();
    }

    private void init() {
        mCropSnapThreadHelper = new CropSnapThreadHelper();
    }

    public void start(){
        // The old delegates are removed first, so calling start twice does not leave a second pair
        // of subscriptions.
        removeCropListener();
        addCropListener();
    }

    public void stop(){
        removeCropListener();
    }

    @Override
    public void onDeviceAbilityChanged(Device device) {
        Channel channel = mChannelProvider.getCurrentChannel();
        if (channel == null) {
            return;
        }

        Device currentDevice = channel.getDevice();
        // This only ever moves the state to NOT_SUPPORT; a device that gains clip support does not
        // change the state here.
        if (currentDevice != null && currentDevice.equals(device)) {
            if (!channel.getIsSupportClip()) {
                setClipState(CLIP_STATE.NOT_SUPPORT);
            }
        }
    }

    @Override
    public void onNetworkChanged(BC_NET_TYPE type) {

    }

    @Override
    public void onCameraUnbind() {
        // After unbinding the state is NOT_SUPPORT until a later load sets it again.
        setClipState(CLIP_STATE.NOT_SUPPORT);
    }

    @Override
    public void onDeviceLoginStateChanged(Device device) {

    }

    @Override
    public void onDestroy() {

    }


    /**
     * 按视图坐标设置裁切区域, 换算为主码流坐标后下发给设备
     *
     * @param viewWidth  视图的宽
     * @param viewHeight 视图的高
     * @param left       放大框的范围
     * @param top
     * @param w
     * @param h
     */
    public void setCropInfo(int viewWidth, int viewHeight, int left, int top, int w, int h) {
        Log.d(TAG, "(setCropInfo) ---  width: " + viewWidth +
                " height: " + viewHeight +
                " left: " + left +
                " top: " + top +
                " w: " + w +
                " h: " + h);

        Channel channel = mChannelProvider.getCurrentChannel();
        if (channel == null) {
            return;
        }

        Device device = channel.getDevice();
        if (device == null) {
            return;
        }

        // The new rectangle is written into this bean's origin struct, and that same bean is then
        // sent to the device.
        final BC_CROP_CFG_BEAN cropCfgBean = channel.getChannelBean().getCropConfig();

        int dataWidth = ((BC_CROP_CFG) cropCfgBean.origin).iMainStreamWidth;       // 设备主码流的宽
        int dataHeight = ((BC_CROP_CFG) cropCfgBean.origin).iMainStreamHeight;

        // Worked example: with a 2560x1440 main stream shown in a 1280x720 view both rates are
        // 2.0, so left 100, top 50, w 640, h 360 become 200, 100, 1280 and 720. Each cast
        // truncates toward zero. The view size must be non-zero, because a zero divisor gives an
        // infinite rate.
        float rateX = (float) dataWidth / viewWidth;
        float rateY = (float) dataHeight / viewHeight;
        ((BC_CROP_CFG) cropCfgBean.origin).iTopLeftX = (int) (left * rateX);
        ((BC_CROP_CFG) cropCfgBean.origin).iTopLeftY = (int) (top * rateY);
        ((BC_CROP_CFG) cropCfgBean.origin).iCropWidth = (int) (w * rateX);
        ((BC_CROP_CFG) cropCfgBean.origin).iCropHeight = (int) (h * rateY);

        device.post(() -> channel.remoteSetCropCfg(cropCfgBean));
    }

    /**
     * 获取裁切配置
     */
    public void cropGetAction() {
        cropGetAction(false);
    }

    /**
     * 获取裁切配置
     *
     * @param isSilence 是否静默获取, 该加载的接口获取到的错误依旧会处理
     */
    public void cropGetAction(boolean isSilence) {

        Channel channel = mChannelProvider.getCurrentChannel();
        if (channel == null) {
            Utility.showErrorTag();
            return;
        }

        final Device device = channel.getDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }

        if (!channel.getIsSupportClip()) {
            Utility.showErrorTag();
            return;
        }

        // A silent fetch leaves the state as it is while loading, but its failures below still set
        // LOAD_FAILED.
        if (!isSilence) {
            setClipState(CLIP_STATE.LOADING);
        }

        // The open is asynchronous, so the posted task tests the device state itself and treats
        // anything other than OPEN_SUCCEED as a failure.
        device.openDeviceAsync();
        device.post(() -> {
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == device.getDeviceState()) {

                String cropSnapPath = getCropSnapFolder();
                if (cropSnapPath == null || cropSnapPath.isEmpty()) {
                    Utility.showErrorTag();
                    setClipState(CLIP_STATE.LOAD_FAILED);
                    return;
                }

                File cropSnapFolder = new File(cropSnapPath);
                // mkdirs runs only when the folder is missing, and a failed create stops the fetch
                // with LOAD_FAILED.
                if (!cropSnapFolder.exists() && !cropSnapFolder.mkdirs()) {
                    Utility.showErrorTag();
                    setClipState(CLIP_STATE.LOAD_FAILED);
                    return;
                }

                String cropSnapFile = getCropSnapPathForChannel(channel);

                if (cropSnapFile == null || cropSnapFile.isEmpty()) {
                    setClipState(CLIP_STATE.LOAD_FAILED);
                    return;
                }

                File tempCropSnap = new File(cropSnapFile);
                tempCropSnap.deleteOnExit();

                // After a failed snapshot the config is not requested. A silent success stops
                // here. A non-silent success asks for the crop config and leaves the state LOADING
                // until the 2179 callback sets it.
                int code = channel.remoteGetCropSnap(640, 360, cropSnapFile);
                if (BC_RSP_CODE.FAILED(code)) {
                    Utility.showErrorTag();
                } else if (isSilence) {
                    return;
                } else {
                    code = channel.remoteGetCropCfg();
                    if (!BC_RSP_CODE.FAILED(code)) {
                        return;
                    }
                    Utility.showErrorTag();
                }
            } else {
                Utility.showErrorTag();
            }
            setClipState(CLIP_STATE.LOAD_FAILED);
        });
    }

    private String getCropSnapFolder() {
        // "clip/" is appended directly, with no separator added, to whatever the cache folder path
        // ends with.
        return LocalFilesManager.getInstance().getSnapCacheFolder() + "clip/";
    }

    public String getCropSnapPathForChannel(Channel channel) {
        if (channel == null) {
            return "";
        }
        Device device = channel.getDevice();
        if (device == null) {
            return "";
        }
        // Each channel gets its own file: for device id 7 and channel 0 the path ends in
        // clip/7_0.jpg. A null channel or device gives the empty string, which cropGetAction
        // treats as a failure.
        return getCropSnapFolder() + device.getDeviceId() + "_" + channel.getChannelId()
                + ".jpg";
    }

    /**
     * 启动裁切子码流
     */
    public void startCropStreamAction() {

        ChannelStreamOwner selectedStream = mChannelProvider.getSelectedStream();
        if (selectedStream == null) {
            return;
        }
        LiveStreamGroup liveStream = selectedStream.getLiveStream();

        Channel channel = selectedStream.getChannel();
        if (channel == null) {
            return;
        }

        if (!channel.getIsSupportClip()) {
            return;
        }

        // 码流类型 2 下预览状态为 -3 或 -8 时不切换
        if (2 == liveStream.getSelectedStreamType()
                && (-3 == liveStream.getPreviewStatus()
                || -8 == liveStream.getPreviewStatus())) {
            return;
        }

        // The current stream is closed, and after a 10 ms pause the same group reopens as type 2.
        // Mute is set again from the player's sound state, because the reopened stream does not
        // carry it over.
        channel.getDevice().post(()->{
            liveStream.closeStreamNow();
            Utility.threadSleep(10);
            liveStream.openStream(2);
            liveStream.setMute(!mPlayerStateProvider.isSoundOn());
        });
    }

    /**
     * 停止裁切子码流, 恢复原有解码流
     */
    private void stopCropStreamAction(LiveStreamGroup liveStream) {
        // Only a stream currently on type 2 is switched back; any other type is left as it is.
        if (liveStream == null || 2 != liveStream.getSelectedStreamType()) {
            return;
        }

        Device targetDevice = liveStream.getDevice();
        Channel targetChannel = liveStream.getChannel();
        if (targetDevice == null || targetChannel == null) {
            return;
        }

        if (2 != liveStream.getSelectedStreamType()) {
            return;
        }

        targetDevice.post(() -> {
            if (liveStream.isOpen()) {
                liveStream.closeStreamNow();
                Utility.threadSleep(10);
            }
            // The channel decides which preview type to return to for this stream group's type.
            liveStream.openStream(targetChannel.getPreviewStreamType(liveStream.getType()));
            liveStream.setMute(!mPlayerStateProvider.isSoundOn());
        });
    }

    /**
     * 启动背景图与流自动更新
     */
    public void startCropAction() {
        // startCropAction runs three steps in order: a non-silent config and snapshot fetch, the
        // switch to stream type 2, and the refresh timer. The timer's first run fetches silently
        // again straight away.
        Utility.showErrorTag();

        Channel channel = mChannelProvider.getCurrentChannel();
        if (channel == null) {
            return;
        }

        Device device = channel.getDevice();
        if(device ==null){
            return ;
        }

        // A channel without a camera or without clip support ends in NOT_SUPPORT, and no request
        // is sent.
        if (!channel.getIsHasCamera()) {
            setClipState(CLIP_STATE.NOT_SUPPORT);
            return;
        }

        if (!channel.getIsSupportClip()) {
            setClipState(CLIP_STATE.NOT_SUPPORT);
            return;
        }

        cropGetAction();
        startCropStreamAction();
        mCropSnapThreadHelper.start();
    }

    /**
     * 关闭背景图更新, 并恢复原有码流
     */
    public void stopCropAction(LiveStreamGroup liveStream) {
        // The timer is stopped before the stream is restored, so no further refresh is queued
        // during the switch.
        mCropSnapThreadHelper.stop();
        stopCropStreamAction(liveStream);
    }

    /**
     * 关闭背景图更新, 并恢复原有码流
     */
    public void stopCropAction() {
        // With no selected stream neither the timer nor the stream is touched.
        ChannelStreamOwner selectedStream = mChannelProvider.getSelectedStream();
        if (selectedStream == null) {
            return;
        }
        stopCropAction(selectedStream.getLiveStream());
    }


    public interface IClipObserver extends Observer {
        void onClipStateChanged();

        void onClipInfoChanged();

        void onClipBackgroundChanged();
    }

    /**
     * ClipObserver turns the Bundle flag from ClipObservable into one of three callbacks. Other
     * observables, null or missing flags and unknown flags are ignored.
     */
    public static abstract class ClipObserver implements IClipObserver {

        @Override
        public void update(Observable observable, Object o) {
            if (!(observable instanceof ClipObservable)) {
                return;
            }
            ClipObservable subject = (ClipObservable) observable;
            if (subject == null) {
                return;
            }

            Bundle changeBundle = (Bundle) o;
            if (changeBundle == null) {
                return;
            }

            String flag = changeBundle.getString(ClipObservable.CLIP_CHANGE_KEY);
            if (flag == null) {
                return;
            }

            if (ClipObservable.CLIP_STATE_CHANGED.equals(flag)) {
                onClipStateChanged();
            } else if (ClipObservable.CLIP_INFO_CHANGED.equals(flag)) {
                onClipInfoChanged();
            } else if (ClipObservable.CLIP_BACKGROUND_CHANGED.equals(flag)) {
                onClipBackgroundChanged();
            }
        }
    }

    private static class ClipObservable extends Observable {

        public static final String CLIP_CHANGE_KEY = "CLIP_CHANGE_KEY";
        public static final String CLIP_STATE_CHANGED = "CLIP_STATE_CHANGED";
        public static final String CLIP_INFO_CHANGED = "CLIP_INFO_CHANGED";
        public static final String CLIP_BACKGROUND_CHANGED = "CLIP_BACKGROUND_CHANGED";


        /**
         * Each notification sends a new Bundle whose CLIP_CHANGE_KEY holds one of the three flags.
         * setChanged is needed first, because notifyObservers only calls observers while the
         * changed flag is set and then clears it.
         */
        public void clipStateChanged() {
            Bundle changeBundle = new Bundle();
            changeBundle.putString(CLIP_CHANGE_KEY, CLIP_STATE_CHANGED);
            setChanged();
            notifyObservers(changeBundle);
        }

        public void clipInfoChanged() {
            Bundle changeBundle = new Bundle();
            changeBundle.putString(CLIP_CHANGE_KEY, CLIP_INFO_CHANGED);
            setChanged();
            notifyObservers(changeBundle);
        }

        public void clipBackgroundChanged() {
            Bundle changeBundle = new Bundle();
            changeBundle.putString(CLIP_CHANGE_KEY, CLIP_BACKGROUND_CHANGED);
            setChanged();
            notifyObservers(changeBundle);
        }


        // 始终视为已改变; JVM 的 Observable 不调用 hasChanged, 故每次通知前仍调用 setChanged
        @Override
        public boolean hasChanged() {
            return true;
        }
    }

    public void addObserver(IClipObserver observer) {
        // Observable ignores an observer that is already registered and throws on null.
        mClipObservable.addObserver(observer);
    }

    public void deleteObserver(IClipObserver observer) {
        mClipObservable.deleteObserver(observer);
    }

    private void addCropListener() {
        if (mClipCallbackDelegate == null) {
            // The config delegate is kept across calls while set, and is rebuilt only after
            // removeCropListener has cleared it.
            mClipCallbackDelegate = (object, code, bundle) -> {
                if (!(object instanceof Channel)) {
                    return;
                }

                Channel channel = (Channel) object;
                Channel curChannel = mChannelProvider.getCurrentChannel();
                // Replies for other channels are ignored, matched by reference against the current
                // channel. Code 0 sets LOAD_SUCCEED and announces new crop info; any other code
                // sets LOAD_FAILED.
                if (curChannel != null && curChannel == channel) {
                    if (code != 0) {
                        setClipState(CLIP_STATE.LOAD_FAILED);
                        return;
                    }
                    setClipState(CLIP_STATE.LOAD_SUCCEED);
                    mClipObservable.clipInfoChanged();
                }
            };
        }

        mClipSnapCallbackDelegate = (object, code, bundle) -> {
            // A failed snapshot only shows the error tag and leaves the clip state as it is.
            if (code != 0) {
                Utility.showErrorTag();
                return;
            }

            if (!(object instanceof Channel)) {
                return;
            }

            Channel channel = (Channel) object;
            Channel curChannel = mChannelProvider.getCurrentChannel();
            if (curChannel != null && curChannel == channel) {
                mClipObservable.clipBackgroundChanged();
                Log.d(TAG, "successCallback: success to get crop snap ...");
            }
        };

        // 2179: 裁切配置回调, 2181: 裁切背景图回调
        CmdSubscriptionCenter.subscribe(2179, mClipCallbackDelegate);
        CmdSubscriptionCenter.subscribe(2181, mClipSnapCallbackDelegate);
    }

    private void removeCropListener() {
        if (mClipCallbackDelegate != null) {
            // The fields are cleared so that the next addCropListener creates and subscribes new
            // delegates.
            CmdSubscriptionCenter.unsubscribe(mClipCallbackDelegate);
            mClipCallbackDelegate = null;
        }
        if (mClipSnapCallbackDelegate!=null) {
            CmdSubscriptionCenter.unsubscribe(mClipSnapCallbackDelegate);
            mClipSnapCallbackDelegate = null;
        }
    }

    private void setClipState(CLIP_STATE state) {
        Log.e(TAG, "(setClipState) --- " + state);
        // Observers are notified on every call, even when the state has not changed.
        mClipState = state;
        mClipObservable.clipStateChanged();
    }

    public CLIP_STATE getClipState() {
        return this.mClipState;
    }


    /**
     * CropSnapThreadHelper refreshes the crop snapshot and config silently on the Handler's
     * thread. start runs one refresh and then posts itself again after 5000 ms, and stop breaks
     * the chain.
     */
    private class CropSnapThreadHelper {
        private Handler mHandler = new Handler();
        private Runnable mRunnable;

        public void start() {
            cropGetAction(true);

            if (mRunnable == null) {
                mRunnable = this::start;
            }

            mHandler.postDelayed(mRunnable, 5000);
        }

        public void stop() {
            // removeCallbacks drops every pending post of this Runnable, including extra chains
            // left by repeated start calls.
            mHandler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
    }
}
