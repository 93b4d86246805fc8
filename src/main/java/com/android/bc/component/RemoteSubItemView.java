/*
 * Displays one row of a remote settings list: a left label, a right value, an optional explanation
 * line and a bottom separator. Every constructor runs initViews, so all five view fields are found
 * in the inflated layout before any setter can use them. The setters only change the text,
 * visibility or backgrounds of those views.
 */
package com.android.bc.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.bc.R;

public class RemoteSubItemView extends FrameLayout {

    private View viewBg;
    private TextView mTvRemoteSub;
    private TextView mTvSubRight;
    private View mVRemoteSubLine;
    private TextView mExplainTv; // Show the explain of this field.

    public RemoteSubItemView(Context context) {
        super(context);
        initViews(context);
    }

    public RemoteSubItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RemoteSubItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The view of the sub remote setting item.
     */
    private void initViews(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout becomes this FrameLayout's child and the lookups
        // below search inside it.
        View view = layoutInflater.inflate(R.layout.remote_sub_item, this, true);
        mTvRemoteSub = view.findViewById(R.id.tv_remote_sub);
        mTvSubRight = view.findViewById(R.id.tv_sub_right);
        mVRemoteSubLine = view.findViewById(R.id.v_remote_sub_line);
        mExplainTv = view.findViewById(R.id.tv_explain);
        viewBg = view.findViewById(R.id.rl_remote_sub_bg);
    }

/**
 * Remote sub-items data initialization
 */
    public void setData(int content, String right, boolean isBottomItem) {
        /*********Left data**********/
        mTvRemoteSub.setText(content);

        /*********Right data**********/
        mTvSubRight.setText(right);
        // The bottom row gets the plain bg_02 color on its separator view instead of the
        // divide_line_setting drawable; the same choice is repeated in the other setData and in
        // setIsBottomItem.
        mVRemoteSubLine.setBackgroundResource(isBottomItem ? com.mcu.bralerex.R.color.bg_02 : com.mcu.bralerex.R.drawable.divide_line_setting);
    }

    /**
     * Unlike the int overload, content here is plain text rather than a string resource id, and
     * the explanation row is shown or hidden on each call.
     */
    public void setData(String content, String right, boolean isBottomItem, String explain) {
        /*********Left data**********/
        mTvRemoteSub.setText(content);

        /*********Right data**********/
        mTvSubRight.setText(right);
        mVRemoteSubLine.setBackgroundResource(isBottomItem ? com.mcu.bralerex.R.color.bg_02 : com.mcu.bralerex.R.drawable.divide_line_setting);

        /*********Explain data**********/
        if (TextUtils.isEmpty(explain)) {
            mExplainTv.setVisibility(GONE);
        } else {
            mExplainTv.setVisibility(VISIBLE);
            mExplainTv.setText(explain);
        }

    }

/**
 * Set whether it is the last item
 */
    public void setIsBottomItem(boolean isBottomItem) {
        mVRemoteSubLine.setBackgroundResource(isBottomItem ? com.mcu.bralerex.R.color.bg_02 : com.mcu.bralerex.R.drawable.divide_line_setting);
    }

    /**
     * Hide the bottom divider
     */
    public void hideBottomLine() {
        mVRemoteSubLine.setVisibility(GONE);
    }

    /**
     * hide item background
     */
    public void hideItemBackground() {
        viewBg.setBackground(null);
    }
}
