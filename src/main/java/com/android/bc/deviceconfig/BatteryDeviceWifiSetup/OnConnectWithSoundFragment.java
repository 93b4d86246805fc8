/*
 * Drives the connection step after sound pairing. A 60-second countdown runs while the fragment
 * repeatedly tries to register and log in to the device being edited. On success it navigates
 * away; when the countdown ends it switches to a failure layout with help links. initView finds
 * the views and builds three tip texts with bold keywords and clickable links. initEvent loads the
 * success and failure sounds, starts the timer, wires the buttons and posts the first
 * onDeviceConnect one second later. onDeviceConnect, doLogin and loginFailed form a retry loop
 * that stops once mIsCountDownFinish is set, either by the timer's onFinish or by onDestroy.
 */
package com.android.bc.deviceconfig.BatteryDeviceWifiSetup;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.MainActivity;
import com.android.bc.R;
import com.android.bc.component.BaseWebViewFragment;
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.bean.WifiHelpUrlUtil;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.router.RouterLaunch;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.devices.bean.sdk.api.BC_SONG_P2P_TYPE_E;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

public class OnConnectWithSoundFragment extends PlayTipsSoundFragment {
    private static final String TAG = "OnConnectWithSoundFragment";
    private TextView                mCountDownTv;
    private TextView                mCountDownTipsTv;
    private CountDownTimer          mCountDownTimer;
    /**
     * Becomes true when the countdown ends or the fragment is destroyed; onDeviceConnect and
     * loginFailed check it to stop the retry loop.
     */
    private boolean                 mIsCountDownFinish;
    private View                    mMakeSureTv;
    private ImageView               mErrorImageView;
    private View                    mCountDownLayout;
    private BCNavigationBar         mNavigationBar;
    private TextView                mStateTv;
    private TextView                mRouterFailedTips;
    private TextView                mConnectedDeviceFailedTips;
    private View                    mHelpLayout;
    /**
     * This button and the next both toggle the same failure-sound player in the base class.
     */
    private PlaySoundAnimationImageView mRouterFailedSoundButton;
    private PlaySoundAnimationImageView mCountDownRoutelFailedSoundButton;

