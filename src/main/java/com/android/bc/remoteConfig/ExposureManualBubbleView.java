/*
 * A two-slider bubble view for manual exposure: the first slider holds a gain range and the second
 * a shutter range. Both sliders are seeded with the ranges given to the constructor. Any change on
 * either slider sends all four current values to an optional delegate, so the delegate always gets
 * a complete gain and shutter pair.
 */
package com.android.bc.remoteConfig;

import android.content.Context;

import com.android.bc.R;
import com.android.bc.component.MaterialRangeSlider;

public class ExposureManualBubbleView extends RemoteDisplayAdvanceSeekView {

    /**
     * Receives the full manual exposure state at once: selected gain min and max, then shutter min
     * and max.
     */
    interface ExposureManualBubbleViewDelegate {
        void setManualData(int gainMin, int gainMax, int shutterMin, int shutterMax);
    }

    public ExposureManualBubbleViewDelegate delegate;

    public ExposureManualBubbleView(Context context, int gainMin, int gainMax, int width, int height,
                                    int shutterMin, int shutterMax, int width1, int height1) {
        super(context, gainMin, gainMax, width, height,
                shutterMin, shutterMax, width1, height1);
        initialize();

        // Each slider is seeded with its own pair: gainMin and gainMax go to the first slider,
        // shutterMin and shutterMax to the second.
        firstSeekBar.setStartingMinMax(gainMin, gainMax);
        secondSeekBar.setStartingMinMax(shutterMin, shutterMax);

        // Reads all four values fresh from both sliders instead of using the callback argument, so
        // a change to one thumb still reports the other three as they stand.
        firstSeekBar.setRangeSliderListener(new MaterialRangeSlider.RangeSliderListener() {
            @Override
            public void onMaxChanged(int maxValue) {
                if (delegate != null) {
                    int gainMin = firstSeekBar.getSelectedMin();
                    int gainMax = firstSeekBar.getSelectedMax();
                    int shutterMin = secondSeekBar.getSelectedMin();
                    int shutterMax = secondSeekBar.getSelectedMax();
                    delegate.setManualData(gainMin, gainMax, shutterMin, shutterMax);
                }
            }

            @Override
            public void onMinChanged(int minValue) {
                if (delegate != null) {
                    int gainMin = firstSeekBar.getSelectedMin();
                    int gainMax = firstSeekBar.getSelectedMax();
                    int shutterMin = secondSeekBar.getSelectedMin();
                    int shutterMax = secondSeekBar.getSelectedMax();
                    delegate.setManualData(gainMin, gainMax, shutterMin, shutterMax);
                }
            }
        });

        // Reports the same way as the first slider, so the delegate cannot tell which slider
        // moved.
        secondSeekBar.setRangeSliderListener(new MaterialRangeSlider.RangeSliderListener() {
            @Override
            public void onMaxChanged(int maxValue) {
                if (delegate != null) {
                    int gainMin = firstSeekBar.getSelectedMin();
                    int gainMax = firstSeekBar.getSelectedMax();
                    int shutterMin = secondSeekBar.getSelectedMin();
                    int shutterMax = secondSeekBar.getSelectedMax();
                    delegate.setManualData(gainMin, gainMax, shutterMin, shutterMax);
                }
            }

            @Override
            public void onMinChanged(int minValue) {
                if (delegate != null) {
                    int gainMin = firstSeekBar.getSelectedMin();
                    int gainMax = firstSeekBar.getSelectedMax();
                    int shutterMin = secondSeekBar.getSelectedMin();
                    int shutterMax = secondSeekBar.getSelectedMax();
                    delegate.setManualData(gainMin, gainMax, shutterMin, shutterMax);
                }
            }
        });
    }

    /**
     * The first label names the gain range and the second the shutter range, matching the order of
     * the delegate arguments.
     */
    private void initialize() {
        textView1.setText(R.string.remoteConfig_advancedSettings_gainRange);
        textView2.setText(R.string.remoteConfig_advancedSettings_shutterRange);
    }
}
