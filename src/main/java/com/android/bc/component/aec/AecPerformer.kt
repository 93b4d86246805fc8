/*
 * Performs one inference step of the echo cancellation model. The mic and far-end features and the
 * two carried state arrays become named ONNX tensors. The session runs, and the enhanced frame and
 * the updated states are copied into a Result.
 */
package com.android.bc.component.aec

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import java.nio.FloatBuffer
import kotlin.jvm.optionals.getOrNull

class AecPerformer {
    data class Result(
        val output: FloatArray,
        val aecHNCN: FloatArray,
        val agcHNCN: FloatArray
    ) {

        /**
         * Equality and hash compare only the contents of output; the two state arrays are ignored.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Result

            if (!output.contentEquals(other.output)) return false

            return true
        }

        override fun hashCode(): Int {
            return output.contentHashCode()
        }
    }

    fun aec(
        ortEnv: OrtEnvironment,
        ortSession: OrtSession,
        micNormFeat: FloatArray,
        lpbNormFeat: FloatArray,
        aecH0C0: FloatArray,
        agcH0C0: FloatArray
    ): Result {
        // Names and shapes must match the model's inputs, and each array's length must equal the
        // product of the AecMode shape given with it.
        val input = mutableMapOf<String, OnnxTensor>(
            "mic" to OnnxTensor.createTensor(
                ortEnv, FloatBuffer.wrap(micNormFeat),
                AecMode.micShape
            ),
            "lpb" to OnnxTensor.createTensor(
                ortEnv, FloatBuffer.wrap(lpbNormFeat),
                AecMode.lpbShape
            ),
            "AECh0c0" to OnnxTensor.createTensor(
                ortEnv, FloatBuffer.wrap(aecH0C0),
                AecMode.aecHNCNShape
            ),
            "AGCh0c0" to OnnxTensor.createTensor(
                ortEnv, FloatBuffer.wrap(agcH0C0),
                AecMode.agcHNCNShape
            )
        )

        val result = ortSession.run(input)
        return result.use {
            // Each name must be among the outputs; a missing one gives null and the cast throws.
            val output = (result.get("output").getOrNull() as OnnxTensor).floatBuffer.array()
            val aecHNCN = (result.get("AEChncn").getOrNull() as OnnxTensor).floatBuffer.array()
            val agcHNCN = (result.get("AGChncn").getOrNull() as OnnxTensor).floatBuffer.array()
            // Input tensors are closed once the outputs are read, while use closes the session
            // result itself.
            input.forEach { entry ->
                entry.value.close()
            }
            Result(
                output = output,
                aecHNCN = aecHNCN,
                agcHNCN = agcHNCN
            )
        }
    }
}
