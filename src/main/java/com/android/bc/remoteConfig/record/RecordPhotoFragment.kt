/*
 * Shows and edits a channel's photo-record settings: an enable switch, a capture count of 1 or 2
 * chosen from a dialog, and a link to the schedule page. onViewCreated wires the views, then
 * initData fetches the config asynchronously while the load view covers the content. Every edit
 * goes through modifyAction, which changes the channel's cached config bean and sends it with
 * remoteSetPhotoRecordCfg. Each async callback ends in updateView, which rebuilds row visibility
 * from the channel's support flags and the current config.
 */
package com.android.bc.remoteConfig.record

import android.os.Bundle
import android.view.View
import com.android.bc.bean.device.BC_PHOTO_RECORD_CFG_BEAN
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentRecordPhotoBinding
import com.android.bc.remoteConfig.schedule.v2.ScheduleFragment
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.dialog.RemoteDialog
import com.bc.library.component.dialog.RemoteDialog.DialogAdapter.DialogModel
import com.bc.library.extension.gone
import com.bc.library.extension.invisible
import com.bc.library.extension.isNull
import com.bc.library.extension.visible
import com.mcu.bralerex.R

class RecordPhotoFragment : BCViewBindingFragment<FragmentRecordPhotoBinding>() {

    /**
     * Held so onDestroy can dismiss the dialog that is open; each call to
     * showPhotoRecordNumSelectDialog replaces it.
     */
    private var photoRecordNumDialog: RemoteDialog? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first, so listeners exist and any cached config is drawn before the fetch
        // result arrives.
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        photoRecordNumDialog?.dismiss()
    }

    private fun initView() {
        // With no channel, no listeners are set, and initData's editChannel?.postAsync is also
        // skipped.
        if (editChannel == null) {
            return
        }
        mBinding.navBar.setLeftClickListener { onBackPressed() }
        mBinding.loadDataView.setRetryListener { initData() }
        // isSwitch is true, so the progress spinner appears on the switch row instead of the nav
        // bar.
        mBinding.itemEnable.setSwitchClickListener { newEnable ->
            modifyAction(true) { photoRecordCfgBean ->
                photoRecordCfgBean.setEnable(newEnable)
            }
        }
        mBinding.itemNum.setOnClickListener {
            showPhotoRecordNumSelectDialog()
        }
        mBinding.itemSchedule.apply {
            setData(
                getString(R.string.common_view_schedule),
                "",
                true,
                getString(R.string.remote_config_page_schedule_lable_tip)
            )
            hideBottomLine()
            hideItemBackground()
            setOnClickListener {
                goToSubFragment(
                    ScheduleFragment.newInstance(
                        getString(R.string.common_view_schedule),
                        9
                    )
                )
            }
        }
        // Draws whatever config the channel already holds; initData redraws it once the fetch
        // completes.
        updateView()
    }

    private fun updateView() {
        val channel = editChannel
        if (channel == null) {
            return
        }
        val config = channel.channelBean?.photoRecordCfg
        if (config == null) {
            return
        }

        // The number and schedule rows below depend on both a support flag and config.enable(), so
        // switching enable off collapses them.
        mBinding.itemEnable.gone(!channel.isSupportPhotoRecordEnable())
        mBinding.itemEnable.isSelected = config.enable()

        mBinding.itemNum.gone(!channel.isSupportPhotoRecordNumber() || !config.enable())
        mBinding.itemNum.setCardValue(
            getString(
                R.string.device_config_camera_photo_photo_capture_count,
                config.number.toString()
            )
        )
        mBinding.itemSchedule.gone(!channel.isSupportPhotoRecordSchedule() || !config.enable())

        // The divider goes away if either neighbouring row is GONE. For example, enable supported
        // but switched off makes itemNum GONE, so the divider is hidden too.
        mBinding.viewDivider
            .gone(
                mBinding.itemEnable.visibility == View.GONE
                        || mBinding.itemNum.visibility == View.GONE
            )
    }

    private fun initData() {
        showLoading()
        BCLog.d(TAG, "initData: show loading!, device is null(${editChannel.isNull()}), ${lifecycle.currentState}")
        // The callback's errorCode decides the load state, and updateView runs after either
        // outcome.
        editChannel?.postAsync(this, {
            BCLog.d(TAG, "initData: remoteGetPhotoRecordCfg")
            editChannel!!.remoteGetPhotoRecordCfg()
        }, 2399) { _, errorCode, _ ->
            BCLog.d(TAG, "initData: get data finish, dismiss loading.$errorCode")
            // On failure the content stays invisible; the retry listener set in initView calls
            // initData again.
            if (errorCode != 0) {
                loadingFailed()
            } else {
                loadingSuccess()
            }
            updateView()
        }
    }

    private fun showLoading() {
        BCLog.d(TAG, "showLoading")
        mBinding.loadDataView.visible()
        mBinding.loadDataView.setLoadBackground()
        mBinding.loadDataView.startLoadingNow()
        // invisible rather than gone, so the content keeps its layout space behind the load view.
        mBinding.scrollContent.invisible()
    }

    private fun loadingFailed() {
        BCLog.d(TAG, "loadingFailed")
        mBinding.loadDataView.setLoadFailedState(R.string.common_load_failed)
        mBinding.scrollContent.invisible()
    }

    private fun loadingSuccess() {
        BCLog.d(TAG, "loadingSuccess")
        mBinding.loadDataView.loadSuccess()
        mBinding.scrollContent.visible()
    }

    private fun showPhotoRecordNumSelectDialog() {
        // Only counts 1 and 2 are offered. Each option's tag is its count, and the option equal to
        // the current number is marked selected; a stored number of 3 would mark neither option.
        val config = editChannel?.channelBean?.photoRecordCfg ?: return
        val currentNum = config.number
        val models = ArrayList<DialogModel>()
        models.add(
            DialogModel(
                getString(
                    R.string.device_config_camera_photo_photo_capture_count,
                    "1"
                ), "", currentNum == 1, 1
            )
        )
        models.add(
            DialogModel(
                getString(
                    R.string.device_config_camera_photo_photo_capture_count,
                    "2"
                ), "", currentNum == 2, 2
            )
        )
        photoRecordNumDialog = RemoteDialog.Builder(requireContext())
            .setTitle(getString(R.string.device_config_camera_photo_photo_capture))
            .setDescription(getString(R.string.device_config_camera_photo_photo_capture_des))
            .setRecyclerViewAdapter(models) { item ->
                modifyAction { photoRecordCfgBean ->
                    photoRecordCfgBean.number = item.mTag
                }
            }.create()

        photoRecordNumDialog?.show()
    }

    private fun modifyAction(
        isSwitch: Boolean = false,
        action: (BC_PHOTO_RECORD_CFG_BEAN) -> Unit
    ) {
        // The action edits the channel's own bean object, and that same object is then sent as-is.
        val photoRecordCfgBean = editChannel?.channelBean?.photoRecordCfg ?: return
        action(photoRecordCfgBean)
        modifyPhotoRecordConfig(photoRecordCfgBean, isSwitch)
    }

    private fun modifyPhotoRecordConfig(
        info: BC_PHOTO_RECORD_CFG_BEAN,
        isSwitch: Boolean = false
    ) {
        // Exactly one indicator is started, but the callback stops both, so neither depends on
        // which was used.
        if (isSwitch) {
            mBinding.itemEnable.startLoading()
        } else {
            mBinding.navBar.showProgress()
        }
        editChannel?.postAsync(this, {
            editChannel!!.remoteSetPhotoRecordCfg(info)
        }, 2400) { _, errorCode, _ ->
            if (errorCode != 0) {
                Utility.showToast(R.string.common_operate_failed)
            }
            mBinding.navBar.stopProgress()
            mBinding.itemEnable.stopLoading()
            updateView()
        }
    }

    companion object {
        private const val TAG = "RecordPhotoFragment"
    }
}
