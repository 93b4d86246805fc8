/*
 * ExpandButton backed by the layout_expand_button layout; the parent constructor inflates whatever
 * getLayoutId returns and binds its buttons by id.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;

import com.android.bc.R;

public class ExpandButtonV extends ExpandButton {
    public ExpandButtonV(Context context) {
        super(context);
    }

    public ExpandButtonV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandButtonV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getLayoutId() {
        return R.layout.layout_expand_button;
    }
}
