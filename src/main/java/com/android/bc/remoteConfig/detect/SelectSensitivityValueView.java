/*
 * Panel for choosing one section's sensitivity with a seek bar. The bar shows gain, which is 51
 * minus the stored sensitivity. Each move writes the converted value straight back into the
 * ISensitivity given to the constructor and updates the label, the demo image and its description.
 * A delegate, when set, is told when a drag is released so it can refresh its list, and when the
 * close button is pressed.
 */
package com.android.bc.remoteConfig.detect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.channel.ISensitivity;
import com.android.bc.component.BCSeekBar;
import com.android.bc.util.Utility;

import java.util.Locale;

public class SelectSensitivityValueView extends LinearLayout implements BCSeekBar.OnSeekBarChangeListener {

    /**
     * Callbacks to the host; both are skipped while no delegate is set.
     */
    interface SelectSensitivityValueViewDelegate {
        void reFreshRecyclerView();

        void onClose();
    }

    private ISensitivity mSensitivity;

    private TextView mSensitivityTv;
    private ImageView mCloseButton;
    private TextView mTvTime, mTvSenInfo;
    private ImageView imDemoValue;
    private BCSeekBar mCommonSeekBar;

    private SelectSensitivityValueViewDelegate mDelegate;


    /**
     * Sets the edited entry before initView, which reads it to fill the label, the bar and the
     * time text.
     */
    public SelectSensitivityValueView(Context context, ISensitivity sensitivity) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.remote_config_sensitivity_dialog_view, this, true);

        mSensitivity = sensitivity;
        initView(rootView);
        initListener();
    }

    public SelectSensitivityValueView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View rootView = LayoutInflater.from(context).inflate(R.layout.remote_config_sensitivity_dialog_view, this, true);
        initView(rootView);
        initListener();
    }

    public SelectSensitivityValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View rootView = LayoutInflater.from(context).inflate(R.layout.remote_config_sensitivity_dialog_view, this, true);
        initView(rootView);
        initListener();
    }

    private void initListener() {
        mCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onClose();
                }
            }
        });
    }

    private void initView(View rootView) {
        imDemoValue = rootView.findViewById(R.id.im_demo_value);
        mCommonSeekBar = rootView.findViewById(R.id.seek_bar);
        mSensitivityTv = rootView.findViewById(R.id.tv_curr_value);

        mCloseButton = rootView.findViewById(R.id.sensitivity_close_button);
        mSensitivityTv.setText(getStringByValue(mSensitivity.getSensitivity(), true));
        // Max 50 with progress = 51 - sensitivity: a sensitivity of 1 sits at 50 and a sensitivity
        // of 50 sits at 1.
        mCommonSeekBar.setMax(50);
        mCommonSeekBar.setIsMagnifyWhenTouched(false);
        mCommonSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(30));
        mCommonSeekBar.setRollerStyle(1);
        mCommonSeekBar.setPastProgressRes(com.mcu.bralerex.R.drawable.rf_pir_slider_left);
        mCommonSeekBar.setFutureProgressRes(com.mcu.bralerex.R.drawable.rf_pir_slider_right);
        mCommonSeekBar.setProgress(51 - mSensitivity.getSensitivity());
        mCommonSeekBar.setLastTimeProgress(51 - mSensitivity.getSensitivity());
        mCommonSeekBar.setOnSeekBarChangeListener(this);
        mTvSenInfo = rootView.findViewById(R.id.tv_sen_info);
        mTvTime = rootView.findViewById(R.id.tv_whole_day);
        // Locale.US keeps the time digits ASCII whatever the device language.
        mTvTime.setText(String.format(Locale.US, "%02d:%02d - %02d:%02d", mSensitivity.getStartHour(), mSensitivity.getStartMin(),
                mSensitivity.getEndHour(), mSensitivity.getEndMin()));
        setImage(51 - mSensitivity.getSensitivity());
    }

    /**
     * Takes gain, not the stored value: above 34 is high, below 17 is low and anything else is
     * medium, the same bands the text uses.
     */
    private void setImage(int finalGain) {
        if (finalGain > 34) {
            imDemoValue.setImageResource(com.mcu.bralerex.R.drawable.motion_high);
            mTvSenInfo.setText(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high_describe);
        } else if (finalGain < 17) {
            imDemoValue.setImageResource(com.mcu.bralerex.R.drawable.motion_low);
            mTvSenInfo.setText(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_low_describe);
        } else {
            imDemoValue.setImageResource(com.mcu.bralerex.R.drawable.motion_medium);
            mTvSenInfo.setText(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_mid_describe);
        }
    }

    /**
     * With raw true, value is a stored sensitivity and becomes 51 - value; with raw false it is
     * already gain. Stored 20 and gain 31 both format as mid with 31.
     */
    public static String getStringByValue(int value, boolean raw){
        int finalGain;
        if(raw) {
            finalGain = 51 - value;
        }else {
            finalGain = value;
        }
        String remover = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_mid);
        if (finalGain < 17) {
            remover = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_low);
        } else if (finalGain > 34) {
            remover = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high);
        }
        return String.format(remover, finalGain + "");
    }

    @Override
    public void onProgressChanged(BCSeekBar seekBar, int progress, boolean fromUser) {
        int value = progress;
        // Progress 0 is treated as 1, so gain stays in 1..50 and the stored value never exceeds
        // 50.
        if(progress==0){
            value = 1;
        }
        int finalGain = 51 - value;
        mSensitivityTv.setText(getStringByValue(value, false));
        // Writes the converted value into the shared entry at once; with progress 30, the stored
        // sensitivity becomes 21.
        mSensitivity.setSensitivity(finalGain);
        setImage(value);
    }

    @Override
    public void onStopTrackingTouch(BCSeekBar seekBar) {
        if (mDelegate != null) {
            mDelegate.reFreshRecyclerView();
        }
    }

    public void setDelegate(SelectSensitivityValueViewDelegate delegate) {
        mDelegate = delegate;
    }
}
