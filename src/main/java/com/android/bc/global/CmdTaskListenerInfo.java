package com.android.bc.global;

/**
 * A plain holder. By default the listener stays registered after each result and the timeout is
 * -1.
 */
public class CmdTaskListenerInfo
{
    /**
     * The object that will receive the SDK task callback
     */
    public Object            callbackObject;

    /**
     * The {@link ICallbackDelegate} to execute on {@link #callbackObject} when SDK task result is received
     */
    public ICallbackDelegate callbackDelegate;

    /**
     * Flag telling to remove the listener after receiving the first SDK task result
     */
    public boolean           isOnlyCallbackOnce = false;

    /**
     * The task timeout in seconds, -1 by default
     */
    public int               taskTimeoutInSecs  = -1;
}
