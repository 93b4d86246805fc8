package com.android.bc.global;

import android.os.Bundle;

/**
 * Base implementation of an SDK call back delegate for callers that take the result as success,
 * fail or timeout: ccode 0 is success, 5 (E_BC_RSP_TIMEOUT) a timeout and any other code a
 * failure. The code is passed on as the second argument.
 */
public abstract class BaseCallbackDelegate implements ICallbackDelegate
{
    @Override
    public void resultCallback(Object obj, int ccode, Bundle bundle)
    {
        if(ccode == 0)
        {
            successCallback(obj, ccode);
        }
        else if(ccode == 5)
        {
            timeoutCallback(obj, ccode);
        }
        else
        {
            failCallback(obj, ccode);
        }
    }

    /**
     * Each does nothing unless overridden; a subclass may also take resultCallback itself.
     */
    public void successCallback(Object obj, int ccode)
    {
    }

    public void failCallback(Object obj, int ccode)
    {
    }

    public void timeoutCallback(Object obj, int ccode)
    {
    }
}
