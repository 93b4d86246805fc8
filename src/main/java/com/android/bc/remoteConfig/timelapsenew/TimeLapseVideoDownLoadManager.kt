/*
 * Tracks, per device and task, the time-lapse files still to download, each list paired with a
 * downloading flag. Entries are keyed by plain concatenation of the device id and task string. The
 * top-file methods use each list as a FIFO, and removeDeviceTaskFile drops any named file,
 * deleting the entry once its list empties. stopDeviceAllTask finds a device's entries through
 * mapKeyDeviceId, which put fills.
 */
package com.android.bc.remoteConfig.timelapsenew

import android.util.Log
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_INFO_BEAN
import com.android.bc.bean.timelapse.TimelapseTask
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.DeviceObserver
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

object TimeLapseVideoDownLoadManager : DeviceObserver() {

    /**
     * Holds the caller's list object, so removals here change that same list.
     */
    class DownLoadBean(var list: ArrayList<BC_TIMELAPSE_FILE_INFO_BEAN>, var isDownLoading: Boolean = false)

    // deviceId + task 任务文件
    var mapDeviceDownLoadBean: ConcurrentHashMap<String, DownLoadBean> = ConcurrentHashMap<String, DownLoadBean>()

    // 任务本身
    var mapDeviceDownLoadTag: ConcurrentHashMap<String, TimelapseTask> = ConcurrentHashMap<String, TimelapseTask>()

    // key -> deviceId it was stored for
    private val mapKeyDeviceId: ConcurrentHashMap<String, Int> = ConcurrentHashMap<String, Int>()

    /**
     * Replaces any existing entry and resets its flag to false; for example, device 12 and task
     * "a" give key "12a".
     */
    fun put(deviceId: Int, task: String, bean: ArrayList<BC_TIMELAPSE_FILE_INFO_BEAN>) {
        /**
         * Records the device id so stopDeviceAllTask can match keys without parsing them.
         */
        mapKeyDeviceId.put("" + deviceId + task, deviceId)
        mapDeviceDownLoadBean.put("" + deviceId + task, DownLoadBean(bean))
    }

    fun getDeviceTaskTopFile(deviceId: Int, task: String): BC_TIMELAPSE_FILE_INFO_BEAN? {
        if (null != mapDeviceDownLoadBean.get("" + deviceId + task) && mapDeviceDownLoadBean.get("" + deviceId + task)!!.list.size > 0) {
            return mapDeviceDownLoadBean.get("" + deviceId + task)!!.list.get(0)
        }
        return null
    }

    /**
     * Removes the head file; if the entry is missing or its list is already empty, the entry
     * itself is removed, so an emptied list stays until the next call.
     */
    fun removeDeviceTaskTopFile(deviceId: Int, task: String) {
        if (null != mapDeviceDownLoadBean.get("" + deviceId + task) && mapDeviceDownLoadBean.get("" + deviceId + task)!!.list.size > 0) {
            mapDeviceDownLoadBean.get("" + deviceId + task)!!.list.removeAt(0)
        } else {
            mapDeviceDownLoadBean.remove("" + deviceId + task)
        }
    }

    // 每删除一个 移除一个文件
    fun removeDeviceTaskFile(deviceId: Int, task: String, bean: BC_TIMELAPSE_FILE_INFO_BEAN) {
        if (null != mapDeviceDownLoadBean.get("" + deviceId + task)) {
            val downLoadBean: DownLoadBean = mapDeviceDownLoadBean.get("" + deviceId + task)!!
            if (downLoadBean.list.contains(bean)) {
                downLoadBean.list.remove(bean)
            }
            if (downLoadBean.list.size == 0) {
                mapDeviceDownLoadBean.remove("" + deviceId + task)
            } else {
                mapDeviceDownLoadBean.put("" + deviceId + task, downLoadBean)
            }
        }
    }

    fun removeDeviceTask(deviceId: Int, task: String) {
        if (null != mapDeviceDownLoadBean.get("" + deviceId + task)) {
            Log.d("TAG", "removeDeviceTask: {" + deviceId + task + "}")
            mapDeviceDownLoadBean.remove("" + deviceId + task)
        }
    }

    /**
     * A missing entry counts as not downloading.
     */
    fun getTaskIsDownLoadIng(deviceId: Int, task: String): Boolean {
        if (null == mapDeviceDownLoadBean.get("" + deviceId + task)) {
            return false
        }
        return mapDeviceDownLoadBean.get("" + deviceId + task)!!.isDownLoading
    }

    // 将该设备所有任务标记为停止下载
    fun stopDeviceAllTask(deviceId: Int) {
        // Only the flag is cleared; the files and the map entries stay.
        for ((key, value) in mapDeviceDownLoadBean) {
            // Matches keys stored for this device id.
            if (mapKeyDeviceId.get(key) == deviceId) {
                value.isDownLoading = false
            }
        }
    }

    override fun deviceLoginStateChanged(device: Device) {
    }
}
