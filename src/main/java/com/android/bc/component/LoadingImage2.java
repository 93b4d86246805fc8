/*
 * Image slot with loading, loaded, failed and not-set states, all set by the caller. setLoading
 * shows a mask plus the delayed loading overlay, loadSuccess and loadFailed hide the mask and move
 * the overlay to done or retry, and clear shows the not-set text and drops the image. setImageURI
 * only loads the picture; it does not change the state.
 */
package com.android.bc.component;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class LoadingImage2 extends RelativeLayout {

    private RadioImageView mImageView;
    private TextView mUnsetText;
    private View mLoadingMask;
    private LoadDataView2 mLoadDataView;

    public LoadingImage2(Context context) {
        super(context);
        initView(context, null);
    }

    public LoadingImage2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LoadingImage2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.load_image_layout, this);
        mImageView = view.findViewById(R.id.radio_image);
        mUnsetText = view.findViewById(R.id.not_set_text);
        mLoadingMask = view.findViewById(R.id.loading_mask);
        mLoadDataView = view.findViewById(R.id.load_data_view);
        // Fills the image area with a theme colour so an empty or loading slot is not transparent.
        mImageView.setBackgroundColor(Utility.getResColor(com.mcu.bralerex.R.color.bg_03));
    }

    public void setLoading() {
        mUnsetText.setVisibility(GONE);
        mLoadingMask.setVisibility(VISIBLE);
        mLoadDataView.setLoading();
    }

    public void loadSuccess() {
        mUnsetText.setVisibility(GONE);
        mLoadingMask.setVisibility(GONE);
        mLoadDataView.loadSuccess();
    }

    public void loadFailed() {
        mUnsetText.setVisibility(GONE);
        mLoadingMask.setVisibility(GONE);
        mLoadDataView.setLoadFailed();
    }

    public void setImageURI(Uri uri) {
        // Both Glide caches are bypassed, so each call rereads the URI and content rewritten under
        // the same URI is shown fresh.
        Glide.with(mImageView).load(uri).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mImageView);
    }

    /**
     * Reuses the overlay's success state just to hide it; clearing through Glide also cancels any
     * load still running into this view.
     */
    public void clear(){
        mUnsetText.setVisibility(VISIBLE);
        mLoadingMask.setVisibility(GONE);
        mLoadDataView.loadSuccess();
        Glide.with(mImageView).clear(mImageView);
    }

    /**
     * Forwarded to the overlay, whose failure image calls it when tapped.
     */
    public void setRetryListener(View.OnClickListener listener) {
        mLoadDataView.setRetryListener(listener);
    }
}
