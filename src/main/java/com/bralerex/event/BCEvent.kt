/*
 * Collects app events into an in-memory list and sends them to EventRepository as a
 * Gson-serialized JSON array. Calls to save add events only after openEvent(true). Once more than
 * 20 events are stored, the next save uploads the whole batch. Calls to update flush whatever
 * remains. Calls to uploadOnce send a single event at once, whatever the flag. Within this object,
 * listEvent is changed only inside coroutines launched on the single-thread scope, so those
 * changes happen one at a time.
 */
package com.bralerex.event

import com.bc.library.BCLog
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

//收集事件并批量上传
object BCEvent {

    private const val TAG = "BCEvent"

    /**
     * Off by default, and only save checks it, so uploadOnce and update still upload while it is
     * false.
     */
    private var openEvent = false

    fun openEvent(open: Boolean) {
        BCLog.d(TAG, "open $open")
        openEvent = open
    }

    fun uploadOnce(type: String, id: String, page: String, context: Map<String, Any?>?) {
        BCLog.d(
            TAG,
            "uploadOnce() called with: type = $type, id = $id, page = $page, context = $context"
        )
        // Dispatchers.IO replaces the single-thread dispatcher here, so this upload does not queue
        // behind pending saves.
        eventSaveCoroutineScope.launch(Dispatchers.IO) {
            val event = AppEvent(type, id, page, System.currentTimeMillis(), context)
            // Wrapping the single event in a one-element array gives the same JSON array shape as
            // the batch uploads.
            val json = Gson().toJson(mutableListOf(event).toTypedArray())
            try {
                val uploadEvent = EventRepository.uploadEvent(EventRepository.eventCoroutineScope, json)
                if (!uploadEvent.isSuccessful) {
                    BCLog.e(TAG, "event log upload failure !  message:${uploadEvent.body?.string()}")
                } else {
                    BCLog.d(TAG, "event log upload success !")
                }
            }catch (e:Throwable) {
                BCLog.e(TAG, "event log upload failure ! $e")
            }
        }
    }

    fun save(type: String, id: String, page: String, context: Map<String, Any?>?) {
        if (!openEvent) return
        eventSaveCoroutineScope.launch {
            // The check runs before the add, so the 21st save leaves 21 events, and the 22nd save
            // uploads those 21, then starts a new list with its own event.
            checkTotal()
            listEvent.add(AppEvent(type, id, page, System.currentTimeMillis(), context))
        }
    }

    private suspend fun checkTotal() {
        BCLog.v(TAG, "checkTotal !  size :${listEvent.size}")
        try {
            // 超过 20 条时批量上传
            if (listEvent.size <= 20) {
                return
            }
            // The events are copied and the list is cleared before the upload, so they are not put
            // back if the upload fails or throws.
            val list = listEvent.map {
                AppEvent(it.type, it.id, it.pageId, it.time, it.context)
            }.toTypedArray()
            listEvent.clear()
            val json = Gson().toJson(list)
            BCLog.d(TAG, "json $json ")
            val uploadEvent = EventRepository.uploadEvent(EventRepository.eventCoroutineScope, json)
            if (!uploadEvent.isSuccessful) {
                BCLog.e(TAG, "event log upload failure !  message:${uploadEvent.body?.string()}")
            } else {
                BCLog.d(TAG, "event log upload success !")
            }
        }catch (e:Throwable) {
            BCLog.e(TAG, "event log upload failure ! $e")
        }
    }

    fun update() {
        // Runs on the same single-thread scope, so it flushes after any save already launched,
        // with no minimum batch size.
        eventSaveCoroutineScope.launch {
            try {
                if (listEvent.size <= 0) return@launch
                val list = listEvent.map {
                    AppEvent(it.type, it.id, it.pageId, it.time, it.context)
                }.toTypedArray()
                listEvent.clear()
                val json = Gson().toJson(list)
                BCLog.d(TAG, "json $json ")

                val uploadEvent =
                    EventRepository.uploadEvent(EventRepository.eventCoroutineScope, json)
                if (!uploadEvent.isSuccessful) {
                    BCLog.e(TAG, "event log upload failure !  message:${uploadEvent.body?.string()}")
                } else {
                    BCLog.d(TAG, "event log upload success !")
                }
            }catch (e:Throwable) {
                BCLog.e(TAG, "event log upload failure ! $e")
            }
        }
    }

    //使用单独的协程处理事件的插入
    val singleThreadContext: ExecutorCoroutineDispatcher = newSingleThreadContext("SingleThreadContext")
    /**
     * save, checkTotal and update all run through this scope.
     */
    private val eventSaveCoroutineScope = CoroutineScope(singleThreadContext)
    val listEvent = mutableListOf<AppEvent>()
}
