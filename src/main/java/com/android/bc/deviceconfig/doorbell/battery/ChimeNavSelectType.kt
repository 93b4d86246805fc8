/*
 * Pop handler that sends back navigation to the SelectChimeType route.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.bc.library.view.navigation.PopResult

internal val ChimeNavSelectType: () -> PopResult = { PopResult.TargetRoute("SelectChimeType") }
