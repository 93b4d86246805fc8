/*
 * Adapts the view model's remoteRecTryDecrypt into a three-argument function, passing channel id,
 * password and decrypt type straight through.
 */
package com.android.bc.player.playerv2

import com.bralerex.devices.extension.bean.DecryptType

internal class RemoteRecDecryptFunction(
    private val viewModel: PlayerV2ViewModel,
) : (String, String, DecryptType) -> Unit {
    override fun invoke(channelId: String, password: String, decryptType: DecryptType) {
        viewModel.remoteRecTryDecrypt(
            channelId,
            password,
            decryptType
        )
    }
}
