/*
 * Runs one setup step where the user picks a fisheye install method. On next, the choice is stored
 * in the activity-scoped view model and the flow moves on.
 */
package com.android.bc.deviceconfig.homebase.init

import androidx.fragment.app.activityViewModels
import com.bralerex.init.ui.InitStepBaseFragment
import com.bralerex.init.ui.screen.InitMethodScreen

class InitInstallMethodByHomeBaseFragment : InitStepBaseFragment() {

    private val viewModel : InitDeviceByHomeBaseViewModel by activityViewModels()

    override fun init() {
        fishEyeInstallMethodSelectScreen.setOnNextClickListener {
            // Stored before goNextPage, so later steps that read the shared view model already see
            // the choice.
            viewModel.setFishEyeInstallMethod(fishEyeInstallMethodSelectScreen.initMethod)
            goNextPage()
        }
    }

    override fun getContainerLayout(): InitMethodScreen {
        return fishEyeInstallMethodSelectScreen
    }

    private val fishEyeInstallMethodSelectScreen: InitMethodScreen by lazy {
        InitMethodScreen(context = requireContext())
    }
}
