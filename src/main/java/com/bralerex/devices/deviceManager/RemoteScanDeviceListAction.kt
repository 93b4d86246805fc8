/*
 * Callable action that queries the scan device list through the SDK for handle, returning the
 * SDK's Int code.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_SCAN_DEV_LIST

internal class RemoteScanDeviceListAction(private val handle: Int, private val params: BC_SCAN_DEV_LIST): () -> Int {
    override fun invoke()= DeviceRepository.sdk.BCSDK_RemoteGetScanDeviceList(handle, params)
}
