/*
 * Measures preview brightness about once per second and reports it to the capture handler. Frames
 * passed to handle are emitted into a shared flow, and a collector started at construction samples
 * that flow. For each sampled frame it averages the first width * height bytes and posts a
 * light_change message. release cancels the scope, which stops both the collector and any pending
 * emits.
 */
package com.android.bc.Zxing.decoding

import com.android.bc.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

class PreviewLightHandler(private val captureHandler: CaptureHandler) {

    private val scope by lazy {
        CoroutineScope(Dispatchers.Default + SupervisorJob())
    }

    /**
     * There is no replay or buffer, so a frame emitted while no collector is subscribed is lost.
     */
    private val flow = MutableSharedFlow<PreviewFrameData>()

    init {
        scope.launch {
            // sample passes on only the latest frame from each 1000 ms window, and drops the
            // frames in between.
            flow.sample(INTERVAL_LIGHT_HANDLE).collect {
                handleFrameLight(it)
            }
        }

    }

    data class PreviewFrameData(val data: ByteArray, val width: Int, val height: Int)

    fun handle(data: ByteArray, width: Int, height: Int) {
        scope.launch {
            flow.emit(PreviewFrameData(data, width, height))
        }

    }

    companion object {
        private const val TAG = "PreviewLightHandler"
        private const val INTERVAL_LIGHT_HANDLE = 1000L
        private const val DARK_LIGHT = 80
    }

    fun release() {
        scope.cancel()
    }

    /**
     * arg1 carries the average and arg2 the dark flag. For example, an average of 60 gives arg2 =
     * 1, and 120 gives 0.
     */
    private fun handleFrameLight(data: PreviewFrameData) {
        val light = calculateFrameLight(data.data, data.width, data.height)

        // 发送检测信息到预览界面
        val messageLight = captureHandler.obtainMessage(R.id.light_change, light, if (light < DARK_LIGHT) 1 else 0)
        messageLight.sendToTarget()
    }

    /**
     * 计算图像平均亮度：取前 width * height 个字节的平均值
     */
    private fun calculateFrameLight(data: ByteArray, width: Int, height: Int): Int {
        val size = width * height
        // Masking with 0xFF maps signed bytes to 0..255, so -56 counts as 200. A zero width or
        // height throws ArithmeticException.
        return data.take(size).sumOf { (it.toInt() and 0xFF) } / size
    }
}
