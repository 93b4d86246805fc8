/*
 * Delegates to the viewModel's remote request for general recording configuration.
 */
package com.android.bc.deviceconfig.homebase.init

internal suspend fun InitByHomeBaseFragment.fetchRecordGenCfg() = viewModel.remoteGetRecordGenCfg()
