package com.android.bc.remoteConfig.setting.homebase.bind

/**
 * A shared lambda that always returns false.
 */
private val FinishLiveDataFalse = { false }
