/*
 * Gets scene info from the view model when scene mode is supported, and returns null otherwise.
 */
package com.android.bc.remoteConfig.setting.homebase

class RefreshSceneConfigFetcher(
    private val isSupportSceneMode : Boolean,
    private val viewModel: HomeBaseHomeViewModel,
) {
    suspend operator fun invoke() : Result<SceneInfo>? {
        // The flag is fixed at construction, so support is never rechecked per call.
        return if (isSupportSceneMode) {
            val sceneInfo = viewModel.getSceneInfo()
            sceneInfo
        } else {
            null
        }
    }
}
