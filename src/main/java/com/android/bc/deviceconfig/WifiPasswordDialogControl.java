/*
 * Sets up the shared edit dialog as a single password prompt and hides the second field. The two
 * setTipKey overloads replace the default tip with the same message formatted with a network name.
 * One overload takes that name as a string resource id and the other takes it as plain text.
 */
package com.android.bc.deviceconfig;

import android.content.Context;
import android.view.View;

import com.android.bc.component.BaseEditDialogControl;
import com.mcu.bralerex.R;

public class WifiPasswordDialogControl extends BaseEditDialogControl
{

    public WifiPasswordDialogControl(Context context)
    {
        super(context);

        findViews();
    }

    public void findViews()
    {
        setTitle(R.string.wifi_config_password_dialog_title);
        // A placeholder tip without a network name; setTipKey replaces it with the formatted
        // version.
        setTip(R.string.wifi_config_password_dialog_message);
        setEditText1Hint(R.string.common_password_password_description);

        setEditTextType(mEditText1.getEditText(), 1);
        mEditText2.setVisibility(View.GONE);
    }

    public void setTipKey(int resId)
    {
        // Resolves the resource id through the content layout's resources, then formats it into
        // the tip just as the String overload does.
        String netName = mContentLayout.getResources().getString(resId);

        setTip(String.format(mContext.getResources().getString(R.string.wifi_config_password_dialog_message),
                netName));
    }

    public void setTipKey(String netName)
    {

        setTip(String.format(mContext.getResources().getString(R.string.wifi_config_password_dialog_message),
                netName));
    }

}
