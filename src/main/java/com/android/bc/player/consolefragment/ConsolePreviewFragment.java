/*
 * Shows the live-preview first menu for the current channel and sends its buttons to sub-pages for
 * clip, talk, PTZ, playback, photo album and cloud. reloadMenus turns the channel and device
 * abilities and permissions into flags and passes them to BCPlayerConsoleFirstMenu, and it runs
 * each time the fragment becomes visible. The cloud path checks login, account data and email
 * verification in turn, starting activities through two launchers registered in onCreate whose
 * callbacks call goToCloud again on success. A leftward horizontal swipe on the root view calls
 * the delegate given to setScrollDelegate, and some arguments open playback at once.
 */
package com.android.bc.player.consolefragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.ContainerActivity;
import com.android.bc.account.AccountManager;
import com.android.bc.account.cloud.cloudService.CloudGuideFragment;
import com.android.bc.account.login.LoginActivity;
import com.android.bc.account.login.VerifyEmailFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.playback.models.SeekType;
import com.android.bc.player.BCPlayerConsoleFirstMenu;
import com.android.bc.player.IPlayerStateProvider;
import com.android.bc.player.consolefragment.flow.ConsolePage;
import com.android.bc.player.consolefragment.flow.ConsolePageEnum;
import com.android.bc.player.photo.RecordPhotoAlbumFragment;
import com.android.bc.realplay.MenusDisplay;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.Global;
import com.bc.library.component.BCToast;
import com.mcu.bralerex.R;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public class ConsolePreviewFragment extends ConsoleFragment implements MenusDisplay {

    private static final String TAG = "ConsolePreviewFragment";

    /**
     * Implemented by the host; called at most once per swipe gesture on the root view.
     */
    public interface GoToPreviewListFragmentDelegate {
        void goToPreviewListFragment();
    }

    /**
     * Created in onActivityCreated from the root view; reloadMenus and goToCloud use it, so they
     * rely on that step having run.
     */
    BCPlayerConsoleFirstMenu mBcPlayerConsoleFirstMenu;

    private GoToPreviewListFragmentDelegate mGoToPreviewListFragmentDelegate;

    private ActivityResultLauncher<Intent> loginLauncher;
    private ActivityResultLauncher<Intent> emailLauncher;
    private HashSet<String> saveedEventDevice = new HashSet<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //LoginActivity
        loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // The login result leads on to goToCloud only when the result code equals 2
                    // and AccountManager reports a login; any other result is only logged.
                    if (result.getResultCode() == 2 && AccountManager.getInstance().isLogin()) {
                        BCLog.d(TAG,"try login success");
                        goToCloud();
                    }else {
                        BCLog.e(TAG,"try login failed.");
                    }
                });

        // Both launchers are registered in onCreate because registerForActivityResult must be
        // called before the fragment reaches STARTED, and calling it later would throw.
        emailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // The cloud flow resumes only when the verify page returns RESULT_OK and the
                    // account now reports a verified email.
                    if (result.getResultCode() == Activity.RESULT_OK && AccountManager.getInstance().isEmailVerified()) {
                        BCLog.d(TAG,"try email verified success");
                        goToCloud();
                    }else {
                        BCLog.e(TAG,"try email verified failed.");
                    }
                });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();
        // Without a root view there is no menu, no swipe listener and no automatic playback.
        if(view == null) {
            return;
        }

        mBcPlayerConsoleFirstMenu = new BCPlayerConsoleFirstMenu(view);
        mBcPlayerConsoleFirstMenu.setPreviewFirstMenuDelegate(new BCPlayerConsoleFirstMenu.FirstMenuDelegate() {
            @Override
            public void onClipClick() {
                ConsoleClipFragment newFragment = new ConsoleClipFragment();
                goToSubFragment(newFragment, -1);
                HashMap<String, Object> recordingMode = new HashMap<>();
                // Logs a click event with an empty parameter map after the clip page is opened.
                BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(), EventListManager.AppEventID.classic_player_clip_click.name(), "01_02_0001", recordingMode);
            }

            @Override
            public void onTalkClick() {
                goToTalkFragment();
            }

            @Override
            public void onPTZClick() {
                goToPTZFragment();
            }

            @Override
            public void onPlaybackClick() {
                ConsolePlaybackFragment consolePlaybackFragment = new ConsolePlaybackFragment();
                // The binocular flag is passed on to the playback fragment, reusing its argument
                // bundle if it already has one and creating one otherwise.
                if (getArguments() != null && getArguments().getBoolean("isBinocular")) {
                    if (consolePlaybackFragment.getArguments() != null) {
                        consolePlaybackFragment.getArguments().putBoolean("isBinocular", true);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBinocular", true);
                        consolePlaybackFragment.setArguments(bundle);
                    }
                }
                goToSubFragment(consolePlaybackFragment, -1);
                HashMap<String, Object> recordingMode = new HashMap<>();
                recordingMode.put(EventListManager.AppEventParameter.page_entry_mode.name(), 0);
                BCEvent.INSTANCE.save(EventListManager.AppEventType.View.name(), EventListManager.AppEventID.classic_player_view_playback.name(), "01_02_0003", recordingMode);
            }

            @Override
            public void onPhotoClick() {
                Channel channel = getPlayerChannelProvider().getCurrentChannel();
                Device device = getPlayerChannelProvider().getCurrentDevice();
                if (channel == null || device == null) {
                    return;
                }
                // The edit channel and device are stored before the initialization check, so they
                // are updated even when the album is refused.
                GlobalAppManager.getInstance().setEditChannel(channel);
                GlobalAppManager.getInstance().setEditDevice(device);
                if(device.getIsUninitialized()) {
                    Utility.showToast(R.string.common_not_init);
                    return;
                }
                // The album opens in a separate ContainerActivity, which gets the fragment class
                // name as an extra.
                Intent intent = new Intent(requireContext(), ContainerActivity.class);
                intent.putExtra("key_fragment", RecordPhotoAlbumFragment.class.getName());
                startActivity(intent);
            }

            @Override
            public void onCloudClick() {
                goToCloud();
            }
        });

        // Open playback right away when the arguments ask for it
        Bundle bundle = getArguments();
        // The base-station flag is checked first and wins over the other two, which both open a
        // playback fragment with no arguments.
        if (bundle != null) {
            if (bundle.getBoolean("OPEN_BASE_STATION_PLAYBACK")) {
                ConsolePlaybackFragment fragment = new ConsolePlaybackFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("OPEN_BASE_STATION_PLAYBACK", true);
                fragment.setArguments(bundle1);
                goToSubFragment(fragment, -1);
            } else if (getArguments().getBoolean("OPEN_PLAYBACK_RIGHT_NOW", false) || getArguments().getBoolean("OPEN_PLAYBACK_FROM_WEB", false)) {
                goToSubFragment(new ConsolePlaybackFragment(), -1);
            }
        }

        // Returns true for every event, so the root view takes all touches it receives and calls
        // performClick itself on release.
        view.setOnTouchListener(new View.OnTouchListener() {
            int mStartX = 0;
            int mStartY = 0;
            boolean hasCallback = false;
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mStartX = (int) event.getRawX();
                        mStartY =(int) event.getRawY();
                        hasCallback = false;
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // Offsets are measured from the down point in raw screen coordinates.
                        int offsetX = (int)event.getRawX() - mStartX;
                        int offsetY = (int)event.getRawY() - mStartY;

                        int distance = 100;
                        // Example: offsetX -150 and offsetY 40 gives 100 < 150 and 150 > 80, so it
                        // fires; with offsetY 80, 150 > 160 fails. A rightward move never fires.
                        if(distance < -offsetX){
                            if(Math.abs(offsetX) > Math.abs(offsetY*2)) {
                                // hasCallback is reset on each down, so one gesture calls the
                                // delegate at most once even though move events keep coming.
                                if (!hasCallback && mGoToPreviewListFragmentDelegate != null) {
                                    hasCallback = true;
                                    mGoToPreviewListFragmentDelegate.goToPreviewListFragment();
                                }
                            }
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        view.performClick();
                        break;
                }
                return true;
            }
        });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void goToCloud() {
        BCLog.d(TAG,"goToCloud() called");
        // The click is logged before any check, so each attempt is counted even when it stops
        // early.
        BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(), EventListManager.AppEventID.player_cloud_click.name(), "02_01_0003", null);
        // Login and account was loaded
        if (!AccountManager.getInstance().isLogin()) {
            BCLog.e(TAG,"goToCloud: not login.");
            Intent loginIntent = new Intent(getContext(), LoginActivity.class);
            loginLauncher.launch(loginIntent);
            // Each branch that leaves the page hides the cloud red dot through the key-value store
            // and refreshes the menu.
            Global.INSTANCE.getKv().putBoolean("KV_PLAYER_CLOUD_RED_DOT_HIDE", true);
            mBcPlayerConsoleFirstMenu.updateCloudRedDot();
            return;
        } else if (!AccountManager.getInstance().getIsHasAccountData()) {
            BCLog.e(TAG,"goToCloud: no account data, refresh account");
            BCToast.showToast(getContext(), R.string.common_failed_to_get_info);
            AccountManager.getInstance().refreshAccount(null);
            return;
        }

       // Verify Email
        if (!AccountManager.getInstance().isEmailVerified()) {
            BCLog.e(TAG,"goToCloud: not verify email");
            Intent emailIntent = new Intent(getActivity(), ContainerActivity.class);
            // key_for_result tells the container to return a result, which emailLauncher checks.
            emailIntent.putExtra("key_for_result", true);
            emailIntent.putExtra("key_fragment", VerifyEmailFragment.class.getName());
            emailLauncher.launch(emailIntent);
            Global.INSTANCE.getKv().putBoolean("KV_PLAYER_CLOUD_RED_DOT_HIDE", true);
            mBcPlayerConsoleFirstMenu.updateCloudRedDot();
            return;
        }

        // Go to cloud
        Device currentDevice = getPlayerChannelProvider().getCurrentDevice();
        // With no current device it returns without hiding the red dot.
        if (currentDevice == null) {
            BCLog.e(TAG,"goToCloud: device is null");
            return;
        }
        Intent cloudIntent = new Intent(getActivity(), ContainerActivity.class);
        cloudIntent.putExtra("key_fragment", CloudGuideFragment.class.getName());
        // The target device UID and the cloud-event flag go to the cloud guide page as extras.
        cloudIntent.putExtra("KEY_TARGET_UID", currentDevice.getDeviceUid());
        cloudIntent.putExtra("KEY_CLOUD_EVENT", true);
        startActivity(cloudIntent);
        Global.INSTANCE.getKv().putBoolean("KV_PLAYER_CLOUD_RED_DOT_HIDE", true);
        mBcPlayerConsoleFirstMenu.updateCloudRedDot();
    }

    @Override
    int getLayoutID() {
        return com.android.bc.R.layout.player_first_menu_layout;
    }

    public void goToPTZFragment() {
        ConsolePTZFragment newFragment = new ConsolePTZFragment();
        goToSubFragment(newFragment, -1);
    }

    public void goToTalkFragment() {
        ConsoleTalkFragment newFragment = new ConsoleTalkFragment();
        goToSubFragment(newFragment, -1);
    }

    @Override
    protected void onFragmentVisible() {
        // The page change comes first, then reloadMenus, so the menu shows the current channel
        // each time it becomes visible.
        ConsolePage.INSTANCE.changePage(getLifecycle(), ConsolePageEnum.ConsolePage);
        reloadMenus();
    }

    @Override
    protected void onFragmentInVisible() {

    }

    @Override
    public void reloadMenus() {
        // These defaults apply when there is no channel or device: not initialized, IPC device,
        // and every other flag false.
        boolean talkVisible = false;
        boolean ptzVisible = false;
        boolean settingVisible = false;
        boolean clipVisible = false;
        boolean deviceNotInitialized = true;
        boolean isAdminPermission = false;
        boolean isPlaybackSupport = false;
        boolean isHddStateOne = false;
        boolean isHddStateTwo = false;
        boolean isIpcDevice = true;
        boolean isSupportFloodlight = false;
        boolean isTurnOn = false;
        boolean isShow = false;
        // Left unassigned here; both branches below assign it, which satisfies definite
        // assignment.
        boolean isSupportPhotoReplay;

        Channel channel = getPlayerChannelProvider().getCurrentChannel();
        if(null != channel && null != channel.getDevice()){
            Device device = channel.getDevice();
            isSupportPhotoReplay = device.getIsSupportPhotoReplay();
            isIpcDevice = device.getIsIPCDevice();
            isAdminPermission = device.getHasAdminPermission();
            if(channel.getIsHasCamera()) {
                // Admins get the channel abilities directly; other users also need the device
                // share flags, and talk is allowed for doorbells without the talk share flag.
                if(isAdminPermission){
                    ptzVisible = channel.getIsSupportPT();
                    settingVisible = channel.getIsSupportZoomAndFocus();
                    talkVisible = channel.getIsSupportTalk();
                } else {
                    talkVisible = channel.getIsSupportTalk()
                            && (device.isShareSupportTalk() || channel.isDoorbell());
                    settingVisible = channel.getIsSupportZoomAndFocus() && device.isShareSupportPTZ();
                    ptzVisible = channel.getIsSupportPT() && device.isShareSupportPTZ();
                }
                // Clip stays hidden in binocular mode even when the channel supports it.
                if (!getPlayerStateProvider().getIsBinocularMode()) {
                    clipVisible = channel.getIsSupportClip();
                }
            }
            // A device counts as uninitialized while it has no ability data.
            deviceNotInitialized = !device.isHasAbilityData();
            isPlaybackSupport = device.getIsSupportPlayback();
            // Only HDD states 1 and 2 set a flag; any other value leaves both false.
            if(1 == device.getPlaybackHddState()) {
                isHddStateOne = true;
            } else if(2 == device.getPlaybackHddState()) {
                isHddStateTwo = true;
            }
            isSupportFloodlight = channel.getIsSupportFloodlight();
            isTurnOn = channel.isFloodlightOpen();
            // Cloud is shown only when both the app and the device allow it, and
            // saveShowCloudEvent runs on every reload while that holds.
            isShow = GlobalApplication.getInstance().showCloud() && device.supportShowCloudEvent();
            if (isShow)
                getPlayerChannelProvider().saveShowCloudEvent();

        }else {
            isSupportPhotoReplay = false;
            isShow = false;
        }


        // The flags are positional, so their order must match the reloadPages signature.
        mBcPlayerConsoleFirstMenu.reloadPages(ptzVisible, settingVisible, talkVisible, clipVisible, deviceNotInitialized, isAdminPermission, isPlaybackSupport, isHddStateOne, isHddStateTwo, isIpcDevice, isSupportFloodlight, isTurnOn, isSupportPhotoReplay, isShow);
    }

    public void goSeeAlarmPlayback(boolean isChangeDevice) {

        IPlayerStateProvider playerStateProvider = getPlayerStateProvider();
        // When already in playback it searches the files again unless the device changed;
        // otherwise it opens the playback page.
        if (playerStateProvider.getIsWorkingForPlayback()) {
            if (!isChangeDevice) {
                getPlayerStateProvider().getPlaybackController().playbackFilesSearch(SeekType.None.INSTANCE, false);
            }
        } else {
            goToPlaybackFragment();
        }
    }

    public void goToPlaybackFragment() {
        // Switches the player to live first, then opens playback after a 50 ms delay on
        // mUIHandler.
        getPlayerStateProvider().gotoLive();

        mUIHandler.postDelayed(()->{
            ConsolePlaybackFragment newFragment = new ConsolePlaybackFragment();
            goToSubFragment(newFragment, -1);
        }, 50);
    }

    public void setScrollDelegate(GoToPreviewListFragmentDelegate delegate) {
        mGoToPreviewListFragmentDelegate = new WeakReference<>(delegate).get();
    }
}
