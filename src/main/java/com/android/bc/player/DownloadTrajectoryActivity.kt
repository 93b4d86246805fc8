/*
 * Runs a full-screen flow that downloads a time range of a channel's recording, waits for the
 * motion trajectory picture to be generated, and saves it as a JPEG in the user's capture folder.
 * onCreate reads the intent extras, then starts a PlaybackDownloadHelper whose callbacks drive two
 * progress bars, a failure dialog and, on completion, createTrajectoryPicture. That method copies
 * the native YUV planes into direct buffers (putFrame), converts them to RGB through JniAPI,
 * rotates the image and draws timestamps if needed, writes the file and asks the media scanner to
 * index it. The device is kept from sleeping from getData until onDestroy.
 */
package com.android.bc.player

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.View
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.android.bc.BaseActivity
import com.android.bc.bean.device.BC_DOWNLOAD_ITEM_DESC_BEAN
import com.android.bc.bean.device.BC_DOWNLOAD_RESULT_INFO_BEAN
import com.android.bc.databinding.DownloadTrajectoryActivityBinding
import com.android.bc.devicemanager.stream.ChannelStreamOwner
import com.android.bc.devicemanager.stream.PlaybackStreamGroup
import com.android.bc.devicemanager.stream.StreamManager
import com.android.bc.global.DeviceManager
import com.android.bc.global.LocalFilesManager
import com.android.bc.jna.DOWNLOAD_ITEM_DESC
import com.android.bc.jna.MT_FRAME_DESC
import com.android.bc.playback.PlaybackDownloadHelper
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.api.JniAPI
import com.bc.library.component.BCToast
import com.mcu.bralerex.R
import com.bralerex.design.common.Orientation
import com.bralerex.design.component.dialog.BCDialog

/**
 * Screen that shows download and trajectory-generation progress and ends on either the success
 * overlay or finish().
 */
class DownloadTrajectoryActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra keys; getData reads all of them, and onDestroy reads the UUID again to
         * release the device's sleep protection.
         */
        const val DEVICE_UUID_KEY = "DEVICE_UUID_KEY"
        const val CHANNEL_ID_KEY = "CHANNEL_ID_KEY"
        const val FILE_STREAM_TYPE_KEY = "FILE_STREAM_TYPE_KEY"
        const val FILE_START_TIME_KEY = "FILE_START_TIME_KEY"
        const val FILE_END_TIME_KEY = "FILE_END_TIME_KEY"
        const val IS_OPEN_TIMESTAMP_KEY = "IS_OPEN_TIMESTAMP_KEY"
    }

    private lateinit var binding: DownloadTrajectoryActivityBinding

    /**
     * Recreated on every startDownload call, so a retry cancels the old helper and then replaces
     * it.
     */
    private var downloadHelper: PlaybackDownloadHelper? = null
    private var cancelDialog: BCDialog? = null
    private var downloadFailDialog: BCDialog? = null
    /**
     * Stays null when the channel id from the intent matches no channel on the device, and then a
     * null stream is passed to the helper.
     */
    private var streamOwner: ChannelStreamOwner? = null

    private val TAG = "DownloadTrajectoryActivity"

    /**
     * Filled by getData from the intent; -1 and 0 are the values used when an extra is missing.
     */
    private var streamType = -1
    private var startTime = 0L
    private var endTime = 0L
    private var isOpenTimestamp = false
    /**
     * Becomes the text "null" when no device matches the UUID, because a nullable toString() is
     * used; the value is part of the saved file name.
     */
    private var deviceName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DownloadTrajectoryActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // getData must run before startDownload because the download reads streamOwner, streamType
        // and the two times that it sets.
        getData()
        setView()
        initListener()
        startDownload()
    }

    /**
     * Back presses are ignored, so the screen closes only through the cancel dialog, the failure
     * dialog's exit button, the success button or a failed save.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // nothing to do
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a download still in progress so its callbacks do not reach a destroyed view.
        downloadHelper?.canceledDownload()

        val uuid = intent.getStringExtra(DEVICE_UUID_KEY)
        // Undoes the setProtectForBatteryDeviceSleep(true) call made in getData.
        DeviceManager.getInstance().getDeviceByUUID(uuid)?.setProtectForBatteryDeviceSleep(false)
    }

    private fun getData() {
        val uuid = intent.getStringExtra(DEVICE_UUID_KEY)
        val channelId = intent.getIntExtra(CHANNEL_ID_KEY, -1)
        streamType = intent.getIntExtra(FILE_STREAM_TYPE_KEY, -1)
        startTime = intent.getLongExtra(FILE_START_TIME_KEY, 0)
        endTime = intent.getLongExtra(FILE_END_TIME_KEY, 0)
        isOpenTimestamp = intent.getBooleanExtra(IS_OPEN_TIMESTAMP_KEY, false)

        val device = DeviceManager.getInstance().getDeviceByUUID(uuid)
        device?.setProtectForBatteryDeviceSleep(true)
        deviceName = device?.deviceName.toString()
        val channel = device?.channelListUnsorted?.find { it.channelId == channelId }
        channel?.run {
            // Only the first stream owner of the channel is used.
            streamOwner = StreamManager.getChannelStream(this).first()
        }
    }

    private fun setView() {
        binding.navigationBar.showLeftIconOnly(false)
        // With timestamps enabled the illustration is swapped for the version that shows time
        // marks.
        if (isOpenTimestamp) {
            binding.ivMotionPicture.setImageResource(R.drawable.motiotrack_pic_timemark)
        }
    }

    private fun initListener() {
        binding.tvCancelButton.setOnClickListener {
            showCancelDialog()
        }
    }

    private fun startDownload() {
        // Needed for retries: showFailDialog calls back into this method, and the previous helper
        // must stop before the new one starts.
        downloadHelper?.canceledDownload()
        downloadHelper = PlaybackDownloadHelper(
            listOf(streamOwner?.playbackStream), object : PlaybackDownloadHelper.UIDelegate {
                override fun onCreateFolderFailed() {
                    BCLog.e(TAG, "startDownload: onCreateFolderFailed")
                }

                override fun onDownloadStart(channel: PlaybackStreamGroup?) {
                    BCLog.d(TAG, "startDownload: onDownloadStart")
                }

                override fun onDownloadProgress(channel: PlaybackStreamGroup?, progress: Int) {
                    BCLog.d(TAG, "startDownload: onDownloadProgress $progress")
                    // The first bar tracks the raw download and the second tracks trajectory
                    // generation.
                    binding.progressBar.setProgress1(progress)
                }

                override fun onGenerateTrajectoryProgress(progress: Int) {
                    BCLog.d(TAG, "startDownload: onGenerateTrajectoryProgress $progress")
                    // Only the generation stage updates the percentage text.
                    binding.tvProgress.text = "$progress%"
                    binding.progressBar.setProgress2(progress)
                }

                override fun onDownloadFailed(channel: PlaybackStreamGroup?) {
                    BCLog.e(TAG, "startDownload: onDownloadFailed")
                    // Can be reported more than once; showFailDialog ignores a call while its
                    // dialog is already showing.
                    showFailDialog()
                }

                override fun onDownloadFinished(channel: PlaybackStreamGroup?, file: String?) {
                    BCLog.d(TAG, "startDownload, onDownloadFinished: ${file}")
                }

                override fun onDownloadTrajectoryFinish(downloadResult: BC_DOWNLOAD_RESULT_INFO_BEAN?) {
                    BCLog.d(TAG, "startDownload: onDownloadTrajectoryFinish")
                    // A null result does nothing, which leaves the screen on its progress view.
                    downloadResult?.run {
                        createTrajectoryPicture(this)
                    }
                }

                override fun onDownloadCanceled(channel: PlaybackStreamGroup?) {
                    BCLog.d(TAG, "startDownload: onDownloadCanceled")
                }

            })

        // The times arrive as epoch milliseconds and are wrapped in Calendars for the helper.
        val startCalendar = Calendar.getInstance().apply {
            timeInMillis = startTime
        }
        val endCalendar = Calendar.getInstance().apply {
            timeInMillis = endTime
        }
        downloadHelper?.startDownloadTrajectory(
            streamOwner?.playbackStream,
            streamType,
            startCalendar,
            endCalendar
        )

    }

    private fun showCancelDialog() {
        // Built again on every click. Touching outside does not close it, and only the confirm
        // button cancels the download and closes the screen.
        cancelDialog = BCDialog.Builder(this, Utility.getResString(R.string.download_motion_track_dialog_des)).setButtonOrientation(Orientation.Horizontal).addButton(
            BCDialog.ButtonEntry(Utility.getResString(R.string.common_dialog_cancel_button)) { dialog -> dialog.dismiss() }
        ).addButton(
            BCDialog.ButtonEntry(Utility.getResString(R.string.common_dialog_ok_button), true) { dialog ->
                downloadHelper?.canceledDownload()
                dialog.dismiss()
                Utility.showToast(R.string.download_motion_track_cancel_generate)
                this@DownloadTrajectoryActivity.finish()
            }
        ).setCanceledOnTouchOutside(false).build()
        cancelDialog?.show()
    }

    private fun showFailDialog() {
        // Prevents a second failure dialog from stacking on top of the first.
        if (downloadFailDialog?.isShowing == true) {
            return
        }
        // Showing a dialog needs a live window, and a finishing or destroyed activity no longer
        // has one.
        if (isFinishing || isDestroyed) {
            BCLog.e(TAG, "showFailDialog, destroyed")
            return
        }
        downloadFailDialog =
            BCDialog.Builder(this, Utility.getResString(R.string.download_motion_track_generate_fail_des)).setButtonOrientation(Orientation.Horizontal).addButton(
                BCDialog.ButtonEntry(Utility.getResString(R.string.common_dialog_exit)) { dialog ->
                    dialog.dismiss()
                    Utility.showToast(R.string.download_motion_track_cancel_generate)
                    this@DownloadTrajectoryActivity.finish()
                }
            ).addButton(
                BCDialog.ButtonEntry(Utility.getResString(R.string.common_dialog_retry_button), true) { dialog ->
                    startDownload()
                    dialog.dismiss()
                }
            ).setCanceledOnTouchOutside(false).build()
        downloadFailDialog?.show()
    }

    private fun createTrajectoryPicture(downloadResult: BC_DOWNLOAD_RESULT_INFO_BEAN) {
        // Only the first download item is read for the trajectory.
        val item = downloadResult.downloadItemList[0] as BC_DOWNLOAD_ITEM_DESC_BEAN
        if (!item.hasMotionTrajectory()) {
            BCLog.e(TAG, "createTrajectoryPicture: no trajectory")
            Utility.showToast(R.string.common_operate_failed)
            finish()
            return
        }
        val trajectoryInfo = (item.origin as DOWNLOAD_ITEM_DESC).motionTrajectoryInfo
        BCLog.d(
            TAG, "trajectoryInfo width: ${trajectoryInfo.width} " +
                    "height: ${trajectoryInfo.height}"
        )
        // Height is not checked. A width of zero or less cannot produce a bitmap, so the screen
        // closes with a failure toast.
        if (trajectoryInfo.width <= 0) {
            BCLog.e(TAG, "trajectoryInfo: width is unAvailable")
            Utility.showToast(R.string.common_operate_failed)
            finish()
            return
        }

        val width = trajectoryInfo.width
        val height = trajectoryInfo.height
        // Buffer sizes assume 4:2:0 YUV, meaning one luma byte per pixel and a chroma total of
        // half that. For 640x360, size is 230400, uvData is 115200 bytes and the RGB32 buffer is
        // 921600 bytes.
        val size = width * height

        val yData = ByteBuffer.allocateDirect(size)
        val uvData = ByteBuffer.allocateDirect(size / 2)
        val imagBuffer = ByteBuffer.allocateDirect(size * 4)

        putFrame(trajectoryInfo, yData, uvData)
        // putFrame leaves both positions at the end of the data it wrote, so they are reset so
        // that the buffers are read from the start.
        yData.position(0)
        uvData.position(0)
        JniAPI.nativeYUVTORGB32(trajectoryInfo.format, width, height, yData, uvData, imagBuffer)

        val pixels = IntArray(size)
        // A new ByteBuffer is big-endian, so each group of 4 bytes becomes one int, and
        // createBitmap treats that int as an ARGB pixel.
        imagBuffer.asIntBuffer().get(pixels)

        var bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        if (trajectoryInfo.encRotate == 1.toByte()) {
            BCLog.d(TAG, "createTrajectoryPicture: need rotate")
            val matrix = Matrix()
            // A -90 degree rotation turns the image counterclockwise and swaps its width and
            // height. drawTextOnBitmap relies on this when it maps object positions.
            matrix.postRotate(-90f)
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        if (isOpenTimestamp) {
            val paint = Paint()
            // Text is centered on the x passed to drawText, and drawTextOnBitmap computes that x
            // as a box's center.
            paint.textSize = 60f
            paint.isAntiAlias = true
            paint.textAlign = Paint.Align.CENTER

            BCLog.d(TAG, "trajectoryInfo mt length ${trajectoryInfo.mtLens}")

            bitmap = drawTextOnBitmap(bitmap, paint, trajectoryInfo)
        }

        var path = ""
        try {
            val curDate = Date(System.currentTimeMillis())//获取当前时间
            val dateFormat = SimpleDateFormat("HHmmss", Locale.getDefault())
            val dateStr = dateFormat.format(curDate)//格式化为“时分秒”格式。
            val captureFolder = LocalFilesManager.getAppUserCaptureFolder()
            LocalFilesManager.ensureDirectoryExist(captureFolder)
            // The name has one-second resolution, so a second save for the same device within the
            // same second reuses the name, and FileOutputStream overwrites the earlier file.
            path = captureFolder + deviceName + "_" + dateStr + ".jpg"
            val file = File(path)
            val out = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.close()
        } catch (e: OutOfMemoryError) {
            val sdoom = resources.getString(R.string.app_out_of_memory_error)
            BCToast.showToast(this, sdoom)
            path = ""
        } catch (e: IOException) {
            e.printStackTrace()
            BCLog.e(TAG, "create picture fail " + e.message)
            Utility.showToast(R.string.common_operate_failed)
            path = ""
        } finally {
            // The bitmap is recycled on every outcome, so nothing may use it after this block.
            bitmap.recycle()
            // Generation has finished, so an open cancel dialog would offer an action that no
            // longer applies.
            if (cancelDialog != null && cancelDialog!!.isShowing) {
                cancelDialog?.dismiss()
            }
            // An empty path marks a failed save on both catch branches and closes the screen.
            // Otherwise the success overlay stays up until its button is pressed.
            if (path.isNotEmpty()) {
                showSuccessLayout()
                scanMediaFile(path)
            } else {
                finish()
            }
        }
    }

    /**
     *
     * 读取数据到yuv buffer.
     */
    private fun putFrame(
        trajectoryInfo: MT_FRAME_DESC?,
        yData: ByteBuffer,
        uvData: ByteBuffer
    ) {
        // Copies up to three planes from native memory. Plane 0 goes to yData, and planes 1 and 2
        // go one after the other into uvData.
        if (trajectoryInfo == null) {
            BCLog.d(TAG, "putFrame: frame null")
            return
        }
        var i = 0
        while (i < 3) {
            val length: Int = trajectoryInfo.plane[i].stride * trajectoryInfo.plane[i].height
            // A zero-sized plane ends the copy. For a format with two planes, plane 2 is never
            // read.
            if (length == 0) {
                break
            }
            var dstOffset = 0
            var srcOffset = 0
            // When stride exceeds width, each row carries padding and is copied separately, taking
            // width bytes and skipping stride bytes. For example, with width 640 and stride 704,
            // row 1 is read from offset 704 and written at 640.
            if (trajectoryInfo.plane[i].width != trajectoryInfo.plane[i].stride) {
                if (i == 2) {
                    // Plane 2 starts right after the packed plane 1. For a 640x360 frame with
                    // 320x180 chroma planes, it starts at 57600 and ends at 115200, the size of
                    // uvData.
                    dstOffset = trajectoryInfo.plane[1].width * trajectoryInfo.plane[1].height
                }
                for (j in 0 until trajectoryInfo.plane[i].height) {
                    when (i) {
                        0 -> {
                            yData.position(dstOffset)
                            yData.put(trajectoryInfo.plane[i].address.getByteArray(srcOffset.toLong(), trajectoryInfo.plane[i].width))
                        }
                        1 -> {
                            uvData.position(dstOffset)
                            uvData.put(trajectoryInfo.plane[i].address.getByteArray(srcOffset.toLong(), trajectoryInfo.plane[i].width))
                        }
                        2 -> {
                            uvData.position(dstOffset)
                            uvData.put(trajectoryInfo.plane[i].address.getByteArray(srcOffset.toLong(), trajectoryInfo.plane[i].width))
                        }
                    }
                    srcOffset += trajectoryInfo.plane[i].stride
                    dstOffset += trajectoryInfo.plane[i].width
                }
            } else {
                when (i) {
                    0 -> {
                        yData.position(dstOffset)
                        // Without padding the whole plane, stride times height bytes, is copied in
                        // a single read.
                        yData.put(trajectoryInfo.plane[i].address.getByteArray(srcOffset.toLong(), length))
                    }
                    1 -> {
                        uvData.position(dstOffset)
                        uvData.put(trajectoryInfo.plane[i].address.getByteArray(srcOffset.toLong(), length))
                    }
                    2 -> {
                        // In this branch plane 2's offset uses plane 1's stride, which equals its
                        // width only when plane 1 also has no padding.
                        dstOffset = trajectoryInfo.plane[1].stride * trajectoryInfo.plane[1].height
                        uvData.position(dstOffset)
                        uvData.put(trajectoryInfo.plane[i].address.getByteArray(srcOffset.toLong(), length))
                    }
                }
            }
            i++
        }
    }

    private fun drawTextOnBitmap(bitmap: Bitmap, paint: Paint, trajectoryInfo: MT_FRAME_DESC): Bitmap {
        BCLog.d(TAG, "drawTextOnBitmap")
        // Canvas needs a mutable bitmap, so a mutable copy is drawn on and returned, and the input
        // is left unchanged.
        val dstBitmap = bitmap.copy(bitmap.config!!, true)
        val canvas = Canvas(dstBitmap)
        val mtObjList = trajectoryInfo.mtObjs
        val isRotate = trajectoryInfo.encRotate == 1.toByte()
        for (obj in mtObjList) {
            // Objects with a utc of 0 get no label.
            if (obj.utc != 0L) {
                var x = obj.x.toFloat()
                var y = obj.y.toFloat()
                if (isRotate) {
                    // Map the object position into the bitmap rotated by -90 degrees
                    y = (trajectoryInfo.width.toFloat() - obj.x.toFloat() - obj.w.toFloat())
                    x = obj.y.toFloat() + obj.h.toFloat() / 2
                } else {
                    // Without rotation, the label's baseline sits on the top edge of the box,
                    // centered horizontally.
                    x += obj.w.toFloat() / 2
                    y = obj.y.toFloat()
                }
                // utc is added to the clip start as milliseconds, so a utc of 5000 is labelled
                // five seconds after startTime, in the device's default time zone.
                val curDate = Date(startTime + obj.utc)
                val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                val time = dateFormat.format(curDate)
                BCLog.d(TAG, "time: $time x: $x y: $y")
                BCLog.d(TAG, "time: $time w: ${obj.w} h: ${obj.h}")
                paint.color = Color.BLACK
                // A black copy one pixel lower acts as a shadow, so the white text stays readable
                // on light areas.
                canvas.drawText(time, x, y + 1, paint)
                paint.color = Color.WHITE
                canvas.drawText(time, x, y, paint)
            }
        }
        return dstBitmap
    }

    private fun showSuccessLayout() {
        binding.downloadSuccessLayout.visibility = View.VISIBLE
        // The overlay appears only after a file was written. Its button is the only way out
        // because back presses are ignored.
        binding.successAnimation.playAnimation()
        binding.tvSuccessButton.setOnClickListener {
            finish()
        }
    }

    private fun scanMediaFile(filePath: String) {
        // A null MIME type array lets the scanner infer the type from the .jpg extension, which
        // adds the file to the media store so gallery apps can show it.
        MediaScannerConnection.scanFile(this, arrayOf(filePath), null
        ) { path, uri -> BCLog.d(TAG, "scan complete! $path uri $uri") }
    }

}
