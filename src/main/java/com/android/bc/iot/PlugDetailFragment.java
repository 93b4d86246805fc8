/*
 * Shows one smart plug channel's detail screen: an on/off switch, the next scheduled task, a
 * linked-device count, a countdown, a jog switch and a list of schedules. When the view is created
 * and each time the fragment becomes visible, getDataAndRefreshUI opens the device and runs five
 * remote reads through a MultiTaskUIHandler. On success, refreshUI draws every section from the
 * beans that those reads leave on the channel and the device. Taps that open a sub-fragment first
 * set an isNeedReload flag. While the screen is visible, subscribed observers redraw the switch,
 * the countdown and the next-task line as reports arrive, and a single CountDownTimer redraws the
 * countdown once per second.
 */
package com.android.bc.iot;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.bean.channel.BC_SMART_PLUG_NEXT_TASK_BEAN;
import com.android.bc.bean.device.BC_IOT_BIND_INFO_LIST_BEAN;
import com.android.bc.bean.device.BC_SMART_PLUG_JOG_SWITCH_BEAN;
import com.android.bc.bean.device.BC_SMART_PLUG_SCHEDULE_ITEM_BEAN;
import com.android.bc.bean.device.BC_SMART_PLUG_SCHEDULE_LIST_BEAN;
import com.android.bc.bean.device.BC_SMART_PLUG_TIMER_BEAN;
import com.android.bc.bean.pub.BC_TIME_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceList.BCItemDecor;
import com.android.bc.deviceconfig.ReLoginActivity;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.ServerImageUtil;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.iot.linkDevice.LinkDeviceFragment;
import com.android.bc.util.Utility;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.router.RouterLaunch;
import com.bc.library.util.ImmersiveEffectUtil;
import com.bc.library.util.MultiTaskUIHandler;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Also acts as the schedule adapter's TimeValidListener: onClickItem opens a schedule for editing,
 * and onClickTimeValid switches one schedule on or off on the device.
 */
public class PlugDetailFragment extends BCFragment implements View.OnClickListener, PlugTimeHolder.TimeValidListener {

    private static final String TAG = "PlugDetailFragment";
    /**
     * Argument key read in onViewCreated. Its int selects the channel by unsorted index and is
     * also the bit position in the device-wide enable mask.
     */
    public static final String CHANNEL_INDEX = "CHANNEL_INDEX";

    private Device device;
    private Channel channel;
    /**
     * Stays 0 when no arguments bundle is supplied, and is then used as both the channel lookup
     * index and the enable mask bit.
     */
    private int channelIndex;

    private LinearLayout plugBackground;
    private ImageView backButton;
    private ImageView settingButton;
    private ImageView deviceImage;
    private CardView loginStateCard;
    private ImageView loginStateImage;
    private TextView loginStateText;
    private CardView plugSwitchCard;
    private ImageView plugSwitchButton;
    private LottieAnimationView loadingImage;
    private TextView plugButtonDescription;

    private ImageView plugGreenDot;
    private TextView plugState;

    private LinearLayout linkDeviceLayout;
    private TextView linkDeviceCount;
    private LinearLayout countdownLayout;
    private TextView countdownText;
    private LinearLayout jogLayout;
    private TextView jogTime;
    private RecyclerView timeRecycler;
    private LinearLayout otherLayout;
    private ImageView addTimeButton;
    private TextView deviceName;

    /**
     * Replaced on every initPlugScheduleRecycler call. refreshSchedule may also create it when a
     * report arrives before the list was ever drawn.
     */
    private PlugTimeRecyclerAdapter adapter;

    /**
     * Follows the channel's schedule bean and is reassigned after each remote read or write, so it
     * matches what the channel bean currently holds.
     */
    private BC_SMART_PLUG_SCHEDULE_LIST_BEAN listBean;
    /**
     * Snapshot taken by setCountdownText. The countdown tap reads it to decide whether a countdown
     * is running, and does nothing while it is null.
     */
    private BC_SMART_PLUG_TIMER_BEAN countdownBean;

    /**
     * A new handler is created on every getDataAndRefreshUI call, so a handler that has already
     * started is never reused.
     */
    private MultiTaskUIHandler handler;

    /**
     * At most one timer exists at a time; null means no countdown is ticking.
     */
    private CountDownTimer countDownTimer;

    /**
     * Each isNeedReload flag is set just before a sub-fragment opens, and names the section that
     * reloadUI redraws before clearing the flag.
     */
    private boolean isNeedReloadSchedule = false;
    private boolean isNeedReloadName = false;
    private boolean isNeedReloadLink = false;
    private boolean isNeedReloadCountdown = false;
    private boolean isNeedReloadJogButton = false;
    private boolean isNeedReloadAll = false;
    /**
     * When true, back finishes the whole activity instead of returning to the previous fragment.
     * It is changed only through setBackFinished.
     */
    private boolean isBackFinished  = false;
    /**
     * Chooses where the login card leads: to re-login when true, to device initialisation when
     * false.
     */
    private boolean isPasswordError;
    /**
     * Decides whether a tap on the switch card toggles the plug or retries the load.
     */
    private boolean isGetDataSuccess;

