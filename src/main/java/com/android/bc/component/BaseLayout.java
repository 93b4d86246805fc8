/*
 * RelativeLayout base whose three constructors each store the given Context and a LayoutInflater
 * built from it in protected fields, for subclasses to inflate and look up their own views.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public class BaseLayout extends RelativeLayout {
    private static final String TAG = "BaseLayout";
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected View mInflateLayout;

    public BaseLayout(Context context) {
        super(context);
        findViews(context);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews(context);
    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        findViews(context);
    }

    /**
     * Runs right after the RelativeLayout super constructor. Despite its name, it only sets the
     * two fields and looks up no views.
     */
    private void findViews(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }
}
