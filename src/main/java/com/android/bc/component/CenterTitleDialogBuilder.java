/*
 * Builds an AlertDialog from a custom layout with a centred title and its own OK and Cancel text
 * views. The int-resource versions of setTitle, setPositiveButton and setNegativeButton write into
 * those views instead of the standard dialog parts. create() keeps the dialog it builds, with a
 * transparent, full-screen window that does not close on an outside touch. The button handlers
 * need that stored dialog, so they do nothing until create(), or show(), which calls it, has run.
 */
package com.android.bc.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.android.bc.R;

public class CenterTitleDialogBuilder extends AlertDialog.Builder {

    private final Context mContext;
    private TextView mDialogTitle;
    private TextView mOkButton;
    private TextView mCancelButton;
    private AlertDialog mDialog;

    public CenterTitleDialogBuilder(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        // If the context is null, the views stay null and the setters below would throw.
        if (mContext == null) {
            return;
        }
        View v = LayoutInflater.from(mContext).inflate(R.layout.center_title_dialog_layout, null);
        setView(v);
        mDialogTitle = v.findViewById(R.id.dialog_title);
        mCancelButton = v.findViewById(R.id.dialog_cancel_button);
        mOkButton = v.findViewById(R.id.dialog_ok_button);
    }

    @Override
    public AlertDialog create() {
        mDialog = super.create();
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        mDialog.setCanceledOnTouchOutside(false);
        return mDialog;
    }

    @NonNull
    @Override
    public AlertDialog.Builder setTitle(@StringRes int titleId) {
        mDialogTitle.setText(titleId);
        return this;
    }

    @NonNull
    @Override
    public AlertDialog.Builder setPositiveButton(@StringRes int textId, final DialogInterface.OnClickListener listener) {
        mOkButton.setText(textId);
        mOkButton.setOnClickListener(v -> {
            // With a null listener, the click does nothing, and the dialog also stays open.
            if (listener == null) {
                return;
            }
            if (mDialog == null) {
                return;
            }
            // The listener runs before the dismiss, so it still sees the open dialog.
            listener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
            mDialog.dismiss();
        });
        return this;
    }

    @NonNull
    @Override
    public AlertDialog.Builder setNegativeButton(@StringRes int textId, final DialogInterface.OnClickListener listener) {
        mCancelButton.setText(textId);
        mCancelButton.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (mDialog == null) {
                return;
            }
            listener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
            mDialog.dismiss();
        });
        return this;
    }
}
