/*
 * Pads a view by the system bar sizes read from the activity's decor view. The top padding is the
 * status bar height and the bottom padding is the navigation bar height; either can be turned off
 * with a flag. Horizontal padding is set to 0. If the view is not attached, the work waits for its
 * first attach.
 */
package com.bc.library.util

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.abs

/**
 * The Activity context receiver supplies the window whose decor view gives the insets.
 */
context(Activity)
fun View.setWindowInsertPadding(
    paddingStatusBar: Boolean,
    paddingNavigationBar: Boolean,
) {
    if (ViewCompat.isAttachedToWindow(this)) {
        val windowInsetsCompat: WindowInsetsCompat =
            ViewCompat.getRootWindowInsets(this@Activity.window.decorView) ?: return

        val statusBarHeight = if (paddingStatusBar) {
            windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars())
                .run { abs(top - bottom) }
        } else {
            0
        }

        val navigationBarHeight = if (paddingNavigationBar) {
            windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars())
                .run { abs(top - bottom) }
        } else {
            0
        }

        // When both heights are 0, the view's existing padding is left untouched.
        if (statusBarHeight != 0 || navigationBarHeight != 0) {
            setPadding(
                0, statusBarHeight, 0, navigationBarHeight
            )
        }

    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself so the padding is applied only on the first attach.
                removeOnAttachStateChangeListener(this)
                val windowInsetsCompat: WindowInsetsCompat =
                    ViewCompat.getRootWindowInsets(this@Activity.window.decorView) ?: return

                val statusBarHeight = if (paddingStatusBar) {
                    windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars())
                        .run { abs(top - bottom) }
                } else {
                    0
                }

                val navigationBarHeight = if (paddingNavigationBar) {
                    windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars())
                        .run { abs(top - bottom) }
                } else {
                    0
                }

                if (statusBarHeight != 0 || navigationBarHeight != 0) {
                    this@setWindowInsertPadding.setPadding(
                        0, statusBarHeight, 0, navigationBarHeight
                    )
                }
            }

            override fun onViewDetachedFromWindow(v: View) {

            }

        })

    }
}
