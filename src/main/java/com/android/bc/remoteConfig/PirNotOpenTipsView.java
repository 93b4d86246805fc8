/*
 * Wraps the inflated PIR "not open" tip layout in a LinearLayout, so the tip text can be set and
 * the whole banner shown or hidden.
 */
package com.android.bc.remoteConfig;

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

    public PirNotOpenTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PirNotOpenTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // Inflating with this as the root attaches the layout, so the returned view is this
        // container and the text view is found inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.remote_pir_not_open_tips_layout,this);

        mTipsTv = (TextView) view.findViewById(R.id.pir_have_closed_tv);
    }

    /**
     * 根据传入状态值来校验显示
     */
    public void setVisibleByState(boolean isShow){
        // The flag is inverted: true hides the tip with GONE, and false shows it.
        int state = isShow? View.GONE : View.VISIBLE;
        setVisibility(state);
    }

    /**
     * 设置提示语
     */
    public void setMessage(String message){
        mTipsTv.setText(message);
    }
}
