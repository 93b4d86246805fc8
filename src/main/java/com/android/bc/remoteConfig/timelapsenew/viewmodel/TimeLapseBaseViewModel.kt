/*
 * Base view model with no-op onResume and onPause hooks; the album view model overrides them to
 * rebuild and halt its queue.
 */
package com.android.bc.remoteConfig.timelapsenew.viewmodel

import com.android.bc.devicemanager.Channel
import com.bc.library.mvvm.BaseViewModel

open class TimeLapseBaseViewModel : BaseViewModel() {

    /**
     * 当前fragment或者activity获取焦点
     */
    open fun onResume(channel: Channel) {}

    /**
     * 当前fragment或者activity失去焦点，跳转到其他页面
     */
    open fun onPause() {}


}
