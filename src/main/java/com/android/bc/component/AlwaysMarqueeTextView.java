/*
 * A TextView that scrolls its text as an endless single-line marquee. It reports itself focused at
 * all times, so the marquee runs even when the view does not hold focus.
 */
package com.android.bc.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarqueeTextView extends TextView {
    public AlwaysMarqueeTextView(Context context) {
        super(context);
        setInit();
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setInit();
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        setInit();
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    public void setInit(){
        this.setSingleLine();
        this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat indefinitely.
        this.setMarqueeRepeatLimit(-1);
    }
}