    /**
     * Kept as final fields so that deleteObservers can unsubscribe the same instances that
     * addObservers subscribed.
     */
    private final PlugEnableReport enableObserver = new PlugEnableReport();
    private final PlugCountdownReport countdownObserver = new PlugCountdownReport();
    private final PlugNextTaskReport nextTaskObserver = new PlugNextTaskReport();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.plug_detail_layout, container, false);
    }

    /**
     * Views and listeners are bound before the device check, so the inflated layout still appears
     * when no edit device is set. In that case the method returns before any data is loaded. The
     * channel found here is also set as the global edit channel.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        device = GlobalAppManager.getInstance().getEditDevice();
        if (device == null) {
            return;
        }
        setDeviceImage();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so a bundle without CHANNEL_INDEX selects
            // channel 0.
            channelIndex = bundle.getInt(CHANNEL_INDEX);
            channel = device.getChannelAtIndexUnsorted(channelIndex);
        }
        setDeviceName();
        if (channel != null) {
            GlobalAppManager.getInstance().setEditChannel(channel);
        }

        getDataAndRefreshUI();
    }

    /**
     * Either finishes the activity or goes back to the previous fragment, and in both cases still
     * returns the superclass result.
     */
    @Override
    public boolean onBackPressed() {
        if (isBackFinished && getActivity() != null) {
            getActivity().finish();
        } else {
            backToLastFragment();
        }
        return super.onBackPressed();
    }

    /**
     * Reloads all data on every return to this screen, so edits made in sub-fragments show up.
     * Observers are added here and removed in onFragmentInVisible, which keeps reports from
     * redrawing a hidden screen.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (device != null) {
            getDataAndRefreshUI();
        }
        addObservers();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        deleteObservers();
    }

    /**
     * The timer's callbacks call setCountdownText on this fragment's views, so the timer is
     * cancelled here to stop ticks after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void initView(View v) {
        plugBackground = v.findViewById(R.id.plug_detail_background);
        backButton = v.findViewById(R.id.back_button);
        settingButton = v.findViewById(R.id.plug_setting_button);
        deviceImage = v.findViewById(R.id.plug_device_image);
        loginStateCard = v.findViewById(R.id.plug_login_state_card);
        loginStateImage = v.findViewById(R.id.plug_login_image);
        loginStateText = v.findViewById(R.id.plug_login_text);
        plugSwitchCard = v.findViewById(R.id.plug_switch_card);
        plugSwitchButton = v.findViewById(R.id.plug_switch_button);
        loadingImage = v.findViewById(R.id.loading_image);
        plugButtonDescription = v.findViewById(R.id.plug_button_description);

        plugGreenDot = v.findViewById(R.id.plug_state_green_dot);
        plugState = v.findViewById(R.id.plug_task_state);

        linkDeviceCount = v.findViewById(R.id.link_device_count);
        countdownLayout = v.findViewById(R.id.countdown_layout);
        countdownText = v.findViewById(R.id.countdown_text);
        jogLayout = v.findViewById(R.id.jog_switch_layout);
        jogTime = v.findViewById(R.id.jog_time_text);
        addTimeButton = v.findViewById(R.id.add_time_button);
        timeRecycler = v.findViewById(R.id.time_recycler);
        // The decoration is added only once, because each refresh replaces only the adapter and
        // layout manager. RecyclerView stacks decorations that are added repeatedly.
        BCItemDecor itemDecor = new BCItemDecor((int) Utility.dip2px(10), 1, 0, 0);
        timeRecycler.addItemDecoration(itemDecor);

        linkDeviceLayout = v.findViewById(R.id.link_device_layout);
        otherLayout = v.findViewById(R.id.other_layout);

        deviceName = v.findViewById(R.id.plug_detail_device_name);

        // Gives the navigation bar a fixed 44dp height and a top margin equal to the status bar
        // height, so it sits below the status bar.
        LinearLayout navigationBar = v.findViewById(R.id.navigation_bar);
        int statusBarHeight = ImmersiveEffectUtil.getStatusBarHeight(navigationBar.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) Utility.dip2px(44));
        params.setMargins(0, statusBarHeight, 0, 0);
        navigationBar.setLayoutParams(params);
    }

    private void initListener() {
        backButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);

        linkDeviceLayout.setOnClickListener(this);
        countdownLayout.setOnClickListener(this);
        jogLayout.setOnClickListener(this);
        addTimeButton.setOnClickListener(this);

        plugSwitchCard.setOnClickListener(this);
        loginStateCard.setOnClickListener(this);
    }

    /**
     * Always loads the light-off image URL, whatever the plug's current state.
     */
    private void setDeviceImage() {
        String url = ServerImageUtil.INSTANCE.getLightOffImageUrl(device);
        ImageLoader.getInstance().displayImage(url, deviceImage, IotGuideFragment.PLUG_IMAGE_OPTION);
    }

    /**
     * A multi-channel device shows the selected channel's name. A single-channel device shows the
     * device name.
     */
    private void setDeviceName() {
        if (device == null) {
            return;
        }
        int channelCount = device.getChannelCount();
        String name;
        if (channelCount > 1) {
            name = channel.getChannelName();
        } else {
            name = device.getDeviceName();
        }
        deviceName.setText(name);
    }

    /**
     * Shows the connecting state first. It then queues five reads on a fresh handler: four on the
     * channel (next task, timer, jog switch and schedule) and IoT bind info on the device. Each
     * read's return code is turned into a boolean by BC_RSP_CODE.SUCCEED. The handler starts only
     * after the device opens and is not waiting on its setup wizard. Its single callback receives
     * one success flag for the whole batch, and refreshUI runs only when that flag is true.
     */
    private void getDataAndRefreshUI() {
        startGetData();
        handler = new MultiTaskUIHandler();
        handler.addTask(2323, channel, () -> BC_RSP_CODE.SUCCEED(channel.remoteGetSmartPlugNextTask()));
        handler.addTask(2313, channel, () -> BC_RSP_CODE.SUCCEED(channel.remoteGetSmartPlugTimer()));
        handler.addTask(2315, channel, () -> BC_RSP_CODE.SUCCEED(channel.remoteGetSmartPlugJogSwitch()));
        handler.addTask(2311, channel, () -> BC_RSP_CODE.SUCCEED(channel.remoteGetSmartPlugSchedule()));
        handler.addTask(2326, device, () -> BC_RSP_CODE.SUCCEED(device.remoteGetIotBindInfo()));
        device.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // A device that still needs its setup wizard is treated as uninitialised. The
                // login card then offers initialisation, and none of the queued reads run.
                if (device.getIsShowSetupWizard()) {
                    Log.d(TAG, "getDataAndRefreshUI, device not init");
                    setLoginState(false);
                } else {
                    handler.start(isSuccess -> {
                        // Stored so that, after a failed batch, a tap on the switch card retries
                        // the load instead of toggling the plug.
                        isGetDataSuccess = isSuccess;
                        if (isSuccess) {
                            refreshUI();
                        } else {
                            Log.e(TAG, "get data failed");
                            getDataFail();
                        }
                    });
                }
            }

            @Override
            public void onError(int error) {
                Log.e(TAG, "open device onError: " + error);
                getDataFail();
            }

            // A wrong password shows the login card in its password variant, which leads to
            // re-login when tapped.
            @Override
            public void onWrongPassword() {
                Log.e(TAG, "open device onWrongPassword");
                setLoginState(true);
            }
        });
    }

    /**
     * The next-task observer listens on two command numbers. One of them, 2323, is also the number
     * of the next-task read queued in getDataAndRefreshUI.
     */
    private void addObservers() {
        CmdSubscriptionCenter.subscribe(2317, enableObserver);
        CmdSubscriptionCenter.subscribe(2331, countdownObserver);
        CmdSubscriptionCenter.subscribe(2332, nextTaskObserver);
        CmdSubscriptionCenter.subscribe(2323, nextTaskObserver);
    }

    /**
     * Must stay paired with addObservers, which runs on every visible event; the observer objects
     * themselves are passed, with no command numbers.
     */
    private void deleteObservers() {
        CmdSubscriptionCenter.unsubscribe(enableObserver);
        CmdSubscriptionCenter.unsubscribe(countdownObserver);
        CmdSubscriptionCenter.unsubscribe(nextTaskObserver);
    }

    /**
     * Fills every section from the beans on the channel and the device. It then shows the sections
     * that startGetData hid, and replaces the loading animation with the switch and its on/off
     * selector image.
     */
    private void refreshUI() {
        setEnableButtonState();
        setPlugState();
        setLinkDeviceCount();
        setCountdownText();
        setJogSwitchItem();
        initPlugScheduleRecycler();

        linkDeviceLayout.setVisibility(View.VISIBLE);
        otherLayout.setVisibility(View.VISIBLE);
        plugSwitchButton.setVisibility(View.VISIBLE);
        plugSwitchButton.setImageResource(R.drawable.plug_detail_switch_selector);
        // The label joins the on and off strings with a slash, because the same button toggles
        // both ways.
        String description = Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button) +
                "/" + Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full);
        plugButtonDescription.setText(description);
        plugButtonDescription.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.GONE);
        loadingImage.cancelAnimation();
        loginStateCard.setVisibility(View.GONE);
    }

    /**
     * Hides everything that depends on loaded data, and shows the connecting text and the loading
     * animation in place of the switch button. refreshUI, getDataFail or setLoginState later
     * replaces this state.
     */
    private void startGetData() {
        otherLayout.setVisibility(View.GONE);
        linkDeviceLayout.setVisibility(View.GONE);
        plugButtonDescription.setVisibility(View.GONE);
        loginStateCard.setVisibility(View.GONE);

        plugState.setVisibility(View.VISIBLE);
        plugState.setText(com.mcu.bralerex.R.string.common_Connecting);

        plugSwitchCard.setVisibility(View.VISIBLE);
        plugSwitchButton.setVisibility(View.GONE);
        loadingImage.setVisibility(View.VISIBLE);
        loadingImage.playAnimation();
    }

    /**
     * Replaces the switch card with the login card. For a wrong password, a device still using its
     * default password is shown as not logged in. A device whose password differs from the default
     * is shown as a password error.
     */
    private void setLoginState(boolean isPasswordError) {
        this.isPasswordError = isPasswordError;
        plugSwitchCard.setVisibility(View.GONE);
        loadingImage.cancelAnimation();

        plugState.setVisibility(View.GONE);
        loginStateCard.setVisibility(View.VISIBLE);
        if (isPasswordError) {
            loginStateImage.setImageResource(com.mcu.bralerex.R.drawable.app_smart_password);
            if (device.getPassword().equals(device.getDefaultPassword())) {
                loginStateText.setText(com.mcu.bralerex.R.string.common_device_not_login);
            } else {
                loginStateText.setText(com.mcu.bralerex.R.string.common_password_error);
            }
        } else {
            loginStateImage.setImageResource(com.mcu.bralerex.R.drawable.app_smart_initialization);
            loginStateText.setText(com.mcu.bralerex.R.string.common_not_init);
        }
    }

    /**
     * Keeps the switch card but shows a retry image. onClick reloads instead of toggling while
     * isGetDataSuccess is false.
     */
    private void getDataFail() {
        loadingImage.setVisibility(View.GONE);
        loadingImage.cancelAnimation();
        plugSwitchButton.setVisibility(View.VISIBLE);
        plugSwitchButton.setImageResource(R.drawable.plug_detail_retry_selector);
        plugState.setText(com.mcu.bralerex.R.string.common_Disconnected);
    }

    /**
     * Reads this channel's bit from the device-wide enable mask; shifting right by channelIndex
     * moves that bit to bit 0. For example, mask 6 (binary 110) with channel 1 gives 6 >> 1 = 3,
     * and 3 & 1 = 1, so the plug shows on. Channel 0 gives 6 & 1 = 0, which shows off. Both the
     * button's selected state and the background follow that bit.
     */
    private void setEnableButtonState() {
        int enable = device.getDeviceBean().getSmartPlugEnable().getEnable();
        enable = enable >> channelIndex;
        boolean result = (enable & 0x01) == 1;
        plugSwitchButton.setSelected(result);
        plugBackground.setBackgroundResource(result ? R.drawable.iot_on_background_shape : R.drawable.iot_off_background_shape);
    }

    /**
     * Builds the next-task line as the task-type title, a comma, the formatted time, a space and
     * the on/off word, and colours only that final word. Types 1 to 4 choose the title. Type 0 and
     * any unknown value clear the text and hide the dot; only unknown values are logged.
     */
    private void setPlugState() {
        if (channel == null) {
            return;
        }
        BC_SMART_PLUG_NEXT_TASK_BEAN taskBean = channel.getChannelBean().getSmartPlugNextTask();
        int type = taskBean.getTaskType();
        BC_TIME_BEAN timeBean = taskBean.getTimeBean();

        String format;
        // The pattern follows the system 24-hour setting. HH gives hours 0 to 23, while hh with
        // aaa gives hours 1 to 12 plus an AM/PM marker.
        boolean is24HourFormat = DateFormat.is24HourFormat(plugState.getContext());
        if (is24HourFormat) {
            format = "MM/dd,HH:mm";
        } else {
            format = "MM/dd,hh:mm aaa";
        }
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat(format, Locale.getDefault());
        String formatString = simpleDateFormat.format(new Date(timeBean.getCalendar().getTimeInMillis()));

        String enableString;
        if (taskBean.iEnable()) {
            enableString = Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button);
        } else {
            enableString = Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full);
        }
        StringBuilder sb = new StringBuilder();
        int green = Utility.getResColor(com.mcu.bralerex.R.color.green_4);
        int orange = Utility.getResColor(com.mcu.bralerex.R.color.orange_5);
        SpannableStringBuilder ss;
        ForegroundColorSpan colorSpanGreen = new ForegroundColorSpan(green);
        ForegroundColorSpan colorSpanOrange = new ForegroundColorSpan(orange);
        switch (type) {
            case 1:
                sb.append(Utility.getResString(com.mcu.bralerex.R.string.smart_plug_timing_title))
                        .append(",").append(formatString).append(" ").append(enableString);
                ss = new SpannableStringBuilder(sb);
                if (taskBean.iEnable()) {
                    // The span covers the last enableString.length() characters, which is exactly
                    // the appended on/off word. For example, a 2-character word at the end of a
                    // 20-character line is spanned from 18 to 20: green for on, orange for off.
                    ss.setSpan(colorSpanGreen, sb.length() - enableString.length(), sb.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    ss.setSpan(colorSpanOrange, sb.length() - enableString.length(), sb.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                plugGreenDot.setVisibility(View.VISIBLE);
                plugState.setText(ss);
                break;

            case 2:
                sb.append(Utility.getResString(com.mcu.bralerex.R.string.smart_plug_timer_title))
                        .append(",").append(formatString).append(" ").append(enableString);
                ss = new SpannableStringBuilder(sb);
                if (taskBean.iEnable()) {
                    ss.setSpan(colorSpanGreen, sb.length() - enableString.length(), sb.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    ss.setSpan(colorSpanOrange, sb.length() - enableString.length(), sb.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                plugGreenDot.setVisibility(View.VISIBLE);
                plugState.setText(ss);
                break;

            case 3:
                sb.append(Utility.getResString(com.mcu.bralerex.R.string.smart_plug_jog_switch_title))
                        .append(",").append(formatString).append(" ").append(enableString);
                ss = new SpannableStringBuilder(sb);
                if (taskBean.iEnable()) {
                    ss.setSpan(colorSpanGreen, sb.length() - enableString.length(), sb.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    ss.setSpan(colorSpanOrange, sb.length() - enableString.length(), sb.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                plugGreenDot.setVisibility(View.VISIBLE);
                plugState.setText(ss);
                break;

            case 4:
                sb.append(Utility.getResString(com.mcu.bralerex.R.string.smart_plug_in_link_title))
                        .append(",").append(formatString).append(" ").append(enableString);
                ss = new SpannableStringBuilder(sb);
                if (taskBean.iEnable()) {
                    ss.setSpan(colorSpanGreen, sb.length() - enableString.length(), sb.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    ss.setSpan(colorSpanOrange, sb.length() - enableString.length(), sb.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                plugGreenDot.setVisibility(View.VISIBLE);
                plugState.setText(ss);
                break;

            case 0:
                plugGreenDot.setVisibility(View.GONE);
                plugState.setText("");
                break;

            default:
                plugGreenDot.setVisibility(View.GONE);
                plugState.setText("");
                Log.e(TAG, "setPlugState error");
                break;
        }
    }

    /**
     * Shows the bound count over the ability maximum; for example, 3 bound out of 10 gives "3/10".
     * A missing bind list leaves the previous text unchanged.
     */
    private void setLinkDeviceCount() {
        BC_IOT_BIND_INFO_LIST_BEAN iotBindInfoListBean = device.getDeviceBean().getIotBindInfoList();
        if (iotBindInfoListBean == null) {
            return;
        }
        int max = device.getDBAbilityInfo().getIotActionMaxNumber();
        StringBuilder sb = new StringBuilder();
        sb.append(iotBindInfoListBean.iSize()).append("/").append(max);
        linkDeviceCount.setText(sb);
    }

    /**
     * Remaining time is the target UTC in seconds minus now in seconds. For example, 3725 seconds
     * gives 3725 % 60 = 5 s, then 3725 / 60 = 62, 62 % 60 = 2 min and 62 / 60 = 1 h, shown as
     * 01:02:05. Hours are not wrapped at 24.
     */
    private void setCountdownText() {
        if (channel == null) {
            return;
        }
        BC_SMART_PLUG_TIMER_BEAN timerBean = channel.getChannelBean().getSmartPlugTimer();
        // Stored even when null, so the countdown tap can see that no timer bean exists.
        countdownBean = timerBean;
        if (timerBean == null) {
            return;
        }
        long diff = countdownBean.getUtc() - System.currentTimeMillis() / 1000;
        if (countdownBean.iValid() && diff > 0) {
            long second = diff % 60;
            long temp = diff / 60;
            long minute = temp % 60;
            long hour = temp / 60;

            String hourString = String.format(Locale.getDefault(), "%02d", hour);
            String minuteString = String.format(Locale.getDefault(), "%02d", minute);
            String secondString = String.format(Locale.getDefault(), "%02d", second);
            StringBuilder sb = new StringBuilder()
                    .append(hourString)
                    .append(":")
                    .append(minuteString)
                    .append(":")
                    .append(secondString);

            countdownText.setText(sb);
            // Only one timer runs at a time. Later calls just redraw the text, and the running
            // timer keeps its original length.
            if (countDownTimer == null) {
                // The timer's own length only bounds how long ticks keep coming. Each tick
                // recomputes the time from the bean, so a target changed by a report shows on the
                // next second.
                countDownTimer = new CountDownTimer((diff) * 1000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        setCountdownText();
                    }

                    @Override
                    public void onFinish() {
                        Log.d(TAG, "onFinish: countdown finish");
                        // The finished timer is dropped first. This call then clears the text,
                        // or starts a new timer if the target was moved later.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        setCountdownText();
                    }
                };
                countDownTimer.start();
            }
        } else {
            // An invalid or expired countdown clears the text and stops any running timer.
            countdownText.setText("");
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }


    }

    /**
     * Shows off when the jog setting is not valid; otherwise shows on plus the duration as mm:ss.
     * For example, 95 seconds gives 95 / 60 = 1 and 95 % 60 = 35, shown as on 01:35. Minutes are
     * not wrapped, so 3600 seconds gives 60:00.
     */
    private void setJogSwitchItem() {
        BC_SMART_PLUG_JOG_SWITCH_BEAN jogSwitchBean = channel.getChannelBean().getSmartPlugJogSwitch();
        if (jogSwitchBean == null) {
            return;
        }
        if (!jogSwitchBean.iValid()) {
            jogTime.setText(com.mcu.bralerex.R.string.common_view_off_full);
            return;
        }
        int duration = jogSwitchBean.getDuration();
        int minute = duration / 60;
        int second = duration % 60;
        String on = Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button);
        String minuteString = String.format(Locale.getDefault(), "%02d", minute);
        String secondString = String.format(Locale.getDefault(), "%02d", second);
        jogTime.setText(on + " " + minuteString + ":" + secondString);
    }

    /**
     * Creates a new adapter and layout manager each time from the channel's current schedule
     * items. An empty list hides the recycler, while a null bean or null item list leaves the
     * existing view as it was.
     */
    private void initPlugScheduleRecycler() {
        listBean = channel.getChannelBean().getSmartPlugSchedule();
        if (listBean == null || listBean.getItems() == null) {
            return;
        }
        int visibility = listBean.getItems().size() == 0 ? View.GONE : View.VISIBLE;
        timeRecycler.setVisibility(visibility);
        adapter = new PlugTimeRecyclerAdapter(getContext(), listBean.getItems());
        adapter.setTimeValidListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        timeRecycler.setLayoutManager(manager);
        timeRecycler.setAdapter(adapter);
    }

    /**
     * Each flag redraws its section and is then cleared. Every section except the name also
     * redraws the next-task line. isNeedReloadAll is set when the login card opens re-login or
     * initialisation, and reloads everything.
     */
    private void reloadUI() {
        if (isNeedReloadName) {
            setDeviceName();
            isNeedReloadName = false;
        }

        if (isNeedReloadLink) {
            setPlugState();
            // The link count is fetched again from the device before it is redrawn, unlike the
            // other sections, which redraw from beans already held.
            getIotBindInfo();
            isNeedReloadLink = false;
        }

        if (isNeedReloadCountdown) {
            setPlugState();
            setCountdownText();
            isNeedReloadCountdown = false;
        }

        if (isNeedReloadJogButton) {
            setPlugState();
            setJogSwitchItem();
            isNeedReloadJogButton = false;
        }

        if (isNeedReloadSchedule) {
            setPlugState();
            initPlugScheduleRecycler();
            isNeedReloadSchedule = false;
        }

        if (isNeedReloadAll) {
            getDataAndRefreshUI();
            isNeedReloadAll = false;
        }
    }

    /**
     * On failure the old count stays on screen and only a log line is written.
     */
    private void getIotBindInfo() {
        device.postAsync(() -> device.remoteGetIotBindInfo(),
                2326, (o, ret, resultPayload) -> {
                    if (ret != 0) {
                        Log.e(TAG, "getIotBindInfo: get iot bind info fail");
                        return;
                    }
                    setLinkDeviceCount();
                });
    }

    /**
     * The tapped view is compared by identity against each clickable view in turn. Each tap that
     * opens a sub-fragment sets its reload flag first.
     */
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            onBackPressed();
        }
        if (v == settingButton) {
            isNeedReloadName = true;
            IotSettingFragment fragment = new IotSettingFragment();
            goToSubFragment(fragment);
        }
        // The requested state is the inverse of the selected state, which setEnableButtonState set
        // from this channel's mask bit.
        if (v == plugSwitchCard) {
            if (isGetDataSuccess) {
                boolean selected = plugSwitchButton.isSelected();
                setPlugEnable(!selected);
            } else {
                getDataAndRefreshUI();
            }
        }
        if (v == loginStateCard) {
            isNeedReloadAll = true;
            if (isPasswordError) {
                ReLoginActivity.open(getContext(), device.getDeviceUUid(), false);
            } else {
                RouterLaunch.gotoInitDevice(getContext(), device.getDeviceUUid());
            }
        }
        if (v == linkDeviceLayout) {
            isNeedReloadLink = true;
            LinkDeviceFragment fragment = new LinkDeviceFragment();
            goToSubFragment(fragment);
        }
        // Passes whether a countdown is running right now, worked out the same way as in
        // setCountdownText, under the IS_FROM_PLUG_DETAIL key.
        if (v == countdownLayout) {
            if (countdownBean == null) {
                return;
            }
            isNeedReloadCountdown = true;
            long diff = countdownBean.getUtc() - System.currentTimeMillis() / 1000;
            boolean isInCountdown = countdownBean.iValid() && diff > 0;
            PlugTaskFragment fragment = new PlugTaskFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("COUNTDOWN_PAGE", true);
            bundle.putBoolean("IS_FROM_PLUG_DETAIL", isInCountdown);
            fragment.setArguments(bundle);
            goToSubFragment(fragment);
        }
        if (v == jogLayout) {
            isNeedReloadJogButton = true;
            PlugTaskFragment fragment = new PlugTaskFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("JOG_SWITCH_PAGE", true);
            fragment.setArguments(bundle);
            goToSubFragment(fragment);
        }
        // Adding is refused once the used count reaches the schedule array's capacity; for
        // example, 10 used out of a capacity of 10 shows the limit toast.
        if (v == addTimeButton) {
            int size = listBean.iSize();
            if (size >= listBean.getOriginArrayLength()) {
                Utility.showToast(com.mcu.bralerex.R.string.common_number_reach_max_tip);
                return;
            }
            isNeedReloadSchedule = true;
            PlugTaskFragment fragment = new PlugTaskFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("TIME_PAGE", true);
            bundle.putBoolean("IS_TIME_PAGE_EDIT", false);
            fragment.setArguments(bundle);
            goToSubFragment(fragment);
        }
    }

    /**
     * Opens the editor for the existing schedule at the tapped position, and flags the schedule
     * list for a reload.
     */
    @Override
    public void onClickItem(int position) {
        PlugTaskFragment fragment = new PlugTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("TIME_PAGE", true);
        bundle.putBoolean("IS_TIME_PAGE_EDIT", true);
        bundle.putInt("TIME_DATA_INDEX", position);
        fragment.setArguments(bundle);
        isNeedReloadSchedule = true;
        goToSubFragment(fragment);
    }

    @Override
    public void onClickTimeValid(boolean isValid, int position) {
        setPlugTimeValid(isValid, position);
    }

    /**
     * Disables the button until the reply arrives, so taps cannot stack up. The mask is read
     * inside the background task, when the request is sent, and only this channel's bit changes:
     * turning on channel 2 with mask 1 gives 1 | 4 = 5. On failure the button is re-enabled with
     * its old selected state. On success it is redrawn from the mask.
     */
    private void setPlugEnable(boolean isEnable) {
        plugSwitchButton.setEnabled(false);
        device.postAsync(() -> {
                    int enableInfo = device.getDeviceBean().getSmartPlugEnable().getEnable();
                    if (isEnable) {
                        enableInfo = enableInfo | (1 << channelIndex);
                    } else {
                        // Turning off clears this channel's flag. For example, mask 5 with
                        // channel 2 gives 5 & ~4 = 1. This path runs only when the button was
                        // showing selected.
                        int disableFlag = 1 << channelIndex;
                        enableInfo = enableInfo & ~disableFlag;
                    }
                    return device.remoteSetSmartPlugEnable(enableInfo);
                },
                2310, (postCallbackResult, resultCode, resultPayload) -> {
                    if (resultCode != 0) {
                        Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                        plugSwitchButton.setEnabled(true);
                        return;
                    }
                    setEnableButtonState();
                    plugSwitchButton.setEnabled(true);
                });

    }

    /**
     * Edits the item inside the shared list bean and then sends the whole list to the device.
     * Items with a non-zero day map, and items being switched off, keep their stored time.
     */
    private void setPlugTimeValid(boolean isValid, int position) {
        if (channel == null || listBean == null) {
            return;
        }
        BC_SMART_PLUG_SCHEDULE_ITEM_BEAN item = (BC_SMART_PLUG_SCHEDULE_ITEM_BEAN) listBean.getItems().get(position);
        if (isValid && item.getDayMap() == 0) {
            // a one-off schedule whose time has passed is moved to its next occurrence
            Calendar newCalendar = getNewCalendar(item.getTimeBean().getCalendar());
            item.setTimeBean(newCalendar);
        }
        item.iValid(isValid);
        listBean.setItem(position, item);

        realSetTimeValid(position);
    }

    /**
     * The list is re-read from the channel bean and the row redrawn whether or not the write
     * succeeded. After a failure, the row therefore shows whatever state the channel bean holds.
     */
    private void realSetTimeValid(int position) {
        channel.postAsync(() -> channel.remoteSetSmartPlugSchedule(listBean), 2312,
                (callbackResult, resultCode, resultPayload) -> {
                    if (resultCode != 0) {
                        Log.e(TAG, "setPlugTimeValid resultCallback error: " + resultCode);
                        Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                    }
                    listBean = channel.getChannelBean().getSmartPlugSchedule();
                    refreshListWithPayload(position);
                });
    }

    /**
     * Copies only the valid flag into the adapter's row and notifies with a payload, so the
     * adapter can redraw just that state rather than rebinding the whole row.
     */
    private void refreshListWithPayload(int position) {
        if (adapter == null || channel == null) {
            return;
        }
        boolean isValid = ((BC_SMART_PLUG_SCHEDULE_ITEM_BEAN) listBean.getItems().get(position)).iValid();
        ((BC_SMART_PLUG_SCHEDULE_ITEM_BEAN) adapter.getDataList().get(position)).iValid(isValid);
        adapter.notifyItemChanged(position, "IOT_TIME_VALID_STATE");
    }

    /**
     * A future time is returned unchanged. Otherwise the stored hour and minute are placed on
     * today, or on tomorrow if that minute has already come. For example, at 14:30 a stored 09:00
     * becomes tomorrow at 09:00, and a stored 16:00 becomes today at 16:00.
     */
    private Calendar getNewCalendar(Calendar calendar) {
        if (calendar.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
            return calendar;
        }

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        Calendar newCalendar = Calendar.getInstance();
        int currentHour = newCalendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = newCalendar.get(Calendar.MINUTE);

        int year = newCalendar.get(Calendar.YEAR);
        int month = newCalendar.get(Calendar.MONTH);
        int day = newCalendar.get(Calendar.DAY_OF_MONTH);
        // set fills only year to minute, so seconds and milliseconds stay those of the current
        // time.
        newCalendar.set(year, month, day, hour, minute);

        if (hour < currentHour || (hour == currentHour && minute <= currentMinute)) {
            long time = newCalendar.getTimeInMillis() + (60 * 60 * 24 * 1000);
            newCalendar.setTimeInMillis(time);
        }

        return newCalendar;
    }

    /**
     * Runs when a next-task report arrives. If any one-off schedule is still enabled, the schedule
     * is re-read once and the adapter's list is replaced. Nothing is fetched when no such item
     * exists.
     */
    private void refreshSchedule() {
        if (channel == null) {
            return;
        }
        listBean = channel.getChannelBean().getSmartPlugSchedule();
        List items = listBean.getItems();
        if (items == null || items.size() == 0) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            BC_SMART_PLUG_SCHEDULE_ITEM_BEAN scheduleItem = (BC_SMART_PLUG_SCHEDULE_ITEM_BEAN) items.get(i);
            // The break after the first match ensures that a single read is sent, however many
            // one-off items are enabled.
            if (scheduleItem.getDayMap() == 0 && scheduleItem.iValid()) {
                channel.postAsync(() -> channel.remoteGetSmartPlugSchedule(), 2311,
                        (callbackResult, resultCode, resultPayload) -> {
                            if (resultCode != 0) {
                                Log.e(TAG, "setTimerTask resultCallback error " + resultCode);
                                return;
                            }
                            listBean = channel.getChannelBean().getSmartPlugSchedule();
                            if (adapter == null) {
                                adapter = new PlugTimeRecyclerAdapter(getContext(), listBean.getItems());
                            }
                            adapter.setDataList(listBean.getItems());
                            adapter.notifyDataSetChanged();
                        });
                break;
            }
        }
    }

    /**
     * Redraws the switch and background from the device's enable mask after a successful report.
     * Non-zero codes are ignored.
     */
    private class PlugEnableReport implements ICallbackDelegate {

        @Override
        public void resultCallback(Object callbackResult, int resultCode, Bundle resultPayload) {
            Log.d(TAG, "resultCallback: PlugEnableReport " + resultCode);
            if (resultCode != 0) {
                return;
            }
            setEnableButtonState();
        }
    }

    /**
     * Redraws the countdown. A new future target can also start a timer if none is running.
     */
    private class PlugCountdownReport implements ICallbackDelegate {

        @Override
        public void resultCallback(Object callbackResult, int resultCode, Bundle resultPayload) {
            Log.d(TAG, "resultCallback: PlugCountdownReport " + resultCode);
            if (resultCode != 0) {
                return;
            }
            setCountdownText();
        }
    }

    /**
     * Redraws the next-task line, and may re-read the schedule list through refreshSchedule.
     */
    private class PlugNextTaskReport implements ICallbackDelegate {

        @Override
        public void resultCallback(Object callbackResult, int resultCode, Bundle resultPayload) {
            Log.d(TAG, "resultCallback: PlugNextTaskReport " + resultCode);
            if (resultCode != 0) {
                return;
            }
            setPlugState();
            refreshSchedule();
        }
    }

    /**
     * Lets the host choose whether back closes the activity or returns to the previous fragment.
     */
    public void setBackFinished(boolean backFinished) {
        isBackFinished = backFinished;
    }
}
