/*
 * Delegates to the viewModel's remote request for the recording schedule.
 */
package com.android.bc.deviceconfig.homebase.init

internal suspend fun InitByHomeBaseFragment.fetchRecordScheduleConfig() =
    viewModel.remoteGetRecordScheduleConfig()
