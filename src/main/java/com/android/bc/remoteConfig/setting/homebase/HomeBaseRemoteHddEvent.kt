/*
 * One-shot UI events for the HDD screen: a toast message, and showing or hiding loading.
 */
package com.android.bc.remoteConfig.setting.homebase

sealed class HomeBaseRemoteHddEvent {
    data class ShowToast(val stringRes: Int) : HomeBaseRemoteHddEvent()
    object ShowLoading : HomeBaseRemoteHddEvent()
    object DismissLoading : HomeBaseRemoteHddEvent()
}
