/*
 * A reusable row view with a label on the left and the current selection as text. Each of the
 * three constructors calls init, which inflates the row layout into this RelativeLayout and caches
 * its two text views. setParams fills both texts, and setSelText updates only the selection.
 */
package com.android.bc.deviceconfig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.R;

public class InitHasSubItem extends RelativeLayout{
    TextView mLeftTv,mSelTv;

    public InitHasSubItem(Context context) {
        super(context);
        init();
    }

    public InitHasSubItem(Context context,AttributeSet attributeSet){
        super(context,attributeSet);
        init();
    }

    public InitHasSubItem(Context context,AttributeSet attributeSet,int deforStyleAttr){
        super(context,attributeSet,deforStyleAttr);
        init();
    }

    private  void init(){
        // The layout is inflated without a parent, so it gets no layout params of its own. It is
        // then added with explicit match-parent width and wrap-content height.
        LinearLayout initItem = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.init_item_has_sub, null, false);
        addView(initItem,new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLeftTv=initItem.findViewById(R.id.left_tv);
        mSelTv=initItem.findViewById(R.id.sel_tv);
    }

    /**
     * leftTvStrRes is a string resource id, while selTvStr is literal text.
     */
    public void setParams(int leftTvStrRes ,String selTvStr){
        mLeftTv.setText(leftTvStrRes);
        mSelTv.setText(selTvStr);
    }
    public void setSelText(String selTvStr){
        mSelTv.setText(selTvStr);

    }

}
