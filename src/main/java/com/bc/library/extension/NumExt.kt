/*
 * Counts the set bits of a Long, looping once per set bit.
 */
package com.bc.library.extension

/**
 * long primitive类型的扩展方法集合
 */
fun Long.numOf1(): Int {
    var count = 0
    var temp = this
    while (temp != 0L) {
        // Clears the lowest set bit, e.g. 0b1100 becomes 0b1000.
        temp = temp and (temp - 1)
        count++
    }
    return count
}
