package com.bc.library.view.navigation

import android.view.View

/**
 * 儲存view會用到的相關邏輯
 *
 */
abstract class ViewController<V: View> {
    /**
     * 创建View
     *
     * @param entry 視圖棧條目
     * @return 返回創建的視圖
     */
    abstract fun buildView(entry: ViewStackEntry) :V

    /**
     * 绑定方法
     *
     * @param view 視圖
     * @param entry 視圖棧條目
     */
    abstract fun onAttach(view:V, entry: ViewStackEntry)

    /**
     * 解除綁定視圖
     *
     * @param view 視圖
     */
    abstract fun onDetach(view: V)

    /**
     * 返回攔截
     *
     * @param view 視圖
     * @param targetRoute 目的地路由
     * @return 返回是否要回調攔截或是指定路由
     */
    open fun onPop(view: V, targetRoute: String?) : PopResult {
        // Default never blocks the pop: Intercept(false) means not intercepted. Override to return
        // Intercept(true) or a TargetRoute.
        return PopResult.Intercept(false)
    }
}
