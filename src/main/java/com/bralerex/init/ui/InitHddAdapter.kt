/*
 * Binds a list of BC_HDD disks to reusable InitHddConfigItem rows in a list view. getView recycles
 * or creates a row, and applyData fills a HddItemData from one disk: selection, format flag,
 * display name, capacity, free space and a used-space string. Each row's select click flips
 * isInUse directly on the listed bean, so the caller's list holds the user's choices. List-item
 * clicks stay off because isEnabled always returns false.
 */
package com.bralerex.init.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.android.bc.jna.BC_HDD
import com.bc.library.util.CapacityUtil
import com.bc.library.util.LogUtils
import com.bc.resources.R
import com.bralerex.devices.extension.bean.hddCapacity
import com.bralerex.devices.extension.bean.hddFreeSpace
import com.bralerex.devices.extension.bean.label
import com.bralerex.devices.extension.bean.needFormat
import com.bralerex.devices.extension.bean.isInUse

class InitHddAdapter(
    private val mContext: Context,
    private val mHddList: List<BC_HDD>,
    private val mIsIPC: Boolean
) : BaseAdapter() {
    override fun getCount(): Int {
        return mHddList.size
    }

    override fun getItem(position: Int): Any {
        return mHddList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast holds as long as recycled views come from this adapter, which only creates
        // InitHddConfigItem.
        val view: InitHddConfigItem = (convertView ?: InitHddConfigItem(mContext)) as InitHddConfigItem
        applyData(position, view)
        return view
    }

    private fun applyData(position: Int, itemLayout: InitHddConfigItem) {
        val info: InitHddConfigItem.HddItemData = InitHddConfigItem.HddItemData()
        val bean = mHddList[position]
        info.isSel = bean.isInUse
        info.shouldFormat = bean.needFormat
        // The listener captures the bean rather than the position, and a recycled row gets a new
        // listener here, so toggles reach the right disk.
        itemLayout.onSelClickListener(HddSelClickListener(bean))
        // Storage type 2 is an SD card
        if (mIsIPC || bean.eStorageType == 2) {
            info.name = mContext.getString(R.string.common_view_sdcard)
        } else {
            LogUtils.showErrorTag()
            info.name = (mContext.resources.getString(R.string.hdd_config_page_label)
                    + "(" + bean.label + ")")
        }
        info.capacity = bean.hddCapacity
        info.free = bean.hddFreeSpace
        // Used space is capacity minus free, scaled by 1024 before formatting; capacity 2048 and
        // free 512 give 1536 * 1024.
        info.usedStr = CapacityUtil.convertCapacity((info.capacity - info.free) * 1024)
        itemLayout.setData(info)
    }

    private class HddSelClickListener(private val hddCfgBean: BC_HDD) : View.OnClickListener {
        override fun onClick(v: View) {
            hddCfgBean.isInUse = !hddCfgBean.isInUse
        }
    }

    /**
     * Disables list-item clicks; selection changes only through the row's own listener.
     */
    override fun isEnabled(position: Int): Boolean {
        return false
    }

    override fun areAllItemsEnabled(): Boolean {
        return false
    }

    companion object {
        private const val TAG: String = "InitHddAdapter"
    }
}
