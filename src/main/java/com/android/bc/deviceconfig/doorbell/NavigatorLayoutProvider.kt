/*
 * Builds a new AnimatedContentLayout on every call; the given LinearLayout contributes only its
 * context.
 */
package com.android.bc.deviceconfig.doorbell

import android.widget.LinearLayout

import com.bc.library.view.navigation.AnimatedContentLayout

internal class NavigatorLayoutProvider(private val layout: LinearLayout) : () -> AnimatedContentLayout {
  override fun invoke(): AnimatedContentLayout {
    return AnimatedContentLayout(layout.context)
  }
}
