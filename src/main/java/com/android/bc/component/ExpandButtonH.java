/*
 * ExpandButton backed by the layout_expand_horizontal layout; each constructor defers to the
 * parent, which inflates whatever getLayoutId returns during construction.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;

import com.android.bc.R;

public class ExpandButtonH extends ExpandButton {
    public ExpandButtonH(Context context) {
        super(context);
    }

    public ExpandButtonH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandButtonH(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getLayoutId() {
        return R.layout.layout_expand_horizontal;
    }
}
