/*
 * Exposes the scan screen's finish signal through ViewModelLiveEventDelegate, subscribed to the
 * listed event names; CaptureActivity closes when it emits true.
 */
package com.android.bc.Zxing

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.bc.library.util.event.ViewModelLiveEventDelegate

class CaptureViewModel: ViewModel() {
    /**
     * 行为完成后关闭扫描界面的Observer
     */
    val finishLiveData: LiveData<Boolean> by ViewModelLiveEventDelegate(
        *arrayOf(
            "action_re_login_success",
            "init_device_start",   // 开始初始化设备时
            "ACTION_INIT_LIGHT_FINISH",   // 初始化Light设备完成时
            "ACTION_INIT_PLUG_FINISH",    // 初始化Plug设备完成时
            "KEY_BRALEREX_BIND_TO_HOMEBASE"
        )
    ) {
        false
    }
}
