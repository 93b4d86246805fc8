/*
 * Lets the user adjust a detector's sensitivity with a seek bar and toggle false-alarm reduction
 * for the device currently being edited. Both controls write straight into the RFDetector object
 * returned by the edit device, and this page has no save button. The seek bar position is the
 * inverse of the stored sensitivity, and the number shown is the bar position plus one. If the
 * device or its detector is missing, setup stops early and no listeners are attached.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCSeekBar;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.sdkdata.remoteConfig.RF.RFDetector;
import com.android.bc.util.Utility;

public class SensitivityValueAdjustFragment extends BCFragment {
    private BCNavigationBar mTitleBar;
    private TextView mValueTv;
    private BCSeekBar mSeekBar;
    private TextView mModeTv;
    private ImageView mReduceFalseAlarmsItem;
    /**
     * Each change is written to this object at once, and nothing is sent from this page.
     */
    private RFDetector mEditData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sensitivity_adjust_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        this.mTitleBar = (BCNavigationBar) view.findViewById(R.id.navigator);
        this.mValueTv = (TextView) view.findViewById(R.id.sensitivity_value);
        this.mSeekBar = (BCSeekBar) view.findViewById(R.id.seek_bar);
        this.mSeekBar.setIsMagnifyWhenTouched(false);
        // The roller is sized as 30 dp converted to pixels, so it keeps the same physical size on
        // any screen density.
        int toPixel = (int)Utility.dip2px(30.0f);
        this.mSeekBar.setUnpressedRollerHeight(toPixel);
        this.mSeekBar.setRollerStyle(1);
        this.mSeekBar.setPastProgressRes(R.drawable.pir_sensitivity_past_progress);
        this.mSeekBar.setFutureProgressRes(R.drawable.pir_sensitivity_future_progress);
        this.mModeTv = (TextView) view.findViewById(R.id.current_sensitivity_mode);
        this.mReduceFalseAlarmsItem = (ImageView)view.findViewById(R.id.reduce_false_alarm_btn);

        this.mTitleBar.setTitle(R.string.device_pir_settings_sensitivity_settings_page_title);
        this.mTitleBar.hideSaveButton();

        Device device = GlobalAppManager.getInstance().getEditDevice();
        // Returning here leaves the seek bar and toggle without listeners, so the controls change
        // nothing.
        if(device == null)
        {
            Log.e(getClass().getName(), "(onActivityCreated) --- device is null");
            return;
        }

        this.mEditData = device.getRFDetector();
        if(this.mEditData == null)
        {
            Log.e(getClass().getName(), "(onActivityCreated) --- mEditData is null");
            return;
        }

        // With max 99 the bar covers 0..99, which maps to sensitivity values 100..1.
        mSeekBar.setMax(99L);
        // The progress is set before setListener runs, so this first position cannot write back
        // into mEditData.
        mSeekBar.setProgress(getProgressBySensitivity(mEditData.getSensitivityValue()));
        setListener();
        refreshItemBySensitivity();
        mReduceFalseAlarmsItem.setSelected(mEditData.isReduceFalseAlarm());
    }

    /**
     * Inverts the scale: sensitivity 100 gives progress 0, and sensitivity 1 gives progress 99.
     */
    private int getProgressBySensitivity(int sensitivityValue)
    {
        return 100 - sensitivityValue;
    }

    private void setListener() {

        this.mReduceFalseAlarmsItem.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The new value is read from the button's selected state, so the UI and mEditData
                // flip together.
                boolean updateValue = !mReduceFalseAlarmsItem.isSelected();
                mEditData.setIsReduceFalseAlarm(updateValue);
                mReduceFalseAlarmsItem.setSelected(updateValue);
            }
        });

        this.mSeekBar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BCSeekBar seekBar, int progress, boolean fromUser) {
                Log.d(getClass().getName(), "fortest (onProgressChanged) --- progress = " + progress);
                // The inverse of getProgressBySensitivity: progress 0 stores 100, and progress 99
                // stores 1.
                mEditData.setSensitivityValue(100 - progress);
                refreshItemBySensitivity();
            }

            @Override
            public void onStartTrackingTouch(BCSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(BCSeekBar seekBar) {
            }
        });

        mTitleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();

        return true;
    }

    private void refreshItemBySensitivity()
    {
        if(this.mEditData == null)
        {
            Log.e(getClass().getName(), "(refreshItemBySensitivity) --- mEditData is null");
            return;
        }

        int sensitivityDataValue = this.mEditData.getSensitivityValue();
        // The number shown is progress plus one: sensitivity 100 gives progress 0 and shows 1, and
        // sensitivity 1 gives progress 99 and shows 100.
        int sensitivityUiValue = getProgressBySensitivity(sensitivityDataValue) + 1;
        this.mValueTv.setText("" + sensitivityUiValue);
        String modeString = this.mEditData.getSensitivityLevel();
        // The level string fills the placeholder in the tip, and then only that part of the tip is
        // set in bold.
        String sensitiveModeTip = String.format(Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_current_sensitivity), modeString);
        SpannableStringBuilder spannableMode = new SpannableStringBuilder(sensitiveModeTip);
        Utility.boldPartOfTextView(spannableMode, sensitiveModeTip, modeString);
        mModeTv.setText(spannableMode);
    }
}
