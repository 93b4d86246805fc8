/*
 * Sends the device's reply to an email-settings save back to the settings screen. A failure code
 * shows the failure toast. On success it records the saved values through the fragment and then
 * leaves the screen.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.util.Log;

import com.android.bc.sdkdata.device.BC_RSP_CODE;

class EmailSaveCallback extends BaseSaveCallback
{
    final RemoteEmailSettingFragment fragment;
    final boolean isModifyData;

    EmailSaveCallback(RemoteEmailSettingFragment fragment, boolean isModifyData)
    {
        this.fragment = fragment;
        this.isModifyData = isModifyData;
    }

    @Override
    public void resultCallback(Object sender, BC_RSP_CODE rspCode, Bundle data)
    {
        if (rspCode != BC_RSP_CODE.E_BC_RSP_OK)
        {
            Log.d("RemoteEmailSettingFragment", "saveEmailInfo failCallback");
            fragment.showSaveFail();
            return;
        }
        Log.d("RemoteEmailSettingFragment", "saveEmailInfo successCallback");
        // saveSuccess must run before onBackPressed, because it updates the cached settings and
        // may ask the email list screen to send a test email while this fragment is still
        // attached.
        fragment.saveSuccess(isModifyData);
        fragment.onBackPressed();
    }
}
