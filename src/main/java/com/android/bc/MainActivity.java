/*
 * Hosts the app's four bottom-tab pages (device list, cloud service, explore and me) in one
 * container, and routes notification and deep-link intents to other screens. Every tab switch goes
 * through the go*Fragment methods, whichever path starts it: the tab listener, the switch-tab bus
 * event, the device broadcast receiver or showDevice. Those methods post the target fragment to a
 * MutableLiveData whose observer hides the current fragment and shows or adds the new one.
 * onCreate and onNewIntent share the same ALMTYPE dispatch to the doorbell call screen, hub pages,
 * light-device pages or the player. onCreate can also reopen the last viewed channel, while
 * onNewIntent handles a login code, device highlighting and the goto extra. Each resume re-checks
 * the user-experience dialog and the Me tab red dot.
 */
package com.android.bc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.android.bc.Zxing.CaptureActivity;
import com.android.bc.Zxing.CaptureTpe;
import com.android.bc.account.cloud.cloudService.CloudFragment;
import com.android.bc.account.login.LoginActivity;
import com.android.bc.account.view.BaseGuideActivity;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BCTab;
import com.android.bc.component.privacy.ContractAgreeManager;
import com.android.bc.component.privacy.UserExperienceDialog;
import com.android.bc.deviceList.DeviceListFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.explore.ExploreFragment;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.RnServiceImpl;
import com.android.bc.me.MeFragment;
import com.android.bc.me.navigation.BCNavigationController;
import com.android.bc.player.playerv2.PlayerV2Activity;
import com.android.bc.pushmanager.CallDoorBellActivity;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.Global;
import com.bc.library.base.MMKVManager;
import com.bc.library.component.BCToast;
import com.bc.library.router.RouterAppPath;
import com.bc.library.util.ImmersiveEffectUtil;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Extra key read only in onNewIntent, so a goto value has no effect when the intent creates
     * the activity through onCreate.
     */
    private static final String KEY_GOTO = "goto";
    /**
     * Goto values: 1001 opens the IPC scan screen; 1002 opens the base station guide for the
     * device in the DEVICE_ID extra.
     */
    public static final int VALUE_GOTO_ADD_DEVICE = 1001;
    public static final int VALUE_GOTO_BASE_DEVICE_GUID = 1002;

    private DeviceListFragment deviceListFragment;
    private CloudFragment cloudFragment;
    private ExploreFragment exploreFragment;
    private MeFragment meFragment;
    private UserExperienceDialog userExperienceDialog;
    /**
     * Of these request codes, only REQUEST_CODE_INIT_DEVICE is acted on in onActivityResult here.
     */
    public static final int REQUEST_CODE_LOGIN = 1130;
    public static final int REQUEST_CODE_WEB = 1131;
    public static final int REQUEST_CODE_INIT_DEVICE = 1136;

    /**
     * Night mode as it was at creation; onStart compares it with the current value and recreates
     * the activity when they differ.
     */
    private boolean mNightModeOnCreate;
    private DeviceExistReceiver deviceExistReceiver;
    private BCTab tab;
    /**
     * Fragment now shown in flContainer. It is null until the observer's first run, which
     * therefore uses replace instead of hide/show.
     */
    private BCFragment mCurrentFragment;
    /**
     * Single channel for tab changes: setting a value runs the observer registered in
     * initFragments. Because that observer is lifecycle-bound, only the latest value reaches it
     * once the activity is started.
     */
    private final MutableLiveData<BCFragment> newFragment = new MutableLiveData<>();

    /**
     * A null context is ignored silently. No intent flags are added, so whether a running instance
     * receives this intent in onNewIntent depends on how the activity is declared.
     */
    public static void open(final Context context) {
        if (context != null) {
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * The goto value is only handled in onNewIntent, so it takes effect when an existing instance
     * receives this intent.
     */
    public static void openAndGoto(final Context context, final int valueGoto) {
        if (context != null) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra(KEY_GOTO, valueGoto);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Marks the main screen as launched before layout and routing run.
        GlobalApplication.isMainActivityLaunched = true;
        setContentView(R.layout.main_activity);

        // The receiver registered here is unregistered in onDestroy.
        registerBroadcast();

        // initFragments runs before initTab assigns tab, which is why the switch-tab bus observer
        // returns early while tab is still null.
        initFragments();
        initTab();
        initRatingDialogObserver();

        mNightModeOnCreate = Utility.getIsNightMode();
        // A non-null bundle means a recreation, for example the night-mode recreate in onStart.
        // The routing below already ran on first creation and would otherwise reopen the same
        // screens.
        if (savedInstanceState != null) {
            BCLog.d(TAG, "onCreate: MainActivity recreate, don't need jump to other page.");
            return;
        }
        // An ALMTYPE extra marks a launch from an alarm push. The extras are copied unchanged into
        // whichever activity is started.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("ALMTYPE") != null) {
            final String almType = getIntent().getExtras().getString("ALMTYPE");
            final String uid = getIntent().getExtras().getString("UID");
            final Device device = GlobalAppManager.getInstance().getDeviceByUID(uid);
            // For doorbell pushes, ALMTIME is compared in epoch seconds. With now at 1000, an
            // alarm at 950 gives 50 < 60 and opens the call screen; an alarm at 900 gives 100 and
            // opens the player instead.
            if (getIntent().getExtras().getString("doorphone") != null && getIntent().getExtras().getString("doorphone").equals("1")) {
                String callTime = getIntent().getExtras().getString("ALMTIME");
                BCLog.d(TAG, "alarmTime :" +callTime);
                if (callTime != null && (Calendar.getInstance().getTimeInMillis() / 1000 - Integer.parseInt(callTime)) < 60) {
                    BCLog.d(TAG, "alarmTime :" +((Calendar.getInstance().getTimeInMillis() / 1000 - Integer.parseInt(callTime)) < 10) );
                    Intent intent = new Intent();
                    intent.putExtras(getIntent().getExtras());
                    intent.setClass(this, CallDoorBellActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtras(getIntent().getExtras());
                    // getPlayMode selects PlayerV2Activity when true and PlayerActivity otherwise;
                    // the same choice recurs wherever the player is opened.
                    intent.setClass(this, MMKVManager.INSTANCE.getPlayMode() ? PlayerV2Activity.class : PlayerActivity.class);
                    startActivity(intent);
                }
            } else if (almType != null && almType.equals("VL")) {
                gotoHubHomePageWithPush(getIntent());
            } else if (almType != null && almType.equals("HDEXP") || almType.equals("HDFULL")){
                gotoHubSettingPageWithPush(getIntent());
            } else if (device != null && device.isLightDevice()) {
                GlobalAppManager.getInstance().setEditDevice(device);
                if ("DCOV".equals(almType)) {
                    RnServiceImpl.INSTANCE.jumpToRemoteSetting(device.getDeviceUUid(), -1, 1);
                } else {
                    RnServiceImpl.INSTANCE.jumpToDeviceProfilePage(RouterAppPath.DeviceProfile.Router.LightHome, device.getDeviceUUid(), -1, 1);
                }
             } else {
                // Any other alarm opens the player with all push extras.
                BCLog.d(TAG, "alarmTime : not doorphone !");
                Intent intent = new Intent();
                intent.putExtras(getIntent().getExtras());
                intent.setClass(this, MMKVManager.INSTANCE.getPlayMode() ? PlayerV2Activity.class : PlayerActivity.class);
                startActivity(intent);
            }
        } else {
            // Without a push, the last viewed channel is reopened only when a welcome activity
            // exists and the go-to-player flag is set.
            if (GlobalApplication.getInstance().checkIsHaveWelcomeActivity()) {
                if (GlobalApplication.getInstance().getIsGoToPlayer()) {
                    Intent intent = new Intent();
                    intent.putExtra("ACTION", 1);
                    // The stored device id defaults to -1. A missing device, missing channel or
                    // unknown channel ends onCreate without opening anything.
                    Integer selectedDeviceId = (Integer) Utility.getShareFileData(this, "SHARE_FILE_KEY_SELECTED_DEVICE", -1);
                    if (selectedDeviceId == null || -1 == selectedDeviceId) {
                        return;
                    }
                    int selectedChannelId = (int) Utility.getShareFileData(this, "SHARE_FILE_KEY_SELECTED_CHANNEL", -1);
                    if (selectedChannelId == -1) {
                        return;
                    }
                    // The stream type defaults to the NORMAL ordinal when none was saved.
                    int selectedStream = (int) Utility.getShareFileData(this, "SHARE_FILE_KEY_SELECTED_STREAM", StreamGroup.Type.NORMAL.ordinal());
                    Channel channel = GlobalAppManager.getInstance().getChannelByDeviceIdAndId(selectedDeviceId, selectedChannelId);
                    if (channel == null) {
                        return;
                    }
                    // Binocular mode defaults to false when nothing was stored.
                    intent.putExtra("APP_INTENT_KEY_IS_BINO_MODE",  (boolean) Utility.getShareFileData(this, "SHARE_FILE_KEY_SELECTED_BINOCULAR", false));
                    intent.putExtra("DEVICE_ID", selectedDeviceId);
                    intent.putExtra("APP_INTENT_KEY_CHANNEL_ID", selectedChannelId);
                    intent.putExtra("APP_INTENT_KEY_STREAM_TYPE", selectedStream);
                    intent.setClass(this, MMKVManager.INSTANCE.getPlayMode() ? PlayerV2Activity.class : PlayerActivity.class);
                    startActivity(intent);

                    // Analytics view event with entry mode 2. Its id and code follow the same
                    // play-mode flag that chose the player class above, so the event matches the
                    // screen opened.
                    HashMap<String, Object> eventParams = new HashMap<>();
                    eventParams.put(EventListManager.AppEventParameter.page_entry_mode.name(), 2);
                    String viewEventId = EventListManager.AppEventID.classic_player_view.name();
                    String viewEventCode = "01_02_0001";
                    if (MMKVManager.INSTANCE.getPlayMode()) {
                        viewEventId = EventListManager.AppEventID.full_screen_player_view.name();
                        viewEventCode = "01_02_0002";
                    }

                    BCEvent.INSTANCE.save(
                            EventListManager.AppEventType.View.name(),
                            viewEventId,
                            viewEventCode,
                            eventParams
                    );
                }
            }
        }
    }

    /**
     * Called on every resume. The dialog appears only when ContractAgreeManager reports an update
     * is needed and it is not already showing. It is built once and reused, so the listener is
     * attached only on first creation.
     */
    private void checkUserExperienceUpdate() {
        BCLog.d(TAG, "checkUserExperienceUpdate");
        if (ContractAgreeManager.INSTANCE.checkNeedUpdateUserExperience()) {
            if (userExperienceDialog != null && userExperienceDialog.isShowing()) {
                return;
            }
            if (userExperienceDialog == null) {
                userExperienceDialog = new UserExperienceDialog(this, true);
                userExperienceDialog.setOnClickListener(new UserExperienceDialog.OnClickListener() {
                    @Override
                    public void onClickAgree() {
                        // Agreeing stores the current experience version and turns event
                        // collection on.
                        ContractAgreeManager.INSTANCE.updateUserExperienceVersion();
                        BCEvent.INSTANCE.openEvent(true);
                        userExperienceDialog.dismiss();
                    }

                    @Override
                    public void onClickDisagree() {
                        // Disagreeing stores false for the improvement flag, clears the program
                        // key and turns event collection off. The version is not updated on this
                        // path.
                        Utility.setShareFileData(GlobalApplication.getInstance().getApplicationContext(), "SHARE_FILE_KEY_IS_AGREE_JOIN_IMPROVEMENT", false);
                        Global.INSTANCE.getKv().putString("app_user_experience_program", "");
                        userExperienceDialog.dismiss();
                        BCEvent.INSTANCE.openEvent(false);
                    }
                });
            }
            userExperienceDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The consent check runs before the red-dot check on each resume.
        checkUserExperienceUpdate();
        checkShowMeDot();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the init-device result is handled: its DEVICE_OBJ parcelable is passed to
        // gotoPlayerActivity. A missing intent or device returns quietly; a cancel returns
        // silently; anything else is only logged.
        if (requestCode == REQUEST_CODE_INIT_DEVICE) {
            if (data == null) {
                return;
            }
            Device device = data.getParcelableExtra("DEVICE_OBJ");
            if (device == null) {
                return;
            }
            gotoPlayerActivity(device);
        } else if (resultCode == RESULT_CANCELED) {
            return;
        } else {
            BCLog.e(TAG, "NoOneHandle: " + requestCode + " --- " + resultCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against an unset receiver before unregistering the one registered in onCreate.
        if (deviceExistReceiver != null) {
            unregisterReceiver(deviceExistReceiver);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only calls super. The bundle saved here is what makes onCreate skip its routing after a
        // recreate.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // Status bar icons are set dark for day mode and light for night mode. If the mode changed
        // since creation, a transition animation is set and the activity recreates itself.
        boolean isNightMode = Utility.getIsNightMode();
        ImmersiveEffectUtil.adaptStatusLight(getWindow(), isNightMode ? false : true);
        if (mNightModeOnCreate != isNightMode) {
            getWindow().setWindowAnimations(R.style.DayNightChangeAnimationStyle);
            recreate();
        }

        super.onStart();
    }

    protected void initFragments() {
        FragmentManager fm = getSupportFragmentManager();
        deviceListFragment = new DeviceListFragment();
        // The device list is set before observing, so the observer's first run receives it once
        // the activity starts; with mCurrentFragment still null, that run uses replace.
        newFragment.setValue(deviceListFragment);
        newFragment.observe(this, currentNewFragment -> {
            if (currentNewFragment == null) {
                return;
            }
            FragmentTransaction transaction = fm.beginTransaction();
            currentNewFragment.setContainerId(R.id.flContainer);
            if (mCurrentFragment == null) {
                transaction.replace(R.id.flContainer, currentNewFragment);
            } else {
                // Fragments already added are only hidden and shown, which keeps their state
                // across tab switches; a fragment's first visit adds it instead.
                if (currentNewFragment.isAdded()) {
                    transaction.hide(mCurrentFragment).show(currentNewFragment);
                } else {
                    transaction.hide(mCurrentFragment).add(R.id.flContainer, currentNewFragment);
                }
            }
            transaction.commit();
            // Recorded after commit so the next switch hides this fragment.
            mCurrentFragment = currentNewFragment;
        });
        // Bus values 0 to 3 map to the same tab types as the tab listener. A value equal to the
        // selected tab is ignored, which avoids redundant transactions.
        LiveEventBus.get("KEY_BRALEREX_MAIN_SWITCH_TAB", Integer.class)
                .observe(this, newType -> {
                    BCLog.d(TAG, "onViewCreated: switch tab newType = " + newType);
                    if (tab == null || newType == tab.getCurrentSelectedType()) {
                        return;
                    }
                    if (newType == 0) {
                        goHomeFragment();
                    } else if (newType == 1) {
                        goServiceFragment();
                    } else if (newType == 2) {
                        goExploreFragment();
                    } else if (newType == 3) {
                        goMeFragment();
                    }
                });

        // A DeviceListFragment restored by the fragment manager under its class-name tag is
        // removed before the new instance is added, leaving one list in the container.
        Fragment oldFragment = fm.findFragmentByTag(DeviceListFragment.class.getName());
        if (oldFragment instanceof DeviceListFragment) {
            BCFragment.removeFragment(fm, (BCFragment) fm.findFragmentByTag(DeviceListFragment.class.getName()));
        }
        BCFragment.addFragmentToContainer(fm, R.id.flContainer, deviceListFragment);
    }

    /**
     * Starts on the home tab. The cloud tab is hidden when the build has no account support, and
     * the explore tab follows a stored visibility flag; other tab types are ignored.
     */
    private void initTab() {
        tab = findViewById(R.id.mainTab);
        tab.setSelectedTab(0);
        tab.setListener(type -> {
            switch (type) {
                case 0 -> goHomeFragment();
                case 1 -> goServiceFragment();
                case 2 -> goExploreFragment();
                case 3 -> goMeFragment();
                default -> {
                }
            }
        });
        if (!BuildConfig.SUPPORT_ACCOUNT) {
            tab.hideCloud();
        }
        if (!MMKVManager.INSTANCE.getExploreIsVisible()) {
            tab.hideExplore();
        }
    }

    /**
     * Only a true value acts: the review flow is posted to the UI handler with a 1000 ms delay.
     * False values are ignored.
     */
    private void initRatingDialogObserver() {
        LiveEventBus.get("show_rating", Boolean.class)
                .observe(this, showRating -> {
                    if (showRating) {
                        BCLog.d(TAG, "show rating dialog.");
                        UIHandler.postDelayed(MainActivity.this::showRatingDialog, 1000);
                    }
                });
    }

    private void showRatingDialog() {
        BCLog.d(TAG, "showRatingDialog");
        // In-app review runs in two steps: request ReviewInfo, then launch the flow with it. A
        // failed request is only logged, so the app continues either way.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                BCLog.d(TAG, "show rating dialog, launchReviewFlow");
                reviewManager.launchReviewFlow(MainActivity.this, reviewInfo).addOnCompleteListener(launchTask -> {
                    // The flow has finished.
                    BCLog.d(TAG, "show rating dialog complete");
                });
            } else {
                // There was some problem, continue regardless of the result.
                BCLog.e(TAG, "show rating dialog requestReviewFlow failed.");
                try {
                    // If the exception is not a ReviewException, the cast throws, and the catch
                    // prints the raw exception instead.
                    ReviewException reviewException = (ReviewException) task.getException();
                    if (reviewException != null) {
                        reviewException.printStackTrace();
                        BCLog.e(TAG, "show rating dialog failed:" + reviewException.getErrorCode() + ", " + reviewException.getMessage());
                    }
                } catch (Exception e) {
                    if (task.getException() != null) {
                        task.getException().printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Alarm pushes use the same dispatch as in onCreate, but read the new intent rather
            // than the launching one.
            if (intent.getExtras() != null && intent.getExtras().getString("ALMTYPE") != null) {
                String almType = intent.getExtras().getString("ALMTYPE");
                String uid = intent.getExtras().getString("UID");
                Device device = GlobalAppManager.getInstance().getDeviceByUID(uid);
                if (intent.getExtras().getString("doorphone") != null && intent.getExtras().getString("doorphone").equals("1")) {
                    String callTime = intent.getExtras().getString("ALMTIME");
                    BCLog.d(TAG, "alarmTime :" +callTime);
                    if (callTime != null && (Calendar.getInstance().getTimeInMillis() / 1000 - Integer.parseInt(callTime)) < 60) {
                        BCLog.d(TAG, "alarmTime :" +((Calendar.getInstance().getTimeInMillis() / 1000 - Integer.parseInt(callTime)) < 10) );
                        Intent it = new Intent();
                        it.putExtras(intent.getExtras());
                        it.setClass(this, CallDoorBellActivity.class);
                        startActivity(it);
                    } else {
                        Intent it = new Intent();
                        it.putExtras(intent.getExtras());
                        it.setClass(this, MMKVManager.INSTANCE.getPlayMode() ? PlayerV2Activity.class : PlayerActivity.class);
                        startActivity(it);
                    }
                } else if (almType != null && almType.equals("VL")) {
                    gotoHubHomePageWithPush(intent);
                } else if (almType != null && almType.equals("HDEXP") || almType.equals("HDFULL")){
                    gotoHubSettingPageWithPush(intent);
                } else if (device != null && device.isLightDevice()) {
                    GlobalAppManager.getInstance().setEditDevice(device);
                    if ("DCOV".equals(almType)) {
                        RnServiceImpl.INSTANCE.jumpToRemoteSetting(device.getDeviceUUid(), -1, 1);
                    } else {
                        RnServiceImpl.INSTANCE.jumpToDeviceProfilePage(RouterAppPath.DeviceProfile.Router.LightHome, device.getDeviceUUid(), -1, 1);
                    }
                } else {
                    BCLog.d(TAG, "alarmTime : not doorphone !");
                    Intent it = new Intent();
                    it.putExtras(intent.getExtras());
                    it.setClass(this, MMKVManager.INSTANCE.getPlayMode() ? PlayerV2Activity.class : PlayerActivity.class);
                    startActivity(it);
                }
            } else {
                Uri uri = intent.getData();
                // Matches "code" anywhere in the URI string, then forwards the code query
                // parameter to LoginActivity.
                if (uri != null && uri.toString().contains("code")) {
                    // The query carries the login code, so it is left out of the log
                    BCLog.d(TAG, "onNewIntent: " + uri.buildUpon().clearQuery().build());
                    String code = uri.getQueryParameter("code");
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    loginIntent.putExtra("GOOGLE_LOGIN_CODE", code);
                    startActivity(loginIntent);
                }

                // TAG_GOTO_MAIN returns to the home tab. When a uid is also given, the list
                // scrolls to that device, passing along whether the request came from the splash
                // screen.
                boolean fromSee = intent.getBooleanExtra("TAG_GOTO_MAIN", false);
                String showUid = intent.getStringExtra("TAG_SHOW_DEVICE_AND_SCROLL");
                boolean fromSplash = intent.getBooleanExtra("TAG_DEVICE_LIST_SPLASH", false);
                if (fromSee) {
                    goHomeFragment();
                    if (!TextUtils.isEmpty(showUid)) {
                        showDevice(showUid, fromSplash);
                    }
                }

                int valueGoto = intent.getIntExtra(KEY_GOTO, -1);
                if (valueGoto == VALUE_GOTO_ADD_DEVICE) {
                    CaptureActivity.open(this, CaptureTpe.IPC, null, null);
                } else if (valueGoto == VALUE_GOTO_BASE_DEVICE_GUID) {
                    // The guide opens only for a known base station device, which becomes the edit
                    // device first; a missing DEVICE_ID returns early.
                    int deviceId = intent.getIntExtra("DEVICE_ID", -1);
                    if (-1 == deviceId) {
                        return;
                    }
                    Device showDevice = DeviceManager.getInstance().getDeviceByDeviceID(deviceId);
                    if (showDevice != null && showDevice.getIsBaseStationDevice()) {
                        GlobalAppManager.getInstance().setEditDevice(showDevice);
                        BaseGuideActivity.open(this);
                    }
                }
            }
        }
    }

    @Override
    public boolean onBottomPageBackPressed() {
        // First press shows a toast and arms mBackKeyPressed for 2000 ms, reset by a Timer thread.
        // A press within that window exits the app: presses at 0 s and 1.5 s exit, while 0 s and
        // 2.5 s show the toast twice. Both branches consume the back press.
        if (!mBackKeyPressed) {
            BCToast.showToast(this, com.mcu.bralerex.R.string.exit_dialog_tip);
            mBackKeyPressed = true;
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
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

    private void registerBroadcast() {
        deviceExistReceiver = new DeviceExistReceiver();
        IntentFilter filter = new IntentFilter("DEVICE_EXIST_ACTION_MAIN");
        // From API 34 the receiver is registered as not exported, so only broadcasts from this app
        // reach it; older versions use the plain registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(deviceExistReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(deviceExistReceiver, filter);
        }
    }

    /**
     * Selects the home tab, asks the device list to locate the uid, then posts the list fragment.
     */
    public void showDevice(String uid, boolean fromSplash) {
        tab.setSelectedTab(0);
        if (deviceListFragment != null) {
            deviceListFragment.locateDeviceFromNewIntent(uid, fromSplash);
        }
        goHomeFragment();
    }

    private class DeviceExistReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The device must exist and resolve with its hub. The uid is only checked and is not
            // passed on: the receiver just brings the device list forward.
            if (intent != null && intent.getAction().equals("DEVICE_EXIST_ACTION_MAIN")) {
                BCLog.d(TAG, "DeviceExistReceiver: receive broadcast");
                String uid = intent.getStringExtra("DEVICE_EXIST_UID");
                if (!DeviceManager.getInstance().isDeviceExist(uid)) {
                    BCLog.e(TAG, "DeviceExistReceiver: the device not exist");
                    return;
                }
                Device device = DeviceManager.getInstance().getDeviceWithHubByUid(uid);
                if (device == null) {
                    BCLog.e(TAG, "DeviceExistReceiver: device is null");
                    return;
                }
                BCLog.d(TAG, "DeviceExistReceiver, go device list");
                tab.setSelectedTab(0);
                goHomeFragment();
            }
        }
    }

    /**
     * Each go method creates its fragment lazily once and reuses it, posts it to newFragment, and
     * then marks the matching tab as selected.
     */
    private void goHomeFragment() {
        newFragment.setValue(deviceListFragment);
        tab.setSelectedTab(0);
    }

    private void goServiceFragment() {
        if (cloudFragment == null) {
            cloudFragment = new CloudFragment();
        }
        newFragment.setValue(cloudFragment);
        tab.setSelectedTab(1);
    }

    private void goExploreFragment() {
        if (exploreFragment == null) {
            exploreFragment = new ExploreFragment();
        }
        newFragment.setValue(exploreFragment);
        tab.setSelectedTab(2);
    }

    private void goMeFragment() {
        if (meFragment == null) {
            meFragment = new MeFragment();
        }
        newFragment.setValue(meFragment);
        tab.setSelectedTab(3);
    }

    /**
     * The side menu that MainFragment's menu button opened is the Me tab here.
     */
    public void showDrawerLayout() {
        goMeFragment();
    }

    public void showMeRedDot(boolean isShow) {
        tab.setMeRedDot(isShow);
    }

    /**
     * Checks each device's image ratio, then its sorted channels, for an exact 0.75 or 1. A match
     * is stored persistently, so later checks keep counting it even after such devices are gone.
     */
    public void checkShowMeDot() {
        boolean showMeTabRedDot = false;
        List<Device> deviceList = GlobalAppManager.getInstance().getNormalDeviceList();
        boolean hasSuitableDevice = false;
        for (Device device : deviceList) {
            if (device.getDeviceImageRatio() == 0.75f || device.getDeviceImageRatio() == 1f) {
                hasSuitableDevice = true;
                break;
            }
            List<Channel> channelList = device.getChannelListSorted();
            for (Channel channel : channelList) {
                if (channel.getImageRatioFromDB() == 0.75f || channel.getImageRatioFromDB() == 1f) {
                    hasSuitableDevice = true;
                    break;
                }
            }
        }
        if (hasSuitableDevice && !GlobalApplication.getInstance().getPlayerModeSuitableDeviceAdded()) {
            GlobalApplication.getInstance().setPlayerModeSuitableDeviceAdded(true);
        }
        // The player-mode dot is shown while a suitable device is known and the player mode has
        // not yet been shown.
        boolean showPlayerModeRedDot = (hasSuitableDevice || GlobalApplication.getInstance().getPlayerModeSuitableDeviceAdded()) && !GlobalApplication.getInstance().getPlayerModeHasShown();
        if (showPlayerModeRedDot) {
            GlobalApplication.getInstance().setPlayerModeRedDot(true);
        }
        // Despite its name, true here means no anniversary prompt is pending: the ad was already
        // shown, or the anniversary is not active.
        boolean showAnniversary = MMKVManager.INSTANCE.getShowedMePageAnniversaryAd() || !BCNavigationController.showAnniversary();
        // The Me dot stays off only when neither prompt is pending. For example, with no
        // player-mode dot and the ad already shown, the value is false; either pending prompt
        // makes it true.
        if (!showPlayerModeRedDot && showAnniversary) {
            showMeTabRedDot = false;
        } else {
            showMeTabRedDot = true;
        }
        showMeRedDot(showMeTabRedDot);
    }

}
