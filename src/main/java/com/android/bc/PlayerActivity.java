/*
 * Hosts the live-preview and playback player. It reads the launch intent or a new intent, picks
 * the device and channel to focus, and shows either the single-stream player fragment or the
 * binocular fragment in the player container. Push extras go through pushAnalysis. Ordinary
 * launches go to gotoPreView, or to gotoAlarmPlayback when the web playback flag is set. Channel
 * and state providers are handed in through the setters, and the activity reads them to route
 * channel selection, snack bars and decryption requests for encrypted recordings. mCurrentFragment
 * records which of the two fragments is showing and is reassigned on each swap.
 */
package com.android.bc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.component.BCAudioPlayer;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceconfig.homebase.dialog.HomeBaseEncryptDialogHolder;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.devicemanager.stream.StreamManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.player.BCBinocularPlayerFragment;
import com.android.bc.player.BCPlayerFragment;
import com.android.bc.player.IPlayerChannelProvider;
import com.android.bc.player.IPlayerStateProvider;
import com.android.bc.player.PlayerViewModel;
import com.android.bc.player.playerv2.PlayerV2Activity;
import com.android.bc.player.previewList.PreviewListActivity;
import com.android.bc.pushmanager.PushManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.MMKVManager;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCToast;
import com.bc.library.util.FlowUtilKt;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds two player fragments that initFragments creates once and that the activity swaps between.
 * The channel and state providers stay null until a setter is called.
 */
public class PlayerActivity extends BaseActivity {

    private static final String TAG = "PlayerActivity";

    /**
     * Intent extra key. When it is true on an ordinary launch, onCreate shows a one-button notice
     * dialog that a touch outside cannot dismiss.
     */
    public static final String IS_NEED_SHOW_TIPS_DIALOG = "IS_NEED_SHOW_TIPS_DIALOG";

    /**
     * Fragment argument key, filled in initFragments from the intent's PLAYBACK_BASE boolean.
     */
    public static final String OPEN_BASE_STATION_PLAYBACK = "OPEN_BASE_STATION_PLAYBACK";

    /**
     * Used both as an intent extra and as a fragment argument key. On launch it sends onCreate to
     * gotoAlarmPlayback, which writes the flag again into the player fragment's fresh arguments.
     */
    public static final String OPEN_PLAYBACK_FROM_WEB = "OPEN_PLAYBACK_FROM_WEB";

    /**
     * Read from the intent in initFragments, and written into fragment arguments by
     * gotoPlayerPbToHandlePushOnEnter, to ask the fragment to open playback at once.
     */
    public static final String OPEN_PLAYBACK_RIGHT_NOW = "OPEN_PLAYBACK_RIGHT_NOW";

    /**
     * onActivityResult matches this request code to restore the sound state saved before the
     * preview list opened.
     */
    private static final int REQUEST_CODE_PREVIEW_LIST = 1001;

    /**
     * Created in onCreate before observerEvent subscribes. The decrypt callback still checks it
     * for null.
     */
    private PlayerViewModel viewModel;

    /**
     * Overload with no channel, playback flag or seek time, so none of those extras are written.
     */
    public static void open(Activity activity, int action, int deviceId) {
        open(activity, action, deviceId, null, null, null);
    }

    public static void open(Activity activity, int action, int deviceId, int channelId) {
        open(activity, action, deviceId, channelId, null, null);
    }

    /**
     * Builds the launch intent and starts it from the given activity; a null activity makes this a
     * no-op. The stored play-mode setting chooses between the newer player activity and this one.
     * Only non-null optional values become extras, so the receiver falls back to its own defaults,
     * for example a seek time of 0 in initFragments. The seek time travels as epoch milliseconds
     * from Date.getTime.
     */
    public static void open(Activity activity, int action, int deviceId, Integer channelId, Boolean openPlaybackRightNow, Date seekTime) {
        if (activity == null) return;

        Intent intent;
        if (MMKVManager.INSTANCE.getPlayMode()) {
            intent = new Intent(activity, PlayerV2Activity.class);
        } else {
            intent = new Intent(activity, PlayerActivity.class);
        }
        intent.putExtra("ACTION", action);
        intent.putExtra(getAppIntentKeyDeviceId(), deviceId);
        if (openPlaybackRightNow != null) intent.putExtra(OPEN_PLAYBACK_RIGHT_NOW, openPlaybackRightNow);
        if (channelId != null) intent.putExtra("APP_INTENT_KEY_CHANNEL_ID", channelId);
        if (seekTime != null) intent.putExtra("THE_TIME_TO_SEEK", seekTime.getTime());
        activity.startActivity(intent);
    }

