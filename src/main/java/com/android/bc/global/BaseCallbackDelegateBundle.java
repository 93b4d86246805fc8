package com.android.bc.global;

import android.os.Bundle;

/**
 * Base implementation of an SDK call back delegate with a bundle, to use whenever the implementation needs a Bundle instance.
 * Each callback is forwarded together with the delegate's bundle.
 */
public abstract class BaseCallbackDelegateBundle extends BaseCallbackDelegate
{

    /**
     * The BC SDK callback bundle
     */
    public Bundle callbackBundle = new Bundle();

    /*
     * (non-Javadoc)
     * @see com.android.bc.global.ICallbackDelegate#successCallback(java.lang.Object, int)
     */
    @Override
    public void successCallback(Object obj, int timeTook)
    {
        // The same callbackBundle instance is passed on every call, so whatever the owner put into
        // it reaches every callback.
        successCallback(obj, timeTook, callbackBundle);
    }

    /*
     * (non-Javadoc)
     * @see com.android.bc.global.ICallbackDelegate#failCallback(java.lang.Object, int)
     */
    @Override
    public void failCallback(Object obj, int timeTook)
    {
        failCallback(obj, timeTook, callbackBundle);
    }

    /*
     * (non-Javadoc)
     * @see com.android.bc.global.ICallbackDelegate#timeoutCallback(java.lang.Object, int)
     */
    @Override
    public void timeoutCallback(Object obj, int timeTook)
    {
        timeoutCallback(obj, timeTook, callbackBundle);
    }

    /**
     * Subclasses implement these three bundle-taking forms instead of the two-argument ones.
     */
    public abstract void successCallback(Object obj, int timeTook, Bundle callbackBundle);

    public abstract void failCallback(Object obj, int timeTook, Bundle callbackBundle);

    public abstract void timeoutCallback(Object obj, int timeTook, Bundle callbackBundle);
}
