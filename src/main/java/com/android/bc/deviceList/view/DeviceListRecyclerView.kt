/*
 * A RecyclerView that drives a pull-down header from raw touch events. Moves feed
 * normalHeader.onMove with damped offsets, and lifting the finger either opens the header with a
 * short vibration, snaps it back, or closes it. mLastY holds the last raw Y between events, and -1
 * marks that no gesture is being tracked. The header's own state (visible height, open,
 * refreshing, release threshold) decides each outcome.
 */
package com.android.bc.deviceList.view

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

class DeviceListRecyclerView @JvmOverloads constructor(var mContext: Context, attrs: AttributeSet? = null): RecyclerView(mContext, attrs) {

    /**
     * The system touch slop in pixels, used as the header height at or above which moves away from
     * the top stop moving the header.
     */
    private val SHOW_A_LITTLE_HEADER_WHEN_FLING_TOP = ViewConfiguration.get(mContext).scaledTouchSlop
    //header
    var normalHeader: IRecyclerHeader = NormalHeader(context, R.layout.mode_guide_card_layout)
        
    private var headerBindDelegate: HeaderBindDelegate? = null

    private val TAG = "DeviceListRecyclerView"
    private var mLastY = -1

    /**
     * When false, moves never reach the header, so it doesn't follow the finger.
     */
    var isHaveDeviceWithAbility = true //是否有设备支持下拉刷新，如果没有，松开后无动画，直接恢复原位置

    /**
     * @return Whether it is refreshing.
     */
    val isRefreshing: Boolean
        get() = normalHeader.isRefreshing

    /**
     * @param refreshing Whether it is refreshing.
     */
    fun setRefresh(refreshing: Boolean) {
        normalHeader.setRefreshing(refreshing)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {

        if (mLastY == -1) {
            mLastY = e.rawY.toInt()
        }

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                // record where the finger first went down
                if (adapter!!.itemCount == 0) {
                    return false
                }
                mLastY = e.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                //handel moving
                if (!isScrollToTop() && (normalHeader.visibleHeight >= SHOW_A_LITTLE_HEADER_WHEN_FLING_TOP)) {
                    // Away from the top with the header already showing at least the slop,
                    // resetting to the current Y makes this event's offset zero, so the header
                    // stays put.
                    mLastY = e.rawY.toInt()
                }
                val rawY = (e.rawY - mLastY).toInt()
                var realOffset = rawY.toInt()
                // Downward pulls are halved for resistance and upward pushes pass whole, so 30 px
                // down moves the header 15. A 1 px pull rounds to 0, leaves mLastY unchanged and
                // carries over into the next event.
                if (realOffset > 0) {
                    realOffset /= 2
                }
                if (Math.abs(realOffset) > 0) {
                    mLastY = e.rawY.toInt()
                    if (isHaveDeviceWithAbility) {
                        normalHeader.onMove(realOffset)
                    }
                }
            }
            else -> {
                // Any action other than DOWN or MOVE, such as UP or CANCEL, ends the gesture.
                mLastY = -1 // reset
                if (normalHeader.isCanReleaseToOpenHeader) {
                    if (!normalHeader.isHeaderOpen) {
                        //released and the header is visible
                        normalHeader.onHeaderOpen() // open header
                        onHeaderOpen()
                    } else {//back to the original position
                        normalHeader.moveToOriginalLocation()
                    }
                } else {
                    // While refreshing, the header is left where it is instead of being closed.
                    if (isRefreshing) {
                        return super.onTouchEvent(e)
                    }
                    normalHeader.closeWithAnim()
                }
            }
        }
        return super.onTouchEvent(e)
    }

    /**
     * Is the Recycler scrolled to the top, you can scroll up
     *
     * @return
     */
    private fun isScrollToTop():Boolean {
        val layoutManager = layoutManager
        if (layoutManager is LinearLayoutManager) {
            val findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            // NO_POSITION (-1) on an empty list also counts as the top, and layout managers other
            // than LinearLayoutManager always count as the top.
            if (findFirstVisibleItemPosition <= 0) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Return to the original position
     */
    fun closeHeaderWithAnim() {
        normalHeader.closeWithAnim()
    }

    fun setIsCanScrollVertically(mIsCanScrollVertically: Boolean) {
        // Each call installs a new vertical layout manager in place of the current one.
        layoutManager = object : LinearLayoutManager(mContext, VERTICAL, false) {
            override fun canScrollVertically() = mIsCanScrollVertically
        }
    }

    private fun onHeaderOpen() {
        context?.getSystemService(Context.VIBRATOR_SERVICE).let {
            if (it is Vibrator) {
                it.vibrate(100L)
            }
        }
    }

    interface HeaderBindDelegate {
        fun reloadData()
    }

    fun setHeaderBindDelegate(headerBindDelegate: HeaderBindDelegate?) {
        this.headerBindDelegate = headerBindDelegate
    }
}