    /**
     * Key for the device id extra. onCreate and onNewIntent read the same literal, with -1 as the
     * default.
     */
    private static String getAppIntentKeyDeviceId() {
        return "DEVICE_ID";
    }

    /**
     * Set through setChannelProvider and cleared in onDestroy. Several reads here guard against
     * null.
     */
    private IPlayerChannelProvider mChannelProvider;
    private IPlayerStateProvider mStateProvider;

    private BCBinocularPlayerFragment mBinocularPlayerFragment;
    private BCPlayerFragment mPlayerFragment;
    /**
     * Whichever of the two fragments is in the container. gotoCommonPlayer and gotoBinocularPlayer
     * reassign it, and several branches compare it by identity to choose a target.
     */
    private BCFragment mCurrentFragment;

    /**
     * Whether audio was playing when the preview list opened. The scroll delegate captures it and
     * onActivityResult applies it.
     */
    private boolean soundOn = false;

    /**
     * Called with the user's answer from the encryption dialog. It takes the device from the
     * provider's current channel and sends that device's UUID, with the dialog's channel id,
     * content and decrypt type, to the view model's encrypt presenter. Nothing is sent when the
     * channel, the device or the view model is null. It returns null because the callback type
     * requires a return value.
     */
    private final HomeBaseEncryptDialogHolder homeBaseEncryptDialogHolder = new HomeBaseEncryptDialogHolder((channelId, content, decryptType) -> {
        Channel channel = mChannelProvider.getCurrentChannel();
        if (channel != null) {
            Device device = channel.getDevice();
            if (device != null && viewModel != null) {
                viewModel.getEncryptPresenter().remoteRecTryDecrypt(device.getDeviceUUid(), channelId, content, decryptType);
            }
        }
        return null;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Marks the player as launched and closes any picture-in-picture activity before this one
        // shows its own player.
        GlobalApplication.isPlayerActivityLaunched = true;
        GlobalApplication.getInstance().closePipActivity();

        // Removes the window background drawable, so only the layout draws behind the player.
        getWindow().setBackgroundDrawable(null);
        getTheme().applyStyle(com.mcu.bralerex.R.style.Theme_Material3_DayNight_NoActionBar, false);

        setContentView(R.layout.player_activity);

        // The view model must exist before observerEvent subscribes to its decrypt events.
        viewModel = new ViewModelProvider(this).get(PlayerViewModel.class);
        observerEvent();

        // Runs before the intent is parsed, because gotoPreView and gotoAlarmPlayback call methods
        // on both fragment fields.
        initFragments();


        // A channel index posted under this bus key is handled only when a current channel exists
        // and the current fragment is a BCPlayerFragment instance. Observing with this activity as
        // owner ties the subscription to its lifecycle.
        LiveEventBus.get("KEY_BRALEREX_PLAYER_SELECTCHANNEL", Integer.class).observe(this, channelId -> {
            if (mChannelProvider != null && mChannelProvider.getCurrentChannel() != null && channelId != null && mCurrentFragment instanceof BCPlayerFragment) {
                // 切换到选中的通道
                mPlayerFragment.setCurrentItemWithIndex(channelId);
                // 切换到单开视图
                mPlayerFragment.setScreenMode(PLAYER_DEF.SCREEN_MODE.ONE);
            }
        });


        // when try to open player activity from clicking notification, push data is not empty
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("ALMTYPE") != null) {
            // A push for a device already deleted locally shows a toast and leaves for the main
            // screen. The return skips pushAnalysis.
            if(PushManager.closePushIfDeviceNotExisted(getIntent())){
                //设备本地已删除，不再跳转回放界面
                //提示并退回主页
                Utility.showToast(com.mcu.bralerex.R.string.common_absent_device_list_des);
                gotoMainActivity();
                return;
            }
            pushAnalysis(getIntent().getExtras());
        } else if (getIntent() != null && getIntent().getExtras() != null) {
            // The default is -1 when the extra is absent. If the lookup then returns null,
            // gotoPreView and gotoAlarmPlayback log and return without touching the fragments.
            int deviceId = getIntent().getExtras().getInt("DEVICE_ID",-1);
            BCLog.d(TAG,"deviceId "+deviceId);
            // A missing channel id or stream type reads as 0.
            int channelId = getIntent().getExtras().getInt("APP_INTENT_KEY_CHANNEL_ID");
            int streamType = getIntent().getExtras().getInt("APP_INTENT_KEY_STREAM_TYPE");

            // Binocular mode defaults to allowed and forced binocular mode defaults to off. Only
            // the gotoPreView path uses these values.
            boolean isShowBinocularMode = getIntent().getExtras().getBoolean("APP_INTENT_KEY_IS_BINO_MODE", true);
            boolean forceShowBinocularMode = getIntent().getExtras().getBoolean("APP_INTENT_KEY_FORCE_BINO_MODE", false);
            Device device = GlobalAppManager.getInstance().getDeviceByDeviceID(deviceId);

            if (getIntent().getExtras().getBoolean(IS_NEED_SHOW_TIPS_DIALOG, false)) {

                AlertDialog dialog = new BCDialogBuilder(this)
                        .setTitle(com.mcu.bralerex.R.string.live_float_window_allow_permit_title)
                        .setMessage(com.mcu.bralerex.R.string.live_float_window_allow_permit_message)
                        .setPositiveButton(com.mcu.bralerex.R.string.common_i_got_it_button, null)
                        .create();

                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

            // The web playback flag takes priority over preview and ignores both binocular-mode
            // flags.
            if (getIntent().getExtras().getBoolean(OPEN_PLAYBACK_FROM_WEB, false)) {
                gotoAlarmPlayback(true, device, channelId,streamType);
            } else {
                gotoPreView(false, device, channelId,streamType, isShowBinocularMode, forceShowBinocularMode);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles a fresh intent when the activity is reused. Push extras follow the same path as
        // in onCreate. An ordinary intent always previews with binocular mode allowed and not
        // forced, and ignores the tips-dialog and web-playback flags.
        super.onNewIntent(intent);
        BCLog.d(TAG, "onNewIntent");
        if (intent != null && intent.getExtras() != null && intent.getExtras().getString("ALMTYPE") != null) {
            if(PushManager.closePushIfDeviceNotExisted(intent)){
                //设备本地已删除，不再跳转回放界面
                //提示并退回主页
                Utility.showToast(com.mcu.bralerex.R.string.common_absent_device_list_des);
                gotoMainActivity();
                return;
            }
            pushAnalysis(intent.getExtras());
        } else if (intent != null && intent.getExtras() != null) {
            int deviceId = intent.getExtras().getInt("DEVICE_ID",-1);
            int channelId = intent.getExtras().getInt("APP_INTENT_KEY_CHANNEL_ID");
            int streamType = intent.getExtras().getInt("APP_INTENT_KEY_STREAM_TYPE");

            Device device = GlobalAppManager.getInstance().getDeviceByDeviceID(deviceId);
            gotoPreView(false, device, channelId,streamType);
        }
    }


    /**
     * Collects decrypt events from the presenter, bound to this activity's lifecycle, and passes
     * each one to the dialog holder. Answers come back through the holder's callback on the field
     * above.
     */
    private void observerEvent(){
        FlowUtilKt.collectFlowInLifecycleOwner(viewModel.getEncryptPresenter().getDecryptEvent(), this, event -> {
            homeBaseEncryptDialogHolder.dispenseEvent(this, event);
            return null;
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the provider references when the activity is destroyed.
        if (mChannelProvider != null) {
            mChannelProvider = null;
        }
        if (mStateProvider != null) {
            mStateProvider = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the preview list are handled; the result code and data are not read.
        if (requestCode == REQUEST_CODE_PREVIEW_LIST) {
            if (soundOn) {
                // 如果之前一开始是有声音的，就开始播放声音
                BCAudioPlayer.getPlayer().startPlay();
            } else {
                // 如果原来就没有声音，就停止播放
                BCAudioPlayer.getPlayer().stopPlay();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }



    /**
     * The back press goes first to the current fragment. If the fragment does not consume it, the
     * first press shows a tip and sets mBackKeyPressed, and a second press before the timer clears
     * the flag exits the whole application. Every path returns true.
     */
    @Override
    public boolean onBottomPageBackPressed() {
        if(mCurrentFragment!=null && mCurrentFragment.onBackPressed()){
            return true;
        }

        if (!mBackKeyPressed) {
            BCToast.showToast(this, com.mcu.bralerex.R.string.exit_dialog_tip);
            mBackKeyPressed = true;
            //2s内再次点击返回条才会退出应用
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    mBackKeyPressed = false;
                }
            }, 2000);
            return true;
        } else {
            GlobalApplication.getInstance().exit();
            return true;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        BCLog.d(TAG, "onRestoreInstanceState: ");
    }

    /**
     * Creates both fragments and adds only the player fragment to the container. The binocular
     * fragment comes in later when gotoBinocularPlayer replaces into it. The arguments copy the
     * base-station playback flag, the immediate-playback flag and the seek time (0 when absent)
     * from the launching intent.
     */
    protected void initFragments() {
        mPlayerFragment = new BCPlayerFragment();
        mBinocularPlayerFragment = new BCBinocularPlayerFragment();

        Bundle args = new Bundle();

        //if activity begin from playerActivity from play back record,put from the intent extra
        if (getIntent() != null) {
            boolean isFromBasePlayBack = getIntent().getBooleanExtra("PLAYBACK_BASE", false);
            boolean openPlaybackRightNow = getIntent().getBooleanExtra(OPEN_PLAYBACK_RIGHT_NOW, false);
            long theTimeToSeek = getIntent().getLongExtra("THE_TIME_TO_SEEK", 0);

            args.putBoolean(OPEN_BASE_STATION_PLAYBACK, isFromBasePlayBack);
            args.putBoolean(OPEN_PLAYBACK_RIGHT_NOW, openPlaybackRightNow);
            args.putLong("THE_TIME_TO_SEEK", theTimeToSeek);
        }
        mPlayerFragment.setArguments(args);

        BCFragment.addFragmentToContainer(getSupportFragmentManager(), R.id.player_container, mPlayerFragment);
        mCurrentFragment = mPlayerFragment;
    }

    /**
     * 进入普通视图
     * @param needPreview 是否需要预览
     */
    public void gotoCommonPlayer(boolean needPreview) {
        // Replaces the current fragment with the player fragment. When needPreview is true and the
        // provider has a selected stream, that stream is handed to the fragment. The scroll
        // delegate is set again on each call. When the fragment invokes it, the delegate records
        // whether audio is playing, stops it, and opens the preview list for a result.
        BCLog.d(TAG, "gotoCommonPlayer");

        if (mPlayerFragment == null) {
            BCLog.e(TAG, "gotoCommonPlayer: mPlayerPagerFragment is null ");
            return;
        }

        BCFragment.replaceFragment(mCurrentFragment, mPlayerFragment);

        if (mChannelProvider != null && mChannelProvider.getSelectedStream() != null && needPreview) {
            mPlayerFragment.setNeedPreviewChannel(mChannelProvider.getSelectedStream());
        }

        // 设置通道列表需要跳转到预览列表
        mCurrentFragment = mPlayerFragment;

        mPlayerFragment.setScrollDelegate(() -> {
            soundOn = BCAudioPlayer.getPlayer().getIsPlaying();
            BCAudioPlayer.getPlayer().stopPlay();

            Intent intent = new Intent();
            intent.setClass(PlayerActivity.this, PreviewListActivity.class);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW_LIST);
        });
    }

    /**
     * 进入分屏视图
     * @param needPreview 是否需要预览
     */
    public void gotoBinocularPlayer(boolean needPreview) {
        // The binocular fragment is swapped in only when the player fragment is current. If the
        // binocular fragment is already showing, no transaction happens, but the selected stream
        // can still be passed and current is set again.
        BCLog.d(TAG, "gotoBinocularPlayer");
        if (mBinocularPlayerFragment == null) return;
        if (mCurrentFragment == mPlayerFragment && mPlayerFragment != null) {
            BCFragment.replaceFragment(mPlayerFragment, mBinocularPlayerFragment);
            // 切换分屏时清掉分屏Fragment的arguments
            mBinocularPlayerFragment.setArguments(null);
        }

        if (mChannelProvider != null && mChannelProvider.getSelectedStream() != null && needPreview) {
            mBinocularPlayerFragment.setNeedPreviewChannel(mChannelProvider.getSelectedStream());
        }

        mCurrentFragment = mBinocularPlayerFragment;
    }

    /**
     * goto MainActivity when needed
     */
    public void gotoMainActivity() {
        // Starts the main screen only when it is not already alive, then finishes this activity in
        // both cases.
        if (!GlobalApplication.getInstance().isMainActivityAlive()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Open push message alarm Live.
     */
    @Override
    public void goPlayerToHandlePushOnEnter(Channel channel) {
        // Shows alarm live video for a pushed channel. If current is a BCPlayerFragment instance
        // while the device is binocular, or a BCBinocularPlayerFragment instance while it is not,
        // the base class handles the push and this activity finishes. Otherwise gotoPreView, with
        // isFromPush true, sets up the player, and a delayed call asks the fragment for alarm
        // live. Nothing happens for a null channel or device.
        BCLog.d(TAG, "goPlayerToHandlePushOnEnter !");

        if (channel == null || channel.getDevice() == null) return;

        if (channel.getDevice().getIsBinocularDevice()) {
            if (mCurrentFragment instanceof BCPlayerFragment) {
                super.goPlayerToHandlePushOnEnter(channel);
                finish();
            } else {
                gotoPreView(true, channel.getDevice(), channel.getChannelId(),StreamGroup.Type.NORMAL.ordinal());
                // Runs 400 ms after gotoPreView's swap, and the target fragment is chosen from
                // mCurrentFragment at that moment.
                UIHandler.postDelayed(() -> {
                    if (mCurrentFragment == mPlayerFragment) {
                        mPlayerFragment.goSeeAlarmLive();
                    } else {
                        mBinocularPlayerFragment.goSeeAlarmLive();
                    }
                }, 400);
            }
        } else {
            if (mCurrentFragment instanceof BCBinocularPlayerFragment) {
                super.goPlayerToHandlePushOnEnter(channel);
                finish();
            } else {
                gotoPreView(true, channel.getDevice(), channel.getChannelId(),StreamGroup.Type.NORMAL.ordinal());
                // For an ordinary device the delayed call always goes to the player fragment.
                UIHandler.postDelayed(() -> mPlayerFragment.goSeeAlarmLive(), 400);
            }
        }
    }

    /**
     * Open push message alarm playback.
     */
    @Override
    public void gotoPlayerPbToHandlePushOnEnter(Channel channel, Date time) {
        // Opens playback at the pushed time. gotoAlarmPlayback shows the player fragment with
        // fresh arguments. After 800 ms the current fragment's arguments gain the
        // immediate-playback flag and the seek time in epoch milliseconds, and then
        // goSeeAlarmPlayback runs. channel and time are dereferenced without checks.
        BCLog.d(TAG, "gotoPlayerPbToHandlePushOnEnter !");
        gotoAlarmPlayback(false, channel.getDevice(), channel.getChannelId(), StreamGroup.Type.NORMAL.ordinal());

        UIHandler.postDelayed(() -> {
            // Reuses the bundle that gotoAlarmPlayback set, so a web flag already in it is kept. A
            // new bundle is created only when none exists.
            Bundle args = mCurrentFragment.getArguments();
            if (args == null) {
                args = new Bundle();
            }
            args.putBoolean(OPEN_PLAYBACK_RIGHT_NOW, true);
            args.putLong("THE_TIME_TO_SEEK", time.getTime());

            if (mCurrentFragment == mPlayerFragment) {
                if (mPlayerFragment != null) {
                    // Fragment.setArguments throws once an added fragment's state is saved, so the
                    // call is skipped in that case.
                    if (mPlayerFragment.getFragmentManager() != null && mPlayerFragment.isStateSaved()) {
                        // 打开本地警报的时候如果当前BCPlayerFragment已被销毁则不处理
                        return;
                    }
                    mPlayerFragment.setArguments(args);
                    mPlayerFragment.goSeeAlarmPlayback();
                }
            } else{
                if (mBinocularPlayerFragment != null) {
                    if (mBinocularPlayerFragment.getFragmentManager() != null && mBinocularPlayerFragment.isStateSaved()) {
                        // 打开本地警报的时候如果当前BCBinocularPlayerFragment已被销毁则不处理
                        return;
                    }
                    mBinocularPlayerFragment.setArguments(args);
                    mBinocularPlayerFragment.goSeeAlarmPlayback();
                }
            }
        }, 800);
    }

    /**
     * open player preview
     */
    private void gotoPreView(boolean isFromPush, Device device, int channelId,int streamType) {
        // Preview with binocular mode allowed and not forced, which are the defaults used by
        // onNewIntent and the push paths.
        gotoPreView(isFromPush, device, channelId, streamType,true,false);
    }

    /**
     * Picks the channel to focus: the one whose id matches, otherwise the first in the unsorted
     * list. With no channels nothing changes. For example, channels with ids 0, 1 and 2 and a
     * requested id of 5 focus channel 0. It then marks channels as selected, saves them, and hands
     * the preview to one of the fragments.
     */
    private void gotoPreView(boolean isFromPush, Device device, int channelId,int streamType, boolean isBinoMode, boolean forceShowBinocularMode) {
        if (device == null) {
            BCLog.e(TAG, "device is null ");
            return;
        }

        BCLog.i(TAG, "parseIntent preview channel.getChannelId:" + channelId);
        Channel needFocusedChannel = null;
        List<Channel> channels = device.getChannelListUnsorted();
        if (!channels.isEmpty()) {
            needFocusedChannel = channels.get(0);
            for (Channel c : channels) {
                if (c != null && c.getChannelId() == channelId) {
                    BCLog.i(TAG, "parseIntent preview channel name:" + c.getChannelName());
                    needFocusedChannel = c;
                    break;
                }
            }
        }

        if (needFocusedChannel == null) {
            BCLog.e(TAG, "needFocusedChannel == null !");
            return;
        }

        // manually set all nvr channels as previewed
        if (device.getIsBinocularDevice() ||
                (device.getIsNVRDevice() && isFirstPreviewNvr(device)) ||
                (device.getIsHomeBaseDevice() && isFirstPreviewNvr(device))) {

            for (Channel channel : device.getAvailableChannelListSorted()) {
                channel.setIsSelected(1);
            }
        } else {
            needFocusedChannel.setIsSelected(1);
        }
        GlobalAppManager.getInstance().updateDBAllChannels();

        // Fragment choice, checked in order. First, a multi-stream-group channel on a device that
        // supports multi-stream replay, outside a push and with binocular mode allowed, goes to
        // the binocular fragment with the stream for streamType. Second, a binocular device with
        // forced mode goes to the binocular fragment with the whole device. Third, a binocular
        // device whose own setting shows binocular mode does the same outside a push when allowed.
        // Anything else goes to the player fragment. The preview is handed over before the swap,
        // so needPreview is false.
        if(needFocusedChannel.isSupportMultiStreamGroup() && device.getIsSupportMultiStreamReplay() && !isFromPush && isBinoMode){
            //非推送进入预览时，显示默认多码流界面
            ChannelStreamOwner defaultStream = StreamManager.INSTANCE.getChannelStreamWithType(needFocusedChannel, streamType);
            mBinocularPlayerFragment.setNeedPreviewChannel(defaultStream);
            gotoBinocularPlayer(false);
        }else if(device.getIsBinocularDevice() && forceShowBinocularMode){
            mBinocularPlayerFragment.setNeedPreviewDevice(device);
            gotoBinocularPlayer(false);
        }else if (device.getIsBinocularDevice() && device.getShowBinocularMode() && !isFromPush && isBinoMode) {
            //非推送进入预览时，显示双目预览界面
            mBinocularPlayerFragment.setNeedPreviewDevice(device);
            gotoBinocularPlayer(false);
        } else {
            ChannelStreamOwner defaultStream = StreamManager.INSTANCE.getChannelStreamWithType(needFocusedChannel, streamType);
            mPlayerFragment.setNeedPreviewChannel(defaultStream);
            gotoCommonPlayer(false);
        }
    }

    /**
     * Returns true as soon as any available channel reports it has not been previewed, and false
     * for an empty list.
     */
    private boolean isFirstPreviewNvr(Device device) {
        for (Channel channel : device.getAvailableChannelListSorted()) {
            if (channel.getIsNotPreview()) {
                return true;
            }
        }
        return false;
    }

    /**
     * open player by-playback
     */
    private void gotoAlarmPlayback(boolean isFromWeb, Device device, int channelId,int streamType) {
        // Focuses the matching channel, or the first one, the same way gotoPreView does. It marks
        // only that channel as selected and always uses the player fragment. The fragment's
        // arguments are replaced with a new bundle, so the values initFragments copied are
        // dropped. When isFromWeb is true, the channel's playback stream type is set to NORMAL and
        // the web flag goes into the bundle.
        if (device == null) {
            BCLog.e(TAG, "device is null ");
            return;
        }
        List<Channel> channels = device.getChannelListUnsorted();
        Channel needFousedChannel = null;
        if (!channels.isEmpty()) {
            needFousedChannel = channels.get(0);
            for (Channel c : channels) {
                if (c != null && c.getChannelId() == channelId) {
                    BCLog.i(TAG,  "parseIntent playback channel name: " + c.getChannelName());
                    needFousedChannel = c;
                    break;
                }
            }
        }

        if (needFousedChannel == null) {
            Utility.showErrorTag("no channel to playback");
            return;
        }
        needFousedChannel.setIsSelected(1);
        GlobalAppManager.getInstance().updateDBAllChannels();

        Bundle args = new Bundle();
        if (isFromWeb) {
            needFousedChannel.setPlaybackStreamType(StreamGroup.Type.NORMAL, 0);
            args.putBoolean(OPEN_PLAYBACK_FROM_WEB, true);
        }

        ChannelStreamOwner defaultStream = StreamManager.INSTANCE.getChannelStreamWithType(needFousedChannel, streamType);
        mPlayerFragment.setNeedPreviewChannel(defaultStream);
        mPlayerFragment.setArguments(args);
        gotoCommonPlayer(false);
    }

    @Override
    protected void showPushSnackBar(Device device, ArrayList<Channel> alarmChannels, String snackBarTip) {
        // Decides whether the base snack bar appears for a push. When current is a
        // BCPlayerFragment instance, a push from another device shows it in single-screen mode,
        // and in multi-screen mode only when no alarm channel is visible. A push from the current
        // device also needs its first alarm channel to differ from the current channel. Otherwise
        // only a push from another device shows it.
        BCLog.d(TAG, "showPushSnackBar ");
        if (mCurrentFragment instanceof BCPlayerFragment) {

            if (device.getDeviceUid() == null) {
                BCLog.e(TAG, "showPushSnackBar   device.getDeviceUid()   is null !!");
                return;
            }

            if (mChannelProvider.getCurrentDevice() == null || mChannelProvider.getCurrentDevice().getDeviceUid() == null) {
                BCLog.e(TAG, "showPushSnackBar   mChannelProvider.getCurrentDevice()   is null !!");
                return;
            }

            if (device.getDeviceUid().equals(mChannelProvider.getCurrentDevice().getDeviceUid())) {

                //如果推送的是当前显示的设备，接下来需要判断推送和当前通道ID是否相同
                if (alarmChannels.get(0).getChannelId() != mChannelProvider.getCurrentChannel().getChannelId()) {

                    if (mPlayerFragment.getScreenMode() == PLAYER_DEF.SCREEN_MODE.ONE) {
                        super.showPushSnackBar(device, alarmChannels, snackBarTip);
                    } else {

                        //多路模式下，如果不属于当前可见的通道才会弹出snackbar
                        boolean needShowSnackBar = true;

                        // Channels are compared with getId and equals, and the labeled break stops
                        // at the first visible match. For example, visible [A, B] and alarms [C,
                        // B] keep the snack bar hidden.
                        List<Channel> visibleChannels = new ArrayList<>();
                        if (mPlayerFragment == mCurrentFragment) {
                            visibleChannels = mPlayerFragment.getVisibleChannels();
                        } else if (mBinocularPlayerFragment == mCurrentFragment) {
                            visibleChannels = mBinocularPlayerFragment.getVisibleChannels();
                        }

                        outer:
                        for (Channel visibleChannel : visibleChannels) {
                            for (Channel alarmChannel : alarmChannels) {
                                if (visibleChannel.getId().equals(alarmChannel.getId())) {
                                    needShowSnackBar = false;
                                    break outer;
                                }
                            }
                        }

                        if (needShowSnackBar) {
                            super.showPushSnackBar(device, alarmChannels, snackBarTip);
                        }
                    }

                }

            } else {
                if (mPlayerFragment.getScreenMode() == PLAYER_DEF.SCREEN_MODE.ONE) {
                    super.showPushSnackBar(device, alarmChannels, snackBarTip);
                } else {

                    //多路模式下，如果不属于当前可见的通道才会弹出snackbar
                    boolean needShowSnackBar = true;

                    // The same visibility test as above, applied to pushes from a device other
                    // than the current one.
                    List<Channel> visibleChannels = new ArrayList<>();
                    if (mPlayerFragment == mCurrentFragment) {
                        visibleChannels = mPlayerFragment.getVisibleChannels();
                    } else if (mBinocularPlayerFragment == mCurrentFragment) {
                        visibleChannels = mBinocularPlayerFragment.getVisibleChannels();
                    }

                    outer:
                    for (Channel visibleChannel : visibleChannels) {
                        for (Channel alarmChannel : alarmChannels) {
                            if (visibleChannel.getId().equals(alarmChannel.getId())) {
                                needShowSnackBar = false;
                                break outer;
                            }
                        }
                    }

                    if (needShowSnackBar) {
                        super.showPushSnackBar(device, alarmChannels, snackBarTip);
                    }
                }
            }
        } else {
            if (!device.getDeviceUid().equals(mChannelProvider.getCurrentDevice().getDeviceUid())) {
                super.showPushSnackBar(device, alarmChannels, snackBarTip);
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 获取当前播放器的Channel提供者
     * @return 当前播放器的Channel提供者
     */
    public IPlayerChannelProvider getChannelProvider() {
        // Null before setChannelProvider is called and after onDestroy.
        return mChannelProvider;
    }

    /**
     * 获取当前显示的Fragment
     * @return 当前显示的Fragment
     */
    public BCFragment getCurrentFragment() {
        return mCurrentFragment;
    }

    /**
     * 获取当前播放器的状态提供者
     * @return 当前播放器的状态提供者
     */
    public IPlayerStateProvider getStateProvider() {
        // Null before setStateProvider is called and after onDestroy.
        return mStateProvider;
    }

    /**
     * 设置当前播放器的Channel提供者
     * @param channelProvider 需要设置的新的Channel提供者
     */
    public void setChannelProvider(IPlayerChannelProvider channelProvider) {
        // Replaces any earlier provider. showPushSnackBar and the bus observer read the provider
        // set here.
        mChannelProvider = channelProvider;
    }

    /**
     * 设置当前播放器的状态提供者
     * @param stateProvider 需要设置的新的状态提供者
     */
    public void setStateProvider(IPlayerStateProvider stateProvider) {
        mStateProvider = stateProvider;
    }

}
