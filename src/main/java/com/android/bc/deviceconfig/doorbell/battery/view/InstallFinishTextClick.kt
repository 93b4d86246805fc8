/*
 * Wraps a no-argument callback as a View click listener that ignores the clicked view.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.view.View

internal class InstallFinishTextClick(
    private val onClick: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onClick()
    }
}
