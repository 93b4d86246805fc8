package com.android.bc.remoteConfig;

import com.android.bc.global.ICallbackDelegate;

/**
 * Carries whether the page should close once a save succeeds. The flag defaults to false.
 */
public abstract class BaseSaveCallback implements ICallbackDelegate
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
}
