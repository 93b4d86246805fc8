/*
 * Android view model for the device list, bound to the global application instance cast to
 * Application.
 */
package com.android.bc.devicenewlist

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.android.bc.devicemanager.Device
import com.android.bc.global.GlobalApplication

class DeviceListViewModel: AndroidViewModel(
    GlobalApplication.getInstance() as Application) {

    fun goRemoteConfigForDevice(device : Device?) {}

    fun handlePirEvent(device: Device, pirStatus: Int) {}
}
