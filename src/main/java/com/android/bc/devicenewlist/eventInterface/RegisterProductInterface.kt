/*
 * Two hooks: one to start registering, one when a tip closes.
 */
package com.android.bc.devicenewlist.eventInterface

interface RegisterProductInterface {

    fun OnRegister()

    fun OnTipDismiss()

}
