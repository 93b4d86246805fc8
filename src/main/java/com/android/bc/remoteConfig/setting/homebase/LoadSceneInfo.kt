/*
 * Fetches the scene mode config for this view model's device on the IO dispatcher, through the
 * timed request with no parameters and channel -1.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.android.bc.remoteConfig.setting.homebase.HomeBaseHomeViewModel.SceneModeCfg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeBaseHomeViewModel.loadSceneInfo(): Result<SceneModeCfg?> {
    val uuid = deviceUUID
    return withContext(Dispatchers.IO) {
        requestSceneInfoWithTimeout(
            deviceUUID = uuid,
            url = "/json_api/alarm/getSceneModeCfg",
            data = null,
            channelId = -1,
        )
    }
}
