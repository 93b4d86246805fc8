/*
 * Stacks one HomeBaseItemView per channel vertically. Each view is full width, with its height
 * taken from the channel's image ratio and a bottom margin below it. setDate rebuilds every child.
 * updateDate reuses existing views by index, appends views when the list grows, trims views from
 * the end when it shrinks, and corrects heights after layout. listView keeps the same order as the
 * children, so setItemData can refresh one row by position.
 */
package com.android.bc.deviceList.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.android.bc.R
import com.android.bc.deviceList.bean.HomeBaseChannelItemBean
import com.android.bc.deviceList.eventInterface.HomeBaseEventListener
import com.bc.library.extension.dp2Float
import com.bc.library.extension.getDimensionRes
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.updateHeight

class HomeBaseLinearLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    val TAG = "NvrGridLayout"

    var cameras: List<HomeBaseChannelItemBean> = mutableListOf()
    var listView = mutableListOf<HomeBaseItemView>()

    /**
     * Both the children and listView are cleared before rebuilding, which keeps them
     * index-aligned.
     */
    fun setDate(cameras: List<HomeBaseChannelItemBean>, nvrEventListener: HomeBaseEventListener) {
        this.cameras = cameras
        removeAllViews()
        listView.clear()
        setRoundRect(this, dp2Float(6))
        for (camera in cameras) {
            val nvrCameraView = HomeBaseItemView(context, nvrEventListener)
            setRoundRect(nvrCameraView, dp2Float(12))
            nvrCameraView.setData(camera)
            listView.add(nvrCameraView)
            // Height is this layout's current width divided by the ratio. For example, a width of
            // 1080 and a ratio of 1.7778 gives 607.5, which truncates to 607.
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (width / camera.channel.imageRatioFromDB).toInt()
            )
             lp.apply {
                 bottomMargin = getDimensionRes(R.dimen.dp_10).toInt()
             }
            this.addView(nvrCameraView, lp)
        }
    }

    fun setItemData(item: HomeBaseChannelItemBean, pos: Int) {
        // Positions outside listView are ignored.
        if (pos in 0..listView.lastIndex) {
            listView[pos].setData(item)
        }
    }

    /**
     * Existing views are kept and only re-fed data, so updating does not recreate them.
     */
    fun updateDate(cameras: List<HomeBaseChannelItemBean>, nvrEventListener: HomeBaseEventListener) {
        this.cameras = cameras
        setRoundRect(this, dp2Float(6))
        cameras.forEachIndexed { index, camera ->
            if(index > listView.lastIndex) {
                val nvrCameraView = HomeBaseItemView(context, nvrEventListener)
                setRoundRect(nvrCameraView, dp2Float(12))
                nvrCameraView.setData(camera)
                listView.add(nvrCameraView)
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (width / camera.channel.imageRatioFromDB).toInt()
                )
                lp.apply {
                    bottomMargin = getDimensionRes(R.dimen.dp_10).toInt()
                }
                this.addView(nvrCameraView, lp)
            } else {
                val view = listView[index]
                view.setData(camera)
                // The size is checked after layout, when the view's width and height are known.
                // For example, width 1000 and height 600 gives 1.667, which differs from a ratio
                // of 1.5, so the height becomes 666.
                view.post {
                    if (camera.channel.imageRatioFromDB != (view.width.toFloat() / view.height)) {
                        val height = (view.width / camera.channel.imageRatioFromDB).toInt()
                        updateHeight(view, height)
                    }
                }
            }
        }
        // Surplus views sit at the tail. For example, with 5 views and 3 cameras, the last 2 are
        // removed from both the layout and listView.
        if (cameras.size < listView.size) {
            val deviceList = listView.takeLast(listView.size - cameras.size)
            deviceList.forEach {
                removeView(it)
            }
            listView.removeAll(deviceList)
        }
    }
}
