/*
 * Pairs an open flag with a list of scene mode items.
 */
package com.android.bc.remoteConfig.setting.homebase

data class SceneInfo(
    val isOpen: Boolean,
    val sceneModeIList: List<HomeBaseHomeFragment.SceneModeItem>
)
