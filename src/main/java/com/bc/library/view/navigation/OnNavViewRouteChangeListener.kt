package com.bc.library.view.navigation

/**
 * 路由變更回調
 */
interface OnNavViewRouteChangeListener {
    /**
     * On router change
     *
     * @param oldRoute 進入前的路由
     * @param newRoute 新的路由
     */
    fun onRouterChange(oldRoute: String?, newRoute: String)
}
