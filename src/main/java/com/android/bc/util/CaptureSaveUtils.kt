/*
 * Encodes captured frames as full-quality JPEG images and copies images into the shared picture
 * collection. From Android Q on it writes through MediaStore inserts, and on older versions it
 * writes plain files. saveCapture walks the frame map on the IO dispatcher, hands each bitmap to
 * saveBitmap, and delivers the collected paths or an error kind to the callback on the main
 * thread. saveBitmap stores each MediaStore URI in uriMap under the path it reads back, and hasUri
 * and getUri look that path up later. copyImageToSysAlbum works on its own and reports its outcome
 * as a Boolean.
 */
package com.android.bc.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.global.LocalFilesManager
import com.bc.library.BCLog
import com.bc.library.util.BitmapUtils
import com.bc.library.util.ContextUtils
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CaptureSaveUtils {
    private const val TAG = "CaptureSaveUtils"

    enum class CaptureResult {
        CommonError,
        OOMError,
        Success
    }

    /**
     * Maps a saved file path to the MediaStore URI it was inserted under. Entries are only added
     * on Q and later and are never removed. The map is concurrent because saveCapture writes it
     * from IO threads.
     */
    private val uriMap = ConcurrentHashMap<String, Uri>()

    /**
     * Saves the frames as JPEG images in the background and reports the saved paths on the main thread.
     */
    fun saveCapture(lifecycleScope: CoroutineScope?, frameMap: Map<String, YUVFrameData?>, callback: (result: CaptureResult, imagePaths: List<String>) -> Unit) {
        // A null scope launches nothing, so the callback is never invoked. Failures thrown in the
        // block reach the handler, which reports them on a new main scope with an empty path list.
        lifecycleScope?.launch(Dispatchers.IO +
                CoroutineExceptionHandler { _, throwable ->
                    MainScope().launch {
                        // A cancellation is only logged, and the callback is not invoked for it.
                        if (throwable is CancellationException) {
                            BCLog.e(TAG, "saveCapture: lifecycle scope is canceled.")
                        } else if (throwable is OutOfMemoryError) {
                            BCLog.e(TAG, "saveCapture: save capture failed, because oom.")
                            callback.invoke(CaptureResult.OOMError, mutableListOf())
                        } else {
                            BCLog.e(TAG, "saveCapture: save capture failed, because of ${throwable.message}")
                            callback.invoke(CaptureResult.CommonError, mutableListOf())
                        }
                    }
                }
        ) {
            val captureImagePaths = mutableListOf<String>()
            // Frames are saved one after another in the map's iteration order. Null frames and
            // frames without a bitmap are skipped, so the list can hold fewer paths than the map
            // has entries.
            val idrImageIterator = frameMap.entries.iterator()
            while (idrImageIterator.hasNext()) {
                val entry = idrImageIterator.next()
                val fileName = entry.key
                val frameData = entry.value
                var imgPath: String

                val bitmap = frameData?.originalSizeBitmap
                // start to save capture
                if (bitmap != null) {
                    // Only a rotate flag of exactly 1 turns the bitmap through BitmapUtils.rotate
                    // with 270. Any other value saves the bitmap unchanged.
                    val rotateImage = if (frameData.rotate == 1) {
                        BitmapUtils.rotate(bitmap, 270, 0f, 0f)
                    } else {
                        bitmap
                    }

                    imgPath = saveBitmap(rotateImage, fileName)

                    // collect the saved image path
                    captureImagePaths.add(imgPath)
                }
            }

            // only report back while the coroutine is still active
            if (isActive) {
                // Success is reported even when some frames were skipped. An empty map gives
                // Success with an empty list.
                withContext(Dispatchers.Main) {
                    callback.invoke(CaptureResult.Success, captureImagePaths)
                }
            }
        }
    }

    /**
     * Returns an empty string on Q and later when there is no context or resolver, or when the
     * insert gives no URI.
     */
    private fun saveBitmap(bitmap: Bitmap, filename: String): String {
        var imagePath = ""

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // Q and later write through MediaStore into Pictures/Bralerex/capture. Older versions
            // write straight into the app capture folder.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Bralerex/capture")

            val context = ContextUtils.get()
            val contentResolver = context?.contentResolver
            val uri = contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (contentResolver != null && uri != null) {
                contentResolver.openOutputStream(uri)?.use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                }

                // The path is read back from the DATA column of the new row. A null value leaves
                // the path empty, and the URI is then stored under an empty key.
                contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                    val columnIndex = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                    it.moveToFirst()
                    imagePath = it.getString(columnIndex) ?: ""
                }
                uriMap[imagePath] = uri
            }
        } else {
            // Before Q, the file name is joined to the app capture folder, and a file of that name
            // is overwritten.
            val capturePath = LocalFilesManager.getAppUserCaptureFolder()
            LocalFilesManager.ensureDirectoryExist(capturePath)
            imagePath = "$capturePath/$filename"
            FileOutputStream(File(imagePath)).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
        }
        // The bitmap passed in is recycled on every branch. When no rotation happened, this is the
        // frame's own originalSizeBitmap, which cannot be drawn afterwards.
        bitmap.recycle()
        return imagePath
    }

    fun hasUri(path: String): Boolean {
        return uriMap.containsKey(path)
    }

    fun getUri(path: String): Uri? {
        return uriMap[path]
    }

    fun copyImageToSysAlbum(context: Context?, srcPath: String?, destPath: String?): Boolean {
        BCLog.d(TAG, "copyImageToSysAlbum() called with: context = $context, srcPath = $srcPath, destPath = $destPath")
        // Both paths must be non-empty. The context may be null, and that is handled separately on
        // each branch.
        if (srcPath.isNullOrEmpty() || destPath.isNullOrEmpty()) {
            BCLog.e(TAG, "copyImageToSysAlbum: path is null or empty.")
            return false
        }

        return runCatching {
            // Before Q, the file copy goes through Utility. The system is notified only when the
            // copy succeeded.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val copyResult = Utility.copyFile(srcPath, destPath)
                if (copyResult) {
                    Utility.notifyFileSysUpdate(context, destPath)
                }
                copyResult
            } else {
                val file = File(destPath)
                // Without a context there is no resolver, and the method returns false.
                val contentResolver = context?.contentResolver ?: return@runCatching false
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    // Only the name and parent folder of destPath are used: "/a/b/c.jpg" becomes
                    // c.jpg in Pictures/Bralerex/b. A path without a parent goes to
                    // Pictures/Bralerex/recordPhoto.
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Bralerex/" + (file.parentFile?.name ?: "recordPhoto"))
                }

                val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                if (uri == null) {
                    return@runCatching false
                } else {
                    // Streams the source bytes into the new entry. The method returns true once
                    // the insert yields a URI.
                    contentResolver.openOutputStream(uri)?.use { outputStream ->
                        File(srcPath).inputStream().use { inputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }
                }

                // Any exception is logged, getOrNull then gives null, and the method returns
                // false.
                true
            }
        }.onFailure { throwable ->
            BCLog.e(TAG, "copyImageToSysAlbum: failed because of ${throwable.message}")
        }.onSuccess { result ->
            BCLog.d(TAG, "copyImageToSysAlbum: copy result $result")
        }.getOrNull() ?: false
    }
}
