/*
 * Shows a full-screen, transparent, non-cancelable dialog around a BaseCancelProgressbar that
 * displays a message and an optional cancel button. The text and cancel-button flag are only
 * stored until onCreate inflates the layout and binds mPg; after that, calls are forwarded to it
 * directly. show pushes the stored text once the dialog is up, and each way of closing first hides
 * the progress bar, either immediately or after its minimum time, before the dialog is dismissed.
 */
package com.android.bc.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

public class ProgressDialog extends Dialog {
    /**
     * Initial message until setText or show(String) replaces it.
     */
    private final String DEFAULT = Utility.getResString(R.string.common_Connecting);
    private CharSequence mText;
    private BaseCancelProgressbar mPg;
    /**
     * Read once in initView; it starts false, and hideCancelButton sets it false again.
     */
    private boolean mIsShowCancelButton;

    public ProgressDialog(Context context) {
        super(context);
        mText = DEFAULT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature must be requested before setContentView, so this order matters.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(getContext()).inflate(com.android.bc.R.layout.dialog_progress, null);
        setContentView(v);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        initView(v);
        setCancelable(false);
    }

    private void initView(View v) {
        mPg = v.findViewById(com.android.bc.R.id.cancel_pg);
        if (mIsShowCancelButton) {
            mPg.setVisibility(View.VISIBLE);
        } else {
            mPg.setVisibility(View.GONE);
        }

        // By default, cancelling just dismisses the dialog.
        mPg.setOnCancelClickListener(vv -> dismiss());
    }

    public void setText(CharSequence text) {
        mText = text;
        // Before onCreate mPg is null, so the text is only stored and show displays it later.
        if (mPg != null) {
            mPg.showWithContent(text);
        }

    }

    public void hideCancelButton() {
        if (mPg != null) {
            mPg.hideCancelButton();
        }
        mIsShowCancelButton = false;
    }

    @Override
    public void show() {
        // The first super.show runs onCreate, so mPg is bound by the next line.
        super.show();
        if (mPg != null) {
            mPg.showWithContent(mText);
        }
    }

    @Override
    public void dismiss() {
        // Dismissing a dialog that is not showing does nothing.
        if (!isShowing()) {
            return;
        }
        mPg.hideImmediately();

        super.dismiss();
    }

    /**
     * mPg is bound only in onCreate, so this must be called after the dialog has been shown. The
     * wrapped listener runs before the dialog dismisses.
     */
    public void setOnCancelListener(View.OnClickListener listener) {
        mPg.setOnCancelClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
    }

    /**
     * 显示窗体并通知该方法应显示的自定义content内容
     */
    public void show(String content) {
        // Shows the stored text first, then replaces it with content.
        show();
        setText(content);
    }

    public void show(int textID) {
        show(Utility.getResString(textID));
    }

    public void hideAfterMinimumTime() {
        hideAfterMinimumTime(null);
    }

    public void hideAfterMinimumTime(Runnable callback) {
        if (!isShowing()) {
            return;
        }

        // The callback runs before super.dismiss, which skips the overridden dismiss and therefore
        // its hideImmediately call.
        mPg.hideAfterMinimumTime(() -> {
            if (callback != null) {
                callback.run();
            }
            super.dismiss();
        });
    }

}
