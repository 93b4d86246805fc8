/*
 * Lays out NVR channel tiles in a grid whose column count is `mode`: each of the first
 * settingDoorbellSum channels fills a whole row, and the remaining channels fill rows left to
 * right. setDate rebuilds every child and records each created NvrItemView in listView in channel
 * order. setItemData later looks up one tile by that index and rebinds it without touching its
 * grid position.
 */
package com.android.bc.deviceList.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridLayout
import com.android.bc.R
import com.android.bc.deviceList.bean.NvrChannelItemBean
import com.android.bc.deviceList.eventInterface.NvrEventListener
import com.bc.library.extension.dp2Float
import com.bc.library.extension.setRoundRect

class NvrGridLayout(context: Context, attrs: AttributeSet) : GridLayout(context, attrs) {
    val TAG = "NvrGridLayout"
    var cameras:List<NvrChannelItemBean> = ArrayList()
    var listView:MutableList<NvrItemView> = ArrayList()

    fun setDate( cameras:List<NvrChannelItemBean>, mode:Int,settingDoorbellSum: Int, nvrEventListener: NvrEventListener) {
        this.cameras = cameras
        removeAllViews()
        listView.clear()
        val doorbellSum = settingDoorbellSum
        // Example: 8 cameras, 1 doorbell, mode 2 gives 7 / 2 + 1 = 4, and the remainder 1 adds a
        // fifth row; mode must be non-zero or the division throws.
        var rowCount = (cameras.size-doorbellSum) / mode + doorbellSum
        if ((cameras.size-doorbellSum) % mode != 0){
            rowCount += 1
        }
        // Integer.MIN_VALUE equals GridLayout.UNDEFINED, so both counts are cleared before the new
        // values are applied.
        this.rowCount = Integer.MIN_VALUE
        this.columnCount = Integer.MIN_VALUE
        this.rowCount = rowCount
        this.columnCount = mode
        this.setRoundRect(6.dp2Float())
        var dayImageCol = 0
        var dayImageRow = 0

        cameras.forEachIndexed{index,channel->
            val photoView = NvrItemView(context, mode, nvrEventListener)
            // Only indices below doorbellSum take the full-row path, so doorbell channels must
            // come first in the list.
            if(index<doorbellSum){
                photoView.setData(channel, dayImageRow, dayImageCol, mode, rowCount)
                listView.add(photoView)
                addView(photoView)
                // A doorbell occupies a whole row
                dayImageCol = 0
                dayImageRow++
            } else {
                photoView.setData(channel, dayImageRow, dayImageCol, mode, rowCount)
                listView.add(photoView)
                addView(photoView)
                dayImageCol++
                if (dayImageCol == columnCount) {
                    dayImageCol = 0
                    dayImageRow++
                }
            }
        }

        // Fill the remaining cells of the last row with placeholder views
        while(dayImageCol!=0){
            val view = View(context)
            NvrItemView.ParamsUtils.setParams(view, isDoorBell = false, isFishEye = false,row =dayImageRow ,columns =dayImageCol , mode = mode, rowCount = rowCount)
            view.setBackgroundColor(resources.getColor(R.color.nvr_background_blue_1E70F2))
            addView(view)
            dayImageCol++
            if (dayImageCol == columnCount) {
                dayImageCol = 0
                dayImageRow++
            }
        }

    }


    /**
     * Row -1 makes NvrItemView.setData skip layout params, and mode -1 keeps the snapshot scale
     * type; pos must be a valid listView index.
     */
    fun setItemData(item:NvrChannelItemBean,pos:Int){
        listView[pos].setData(item,-1,-1,-1,-1)
    }
}