    private WifiTestHelpDialog mWifiTestHelpDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.connect_with_sound_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initEvent, because the timer and the listeners set up there use
        // the views it finds.
        initView(view);
        initEvent();
    }

    private void initView(View view) {
        mNavigationBar = view.findViewById(R.id.connect_with_sound_navigation_bar);
        mStateTv = view.findViewById(R.id.connect_with_sound_state_tv);
        mCountDownLayout = view.findViewById(R.id.count_down_layout);
        mCountDownTv = view.findViewById(R.id.connect_with_sound_count_tv);
        mCountDownTipsTv = view.findViewById(R.id.go_scan_failed_help_tv);
        mRouterFailedTips = view.findViewById(R.id.connect_failed_layout_tv1);
        mConnectedDeviceFailedTips = view.findViewById(R.id.connect_failed_layout_tv2);
        mRouterFailedSoundButton = view.findViewById(R.id.router_failed_sound_button);
        mCountDownRoutelFailedSoundButton = view.findViewById(R.id.count_down_router_failed_sound_button);
        mMakeSureTv = view.findViewById(R.id.make_sure_close_tv);
        mErrorImageView = view.findViewById(R.id.error_tips_image_view);
        mHelpLayout = view.findViewById(R.id.connect_with_sound_help_layout);
        // Shows the in-progress state; the timer's onFinish replaces it with the failure text.
        mStateTv.setText(Utility.getResString(com.mcu.bralerex.R.string.common_Connecting));
        initRouterFailedTv();
        initDeviceConnectFailedTv();
    }

    private void initEvent() {
        Log.d(TAG, "initEvent: ");
        // Players are created before the completion listeners are set below, because those setters
        // do nothing while a player is null.
        initMediaPlayer(R.raw.z_consucc, R.raw.z_confail);

        // Counts down 60 s and ticks once per second.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,400 ms left shows "59".
                mCountDownTv.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                // Swaps the countdown layout for the failure state: an error image, a failure
                // title and the help layout.
                mMakeSureTv.setVisibility(View.GONE);
                mStateTv.setText(com.mcu.bralerex.R.string.common_connection_failed);
                mErrorImageView.setVisibility(View.VISIBLE);
                mCountDownLayout.setVisibility(View.GONE);
                mCountDownTv.setVisibility(View.GONE);
                mHelpLayout.setVisibility(View.VISIBLE);
                // Stops further connect attempts: a pending onDeviceConnect or a loginFailed retry
                // now returns without acting.
                mIsCountDownFinish = true;
            }
        };
        mIsCountDownFinish = false;
        mCountDownTimer.start();
        mNavigationBar.setLeftClickListener(v -> onBackPressed());
        // Each tap flips the button's selected look and starts the failure sound from the
        // beginning, or pauses it if it is playing.
        mCountDownRoutelFailedSoundButton.setOnClickListener(v -> {
            mCountDownRoutelFailedSoundButton.setSelected(!mCountDownRoutelFailedSoundButton.isSelected());
            playOrStopTheFailedSound();
        });
        mRouterFailedSoundButton.setOnClickListener(v -> {
            mRouterFailedSoundButton.setSelected(!mRouterFailedSoundButton.isSelected());
            playOrStopTheFailedSound();
        });
        // When the failure sound ends, both buttons are deselected, whichever one started it.
        setFailedMediaPlayerCompletionListener(mp -> {
            mCountDownRoutelFailedSoundButton.setSelected(false);
            mRouterFailedSoundButton.setSelected(false);
        });
        setMediaPlayerCompletionListener(mp -> {
            // Nothing to do now
        });
        // First connect attempt runs one second after setup, on the UI handler.
        UIHandler.postDelayed(this::onDeviceConnect, 1000);
    }

    private void showWifiHelpDialog() {
        // Without a context (fragment detached) the dialog cannot be built, so the tap is ignored.
        if (getContext() == null) {
            return;
        }
        WifiTestHelpDialog.WifiTestHelpDialogDelegate delegate = this::goToMoreHelpFragment;
        // Kept in a field so onDestroy can dismiss it if it is still showing.
        mWifiTestHelpDialog = new WifiTestHelpDialog(getContext(), this, delegate);
        mWifiTestHelpDialog.show();
    }

    private void initDeviceConnectFailedTv() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Builds the numbered text "2." plus the formatted message, with the fail-sound name
        // substituted into the format string.
        String tips1 = "2." + String.format(Utility.getResString(com.mcu.bralerex.R.string.smart_config_heard_no_sound_when_connecting), Utility.getResString(com.mcu.bralerex.R.string.smart_config_fail_sound));
        String link = Utility.getResString(com.mcu.bralerex.R.string.smart_config_click_here_for_help);
        ClickableSpan clickableSpan =
            new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // This link opens a separate failure fragment instead of the Wi-Fi help
                    // dialog.
                    goToSubFragment(new ConnectFailFragment());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Colours the link and removes the default underline.
                    ds.setColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
                    ds.setUnderlineText(false);
                }
            };
        builder.append(tips1);
        builder.append(link);
        String keyWord = Utility.getResString(com.mcu.bralerex.R.string.smart_config_fail_sound);
        // The formatted text must contain the keyword; if indexOf returned -1, setSpan would
        // reject the range.
        builder.setSpan(new StyleSpan(Typeface.BOLD),
            tips1.indexOf(keyWord),
            tips1.indexOf(keyWord) + keyWord.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The link covers only the appended text: if tips1 has 40 chars and the link 12, the span
        // runs from 40 to 52.
        builder.setSpan(clickableSpan, tips1.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps to the ClickableSpan; the transparent highlight
        // hides the press highlight.
        mConnectedDeviceFailedTips.setMovementMethod(LinkMovementMethod.getInstance());
        mConnectedDeviceFailedTips.setHighlightColor(Utility.getResColor(com.mcu.bralerex.R.color.transparent));
        mConnectedDeviceFailedTips.setText(builder);
    }

    private void initRouterFailedTv() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Builds the first numbered tip ("1."), which pairs with the "2." tip built in
        // initDeviceConnectFailedTv.
        String tips1 = "1." + String.format(Utility.getResString(com.mcu.bralerex.R.string.smart_config_ask_if_heard_some_sound), Utility.getResString(com.mcu.bralerex.R.string.smart_config_fail_sound));
        String link = Utility.getResString(com.mcu.bralerex.R.string.smart_config_click_here_for_help);
        ClickableSpan clickableSpan =
            new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Both links built in this method open the Wi-Fi help dialog.
                    showWifiHelpDialog();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
                    ds.setUnderlineText(false);
                }
            };
        builder.append(tips1);
        builder.append(link);
        String keyWord = Utility.getResString(com.mcu.bralerex.R.string.smart_config_fail_sound);
        builder.setSpan(new StyleSpan(Typeface.BOLD),
            tips1.indexOf(keyWord),
            tips1.indexOf(keyWord) + keyWord.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan, tips1.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRouterFailedTips.setMovementMethod(LinkMovementMethod.getInstance());
        mRouterFailedTips.setHighlightColor(Utility.getResColor(com.mcu.bralerex.R.color.transparent));
        mRouterFailedTips.setText(builder);
        // Third text, shown in the countdown layout, without a number prefix.
        String connectedTips = String.format(Utility.getResString(com.mcu.bralerex.R.string.smart_config_scan_faild), Utility.getResString(com.mcu.bralerex.R.string.smart_config_fail_sound));
        String linkConnectedTips = Utility.getResString(com.mcu.bralerex.R.string.smart_config_click_here_for_help);
        // The builder is reused for the third text, so it is emptied before the new text is
        // appended.
        builder.clear();
        builder.append(connectedTips);
        builder.append(linkConnectedTips);
        ClickableSpan clickableSpan1 =
            new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    showWifiHelpDialog();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
                    ds.setUnderlineText(false);
                }
            };
        String keyWord1 = Utility.getResString(com.mcu.bralerex.R.string.smart_config_fail_sound);
        builder.setSpan(new StyleSpan(Typeface.BOLD),
            connectedTips.indexOf(keyWord1),
            connectedTips.indexOf(keyWord1) + keyWord1.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan1, connectedTips.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCountDownTipsTv.setMovementMethod(LinkMovementMethod.getInstance());
        mCountDownTipsTv.setHighlightColor(Utility.getResColor(com.mcu.bralerex.R.color.transparent));
        mCountDownTipsTv.setText(builder);
    }

    private void goToMoreHelpFragment() {
        BaseWebViewFragment fragment = new BaseWebViewFragment();
        // The web fragment is pushed first and then configured through its setters.
        goToSubFragment(fragment);
        // The confirm button leaves the web page through backToMoreFragment(4).
        fragment.setNavigationConfirmText(Utility.getResString(com.mcu.bralerex.R.string.common_view_reconfig), v -> backToMoreFragment(4));
        fragment.setNavigationBarRightTextSize(Utility.getResDimention(com.bc.library.R.dimen.dp_13));
        // The help page URL is chosen for the device currently being edited.
        fragment.loadWebViewWithURL(WifiHelpUrlUtil.getConnectRouterFailedHelpWebUrl(GlobalAppManager.getInstance().getEditDevice()));
        fragment.setWebViewCloseListener(this::backToLastFragment);
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The flag is set before cancelling so that any pending attempt or retry returns early;
        // cancelling keeps onFinish from touching views after destroy. super.onDestroy runs last
        // and releases the media players.
        mIsCountDownFinish = true;
        mCountDownTimer.cancel();
        if (mWifiTestHelpDialog != null && mWifiTestHelpDialog.isShowing()) {
            mWifiTestHelpDialog.dismiss();
        }
        super.onDestroy();
    }

    public void onDeviceConnect() {
        BCLog.i(TAG, "onDeviceConnect");
        // Skips the attempt once the countdown has ended or when there is no device being edited.
        if (mIsCountDownFinish || GlobalAppManager.getInstance().getEditDevice() == null) {
            return;
        }
        Device device = GlobalAppManager.getInstance().getEditDevice();
        // Registers the device with the SDK and with the database and device list; loginFailed
        // undoes this before each retry.
        DeviceManager.getInstance().addDeviceToSdk(device);
        GlobalAppManager.getInstance().addDeviceToDbAndDeviceList(device, true);

        // Credentials are set before modifyDeviceInDBAndSDK so the stored record carries them.
        device.setUserName("admin");
        device.setPassword(device.getDefaultPassword());
        // The close, modify and login steps run through device.post; each outcome is posted back
        // through mUIHandler before views or the activity are touched.
        device.post(() -> {
            // The device is closed before its record is modified and reopened in doLogin.
            device.closeDevice();
            if (!GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(device)) {
                // A failed modify is handled like a failed login, so it also retries.
                mUIHandler.post(this::loginFailed);
                return;
            }
            doLogin(device);
        });
    }

    private void doLogin(Device device) {
        Log.d(TAG, " doLogin: ");
        // Opens the device and branches on the state it reports afterwards.
        device.openDevice();
        BC_DEVICE_STATE_E state = device.getDeviceState();
        if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            mUIHandler.post(() -> {
                // If the setup-wizard flag is true, the init flow runs; otherwise the host
                // activity finishes.
                boolean isFirst = Boolean.valueOf(device.getIsShowSetupWizard());
                Log.d(TAG, "run:  BC_DEVICE_STATE_OPEN_SUCCEED");
                if (isFirst) {
                    goInitProcess(device);
                } else {
                    Log.d(TAG, "run: not default password");
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    // Devices whose song P2P type is BASE do not open the player. The cast
                    // requires the host activity to be a MainActivity.
                    if (BC_SONG_P2P_TYPE_E.BASE != device.getSongP2PType() && getActivity() != null) {
                        MainActivity activity = (MainActivity) getActivity();
                        activity.gotoPlayerActivity(device);
                    }
                }
            });
        } else if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
            // A password error ends the flow by finishing the activity, without a retry.
            mUIHandler.post(() -> {
                if(getActivity() != null) {
                    getActivity().finish();
                }
                Log.d(TAG, "run: BC_DEVICE_STATE_PASSWORD_ERROR");
            });
        } else {
            // Any other state counts as a failure and feeds the retry loop.
            mUIHandler.post(this::loginFailed);
        }
    }

    private void goInitProcess(Device device) {
        // If the fragment is already detached, the init screen cannot be launched and the call is
        // skipped.
        if (getContext() == null) {
            Log.d(TAG, "goInitProcess: crash happen");
            return;
        }
        // Starts device init for this UUID, then closes the setup activity.
        RouterLaunch.gotoInitDevice(getContext(), device.getDeviceUUid());
        requireActivity().finish();
    }

    private void loginFailed() {
        Device device = GlobalAppManager.getInstance().getEditDevice();
        // Removes the device so the next onDeviceConnect registers it again from scratch.
        GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(device.getDeviceUUid());
        // Retries until the countdown ends or the fragment is destroyed; each failed attempt leads
        // straight to a new one.
        if (!mIsCountDownFinish) {
            onDeviceConnect();
        }
    }
}
