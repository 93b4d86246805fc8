/*
 * Generic activity base that gets its view model and view binding from its type arguments, then
 * calls initView once both are set.
 */
package com.android.bc

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.bc.library.extension.getVmClazz
import com.bc.library.extension.inflateWithGeneric
import com.bc.library.mvvm.BaseViewModel

open class BaseMVVMActivity<VM : BaseViewModel, VB : ViewBinding> : BaseActivity() {
    open lateinit var mViewModel: VM

    lateinit var mViewBind: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        // Created before super.onCreate, so mViewModel is already set if BaseActivity's onCreate
        // uses it.
        mViewModel = createViewModel()
        super.onCreate(savedInstanceState)

        setTheme(R.style.NightTheme)
        mViewBind = inflateWithGeneric(this, layoutInflater)
        setContentView(mViewBind.root)
        initView(savedInstanceState)
    }

    private fun createViewModel(): VM {
        val vmClazz = getVmClazz<VM>(this)
        // An activity-scoped ViewModelProvider returns the same instance across configuration
        // changes.
        return ViewModelProvider(this).get(vmClazz)
    }

    open fun initView(savedInstanceState: Bundle?) {}

}
