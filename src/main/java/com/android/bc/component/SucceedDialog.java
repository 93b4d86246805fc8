/*
 * Shows a full-screen, title-less dialog on a transparent window with a success message; its OK
 * button dismisses it.
 */
package com.android.bc.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.android.bc.R;

public class SucceedDialog extends Dialog {

    private TextView mSuccessTv;

    public SucceedDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_succeed, null);
        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSuccessTv = view.findViewById(R.id.success_text);
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
    }

    /**
     * The text view exists only after onCreate has run, which happens on the first show, so calls
     * made earlier are ignored.
     */
    public void setSuccessText(String text) {
        if (mSuccessTv != null) {
            mSuccessTv.setText(text);
        }
    }
}
