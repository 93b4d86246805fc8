/*
 * Shows a two-slider bubble for manual white balance, with red gain on the first slider and blue
 * gain on the second. The constructor hands the bounds and start values of both sliders to the
 * double-slider base view, then initData labels them, hides each slider's target mark and installs
 * listeners. Any change on either slider reports both selected max values together, so the
 * delegate always receives a full red and blue pair.
 */
package com.android.bc.remoteConfig;

import android.content.Context;

import com.android.bc.R;
import com.android.bc.component.MaterialRangeSlider;

public class RemoteDisplayBalanceManualBubbleView extends RemoteDisplayDoubleSeekView {
    public RemoteDisplayBalanceManualBubbleViewDelegate delegate;

    private void initData() {
        textView1.setText(R.string.display_advanced_page_white_balance_item_red_gain_label);
        textView2.setText(R.string.display_advanced_page_white_balance_item_blue_gain_label);

        // Only getSelectedMax is read in the listeners below, so each slider yields one value.
        firstSeekbar.setIsHideTarget(true);
        secondSeekbar.setIsHideTarget(true);

        firstSeekbar.setRangeSliderListener(new MaterialRangeSlider.RangeSliderListener() {
            @Override
            public void onMinChanged(int value) {
                if (delegate != null) {
                    // Reads both sliders, not only the one that moved: with red at 30 and blue at
                    // 50 this calls setBalanceData(30, 50).
                    delegate.setBalanceData(firstSeekbar.getSelectedMax(), secondSeekbar.getSelectedMax());
                }
            }

            @Override
            public void onMaxChanged(int value) {
                if (delegate != null) {
                    delegate.setBalanceData(firstSeekbar.getSelectedMax(), secondSeekbar.getSelectedMax());
                }
            }
        });

        secondSeekbar.setRangeSliderListener(new MaterialRangeSlider.RangeSliderListener() {
            @Override
            public void onMinChanged(int value) {
                if (delegate != null) {
                    delegate.setBalanceData(firstSeekbar.getSelectedMax(), secondSeekbar.getSelectedMax());
                }
            }

            @Override
            public void onMaxChanged(int value) {
                if (delegate != null) {
                    delegate.setBalanceData(firstSeekbar.getSelectedMax(), secondSeekbar.getSelectedMax());
                }
            }
        });
    }

    public RemoteDisplayBalanceManualBubbleView(Context context,
                                                int firMin, int firstMax, int firSMin, int firSMax,
                                                int secMin, int secMax, int secSMin, int secSMax) {
        super(context, firMin, firstMax, firSMin, firSMax, secMin, secMax, secSMin, secSMax);
        // initData runs after super, so it works on the labels and sliders the base constructor
        // has set up.
        initData();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Receives the red gain first and the blue gain second.
     */
    interface RemoteDisplayBalanceManualBubbleViewDelegate {
        void setBalanceData(int firstValue, int secondValue);
    }
}
