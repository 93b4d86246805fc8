/*
 * Sorts in descending order, but maps 0 and 1 below ordinary values so they come last. For
 * example, 3, 0, 1 sorts as 3, 1, 0.
 */
package com.android.bc.remoteConfig.setting.homebase

object OverwriteStrategyComparator : (Int?, Int?) -> Int {
    override fun invoke(p1: Int?, p2: Int?): Int {
        val p1Compare = when(p1){
            0 -> -10001
            1 -> -10000
            else -> p1
        }
        val p2Compare = when(p2) {
            0 -> -10001
            1 -> -10000
            else -> p2
        }
        return p2Compare!! - p1Compare!!
    }
}
