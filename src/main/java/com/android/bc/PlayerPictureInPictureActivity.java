/*
 * Plays one channel's live stream inside a picture-in-picture window. onCreate looks up the stream
 * group from the intent extras and enters PiP at a 16:9 ratio; if the system refuses, it opens the
 * full player screen instead. onStart attaches a stream observer, opens the channel and registers
 * network, timeout and alarm observers, and onStop removes the network, timeout and alarm ones.
 * While in PiP, a broadcast receiver turns the PiP button, screen-off and user-present events into
 * opening or closing the stream, and stream status changes rebuild that button through
 * updatePictureInPictureActions. When PiP ends, the activity either hands off to the full player
 * or just finishes, depending on mIsNeedToGoPreview.
 */
package com.android.bc;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Rational;

import androidx.annotation.DrawableRes;

import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.component.BCAudioPlayer;
import com.android.bc.devicemanager.BCAudioData;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.ChannelPreviewObserver;
import com.android.bc.devicemanager.OnlineMonitored;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.devicemanager.stream.IStreamGroupListener;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.devicemanager.stream.StreamManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.NetworkChangeReceiver;
import com.android.bc.global.TimeoutMonitor;
import com.android.bc.player.playerv2.PlayerV2Activity;
import com.android.bc.realplay.PreviewCenter;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.MMKVManager;
import com.bc.library.util.ImmersiveEffectUtil;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;

import java.util.ArrayList;

public class PlayerPictureInPictureActivity extends BaseActivity implements NetworkChangeReceiver.NetworkObserver {
    public static final String TAG = PlayerPictureInPictureActivity.class.getSimpleName();
    /**
     * Intent extra keys that callers set to choose the device, the channel, the stream group type
     * and whether sound starts on.
     */
    public static final String CHANNEL_ID = "CHANNEL_ID";
    public static final String DEVICE_ID = "DEVICE_ID";
    public static final String STREAM_TYPE = "STREAM_TYPE";
    public static final String IS_SOUND_ON = "IS_SOUND_ON";
    /**
     * The PiP button's broadcast uses this action, and the receiver reads the control type from
     * EXTRA_CONTROL_TYPE.
     */
    private static final String ACTION_MEDIA_CONTROL = "media_control";
    private static final String EXTRA_CONTROL_TYPE = "control_type";
    /**
     * Request codes for PendingIntent.getBroadcast. Buttons built with the same code and action
     * share one PendingIntent, so only its extras change.
     */
    private static final int REQUEST_PLAY = 1;
    private static final int REQUEST_PAUSE = 2;
    private static final int REQUEST_NONE = 0;
    /**
     * CONTROL_TYPE_NULL removes the PiP button. The receiver acts on PLAY and PAUSE only.
     * DO_NOTHING shows an icon whose tap falls into the receiver's default branch and is ignored.
     */
    private static final int CONTROL_TYPE_PLAY = 1;
    private static final int CONTROL_TYPE_PAUSE = 2;
    private static final int CONTROL_TYPE_NULL = 0;
    private static final int CONTROL_TYPE_DO_NOTHING = 3;

    private ChannelPreviewObserver mChannelPreviewObserver;
    private PreviewStreamObserve mPlayObserver;
    private LiveStreamGroup mStreamGroup;
    private BCAudioPlayer mAudioPlayer;
    private BCPlayerCell mPlayerCell;
    private BroadcastReceiver mReceiver;
    private PictureInPictureParams.Builder mPictureInPictureParamsBuilder;

    /**
     * initChannel overwrites this from STREAM_TYPE, with StreamGroup.Type.NORMAL's ordinal as the
     * default. It is also passed on when the full player is opened.
     */
    private int mStreamGroupType = 1;

    /**
     * When true, leaving PiP opens the full player. onStop clears it, so a window that was stopped
     * only finishes. Entering PiP and screen-off set it again.
     */
    private boolean mIsNeedToGoPreview = true;
    private boolean mIsSoundOn = true;
    /**
     * Set on screen-off and cleared on user-present. onStart reads it so that a battery device's
     * stream is not reopened after the screen comes back.
     */
    private boolean mIsFromBackground = false;
    /**
     * Set in onStop and cleared at the end of a full onStart. While it is set,
     * updatePictureInPictureActions does not touch the PiP params.
     */
    private boolean mIsStop = false;

