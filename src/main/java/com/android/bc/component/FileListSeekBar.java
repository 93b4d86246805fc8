/*
 * Shows a day's recorded files as a horizontal RecyclerView of items above a 24-hour timeline bar,
 * on which file spans and alarm spans are painted as rectangles, with hour labels and a marker
 * bitmap at the current time. Scrolling the list moves the current time to the middle visible
 * item, while a touch on the bar (handled by the superclass first) scrolls the list to the first
 * file starting after the new time. setFilesInfo loads the files, installs per-file cover
 * delegates and the item click handler, so it must run before selection methods such as
 * setSelectedFile or refreshSelectedUI. Layout divides the width into 26 equal slots, so hour h
 * sits at (h+1) slots from the left.
 */
package com.android.bc.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.playback.PlaybackFileTableAdapter;
import com.android.bc.util.Utility;
import com.bc.library.R;
import com.bc.library.util.ScreenUtils;
import com.bc.library.util.subscriptionCenter.UIHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class FileListSeekBar extends AbstractSeekBar {

    /**
     * These sizes are not final because changeViewMargin overwrites all six with dip2px values
     * when the screen-width check passes, before each measure.
     */
    private float              LINE_HEIGHT               = Utility.getResDimention(R.dimen.dp_20);
    private float              TEXT_HEIGHT               = Utility.getResDimention(R.dimen.dp_11);
    private float              LINE_TOP_MARGIN           = Utility.getResDimention(R.dimen.dp_10);
    private float              LINE_BOTTOM_MARGIN        = Utility.getResDimention(R.dimen.dp_5);
    private float              SELECT_DRAWABLE_WIDTH     = Utility.getResDimention(R.dimen.dp_10);
    private float              SELECT_DRAWABLE_HEIGHT    = Utility.getResDimention(R.dimen.dp_26);

    @SuppressWarnings("unused")
    private static final String TAG                        = "PlaybackSeekBar";

    /**
     * Shared by every instance; each selection stamps the chosen file with the next value, so the
     * most recently selected file always carries the largest sequence.
     */
    public static AtomicInteger sSequence = new AtomicInteger(100);

    private final Path         mFilesPath                  = new Path();
    private final Path         mAlarmPath                  = new Path();

    /**
     * Top and bottom of the timeline bar, set in onMeasure just below the RecyclerView and used by
     * every drawing step.
     */
    private float              mTopOfLine;
    private float              mBottomOfLine;
    private float              mViewWidth;
    private Bitmap             mShadowBitmap;
    private Rect               mSrcRect;
    private Rect               mDestRect;
    private Paint              mPaint;

    private RecyclerView         mRecycler;
    private PlaybackFileTableAdapter mRecyclerAdapter;
    private LinearLayoutManager  layoutManager;
    private List<RemoteFileInfo> mAdditionalAlarmFiles = new ArrayList<>();

    private boolean              mSimpleMode = false;
    private boolean              darkMode;
    private boolean              oneTypeMode = false;

    private SelectedListener mSelectedListener;
    private ItemKeyDisMatchListener mItemKeyDisMatchListener;

    public FileListSeekBar(Context context) {
        super(context);
    }

    public FileListSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(AttributeSet attrs) {
        setWillNotDraw(false);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, com.android.bc.R.styleable.SeekBarCommon);
            a.recycle();
        }
        // -Float.MAX_VALUE marks an unset time, so the bar starts at the present moment unless a
        // time was already given.
        if (mCurrentTimeInSeconds == -Float.MAX_VALUE || mCurrentDate == null) {
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            setCurrentTime(c);
        }

        setClickable(true);

        mPaint = new Paint();
        mZoomFactor = 3.0f;

        addRecyclerView();

        // Decoded once here; mSrcRect covers the whole bitmap and mDestRect is recomputed on every
        // draw in drawOnShowFrame.
        mShadowBitmap = BitmapFactory.decodeResource(getResources(), com.mcu.bralerex.R.drawable.playback_timelineicon_small);
        mSrcRect = new Rect();
        mSrcRect.set(0, 0, mShadowBitmap.getWidth(), mShadowBitmap.getHeight());
        mDestRect = new Rect();

        if (Utility.getIsNightMode()) {
            setDarkMode(true);
        }
    }

    private void addRecyclerView() {
        // mFiles may still be null at this point; the real list is handed over later through
        // loadData in setFilesInfo.
        mRecyclerAdapter = new PlaybackFileTableAdapter(mFiles, false);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRecycler = new BounceRecyclerView(getContext());
        mRecycler.addItemDecoration(new SimpleDividerDecoration());
        // With no item animator, notifyItemChanged calls from selection and cover updates rebind
        // items without change animations.
        mRecycler.setItemAnimator(null);
        mRecycler.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mRecyclerAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // While the superclass lock flag is set, scrolling does not move the current time.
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

    public void setPreloadCount(int i){
        mRecyclerAdapter.setPreloadCount(i);
    }

    /**
     * Adds a second scroll listener so the adapter knows whether the list is moving; each call
     * adds another listener, so it is meant to be called once.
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
     * Takes the middle of the visible range as the item under the marker, e.g. first 3 and last 7
     * give index 5. With no visible items both positions are -1, so the index is -1 and nothing
     * changes.
     */
    private void refreshBelowPosition() {
        int l = layoutManager.findFirstVisibleItemPosition();
        int r = layoutManager.findLastVisibleItemPosition();
        int index = (l + r) / 2;
        if (mFiles == null || index > mFiles.size() - 1 || index < 0) {
            return;
        }
        super.setCurrentTime(mFiles.get(index).getFileStartTime());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass handles the touch and may move mCurrentDate; the list is then synced to
        // it: the first file starting strictly after that date, or the last file if none does.
        boolean consumed = super.onTouchEvent(event);
        if (mFiles != null) {
            for (RemoteFileInfo info: mFiles) {
                if (info.getFileStartTime().compareTo(mCurrentDate) > 0) {
                    mRecycler.scrollToPosition(mFiles.indexOf(info));
                    return consumed;
                }
            }

            mRecycler.scrollToPosition(mFiles.size() - 1);
        }
        return consumed;
    }

    public static class SimpleDividerDecoration extends RecyclerView.ItemDecoration {

        /**
         * 条目右侧的间隔
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Adds a fixed dp_4 gap to the right of every item; this gap is not counted in the
            // child width used by moveToPosition.
            outRect.right = (int) Utility.getResDimention(R.dimen.dp_4);
        }
    }


    @Override
    public void setFilesInfo(List< ? extends RemoteFileInfo> files, List<RemoteFileInfo> additionalAlarmFiles, Calendar day) {
        // A null alarm list keeps the previous one instead of clearing it, while the files list is
        // stored by reference, not copied.
        if (additionalAlarmFiles != null) {
            mAdditionalAlarmFiles = new ArrayList<>(additionalAlarmFiles);
        }
        mDateToSet = (Calendar) day.clone();

        mFiles = files;

        // Delegates are installed before the adapter gets the data so cover updates already map to
        // adapter positions.
        initFilesDelegate(mFiles);
        refreshBelowPosition();

        mRecyclerAdapter.loadData(mFiles);
        // A key mismatch only notifies the extra listener; the item is still selected and the
        // selection listener still runs, receiving the file's isSelected state.
        mRecyclerAdapter.setOnItemClickListener((view, position) -> {
            RemoteFileInfo info = mFiles.get(position);
            if (info.getEncryptState().isKeyNotMatch()) {
                if (mItemKeyDisMatchListener != null) {
                    mItemKeyDisMatchListener.onItemKeyDisMatch(position, info);
                }
            }

            refreshSelectedUI(position);
            if (mSelectedListener != null) {
                mSelectedListener.onSelect(position, info.isSelected());
            }
        });
        invalidate();
    }

    private void initFilesDelegate(List<? extends RemoteFileInfo> files) {
        if (files == null) {
            return;
        }
        for (RemoteFileInfo f : files) {
            // Each delegate keeps the index found by indexOf, so equal entries share the index of
            // the first one, and indexes go stale if the list changes without another
            // setFilesInfo.
            f.setFileListSeekPlayBackCoversDelegate(new CoversDelegate(mRecyclerAdapter, files.indexOf(f)));
        }
    }

    /**
     * Returns false for any position outside the list, including -1 from a failed lookup. All
     * items are notified with the "onlyRefreshSelect" payload so the adapter can update just the
     * selection state instead of rebinding fully.
     */
    public boolean refreshSelectedUI(int pos) {
        if (pos >= 0 && pos < mFiles.size()) {
            mFiles.get(pos).setSequence(sSequence.addAndGet(1));
            mRecyclerAdapter.notifyItemRangeChanged(0, mFiles.size(), "onlyRefreshSelect");
            setCurrentTime(mFiles.get(pos).getFileStartTime());
            return true;
        }
        return false;
    }

    /**
     * Holds the adapter weakly so a file info kept elsewhere does not keep the adapter alive; if
     * it has been collected the notify is dropped.
     */
    private static class CoversDelegate implements RemoteFileInfo.PlaybackCoversDelegate {
        private final WeakReference<PlaybackFileTableAdapter> mRecyclerAdapter;
        private final int mPosition;

        CoversDelegate(PlaybackFileTableAdapter adapter, int pos) {
            mRecyclerAdapter = new WeakReference<>(adapter);
            mPosition = pos;
        }

        @Override
        public void notifyPlaybackCovers() {
            // Posted through UIHandler so notifyItemChanged runs on the UI thread even if covers
            // finish loading on another thread.
            UIHandler.post(() -> {
                if (mRecyclerAdapter.get() == null) {
                    return;
                }
                mRecyclerAdapter.get().notifyItemChanged(mPosition);
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        changeViewMargin();

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        measureChildren(widthMeasureSpec, heightMeasureSpec);
        float recyclerViewHeight = mRecycler.getMeasuredHeight();

        // Before the RecyclerView has a measured height, dp_90 is used so the bar position and
        // view height are still sensible.
        if (recyclerViewHeight <= 0) {
            recyclerViewHeight = Utility.getResDimention(R.dimen.dp_90);
        }

        // For wrap_content-style AT_MOST specs the width is fixed at dp_374 rather than taken from
        // the spec size.
        if (widthMode == MeasureSpec.AT_MOST) {
            width = (int) Utility.getResDimention(R.dimen.dp_374);
        }

        int heightOfView;
        if (mSimpleMode) {
            heightOfView = (int) (recyclerViewHeight);
        } else {
            // Full mode stacks top margin, list, bar, bottom margin and label text; simple mode is
            // only the list height.
            heightOfView =  (int) (LINE_TOP_MARGIN + recyclerViewHeight + LINE_HEIGHT + LINE_BOTTOM_MARGIN + TEXT_HEIGHT);
        }

        mTopOfLine = LINE_TOP_MARGIN + recyclerViewHeight;
        mBottomOfLine = mTopOfLine + LINE_HEIGHT;
        setMeasuredDimension(width, heightOfView);

        mViewWidth = getMeasuredWidth();

        // Must follow setMeasuredDimension because calculateValues reads mViewWidth set just
        // above.
        calculateValues();
    }

    private void changeViewMargin(){
        if (ScreenUtils.getIsSelectScreenWidth580(this)){
            LINE_HEIGHT = Utility.dip2px(20);
            TEXT_HEIGHT = Utility.dip2px(11);
            LINE_TOP_MARGIN = Utility.dip2px(10);
            LINE_BOTTOM_MARGIN = Utility.dip2px(5);
            SELECT_DRAWABLE_WIDTH = Utility.dip2px(10);
            SELECT_DRAWABLE_HEIGHT = Utility.dip2px(26);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        resetPaint(mPaint);

        drawBackground(canvas,mPaint);

        // The empty-state text is drawn only when both the files list and the extra alarm list are
        // empty.
        if (Utility.isEmpty(mFiles) && Utility.isEmpty(mAdditionalAlarmFiles)) {
            drawNoFileTag(canvas, mPaint);
        }
        // Simple mode stops after background and empty text, so no bar, scale or marker is drawn.
        if (mSimpleMode) {
            return;
        }
        drawUnderFiles(canvas,mPaint);
        drawUnderScale(canvas,mPaint);
        drawOnShowFrame(canvas, mPaint);

    }

    private void drawNoFileTag(Canvas canvas, Paint  paint) {
        paint.setColor(darkMode ? 0xFFFFFFFF : 0xFF999999);
        paint.setTextSize(Utility.dip2px(13));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        float x = getWidth() / 2;
        // The baseline is centred over the height without the bar in full mode; e.g. height 200
        // and bar 20 give y = 90.
        float y = ((float) getHeight() - (mSimpleMode ? 0 : LINE_HEIGHT))/ 2;
        canvas.drawText(Utility.getResString(com.mcu.bralerex.R.string.sidebar_cloud_video_page_no_file), x, y, paint);
    }

    private void drawBackground(Canvas canvas, Paint paint){
        if (darkMode) {
            canvas.drawColor(Utility.getResColor(com.mcu.bralerex.R.color.black_7));
        }
    }

    public void setSimpleMode(boolean simpleMode) {
        mSimpleMode = simpleMode;
        // Height depends on the mode, so a new layout is needed, not just a redraw.
        requestLayout();
    }

    public void setOneTypeMode(boolean oneTypeMode) {
        this.oneTypeMode = oneTypeMode;
        // Only the file path colour depends on this flag, so a redraw is enough.
        invalidate();
    }

    private void drawOnShowFrame(Canvas canvas, Paint paint){

        // One slot of margin plus the hours elapsed, e.g. width 260 gives 10 px per hour, and 6:00
        // (21600 s) gives x = 10 + 60 = 70.
        float x = mHourMargin * 1 + mCurrentTimeInSeconds / 3600 * mHourMargin;
        mDestRect.set((int) (x - SELECT_DRAWABLE_WIDTH), (int) (mBottomOfLine - SELECT_DRAWABLE_HEIGHT), (int) (x + SELECT_DRAWABLE_WIDTH),
                (int) mBottomOfLine);

        // The marker is kept fully inside the view by shifting it, not shrinking it, when it would
        // cross either edge.
        if (mDestRect.left < 0) {
            mDestRect.set(0, mDestRect.top, mDestRect.width(), mDestRect.bottom);
        } else if (mDestRect.right > mViewWidth) {
            mDestRect.set((int) mViewWidth - mDestRect.width(), mDestRect.top, (int) mViewWidth, mDestRect.bottom);
        }

        canvas.drawBitmap(mShadowBitmap, mSrcRect, mDestRect, paint);
    }

    @Override
    protected void calculateValues() {
        // 26 slots leave one empty slot on each side of the 24 hour marks, so 0:00 is at one slot
        // and 24:00 at 25.
        mHourMargin = mViewWidth / 26;
    }

    private Paint resetPaint(Paint paint) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(dip2px(1));
        paint.setColor(mTintColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Utility.getResDimention(R.dimen.dp_11));
        return paint;
    }

    private void drawUnderFiles(Canvas canvas,Paint paint) {

        // The bar background is filled first so file and alarm paths are painted over it.
        paint.setColor(darkMode ? Utility.getResColor(com.mcu.bralerex.R.color.white_1) : 0xFFFFFFFF);
        canvas.drawRect(0, mTopOfLine, mViewWidth, mBottomOfLine, paint);
        handleFilesPath();

        Context context = getContext();
        if (context == null) {
            return;
        }

        paint.setStyle(Paint.Style.FILL);
        if (oneTypeMode) {
            paint.setColor(getContext().getResources().getColor(com.mcu.bralerex.R.color.b_6));
        } else {
            paint.setColor(getContext().getResources().getColor(com.mcu.bralerex.R.color.b_disable));
        }
        // Regular file spans use b_6 in one-type mode and b_disable otherwise; alarm spans below
        // always use b_6 and are drawn last, so they cover regular spans where both overlap.
        canvas.drawPath(mFilesPath, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getContext().getResources().getColor(com.mcu.bralerex.R.color.b_6));
        canvas.drawPath(mAlarmPath, paint);
    }

    private void handleFilesPath() {
        mFilesPath.reset();
        mAlarmPath.reset();
        if (mFiles != null) {
            for (RemoteFileInfo file : mFiles) {
                Calendar startTime = file.getFileStartTime();
                Calendar endTime = file.getFileEndTime();

                float left = getHourX(startTime);
                float right = getHourX(endTime);

                // Spans shorter than 4 px are widened to 4 px so very short recordings stay
                // visible; then each rectangle is clipped to 0 and mViewWidth.
                float minLength = 4;
                if (right - left < minLength) {
                    right = left + minLength;
                }

                (mAdditionalAlarmFiles.isEmpty() && file.fileTypeIsContain(-65537L) ? mAlarmPath : mFilesPath)
                        .addRect((left < 0) ? 0 : left, mTopOfLine, Math.min(right, mViewWidth), mBottomOfLine, Path.Direction.CW);

            }
        }
        // Extra alarm files always go to the alarm path, regardless of the fileTypeIsContain check
        // used above.
        if (mAdditionalAlarmFiles != null) {
            for (RemoteFileInfo file : mAdditionalAlarmFiles) {
                Calendar startTime = file.getFileStartTime();
                Calendar endTime = file.getFileEndTime();

                float left = getHourX(startTime);
                float right = getHourX(endTime);

                float minLength = 4;
                if (right - left < minLength) {
                    right = left + minLength;
                }

                mAlarmPath.addRect((left < 0) ? 0 : left, mTopOfLine, Math.min(right, mViewWidth), mBottomOfLine, Path.Direction.CW);
            }
        }
    }

    private void drawFile(Canvas canvas,Paint paint, RemoteFileInfo file) {

        // Uses a fixed blue unless mColorCapture is set, in which case the colour comes from that
        // per file; the span rules match handleFilesPath.
        int color = 0xFF0E6AFF;
        if(mColorCapture != null) {
            color = mColorCapture.getColorByFile(file);
        }

        paint.setColor(color);
        Calendar startTime = file.getFileStartTime();
        Calendar endTime = file.getFileEndTime();

        float left = getHourX(startTime);
        float right = getHourX(endTime);

        float minLength = 4;
        if (right - left < minLength) {
            right = left + minLength;
        }

        canvas.drawRect((left < 0) ? 0 : left, mTopOfLine, Math.min(right, mViewWidth), mBottomOfLine, paint);
    }

    private void drawUnderScale(Canvas canvas,Paint paint) {
        paint.setColor(darkMode ? 0xFFFFFFFF : 0xFF333333);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(Utility.dip2px(10));

        float scaleY = getMeasuredHeight() - Utility.getResDimention(com.mcu.bralerex.R.dimen.dp_2);
        // Steps of 6 give the labels 0:00, 6:00, 12:00, 18:00 and 24:00, placed on the same slots
        // as drawOnShowFrame so labels line up with the marker.
        for (int i = 0; i < 25; i +=6) {
            String caption = i + ":00";
            float x = mHourMargin * (i+1);
            canvas.drawText(caption, x, scaleY, paint);
        }
    }

    private float dip2px(float dips) {
        // The added 0.5f makes a later truncation to int round to the nearest pixel.
        return dips * getContext().getResources().getDisplayMetrics().density + 0.5f;
    }

    /**
     * Selects the given file in the list and moves the seek bar to it.
     *
     * @param file          The file that you want to change to.
     * @param immediately   Scroll directly instead of moving to the position.
     * @return       True when the file is null, the list is empty or the file was
     * selected, otherwise false.
     */
    public boolean setSelectedFile(RemoteFileInfo file, boolean immediately) {
        if (file == null) {
            return true;
        }

        if (mFiles == null) {
            return true;
        }

        // Lookup first uses indexOf, then falls back to a file with exactly equal start and end
        // times, so a separate object describing the same recording still matches.
        int position = mFiles.indexOf(file);

        if (-1 == position) {
            Calendar start = file.getFileStartTime();
            Calendar end = file.getFileEndTime();

            for (int i = 0; i < mFiles.size(); i++) {
                if (mFiles.get(i).getFileStartTime().compareTo(start) == 0
                        && mFiles.get(i).getFileEndTime().compareTo(end) == 0) {
                    position = i;
                    break;
                }
            }
        }

        if (refreshSelectedUI(position)) {
            if (immediately) {
                mRecycler.scrollToPosition(position);
                // The time comes from the passed file, which in the fallback case is not the list
                // element itself.
                setCurrentTime(file.getFileStartTime());
            } else {
                // refreshSelectedUI has already set the time, so if moveToPosition returns early
                // because the list is moving, only the scroll is skipped.
                moveToPosition(position);
            }
            return true;
        } else {
            return false;
        }

    }

    public void moveToPosition(int pos){
        // A request made while the list is animating or scrolling is dropped, not queued.
        if (mRecycler.isAnimating() || mRecycler.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        // Posted so the visible positions are read after any pending layout; with no child laid
        // out nothing happens.
        mRecycler.post(() -> {
            View chilView = mRecycler.getChildAt(0);
            if (chilView == null) {
                return;
            }
            int firstItem = layoutManager.findFirstVisibleItemPosition();
            int lastItem = layoutManager.findLastVisibleItemPosition();

            // For a strictly inside position the list scrolls by whole item widths to bring it to
            // the middle, e.g. first 2, last 8, pos 7, width 100 give movePos 5, gap -200, scroll
            // right by 200. Edge items and off-screen ones use scrollToPosition instead.
            if (pos > firstItem && pos < lastItem) {
                //屏幕内
                int movePos = (firstItem + lastItem) / 2;
                int width = mRecycler.getChildAt(0).getWidth();
                int gap = (movePos - pos) * width;
                mRecycler.smoothScrollBy(-gap, 0);
            } else if (pos >= 0 && pos < mFiles.size()) {
                mRecycler.scrollToPosition(pos);
            }

            if (pos >= 0 && pos < mFiles.size()) {
                setCurrentTime(mFiles.get(pos).getFileStartTime());
            }
        });
    }

    /**
     * @return  int[] { recyclerViewTop, recyclerViewBottom, recyclerViewBottom, seekBarBottom };
     */
    public int[] getGuideRect(){
        // Values are window y coordinates; the second and third entries are both the list bottom,
        // used as the anchor and as the file area bottom.
        int[] rect = new int[4];
        // First is fileViewRect, last is scaleViewRect,
        // movable anchor point is on the bottom of fileViewRect
        int[] rvLocation = new int[2];
        mRecycler.getLocationInWindow(rvLocation);
        int[] thisLocation = new int[2];
        this.getLocationInWindow(thisLocation);

        // FileViewRect
        int top = rvLocation[1];
        int anchorHeight = mRecycler.getHeight() + top;
        int bottom = mRecycler.getHeight() + top;

        rect[0] = top;
        rect[1] = anchorHeight;
        rect[2] = bottom;
        // The last entry is this view's window top plus its measured height, the bottom of the
        // scale area.
        rect[3] = thisLocation[1] + getMeasuredHeight();

        return rect;
    }

    /**
     * 刷新 列表
     */
    public void refreshList() {
        mRecyclerAdapter.notifyDataSetChanged();
    }


    /**
     * Does nothing without a selection listener; it reports the position as not playing and then
     * scrolls to it.
     */
    public void makeItemClicked(int position) {
        if (mSelectedListener != null) {
            mSelectedListener.onSelect(position, false);
            moveToPosition(position);

        }
    }

    public void setDarkMode(boolean darkMode) {
        // Only stores the flag; the new colours appear on the next draw.
        this.darkMode = darkMode;
    }

    public void setItemKeyDisMatchListener(ItemKeyDisMatchListener mItemKeyDisMatchListener) {
        this.mItemKeyDisMatchListener = mItemKeyDisMatchListener;
    }

    public void setSelectedListener(SelectedListener mSelectedListener) {
        this.mSelectedListener = mSelectedListener;
    }

    public interface SelectedListener {
        void onSelect(int position, boolean isPlaying);
    }

    public interface ItemKeyDisMatchListener {
        void onItemKeyDisMatch(int position, RemoteFileInfo fileInfo);
    }
}
