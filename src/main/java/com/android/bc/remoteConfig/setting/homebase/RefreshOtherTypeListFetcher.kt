/*
 * Loads the other-type device list from the view model, but only when the view model reports
 * support for it.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.android.bc.remoteConfig.setting.homebase.HomeHubDeviceListPageFragment.HomeBaseDeviceItemInfo

class RefreshOtherTypeListFetcher(
    private val viewModel: HomeBaseHomeViewModel,
) {
    suspend operator fun invoke() : Result<List<HomeBaseDeviceItemInfo>>? {
        return if (viewModel.isSupportOtherType()) {
            val list = viewModel.getOtherTypeList()
            list
        } else {
            // Null means unsupported, which callers can tell apart from a failed Result.
            null
        }
    }
}
