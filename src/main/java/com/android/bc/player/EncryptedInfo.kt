/*
 * Holds the prompt and file name that EncryptState reads from a result bundle.
 */
package com.android.bc.player

data class EncryptedInfo(val prompt: String, val fileName: String)
