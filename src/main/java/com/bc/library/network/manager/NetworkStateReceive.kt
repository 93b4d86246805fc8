/*
 * Turns connectivity broadcasts into NetState updates on the shared manager. It skips the first
 * broadcast, and writes only when availability differs from the last published value or no value
 * exists yet.
 */
package com.bc.library.network.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.bc.library.util.NetworkUtil

/**
 * discribe:监听网络变化的广播
 */
class NetworkStateReceive : BroadcastReceiver() {
    /**
     * The flag belongs to each instance, so a receiver registered again as a new instance also
     * skips its own first broadcast.
     */
    var isInit = true
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            //过滤第一次监听
            if (isInit) {
                isInit = false
                return
            }
            if (!NetworkUtil.isNetworkAvailable(context)) {
                // Example: the last value is NetState(true) and the network drops, so false is
                // published; a second broadcast with the network still down finds false and
                // publishes nothing, which avoids repeated notifications.
                NetworkStateManager.instance.mNetworkStateCallback.value?.let {
                    if(it.isSuccess){

                        NetworkStateManager.instance.mNetworkStateCallback.value = NetState(false)
                    }
                } ?: NetworkStateManager.instance.mNetworkStateCallback.let {
                    it.value = NetState(false)
                }
            } else {
                NetworkStateManager.instance.mNetworkStateCallback.value?.let {
                    if(!it.isSuccess){

                        NetworkStateManager.instance.mNetworkStateCallback.value = NetState(true)
                    }
                } ?: NetworkStateManager.instance.mNetworkStateCallback.let {
                    it.value = NetState(true)
                }
            }
        }
    }
}
