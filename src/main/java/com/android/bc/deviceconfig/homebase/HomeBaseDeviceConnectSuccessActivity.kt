/*
 * Confirms that a device joined the home base, and on Next hands off to device initialization.
 * open() writes the uuid, channel id, channel type and upgrade flag as intent extras, and lazy
 * properties read them back under the same keys. Next finishes this screen in every case. Only
 * when both the uuid and the channel id are present does it also launch
 * InitDeviceByHomeBaseActivity and post two event-bus messages.
 */
package com.android.bc.deviceconfig.homebase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import com.android.bc.BaseActivity
import com.android.bc.databinding.FragmentDeviceConnectResultBinding
import com.android.bc.deviceconfig.homebase.init.InitDeviceByHomeBaseActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mcu.bralerex.R

class HomeBaseDeviceConnectSuccessActivity : BaseActivity() {

    /**
     * Null when the extra is absent; Next then just closes the screen.
     */
    private val homeBaseUUID by lazy { intent.getStringExtra("key_device_uuid") }
    private val channelId by lazy {
        // A missing extra reads as -1 and becomes null here, so a stored channel id of -1 is
        // treated as absent too.
        intent.getIntExtra("channel_id", -1).takeIf { it != -1 }
    }
    private val channelType by lazy {
        // Defaults to 0 when the extra is absent.
        intent.getIntExtra("channel_type", 0)
    }
    private val showUpgradeDialog by lazy { intent.getBooleanExtra(KEY_SHOW_UPGRADE_DIALOG, false) }
    private lateinit var binding: FragmentDeviceConnectResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentDeviceConnectResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView(binding)
        // Back presses are swallowed on this screen
        onBackPressedDispatcher.addCallback { }
    }

    private fun initView(binding: FragmentDeviceConnectResultBinding) {
        binding.navBar.showLeftIconOnly(false)
        binding.tvTitle.text = getString(R.string.add_device_connect_homebase_success,
            getString(R.string.common_homebase_name))
        binding.ivConnectIcon.setImageResource(R.drawable.co_link_succeed)
        binding.btNext.setText(R.string.common_Next)
        binding.btNext.setOnClickListener {
            if (homeBaseUUID == null) {
                finish()
                return@setOnClickListener
            }
            // The early return above makes homeBaseUUID non-null here, and the lazy value is
            // computed once, so the !! cannot see a different value.
            channelId?.let { channelId ->
                InitDeviceByHomeBaseActivity.launch(
                    this, homeBaseUUID!!, channelId, channelType, showUpgradeDialog)

                finish()
                // Listeners on these two keys learn that a binding to the home base happened and
                // that its type is "ipc".
                LiveEventBus.get<Boolean>("KEY_BRALEREX_BIND_TO_HOMEBASE").post(true)
                LiveEventBus.get<String>("KEY_BRALEREX_BIND_TO_HOMEHUB_TYPE").post("ipc")
                return@setOnClickListener
            }
            // Without a channel id the screen closes without starting initialization.
            finish()
        }
    }

    companion object {
        private const val KEY_SHOW_UPGRADE_DIALOG = "show_upgrade_dialog"

        /**
         * A null context makes this a no-op, since startActivity is only called through the safe
         * call.
         */
        fun open(context: Context?, deviceUUID: String, channelId: Int, channelType: Int, showUpgradeDialog: Boolean) {

            context?.startActivity(Intent(context, HomeBaseDeviceConnectSuccessActivity::class.java)
                .putExtra("key_device_uuid", deviceUUID)
                .putExtra("channel_id", channelId)
                .putExtra("channel_type", channelType)
                .putExtra(KEY_SHOW_UPGRADE_DIALOG, showUpgradeDialog))
        }
    }
}
