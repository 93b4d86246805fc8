/*
 * Shows each ViewServicePackageBean in dataList as a prepaid plan row in a RecyclerView. Every
 * row's popup clicks (package id, plan id) go to one adapter-level listener.
 */
package com.android.bc.account.cloud.viewService

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.account.cloud.viewService.bean.ViewServicePackageBean
import com.android.bc.databinding.PrepaidPlanHolderItemBinding

class PrepaidPlanAdapter(
    var context: Context,
    var dataList: List<ViewServicePackageBean>,
) :
    RecyclerView.Adapter<PrepaidPlanHolder>() {
    /**
     * Null until setOnClickPopupListener is called; until then, row clicks are dropped by the safe
     * call.
     */
    private var listener: RefundPopupWindow.OnClickPopupListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrepaidPlanHolder {
        // Inflates with attachToRoot false so the RecyclerView attaches the row itself.
        val binding: PrepaidPlanHolderItemBinding = PrepaidPlanHolderItemBinding.bind(
            LayoutInflater.from(this.context)
                .inflate(R.layout.prepaid_plan_holder_item, parent, false)
        )
        return PrepaidPlanHolder(binding)
    }

    override fun onBindViewHolder(holder: PrepaidPlanHolder, position: Int) {
        holder.initData(dataList[position])
        // Each bind replaces the holder's callback with a fresh forwarder that reads listener only
        // at click time, so a listener set later still takes effect.
        holder.setOnClickPopupListener(object : RefundPopupWindow.OnClickPopupListener {
            override fun onClick(packageId: String, planId: String) {
                listener?.onClick(packageId, planId)
            }

        })
    }

    override fun getItemCount(): Int = dataList.size

    fun setOnClickPopupListener(listener: RefundPopupWindow.OnClickPopupListener) {
        this.listener = listener
    }
}
