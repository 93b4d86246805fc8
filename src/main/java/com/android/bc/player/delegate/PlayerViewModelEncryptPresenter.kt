/*
 * Drives the decryption dialog flow for playback files. Each request runs in its own coroutine,
 * and the results come out as HomeBaseDecryptEvent values on one shared flow that the UI collects.
 * A request can show the password dialog, or it can try a key, which emits Loading and then one
 * Success or Failure event built from the repository result.
 */
package com.android.bc.player.delegate

import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDecryptEvent
import com.android.bc.remoteConfig.timelapsenew.TimeLapseEncryptStateStorage
import com.bc.library.BCLog
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.deviceManager.SDKResult
import com.bralerex.devices.extension.bean.DecryptType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PlayerViewModelEncryptPresenter(
    private val coroutineScope: CoroutineScope,
    private val deviceRepository: DeviceRepository,
) {
    companion object {
        private const val TAG = "PlayerViewModelEncryptPresenter"
    }

    /**
     * The flow has no replay and no buffer, so emit suspends until every current collector has
     * taken the event. If nobody is collecting, the event is dropped, and a late subscriber never
     * sees earlier events.
     */
    private val _decryptEvent = MutableSharedFlow<HomeBaseDecryptEvent>()
    val decryptEvent: SharedFlow<HomeBaseDecryptEvent> = _decryptEvent.asSharedFlow()

    /**
     * Starts at 0 and is not read in this class. showDecryptDialog sets it only after its dialog
     * event has been delivered.
     */
    var currentDecryptIndex: Int = 0

    fun showDecryptDialog(index: Int, prompt: String, encryptFileName: String) {
        coroutineScope.launch {
            BCLog.d(TAG, "showDecryptDialog, index: $index, prompt: $prompt")
            _decryptEvent.emit(
                HomeBaseDecryptEvent.ShowEncryptDialog(prompt, encryptFileName)
            )
            currentDecryptIndex = index
        }
    }

    fun remoteRecTryDecrypt(uuid: String, key: String, encryptFileName: String, type: DecryptType) {
        coroutineScope.launch {
            _decryptEvent.emit(HomeBaseDecryptEvent.Loading)
            val event = deviceRepository.remoteRecTryDecrypt(uuid, key, encryptFileName, type).also {
                // ensureActive throws CancellationException if the scope was cancelled during the
                // repository call. In that case no result event follows Loading and the stored
                // state is not cleared.
                ensureActive()
            }.let {
                when (it) {
                    is SDKResult.Failure -> {
                        BCLog.e(TAG, "remoteRecTryDecrypt failed " + it.exception)
                        // Only response code 1105 is reported as a wrong password. Any other
                        // failure code, for example 1106, becomes OtherError.
                        if (it.respCode == 1105) {
                            HomeBaseDecryptEvent.Failure.PasswordError
                        } else {
                            HomeBaseDecryptEvent.Failure.OtherError
                        }
                    }

                    is SDKResult.Success -> {
                        // Runs before Success is emitted, so stored time-lapse encryption state is
                        // cleared first.
                        TimeLapseEncryptStateStorage.clearAllState()
                        BCLog.d(TAG, "remoteRecTryDecrypt success")
                        HomeBaseDecryptEvent.Success
                    }
                }
            }
            _decryptEvent.emit(event)
        }
    }

}
