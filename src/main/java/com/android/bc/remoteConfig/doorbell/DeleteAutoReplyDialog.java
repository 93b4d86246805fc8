/*
 * Shows a full-window confirmation dialog with cancel and confirm buttons, and tells the
 * ClickDialogListener given at construction which button was pressed. The window background is
 * cleared so that only the inflated layout is seen, and touching outside the content does not
 * close the dialog.
 */
package com.android.bc.remoteConfig.doorbell;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.bc.R;

public class DeleteAutoReplyDialog extends Dialog {

    private Context context;
    private ClickDialogListener listener;

    public DeleteAutoReplyDialog(@NonNull Context context, ClickDialogListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the dialog has no window, setup stops here, and neither the content nor the button
        // handlers are attached.
        if (getWindow() == null) {
            return;
        }
        getWindow().getDecorView().setBackground(null);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.delete_auto_reply_layout, null);
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
        TextView cancelButton = contentView.findViewById(R.id.cancel_button);
        TextView confirmButton = contentView.findViewById(R.id.confirm_button);
        // Each handler dismisses the dialog before notifying the listener, so the listener runs
        // with the dialog already closed.
        cancelButton.setOnClickListener(v -> {
            dismiss();
            listener.onClickCancel();
        });
        confirmButton.setOnClickListener(v -> {
            dismiss();
            listener.onClickDelete();
        });
    }

    /**
     * Confirm calls onClickDelete and cancel calls onClickCancel, each exactly once per tap.
     */
    public interface ClickDialogListener {
        void onClickDelete();
        void onClickCancel();
    }
}
