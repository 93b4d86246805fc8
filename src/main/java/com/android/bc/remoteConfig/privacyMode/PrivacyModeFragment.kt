/*
 * Shows and edits a channel's privacy (sleep) mode. It fetches the sleep configuration from the
 * device, then shows the enable switch and, when allowed, a position card. loadData performs the
 * fetch and hands off to refreshState, which draws only from the cached channelBean.sleepConfig.
 * setPrivacyMode sends a switch change to the device and restores the cached flag on failure. The
 * isNeedReloadUI flag is set before the position sub-screen opens, so the UI is redrawn from the
 * cache, without a refetch, when this fragment becomes visible again.
 */
package com.android.bc.remoteConfig.privacyMode

import android.os.Bundle
import android.view.View
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.PrivacyModeLayoutBinding
import com.android.bc.devicemanager.Channel
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.dialog.LoadingDialog
import com.mcu.bralerex.R

class PrivacyModeFragment : BCViewBindingFragment<PrivacyModeLayoutBinding>() {
    private val TAG = "PrivacyModeFragment"

    /**
     * The channel is taken from globalEditChannel when the fragment is created, and every read and
     * write here goes through its channelBean.
     */
    private var channel: Channel = globalEditChannel
    /**
     * Set only when the position sub-screen is opened and cleared on the next visibility, so
     * returning from other screens does not trigger a redraw.
     */
    private var isNeedReloadUI = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        loadData()
    }

    private fun initListener() {
        mBinding!!.navigationBar.setLeftClickListener { onBackPressed() }
        mBinding!!.loadDataView.setRetryListener(View.OnClickListener { loadData() })
        mBinding!!.privacyModeCard.setSwitchClickListener { checked -> setPrivacyMode(checked) }
        mBinding!!.positionCard.setOnClickListener {
            isNeedReloadUI = true
            goToSubFragment(PrivacyPositionFragment())
        }
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        if (isNeedReloadUI) {
            isNeedReloadUI = false
            refreshState()
        }
    }

    private fun loadData() {
        // All content is hidden while loading, so old values do not show behind the loading view.
        mBinding!!.privacyModeCard.visibility = View.GONE
        mBinding!!.tvPositionDes.visibility = View.GONE
        mBinding!!.positionCard.visibility = View.GONE
        mBinding!!.loadDataView.visibility = View.VISIBLE
        mBinding!!.loadDataView.startLoadingNow()
        channel.postAsync({ channel.remoteGetSleepModeConfig() },
            2467) { _, errorCode, _ ->
            if (errorCode != 0) {
                BCLog.e(TAG, "loadData: fail $errorCode")
                // The load view switches to its failed state, and its retry listener calls
                // loadData again.
                mBinding!!.loadDataView.setLoadFailedState(R.string.common_load_failed)
            } else {
                BCLog.d(TAG, "loadData: success")
                mBinding!!.loadDataView.stopLoading()
                mBinding!!.loadDataView.visibility = View.GONE
                refreshState()
            }
        }
    }

    private fun refreshState() {
        val sleepConfig = channel.channelBean.sleepConfig
        mBinding!!.privacyModeCard.visibility = View.VISIBLE
        mBinding!!.privacyModeCard.setSelected(sleepConfig.sleepModeEnable)
        // The position card appears only when the channel supports it and privacy mode is off. For
        // example, with the mode enabled or support absent, both the description and the card are
        // hidden.
        if (channel.isSupportSleepModePosition && !sleepConfig.sleepModeEnable) {
            mBinding!!.tvPositionDes.visibility = View.VISIBLE
            mBinding!!.positionCard.visibility = View.VISIBLE
            if (sleepConfig.position.isPositionMoved) {
                mBinding!!.positionCard.setCardValue(
                    Utility.getResString(
                        R.string.common_privacy_mode_point_customized
                    )
                )
            } else {
                mBinding!!.positionCard.setCardValue(
                    Utility.getResString(
                        R.string.common_privacy_mode_point_stay
                    )
                )
            }
        } else {
            mBinding!!.tvPositionDes.visibility = View.GONE
            mBinding!!.positionCard.visibility = View.GONE
        }
    }

    private fun setPrivacyMode(isEnable: Boolean) {
        BCLog.d(TAG, "setPrivacyMode $isEnable")
        // With no attached context no dialog is shown, but the request is still sent.
        val loadingDialog = if (context != null) LoadingDialog(context!!) else null
        loadingDialog?.show()
        // Captured before posting, because the posted block overwrites the cached flag in place
        // before sending.
        val previousEnable = channel.channelBean.sleepConfig.sleepModeEnable
        channel.postAsync({
            val sleepConfig = channel.channelBean.sleepConfig
            sleepConfig.sleepModeEnable = isEnable
            channel.remoteSetSleepModeState(sleepConfig)
        }, 2468) { _, errorCode, _ ->
            loadingDialog?.dismiss()
            if (errorCode != 0) {
                BCLog.e(TAG, "setPrivacyMode: fail $errorCode")
                Utility.showToast(R.string.remote_confilg_privacy_mode_set_failed_toast)
                // On failure the cached config and the switch return to the previous state.
                channel.channelBean.sleepConfig.sleepModeEnable = previousEnable
                refreshState()
            } else {
                BCLog.d(TAG, "setPrivacyMode: success")
                Utility.showToast(R.string.remote_confilg_privacy_mode_set_successfully_toast)
                // A successful change leaves this screen rather than redrawing it.
                onBackPressed()
            }
        }
    }
}
