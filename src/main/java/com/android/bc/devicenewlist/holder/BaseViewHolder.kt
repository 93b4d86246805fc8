/*
 * Binds one base-station card in the device list. It sets the name and click actions, then shows
 * either a connection or setup status or, once the base is ready, its camera bind count and
 * storage usage. onBindView asks isShowConnectState first. Only when that returns false does it
 * recompute storage totals and bind counts into fields, which refreshBaseCard and
 * setCameraNumberTv then read. The status icon, status text and loading animation are shared by
 * all these paths, and the holder is reused across items, so each branch sets every view it relies
 * on.
 */
package com.android.bc.devicenewlist.holder

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.android.bc.R
import com.android.bc.bean.device.BC_HDD_BEAN
import com.android.bc.databinding.BaseDeviceItemBinding
import com.android.bc.deviceList.Payload
import com.android.bc.devicenewlist.bean.BaseDeviceItemBean
import com.android.bc.devicenewlist.eventInterface.BaseEventListener
import com.bc.library.extension.setVisibility
import com.android.bc.global.GlobalApplication
import com.android.bc.jna.BC_HDD
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.android.bc.util.Utility

class BaseViewHolder(itemView: View, baseEventListener: BaseEventListener) : CommonViewHolder(itemView) {

    val binding: BaseDeviceItemBinding by lazy { BaseDeviceItemBinding.bind(itemView) }
    val TAG = "BaseViewHolder"

    /**
     * Sums over all of the device's disks, in the same unit as hddCapacity and hddFreeSpace;
     * refreshBaseCard reads both.
     */
    private var mBaseCapacity: Long = 0
    private var mBaseUsedSpace: Long = 0
    var baseEventListener: BaseEventListener = baseEventListener
    /**
     * -1 means no bind info was read in the last full bind; setCameraNumberTv shows "-" for -1
     * counts.
     */
    private var totalBindNumber: Int = -1
    private var nowBindNumber: Int = -1
    private var totalCanBindNumber: Int = -1
    private var mAnimationDrawable: AnimationDrawable? = null


    init {
        binding.baseConnectProgress.background = loadingDrawable
        // The background is kept as an AnimationDrawable so the connecting branch can start it and
        // stopLoading can stop it.
        mAnimationDrawable = binding.baseConnectProgress.background as AnimationDrawable?
    }

    /**
     * The function to bind base device card.
     *
     * @param item base device bean data.
     */
    fun onBindView(item: BaseDeviceItemBean) {
        // The exist layout follows the bean, so a recycled holder does not keep it from an
        // earlier item.
        binding.baseExistLayout.setVisibility(item.needMarkExist)
        binding.baseCameraTitle.text = StringBuilder(Utility.getResString(R.string.common_ipc)).append(":")
        binding.baseStorageTitle.text = StringBuilder(Utility.getResString(R.string.common_view_storage)).append(":")
        binding.baseDeviceName.text = item.device.getDeviceName()

        // Listeners are replaced on every bind, so a recycled holder calls back with the current
        // item's device.
        binding.baseLayout.setOnClickListener {
            baseEventListener.onPlayButtonClick(item.device)
        }

        binding.baseSettingButton.setOnClickListener {
            baseEventListener.onSettingButtonClick(item.device)
        }

        // The early return skips the storage and bind refresh. Those fields keep older values, but
        // their layouts were hidden by isShowConnectState.
        if (isShowConnectState(item)) {
            // hide layout and return
            return
        }

        // Reset before summing so totals and counts from an earlier item do not carry over.
        mBaseCapacity = 0
        var mBaseFreeSpace: Long = 0
        totalBindNumber = -1
        nowBindNumber = -1
        totalCanBindNumber = -1

        // Two disks with capacity 1000 and 3000 and free 400 and 600 give capacity 4000 and free
        // 1000, so used space is 3000.
        for (hdd in item.device.getHDDArray()) {
            val bean = BC_HDD_BEAN(hdd!!)
            mBaseCapacity += bean.hddCapacity()
            mBaseFreeSpace += bean.hddFreeSpace()
        }

        mBaseUsedSpace = mBaseCapacity - mBaseFreeSpace

        // Without bind info the three counts stay -1 and the camera number reads "-/-".
        val nasBindInfo = item.device.getDeviceBean().getNasBindStatusInfo()
        if (nasBindInfo != null) {
            totalBindNumber = nasBindInfo.iSize()
            nowBindNumber = nasBindInfo.getBindingSize()
            totalCanBindNumber = item.device.getBaseMaxBindNum()
        }

        refreshBaseCard()
    }

