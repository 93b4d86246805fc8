/*
 * Shows protected devices in a RecyclerView, one row per ProtectDeviceBean with its name and
 * state. Each holder owns one inflated row binding and is filled by position from dataList. The
 * list is used directly, so changes reach the screen only after the adapter is notified.
 */
package com.android.bc.account.cloud.cloudService

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.databinding.ProtectDeviceItemHolderBinding

class ProtectDeviceAdapter(val context: Context,
                           val dataList: ArrayList<ProtectDeviceBean>)
    : RecyclerView.Adapter<ProtectDeviceAdapter.ProtectDeviceHolder>(){

    class ProtectDeviceHolder(var binding: ProtectDeviceItemHolderBinding)
        : RecyclerView.ViewHolder(binding.root){
        fun initData(bean: ProtectDeviceBean){
            binding.deviceName.text = bean.deviceName
            binding.deviceState.text = bean.deviceState
        }
    }

    /**
     * Both fields are display strings copied unchanged into the row's two text views.
     */
    data class ProtectDeviceBean(var deviceName: String, var deviceState: String)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProtectDeviceHolder {
        val itemHolderBinding = ProtectDeviceItemHolderBinding.inflate(
            LayoutInflater.from(context), parent, false
        )

        return ProtectDeviceHolder(itemHolderBinding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ProtectDeviceHolder, position: Int) {
        holder.initData(dataList[position])
    }
}
