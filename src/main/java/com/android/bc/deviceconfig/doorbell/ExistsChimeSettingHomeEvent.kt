/*
 * Events the fragment collects: show the checking dialog, fail with a message, or succeed with a
 * check-type validity flag.
 */
package com.android.bc.deviceconfig.doorbell

import com.bc.library.util.Text

sealed class ExistsChimeSettingHomeEvent {
    object ShowDialog : ExistsChimeSettingHomeEvent()
    data class CheckChimeSettingFailure(val message: Text) : ExistsChimeSettingHomeEvent()
    data class CheckChimeSettingSuccess(val isCheckTypeValid: Boolean): ExistsChimeSettingHomeEvent()
}
