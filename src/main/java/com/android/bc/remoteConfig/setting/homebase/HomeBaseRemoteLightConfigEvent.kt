/*
 * Holds one-off events, and the only one reports a failed operation.
 */
package com.android.bc.remoteConfig.setting.homebase

sealed class HomeBaseRemoteLightConfigEvent{
    object ShowOperateFailed: HomeBaseRemoteLightConfigEvent()
}