    /**
     * The function to bind base device card, showing the exist layout for view type 9.
     *
     * @param item base device bean data.
     * @param payload payload about the item view type.
     */
    fun onBindView(item: BaseDeviceItemBean, payload: Payload) {
        // For view type 9 the bean is marked, so the regular bind shows the exist layout.
        if (payload.viewType == 9) {
            // The flag is only set here, never cleared, so the bean keeps it for later binds.
            item.needMarkExist = true
        }
        onBindView(item)
    }

    /**
     * The function to show the connection state when the base is not ready.
     *
     * @param deviceListItem item data.
     * @return true if the connection state is shown instead of the camera and storage information.
     */
    private fun isShowConnectState(deviceListItem: BaseDeviceItemBean): Boolean {
        // Hidden first so each status branch only has to show its own views; only the ready path
        // at the end turns them back on.
        setCameraAndStorageVisible(false)

        // A missing state is shown the same way as closing or closed: disconnected icon and text.
        if (deviceListItem.device.getDeviceState() == null) {
            stopLoading()

            binding.baseConnectStateIcon.visibility = View.VISIBLE
            binding.baseConnectStateIcon.setBackgroundResource(R.drawable.liveview_cell_not_bind)
            binding.baseConnectStateText.visibility = View.VISIBLE
            binding.baseConnectStateText.setText(R.string.common_Disconnected)

            return true
        }

        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSING == deviceListItem.device.getDeviceState() ||
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED == deviceListItem.device.getDeviceState()) {
            stopLoading()

            binding.baseConnectStateIcon.visibility = View.VISIBLE
            binding.baseConnectStateIcon.setBackgroundResource(R.drawable.liveview_cell_not_bind)
            binding.baseConnectStateText.visibility = View.VISIBLE
            binding.baseConnectStateText.setText(R.string.common_Disconnected)

            return true
        } else if (deviceListItem.device.getDeviceState() ===
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) {
            // Guarded so a rebind while connecting does not restart the animation. If it is
            // already running, the views are left as they are and the method still returns true.
            if (mAnimationDrawable != null && !mAnimationDrawable!!.isRunning()) {
                binding.baseConnectStateIcon.visibility = View.GONE
                binding.baseConnectProgress.visibility = View.VISIBLE
                mAnimationDrawable?.start()
                binding.baseConnectStateText.visibility = View.VISIBLE
                binding.baseConnectStateText.setText(R.string.common_Connecting)
            }

            return true
        } else {
            // Icon and text are hidden here; each status branch below shows them again with its
            // own content.
            stopLoading()

            binding.baseConnectStateIcon.visibility = View.GONE
            binding.baseConnectStateText.visibility = View.GONE

            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE === deviceListItem.device.getDeviceState()) {
                stopLoading()

                binding.baseConnectStateIcon.visibility = View.VISIBLE
                binding.baseConnectStateIcon.setBackgroundResource(R.drawable.liveview_cell_not_bind)
                binding.baseConnectStateText.visibility = View.VISIBLE
                binding.baseConnectStateText.setText(R.string.common_Offline)

                return true
            } else if (deviceListItem.device.getDeviceState() ===
                BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
                stopLoading()

                binding.baseConnectStateIcon.visibility = View.VISIBLE
                binding.baseConnectStateIcon.setBackgroundResource(R.drawable.liveview_cell_password_error)
                binding.baseConnectStateText.visibility = View.VISIBLE
                binding.baseConnectStateText.setText(
                    deviceListItem.device.getDeviceState().getStateString(false)
                )

                return true
            } else if (deviceListItem.device.getDeviceState() !==
                BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                stopLoading()

                binding.baseConnectStateIcon.visibility = View.VISIBLE
                binding.baseConnectStateIcon.setBackgroundResource(R.drawable.liveview_cell_disconnect)
                binding.baseConnectStateText.visibility = View.VISIBLE
                binding.baseConnectStateText.setText(
                    deviceListItem.device.getDeviceState().getStateString(false)
                )

                return true
            } else if (deviceListItem.device.isDeviceUsernamePasswordDefault()) {
                stopLoading()

                binding.baseConnectStateIcon.visibility = View.VISIBLE
                binding.baseConnectStateIcon.setBackgroundResource(R.drawable.initialize_the_device)
                binding.baseConnectStateText.visibility = View.VISIBLE
                binding.baseConnectStateText.setText(R.string.common_not_init)

                return true
            } else if (2 == deviceListItem.device.getPlaybackHddState()) {
                stopLoading()

                var hasHdd = false

                val hddList = deviceListItem.device.getHDDList()

                if (hddList != null) {
                    for (hdd in hddList) {
                        val hddInfo = hdd.origin as BC_HDD

                        // storage type 1 is shown as a hard disk
                        if (hddInfo.eStorageType == 1) {
                            hasHdd = true
                            break
                        }
                    }
                }

                binding.baseConnectStateIcon.visibility = View.VISIBLE
                binding.baseConnectStateIcon.setBackgroundResource(R.drawable.liveview_cell_disconnect)
                binding.baseConnectStateText.visibility = View.VISIBLE

                binding.baseConnectStateText.text = java.lang.String.format(
                    Utility.getResString(R.string.base_device_list_base_have_not_init),
                    if (hasHdd) Utility.getResString(R.string.common_HDD) else Utility.getResString(R.string.common_view_sdcard)
                )

                return true
            } else if (1 == deviceListItem.device.getPlaybackHddState()) {
                stopLoading()

                binding.baseConnectStateIcon.visibility = View.VISIBLE
                binding.baseConnectStateIcon.setBackgroundResource(R.drawable.base_sdcard)
                binding.baseConnectStateText.visibility = View.VISIBLE
                binding.baseConnectStateText.text =
                    Utility.getResString(R.string.base_device_list_base_no_storage_tip)

                return true
            }

