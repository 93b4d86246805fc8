/*
 * Turns a () -> Unit into a View.OnClickListener for plain views; the clicked view is ignored.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.view.View

class ConfirmNoClick(private val onClickAction: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        onClickAction()
    }

}
