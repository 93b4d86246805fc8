/*
 * Shows a full-screen dialog with a transparent background while a Lottie loading animation plays.
 * Only code can close it: show starts the animation and dismiss stops it. Outside touches and the
 * back key are both ignored.
 */
package com.android.bc.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public class ConnectingDialog extends Dialog {

    private LottieAnimationView mAnimationDrawable;

    public ConnectingDialog(Context context) {
        super(context, R.style.DIALOG_DOWNLOAD);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, otherwise the window rejects it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.connecting_dialog, null);
        setContentView(rootView);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(false);
        initView(rootView);
        initData();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void initView(View view) {
        mAnimationDrawable = view.findViewById(R.id.connecting_dialog_loading_image);
    }

    @Override
    public void show() {
        // On the first show the layout isn't inflated yet, because Dialog.show runs onCreate
        // inside super.show(). The view is still null here at that point, so playAnimation is
        // skipped.
        if(mAnimationDrawable != null) {
            mAnimationDrawable.playAnimation();
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Stops the animation before the window goes away. The null check covers a dismiss before
        // the first show.
        if (mAnimationDrawable != null) {
            mAnimationDrawable.cancelAnimation();
        }
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back press is ignored
    }

    private void initData() {

    }
}
