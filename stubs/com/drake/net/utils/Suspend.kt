/*
 * Stand-in for Drake Net's com.drake.net.utils.withIO (not served): runs the block on the IO dispatcher.
 */
package com.drake.net.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> withIO(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)
