package com.android.bc.component.aec

import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import ai.onnxruntime.TensorInfo
import com.android.bc.global.GlobalApplication
import com.bc.library.BCLog

/**
 * The echo cancellation model: an ONNX file in the app's assets with the inputs "mic", "lpb",
 * "AECh0c0" and "AGCh0c0" that AecPerformer feeds. The input shapes are read from the model
 * itself, and the recurrent states start as zeros of their shapes.
 */
object AecMode {

    private const val TAG = "AecMode"

    /**
     * Asset holding the model.
     */
    const val MODEL_ASSET_NAME = "aec.onnx"

    private val modelBytes: ByteArray by lazy {
        GlobalApplication.getInstance().assets.open(MODEL_ASSET_NAME).use { it.readBytes() }
    }

    /**
     * Input shapes by input name. A session is opened once to read them and closed again; a
     * dimension the model leaves open (-1) is taken as 1, one frame at a time.
     */
    private val inputShapes: Map<String, LongArray> by lazy {
        val env = OrtEnvironment.getEnvironment()
        env.createSession(modelBytes, OrtSession.SessionOptions()).use { session ->
            session.inputInfo.mapValues { entry ->
                val info = entry.value.info as TensorInfo
                info.shape.map { if (it < 0) 1L else it }.toLongArray()
            }.also {
                BCLog.d(TAG, "model inputs: ${it.mapValues { shape -> shape.value.contentToString() }}")
            }
        }
    }

    private fun shapeOf(name: String): LongArray =
        inputShapes[name] ?: throw IllegalStateException("model has no input $name")

    val micShape: LongArray by lazy { shapeOf("mic") }

    val lpbShape: LongArray by lazy { shapeOf("lpb") }

    val aecHNCNShape: LongArray by lazy { shapeOf("AECh0c0") }

    val agcHNCNShape: LongArray by lazy { shapeOf("AGCh0c0") }

    val aecH0C0: List<Float> by lazy { zerosOf(aecHNCNShape) }

    val agcH0C0: List<Float> by lazy { zerosOf(agcHNCNShape) }

    private fun zerosOf(shape: LongArray): List<Float> {
        val count = shape.fold(1L) { acc, dim -> acc * dim }.toInt()
        return List(count) { 0f }
    }

    fun createSession(ortEnv: OrtEnvironment): OrtSession =
        ortEnv.createSession(modelBytes, OrtSession.SessionOptions())
}
