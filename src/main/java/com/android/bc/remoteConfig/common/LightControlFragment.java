/*
 * Shows and changes one light of the channel being edited, in one of three modes chosen from the
 * fragment arguments. The modes are the infrared light (open/close buttons plus a brightness bar),
 * an on/off status or indicator light, and a doorbell button light with up to four selectable
 * states. Each change edits a BC_LED_LIGHT_STATE_BEAN and passes it to setLedData. That method
 * posts command 2152 and, on reply, stops progress, notifies the listener on success and redraws
 * every section from the channel bean through updateViews. Example images are loaded with Glide,
 * either from server URLs keyed by the channel's version type (command 2261) or from per-device
 * URLs built from the image codes below.
 */
package com.android.bc.remoteConfig.common;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_LED_LIGHT_STATE_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.component.CommonSeekBar;
import com.android.bc.component.RoundDrawable;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.ServerImageUtil;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.util.SingleSelectController;
import com.bc.library.util.ViewUtils;
import com.bumptech.glide.Glide;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

public class LightControlFragment extends BCFragment implements View.OnClickListener, CommonSeekBar.ProgressListener {

    private static final String TAG = "LightControlFragment";

    private BCNavigationBar mNav;
    private TextView mTvInfo;
    private ImageView mImCam;
    private ImageView mImCam1;
    private ImageView mImToggle;
    private View mInfraredLightOpenSelectedImageView;
    private View mInfraredLightCloseSelectedImageView;

    private boolean mIsForInfrared;

    private Channel mChannel;
    private Device mDevice;

    private View flToggle;

    private View llDoorbellState;
    private SingleSelectController selectController;

    private View llSeekBar;
    private View tvAutoHint;
    private CommonSeekBar seekBar;
    private TextView tvLightName;

    /**
     * Image codes passed to ServerImageUtil.getImageUrl in setNoChannelVerImage, picking the off
     * or on picture for the current mode.
     */
    public static final int STATUS_OFF = 0;
    public static final int STATUS_ON = 1;
    public static final int INFRARED_ON = 2;
    public static final int INFRARED_OFF = 3;
    public static final int BUTTON_LIGHT_ON = 4;
    public static final int POWER_TIPS = 5;
    public static final int POWER_TIPS_POE = 6;

    public static final String IS_INFRARED = "IS_INFRARED";
    public static final String KEY_IS_DOORBELL_INDICATOR = "KEY_IS_DOORBELL_INDICATOR";//是否是门铃配置灯光，方便单独修改其他的指示灯配置灯光

    /**
     * When true on a doorbell, the page uses the on/off toggle, status images and indicator title
     * instead of the four-state list.
     */
    private boolean mIsDoorbellIndicator = false;

    /**
     * Called with true after a successful LED set; a failed set shows a toast and does not call
     * the listener.
     */
    public interface LightControlListener {
        void onResult(boolean isSuccess);
    }

    private LightControlListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments both flags stay false, giving the non-infrared layout and status-light
        // behaviour.
        if (getArguments() != null) {
            mIsForInfrared = getArguments().getBoolean(IS_INFRARED);
            mIsDoorbellIndicator = getArguments().getBoolean(KEY_IS_DOORBELL_INDICATOR);
        }

        return inflater.inflate(mIsForInfrared ? R.layout.light_control_fragment_infrared : R.layout.light_control_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mChannel = GlobalAppManager.getInstance().getEditChannel();
        // The edit channel is dereferenced without a check, so one must already be set when this
        // page is shown.
        mDevice = mChannel.getDevice();

        findViews(view);
        setUpViews();
    }

