/*
 * Rebuilds a named router stack from a SavedStateRegistry and registers a provider that saves it
 * again later. Saving writes the routes in order under "stack" and each route's non-null args
 * under route plus "_" plus index. Restoring reads the same keys, resolves each route through
 * getRouter, hands it its args and appends it to routerStack.
 */
package com.bc.library.view.navigation

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry
import com.bc.library.BCLog
import java.util.LinkedList

private const val KEY_STACK = "stack"

/**
 * Init saved state and get restore router
 *
 * @param name
 * @param savedStateRegistry
 * @param routerStack
 * @param getRouter
 * @return 該保存回復的路由是即將要顯示的路由一併回傳
 */
private fun initSavedStateAndGetRestoreRouter(
    name: String,
    savedStateRegistry: SavedStateRegistry,
    routerStack:LinkedList<NavViewRouter>,
    getRouter: (route: String) -> NavViewRouter
) : NavViewRouter? {
    val state = savedStateRegistry.consumeRestoredStateForKey(name)
    // Registering a provider under a name that is already taken throws, so any earlier provider is
    // removed first.
    if (savedStateRegistry.getSavedStateProvider(name) != null) {
        savedStateRegistry.unregisterSavedStateProvider(name)
    }
    // 註冊SavedStateProvider可以幫助在配置改變或其他生命週期事件時,
    // 來保存当前路由栈的状态到Bundle
    savedStateRegistry.registerSavedStateProvider(name) {
        Bundle().also { bundle ->
            val stack = routerStack.map { it.route }
            bundle.putStringArray(KEY_STACK, stack.toTypedArray())
            val routes = arrayOfNulls<String>(routerStack.size)
            // 輔助存储各个路由的参数
            routerStack.forEachIndexed { index, router ->
                routes[index] = router.route
                router.getArgs()?.let {
                    // The index keeps keys distinct when a route repeats, e.g. "home_0" and
                    // "home_2".
                    val key = router.route + "_" + index
                    BCLog.d("ViewNavigation", "save bundle key: $key, save args: $it")
                    bundle.putBundle(key, it)
                }
            }
        }
    }

    if (state != null) {
        state.getStringArray(KEY_STACK)?.forEachIndexed { index, route ->
            val router = getRouter(route)
            val key = route + "_" + index
            val routeArgs: Bundle? = state.getBundle(key)

            BCLog.d("ViewNavigation", "get bundle key: $key, restore args: $routeArgs")

            router.setArgs.invoke(routeArgs)
            routerStack.add(router)
        }
    }
    // Null when the list is empty.
    return routerStack.peek() // 鏈表頭部的路由
}
