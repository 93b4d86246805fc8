/*
 * Backs a horizontal RecyclerView of cruise points and lets the user reorder them by dragging or
 * place a new preset at a suggested slot. Both operations keep a placeholder row inside mData, at
 * mToPosIndex for a drag or mSuggestedPosIndex for a new preset, and onBindViewHolder draws that
 * row empty. The drag x is turned into a slot index from the item width and an estimated scroll
 * offset, and the placeholder is moved to that slot. Touches come in through the item views and
 * the recycler view's dispatch listener and are reported to the owner through OnItemEventListener.
 * Near either edge a background ScrollingRunnable scrolls the list in steps and posts placeholder
 * updates back to the view's handler.
 */
package com.android.bc.component.Cruise;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class CruiseAdapter extends RecyclerView.Adapter<CruiseAdapter.ViewHolder> {
    /**
     * The live list shown by the adapter; setModel replaces it with the caller's own list and
     * every edit here changes that list in place.
     */
    private List<CruiseItemData> mData = new ArrayList<>();
    /**
     * Copy of mData taken when a drag starts; the dragged item is read from here by mDraggingPos,
     * because that row is removed from mData while the drag lasts.
     */
    private List<CruiseItemData> mDataBeforeEdit = new ArrayList<>();
    private OnItemEventListener mOnItemEventListener;
    private LayoutInflater inf;
    private Context mContext;
    /**
     * Index of the placeholder for a new preset, or -1 when none is shown; each use checks it
     * against mData.size() first.
     */
    private int mSuggestedPosIndex = -1;
    /**
     * onRelease reports this slot to the listener; -1 means no slot is shown.
     */
    private int mToPosIndex = -1;   //推荐过去的位置
    /**
     * Only getIsHasSelectedPosition reads this; binding does not use it.
     */
    private int mSelectedIndex = -1;     // 当前选定的预置点的位置
    private int mItemImgRes = Utility.getIsNightMode() ? R.drawable.cruise_mark_d : R.drawable.cruise_mark; // 巡航线上的点图标
    /**
     * Index of the dragged item in the pre-drag snapshot; -1 means no drag is active, which
     * getIsSwitching tests.
     */
    private int mDraggingPos = -1;  // 记录拖拽的位置
    /**
     * Set through setLeftAndRightMargin and subtracted from the scrolled drag x before it is
     * divided by the item width.
     */
    private int mCruiseLeftRightMargin;
    /**
     * Last raw drag x, kept so edge distances can be measured and the scrolling thread can
     * recompute the slot after each step.
     */
    private float mDragX;

    /**
     * The recycler view and layout manager are needed because the drag code reads child widths,
     * scroll state and visible positions from them; the dispatch listener is installed at once.
     */
    public CruiseAdapter(Context context, ListenDispatchRecyclerView recyclerView, CruiseView.WrapContentLinearLayoutManager cruiseListManager) {
        mContext = context;
        inf = LayoutInflater.from(mContext);
        mRecyclerView = recyclerView;
        listenRecyclerView();

        mOnGestureListener = new MyOnGestureListener();
        mGestureDetector = new GestureDetector(mContext, mOnGestureListener);

        mCruiseListManager = cruiseListManager;
    }

    private final ListenDispatchRecyclerView mRecyclerView;
    private final GestureDetector mGestureDetector;
    private final MyOnGestureListener mOnGestureListener;
    private final CruiseView.WrapContentLinearLayoutManager mCruiseListManager;
    private Thread mAutoScrollThread;
    private ScrollingRunnable mScrollingRunnable;
    /**
     * Prevents a second scrolling thread from starting while one runs;
     * ensureStopAutoScrollingRunnable clears it.
     */
    private boolean mIsAutoScrolling;

    // 做拖拽效果，在拖拽过程中会用到
    private void listenRecyclerView() {
        // Moves and releases are taken from the recycler view itself, not from the item views, and
        // are forwarded only while getIsSwitching reports an active drag.
        mRecyclerView.setDispatchEventListener(new ListenDispatchRecyclerView.DispatchEventListener() {
            @Override
            public void onActionDown(MotionEvent ev) {
            }

            @Override
            public void onMoving(MotionEvent ev) {
                boolean isSwitching = getIsSwitching();
                if (mOnItemEventListener != null && isSwitching) {
                    mOnItemEventListener.onMoving(ev.getX(), ev.getY());
                }
            }

            @Override
            public void onRelease(MotionEvent ev) {
                // Auto scrolling is stopped on every release, even when no drag is active.
                ensureStopAutoScrollingRunnable();
                if (mOnItemEventListener != null && getIsSwitching()) {
                    // mToPosIndex stays set after release, so the placeholder keeps its slot until
                    // handleDragResult or hideDragNewPos clears it; only mDraggingPos is reset
                    // here.
                    mOnItemEventListener.onRelease(ev.getX(), ev.getY(), mToPosIndex);
                    mDraggingPos = -1;
                }
            }
        });
    }

    // 判断是否在交换位置
    private boolean getIsSwitching() {
        // The upper bound uses <=, so a position equal to mData.size() still counts as dragging.
        return mData != null && mDraggingPos >= 0 && mDraggingPos <= mData.size();
    }

    // 判断是否用推荐位置
    private boolean getIsAddingPos() {
        // Same bound rule as getIsSwitching, applied to the suggested slot.
        return mData != null && mSuggestedPosIndex >= 0 && mSuggestedPosIndex <= mData.size();
    }

    @Override
    public CruiseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is a CruiseItemView, so viewType is not used.
        CruiseItemView itemView = new CruiseItemView(mContext);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        if(viewHolder == null)
            return;

        // Listeners are reattached on each bind; they read the holder's position when the event
        // fires, not at bind time.
        itemOnDragListener(viewHolder);
        viewHolder.itemView.setVisibility(View.VISIBLE);

        // A placeholder row keeps its width but shows neither icon nor name, leaving a gap where
        // the item would land; the early return also skips reading its name.
        if (position == mToPosIndex || position == mSuggestedPosIndex) {
            viewHolder.positionImg.setVisibility(View.INVISIBLE);
            viewHolder.positionName.setVisibility(View.INVISIBLE);
            return;
        }

        // Both children are made visible again because a recycled holder may last have shown a
        // placeholder.
        viewHolder.positionName.setVisibility(View.VISIBLE);
        viewHolder.positionName.setText(mData.get(position).presetName);
        viewHolder.positionImg.setVisibility(View.VISIBLE);
        viewHolder.positionImg.setImageResource(mItemImgRes);
    }

    private void itemOnDragListener(ViewHolder viewHolder) {
        viewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // One gesture listener serves all rows, so the touched row is stored on it before
                // the event is fed in; a single tap then reports that row.
                mOnGestureListener.setOperationView(viewHolder.getAdapterPosition(), v);
                Log.d(getClass().getName(), "test (onTouch) --- ");
                mGestureDetector.onTouchEvent(event);
                // Returning true claims the whole touch sequence for this row.
                return true;
            }
        });

        ((CruiseItemView) viewHolder.itemView).setOnDraggingListener(new CruiseItemView.OnDraggingListener() {
            @Override
            public void onStartDragging(View dragView, MotionEvent ev) {
                if (mOnItemEventListener == null)
                    return;

                // The snapshot is rebuilt from fresh copies at each drag start, so later edits to
                // mData cannot change the original item.
                mDataBeforeEdit.clear();
                for (CruiseItemData data : mData) {
                    mDataBeforeEdit.add(new CruiseItemData(data.presetId, data.presetName, data.speed, data.time));
                }
                // If this position falls outside the snapshot, dragItemData stays null and nothing
                // is removed below.
                mDraggingPos = viewHolder.getLayoutPosition();

                // 获取当前拖拽位置的原始数据
                CruiseItemData dragItemData = null;
                if (mDraggingPos >= 0 && mDraggingPos < mDataBeforeEdit.size()) {
                    dragItemData = mDataBeforeEdit.get(mDraggingPos);
                }

                Log.d(getClass().getName(), "test (onStartDragging) --- mDraggingPos = " + mDraggingPos);
                // The touch point is turned into recycler coordinates by adding the row's own
                // offset.
                mOnItemEventListener.onStartDragging(dragView, dragView.getX() + ev.getX(), dragView.getY() + ev.getY(), dragItemData);

                // 拖拽中
                if (mDraggingPos >= 0 && mDraggingPos < mData.size()) {
                    // The dragged item is removed, and showDragToNewPos puts a copy back under the
                    // finger as the placeholder.
                    mData.remove(mDraggingPos);
                    notifyDataSetChanged();
                }
                // Example: rows 100 px wide, list unscrolled, margin 0, a touch 30 px into the row
                // at left 200 gives x 230 and slot 2, so the gap opens where the row was.
                showDragToNewPos(dragView.getX() + ev.getX(), false, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setSelectedPosition(int selectedPosition) {
        mSelectedIndex = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Only later binds use the new icon; no redraw is requested here.
     */
    public void setItemImgRes(int res) {
        mItemImgRes = res;
    }

    public boolean getIsHasSelectedPosition() {
        return mSelectedIndex >= 0;
    }

    /**
     * Removes the placeholder and stops auto scrolling; the dragged item, taken out at drag start,
     * is not put back into mData.
     */
    public void hideDragNewPos() {
        if (mToPosIndex >= 0 && mToPosIndex < mData.size()) {
            mData.remove(mToPosIndex);
            notifyItemRemoved(mToPosIndex);
            mToPosIndex = -1;
        }
        ensureStopAutoScrollingRunnable();
    }

    // 显示拖拽到的新的位置
    public void showDragToNewPos(float x, boolean isHasAnimation, boolean isMoreDataAutoScrolling) {
        // The raw x is saved before adjustment; the edge tests below and the scrolling thread use
        // this raw value.
        mDragX = x;
        // Adding the estimated scroll offset makes x count from the start of the content instead
        // of the visible left edge.
        x = x + getScrollX() - mCruiseLeftRightMargin;
        Log.d(this.getClass().toString(), "showDragToNewPos: x = " + mDragX + " getScrollX = " + getScrollX() + " mCruiseLeftRightMargin = " + mCruiseLeftRightMargin);

        int addedIndex = 0;

        // The placeholder is not counted, so valid slots run from 0 to realChildCount, the last
        // one meaning append.
        int realChildCount = mData.size();
        boolean isHasAddPresetPosition = (mToPosIndex >= 0 && mToPosIndex < mData.size());
        if (isHasAddPresetPosition && realChildCount > 0) {
            realChildCount--;      // 存有空的预置点则当作没有
        }
        if (realChildCount > 0) {
            // Each slot is one child width wide; example: width 100 and x 360 give 3.6, slot 3
            // when at least four other rows exist, otherwise the last slot.
            float indexFloat = x / mRecyclerView.getChildAt(0).getMeasuredWidth();
            if (indexFloat < realChildCount) {
                addedIndex = (int) indexFloat;
                Log.d(getClass().getName(), "test (showDragToNewPos) ---addedIndex = (int) (x / measuredWidth) addedIndex = " + addedIndex);
            } else {
                addedIndex = realChildCount;
                Log.d(getClass().getName(), "test (showDragToNewPos) --- addedIndex = realChildCount");
            }
        }

        Log.d(getClass().getName(), "test (showExchangePos) --- from = " + mToPosIndex + "to = " + addedIndex + "mData.size() =" + mData.size() + ";  mDraggingPos = " + mDraggingPos);
        // While the finger stays in the same slot nothing changes and nothing is redrawn.
        if (mToPosIndex != addedIndex) {
            // 删除先前位置
            if (mToPosIndex >= 0 && mToPosIndex < mData.size()) {
                // The old placeholder goes first, so addedIndex, computed without it, is a valid
                // insert index.
                mData.remove(mToPosIndex);
            }
            // A fresh copy of the dragged item is inserted; with no active drag nothing is
            // inserted.
            if (mDraggingPos >= 0 && mDraggingPos < mDataBeforeEdit.size()) {
                CruiseItemData draggingData = mDataBeforeEdit.get(mDraggingPos);
                mData.add(addedIndex, new CruiseItemData(draggingData.presetId, draggingData.presetName, draggingData.speed, draggingData.time));
                Log.d(getClass().getName(), "test (showDragToNewPos) --- mToPosIndex = addedIndex");

                int preIndex = mToPosIndex;
                mToPosIndex = addedIndex;    // 记录当前推荐插入的位置

                // With animation, a placeholder move is reported as an item move unless either end
                // is slot 0, which gets a full refresh; a first placement at 0 refreshes the whole
                // range, elsewhere it is an insertion.
                if (mData.size() > 1 && isHasAnimation) {
                    // 进行列表移动
                    if (preIndex >= 0 && preIndex < mData.size()) {
                        if (addedIndex == 0 && preIndex != 0){
                            Log.d(getClass().getName(),"test here(showDragToNewPos) --- from"+preIndex+";  to "+addedIndex);
                        }
                        if (! (addedIndex == 0 || preIndex == 0)) {
                            notifyItemMoved(preIndex, addedIndex);
                        } else {
                            notifyDataSetChanged();
                        }
                    } else {
                        if (addedIndex == 0) {
                            notifyItemRangeChanged(0, mData.size());
                        } else {
                            notifyItemInserted(addedIndex);
                        }
                    }
                } else {
                    notifyDataSetChanged();
                }
            }

        }
        // The scrolling thread calls back with this flag false so its own updates never start
        // another thread.
        if (!isMoreDataAutoScrolling) {
            return;
        }
        // 数据修改后自动滚动列表
        if (mRecyclerView.getChildCount() > 0 && mRecyclerView.getChildAt(0) != null && mCruiseListManager != null) {
            // Edge zones are two thirds of a child wide with integer division; example: recycler
            // 1000 and child 90 give a 60 px zone, so dragX above 940 scrolls toward the end
            // unless already there, below 60 toward the start.
            int childWidth = mRecyclerView.getChildAt(0).getMeasuredWidth();
            float surplusWidth = mRecyclerView.getMeasuredWidth() - mDragX;
            if (surplusWidth < childWidth * 2 / 3 && !isScrollToBottom()) {
                if (!mIsAutoScrolling) {
                    startAutoScrolling(true);
                }
            } else if (mDragX < childWidth * 2 / 3 && !isScrollToFirst()) {
                if (!mIsAutoScrolling) {
                    startAutoScrolling(false);
                }
            } else {
                // Outside both zones any running scroll is stopped.
                ensureStopAutoScrollingRunnable();
            }
        }
    }

    // 先停止之前的自动滚动，再开启新的滚动线程
    private void startAutoScrolling(boolean isToLast) {
        // Only one runnable is tracked, so the previous one is told to stop before it is replaced.
        ensureStopAutoScrollingRunnable();
        mScrollingRunnable = new ScrollingRunnable(isToLast);
        mAutoScrollThread = new Thread(mScrollingRunnable);
        mAutoScrollThread.start();
        mIsAutoScrolling = true;
    }

    /**
     * Sets the stop flag and clears mIsAutoScrolling without joining the thread, so it may finish
     * the pass it is in.
     */
    public void ensureStopAutoScrollingRunnable() {
        if (mScrollingRunnable != null) {
            mScrollingRunnable.stop();
        }
        mIsAutoScrolling = false;
    }

    public void setLeftAndRightMargin(int leftAndRightMargin) {
        mCruiseLeftRightMargin = leftAndRightMargin;
    }

    /**
     * Scrolls the list 30 dp per pass in one direction, about every 50 ms, posting a slot update
     * to the view's handler after each step, until stopped or that end is reached.
     */
    private class ScrollingRunnable implements Runnable {

        /**
         * volatile because stop() is called on the main thread while run() reads the flag on the
         * scrolling thread.
         */
        volatile boolean isStop;
        boolean isScrollToRight;

        public ScrollingRunnable(boolean isScrollToRight) {
            this.isScrollToRight = isScrollToRight;
        }

        @Override
        public void run() {
            while (!isStop) {
                // Reaching the end in the scroll direction ends the thread on its own.
                if (isScrollToRight && isScrollToBottom()) {
                    stop();
                    break;
                }
                if (!isScrollToRight && isScrollToFirst()) {
                    stop();
                    break;
                }

                // Scroll steps are taken only while a drag or a suggested add is active.
                if (getIsSwitching() || getIsAddingPos()) {


                // Whether a drag was active is captured first so horizontal scrolling is switched
                // on only around this step and off again after it.
                boolean beforeSwitching = getIsSwitching();
                if (mRecyclerView.getChildCount() > 0 && mRecyclerView.getChildAt(0) != null && mCruiseListManager != null) {
                    if (beforeSwitching) {
                        mCruiseListManager.setCanScrollHorizontally(true);
                    }
                    // Each step is a fixed 30 dp converted to pixels.
                    int childWidth = (int) Utility.dip2px(30f);

                    int xMove = isScrollToRight ? childWidth : -childWidth;

                    mRecyclerView.smoothScrollBy(xMove, 0);

                    if (getIsSwitching() || getIsAddingPos()) {
                        if (beforeSwitching) {
                            mCruiseListManager.setCanScrollHorizontally(false);
                        }
                        if(getIsSwitching()){
                            // Posting keeps mData edits on the view's thread; mDragX is unchanged
                            // but the offset has moved, so the same finger x maps to a new slot.
                            mRecyclerView.getHandler().post(() -> {
                                showDragToNewPos(mDragX, false, false);
                            });
                        }else{
                            if (mSuggestedPosIndex >= 0 && mSuggestedPosIndex < mData.size()){
                                // The item is read on the main thread and reinserted with the
                                // same id and name at the new slot.
                                mRecyclerView.getHandler().post(()->{
                                    // Rechecked inside the posted block because the index may
                                    // change before it runs.
                                    if (mSuggestedPosIndex < 0 || mSuggestedPosIndex >= mData.size()) {
                                        return;
                                    }
                                    CruiseItemData data = mData.get(mSuggestedPosIndex);
                                    if(data == null){
                                        Utility.showErrorTag();
                                        return;
                                    }
                                    // Called with auto scrolling off so the thread is not
                                    // restarted from its own callback.
                                    showSuggestedAddPos(mDragX,data.presetId,data.presetName,false,false);
                                });
                            }else{
                                // A suggested add whose placeholder index is out of range ends the
                                // loop.
                                break;
                            }
                        }
                    } else {
                        continue;
                    }
                }
                try {
                    // Sets the pace of scroll steps.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                }
            }
        }

        public void stop() {
            isStop = true;
        }

    }

    // 显示推荐位置，该位置会随着拖拽而变化
    public void showSuggestedAddPos(float x, int presetId, String name, boolean needAutoScrolling, boolean needAnimation) {
        // Same slot mapping as showDragToNewPos, but the placeholder is a new item built from
        // presetId and name with speed 6 and time 1, and the left edge zone is three quarters of a
        // child wide instead of two thirds.
        mDragX = x;
        x = x + getScrollX() - mCruiseLeftRightMargin;
        int addedIndex = 0;

        int realChildCount = mData.size();
        boolean isHasAddPresetPosition = (mSuggestedPosIndex >= 0 && mSuggestedPosIndex < mData.size());
        if (isHasAddPresetPosition && realChildCount > 0) {
            realChildCount--;  //存有空的预置点则当作没有
        }
        if (realChildCount > 0) {
            float indexFloat = x / mRecyclerView.getChildAt(0).getMeasuredWidth();
            if (indexFloat < realChildCount) {
                addedIndex = (int) indexFloat;
            } else {
                addedIndex = realChildCount;
            }
        }

        Log.d(getClass().getName(),"test (showSuggestedAddPos) --- mSuggestedPosIndex = " + mSuggestedPosIndex + ";  addedIndex = " + addedIndex);
        if (mSuggestedPosIndex != addedIndex) {
            // 删除先前位置
            if (mSuggestedPosIndex >= 0 && mSuggestedPosIndex < mData.size()) {
                mData.remove(mSuggestedPosIndex);
            }
            // The placeholder holds real data, so handleAddResult can keep it as an ordinary row.
            mData.add(addedIndex, new CruiseItemData(presetId, name, 6, 1));

            int preIndex = mSuggestedPosIndex;
            mSuggestedPosIndex = addedIndex;    // 记录当前推荐插入的位置

            if (mData.size() > 1 && needAnimation) {
                if (preIndex >= 0 && preIndex < mData.size()) {
                    if (!(addedIndex == 0 || preIndex == 0)) {
                        notifyItemMoved(preIndex, addedIndex);
                    } else {
                        notifyDataSetChanged();
                    }
                } else {
                    if (addedIndex == 0) {
                        notifyItemRangeChanged(0, mData.size());
                    } else {
                        notifyItemInserted(addedIndex);
                    }
                }
            } else {
                notifyDataSetChanged();
            }
        }
        if (!needAutoScrolling) {
            return;
        }
        // 数据修改后自动滚动列表
        if (mRecyclerView.getChildCount() > 0 && mRecyclerView.getChildAt(0) != null && mCruiseListManager != null) {
            int childWidth = mRecyclerView.getChildAt(0).getMeasuredWidth();
            float surplusWidth = mRecyclerView.getMeasuredWidth() - mDragX;
            if (surplusWidth < childWidth * 2 / 3 && !isScrollToBottom()) {
                if (!mIsAutoScrolling) {
                    startAutoScrolling(true);
                }
            } else if (mDragX < childWidth * 3 / 4 && !isScrollToFirst()) {
                if (!mIsAutoScrolling) {
                    startAutoScrolling(false);
                }
            } else {
                ensureStopAutoScrollingRunnable();
            }
        }
    }


    /**
     * Removes the new-preset placeholder and stops auto scrolling; the list is untouched when none
     * is shown.
     */
    public void hideSuggestedAddPos() {
        if (mSuggestedPosIndex >= 0 && mSuggestedPosIndex < mData.size()) {
            mData.remove(mSuggestedPosIndex);
            notifyItemRemoved(mSuggestedPosIndex);
            mSuggestedPosIndex = -1;
        }
        ensureStopAutoScrollingRunnable();
    }

    /**
     * Keeps the placeholder item in mData and drops only its index, so the refresh shows it with
     * icon and name.
     */
    public void handleAddResult() {
        if (mSuggestedPosIndex >= 0 && mSuggestedPosIndex < mData.size()) {
            mSuggestedPosIndex = -1;
            notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView positionName;
        ImageView positionImg;

        public ViewHolder(View itemView) {
            super(itemView);

            positionName = (TextView) itemView.findViewById(R.id.position_txt);
            positionImg = (ImageView) itemView.findViewById(R.id.position_img);
        }
    }

    /**
     * Returns the live list, including any placeholder row, not a copy.
     */
    public List<CruiseItemData> getData() {
        return mData;
    }

    /**
     * Takes the caller's list itself and sets both indices without any notify call or range check,
     * so the caller must refresh the view.
     */
    public void setModel(List<CruiseItemData> data,int suggestedPos,int selectedPos) {
        mSelectedIndex = selectedPos;
        mSuggestedPosIndex = suggestedPos;
        mData = data;
    }

    public void setOnItemEventListener(OnItemEventListener onItemEventListener) {
        mOnItemEventListener = onItemEventListener;
    }

    /**
     * In this adapter only onStartDragging, onMoving, onRelease and onClick are called.
     */
    public interface OnItemEventListener {

        void onStartDragging(View dragView, float x, float y, CruiseItemData dragItemData);

        void onMoving(float x, float y);

        /**
         * cruiseTargetIndex is the placeholder slot, or -1 when none was chosen.
         */
        void onRelease(float x, float y, int cruiseTargetIndex);

        void onClick(View view, int position);

        void onActionDown(View view, int position, MotionEvent event);

        void onOutOfView(View outOfView, int pos, MotionEvent event);
    }

    /**
     * setOperationView must run before each event so onSingleTapUp reports the row actually
     * touched.
     */
    private class MyOnGestureListener implements GestureDetector.OnGestureListener {

        private int index;
        private View operatingView;

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.d(getClass().getName(), "test (onSingleTapUp) --- ");
            if (mOnItemEventListener != null) {
                // index is the adapter position read at touch time, -1 if the row was no longer
                // bound.
                mOnItemEventListener.onClick(operatingView, index);
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        public void setOperationView(int index, View operatingView) {
            this.index = index;
            this.operatingView = operatingView;
        }
    }

    /**
     * At the start only when item 0 is fully visible and the list is idle, so a list still moving
     * is not treated as at the start; any exception counts as false.
     */
    private boolean isScrollToFirst() {
        if (mCruiseListManager == null) {
            return false;
        }

        try {
            int firstItemVisible = mCruiseListManager.findFirstCompletelyVisibleItemPosition();
            int scrollState = mRecyclerView.getScrollState();
            if (firstItemVisible == 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    // 判断列表是否已经滚动到底部
    private boolean isScrollToBottom() {
        if (mCruiseListManager == null) {
            Log.e(getClass().getName(), "(isScrollToBottom) --- is null");
            return false;
        }

        try {
            int lastItemVisible = mCruiseListManager.findLastCompletelyVisibleItemPosition();
            int itemChildCount = mCruiseListManager.getChildCount();
            int itemCount = mCruiseListManager.getItemCount();
            int scrollState = mRecyclerView.getScrollState();
            // The child count check keeps an empty list, where -1 equals itemCount - 1, from
            // counting as the bottom.
            if (itemChildCount > 0 && lastItemVisible == itemCount - 1 && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    // 获取滑动条在x轴上近似的位置
    private int getScrollX() {
        // Estimates the offset as firstVisible × width − left, using the first visible item's
        // width for every item; example: item 3, width 100, left −40 gives 340. Returns 0 with no
        // children, no linear manager or no visible item.
        int beforeScrollX = 0;
        int itemWidth = 0;
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (mRecyclerView.getChildCount() > 0 && manager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            if (firstVisiblePosition < 0)
                return beforeScrollX;

            View view = layoutManager.findViewByPosition(firstVisiblePosition);
            if (view != null) {
                itemWidth = view.getWidth();
                beforeScrollX = firstVisiblePosition * itemWidth - view.getLeft();

                Log.d(getClass().getName(), "test (showDragToNewPos) --- scrollX = " + beforeScrollX + "firstVisibleChildView.getLeft() = " + view.getLeft() + "firstVisibleChildView.getright() " + view.getRight());
            }
        }

        return beforeScrollX;
    }

    /**
     * Keeps the moved item in mData and drops only the placeholder index, so the refresh shows it
     * as an ordinary row.
     */
    public void handleDragResult() {
        if (mToPosIndex >= 0 && mToPosIndex < mData.size()) {
            mToPosIndex = -1;
            notifyDataSetChanged();
        }
    }

    /**
     * Adds the given space before the first item and after the last, so a lone item gets both;
     * other items get no offset.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int leftRightMargin = 0;

        public SpaceItemDecoration(int space) {
            this.leftRightMargin = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            int itemCount = parent.getAdapter().getItemCount();
            // With an empty adapter both offsets stay at zero.
            if (itemCount == 0)
                return;
            if (position == 0) {

                outRect.left = this.leftRightMargin;
            }
            if (position == itemCount - 1) {

                outRect.right = this.leftRightMargin;
            }
        }
    }
}
