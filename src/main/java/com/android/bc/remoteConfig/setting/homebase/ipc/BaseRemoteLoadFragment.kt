/*
 * Base screen for pages that load remote settings, wrapping a subclass-supplied page layout in a
 * shared frame with a navigation bar and a loading view. After the view is created it builds the
 * frame, lets the subclass set up its page, subscribes to the view model's page data and then
 * requests it. Loading and failure states hide the page behind the loading view. Success shows the
 * page and passes the data to updatePageData.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding

import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentBaseRemoteLoadBinding
import com.android.bc.deviceconfig.homebase.model.State
import com.android.bc.deviceconfig.homebase.model.ViewState
import com.bc.library.extension.visible
import com.mcu.bralerex.R
import com.bc.library.extension.observeInFragment

/**
 * 家庭基站-远程加载
 *
 */
abstract class BaseRemoteLoadFragment<T : ViewState> :
    BCViewBindingFragment<FragmentBaseRemoteLoadBinding>() {

    /**
     * Argument keys that the view model reads from its SavedStateHandle to get the device UUID,
     * channel ID and channel type.
     */
    companion object {
        const val KEY_DEVICE_UUID = "device_uuid"
        const val KEY_CHANNEL_ID = "channel_id"
        const val KEY_CHANNEL_TYPE = "channel_type"
    }

    abstract val viewModel: BaseRemoteViewModel<T>

    abstract val pageBinding: ViewBinding

    abstract val title: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page is attached and the observer registered before initData runs, so the first
        // load's result has a receiver.
        initView()
        initPage()
        observePageData()
        initData()
    }

    private fun initView() {
        mBinding.navBar.apply {
            setTitle(this@BaseRemoteLoadFragment.title)
            setLeftClickListener {
                onBackPressed()
            }
        }

        mBinding.loading.setRetryListener {
            onRetry()
        }

        // pageBinding is used here, so it must be ready by the time onViewCreated runs initView.
        mBinding.flPage.addView(pageBinding.root)
    }

    /**
     * 显示Loading
     */
    protected fun showLoading(showLoading: Boolean) {
        mBinding.loading.visible(showLoading)
        mBinding.flPage.visible(!showLoading)
        if (showLoading)
            mBinding.loading.startLoadingNow()
        else
            mBinding.loading.stopLoading()
    }

    /**
     * 重试
     */
    open fun onRetry() {
        viewModel.loadPageData()
    }

    /**
     * 初始化页面
     */
    abstract fun initPage()

    /**
     * 请求数据
     */
    open fun initData() {
        viewModel.loadPageData()
    }

    /**
     * 观察数据
     */
    open fun observePageData() {
        viewModel.pageData.observeInFragment(this) { pageData ->
            when (pageData.state) {
                is State.Loading -> showLoading(true)
                is State.Failed -> {
                    // On failure the loading view stays shown and switches to a failed state; its
                    // retry listener calls onRetry, which reloads.
                    showLoading(true)
                    mBinding.loading.setLoadFailedState(R.string.common_load_failed)
                }

                is State.Success -> {
                    showLoading(false)
                    updatePageData(pageData)
                }
            }
        }
    }

    /**
     * 更新数据
     */
    open fun updatePageData(data: T) {
    }
}
