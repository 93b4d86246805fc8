/*
 * Models the week report screen as loading, loaded with view data, or failed with an HDD-error
 * flag.
 */
package com.android.bc.remoteConfig.setting.homebase.report

sealed class HomeBaseWeekReportState {
    object Loading : HomeBaseWeekReportState()
    data class Success(val data: WeekReportViewData) : HomeBaseWeekReportState()
    data class Failure(val isHddError: Boolean) : HomeBaseWeekReportState()
}
