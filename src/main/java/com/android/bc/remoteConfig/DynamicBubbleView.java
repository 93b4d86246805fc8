/*
 * A single-slider bubble view for the backlight dynamic setting. It labels its slider, hides the
 * slider's target mark and forwards every change to an optional delegate as one value.
 */
package com.android.bc.remoteConfig;

import android.content.Context;

import com.android.bc.R;
import com.android.bc.component.MaterialRangeSlider;

public class DynamicBubbleView extends RemoteDisplaySoloSeekBarView {

    /**
     * Implemented by the view's owner; receives the slider's selected maximum.
     */
    interface DynamicBubbleViewDelegate {
        void setDynamicData(int centerValue);
    }

    public DynamicBubbleViewDelegate delegate;

    @Override
    protected void doSomethingOnValueChanged(int centerValue, int seekBarId) {
    }

    public DynamicBubbleView(Context context, int startingMin, int startingCenterCircle, int width, int hegith) {
        super(context, startingMin, startingCenterCircle, width, hegith);
        textView1.setText(R.string.display_advanced_page_backlight_item_dynamic_label);
        firstSeekBar.setIsHideTarget(true);
        firstSeekBar.setRangeSliderListener(new MaterialRangeSlider.RangeSliderListener() {
            @Override
            public void onMaxChanged(int maxValue) {
                if (delegate != null) {
                    delegate.setDynamicData(firstSeekBar.getSelectedMax());
                }
            }

            @Override
            public void onMinChanged(int minValue) {
                if (delegate != null) {
                    delegate.setDynamicData(firstSeekBar.getSelectedMax());
                }
            }
        });
    }
}
