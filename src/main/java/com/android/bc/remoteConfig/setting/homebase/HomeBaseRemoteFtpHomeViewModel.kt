/*
 * Loads the device's FTP configuration into a state flow and runs an FTP test, reporting its
 * progress and result as one-shot events. initData posts an async fetch and sets Success or
 * Failure from the callback. testFtp shows a testing dialog, posts a test of the stored config,
 * then dismisses the dialog and maps the result code to a success or failure dialog. The device is
 * read lazily from GlobalAppManager, so an edit device must be set before either call.
 */
package com.android.bc.remoteConfig.setting.homebase

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.bc.global.GlobalAppManager
import com.bc.library.BCLog
import com.mcu.bralerex.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HomeBaseRemoteFtpHomeViewModel : ViewModel() {
    /**
     * Resolved on first access, and the !! throws if GlobalAppManager has no edit device at that
     * point.
     */
    private val device by lazy { GlobalAppManager.getInstance().editDevice!! }
    private val channel by lazy { GlobalAppManager.getInstance().editChannel!! }
    /**
     * Stays Loading until the callback in initData replaces it.
     */
    private val _state = MutableStateFlow<HomeBaseRemoteFtpHomeState>(
        HomeBaseRemoteFtpHomeState.Loading
    )
    val state: StateFlow<HomeBaseRemoteFtpHomeState> = _state.asStateFlow()

    /**
     * This flow has no replay or buffer, so events emitted while nothing collects are dropped.
     */
    private val _event = MutableSharedFlow<HomeBaseRemoteFtpHomeEvent>()
    val event: SharedFlow<HomeBaseRemoteFtpHomeEvent> = _event.asSharedFlow()

    fun initData() {
        device.postAsync({
            device.remoteGetFtpConfig(-1)
        }, 2064) { msgId: Any?, payload: Int, args: Bundle? ->
            BCLog.d(TAG, "remoteGetFtpConfig $payload")
            if (payload == 0) {
                // Only payload 0 counts as success, and the config is read back from commonBean,
                // where !! throws if it is null.
                _state.value = HomeBaseRemoteFtpHomeState.Success(device.commonBean.getFtpConfig(-1)!!)
            } else {
                _state.value = HomeBaseRemoteFtpHomeState.Failure
            }
        }
    }

    fun testFtp() {
        viewModelScope.launch {
            _event.emit(HomeBaseRemoteFtpHomeEvent.ShowTestingDialog)
            device.postAsync({
                // Tests whatever config commonBean currently holds, such as the one loaded by
                // initData.
                device.remoteSetFtpTest(device.commonBean.getFtpConfig(-1))
            }, 2134) { msgId: Any?, payload: Int, args: Bundle? ->
                viewModelScope.launch {
                    _event.emit(HomeBaseRemoteFtpHomeEvent.DismissTestingDialog)
                    // The device's FTP response code takes precedence over the command result
                    if (args != null && args.containsKey("FTP_TEST_RESPONSE_KEY")) {
                        val testResponse = args.getInt("FTP_TEST_RESPONSE_KEY")
                        val responseCode = if (testResponse == 200) {
                            200
                        } else {
                            testResponse
                        }
                        testFtpOnTestResult(responseCode)
                    } else {
                        // Without the key, the command payload is used as the code: payload 0 is
                        // not 200, so it shows a failure with the 450 text.
                        testFtpOnTestResult(payload)
                    }
                }
            }
        }
    }

    private suspend fun testFtpOnTestResult(payload: Int) {
        when (payload) {
            200 -> {
                _event.emit(HomeBaseRemoteFtpHomeEvent.ShowTestSuccessDialog)
            }

            else -> {
                // Codes 451 to 454 get their own message, and any other code falls back to the 450
                // text.
                val errorRes = when (payload) {
                    451 -> R.string.ftp_test_error_451
                    452 -> R.string.ftp_test_error_452
                    453 -> R.string.ftp_test_error_453
                    454 -> R.string.ftp_test_error_454
                    else -> R.string.ftp_test_error_450
                }
                _event.emit(HomeBaseRemoteFtpHomeEvent.ShowTestFailureDialog(payload, errorRes))
            }
        }
    }

    companion object {
        private const val TAG = "HomeBaseRemoteFtpHomeViewModel"
    }
}
