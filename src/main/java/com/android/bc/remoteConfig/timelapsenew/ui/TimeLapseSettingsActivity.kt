/*
 * Shows a settings screen with one toggle bound to the edit channel's time-lapse overwrite flag
 * and sends changes to the device. The toggle starts from the channel's config list. A tap flips
 * the view at once, writes the flag into the channel's config bean inside postAsync and sends it
 * with remoteSetTimeLapseConfig. The callback hides the loading animation on success, or reverts
 * the flag and the view through setFail; the animation's visibility serves as the in-flight guard.
 */
package com.android.bc.remoteConfig.timelapsenew.ui

import android.os.Bundle
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_LIST_BEAN
import com.android.bc.databinding.ActivityTimeLapseSettingBinding
import com.android.bc.devicemanager.Channel
import com.android.bc.global.GlobalAppManager
import com.android.bc.remoteConfig.timelapsenew.viewmodel.TimeLapseSettingsViewModel
import com.android.bc.util.Utility
import com.bc.library.base.activity.BaseActivity

class TimeLapseSettingsActivity :
    BaseActivity<TimeLapseSettingsViewModel, ActivityTimeLapseSettingBinding>() {
    /**
     * Resolved once on first access, so this screen keeps the channel it first saw.
     */
    val editChannel: Channel? by lazy {
        GlobalAppManager.getInstance().editChannel
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If the channel or its time-lapse data is null, the toggle keeps its default selection.
        val configList: BC_TIMELAPSE_CFG_LIST_BEAN? = this.editChannel?.timelapse?.timelapseConfigList
        if (configList != null) {
            val iOverwrite: Boolean = configList.iOverwrite()
            mViewBind.itemRecordAudio.isSelected = iOverwrite
        }
        this.mViewBind.nav.setTitle(
            Utility.getResString(com.mcu.bralerex.R.string.common_view_settings)
        )
        mViewBind.nav.setLeftClickListener(View.OnClickListener { view: View ->
            onBackPressed()
        })
        mViewBind.itemRecordAudio.setOnClickListener { view: View ->
            val imageView: LottieAnimationView? =
                this@TimeLapseSettingsActivity.mViewBind.itemRecordAudio.loadingImage
            var isLoading = true
            // A request counts as running only when the animation exists and is VISIBLE; once the
            // callback sets it to GONE, the next tap goes through.
            if (imageView == null || imageView.visibility != View.VISIBLE) {
                isLoading = false
            }
            // Ignore clicks while a previous request is still running
            if (isLoading) {
                return@setOnClickListener
            }
            if (editChannel == null) {
                return@setOnClickListener
            }
            // selected is captured so the failure path can restore !selected.
            val selected: Boolean = !view.isSelected
            view.isSelected = selected
            this@TimeLapseSettingsActivity.editChannel!!.postAsync({
                val lCfgBean: BC_TIMELAPSE_CFG_LIST_BEAN =
                    this@TimeLapseSettingsActivity.editChannel!!.timelapse.timelapseConfigList
                // Writes into the channel's own bean, so the new value is held there before the
                // device answers.
                lCfgBean.iOverwrite(selected)
                this@TimeLapseSettingsActivity.editChannel!!.remoteSetTimeLapseConfig(
                    lCfgBean,
                    lCfgBean.config.type
                )
            }, 2263, { _, result, _ ->
                if (5 == result) {
                    return@postAsync
                }
                // Reverting the bean first lets setFail read the old value back and reselect the
                // view to match it.
                if (result != 0) {
                    this@TimeLapseSettingsActivity.editChannel?.timelapse?.timelapseConfigList?.iOverwrite(!selected)
                    setFail()
                    return@postAsync
                }
                mViewBind.itemRecordAudio.loadingImage.visibility = View.GONE
            })
            // Shown after posting; it blocks further taps until the callback hides it.
            mViewBind.itemRecordAudio.loadingImage.visibility =
                View.VISIBLE
            mViewBind.itemRecordAudio.loadingImage.playAnimation()
        }
    }

    private fun setFail() {
        val lCfgBean: BC_TIMELAPSE_CFG_LIST_BEAN? = this.editChannel?.timelapse?.timelapseConfigList
        mViewBind.itemRecordAudio.loadingImage.visibility = View.GONE
        // A null bean counts as false, leaving the toggle unselected.
        mViewBind.itemRecordAudio.isSelected = lCfgBean?.iOverwrite() == true
        Utility.showToast(com.mcu.bralerex.R.string.common_setting_info_failed)
    }
}
