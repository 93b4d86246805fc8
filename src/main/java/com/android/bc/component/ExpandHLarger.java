/*
 * ExpandButton backed by the expand_horizontal_larger layout; the parent constructor inflates
 * whatever getLayoutId returns and binds its buttons by id.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;

import com.android.bc.R;

public class ExpandHLarger extends ExpandButton {
    public ExpandHLarger(Context context) {
        super(context);
    }

    public ExpandHLarger(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandHLarger(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getLayoutId() {
        return R.layout.expand_horizontal_larger;
    }
}
