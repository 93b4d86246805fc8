package com.android.bc.remoteConfig.setting.homebase.alarmLog

import com.bralerex.devices.extension.bean.DecryptType
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to tryDecryptFile. Invoke casts the receiver to EventLogPlayerViewModel, so any
 * other receiver throws ClassCastException.
 */
internal class DecryptFileReference(receiver: Any?) :
    FunctionReferenceImpl(3, receiver, EventLogPlayerViewModel::class.java, "tryDecryptFile", "tryDecryptFile(Ljava/lang/String;Ljava/lang/String;Lcom/bralerex/devices/extension/bean/DecryptType;)V", 0),
    Function3<String, String, DecryptType, Any?> {
    override fun invoke(p1: String, p2: String, p3: DecryptType) {
        (this.receiver as EventLogPlayerViewModel).tryDecryptFile(p1, p2, p3)
    }
}
