/*
 * Overlay that shows a delayed Lottie loading animation, a tappable failure image or nothing.
 * setLoading shows the view and posts the animation start 400ms later on the main looper, so loads
 * that finish sooner never flash the animation. setLoadFailed and loadSuccess cancel that pending
 * start, and so does every visibility change through the setVisibility override. Clicks on the
 * failure image forward to whatever retry listener is set at click time.
 */
package com.android.bc.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public class LoadDataView2 extends RelativeLayout {

    private LottieAnimationView mLoadImg;
    private ImageView mLoadFailedImg;
    private View.OnClickListener mRetryListener;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Posted by setLoading; it is what actually reveals and starts the animation.
     */
    private final Runnable mDelayLoading = () -> {
        if (mLoadImg != null) {
            mLoadImg.setVisibility(VISIBLE);
            mLoadImg.playAnimation();
        }
    };

    /**
     * From the dark_mode attribute, 0 when absent; when nonzero, loadSuccess removes the
     * background, and nothing shown here restores it.
     */
    private int dark;

    public LoadDataView2(Context context) {
        super(context);
        init(null);
    }

    public LoadDataView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LoadDataView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LoadDataView);
            dark = typedArray.getInteger(R.styleable.LoadDataView_dark_mode, 0);
            typedArray.recycle();
        }
        View view = View.inflate(getContext(), R.layout.loading_data_layout, this);
        mLoadImg = view.findViewById(R.id.load_img);
        mLoadFailedImg = view.findViewById(R.id.load_failed_img);
        mLoadFailedImg.setOnClickListener(v -> {
            if (mRetryListener != null) {
                mRetryListener.onClick(v);
            }
        });

    }

    @Override
    public void setVisibility(int visibility) {
        // Any visibility change drops a pending start and stops the animation, so callers never
        // see an animation from an earlier state.
        mMainHandler.removeCallbacks(mDelayLoading);
        mLoadImg.cancelAnimation();
        super.setVisibility(visibility);
    }

    /**
     * setVisibility runs first because it clears the pending callback; the post must come after it
     * or it would be cancelled at once.
     */
    public void setLoading() {
        setVisibility(VISIBLE);
        // show the loading animation only after a short delay
        mMainHandler.removeCallbacks(mDelayLoading);
        mMainHandler.postDelayed(mDelayLoading, 400);
        mLoadFailedImg.setVisibility(GONE);
    }

    public void setLoadFailed() {
        mMainHandler.removeCallbacks(mDelayLoading);
        mLoadImg.cancelAnimation();
        mLoadImg.setVisibility(GONE);
        mLoadFailedImg.setVisibility(VISIBLE);
        mLoadFailedImg.setClickable(true);
    }

    public void loadSuccess() {
        setVisibility(GONE);
        if (dark != 0) {
            setBackground(null);
        }
        mMainHandler.removeCallbacks(mDelayLoading);
        mLoadImg.cancelAnimation();
        mLoadImg.setVisibility(GONE);
        mLoadFailedImg.setVisibility(GONE);
    }

    public void stopLoading() {
        mMainHandler.removeCallbacks(mDelayLoading);
        mLoadImg.cancelAnimation();
    }

    /**
     * True only while the animation plays, so it is false during the 400ms delay after setLoading.
     */
    public boolean getIsLoading() {
        return mLoadImg.isAnimating();
    }

    public View.OnClickListener getRetryListener() {
        return mRetryListener;
    }

    public void setRetryListener(View.OnClickListener retryListener) {
        this.mRetryListener = retryListener;
    }
}
