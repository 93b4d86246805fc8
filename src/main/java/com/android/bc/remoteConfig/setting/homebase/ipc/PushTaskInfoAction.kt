/*
 * MultiTaskUIHandler action whose start requests the channel's push task info and returns whether
 * BC_RSP_CODE.SUCCEED accepts the code.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import com.android.bc.devicemanager.Channel
import com.bc.library.bean.BC_RSP_CODE
import com.bc.library.util.MultiTaskUIHandler

/**
 * Push相关信息的获取配置
 */
internal class PushTaskInfoAction(private val channel: Channel) : MultiTaskUIHandler.IMultiTaskAction {
    override fun start(): Boolean {
        return BC_RSP_CODE.SUCCEED(channel.remoteGetPushTaskInfo())
    }
}
