/*
 * Shows the device's 5 GHz and 2.4 GHz access points as two items, and opens
 * RemoteSettingNvrWifiConfigFragment for the item tapped. When the view is created, it fetches the
 * AP configuration with remoteGetApCfg behind a loading view that has a retry hook. Once loading
 * succeeds, it fills the items from editDevice's apCfg. updateWifiInfo also runs each time the
 * fragment becomes visible, so the items are refilled from apCfg whenever it is shown again.
 */
package com.android.bc.remoteConfig.setting

import android.os.Bundle
import android.view.View
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentRemoteSettingNvrWifiBinding
import com.bc.library.extension.gone
import com.bc.library.extension.invisible
import com.bc.library.extension.isNull
import com.bc.library.extension.isVisible
import com.mcu.bralerex.R

class RemoteSettingNvrWifiFragment : BCViewBindingFragment<FragmentRemoteSettingNvrWifiBinding >() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        updateWifiInfo()
    }

    private fun initView() {
        mBinding.nvBar.setLeftClickListener {
            onBackPressed()
        }
        mBinding.item5G.setOnClickListener {
            // Type 2 opens the 5 GHz editor, and type 1 below opens the 2.4 GHz one.
            goToSubFragment(
                RemoteSettingNvrWifiConfigFragment.newInstance(2)
            )
        }
        mBinding.item24G.setOnClickListener {
            goToSubFragment(
                RemoteSettingNvrWifiConfigFragment.newInstance(1)
            )
        }
        mBinding.loading.setRetryListener {
            initData()
        }
        // A null editDevice counts as not a home base, which hides the description.
        val isNvr = editDevice?.isHomeBaseDevice ?: false
        mBinding.tvDescription.visibility = if (isNvr) View.VISIBLE else View.GONE
        if (isNvr) {
            // The homebase name fills both placeholders of the description string.
            val text = getString(R.string.common_homehub_wifi_page_describe,
                getString(R.string.common_homebase_name),
                getString(R.string.common_homebase_name))
            mBinding.tvDescription.text = text
        }
    }

    private fun initData() {
        // Both items are hidden before the request and stay hidden on failure; the retry listener
        // calls this method again.
        showLoading()
        editDevice?.postAsync(this, {
            editDevice!!.remoteGetApCfg()
        }, 2401) { _, state, _ ->
            if (state != 0) {
                mBinding.loading.setLoadFailedState(R.string.common_load_failed)
                hideContent()
            } else {
                mBinding.loading.loadSuccess()
                updateWifiInfo()
            }
            updateWifiInfo()
        }
    }

    private fun showLoading() {
        mBinding.loading.setLoading()
        hideContent()
    }

    private fun hideContent() {
        mBinding.item24G.invisible()
        mBinding.item5G.invisible()
    }

    private fun updateWifiInfo() {
        // Returns early while the loading view is visible, so refreshes from onFragmentVisible
        // draw nothing during a fetch.
        if (mBinding.loading.isVisible()) {
            return
        }

        editDevice?.deviceBean?.apCfg?.let { apCfg ->
            val band5g = apCfg.get5gApInfo()
            mBinding.item5G.gone(band5g.isNull())
            // A missing band hides its item.
            band5g?.let {
                mBinding.item5G.setDate(it)
            }
            // The 2.4 GHz item follows the same rule on its own, so either band can be shown
            // without the other.
            val band24g = apCfg.get24gApInfo()
            mBinding.item24G.gone(band24g.isNull())
            band24g?.let {
                mBinding.item24G.setDate(it)
            }
        }
    }
}
