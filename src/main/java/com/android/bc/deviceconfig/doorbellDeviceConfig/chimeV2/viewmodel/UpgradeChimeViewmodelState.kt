package com.android.bc.deviceconfig.doorbellDeviceConfig.chimeV2.viewmodel

/**
 * State of a chime upgrade. The order matters: a state compares greater than the ones before it,
 * so Success and Error both count as having passed Loading.
 */
enum class UpgradeChimeViewmodelState {
    Loading,
    Success,
    Error
}
