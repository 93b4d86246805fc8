/*
 * Shows a full-screen dialog with a looping Lottie loading animation, optional text and an
 * optional button. It can end with a one-shot success or fail animation that dismisses the dialog
 * when it finishes. Show and dismiss can be delayed through a main-looper Handler, and show and
 * dismiss each cancel any pending delayed call, so the last request wins. show records its time so
 * that delayDismiss can keep the dialog up for a minimum span. Text and button settings are stored
 * in fields and applied in onCreate, which runs on the first show.
 */
package com.bc.library.component.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bc.library.R;

public class LoadingDialog extends Dialog {


    private boolean showText;
    private String explainText;
    private String buttonText;
    private LottieAnimationView lottieAnimationView;
    private TextView mLoadingTv;
    private TextView mButton;
    private DialogButtonListener listener;
    /**
     * True while the loading animation is set up. setSuccess and setFail clear it, so the next
     * startLoading reloads the loading animation.
     */
    private boolean isLoading = false;
    /**
     * Bound once, so removeCallbacks finds the same instances that postDelayed queued.
     */
    private Runnable mDelayShowRunnable = this::show;
    private Runnable mDelayDismiss = this::dismiss;
    /**
     * Uses the main looper, so delayed show and dismiss run on the UI thread whichever thread
     * queued them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in show and read by delayDismiss; it stays zero until the first show.
     */
    private long mLastShowTime = 0;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, boolean showText) {
        super(context);
        this.showText = showText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
        lottieAnimationView = view.findViewById(R.id.animation_view);
        // The animation view exists only from this point on; a startLoading call made earlier
        // returns at once.
        startLoading();
        setContentView(view);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        getWindow().setType(1000);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLoadingTv = view.findViewById(R.id.tv_process_loading);
        mButton = view.findViewById(R.id.tvButton);
        if (mLoadingTv != null) {
            mLoadingTv.setText(explainText);
            mLoadingTv.setVisibility(showText ? View.VISIBLE : View.GONE);
        }
        // The button keeps its layout state unless setButtonText stored a non-empty text before
        // onCreate; a later setButtonText only updates the field.
        if (buttonText != null && !buttonText.isEmpty()) {
            mButton.setText(buttonText);
            mButton.setVisibility(View.VISIBLE);
        }
        setButtonListener();
    }

    /**
     * @param delayTime 推迟多长时间后显示， 会将之前的延时显示重置并执行最后一次的赋值
     */
    public void delayShow(long delayTime) {
        // Hides the dialog now and cancels pending work, so only the last delay given is kept.
        dismiss();
        mHandler.removeCallbacks(mDelayShowRunnable);
        mHandler.postDelayed(mDelayShowRunnable, delayTime);
    }

    /**
     * 延迟关闭。如果从开始显示到延迟关闭的时间差大于等于延迟时间，则直接关闭。
     *
     * @param delayTime 延迟关闭的时间
     */
    public void delayDismiss(long delayTime) {
        // When the dialog is not showing, dismiss still runs so that any pending delayed show is
        // cancelled.
        if (!isShowing()) {
            dismiss();
            return;
        }
        // Example: with delayTime 500 ms and the dialog shown 200 ms ago, dismiss runs in 300 ms;
        // shown 600 ms ago, it closes now.
        long gap = System.currentTimeMillis() - mLastShowTime;
        if (gap >= delayTime) {
            dismiss();
            return;
        }
        mHandler.postDelayed(mDelayDismiss, delayTime - gap);
    }

    private void setButtonListener() {
        mButton.setOnClickListener(v -> {
            // A click is forwarded only when the button is visible and a listener is set; the
            // listener is read at click time.
            if (listener != null && mButton.getVisibility() == View.VISIBLE) {
                listener.onClickButton();
            }
        });
    }

    @Override
    public void show() {
        // Cancels a pending delayed show or dismiss, so neither repeats nor undoes this direct
        // show.
        mHandler.removeCallbacks(mDelayShowRunnable);
        mHandler.removeCallbacks(mDelayDismiss);
        startLoading();
        if (mLoadingTv != null) {
            mLoadingTv.setVisibility(showText ? View.VISIBLE : View.GONE);
        }
        super.show();
        // Recorded after super.show, so delayDismiss measures from when the dialog is actually up.
        mLastShowTime = System.currentTimeMillis();
    }

    @Override
    public void dismiss() {
        mHandler.removeCallbacks(mDelayShowRunnable);
        mHandler.removeCallbacks(mDelayDismiss);
        stopLoading();
        super.dismiss();
    }

    public void setSuccess(boolean isSetText) {
        if (null == lottieAnimationView) return;
        // Acts only while loading; a second call after a result animation, or any call before
        // onCreate, does nothing.
        if (!isLoading) {
            return;
        }
        if (isSetText) {
            mLoadingTv.setVisibility(View.GONE);
        }
        lottieAnimationView.cancelAnimation();
        lottieAnimationView.setAnimation(com.bc.resources.R.raw.check);
        // Plays once. The listener below removes itself at the end and then dismisses, so it does
        // not fire again for later animations.
        lottieAnimationView.setRepeatCount(0);
        lottieAnimationView.playAnimation();
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lottieAnimationView.removeAnimatorListener(this);
                dismiss();
            }
        });
        isLoading = false;
    }

    public void setFail(boolean isSetText) {
        if (null == lottieAnimationView) return;
        if (!isLoading) {
            return;
        }
        if (isSetText) {
            mLoadingTv.setVisibility(View.GONE);
        }
        lottieAnimationView.cancelAnimation();
        lottieAnimationView.setAnimation(com.bc.resources.R.raw.fail_red6);
        lottieAnimationView.setRepeatCount(0);
        lottieAnimationView.playAnimation();
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lottieAnimationView.removeAnimatorListener(this);
                dismiss();
            }
        });
        isLoading = false;
    }

    private void startLoading() {
        if (null == lottieAnimationView) return;
        if (!isLoading) {
            lottieAnimationView.setAnimation(com.bc.resources.R.raw.jvhua_loading_dark);
            // -1 makes Lottie repeat the loading animation indefinitely.
            lottieAnimationView.setRepeatCount(-1);
            isLoading = true;
        }
        lottieAnimationView.playAnimation();
    }

    private void stopLoading() {
        if (null == lottieAnimationView) return;
        // isLoading stays true, so the next show resumes the loading animation without reloading
        // it.
        if (isLoading) {
            lottieAnimationView.cancelAnimation();
        }
    }

    public void setLoadingText(String explainText) {
        this.explainText = explainText;
        // Null or empty text hides the view. Non-empty text is shown only when showText is set,
        // and otherwise is just stored.
        if (explainText == null || explainText.isEmpty()) {
            if (mLoadingTv != null) {
                mLoadingTv.setVisibility(View.GONE);
            }
        } else if (mLoadingTv != null) {
            if (showText) {
                mLoadingTv.setVisibility(View.VISIBLE);
            }
            mLoadingTv.setText(this.explainText);
        }
    }

    public void setShowLoadingText(boolean showText) {
        this.showText = showText;
        // Before onCreate the view is not inflated yet; the flag is applied there
        if (mLoadingTv != null) {
            mLoadingTv.setVisibility(showText ? View.VISIBLE : View.GONE);
        }
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setOnClickDialogListener(DialogButtonListener listener) {
        this.listener = listener;
    }

    public interface DialogButtonListener {

        void onClickButton();
    }
}
