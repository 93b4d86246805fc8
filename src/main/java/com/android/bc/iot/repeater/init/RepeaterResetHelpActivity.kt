/*
 * Shows how to reset a repeater, with a picture and a confirmation checkbox, for the device whose
 * UUID arrives as an intent extra. Callers open it with launch, or with launchForResult, which
 * hands launchActivity a lambda that invokes the caller's callback. The device is looked up in
 * DeviceManagerImpl lazily, on first use in initView. Next opens RepeaterConnectActivity for the
 * same device, and backing out always sets RESULT_OK.
 */
package com.android.bc.iot.repeater.init

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.android.bc.BaseActivity
import com.android.bc.databinding.ActivityRepeaterResetBinding
import com.android.bc.util.getResetImageUrl
import com.bc.library.BCLog
import com.bc.library.extension.launchActivity
import com.bumptech.glide.Glide
import com.bralerex.devices.deviceManager.DeviceManagerImpl

class RepeaterResetHelpActivity : BaseActivity() {

    companion object {

        private const val TAG = "RepeaterResetHelpActivity"
        private const val KEY_DEVICE_UUID = "key_device_uuid"

        @JvmStatic
        fun launch(context: Context?, deviceUUID: String) {
            BCLog.d(TAG, "launch() called with: context = $context, deviceUUID = $deviceUUID")
            // A null context makes launch log and return without starting anything.
            context ?: return
            val intent = Intent(context, RepeaterResetHelpActivity::class.java)
            intent.putExtra(KEY_DEVICE_UUID, deviceUUID)
            context.startActivity(intent)
        }

        @JvmStatic
        fun launchForResult(activity: FragmentActivity?, deviceUUID: String, callback: () -> Unit) {
            activity ?: return
            val intent = Intent(activity, RepeaterResetHelpActivity::class.java)
            intent.putExtra(KEY_DEVICE_UUID, deviceUUID)
            activity.launchActivity(intent, {
                callback()
            })
        }
    }

    private val binding by lazy {
        ActivityRepeaterResetBinding.inflate(layoutInflater)
    }

    private val device by lazy {
        // A missing extra falls back to an empty UUID, and the lookup may then give null, which
        // each use below handles with a safe call.
        DeviceManagerImpl.getDeviceByUUID(intent.getStringExtra(KEY_DEVICE_UUID) ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    override fun onBackPressed() {
        // Both the back key and the nav bar's left button end here, so leaving this way reports
        // RESULT_OK to the caller.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    private fun initView() {
        binding.navBar.setLeftClickListener {
            onBackPressed()
        }

        binding.checkbox.setOnCheckedStateChangeListener {
            binding.btNext.isEnabled = it
        }
        binding.btNext.setOnClickListener {
            nextStep()
        }

        binding.btNext.isEnabled = binding.checkbox.isChecked()

        // A null device falls back to an empty string, and the loading picture is shown while
        // Glide fetches the image.
        Glide.with(this).load(device?.getResetImageUrl() ?: "")
            .placeholder(com.mcu.bralerex.R.drawable.light_loading_pic)
            .into(binding.ivReset)
    }

    private fun nextStep() {
        BCLog.d(TAG, "nextStep() called")
        RepeaterConnectActivity.launch(this, device?.deviceUUID ?: "", true)
    }
}
