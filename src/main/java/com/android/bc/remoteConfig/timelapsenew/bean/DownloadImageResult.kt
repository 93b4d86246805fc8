/*
 * Holds a download's result code and its possibly null encryption state.
 */
package com.android.bc.remoteConfig.timelapsenew.bean

import com.android.bc.player.EncryptState

data class DownloadImageResult(val resultCode: Int, val encryptedState: EncryptState?)
