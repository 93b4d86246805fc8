/*
 * Binds one base device row in the device list: the row shows either a connection or setup message
 * or, once the device is fully usable, its storage use and bound camera count. onBindView wires
 * the row and settings clicks to the BaseEventListener, then asks isShowConnectState whether a
 * state message takes the row. Only if not does it sum the disk figures and read the bind status
 * into fields, which refreshBaseCard and setCameraNumberTv then render. The payload overload can
 * mark the row before running the same full bind. A frame animation in baseConnectProgress,
 * started and stopped here, marks the connecting state.
 */
package com.android.bc.deviceList.holder

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.android.bc.R
import com.android.bc.bean.device.BC_HDD_BEAN
import com.android.bc.bean.device.BC_NAS_BIND_STATUS_INFO_BEAN
import com.android.bc.databinding.BaseDeviceItemBinding
import com.android.bc.deviceList.Payload
import com.android.bc.deviceList.bean.BaseDeviceItemBean
import com.android.bc.deviceList.eventInterface.BaseEventListener
import com.android.bc.global.GlobalApplication
import com.android.bc.util.Utility
import com.bc.library.extension.setVisibility
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

/**
 * Holds one item view; baseEventListener receives the play and settings clicks for whichever
 * device was bound last, as the click lambdas are replaced on each bind.
 */
