/*
 * Drives one card in a RecyclerView list of IoT devices (plug, light or repeater), filling its
 * views from a Device and forwarding taps to an IotDeviceListener. initData does a full bind, and
 * setDataWithPayload redraws only the part named by a payload string. Both end up in
 * setConnectState, which first hides the state-dependent views and then shows only what the
 * current connection state needs. When the device is open and set up, refreshDeviceState fills in
 * the plug's next task, the light's on/off text or the repeater's signal icon. The holder keeps a
 * retry flag, the list position given by setIotDeviceListener, and a flag that stops a second
 * repeater signal timer being registered.
 */
package com.android.bc.iot;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.bean.channel.BC_SMART_PLUG_NEXT_TASK_BEAN;
import com.android.bc.bean.pub.BC_TIME_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.iot.repeater.ext.RptExtKt;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.devices.extension.bean.RepeaterMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NormalIotHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = "NormalIotHolder";

    private CardView deviceCard;
    private ImageView plugImage;
    private ImageView lightImage;
    private ImageView repeaterImage;
    private ImageView switchButton;
    private TextView deviceName;
    private TextView deviceState;
    private TextView deviceTime;
    private TextView deviceButtonState;
    private ImageView connectIcon;
    private ImageView userIcon;
    private ImageView smartHomeIcon;
    private TextView existText;
    private FrameLayout loadingLayout;
    private LottieAnimationView animationView;
    private ImageView rptSignalIcon;

    private IotDeviceListener listener;
    /**
     * Set only by setConnectState: true for a null or disconnected state. onClick reads it to
     * decide whether tapping the connect icon shows the connecting animation at once.
     */
    private boolean isNeedRetry;
    /**
     * List position given by setIotDeviceListener and passed back in every listener callback, so
     * it must be updated whenever the holder is rebound to another row.
     */
    private int deviceIndex;

    /**
     * True while a repeater signal timer registered by this holder is active. It stops repeated
     * setConnectState calls from stacking timers, and the timer callbacks clear it again.
     */
    private boolean hasRegisterWifiSignalReceiver = false;

    public NormalIotHolder(View itemView) {
        super(itemView);
        initView(itemView);
        initListener();
    }

    private void initView(View view) {
        deviceCard = view.findViewById(R.id.device_card);
        plugImage = view.findViewById(R.id.plug_image);
        lightImage = view.findViewById(R.id.light_image);
        repeaterImage = view.findViewById(R.id.repeater_image);
        switchButton = view.findViewById(R.id.device_switch_button);
        deviceName = view.findViewById(R.id.device_name);
        deviceTime = view.findViewById(R.id.device_time);
        deviceButtonState = view.findViewById(R.id.button_state);
        deviceState = view.findViewById(R.id.device_state);
        connectIcon = view.findViewById(R.id.plug_connect_icon);
        userIcon = view.findViewById(R.id.iot_user_icon);
        smartHomeIcon = view.findViewById(R.id.iot_smart_home_icon);
        existText = view.findViewById(R.id.already_exist_text);
        loadingLayout = view.findViewById(R.id.plug_loading_layout);
        animationView = view.findViewById(R.id.plug_loading_image);
        rptSignalIcon = view.findViewById(R.id.rpt_signal);
    }

    /**
     * Full bind. If the device is none of plug, light or repeater, the three image visibilities
     * are left as they were, so a recycled holder can show the previous row's image.
     */
    public void initData(Device device) {
        if (device == null) return;
        deviceName.setText(device.getDeviceName());
        Log.d(TAG, "initData: " + device.getDeviceName());

        if (device.isPlugDevice()) {
            plugImage.setVisibility(View.VISIBLE);
            lightImage.setVisibility(View.GONE);
            repeaterImage.setVisibility(View.GONE);
        } else if (device.isLightDevice()) {
            plugImage.setVisibility(View.GONE);
            lightImage.setVisibility(View.VISIBLE);
            repeaterImage.setVisibility(View.GONE);
        } else if (device.isRepeaterDevice()) {
            plugImage.setVisibility(View.GONE);
            lightImage.setVisibility(View.GONE);
            repeaterImage.setVisibility(View.VISIBLE);
        }

        // The switch's selected state must be set before setConnectState runs, because
        // setPlugDeviceState, reached through refreshDeviceState, reads switchButton.isSelected()
        // for its on/off text.
        if (device.isPlugDevice()) setPlugButton(device);
        if (device.isLightDevice()) setLightButton(device);
        if (device.isRepeaterDevice()) setRepeaterButton(device);

        // Clears any "already exist" label a recycled holder may still show from setDeviceExist.
        existText.setVisibility(View.GONE);
        setIotUserState(device);
        // Runs last because it resets the visibility of the switch, signal icon, button text and
        // time before showing what the current state needs.
        setConnectState(device);
    }

    /**
     * Partial bind for a payload-driven item change. The string is first mapped to a small code
     * and then dispatched. IOT_DEVICE_IMAGE and any unknown payload fall through to the default
     * branch, which does nothing.
     */
    public void setDataWithPayload(Device device, String payload) {
        if (device == null) return;
        int type;
        switch (payload) {
            case "IOT_DEVICE_BUTTON":
                type = 0;
                break;
            case "IOT_DEVICE_NAME":
                type = 1;
                break;
            case "PLUG_DEVICE_NEXT_TASK":
                type = 2;
                break;
            case "IOT_DEVICE_CONNECT_STATE":
                type = 3;
                break;
            case "IOT_DEVICE_EXIST":
                type = 4;
                break;
            case "IOT_DEVICE_IMAGE":
                type = 5;
                break;
            default:
                type = -1;
        }
        switch (type) {
            case 0:
                Log.d(TAG, "setDataWithPayload: PLUG_DEVICE_BUTTON");
                setPlugButton(device);
                break;
            case 1:
                if (TextUtils.isEmpty(device.getDeviceName())) {
                    deviceName.setText(com.mcu.bralerex.R.string.common_default_device_name);
                } else {
                    deviceName.setText(device.getDeviceName());
                }
                break;
            case 2:
                Log.d(TAG, "setDataWithPayload: PLUG_DEVICE_NEXT_TASK");
                // With zero or one channel, channel 0's next task is drawn directly. With more
                // channels, refreshDeviceState runs instead, which also reads channel 0 but
                // dispatches on the device type.
                if (device.getChannelCount() <= 1) {
                    Channel channel = device.getChannelAtIndexUnsorted(0);
                    if (channel == null) return;

                    setPlugDeviceState(channel.getChannelBean().getSmartPlugNextTask());
                } else {
                    refreshDeviceState(device);
                }
                break;
            case 3:
                setConnectState(device);
                break;
            case 4:
                setDeviceExist();
                break;
            default:
                break;
        }
    }

    /**
     * The holder itself handles all three clickable views, and onClick tells them apart by
     * identity.
     */
    private void initListener() {
        deviceCard.setOnClickListener(this);
        switchButton.setOnClickListener(this);
        connectIcon.setOnClickListener(this);
    }

    /**
     * Re-enables the switch that onClick disabled, so a refreshed button payload is what unlocks
     * it after a tap.
     */
    private void setPlugButton(Device device) {
        switchButton.setEnabled(true);

        int enableState = device.getDeviceBean().getSmartPlugEnable().getEnable();
        List<Channel> channelList = device.getChannelListUnsorted();

        // The switch is shown as on if any of the low bits, one per channel, is set. Example:
        // enable 0b100 with three channels sets bit 2, so the switch is selected. With two
        // channels only bits 0 and 1 are checked, so it stays off. An empty channel list leaves it
        // off.
        boolean isOpen = false;
        for (int i = 0; i < channelList.size(); i++) {
            isOpen = (enableState >> i & 1) == 1;
            if (isOpen) {
                break;
            }
        }
        switchButton.setSelected(isOpen);
    }

    private void setLightButton(Device device) {
        switchButton.setEnabled(true);

        Channel channel = device.getChannelAtIndexUnsorted(0);
        if (channel != null) {
            switchButton.setSelected(channel.isFloodlightOpen());
        }
    }

    /**
     * Repeaters have no on/off switch. setConnectState shows it again on a successful open, and
     * setRptDeviceState hides it again for the repeater and AP modes.
     */
    private void setRepeaterButton(Device device) {
        switchButton.setVisibility(View.GONE);
    }

    /**
     * The smart-home icon is shown only when the account is bound. An unbound device hides both
     * icons whatever its smart-home flag says.
     */
    private void setIotUserState(Device device) {
        boolean isBindAccount = device.getIsBindCloudAccount();
        boolean isOpenSmartHome = device.getIsSmartHomeOpen();
        BCLog.d(TAG, "setIotUserState isBindAccount: " + isBindAccount + " isOpenSmartHome: " + isOpenSmartHome);

        if (isBindAccount) {
            userIcon.setVisibility(View.VISIBLE);

            if (isOpenSmartHome) {
                smartHomeIcon.setVisibility(View.VISIBLE);
            } else {
                smartHomeIcon.setVisibility(View.GONE);
            }
        } else {
            userIcon.setVisibility(View.GONE);
            smartHomeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the account icons with the "already exist" label. Only a later initData hides the
     * label again.
     */
    private void setDeviceExist() {
        Log.d(TAG, "setDeviceExist");
        userIcon.setVisibility(View.GONE);
        smartHomeIcon.setVisibility(View.GONE);
        existText.setVisibility(View.VISIBLE);
    }

    /**
     * Task type 0 and unknown types show the switch's own on/off text and clear the task text.
     * Types 1 to 4 show a task title followed by the task's on or off state, with that state
     * coloured green for on and orange for off, and the task time below it.
     */
    private void setPlugDeviceState(BC_SMART_PLUG_NEXT_TASK_BEAN smartPlugNextTask) {
        Log.d(TAG, "setPlugState: ");
        if (smartPlugNextTask == null) return;
        int taskType = smartPlugNextTask.getTaskType();
        BC_TIME_BEAN timeBean = smartPlugNextTask.getTimeBean();
        String dateFormat;
        String date;
        String state;
        // Follows the system's 12/24-hour setting, so the pattern adds an AM/PM marker only in
        // 12-hour mode.
        if (DateFormat.is24HourFormat(deviceState.getContext())) {
            dateFormat = "MM/dd HH:mm";
        } else {
            dateFormat = "MM/dd hh:mm aaa";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());

        // Formatted before the switch, so this runs for every task type, including those that then
        // show an empty time.
        date = simpleDateFormat.format(new Date(timeBean.getCalendar().getTimeInMillis()));
        String stateOn = Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button);
        String stateOff = Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full);
        state = smartPlugNextTask.iEnable() ? stateOn : stateOff;
        StringBuilder builder = new StringBuilder();

        ForegroundColorSpan greenSpan = new ForegroundColorSpan(Utility.getResColor(com.mcu.bralerex.R.color.green_4));
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Utility.getResColor(com.mcu.bralerex.R.color.orange_5));

        deviceTime.setVisibility(View.VISIBLE);
        switch (taskType) {
            case 0:
                deviceButtonState.setVisibility(View.VISIBLE);
                deviceButtonState.setText(switchButton.isSelected() ? stateOn : stateOff);
                deviceState.setText("");
                deviceTime.setText("");
                break;
            case 1:
                deviceButtonState.setVisibility(View.GONE);
                builder.append(Utility.getResString(com.mcu.bralerex.R.string.smart_plug_timing_title)).append(" ").append(state);
                SpannableStringBuilder span = new SpannableStringBuilder(builder);

                if (smartPlugNextTask.iEnable()) {
                    // The span covers only the trailing state word. Example: a 5-character title,
                    // a space and a 2-character state give a builder of length 8, so the span runs
                    // from 6 to 8.
                    span.setSpan(greenSpan, builder.length() - state.length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    span.setSpan(orangeSpan, builder.length() - state.length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                deviceState.setText(span);
                deviceTime.setText(date);
                break;
            case 2:
                deviceButtonState.setVisibility(View.GONE);
                builder.append(Utility.getResString(com.mcu.bralerex.R.string.smart_plug_timer_title)).append(" ").append(state);
                SpannableStringBuilder timerSpan = new SpannableStringBuilder(builder);

                if (smartPlugNextTask.iEnable()) {
                    timerSpan.setSpan(greenSpan, builder.length() - state.length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    timerSpan.setSpan(orangeSpan, builder.length() - state.length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                deviceState.setText(timerSpan);
                deviceTime.setText(date);
                break;
            case 3:
                deviceButtonState.setVisibility(View.GONE);
                builder.append(Utility.getResString(com.mcu.bralerex.R.string.smart_plug_jog_switch_title)).append(" ").append(state);
                SpannableStringBuilder randomSpan = new SpannableStringBuilder(builder);

                if (smartPlugNextTask.iEnable()) {
                    randomSpan.setSpan(greenSpan, builder.length() - state.length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    randomSpan.setSpan(orangeSpan, builder.length() - state.length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                deviceState.setText(randomSpan);
                deviceTime.setText(date);
                break;
            case 4:
                deviceButtonState.setVisibility(View.GONE);
                builder.append(Utility.getResString(com.mcu.bralerex.R.string.smart_plug_in_link_title)).append(" ").append(state);
                SpannableStringBuilder linkSpan = new SpannableStringBuilder(builder);
                if (smartPlugNextTask.iEnable()) {
                    linkSpan.setSpan(greenSpan, builder.length() - state.length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    linkSpan.setSpan(orangeSpan, builder.length() - state.length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                deviceState.setText(linkSpan);
                deviceTime.setText(date);
                break;
            default:
                deviceButtonState.setVisibility(View.VISIBLE);
                deviceButtonState.setText(switchButton.isSelected() ? stateOn : stateOff);
                deviceState.setText("");
                deviceTime.setText("");
                Log.e(TAG, "setPlugState error");
                break;
        }
    }

    /**
     * Shows the light's on/off word next to the switch, using the same strings as the plug.
     */
    private void setLightDeviceState(boolean isLightOpen) {
        deviceButtonState.setVisibility(View.VISIBLE);
        deviceButtonState.setText(isLightOpen ? com.mcu.bralerex.R.string.common_view_on_button : com.mcu.bralerex.R.string.common_view_off_full);
    }

    /**
     * A signal of 0 leaves the icon and switch untouched. Repeater mode picks an icon by signal
     * strength. AP mode shows a fixed wired icon. Any other mode hides the signal icon and brings
     * the switch back.
     */
    private void setRptDeviceState(int wifiSignal, RepeaterMode mode) {
        if (wifiSignal == 0) return;
        rptSignalIcon.setVisibility(View.VISIBLE);
        switchButton.setVisibility(View.GONE);

        switch (mode) {
            case Repeater:
                int signal = RptExtKt.getSignalIntensityRptIcon(wifiSignal);
                rptSignalIcon.setImageResource(signal);
                break;
            case Ap:
                rptSignalIcon.setImageResource(com.mcu.bralerex.R.drawable.rpt_home_wired_none_padding);
                break;
            default:
                rptSignalIcon.setVisibility(View.GONE);
                switchButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Starts by hiding the switch, signal icon, button text and time and clearing the retry flag.
     * Each branch then shows only what its state needs. Null and any state not matched below both
     * show the retry icon and set isNeedRetry.
     */
    private void setConnectState(Device device) {
        BC_DEVICE_STATE_E connectState = device.getDeviceState();
        BCLog.d(TAG, "setConnectState: " + connectState);

        switchButton.setVisibility(View.GONE);
        rptSignalIcon.setVisibility(View.GONE);
        deviceButtonState.setVisibility(View.GONE);
        deviceTime.setVisibility(View.GONE);
        isNeedRetry = false;
        if (connectState == null) {
            stopAnimation();
            connectIcon.setVisibility(View.VISIBLE);
            connectIcon.setBackgroundResource(com.mcu.bralerex.R.drawable.app_iot_retry);
            setDeviceImage(device, true);
            deviceState.setText(com.mcu.bralerex.R.string.common_Disconnected);
            isNeedRetry = true;
        } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED.equals(connectState)) {
            stopAnimation();
            // An opened device that still needs the setup wizard shows the initialization icon and
            // unknown artwork instead of the switch and live state.
            if (device.getIsShowSetupWizard()) {
                connectIcon.setVisibility(View.VISIBLE);
                connectIcon.setBackgroundResource(com.mcu.bralerex.R.drawable.app_iot_initialization);
                setDeviceImage(device, true);
                deviceState.setText(com.mcu.bralerex.R.string.common_not_init);
            } else {
                connectIcon.setVisibility(View.GONE);
                switchButton.setVisibility(View.VISIBLE);
                setDeviceImage(device, false);
                deviceState.setText("");
                // Registers the repeater signal timer only once per holder. The first callback
                // updates the icon in repeater mode. In AP mode it shows the wired icon once,
                // cancels the timer and clears the flag. The second callback also clears the flag,
                // so a later call can register again.
                if (device.isRepeaterDevice() && !hasRegisterWifiSignalReceiver) {
                    hasRegisterWifiSignalReceiver = true;
                    RptExtKt.registerSignalTimer(
                            device,
                            itemView,
                            -1,
                            0,
                            (bean, timer) -> {
                                if (device.getRepeaterConnectMode() == RepeaterMode.Repeater) {
                                    setRptDeviceState(bean.iSignal, RepeaterMode.Repeater);
                                } else if (device.getRepeaterConnectMode() == RepeaterMode.Ap) {
                                    // A non-zero placeholder signal is passed so the zero check in
                                    // setRptDeviceState does not skip the AP icon.
                                    setRptDeviceState(100, RepeaterMode.Ap);
                                    timer.cancel();
                                    hasRegisterWifiSignalReceiver = false;
                                }

                                return null;
                            },
                            () -> {
                                hasRegisterWifiSignalReceiver = false;
                                return null;
                            }
                    );
                }
                // Draws the per-type live state (next task, light text or signal icon) only for
                // opened, set-up devices.
                refreshDeviceState(device);
            }
        } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING.equals(connectState)) {
            // Connecting is the only branch that starts the loading animation. Every other branch
            // stops it.
            startAnimation();
            connectIcon.setVisibility(View.GONE);
            setDeviceImage(device, true);
            deviceState.setText(com.mcu.bralerex.R.string.common_Connecting);
        } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR.equals(connectState)) {
            stopAnimation();
            connectIcon.setVisibility(View.VISIBLE);
            connectIcon.setBackgroundResource(com.mcu.bralerex.R.drawable.app_iot_password);
            setDeviceImage(device, true);
            // A password error while the device still has its default password is shown as "not
            // logged in" rather than as a wrong password.
            if (device.getPassword().equals(device.getDefaultPassword())) {
                deviceState.setText(com.mcu.bralerex.R.string.common_device_not_login);
            } else {
                deviceState.setText(com.mcu.bralerex.R.string.common_password_error);
            }
        } else {
            stopAnimation();
            connectIcon.setVisibility(View.VISIBLE);
            connectIcon.setBackgroundResource(com.mcu.bralerex.R.drawable.app_iot_retry);
            setDeviceImage(device, true);
            deviceState.setText(com.mcu.bralerex.R.string.common_Disconnected);
            isNeedRetry = true;
        }
    }

    /**
     * isUnknown true shows the unknown or off artwork used while the device is not usable. False
     * shows the normal artwork. Only the images matching the device's types are changed.
     */
    private void setDeviceImage(Device device, boolean isUnknown) {
        if (device.isPlugDevice()) {
            plugImage.setImageResource(isUnknown ? com.mcu.bralerex.R.drawable.iot_plug_unknow : com.mcu.bralerex.R.drawable.iot_plug);
        }
        if (device.isLightDevice()) {
            lightImage.setImageResource(isUnknown ? com.mcu.bralerex.R.drawable.iot_light_unknow : com.mcu.bralerex.R.drawable.iot_light_on);
        }
        if (device.isRepeaterDevice()) {
            repeaterImage.setImageResource(isUnknown ? com.mcu.bralerex.R.drawable.iot_rpt_off : com.mcu.bralerex.R.drawable.iot_rpt_on);
        }
    }

    /**
     * Every type reads channel 0. Without a channel 0 nothing is redrawn.
     */
    private void refreshDeviceState(Device device) {
        Channel channel = device.getChannelAtIndexUnsorted(0);
        if (channel == null) return;

        if (device.isPlugDevice()) setPlugDeviceState(channel.getChannelBean().getSmartPlugNextTask());
        if (device.isLightDevice()) setLightDeviceState(channel.isFloodlightOpen());
        if (device.isRepeaterDevice()) {
            int wifiSignal = device.getCommonBean().getWifiSignal(-1).getSignal();
            setRptDeviceState(wifiSignal, device.getRepeaterConnectMode());
        }
    }

    private List<IotPlugDataBean> getDataBeanList(Device device) {
        if (device == null) return new ArrayList<>();
        int enableState = device.getDeviceBean().getSmartPlugEnable().getEnable();
        List<IotPlugDataBean> dataBeans = new ArrayList<>();
        List<Channel> channelList = device.getChannelListUnsorted();
        boolean isShowButton = BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED.equals(device.getDeviceState()) && !device.getIsShowSetupWizard();
        for (int i = 0; i < channelList.size(); i++) {
            Channel channel = channelList.get(i);
            if (channel != null) {
                BC_SMART_PLUG_NEXT_TASK_BEAN bean = channel.getChannelBean().getSmartPlugNextTask();
                IotPlugDataBean dataBean = new IotPlugDataBean();
                dataBean.setBean(bean);
                dataBean.setPlugEnableState(enableState);
                dataBean.setChannelIndex(i);
                dataBean.setChannelName(channel.getChannelName());
                dataBean.setDeviceIndex(deviceIndex);
                dataBean.setSwitchButtonVisible(isShowButton);
                dataBean.setDeviceUrl(device.getProductImageUrl());
                dataBeans.add(dataBean);
            }
        }
        return dataBeans;
    }

    /**
     * The loading layout is always toggled, while the Lottie animation is played or cancelled only
     * when the view exists in the layout.
     */
    private void startAnimation() {
        loadingLayout.setVisibility(View.VISIBLE);
        if (animationView != null) {
            animationView.playAnimation();
        }
    }

    private void stopAnimation() {
        loadingLayout.setVisibility(View.GONE);
        if (animationView != null) {
            animationView.cancelAnimation();
        }
    }

    /**
     * setIotDeviceListener must be called before any click, because every branch calls the
     * listener.
     */
    @Override
    public void onClick(View v) {
        if (v == switchButton) {
            // The switch stays disabled until a later setPlugButton or setLightButton re-enables
            // it, which blocks repeat taps while a request is pending.
            switchButton.setEnabled(false);
            // Passes the requested state, the opposite of what the switch shows now, and does not
            // change the selection itself.
            listener.onSwitchButtonClick(!switchButton.isSelected(), deviceIndex);
        }

        if (v == connectIcon) {
            // Shows the connecting state at once for a disconnected device, while the listener is
            // told about the tap whatever the state is.
            if (isNeedRetry) {
                startAnimation();
                connectIcon.setVisibility(View.GONE);
                deviceState.setText(com.mcu.bralerex.R.string.common_Connecting);
            }
            listener.onConnectButtonClick(deviceIndex);
        }

        if (v == deviceCard) {
            listener.onItemClick(deviceIndex);
        }
    }

    public void setIotDeviceListener(IotDeviceListener listener, int deviceIndex) {
        this.listener = listener;
        this.deviceIndex = deviceIndex;
    }

    public void setChannelIndex(int channelIndex) {

    }

    public void setPlugHoleListener(PlugHoleHolder.PlugHoleListener holeListener) {

    }

    /**
     * Callbacks for taps on a device card. Each one carries the list position given to
     * setIotDeviceListener.
     */
    public interface IotDeviceListener {
        void onItemClick(int deviceIndex);
        void onConnectButtonClick(int deviceIndex);
        void onSwitchButtonClick(boolean isOpen, int deviceIndex);
    }
}