    private void findViews(View view) {
        mNav = view.findViewById(R.id.nav);
        mTvInfo = view.findViewById(R.id.tv_info);
        mImCam = view.findViewById(R.id.im_cam);
        mImCam1 = view.findViewById(R.id.im_cam_1);
        mImToggle = view.findViewById(R.id.im_toggle);
        // findViewById returns null for ids absent from the inflated layout; each branch below
        // only wires the views of its own mode.
        View mInfraredLightOpenLayout = view.findViewById(R.id.infrared_light_open_layout);
        View mInfraredLightCloseLayout = view.findViewById(R.id.infrared_light_close_layout);
        mInfraredLightOpenSelectedImageView = view.findViewById(R.id.infrared_light_open_selected_image);
        mInfraredLightCloseSelectedImageView = view.findViewById(R.id.infrared_light_close_selected_image);

        flToggle = view.findViewById(R.id.fl_toggle);
        llDoorbellState = view.findViewById(R.id.ll_doorbell_state);
        View itemState1 = view.findViewById(R.id.item_state1);
        View itemState2 = view.findViewById(R.id.item_state2);
        View itemState3 = view.findViewById(R.id.item_state3);
        View itemState4 = view.findViewById(R.id.item_state4);

        llSeekBar = view.findViewById(R.id.ll_auto_seek_bar);
        tvAutoHint = view.findViewById(R.id.tv_auto_hint);
        seekBar = view.findViewById(R.id.seek_bar);
        tvLightName = view.findViewById(R.id.tvLightName);

        if (mIsForInfrared) {
            // Requires admin permission and does nothing if the bean already says the light is on.
            // It edits a clone so the channel bean is untouched while the set is pending, and
            // moves the check mark before sending; updateViews redraws it from the bean once the
            // reply arrives.
            mInfraredLightOpenLayout.setOnClickListener(v -> {
                if (mDevice == null || !mDevice.getHasAdminPermission()) {
                    Log.e(getClass().toString(), "not have admin permission");
                    return;
                }

                BC_LED_LIGHT_STATE_BEAN ledLightState = mChannel.getChannelBean().getLedState();
                ledLightState = (BC_LED_LIGHT_STATE_BEAN) ledLightState.clone();

                if(ledLightState.getIsInfraredLightOn()) {
                    return;
                }

                setInfraredButtonSelectedState(true);
                ledLightState.setInfraredLightOn(true);
                setLedData(ledLightState);
            });

            // Mirror of the open handler: ignored when the light is already off, otherwise marks
            // Close and sends a clone with the infrared light off.
            mInfraredLightCloseLayout.setOnClickListener(v -> {
                if (mDevice == null || !mDevice.getHasAdminPermission()) {
                    Log.e(getClass().toString(), "not have admin permission");
                    return;
                }

                BC_LED_LIGHT_STATE_BEAN ledLightState = mChannel.getChannelBean().getLedState();
                ledLightState = (BC_LED_LIGHT_STATE_BEAN) ledLightState.clone();
                if(!ledLightState.getIsInfraredLightOn()) {
                    return;
                }

                setInfraredButtonSelectedState(false);
                ledLightState.setInfraredLightOn(false);
                setLedData(ledLightState);
            });

            // Rounded background with a 6 dp corner radius behind the brightness section.
            int bgColor = getResources().getColor(com.mcu.bralerex.R.color.bg_03);
            int r = (int) ViewUtils.dip2px(6, requireContext());
            llSeekBar.setBackground(new RoundDrawable(bgColor, r, RoundDrawable.Style.RECTANGLE));
        } else {
            mImToggle.setOnClickListener(this);
            // The list order fixes positions 0 to 3 to item_state1 to item_state4, which the state
            // mappings in updateDoorbellState and selectDoorbellItem rely on.
            selectController = new SingleSelectController(new ArrayList<>(Arrays.asList(itemState1, itemState2, itemState3, itemState4)));
            selectController.setOnSelectedChange(newValue -> {
                selectDoorbellItem(newValue);
                return null;
            });
        }
    }

