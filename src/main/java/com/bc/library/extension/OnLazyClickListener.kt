/*
 * Gates clicks: onClick passes a non-null view to onLazyClick only when its clickEnable() check
 * succeeds.
 */
package com.bc.library.extension

import android.view.View

/**
 * 优化点击事件监听，简单的统一拦截
 */
interface OnLazyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        if (v != null && v.clickEnable()) {
            onLazyClick(v)
        }
    }

    fun onLazyClick(v: View)
}
