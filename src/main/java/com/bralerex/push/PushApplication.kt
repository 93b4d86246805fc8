/*
 * Creates the default channel and the four standard notification channels when the application's
 * onCreate hook runs.
 */
package com.bralerex.push

import android.app.Application
import com.bc.library.base.BaseApplication

class PushApplication : BaseApplication.BaseApplicationImpl {
    val TAG: String = "PushApplication";
    override fun onCreate(application: Application?) {
        NotificationChannelUtils.createDefaultChannel()
        NotificationChannelUtils.createStandardChannel();
    }
}
