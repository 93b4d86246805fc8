/*
 * Shows a full-screen, transparent dialog with a device name and a description, which closes only
 * through its got-it button. Only the constructor that takes the name and description fills the
 * fields that initView copies into the text views during onCreate.
 */
package com.android.bc.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;

public class PushLowPowerDialog extends Dialog {

    private TextView mDeviceNameTv;
    private TextView mDescTv;
    private TextView mGotItTv;

    private String mDeviceName;
    private String mDescription;

    /**
     * Stores the strings until onCreate, when the views exist.
     */
    public PushLowPowerDialog(@NonNull Context context, String deviceName, String description) {
        super(context);
        mDeviceName = deviceName;
        mDescription = description;
    }

    /**
     * This constructor and the next leave both strings null, so the text views receive null.
     */
    public PushLowPowerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PushLowPowerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.low_power_dialog, null);
        setContentView(v);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();

        // Back presses and touches outside both leave the dialog open.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        mDescTv = findViewById(R.id.text_desc);
        mDeviceNameTv = findViewById(R.id.device_name_tv);
        mDescTv.setText(mDescription);
        mDeviceNameTv.setText(mDeviceName);
        // The button's dismiss is the only close path this class sets up.
        findViewById(R.id.got_it_tv).setOnClickListener(vv -> {
            dismiss();
        });
    }
}
