/*
 * Hands out one-slot byte and int buffers cached per thread, so a caller must read a result before
 * that thread asks for the same buffer again.
 */
package com.bralerex.devices.extension

import java.nio.ByteBuffer
import java.nio.IntBuffer

private val _sdkByteBuffer = ThreadLocal<ByteBuffer>()
private val _sdkIntBuffer = ThreadLocal<IntBuffer>()

/**
 * Returns a cleared ByteBuffer for SDK calls, reused per thread.
 */
fun getEmptySdkByteBuffer(): ByteBuffer {
    var buffer = _sdkByteBuffer.get()
    if (buffer == null) {
        buffer = ByteBuffer.allocate(1)
        _sdkByteBuffer.set(buffer)
    }
    buffer.clear()
    return buffer
}

fun getEmptySdkIntBuffer(): IntBuffer {
    var buffer = _sdkIntBuffer.get()
    if (buffer == null) {
        buffer = IntBuffer.allocate(1)
        _sdkIntBuffer.set(buffer)
    }
    // Writes zero to slot 0 directly, and this absolute put leaves the position unchanged.
    buffer.put(0, 0)
    return buffer
}

fun getSdkIntOrNull(handle : Int, action: (Int, IntBuffer) -> Int): Int? {
    val intBuffer = getEmptySdkIntBuffer()
    // Only a positive return yields null, while zero or a negative return gives the slot's value.
    return if (action(handle, intBuffer) > 0) null else intBuffer[0]
}
