package com.android.bc.deviceconfig.doorbell.battery.view

import android.content.Context

/**
 * Base of the battery doorbell view factories. The subclasses build each page's view with this
 * context.
 */
abstract class BatteryDoorbellViewFactory(protected val context: Context)
