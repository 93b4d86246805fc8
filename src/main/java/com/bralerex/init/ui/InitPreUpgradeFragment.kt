/*
 * Shows a device-initialization step that starts a firmware upgrade for one device channel. On
 * tapping next, it either warns about battery power or launches the upgrade screen with the
 * download URL, device UUID and channel index, then moves to the next step. The arguments come
 * from the bundle that newInstance builds. Both view models are scoped to the activity, so their
 * state is shared with the other init steps. Upgrade results from the event bus are only logged.
 */
package com.bralerex.init.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.extension.clickWithTrigger
import com.bc.library.router.RouterLaunch
import com.bc.library.router.service.AppRouterService
import com.bc.resources.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralerex.init.databinding.FragmentInitPreUpgradeBinding

class InitPreUpgradeFragment : InitStepRootFragment() {

    private val appService = ARouter.getInstance().navigation(AppRouterService::class.java)
    /**
     * Read lazily, on first click; if the fragment has no arguments, this and channelIndex are
     * null and the !! on click throws, so create it through newInstance.
     */
    private val downloadUrl by lazy { arguments?.getString(KEY_FILE_DOWNLOAD_URL, "") }
    private val channelIndex by lazy { arguments?.getInt(KEY_CHANNEL_INDEX, -1) }
    private val viewStateViewModel: InitDeviceViewStateViewModel by activityViewModels()
    private val viewModel: InitDeviceViewModel by activityViewModels()
    private lateinit var binding: FragmentInitPreUpgradeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Hides the shared progress bar for this step before its view is inflated.
        viewStateViewModel.isShowProgressBar.value = false
        binding = FragmentInitPreUpgradeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btNext.clickWithTrigger {
            // If the service reports low power for this device and channel, only a toast is shown
            // and the step does not advance.
            if (appService.getIsLowPower(viewModel.deviceUUID, channelIndex!!)) {
                BCToast.showToast(context, context?.getString(R.string.config_camera_press_light_on_battery_power))
            } else {
                RouterLaunch.goInitUpgrade(
                    requireContext(),
                    downloadUrl!!, viewModel.deviceUUID, channelIndex!!
                )
                // goNextPage runs 100 ms after the launch call, through the base class's UI
                // handler.
                getMUIHandler().postDelayed({
                    goNextPage()
                }, 100)
            }
        }
        // Bound to the fragment's lifecycle, not the view's, so the observer lasts while the
        // fragment exists.
        LiveEventBus.get<Boolean>("init_upgrade").observe(this) { result ->
            BCLog.d(TAG, "upgrade result $result")
            if (result == true) {
            }
        }
    }

    companion object {
        private const val KEY_CHANNEL_INDEX = "KEY_CHANNEL_INDEX"
        private const val KEY_FILE_DOWNLOAD_URL = "KEY_FILE_DOWNLOAD_URL"
        private const val TAG = "InitPreUpgradeFragment"

        /**
         * Stores both values under the keys that the lazy fields read back.
         */
        fun newInstance(downloadUrl: String, channelIndex: Int): InitPreUpgradeFragment {
            val fragment = InitPreUpgradeFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_FILE_DOWNLOAD_URL, downloadUrl)
                    putInt(KEY_CHANNEL_INDEX, channelIndex)
                }
            }
            return fragment
        }
    }

}
