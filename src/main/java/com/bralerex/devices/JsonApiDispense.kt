/*
 * A background coroutine polls the native SDK for JSON responses and republishes each one as a
 * string on a shared flow. The loop is launched while job is initialized, so it starts when the
 * object is first accessed, and it has no exit condition.
 */
package com.bralerex.devices

import com.bc.library.base.Global
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

object JsonApiDispense {

    val sdkJsonCallbackEvent: SharedFlow<String> = MutableSharedFlow<String>()

    private val jsonApiDispenseScope = CoroutineScope(CoroutineName("JsonApiDispense") + Dispatchers.IO + SupervisorJob())

    val job: Job = run {
        val jsonApiLoopScope = CoroutineScope(CoroutineName("JsonApiLoop") + Dispatchers.IO + SupervisorJob())
        jsonApiLoopScope.launch {
            val byteBufferSize = 3072000
            val byteBuffer = ByteBuffer.allocate(byteBufferSize)
            while (true) {
                try {
                    // A positive result is taken as the number of bytes written into the buffer.
                    // Zero or less means nothing is ready, so the loop sleeps 10 ms before polling
                    // again.
                    val readSize = Global.SDK.BCSDK_JsonApiRespond(byteBuffer, byteBufferSize)
                    if (readSize > 0) {
                        val bytes = ByteArray(readSize)
                        byteBuffer.get(bytes, 0, readSize)
                        val json = String(bytes)

                        // A default MutableSharedFlow has no buffer, so tryEmit can fail while
                        // collectors are busy. In that case the suspending emit moves to another
                        // coroutine so polling isn't held up.
                        if (!(sdkJsonCallbackEvent as MutableSharedFlow<String>).tryEmit(json)) {
                            jsonApiDispenseScope.launch {
                                (sdkJsonCallbackEvent as MutableSharedFlow<String>).emit(json)
                            }
                        }
                    } else {
                        delay(10L)
                    }

                    // The get above advanced the position; clearing resets position and limit so
                    // the next read starts at offset 0.
                    byteBuffer.clear()
                } catch (t: Throwable) {
                    // failures are ignored and polling goes on
                }
            }
        }
    }

}
