/*
 * Sets up the shared edit dialog to join a network by hand, with a title, a tip and two fields
 * hinted as SSID and password. The constructor calls findViews right after the base constructor,
 * so mEditText1 and mEditText2 must already be set up by then.
 */
package com.android.bc.deviceconfig;

import android.content.Context;

import com.android.bc.component.BaseEditDialogControl;
import com.mcu.bralerex.R;

public class WifiOtherDialogControl extends BaseEditDialogControl {

    public WifiOtherDialogControl(Context context)
    {
        super(context);

        findViews();
    }

    public void findViews() {
        setTitle(R.string.wifi_config_password_dialog_title);
        setTip(R.string.wifi_config_other_dialog_message);

        // The SSID field gets input type 0, and the password field gets type 1, the same type the
        // password dialog uses for its only field.
        setEditTextType(mEditText1.getEditText(), 0);
        setEditTextType(mEditText2.getEditText(), 1);
        setEditText1Hint(R.string.common_SSID);
        setEditText2Hint(R.string.common_password_password_description);
    }

}
