/*
 * Function object that maps a UID to its channel id through the view model's getChannelId.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

private class SearchChannelIdGetter(private val viewModel: HomeBaseBindDeviceViewModel) : (String) -> Int {

    override fun invoke(uid: String) = viewModel.getChannelId(uid)

}
