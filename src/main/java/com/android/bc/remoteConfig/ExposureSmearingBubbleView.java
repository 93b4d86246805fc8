/*
 * A single-slider bubble view for exposure smearing, labelled with the shutter-range text. It
 * reports the selected minimum and maximum to an optional delegate whenever either value changes,
 * and it logs when it is detached from the window.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.Log;

import com.android.bc.R;
import com.android.bc.component.MaterialRangeSlider;

public class ExposureSmearingBubbleView extends RemoteDisplaySoloSeekBarView {

    interface ExposureSmearingBubbleViewDelegate {
        void setSmearingData(int min, int max);
    }

    public ExposureSmearingBubbleViewDelegate delegate;

    public ExposureSmearingBubbleView(Context context, int startingMin, int startingCenterCircle, int width, int hegith) {
        super(context, startingMin, startingCenterCircle, width, hegith);

        textView1.setText(R.string.remoteConfig_advancedSettings_shutterRange);
        firstSeekBar.setRangeSliderListener(new MaterialRangeSlider.RangeSliderListener() {
            @Override
            public void onMaxChanged(int maxValue) {
                if (delegate != null) {
                    delegate.setSmearingData(firstSeekBar.getSelectedMin(), firstSeekBar.getSelectedMax());
                }
            }

            @Override
            public void onMinChanged(int minValue) {
                if (delegate != null) {
                    delegate.setSmearingData(firstSeekBar.getSelectedMin(), firstSeekBar.getSelectedMax());
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(getClass().toString(), "onDetachedFromWindow: ");
    }

    /**
     * Left empty; changes reach the delegate only through the slider listener.
     */
    @Override
    protected void doSomethingOnValueChanged(int centerValue, int seekBarId) {
    }
}
