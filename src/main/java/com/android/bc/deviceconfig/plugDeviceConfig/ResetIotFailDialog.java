/*
 * Shows a full-screen dialog with the plug reset failure layout. It stays open until the user taps
 * its got-it text or presses back, because touches outside it are ignored.
 */
package com.android.bc.deviceconfig.plugDeviceConfig;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.bc.R;

public class ResetIotFailDialog extends Dialog {

    public ResetIotFailDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(1);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Stretches the window to the whole screen, so the inflated layout decides where the
        // visible content sits.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setCanceledOnTouchOutside(false);
        // The layout is inflated with no parent, so its root view's own size attributes are
        // dropped.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.reset_plug_fail_dialog, null);
        setContentView(view);
        initView(view);
    }

    /**
     * The got-it text is the only in-layout way to close the dialog.
     */
    private void initView(View view) {
        ((TextView) view.findViewById(R.id.got_it_text)).setOnClickListener(v -> dismiss());
    }
}
