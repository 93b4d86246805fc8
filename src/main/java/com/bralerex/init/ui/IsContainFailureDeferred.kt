/*
 * Waits for the optional init requests and reports whether any of them returned a failed Result.
 * Null deferreds are dropped, so they neither block nor count toward the progress total. That
 * total is written into totalSize before any await.
 */
package com.bralerex.init.ui

import com.android.bc.jna.BC_BATTERY_MODE
import com.android.bc.jna.BC_DST_CFG
import com.android.bc.jna.BC_HDD_CFG
import com.android.bc.jna.BC_LOCAL_CFG
import com.android.bc.jna.BC_OSD_CFG
import com.android.bc.jna.BC_PHOTO_RECORD_CFG
import com.android.bc.jna.BC_RECORD_GENERAL_CFG
import com.android.bc.jna.BC_RECORD_SCHEDULE_CFG
import com.android.bc.jna.BC_RF_ALARM_CFG
import com.android.bc.jna.BC_SYS_GENERAL_CFG
import com.android.bc.jna.BC_WIFI_CFG
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

/**
 * Any deferred argument may be null; only the non-null ones are awaited.
 */
suspend fun isContainFailureDeferred(
    delay2sDeferred: Deferred<Result<Unit>>?,
    sysGeneralResultDeferred: Deferred<Result<BC_SYS_GENERAL_CFG>>?,
    dstCfgResultDeferred: Deferred<Result<BC_DST_CFG?>>?,
    localConfigResultDeferred: Deferred<Result<BC_LOCAL_CFG>>?,
    wifiConfigResultDeferred: Deferred<Result<BC_WIFI_CFG>>?,
    photoRecordConfigResultDeferred: Deferred<Result<BC_PHOTO_RECORD_CFG>>?,
    recordScheduleConfigResultDeferred: Deferred<Result<BC_RECORD_SCHEDULE_CFG>>?,
    setOSDConfigResult: Deferred<Result<BC_OSD_CFG>>?,
    getVersionInfoResultDeferred: Deferred<Result<InitDeviceViewModel.QueryUpgradeResult?>>?,
    batteryModeDeferred: Deferred<Result<BC_BATTERY_MODE?>>?,
    rfAlarmDeferred: Deferred<Result<BC_RF_ALARM_CFG>>?,
    recordDeferred: Deferred<Result<BC_RECORD_GENERAL_CFG>>?,
    totalSize: Ref.IntRef,
    hddCfgResultDeferred: Deferred<Result<BC_HDD_CFG?>>?
): Boolean {
    // For example, five non-null deferreds here plus a non-null hddCfgResultDeferred set totalSize
    // to 6.
    val resultList = listOfNotNull<Deferred<Result<*>>>(
        delay2sDeferred,
        sysGeneralResultDeferred,
        dstCfgResultDeferred,
        localConfigResultDeferred,
        wifiConfigResultDeferred,
        photoRecordConfigResultDeferred,
        recordScheduleConfigResultDeferred,
        setOSDConfigResult,
        getVersionInfoResultDeferred,
        batteryModeDeferred,
        rfAlarmDeferred,
        recordDeferred,
    )
    // The HDD request counts towards the progress total but is not awaited here
    totalSize.element = resultList.size + listOfNotNull(hddCfgResultDeferred).size
    // awaitAll rethrows if a deferred completes exceptionally; a failed Result only makes any
    // return true. When every deferred is null the list is empty and the answer is false.
    return resultList
        .awaitAll()
        .any { it.isFailure }
}
