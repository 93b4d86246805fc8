/*
 * Builds the dialog's ViewBinding by reflection during construction, then onCreate sets the
 * binding root as content and makes the window full-screen and transparent. initView runs last, so
 * subclasses set up their views on a ready layout.
 */
package com.android.bc.base.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * BaseViewBindingDialog
 * 包含 ViewBinding 的 Dialog 基类
 * @param context Context 上下文
 */
abstract class BaseViewBindingDialog<VB : ViewBinding>(context: Context) : Dialog(context) {
    private var _binding: VB? = null
    protected val mBinding get() = _binding!!

    /**
     * Reads the first type argument of the runtime class's direct superclass, so a subclass must
     * extend this class with a concrete binding type or construction fails.
     */
    init {
        // 获取泛型类
        val type = (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val inflate = (type as Class<*>).getMethod("inflate", LayoutInflater::class.java)
        // inflate is static, so the receiver is null.
        _binding = inflate.invoke(null, layoutInflater) as VB
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Works with the layout-stable and hide-navigation flags below, which lay content out
        // behind the system bars, so the root pads itself clear of them.
        mBinding.root.fitsSystemWindows = true
        window?.let {
            it.statusBarColor = Color.TRANSPARENT
            it.navigationBarColor = Color.TRANSPARENT
            it.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
            it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
        initView()
    }

    /**
     * 初始化视图
     */
    abstract fun initView()
}
