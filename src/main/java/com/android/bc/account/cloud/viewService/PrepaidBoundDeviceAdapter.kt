/*
 * Shows the devices bound to a prepaid package as a RecyclerView list, one row per entry in
 * dataList, each filled by PrepaidBoundDeviceHolder.
 */
package com.android.bc.account.cloud.viewService

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.account.cloud.viewService.bean.ViewServicePackageBean
import com.android.bc.databinding.PrepaidBoundDeviceItemBinding

class PrepaidBoundDeviceAdapter(var context: Context, var dataList: ArrayList<ViewServicePackageBean.PackageDevice>) : RecyclerView.Adapter<PrepaidBoundDeviceHolder>(){
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PrepaidBoundDeviceHolder {
        // The row is inflated with attachToRoot set to false so RecyclerView can attach it itself,
        // while the parent still supplies layout params.
        val binding = PrepaidBoundDeviceItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.prepaid_bound_device_item, parent, false))
        return PrepaidBoundDeviceHolder(binding)
    }

    override fun onBindViewHolder(holder: PrepaidBoundDeviceHolder, position: Int) {
        holder.initData(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
