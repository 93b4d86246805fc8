/*
 * Drives the doorbell console bar under the player: a talk control, a left button that toggles the
 * speaker during talk or opens quick replies, a right button that opens playback, and an optional
 * cloud button. Talk is started when the fragment becomes visible and stopped when it is hidden.
 * TalkObserver callbacks and a delayed first refresh feed refreshTalkStatus(int), which swaps
 * between a talking layout and an idle layout. The cloud button runs a login, account-data and
 * email-verification chain, where the activity-result launchers call onClickCloud again after
 * success. A leftward swipe on the root view asks the delegate to show the preview list.
 */
package com.android.bc.player.consolefragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.ContainerActivity;
import com.android.bc.R;
import com.android.bc.account.AccountManager;
import com.android.bc.account.cloud.cloudService.CloudGuideFragment;
import com.android.bc.account.login.LoginActivity;
import com.android.bc.account.login.VerifyEmailFragment;
import com.android.bc.component.ProgressDialog;
import com.android.bc.component.RoundDrawable;
import com.android.bc.component.WXVoiceButton;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalApplication;
import com.android.bc.playback.models.SeekType;
import com.android.bc.player.IPlayerChannelProvider;
import com.android.bc.player.consolefragment.flow.ConsolePage;
import com.android.bc.player.consolefragment.flow.ConsolePageEnum;
import com.android.bc.realplay.MenusDisplay;
import com.android.bc.realplay.TalkController;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.Global;
import com.bc.library.component.BCToast;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ConsoleDoorbellFragment extends ConsoleFragment implements MenusDisplay, TalkController.ITalkVolumeListener {

    private static final String TAG = "ConsoleDoorbellFragment";

    /**
     * The three cloud views may be absent from the layout; initView then substitutes detached
     * views, so later visibility calls need no null checks.
     */
    private ImageView cloudButton;
    private TextView cloudText;
    private View cloudRedDot;
    private ImageView leftButton;
    private TextView leftText;
    private ImageView talkButton;
    private TextView talkStateText;
    private ImageView rightButton;
    private TextView rightText;
    /**
     * Marks the quick-reply entry as unseen while the KV_SHOW_FAST_REPLY_RED_DOT flag is true; the
     * flag is cleared the first time the quick-reply page is opened.
     */
    private View leftRedDot;
    private WXVoiceButton voiceButton;
    private View clTalk;

    /**
     * Only stored and returned through the accessor pair at the end of the class; nothing in this
     * class reads it.
     */
    private Bitmap hddTipsImageBitmap;

    /**
     * A single instance is added in onFragmentVisible and deleted in onFragmentInVisible, so the
     * same object keeps the registration paired.
     */
    private final TalkObserver talkObserver = new TalkObserver();
    private TalkController talkController;
    /**
     * Last quick-reply page opened, kept so updateReplyList can forward to it while it is visible.
     */
    private QuickReplyFragment fragment;
    private QuickReplyFragment.AddReplyMessageListener listener;
    private ConsolePreviewFragment.GoToPreviewListFragmentDelegate mGoToPreviewListFragmentDelegate;
    /**
     * Set by openTalk; the no-argument TalkObserver callback reads its talk state and does nothing
     * until openTalk has assigned it.
     */
    private Channel channel;

    /**
     * Both launchers are registered in onCreate, because registerForActivityResult must be called
     * before the fragment is started.
     */
    private ActivityResultLauncher<Intent> loginLauncher;
    private ActivityResultLauncher<Intent> emailLauncher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the login screen returns, the cloud flow is retried only if the result code is 2
        // and the account reports it is logged in; the retry then moves on to the next check in
        // onClickCloud.
        loginLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> {
                    if (activityResult.getResultCode() == 2
                            && AccountManager.getInstance().isLogin()) {
                        BCLog.d(TAG, "try login success");
                        onClickCloud();
                    } else {
                        BCLog.e(TAG, "try login failed.");
                    }
                });
        // Same retry for email verification, gated on RESULT_OK plus the account now reporting a
        // verified email.
        emailLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> {
                    if (activityResult.getResultCode() == Activity.RESULT_OK && AccountManager.getInstance().isEmailVerified()) {
                        BCLog.d(TAG, "try email verified success");
                        onClickCloud();
                    } else {
                        BCLog.e(TAG, "try email verified failed.");
                    }
                });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be found before listeners attach to them; the playback check runs last
        // because it may push a playback sub-fragment straight away.
        initView(view);
        initListener();
        setArgumentAndGoPlayback();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This fragment registers as the volume listener so that onVolumeChange can animate the
        // voice button. talkController must be set here before onFragmentVisible or
        // onFragmentInVisible use it.
        talkController = getPlayerStateProvider().getTalkController();
        talkController.setOnTalkVolumeListener(this);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        // player fragments have been visible and the page should be console.
        ConsolePage.INSTANCE.changePage(getLifecycle(), ConsolePageEnum.ConsolePage);

        // The observer is registered before start and removed after stop in onFragmentInVisible,
        // in mirrored order.
        talkController.addObserver(talkObserver);
        talkController.start();
        // The layout is refreshed 100 ms later from the SDK's talk state rather than immediately.
        UIHandler.postDelayed(this::refreshTalkStatus, 100);
    }

    /**
     * A missing channel or device forces the idle layout by passing 6, which takes the non-talking
     * branch of refreshTalkStatus(int). A channel without a camera or without talk support sends
     * the player to live view instead. Otherwise the SDK's current talk state picks the layout.
     */
    private void refreshTalkStatus() {
        BCLog.d(TAG, "refreshTalkStatus !");
        Channel currentChannel = getPlayerChannelProvider().getCurrentChannel();
        if (currentChannel == null) {
            refreshTalkStatus(6);
            return;
        }
        Device currentDevice = currentChannel.getDevice();
        if (currentDevice == null) {
            refreshTalkStatus(6);
            return;
        }
        // without camera or talk support, fall back to live view
        if (!currentChannel.getIsHasCamera() || !currentChannel.getIsSupportTalk()) {
            getPlayerStateProvider().gotoLive();
            return;
        }
        int talkState = currentChannel.getTalkStateFromSDK();
        refreshTalkStatus(talkState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        voiceButton.release();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();

        // Stops talk and unregisters the observer, then refreshTalkStatus(6) restores the idle
        // layout; the talk icon and label are reset explicitly as well.
        talkController.stop();
        talkController.deleteObserver(talkObserver);

        refreshTalkStatus(6);
        talkButton.setImageResource(R.drawable.liveview_talk_selector);
        talkStateText.setText(com.mcu.bralerex.R.string.live_page_toolbar_tap_to_talk);
    }

    @Override
    int getLayoutID() {
        return R.layout.console_doorbell_layout;
    }

    /**
     * Looks up every control. A missing cloud view is replaced by a detached one, and the left red
     * dot is null-checked. The whole talk row is hidden when Utility.getCountryIsOM() is true, and
     * the cloud button state is computed last.
     */
    private void initView(View view) {
        cloudButton = view.findViewById(R.id.cloud_button);
        cloudText = view.findViewById(R.id.cloud_text);
        cloudRedDot = view.findViewById(R.id.cloud_red_dot);
        if (cloudRedDot == null) {
            cloudRedDot = new View(getContext());
        }
        if (cloudButton == null) {
            cloudButton = new ImageView(getContext());
        }
        if (cloudText == null) {
            cloudText = new TextView(getContext());
        }
        leftButton = view.findViewById(R.id.left_control_button);
        leftText = view.findViewById(R.id.left_control_text);
        talkButton = view.findViewById(R.id.talk_image);
        talkStateText = view.findViewById(R.id.talk_state_text);
        rightButton = view.findViewById(R.id.right_control_button);
        rightText = view.findViewById(R.id.right_control_text);
        voiceButton = view.findViewById(R.id.wx_voice_button);
        clTalk = view.findViewById(R.id.cl_talk);

        // Gives the voice button a circular background in the bg_02 color.
        voiceButton.setBackground(
                new RoundDrawable(getResources().getColor(com.mcu.bralerex.R.color.bg_02), null, RoundDrawable.Style.CIRCLE));
        leftRedDot = view.findViewById(R.id.left_control_button_red_dot);
        // The red dot follows the stored flag, defaulting to hidden when the key has never been
        // written.
        if (Global.INSTANCE.getKv().getBoolean("KV_SHOW_FAST_REPLY_RED_DOT", false)) {
            if (leftRedDot != null) {
                leftRedDot.setVisibility(View.VISIBLE);
            }
        } else {
            if (leftRedDot != null) {
                leftRedDot.setVisibility(View.GONE);
            }
        }
        if (Utility.getCountryIsOM()) {
            view.findViewById(R.id.ll_talk).setVisibility(View.GONE);
        }
        updateCloudButton();
    }

    //显示云存储
    private void updateCloudButton() {
        // The cloud button is shown only when a provider and a device exist, the application
        // allows cloud, and the device supports the cloud event. Every call that decides to show
        // it also calls saveShowCloudEvent.
        Device device;
        boolean ifShowCloud = false;
        IPlayerChannelProvider playerChannelProvider = getPlayerChannelProvider();
        if (playerChannelProvider != null) {
            device = getPlayerChannelProvider().getCurrentDevice();
        } else {
            device = null;
        }
        if (device != null) {
            ifShowCloud = GlobalApplication.getInstance().showCloud() && device.supportShowCloudEvent();
            if (ifShowCloud) {
                getPlayerChannelProvider().saveShowCloudEvent();
            }
        }
        cloudButton.setVisibility(ifShowCloud ? View.VISIBLE : View.GONE);
        cloudText.setVisibility(ifShowCloud ? View.VISIBLE : View.GONE);
        // The click listener is reassigned on each call; because this method runs repeatedly, each
        // assignment replaces the previous one.
        cloudButton.setOnClickListener(v -> {
            onClickCloud();
        });
        // The dot is shown only while cloud is visible and the hide flag is unset. INVISIBLE
        // rather than GONE keeps its space in the layout.
        boolean cloudRedPointIsShow = !Global.INSTANCE.getKv().getBoolean("KV_PLAYER_CLOUD_RED_DOT_HIDE", false);
        cloudRedDot.setVisibility(ifShowCloud && cloudRedPointIsShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Steps stop at the first unmet condition. The login and email branches open a screen whose
     * result calls this method again. Missing account data only shows a toast and requests a
     * refresh, so the user has to tap again. Each branch that opens a screen also sets the hide
     * flag and recomputes the button, which removes the red dot.
     */
    private void onClickCloud() {
        BCLog.d(TAG, "onClickCloud() called");
        BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(), EventListManager.AppEventID.player_cloud_click.name(), "02_01_0003", null);
        // 1. login.
        if (!AccountManager.getInstance().isLogin()) {
            BCLog.e(TAG, "onClickCloud: not login.");
            Intent intent = new Intent(getContext(), LoginActivity.class);
            loginLauncher.launch(intent);
            Global.INSTANCE.getKv().putBoolean("KV_PLAYER_CLOUD_RED_DOT_HIDE", true);
            updateCloudButton();
            return;
        }

        // 2. account data.
        if (!AccountManager.getInstance().getIsHasAccountData()) {
            BCLog.e(TAG, "onClickCloud(): no account data, refresh account");
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_failed_to_get_info);
            // The refresh is requested with a null callback, so nothing here retries once it
            // completes.
            AccountManager.getInstance().refreshAccount(null);
            return;
        }

        // 3. verify email.
        if (!AccountManager.getInstance().isEmailVerified()) {
            BCLog.e(TAG, "onClickCloud(): not verify email");
            // ContainerActivity is asked to host VerifyEmailFragment in result mode, so
            // emailLauncher receives its outcome.
            Intent emailIntent = new Intent(getActivity(), ContainerActivity.class);
            emailIntent.putExtra("key_for_result", true);
            emailIntent.putExtra("key_fragment", VerifyEmailFragment.class.getName());
            emailLauncher.launch(emailIntent);
            Global.INSTANCE.getKv().putBoolean("KV_PLAYER_CLOUD_RED_DOT_HIDE", true);
            updateCloudButton();
            return;
        }

        // 4. get current device.
        Device device = getPlayerChannelProvider().getCurrentDevice();
        if (device == null) {
            BCLog.e(TAG, "goToCloud: device is null");
            return;
        }

        // 5. goto cloud.
        Intent intent = new Intent(getActivity(), ContainerActivity.class);
        intent.putExtra("key_fragment", CloudGuideFragment.class.getName());
        intent.putExtra("KEY_TARGET_UID", device.getDeviceUid());
        intent.putExtra("KEY_CLOUD_EVENT", true);
        startActivity(intent);
        Global.INSTANCE.getKv().putBoolean("KV_PLAYER_CLOUD_RED_DOT_HIDE", true);
        updateCloudButton();
    }

    private void initListener() {
        // The left button has two roles, chosen by talkButton's selected state, which
        // refreshTalkStatus sets to true only for state 2. While talkButton is selected, the
        // button toggles the speaker. Otherwise it opens a fresh QuickReplyFragment wired to the
        // stored listener and clears the red dot once.
        leftButton.setOnClickListener(v -> {
            if (talkButton.isSelected()) {
                setSpeakerState();
            } else {
                fragment = new QuickReplyFragment();
                fragment.setAddReplyMessageListener(listener);
                goToSubFragment(fragment, -1);
                if (leftRedDot != null && leftRedDot.getVisibility() == View.VISIBLE) {
                    Global.INSTANCE.getKv().putBoolean("KV_SHOW_FAST_REPLY_RED_DOT",
                            false);
                    leftRedDot.setVisibility(View.GONE);
                }
            }
        });

        // The talk area calls openTalk(false), which also closes an open talk, so one tap area
        // serves as both open and close.
        clTalk.setOnClickListener(v -> openTalk(false));

        // Opens playback and records a view event with page_entry_mode 0.
        rightButton.setOnClickListener(v -> {
            goToSubFragment(new ConsolePlaybackFragment(), -1);
            HashMap<String, Object> pageEntryMap = new HashMap<>();
            pageEntryMap.put(EventListManager.AppEventParameter.page_entry_mode.name(),
                    0);
            BCEvent.INSTANCE.save(EventListManager.AppEventType.View.name(),
                    EventListManager.AppEventID.classic_player_view_playback.name(),
                    "01_02_0003", pageEntryMap);
        });

        // getView already returns the root view inside onViewCreated; if it were null, only the
        // swipe handling would be skipped.
        View layout = getView();
        if (layout == null) {
            return;
        }
        // The anonymous listener keeps the gesture's start point and a once-per-gesture flag
        // between events.
        layout.setOnTouchListener(new View.OnTouchListener() {
            int startX = 0;
            int startY = 0;
            boolean hasCallback = false;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = (int) event.getRawX();
                        startY = (int) event.getRawY();
                        hasCallback = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int endX = (int) event.getRawX();
                        int endY = (int) event.getRawY();
                        int dX = endX - startX;
                        int dY = endY - startY;
                        // Fires on a mostly horizontal leftward drag longer than 100 px. For
                        // example, a down event at (500,300) and a move to (380,340) give dX=-120
                        // and dY=40; 120>100 and 120>80, so the delegate runs. hasCallback blocks
                        // repeats until the next ACTION_DOWN.
                        if (100 < -dX && Math.abs(dX) > Math.abs(dY * 2) && !hasCallback && null != mGoToPreviewListFragmentDelegate && isFragmentVisible()) {
                            hasCallback = true;
                            mGoToPreviewListFragmentDelegate.goToPreviewListFragment();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // every release is reported as a click
                        layout.performClick();
                        break;
                }
                // Consuming every event keeps MOVE and UP events coming to this view after DOWN.
                return true;
            }
        });
    }

    private void openTalk(Boolean isSpeaker) {
        // Without microphone permission, a toast is shown and nothing else happens; the user must
        // tap again after granting.
        if (!PermissionUtil.requestPermission(getActivity(),
                0, null)) {
            runOnUiThread(() -> BCToast.showToast(getContext(),
                    com.mcu.bralerex.R.string.common_no_microphone_permission_dialog_message));
            return;
        }

        // Stored in the field so that TalkObserver's no-argument callback can read this channel's
        // state.
        channel = getPlayerChannelProvider().getCurrentChannel();
        if (channel == null) {
            return;
        }
        // If the state is 1 or 2, talk is closed instead of opened, which makes the talk area a
        // toggle.
        if (1 == channel.getTalkStateFromSDK()
                || 2 == channel.getTalkStateFromSDK()) {
            talkController.closeTalkForChannel(channel);
            return;
        }

        // The share-permission toast appears only when the device is known, its share does not
        // allow talk, and the channel is not a doorbell; a null device skips this check.
        if (channel.getDevice() != null
                && !channel.getDevice().isShareSupportTalk()
                && !channel.isDoorbell()) {
            runOnUiThread(() -> BCToast.showToast(getContext(),
                    com.mcu.bralerex.R.string.live_page_toolbar_talk_no_permission));
            return;
        }

        talkController.openTalk(isSpeaker);
    }

    // 设置透传参数
    private void setArgumentAndGoPlayback() {
        // Either flag, OPEN_PLAYBACK_RIGHT_NOW or OPEN_PLAYBACK_FROM_WEB, opens playback as soon
        // as the view exists. Missing arguments or both flags false leave the console as is.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        boolean needShowPlaybackRightNow = arguments.getBoolean("OPEN_PLAYBACK_RIGHT_NOW", false);
        boolean needOpenPlaybackFromWeb = arguments.getBoolean("OPEN_PLAYBACK_FROM_WEB", false);
        if (needShowPlaybackRightNow || needOpenPlaybackFromWeb) {
            goToSubFragment(new ConsolePlaybackFragment(), -1);
        }
    }

    /**
     * If the player is already in playback mode, it searches the files again unless told to skip.
     * Otherwise it switches to the playback page.
     */
    public void goSeeAlarmPlayback(boolean skipPlaybackSearch) {
        if (getPlayerStateProvider().getIsWorkingForPlayback()) {
            if (!skipPlaybackSearch) {
                getPlayerStateProvider().getPlaybackController().playbackFilesSearch(SeekType.None.INSTANCE, false);
            }
        } else {
            goToPlaybackFragment();
        }

    }

    public void goToPlaybackFragment() {
        getPlayerStateProvider().gotoLive();
        // The player is switched to live first, and the playback sub-fragment is pushed 50 ms
        // later through mUIHandler.
        mUIHandler.postDelayed(() -> goToSubFragment(new ConsolePlaybackFragment(), -1), 50);
    }

    public void updateReplyList() {
        // Forwards only to the most recently opened quick-reply page, and only while it is
        // visible.
        if (fragment != null && fragment.isFragmentVisible()) {
            fragment.updateReplyList();
        }
    }

    /**
     * Exactly one value, 2, selects the talking layout: side controls and cloud are hidden, and
     * the voice button replaces the talk icon. Any other value restores the idle layout. Returns
     * early without a context, for example when called after detaching.
     */
    private void refreshTalkStatus(int talkState) {
        if (getContext() == null) {
            return;
        }
        BCLog.d(TAG, "refreshTalkStatus talkState" + talkState);
        if (2 == talkState) {
            talkButton.setSelected(true);
            // Resets the volume display to zero before the voice button becomes visible.
            voiceButton.addVoiceSize(0);
            voiceButton.setVisibility(View.VISIBLE);
            talkButton.setVisibility(View.INVISIBLE);
            talkStateText.setText(com.mcu.bralerex.R.string.live_page_toolbar_talk_open_success_tip);
            leftButton.setVisibility(View.INVISIBLE);
            leftRedDot.setVisibility(View.INVISIBLE);
            leftText.setVisibility(View.INVISIBLE);
            rightButton.setVisibility(View.INVISIBLE);
            rightText.setVisibility(View.INVISIBLE);
            cloudButton.setVisibility(View.INVISIBLE);
            cloudText.setVisibility(View.INVISIBLE);
            cloudRedDot.setVisibility(View.INVISIBLE);
        } else {
            talkButton.setSelected(false);
            talkButton.setImageResource(R.drawable.liveview_talk_selector);
            talkStateText.setText(com.mcu.bralerex.R.string.live_page_toolbar_tap_to_talk);
            leftButton.setVisibility(View.VISIBLE);
            // Re-reads the red-dot flag so the dot reflects changes made while talk was open.
            if (Global.INSTANCE.getKv().getBoolean("KV_SHOW_FAST_REPLY_RED_DOT", false)) {
                if (leftRedDot != null) {
                    leftRedDot.setVisibility(View.VISIBLE);
                }
            } else {
                if (leftRedDot != null) {
                    leftRedDot.setVisibility(View.GONE);
                }
            }
            leftButton.setVisibility(View.VISIBLE);
            leftText.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.VISIBLE);
            // Recomputes cloud visibility instead of forcing it visible, so a device without cloud
            // support keeps the button hidden.
            updateCloudButton();
            voiceButton.stopAllAnimation();
            voiceButton.setVisibility(View.INVISIBLE);
            talkButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inverts the controller's speaker flag and mirrors it on the left button's selected state.
     * The turn-off toast appears only when talk opened successfully and the speaker has just been
     * switched off.
     */
    private void setSpeakerState() {
        boolean isTalkOpSuccess = talkController.getIsTalkOpenSuccess();
        boolean isSpeakerOpen = !talkController.isSpeakerOpen();
        talkController.setIsSpeakerOpen(isSpeakerOpen);
        leftButton.setSelected(isSpeakerOpen);
        if (isTalkOpSuccess && !isSpeakerOpen) {
            runOnUiThread(() -> BCToast.showToast(getContext(),
                    com.mcu.bralerex.R.string.live_page_toolbar_talk_speaker_turn_off_tip));
        }
    }

    public void setAddReplyMessageListener(QuickReplyFragment.AddReplyMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void reloadMenus() {
        // Reloads the menus by replacing this fragment with itself, passing -1 as the other
        // sub-fragment calls do.
        replaceWithFragment(this, false, -1);
    }

    public void setScrollDelegate(ConsolePreviewFragment.GoToPreviewListFragmentDelegate delegate) {
        mGoToPreviewListFragmentDelegate = new WeakReference<>(delegate).get();
    }

    @Override
    public void onVolumeChange(int volume) {
        // Volume callbacks can arrive before initView has assigned the button, hence the null
        // check.
        if (voiceButton != null) {
            voiceButton.addVoiceSize(volume);
        }
    }

    /**
     * Three overloads reach the layout on different paths. The no-argument one reads the stored
     * channel's state on the calling thread. The int one posts the given state to mUIHandler. The
     * device-state one reacts only to outcomes other than open success.
     */
    private class TalkObserver extends TalkController.TalkObserver {
        @Override
        public void onTalkStateChanged() {
            if (channel == null) {
                return;
            }
            refreshTalkStatus(channel.getTalkStateFromSDK());
        }

        @Override
        public void onTalkStateChanged(int state) {
            mUIHandler.post(() -> refreshTalkStatus(state));
        }

        @Override
        public void onTalkStateChanged(BC_DEVICE_STATE_E state) {
            mUIHandler.post(() -> {
                // On success nothing happens; any other state dismisses the player's progress
                // dialog if it is showing and then shows a connection-failed toast.
                if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == state) {
                    return;
                }
                final ProgressDialog progressBar = getPlayerStateProvider()
                        .getPlayerProgressBar();

                if (progressBar != null) {
                    if (progressBar.isShowing()) {
                        progressBar.dismiss();
                    }
                }

                runOnUiThread(() -> BCToast.showToast(getContext(),
                        com.mcu.bralerex.R.string.common_connection_failed));
            });
        }
    }

    /**
     * Paired with the setter below; the bitmap is held only until a caller replaces it.
     */
    public Bitmap getDeviceHddTipsImageBitmap() {
        return hddTipsImageBitmap;
    }

    public void setDeviceHddTipsImageBitmap(Bitmap imageBitmap) {
        hddTipsImageBitmap = imageBitmap;
    }
}
