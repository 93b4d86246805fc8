/*
 * Shows a full-screen, title-less confirmation dialog from shelter_dialog_layout whose two text
 * buttons forward taps to a caller-supplied listener. The caller sets the listener through
 * setOnClickShelterDialogListener before the user can tap. The click handlers do not dismiss the
 * dialog themselves.
 */
package com.android.bc.remoteConfig.shelter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.android.bc.R;

public class ShelterDialog extends Dialog {
    private ClickShelterDialogListener listener;

    public ShelterDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View dialog = LayoutInflater.from(this.getContext()).inflate(R.layout.shelter_dialog_layout, null);
        setContentView(dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The transparent background and MATCH_PARENT size let the inflated layout fill the whole
        // window instead of sitting inside the default dialog frame.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(false);

        TextView sureButton = (TextView) dialog.findViewById(R.id.sure_button);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.cancel_button);
        // Both handlers read listener at click time, so it can be set or replaced at any point
        // before a tap.
        sureButton.setOnClickListener(v -> listener.onClickConfirm());
        cancelButton.setOnClickListener(v -> listener.onClickCancel());
    }

    public interface ClickShelterDialogListener {
        void onClickConfirm();
        void onClickCancel();
    }

    public void setOnClickShelterDialogListener(ClickShelterDialogListener listener) {
        this.listener = listener;
    }
}
