/*
 * UI states for the FTP home screen: loading, a loaded FTP configuration, or a failed load.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.android.bc.bean.device.BC_FTP_CFG_BEAN

sealed class HomeBaseRemoteFtpHomeState {
    object Loading : HomeBaseRemoteFtpHomeState()
    data class Success(val config: BC_FTP_CFG_BEAN) : HomeBaseRemoteFtpHomeState()
    object Failure : HomeBaseRemoteFtpHomeState()
}
