package com.bc.library.view.navigation

import android.os.Bundle
import android.view.View

/**
 * 路由對象
 */
class NavViewRouter(
    val route: String,
    internal val getArgs: () -> Bundle?,
    internal val setArgs: (Bundle?) -> Unit,
    val viewBuilder: (nav: ViewNavigatorController, args: Bundle?, animate: Boolean) -> View
)
