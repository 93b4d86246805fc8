/*
 * Shows a one-slider bubble for the dynamic setting in the backlight section and reports each
 * change to a delegate. The constructor sets up the single-slider base view with the given range
 * and start values, labels it, hides the target mark and installs a listener that sends the
 * selected max as one index.
 */
package com.android.bc.remoteConfig;

import android.content.Context;

import com.android.bc.R;
import com.android.bc.component.MaterialRangeSlider;

public class RemoteDisplayDynamicBubbleView extends RemoteDisplaySoloSeekBarView {

    public RemoteDisplayDynamicBubbleView(Context context, int minV, int maxV, int minSV, int maxSV) {
        super(context, minV, maxV, minSV, maxSV);

        textView1.setText(R.string.display_advanced_page_backlight_item_dynamic_label);

        firstSeekBar.setIsHideTarget(true);
        firstSeekBar.setRangeSliderListener(new MaterialRangeSlider.RangeSliderListener() {
            @Override
            public void onMinChanged(int value) {
                if (delegate != null) {
                    // Both callbacks send getSelectedMax, so the delegate sees one value whichever
                    // thumb event fired.
                    delegate.setDynamicData(firstSeekBar.getSelectedMax());
                }
            }

            @Override
            public void onMaxChanged(int value) {
                if (delegate != null) {
                    delegate.setDynamicData(firstSeekBar.getSelectedMax());
                }
            }
        });
    }

    @Override
    protected void doSomethingOnValueChanged(int left, int right) {
    }

    /**
     * Declared after the constructor but read only at callback time, so it can be set once the
     * view exists; while null, changes are dropped.
     */
    public RemoteDisplayDynamictBubbleViewDelegate delegate;
    interface RemoteDisplayDynamictBubbleViewDelegate {
        void setDynamicData(int index);
    }
}
