/*
 * Row whose content text and Lottie animation swap visibility: startLoading hides the text and
 * plays the animation, and stopLoading cancels the animation and shows the text again. setData
 * only changes the text, so it can be set while loading and appears once loading stops.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public class RemoteLoadingInCenterItem extends LinearLayout {

    private TextView mContentTv;
    private LottieAnimationView mLoadingImageView;

    public RemoteLoadingInCenterItem(Context context) {
        super(context);
        initViews(context);
    }

    public RemoteLoadingInCenterItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RemoteLoadingInCenterItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // The layout is attached to this LinearLayout, so its children become this view's own
        // content and the lookups below find them.
        View mView = LayoutInflater.from(context).inflate(R.layout.remote_loading_in_center_item_layout, this, true);
        mContentTv = mView.findViewById(R.id.loading_in_center_content_tv);
        mLoadingImageView = mView.findViewById(R.id.loading_in_center_loading_image);
    }

    public void setData(String data) {
        mContentTv.setText(data);
    }

    public void startLoading() {
        mLoadingImageView.setVisibility(VISIBLE);
        mContentTv.setVisibility(GONE);
        mLoadingImageView.playAnimation();
    }

    /**
     * Cancelling before hiding stops the animation from running while it cannot be seen.
     */
    public void stopLoading() {
        mLoadingImageView.cancelAnimation();
        mLoadingImageView.setVisibility(GONE);
        mContentTv.setVisibility(VISIBLE);
    }
}
