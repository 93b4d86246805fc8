/*
 * Wraps tryDecryptFile of a given view model as a three-argument function object, so it can be
 * passed where a Function3 of key, file name and decrypt type is expected.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import com.bralerex.devices.extension.bean.DecryptType
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DecryptFileReference(receiver: Any?) :
    FunctionReferenceImpl(3, receiver, EventLogPlayerViewModel::class.java, "tryDecryptFile", "tryDecryptFile(Ljava/lang/String;Ljava/lang/String;Lcom/bralerex/devices/extension/bean/DecryptType;)V", 0),
    Function3<String, String, DecryptType, Any?> {
    /**
     * Casts the stored receiver on each call, so any receiver other than an
     * EventLogPlayerViewModel throws ClassCastException here.
     */
    override fun invoke(key: String, fileName: String, type: DecryptType) {
        (this.receiver as EventLogPlayerViewModel).tryDecryptFile(key, fileName, type)
    }
}
