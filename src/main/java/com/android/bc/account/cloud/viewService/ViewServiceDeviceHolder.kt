/*
 * Renders one row of the cloud view-service device list: the device name, a data-used-up badge,
 * and one of three bind states (bound, bind failed, not bound). initData fills the row from a
 * ViewServiceDeviceBean, and setBindListener wires the row's buttons to an OnClickBindListener
 * using the same bean. A bind or open-plan click swaps its button for a looping loading animation.
 * That state lasts until initData runs again for the row, which stops the animations and redraws
 * from the bean.
 */
package com.android.bc.account.cloud.viewService

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.account.cloud.viewService.bean.ViewServiceDeviceBean
import com.android.bc.databinding.ViewServiceDeviceItemBinding
import com.android.bc.util.Utility
import com.bc.library.extension.setVisibility

class ViewServiceDeviceHolder(val binding: ViewServiceDeviceItemBinding) : RecyclerView.ViewHolder(binding.root) {

    private val TAG = "ViewServiceDeviceHolder"
    /**
     * Hold the drawables started by the click handlers so a later initData can stop them. Both
     * stay null until the first click.
     */
    private var bindDeviceAnimation: AnimationDrawable? = null
    private var openPrepaidPlanAnimation: AnimationDrawable? = null

    fun initData(bean: ViewServiceDeviceBean) {

        binding.deviceName.text = bean.deviceName

        binding.dataUseUpImage.setVisibility(bean.isBanStream)

        // Holders are reused, so a loading animation left by an earlier click is stopped before
        // the status branch picks the visible buttons.
        bindDeviceAnimation?.stop()
        binding.bindDeviceLoadingAnim.setVisibility(false)

        when (bean.bindDeviceStatus) {

            1 -> { // Device already bound.

                setBoundStatus(bean)
            }

            2 -> { // Binding the device failed.

                binding.apply {

                    boundPlanStatus.setVisibility(false)
                    deviceTrafficSize.setVisibility(false)
                    nextArrowImage.setVisibility(false)
                    bindDeviceButton.setVisibility(false)
                    bindErrorButton.setVisibility(true)
                }
            }

            else -> { // Device not bound yet.

                binding.apply {

                    boundPlanStatus.setVisibility(false)
                    deviceTrafficSize.setVisibility(false)
                    nextArrowImage.setVisibility(false)
                    bindDeviceButton.setVisibility(true)
                    bindErrorButton.setVisibility(false)
                }
            }
        }
    }

    private fun setBoundStatus(bean: ViewServiceDeviceBean) {

        setTrafficSize(bean.trafficSize)

        binding.apply {

            deviceTrafficSize.setVisibility(true)
            nextArrowImage.setVisibility(true)
            bindDeviceButton.setVisibility(false)
            bindErrorButton.setVisibility(false)
        }

        // The open-plan loading indicator is reset only on this bound path.
        openPrepaidPlanAnimation?.stop()
        binding.openPrepaidPlanLoadingAnim.setVisibility(false)

        // When every plan is used up, the plan status area is hidden and the plan name, button and
        // size text are left as they were.
        if (bean.isAllPlanUsedUp) {

            binding.boundPlanStatus.setVisibility(false)

        } else {

            binding.boundPlanStatus.setVisibility(true)

            // Status 1 means the prepaid plan is already opened.
            if (bean.openPrepaidPlanStatus == 1) {

                binding.apply {

                    boundStatusText.setVisibility(true)
                    openPrepaidPlanButton.setVisibility(false)
                }

            } else {

                binding.apply {

                    boundStatusText.setVisibility(false)
                    openPrepaidPlanButton.setVisibility(true)
                }
            }

            binding.planName.text = bean.planName

            if (bean.currentPlanIsBasicPlan) {

                // If has the basic plan, display the total traffic size.
                val totalTrafficSizeByGB = bean.basicPackageTotalSize / 1024 / 1024 / 1024
                // The stored size is divided by 1024 three times to get the GB figure. For
                // example, 5368709120 gives 5 and the text "5GB".
                binding.planSizeText.text = "$totalTrafficSizeByGB" + "GB"
                binding.planSizeText.setVisibility(true)

            } else {

                binding.planSizeText.setVisibility(false)
            }
        }
    }

