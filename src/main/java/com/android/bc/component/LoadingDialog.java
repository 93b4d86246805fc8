/*
 * Shows a full-screen, untitled dialog with a looping Lottie spinner and an optional caption. Both
 * show() and onCreate call startLoading. On the first show the view does not exist yet, so the
 * call in show() returns early, and the call in onCreate, run from super.show(), starts the
 * spinner. The isLoading flag marks that the looping animation is loaded, so later shows just
 * replay it. setSuccess swaps in a one-shot check animation and dismisses the dialog once it ends.
 * It also clears the flag, so the next show reloads the spinner.
 */
package com.android.bc.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.android.bc.R;

public class LoadingDialog extends Dialog {
    private TextView mLoadingTv;
    private LottieAnimationView lottieAnimationView;
    private String explainText;
    /**
     * True while the looping spinner is the loaded animation; stopLoading leaves it set and only
     * setSuccess clears it.
     */
    private boolean isLoading = false;
    /**
     * Stays false with the one-argument constructor, so the caption view is hidden.
     */
    private boolean showText;

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    public LoadingDialog(@NonNull Context context, boolean showText) {
        super(context);
        this.showText = showText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
        lottieAnimationView = view.findViewById(R.id.animation_view);
        // The view is already inflated, so the animation can be set up before setContentView.
        startLoading();
        setContentView(view);
        getWindow().setNavigationBarColor(0);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mLoadingTv = view.findViewById(R.id.tv_process_loading);
        if (mLoadingTv != null) {
            // Applies text given to setLoadingText before the view existed; with no text set the
            // view shows nothing.
            mLoadingTv.setText(explainText);
            mLoadingTv.setVisibility(showText ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void show() {
        // On the first show the animation view is still null here, so this returns at once and
        // onCreate starts the spinner instead.
        startLoading();
        super.show();
    }

    @Override
    public void dismiss() {
        stopLoading();
        super.dismiss();
    }

    public void setSuccess() {
        if (lottieAnimationView == null) {
            return;
        }
        // Only acts while loading, so a second call, or a call after the check has played, does
        // nothing.
        if (isLoading) {
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.setAnimation(R.raw.check);
            lottieAnimationView.setRepeatCount(0);
            lottieAnimationView.playAnimation();
            lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The listener removes itself so it fires for this one check animation and not
                    // for later plays.
                    lottieAnimationView.removeAnimatorListener(this);
                    LoadingDialog.this.dismiss();
                }
            });
            // Cleared so the stopLoading run by dismiss skips cancelAnimation, and the next show
            // reloads the spinner.
            isLoading = false;
        }
    }

    private void startLoading() {
        if (lottieAnimationView == null) {
            return;
        }
        // Loads the spinner once per loading phase; playAnimation below still runs on every call,
        // restarting playback after a dismiss.
        if (!isLoading) {
            lottieAnimationView.setAnimation(R.raw.co_loading_l_g0);
            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
            isLoading = true;
        }
        lottieAnimationView.playAnimation();
    }

    private void stopLoading() {
        if (lottieAnimationView == null) {
            return;
        }
        if (isLoading) {
            lottieAnimationView.cancelAnimation();
        }
    }

    /**
     * Works before or after creation: the text is kept for onCreate and, once the view exists,
     * applied at once.
     */
    public void setLoadingText(String explain) {
        this.explainText = explain;
        if (mLoadingTv != null) {
            mLoadingTv.setText(explain);
        }
    }
}