    /**
     * On a device timeout, only battery devices are closed. It always returns false.
     */
    private TimeoutMonitor.TimeoutListener mDeviceTimeoutListener = new TimeoutMonitor.TimeoutListener() {
        @Override
        public boolean onTimeout(OnlineMonitored OnlineMonitored) {
            if (mStreamGroup!=null&&mStreamGroup.getDevice()!=null){
                BCLog.d(TAG, "20 min timeout, stop live");
                if (mStreamGroup.getDevice().isBatteryDevice()) {
                    mStreamGroup.getDevice().closeDeviceAsync();
                }
            }
            return false;
        }
    };

    /**
     * Opens the full player for the channel. The stored play mode picks PlayerV2Activity or
     * PlayerActivity, and the tips dialog is requested. A null channel only shows the error tag.
     */
    public void gotoPlayerActivityWithTipsDialog(Channel channel) {
        if (channel == null) {
            Utility.showErrorTag();
            return;
        }
        // These extra keys belong to the receiving player screens, not to this class's own
        // constants.
        Intent intent = new Intent(this, MMKVManager.INSTANCE.getPlayMode() ? PlayerV2Activity.class : PlayerActivity.class);
        intent.putExtra("ACTION", 1);
        intent.putExtra("DEVICE_ID", channel.getDeviceId());
        intent.putExtra("APP_INTENT_KEY_CHANNEL_ID", channel.getChannelId());
        intent.putExtra("APP_INTENT_KEY_STREAM_TYPE", mStreamGroupType);

        intent.putExtra("IS_NEED_SHOW_TIPS_DIALOG", true);
        intent.putExtra("APP_INTENT_KEY_IS_BINO_MODE", false);

        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_picture_in_picture_activity_layout);
        ImmersiveEffectUtil.adjustNightMode(getWindow());

        // Everything after this needs mStreamGroup. If no stream owner was found, there is nothing
        // to play, so the activity finishes.
        initChannel(getIntent());
        if (mStreamGroup == null) {
            finish();
            return;
        }

        // If PiP cannot be entered, the same channel is opened in the full player and this
        // activity closes.
        if (!enterPicInPic()) {
            gotoPlayerActivityWithTipsDialog(mStreamGroup.getChannel());
            finish();
            return;
        }

        mIsSoundOn = getIntent().getBooleanExtra(IS_SOUND_ON, true);

        mPlayerCell = findViewById(R.id.pip_player);

