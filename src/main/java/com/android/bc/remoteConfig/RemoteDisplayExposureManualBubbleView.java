/*
 * Shows a two-range bubble for manual exposure, with a gain range on the first slider and a
 * shutter range on the second. The constructor builds the double-slider base view, labels both
 * sliders, sets their starting bounds and installs a listener on each. Unlike the balance bubble,
 * the target marks stay visible and both ends of each range are read, so every change on either
 * slider sends all four values to the delegate in one setManualData call.
 */
package com.android.bc.remoteConfig;

import android.content.Context;

import com.android.bc.R;
import com.android.bc.component.MaterialRangeSlider;

@SuppressWarnings("WeakerAccess")
public class RemoteDisplayExposureManualBubbleView extends RemoteDisplayDoubleSeekView {
    public RemoteDisplayExposureManualBubbleViewDelegate delegate;

    public RemoteDisplayExposureManualBubbleView(Context context,
                                                 int firMin, int firstMax, int firSMin, int firSMax,
                                                 int secMin, int secMax, int secSMin, int secSMax) {
        super(context, firMin, firstMax, firSMin, firSMax, secMin, secMax, secSMin, secSMax);
        // Labels are set right after super, before the sliders get their starting bounds and
        // listeners.
        initialize();

        // Passes the full bounds, firMin to firstMax and secMin to secMax; the start selections
        // firSMin, firSMax, secSMin and secSMax go only to the base constructor.
        firstSeekbar.setStartingMinMax(firMin, firstMax);
        secondSeekbar.setStartingMinMax(secMin, secMax);

        firstSeekbar.setRangeSliderListener(new MaterialRangeSlider.RangeSliderListener() {
            @Override
            public void onMinChanged(int value) {
                if (delegate != null) {
                    // These locals shadow the constructor parameters of the same names; they hold
                    // the sliders' current selections, not the bounds.
                    int firMin = firstSeekbar.getSelectedMin();
                    int firMax = firstSeekbar.getSelectedMax();

                    int secMin = secondSeekbar.getSelectedMin();
                    int secMax = secondSeekbar.getSelectedMax();

                    // With gain selected as 10 to 40 and shutter as 5 to 20, this calls
                    // setManualData(10, 40, 5, 20) using whatever the sliders hold at that moment.
                    delegate.setManualData(firMin, firMax, secMin, secMax);
                }
            }

            @Override
            public void onMaxChanged(int value) {
                if (delegate != null) {
                    int firMin = firstSeekbar.getSelectedMin();
                    int firMax = firstSeekbar.getSelectedMax();

                    int secMin = secondSeekbar.getSelectedMin();
                    int secMax = secondSeekbar.getSelectedMax();

                    delegate.setManualData(firMin, firMax, secMin, secMax);
                }
            }
        });

        // Same four-value report as the first slider, so the delegate never needs to know which
        // slider moved.
        secondSeekbar.setRangeSliderListener(new MaterialRangeSlider.RangeSliderListener() {
            @Override
            public void onMinChanged(int value) {
                if (delegate != null) {
                    int firMin = firstSeekbar.getSelectedMin();
                    int firMax = firstSeekbar.getSelectedMax();

                    int secMin = secondSeekbar.getSelectedMin();
                    int secMax = secondSeekbar.getSelectedMax();

                    delegate.setManualData(firMin, firMax, secMin, secMax);
                }
            }

            @Override
            public void onMaxChanged(int value) {
                if (delegate != null) {
                    int firMin = firstSeekbar.getSelectedMin();
                    int firMax = firstSeekbar.getSelectedMax();

                    int secMin = secondSeekbar.getSelectedMin();
                    int secMax = secondSeekbar.getSelectedMax();

                    delegate.setManualData(firMin, firMax, secMin, secMax);
                }
            }
        });
    }

    private void initialize() {
        textView1.setText(R.string.display_advanced_page_exposure_item_gain_range_label);
        textView2.setText(R.string.display_advanced_page_exposure_item_shutter_range_label);
    }

    /**
     * Arguments are gain min, gain max, shutter min, shutter max, in that order.
     */
    interface RemoteDisplayExposureManualBubbleViewDelegate {
        void setManualData(int firMin, int firMax, int secMin, int secMax);
    }
}
