/*
 * Names the device during setup: Next validates the typed name and sends it through the shared
 * view model, whose result stream sets the loading state and touch blocking, then advances or
 * shows a failure.
 */
package com.android.bc.deviceconfig.homebase.init

import android.view.View
import androidx.fragment.app.activityViewModels
import com.bralerex.init.ui.InitStepBaseFragment
import com.bralerex.init.ui.screen.InitDeviceNameScreen
import com.bc.library.extension.observeInFragment

class InitDeviceNameByHomeBaseFragment : InitStepBaseFragment() {

    private val screen by lazy { InitDeviceNameScreen(requireContext()) }

    /**
     * Scoped to the host activity, so other fragments there share this instance.
     */
    private val viewModel: InitDeviceByHomeBaseViewModel by activityViewModels()

    override fun init() {
        screen.setOnNextListener {
            setOsdName()
        }

        viewModel.remoteOsdResult.observeInFragment(this) { setUpResult ->
            if (setUpResult == InitDeviceByHomeBaseViewModel.SetUpResult.LOADING) {
                screen.setButtonIsLoading(true)
                // Only failure releases the block; success leaves it on while moving to the next
                // page.
                setIsBlockTouchEvent(true)
            } else {
                screen.setButtonIsLoading(false)

                if (setUpResult == InitDeviceByHomeBaseViewModel.SetUpResult.SUCCESS) {
                    goNextPage()
                } else {
                    setIsBlockTouchEvent(false)
                    showSetupFailed()
                }
            }
        }
    }

    override fun getContainerLayout(): View = screen

    private fun setOsdName() {
        // Invalid name: return without sending anything.
        if (!screen.filterDeviceName()) {
            return
        }

        screen.getDeviceName().let {
            // set device name
            viewModel.remoteSetDeviceName(it)
        }
    }
}
