/*
 * A full-screen, untitled dialog with a transparent window that shows a failure message with
 * cancel and retry buttons; cancel only closes it, while retry closes it and then runs the
 * Runnable given to setRetryListener, if any.
 */
package com.android.bc.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.bc.R;

public class FailedRetryDialog extends Dialog {

    private TextView mFailedTv;
    private Runnable mRetryRunnable;

    public FailedRetryDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView below, because window
        // features cannot be requested once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_failed_retry, null);
        setContentView(root);
        // The transparent background and MATCH_PARENT size let the inflated layout draw the whole
        // window itself, instead of sitting inside the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        mFailedTv = root.findViewById(R.id.failed_text);
        root.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        // The dialog is dismissed before the retry action runs, so an action that shows this
        // dialog again starts from a closed one.
        root.findViewById(R.id.btn_retry).setOnClickListener(v -> {
            dismiss();
            if (mRetryRunnable != null) {
                mRetryRunnable.run();
            }
        });
    }

    /**
     * mFailedTv is only assigned in onCreate, so text passed before the dialog is first shown is
     * dropped rather than kept for later.
     */
    public void setFailedText(String failedText) {
        if (mFailedTv != null) {
            mFailedTv.setText(failedText);
        }
    }

    public void setRetryListener(Runnable runnable) {
        mRetryRunnable = runnable;
    }
}
