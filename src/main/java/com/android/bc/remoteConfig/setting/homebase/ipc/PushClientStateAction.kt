/*
 * MultiTaskUIHandler action whose start reports success only when BC_RSP_CODE.SUCCEED accepts the
 * device's pushClientState code.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import com.android.bc.devicemanager.Channel
import com.bc.library.bean.BC_RSP_CODE
import com.bc.library.util.MultiTaskUIHandler

/**
 * Push客户端状态的获取
 */
internal class PushClientStateAction(private val channel: Channel) : MultiTaskUIHandler.IMultiTaskAction {
    override fun start(): Boolean {
        return BC_RSP_CODE.SUCCEED(channel.device.pushClientState)
    }
}
