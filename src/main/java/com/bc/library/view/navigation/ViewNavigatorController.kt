package com.bc.library.view.navigation

import android.os.Bundle

/**
 * Desc: view的切换的方法和view的栈管理 相关接口
 *
 */
interface ViewNavigatorController  {

    /**
     * Navigate to
     *
     * @param route 路由
     * @param args 路由參數
     * @param animate 動畫效果
     * @return
     */
    fun navigateTo(route: String, args: Bundle? = null, animate: Boolean = true) : Boolean
    /**
     * Pop
     *
     * @param force 是否強制
     * @return 回傳是否彈出視圖
     */
    fun pop(force : Boolean = false) : Boolean
    /**
     * Pop to route
     *
     * @param route 路由
     * @param force 是否強制
     * @param args 路由參數
     * @return 回傳是否彈出到指定位置(到指定路由)
     */
    fun popTo(route: String, force : Boolean = false, args: Bundle? = null) : Boolean



}
