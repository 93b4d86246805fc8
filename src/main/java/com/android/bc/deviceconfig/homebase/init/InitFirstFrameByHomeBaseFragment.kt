/*
 * Runs one setup step that sends the first-frame strategy picked on its screen to the device
 * through the activity-scoped view model, then moves on or shows a setup failure.
 */
package com.android.bc.deviceconfig.homebase.init

import android.view.View
import androidx.fragment.app.activityViewModels
import com.bralerex.init.ui.InitStepBaseFragment
import com.bralerex.init.ui.screen.InitFirstFrameScreen

class InitFirstFrameByHomeBaseFragment : InitStepBaseFragment() {

    /**
     * Scoped to the activity, so the same instance is shared with the other setup steps of that
     * activity.
     */
    private val viewModel: InitDeviceByHomeBaseViewModel by activityViewModels()

    override fun init() {
        screen.setOnNextClickListener {
            setFirstFrameStrategy()
        }
    }

    override fun getContainerLayout(): View {
        return screen
    }

    private val screen : InitFirstFrameScreen by lazy {
        InitFirstFrameScreen(requireContext())
    }

    private fun setIsLoading(isLoading: Boolean) {
        screen.setIsLoading(isLoading)
        setIsBlockTouchEvent(isLoading)
    }

    private fun setFirstFrameStrategy() {
        // With no strategy selected, the tap does nothing: no request is sent and no loading state
        // is set.
        val firstFrameStrategy = screen.getStrategy() ?: return
        setIsLoading(true)
        viewModel.remoteSetFirstFrameStrategy(firstFrameStrategy,  onSuccess = {
            setIsLoading(false)
            goNextPage()
        }, onFailure = {
            setIsLoading(false)
            showSetupFailed()
        })
    }
}
