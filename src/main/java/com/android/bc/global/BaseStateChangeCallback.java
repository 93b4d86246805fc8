package com.android.bc.global;

/**
 * Base implementation of an SDK callback delegate reacting on SUCCESS.
 */
public abstract class BaseStateChangeCallback extends BaseCallbackDelegate
{

    /*
     * (non-Javadoc)
     * @see com.android.bc.global.ICallbackDelegate#successCallback(java.lang.Object, int)
     */
    @Override
    public void successCallback(Object obj, int timeTook)
    {
        // Only success reaches onStateChange, and timeTook is dropped.
        onStateChange(obj);
    }

    /*
     * (non-Javadoc)
     * @see com.android.bc.global.ICallbackDelegate#failCallback(java.lang.Object, int)
     */
    @Override
    public void failCallback(Object obj, int timeTook)
    {
        // Nothing to do
    }

    /*
     * (non-Javadoc)
     * @see com.android.bc.global.ICallbackDelegate#timeoutCallback(java.lang.Object, int)
     */
    @Override
    public void timeoutCallback(Object obj, int timeTook)
    {
        // Nothing to do
    }

    /**
     * Fail and timeout are ignored unless a subclass overrides them.
     */
    public abstract void onStateChange(Object obj);
}
