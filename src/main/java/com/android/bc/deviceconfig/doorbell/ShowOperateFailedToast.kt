/*
 * Failure callback that shows the common operate-failed toast and needs the fragment to be
 * attached to its context.
 */
package com.android.bc.deviceconfig.doorbell

import com.bc.library.component.BCToast
import com.mcu.bralerex.R

internal class ShowOperateFailedToast(
    private val fragment : RemoteExistsChimeConnectionFragment,
) : () -> Unit {
    override fun invoke() {
        BCToast.showToast(fragment.requireContext(), R.string.common_operate_failed)
    }
}
