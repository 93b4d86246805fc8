/*
 * Inflates a loading and failure overlay and switches it between four states: loading (revealed
 * after a delay or at once), failure with a retry button, failure with an error image, and hidden
 * on success. The spinner is revealed only by mDelayLoading, which is posted to a main-looper
 * Handler. Every state method except prepareLoading first removes that pending post, so a late
 * reveal cannot cover a newer state. The overridden setVisibility also cancels the post and the
 * animation. The text flag decides whether status text appears, and the dark attribute decides
 * whether the container background changes.
 */
package com.android.bc.realplay;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.component.RoundDrawable;
import com.android.bc.util.Utility;

public class LoadDataView extends LinearLayout {

    /**
     * When false, the loading paths and setLoadFailedState neither set nor reveal the status text;
     * setLoadFailedWithErrorImg ignores this flag.
     */
    private boolean mTextVisible = true;
    /**
     * Bound to the main looper so mDelayLoading always runs on the UI thread, where view changes
     * must happen.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private LottieAnimationView mLoadImg;
    private ImageView mLoadFailedImg;
    private TextView mRetryBtn;
    private TextView mLoadStateTv;
    private View mContainer;
    private View mContent;
    /**
     * Value of the dark_mode attribute, 0 when absent; any nonzero value enables the background
     * changes in loadSuccess and setLoadBackground.
     */
    private int dark;
    /**
     * Shared by the failure image and the retry button; while null, taps on either do nothing.
     */
    private OnClickListener mRetryListener;


    /**
     * Built from code with no attrs, so dark stays 0.
     */
    public LoadDataView(Context context) {
        super(context);
        init(null);
    }

