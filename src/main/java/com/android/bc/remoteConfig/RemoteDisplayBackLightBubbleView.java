/*
 * Shows a one-slider bubble for the backlight level and sends each change to a delegate. The
 * constructor passes the range and start values to the single-slider base view, labels the slider,
 * hides its target mark and installs a listener; both listener callbacks report the slider's
 * selected max as the one value.
 */
package com.android.bc.remoteConfig;

import android.content.Context;

import com.android.bc.R;
import com.android.bc.component.MaterialRangeSlider;

public class RemoteDisplayBackLightBubbleView extends RemoteDisplaySoloSeekBarView {
    public RemoteDisplayBacklightBubbleViewDelegate delegate;

    public RemoteDisplayBackLightBubbleView(Context context, int min, int max, int initMin, int initMax) {
        super(context, min, max, initMin, initMax);

        textView1.setText(R.string.display_advanced_page_backlight_item_backlight_label);

        firstSeekBar.setIsHideTarget(true);
        firstSeekBar.setRangeSliderListener(new MaterialRangeSlider.RangeSliderListener() {
            @Override
            public void onMinChanged(int value) {
                if (delegate != null) {
                    // Both callbacks read getSelectedMax, so whichever thumb event fires, the
                    // delegate gets the single backlight value.
                    delegate.setBackLightData(firstSeekBar.getSelectedMax());
                }
            }

            @Override
            public void onMaxChanged(int value) {
                if (delegate != null) {
                    delegate.setBackLightData(firstSeekBar.getSelectedMax());
                }
            }
        });
    }

    /**
     * Left empty: values reach the delegate only through the slider listener set in the
     * constructor.
     */
    @Override
    protected void doSomethingOnValueChanged(int left, int right) {
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
    }

    interface RemoteDisplayBacklightBubbleViewDelegate {
        void setBackLightData(int value);
    }
}
