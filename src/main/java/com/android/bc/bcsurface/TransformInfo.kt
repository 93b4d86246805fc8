package com.android.bc.bcsurface

/**
 * TransformInfo
 *
 * @property values MutableMap<Int, MutableList<Float>> corresponding to [GLBitmap.TransformType]
 * put in key, values in list.
 *
 * Example:
 * TransformInfo(values = mutableMapOf(scaleType to [MAX_SCALE], (translate/rotate) to [x,y,z] ... ))
 *
 */
data class TransformInfo(var values: MutableMap<Int, MutableList<Float>>) {
    /**
     * Replace the data corresponding to [type]
     */
    fun modifyValues(@GLBitmap.TransformType type: Int, vararg value: Float) {
        // Replaces the whole list, so earlier values for this type are dropped.
        values[type] = value.toMutableList()
    }
    /**
     * Clear the data corresponding to [type]
     */
    fun clearValue(@GLBitmap.TransformType type: Int) {
        // Keeps the key, so hasTransformInfo still returns true after clearing. Does nothing if
        // the key is absent.
        values[type]?.clear()
    }
    /**
     * Add a new value to the data corresponding to [type]
     */
    fun addValue(@GLBitmap.TransformType type: Int, value: Float) {
        values.run {
            // Appends to an existing list; otherwise it starts a new one-element list.
            if (containsKey(type)) {
                get(type)?.add(value)
            } else {
                put(type, mutableListOf(value))
            }
        }
    }
    /**
     * Whether contains the key [type]
     */
    fun hasTransformInfo(@GLBitmap.TransformType type: Int) = values.containsKey(type)
}
