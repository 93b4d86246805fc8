/*
 * Lets the user pick one of two image layouts for the channel being edited and sends the choice to
 * the device. initData reads the fish-eye config from the global edit channel, and initView then
 * marks the current layout as selected. Save is enabled only while the selection differs from the
 * config's imageType. Tapping Save opens a confirmation dialog whose confirm runs saveConfig. On
 * success the live snapshot file is deleted, a rebooting loader shows and MainActivity starts
 * after REBOOT_TIME; on failure the previous type is restored and a toast shows.
 */
package com.android.bc.remoteConfig.display

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.android.bc.MainActivity
import com.android.bc.bean.channel.BC_FISH_EYE_CFG_BEAN
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.DisplayImageLayoutFragmentBinding
import com.android.bc.devicemanager.Channel
import com.android.bc.global.GlobalAppManager
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.getStringRes
import com.bc.library.util.FileUtils
import com.mcu.bralerex.R
import java.io.File

class DisplayImageLayoutFragment : BCViewBindingFragment<DisplayImageLayoutFragmentBinding>() {

    companion object {
        const val TAG = "DisplayImageLayoutFragment"
        /**
         * Delay in milliseconds (3 seconds) between showing the rebooting loader and launching
         * MainActivity.
         */
        const val REBOOT_TIME = 3000L
    }

    private var mChannel: Channel? = null
    private var mCurrentSelectedView: FisheyeImageTypeItemView? = null
    /**
     * -1 matches neither layout value (0 or 1), so the first selectType call always goes through.
     */
    private var mCurrentSelectedType = -1
    private var fishConfig: BC_FISH_EYE_CFG_BEAN? = null
    private var loading: LoadingDialog? = null
    private var tipDialog: DisplayImageLayoutTipDialog? = null
    private val mHandler = Handler(Looper.getMainLooper())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initData must run first, because initView reads fishConfig to preselect the current
        // layout.
        initData()
        initView()
    }

    override fun onDestroyView() {
        BCLog.d(TAG, "onDestroyView")
        // Drops the pending MainActivity launch if the view goes away before REBOOT_TIME ends.
        mHandler.removeCallbacksAndMessages(null)
        loading?.dismiss()
        tipDialog?.dismiss()
        super.onDestroyView()
    }

    private fun initView() {
        mBinding.navBar.setLeftClickListener { this@DisplayImageLayoutFragment.onBackPressed() }
        mBinding.navBar.setRightClickListener { save() }
        // Stays disabled until selectType picks a type that differs from the config's imageType.
        mBinding.navBar.setRightTextViewEnable(false)

        fishConfig?.apply {

            // imageType 0 maps to the fisheye item, and every other value maps to expand.
            if (imageType == 0) {
                selectFisheye()
            } else {
                selectExpand()
            }
        }

        mBinding.itemFisheye.setOnClickListener { selectFisheye() }
        mBinding.itemExpand.setOnClickListener { selectExpand() }
    }

    private fun initData() {
        mChannel = GlobalAppManager.getInstance().getEditChannel()
        fishConfig = mChannel?.channelBean?.fishEyeConfig
    }

    private fun save() {
        BCLog.d(TAG, "show tip dialog.")
        tipDialog = DisplayImageLayoutTipDialog(requireContext())
            .setConfirmListener {
                saveConfig()
            }
        tipDialog?.show()
    }

    private fun saveConfig() {
        BCLog.d(TAG, "call saveConfig.")
        // Confirm can fire after the view is gone, and touching mBinding then would fail, so this
        // returns early.
        if (isBindingDestroy) {
            return
        }
        BCLog.d(TAG, "saveConfig, remote config.")
        mBinding.navBar.showProgress()
        // Captured before the async block changes imageType, so a failed save can put it back.
        val previousType = fishConfig?.imageType
        mChannel?.postAsync(this, {
            // The shared config object is changed inside the async block and then sent as a whole.
            fishConfig?.imageType = mCurrentSelectedType
            getEditChannel().remoteSetFishEyeConfig(fishConfig)
        }, 2373, { o, i, b ->
            BCLog.d(TAG, "remote config finished. result:$i")
            mBinding.navBar.stopProgress()
            // Any non-zero result is treated as failure.
            if (i != 0) {
                previousType?.let { fishConfig?.imageType = it }
                Utility.showToast(getStringRes(R.string.common_operate_failed))
            } else {
                // 成功，需提示重启
                fishConfig = mChannel?.channelBean?.fishEyeConfig
                FileUtils.deleteFile(File(mChannel?.channelLiveSnapPath!!))
                showRebootLoading()
            }
        })
    }

    private fun showRebootLoading() {
        BCLog.d(TAG, "show reboot loading.")
        loading = LoadingDialog(requireContext(), true)
            .apply {
                setLoadingText(getStringRes(R.string.common_rebooting_tip))
            }
        loading?.show()
        // The callback is posted on the main looper; onDestroyView removes it if the view is
        // destroyed first.
        mHandler.postDelayed({
            loading?.dismiss()
            startActivity(Intent(requireContext(), MainActivity::class.java))
        }, REBOOT_TIME)
    }

    private fun selectFisheye() {
        selectType(0, mBinding.itemFisheye)
    }

    private fun selectExpand() {
        selectType(1, mBinding.itemExpand)
    }

    private fun selectType(type: Int, view: FisheyeImageTypeItemView?) {
        // Choosing the type that is already selected does nothing, so the view is not turned off
        // and on again.
        if (mCurrentSelectedType == type) return
        mCurrentSelectedView?.select(false)

        mCurrentSelectedView = view
        mCurrentSelectedView?.select(true)

        mCurrentSelectedType = type

        // Example: the config has imageType 0 and the user taps expand, so type 1 differs from 0
        // and Save is enabled. Tapping fisheye again makes the types equal and disables Save.
        mBinding.navBar.setRightTextViewEnable(mCurrentSelectedType != fishConfig?.imageType)
    }

}
