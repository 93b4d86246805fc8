/*
 * Base ViewModel whose loadingChange holds two UnPeekLiveData streams, each built lazily on first
 * access, that pages observe to show or dismiss a loading dialog.
 */
package com.bc.library.mvvm

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData

/**
 * ViewModel 基类，通过 [loadingChange] 通知页面显示、关闭加载框
 */
open class BaseViewModel : ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    /**
     * 加载框的显示与关闭
     */
    inner class UiLoadingChange {
        // 显示加载框，值为提示文字
        val showDialog by lazy { UnPeekLiveData<String>() }

        // 关闭加载框
        val dismissDialog by lazy { UnPeekLiveData<Boolean>() }
    }
}
