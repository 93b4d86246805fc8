/*
 * Row with a content label, a status message and a Lottie animation. Unlike the centred variant,
 * loading never hides the label; only the animation is shown and played, or cancelled and hidden.
 * setRightData shows the message and takes a resource id rather than text.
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

public class RemoteLoadingSubItemView extends LinearLayout {
    private TextView mContentTv;
    private TextView mExplainTv;
    private LottieAnimationView mLoadingImageView;
    private TextView mTvMsg;

    public RemoteLoadingSubItemView(Context context) {
        super(context);
        initViews(context);
    }

    public RemoteLoadingSubItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RemoteLoadingSubItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // The layout is attached to this LinearLayout, so its children become this row's own
        // content.
        View mView = LayoutInflater.from(context).inflate(R.layout.remote_loading_sub_item_view_layout, this, true);
        mContentTv = mView.findViewById(R.id.remote_loading_content_tv);
        mExplainTv = mView.findViewById(R.id.remote_loading_tv_explain);
        mTvMsg = mView.findViewById(R.id.tv_msg);
        mLoadingImageView = mView.findViewById(R.id.remote_loading_load_view);
    }

    public void setData(String data) {
        mContentTv.setText(data);
    }

    /**
     * status goes to TextView.setText(int), so it must be a string resource id. Nothing in this
     * class hides the message again once it is shown.
     */
    public void setRightData(int status) {
        mTvMsg.setVisibility(VISIBLE);
        mTvMsg.setText(status);
    }

    /**
     * Only the animation changes; the content label stays visible beside it while loading.
     */
    public void startLoading() {
        mLoadingImageView.setVisibility(VISIBLE);
        mLoadingImageView.playAnimation();
    }

    public void stopLoading() {
        mLoadingImageView.cancelAnimation();
        mLoadingImageView.setVisibility(GONE);
    }


}
