/*
 * Shows two tip texts, each filled in with the home base name, and a button that starts
 * MainActivity with the TAG_GOTO_MAIN extra set to true. Back presses are answered with true and
 * trigger nothing else.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.android.bc.MainActivity
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentDeviceWithHomebaseSetWifiFailedBinding
import com.mcu.bralerex.R

class DeviceWithHomeBaseSetWifiFailedFragment : BCViewBindingFragment<FragmentDeviceWithHomebaseSetWifiFailedBinding>() {


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Each tap starts a new MainActivity intent carrying the extra. No flags are set on it,
        // and this fragment does not finish itself.
        mBinding.btGot.setOnClickListener {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("TAG_GOTO_MAIN", true)
            startActivity(intent)
        }

        mBinding.tvTip1.text = getString(
            R.string.common_may_caused_by_following_reasons_1,
            getString(R.string.common_homebase_name)
        )
        // The home base name fills two placeholders in this string.
        mBinding.tvTip3.text = getString(
            R.string.homebase_ipc_wifi_switch_network_failed_solution,
            getString(R.string.common_homebase_name),
            getString(R.string.common_homebase_name)
        )
    }

    /**
     * Returns true on every back press without doing anything else, so the button is the exit this
     * page offers.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

}
