/*
 * Base activity over BaseVmVbActivity that gives showLoading, dismissLoading and createObserver
 * empty bodies, so a subclass only has to implement initView.
 */
package com.bc.library.base.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.bc.library.mvvm.BaseViewModel

abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmVbActivity<VM, VB>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun showLoading(message: String) {}
    override fun dismissLoading() {}
    override fun createObserver() {}
    abstract override fun initView(savedInstanceState: Bundle?)


}
