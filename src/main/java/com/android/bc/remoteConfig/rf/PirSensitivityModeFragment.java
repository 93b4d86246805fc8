/*
 * Lets the user pick one of three PIR sensitivity modes (0 low, 1 mid, 2 high) with a 0–99 slider
 * and sends the choice to the device. onActivityCreated reads the current mode from the channel's
 * RF alarm config, places the slider at the start, middle or end, and wires the listeners. While
 * the user drags, the label and demo image follow the slider's band. On release the slider snaps
 * to that band's anchor point and setRfInfo posts the new mode asynchronously. The callback of the
 * latest send is kept in mCallback so the next send and onDestroy can unsubscribe it.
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
import com.android.bc.devicemanager.Device;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

public class PirSensitivityModeFragment extends BCFragment
{
    private BCNavigationBar mTitleBar;
    private TextView mValueTv;
    private BCSeekBar mSeekBar;
    private TextView mTvSenInfo;
    private ImageView imDemoValue;

    private ICallbackDelegate mCallback;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.sensitivity_mode_fragment, container, false);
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
        mTitleBar.setTitle(com.mcu.bralerex.R.string.common_Sensitivity);

        imDemoValue =  v.findViewById(R.id.im_demo_value);
        BC_RF_ALARM_CFG_BEAN rfDetector = getRfDetector();
        // With no RF config the method returns before the slider range, info text and listeners
        // are set up.
        if (rfDetector == null)
        {
            Log.e(getClass().getName(), "(onActivityCreated) --- rfDetector is null");
            return;
        }

        mSeekBar.setMax(99L);
        mTvSenInfo = (TextView)v.findViewById(R.id.tv_sen_info);

        // Sensitivity mode: 0 = low, 1 = mid, 2 = high
        int nProgress = 0;
        int nSenSitivity = rfDetector.getSensitivityMode();
        // Each mode maps to an anchor point: with a maximum of 99, mid is 99 / 2 = 49 and high is
        // 99; any other mode value leaves progress at 0.
        switch (nSenSitivity)
        {
            case 0:
            {
                nProgress = 0;
                break;
            }
            case 1:
            {
                nProgress = (int)(mSeekBar.getMaxProgress() / 2);
                break;
            }
            case 2:
            {
                nProgress = (int)(mSeekBar.getMaxProgress());
                break;
            }
        }
        mSeekBar.setProgress(nProgress);
        mSeekBar.setLastTimeProgress(nProgress);
        setImage(nProgress);

        setListener();
        // The label is driven by the stored mode while the image came from the progress; for modes
        // 0–2 both land in the same band.
        refreshItemBySensitivity(rfDetector.getSensitivityMode());
    }

    /**
     * Takes slider progress, not a mode: above 66 is high, 33 and below is low, anything else is mid.
     */
    private void setImage(int nSenSitivity)
    {
        // Boundary examples: 67 is high, 66 and 34 are mid, and 33 is low, matching the bands the
        // slider listener uses.
        if (nSenSitivity > 66)
        {
            imDemoValue.setImageResource(com.mcu.bralerex.R.drawable.motion_high);
            mTvSenInfo.setText(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high_describe);
        }
        else if (nSenSitivity <= 33)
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

    /**
     * Looks the config up on the edit device's common bean for mCmdChannelId, the channel id held
     * by BCFragment; returns null when there is no edit device.
     */
    private BC_RF_ALARM_CFG_BEAN getRfDetector()
    {
        Device device = getEditDevice();
        if (device == null)
        {
            return null;
        }
        return device.getCommonBean().getRFAlarmConfig(mCmdChannelId);
    }

    private void setListener()
    {
        mSeekBar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(BCSeekBar seekBar, int progress, boolean fromUser)
            {
                // Bands: 67–99 is high, 0–33 is low, and anything else, such as 34–66, is mid.
                int sensitivity = (progress > 66 && progress < 100)
                        ? 2 : ((progress >= 0 && progress <= 33)
                                ? 0 : 1);
                refreshItemBySensitivity(sensitivity);
                setImage(progress);
            }

            @Override
            public void onStopTrackingTouch(BCSeekBar seekBar)
            {
                int progress = (int) seekBar.getProgress();
                Log.d(getClass().getName(), "test (onStopTrackingTouch) --- progress = " + progress);

                // Starting at 0 lets the low band snap to the left end without an assignment of
                // its own.
                float nCurrentProgress = 0;
                int sensitivity;
                if (progress > 66 && progress < 100)
                {
                    sensitivity = 2;
                    nCurrentProgress = mSeekBar.getMaxProgress();
                }
                else if (progress >= 0 && progress <= 33)
                {
                    sensitivity = 0;
                }
                else
                {
                    sensitivity = 1;
                    nCurrentProgress = (int) (mSeekBar.getMaxProgress() / 2);
                }
                refreshItemBySensitivity(sensitivity);
                // The image uses the progress from before the snap. For example, a release at 80
                // gives a high image and the slider then jumps to the maximum, so both stay in the
                // same band.
                setImage(progress);

                // Snap example: a release at 40 gives mode 1 and moves the slider to 49.
                mSeekBar.setProgress((int)nCurrentProgress);
                setRfInfo(sensitivity);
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
        // Drops the last request's callback so it is not delivered once the fragment is destroyed.
        CmdSubscriptionCenter.unsubscribe(getEditDevice(), mCallback);

        super.onDestroy();
    }

    /**
     * Any value other than 0 and 1 falls through to the High label.
     */
    private void refreshItemBySensitivity(int sensitivity)
    {
        int strRes;
        switch (sensitivity)
        {
            case 0:
                strRes = com.mcu.bralerex.R.string.common_Low;
                break;
            case 1:
                strRes = com.mcu.bralerex.R.string.alarm_settings_page_sensitivity_mid;
                break;
            case 2:
            default:
                strRes = com.mcu.bralerex.R.string.common_High;
                break;
        }
        mValueTv.setText(strRes);
    }

    public void setRfInfo(int nSentiMode)
    {
        // Returns without sending when there is no edit device or no config.
        if (getRfDetector() == null)
        {
            return;
        }

        Device mDevice = getEditDevice();
        // The previous request's callback is unsubscribed first, so only the newest one stays
        // registered.
        CmdSubscriptionCenter.unsubscribe(mDevice, mCallback);
        // The task runs later, fetches the bean from the device again at that point, changes only
        // the mode and sends the whole config for mCmdChannelId. The new callback is assigned to
        // mCallback inside the argument list so it can be unsubscribed afterwards.
        mDevice.postAsync(() -> {
            BC_RF_ALARM_CFG_BEAN rfAlarmBean =
                    mDevice.getCommonBean().getRFAlarmConfig(mCmdChannelId);
            rfAlarmBean.setSensitivityMode(nSentiMode);
            return mDevice.remoteSetRfAlarmConfig(rfAlarmBean, mCmdChannelId);
        }, 2173, mCallback = (event, cmdKey, body) -> {
        });
    }
}
