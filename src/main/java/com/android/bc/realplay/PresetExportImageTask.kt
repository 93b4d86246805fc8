/*
 * Makes sure a preset's snapshot image is on local storage at the channel's snap path. If the file
 * already exists and useCache is set, it reports success at once. Otherwise it deletes any old
 * file and posts a request on the channel to export the named image to that path. The callback
 * gets true only when the device returns a zero result.
 */
package com.android.bc.realplay

import com.android.bc.bean.channel.BC_IMAGE_FILE_INFO_BEAN
import com.android.bc.devicemanager.Channel
import com.android.bc.global.ICallbacks
import com.android.bc.util.task.AsyncTaskManager
import com.android.bc.util.task.NonCancelableTask
import com.bc.library.BCLog
import java.io.File

internal class PresetExportImageTask(private val channel: Channel,
                                     private val imageName: String,
                                     private val useCache: Boolean,
                                     private val delegate: ICallbacks.BoolCallback)
  : NonCancelableTask(delegate) {

  override fun nonCancelableAction(callback: (task: AsyncTaskManager.AsyncTask, success: Boolean) -> Unit) {
    val imagePath = channel.getChannelSnapPath(imageName)
    val imageFile = File(imagePath)

    if (imageFile.exists()) {
      if (useCache) {
        callback.invoke(this, true)
        return
      }
      // Without useCache, the old copy is removed first, so the export writes a fresh file.
      imageFile.delete()
    }

    channel.postAsync({
      val exportBean = BC_IMAGE_FILE_INFO_BEAN().apply {
        cImageName(imageName)
        cFilePath(imagePath)
      }
      channel.remoteExportImage(exportBean)
    }, 2353) { _, result, _ ->
      if (result != 0) {
        BCLog.e(logTag, "nonCancelableAction get image failed: $imageName,  $result")
      }
      callback.invoke(this, result == 0)
    }
  }

  companion object {
    private const val logTag = "PresetExportImageTask"
  }
}