class BaseViewHolder(itemView: View, var baseEventListener: BaseEventListener) :
    CommonViewHolder(itemView) {
    val TAG = "BaseViewHolder"

    /**
     * mBaseCapacity is the sum of hddCapacity over all disks, and mBaseUsedSpace is that capacity
     * minus the summed free space; both are rewritten on every bind that reaches the storage step.
     */
    private var mBaseCapacity: Long = 0
    private var mBaseUsedSpace: Long = 0
    private var mAnimationDrawable: AnimationDrawable? = null

    /**
     * Bind counts come from the NAS bind status, and -1 means no status was read, which shows as a
     * dash. A totalBindNumber of 0 switches the row to the no-camera-bound tip.
     */
    private var totalBindNumber = -1
    private var nowBindNumber = -1
    private var totalCanBindNumber = -1

    val binding by lazy {
        BaseDeviceItemBinding.bind(itemView)
    }

    /**
     * The loading drawable is kept as an AnimationDrawable so isShowConnectState can start it and
     * stopLoading can stop it.
     */
    init {
        binding.baseConnectProgress.background = getLoadingDrawable()
        mAnimationDrawable = binding.baseConnectProgress.background as AnimationDrawable
    }

    fun onBindView(item: BaseDeviceItemBean) {
        // The exist layout follows the bean, so a recycled holder does not keep it from an
        // earlier item.
        binding.baseExistLayout.setVisibility(item.needMarkExist)
        binding.baseCameraTitle.text = Utility.getResString(R.string.common_ipc) + ":"
        binding.baseStorageTitle.text = Utility.getResString(R.string.common_view_storage) + ":"

        //设置名字
        binding.baseDeviceName.text = item.device.deviceName
        //点击功能
        binding.baseLayout.setOnClickListener {
            baseEventListener.onPlayButtonClick(item.device)
        }
        binding.baseSettingButton.setOnClickListener {
            baseEventListener.onSettingButtonClick(item.device)
        }
        // A true result means a state message now fills the row, so storage and bind counts are
        // computed only for a device that passed every check.
        if (isShowConnectState(item)) {
            return
        }

        // These are reset before summing so that figures from an earlier item bound to this holder
        // are not added in.
        mBaseCapacity = 0
        totalBindNumber = -1
        nowBindNumber = -1
        totalCanBindNumber = -1
        var baseUsedSize: Long = 0
        val hddZipArray = item.device.hddArray
        for (baseHdd in hddZipArray) {
            BC_HDD_BEAN(baseHdd).run {
                mBaseCapacity += hddCapacity()
                // baseUsedSize collects free space, not used space, and the used amount comes from
                // the subtraction below. For two disks of 1000 with 500 and 700 free, capacity is
                // 2000, free is 1200 and used is 800.
                baseUsedSize += hddFreeSpace()
            }
        }
        mBaseUsedSpace = mBaseCapacity - baseUsedSize
        val bindStatus: BC_NAS_BIND_STATUS_INFO_BEAN? = item.device.deviceBean.nasBindStatusInfo
        // Without a bind status all three counts stay -1, so the camera number shows as -/-.
        bindStatus?.let {
            totalBindNumber = it.iSize()
            nowBindNumber = it.bindingSize
            totalCanBindNumber = item.device.baseMaxBindNum
        }
        refreshBaseCard()
    }

    fun onBindView(item: BaseDeviceItemBean, payload: Payload) {
        // viewType 9 sets needMarkExist on the bean itself, so the exist layout also stays shown
        // on later binds of the same bean.
        if (payload.viewType == 9) {
            item.needMarkExist = true
        }
        onBindView(item)
    }

    /**
     * 处理BASE设备在线情况
     */
    private fun isShowConnectState(baseDeviceItemBean: BaseDeviceItemBean): Boolean {
        // Camera and storage are hidden first; only the fully usable path at the end turns them
        // back on. Checks run in order. A null, closing or closed state shows Disconnected, and
        // opening shows the spinner. Then offline, password error, any state other than open
        // succeeded, default credentials, playbackHddState 2 and playbackHddState 1 each set their
        // own icon and text and return true. Only a device past all of these returns false.
        setCameraAndStorageVisible(false)
        if (baseDeviceItemBean.device.deviceState != null && BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSING != baseDeviceItemBean.device.deviceState && BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED != baseDeviceItemBean.device.deviceState) {
            if (baseDeviceItemBean.device.deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) {
                // If the animation is already running, the views are left as they are, so repeated
                // binds while opening do not restart it; the method still returns true.
                if (mAnimationDrawable != null && !mAnimationDrawable!!.isRunning) {
                    binding.baseConnectStateIcon.setVisibility(View.GONE)
                    binding.baseConnectProgress.setVisibility(View.VISIBLE)
                    mAnimationDrawable!!.start()
                    binding.baseConnectStateText.setVisibility(View.VISIBLE)
                    binding.baseConnectStateText.setText(R.string.common_Connecting)
                }
                return true
            } else {
                stopLoading()
                binding.baseConnectStateIcon.setVisibility(View.GONE)
                binding.baseConnectStateText.setVisibility(View.GONE)
            }
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE == baseDeviceItemBean.device.deviceState) {
                stopLoading()
                binding.baseConnectStateIcon.setVisibility(View.VISIBLE)
                binding.baseConnectStateIcon.setBackgroundResource(R.drawable.liveview_cell_not_bind)
                binding.baseConnectStateText.setVisibility(View.VISIBLE)
                binding.baseConnectStateText.setText(R.string.common_Offline)
                return true
            } else if (baseDeviceItemBean.device.deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
                stopLoading()
                binding.baseConnectStateIcon.setVisibility(View.VISIBLE)
                binding.baseConnectStateIcon.setBackgroundResource(R.drawable.liveview_cell_password_error)
                binding.baseConnectStateText.setVisibility(View.VISIBLE)
                // A password equal to the default one gets the not-logged-in text instead of the
                // state string.
                if (baseDeviceItemBean.device.password == baseDeviceItemBean.device.defaultPassword) {
                    binding.baseConnectStateText.text =
                        Utility.getResString(R.string.common_device_not_login)
                } else {
                    binding.baseConnectStateText.text = baseDeviceItemBean.device.deviceState.getStateString(false)
                }
                return true
            } else if (baseDeviceItemBean.device.deviceState !== BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                stopLoading()
                binding.baseConnectStateIcon.setVisibility(View.VISIBLE)
                binding.baseConnectStateIcon.setBackgroundResource(R.drawable.liveview_cell_disconnect)
                binding.baseConnectStateText.setVisibility(View.VISIBLE)
                binding.baseConnectStateText.text = baseDeviceItemBean.device.deviceState.getStateString(false)
                return true
            } else if (baseDeviceItemBean.device.isDeviceUsernamePasswordDefault) {
                stopLoading()
                binding.baseConnectStateIcon.setVisibility(View.VISIBLE)
                binding.baseConnectStateIcon.setBackgroundResource(R.drawable.initialize_the_device)
                binding.baseConnectStateText.setVisibility(View.VISIBLE)
                binding.baseConnectStateText.setText(R.string.common_not_init)
                return true
            } else if (2 == baseDeviceItemBean.device.playbackHddState) {
                stopLoading()
                val hddList: List<BC_HDD_BEAN?>? = baseDeviceItemBean.device.hddList
                var isHddStorage = false
                // The label is HDD if any non-null disk has eStorageType 1; otherwise it is SD
                // card.
                hddList?.forEach { bcHddBean ->
                    bcHddBean?.let {
                        if (1 == bcHddBean.origin.eStorageType) {
                            isHddStorage = true
                        }
                    }
                }
                binding.baseConnectStateIcon.setVisibility(View.VISIBLE)
                binding.baseConnectStateIcon.setBackgroundResource(R.drawable.liveview_cell_disconnect)
                binding.baseConnectStateText.setVisibility(View.VISIBLE)
                binding.baseConnectStateText.text = java.lang.String.format(
                    Utility.getResString(R.string.base_device_list_base_have_not_init),
                    Utility.getResString(if (isHddStorage) R.string.common_HDD else R.string.common_view_sdcard)
                )
                return true
            } else if (1 == baseDeviceItemBean.device.playbackHddState) {
                stopLoading()
                binding.baseConnectStateIcon.setVisibility(View.VISIBLE)
                binding.baseConnectStateIcon.setBackgroundResource(R.drawable.base_sdcard)
                binding.baseConnectStateText.setVisibility(View.VISIBLE)
                binding.baseConnectStateText.text =
                    Utility.getResString(R.string.base_device_list_base_no_storage_tip)
                return true
            } else {
                stopLoading()
                binding.baseConnectStateIcon.setVisibility(View.GONE)
                binding.baseConnectStateText.setVisibility(View.GONE)
                setCameraAndStorageVisible(true)
            }
        } else {
            stopLoading()
            binding.baseConnectStateIcon.setVisibility(View.VISIBLE)
            binding.baseConnectStateIcon.setBackgroundResource(R.drawable.liveview_cell_not_bind)
            binding.baseConnectStateText.setVisibility(View.VISIBLE)
            binding.baseConnectStateText.setText(R.string.common_Disconnected)
            return true
        }
        return false
    }

    /**
     * 摄像头和存储信息控制
     */
    private fun setCameraAndStorageVisible(isVisible: Boolean) {
        binding.baseCameraLayout.setVisibility(isVisible)
        binding.baseStorageLayout.setVisibility(isVisible)
    }

    /**
     * 修改BASE设备存储空间
     */
    fun refreshBaseCard() {
        var usedStr: String
        var totalStr: String
        val capacityUsed = mBaseUsedSpace * 1024
        usedStr = Utility.convertCapacity(capacityUsed)
        totalStr = Utility.convertCapacity(mBaseCapacity * 1024)
        // With zero capacity the percentage is skipped, which avoids dividing by zero; the
        // progress bar and text visibility are not touched, yet the text is still set. With 2000
        // capacity and 800 used, usedPercent is 800*100/2000 = 40, using integer division.
        if (0L != mBaseCapacity) {
            binding.baseStorageText.setVisibility(View.VISIBLE)
            val usedPercent = (mBaseUsedSpace * 100 / mBaseCapacity).toInt()
            binding.baseStorageProgress.setProgress(usedPercent)
        }
        binding.baseStorageText.text = "$usedStr/$totalStr"
        setCameraNumberTv()
    }

    /**
     * 删除旋转
     */
    private fun stopLoading() {
        // Hides the spinner and stops the animation; it is called on every non-connecting path so
        // that a recycled row never keeps spinning.
        if (mAnimationDrawable != null) {
            binding.baseConnectProgress.setVisibility(View.GONE)
            mAnimationDrawable?.stop()
        }
    }

    /**
     * Both AnimateHolder hooks are left empty for this holder.
     */
    override fun hidePopupWindow() {}
    override fun endAnimation() {}
    fun setCameraNumberTv() {
        // This runs after the storage step, so a device whose bind status has size 0 gets its
        // storage card replaced by the bind-camera prompt even though isShowConnectState returned
        // false. Otherwise the count reads as bound/max, for example 2/4, or -/- when no status
        // was read.
        if (totalBindNumber == 0) {
            setCameraAndStorageVisible(false)
            binding.baseConnectStateIcon.setVisibility(View.VISIBLE)
            binding.baseConnectStateIcon.setBackgroundResource(R.drawable.bind_camera)
            binding.baseConnectStateText.setVisibility(View.VISIBLE)
            binding.baseConnectStateText.setText(R.string.base_device_list_base_no_camera_bound_tip)
        } else {
            binding.baseCameraNumber.text = String.format(
                "%s/%s",
                if (-1 == nowBindNumber) "-" else "" + nowBindNumber,
                if (-1 == totalCanBindNumber) "-" else "" + totalCanBindNumber
            )
        }
    }

    /**
     * @return 大菊花资源
     */
    fun getLoadingDrawable(): Drawable? {
        // The drawable is loaded through the application context, so it is not tied to this row's
        // activity.
        return ContextCompat.getDrawable(
            GlobalApplication.getInstance().applicationContext,
            R.drawable.loading_anim_white_large
        )
    }
}
