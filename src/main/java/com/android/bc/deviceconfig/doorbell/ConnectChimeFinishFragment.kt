/*
 * Shows the last step of connecting a chime. It reads a device UUID, a channel index and a boolean
 * flag from its arguments, then resolves the device, channel and remote image source lazily. It
 * shows an install title and a remote image, and the finish button opens one of two follow-up
 * activities depending on the flag. It must be created through newInstance, because the lazy
 * properties require those arguments. The nav bar's back button and the back key both return to
 * the previous fragment.
 */
package com.android.bc.deviceconfig.doorbell

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.bc.component.BCFragment
import com.android.bc.databinding.FragmentConnectChimeFinishBinding
import com.android.bc.deviceconfig.RemoteUrlStrategy
import com.android.bc.deviceconfig.doorbell.battery.BatteryDoorbellInstallFinishActivity
import com.android.bc.deviceconfig.doorbellDeviceConfig.InstallDoorbellActivity
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalAppManager
import com.android.bc.info.AppClient
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.bc.library.util.adaptScreenWidth
import com.bc.library.util.loadImage
import com.mcu.bralerex.R

import kotlin.jvm.JvmStatic

class ConnectChimeFinishFragment: BCFragment() {
    companion object {
        private const val KEY_CONNECT_CHIME = "connect_chime"

        @JvmStatic
        fun newInstance(connectChime: Boolean, deviceUUID: String, channelIndex: Int): ConnectChimeFinishFragment {
            val fragment = ConnectChimeFinishFragment()
            val args = Bundle()
            args.putBoolean(KEY_CONNECT_CHIME, connectChime)
            // These key strings must match the ones read by the lazy properties below.
            args.putString("key_device_uuid", deviceUUID)
            args.putInt("channel_index", channelIndex)
            fragment.arguments = args
            return fragment
        }
    }

    private var binding: FragmentConnectChimeFinishBinding? = null

    private val deviceUUID by lazy {
        // Throws if the fragment was created without a UUID argument.
        checkNotNull(requireArguments().getString("key_device_uuid"))
    }

    private val channelIndex by lazy {
        requireArguments().getInt("channel_index", 0)
    }

    private val device: Device by lazy {
        // Falls back to the device being edited when the UUID is not registered; the !! throws if
        // that is null too.
        DeviceManager.getInstance().getDeviceByUUID(deviceUUID) ?: GlobalAppManager.getInstance().editDevice!!
    }

    private val channel: Channel by lazy {
        device.getChannelAtIndexUnsorted(channelIndex)
    }

    private val urlStrategy by lazy {
        RemoteUrlStrategy(device, channel)
    }

    /**
     * False when arguments are missing or the flag was never set.
     */
    private val isBattery by lazy { arguments?.getBoolean(KEY_CONNECT_CHIME, false) ?: false }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding stays nullable, so code that runs without a created view skips view setup
        // instead of failing.
        binding = FragmentConnectChimeFinishBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { initView(it) }
    }

    private fun initView(binding: FragmentConnectChimeFinishBinding) = binding.run {
        tvChimeInstallTitle.text = getString(R.string.bell_init_choose_proper_position, AppClient.getAppName())
        navBar.setLeftClickListener {
            backToLastFragment()
        }
        // Sizes the image card to the screen, starting from 345 dp wide with 15 dp spacing.
        cardInstallChime.adaptScreenWidth(dp(345), dp(15))
        // While the image loads, a placeholder is shown; on failure, an error drawable is shown.
        // The image is requested at 345 x 220 dp.
        ivInstallChime.loadImage(Image.GlideImage(urlStrategy.getImageUrl("bellqsg_reolinkchime_lighting.webp"),
            {
                error = R.drawable.co_pic_loading_fail
                placeHolder = R.drawable.co_pic_loading
            },
            {
                width = dp(345)
                height = dp(220)
            }))
        btFinish.clickWithTrigger {
            // The flag picks the battery finish activity or the general doorbell install activity.
            // Both receive the inverse of the channel's sleepModeEnable.
            if (isBattery) {
                BatteryDoorbellInstallFinishActivity.start(requireContext(), deviceUUID, channelIndex, false, !channel.sleepModeEnable)
            } else {
                InstallDoorbellActivity.open(context, true, !channel.sleepModeEnable)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        // The previous fragment is shown before the base class decides whether the back press was
        // consumed.
        return super.onBackPressed()
    }
}
