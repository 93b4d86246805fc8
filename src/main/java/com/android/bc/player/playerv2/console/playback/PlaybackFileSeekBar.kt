/*
 * Draws a 24-hour timeline for one selected day: recorded files as filled bars, alarm files as
 * bars in a second colour, labels every six hours, and a red marker for the current time.
 * setFilesInfo supplies the files and the day, and setSelectedFile or a touch then moves the
 * marker. Touches turn an x position into seconds since midnight, clamp them to the files' span
 * and report a matching file index through listenerScrollToPosition. Drawing and touch mapping
 * both use mLineWidth from onMeasure and mDateToSet from setFilesInfo, so neither gives useful
 * results before layout and a first setFilesInfo call. The two nested classes refresh a file-list
 * adapter row and add spacing between its items.
 */
package com.android.bc.player.playerv2.console.playback

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.component.TimeSeeker
import com.android.bc.devicemanager.RemoteFileInfo
import com.android.bc.playback.PlaybackFileTableAdapter
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.R
import com.bc.library.util.ContextUtils
import com.bc.library.util.subscriptionCenter.UIHandler
import java.lang.ref.WeakReference
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class PlaybackFileSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), TimeSeeker {
    private var mPaint: Paint = Paint()

    //二级进度条
    private lateinit var mFilePositionPaint: Paint

    /**
     * Bottom and top edges of the bar area, set in onMeasure; the marker's oval is drawn 24 px
     * above mTopOfLine.
     */
    private var mBottomOfLine = 0f
    /**
     * The day the timeline shows. It is null until setFilesInfo, and until then
     * setCurrentFilePosition and updateCurrentFileTime return early.
     */
    private var mDateToSet: Calendar? = null
    private var mLineWidth = 0f
    private var mTopOfLine = 0f
    private var mCurrentDate: Calendar? = null
    /**
     * Marker position as seconds since midnight of the selected day, from 0 to 86400;
     * drawFilePosition turns it into an x coordinate.
     */
    private var mCurrentTimeInSecond = 0
    private var LINE_HEIGHT = Utility.getResDimention(R.dimen.dp_38)
    private var TEXT_HEIGHT = Utility.getResDimention(R.dimen.dp_13)
    private var LINE_TOP_MARGIN = Utility.getResDimention(R.dimen.dp_10)
    private var LINE_BOTTOM_MARGIN = Utility.getResDimention(R.dimen.dp_5)
    private var LINE_HORIZONTAL_MARGIN = Utility.getResDimention(R.dimen.dp_25)

    private var mLocked = false

    /**
     * Both paths are rebuilt from scratch by handleFilesPath on every draw.
     */
    private val mFilesPath = Path()
    private val mAlarmPath = Path()

    var flies :List<RemoteFileInfo>? = null
        private set
    /**
     * Extra alarm ranges. While this list is not empty, no file from flies is drawn in the alarm
     * colour.
     */
    private var mAdditionalAlarmFiles: List<RemoteFileInfo>? = ArrayList()
    private var startTouchX = 0f
    private var startTouchY = 0f
    /**
     * Minimum finger travel before a move counts as a drag for the horizontal-scroll check in
     * onTouchEvent.
     */
    private var touchSlop = ViewConfiguration.get(ContextUtils.get()).scaledTouchSlop

    init {
        setWillNotDraw(false)
        setCurrentFilePosition(Calendar.getInstance())
        isClickable = true
        setFilePositionPaint()
    }

    private fun setFilePositionPaint(){
        mFilePositionPaint = Paint()
        mFilePositionPaint.color = context.getColor(com.mcu.bralerex.R.color.red_6)
        mFilePositionPaint.isAntiAlias = true
    }
    /**
     * Sets mCurrentDate and mCurrentTimeInSecond from a time and redraws. The clone keeps later
     * edits in updateCurrentFileTime off the caller's Calendar.
     */
    private fun setCurrentFilePosition(currentTime: Calendar) {
        val set = mDateToSet ?: return
        // Only DAY_OF_YEAR is compared, not the year. A time on an earlier day moves the marker to
        // 00:00 of the selected date, a later day to 00:00 of the day after, so
        // mCurrentTimeInSecond becomes 0.
        if (currentTime[Calendar.DAY_OF_YEAR] != set[Calendar.DAY_OF_YEAR]) {
            val cal = set.clone() as Calendar
            if (currentTime.after(set)) cal[Calendar.DAY_OF_YEAR]++
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            mCurrentDate = cal
            mCurrentTimeInSecond = 0
        } else {
            mCurrentDate = currentTime.clone() as Calendar
            mCurrentTimeInSecond = currentTime[Calendar.HOUR_OF_DAY] * 3600 +
                    currentTime[Calendar.MINUTE] * 60 +
                    currentTime[Calendar.SECOND]
        }
        invalidate()
    }
    /**
     * Moves the marker to a touch x and writes the result into mCurrentDate in place. Only the day
     * of year, hour, minute and second are set, so the year and milliseconds stay as they were. If
     * mCurrentDate is null, only the seconds change.
     */
    private fun updateCurrentFileTime(touchX: Float) {
        val set = mDateToSet ?: return
        val day = set[Calendar.DAY_OF_YEAR]
        // This maps across the timeline, from LINE_HORIZONTAL_MARGIN over mLineWidth. For example,
        // a touch at the middle of the line gives 43200 s, which is 12:00:00.
        mCurrentTimeInSecond = ((touchX - LINE_HORIZONTAL_MARGIN) / mLineWidth * 86400).toInt()
        // The first file's start and the last file's end bound the result, which relies on flies
        // being in time order. Example: a first file that starts at 08:00 gives firstSecond 28800,
        // so a touch at 10% of the line (8640 s) is raised to 28800.
        val firstSecond: Int
        val lastSecond: Int
        if (flies != null && !flies!!.isEmpty()) {
            val firstFileStartTime = flies!![0].fileStartTime
            // A boundary on another day adds no limit on that side: 0 for the start, 86400 for the
            // end.
            firstSecond = if (firstFileStartTime[Calendar.DAY_OF_YEAR] == set[Calendar.DAY_OF_YEAR]) {
                getDateInSecond(firstFileStartTime)
            } else {
                0
            }
            val lastFileEndTime = flies!![flies!!.size - 1].fileEndTime
            lastSecond = if (lastFileEndTime[Calendar.DAY_OF_YEAR] == set[Calendar.DAY_OF_YEAR]) {
                getDateInSecond(lastFileEndTime)
            } else {
                3600 * 24
            }
        } else {
            firstSecond = 0
            lastSecond = 3600 * 24
        }
        mCurrentTimeInSecond = max(mCurrentTimeInSecond, firstSecond)
        mCurrentTimeInSecond = min(mCurrentTimeInSecond, lastSecond)
        val hour = mCurrentTimeInSecond / 3600
        val minute = mCurrentTimeInSecond % 3600 / 60
        val second = mCurrentTimeInSecond % 60
        if (mCurrentDate != null) {
            mCurrentDate!![Calendar.DAY_OF_YEAR] = day
            mCurrentDate!![Calendar.HOUR_OF_DAY] = hour
            mCurrentDate!![Calendar.MINUTE] = minute
            mCurrentDate!![Calendar.SECOND] = second
        }
    }

    /**
     * Seconds since midnight; 08:30:15 gives 28800 + 1800 + 15 = 30615.
     */
    private fun getDateInSecond(calendar: Calendar): Int {
        return calendar[Calendar.HOUR_OF_DAY] * 3600 +
                calendar[Calendar.MINUTE] * 60 +
                calendar[Calendar.SECOND]
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // A press only records the start point and calls listener. The marker does not move
            // until a move or a lift.
            MotionEvent.ACTION_DOWN -> {
                mLocked = true
                startTouchX = event.x
                startTouchY = event.y
                listener?.invoke()
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - startTouchX
                val dy = event.y - startTouchY
                // Once the finger passes touchSlop and the drag is more horizontal than vertical,
                // the parent is asked not to take over the gesture, so a scrolling container does
                // not steal the drag.
                if (((abs(dx) > touchSlop || abs(dy) > touchSlop)
                            && abs(dx.toDouble()) > abs(dy.toDouble()))
                ) {
                    requestDisallowInterceptTouchEvent(true)
                }
                updateCurrentFileTime(event.x)
            }
            MotionEvent.ACTION_UP -> {
                mLocked = false
                updateCurrentFileTime(event.x)
                // Lets the parent intercept touches again after the gesture ends.
                requestDisallowInterceptTouchEvent(false)
            }
        }
        invalidate()

        // Scroll the list to the first file starting at or after the current time, or to the last one
        val files = flies
        val currentDate = mCurrentDate
        val scrollToPosition = listenerScrollToPosition
        if (files != null && currentDate != null && scrollToPosition != null) {
            for (info in files) {
                val fileStartTime = info?.fileStartTime
                // The first file that starts at or after the marker wins. indexOf finds the first
                // element equal to it.
                if (fileStartTime != null && fileStartTime.compareTo(currentDate) >= 0) {
                    scrollToPosition.invoke(files.indexOf(info))
                    return true
                }
            }
            scrollToPosition.invoke(files.size - 1)
        }
        return true
    }


    //回放文件列表
    fun setFilesInfo(
        files: List<RemoteFileInfo>?,
        alarms: List<RemoteFileInfo>?,
        dateToSet: Calendar
    ) {
        // A null alarms argument keeps the previous alarm list. A non-null one is copied into a
        // new list.
        if (alarms != null) {
            mAdditionalAlarmFiles = ArrayList(alarms)
        }
        // Cloned so later changes to the caller's Calendar do not move the timeline. The files
        // list is kept by reference, and the marker is not moved here.
        mDateToSet = dateToSet.clone() as Calendar
        this.flies = files
        BCLog.d(TAG, "files  ${files?.size}")
        invalidate()
    }

    /**
     * Empties both lists but keeps mDateToSet and the marker time. onDraw then skips the marker
     * because both lists are empty.
     */
    fun setFilesInfoClear() {
        mAdditionalAlarmFiles = ArrayList()
        this.flies = ArrayList()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        // With an AT_MOST spec the width is fixed at dp_374 and the parent's limit is not used.
        // Other modes take the spec size.
        val newMeasuredWidth =
            if (widthMode == MeasureSpec.AT_MOST) Utility.getResDimention(R.dimen.dp_374).toInt()
            else widthSize
        widthSize = newMeasuredWidth
        // Height is the bar plus its margins plus the label strip, so any height spec is ignored.
        val heightSpecSize =
            (LINE_TOP_MARGIN + LINE_HEIGHT + LINE_BOTTOM_MARGIN + TEXT_HEIGHT).toInt()
        mTopOfLine = LINE_TOP_MARGIN
        mBottomOfLine = LINE_TOP_MARGIN + LINE_HEIGHT
        setMeasuredDimension(widthSize, heightSpecSize)
        // Computed after setMeasuredDimension so it uses the chosen width; for example 374dp minus
        // 2 × 25dp leaves 324dp of timeline.
        mLineWidth = measuredWidth - LINE_HORIZONTAL_MARGIN * 2
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The paint is reset each frame because drawUnderScale leaves it white, left-aligned and
        // at a different text size.
        resetPaint(mPaint)
        drawUnderFiles(canvas, mPaint)
        BCLog.d(TAG, "onDraw : " + flies?.size)
        // The marker is drawn only when there is at least one file or alarm range. The labels go
        // last so they sit on top of everything.
        if (!Utility.isEmpty(flies) ||
            !Utility.isEmpty(mAdditionalAlarmFiles)
        ) {
            drawFilePosition(canvas)
        }
        drawUnderScale(canvas, mPaint)
    }

    private fun drawFilePosition(canvas: Canvas) {
        // Example: 21600 s (06:00) is a quarter of 86400, so x = mLineWidth / 4 +
        // LINE_HORIZONTAL_MARGIN.
        val x = mCurrentTimeInSecond.toFloat().div(3600 * 24) * mLineWidth + LINE_HORIZONTAL_MARGIN
        // A 4 px wide bar over the full height of the line, topped by a 24 px circle above the
        // line.
        canvas.drawRect(x - 2, mTopOfLine, x + 2, mBottomOfLine, mFilePositionPaint)
        canvas.drawOval(x - 12, mTopOfLine - 24, x + 12, mTopOfLine, mFilePositionPaint)
    }

    private fun resetPaint(p: Paint) = p.apply {
        reset()
        isAntiAlias = true //抗锯齿
        isDither = true
        strokeWidth = dip2px(1f)
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        textSize = Utility.getResDimention(R.dimen.dp_11)
    }

    /**
     * Fills the whole line with a dark background, then draws normal file bars and alarm bars in
     * two resource colours.
     */
    private fun drawUnderFiles(canvas: Canvas, p: Paint) {
        p.color = Color.rgb(0x22, 0x22, 0x22)
        canvas.drawRect(LINE_HORIZONTAL_MARGIN, mTopOfLine,
            LINE_HORIZONTAL_MARGIN + mLineWidth, mBottomOfLine, p)
        handleFilesPath()
        if (context == null) {
            return
        }
        p.apply {
            style = Paint.Style.FILL
            color = context.resources.getColor(com.mcu.bralerex.R.color.b_3, null)
            canvas.drawPath(mFilesPath, this)
            style = Paint.Style.FILL
            color = context.resources.getColor(com.mcu.bralerex.R.color.b_6, null)
            canvas.drawPath(mAlarmPath, this)
        }
    }

    private fun handleFilesPath() {
        mFilesPath.reset()
        mAlarmPath.reset()
        flies?.forEach {
            // Clones are needed because getFileX sets the Calendar it gets to midnight.
            val fileStartTime = it.fileStartTime.clone() as Calendar
            val fileEndTime = it.fileEndTime.clone() as Calendar

            var startX = getFileX(fileStartTime, mLineWidth)
            var endX = getFileX(fileEndTime, mLineWidth)

            // getFileX returns -1 for a time on another day. A file that began the day before and
            // ends today is drawn from 0. Example: 23:00 to 01:00 spans 0 to 1/24 of the width.
            if (startX < 0 && endX > 0) {
                startX = 0f
            }

            // A file that starts today and ends on a later day is drawn to the right end of the
            // line.
            if (startX > 0 && endX < 0) {
                endX = mLineWidth
            }

            // Very short files are widened to at least 4 px so they stay visible.
            if (endX - startX < 4) {
                endX = startX + 4
            }

            // Only when no separate alarm list is set do files that match the fileTypeIsContain
            // check go to the alarm path instead of the normal file path.
            val path = if (mAdditionalAlarmFiles!!.isEmpty() &&
                it.fileTypeIsContain(-65537L)
            ) {
                mAlarmPath
            } else {
                mFilesPath
            }
            path.addRect(
                startX + LINE_HORIZONTAL_MARGIN, mTopOfLine,
                endX + LINE_HORIZONTAL_MARGIN,
                mBottomOfLine, Path.Direction.CW
            )
        }

        // Alarm ranges go through the same clamping and minimum width and always go to mAlarmPath,
        // which is drawn after mFilesPath and so covers it.
        mAdditionalAlarmFiles?.forEach {
            val fileStartTime = it.fileStartTime.clone() as Calendar
            val fileEndTime = it.fileEndTime.clone() as Calendar

            var startX = getFileX(fileStartTime, mLineWidth)
            var endX = getFileX(fileEndTime, mLineWidth)

            if (startX < 0 && endX > 0) {
                startX = 0f
            }

            if (startX > 0 && endX < 0) {
                endX = mLineWidth
            }

            if (endX - startX < 4) {
                endX = startX + 4
            }

            mAlarmPath.addRect(
                startX + LINE_HORIZONTAL_MARGIN, mTopOfLine,
                endX + LINE_HORIZONTAL_MARGIN,
                mBottomOfLine, Path.Direction.CW
            )
        }
    }

    /**
     * Returns the offset from the left end of the line, or -1 when the time is not on the selected
     * day. Only DAY_OF_YEAR is compared, not the year. It sets the given Calendar to midnight, and
     * mDateToSet must not be null.
     */
    private fun getFileX(fileTime: Calendar, viewWidth: Float) = let {
        val fileDay = fileTime[Calendar.DAY_OF_YEAR]
        var day = mDateToSet!![Calendar.DAY_OF_YEAR]
        if (fileDay != day) -1f
        else {
            var fileTimeCalendar = fileTime
            val dayTime = fileTimeCalendar.timeInMillis
            fileTimeCalendar[Calendar.HOUR_OF_DAY] = 0
            fileTimeCalendar[Calendar.MINUTE] = 0
            fileTimeCalendar[Calendar.SECOND] = 0
            fileTimeCalendar[Calendar.MILLISECOND] = 0
            val time = fileTimeCalendar.timeInMillis
            // Milliseconds since midnight as a share of a day. Example: 12:00 gives 43,200,000 /
            // 86,400,000 = 0.5 of viewWidth.
            val timeDiff = dayTime - time
            timeDiff / (24f * 3600f * 1000f) * viewWidth
        }
    }

    private fun drawUnderScale(canvas: Canvas, paint: Paint) = paint.apply {
        color = Color.WHITE
        typeface = Typeface.DEFAULT
        textSize = Utility.dip2px(10f).toFloat()
        textAlign = Paint.Align.LEFT
        // Labels sit on the view's bottom edge, inside the TEXT_HEIGHT strip under the line.
        val y = measuredHeight
        // Draws five labels (0, 6, 12, 18 and 24). Each one starts at its tick, but 24:00 is
        // right-aligned so it ends at the right end of the line.
        for (i in 0..24 step 6) {
            val x = i.div(24f) * (measuredWidth - LINE_HORIZONTAL_MARGIN * 2) +
                    LINE_HORIZONTAL_MARGIN
            if (i == 24) {
                textAlign = Paint.Align.RIGHT
            }
            canvas.drawText("$i:00", x, y.toFloat(), this)
        }
    }

    private fun dip2px(dpValue: Float): Float {
        val scale: Float = context.resources.displayMetrics.density
        // The 0.5 offset is added but the result stays a Float and is not rounded.
        return (dpValue * scale + 0.5f)
    }

    //****************************************************************************************************

    /**
     * 根据传递的info设置选中的file
     *
     */
    fun setSelectedFile(fileInfo: RemoteFileInfo?) : Boolean{
        // Returns true when nothing can be selected (no fileInfo or no list) and false once a
        // lookup was made, even if no match was found.
        var position = -1
        if (null == fileInfo) {
            return true
        } else if (flies == null) {
            return true
        }
        position = flies!!.indexOf(fileInfo)
        // When no element equals fileInfo, the first file with the same start and end times is
        // used. If none matches, position stays -1 and moveToPosition does nothing.
        if (-1 == position) {
            val infoStartTime = fileInfo.fileStartTime
            val infoEndTime = fileInfo.fileEndTime
            val lists: List<RemoteFileInfo?> = flies!!
            for (i in lists.indices) {
                val currentFileInfo: RemoteFileInfo = flies!![i]
                if (currentFileInfo.fileStartTime.compareTo(infoStartTime) == 0 && currentFileInfo.fileEndTime.compareTo(
                        infoEndTime
                    ) == 0
                ) {
                    position = i
                    break
                }
            }
        }
        BCLog.d(TAG,"setSelectedFile $position");
        moveToPosition(position)
        return false
    }

    /**
     * @param position 根据位置，移动到指定position视频所在的位置
     */
    private fun moveToPosition(position: Int) {
        // Out-of-range positions, including -1, are ignored.
        if (position in 0 until flies!!.size) {
            val info: RemoteFileInfo = flies!![position]
            //把指定位置的文件的开始时间设置为位置
            val startCalendar = info.fileStartTime
            // A start on an earlier day puts the marker at 00:00 of the selected date, a later day
            // at 00:00 of the day after.
            setCurrentFilePosition(startCalendar)
        }
    }

    var listener:(() -> Unit)? = null
    var listenerScrollToPosition:((Int) -> Unit)? = null

    /**
     * 获取当前选中的file的index
     * @return
     */
    fun getCurrentTimeFileInfoIndex(): Int {
        val lists: List<RemoteFileInfo> = flies ?: return -1
        for (i in lists.indices) {
            val currentFileInfo = lists[i]
            // Both bounds are strict, so a marker exactly on a file's start or end does not match
            // that file. mCurrentDate must already be set by setCurrentFilePosition.
            if (mCurrentDate!!.timeInMillis < currentFileInfo.fileEndTime.timeInMillis
                && mCurrentDate!!.timeInMillis > currentFileInfo.fileStartTime.timeInMillis
            ) {
                return i
            }
        }
        return -1
    }

    /**
     * Refreshes one adapter row on the UI thread when covers for that row are ready. The weak
     * reference lets the adapter be collected, and the refresh is skipped if it has been.
     */
    private class CoversDelegate(adapter: PlaybackFileTableAdapter, private val mPosition: Int) :
        RemoteFileInfo.PlaybackCoversDelegate {
        private val mRecyclerAdapter: WeakReference<PlaybackFileTableAdapter> = WeakReference(adapter)

        override fun notifyPlaybackCovers() {
            UIHandler.post(Runnable {
                val adapter = mRecyclerAdapter.get() ?: return@Runnable
                adapter.notifyItemChanged(mPosition)
            })
        }
    }

    /**
     * Adds a dp_4 gap to the right of every item in the list.
     */
    class SimpleDividerDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.right= Utility.getResDimention(R.dimen.dp_4).toInt()
        }
    }

    companion object {
        private const val TAG = "PlaybackFileSeekBar"
    }


}
