/*
 * An informational dialog shown after a mail is sent, with the layout and hint chosen by type.
 * Modify and verify share one layout, and get-password uses another. It fills the hint line, using
 * 60 as the format argument, shows the destination address, and makes an optional close view
 * dismiss the dialog.
 */
package com.android.bc.account.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;

class VerifySendEmailDialog extends Dialog {
    /**
     * Types 0 and 1 share the verify layout and hint; type 2 selects the password layout and hint.
     */
    static final int TYPE_MODIFY_EMAIL = 0;
    static final int TYPE_VERIFY_EMAIL = 1;
    static final int TYPE_GET_PASSWORD = 2;
    private String address;
    private int type;

    VerifySendEmailDialog(Context context, String address, int type) {
        super(context);
        this.address = address;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (type == TYPE_MODIFY_EMAIL || type == TYPE_VERIFY_EMAIL) {
            setContentView(R.layout.verify_email_dialog);
        } else if (type == TYPE_GET_PASSWORD) {
            setContentView(R.layout.get_password_dialog);
        }

        TextView tv = findViewById(R.id.tv_dialog_hint_bind);
        View ivClose = findViewById(R.id.tv_finish);
        // The close view is null-checked, so a layout without it still works.
        if (ivClose != null) {
            ivClose.setOnClickListener(v -> {
                dismiss();
            });
        }
        if (type == TYPE_GET_PASSWORD) {
            // The same value, 60, fills the placeholder in either hint.
            tv.setText(String.format(Utility.getResString(R.string.account_center_forget_password_sendg_mail_get_password_tip), 60));
        } else {
            tv.setText(String.format(Utility.getResString(R.string.sidebar_account_change_mailbox_page_click_to_verify), 60));
        }
        TextView tvAddress = findViewById(R.id.tv_address);
        tvAddress.setText(address);
    }

}
