/*
 * Sets up one step of the device init flow, where the user picks photo and/or video recording for
 * channel 0. The screen's toggles start from the device's current record and snapshot settings,
 * read from the activity-scoped view model. Pressing next sends the chosen flags to the device. On
 * success the flow moves to the next page; on failure a toast is shown.
 */
package com.bralerex.init.ui

import android.view.View
import androidx.fragment.app.activityViewModels
import com.bc.library.component.BCToast
import com.bc.resources.R
import com.bralerex.devices.extension.bean.isEnable
import com.bralerex.init.ui.screen.InitRecordModeScreen

class InitSetupRecordTypeFragment : InitStepBaseFragment() {
    private val viewModel by activityViewModels<InitDeviceViewModel>()
    private val screen by lazy { InitRecordModeScreen(requireContext()) }

    override fun init() {
        screen.setOnNextClickListener(this::setupRecordType)
        val recordSchedule = viewModel.getRecordTask(0)
        // A missing record task, or one whose enable flag is null, counts as disabled; the
        // snapshot check below does the same.
        val isEnableRecording = recordSchedule?.isEnable?.let { it } ?: false

        val photoRecordCfg = viewModel.getPhotoRecordCfg(0)
        val isEnableSnapping = photoRecordCfg?.isEnable?.let { it } ?: false

        screen.setMode(isEnableSnapping, isEnableRecording)
    }

    override fun getContainerLayout(): View = screen

    private fun setupRecordType(isPhotoEnable: Boolean, isVideoEnable: Boolean) {
        // The button stays in its loading state until one of the two callbacks clears it.
        screen.setButtonIsLoading(true)
        viewModel.remoteSetRecordConfig(
            0, isPhotoEnable, isVideoEnable,
            {
                screen.setButtonIsLoading(false)
                goNextPage()
            },
            {
                screen.setButtonIsLoading(false)
                BCToast.showToast(context, R.string.common_operate_failed)
            }
        )
    }
}
