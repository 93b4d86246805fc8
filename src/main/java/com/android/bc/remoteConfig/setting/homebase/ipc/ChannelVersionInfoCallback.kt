/*
 * Resumes the coroutine awaiting the channel version query with true only when resultCode is 0,
 * and ignores obj and bundle.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import android.os.Bundle
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ChannelVersionInfoCallback(val continuation: Continuation<Boolean>): ICallbackDelegate{
    override fun resultCallback(obj: Any?, resultCode: Int, bundle: Bundle?) {
        continuation.resume(resultCode == 0)
    }
}
