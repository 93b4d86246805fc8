/*
 * A backlight slider row built on the single seek bar base view. Movement of the slider is
 * reported to an optional delegate as an integer brightness.
 */
package com.android.bc.remoteConfig;

import android.content.Context;

import com.android.bc.R;
import com.android.bc.component.MaterialRangeSlider;

public class BackLightBubbleView extends RemoteDisplaySoloSeekBarView {
    /**
     * Receives the brightness chosen on the slider.
     */
    interface BackLightBubbleViewDelegate{
        void setBackLightData(int bright);
    }
    /**
     * Assigned by the owner after construction. While it is null, slider changes are dropped.
     */
    public BackLightBubbleViewDelegate delegate;

    public BackLightBubbleView(Context context, int x, int y, int width, int height) {
        super(context, x, y, width, height);
        textView1.setText(R.string.remoteConfig_advancedSettings_Backlight);

        // Hides the slider's target marker, leaving one movable value.
        firstSeekBar.setIsHideTarget(true);
        // Both callbacks send the slider's selected max rather than their own argument, so a move
        // of either end reports the same value.
        firstSeekBar.setRangeSliderListener(new MaterialRangeSlider.RangeSliderListener() {
            @Override
            public void onMinChanged(int min) {
                if(delegate != null){
                    delegate.setBackLightData(firstSeekBar.getSelectedMax());
                }
            }

            @Override
            public void onMaxChanged(int max) {
                if(delegate != null){
                    delegate.setBackLightData(firstSeekBar.getSelectedMax());
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void doSomethingOnValueChanged(int viewId, int value) {

    }
}
