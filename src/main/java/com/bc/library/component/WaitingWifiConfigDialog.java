/*
 * Full-screen, transparent waiting dialog that plays a frame animation while shown. It cannot be
 * closed by a back press or an outside touch, leaving a caller's dismiss() or the skip-and-save
 * button as the ways out. The layout is inflated in onCreate, which runs on the first show(), and
 * only then are the animation and button found. show() starts the animation after that, and
 * dismiss() stops it before closing.
 */
package com.bc.library.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bc.library.R;

public class WaitingWifiConfigDialog extends Dialog {
    private AnimationDrawable mAnimationDrawable;
    private View.OnClickListener skipAndSaveListener;
    private TextView skipAndSaveBtn;

    /**
     * Only this constructor stores a skip-and-save listener. The other two leave it null, so the
     * button has no handler until setSkipAndSaveListener is called after creation.
     */
    public WaitingWifiConfigDialog(@NonNull Context context, View.OnClickListener listener) {
        super(context);

        this.skipAndSaveListener = listener;
    }

    public WaitingWifiConfigDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected WaitingWifiConfigDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, because Android throws if a feature is
        // requested after content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.waiting_wifi_config_dialog, null));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setCancelable(false);
        setCanceledOnTouchOutside(false);  // 点击外部不可 dismiss 。
        initView();
    }

    private void initView() {
        ImageView iv = findViewById(R.id.loading_image);
        // The loading image's background must be an AnimationDrawable for this cast to succeed.
        mAnimationDrawable = (AnimationDrawable) iv.getBackground();
        skipAndSaveBtn = findViewById(R.id.skip_save_btn);
        if(null != skipAndSaveListener) {
            skipAndSaveBtn.setOnClickListener(skipAndSaveListener);
        }
    }

    /**
     * Takes effect only after onCreate has found the button. A null listener is ignored rather
     * than clearing the current one.
     */
    public void setSkipAndSaveListener(View.OnClickListener skipAndSaveListener) {
        if(null != skipAndSaveBtn && skipAndSaveListener != null) {
            skipAndSaveBtn.setOnClickListener(skipAndSaveListener);
        }
    }

    @Override
    public void show() {
        super.show();
        // super.show() runs onCreate the first time, so mAnimationDrawable is already set here.
        // The isRunning check avoids restarting an animation that is already playing.
        if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
        }
    }

    @Override
    public void dismiss() {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
        super.dismiss();
    }

}
