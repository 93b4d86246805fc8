/*
 * Runs the scene-list request on the IO dispatcher for the view model's device, with channel -1,
 * no params and a 30-second limit.
 */
package com.android.bc.remoteConfig.setting.homebase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程请求设备的场景模式列表
 */
internal class SceneModeListTask (private val viewModel: HomeBaseHomeViewModel) {
    suspend operator fun invoke(): Result<HomeBaseHomeViewModel.SceneModeListId?> = withContext(Dispatchers.IO) {
            SceneModeListTimeoutRequest(viewModel.deviceUUID, "/json_api/alarm/getSceneListId", -1, null)()
    }
}
