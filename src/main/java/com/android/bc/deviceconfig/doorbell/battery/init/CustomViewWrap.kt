/*
 * Supplies the battery-mode init screen through the provider interface: init does nothing, and
 * getView builds a new InitBatteryModeScreen on each call.
 */
package com.android.bc.deviceconfig.doorbell.battery.init

import android.content.Context
import com.bralerex.init.ui.routerinterface.InitBatteryModeScreenProvider

class CustomViewWrap : InitBatteryModeScreenProvider {

    override fun init(context: Context) {

    }

    override fun getView(context: Context): InitBatteryModeScreen {
        return InitBatteryModeScreen(context)
    }
}
