/*
 * Shows the last setup page, whose hint and button text are built around the home base name. Its
 * start button closes the hosting activity and posts true on the "encrypt_setup_finish"
 * LiveEventBus channel. It then opens RemoteActivity aimed at HomeBaseHomeFragment, passing on the
 * device uuid that newInstance stored in the arguments.
 */
package com.android.bc.deviceconfig.homebase.init

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.android.bc.RemoteActivity
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentDeviceBindSetupBinding
import com.android.bc.remoteConfig.setting.homebase.HomeBaseHomeFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mcu.bralerex.R

class DeviceBindSetupFragment : BCViewBindingFragment<FragmentDeviceBindSetupBinding>() {

    companion object {
        /**
         * The uuid is stored under "key_device_uuid", the same key the click handler reads back,
         * so a fragment built without this factory passes on an empty string.
         */
        fun newInstance(uuid: String): DeviceBindSetupFragment {
            val fragment = DeviceBindSetupFragment()
            val args = Bundle().apply {
                putString("key_device_uuid", uuid)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {

        mBinding.tvTypeHint.text = getString(
            R.string.device_homebase_connect_des_1,
            getString(R.string.common_homebase_name)
        )
        mBinding.btStart.text = getString(
            R.string.device_homebase_enable_button,
            getString(R.string.common_homebase_name)
        )

        mBinding.btStart.setOnClickListener {
            // Finishing the host first keeps the setup flow off the back stack behind
            // RemoteActivity; finish only marks the activity, so the fragment can still start the
            // new one below.
            activity?.finish()
            LiveEventBus.get<Boolean>("encrypt_setup_finish").post(true)
            val intent = Intent(activity, RemoteActivity::class.java).apply {
                putExtra(
                    "target_page",
                    HomeBaseHomeFragment::class.java.name
                )
                putExtra(
                    "target_page_bundle",
                    Bundle().apply {
                        putString("key_device_uuid", arguments?.getString("key_device_uuid") ?: "")
                    }
                )
            }
            startActivity(intent)
        }
    }

}
