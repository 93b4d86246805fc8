/*
 * Concrete BaseActivity that only implements initView, with an empty body, and adds no behaviour.
 */
package com.bc.library.base.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.bc.library.mvvm.BaseViewModel

class TitleBarBaseActivity<VM : BaseViewModel, VB : ViewBinding> : BaseActivity<VM, VB>() {
    override fun initView(savedInstanceState: Bundle?) {

    }
}
