/*
 * Binds one prepaid plan row, showing its name, expiry date and used/total data, and links the
 * more-info button to a RefundPopupWindow that is created on the first tap. initData must run on
 * each bind. A tap inside the popup is passed on to listener, read at tap time, together with the
 * package and plan ids of the bean.
 */
package com.android.bc.account.cloud.viewService

import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.account.cloud.viewService.bean.ViewServicePackageBean
import com.android.bc.databinding.PrepaidPlanHolderItemBinding
import com.android.bc.util.Utility
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PrepaidPlanHolder(val binding: PrepaidPlanHolderItemBinding) : RecyclerView.ViewHolder(binding.root) {
    var listener: RefundPopupWindow.OnClickPopupListener? = null
    private var popupWindow: RefundPopupWindow? = null

    fun initData(dataBean: ViewServicePackageBean) {
        setPlanData(dataBean)
        initListener(dataBean)
    }

    private fun setPlanData(dataBean: ViewServicePackageBean) {
        binding.planName.text = dataBean.planName
        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        // Date reads validTime as epoch milliseconds, and the pattern puts the month first in the
        // device locale.
        val dateString = sdf.format(Date(dataBean.validTime))
        binding.validTime.text = "${Utility.getResString(R.string.transpond_data_plan_expiration_time)}$dateString"

        // Sizes are bytes divided by 1024 three times, so 1610612736 shows as 1.50.
        val usedSizeGb = String.format("%.2f", dataBean.usedSize / 1024f / 1024f / 1024f)
        val totalSizeGb = String.format("%.2f", dataBean.totalSize / 1024f / 1024f / 1024f)
        binding.usageDataText.text = "$usedSizeGb/${totalSizeGb}GB"
    }

    private fun initListener(dataBean: ViewServicePackageBean) {
        binding.moreInfoButton.setOnClickListener {
            // The button stays selected while the popup is open, and the popup's dismiss listener
            // clears it.
            it.isSelected = true
            if (popupWindow == null) {
                popupWindow = RefundPopupWindow(it.context)
                popupWindow!!.setOnDismissListener {
                    it.isSelected = false
                }
                popupWindow!!.setOnClickPopupListener(object : RefundPopupWindow.OnClickPopupListener {
                    override fun onClick(packageId: String, planId: String) {
                        // The ids the popup passes in are ignored, and the ids of dataBean are
                        // sent instead.
                        listener?.onClick(dataBean.packageId, dataBean.planId)
                    }
                })
            }
            // show toggles the popup, so a tap while it is open closes it.
            popupWindow!!.show(it)

        }

    }

    fun setOnClickPopupListener(listener: RefundPopupWindow.OnClickPopupListener) {
        this.listener = listener
    }

}
