/*
 * Lets the user set a numeric PIR sensitivity with a 0–99 slider and toggle false-alarm reduction,
 * writing both to the channel's RF alarm config. updateUserInterface reads the stored value and
 * toggle and turns the value into slider progress as 100 minus the value. The label and demo image
 * show progress + 1, that is 1 to 100. A slider release or a toggle tap calls setRfInfo, which
 * posts both current settings together and converts progress back with the same formula. mCallback
 * holds only the latest request's callback, for unsubscribing later.
 */
package com.android.bc.remoteConfig.rf;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_RF_ALARM_CFG_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BCSeekBar;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

public class PirSensitivityValueAdjustFragment extends BCFragment
{
    private BCNavigationBar mTitleBar;
    private TextView mValueTv;
    private BCSeekBar mSeekBar;
    private TextView mTvSenInfo;
    private ImageView mToggle;
    private ImageView imDemoValue;

    private ICallbackDelegate mCallback;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.sensitivity_adjust_layout, container, false);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        View v = getView();
        mTitleBar = v.findViewById(R.id.navigator);
        mValueTv = v.findViewById(R.id.sensitivity_value);
        mSeekBar = v.findViewById(R.id.seek_bar);
        mSeekBar.setIsMagnifyWhenTouched(false);
        mSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(30));
        mSeekBar.setRollerStyle(1);
        mTvSenInfo = (TextView)v.findViewById(R.id.tv_sen_info);
        mToggle = (ImageView) v.findViewById(R.id.im_remote_toggle);
        mTitleBar.setTitle(com.mcu.bralerex.R.string.common_Sensitivity);
        mTitleBar.setDividerVisible(false);

        imDemoValue =  v.findViewById(R.id.im_demo_value);

        updateUserInterface();
        setListener();
    }

    private void updateUserInterface()
    {
        Device device = getEditDevice();
        if (device == null)
        {
            return;
        }

        // For NVR devices the channel id comes from the edit channel and overwrites mCmdChannelId,
        // so later writes in setRfInfo go to the same channel; without an edit channel nothing is
        // shown.
        if (device.getIsNVRDevice())
        {
            Channel selectedChannel = getEditChannel();
            if (selectedChannel == null)
            {
                return;
            }
            mCmdChannelId = selectedChannel.getChannelId();
        }

        BC_RF_ALARM_CFG_BEAN rfInfo =
                device.getCommonBean().getRFAlarmConfig(mCmdChannelId);
        if (rfInfo == null)
        {
            // Without a config the method stops before the slider maximum is set or any value is
            // shown.
            Utility.showErrorTag();
            return;
        }

        mSeekBar.setMax(99L);
        int sensitivityValue = rfInfo.getSensitivityValue();

        // Example: a stored value of 70 gives progress 30, which the label shows as 31.
        int mProgress = sensitivityToProgress(sensitivityValue);
        mSeekBar.setProgress(mProgress);
        mSeekBar.setLastTimeProgress(mProgress);
        refreshItemBySensitivity(mProgress + 1);
        setImage(mProgress + 1);
        mToggle.setSelected(rfInfo.isReduceFalseAlarm());
    }

    private void setImage(int nSenSitivity)
    {
        // The bands here are above 66 for high and below 33 for low, so 33 itself is mid. Callers
        // pass progress + 1, so slider progress 32 already shows mid.
        if (nSenSitivity > 66)
        {
            imDemoValue.setImageResource(com.mcu.bralerex.R.drawable.motion_high);
            mTvSenInfo.setText(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high_describe);
        }
        else if (nSenSitivity < 33)
        {
            imDemoValue.setImageResource(com.mcu.bralerex.R.drawable.motion_low);
            mTvSenInfo.setText(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_low_describe);
        }
        else
        {
            imDemoValue.setImageResource(com.mcu.bralerex.R.drawable.motion_medium);
            mTvSenInfo.setText(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_mid_describe);
        }
    }

    private void setListener()
    {
        mToggle.setOnClickListener((v) -> {
            // The selection is flipped first so the flag sent is the new state. The current slider
            // value goes along, so every write carries both fields.
            v.setSelected(!v.isSelected());
            setRfInfo(v.isSelected(), progressToSensitivity((int) mSeekBar.getProgress()));
        });
        mSeekBar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(BCSeekBar seekBar, int progress, boolean fromUser)
            {
                // Dragging sends nothing; only the label and image follow the slider.
                refreshItemBySensitivity(progress+1);
                setImage(progress+1);
            }

            @Override
            public void onStopTrackingTouch(BCSeekBar seekBar)
            {
                int progress = (int) seekBar.getProgress();
                Log.d(getClass().getName(), "test (onStopTrackingTouch) --- progress = " + progress);
                refreshItemBySensitivity(progress+1);
                // The image is not redrawn on release because onProgressChanged has already set it
                // for this progress.
                setRfInfo(mToggle.isSelected(), progressToSensitivity(progress));
            }
        });
        mTitleBar.setLeftClickListener((view) -> onBackPressed());
    }

    @Override
    public boolean onBackPressed()
    {
        backToLastFragment();
        return true;
    }

    @Override
    public void onDestroy()
    {
        CmdSubscriptionCenter.unsubscribe(getEditDevice(), mCallback);

        super.onDestroy();
    }

    private void refreshItemBySensitivity(int sensitivity)
    {
        // Picks the format string by band and fills in the number with String.format; for example,
        // 50 selects the mid string with "50".
        String strTemp = "";
        String mRes = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_mid);
        String mRes1 = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high);
        String mRes2 = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_low);
        if (sensitivity < 33){
            strTemp = mRes2;
        }else if (sensitivity > 66){
            strTemp = mRes1;
        }else{
            strTemp = mRes;
        }

        mValueTv.setText(String.format(strTemp,"" + sensitivity));
    }

    public void setRfInfo(boolean isReduceFalseAlarm, int sensitivityValue )
    {
        Device device = getEditDevice();
        if (device == null)
        {
            return;
        }

        CmdSubscriptionCenter.unsubscribe(device, mCallback);
        // The bean is fetched again when the task runs, and both fields are set on it before the
        // whole config is sent for mCmdChannelId.
        device.postAsync(() -> {
            BC_RF_ALARM_CFG_BEAN rfAlarm =
                    device.getCommonBean().getRFAlarmConfig(mCmdChannelId);
            rfAlarm.setSensitivityValue(sensitivityValue);
            rfAlarm.setIsReduceFalseAlarm(isReduceFalseAlarm);
            return device.remoteSetRfAlarmConfig(rfAlarm, mCmdChannelId);
        }, 2173, mCallback = (event, cmdKey, body) -> {
        });
    }

    private int progressToSensitivity(int progress)
    {
        // Progress 0 gives 100 and progress 99 gives 1, so higher progress means a lower stored
        // value.
        return 100 - progress;
    }

    private int sensitivityToProgress(int progress)
    {
        // The same formula in the other direction, so the two conversions undo each other: a value
        // of 100 gives progress 0, which maps back to 100.
        return 100 - progress;
    }
}
