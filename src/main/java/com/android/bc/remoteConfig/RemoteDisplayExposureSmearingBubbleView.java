/*
 * Shows a one-slider bubble for a shutter range used against smearing and passes the chosen range
 * to a delegate. The constructor builds the single-slider base view with the given bounds and
 * start values, sets the shutter range label and installs a listener that reports both ends of the
 * selection on every change. Detaching the view only adds a debug log after the base cleanup.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.Log;

import com.android.bc.R;
import com.android.bc.component.MaterialRangeSlider;

@SuppressWarnings("WeakerAccess")
public class RemoteDisplayExposureSmearingBubbleView extends RemoteDisplaySoloSeekBarView {
    public RemoteDisplayExposureSmearingBubbleViewDelegate delegate;

    public RemoteDisplayExposureSmearingBubbleView(Context context, int minV, int maxV, int minSV, int maxSV) {
        super(context, minV, maxV, minSV, maxSV);

        textView1.setText(R.string.display_advanced_page_exposure_item_shutter_range_label);

        firstSeekBar.setRangeSliderListener(new MaterialRangeSlider.RangeSliderListener() {
            @Override
            public void onMinChanged(int value) {
                if (delegate != null) {
                    // Sends min then max, so a selection of 2 to 10 gives setSmearingData(2, 10).
                    delegate.setSmearingData(firstSeekBar.getSelectedMin(), firstSeekBar.getSelectedMax());
                }
            }

            @Override
            public void onMaxChanged(int value) {
                if (delegate != null) {
                    delegate.setSmearingData(firstSeekBar.getSelectedMin(), firstSeekBar.getSelectedMax());
                }
            }
        });
    }

    /**
     * Empty; values reach the delegate only through the slider listener above.
     */
    @Override
    protected void doSomethingOnValueChanged(int left, int right) {
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        // Logged after super so the base cleanup has run first; the tag is the class's toString,
        // which begins with "class ".
        Log.d(this.getClass().toString(), "onDetachedFromWindow: ");
    }

    /**
     * The first value is the lower end of the range and the second the upper end.
     */
    interface RemoteDisplayExposureSmearingBubbleViewDelegate {
        void setSmearingData(int firstValue, int secondValue);
    }
}
