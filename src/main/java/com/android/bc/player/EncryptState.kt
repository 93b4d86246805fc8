/*
 * Answer to whether a video is encrypted, built by fromResult from a result code and bundle;
 * Encrypted carries the prompt and file name.
 */
package com.android.bc.player

import android.os.Bundle

sealed class EncryptState {
    data class Encrypted(val info: EncryptedInfo) : EncryptState()
    object NotEncrypted : EncryptState() {
        override fun toString(): String {
            return "NotEncrypted"
        }
    }

    fun isEncrypt(): Boolean {
        return this is Encrypted
    }

    companion object {
        /**
         * Returns null when the code matches no branch or the bundle lacks either key, so callers
         * can tell no answer apart from NotEncrypted.
         */
        fun fromResult(resultCode: Int? = null, bundle: Bundle?): EncryptState? {
            return when (resultCode) {
                // No result code is treated like the "password required" result
                null, 1105 -> {
                    val prompt = bundle?.getString("prompt")
                    val fileName = bundle?.getString("file_name")
                    if (prompt != null && fileName != null) {
                        Encrypted(EncryptedInfo(prompt, fileName))
                    } else {
                        null
                    }
                }
                // Code 0 ignores the bundle entirely.
                0 -> {
                    NotEncrypted
                }
                else -> null
            }
        }
    }
}
