/*
 * Shows a full-screen, untitled dialog with a frame animation, a caption and a cancel view. The
 * animation drawable is taken in onCreate, restarted by onStart on every show and stopped by
 * dismiss. The caption is chosen only in onCreate, so setIsSave or setIsMerge must be called
 * before the first show to take effect; merge mode keeps the layout's own text. The cancel view
 * just dismisses the dialog and reports nothing.
 */
package com.android.bc.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;

public class TlMergeMp4LoadingDialog extends Dialog {
    private TextView mLoadingTv;
    private View mCancelButton;
    private ImageView mLoadingStateImage;
    private AnimationDrawable mAnimationDrawable;
    /**
     * False by default, which keeps the layout's default caption.
     */
    private boolean isSave;

    public TlMergeMp4LoadingDialog(@NonNull Context context) {
        super(context);
    }

    public TlMergeMp4LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TlMergeMp4LoadingDialog(@NonNull Context context,
                                      boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tl_loading_dialog_layout, null);
        mLoadingStateImage = view.findViewById(R.id.loading_state_image);
        // The image background must be an AnimationDrawable, or this cast throws.
        mAnimationDrawable = (AnimationDrawable) mLoadingStateImage.getBackground();
        setLoadImageAnimation(true);
        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Touches outside the window are ignored; back press is left at the Dialog default.
        setCanceledOnTouchOutside(false);
        mLoadingTv = findViewById(R.id.tv_process);
        // Read once here; changing the mode after creation does not change the shown text.
        if (isSave) {
            mLoadingTv.setText(R.string.device_edit_page_device_saving);
        }
        mCancelButton = findViewById(R.id.tv_cancel);
        mCancelButton.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onStart() {
        super.onStart();
        setLoadImageAnimation(true);
    }

    @Override
    public void dismiss() {
        setLoadImageAnimation(false);
        super.dismiss();
    }

    private void setLoadImageAnimation(boolean start) {
        // Null before onCreate, so dismissing a dialog that was never shown skips the animation.
        if (mAnimationDrawable == null) {
            return;
        }
        if (!start) {
            mAnimationDrawable.stop();
            return;
        }
        mAnimationDrawable.start();
    }

    public void setIsSave() {
        this.isSave = true;
    }

    public void setIsMerge() {
        this.isSave = false;
    }
}
