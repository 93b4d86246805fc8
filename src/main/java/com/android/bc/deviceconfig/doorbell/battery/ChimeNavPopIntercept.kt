package com.android.bc.deviceconfig.doorbell.battery

import android.view.View
import com.bc.library.view.navigation.PopResult

// Blocks back navigation away from this view.
internal val ChimeNavPopIntercept: (View, String?) -> PopResult = { _, _ ->
    PopResult.Intercept(true)
}
