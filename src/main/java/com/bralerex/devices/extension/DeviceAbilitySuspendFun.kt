package com.bralerex.devices.extension

import com.bralerex.db.bean.DBDeviceAbility
import com.bralerex.devices.DeviceHDeviceMap
import java.nio.ByteBuffer
import java.nio.IntBuffer

fun DBDeviceAbility.getSdkBool(block: (hDevice: Int, buffer: ByteBuffer) -> Int): Boolean {
    val buffer = getEmptySdkByteBuffer()
    // A negative return means failure and gives false; otherwise a nonzero first byte means true.
    val ret = block(DeviceHDeviceMap.getHDevice(deviceUUID), buffer) < 0
    return if (ret) false else buffer[0] != 0.toByte()
}

fun DBDeviceAbility.getSdkInt(block: (hDevice: Int, buffer: IntBuffer) -> Int): Int {
    val buffer = getEmptySdkIntBuffer()
    // Here a negative return counts as failure and yields 1 instead of the buffer value.
    val ret = block(DeviceHDeviceMap.getHDevice(deviceUUID), buffer) < 0
    return if (ret) 1 else buffer[0]
}
