/*
 * Supplies the app's shared preferences as a no-argument function, fetching them from Utility on
 * every invoke.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import android.content.SharedPreferences
import com.android.bc.util.Utility
import kotlin.jvm.functions.Function0

internal object SharedPreferencesInitializer : Function0<SharedPreferences> {
    override fun invoke(): SharedPreferences = Utility.getBCSharedPreferences()
}
