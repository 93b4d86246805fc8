/*
 * Shows a day of recorded files as a horizontal strip: a scrolling list of file cards on top and,
 * unless simple mode is on, a 24-hour timeline under it with file spans, alarm spans, an hour
 * scale and a red position marker. The marker position lives in mCurrentDate and
 * mCurrentTimeInSecond, and every drawing and lookup reads it. Scrolling the list moves the marker
 * to the start of the middle visible file. Dragging on the view moves the marker to a time of day
 * and scrolls the list to match, and mLocked keeps these two paths from feeding back into each
 * other. setFilesInfo fixes the day shown, and onMeasure must run before drawing because it
 * computes the line geometry.
 */
package com.android.bc.playback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.component.BounceRecyclerView;
import com.android.bc.component.TimeSeeker;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.util.Utility;
import com.bc.library.R;
import com.bc.library.util.ScreenUtils;
import com.bc.library.util.subscriptionCenter.UIHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PlaybackFileListSeekBar extends FrameLayout implements TimeSeeker {
    private static final String TAG = "PlaybackFileSeekBar";
    /**
     * These sizes start from resources but are not constants: changeViewMargin may overwrite them
     * on every measure pass.
     */
    private float LINE_HEIGHT = Utility.getResDimention(R.dimen.dp_20);
    private float TEXT_HEIGHT = Utility.getResDimention(R.dimen.dp_11);
    private float LINE_TOP_MARGIN = Utility.getResDimention(R.dimen.dp_10);
    private float LINE_BOTTOM_MARGIN = Utility.getResDimention(R.dimen.dp_5);
    private float LINE_HORIZONTAL_MARGIN = Utility.getResDimention(R.dimen.dp_15);

    /**
     * mSeekBarWidth is the full measured width and is used for the background band. mLineWidth
     * drops both horizontal margins and is the span that stands for 24 hours.
     */
    private float mSeekBarWidth;
    private float mLineWidth;  // left to right

    private IFileAdapterDelegate mDelegate;

    /**
     * mFiles is stored by reference as passed in and stays null until setFilesInfo. The alarm list
     * is created in init and is only ever replaced by a copy, so it is never null.
     */
    private List<? extends RemoteFileInfo> mFiles;
    private List<RemoteFileInfo> mAdditionalAlarmFiles;
    /**
     * Both paths are cleared and rebuilt on every draw by handleFilesPath.
     */
    private final Path mFilesPath = new Path();
    private final Path mAlarmPath = new Path();

    private Paint mPaint;
    private Paint mFilePositionPaint;

    private RecyclerView mRecycler;
    private PlaybackFileTableAdapter mRecyclerAdapter;
    private LinearLayoutManager layoutManager;
    private boolean mSimpleMode = false;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. While it is set, list scrolling does
     * not move the marker, so the time picked by the finger is not overwritten by the scrolling
     * that the touch itself starts.
     */
    private boolean mLocked = false;

    /**
     * Set in onMeasure as the vertical band of the timeline just below the recycler. Drawing uses
     * them, so they are zero before the first measure.
     */
    private float mTopOfLine;
    private float mBottomOfLine;

    /**
     * mCurrentTimeInSecond is the number of seconds since midnight of the marker, from 0 to 86400.
     * mDateToSet is the day the timeline shows, and all day comparisons in the view use its
     * DAY_OF_YEAR.
     */
    private Calendar mCurrentDate;
    private int mCurrentTimeInSecond;
    private Calendar mDateToSet;

    private ItemKeyDisMatchListener mItemKeyDisMatchListener;
    private SelectedListener mSelectedListener;

    private boolean darkMode;

    public PlaybackFileListSeekBar(Context context) {
        super(context);
        init();
    }

    public PlaybackFileListSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlaybackFileListSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * mDateToSet has to exist before setCurrentFilePosition runs, because that method returns
     * early when it is null. Both dates are set to now here, so the marker starts at the current
     * time of day. setWillNotDraw(false) is needed because a FrameLayout otherwise skips onDraw.
     * Dark mode is only switched on here and never off.
     */
    protected void init() {
        mAdditionalAlarmFiles = new ArrayList<>();

        mCurrentDate = Calendar.getInstance();
        mDateToSet = Calendar.getInstance();
        setWillNotDraw(false);
        setCurrentFilePosition(Calendar.getInstance());
        setClickable(true);
        mPaint = new Paint();
        setFilePositionPaint();

        addRecyclerView();

        if (Utility.getIsNightMode()) {
            setDarkMode(true);
        }
    }

    /**
     * The adapter is created in init, so the delegate is passed on at once and is also stored.
     */
    public void setFileDelegate(IFileAdapterDelegate delegate) {
        mDelegate = delegate;
        if (mRecyclerAdapter != null) {
            mRecyclerAdapter.setDelegate(delegate);
        }
    }

    private void setFilePositionPaint() {
        mFilePositionPaint = new Paint();
        mFilePositionPaint.setColor(getContext().getColor(com.mcu.bralerex.R.color.red_6));
        mFilePositionPaint.setAntiAlias(true);
    }

    private void addRecyclerView() {
        // mFiles is still null at this point. The adapter gets its data later, through loadData in
        // setFilesInfo.
        mRecyclerAdapter = new PlaybackFileTableAdapter(mFiles, false);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecycler = new BounceRecyclerView(getContext());
        mRecycler.addItemDecoration(new SimpleDividerDecoration());

        mRecycler.setItemAnimator(null);
        mRecycler.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        mRecycler.setNestedScrollingEnabled(false);

        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mRecyclerAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Each scroll step places the marker again from the middle visible item, except
                // while a touch holds the lock or while no list is set.
                if (mFiles != null && !mLocked) {
                    super.onScrolled(recyclerView, dx, dy);
                    refreshBelowPosition();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        addView(mRecycler);
    }

    /**
     * Passed straight through to the adapter. Call it only after construction, when the adapter
     * exists.
     */
    public void setPreloadCount(int cnt) {
        mRecyclerAdapter.setPreloadCount(cnt);
    }

    /**
     * Adds a second listener that tells the adapter whether the list is still moving. Each call
     * adds one more listener, so it should be called once.
     */
    public void addScrollListener() {
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mRecyclerAdapter.setIsScrolling(false);
                } else {
                    mRecyclerAdapter.setIsScrolling(true);
                }
            }
        });
    }


    /**
     * Takes the middle of the visible range. For example, first 3 and last 7 give index 5. When no
     * item is visible, both finders return -1, the index comes out negative and the method
     * returns.
     */
    private void refreshBelowPosition() {
        int index = (layoutManager.findFirstVisibleItemPosition()
                + layoutManager.findLastVisibleItemPosition()) / 2;

        if (mFiles == null || index > mFiles.size() - 1 || index < 0) {
            return;
        }
        setCurrentFilePosition(mFiles.get(index).getFileStartTime());
    }

    /**
     * On the same day, the seconds come from the clock fields. For example, 14:30:15 gives 14*3600
     * + 30*60 + 15 = 52215 s.
     */
    private void setCurrentFilePosition(Calendar currentDate) {
        if (mDateToSet == null) {
            return;
        }
        // Only DAY_OF_YEAR is compared. For an earlier day the marker goes to midnight of
        // mDateToSet, for a later day to midnight of the day after, with time 0, so it is drawn
        // at the left end of the line.
        if (currentDate.get(Calendar.DAY_OF_YEAR) != mDateToSet.get(Calendar.DAY_OF_YEAR)) {
            Calendar clone = (Calendar) mDateToSet.clone();
            if (currentDate.after(mDateToSet)) {
                clone.set(Calendar.DAY_OF_YEAR, clone.get(Calendar.DAY_OF_YEAR) + 1);
            }
            clone.set(Calendar.HOUR_OF_DAY, 0);
            clone.set(Calendar.MINUTE, 0);
            clone.set(Calendar.SECOND, 0);
            mCurrentDate = clone;
            mCurrentTimeInSecond = 0;
        } else {
            mCurrentDate = (Calendar) currentDate.clone();
            mCurrentTimeInSecond = currentDate.get(Calendar.HOUR_OF_DAY) * (60 * 60)
                    + currentDate.get(Calendar.MINUTE) * 60
                    + currentDate.get(Calendar.SECOND);
        }
        // The view is invalidated so the marker is redrawn at its new position.
        invalidate();
    }

    /**
     * Called on every move and on release. It updates only the marker state and does not
     * invalidate; onTouchEvent does that afterwards. The result is clamped between the first
     * file's start and the last file's end when those fall on the shown day. For example, with
     * files from 08:00 (28800) to 18:30 (66600), a touch that maps to 20:00 gives 66600, which is
     * 18:30:00.
     */
    private void updateCurrentFileTime(float x) {
        if (mDateToSet == null) {
            return;
        }
        int dateTime = mDateToSet.get(Calendar.DAY_OF_YEAR);
        // Maps the touch x to seconds over the inner line, after removing the left margin. For
        // example, a 1050 px line and x at 525 px past the margin give 43200 s, which is 12:00.
        mCurrentTimeInSecond = (int) ((float) ((x - LINE_HORIZONTAL_MARGIN) / mLineWidth * (24 * 60 * 60)));
        // Despite its name, this holds the upper clamp in seconds, not a width.
        int timePointWidth = (24 * 60 * 60);
        int timePointStart = 0;
        if (mFiles != null && mFiles.size() > 0) {
            // When the first file starts on another day, the lower bound stays at 0. Likewise,
            // when the last file ends on another day, the upper bound stays at 86400.
            timePointStart =
                    mFiles.get(0).getFileStartTime().get(Calendar.DAY_OF_YEAR) == mDateToSet
                            .get(
                                    Calendar.DAY_OF_YEAR) ? getDateInSecond(
                            mFiles.get(0).getFileStartTime()) : 0;
            timePointWidth =
                    mFiles.get(mFiles.size()
                            - 1).getFileEndTime().get(Calendar.DAY_OF_YEAR) == mDateToSet
                            .get(Calendar.DAY_OF_YEAR) ? getDateInSecond(
                            mFiles.get(mFiles.size() - 1).getFileEndTime()) : (24 * 60 * 60);
        }
        // The clamp also catches touches left of the margin, which give negative seconds, and
        // touches past the right end.
        mCurrentTimeInSecond = Math.max(mCurrentTimeInSecond,
                timePointStart);
        mCurrentTimeInSecond = Math.min(mCurrentTimeInSecond,
                timePointWidth);
        int hour = mCurrentTimeInSecond / (60 * 60);
        int minute = (mCurrentTimeInSecond % (60 * 60)) / 60;
        int second = mCurrentTimeInSecond % 60;

        // mCurrentDate is changed in place. It is always a calendar this view made or cloned, so
        // no file's calendar is changed.
        mCurrentDate.set(Calendar.YEAR, mDateToSet.get(Calendar.YEAR));
        mCurrentDate.set(Calendar.DAY_OF_YEAR, dateTime);
        mCurrentDate.set(Calendar.HOUR_OF_DAY, hour);
        mCurrentDate.set(Calendar.MINUTE, minute);
        mCurrentDate.set(Calendar.SECOND, second);
    }

    /**
     * Seconds since midnight, using the same formula as setCurrentFilePosition.
     */
    private int getDateInSecond(Calendar mDate) {
        return mDate.get(Calendar.HOUR_OF_DAY) * (60 * 60)
                + mDate.get(Calendar.MINUTE) * 60 + mDate.get(Calendar.SECOND);
    }

    /**
     * The touch start point and the slop are plain pixels, not density-scaled.
     */
    float startTouchX = 0;
    float startTouchY = 0;
    float touchSlop = 10;

    /**
     * Every event is consumed. Down only locks and records the start point. A move of more than 10
     * px that is mainly horizontal stops the parent from taking the gesture. Move, up and cancel
     * all place the marker at the touch x. After any event, the list scrolls to the first file
     * that starts after the marker, or to the last file if none does.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLocked = true;
                startTouchX = event.getX();
                startTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                float distanceX = event.getX() - startTouchX;
                float distanceY = event.getY() - startTouchY;

                if (Math.abs(distanceX) > touchSlop || Math.abs(distanceY) > touchSlop) {
                    if (Math.abs(distanceX) > Math.abs(distanceY)) {
                        requestDisallowInterceptTouchEvent(true);
                    }
                }

                updateCurrentFileTime(event.getX());
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mLocked = false;
                updateCurrentFileTime(event.getX());
                requestDisallowInterceptTouchEvent(false);
                break;
        }
        invalidate();

        if (mFiles != null) {
            // indexOf returns the first equal element, so when the list holds duplicates the
            // scroll goes to the earliest copy.
            for (RemoteFileInfo fileInfo : mFiles) {
                if (fileInfo.getFileStartTime().compareTo(mCurrentDate) > 0) {
                    mRecycler.scrollToPosition(mFiles.indexOf(fileInfo));
                    return true;
                }
            }
            mRecycler.scrollToPosition(mFiles.size() - 1);
        }
        return true;
    }

    /**
     * mCalendar must not be null, because it is cloned. A null alarm list keeps the previous one,
     * while the file list is stored as given. The cover delegates are attached before the adapter
     * gets the data. The click listener is registered again on each call, and it reads mFiles when
     * a click happens.
     */
    public void setFilesInfo(List<? extends RemoteFileInfo> files,
                             List<RemoteFileInfo> additionalAlarmFiles, Calendar mCalendar) {
        if (additionalAlarmFiles != null) {
            mAdditionalAlarmFiles = new ArrayList<>(additionalAlarmFiles);
        }
        mDateToSet = (Calendar) mCalendar.clone();
        mFiles = files;
        initFilesDelegate(files);
        refreshBelowPosition();
        mRecyclerAdapter.loadData(mFiles);
        // For a click, a key mismatch is reported first, then the selection is refreshed and the
        // marker moves to the file's start, and only then does the listener get the file's
        // selected flag.
        mRecyclerAdapter.setOnItemClickListener((view, position) -> {
            RemoteFileInfo fileInfo = mFiles.get(position);
            if (fileInfo.getEncryptState().isKeyNotMatch() && mItemKeyDisMatchListener != null) {
                mItemKeyDisMatchListener.onItemKeyDisMatch(position, fileInfo);
            }
            refreshSelectedUI(position);

            if (mSelectedListener != null) {
                mSelectedListener.onSelect(position, mFiles.get(position).isPlaybackSelected());
            }
        });
        invalidate();
    }

    /**
     * Each file gets a delegate bound to its index. indexOf makes this quadratic, and equal files
     * all get the index of the first one.
     */
    private void initFilesDelegate(List<? extends RemoteFileInfo> files) {
        if (files == null) {
            return;
        }
        for (RemoteFileInfo file : files) {
            file.setFileListSeekPlayBackCoversDelegate(
                    new CoversDelegate(mRecyclerAdapter, files.indexOf(file)));
        }
    }

    /**
     * mFiles must not be null. The chosen file gets the next value of the shared counter, so the
     * most recent selection always has the highest sequence. Then every row is notified with the
     * "onlyRefreshSelect" payload instead of being rebound in full, and the marker moves to the
     * file's start.
     */
    public boolean refreshSelectedUI(int position) {
        if (position < 0 || position >= mFiles.size()) {
            return false;
        }
        mFiles.get(position).setSequence(sSequence.addAndGet(1));
        mRecyclerAdapter.notifyItemRangeChanged(0, mFiles.size(), "onlyRefreshSelect");
        setCurrentFilePosition(mFiles.get(position).getFileStartTime());
        return true;
    }

    /**
     * Static, so one counter is shared by all instances. It starts at 100 and only grows.
     */
    public static AtomicInteger sSequence = new AtomicInteger(100);

    /**
     * Margins are refreshed first so the sizes used below are current. Children are measured
     * before the recycler's height is read, and a height of 0 falls back to 90 dp. An AT_MOST
     * width, as with wrap_content, uses a fixed 374 dp; any other mode takes the spec size. For
     * example, a 90 dp recycler in full mode gives 90 + 10 + 20 + 5 + 11 = 136 dp of height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        changeViewMargin();
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        float recyclerHeight = mRecycler.getMeasuredHeight();
        if (recyclerHeight <= 0) {
            recyclerHeight = Utility.getResDimention(R.dimen.dp_90);
        }
        int realWidth;
        if (widthSpecMode == MeasureSpec.AT_MOST) {
            realWidth = (int) Utility.getResDimention(R.dimen.dp_374);
        } else {
            realWidth = widthSpecSize;
        }
        int realHeight = mSimpleMode ? (int) recyclerHeight : (int) (recyclerHeight + LINE_TOP_MARGIN + LINE_HEIGHT + LINE_BOTTOM_MARGIN + TEXT_HEIGHT);

        // The timeline sits below the recycler with the top margin between them. These values are
        // set even in simple mode.
        mTopOfLine = recyclerHeight + LINE_TOP_MARGIN;
        mBottomOfLine = mTopOfLine + LINE_HEIGHT;

        setMeasuredDimension(realWidth, realHeight);

        mSeekBarWidth = getMeasuredWidth();
        // Both widths come from the measured width so they match what setMeasuredDimension just
        // set.
        mLineWidth = getMeasuredWidth() - LINE_HORIZONTAL_MARGIN * 2;
    }

    /**
     * On screens where the ScreenUtils check passes, the sizes are recomputed with dip2px.
     * Otherwise they keep their earlier values.
     */
    private void changeViewMargin() {
        if (ScreenUtils.getIsSelectScreenWidth580(this)){
            LINE_HEIGHT = Utility.dip2px(20);
            TEXT_HEIGHT = Utility.dip2px(11);
            LINE_TOP_MARGIN = Utility.dip2px(10);
            LINE_BOTTOM_MARGIN = Utility.dip2px(5);
            LINE_HORIZONTAL_MARGIN = Utility.dip2px(15);
        }
    }

    /**
     * The "no file" text is drawn only when both lists are empty, and in simple mode nothing else
     * is drawn. Otherwise the band and spans come first, then the scale, and the marker last so it
     * lies on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        resetPaint(mPaint);
        if (Utility.isEmpty(mFiles) && Utility.isEmpty(mAdditionalAlarmFiles)) {
            drawNoFileTag(canvas, mPaint);
        }

        if (mSimpleMode) {
            return;
        }
        drawUnderFiles(canvas, mPaint);
        drawUnderScale(canvas, mPaint);
        drawFilePosition(canvas);
    }

    /**
     * Puts a 4 dp gap to the right of every item.
     */
    public static class SimpleDividerDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.right = (int) Utility.getResDimention(R.dimen.dp_4);
        }
    }

    /**
     * resetPaint has already set centred alignment, so x is the horizontal centre. The y value is
     * a text baseline: half the height, minus the line height when not in simple mode.
     */
    private void drawNoFileTag(Canvas canvas, Paint mPaint) {
        mPaint.setColor(darkMode ? Color.WHITE : Color.parseColor("#999999"));
        mPaint.setTextSize(Utility.dip2px(13));
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        float xPos = (getWidth()) / 2;
        float yPos = (float) ((getHeight() - (mSimpleMode ? 0 : LINE_HEIGHT)) / 2);
        canvas.drawText(Utility.getResString(com.mcu.bralerex.R.string.sidebar_cloud_video_page_no_file), xPos,
                yPos, mPaint);
    }

    /**
     * The measured height depends on this mode, so a new layout is requested.
     */
    public void setSimpleMode(boolean simple) {
        mSimpleMode = simple;
        requestLayout();
    }

    /**
     * For example, with mLineWidth 1050 and margin 45, 43200 s gives 0.5 * 1050 + 45 = 570. A bar
     * 4 px wide spans the line, and a 24 px circle sits on top of the line.
     */
    private void drawFilePosition(Canvas canvas) {
        float x = mCurrentTimeInSecond / (24.0f * 60 * 60) * mLineWidth + LINE_HORIZONTAL_MARGIN;
        canvas.drawRect(x - 2, mTopOfLine, x + 2, mBottomOfLine, mFilePositionPaint);

        canvas.drawOval(x - 12, mTopOfLine - 12 * 2, x + 12, mTopOfLine, mFilePositionPaint);
    }

    /**
     * Each draw step changes colour, style, typeface and size, so the paint is reset at the start
     * of every onDraw.
     */
    private Paint resetPaint(Paint paint) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(dip2px(1));
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Utility.getResDimention(R.dimen.dp_11));
        return paint;
    }

    /**
     * The band covers the full width, while the spans are offset by the margin to line up with the
     * scale.
     */
    private void drawUnderFiles(Canvas canvas, Paint mPaint) {
        mPaint.setColor(darkMode ? getContext().getColor(com.mcu.bralerex.R.color.brandgray_10) : Color.WHITE);
        canvas.drawRect(0, mTopOfLine, mSeekBarWidth, mBottomOfLine, mPaint);

        handleFilesPath();

        if (getContext() == null) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getContext().getResources().getColor(com.mcu.bralerex.R.color.b_disable));
        canvas.drawPath(mFilesPath, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getContext().getResources().getColor(com.mcu.bralerex.R.color.b_6));
        canvas.drawPath(mAlarmPath, mPaint);

    }

    /**
     * getFileX returns -1 for a time on another day. A file that starts the day before gets its
     * start moved to 0, and a file that runs into the next day gets its end moved to mLineWidth.
     * Any span narrower than 4 px is widened to 4 px so that short files stay visible.
     */
    private void handleFilesPath() {
        mFilesPath.reset();
        mAlarmPath.reset();
        if (mFiles != null) {
            for (RemoteFileInfo remoteFileInfo : mFiles) {
                Calendar currentFileStartTime = (Calendar) remoteFileInfo.getFileStartTime().clone();
                Calendar currentFileEndTime = (Calendar) remoteFileInfo.getFileEndTime().clone();
                float xStartPos = getFileX(currentFileStartTime, mLineWidth);
                float xEndPos = getFileX(currentFileEndTime, mLineWidth);
                xStartPos = xStartPos < 0 && xEndPos > 0 ? 0 : xStartPos;
                xEndPos = xStartPos > 0 && xEndPos < 0 ? mLineWidth : xEndPos;
                xEndPos = xEndPos - xStartPos < 4 ? xStartPos + 4 : xEndPos;

                // A file is drawn in the alarm path only when no extra alarm list is held, its
                // type matches the mask given to fileTypeIsContain, and isSupportAlarmFromSdk is
                // false. When an extra list exists, alarm spans come from that list alone.
                Path fileTypePath = mAdditionalAlarmFiles.isEmpty()
                        && remoteFileInfo.fileTypeIsContain(-65537L)
                        && !remoteFileInfo.isSupportAlarmFromSdk() ?
                        mAlarmPath : mFilesPath;

                fileTypePath.addRect(xStartPos + LINE_HORIZONTAL_MARGIN, mTopOfLine,
                        xEndPos + LINE_HORIZONTAL_MARGIN, mBottomOfLine, Path.Direction.CW);
            }
        }

        // Every entry here goes into the alarm path, and it is drawn after the file path so it
        // covers it.
        if (mAdditionalAlarmFiles != null) {
            for (RemoteFileInfo remoteFileInfo : mAdditionalAlarmFiles) {
                Calendar currentFileStartTime = (Calendar) remoteFileInfo.getFileStartTime().clone();
                Calendar currentFileEndTime = (Calendar) remoteFileInfo.getFileEndTime().clone();
                float xStartPos = getFileX(currentFileStartTime, mLineWidth);
                float xEndPos = getFileX(currentFileEndTime, mLineWidth);
                xStartPos = xStartPos < 0 && xEndPos > 0 ? 0 : xStartPos;
                xEndPos = xStartPos > 0 && xEndPos < 0 ? mLineWidth : xEndPos;
                xEndPos = xEndPos - xStartPos < 4 ? xStartPos + 4 : xEndPos;
                mAlarmPath.addRect(xStartPos + LINE_HORIZONTAL_MARGIN, mTopOfLine, xEndPos + LINE_HORIZONTAL_MARGIN, mBottomOfLine, Path.Direction.CW);
            }
        }
    }

    /**
     * Only DAY_OF_YEAR is compared, not the year. The calendar passed in is changed to midnight,
     * so callers pass clones. For example, 06:00 gives 21600000 / 86400000 = 0.25 of lineWidth.
     */
    private float getFileX(Calendar mDate, float lineWidth) {
        if (mDate.get(Calendar.DAY_OF_YEAR) != mDateToSet.get(Calendar.DAY_OF_YEAR)) {
            return -1;
        }
        long stamp = mDate.getTimeInMillis();
        mDate.set(Calendar.HOUR_OF_DAY, 0);
        mDate.set(Calendar.MINUTE, 0);
        mDate.set(Calendar.SECOND, 0);
        mDate.set(Calendar.MILLISECOND, 0);
        return lineWidth * ((stamp - mDate.getTimeInMillis()) / (24.0f * 60 * 60 * 1000));
    }

    /**
     * There are 25 ticks, one per hour, including both ends. Hours 0, 6, 12, 18 and 24 get a label
     * and a tick twice as tall. In 12-hour format the labels read 0:00, 6:00, 12:00, 6:00 and
     * 0:00.
     */
    private void drawUnderScale(Canvas canvas, Paint mPaint) {
        mPaint.setColor(darkMode ? Color.WHITE : getContext().getColor(com.mcu.bralerex.R.color.font_primary));
        mPaint.setTypeface(Typeface.DEFAULT);
        mPaint.setTextSize(Utility.dip2px(10));
        mPaint.setTextAlign(Paint.Align.CENTER);
        boolean is24Hr = DateFormat.is24HourFormat(getContext());
        float yPos = this.getMeasuredHeight() - Utility.getResDimention(com.mcu.bralerex.R.dimen.dp_2);
        float defaultWidth = Utility.getResDimention(R.dimen.dp_1);
        float defaultHeight = LINE_HEIGHT / 8f;

        for (int i = 0; i < 25; i++) {
            float xPos = i / 24f * mLineWidth + LINE_HORIZONTAL_MARGIN;
            if (i % 6 == 0) {
                if (is24Hr) {
                    canvas.drawText(i + ":00", xPos, yPos, mPaint);
                } else if (i == 12) {
                    canvas.drawText("12:00", xPos, yPos, mPaint);
                } else {
                    canvas.drawText(i % 12 + ":00", xPos, yPos, mPaint);
                }
                canvas.drawRect(xPos - defaultWidth / 2,
                        mBottomOfLine - defaultHeight * 2,
                        xPos + defaultWidth / 2,
                        mBottomOfLine,
                        mPaint);
            } else {
                canvas.drawRect(xPos - defaultWidth / 2, mBottomOfLine - defaultHeight,
                        xPos + defaultWidth / 2, mBottomOfLine, mPaint);
            }
        }
    }

    /**
     * Adding 0.5 rounds the value when a caller truncates it to an int.
     */
    private float dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

    /**
     * A null file or a null list returns true and changes nothing. The file is found by equality
     * first, then by matching both start and end times. If neither finds it, the position stays
     * -1, refreshSelectedUI rejects it, and the result is false. needMove jumps to the file and
     * sets the marker at once; otherwise moveToPosition scrolls smoothly.
     */
    public boolean setSelectedFile(RemoteFileInfo fileInfo, boolean needMove) {
        if (fileInfo == null) {
            return true;
        }
        if (mFiles == null) {
            return true;
        }
        int position = mFiles.indexOf(fileInfo);
        if (-1 == position) {
            Calendar startCalendar = fileInfo.getFileStartTime();
            Calendar endCalendar = fileInfo.getFileEndTime();
            for (int i = 0; i < mFiles.size(); i++) {
                if ((mFiles.get(i).getFileStartTime().compareTo(startCalendar) == 0)
                        && (mFiles.get(i).getFileEndTime().compareTo(endCalendar) == 0)) {
                    position = i;
                    break;
                }
            }
        }
        if (refreshSelectedUI(position)) {
            if (needMove) {
                mRecycler.scrollToPosition(position);
                setCurrentFilePosition(fileInfo.getFileStartTime());
            } else {
                moveToPosition(position);
            }

            return true;
        }
        return false;
    }

    /**
     * Nothing happens while the list is animating or scrolling. The work is posted so that it runs
     * after pending layout. For example, with first 2, last 8, target 7 and 200 px items, the
     * middle is 5, dx = (5 - 7) * 200 = -400, and smoothScrollBy(400) brings the target toward the
     * middle.
     */
    public void moveToPosition(int position) {
        if (mRecycler.isAnimating() || mRecycler.getScrollState() != RecyclerView.SCROLL_STATE_IDLE){
            return;
        }
        mRecycler.post(() -> {
            if (mRecycler.getChildAt(0) == null){
                return;
            }
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            if (position > firstVisibleItemPosition && position < lastVisibleItemPosition) {
                // scroll so that the target item moves to the middle of the visible range
                int movePosition = (firstVisibleItemPosition + lastVisibleItemPosition) / 2;
                int item = mRecycler.getChildAt(0).getWidth();
                int dx = (movePosition - position) * item;
                mRecycler.smoothScrollBy(-dx, 0);
            } else if (position >= 0 && position < mFiles.size()) {
                mRecycler.scrollToPosition(position);
            }

            if (position >= 0 && position < mFiles.size()) {
                setCurrentFilePosition(mFiles.get(position).getFileStartTime());
            }
        });
    }

    /**
     * Returns four window y values: the recycler's top, its bottom, the recycler's bottom again,
     * and this view's bottom.
     */
    public int[] getGuideRect() {
        // 底部那个定位框定位的坐标
        int[] posToSeekBar = new int[4];
        int[] pointToSeekBar = new int[2];
        mRecycler.getLocationInWindow(pointToSeekBar);
        int[] pointFromSeekBar = new int[2];
        this.getLocationInWindow(pointFromSeekBar);
        int top = pointToSeekBar[1];
        int bottom = top + mRecycler.getHeight();

        int left = top + mRecycler.getHeight();
        int right = pointFromSeekBar[1] + this.getMeasuredHeight();
        posToSeekBar[0] = top;
        posToSeekBar[1] = bottom;
        posToSeekBar[2] = left;
        posToSeekBar[3] = right;
        return posToSeekBar;
    }

    /**
     * Rebinds every row of the list.
     */
    public void refreshList() {
        mRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * The adapter is held weakly, so a file that keeps this delegate does not keep the adapter
     * alive. The position is fixed when the delegate is made, and the refresh is posted through
     * UIHandler.
     */
    private static class CoversDelegate implements RemoteFileInfo.PlaybackCoversDelegate {
        private WeakReference<PlaybackFileTableAdapter> mRecyclerAdapter;
        private int mPosition;

        CoversDelegate(PlaybackFileTableAdapter adapter, int position) {
            mRecyclerAdapter = new WeakReference<>(adapter);
            mPosition = position;
        }

        @Override
        public void notifyPlaybackCovers() {
            UIHandler.post(() -> {
                if (mRecyclerAdapter != null && mRecyclerAdapter.get() != null) {
                    mRecyclerAdapter.get().notifyItemChanged(mPosition);
                }
            });
        }
    }

    /**
     * Both comparisons are strict, so a marker exactly at a file's start or end matches no file.
     * The first match in list order wins.
     */
    public int getCurrentTimeFileInfoIndex() {
        if (mFiles == null) {
            return -1;
        }
        for (int i = 0; i < mFiles.size(); i++) {
            RemoteFileInfo fileInfo = mFiles.get(i);
            if ((mCurrentDate.getTimeInMillis()
                    < fileInfo.getFileEndTime().getTimeInMillis())
                    && (mCurrentDate.getTimeInMillis()
                    > fileInfo.getFileStartTime().getTimeInMillis())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<? extends RemoteFileInfo> getFlies() {
        return mFiles;
    }

    /**
     * Does not invalidate, so the change appears on the next draw.
     */
    public void setDarkMode(boolean mDarkMode) {
        darkMode = mDarkMode;
    }

    public void setItemKeyDisMatchListener(ItemKeyDisMatchListener itemKeyDisMatchListener) {
        mItemKeyDisMatchListener = itemKeyDisMatchListener;
    }

    /**
     * Called from a row click when the file's encrypt state reports a key mismatch.
     */
    public interface ItemKeyDisMatchListener {
        void onItemKeyDisMatch(int position, RemoteFileInfo fileInfo);
    }

    public void setSelectedListener(SelectedListener selectedListener) {
        mSelectedListener = selectedListener;
    }

    /**
     * selectClick carries the file's isPlaybackSelected value after the selection has been
     * refreshed.
     */
    public interface SelectedListener {
        void onSelect(int position, boolean selectClick);
    }
}
