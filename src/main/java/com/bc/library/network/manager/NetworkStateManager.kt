/*
 * Process-wide singleton, created lazily under a lock, holding the observable network state that
 * the broadcast receiver writes and observers watch.
 */
package com.bc.library.network.manager

import com.kunminx.architecture.ui.callback.UnPeekLiveData

/**
 * discribe:管理网络变化的 manager
 */
class NetworkStateManager private constructor() {

    // 网络状态变化的被观察者
    val mNetworkStateCallback: UnPeekLiveData<NetState> = UnPeekLiveData()

    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { NetworkStateManager() }
    }
}
