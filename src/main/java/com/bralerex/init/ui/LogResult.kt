package com.bralerex.init.ui

/**
 * The fragment's success/failure log line for one fetch, for the step helpers outside InitFragment.
 */
internal fun <T> Result<T>.log(fragment: InitFragment, tag: String): Result<T> = with(fragment) { log(tag) }
