/*
 * Base for repeater detail pages that load two things through a MultiTaskUIHandler: the channel's
 * extended Wi-Fi configuration and the device's Wi-Fi signal. getReceiver supplies the callback
 * for the configuration task, which calls success() once the channel bean holds that
 * configuration.
 */
package com.android.bc.iot.repeater

import android.os.Bundle

import com.android.bc.component.DeviceLoadBCFragment
import com.bc.library.bean.BC_RSP_CODE
import com.bc.library.util.MultiTaskUIHandler
import com.bc.library.util.subscriptionCenter.ICallbackDelegate

abstract class BaseRepeaterDetailFragment: DeviceLoadBCFragment() {
    override val TAG: String = this.javaClass.simpleName

    /**
     * Only the configuration command gets a receiver. Any other command returns null.
     */
    override fun getReceiver(cmd: Int): ICallbackDelegate? {
        if (cmd == 2483) {
            return object : ICallbackDelegate {
                override fun resultCallback(bean: Any?, errInfo: Int, retValue: Bundle?) {
                    if (channel?.channelBean?.repeaterExtWifiCfg != null) {
                        success()
                    }
                }
            }
        }
        return null
    }

    override fun initTask(h: MultiTaskUIHandler) {
        h.addTask(2483, channel, object : MultiTaskUIHandler.IMultiTaskAction {
            override fun start(): Boolean {
                val errorCode = -1
                // A null channel yields -1, which goes through the same success check.
                return BC_RSP_CODE.SUCCEED(channel?.remoteGetExpandWifiCfg() ?: errorCode)
            }
        })

        h.addTask(2162, device, object : MultiTaskUIHandler.IMultiTaskAction {
            override fun start(): Boolean {
                // A null device gives -1, and a null channel type falls back to 0.
                val i = device?.remoteGetWifiSignal(mCmdChannelId, channel?.type ?: 0) ?: -1
                return BC_RSP_CODE.SUCCEED(i)
            }
        })
    }
}
