/*
 * Copies each element between Int and Long arrays of the same length, one index at a time, keeping
 * element order.
 */
package com.android.bc.util

object ByteUtil {
    fun convertIntArrayToLongArray(intArray: IntArray): LongArray {
        val length = intArray.size
        val longArray = LongArray(length)

        for (index in 0 until length) {
            longArray[index] = intArray[index].toLong()
        }

        return longArray
    }

    fun convertLongArrayToIntArray(longArray: LongArray): IntArray {
        val length = longArray.size
        val intArray = IntArray(length)

        for (index in 0 until length) {
            // toInt keeps only the low 32 bits, so values outside the Int range wrap instead of
            // failing.
            intArray[index] = longArray[index].toInt()
        }

        return intArray
    }
}
