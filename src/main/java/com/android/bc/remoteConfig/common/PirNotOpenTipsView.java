/*
 * Compound view that inflates the PIR tips layout into itself and offers setters for its
 * visibility and its tip text. Each of the three constructors calls initView, so the text view is
 * found before either setter can run.
 */
package com.android.bc.remoteConfig.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;

public class PirNotOpenTipsView extends LinearLayout {
    private TextView mTipsTv;

    public PirNotOpenTipsView(Context context) {
        super(context);
        initView(context);
    }
    public PirNotOpenTipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public PirNotOpenTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.remote_pir_not_open_tips_layout,this);
        mTipsTv = rootView.findViewById(R.id.pir_have_closed_tv);
    }

    /**
     * True sets GONE, so the view takes no space; false shows it.
     */
    public void setVisibleByState(boolean isGone){
        setVisibility(isGone? View.GONE : View.VISIBLE);
    }

    public void setMessage(String msg){
        mTipsTv.setText(msg);
    }
}
