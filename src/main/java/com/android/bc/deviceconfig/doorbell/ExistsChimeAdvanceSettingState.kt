/*
 * Three states for loading an existing chime's advanced setting. Only Success carries a value, an
 * integer type.
 */
package com.android.bc.deviceconfig.doorbell

sealed class ExistsChimeAdvanceSettingState {
    object Loading : ExistsChimeAdvanceSettingState()
    data class Success(val type: Int) : ExistsChimeAdvanceSettingState()
    object Failure : ExistsChimeAdvanceSettingState()
}
