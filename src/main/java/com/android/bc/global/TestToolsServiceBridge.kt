/*
 * Bridges TestToolsService to the implementation at the ARouter path /testTool/TestTools, which is
 * resolved lazily once. When there is none, getStart returns false, getDeviceUUID returns an empty
 * string, and the other calls do nothing.
 */
package com.android.bc.global

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.bc.library.router.service.TestToolsService

/**
 * 自动化测试工具Bridge
 */
object TestToolsServiceBridge : TestToolsService {

    private val service: TestToolsService? by lazy {
        ARouter.getInstance().build("/testTool/TestTools")
            .navigation() as? TestToolsService
    }

    override fun init(context: Context?) {
    }

    override fun getStart(): Boolean {
        return service?.getStart() ?: false
    }

    /**
     * If service is null, function is never invoked.
     */
    override fun finishOnce(function: () -> Any) {
        service?.finishOnce { function() }
    }

    override fun setWidth(w: Int) {
        service?.setWidth(w)
    }

    override fun setHeight(h: Int) {
        service?.setHeight(h)
    }

    override fun getDeviceUUID(): String {
        return service?.getDeviceUUID() ?: ""
    }
}
