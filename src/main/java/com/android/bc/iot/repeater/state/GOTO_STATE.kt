/*
 * Maps each of two navigation targets to a repeater settings fragment, which the calling fragment
 * opens as a sub-fragment for the given device.
 */
package com.android.bc.iot.repeater.state

import com.android.bc.component.BCFragment
import com.android.bc.iot.repeater.settings.RepeaterConnectWifiManageFragment
import com.android.bc.iot.repeater.settings.RepeaterSelectSignalSourceFragment

enum class GOTO_STATE
{
    GOTO_SOURCE_PAGE,
    GOTO_EXPAND_WIFI_PAGE;

    fun goto(fragment: BCFragment, deviceUUID: String)
    {
        // Both branches hand the same device UUID to the target fragment's factory method.
        when(this)
        {
            GOTO_SOURCE_PAGE->fragment.goToSubFragment(RepeaterSelectSignalSourceFragment.newInstance(deviceUUID))
            GOTO_EXPAND_WIFI_PAGE->fragment.goToSubFragment(RepeaterConnectWifiManageFragment.newInstance(deviceUUID))
        }
    }
}
