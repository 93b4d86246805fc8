/*
 * Reads and writes a local password string and a flag saying whether one is set. Both live in
 * shared-file storage through Utility, and each call fetches the application context from
 * GlobalApplication. Reads return an empty string or false when nothing is stored. The password
 * and the flag are stored separately, so callers must update both.
 */
package com.android.bc.passwordmanager;

import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;

public class LocalPasswordManager {

    private final String TAG = "LocalPasswordManager";

    public String getLocalPassword() {
        return (String) Utility.getShareFileData(GlobalApplication.getInstance().getApplicationContext(),
                "SHARE_FILE_KEY_LOCAL_PASSWORD", "");
    }

    public void setLocalPassword(String localPassword) {
        Utility.setShareFileData(GlobalApplication.getInstance().getApplicationContext(),
                "SHARE_FILE_KEY_LOCAL_PASSWORD", localPassword);
    }

    /**
     * The stored value is cast and unboxed, so it yields false when the key has never been
     * written.
     */
    public boolean getIsSetPassword() {
        return (Boolean) Utility.getShareFileData(GlobalApplication.getInstance().getApplicationContext(),
                "SHARE_FILE_KEY_IS_SET_LOCAL_PASSWORD", Boolean.valueOf(false));
    }

    public void setIsSetLocalPassword(Boolean isSetLocalPassword) {
        Utility.setShareFileData(GlobalApplication.getInstance().getApplicationContext(),
                "SHARE_FILE_KEY_IS_SET_LOCAL_PASSWORD", isSetLocalPassword);
    }
}
