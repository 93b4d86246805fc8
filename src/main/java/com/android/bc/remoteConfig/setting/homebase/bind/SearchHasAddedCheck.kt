/*
 * Predicate that checks whether a UID is already added by delegating to viewModel.hasAdded.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

private class SearchHasAddedCheck(private val viewModel: HomeBaseBindDeviceViewModel) : (String) -> Boolean {
    override fun invoke(uid: String) = viewModel.hasAdded(uid)
}