    public LoadDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LoadDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.LoadDataView);
            dark = ta.getInteger(R.styleable.LoadDataView_dark_mode, 0);
            ta.recycle();
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no root and then added with MATCH_PARENT params, so the content fills this
        // view; findViewById below can find the children only after this addView.
        mContent = inflater.inflate(R.layout.live_menu_load_state_layout, null);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLoadImg = findViewById(R.id.load_img);
        mLoadFailedImg = findViewById(R.id.load_failed_img);
        mRetryBtn = findViewById(R.id.tv_retry);
        mLoadStateTv = findViewById(R.id.load_state_text);
        mContainer = findViewById(R.id.ll_container);
        // Consume clicks so they do not reach the views underneath
        this.setOnClickListener(v -> {

        });
        // The listener is read at click time, so one set after init is still used.
        mLoadFailedImg.setOnClickListener(v -> {
            if (mRetryListener != null) {
                mRetryListener.onClick(v);
            }

        });
        // A rounded rectangle in colour b_6, using the dp_12 dimension, which the cast truncates
        // to int.
        mRetryBtn.setBackground(new RoundDrawable(this.getContext().getColor(com.mcu.bralerex.R.color.b_6), (int) getContext().getResources()
                .getDimension(com.bc.library.R.dimen.dp_12), RoundDrawable.Style.RECTANGLE));
        mRetryBtn.setOnClickListener(v -> {
            if (mRetryListener != null) {
                mRetryListener.onClick(v);

            }
        });
    }

    /**
     * Shows the spinner, starts its animation and shows the text if allowed; run at once by
     * startLoadingNow, or after 400 ms by either setLoading.
     */
    private final Runnable mDelayLoading = () -> {
        if (mLoadImg != null) {
            mLoadImg.setVisibility(VISIBLE);
            mLoadImg.playAnimation();
            if (mTextVisible) {
                mLoadStateTv.setVisibility(VISIBLE);
            }
        }
    };

    /**
     * Any visibility change, VISIBLE included, drops the pending reveal and stops the animation.
     * Callers therefore call this before posting; posting first would cancel their own reveal.
     */
    @Override
    public void setVisibility(int visibility) {
        mMainHandler.removeCallbacks(mDelayLoading);
        mLoadImg.cancelAnimation();

        super.setVisibility(visibility);
    }

    /**
     * The post runs the reveal on the next main-loop pass rather than synchronously.
     */
    public void startLoadingNow() {
        this.setVisibility(VISIBLE);
        mMainHandler.removeCallbacks(mDelayLoading);
        mMainHandler.post(mDelayLoading);
        mLoadFailedImg.setVisibility(GONE);
        mRetryBtn.setVisibility(GONE);
        mLoadStateTv.setText("");
    }

    /**
     * The 400 ms delay hides quick loads: if loadSuccess comes at 250 ms it removes the post and
     * the spinner never appears; at 600 ms the spinner has shown for about 200 ms.
     */
    public void setLoading() {
        this.setVisibility(VISIBLE);
        mMainHandler.removeCallbacks(mDelayLoading);
        mMainHandler.postDelayed(mDelayLoading, 400L);
        mLoadFailedImg.setVisibility(GONE);
        mRetryBtn.setVisibility(GONE);
        mLoadStateTv.setText("");
    }

    /**
     * Clears the failure UI and text only; a pending reveal is kept and still fires.
     */
    public void prepareLoading() {
        mLoadFailedImg.setVisibility(GONE);
        mRetryBtn.setVisibility(GONE);
        mLoadStateTv.setText("");
    }

    /**
     * Does not call setVisibility, so the spinner is seen only if this view is already visible.
     */
    public void setLoading(int res) {
        mMainHandler.removeCallbacks(mDelayLoading);
        mMainHandler.postDelayed(mDelayLoading, 400L);

        mLoadFailedImg.setVisibility(GONE);
        mRetryBtn.setVisibility(GONE);
        if (mTextVisible) {
            mLoadStateTv.setText(res);
        }
    }

    public void setLoadFailedState(int res) {
        this.setVisibility(VISIBLE);
        mMainHandler.removeCallbacks(mDelayLoading);
        mLoadImg.cancelAnimation();
        mLoadImg.setVisibility(GONE);
        mLoadFailedImg.setVisibility(GONE);
        // The failure image is hidden here, so only the retry button can reach mRetryListener.
        mRetryBtn.setVisibility(VISIBLE);
        mRetryBtn.setClickable(true);
        if (mTextVisible) {
            mLoadStateTv.setText(res);
            mLoadStateTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also leaves this view's visibility untouched, and shows the text whatever mTextVisible is.
     */
    public void setLoadFailedWithErrorImg(int res, int errorImg) {
        mMainHandler.removeCallbacks(mDelayLoading);
        mLoadImg.cancelAnimation();
        mLoadImg.setVisibility(GONE);
        mRetryBtn.setVisibility(GONE);
        mLoadFailedImg.setVisibility(VISIBLE);
        // An id of 0 means no image, so the image view is hidden instead.
        if (errorImg != 0) {
            mLoadFailedImg.setImageResource(errorImg);
        } else {
            mLoadFailedImg.setVisibility(View.GONE);
        }
        mLoadFailedImg.setClickable(false);
        mLoadStateTv.setVisibility(View.VISIBLE);
        if (res != 0) {
            mLoadStateTv.setText(res);
        } else {
            mLoadStateTv.setText("");
        }
    }

    /**
     * Hiding this view already cancels the post and the animation; the children are hidden too so
     * the next show starts blank. setLoadBackground restores the container background that dark
     * mode removes here.
     */
    public void loadSuccess() {
        this.setVisibility(GONE);
        if (mContainer != null && dark != 0) {
            mContainer.setBackground(null);
        }
        mMainHandler.removeCallbacks(mDelayLoading);
        mLoadImg.cancelAnimation();
        mLoadImg.setVisibility(GONE);
        mLoadFailedImg.setVisibility(GONE);
        mRetryBtn.setVisibility(GONE);
        mLoadStateTv.setVisibility(GONE);
    }

    /**
     * Like loadSuccess but keeps this view's visibility and the container background.
     */
    public void stopRolling() {
        mMainHandler.removeCallbacks(mDelayLoading);
        mLoadImg.cancelAnimation();
        mLoadImg.setVisibility(GONE);
        mLoadFailedImg.setVisibility(GONE);
        mRetryBtn.setVisibility(GONE);
        mLoadStateTv.setVisibility(GONE);
    }

    /**
     * Back to the idle state before a new load: no pending reveal, no animation, no failure
     * image, retry button or text. Visibility is left to the caller.
     */
    public void loadReset() {
        mMainHandler.removeCallbacks(mDelayLoading);
        mLoadImg.cancelAnimation();
        mLoadImg.setVisibility(GONE);
        mLoadFailedImg.setVisibility(GONE);
        mRetryBtn.setVisibility(GONE);
        mLoadStateTv.setText("");
    }

    /**
     * The argument goes straight to setBackgroundColor as a colour value; no resource lookup
     * happens.
     */
    public void setBgColorRes(int color) {
        if (mContent != null) {
            mContent.setBackgroundColor(color);
        }
    }

    public void setLoadBackground() {
        if (dark != 0 && mContainer != null) {
            mContainer.setBackgroundColor(Utility.getResColor(com.mcu.bralerex.R.color.brandgray_8));
        }
    }

    /**
     * False during the 400 ms before a delayed reveal, because only the running animation is
     * checked.
     */
    public boolean getIsLoading() {
        return mLoadImg.isAnimating();
    }

    public void setTextVisible(boolean isVisible) {
        mTextVisible = isVisible;
        // INVISIBLE keeps the text's space in the layout; later state calls may make it visible
        // again.
        mLoadStateTv.setVisibility(mTextVisible ? View.VISIBLE : INVISIBLE);
    }

    /**
     * Visibility of the spinner is left as it is.
     */
    public void stopLoading() {
        mMainHandler.removeCallbacks(mDelayLoading);
        mLoadImg.cancelAnimation();
    }

    /**
     * Returns the retry button.
     */
    public TextView getLoadFailImage() {
        return mRetryBtn;
    }

    public OnClickListener getRetryListener() {
        return mRetryListener;
    }

    public void setRetryListener(OnClickListener retryListener) {
        mRetryListener = retryListener;
    }
}
