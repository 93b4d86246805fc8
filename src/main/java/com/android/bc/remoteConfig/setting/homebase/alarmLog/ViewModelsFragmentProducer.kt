/*
 * Returns the same fragment on every call, for use where a no-argument producer of the owning
 * fragment is expected.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

@PublishedApi
internal class ViewModelsFragmentProducer(val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
