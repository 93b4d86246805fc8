/*
 * Extends AlertDialog.Builder to show a custom success layout in place of the standard alert
 * content. The constructor inflates the layout, sets it as the dialog's view and finds its
 * description text and confirm button. setPositiveButton wires the layout's own button rather than
 * the built-in positive button. create() keeps the built dialog, so a later click can pass it to
 * the listener and then dismiss it.
 */
package com.android.bc.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.bc.R;

public class BCSucceedDialogBuilder extends AlertDialog.Builder {

    private View containerView;
    private TextView mDescriptionTv;
    private TextView mConfirmBtn;
    /**
     * Set only in create(). The click handlers read it when clicked, so listeners attached before
     * create() still receive the built dialog.
     */
    private AlertDialog mDialog;

    public BCSucceedDialogBuilder(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        containerView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_ftp_test_success, null);
        setView(containerView);
        initView(containerView);
    }

    private void initView(View view) {
        mDescriptionTv = view.findViewById(R.id.tv_test_success);
        mConfirmBtn = view.findViewById(R.id.tv_sure_button);
    }

    @Override
    public BCSucceedDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener onClickListener) {
        mConfirmBtn.setVisibility(View.VISIBLE);
        mConfirmBtn.setText(text);
        mConfirmBtn.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
            }
            if (mDialog != null) {
                mDialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Same as the overload above, but keeps the button text defined in the layout.
     */
    public BCSucceedDialogBuilder setPositiveButton(DialogInterface.OnClickListener onClickListener) {
        mConfirmBtn.setVisibility(View.VISIBLE);
        mConfirmBtn.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
            }
            if (mDialog != null) {
                mDialog.dismiss();
            }
        });
        return this;
    }

    @Override
    public AlertDialog create() {
        // Styling is applied after super.create() because the window belongs to the new dialog. It
        // becomes transparent and fills the screen, and an outside touch does not close it.
        mDialog = super.create();
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mDialog.setCanceledOnTouchOutside(false);
        return mDialog;
    }
}
