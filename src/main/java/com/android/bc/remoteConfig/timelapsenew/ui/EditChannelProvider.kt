/*
 * Reads the global app manager's edit channel on every call without caching, so it can be null.
 */
package com.android.bc.remoteConfig.timelapsenew.ui

import com.android.bc.devicemanager.Channel
import com.android.bc.global.GlobalAppManager

internal object EditChannelProvider : Function0<Channel?> {

    override fun invoke(): Channel? = GlobalAppManager.getInstance().editChannel
}
