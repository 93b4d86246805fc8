/*
 * FrameLayout base that inflates the layout resource passed to its constructor, adds it as one
 * full-size child, and then calls setListener as a hook. Every constructor stores the resource
 * before calling findViews, which needs it.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BCLayout extends FrameLayout {
    private static final String TAG = "BCLayout";
    protected LayoutInflater mLayoutInflater;
    protected View mInflateLayout;
    protected Context mContext;
    private int mLayoutRes;

    public BCLayout(@NonNull Context context, @LayoutRes int res) {
        super(context);
        mContext = context;
        mLayoutRes = res;
        // Both run from the constructor, so subclass overrides execute before the subclass's own
        // field initialisers and constructor body.
        findViews();
        setListener();
    }

    public BCLayout(@NonNull Context context, @Nullable AttributeSet attrs, @LayoutRes int res) {
        super(context, attrs);
        mContext = context;
        mLayoutRes = res;
        findViews();
        setListener();
    }

    public BCLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, @LayoutRes int res) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mLayoutRes = res;
        findViews();
        setListener();
    }

    public void findViews() {
        mLayoutInflater = LayoutInflater.from(mContext);
        // Inflated without a parent, so the XML root's layout params are ignored and MATCH_PARENT
        // params are supplied instead.
        mInflateLayout = mLayoutInflater.inflate(mLayoutRes, null, false);
        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mInflateLayout, layoutParams);
    }

    public View getInflateLayout() {
        return mInflateLayout;
    }

    public void setListener() {
    }

}
