/*
 * Asks the view model's device repository for the BC_GET_REC_ENC_RESULT of its deviceUUID, wrapped
 * in a Result.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.android.bc.jna.BC_GET_REC_ENC_RESULT

class RefreshEncryptStateFetcher(
    private val viewModel: HomeBaseHomeViewModel,
) {
    suspend operator fun invoke() : Result<BC_GET_REC_ENC_RESULT> {
        return viewModel.deviceRepository.remoteGetRecEncCfg(viewModel.deviceUUID)
    }
}
