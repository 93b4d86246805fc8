/*
 * ViewModel that exposes a LiveData keyed to the re-login start event and broadcasts finish and
 * tab-switch events over LiveEventBus.
 */
package com.android.bc.deviceconfig.plugDeviceConfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.bc.library.util.event.ViewModelLiveEventDelegate
import com.jeremyliao.liveeventbus.LiveEventBus

class InitPlugViewModel : ViewModel() {
    val finishLiveData: LiveData<Boolean> by ViewModelLiveEventDelegate(*arrayOf("ACTION_RE_LOGIN_START")) { false }

    /*
    * 关闭页面，回到首页
    * */
    fun sendFinishBroadcastMessage() {
        // The finish flag is posted first, then index 0 on the tab-switch key.
        LiveEventBus.get<Boolean>("ACTION_INIT_PLUG_FINISH").post(true)
        LiveEventBus.get<Int>("KEY_BRALEREX_MAIN_SWITCH_TAB").post(0)
    }
}