        // After a 5-second sleep on a separate thread, if the app is still in the background,
        // battery devices are closed except the one previewing in PiP. The delay does not block
        // onCreate.
        new Thread() {
            @Override
            public void run() {
                Utility.threadSleep(5000L);
                if (GlobalApplication.getInstance().isAppInBackground()) {
                    GlobalAppManager.getInstance().closeBatteryDevicesExceptPreviewingInPIP();
                    Log.d(TAG, "run: enter pip close battery device delay 5 seconds");
                }
            }
        }.start();

    }

    /**
     * Removes any earlier observer before adding a new one, so repeated calls from onStart, the
     * play button and network recovery never leave duplicate listeners. It also fetches the audio
     * player that openCurrentChannel and onAudioDataChange need, so it must run before them.
     */
    private void initPlayer(){
        if (mPlayObserver != null) {
            mStreamGroup.removeObserver(mPlayObserver);
        }
        mPlayObserver = new PreviewStreamObserve();
        mStreamGroup.observeStream(this, mPlayObserver);

        mAudioPlayer = BCAudioPlayer.getPlayer();
    }

    /**
     * The builder is kept in a field because updatePictureInPictureActions reuses it. Later action
     * updates therefore keep the 16:9 ratio.
     */
    private boolean enterPicInPic() {
        mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
        Rational ratio = new Rational(16, 9);
        mPictureInPictureParamsBuilder.setAspectRatio(ratio);
        return enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        BCLog.d(TAG, "onPictureInPictureModeChanged: "+" isInPictureInPictureMode = " + isInPictureInPictureMode);
        Channel channel = mStreamGroup.getChannel();
        if (channel == null) return;
        // This is set before the branch, and the exit branch turns it back off.
        channel.setIsPreviewOnPictureInPicture(true);
        if (isInPictureInPictureMode) {
            // Starts receiving events from action items in PiP mode.
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) return;
                    int controlType = intent.getIntExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_NULL);
                    String action = intent.getAction();
                    if (ACTION_MEDIA_CONTROL.equals(action)) {
                        // PLAY reattaches the observer, reopens the channel and removes the
                        // button. PAUSE only closes the stream and leaves the button as it is.
                        switch (controlType) {
                            case CONTROL_TYPE_PLAY:
                                BCLog.d(TAG, "onReceive: CONTROL_TYPE_PLAY");
                                initPlayer();
                                openCurrentChannel();
                                updatePictureInPictureActions(0,"",CONTROL_TYPE_NULL, REQUEST_NONE);
                                break;
                            case CONTROL_TYPE_PAUSE:
                                BCLog.d(TAG, "onReceive: CONTROL_TYPE_PAUSE");
                                mStreamGroup.closeStream();
                                break;
                            default:
                                break;
                        }
                    } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                        BCLog.d(TAG, "onReceive: ACTION_SCREEN_OFF");
                        mIsFromBackground = true;
                        mIsNeedToGoPreview = true;
                        closeCurrentChannel();
                    } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                        BCLog.d(TAG, "onReceive: ACTION_USER_PRESENT");
                        mIsFromBackground = false;
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_MEDIA_CONTROL);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            // Where the platform supports it, the receiver is registered as not exported. The PiP
            // buttons send this app's own PendingIntent broadcasts, which still reach it.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(mReceiver, intentFilter);
            }
            // Entering PiP re-arms the hand-off, so leaving later opens the full player unless
            // onStop clears this first.
            mIsNeedToGoPreview = true;
        } else {
            channel.setIsPreviewOnPictureInPicture(false);
            // We are out of PiP mode.
            try {
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered. The error is logged instead of crashing the exit path.
                unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException e) {
                Log.d(TAG, e.getMessage());
            }
            mReceiver = null;
            // If the activity was stopped while in PiP, it only finishes and stops the stream.
            // Otherwise the full player takes over the same stream group.
            if (!mIsNeedToGoPreview) {
                finish();
                closeCurrentChannel();
            } else {
                gotoPlayerActivity(mStreamGroup);
                finish();
            }

        }
    }

    /**
     * Rebuilds the single PiP action. CONTROL_TYPE_NULL gives an empty list, which removes the
     * button. Any other type gives one RemoteAction whose broadcast carries that type. For
     * example, closeCurrentChannel passes CONTROL_TYPE_PLAY, so a tap sends control_type 1 and the
     * receiver reopens the stream.
     */
    void updatePictureInPictureActions(
            @DrawableRes int iconId, String title, int controlType, int requestCode) {
        // After onStop or onDestroy the PiP params are left alone, and the call only logs.
        if (isDestroyed() || mIsStop) {
            BCLog.e(TAG, "current state is destroy or stop");
            return;
        }
        final ArrayList<RemoteAction> actions = new ArrayList<>();
        if (controlType != CONTROL_TYPE_NULL) {
            // This is the PendingIntent that is invoked when a user clicks on the action item.
            final PendingIntent intent =
                    PendingIntent.getBroadcast(
                            this,
                            requestCode,
                            new Intent(ACTION_MEDIA_CONTROL)
                                    .setPackage(getPackageName())
                                    .putExtra(EXTRA_CONTROL_TYPE, controlType),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            final Icon icon = Icon.createWithResource(this, iconId);
            actions.add(new RemoteAction(icon, title, title, intent));
        }
        mPictureInPictureParamsBuilder.setActions(actions);

        // This is how you can update action items (or aspect ratio) for Picture-in-Picture mode.
        // Note this call can happen even when the app is not in PiP mode. In that case, the
        // arguments will be used for at the next call of #enterPictureInPictureMode.
        setPictureInPictureParams(mPictureInPictureParamsBuilder.build());
    }

    /**
     * Starts the live stream, or shows the channel's state. A device still in its setup wizard is
     * shown as open with a non-actionable initialization icon, and no stream starts. Otherwise
     * audio follows mIsSoundOn. An open stream only updates the cell, while a closed one shows
     * "opening", starts through PreviewCenter and sets mute.
     */
    private void openCurrentChannel() {
        if (mStreamGroup == null)
            return;
        Channel channel = mStreamGroup.getChannel();
        if (channel == null)
            return;
        if (channel.getDevice().getIsShowSetupWizard()) {
            mPlayerCell.updateShowViewByStatus(PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED);
            updatePictureInPictureActions(com.mcu.bralerex.R.drawable.live_initialization, "", CONTROL_TYPE_DO_NOTHING, REQUEST_NONE);
            return;
        }
        if (mIsSoundOn) {
            mAudioPlayer.startPlay();
        } else {
            mAudioPlayer.stopPlay();
        }
        if (mStreamGroup.isOpen()) {
            mPlayerCell.updateShowViewByStatus(PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED);
            Log.d(TAG, "openCurrentChannel: isLiveOpen");
        } else {
            mPlayerCell.updateShowViewByStatus(PLAYER_DEF.CELL_STATUS.OPENING);
            PreviewCenter.getInstance().startWithStream(mStreamGroup);
            mStreamGroup.setMute(!mIsSoundOn);
        }
    }

    /**
     * Shows the play button, detaches the observer so frames stop rendering, then stops the stream
     * through PreviewCenter.
     */
    private void closeCurrentChannel() {
        updatePictureInPictureActions(com.mcu.bralerex.R.drawable.liveview_play_large_full, "", CONTROL_TYPE_PLAY, REQUEST_NONE);
        mStreamGroup.removeObserver(mPlayObserver);
        PreviewCenter.getInstance().stopWithStream(mStreamGroup);
    }

    /**
     * Missing extras default to -1 for both ids and NORMAL for the type. If no stream owner is
     * returned, mStreamGroup stays null and onCreate finishes.
     */
    private void initChannel(Intent intent) {
        int channelId = intent.getIntExtra(CHANNEL_ID, -1);
        int deviceId = intent.getIntExtra(DEVICE_ID, -1);
        mStreamGroupType = intent.getIntExtra(STREAM_TYPE, StreamGroup.Type.NORMAL.ordinal());
        Channel channel = GlobalAppManager.getInstance().getChannelByDeviceIdAndChannelId(deviceId, channelId);
        ChannelStreamOwner channelStreamOwner = StreamManager.INSTANCE.getChannelStreamWithType(channel, mStreamGroupType);
        if (channelStreamOwner != null) {
            mStreamGroup = channelStreamOwner.getLiveStream();
        }
    }

    /**
     * Besides removing the observers, this clears mIsNeedToGoPreview so that a later PiP exit
     * finishes instead of opening the player, and it sets mIsStop to block action updates.
     */
    @Override
    protected void onStop() {
        super.onStop();
        GlobalApplication.getInstance().removeNetworkObserver(this);
        TimeoutMonitor.getInstance().unRegisterListener(mDeviceTimeoutListener);
        if (mStreamGroup != null && mStreamGroup.getChannel() != null) {
            mStreamGroup.getChannel().setIsPreviewOnPictureInPicture(false);
        }
        removeChannelObserver();

        mIsNeedToGoPreview = false;

        mIsStop = true;
    }

    /**
     * Returns early, registering nothing, when there is no stream group or channel. A battery
     * device that comes back after screen-off is only shown as open: the stream is not reopened,
     * no alarm observer is added and mIsStop stays set.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mStreamGroup == null)
            return;
        Channel channel = mStreamGroup.getChannel();
        if (channel == null)
            return;
        channel.setIsPreviewOnPictureInPicture(true);
        GlobalApplication.getInstance().addNetworkObserver(this);
        TimeoutMonitor.getInstance().registerListener(mDeviceTimeoutListener);
        if (mIsFromBackground && channel.getDevice().isBatteryDevice()) {
            mPlayerCell.updateShowViewByStatus(PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED);
            return;
        }
        initPlayer();
        openCurrentChannel();

        addChannelObserver();

        mIsStop = false;
    }

    /**
     * Posts one alarm icon refresh at once, then registers an observer that posts another on each
     * alarm report change. Posting runs the icon updates through the cell's message queue.
     */
    private void addChannelObserver() {
        Channel channel = mStreamGroup.getChannel();
        if (channel == null) return;

        mPlayerCell.post(new AlarmStateChangeRunnable(channel));

        mChannelPreviewObserver = new ChannelPreviewObserver() {
            @Override
            public void previewAlarmReportChanged(Channel channel) {
                mPlayerCell.post(new AlarmStateChangeRunnable(channel));
            }
        };
        channel.addObserver(mChannelPreviewObserver);
    }

    /**
     * Removes the observer that addChannelObserver added. It is called from onStop.
     */
    private void removeChannelObserver() {
        Channel channel = mStreamGroup.getChannel();
        if (channel == null) return;
        channel.deleteObserver(mChannelPreviewObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * mReceiver is non-null here only if PiP never ended through onPictureInPictureModeChanged. In
     * that case the receiver is unregistered, and the stream is stopped unless a player activity
     * still exists.
     */
    @Override
    protected void onDestroy() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
            if (!GlobalApplication.getInstance().isContainPlayerActivity()) {
                PreviewCenter.getInstance().stopWithStream(mStreamGroup);
            }
            Log.d(TAG, "onDestroy: closeDeviceAsync ");
        }
        super.onDestroy();
    }

    @Override
    public void onNetworkChanged(BC_NET_TYPE type) {
        switch (type) {
            case BCSDK_NET_TYPE_WIFI:
            case BCSDK_NET_TYPE_3G4G:
                updatePictureInPictureActions(0, "", CONTROL_TYPE_NULL, REQUEST_NONE);
                initPlayer();
                openCurrentChannel();
                break;
            default:
                updatePictureInPictureActions(com.mcu.bralerex.R.drawable.liveview_play_large_full, "", CONTROL_TYPE_PLAY, REQUEST_NONE);
                closeCurrentChannel();
                break;
        }
        Log.d(TAG, "onNetworkChanged: type = " + type);
    }

    /**
     * Copies the channel's alarm state onto the cell's alarm icons. Motion uses isMotion. Each
     * other icon uses one isAlarmForType value, and some also accept a named isAlarmForYoloType
     * label.
     */
    private class AlarmStateChangeRunnable implements Runnable {

        Channel mChannel;

        public AlarmStateChangeRunnable(Channel channel) {
            mChannel = channel;
        }

        @Override
        public void run() {
            if (mChannel == null || mPlayerCell == null) {
                Utility.showErrorTag();
                return;
            }
            mPlayerCell.setAlarmImageIsVisible(mChannel.isMotion());
            mPlayerCell.setPeopleAlarmImageIsVisible(mChannel.isAlarmForType(131072L) || mChannel.isAlarmForYoloType("person"));
            mPlayerCell.setVehicleAlarmImageIsVisible(mChannel.isAlarmForType(524288L)|| mChannel.isAlarmForYoloType("motor vehicle"));
            mPlayerCell.setNonMotorizedVehicleAlarmImageIsVisible(mChannel.isAlarmForType(4398046511104L)|| mChannel.isAlarmForYoloType("non-motor vehicle"));
            mPlayerCell.setDogCatAlarmImageIsVisible(mChannel.isAlarmForType(1048576L)|| mChannel.isAlarmForYoloType("animal"));
            mPlayerCell.setVisitorAlarmImageIsVisible(mChannel.isAlarmForType(4194304L));
            mPlayerCell.setPackageAlarmImageIsVisible(mChannel.isAlarmForType(8388608L)|| mChannel.isAlarmForYoloType("package"));
            mPlayerCell.setFanceAlarmImageIsVisible(mChannel.isAlarmForType(67108864L));
            mPlayerCell.setInvasionAlarmImageIsVisible(mChannel.isAlarmForType(536870912L));
            mPlayerCell.setWanderingAlarmImageIsVisible(mChannel.isAlarmForType(4294967296L));
            mPlayerCell.setItemLeftAlarmImageIsVisible(mChannel.isAlarmForType(34359738368L));
            mPlayerCell.setItemPickAlarmImageIsVisible(mChannel.isAlarmForType(274877906944L));
            mPlayerCell.setBabyCryAlarmImageIsVisible(mChannel.isAlarmForType(16777216L));
        }
    }

    /**
     * Handles callbacks only for the current mStreamGroup. Events from any other group are
     * ignored.
     */
    private class PreviewStreamObserve implements IStreamGroupListener {

        @Override
        public void onStreamGroupStatusChange(StreamGroup<?> streamGroup, int status) {
            if (mStreamGroup == null || streamGroup != mStreamGroup)
                return;
            int sdkStatus = status;
            // The device's password error state takes priority over the status code: the cell is
            // shown as open, with a non-actionable password error icon.
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == mStreamGroup.getDevice().getDeviceState()) {
                mPlayerCell.updateShowViewByStatus(PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED);
                updatePictureInPictureActions(com.mcu.bralerex.R.drawable.liveview_cell_password_error, "", CONTROL_TYPE_DO_NOTHING, REQUEST_NONE);
                return;
            }
            Log.d(TAG, "run: status = " + sdkStatus);
            PLAYER_DEF.CELL_STATUS cellStatus = PLAYER_DEF.CELL_STATUS.NONE;
            // -10 and -9 show the password icon. -8, -5 and -2 mean opening. -3 means open and
            // removes the button. -1 changes nothing. Any other value shows a play button with
            // REQUEST_PLAY. For example, status -3 sets OPEN_SUCCEED and empties the actions. The
            // cell is updated after the switch in every case, so codes that leave cellStatus unset
            // reset it to NONE.
            switch (sdkStatus) {
                case -10:
                case -9: {
                    updatePictureInPictureActions(com.mcu.bralerex.R.drawable.liveview_cell_password_error, "", CONTROL_TYPE_DO_NOTHING, REQUEST_NONE);
                    break;
                }
                case -8:
                case -5:
                case -2: {
                    cellStatus = PLAYER_DEF.CELL_STATUS.OPENING;
                    break;
                }
                case -3: {
                    cellStatus = PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED;
                    updatePictureInPictureActions(0, "", CONTROL_TYPE_NULL, REQUEST_NONE);
                    break;
                }
                case -1: {
                    break;
                }
                default: {
                    updatePictureInPictureActions(com.mcu.bralerex.R.drawable.liveview_play_large_full, "", CONTROL_TYPE_PLAY, REQUEST_PLAY);
                }
                break;
            }

            mPlayerCell.updateShowViewByStatus(cellStatus);
        }

        @Override
        public void onAudioDataChange(StreamGroup<?> streamGroup, BCAudioData data) {
            if (mStreamGroup == null || mStreamGroup != streamGroup) {
                return;
            }

            Channel channel = mStreamGroup.getChannel();
            if (channel == null)
                return;
            if (!mIsSoundOn)
                return;
            if (2 == channel.getTalkStateFromSDK()) {
                data.setStreamType(0);
            } else {
                data.setStreamType(3);
            }
            mAudioPlayer.pushAudioData(data);
        }

        @Override
        public void onFrameDataChange(StreamGroup<?> streamGroup, YUVFrameData data) {
            if (mStreamGroup == null || mStreamGroup != streamGroup) {
                return;
            }
            // update frame data and render
            mPlayerCell.render(streamGroup.getFrameData());
        }

        @Override
        public void onStreamTypeChange(StreamGroup<?> streamGroup, int oldType, int newType) {

        }

        @Override
        public void onRecordStateChange(StreamGroup<?> streamGroup) {

        }
    }
}
