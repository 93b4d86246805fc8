package com.android.bc;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.bc.component.BCFragment;
import com.android.bc.component.PushLowPowerDialog;
import com.android.bc.deviceconfig.BatteryDeviceHelp.BatteryVoltageUnusualActivity;
import com.android.bc.deviceconfig.ShareVideoFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.CheckUpgradeBoardWithUidManager;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.RnServiceImpl;
import com.android.bc.info.AppClient;
import com.android.bc.login.WelcomeActivity;
import com.android.bc.player.photo.RecordPhotoAlbumPageFragment;
import com.android.bc.player.playerv2.PlayerV2Activity;
import com.android.bc.pushmanager.PushManager;
import com.android.bc.remoteConfig.setting.homebase.HomeBaseHomeFragment;
import com.android.bc.remoteConfig.setting.homebase.HomeBaseRemoteSettingsFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.MMKVManager;
import com.bc.library.bean.sdk.BC_CMD_EXTEND_E;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCSnackBar;
import com.bc.library.router.RouterAppPath;
import com.bc.library.router.RouterLaunch;
import com.bc.library.util.ImmersiveEffectUtil;
import com.bc.library.util.LogUtils;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bralerex.db.dbHelper.DBChannelHelper;
import com.bralerex.design.component.dialog.BCDialog;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class BaseActivity extends AppCompatActivity {
    /**
     * Built per instance from the runtime subclass name plus the identity hash, so log lines from
     * two live instances of the same screen can be told apart.
     */
    private String TAG = this.getClass().getSimpleName() + "BaseActivity" + this.hashCode();
    public static final String RECEIVE_PUSH_ON_FOREGROUND = "RECEIVE_PUSH_ON_FOREGROUND";
    public static final String KEY_NVR_IPC="KEY_NVR_IPC";
    public static final String KEY_HOME_BASE_IPC="home_base_ipc";
    public static final String KEY_TARGET_DEVICE_SET="KEY_TARGET_DEVICE_SET";
    /**
     * Static and shared by all subclasses: starts true and is set to false by the first onStart of
     * any BaseActivity in the process.
     */
    public static boolean ColdStart = true;
    protected boolean mBackKeyPressed = false;
    /**
     * True only between onResume and onPause; showPushSnackBar reads it so a snackbar is never
     * posted to a screen that is not in front.
     */
    private boolean isResume = false;
    /**
     * Gates the urgent-update dialog in the NEED_URGENT_UPLOAD_UPDATE callback; toggled by
     * setAllowShowUrgentUpdateDialog.
     */
    private boolean isAllowShowUrgentUpdateDialog = true;
    /**
     * Gates both the success and the failure dialogs of the upgrade-result callback; toggled by
     * setAllowShowUpgradeResult.
     */
    private boolean mIsAllowShowUpgradeResult = true;
    private AlarmPushReceiver mAlarmPushReceiver;
    /**
     * Static queue shared across all instances. The battery callback adds a Bundle holding the
     * Channel under "CHANNEL_OBJ" when the current screen declines to show the dialog.
     * handleUnhandledBatteryErrorDialog drains and clears it on the next resume of a screen that
     * accepts it.
     */
    private static final ArrayList<Bundle> mNotHandleBatteryEvent = new ArrayList<>();
    /**
     * The three nullable delegates are created lazily on the first onStart and reused on later
     * starts. The same references are therefore passed to unsubscribe in onStop and subscribe
     * again on the next onStart.
     */
    private ICallbackDelegate mDeviceBatteryAbnormalDelegate;
    //紧急升级推送（包含IPC升级）
    private ICallbackDelegate mUrgentUploadUpdateListener;
    //升级结果提示
    private ICallbackDelegate mNotifyUpgradeResultCallback;
    /**
     * Set by setResultHandler; onActivityResult forwards request code 10501 to it when it is
     * non-null.
     */
    private ShareVideoFragment.ResultHandler resultHandler;
    public static final int LOGIN_CLOUD_ACCOUNT_SUCCESS = 2;
    /**
     * Static list of listeners notified just before a push sends the user to the player or light
     * page; add and remove go through the static helpers, which skip duplicates.
     */
    public static final List<GoToAlarmLiveListener> mGoToAlarmLiveListenerList= new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        BCLog.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // initImmersive runs after super.onCreate so subclasses can override how the status bar is
        // laid out, while night-mode adjustment of the window is always applied afterwards.
        initImmersive();
        ImmersiveEffectUtil.adjustNightMode(getWindow());
    }

    /**
     * Default makes the status bar transparent and lifts content under it; subclasses override to
     * change or skip this.
     */
    protected void initImmersive() {
        ImmersiveEffectUtil.transparentStatusAndLiftContent(getWindow());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10501 reaches resultHandler; all other results, including the 1131
        // used by the web, album and help launches here, go only to the superclass.
        if (resultHandler != null && requestCode == 10501) {
            resultHandler.onActivityResultInternal(resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BCLog.d(TAG, "onResume");
        // The flag is set before the queued battery events are replayed, so any dialogs they open
        // see the activity as resumed.
        this.isResume = true;
        handleUnhandledBatteryErrorDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        BCLog.d(TAG, "onStop");
        // The receiver and subscriptions are released in onStop, mirroring onStart, so a stopped
        // screen neither shows push snackbars nor battery/upgrade dialogs.
        unregisterPushReceiver();
        unregisterCallbackDelegates();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration happens in onStart each time the screen becomes visible; each call builds a
        // fresh AlarmPushReceiver, and onStop unregisters whichever one was last stored.
        ColdStart = false;
        BCLog.d(TAG, "onStart");
        registerPushReceiver();
        registerCallbackDelegates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag here makes pushes that arrive while another activity covers this one
        // skip the snackbar in showPushSnackBar.
        this.isResume = false;
        BCLog.d(TAG, "onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BCLog.d(TAG, "onDestroy");
    }

    /**
     * 跳转到首页
     */
    protected void gotoHubHomePageWithPush(Intent intent) {
        // Returns early unless the intent carries extras with a non-null "ALMTYPE"; the type
        // itself is not used further on this path, only as a validity check.
        if (intent == null || intent.getExtras() == null || intent.getExtras().getString("ALMTYPE") == null) {
            BCLog.e(TAG, "gotoHubHomePageWithPush: the intent is error.");
            return;
        }
        BCLog.d(TAG, "gotoHubHomePageWithPush: get push from hub with VL.");
        String uid = intent.getExtras().getString("UID");
        Device device = GlobalAppManager.getInstance().getDeviceByUID(uid);
        // Only devices found by UID and flagged as home hub are handled; any other UID is logged
        // and ignored.
        if (device!=null&&device.getIsHomeHub()) {
            GlobalAppManager.getInstance().setEditDevice(device);
            // The hub's first channel in unsorted order becomes the edit channel, alongside the
            // edit device, before RemoteActivity is opened on the hub's home fragment.
            GlobalAppManager.getInstance().setEditChannel(device.getChannelAtIndexUnsorted(0));
            Bundle args = new Bundle();
            args.putString("key_device_uuid", device.getDeviceUUid());
            Intent intent1=new Intent(this, RemoteActivity.class);
            intent1.putExtra("target_page", HomeBaseHomeFragment.class.getName());
            intent1.putExtra("target_page_bundle", args);
            // CLEAR_TOP with SINGLE_TOP makes an existing RemoteActivity in the task receive the
            // new target through onNewIntent, clearing activities above it, instead of stacking a
            // second copy.
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent1);
        }else{
            BCLog.e(TAG, "gotoHubHomePageWithPush: get push from hub, but the device is not exist."+uid);
        }
    }

    protected void gotoHubSettingPageWithPush(Intent intent){
        // Same checks as the home-page variant, but RemoteActivity is pointed at
        // HomeBaseRemoteSettingsFragment and the alarm type is logged.
        if (intent == null || intent.getExtras() == null || intent.getExtras().getString("ALMTYPE") == null) {
            BCLog.e(TAG, "gotoHubSettingPageWithPush: the intent is error.");
            return;
        }
        String type = intent.getExtras().getString("ALMTYPE");
        String uid = intent.getExtras().getString("UID");
        Device device = GlobalAppManager.getInstance().getDeviceByUID(uid);
        BCLog.d(TAG, "gotoHubSettingPageWithPush: get push from hub("+uid+") with "+type+".");
        if (device!=null&&device.getIsHomeHub()) {
            GlobalAppManager.getInstance().setEditDevice(device);
            GlobalAppManager.getInstance().setEditChannel(device.getChannelAtIndexUnsorted(0));
            Bundle args = new Bundle();
            args.putString("key_device_uuid", device.getDeviceUUid());
            Intent intent1 = new Intent(this, RemoteActivity.class);
            intent1.putExtra("target_page", HomeBaseRemoteSettingsFragment.class.getName());
            intent1.putExtra("target_page_bundle", args);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent1);
        }else {
            BCLog.e(TAG, "gotoHubSettingPageWithPush: get push from hub, but the device is not exist." + uid);
        }
    }

    /**
     * Same as the Device overload plus "APP_INTENT_KEY_FORCE_BINO_MODE", which carries isForceBino
     * to the player.
     */
    public void gotoPlayerActivity(Device device,boolean isForceBino) {
        if (device == null) {
            LogUtils.showErrorTag();
            return;
        }
        // The player class is chosen from the stored play mode: true opens PlayerV2Activity, false
        // the classic PlayerActivity. Every gotoPlayer* method here and pushAnalysis's event
        // logging follow the same switch.
        Intent intent=new Intent(this, MMKVManager.INSTANCE.getPlayMode()?PlayerV2Activity.class:PlayerActivity.class);
        intent.putExtra("ACTION", 1);
        intent.putExtra("DEVICE_ID", device.getDeviceId());
        intent.putExtra("APP_INTENT_KEY_FORCE_BINO_MODE",isForceBino);
        startPlayerActivityWithAnimation(intent);
    }

    public void gotoPlayerActivity(Device device) {
        if (device == null) {
            LogUtils.showErrorTag();
            return;
        }

        Intent intent=new Intent(this, MMKVManager.INSTANCE.getPlayMode()?PlayerV2Activity.class:PlayerActivity.class);
        intent.putExtra("ACTION", 1);
        intent.putExtra("DEVICE_ID", device.getDeviceId());
        startPlayerActivityWithAnimation(intent);
    }

    /**
     * ACTION 1 with both device ID and channel ID; goPlayerToHandlePushOnEnter uses this overload
     * for live view from pushes.
     */
    public void gotoPlayerActivity(Channel channel) {
        if (channel == null) {
            LogUtils.showErrorTag();
            return;
        }

        Intent intent=new Intent(this, MMKVManager.INSTANCE.getPlayMode()?PlayerV2Activity.class:PlayerActivity.class);
        intent.putExtra("ACTION", 1);
        intent.putExtra("DEVICE_ID", channel.getDeviceId());
        intent.putExtra("APP_INTENT_KEY_CHANNEL_ID", channel.getChannelId());
        BCLog.d(TAG, "channel.getChannelId" + channel.getChannelId());
        startPlayerActivityWithAnimation(intent);
    }

    public void gotoPlayerActivity(LiveStreamGroup sg) {
        if (sg == null) {
            LogUtils.showErrorTag();
            return;
        }

        // A stream group without a channel returns silently, unlike a null group, which goes
        // through LogUtils.showErrorTag.
        Channel channel = sg.getChannel();
        if (channel == null) {
            return;
        }
        Intent intent=new Intent(this,MMKVManager.INSTANCE.getPlayMode()?PlayerV2Activity.class:PlayerActivity.class);
        intent.putExtra("ACTION", 1);
        intent.putExtra("DEVICE_ID", channel.getDeviceId());
        intent.putExtra("APP_INTENT_KEY_CHANNEL_ID", channel.getChannelId());
        // The stream type is sent as its enum ordinal, so the player must decode it against the
        // same enum order; reordering the enum constants changes what an existing ordinal means.
        intent.putExtra("APP_INTENT_KEY_STREAM_TYPE",sg.getType().ordinal());
        intent.putExtra("APP_INTENT_KEY_IS_BINO_MODE",false);
        startPlayerActivityWithAnimation(intent);
    }

    /**
     * Opens the player straight into playback: ACTION 3 with "OPEN_PLAYBACK_RIGHT_NOW" set, plus
     * device and channel IDs.
     */
    public void gotoPlayerPbToHandlePushOnEnter(Channel channel, Date date) {
        if (channel == null) {
            LogUtils.showErrorTag();
            return;
        }

        Intent intent=new Intent(this, MMKVManager.INSTANCE.getPlayMode()?PlayerV2Activity.class:PlayerActivity.class);
        intent.putExtra("OPEN_PLAYBACK_RIGHT_NOW", true);
        intent.putExtra("ACTION", 3);
        intent.putExtra("DEVICE_ID", channel.getDeviceId());
        intent.putExtra("APP_INTENT_KEY_CHANNEL_ID", channel.getChannelId());
        // CLEAR_TOP makes an existing player instance in the task come to the top instead of a new
        // one being stacked over it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Seek time is sent in epoch milliseconds and only when a date was parsed; without it the
        // extra is absent and the player uses its own default position.
        if (date != null) {
            intent.putExtra("THE_TIME_TO_SEEK", date.getTime());
        }
        startPlayerActivityWithAnimation(intent);
    }

    /**
     * Shared launch point for all player intents; it only logs and calls startActivity, no
     * transition or request code is set.
     */
    public void startPlayerActivityWithAnimation(Intent intent) {
        BCLog.d(this.getClass().getName(), "test (startPlayerActivityWithAnimation) --- TO_PLAYER_REQUEST_CODE");
        startActivity(intent);
    }

    /**
     * Returns null when the back stack is empty. Otherwise it finds the fragment whose tag equals
     * the name of the newest back-stack entry, so fragments must be added with tag and back-stack
     * name equal for this to find them.
     */
    public Fragment getCurrentTopFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int stackCount = fragmentManager.getBackStackEntryCount();
        if (stackCount <= 0) {
            return null;
        }
        FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(stackCount - 1);
        BCLog.d(TAG, "getCurrentTopFragment: current fragment = " + entry.getName());
        return fragmentManager.findFragmentByTag(entry.getName());
    }

    /**
     * The filter listens on the app's broadcast action from AppClient.
     */
    private void registerPushReceiver() {
        mAlarmPushReceiver = new AlarmPushReceiver();
        IntentFilter broadCastfilter = new IntentFilter(AppClient.getBroadcastName());
        // On API 34 and above the platform registerReceiver with RECEIVER_NOT_EXPORTED is used
        // directly; older versions go through ContextCompat with the same flag. Either way, only
        // broadcasts from within the app are delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            this.registerReceiver(mAlarmPushReceiver, broadCastfilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(this, mAlarmPushReceiver, broadCastfilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    private void unregisterPushReceiver() {
        // unregisterReceiver throws when the receiver is not registered; the exception is logged
        // so onStop never fails on it.
        try {
            if (mAlarmPushReceiver != null) {
                this.unregisterReceiver(mAlarmPushReceiver);
            }
        } catch (Exception e) {
            BCLog.e(TAG, "unregisterPushReceiver: crash because of :" + e.getMessage());
        }
    }

    private void registerCallbackDelegates() {
        // Ignores objects that are not Channels and any cmdId other than 0. When the current
        // screen accepts battery dialogs it shows one now; otherwise it queues the channel in the
        // static list for a later resume.
        if (mDeviceBatteryAbnormalDelegate == null) {
            mDeviceBatteryAbnormalDelegate = (object, cmdId, result) -> {
                if (!(object instanceof Channel)) {
                    return;
                }

                Channel channel = (Channel) object;
                if (cmdId != 0) {
                    return;
                }

                boolean isNeedHandle = shouldShowBatteryErrorDialog();
                if (isNeedHandle) {
                    handleBatteryExceptionDialog(channel);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("CHANNEL_OBJ", channel);
                    mNotHandleBatteryEvent.add(bundle);
                }
            };
        }

        // Subscribed on every onStart; the paired unsubscribeAll in onStop uses the same delegate
        // instance.
        CmdSubscriptionCenter.subscribe(BC_CMD_EXTEND_E.BATTERY_ABNORMAL_STATE_CHANGE, mDeviceBatteryAbnormalDelegate);

        if (mUrgentUploadUpdateListener == null) {
            // Handles two object kinds. A Device opens the urgent-update dialog for its local
            // update file. A Channel is handed with the result bundle to showChannelUpgradeDialog.
            // Only cmdId 0 is acted on, and nothing is shown while isAllowShowUrgentUpdateDialog
            // is false.
            mUrgentUploadUpdateListener = (object, cmdId, result) -> {
                if (cmdId != 0) {
                    return;
                }
                if (!isAllowShowUrgentUpdateDialog) {
                    BCLog.d(this.getClass().getName(), "test (successCallback) --- ");
                    return;
                }
                if (object instanceof Device) {
                    Device device = (Device) object;
                    // For a Device the dialog needs both a non-empty update file path and
                    // isUrgentUpdateAvailable; either missing ends the callback silently.
                    if (TextUtils.isEmpty(device.getUrgentUploadUpdateFilePath())) {
                        //没有文件
                        return;
                    }
                    //有文件，判断是否是有效版本
                    if (!device.isUrgentUpdateAvailable) {
                        return;
                    }
                    //是有效版本
                    UrgentUploadUpdateDialog utilityDialog = new UrgentUploadUpdateDialog(BaseActivity.this);
                    BCLog.d(TAG, "registerCallbackDelegates: urgent dialog is show = " + utilityDialog.hasShow());
                    // A new dialog object is built each time; when hasShow() reports it has been
                    // shown already, this notification is dropped.
                    if (utilityDialog.hasShow()) {
                        BCLog.d(TAG, "registerCallbackDelegates: has show.");
                        return;
                    }
                    utilityDialog.setDeviceName(device.getDeviceName());
                    // show(4) returns false when the dialog did not appear, and then no operation
                    // listener is attached.
                    boolean isShow = utilityDialog.show(4);
                    if (!isShow) {
                        return;
                    }
                    // "Start" makes the device the edit device and opens UrgentUploadActivity.
                    // "Ignore" records the file path as ignored in the device's DB and then
                    // deletes the local file if it exists.
                    utilityDialog.setOperationListener(new UrgentUploadUpdateDialog.OperationListener() {
                        @Override
                        public void onStart() {
                            GlobalAppManager.getInstance().setEditDevice(device);
                            Intent intent = new Intent(BaseActivity.this, UrgentUploadActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onIgnore() {
                            //忽略升级
                            if (device == null) {
                                LogUtils.showErrorTag();
                                return;
                            }
                            // The ignore is saved before the empty-path check and file deletion,
                            // so the path is recorded even if deleting the file fails or throws.
                            device.saveIgnoreUrgentUploadUpdateFilePathDb(device.getUrgentUploadUpdateFilePath());
                            String urgentUploadUpdateFilePath = device.getUrgentUploadUpdateFilePath();
                            if (urgentUploadUpdateFilePath.isEmpty()) {
                                return;
                            }
                            // File existence and delete errors are caught and printed; the delete
                            // result is only logged.
                            try {
                                File file = new File(urgentUploadUpdateFilePath);
                                if (!file.exists()) {
                                    return;
                                }
                                boolean b = file.delete();
                                BCLog.i(TAG, "onIgnore: delete result " + b);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (object instanceof Channel) {
                    Channel channel = (Channel) object;
                    showChannelUpgradeDialog(channel, result);
                }
            };
        }

        // The battery-message listener is a final field built at construction, so unlike the
        // others it needs no lazy creation before subscribing.
        CmdSubscriptionCenter.subscribe(BC_CMD_EXTEND_E.NEED_URGENT_UPLOAD_UPDATE, mUrgentUploadUpdateListener);

        CmdSubscriptionCenter.subscribe(BC_CMD_EXTEND_E.NOTIFY_BATTERY_MSG_STATE_CHANGE, mNotifyBatteryMessageListener);

        if (mNotifyUpgradeResultCallback == null) {
            // cmdId 5 is dropped outright. Any other non-zero cmdId shows the "upgrade succeeded"
            // dialog. cmdId 0 shows the failure dialog only for a Device when
            // getIsBralerexClient() is true. A failed Channel shows nothing.
            mNotifyUpgradeResultCallback = (object, cmdId, result) -> {
                if (5 == cmdId) {
                    return;
                }

                String deviceOrChannelName = "";
                // The display name stays "" when the object is neither Device nor Channel, so the
                // dialogs still format but with an empty name.
                boolean ifDeviceSuccess = object instanceof Device;
                if (ifDeviceSuccess) {
                    Device device = (Device) object;
                    deviceOrChannelName = device.getDeviceName();
                } else if (object instanceof Channel) {
                    Channel channel = (Channel) object;
                    deviceOrChannelName = channel.getChannelName();
                }

                // Both branches check mIsAllowShowUpgradeResult separately, so the name lookup
                // above runs even when no dialog will be shown.
                if (cmdId != 0) {
                    if (!mIsAllowShowUpgradeResult) {
                        return;
                    }
                    String message = String.format(Utility.getResString(com.mcu.bralerex.R.string.common_view_upgrade_succeed_with_obj), deviceOrChannelName);
                    BCDialogBuilder builder = new BCDialogBuilder(this);
                    builder.setMessage(message)
                            .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_ok_button, (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .show();
                } else {
                    if (!mIsAllowShowUpgradeResult) {
                        return;
                    }
                    if (AppClient.getIsBralerexClient() && ifDeviceSuccess) {
                        String title = String.format(Utility.getResString(com.mcu.bralerex.R.string.common_view_upgrade_failed_with_obj), deviceOrChannelName);
                        String param = Utility.getResString(com.mcu.bralerex.R.string.update_config_page_upgrade_failed);
                        String message = String.format(Utility.getResString(com.mcu.bralerex.R.string.update_config_page_upgrade_failed), param);

                        BCDialogBuilder builder = new BCDialogBuilder(this);
                        builder.setTitle(title)
                                .setMessage(message)
                                .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_ok_button, null);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        // buildLinkTextView makes the param part of the message clickable once the
                        // dialog is showing. The click opens WebViewActivity with the help page
                        // and title under request code 1131, then dismisses the dialog.
                        Utility.buildLinkTextView(builder.getMessageTv(),
                                message,
                                param,
                                com.mcu.bralerex.R.color.b_6, view -> {
                                    Intent intent = new Intent(BaseActivity.this, WebViewActivity.class);
                                    intent.putExtra("WebViewActivity_URL_KEY",
                                            "https://help.example/hc/en-us/articles/360024986193");
                                    intent.putExtra("WebViewActivity_TITLE_KEY",
                                            Utility.getResString(com.mcu.bralerex.R.string.common_view_help));
                                    startActivityForResult(intent, 1131);

                                    dialog.dismiss();
                                });
                    }
                }
            };
        }

        CmdSubscriptionCenter.subscribe(BC_CMD_EXTEND_E.UPGRADE_RESULT_AFTER_GET_VERSION_INFO_CALLBACK, mNotifyUpgradeResultCallback);
    }

    /**
     * Needs both a channel and the result bundle; either null is logged and nothing is shown.
     */
    private void showChannelUpgradeDialog(Channel channel, Bundle bundle) {
        if (channel == null || bundle == null) {
            BCLog.e(TAG, "showChannelUpgradeDialog: channel or bundle is null");
            return;
        }

        // Same duplicate guard as the device path: a dialog that hasShow() reports as already
        // shown suppresses this one.
        UrgentUploadUpdateDialog utilityDialog = new UrgentUploadUpdateDialog(BaseActivity.this);
        BCLog.d(TAG, "showChannelUpgradeDialog: urgent dialog is show = " + utilityDialog.hasShow());
        if (utilityDialog.hasShow()) {
            BCLog.d(TAG, "showChannelUpgradeDialog: has show.");
            return;
        }

        // The upgrade file path and change log come from the result bundle under
        // "KEY_UPGRADE_FILE_PATH" and "KEY_UPGRADE_LOG"; either may be null.
        String filePath = bundle.getString("KEY_UPGRADE_FILE_PATH");
        String log = bundle.getString("KEY_UPGRADE_LOG");
        utilityDialog.setDeviceName(channel.getChannelName());
        utilityDialog.setLog(log);
        boolean isShow = utilityDialog.show(4);
        if (!isShow) {
            return;
        }
        // Start sets both edit device and edit channel and passes the channel's UID and the file
        // path to UrgentUploadActivity. Ignore works per file path and UID, first marking it
        // ignored and then deleting it, and does nothing when the path is null.
        utilityDialog.setOperationListener(new UrgentUploadUpdateDialog.OperationListener() {
            @Override
            public void onStart() {
                GlobalAppManager.getInstance().setEditDevice(channel.getDevice());
                GlobalAppManager.getInstance().setEditChannel(channel);
                Intent intent = new Intent(BaseActivity.this, UrgentUploadActivity.class);
                intent.putExtra(UrgentUploadActivity.KEY_UPGRADE_UID, channel.getUidFromDB());
                intent.putExtra(UrgentUploadActivity.KEY_UPGRADE_PATH, filePath);
                startActivity(intent);
            }

            @Override
            public void onIgnore() {
                //忽略升级
                if (filePath != null) {
                    CheckUpgradeBoardWithUidManager.INSTANCE.ignoreUrgentBoardWithUid(filePath, channel.getUidFromDB());
                    CheckUpgradeBoardWithUidManager.INSTANCE.deleteUrgentBoardWithUid(filePath, channel.getUidFromDB());
                }
            }
        });
    }

    /**
     * Undoes the four subscriptions from registerCallbackDelegates. The battery-message listener
     * goes through unsubscribe(delegate) and the other three through unsubscribeAll with their
     * command.
     */
    private void unregisterCallbackDelegates() {
        CmdSubscriptionCenter.unsubscribeAll(BC_CMD_EXTEND_E.BATTERY_ABNORMAL_STATE_CHANGE, mDeviceBatteryAbnormalDelegate);
        CmdSubscriptionCenter.unsubscribeAll(BC_CMD_EXTEND_E.NEED_URGENT_UPLOAD_UPDATE, mUrgentUploadUpdateListener);
        CmdSubscriptionCenter.unsubscribeAll(BC_CMD_EXTEND_E.UPGRADE_RESULT_AFTER_GET_VERSION_INFO_CALLBACK, mNotifyUpgradeResultCallback);
        CmdSubscriptionCenter.unsubscribe(mNotifyBatteryMessageListener);
    }

    /**
     * Default hook answering true; subclasses override to opt out.
     */
    protected boolean shouldShowApWizardDialog() {
        return true;
    }

    /**
     * Inner class so it can reach the enclosing activity's hooks, isResume and resources. A new
     * instance is registered on each onStart.
     */
    public class AlarmPushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Pushes for devices no longer in the list are closed by PushManager and answered with
            // a toast, before the subclass hook is consulted.
            if (PushManager.closePushIfDeviceNotExisted(intent)) {
                Utility.showToast(com.mcu.bralerex.R.string.common_absent_device_list_des);
                return;
            }

            // Subclasses that return false from shouldHandlePush see no snackbar for foreground
            // pushes.
            if (!shouldHandlePush()) {
                return;
            }
            String uid = intent.getExtras().getString("UID");
            String channel = intent.getExtras().getString("ALMCHN");
            String alert = intent.getExtras().getString("alert");
            String alarmName = intent.getExtras().getString("ALMNAME");
            String deviceName = intent.getExtras().getString("DEVNAME");
            // Unknown UIDs end here; known devices map the "ALMCHN" value to their push channels
            // through getPushChannels.
            Device device = GlobalAppManager.getInstance().getDeviceByUID(uid);
            if (device == null) {
                return;
            } else {
                ArrayList<Channel> pushChannels = device.getPushChannels(channel);
                // An empty "alert" text is replaced by the formatted alarm message built from
                // "ALMNAME" and "DEVNAME", so the snackbar never shows blank text.
                if (TextUtils.isEmpty(alert)) {
                    alert = String.format(
                            BaseActivity.this.getResources().getString(com.mcu.bralerex.R.string.alarm_push_dialog_message),
                            alarmName, deviceName);
                }
                // No snackbar is posted when the device resolves no push channels for the alarm
                // channel.
                if (pushChannels.size() > 0) {
                    showPushSnackBar(device, pushChannels, alert);
                }
            }
        }
    }

    /**
     * Overridable. Drops the push when the screen is not resumed. Otherwise it posts a 5-unit
     * snackbar whose button navigates to the alarm, except for the two texts matched below, which
     * get no button.
     */
    protected void showPushSnackBar(Device device, ArrayList<Channel> pushChannels, String alert) {
        if (!this.isResume) {
            BCLog.e(TAG, "showPushSnackBar:  isResume  is not !");
            return;
        } else {
            // Alerts containing either of these two texts are informational only, so they get a
            // snackbar without an action.
            if (alert.contains("If you receive this message, it means you have successfully set up your device") || alert.contains("No data")) {
                BCSnackBar.showSnackBarWithoutButton(this, 5, alert);
                return;
            }
            // The action re-checks the channel list because it runs later, when the user taps the
            // button.
            BCSnackBar.showSnackBarWithButton(BaseActivity.this, 5, alert, () -> {
                if (pushChannels == null || pushChannels.size() == 0) {
                    BCLog.e(TAG, "pushChannels is null ");
                    return;
                }
                try {
                    // Listeners are told before navigating; an exception from one is logged and
                    // stops the remaining listeners, but navigation still goes ahead.
                    for(GoToAlarmLiveListener listener:mGoToAlarmLiveListenerList){
                        listener.onWillGoToPlayerForAlarmLive();
                    }
                }catch (Exception e){
                    BCLog.e(TAG,""+e);
                    e.printStackTrace();
                }
                // Light devices go to the light home page by UUID and never reach the player or
                // the finish hook.
                if (device.isLightDevice()){
                    RouterLaunch.gotoLightHomePage(device.getDeviceUUid(),-1, 1);
                    return;
                }
                goPlayerToHandlePushOnEnter(pushChannels.get(0));
                // The current screen is finished only when the subclass returns true from
                // shouldFinishAfterHandlePush; the default keeps it in the back stack.
                if (shouldFinishAfterHandlePush()) {
                    BaseActivity.this.finish();
                }
            }, com.mcu.bralerex.R.string.common_view_button,com.mcu.bralerex.R.drawable.alarm_push_test);
        }
    }


    /**
     * Public so subclasses can override how a push channel is opened; the default opens live view
     * for the channel.
     */
    public void goPlayerToHandlePushOnEnter(Channel channel) {
        BCLog.d(this.getClass().getSimpleName(), "goPlayerToHandlePushOnEnter: ");
        gotoPlayerActivity(channel);
    }

    /**
     * Each guard returns before any dialog when the channel or device is null, the device is not
     * under control, the battery is not abnormal, or the device has neither ability data nor an
     * open-succeeded state. The method returns true on every path.
     */
    private boolean handleBatteryExceptionDialog(Channel channel) {
        if (channel == null) {
            Utility.showErrorTag();
            return true;
        }
        Device device = channel.getDevice();
        if (device == null) {
            return true;
        }
        if (!GlobalAppManager.getInstance().isDeviceUnderControl(device)) {
            return true;
        }
        if (!channel.isBatteryAbnormal()) {
            return true;
        }
        if (!(device.isHasAbilityData() || device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED)) {
            return true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.battery_unusual_dialog_layout, null);

        AlertDialog dialog = builder.setView(dialogView).create();
        dialog.show();
        // Touches outside do not close the dialog, so it goes away only through its button or the
        // back key.
        dialog.setCanceledOnTouchOutside(false);

        // IPC devices are named by device name and other devices by channel name, the one filled
        // into the message format.
        String deviceOrChannelName = device.getIsIPCDevice() ? device.getDeviceName() : channel.getChannelName();
        String message = String.format(Utility.getResString(com.mcu.bralerex.R.string.devices_battery_unusal_dialog_message),
                deviceOrChannelName);

        TextView unusualTextView = dialogView.findViewById(R.id.unusual_text);
        unusualTextView.setText(message);

        dialogView.findViewById(R.id.go_button).setOnClickListener(v -> {
            Intent intent = new Intent(BaseActivity.this, BatteryVoltageUnusualActivity.class);
            // A negative request code means the platform delivers no result back, so this behaves
            // like a plain start; the dialog is dismissed after launching.
            startActivityForResult(intent, -1);
            dialog.dismiss();
        });
        return true;
    }

    /**
     * Static and shared by all screens: contains() compares with equals, so an equal listener is
     * never added twice.
     */
    public static void addGoToAlarmLiveListener(GoToAlarmLiveListener goToAlarmLiveListener) {
        if (mGoToAlarmLiveListenerList.contains(goToAlarmLiveListener)) {
            return;
        }
        mGoToAlarmLiveListenerList.add(goToAlarmLiveListener);
    }

    /**
     * Removing an absent listener is a no-op; callers should remove what they added to avoid
     * holding stale references in the static list.
     */
    public static void removeGoToAlarmLiveListener(GoToAlarmLiveListener goToAlarmLiveListener) {
        if (!mGoToAlarmLiveListenerList.contains(goToAlarmLiveListener)) {
            return;
        }
        mGoToAlarmLiveListenerList.remove(goToAlarmLiveListener);
    }

    /**
     * Called just before a push sends the user to live view, the light page or playback, from both
     * the snackbar action and pushAnalysis.
     */
    public interface GoToAlarmLiveListener {
        void onWillGoToPlayerForAlarmLive();
    }

    /**
     * Request code 1131 is shared with the album and help-link launches; onActivityResult here
     * does not act on it.
     */
    public void gotoWebViewActivity(String url, String title) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("WebViewActivity_URL_KEY", url);
        intent.putExtra("WebViewActivity_TITLE_KEY", title);
        startActivityForResult(intent, 1131);
    }

    /**
     * Adds a language-specific URL under "WEB_URL_WITH_LANGUAGE" next to the plain URL and title.
     */
    public void gotoWebViewActivity(String url, String title, String localUrl) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("WebViewActivity_URL_KEY", url);
        intent.putExtra("WebViewActivity_TITLE_KEY", title);
        intent.putExtra("WEB_URL_WITH_LANGUAGE", localUrl);
        startActivityForResult(intent, 1131);
    }

    public void goToAlbumActivity() {
        Intent intent = new Intent(this, AlbumActivity.class);

        startActivityForResult(intent, 1131);
    }

    /**
     * Hook used by AlarmPushReceiver; returning false makes a screen ignore foreground pushes
     * except the toast for missing devices.
     */
    protected boolean shouldHandlePush() {
        return true;
    }

    /**
     * Hook used both when a battery event arrives and when queued events are replayed on resume.
     * Returning false queues events instead of showing them.
     */
    protected boolean shouldShowBatteryErrorDialog() {
        return true;
    }

    /**
     * Default hook answering true; subclasses override to refuse.
     */
    protected boolean isAcceptApWizardSetup() {
        return true;
    }

    /**
     * Does nothing, and keeps the queue, when this screen declines battery dialogs. Otherwise it
     * replays every queued channel through the same checks as live events, then empties the shared
     * queue.
     */
    private void handleUnhandledBatteryErrorDialog() {
        boolean isNeedHandle = this.shouldShowBatteryErrorDialog();
        if (!isNeedHandle) {
            return;
        }
        for (Bundle bundle : mNotHandleBatteryEvent) {
            Channel channel = bundle.getParcelable("CHANNEL_OBJ");
            handleBatteryExceptionDialog(channel);
        }
        // Clearing after the loop means each queued event is attempted once; events that fail a
        // guard in handleBatteryExceptionDialog are dropped, not re-queued.
        mNotHandleBatteryEvent.clear();
    }

    /**
     * Back key handling on key-up runs in order. First the top back-stack fragment, then
     * onBottomPageBackPressed, then the first attached fragment if it reports being a bottom page.
     * The default handling runs only when none of them consumes the key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //退出应用
            FragmentManager fragmentManager = getSupportFragmentManager();
            int backStackCount = fragmentManager.getBackStackEntryCount();
            // With a back stack present, a top fragment that is null or not a BCFragment swallows
            // the key, returning true without any other handling.
            if (backStackCount > 0) {
                Fragment topFragment = this.getCurrentTopFragment();
                if (!(topFragment instanceof BCFragment)) {
                    BCLog.e(TAG, "(onKeyUp) --- topFragment is null");
                    return true;
                }
                if (((BCFragment) topFragment).onBackPressed()) {
                    return true;
                }
            }
            // Subclass hook for screens with a bottom page; the default returns false and falls
            // through.
            if (onBottomPageBackPressed()) {
                return true;
            }
            // getFragments() order puts the first added fragment first, so index 0 is treated as
            // the bottom page.
            List<Fragment> fragments = fragmentManager.getFragments();
            if (!fragments.isEmpty()) {
                Object fragment = fragments.get(0);
                if (fragment instanceof BCFragment) {
                    BCFragment bcFragment = (BCFragment) fragment;
                    // onBackPressed is called only when checkBottomPage() is true, because of the
                    // short-circuit.
                    if (bcFragment.checkBottomPage() && bcFragment.onBackPressed()) {
                        BCLog.d(TAG, "onKeyUp: check bottom fragment.");
                        return true;
                    }
                    return super.onKeyUp(keyCode, event);
                }
            }
            BCLog.i(TAG, "onKeyUp: super.onKeyUp(keyCode, event)");
            return super.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Hook for subclasses; returning true consumes the back key before the fragment list is
     * checked.
     */
    public boolean onBottomPageBackPressed() {
        return false;
    }

    /**
     * Forwards to the application's reporter with no extra parameters.
     */
    public void reportEvent(String pageName, String eventName) {
        GlobalApplication.getInstance().reportEvent(pageName, eventName, null);
    }

    /**
     * Lets a screen silence upgrade-result dialogs while it is in front.
     */
    public void setAllowShowUpgradeResult(boolean allowShowUpgradeResult) {
        this.mIsAllowShowUpgradeResult = allowShowUpgradeResult;
    }

    /**
     * Lets a screen silence urgent-update dialogs while it is in front.
     */
    public void setAllowShowUrgentUpdateDialog(boolean allowShowUrgentUpdateDialog) {
        this.isAllowShowUrgentUpdateDialog = allowShowUrgentUpdateDialog;
    }

    /**
     * Entry point for a push bundle, such as a tapped notification. "CM" asks an admin to apply an
     * online update. "LP" shows low-battery dialogs. Light devices jump to their own pages. Other
     * alarms open live view when under two minutes old, otherwise playback or the photo album.
     */
    public void pushAnalysis(Bundle bundle){
        if(bundle!=null){
            String uid = bundle.getString("UID");
            String pushType = bundle.getString("ALMTYPE");
            String channel = bundle.getString("ALMCHN");
            String almName=bundle.getString("ALMNAME");
            String devName=bundle.getString("DEVNAME");
            String devChannelName=bundle.getString("CHNAME");
            // Both time keys and pushVersion default to "" when absent, so a bundle without
            // "pushVersion" takes the non-v2 time parsing below.
            String time=bundle.getString("ALMTIME","");
            String timeTwo=bundle.getString("SRVTIME","");
            String pushVersion = bundle.getString("pushVersion","");

            // "ALMCHN" and "CHNAME" are not required here; a null channel value is passed on to
            // getPushChannels as is.
            if (uid == null || pushType == null||almName==null||devName==null||pushVersion==null) {
                BCLog.e(TAG,"Push info is error !!!");
                return;
            }
            Device device = GlobalAppManager.getInstance().getDeviceByUID(uid);
            if (device == null) {
                BCLog.e(TAG,"Push device not find !!!");
                return;
            }
            BCLog.i(TAG,"uid " + uid + "alarm type " + pushType + " pushVersion " + pushVersion);
            // "CM" is handled before channels are resolved and only for devices where the user has
            // admin permission.
            if((pushType.equals("CM"))){
                String title=getResources().getString(com.mcu.bralerex.R.string.update_push_dialog_title);
                if(!device.getHasAdminPermission()){
                    return;
                }

                new AlertDialog.Builder(this)
                        .setTitle(title)
                        .setMessage(almName)
                        .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_apply_button, (dialog, which) -> {
                            // Apply opens the device asynchronously and queues a task through
                            // device.post. The online update starts only if that task finds the
                            // device in the open-succeeded state; otherwise nothing happens and no
                            // message is shown.
                            device.openDeviceAsync();
                            device.post(() -> {
                                if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == device.getDeviceState()){
                                    device.remoteOnlineUpdate(false);
                                }
                            });
                        })
                        .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null)
                        .create()
                        .show();
                return;
            }
            ArrayList<Channel> pushChannels = device.getPushChannels(channel);
            // Low-power pushes show one PushLowPowerDialog per push channel and never navigate.
            if("LP".equals(pushType)){
                if(pushChannels.size() == 0) {
                    BCLog.e(TAG, "handlePushBundle: pushChannels is null");
                    return;
                }
                for(Channel pushChannel:pushChannels){
                    String message;
                    // Chargeable cameras use the "charge" wording. On an NVR they are named by
                    // "CHNAME", on other devices by "DEVNAME". Non-chargeable cameras always use
                    // "DEVNAME".
                    if(pushChannel.getIsChargeableCamera()){
                        if (device.getIsNVRDevice()) {
                            message = String.format(Utility.getResString(
                                    com.mcu.bralerex.R.string.low_battery_to_charge_push_dialog_message), devChannelName);
                        } else {
                            message = String.format(Utility.getResString(
                                    com.mcu.bralerex.R.string.low_battery_to_charge_push_dialog_message), devName);
                        }
                    } else {
                        message = String.format(Utility.getResString(
                                com.mcu.bralerex.R.string.low_battery_push_dialog_message), devName);
                    }
                    PushLowPowerDialog popup1 = new PushLowPowerDialog(BaseActivity.this, devName, message);
                    popup1.show();
                }
                return;
            }
            // Light devices return here, before the empty-channel check, so they need no push
            // channels. "DCOV" opens remote settings and every other type opens the light home
            // page.
            if(device.isLightDevice()){
                GlobalAppManager.getInstance().setEditDevice(device);
                if("DCOV".equals(pushType)){
                    RnServiceImpl.INSTANCE.jumpToRemoteSetting(device.getDeviceUUid(),-1,1);
                }else{
                    RnServiceImpl.INSTANCE.jumpToDeviceProfilePage(RouterAppPath.DeviceProfile.Router.LightHome,device.getDeviceUUid(),-1,1);
                }
                return;
            }

            // From here on, at least one push channel is guaranteed; the first one is used for
            // navigation.
            if(pushChannels.size() == 0) {
                BCLog.e(TAG, "handlePushBundle: pushChannels is null");
                return;
            }
            BCLog.i(TAG, "handlePushBundle: alarmTime " + time + " serverTime " + timeTwo);
            Date alarmPushDate = null;
            // v2 pushes carry "ALMTIME" as epoch seconds, multiplied by 1000 into milliseconds;
            // for example "120" becomes 120000. A non-numeric or empty value is logged and leaves
            // the date null.
            if(pushVersion.equals("v2")){
                try {
                    alarmPushDate = new Date(Long.parseLong(time) * 1000);
                } catch (NumberFormatException ex) {
                    BCLog.e(TAG, "parse alarm time error :" + ex.getMessage());
                }
            }
            else {
                // Older pushes prefer "ALMTIME", parsed with an explicit zone offset. When it is
                // empty, "SRVTIME" is parsed as UTC without an offset. Only when both are empty
                // does the method return without navigating.
                if(!TextUtils.isEmpty(time)) {
                    try {
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                        alarmPushDate = df.parse(time);
                    } catch (Exception ex) {
                        BCLog.e(TAG, "SimpleDateFormat error :" + ex.getMessage());
                    }
                } else if(!TextUtils.isEmpty(timeTwo)) {
                    try {
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                        df.setTimeZone(TimeZone.getTimeZone("UTC"));
                        alarmPushDate = df.parse(timeTwo);
                    } catch (Exception ex) {
                        BCLog.e(TAG, "SimpleDateFormat error :" + ex.getMessage());
                    }
                }  else {
                    BCLog.e(TAG, "handlePushBundle: alarmTime is null And serverTime is null");
                    return;
                }
            }

            // realTime is the push age in milliseconds. It stays -1 when no date could be parsed,
            // and -1 counts as real time, so an unreadable time opens live view.
            long realTime = -1;
            if(alarmPushDate != null)
                realTime = Calendar.getInstance().getTimeInMillis() - alarmPushDate.getTime();
            BCLog.i(TAG,"Calendar.getInstance().getTimeInMillis():"+Calendar.getInstance().getTimeInMillis());
            if(alarmPushDate != null){
                BCLog.i(TAG,"finalPushTime: " + alarmPushDate.getTime());
            } else {
                BCLog.e(TAG,"finalPushTime is null !");
            }
            boolean atRealTime = false;
            // Threshold is 2*60*1000 = 120000 ms. A push 90 s old gives 90000 and opens live view;
            // one 5 minutes old gives 300000 and goes to playback or photos.
            if(realTime < 2*60*1000){
                atRealTime = true;
            }
            BCLog.i(TAG,"isSeeLive :" +atRealTime);
            //如果视频通道没有被选中，设为选中状态
            Channel channelPush = pushChannels.get(0);
            if(!channelPush.getIsSelected()){
                channelPush.setIsSelected(1);
                DBChannelHelper.INSTANCE.updateChannel(channelPush.getDBInfo());
            }
            // Listeners hear about the coming navigation before either the live or the
            // playback/photo route is taken.
            try {
                for(GoToAlarmLiveListener listener:mGoToAlarmLiveListenerList){
                    listener.onWillGoToPlayerForAlarmLive();
                }
            }catch (Exception e){
                BCLog.e(TAG,"",e);
                e.printStackTrace();
            }
            // Each route logs a view event with page_entry_mode 1 and an event ID that depends on
            // the play mode, then navigates; the live route opens the first push channel.
            if(atRealTime){
                if(MMKVManager.INSTANCE.getPlayMode()){
                    HashMap hashMap=new HashMap<String,Object>();
                    hashMap.put(EventListManager.AppEventParameter.page_entry_mode.name(),1);
                    BCEvent.INSTANCE.save(EventListManager.AppEventType.View.name(), EventListManager.AppEventID.full_screen_player_view.name(), "01_02_0002",hashMap);
                }else {
                    HashMap hashMap=new HashMap<String,Object>();
                    hashMap.put(EventListManager.AppEventParameter.page_entry_mode.name(),1);
                    BCEvent.INSTANCE.save(EventListManager.AppEventType.View.name(), EventListManager.AppEventID.classic_player_view.name(), "01_02_0001",hashMap);
                }
                goPlayerToHandlePushOnEnter(pushChannels.get(0));
            }
            else{
                int featureBitmap= bundle.getInt("FEATUREBITMAP", 0);
                // When "FEATUREBITMAP" equals 3 the push opens the photo album at the alarm time;
                // any other value, including the default 0, opens playback seeking to that time.
                if (featureBitmap==3){
                    gotoPhotoByPush(device,pushChannels.get(0),alarmPushDate);
                }
                else {
                    if(MMKVManager.INSTANCE.getPlayMode()){
                        HashMap hashMap=new HashMap<String,Object>();
                        hashMap.put(EventListManager.AppEventParameter.page_entry_mode.name(),1);
                        BCEvent.INSTANCE.save(EventListManager.AppEventType.View.name(), EventListManager.AppEventID.full_screen_player_playback.name(), "01_02_0004",hashMap);
                    }else {
                        HashMap hashMap=new HashMap<String,Object>();
                        hashMap.put(EventListManager.AppEventParameter.page_entry_mode.name(),1);
                        BCEvent.INSTANCE.save(EventListManager.AppEventType.View.name(), EventListManager.AppEventID.classic_player_view_playback.name(), "01_02_0003",hashMap);
                    }
                    gotoPlayerPbToHandlePushOnEnter(pushChannels.get(0), alarmPushDate);
                }
            }
        }
        else {
            BCLog.w(TAG,"pushAnalysis  bundle is null ");
        }
    }

    /**
     * Sets edit device and channel, opens ContainerActivity hosting RecordPhotoAlbumPageFragment
     * with "alarm_time" in epoch milliseconds, and then finishes the current screen.
     */
    public void gotoPhotoByPush(Device device, Channel channel,Date finalPushTime) {
        GlobalAppManager.getInstance().setEditDevice(device);
        GlobalAppManager.getInstance().setEditChannel(channel);
        Intent intent=new Intent(this,ContainerActivity.class);
        Bundle bundle=new Bundle();
        bundle.putLong("alarm_time",finalPushTime.getTime());
        intent.putExtra("key_fragment_bundle",bundle);
        intent.putExtra("key_fragment",RecordPhotoAlbumPageFragment.class.getName());
        startActivity(intent);
        finish();
    }

    /**
     * Registers who receives request code 10501 in onActivityResult; passing null stops
     * forwarding.
     */
    public void setResultHandler(ShareVideoFragment.ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    /**
     * Hook read after a snackbar action opens the player; returning true finishes the current
     * screen.
     */
    protected boolean shouldFinishAfterHandlePush() {
        return false;
    }

    /**
     * Built with the instance, so it exists before the first onStart. Only cmdId 0 with a Channel
     * is handled. A result flag "key_super_low" set to true chooses the blocking dialog; false or
     * a missing bundle chooses the snackbar.
     */
    private final ICallbackDelegate mNotifyBatteryMessageListener = (object, cmdId, result) -> {
        if (cmdId != 0) {
            return;
        }
        if (object instanceof Channel){
            Channel channel = (Channel) object;
            boolean isSuperLow = false;
            if (null != result){
                isSuperLow = result.getBoolean("key_super_low");
            }
            BCLog.d(TAG, "notify battery low power: isSuperLow = "+ isSuperLow);
            if (isSuperLow){
                showSuperLowPowerDialog(channel);
            }else {
                showLowPowerSnackBar(channel);
            }
        }
    };

    /**
     * Skipped when the channel's notify flag is off or the current activity is WelcomeActivity.
     * Binocular devices are named by device name rather than channel name.
     */
    private void showSuperLowPowerDialog(Channel channel){
        if (!channel.getIsNotifySuperLowPower()){
            BCLog.d(TAG, "showSuperLowPowerDialog: has show low power");
            return;
        }
        if (GlobalApplication.getInstance().getCurrentActivity() instanceof WelcomeActivity){
            BCLog.e(TAG, "showSuperLowPowerDialog: this activity is welcomeActivity");
            return;
        }
        String channelName = channel.getChannelName();
        if (channel.getDevice().getIsBinocularDevice()){
            channelName = channel.getDevice().getDeviceName();
        }
        new BCDialog.Builder(this,
                getString(com.mcu.bralerex.R.string.too_low_battery_dialog_title,channelName))
                .setContent(getString(com.mcu.bralerex.R.string.too_low_battery_dialog_description))
                .addButton(new BCDialog.ButtonEntry(
                        getString(com.mcu.bralerex.R.string.common_i_got_it_button),
                        true,
                         getColor(com.mcu.bralerex.R.color.b_6),
                        (dialog) ->{
                            dialog.dismiss();
                            return null;
                        }
                )).build().show();
        // After showing, binocular devices clear the show flag on every channel; other devices
        // clear it on this channel only.
        if (channel.getDevice().getIsBinocularDevice()){
            for (Channel deviceChannel : channel.getDevice().getChannelListUnsorted()) {
                deviceChannel.setIsShowSuperLowPower(false);
            }
        }else {
            channel.setIsShowSuperLowPower(false);
        }
    }

    /**
     * Same guards as the super-low dialog, but it posts a non-blocking snackbar. The name comes
     * from getName(), replaced by the device name on binocular devices.
     */
    private void showLowPowerSnackBar(Channel channel){
        if (!channel.getIsNotifyLowPower()){
            BCLog.d(TAG, "has show low power");
            return;
        }
        if (GlobalApplication.getInstance().getCurrentActivity() instanceof WelcomeActivity){
            BCLog.e(TAG, "this activity is welcomeActivity");
            return;
        }
        String channelName = channel.getName();
        if (channel.getDevice().getIsBinocularDevice()){
            channelName = channel.getDevice().getDeviceName();
        }
        BCLog.d(TAG, "showLowPowerSnackBar: " + channelName);
        String message;
        // Chargeable cameras get the "charge" wording, others the plain low-battery wording, each
        // formatted with the chosen name.
        if(channel.getIsChargeableCamera()){
            message = String.format(Utility.getResString(
                    com.mcu.bralerex.R.string.low_battery_to_charge_push_dialog_message), channelName);
        } else {
            message = String.format(Utility.getResString(
                    com.mcu.bralerex.R.string.low_battery_push_dialog_message), channelName);
        }
        BCLog.d(TAG, "show low power snack bar");
        BCSnackBar.showSnackBarWithoutButton(this, 5, message);
        // As with the dialog, binocular devices clear the flag on every channel after the
        // snackbar, other devices only on the reporting channel.
        if (channel.getDevice().getIsBinocularDevice()){
            for (Channel deviceChannel : channel.getDevice().getChannelListUnsorted()) {
                deviceChannel.setIsShowLowPower(false);
            }
        }else {
            channel.setIsShowLowPower(false);
        }
    }


}
