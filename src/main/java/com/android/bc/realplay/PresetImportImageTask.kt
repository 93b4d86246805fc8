/*
 * Uploads the current live-preview frame to the device as a named preset image. It stops with
 * false if the channel lacks image import/export support or has no preview frame. Otherwise it
 * renders the frame into a 150×50 file at the channel's snap path, then posts a request carrying
 * the name, path and file size. The callback reports true only for a zero result.
 */
package com.android.bc.realplay

import com.android.bc.bean.channel.BC_IMAGE_FILE_INFO_BEAN
import com.android.bc.devicemanager.Channel
import com.android.bc.global.ICallbacks
import com.android.bc.util.task.AsyncTaskManager
import com.android.bc.util.task.NonCancelableTask
import java.io.File

internal class PresetImportImageTask(
    private val channel: Channel,
    private val imageName: String,
    private val delegate: ICallbacks.BoolCallback) : NonCancelableTask(delegate) {

  override fun nonCancelableAction(callback: (task: AsyncTaskManager.AsyncTask, success: Boolean) -> Unit) {
    // import preview image
    if (!channel.getIsSupportImportExportImage()) {
      callback.invoke(this, false)
      return
    }

    val volatileImageData = channel.getPreviewFrameData() ?: run {
      callback.invoke(this, false)
      return
    }

    val imagePath = channel.getChannelSnapPath(imageName)
    val imageFile = File(imagePath)
    // The old file is removed so the rendered frame replaces it.
    imageFile.delete()

    val widthImport = 150
    val heightImport = 50
    volatileImageData.saveRenderingImageToDisk(imagePath, widthImport, heightImport)
    { genImageResult ->
      if (!genImageResult) {
        callback.invoke(this, false)
      } else {
        channel.postAsync({
          val exportBean = BC_IMAGE_FILE_INFO_BEAN().apply {
            cImageName(imageName)
            cFilePath(imagePath)
            // The file length is read inside the posted block, after rendering has finished, so it
            // measures the newly written image.
            iFileSize(imageFile.length().toInt())
          }
          channel.remoteImportImage(exportBean)

        }, 2352) { _, result, _ ->
          callback.invoke(this, result == 0)
        }
      }
    }
  }
}
