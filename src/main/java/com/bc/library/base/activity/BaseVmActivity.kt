/*
 * Base activity that sets the content view, makes the status bar transparent, creates a ViewModel
 * of type VM and routes its loading events to showLoading and dismissLoading. onCreate keeps a
 * fixed order: content view, then status bar, then init. init creates mViewModel before initView
 * and createObserver run, so both may use it. Network state changes reach subclasses through
 * onNetworkStateChanged.
 */
package com.bc.library.base.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bc.library.extension.getVmClazz
import com.bc.library.mvvm.BaseViewModel
import com.bc.library.network.manager.NetState
import com.bc.library.network.manager.NetworkStateManager

abstract class BaseVmActivity<VM : BaseViewModel> : BaseStatusActivity() {

    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null view from initViewBind wins; otherwise layoutId is used. Because layoutId is
        // abstract, every subclass must still implement it.
        val view = initViewBind()
        if (view != null) {
            setContentView(view)
        } else {
            setContentView(layoutId())
        }
        transparentStatusAndLiftContent()
        init(savedInstanceState)
    }

    /**
     * 透明状态栏，内容延伸到状态栏下方；非夜间模式使用深色状态栏文字
     */
    private fun transparentStatusAndLiftContent() {
        val decorView = window.decorView
        // This first assignment sets the light-status-bar bit along with the layout flags; the
        // branch below then keeps or clears only that bit.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        //设置状态栏颜色，搭配android:fitsSystemWindows="true"使用
        window.statusBarColor = Color.TRANSPARENT
        // With MODE_NIGHT_YES, and-ing with inv() clears the light-status-bar bit, which gives
        // light status icons. Any other default mode, including following the system, keeps the
        // bit and gives dark icons.
        decorView.systemUiVisibility = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    private fun init(savedInstanceState: Bundle?) {
        //创建viewModel
        mViewModel = createViewModel()
        //注册ui事件
        registerUiChange()
        //执行初始化
        initView(savedInstanceState)
        //创建观察者
        createObserver()
        NetworkStateManager.instance.mNetworkStateCallback.observe(this, Observer {
            onNetworkStateChanged(it)
        })
    }

    /**
     * 初始化 viewBinding
     */
    open fun initViewBind(): View? {
        // Returning null sends onCreate to setContentView(layoutId()).
        return null
    }

    /**
     * 创建 viewModel
     */
    private fun createViewModel(): VM {
        // The class comes from getVmClazz(this). ViewModelProvider(this) scopes the instance to
        // this activity, so it is reused across configuration changes.
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    /**
     * 关联ui事件
     */
    private fun registerUiChange() {
        //显示弹窗
        mViewModel.loadingChange.showDialog.observe(this, Observer {
            showLoading(it)
        })
        //关闭弹窗
        mViewModel.loadingChange.dismissDialog.observe(this, Observer {
            dismissLoading()
        })

    }

    /**
     * Sends loading events from further view models to the same showLoading and dismissLoading.
     * Passing mViewModel here would register its observers a second time, so each event would
     * reach the handler twice.
     */
    protected fun addLoadingObserve(vararg viewModels: BaseViewModel){
        for(vm in viewModels){
            //显示弹窗
            vm.loadingChange.showDialog.observe(this, Observer {
                showLoading(it)
            })
            //关闭弹窗
            vm.loadingChange.dismissDialog.observe(this, Observer {
                dismissLoading()
            })
        }
    }

    abstract fun layoutId(): Int
    abstract fun showLoading(message: String)
    abstract fun dismissLoading()
    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun createObserver()
    open fun onNetworkStateChanged(netState: NetState) {}
}
