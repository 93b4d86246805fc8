/*
 * Binds a list of month timestamps to month cells in a RecyclerView and marks the cell at the
 * stored selected position. Each bound holder gets a fresh listener that forwards clicks to the
 * single listener stored on the adapter, so that listener can be set before or after cells are
 * bound.
 */
package com.android.bc.account.cloud.viewService

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.databinding.MonthDataUsageLayoutBinding

class AccountDataMonthAdapter(var context: Context, var dataList: List<Long>, var selectMonthPosition: Int) :
    RecyclerView.Adapter<AccountDataMonthHolder>() {
    private var listener: AccountDataMonthHolder.OnClickMonthListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountDataMonthHolder {
        val binding = MonthDataUsageLayoutBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.month_data_usage_layout, parent, false)
        )
        return AccountDataMonthHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: AccountDataMonthHolder, position: Int) {
        // Every cell compares its own position with the same selectMonthPosition, so a change made
        // through setSelectMonth shows on a cell only when that cell is bound again.
        holder.initData(dataList[position], selectMonthPosition)
        holder.setOnClickMonthListener(object : AccountDataMonthHolder.OnClickMonthListener {
            override fun onClickMonth(time: Long, position: Int) {
                listener?.onClickMonth(time, position)
            }
        })
    }

    fun setSelectMonth(pos: Int) {
        selectMonthPosition = pos
    }

    fun getSelectMonth(): Int {
        return selectMonthPosition
    }

    fun setOnClickMonthListener(listener: AccountDataMonthHolder.OnClickMonthListener) {
        this.listener = listener
    }
}
