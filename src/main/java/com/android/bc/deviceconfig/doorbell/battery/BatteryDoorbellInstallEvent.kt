/*
 * Closed set of install events; only connection failure is defined.
 */
package com.android.bc.deviceconfig.doorbell.battery

sealed class BatteryDoorbellInstallEvent {
    object ConnectFailure : BatteryDoorbellInstallEvent()
}
