/*
 * A single-slider bubble view for exposure noise, labelled with the gain-range text. It reports
 * the slider's selected minimum and maximum to an optional delegate whenever either value changes.
 */
package com.android.bc.remoteConfig;

import android.content.Context;

import com.android.bc.R;
import com.android.bc.component.MaterialRangeSlider;

public class ExposureNoiseBubbleView extends RemoteDisplaySoloSeekBarView {

    /**
     * Receives the selected range as min, then max.
     */
    interface RemoteDisplayExposureNoiseBubbleViewDelegate {
        void setNoiseData(int min, int max);
    }

    public RemoteDisplayExposureNoiseBubbleViewDelegate delegate;

    /**
     * Left empty; value changes reach the delegate only through the slider listener set in the
     * constructor.
     */
    @Override
    protected void doSomethingOnValueChanged(int centerValue, int seekBarId) {

    }

    public ExposureNoiseBubbleView(Context context, int startingMin, int startingCenterCircle, int width, int height) {
        super(context, startingMin, startingCenterCircle, width, height);
        textView1.setText(R.string.remoteConfig_advancedSettings_gainRange);
        firstSeekBar.setRangeSliderListener(new MaterialRangeSlider.RangeSliderListener() {
            @Override
            public void onMaxChanged(int maxValue) {
                if (delegate != null) {
                    delegate.setNoiseData(firstSeekBar.getSelectedMin(), firstSeekBar.getSelectedMax());
                }
            }

            @Override
            public void onMinChanged(int minValue) {
                if (delegate != null) {
                    delegate.setNoiseData(firstSeekBar.getSelectedMin(), firstSeekBar.getSelectedMax());
                }
            }
        });
    }
}
