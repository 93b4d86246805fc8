/*
 * Turns vertical drags on a list into movement of a pull-down header held in normalHeader. On
 * release, the header opens, springs back or closes. mLastY keeps the raw Y of the last handled
 * event. It is reset to -1 on every action other than down or move, so the next event sets it
 * again. Opening the header also causes a short vibration. setIsCanScrollVertically puts in a new
 * vertical LinearLayoutManager that can lock list scrolling.
 */
package com.android.bc.devicenewlist.view

import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.bc.R
import com.android.bc.component.HeaderRecycler.IRecyclerHeader
import com.android.bc.component.HeaderRecycler.NormalHeader

class DeviceListRecyclerView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null) : RecyclerView(mContext, attrs) {
    private val TAG = "HeaderRecyclerView"
    var normalHeader: IRecyclerHeader = NormalHeader(context, R.layout.mode_guide_card_layout)
    var mContext: Context = mContext
    private var mLastY = -1// 保存触摸事件y轴坐标
    /**
     * Touch slop in pixels, used as the header height past which drags stop moving the header
     * while the list is scrolled away from its first item.
     */
    private val SHOW_A_LITTLE_HEADER_WHEN_FLING_TOP: Int = ViewConfiguration.get(mContext).scaledTouchSlop

    var isHaveDeviceWithAbility = true
    fun setRefresh(b: Boolean) {
        normalHeader.setRefreshing(b)
    }
    private var headerBindDelegate: HeaderBindDelegate? = null

    fun setHeaderBindDelegate(headerBindDelegate: HeaderBindDelegate?) {
        this.headerBindDelegate = headerBindDelegate
    }

    fun isRefreshing(): Boolean {
        return normalHeader.getIsRefreshing()
    }


    override fun onTouchEvent(e: MotionEvent): Boolean {

        // A move that arrives without a prior down still gets a baseline, so its first deltaY is
        // 0.
        if (mLastY == -1) {
            mLastY = e.rawY.toInt()// 刚处理的y轴坐标
        }
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                val adapter: RecyclerView.Adapter<*>? = adapter
                // An adapter must already be set. With zero items the down event is refused, so
                // neither the header nor the list reacts to the gesture.
                if (adapter!!.itemCount == 0) {
                    return false
                }
                mLastY = e.rawY.toInt()// 刚开始处理的y轴坐标
            }
            MotionEvent.ACTION_MOVE -> {
                // Moving the baseline to the current Y makes deltaY 0, so the header holds still
                // while the list scrolls.
                if (!isScrollToTop() && normalHeader.getVisibleHeight() >= SHOW_A_LITTLE_HEADER_WHEN_FLING_TOP) {
                    mLastY = e.rawY.toInt()
                }
                //移动的差值
                var deltaY = (e.rawY - mLastY).toInt()
                // Downward drags are halved with integer division, so a 41 px pull moves the
                // header 20 px. Upward drags pass through unchanged.
                if (deltaY > 0) {
                    deltaY /= 2
                }
                if (Math.abs(deltaY) > 0) {
                    mLastY = e.rawY.toInt()
                    // The baseline still advances when the header is disabled, so turning it back
                    // on mid-gesture causes no jump.
                    if (isHaveDeviceWithAbility) {
                        normalHeader.onMove(deltaY)
                    }
                }
            }
            else -> {
                mLastY = -1
                // Runs on up, cancel and any other action, and decides the header's resting state.
                if (normalHeader.isCanReleaseToOpenHeader()) {
                    if (!normalHeader.getIsHeaderOpen()) {
                        normalHeader.onHeaderOpen()
                        onHeaderOpen()
                    } else {
                        normalHeader.moveToOriginalLocation()
                    }
                } else {
                    if (!normalHeader.getIsRefreshing()) {
                        normalHeader.closeWithAnim()
                    }
                }
            }
        }
        // The event also reaches RecyclerView, so the list scrolls alongside the header logic.
        return super.onTouchEvent(e)
    }

    private fun isScrollToTop(): Boolean {
        val layoutManager = getLayoutManager()
        // Only a LinearLayoutManager whose first visible position is above 0 counts as not at top.
        // Other managers, and an empty list reporting -1, count as at top.
        if (layoutManager is LinearLayoutManager && layoutManager.findFirstVisibleItemPosition() > 0) {
            return false
        }
        return true
    }

    fun closeHeaderWithAnim() {
        normalHeader.closeWithAnim()
    }

    fun setIsCanScrollVertically(mIsCanScrollVertically: Boolean) {
        // Each call replaces the current layout manager with a new vertical, non-reversed one.
        setLayoutManager(object : LinearLayoutManager(mContext, VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return mIsCanScrollVertically
            }
        })
    }

    private fun onHeaderOpen() {
        val context = context
        if (context != null) {
            val systemService = context.getSystemService(Context.VIBRATOR_SERVICE)
            if (systemService is Vibrator) {
                // Vibrates for 100 ms.
                systemService.vibrate(100)
            }
        }
    }

    interface HeaderBindDelegate {
        fun reloadData()
    }
}
