/*
 * Inflates a layout holding a label and a two-thumb range slider, sets the slider's starting
 * selection and bounds, and forwards every thumb movement to a subclass hook as the current (min,
 * max) pair. Subclasses supply doSomethingOnValueChanged and may use the protected label and
 * slider.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.MaterialRangeSlider;

/**
 * Abstract view for a solo seek bar.
 */
public abstract class RemoteDisplaySoloSeekBarView extends LinearLayout {
    protected TextView textView1;
    protected MaterialRangeSlider firstSeekBar;

    public RemoteDisplaySoloSeekBarView(Context context, int startingMin, int startingMax, int min, int max) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflation attaches the layout to this view, so initView can look up the label and slider
        // among its children.
        View view = inflater.inflate(R.layout.remote_config_display_advance_solo_seekbar_bubble, this, true);
        initView(view, startingMin, startingMax, min, max);
    }

    private void initView(View view, int startingMin, int startingMax, int min, int max) {
        textView1 = view.findViewById(R.id.solo_seekbar_text);
        firstSeekBar = view.findViewById(R.id.solo_seekbar);
        // Starting values place the two thumbs; min and max then set the range the slider covers.
        firstSeekBar.setStartingMinMax(startingMin, startingMax);
        firstSeekBar.setMin(min);
        firstSeekBar.setMax(max);
        firstSeekBar.setRangeSliderListener(new MaterialRangeSlider.RangeSliderListener() {
            @Override
            public void onMinChanged(int selectedMin) {
                // Each callback reports only the end that moved, so the other end is read back
                // from the slider and the hook always gets a complete pair.
                doSomethingOnValueChanged(selectedMin, firstSeekBar.getSelectedMax());
            }

            @Override
            public void onMaxChanged(int selectedMax) {
                doSomethingOnValueChanged(firstSeekBar.getSelectedMin(), selectedMax);
            }
        });
    }

    protected abstract void doSomethingOnValueChanged(int selectedMin, int selectedMax);
}