    /**
     * Exactly one of the two check marks is visible at a time.
     */
    private void setInfraredButtonSelectedState(boolean isOpenState) {
        if (isOpenState) {
            mInfraredLightOpenSelectedImageView.setVisibility(View.VISIBLE);
            mInfraredLightCloseSelectedImageView.setVisibility(View.GONE);
        } else {
            mInfraredLightOpenSelectedImageView.setVisibility(View.GONE);
            mInfraredLightCloseSelectedImageView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Runs once after the views are found; updateViews later repeats only the parts that depend on
     * the LED bean.
     */
    private void setUpViews() {
        setModeImage();
        setUpCameraImage();
        setInfoText();
        setTitle();
        setUpNav();
        setUpStateLight();
        setUpIrBrightness();
    }

    /**
     * Infrared uses the LED label; a non-doorbell channel uses the tip-light label; a doorbell
     * shows the indicator title or, otherwise, the button-light title.
     */
    private void setTitle() {
        if (mIsForInfrared) {
            mNav.setTitle(com.mcu.bralerex.R.string.remote_config_page_led_section_led_item_label);
        } else {
            if (!mChannel.isDoorbell()) {
                mNav.setTitle(com.mcu.bralerex.R.string.remote_config_page_tip_light_section_led_item_label);
            } else if (mIsDoorbellIndicator){
                mNav.setTitle(com.mcu.bralerex.R.string.light_indicator_led);
            }else{
                mNav.setTitle(com.mcu.bralerex.R.string.light_button_led);
            }
        }
    }

    /**
     * The explanation is hidden only for the doorbell button light; the other pages each pick
     * their own text.
     */
    private void setInfoText() {
        if (mIsForInfrared) {
            mTvInfo.setVisibility(View.VISIBLE);
            mTvInfo.setText(com.mcu.bralerex.R.string.ir_light_usage);
        } else {
            if (mChannel.isDoorbell() && !mIsDoorbellIndicator) {
                mTvInfo.setVisibility(View.GONE);
            } else {
                mTvInfo.setVisibility(View.VISIBLE);
                if (mChannel.isDoorbell()){
                    mTvInfo.setText(com.mcu.bralerex.R.string.light_status_led_des);
                } else {
                    mTvInfo.setText(com.mcu.bralerex.R.string.device_settings_status_light_page_explain);
                }
            }
        }
    }

    private void setUpNav() {
        mNav.setLeftClickListener(v -> backToLastFragment());
    }

    /**
     * The bar and hint are shown only when the channel supports IR brightness and the bean says
     * the infrared light is on. Because updateViews calls this after every reply, their visibility
     * follows the state held in the bean.
     */
    private void setUpIrBrightness() {
        if (!mIsForInfrared) {
            return;
        }

        BC_LED_LIGHT_STATE_BEAN ledLightState = mChannel.getChannelBean().getLedState();

        boolean isSupport = mChannel.isSupportIRLedBrightnessConfig();
        boolean isInfraredLightOn = ledLightState.getIsInfraredLightOn();
        llSeekBar.setVisibility(isSupport && isInfraredLightOn ? View.VISIBLE : View.GONE);
        tvAutoHint.setVisibility(isSupport && isInfraredLightOn ? View.VISIBLE : View.GONE);
        seekBar.setMinAndMax(0, 100, false);
        seekBar.seekTo(ledLightState.getIrBrightness());
        seekBar.setProgressListener(this);
    }

    /**
     * Nothing is sent while the thumb moves; only the final value in changed is saved.
     */
    @Override
    public void onChange(float value) {

    }

    /**
     * Unlike the other paths, this edits the channel's bean itself rather than a clone before
     * sending; the value is truncated, so 57.8 becomes 57.
     */
    @Override
    public void changed(float value) {
        BC_LED_LIGHT_STATE_BEAN ledLightState = mChannel.getChannelBean().getLedState();
        ledLightState.setIrBrightness((int) value);
        setLedData(ledLightState);
    }

    /**
     * A non-doorbell channel or the doorbell indicator gets the toggle. The doorbell button light
     * gets the list, with each state hidden when its ability bit is missing.
     */
    private void setUpStateLight() {
        if (mIsForInfrared) {
            return;
        }

        if (!mChannel.isDoorbell() || mIsDoorbellIndicator) {
            llDoorbellState.setVisibility(View.GONE);
            flToggle.setVisibility(View.VISIBLE);
            if(tvLightName!=null){
                tvLightName.setText(mIsDoorbellIndicator?com.mcu.bralerex.R.string.light_indicator_led:com.mcu.bralerex.R.string.remote_config_page_tip_light_section_led_item_label);
            }
            return;
        }
        BC_LED_LIGHT_STATE_BEAN ledLightState = mChannel.getChannelBean().getLedState();
        llDoorbellState.setVisibility(View.VISIBLE);
        flToggle.setVisibility(View.GONE);

        // ability bit 1: always on
        if (!ability(ledLightState.getDoorbellAbility(), 1)) {
            View view = getView();
            if (view != null) {
                view.findViewById(R.id.item_state1).setVisibility(View.GONE);
            }

        }

        // ability bit 2: on when pressed
        if (!ability(ledLightState.getDoorbellAbility(), 2)) {

            View view = getView();
            if (view != null) {
                view.findViewById(R.id.item_state2).setVisibility(View.GONE);
                view.findViewById(R.id.view_divider1).setVisibility(View.GONE);
            }

        }

        // Bit 4 controls the fourth list item and bit 8 the third, so with ability 3 (1 + 2) only
        // the first two items remain.
        if (!ability(ledLightState.getDoorbellAbility(), 4)) {
            View view = getView();
            if (view != null) {
                view.findViewById(R.id.view_divider3).setVisibility(View.GONE);
                view.findViewById(R.id.item_state4).setVisibility(View.GONE);
            }

        }

        if (!ability(ledLightState.getDoorbellAbility(), 8)) {
            View view = getView();
            if (view != null) {
                view.findViewById(R.id.view_divider2).setVisibility(View.GONE);
                view.findViewById(R.id.item_state3).setVisibility(View.GONE);
            }

        }

        updateDoorbellState();
    }

    private void updateViews() {
        setUpCameraImage();
        setInfoText();
        updateDoorbellState();
        setUpIrBrightness();
    }

    /**
     * Selects nothing unless the channel is a doorbell button light whose ability includes bit 2;
     * with ability 1, for example, no item is selected.
     */
    private void updateDoorbellState() {
        BC_LED_LIGHT_STATE_BEAN ledLightState = mChannel.getChannelBean().getLedState();

        final int ability = ledLightState.getDoorbellAbility();
        boolean state_press_on = (ability & 2) != 0;

        if (!mChannel.isDoorbell() || mIsDoorbellIndicator || !state_press_on) {
            return;
        }

        if (selectController == null) {
            return;
        }

        // device light state -> list position
        if (ledLightState.getDoorbellLightState() == 1) {
            selectController.select(2);
        } else if(ledLightState.getDoorbellLightState() == 2) {
            selectController.select(1);
        } else if(ledLightState.getDoorbellLightState() == 3) {
            selectController.select(3);
        } else {
            selectController.select(0);
        }

    }

    /**
     * Inverse of the mapping in updateDoorbellState, so position 1 sends state 2 and position 2
     * sends state 1; positions outside 0 to 3 send nothing.
     */
    private void selectDoorbellItem(int pos) {

        // list position -> device light state
        switch (pos) {
            case 0:
                setDoorbellState(0);
                break;

            case 1:
                setDoorbellState(2);
                break;

            case 2:
                setDoorbellState(1);
                break;

            case 3:
                setDoorbellState(3);
                break;

            default:
                break;
        }
    }

    private void setDoorbellState(int state) {
        BC_LED_LIGHT_STATE_BEAN ledLightState = mChannel.getChannelBean().getLedState();
        ledLightState = (BC_LED_LIGHT_STATE_BEAN) ledLightState.clone();
        ledLightState.setDoorbellLightState(state);
        setLedData(ledLightState);
    }

    /**
     * Progress is shown right after the set is posted. The callback stops it and calls
     * updateViews, which re-reads the channel bean, so views show what the bean holds after the
     * reply rather than the selection made before sending.
     */
    private void setLedData(BC_LED_LIGHT_STATE_BEAN ledLightState) {
        mChannel.postAsync(() -> mChannel.remoteSetLEDState(ledLightState), 2152, (sender, code, data) -> {
            if (code == 0) {
                if (listener != null) {
                    listener.onResult(true);
                }
            } else {
                Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
            }

            mNav.stopProgress();
            updateViews();
        });
        mNav.showProgress();
    }

    /**
     * Tests one flag of the ability mask: ability(6, 2) gives 6 & 2 = 2, so true; ability(6, 1)
     * gives 0, so false.
     */
    private boolean ability(int ability, int bit) {
        return (ability & bit) != 0;
    }

    public void setLightControlListener(LightControlListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }

    /**
     * Only the selected state is set here; the pictures themselves come from setModeImage.
     */
    private void setUpCameraImage() {
        BC_LED_LIGHT_STATE_BEAN ledLightState = mChannel.getChannelBean().getLedState();
        boolean infrareLightLightedup = ledLightState.getIsInfraredLightOn();
        boolean statusLightLightedup = ledLightState.getIsIndicatorLightOn();
        if (mIsForInfrared) {
            setInfraredButtonSelectedState(infrareLightLightedup);
        } else {
            mImToggle.setSelected(statusLightLightedup);
        }
    }

    private void setModeImage() {
        // Devices that report channel versions get images keyed by the channel's version type; all
        // others use the per-device fallback.
        if (mDevice.getIsDeviceSupportChannelVersion()) {
            mChannel.postAsync(() -> mChannel.remoteGetChannelVersion(), 2261, (sender, code, data) -> {
                // A reply after the page is left has no context to load the images into.
                if (getContext() == null) {
                    return;
                }
                if (code != 0) {
                    BCLog.e(TAG, "setModeImage, get chn version fail " + code);
                    setNoChannelVerImage();
                    return;
                }
                // Status-light pictures are used for non-doorbell channels and for the doorbell
                // indicator; the doorbell button light uses button-light pictures.
                boolean isStatusImage = mIsDoorbellIndicator || !mChannel.isDoorbell();
                String cType = mChannel.getChannelBean().getVersionInfo().cType();
                try {
                    // A '+' in the type is spelled out before encoding, so "AB+" becomes "ABplus";
                    // any remaining reserved characters are then percent-escaped by URLEncoder.
                    if (cType.contains("+")) {
                        cType = cType.replace("+","plus");
                    }

                    cType = URLEncoder.encode(cType,"utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // mImCam1 always receives the light-off picture and mImCam the light-on picture
                // for the current mode.
                String url = ServerImageUtil.INSTANCE.getLightOffWithModeImageUrl(mChannel, cType);
                String lightOnImg = mIsForInfrared ? ServerImageUtil.INSTANCE.getInfraredOnImageUrl(mChannel, cType) : (isStatusImage ? ServerImageUtil.INSTANCE.getStatusOnImageUrl(mChannel, cType) : ServerImageUtil.INSTANCE.getButtonLightOnImageUrl(mChannel, cType));
                Glide.with(requireContext()).load(url).placeholder(com.mcu.bralerex.R.drawable.light_loading_pic).error(com.mcu.bralerex.R.drawable.light_loss_pic).into(mImCam1);
                Glide.with(requireContext()).load(lightOnImg).placeholder(com.mcu.bralerex.R.drawable.light_loading_pic).error(com.mcu.bralerex.R.drawable.light_loss_pic).into(mImCam);
            });
        } else {
            setNoChannelVerImage();
        }
    }

    /**
     * NVR and home-base devices get the local missing-picture drawable in both slots; other
     * devices fetch pictures by device and image code.
     */
    private void setNoChannelVerImage() {
        if (mChannel.getDevice().getIsNVRDevice() || mChannel.getDevice().getIsHomeBaseDevice()) {
            mImCam.setImageResource(com.mcu.bralerex.R.drawable.light_loss_pic);
            mImCam1.setImageResource(com.mcu.bralerex.R.drawable.light_loss_pic);
        } else {
            boolean isStatusImage = mIsDoorbellIndicator || !mChannel.isDoorbell();
            Glide.with(requireContext()).load(ServerImageUtil.INSTANCE.getImageUrl(mChannel.getDevice(), mIsForInfrared ? INFRARED_OFF : STATUS_OFF)).placeholder(com.mcu.bralerex.R.drawable.light_loading_pic).error(com.mcu.bralerex.R.drawable.light_loss_pic).into(mImCam1);
            Glide.with(requireContext()).load(ServerImageUtil.INSTANCE.getImageUrl(mChannel.getDevice(), mIsForInfrared ? INFRARED_ON : (isStatusImage ? STATUS_ON : BUTTON_LIGHT_ON))).placeholder(com.mcu.bralerex.R.drawable.light_loading_pic).error(com.mcu.bralerex.R.drawable.light_loss_pic).into(mImCam);
        }
    }

    /**
     * The toggle is flipped first as immediate feedback, and the new value is sent on a clone. The
     * reply's updateViews then sets the toggle from the bean again.
     */
    @Override
    public void onClick(View v) {
        if (v == mImToggle) {
            if (mIsForInfrared) {
                return;
            }

            if (mDevice == null || !mDevice.getHasAdminPermission()) {
                Log.e(getClass().toString(), "not have admin permission");
                return;
            }

            mImToggle.setSelected(!mImToggle.isSelected());
            final boolean newValue = mImToggle.isSelected();

            BC_LED_LIGHT_STATE_BEAN ledLightState = mChannel.getChannelBean().getLedState();
            ledLightState = (BC_LED_LIGHT_STATE_BEAN) ledLightState.clone();

            ledLightState.setIndicatorLightOn(newValue);
            setLedData(ledLightState);
        }
    }
}
