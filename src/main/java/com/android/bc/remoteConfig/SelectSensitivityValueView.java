/*
 * Dialog content for editing one Sensitivity period: a slider, a description text, a demo image,
 * the period's time range and a close button. The slider shows the inverse of the stored value
 * around 51. Every progress change is written straight into the Sensitivity passed to the
 * constructor. When a drag ends, the delegate is asked to refresh the list, and the close button
 * asks it to close. The delegate is optional.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCSeekBar;
import com.android.bc.sdkdata.remoteConfig.motion.Sensitivity;
import com.android.bc.util.Utility;

import java.util.Locale;

public class SelectSensitivityValueView extends LinearLayout implements BCSeekBar.OnSeekBarChangeListener {
    private TextView mSensitivityTv;
    private TextView mTvSenInfo;
    private TextView mTvTime;
    private ImageView imDemoValue;
    private ImageView mCloseButton;
    /**
     * This object is edited in place: onProgressChanged writes each new value into it, so the
     * caller reads the result from the same object.
     */
    private Sensitivity mSensitivity;
    private SelectSensitivityValueViewDelegate mDelegate;
    private BCSeekBar mCommonSeekBar;

    public SelectSensitivityValueView(Context context, Sensitivity mSensitivity) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.remote_config_sensitivity_dialog_view, this, true);
        // This is assigned before initView because initView reads it to fill the texts and the
        // slider.
        this.mSensitivity = mSensitivity;
        initView(view);
        initListener();
    }

    public SelectSensitivityValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.remote_config_sensitivity_dialog_view, this, true);
        initView(view);
        initListener();
    }

    public SelectSensitivityValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.remote_config_sensitivity_dialog_view, this, true);
        initView(view);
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

    private void initView(View view) {
        imDemoValue = (ImageView) view.findViewById(R.id.im_demo_value);
        mCommonSeekBar = (BCSeekBar) view.findViewById(R.id.seek_bar);
        mSensitivityTv = (TextView) view.findViewById(R.id.tv_curr_value);
        mCloseButton = (ImageView) view.findViewById(R.id.sensitivity_close_button);

        mSensitivityTv.setText(getStringByValue(mSensitivity.getSensitivity(), true));
        // The slider runs 0–50 and shows 51 minus the stored value. For example, a stored 1 shows
        // as 50 and a stored 50 shows as 1.
        mCommonSeekBar.setMax(50L);
        mCommonSeekBar.setIsMagnifyWhenTouched(false);
        mCommonSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(30.0F));
        mCommonSeekBar.setRollerStyle(1);
        mCommonSeekBar.setPastProgressRes(R.drawable.rf_pir_slider_left);
        mCommonSeekBar.setFutureProgressRes(R.drawable.rf_pir_slider_right);
        int progress = 51 - mSensitivity.getSensitivity();
        mCommonSeekBar.setProgress(progress);
        mCommonSeekBar.setLastTimeProgress(progress);
        mCommonSeekBar.setOnSeekBarChangeListener(this);
        mTvSenInfo = (TextView) view.findViewById(R.id.tv_sen_info);
        mTvTime = (TextView) view.findViewById(R.id.tv_whole_day);

        // The spaces around the dash differ from SectionHolder's row format. For example, this
        // gives "08:00 - 17:30".
        String time = String.format(Locale.US, "%02d:%02d - %02d:%02d",
                mSensitivity.getStartHour(), mSensitivity.getStartMin(),
                mSensitivity.getEndHour(), mSensitivity.getEndMin());
        mTvTime.setText(time);

        setImage(51 - mSensitivity.getSensitivity());
    }

    /**
     * This takes the slider value, not the stored one. Above 34 gives high with the small image,
     * below 17 gives low with the big image, and anything else gives mid.
     */
    private void setImage(int value) {
        if (value > 34) {
            imDemoValue.setImageResource(R.drawable.sensi_small);
            mTvSenInfo.setText(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high_describe);
        } else if (value < 17) {
            imDemoValue.setImageResource(R.drawable.sensi_big);
            mTvSenInfo.setText(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_low_describe);
        } else {
            imDemoValue.setImageResource(R.drawable.sensi_mid);
            mTvSenInfo.setText(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_mid_describe);
        }
    }

    /**
     * inverType is true for a stored value and false for a slider value that is already in display
     * form. The chosen template receives the number as a String. For example, a stored 20 with
     * true becomes 31, which gives the mid template with "31".
     */
    public static String getStringByValue(int value, boolean inverType) {
        if (inverType) {
            value = 51 - value;
        }
        String template = "";
        String mid = Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_mid);
        String high = Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high);
        String low = Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_low);
        if (value < 17) {
            template = low;
        } else if (value > 34) {
            template = high;
        } else {
            template = mid;
        }

        String description = String.format(template, value + "");
        return description;
    }

    @Override
    public void onProgressChanged(BCSeekBar BCSeekBar, int progress, boolean fromUser) {
        // Progress 0 is raised to 1, so the stored value stays within 1–50. For example, 0 becomes
        // 1, and 51 - 1 stores 50.
        if (progress == 0) {
            progress = 1;
        }
        int value = 51 - progress;
        mSensitivityTv.setText(getStringByValue(progress, false));
        // The write happens on each callback, whatever fromUser is, so the shared object always
        // tracks the slider.
        mSensitivity.setSensitivity(value);
        setImage(progress);
    }

    @Override
    public void onStartTrackingTouch(BCSeekBar BCSeekBar) {

    }

    /**
     * The delegate refreshes the list only when a drag ends, not on every step of the slider.
     */
    @Override
    public void onStopTrackingTouch(BCSeekBar BCSeekBar) {
        if (mDelegate != null) {
            mDelegate.reFreshRecyclerView();
        }
    }

    /**
     * This may be left unset, since both uses of the delegate check it for null first.
     */
    public void setDelegate(SelectSensitivityValueViewDelegate delegate) {
        this.mDelegate = delegate;
    }

    interface SelectSensitivityValueViewDelegate {
        void onClose();

        void reFreshRecyclerView();
    }
}
