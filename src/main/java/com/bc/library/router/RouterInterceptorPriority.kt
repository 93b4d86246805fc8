/*
 * Holds priority numbers for route interceptors, here for the home base check.
 */
package com.bc.library.router

/// 拦截器优先级
object RouterInterceptorPriority {
    const val HOME_BASE_INIT_CHECK = 100
}
