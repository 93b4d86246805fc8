/*
 * Base relative layout that keeps the creating context and a layout inflater in protected fields,
 * for subclasses to inflate their own content.
 */
package com.bc.library.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public class BaseLayout extends RelativeLayout {
    private static final String TAG = "BaseLayout";
    protected Context mContext;
    protected View mInflateLayout;
    protected LayoutInflater mLayoutInflater;

    public BaseLayout(Context context) {
        super(context);
        findViews(context);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews(context);

    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        findViews(context);
    }

    /**
     * Called from every constructor right after super, so both fields are set before a subclass
     * constructor body runs.
     */
    private void findViews(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }


}
