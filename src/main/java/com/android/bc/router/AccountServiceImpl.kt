/*
 * Implements the account service; logout is forwarded to the shared AccountManager instance, and
 * initialization does nothing.
 */
package com.android.bc.router

import android.content.Context
import com.android.bc.account.AccountManager
import com.bc.library.router.service.AccountService

class AccountServiceImpl : AccountService {
    override fun init(context: Context?) {

    }

    override fun loginOut() {
        AccountManager.getInstance().logout()
    }

}
