/*
 * Shows one chime's name and firmware version, and opens the screens for renaming or resetting it.
 * chimeId is read from the arguments before getData runs, because both the option request and the
 * version lookup use it. getData posts an async option request on editChannel; its callback reads
 * the name from the channel bean, then launches a coroutine for the version, and only then hides
 * the loading view. Opening the name editor sets isNeedReload, so onFragmentVisible fetches the
 * data once more when this screen shows again.
 */
package com.android.bc.remoteConfig.chime

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.android.bc.bean.channel.BC_DINGDONG_IDENTIFIER_BEAN
import com.android.bc.bean.channel.BC_DINGDONG_OPTION_BEAN
import com.android.bc.component.BCFragment
import com.android.bc.databinding.DeviceInfoLayoutBinding
import com.android.bc.deviceconfig.doorbellDeviceConfig.chimeV2.viewmodel.UpgradeChimeViewmodel
import com.android.bc.devicemanager.Channel
import com.android.bc.jna.BC_DINGDONG_IDENTIFIER
import com.bc.library.BCLog
import com.bc.library.extension.gone
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.mcu.bralerex.R
import kotlinx.coroutines.launch

class DeviceInfoFragment : BCFragment() {
    private val TAG = "DeviceInfoFragment"

    lateinit var binding: DeviceInfoLayoutBinding
    /**
     * Set when the name editor opens and cleared after the one reload in onFragmentVisible.
     */
    private var isNeedReload = false
    /**
     * Stays -1 only until onViewCreated; if arguments exist but lack CHIME_ID_KEY, getInt returns
     * 0.
     */
    var chimeId = -1

    companion object {
        const val CHIME_ID_KEY = "DING_DONG_ID_KEY"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeviceInfoLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null) {
            arguments?.let {
                // The same arguments bundle is passed on to EditChimeNameFragment, so both screens
                // work on the same chime id.
                chimeId = it.getInt(CHIME_ID_KEY)
            }
        }
        getData()
        initListener()
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        if (isNeedReload) {
            getData()
            // The flag is cleared as soon as the reload starts; if that load fails, the retry
            // button calls getData again.
            isNeedReload = false
        }
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    private fun getData() {
        // name comes from the device option, firmware version from UpgradeChimeViewmodel
        binding.loadDataView.setLoading()
        val channel: Channel = editChannel
        channel.postAsync({
            val dingDongId = BC_DINGDONG_IDENTIFIER_BEAN()
            (dingDongId.origin as BC_DINGDONG_IDENTIFIER).dingDongId = chimeId
            channel.remoteGetDingDongOption(dingDongId, chimeId)
        }, 2406, chimeId, object : ICallbackDelegate {
            override fun resultCallback(manager: Any?, result: Int, extraBundle: Bundle?) {
                // Any non-zero result shows the failed state and skips the version lookup.
                if (result != 0) {
                    BCLog.e(TAG, "getData get option fail: $result")
                    binding.loadDataView.setLoadFailedState(R.string.common_load_failed)
                    return
                }
                // The name is read from channel.channelBean only after a zero result, so the
                // option must already be stored there by then.
                val chimeOption: BC_DINGDONG_OPTION_BEAN = channel.channelBean.dingDongOption
                binding.deviceNameItem.setCardValue(chimeOption.name)

                lifecycleScope.launch {
                    val version =
                        UpgradeChimeViewmodel.getDingDongVersion(channel, chimeId.toString())
                    // A failed version lookup becomes an empty string, so gone(true) hides the
                    // firmware row while the rest still loads.
                    var name = if (version.isFailure) ""
                    else version.getOrThrow()
                    binding.fwVersionItem.gone(name.isEmpty())
                    binding.fwVersionItem.setCardValue(name)
                    binding.loadDataView.stopLoading()
                    // The loading view is hidden only here, so on the failure path it stays
                    // visible in its failed state.
                    binding.loadDataView.visibility = View.GONE
                }
            }
        })
    }

    private fun initListener() {
        binding.navigationBar.setLeftClickListener {
            onBackPressed()
        }

        binding.loadDataView.setRetryListener {
            getData()
        }

        binding.deviceNameItem.setOnClickListener {
            goToSubFragment(EditChimeNameFragment().apply {
                arguments = this@DeviceInfoFragment.arguments
            })
            // Set after navigating, so the reload runs when this fragment becomes visible again.
            isNeedReload = true
        }

        binding.resetDeviceItem.setOnClickListener {
            goToSubFragment(ResetDeviceFragment())
        }
    }
}
