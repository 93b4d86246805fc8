/*
 * Save reply listener that converts the raw int code to BC_RSP_CODE for subclasses and carries a
 * flag telling the page whether to leave after a successful save.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;

import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.sdkdata.device.BC_RSP_CODE;

public abstract class BaseSaveCallback extends BaseCallbackDelegate
{
    private boolean isExitAfterSaveSuccess;

    public void setIsExitAfterSuccess(boolean isExit)
    {
        isExitAfterSaveSuccess = isExit;
    }

    public boolean isExitAfterSaveSuccess()
    {
        return isExitAfterSaveSuccess;
    }

    @Override
    public void resultCallback(Object obj, int ccode, Bundle bundle)
    {
        // Base handling runs first, then the typed overload receives the code converted by
        // getEnumByValue.
        super.resultCallback(obj, ccode, bundle);
        resultCallback(obj, BC_RSP_CODE.getEnumByValue(ccode), bundle);
    }

    /**
     * The same reply as a BC_RSP_CODE; does nothing unless overridden.
     */
    public void resultCallback(Object obj, BC_RSP_CODE code, Bundle bundle)
    {
    }
}
