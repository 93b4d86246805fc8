/*
 * Shows the record-mode step, preset with the photo and video flags from the activity-shared view
 * model. Pressing next sends the chosen flags remotely, and the observed result drives the
 * button's loading state, moving to the next page on success and showing a toast otherwise.
 */
package com.android.bc.deviceconfig.homebase.init

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.bc.library.component.BCToast
import com.mcu.bralerex.R
import com.bralerex.init.ui.InitStepBaseFragment
import com.bralerex.init.ui.screen.InitRecordModeScreen
import com.bc.library.extension.observeInFragment

class InitRecordTypeByHomeBaseFragment : InitStepBaseFragment() {
    /**
     * Built lazily because requireContext needs the fragment to be attached.
     */
    private val screen by lazy { InitRecordModeScreen(requireContext()) }

    private val viewModel by activityViewModels<InitDeviceByHomeBaseViewModel>()

    override fun getContainerLayout(): View {
        return screen
    }

    override fun init() {
        screen.setOnNextClickListener { photoEnable, videoEnable ->
            viewModel.remoteSetRecordConfig(photoEnable, videoEnable)
        }
        screen.setMode(
            viewModel.photoRecordEnable(),
            viewModel.videoRecordEnable()
        )
        // Any result other than LOADING or SUCCESS shows the generic failure toast and stays on
        // this page.
        viewModel.remoteRecordResult.observeInFragment(this, Observer {
            // While loading, only the button state changes, with no navigation or toast yet.
            if (it == InitDeviceByHomeBaseViewModel.SetUpResult.LOADING) {
                screen.setButtonIsLoading(true)
            } else {
                screen.setButtonIsLoading(false)
                if (it == InitDeviceByHomeBaseViewModel.SetUpResult.SUCCESS) {
                    goNextPage()
                } else {
                    BCToast.showToast(context, R.string.common_operate_failed)
                }
            }
        })
    }
}
