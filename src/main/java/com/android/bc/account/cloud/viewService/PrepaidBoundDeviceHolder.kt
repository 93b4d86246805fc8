/*
 * Fills one bound-device row with the device name, a UID line and the used size in gigabytes.
 */
package com.android.bc.account.cloud.viewService

import androidx.recyclerview.widget.RecyclerView
import com.android.bc.account.cloud.viewService.bean.ViewServicePackageBean
import com.android.bc.databinding.PrepaidBoundDeviceItemBinding

class PrepaidBoundDeviceHolder(val binding: PrepaidBoundDeviceItemBinding): RecyclerView.ViewHolder(binding.root) {
    fun initData(dataBean: ViewServicePackageBean.PackageDevice) {
        binding.deviceName.text = dataBean.deviceName
        binding.deviceUid.text = StringBuilder("UID:").append(dataBean.uid)
        // Divides usedSize by 1024 three times. For example, 1610612736 gives 1.50, and
        // String.format uses the default locale for the decimal sign.
        val value = dataBean.usedSize / 1024f / 1024f / 1024f
        val valueStr = String.format("%.2f", value)
        binding.usageDataSize.text = StringBuilder(valueStr).append("GB")
    }
}
