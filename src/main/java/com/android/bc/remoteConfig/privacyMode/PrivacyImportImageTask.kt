/*
 * Captures the channel's current preview frame, writes it to the channel's snapshot path, then
 * uploads that file to the device as an image import. The result is reported as a boolean through
 * the task callback. Control runs from nonCancelableAction into the save callback, then into the
 * posted remote call's completion.
 */
package com.android.bc.remoteConfig.privacyMode

import com.android.bc.bean.channel.BC_IMAGE_FILE_INFO_BEAN
import com.android.bc.devicemanager.Channel
import com.android.bc.global.ICallbacks
import com.android.bc.util.task.AsyncTaskManager
import com.android.bc.util.task.NonCancelableTask
import java.io.File

class PrivacyImportImageTask(private val channel: Channel, private val imageName: String,
                             private val delegate: ICallbacks.BoolCallback) :
    NonCancelableTask(delegate) {
    override fun nonCancelableAction(callback: (AsyncTaskManager.AsyncTask, Boolean) -> Unit) {
        val yuvFrameData = channel.previewFrameData
        // Without a preview frame there is nothing to save, so the task reports false at once.
        if (yuvFrameData == null) {
            callback(this, false)
            return
        }
        val filePath = channel.getChannelSnapPath(imageName)
        val imageFile = File(filePath)
        // Any earlier file with this name is removed before the frame is written.
        imageFile.delete()
        yuvFrameData.saveRenderingImageToDisk(
            filePath, 80 * 1024
        ) { result ->
            if (!result) {
                callback(this, false)
            } else {
                // Upload the saved snapshot to the device as the privacy image
                channel.postAsync({
                    val info = BC_IMAGE_FILE_INFO_BEAN()
                    info.cImageName(imageName)
                    info.cFilePath(filePath)
                    // The length is read inside the save callback, after writing has finished, so
                    // it is the size of the newly saved file.
                    info.iFileSize(imageFile.length().toInt())
                    channel.remoteImportImage(info)
                }, 2352) { _, errorCode, _ ->
                    callback(
                        this,
                        errorCode == 0
                    )
                }
            }
        }
    }

    override fun getDelegate(): ICallbacks.BoolCallback {
        return delegate
    }
}
