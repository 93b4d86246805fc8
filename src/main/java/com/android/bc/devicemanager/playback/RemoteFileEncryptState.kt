/*
 * Tracks whether the current key can decrypt a remote playback file, with Loading used until that
 * is known; the boolean factory never returns Loading.
 */
package com.android.bc.devicemanager.playback

/**
 * 当前远程回放文件的加密状态
 */
enum class RemoteFileEncryptState {
    /**
     * 当前加密状态加载中
     */
    Loading,

    /**
     * 当前密钥无法解密当前回放文件
     */
    KeyNotMatch,

    /**
     * 当前密钥可以解密当前回放文件
     */
    KeyMatchOrNoKey;

    fun isKeyMatchOrNoKey(): Boolean {
        return this == KeyMatchOrNoKey
    }

    fun isKeyNotMatch(): Boolean {
        return this == KeyNotMatch
    }

    companion object {
        @JvmStatic
        fun fromIsKeyMatch(isKeyMatch: Boolean) =
            if (isKeyMatch) KeyMatchOrNoKey else KeyNotMatch
    }
}
