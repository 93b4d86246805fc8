/*
 * Delegates to the viewModel's remote request for RF alarm configuration.
 */
package com.android.bc.deviceconfig.homebase.init

internal suspend fun InitByHomeBaseFragment.fetchRfAlarmConfig() = viewModel.remoteGetRfAlarmConfig()
