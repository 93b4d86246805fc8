/*
 * Shows a channel's privacy-mode position and lets the user create, edit or clear it. getData
 * loads the sleep-mode config from the device. If the stored position is marked moved, exportImage
 * fetches its snapshot and loadImageAndAdjustSize shows it. Otherwise a placeholder picture is
 * shown. refreshViewState then switches the description and buttons on the same moved flag. Create
 * and edit share one result launcher that reloads on RESULT_OK, and delete confirms first, then
 * sends the origin position, rolling the flag back if the device call fails.
 */
package com.android.bc.remoteConfig.privacyMode

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.PrivacyPositionLayoutBinding
import com.android.bc.global.ICallbacks
import com.android.bc.realplay.PresetExportImageTask
import com.android.bc.util.Utility
import com.android.bc.util.task.AsyncTaskManager
import com.bc.library.BCLog
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.dp
import com.mcu.bralerex.R
import com.bralerex.design.component.dialog.BCDialog

class PrivacyPositionFragment : BCViewBindingFragment<PrivacyPositionLayoutBinding>() {
    private val TAG = "PrivacyPositionFragment"

    /**
     * Read once when the fragment is constructed and may be null; getData, exportImage and
     * deletePosition log and return early in that case.
     */
    private var channel = getGlobalEditChannel()
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Runs the snapshot export tasks and is released in onDestroy.
     */
    private val snapManager: AsyncTaskManager = AsyncTaskManager()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListener()
        getData()
    }

    private fun initListener() {
        mBinding.navigationBar.setLeftClickListener {
            onBackPressed()
        }
        mBinding.loadDataView.setRetryListener { getData() }
        // Only a RESULT_OK return from the setting screen triggers a reload, so cancelling leaves
        // the current view untouched.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                getData()
            }
        }
        mBinding.tvCreateButton.setOnClickListener {
            val activity = activity
            if (activity == null) {
                BCLog.e(TAG, "activity is null")
                return@setOnClickListener
            }

            // Create and edit open the same setting activity with no extras.
            resultLauncher.launch(Intent(activity, PrivacyPositionSettingActivity::class.java))
        }
        mBinding.tvEditButton.setOnClickListener {
            val activity = activity
            if (activity == null) {
                BCLog.e(TAG, "activity is null")
                return@setOnClickListener
            }

            resultLauncher.launch(Intent(activity, PrivacyPositionSettingActivity::class.java))
        }
        mBinding.tvDeleteButton.setOnClickListener {
            showDeleteDialog()
        }
    }

    private fun getData() {
        val channel = this.channel ?: run {
            BCLog.e(TAG, "getData: channel is null")
            return
        }

        // Content stays hidden while the loading view runs, and each result path decides which of
        // the two becomes visible.
        mBinding.llContentLayout.isVisible = false
        mBinding.loadDataView.startLoadingNow()
        // The posted block sends the config request; the callback treats code 0 as success and
        // then reads the position from the channel bean.
        channel.postAsync({
            channel.remoteGetSleepModeConfig()
        }, 2467) { command, code, jniObject ->
            if (code != 0) {
                BCLog.e(TAG, "getData: fail $code")
                mBinding.loadDataView.setLoadFailedState(R.string.common_load_failed)
                return@postAsync
            }

            BCLog.d(TAG, "getData: success")
            val position = channel.getChannelBean().sleepConfig.position
            val imageName = position.imageName()
            // Only a moved position has a snapshot, and imageName is asserted non-null on this
            // branch alone; the loading view keeps running until the export callback stops it.
            if (position.isPositionMoved()) {
                exportImage(imageName!!)
            } else {
                mBinding.loadDataView.stopLoading()
                mBinding.loadDataView.isVisible = false
                mBinding.llContentLayout.isVisible = true
                refreshViewState()
            }
        }
    }

    private fun refreshViewState() {
        if (channel!!.getChannelBean().sleepConfig.position.isPositionMoved()) {
            mBinding.tvPositionDesc.text = Utility.getResString(
                R.string.remote_confilg_privacy_mode_point_setting_instructions)
            mBinding.tvCurrentPosition.isVisible = true
            mBinding.tvCreateButton.isVisible = false
            mBinding.tvEditButton.isVisible = true
            mBinding.tvDeleteButton.isVisible = true
        } else {
            mBinding.tvPositionDesc.text = Utility.getResString(
                R.string.common_privacy_mode_create_point_tips_stay)
            mBinding.tvCurrentPosition.isVisible = false
            mBinding.tvCreateButton.isVisible = true
            mBinding.tvEditButton.isVisible = false
            mBinding.tvDeleteButton.isVisible = false
            // The placeholder is screen width minus 32dp, capped at 455dp, at 16:9. For example, a
            // 1080 px screen at density 3 gives 1080 - 96 = 984 px wide (under the 1365 px cap)
            // and 984*9/16 = 553 px high after integer division.
            var maxWidth = this.resources.displayMetrics.widthPixels - 32.dp()
            if (maxWidth > 455.dp()) {
                maxWidth = 455.dp()
            }
            val maxHeight = maxWidth * 9 / 16
            mBinding.ivPosition.layoutParams.width = maxWidth
            mBinding.ivPosition.layoutParams.height = maxHeight
            mBinding.ivPosition.setImageResource(R.drawable.privacymode_pic)
        }
    }

    /**
     * Export and show a image with given name.
     *
     * @param imageName image name.
     */
    private fun exportImage(imageName: String) {
        val channel = this.channel ?: run {
            BCLog.e(TAG, "exportImage, channel is null")
            return
        }
        BCLog.d(TAG, "exportImage, image name $imageName")
        snapManager.addTask(PresetExportImageTask(channel, imageName, false,
            object : ICallbacks.BoolCallback {
                override fun callback(success: Boolean) {
                    // Stopping the spinner before checking success ends loading on both the
                    // failure and success paths.
                    mBinding.loadDataView.stopLoading()
                    if (!success) {
                        BCLog.e(TAG, "exportImage fail")
                        mBinding.loadDataView.setLoadFailedState(R.string.common_load_failed)
                        return
                    }
                    // The snapshot path is derived from the same image name the task exported.
                    val snapPath = channel.getChannelSnapPath(imageName)
                    loadImageAndAdjustSize(snapPath)
                    mBinding.loadDataView.isVisible = false
                    mBinding.llContentLayout.isVisible = true
                    refreshViewState()
                }
            })
        )
    }

    /**
     * Load the image with given path and set a ideal size to snapshot photo view.
     *
     * @param imagePath image path.
     */
    private fun loadImageAndAdjustSize(imagePath: String) {
        val options = BitmapFactory.Options()
        // This first decode fills only outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        val imageWidth = options.outWidth
        val imageHeight = options.outHeight

        var maxWidth = this.resources.displayMetrics.widthPixels - 32.dp()
        if (maxWidth > 425.dp()) {
            maxWidth = 425.dp()
        }
        // Height keeps the image's aspect ratio at the capped width, which here is 425dp rather
        // than the placeholder's 455dp. Multiplying before dividing keeps integer precision: a
        // 1920x1080 image at 984 px wide gives 1080*984/1920 = 553 px.
        val maxHeight = imageHeight * maxWidth / imageWidth
        mBinding.ivPosition.layoutParams.width = maxWidth
        mBinding.ivPosition.layoutParams.height = maxHeight

        // The same options object is reused with bounds-only turned off, so the second decode
        // loads the full bitmap.
        options.inJustDecodeBounds = false
        val bitmap = BitmapFactory.decodeFile(imagePath, options)
        mBinding.ivPosition.setImageBitmap(bitmap)
    }

    override fun onDestroy() {
        super.onDestroy()

        snapManager.release()
    }

    /**
     * Show a dialog to notify the user whether to delete or not.
     */
    private fun showDeleteDialog() {
        val context = this.context
        if (context == null) {
            BCLog.e(TAG, "context is null")
            return
        }
        BCDialog.Builder(context, Utility.getResString(R.string.common_privacy_mode_clear_point_dialog))
            .addButton(BCDialog.ButtonEntry(Utility.getResString(R.string.common_dialog_cancel_button), false) {
                it.dismiss()
            })
            .addButton(BCDialog.ButtonEntry(Utility.getResString(R.string.common_dialog_ok_button), true) {
                it.dismiss()
                deletePosition()
            })
            .build()
            .show()
    }

    /**
     * Clear the sleep position of the device.
     */
    private fun deletePosition() {
        val channel = this.channel
        val context = context
        if (context == null || channel == null) {
            BCLog.e(TAG, "deletePosition: context is null")
            return
        }
        val dialog = LoadingDialog(context)
        dialog.show()
        channel.postAsync({
            // The moved flag is cleared in the bean before the request, so refreshViewState shows
            // the create state on success; the failure branch sets it back to true.
            val position = channel.getChannelBean().sleepConfig.position
            position.setPositionMoved(false)
            channel.remoteSetSleepPosition(position.origin)
        }, 2469) { command, code, jniObject ->
            dialog.dismiss()
            if (code != 0) {
                BCLog.e(TAG, "deletePosition: fail $code")
                channel.getChannelBean().sleepConfig.position.setPositionMoved(true)
                Utility.showToast(R.string.common_operate_failed_try_again_toast_tip)
                return@postAsync
            }

            BCLog.d(TAG, "deletePosition: success")
            // Success does not reload from the device; the view is rebuilt from the locally
            // cleared flag.
            refreshViewState()
        }
    }
}