            stopLoading()

            binding.baseConnectStateIcon.visibility = View.GONE
            binding.baseConnectStateText.visibility = View.GONE

            // This is the only path that returns false and shows the camera and storage layouts.
            setCameraAndStorageVisible(true)

            return false
        }
    }

    /**
     * The function to set camera info layout and storage info layout visibility.
     *
     * @param visible is visible about base camera and storage layout.
     */
    private fun setCameraAndStorageVisible(visible: Boolean) {
        binding.baseCameraLayout.setVisibility(visible)
        binding.baseStorageLayout.setVisibility(visible)
    }

    fun refreshBaseCard() {
        // Both values are multiplied by 1024 before Utility.convertCapacity formats them.
        val usedSpaceString = Utility.convertCapacity(mBaseUsedSpace * 1024)
        val totalSpaceString = Utility.convertCapacity(mBaseCapacity * 1024)

        // A zero capacity skips the division. The progress bar and text visibility keep their
        // earlier values, while the text is still set below.
        if (mBaseCapacity != 0.toLong()) {
            binding.baseStorageText.visibility = View.VISIBLE
            // Integer division: used 3000 of 4000 gives 300000 / 4000 = 75.
            val progress = (mBaseUsedSpace * 100 / mBaseCapacity).toInt()
            binding.baseStorageProgress.progress = progress
        }

        binding.baseStorageText.text = "$usedSpaceString/$totalSpaceString"

        // Runs last so the no-camera tip can replace the layouts that isShowConnectState just made
        // visible.
        setCameraNumberTv()
    }

    /**
     * Both base hooks do nothing for this card.
     */
    override fun endAnimation() {

    }

    override fun hidePopupWindow() {

    }

    /**
     * The function to stop loading animation.
     */
    private fun stopLoading() {
        // With no drawable the progress view's visibility is left unchanged.
        if (mAnimationDrawable != null) {
            binding.baseConnectProgress.visibility = View.GONE
            mAnimationDrawable?.stop()
        }
    }

    /**
     * The function to show the bound camera count, or a tip when no camera is bound.
     */
    fun setCameraNumberTv() {
        // Only an explicit zero from the bind info shows the tip; -1 (no info) falls through to
        // the count text.
        if (totalBindNumber == 0) {
            setCameraAndStorageVisible(false)

            binding.baseConnectStateIcon.visibility = View.VISIBLE
            binding.baseConnectStateIcon.setBackgroundResource(R.drawable.bind_camera)
            binding.baseConnectStateText.visibility = View.VISIBLE
            binding.baseConnectStateText.setText(R.string.base_device_list_base_no_camera_bound_tip)

            return
        }

        // nowBindNumber 3 with totalCanBindNumber -1 gives "3/-".
        val texts: String =
            String.format(
                "%s/%s",
                if (-1 == nowBindNumber) "-" else nowBindNumber.toString() + "",
                if (-1 == totalCanBindNumber) "-" else totalCanBindNumber.toString() + "")

        binding.baseCameraNumber.text = texts
    }

    /**
     * The getter runs on each access, so each read loads the drawable again; init reads it once
     * and keeps the result in mAnimationDrawable.
     */
    val loadingDrawable: Drawable?
        get() = ContextCompat.getDrawable(GlobalApplication.getInstance().applicationContext, R.drawable.loading_anim_white_large)

}
