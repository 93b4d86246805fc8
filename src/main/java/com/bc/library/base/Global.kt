/*
 * Holds lazily created shared instances: the native SDK wrapper and the default MMKV store that
 * the settings getters read.
 */
package com.bc.library.base

import com.android.bc.jna.BCSDKWrapperLibrary
import com.tencent.mmkv.MMKV

/**
 * @Description: 全局通用静态实例
 */
object Global {
    val SDK: BCSDKWrapperLibrary by lazy {
        BCSDKWrapperLibrary.INSTANCE
    }

    val kv: MMKV by lazy {
        MMKV.defaultMMKV()
    }
}