    /**
     * Picks the largest unit below the value and prints two decimals. For example, 1536 is under
     * 1048576, so it shows "1.50KB", and 3221225472 shows "3.00GB". Zero is special-cased as
     * "0.00GB" rather than KB. String.format uses the default locale, so the decimal separator can
     * differ.
     */
    @SuppressLint("SetTextI18n")
    private fun setTrafficSize(trafficSize: Long) {

        val numberFormat = "%.2f"

        when {
            trafficSize == 0L -> {

                binding.deviceTrafficSize.text = "0.00GB"
            }

            trafficSize < 1024 * 1024 -> {

                val referredTrafficSizeString = String.format(numberFormat, trafficSize / 1024f) + "KB"
                binding.deviceTrafficSize.text = referredTrafficSizeString
            }

            trafficSize < 1024 * 1024 * 1024 -> {

                val referredTrafficSizeString = String.format(numberFormat, trafficSize / 1024f / 1024f) + "MB"
                binding.deviceTrafficSize.text = referredTrafficSizeString
            }

            // The 1024L operand keeps this limit in Long, because 1024 to the fourth power does
            // not fit in an Int.
            trafficSize < 1024L * 1024 * 1024 * 1024 -> {

                val referredTrafficSizeString = String.format(numberFormat, trafficSize / 1024f / 1024f / 1024f) + "GB"
                binding.deviceTrafficSize.text = referredTrafficSizeString
            }

            else -> {

                val referredTrafficSizeString = String.format(numberFormat, trafficSize / 1024f / 1024f / 1024f / 1024f) + "TB"
                binding.deviceTrafficSize.text = referredTrafficSizeString
            }
        }
    }

    // Set listener to item view.
    fun setBindListener(bean: ViewServiceDeviceBean, listener: OnClickBindListener?) {

        // The handlers capture this bean, so this must be called again whenever the holder shows a
        // different bean. The position is read at click time.
        binding.apply {

            bindDeviceButton.setOnClickListener {

                Log.d(TAG, "initListener: click bind device button")

                bindDeviceButton.setVisibility(false)
                bindDeviceLoadingAnim.setVisibility(true)

                // The cast throws ClassCastException if the view's background is not an
                // AnimationDrawable.
                bindDeviceAnimation = bindDeviceLoadingAnim.background as AnimationDrawable
                bindDeviceAnimation?.start()

                listener?.onClickBindDevice(bean.uid, absoluteAdapterPosition)
            }

            openPrepaidPlanButton.setOnClickListener {

                Log.d(TAG, "setBindListener: click open prepaid plan button")

                openPrepaidPlanButton.setVisibility(false)
                openPrepaidPlanLoadingAnim.setVisibility(true)

                openPrepaidPlanAnimation = openPrepaidPlanLoadingAnim.background as AnimationDrawable
                openPrepaidPlanAnimation?.start()

                listener?.onClickOpenPrepaidPlan(bean.uid, absoluteAdapterPosition)
            }

            bindErrorButton.setOnClickListener {

                Log.d(TAG, "setBindListener: click bind error button")

                Utility.showToast(R.string.device_bind_des)
            }

            deviceItemLayout.setOnClickListener {

                Log.d(TAG, "setBindListener: click device item")

                // Only bound devices (status 1) forward item clicks. The second argument is true
                // when the prepaid plan status is 1.
                if (bean.bindDeviceStatus != 1) return@setOnClickListener

                listener?.onClickDeviceItem(bean.uid, bean.openPrepaidPlanStatus == 1)
            }
        }
    }

    /**
     * Receives the row's clicks, keyed by the device uid. The bind and open-plan callbacks also
     * carry the row's adapter position.
     */
    interface OnClickBindListener {

        fun onClickBindDevice(uid: String, position: Int)

        fun onClickOpenPrepaidPlan(uid: String, position: Int)

        fun onClickDeviceItem(uid: String, isOpenPrepaidPlanButton: Boolean)
    }
}
