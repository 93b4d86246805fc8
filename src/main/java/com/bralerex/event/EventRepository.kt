/*
 * Sends telemetry to a remote endpoint over HTTP: uploadEvent posts a JSON body holding device,
 * locale and app version fields plus the caller's events, and updateStates posts to a second
 * address. Both suspend until the reply arrives, and a shared IO scope is offered for running
 * them.
 */
package com.bralerex.event

import android.os.Build
import com.alibaba.android.arouter.launcher.ARouter
import com.bc.library.BCLog
import com.bc.library.base.AppConfig
import com.bc.library.base.Global
import com.bc.library.extension.getStringRes
import com.bc.library.router.service.BuildConfigService
import com.drake.net.Post
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.Response
import org.json.JSONArray
import java.util.Locale

object EventRepository {
    /**
     * SupervisorJob keeps one failed child from cancelling the rest; uncaught errors are only
     * logged by their message.
     */
    val eventCoroutineScope = CoroutineScope(
        CoroutineName("EventRepository") +
                Dispatchers.IO + SupervisorJob() +
                CoroutineExceptionHandler { coroutineContext, throwable ->
                    BCLog.e("EventRepositoryCoroutineScope", throwable.message)
                }
    )


    const val eventUrl = "https://telemetric-apis.example"


    //上传事件数据
    suspend fun uploadEvent(
        scope: CoroutineScope,
        events: String,
    ): Response {
        // app启动事件上报使用的iid需要使用此处缓存的
        val iid = Global.kv.getString("KEY_MMKV_START_UP_IID", "")?:""
        // events must be the text of a JSON array, or JSONArray throws while the body is built;
        // the install id falls back to an empty string when none is stored.
        return scope.Post<Response>("${AppConfig.local(eventUrl)}/v1/telemetric/app/events") {
            addHeader("X-Client-ID", getStringRes(com.bc.resources.R.string.bc_client_id))
            json(
                "installId" to iid,
                "terminalModel" to Build.MODEL,
                "terminalOSVersion" to Build.VERSION.SDK,
                "location" to Locale.getDefault(),
                "appVersion" to ARouter.getInstance()
                    .navigation(BuildConfigService::class.java)
                    .versionName(),
                "events" to JSONArray(events)
            )
        }.await()
    }

    // 更新设备属性
    suspend fun updateStates(scope: CoroutineScope):Response{
        return scope.Post<Response>(AppConfig.local("https://telemetrics.example")){
        }.await()
    }
}
