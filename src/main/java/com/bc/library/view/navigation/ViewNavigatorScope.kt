package com.bc.library.view.navigation

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Route registration, the receiver of [ViewNavigator.init]'s builder block.
 */
interface ViewNavigatorScope {

    val context: Context

    /**
     * The navigator's own controller, for pushing routes on the main stack.
     */
    val mainViewController: ViewNavigatorController

    /**
     * Registers a route whose view is built once by builder and then reused.
     *
     * @param onAttach 視圖每次進入窗口時回調
     * @param onDetach 視圖離開窗口時回調
     * @param onPop 返回攔截，null 表示不攔截
     */
    fun <T : View> navView(
        route: String,
        onAttach: (ViewNavigatorController.(T, ViewStackEntry) -> Unit)? = null,
        onDetach: ((T) -> Unit)? = null,
        onPop: ((T, String?) -> PopResult?)? = null,
        builder: ViewNavigatorController.(ViewStackEntry) -> T
    )

    /**
     * Same as [navView], with a view binding in place of the view.
     */
    fun <T : ViewBinding> navViewBinding(
        route: String,
        onAttach: (ViewNavigatorController.(T, ViewStackEntry) -> Unit)? = null,
        onDetach: ((T) -> Unit)? = null,
        onPop: ((T, String?) -> PopResult?)? = null,
        builder: ViewNavigatorController.(ViewStackEntry) -> T
    )

    /**
     * Registers a route whose view and callbacks come from the [ViewController] that builder
     * makes.
     */
    fun <C : ViewController<V>, V : View> navViewController(
        route: String,
        builder: ViewNavigatorController.(ViewStackEntry) -> C
    )
}
