package com.bc.library.base.activity

import android.view.View
import androidx.viewbinding.ViewBinding
import com.bc.library.extension.inflateWithGeneric
import com.bc.library.mvvm.BaseViewModel

/**
 * 使用 ViewBinding 的 BaseVmActivity：VB 由泛型参数反射 inflate
 */
abstract class BaseVmVbActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmActivity<VM>() {

    lateinit var mViewBind: VB

    /**
     * Not used: the content comes from [initViewBind].
     */
    override fun layoutId(): Int = 0

    override fun initViewBind(): View? {
        mViewBind = inflateWithGeneric(this, layoutInflater)
        return mViewBind.root
    }
}
