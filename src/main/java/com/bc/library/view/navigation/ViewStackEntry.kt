/*
 * Holds one view stack entry's mutable route arguments and a coroutine Job.
 */
package com.bc.library.view.navigation

import android.os.Bundle
import kotlinx.coroutines.Job

data class ViewStackEntry(
    var args: Bundle? , // 路由參數
    var job: Job
)
