/*
 * Declares zoom and focus setters, each taking an optional ResetCallback, and a three-flag
 * callback.
 */
package com.android.bc.player.consolefragment.ptzInterface

interface PTZPopupWindowInterface {
    fun setZoom(value: Int, boolCallback: ResetCallback?)
    fun setFocus(value: Int, boolCallback: ResetCallback?)
    fun PTZFocusOrZoomCallBack(isZoom: Boolean, isDown: Boolean, isAdd: Boolean)
}
