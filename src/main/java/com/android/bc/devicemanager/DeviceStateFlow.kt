/*
 * Turns a Device's observer callbacks into Flows: one emits a normalized login state, the other
 * emits the device on each camera change. Each collection adds its own DeviceObserver and removes
 * it once the flow is closed or cancelled. Login states are checked against
 * DeviceOfflineStateStorage, which is both read and written here, so the offline record outlives
 * any single collector.
 */
package com.android.bc.devicemanager

import com.android.bc.player.DeviceOfflineStateStorage
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * 对设备登录状态的观察
 * @param blocking 是否阻塞式发射，默认为 false
 */
fun Device.DeviceStateFlow(blocking: Boolean = false): Flow<BC_DEVICE_STATE_E> = callbackFlow {
    val observer = object : DeviceObserver() {
        override fun deviceLoginStateChanged(device: Device?) {
            device?.run {
                var newDeviceState = device.deviceState
                if (newDeviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED ||
                    newDeviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR
                ) {
                    // 当成功拿到设备信息或者密码错误，说明设备在线
                    DeviceOfflineStateStorage.set(this@DeviceStateFlow.deviceUUid, false)
                }
                // Once a UUID is recorded offline, only an OPEN_SUCCEED or PASSWORD_ERROR callback
                // clears it, since that branch runs first; any other later state is reported as
                // NOT_ONLINE.
                if (newDeviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE ||
                    DeviceOfflineStateStorage.get(this@DeviceStateFlow.deviceUUid)
                ) {
                    // SDK 报告离线，或本地存储记录为离线时，都按离线处理并记录
                    DeviceOfflineStateStorage.set(this@DeviceStateFlow.deviceUUid, true)
                    newDeviceState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE
                }

                // 如果是登录成功状态，要按现有逻辑检查是否为待初始化设备
                if (newDeviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED && isShowSetupWizard) {
                    // This runs after the offline override, so an OPEN_SUCCEED becomes NOT_INIT
                    // only while the device is online and isShowSetupWizard is set.
                    newDeviceState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT
                }

                // 发送状态到Flow
                if (newDeviceState != null) {
                    if (blocking) {
                        // trySendBlocking waits for buffer space on the callback thread; trySend
                        // instead drops the state if the buffer is full.
                        trySendBlocking(newDeviceState)
                    } else {
                        trySend(newDeviceState)
                    }
                }
            }
        }
    }

    this@DeviceStateFlow.addObserver(observer)

    awaitClose {
        this@DeviceStateFlow.deleteObserver(observer)
    }
}

/**
 * 对设备摄像头状态进行观察
 */
fun Device.CameraStateFlow(blocking: Boolean = false): Flow<Device> = callbackFlow {
    val observer = object : DeviceObserver() {
        // Login changes are ignored; only camera changes are emitted.
        override fun deviceLoginStateChanged(device: Device?) {

        }

        override fun deviceCameraStateChanged(device: Device?) {
            device?.run {
                if (blocking) {
                    trySendBlocking(device)
                } else {
                    trySend(device)
                }
            }
        }
    }

    this@CameraStateFlow.addObserver(observer)

    awaitClose {
        this@CameraStateFlow.deleteObserver(observer)
    }
}
