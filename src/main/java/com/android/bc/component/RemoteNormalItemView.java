/*
 * A list row that inflates its own layout holding a label, a bottom strip and a check image.
 * Callers fill it through setData, which sets the text, picks one of two backgrounds for the strip
 * and shows or hides the check image, and may recolor the label with setTvColor.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;

public class RemoteNormalItemView extends FrameLayout {
    private TextView mTv;
    private ImageView mSelImg;
    public RemoteNormalItemView(Context context) {
        super(context);
        inits(context);
    }

    public RemoteNormalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inits(context);
    }

    public RemoteNormalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inits(context);
    }
    private View inflateView;
    private View mBottomLine;
    /**
     * All three constructors call this, so the child views exist before setData or setTvColor
     * runs; with attachToRoot true the layout's views become children of this frame.
     */
    private void inits(Context context) {
        inflateView = LayoutInflater.from(context).inflate(R.layout.remote_normal_item, this, true);
        mTv = inflateView.findViewById(R.id.tv_remote_normal);
        mBottomLine = inflateView.findViewById(R.id.v_remote_normal_line);
        mSelImg = inflateView.findViewById(R.id.im_check);
    }
    public void setData(String name,boolean show,boolean select){
        mTv.setText(name);
        // show true uses the shadow drawable and false the plain line; select false uses GONE, so
        // the check image takes no space.
        mBottomLine.setBackgroundResource(show?R.drawable.shadow_shape:R.drawable.shape_line_remote);
        mSelImg.setVisibility(select?VISIBLE:GONE);
    }

    public void setTvColor(int mainTxtcolor) {
        mTv.setTextColor(mainTxtcolor);
    }
}
