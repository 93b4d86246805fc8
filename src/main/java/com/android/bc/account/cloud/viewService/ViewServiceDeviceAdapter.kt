/*
 * Feeds a list of ViewServiceDeviceBean to a RecyclerView, one ViewServiceDeviceHolder per entry.
 * Each bind gives the holder its row's bean and the shared bind listener. Rows bound before
 * setClickBindListener is called get a null listener until they are bound again.
 */
package com.android.bc.account.cloud.viewService

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.account.cloud.viewService.bean.ViewServiceDeviceBean
import com.android.bc.databinding.ViewServiceDeviceItemBinding

class ViewServiceDeviceAdapter(
    val context: Context,
    var deviceDataList: ArrayList<ViewServiceDeviceBean>,
) : RecyclerView.Adapter<ViewServiceDeviceHolder>() {
    /**
     * Held here and handed to each holder at bind time, and null until set.
     */
    private var listener: ViewServiceDeviceHolder.OnClickBindListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewServiceDeviceHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.view_service_device_item, parent, false)
        return ViewServiceDeviceHolder(ViewServiceDeviceItemBinding.bind(view))
    }

    override fun onBindViewHolder(holder: ViewServiceDeviceHolder, position: Int) {
        holder.initData(deviceDataList[position])
        holder.setBindListener(deviceDataList[position], listener)
    }

    override fun onBindViewHolder(holder: ViewServiceDeviceHolder, position: Int, payloads: MutableList<Any>) {
        // The default implementation falls back to the two-argument bind, so any payload causes a
        // full rebind.
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun getItemCount() = deviceDataList.size

    fun setDataList(dataList: ArrayList<ViewServiceDeviceBean>) {
        // Only swaps the list reference, and the rows and item count refresh when the adapter is
        // next notified.
        deviceDataList = dataList
    }

    fun setClickBindListener(listener: ViewServiceDeviceHolder.OnClickBindListener) {
        this.listener = listener
    }
}
