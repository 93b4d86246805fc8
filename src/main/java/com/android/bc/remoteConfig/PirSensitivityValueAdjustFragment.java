/*
 * Adjusts the numeric PIR sensitivity and the "reduce false alarm" toggle of the edited device.
 * The stored sensitivity is inverted into the seek bar position as 100 minus the value, while
 * labels and pictures use progress plus one. Each bar release or toggle tap writes both settings
 * through one asynchronous device command. mCallback holds the last subscription so the next write
 * and onDestroy can remove it.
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
import com.android.bc.component.LoadingImage;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

public class PirSensitivityValueAdjustFragment extends BCFragment {

    private BCNavigationBar mTitleBar ;
    private BCSeekBar mSeekBar ;
    private TextView mValueTv ;
    private ImageView mToggle ;
    private LoadingImage mLoad ;
    private ImageView imDemoValue ;
    private TextView mTvSenInfo ;

    private ICallbackDelegate mCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sensitivity_adjust_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View dataView = getView();
        mTitleBar = (BCNavigationBar) dataView.findViewById(R.id.navigator);
        mValueTv = (TextView) dataView.findViewById(R.id.sensitivity_value);
        mSeekBar = (BCSeekBar) dataView.findViewById(R.id.seek_bar);
        mSeekBar.setIsMagnifyWhenTouched(false);
        mSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(30.0f));
        mSeekBar.setRollerStyle(1);

        mLoad = (LoadingImage) dataView.findViewById(R.id.load_view);
        mTvSenInfo = (TextView) dataView.findViewById(R.id.tv_sen_info);
        mToggle = (ImageView) dataView.findViewById(R.id.im_remote_toggle);

        mTitleBar.setTitle(R.string.common_Sensitivity);
        mTitleBar.hideRightButton();
        mTitleBar.setDividerVisible(false);
        imDemoValue = (ImageView) dataView.findViewById(R.id.im_demo_value);

        updateUserInterface();
        setListener();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }

    @Override
    public void onDestroy() {
        // Removes the callback left by the last setRfInfo call so it is not invoked after the
        // fragment is gone.
        CmdSubscriptionCenter.unsubscribe(getEditDevice(), mCallback);
        super.onDestroy();
    }

    private void updateUserInterface() {
        Device device = getEditDevice();
        // A missing device or config returns before the bar maximum and progress are set, leaving
        // the bar at its defaults.
        if (device == null) {
            return;
        }
        BC_RF_ALARM_CFG_BEAN rfAlarmCfg = device.getCommonBean().getRFAlarmConfig(-1);
        if (rfAlarmCfg == null) {
            Utility.showErrorTag();
            return;
        }
        //设置Pir灵敏度最大值为99，低中高个挡位在0-99调节灵敏度时分别为：0-33，34-66，67-99
        mSeekBar.setMax(99);
        // A stored sensitivity of 70 becomes progress 30, so the label shows 31 in the Low band;
        // values above 100 would give a negative progress.
        int progress = sensitivityToProgress(rfAlarmCfg.getSensitivityValue());
        mSeekBar.setProgress(progress);
        mSeekBar.setLastTimeProgress(progress);
        // The +1 makes the displayed value run from 1 to 100 across progress 0 to 99.
        refreshItemBySensitivity(progress + 1);
        setImage(progress + 1);
        mToggle.setSelected(rfAlarmCfg.isReduceFalseAlarm());
    }


    /**
     * 设置不同情景下显示的图片以及相应的提示语
     */
    private void setImage(int value) {
        // Below 33 shows the big-range picture, 33 to 66 the mid one, and above 66 the small one;
        // these are the same bands refreshItemBySensitivity uses for its label.
        if (value > 66) {
            //检测的小一些
            imDemoValue.setImageResource(R.drawable.sensi_small);
            mTvSenInfo.setText(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high_describe);
        } else if (value < 33) {
            //检测的范围强一些
            imDemoValue.setImageResource(R.drawable.sensi_big);
            mTvSenInfo.setText(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_low_describe);
        } else {
            imDemoValue.setImageResource(R.drawable.sensi_mid);
            mTvSenInfo.setText(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_mid_describe);
        }
    }

    private void setListener() {
        mToggle.setOnClickListener(view -> {
            // The selection is flipped first, so the command sends the new toggle state together
            // with the current bar value.
            view.setSelected(!view.isSelected());
            setRfInfo(view.isSelected(), progressToSensitivity((int) mSeekBar.getProgress()));
        });

        mSeekBar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BCSeekBar seekBar, int progress, boolean fromUser) {
                // Dragging only updates the display; nothing is sent to the device until release.
                refreshItemBySensitivity(progress + 1);
                setImage(progress + 1);
            }

            @Override
            public void onStopTrackingTouch(BCSeekBar seekBar) {
                int progress = (int) seekBar.getProgress();
                Log.d(getClass().getName(), "test (onStopTrackingTouch) --- progress = " + progress);
                refreshItemBySensitivity(progress + 1);
                // The bar does not snap here; the exact released value is converted and written
                // along with the current toggle state.
                setRfInfo(mToggle.isSelected(), progressToSensitivity(progress));
            }
        });


        mTitleBar.setLeftClickListener(v -> onBackPressed());
    }

    /**
     * The low, mid or high string is used as a format pattern with the number as its argument; for
     * example, value 70 picks the high string and formats it with "70".
     */
    private void refreshItemBySensitivity(int value) {
        String middle = Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_mid);
        String high = Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high);
        String low = Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_low);

        String info = middle;
        if (value < 33) {
            info = low;
        }else if (value > 66) {
            info = high;
        }
        //按数值区间显示低、中、高灵敏度及其数值
        mValueTv.setText(String.format(info, value + ""));
    }

    public void setRfInfo(final boolean isSelected, final int senseValue) {
        Device device = getEditDevice();
        // Only a missing device stops the write; sendCommand fetches the config again when it
        // runs.
        if (device == null) {
            return;
        }
        CmdSubscriptionCenter.unsubscribe(device, mCallback);
        device.postAsync(new Device.DeviceCommand() {

            @Override
            public int sendCommand() {
                BC_RF_ALARM_CFG_BEAN mRfAlarmCfg = device.getCommonBean().getRFAlarmConfig(-1);
                mRfAlarmCfg.setSensitivityValue(senseValue);
                mRfAlarmCfg.setIsReduceFalseAlarm(isSelected);
                return device.remoteSetRfAlarmConfig(mRfAlarmCfg, -1);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int errId) {
            }
        }, 2173, mCallback = (target, errId, data) -> {
            if (5 == errId) {
                return;
            }
        });
    }

    /**
     * Progress 0 gives 100 and progress 99 gives 1; this is the inverse of sensitivityToProgress,
     * so reading a value and writing it back keeps the value unchanged.
     */
    private int progressToSensitivity(int progress) {
        return 100 - progress;
    }

    private int sensitivityToProgress(int sensitivity) {
        return 100 - sensitivity;
    }
}
