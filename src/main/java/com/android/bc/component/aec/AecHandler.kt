/*
 * Runs echo cancellation on 16-bit little-endian PCM frames: each frame is scaled to floats,
 * pre-processed by JniAec, passed with the far-end signal to the ONNX model through AecPerformer,
 * then post-processed and scaled back to bytes. Two model state tensors persist between calls, so
 * frames should reach one instance in order.
 */
package com.android.bc.component.aec

import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import com.bc.library.api.JniAec
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.jetbrains.kotlinx.multik.api.Multik
import org.jetbrains.kotlinx.multik.api.ndarray
import org.jetbrains.kotlinx.multik.ndarray.data.D4
import org.jetbrains.kotlinx.multik.ndarray.data.NDArray
import org.jetbrains.kotlinx.multik.ndarray.operations.toFloatArray

class AecHandler {

    private val ortEnv: OrtEnvironment by lazy { OrtEnvironment.getEnvironment() }
    private val ortSession: OrtSession by lazy { AecMode.createSession(ortEnv) }
    private val aecPerformer: AecPerformer by lazy { AecPerformer() }

    /**
     * Model state for the AEC stage, seeded from the AecMode initial values and replaced after
     * every processed frame; the AGC state below works the same way.
     */
    private var aecHNCN: NDArray<Float, D4> =
        Multik.ndarray<Float, D4>(AecMode.aecH0C0, AecMode.aecHNCNShape.toIntArray())
    private var agcHNCN: NDArray<Float, D4> =
        Multik.ndarray<Float, D4>(AecMode.agcH0C0, AecMode.agcHNCNShape.toIntArray())

    private val jniAec = JniAec()

    /**
     * Narrows AecMode's Long shape dimensions to the Int array Multik expects.
     */
    private fun LongArray.toIntArray() = map { it.toInt() }.toIntArray()

    fun release() {
        ortEnv.close()
        ortSession.close()

        jniAec.release()
    }

    fun echoCancellationByJni(buffer: ByteArray, lpb: ByteArray = ByteArray(0)): ByteArray {
        // Only frames of exactly 2048 bytes, that is 1024 samples, are processed; any other size
        // comes back unchanged.
        return if (buffer.size != 2048) {
            buffer
        } else {
            val preProcessMic = byteToFloat(buffer)
            val preProcessLpb = byteToFloat(lpb)

            // pre process
            jniAec.preProcess(preProcessMic, preProcessLpb)
            // Read only after preProcess, since these properties hold that call's output.
            val preProcessMicFloatByte = jniAec.preProcessMic
            val preProcessLpbFloatByte = jniAec.preProcessLpb

            // aec
            val result = aecPerformer.aec(
                ortEnv,
                ortSession,
                preProcessMicFloatByte,
                preProcessLpbFloatByte,
                aecHNCN.toFloatArray(),
                agcHNCN.toFloatArray()
            )
            // Keeps the state returned by the model so the next frame continues from it.
            aecHNCN = Multik.ndarray<Float, D4>(result.aecHNCN.toList(), AecMode.aecHNCNShape.toIntArray())
            agcHNCN = Multik.ndarray<Float, D4>(result.agcHNCN.toList(), AecMode.agcHNCNShape.toIntArray())

            // post process
            jniAec.postProcess(result.output)
            val postProcessFloatByte = jniAec.output
            val postProcessData = floatToByte(postProcessFloatByte)
            return postProcessData
        }
    }

    private fun byteToFloat(originalDataByteSymbol: ByteArray): FloatArray {
        val shortArray = ShortArray(originalDataByteSymbol.size / 2).also {
            ByteBuffer.wrap(originalDataByteSymbol)
                .order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(it)
        }

        // Each sample becomes short/32768, giving values in [-1, 1); bytes 0x00 0x40 read as
        // 16384, which gives 0.5. A trailing odd byte is dropped.
        return FloatArray(originalDataByteSymbol.size / 2) { index ->
            shortArray[index].toFloat() / 32768
        }
    }

    private fun floatToByte(originalData: FloatArray): ByteArray {
        val shortArray = ShortArray(originalData.size)
        val byteArray = ByteArray(originalData.size * 2)

        for (index in originalData.indices) {
            // Reverses the scaling, so 0.5 gives 16384; toShort keeps the low 16 bits of the Int.
            shortArray[index] = (originalData[index] * 32768).toInt().toShort()
        }

        ByteBuffer.wrap(byteArray)
            .order(ByteOrder.LITTLE_ENDIAN)
            .asShortBuffer()
            .put(shortArray)

        return byteArray
    }
}
