/*
 * Finds the index of the first or last element matching a predicate, returning -1 when none match.
 */
package com.bc.library.extension

inline fun <T> Iterable<T>.findFirstIndex(predicate: (T) -> Boolean): Int {
    forEachIndexed { index, t ->
        if (predicate(t)) {
            // Returning from the inline lambda exits findFirstIndex at the first match.
            return index
        }
    }
    return -1
}

inline fun <T> Iterable<T>.findLastIndex(predicate: (T) -> Boolean): Int {
    var lastIndex = -1
    // Scans every element, keeping the latest matching index.
    forEachIndexed { index, t ->
        if (predicate(t)) {
            lastIndex = index
        }
    }
    return lastIndex
}
