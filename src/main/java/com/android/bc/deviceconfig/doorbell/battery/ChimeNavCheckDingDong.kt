/*
 * Returns a callback that asks the view model to recheck the ding-dong type.
 */
package com.android.bc.deviceconfig.doorbell.battery

internal fun ChimeNavCheckDingDong(
    viewModel: BatteryDoorbellChimeConnectionViewModel,
): () -> Unit = { viewModel.checkDingDongType() }
