/*
 * One-off page commands: scroll to a device or show a resource toast.
 */
package com.android.bc.deviceList.viewmodel

sealed class PageAction {
    data class ScrollToDevice(val deviceUuid: String, val splash: Boolean) : PageAction()

    data class ShowToast(val msgRes: Int) : PageAction()
}
