package com.android.bc.component.aec

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.min

class AvcHandler {
    // The default multiplier of AVC
    private val gainDefault: Float = 20f

    // Record the current gain
    private var gainOri: Float = 1f

    // VAD threshold
    private val vadThreshold: Float = 0.0005f

    // Target volume, set the expected average output volume
    private val targetVolume: Float = 0.7f

    // Smoothing factor, the larger the value, the slower the gain follows
    private val smoothingFactor: Float = 0.8f

    // Input: Raw Audio Data
    // Output: Re-gain output raw audio data
    fun avcAdapterWithLength(originByte: ByteArray, length: Int): ByteArray {
        // Truncates to length, or pads with zero bytes.
        val fixByte = originByte.copyOf(length)
        return avcAdapter(fixByte)
    }

    // Input: Raw Audio Data
    // Output: Re-gain output raw audio data
    fun avcAdapter(originByte: ByteArray): ByteArray {
        // convert byte to float
        val sampleInput = byteToFloat(originByte)

        // find max abs value
        val maxAbsValue = sampleInput.maxOfOrNull { kotlin.math.abs(it) }

        // Fewer than two bytes give no samples, so the input comes back as is.
        if (maxAbsValue == null) {
            return originByte
        }

        // If the loudness is lower than the VAD threshold, return the original audio.
        if (maxAbsValue < vadThreshold) {
            // Near-silent frames get no gain and leave gainOri unchanged.
            return floatToByte(sampleInput)
        }

        // determine the gain from the peak value
        val gainTarger = targetVolume / maxAbsValue
        val gainMin = min(gainTarger, gainDefault)

        // gain compensation
        gainOri = if (gainOri < gainMin) {
            min(
                gainOri * smoothingFactor + gainMin * (1 - smoothingFactor),
                gainMin
            )
        } else {
            gainMin
        }

        // gain
        val output = FloatArray(sampleInput.size) { index -> sampleInput[index] * gainOri }

        // gainOri never exceeds targetVolume / peak, so output peaks stay at or below 0.7 and fit
        // in 16 bits.
        return floatToByte(output)
    }

    // util
    private fun byteToFloat(originalDataByteSymbol: ByteArray): FloatArray {
        val shortArray = ShortArray(originalDataByteSymbol.size / 2).also {
            ByteBuffer.wrap(originalDataByteSymbol)
                .order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(it)
        }

        return FloatArray(originalDataByteSymbol.size / 2) { index ->
            shortArray[index].toFloat() / 32768
        }
    }

    // util
    private fun floatToByte(originalData: FloatArray): ByteArray {
        val shortArray = ShortArray(originalData.size)
        val byteArray = ByteArray(originalData.size * 2)

        for (index in originalData.indices) {
            shortArray[index] = (originalData[index] * 32768).toInt().toShort()
        }

        ByteBuffer.wrap(byteArray)
            .order(ByteOrder.LITTLE_ENDIAN)
            .asShortBuffer()
            .put(shortArray)

        return byteArray
    }
}
