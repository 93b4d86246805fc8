/*
 * Full-screen, transparent dialog with Cancel and Save buttons. Cancel always closes it. Save
 * passes the click to the listener and then closes the dialog, but only if a listener is set; with
 * none, Save does nothing.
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

import com.android.bc.R;

public class ClearStreamDialog extends Dialog {

    private View.OnClickListener onClickListener;
    /**
     * Both button fields are null until onCreate has run, which happens when the dialog is first
     * shown.
     */
    public View cancelButton;
    public View saveButton;


    public ClearStreamDialog(Context context, View.OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestFeature to be called before any content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.clear_stream_dialog_layout,
                null));
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        cancelButton = findViewById(R.id.cancel_button);
        saveButton = findViewById(R.id.sure_button);
        cancelButton.setOnClickListener((v) -> {
            dismiss();
        });

        saveButton.setOnClickListener((v) -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
                dismiss();
            }
        });
    }

    /**
     * The click handler reads this field when the button is clicked, so a new listener takes
     * effect even after the dialog has been created.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
