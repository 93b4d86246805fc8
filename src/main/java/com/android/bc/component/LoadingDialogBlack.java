/*
 * Shows a full-screen, untitled dialog whose image background is a frame animation that runs while
 * the dialog is visible. onCreate captures the drawable, onStart restarts it on each show and
 * dismiss stops it before closing.
 */
package com.android.bc.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.android.bc.R;

public class LoadingDialogBlack extends Dialog {
    private AnimationDrawable mAnimationDrawable;

    public LoadingDialogBlack(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading_black, null);
        ImageView imageView = view.findViewById(R.id.loading_state_image);
        // The layout's image background must be an AnimationDrawable, otherwise this cast throws
        // ClassCastException.
        mAnimationDrawable = (AnimationDrawable) imageView.getBackground();
        // Also started in onStart, which runs on every show, so showing again after dismiss
        // restarts it.
        setLoadImageAnimation(true);
        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

    }

    @Override
    protected void onStart() {
        super.onStart();
        setLoadImageAnimation(true);
    }

    @Override
    public void dismiss() {
        // Stopped before the dialog closes; a later show restarts it from onStart.
        setLoadImageAnimation(false);
        super.dismiss();
    }

    private void setLoadImageAnimation(boolean start) {
        // Null until onCreate has run, so dismissing a dialog that was never shown does nothing
        // here.
        if (mAnimationDrawable == null) {
            return;
        }
        if (!start) {
            mAnimationDrawable.stop();
            return;
        }
        mAnimationDrawable.start();
    }
}
