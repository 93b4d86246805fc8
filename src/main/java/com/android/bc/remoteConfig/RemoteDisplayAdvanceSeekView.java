/*
 * Builds a view holding two range sliders, each paired with a text label, from one inflated
 * layout. The constructor takes the bounds for both sliders and passes them straight to initVIew.
 * For each slider, initVIew sets the min and max before the starting range. The labels are set
 * through the initTextView overloads, which take either string resource ids or strings.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.MaterialRangeSlider;

public class RemoteDisplayAdvanceSeekView extends LinearLayout {

    /**
     * Protected so subclasses can read or reconfigure the labels and sliders after construction.
     */
    protected TextView textView1;
    protected TextView textView2;

    protected MaterialRangeSlider firstSeekBar;
    protected MaterialRangeSlider secondSeekBar;

    /**
     * Parameters per slider are the starting min, the starting max, then the allowed min and max.
     * Example: (ctx, 20, 80, 0, 100, …) gives the first slider a range of 0 to 100 with 20 to 80
     * selected at start.
     */
    public RemoteDisplayAdvanceSeekView(Context context,
                                        int firstStartingMin,
                                        int firstStartingMax,
                                        int firstMin,
                                        int firstMax,
                                        int secondStartingMin,
                                        int secondStartingMax,
                                        int secondMin,
                                        int secondMax) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.remote_config_display_advance_double_seekbar_bubble, this, true);
        initVIew(view, firstStartingMin, firstStartingMax, firstMin, firstMax, secondStartingMin, secondStartingMax, secondMin, secondMax);
    }

    private void initVIew(View v, int firstStartingMin, int firstStartingMax, int firstMin, int firstMax, int secondStartingMin, int secondStartingMax, int secondMin, int secondMax) {
        textView1 = v.findViewById(R.id.first_seek_textview);
        textView2 = v.findViewById(R.id.second_seek_textview);
        firstSeekBar = v.findViewById(R.id.first_seek);
        secondSeekBar = v.findViewById(R.id.second_seek);
        // The first slider gets its min and max, then its starting pair; the second slider repeats
        // the same sequence with its own four values.
        firstSeekBar.setMin(firstMin);
        firstSeekBar.setMax(firstMax);
        firstSeekBar.setStartingMinMax(firstStartingMin, firstStartingMax);
        secondSeekBar.setMin(secondMin);
        secondSeekBar.setMax(secondMax);
        secondSeekBar.setStartingMinMax(secondStartingMin, secondStartingMax);
    }

    /**
     * Takes string resource ids, which go to TextView.setText(int).
     */
    private void initTextView(int id1, int id2) {
        textView1.setText(id1);
        textView2.setText(id2);
    }

    /**
     * String variant, for label text built at runtime.
     */
    private void initTextView(String str1, String str2) {
        textView1.setText(str1);
        textView2.setText(str2);
    }

}
