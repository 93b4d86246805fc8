/*
 * Lists the three load states that HddScreenBinder turns into view visibility.
 */
package com.android.bc.remoteConfig.setting.homebase

sealed class HomeBaseRemoteHddState{
    object Loading: HomeBaseRemoteHddState()
    object Success: HomeBaseRemoteHddState()
    object Failure: HomeBaseRemoteHddState()
}
