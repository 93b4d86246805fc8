/*
 * Lays out NVR channel views in a GridLayout. Each of the first doorbellSum cameras gets its own
 * row, and the other cameras fill rows of mode columns. Blank coloured views pad the last partial
 * row. Each real item view is kept in listView in the same order as cameras, so setItemData can
 * address it by list position.
 */
package com.android.bc.devicenewlist.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridLayout

import com.android.bc.R
import com.android.bc.devicenewlist.bean.NvrChannelItemBean
import com.android.bc.devicenewlist.eventInterface.NvrEventListener
import com.bc.library.extension.dp2Float
import com.bc.library.extension.setRoundRect

class NvrGridLayout(context: Context, attrs: AttributeSet) : GridLayout(context, attrs) {
    val TAG = "NvrGridLayout"
    var cameras: MutableList<NvrChannelItemBean> = mutableListOf()
    var listView: MutableList<NvrItemView> = mutableListOf()

    /**
     * mode must be non-zero. The doorbell entries must come first in cameras.
     */
    fun setDate(cameras: MutableList<NvrChannelItemBean>, mode: Int, doorbellSum: Int, nvrEventListener: NvrEventListener) {

        this.cameras = cameras
        removeAllViews()
        listView.clear()
        var curRow = 0
        var curCol = 0
        // each doorbell takes a full row, the other cameras fill rows of `mode` columns
        var row = doorbellSum + (cameras.size - doorbellSum) / mode
        if ((cameras.size - doorbellSum) % mode != 0) {//多了一行
            row += 1
        }
        rowCount = UNDEFINED
        columnCount = UNDEFINED
        rowCount = row
        columnCount = mode
        setRoundRect(6.dp2Float())

        for (i in 0 until cameras.size) {

            var item = NvrItemView(context, mode, nvrEventListener)
            if (i < doorbellSum) {

                // A doorbell sits at column 0, and the next camera starts on a new row.
                item.setData(cameras[i], curRow, curCol, mode, row)
                listView.add(item)
                addView(item)
                curCol = 0
                curRow++
            } else {
                item.setData(cameras[i], curRow, curCol, mode, row)
                listView.add(item)
                addView(item)
                curCol++
                if (curCol == columnCount) {
                    curCol = 0
                    curRow++

                }
            }
        }
        // fill the rest of the last row with blank views
        if (curCol != 0) {
            // In the 6-camera example, the last row holds one item at column 0, so one blank view
            // fills column 1.
            while (curCol < columnCount) {
                var view = View(context)
                NvrItemView.paramsUtils.setParams(view, false, curRow, curCol, mode, row)
                view.setBackgroundColor(resources.getColor(R.color.nvr_background_blue_1E70F2))
                addView(view)
                curCol++
            }
            curCol = 0
        }
    }

    fun setItemData(item: NvrChannelItemBean, pos: Int) {
        // pos indexes only real items, not the blank views. Every grid position argument is passed
        // as -1.
        listView[pos].setData(item, -1, -1, -1, -1)
    }
}
