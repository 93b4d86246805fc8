/*
 * Events for an FTP test: show a testing, success or failure dialog, or dismiss the testing one.
 */
package com.android.bc.remoteConfig.setting.homebase

sealed class HomeBaseRemoteFtpHomeEvent {
    object DismissTestingDialog : HomeBaseRemoteFtpHomeEvent()

    data class ShowTestFailureDialog(
        val errorCode: Int,
        val errorMessage: Int
    ) : HomeBaseRemoteFtpHomeEvent()

    object ShowTestSuccessDialog : HomeBaseRemoteFtpHomeEvent()

    object ShowTestingDialog : HomeBaseRemoteFtpHomeEvent()
}
