package com.manager

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.bc.library.BCLog
import java.io.File
import java.io.FileOutputStream
import kotlin.concurrent.thread

object ViewCaptureUtils {

    private const val TAG = "ViewCaptureUtils"

    /**
     * Draws view into a bitmap (a view that was never laid out is measured at the screen width
     * first) on the calling thread, then writes it to file as JPEG on a new thread. callback gets
     * the result on that thread.
     */
    fun saveViewToFileAsync(view: View, file: File, callback: (Boolean) -> Unit) {
        val bitmap = try {
            if (view.width == 0 || view.height == 0) {
                val width = view.resources.displayMetrics.widthPixels
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also {
                val canvas = Canvas(it)
                // JPEG keeps no transparency, so the view is drawn on white.
                canvas.drawColor(Color.WHITE)
                view.draw(canvas)
            }
        } catch (e: Exception) {
            BCLog.e(TAG, "capture view failed: ${e.message}")
            callback(false)
            return
        }
        thread(name = TAG) {
            val success = try {
                file.parentFile?.mkdirs()
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            } catch (e: Exception) {
                BCLog.e(TAG, "save view failed: ${e.message}")
                false
            } finally {
                bitmap.recycle()
            }
            callback(success)
        }
    }
}
