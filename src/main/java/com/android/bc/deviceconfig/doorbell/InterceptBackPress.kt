/*
 * Back handler that ignores the view and the target route and always reports the pop as
 * intercepted.
 */
package com.android.bc.deviceconfig.doorbell

import android.view.View
import com.bc.library.view.navigation.PopResult

internal object InterceptBackPress : (View, String?) -> PopResult {
    override fun invoke(view : View, targetRoute : String?) : PopResult {
        return PopResult.Intercept(true)
    }
}
