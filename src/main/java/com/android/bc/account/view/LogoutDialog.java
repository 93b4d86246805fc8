package com.android.bc.account.view;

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
import com.android.bc.info.AppClient;
import com.android.bc.util.Utility;

/**
 * A dialog that pops up and lets the user confirm or cancel
 * logging out of the current account.
 */
public class LogoutDialog extends Dialog {

    private DialogListener listener;

    /**
     * Constructor.
     *
     * @param context The Context the view is running.
     */
    public LogoutDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView; a window feature cannot be requested once content
        // has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.logout_dialog_layout, null);
        setContentView(contentView);

        // The transparent window background and full-screen size leave all drawing, including any
        // dimmed area, to the inflated layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ((TextView) contentView.findViewById(R.id.logout_tip))
                .setText(String.format(Utility.getResString(com.mcu.bralerex.R.string.common_account_log_out), AppClient.getAppName()));

        ((TextView) contentView.findViewById(R.id.cancel_button))
                .setOnClickListener(v -> {
                    dismiss();
                });

        ((TextView) contentView.findViewById(R.id.logout_button))
                .setOnClickListener(v -> {
                    // setDialogListener must have been called before this button is tapped. The
                    // listener runs before the dialog is dismissed.
                    listener.onClickLogoutButton();
                    dismiss();
                });
    }

    /**
     * Set the listener to receive an event.
     *
     * @param listener The listener.
     */
    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Interface definition to receive an event.
     */
    interface DialogListener {

        /**
         * Called when the logout button is clicked.
         */
        void onClickLogoutButton();
    }
}
