/*
 * Declares the logout call as an ARouter provider contract.
 */
package com.bc.library.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 账户服务
 */
interface AccountService : IProvider {

    fun loginOut()
}
