/*
 * Forwards each Int it receives to the fragment's initHddClick.
 */
package com.android.bc.remoteConfig.setting.homebase

class HddClickListener(private val fragment: HomeBaseRemoteHddFragment) : (Int) -> Unit {
    override fun invoke(it: Int) {
        fragment.initHddClick(it)
    }
}
