package com.bralerex.init.ui

import kotlinx.coroutines.delay

// Polls every 200 ms, at most 100 times, until the device's ability data is available
suspend fun waitForAbilityData(fragment: InitFragment): Boolean {
    // Because of the pre-decrement, the loop delays at most 99 times, about 19.8 s.
    var i = 100
    while (!fragment.viewModel.dbDevice.isHasAbilityData) {
        if (--i <= 0) break
        delay(200L)
    }
    return fragment.viewModel.dbDevice.isHasAbilityData
}
