/*
 * Shows a bubble-shaped tip holding one text label: black fill in night mode, dark grey otherwise,
 * with a corner radius of 20. setText replaces the label's text.
 */
package com.android.bc.mode;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;
import com.bc.library.component.BubbleLayout;

public class ModeSelectTipsView extends BubbleLayout
{

    private TextView mTitleView;

    public ModeSelectTipsView(Context context)
    {
        super(context);
        initView();
    }

    private void initView() {
        setBackgroundColor(Color.TRANSPARENT);
        setBgColor(
            Utility.getIsNightMode() ? Color.BLACK : 0xff424242);
        setRadius(20.0f);
        // Inflated with a null parent and then added, so the inflated root's own layout_
        // attributes are not applied.
        View contentView = LayoutInflater.from(getContext())
            .inflate(R.layout.mode_select_tips_layout, null);
        mTitleView = contentView.findViewById(R.id.select_state_text_view);
        addView(contentView);
    }

    public void setText(String text) {
        mTitleView.setText(text);
    }

}
