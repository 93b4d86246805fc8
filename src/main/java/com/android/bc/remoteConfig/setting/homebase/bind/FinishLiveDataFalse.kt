/*
 * Lambda with no parameters that always returns false, visible within the module.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

internal val FinishLiveDataFalse = { false }
