/*
 * Full-screen, non-cancellable waiting dialog with a frame animation and a skip-and-save button.
 * The animation starts when the dialog is shown and stops when it is dismissed. The button
 * listener passed to the constructor is attached once the layout is inflated in onCreate.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;

public class WaitingWifiConfigDialog extends Dialog
{
    private AnimationDrawable mAnimationDrawable;
    private TextView skipAndSaveBtn;
    /**
     * Only the two-argument constructor sets this; the other constructors leave it null, so the
     * button has no handler until setSkipAndSaveListener is called after creation.
     */
    private View.OnClickListener skipAndSaveListener;

    public WaitingWifiConfigDialog(@NonNull Context context, View.OnClickListener listener) {
        super(context);

        this.skipAndSaveListener = listener;

    }

    public WaitingWifiConfigDialog(@NonNull Context context, int themeResId)
    {
        super(context, themeResId);
    }

    protected WaitingWifiConfigDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener)
    {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // No title bar
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.waiting_wifi_config_dialog, null);
        setContentView(view);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Back presses and outside taps leave the dialog open, so it closes only when dismiss() is
        // called.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Find views
        initView();
    }

    private void initView()
    {
        // Loading image animation
        ImageView loadingImage = (ImageView) findViewById(R.id.loading_image);
        // The cast relies on the loading_image background in this layout being an
        // AnimationDrawable.
        mAnimationDrawable = (AnimationDrawable) loadingImage.getBackground();

        skipAndSaveBtn = findViewById(R.id.skip_save_btn);
        if (skipAndSaveListener != null)
        {
            skipAndSaveBtn.setOnClickListener(skipAndSaveListener);
        }
    }

    public void setSkipAndSaveListener(View.OnClickListener listener)
    {
        // Before onCreate the button has not been found, so a listener passed this early is
        // ignored; a null listener keeps the current one.
        if (skipAndSaveBtn != null)
        {
            if (listener != null)
            {
                skipAndSaveBtn.setOnClickListener(listener);
            }
        }
    }

    @Override
    public void show()
    {
        // On the first show, super.show() runs onCreate, which assigns the drawable, so the
        // animation check has to come after it.
        super.show();
        // Start loading anim when dialog is show
        if (mAnimationDrawable != null && !mAnimationDrawable.isRunning())
        {
            mAnimationDrawable.start();
        }
    }

    @Override
    public void dismiss()
    {
        if (mAnimationDrawable != null)
        {
            // Stopped before the dialog goes away so the animation does not keep running while
            // hidden.
            mAnimationDrawable.stop();
        }
        super.dismiss();
    }
}
