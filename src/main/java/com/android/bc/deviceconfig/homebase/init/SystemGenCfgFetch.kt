/*
 * Delegates to the viewModel's remote request for general system configuration.
 */
package com.android.bc.deviceconfig.homebase.init

internal suspend fun InitByHomeBaseFragment.fetchSystemGenCfg() = viewModel.remoteGetSystemGenCfg()
