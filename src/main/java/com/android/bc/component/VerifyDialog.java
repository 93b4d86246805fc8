/*
 * Shows a full-screen, untitled dialog whose image background is a frame animation that runs while
 * it is visible. onCreate captures the drawable, onStart starts it on each show and dismiss stops
 * it before closing.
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

public class VerifyDialog extends Dialog {
    private AnimationDrawable mAnimationDrawable;
    public VerifyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.verify_dialog_layout, null);
        ImageView imageView = view.findViewById(R.id.loading_state_image);
        // The layout's image background must be an AnimationDrawable or this cast throws.
        mAnimationDrawable = (AnimationDrawable) imageView.getBackground();
        // Started here and again in onStart, so a later show of the same instance restarts it.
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
        // Stops the frames before the window closes; the next show starts them again.
        setLoadImageAnimation(false);
        super.dismiss();
    }

    private void setLoadImageAnimation(boolean start) {
        // Null until onCreate, so dismissing a dialog that was never shown skips the stop.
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
