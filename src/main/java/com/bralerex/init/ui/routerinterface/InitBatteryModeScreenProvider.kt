/*
 * ARouter service that builds the battery-mode screen view for a given Context.
 */
package com.bralerex.init.ui.routerinterface

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface InitBatteryModeScreenProvider : IProvider {
    fun getView(context: Context): InitBatteryModeScreenInterface
}
