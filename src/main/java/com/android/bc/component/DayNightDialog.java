/*
 * Shows a full-screen picker for a day/night mode and keeps the chosen value as an int code. The
 * codes are 0 for auto, 1 for colour and 2 for black-and-white. onCreate marks the option that
 * matches the current code, and each option tap stores its code and closes the dialog. Callers set
 * the mode before the dialog is first shown and read it back with getMode after it is dismissed.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.bc.R;

public class DayNightDialog extends Dialog implements View.OnClickListener {

    /**
     * Defaults to 0, which selects the auto option.
     */
    int status;

    @Override
    public void onClick(View v) {
        // Cancel, like a tap on the background, closes the dialog without changing the stored
        // code.
        switch (v.getId()) {
            case R.id.fr_color:
                setMode(1);
                dismiss();
                break;
            case R.id.fr_black_white:
                setMode(2);
                dismiss();
                break;
            case R.id.fr_auto:
                setMode(0);
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public int getMode() {
        return status;
    }

    public void setMode(int status) {
        this.status = status;
    }


    public DayNightDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.day_night_mode, null);
        setContentView(rootView);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // A tap anywhere on the background closes the dialog and keeps the current mode.
        rootView.setOnClickListener( (view)-> dismiss());
        FrameLayout frameBlackWhite;
        FrameLayout frameColor;
        FrameLayout frameAuto;
        TextView tvCancel;
        frameColor = (FrameLayout) findViewById(R.id.fr_color);
        frameBlackWhite = (FrameLayout) findViewById(R.id.fr_black_white);
        frameAuto = (FrameLayout) findViewById(R.id.fr_auto);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        // The highlight is set only here, and onCreate runs once per dialog instance. A setMode
        // call after the first show changes the stored code but not which option looks selected.
        frameColor.setSelected(status == 1);
        frameBlackWhite.setSelected(status == 2);
        frameAuto.setSelected(status == 0);


        frameColor.setOnClickListener(this);
        frameBlackWhite.setOnClickListener(this);
        frameAuto.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

    }
}
