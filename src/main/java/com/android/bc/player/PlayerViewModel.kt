/*
 * Owns one player screen's helpers: a file info delegate given this view model, and an encrypt
 * presenter given viewModelScope, cancelled when the view model is cleared, plus the device
 * repository.
 */
package com.android.bc.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.bc.player.delegate.PlayerViewModelEncryptPresenter
import com.android.bc.player.delegate.PlayerViewModelFileInfoDelegate
import com.bralerex.devices.deviceManager.DeviceRepository

class PlayerViewModel : ViewModel() {

    private val deviceRepository = DeviceRepository

    val fileInfoDelegate = PlayerViewModelFileInfoDelegate(this)
    val encryptPresenter = PlayerViewModelEncryptPresenter(viewModelScope, deviceRepository)
}
