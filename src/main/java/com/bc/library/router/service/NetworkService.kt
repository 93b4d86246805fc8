/*
 * Declares one network call that reports through nullable callbacks: a String on success, or an
 * Int code and a String on failure.
 */
package com.bc.library.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 网络服务
 */
interface NetworkService : IProvider {
    fun closeBatteryStatistics(
        dev_uid: String,
        onSuccess: ((String) -> Unit)?,
        onFail: ((Int, String) -> Unit)?
    )
}
