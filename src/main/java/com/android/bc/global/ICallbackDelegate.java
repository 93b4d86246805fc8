/*
 * Library delegate type plus a result callback taking the object, return code and bundle.
 */
package com.android.bc.global;

import android.os.Bundle;

public interface ICallbackDelegate extends com.bc.library.util.subscriptionCenter.ICallbackDelegate {
    void resultCallback(Object obj, int ccode, Bundle bundle);
}
