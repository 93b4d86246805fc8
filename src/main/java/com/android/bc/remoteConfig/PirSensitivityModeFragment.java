/*
 * Lets the user pick one of three PIR sensitivity modes (Low 0, Mid 1, High 2) with a seek bar
 * running from 0 to 99. On creation it reads the device's RF alarm config for channel -1 and
 * places the bar at 0, half of the maximum, or the maximum. While the user drags, the label and
 * demo picture update; on release the bar snaps to its mode's position and the mode is written to
 * the device asynchronously. mCallback is shared by setRfInfo and onDestroy so the last
 * subscription can be removed.
 */
package com.android.bc.remoteConfig;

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
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCSeekBar;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

public class PirSensitivityModeFragment extends BCFragment {

    private BCNavigationBar mTitleBar;
    private BCSeekBar mSeekBar;
    private TextView mValueTv;
    private ImageView imDemoValue;
    private TextView mTvSenInfo;
    private ICallbackDelegate mCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.sensitivity_mode_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        mTitleBar = (BCNavigationBar) view.findViewById(R.id.navigator);
        mValueTv = (TextView) view.findViewById(R.id.sensitivity_value);
        mSeekBar = (BCSeekBar) view.findViewById(R.id.seek_bar);
        mSeekBar.setIsMagnifyWhenTouched(false);
        mSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(30.0f));
        mSeekBar.setRollerStyle(1);

        mTitleBar.setTitle(R.string.common_Sensitivity);
        mTitleBar.hideRightButton();

        imDemoValue = (ImageView) view.findViewById(R.id.im_demo_value);

        BC_RF_ALARM_CFG_BEAN rfDetector = getRfDetector();
        // With no config, the method returns before the bar is sized and before listeners are
        // attached, so the screen stays inert.
        if (rfDetector == null) {
            Log.e(getClass().getName(), "(onActivityCreated) --- rfDetector is null");
            return;
        }
        //设置Pir灵敏度最大值为99，低中高个挡位在0-99调节灵敏度时分别为：0-33，34-66，67-99
        mSeekBar.setMax(99);
        // Created only after the null check; setImage writes to this view, so it must be found
        // before setImage first runs.
        mTvSenInfo = (TextView) view.findViewById(R.id.tv_sen_info);
        int senseMode = rfDetector.getSensitivityMode();

        int progress = 0;
        switch (senseMode) {
            case 0:
                break;
            case 1:
                // Mid sits at half of the maximum; with a maximum of 99 this is 49. Any mode other
                // than 0, 1 or 2 leaves progress at 0.
                progress = (int) (mSeekBar.getMaxProgress() / 2);
                break;
            case 2:
                progress = (int) mSeekBar.getMaxProgress();
                break;
        }

        mSeekBar.setProgress(progress);
        mSeekBar.setLastTimeProgress(progress);

        //设置图片
        setImage(progress);
        // Listeners are attached after the initial progress is set.
        setListener();

        refreshItemBySensitivity(rfDetector.getSensitivityMode());
    }

    /**
     * 设置不同情景下显示的图片以及相应的提示语
     */
    private void setImage(int value) {
        // The bands match the three modes: above 66 shows the small-range picture and the high
        // text, 33 or below shows the big-range picture and the low text, and 34 to 66 shows the
        // mid versions.
        if (value > 66) {
            //检测的小一些
            imDemoValue.setImageResource(R.drawable.sensi_small);
            mTvSenInfo.setText(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high_describe);
        } else if (value <= 33) {
            //检测的范围强一些
            imDemoValue.setImageResource(R.drawable.sensi_big);
            mTvSenInfo.setText(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_low_describe);
        } else {
            imDemoValue.setImageResource(R.drawable.sensi_mid);
            mTvSenInfo.setText(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_mid_describe);
        }
    }


    private BC_RF_ALARM_CFG_BEAN getRfDetector() {
        Device device = getEditDevice();
        if (device == null) {
            return null;
        }
        // A null device gives null here; setRfInfo relies on this to skip writes when no device is
        // being edited.
        return device.getCommonBean().getRFAlarmConfig(-1);
    }

    private void setListener() {
        mSeekBar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BCSeekBar seekBar, int progress, boolean fromUser) {
                int senseMode;
                // 67 to 99 maps to High, 0 to 33 to Low, and everything else to Mid, including
                // negative values and values of 100 or more; for example, progress 50 gives mode
                // 1, Mid.
                if (progress > 66 && progress < 100) {
                    senseMode = 2;
                } else if (progress < 0 || progress > 33) {
                    senseMode = 1;
                } else {
                    senseMode = 0;
                }


                refreshItemBySensitivity(senseMode);
                setImage(progress);
            }

            @Override
            public void onStopTrackingTouch(BCSeekBar seekBar) {
                int progress = (int) seekBar.getProgress();
                Log.d(getClass().getName(), "test (onStopTrackingTouch) --- progress = " + progress);
                int mode = 1;
                //松手后吸附到所在挡位的位置
                int target;
                // Same bands as onProgressChanged; each band's target is the position used at
                // start-up, so a release at 80 snaps to the maximum and writes mode 2.
                if (progress > 66 && progress < 100) {
                    mode = 2;
                    target = (int) mSeekBar.getMaxProgress();
                } else if (progress < 0 || progress > 33) {
                    mode = 1;
                    target = (int) mSeekBar.getMaxProgress() / 2;
                } else {
                    mode = 0;
                    target = 0;
                }


                refreshItemBySensitivity(mode);
                // The picture uses the released position, but the snap target lies in the same
                // band, so the picture still matches after snapping.
                setImage(progress);
                mSeekBar.setProgress(target);
                // The device is written only on release, never while dragging.
                setRfInfo(mode);
            }
        });


        mTitleBar.setLeftClickListener(v -> onBackPressed());

    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }

    @Override
    public void onDestroy() {
        CmdSubscriptionCenter.unsubscribe(getEditDevice(), mCallback);
        super.onDestroy();
    }

    /**
     * Maps a mode to its label; any value other than 0 or 1 shows High.
     */
    private void refreshItemBySensitivity(int sensitity) {
        int resID = R.string.common_High;
        switch (sensitity) {
            case 0:
                resID = R.string.common_Low;
                break;
            case 1:
                resID = R.string.alarm_settings_page_sensitivity_mid;
                break;
        }
        mValueTv.setText(resID);
    }

    public void setRfInfo(final int senseMode) {
        if (getRfDetector() == null) {
            return;
        }
        Device device = getEditDevice();
        // Dropping the previous callback before posting means only the latest write's callback
        // remains subscribed.
        CmdSubscriptionCenter.unsubscribe(device, mCallback);
        device.postAsync(new Device.DeviceCommand() {

            @Override
            public int sendCommand() {
                // The cached config is fetched again when the command runs, changed in place, and
                // then sent for channel -1.
                BC_RF_ALARM_CFG_BEAN mRfAlarmCfg = device.getCommonBean().getRFAlarmConfig(-1);
                mRfAlarmCfg.setSensitivityMode(senseMode);
                return device.remoteSetRfAlarmConfig(mRfAlarmCfg, -1);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int errId) {
            }
        }, 2173, mCallback = (target, errId, data) -> {
            // The callback is stored in mCallback by the assignment above, so the next call and
            // onDestroy can unsubscribe it.
            if (5 == errId) {
                return;
            }
        });
    }

}
