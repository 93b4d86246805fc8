/*
 * Shows a one-slider bubble for a gain range used for exposure noise and sends the selected range
 * to a delegate. The constructor builds the single-slider base view, sets the gain range label and
 * installs a listener; the target mark is left visible and both ends of the selection are
 * reported.
 */
package com.android.bc.remoteConfig;

import android.content.Context;

import com.android.bc.R;
import com.android.bc.component.MaterialRangeSlider;

public class RemoteDisplayExposureNoiseBubbleView extends RemoteDisplaySoloSeekBarView {
    public RemoteDisplayExposureNoiseBubbleViewDelegate delegate;

    public RemoteDisplayExposureNoiseBubbleView(Context context, int minV, int maxV, int minSV, int maxSV) {
        super(context, minV, maxV, minSV, maxSV);

        textView1.setText(R.string.display_advanced_page_exposure_item_gain_range_label);

        firstSeekBar.setRangeSliderListener(new MaterialRangeSlider.RangeSliderListener() {
            @Override
            public void onMinChanged(int value) {
                if (delegate != null) {
                    // Sends min then max, so a selection of 8 to 32 gives setNoiseData(8, 32)
                    // whichever end moved.
                    delegate.setNoiseData(firstSeekBar.getSelectedMin(), firstSeekBar.getSelectedMax());
                }
            }

            @Override
            public void onMaxChanged(int value) {
                if (delegate != null) {
                    delegate.setNoiseData(firstSeekBar.getSelectedMin(), firstSeekBar.getSelectedMax());
                }
            }
        });
    }

    /**
     * Empty; reporting goes only through the listener set in the constructor.
     */
    @Override
    protected void doSomethingOnValueChanged(int left, int right) {
    }

    interface RemoteDisplayExposureNoiseBubbleViewDelegate {
        void setNoiseData(int firstValue, int secondValue);
    }
}
