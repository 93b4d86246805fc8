/*
 * Lets the user build a cruise sequence from two horizontal lists: presets dragged from the upper
 * position list can be dropped into the cruise list, and items already in the cruise list can be
 * dragged inside it. For each drag, one of two listener classes adds a floating label view to
 * mContentView. That view follows the finger, and the listener tells CruiseAdapter where to show a
 * drop hint and when to apply the result. Touch coordinates arrive relative to a list, so they are
 * shifted by that list's and mViewsParent's X/Y offsets before placing the label. The
 * mIsReachMaxCruise and mIsReachMaxBeforeTouch flags mark a cruise list of 16 or more items; they
 * block add hints and trigger a limit toast. Start, pause and cruise item clicks are passed on to
 * an optional OnBtnClickListener.
 */
package com.android.bc.component.Cruise;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.component.BCToast;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class CruiseView extends FrameLayout {

    private static final String TAG = "CruiseView";

    /**
     * Root of the inflated layout; the floating drag labels and the tutor view are added here so
     * they can be drawn across both lists.
     */
    private ViewGroup mContentView;
    /**
     * Holds both lists; its X/Y are added to list-relative coordinates to turn them into
     * mContentView coordinates.
     */
    private ViewGroup mViewsParent;
    // All positions which have been set can be selected to cruise.
    private RecyclerView mPositionList;
    private ListenDispatchRecyclerView mCruiseList;
    private CruiseAdapter mCruiseAdapter;
    private ImageView mStartBtn;
    private ImageView mPauseBtn;
    private TextView mCruiseFullTv;

    /**
     * Kept as a field so a cruise drag can turn horizontal scrolling off and back on.
     */
    private WrapContentLinearLayoutManager mCruiseListManager;

    private PositionPickAdapter mPositionPickViewAdapter;

    private View mTutorView;

    // The moving view of preset item, and its text view.
    private View mPositionMovingView;
    private TextView mPositionMovingTv;
    // The moving view of PresetItem in cruise list, and its textView.
    private View mCruiseMovingView;
    private TextView mCruiseMovingTv;

    /**
     * Index in the preset adapter of the preset being dragged; -1 when no preset drag is active.
     * It is set when a drag starts and reset on release.
     */
    private int mPositionDraggingIndex = -1;

    // True means our cruise has reached the maximum when you begin to drag.
    // False means it is not reach the maximum.
    private boolean mIsReachMaxBeforeTouch;
    // The updated value of whether our cruise reaches the max.
    private boolean mIsReachMaxCruise;

    /**
     * May stay null; every use checks for null first, so clicks are simply dropped when nothing is
     * registered.
     */
    private OnBtnClickListener mOnBtnClickListener;

    public interface OnBtnClickListener {
        void onCruiseItemClick(View view, int position);
        void onPauseClick(View view);
        void onStartClick(View view);
    }

    public CruiseView(Context context) {
        super(context);
        init();
    }

    public CruiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CruiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void setListeners() {
        mStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBtnClickListener != null) {
                    mOnBtnClickListener.onStartClick(view);
                }
            }
        });

        mPauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBtnClickListener != null) {
                    mOnBtnClickListener.onPauseClick(view);
                }
            }
        });
    }

    /**
     * Only notifies the adapter; under RecyclerView rules the item must already be gone from the
     * adapter's data, or the list goes out of step.
     */
    public void notifyCruiseItemRemove(int position) {
        mCruiseAdapter.notifyItemRemoved(position);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        mOnBtnClickListener = listener;
    }

    private void init() {
        // Forced to LTR so that increasing X matches increasing list position, which the drag
        // coordinate math depends on.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        // Inflated without a parent, so the root's own layout params are dropped; they are
        // supplied here as MATCH_PARENT when it is added.
        mContentView = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.cruise_layout, null);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        addView(mContentView, params);

        mViewsParent = (ViewGroup) mContentView.findViewById(R.id.view_container);
        mCruiseList = mContentView.findViewById(R.id.cruse_list);

        mPositionList = mContentView.findViewById(R.id.preset_list);
        mPositionList.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        mPositionPickViewAdapter = new PositionPickAdapter(getContext());
        mPositionList.setAdapter(mPositionPickViewAdapter);
        mPositionList.setHasFixedSize(true);

        // One margin value is passed to both the adapter and the item decoration, keeping the
        // adapter's spacing and the drawn gaps equal.
        int leftRightMargin = (int) Utility.getResDimention(R.dimen.cruise_left_right_margin);
        mCruiseListManager =
                new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mCruiseList.setLayoutManager(mCruiseListManager);
        mCruiseAdapter = new CruiseAdapter(getContext(), mCruiseList, mCruiseListManager);
        mCruiseAdapter.setLeftAndRightMargin(leftRightMargin);
        mCruiseList.setAdapter(mCruiseAdapter);
        mCruiseList.setHasFixedSize(true);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Slows item insertion to 500 ms so a newly dropped cruise item visibly animates in.
        animator.setAddDuration(500);
        mCruiseList.setItemAnimator(animator);
        mCruiseList.addItemDecoration(new CruiseAdapter.SpaceItemDecoration(leftRightMargin));

        mPositionPickViewAdapter.setOnItemEventListener(new MyItemEventListener());
        mCruiseAdapter.setOnItemEventListener(new CruiseEventListener());
        // The buttons must be found before setListeners runs, because it dereferences them.
        mStartBtn = mContentView.findViewById(R.id.start_btn);
        mPauseBtn = mContentView.findViewById(R.id.pause_btn);
        mCruiseFullTv = mContentView.findViewById(R.id.cruise_full_tip);

        setListeners();
    }

    /**
     * Replaces both models and redraws both lists completely, then recomputes the full flag from
     * the new cruise count.
     */
    public void setData(List<PresetItemData> presetList, List<CruiseItemData> cruiseList) {
        mPositionPickViewAdapter.setModel(presetList, -1, new ArrayList<>());
        mPositionPickViewAdapter.notifyDataSetChanged();
        mCruiseAdapter.setModel(cruiseList, -1, -1);
        mCruiseAdapter.notifyDataSetChanged();
        updateCruiseFullTip();
    }

    private void updateCruiseFullTip() {
        // The limit is 16 cruise items: with 15 items the flag is false and one more may be added,
        // with 16 it is true.
        mIsReachMaxCruise = mCruiseAdapter.getItemCount() >= 16;
    }

    /**
     * Returns false, showing nothing, while the preset list has no laid-out children, since the
     * start point is taken from its first child; the caller can retry later.
     */
    public boolean showTutorAnimation() {
        if (null == mPositionList || mPositionList.getChildCount() == 0
                || null == mCruiseList) {
            Log.d(getClass().getName(), "test (showTutorAnimation) ---null == mPositionList " +
                    "|| mPositionList.getChildCount() == 0 || null == mCruiseList ");
            return false;
        }

        // The tutor view is inflated once and reused; a reused view is detached first, because
        // adding a view that still has a parent throws.
        if (null == mTutorView) {
            mTutorView = LayoutInflater.from(getContext()).inflate(R.layout.cruise_tutor_view,
                    null, false);
        } else if (mTutorView.getParent() instanceof ViewGroup) {
            ((ViewGroup)mTutorView.getParent()).removeView(mTutorView);
        }
        mTutorView.setVisibility(VISIBLE);
        mContentView.addView(mTutorView);

        // Start is the first preset child in mContentView coordinates, e.g. list X 10 + child X 40
        // + container X 100 = 150; the end is the cruise list's left edge.
        float startX = mPositionList.getX() + mPositionList.getChildAt(0).getX() + mViewsParent.getX();
        float endX = mCruiseList.getX() + mViewsParent.getX();

        float startY = mPositionList.getY() + mViewsParent.getY();
        float endY = mCruiseList.getY() + mViewsParent.getY();

        mTutorView.setX(startX);
        mTutorView.setY(startY);
        // Deltas are relative to the position set just above; with repeat count 1 the 2000 ms
        // slide plays twice, and the end callback then hides and removes the view.
        TranslateAnimation animation = new TranslateAnimation(0, endX - startX, 0, endY - startY);
        animation.setDuration(2000);
        animation.setRepeatCount(1);
        mTutorView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (null != mTutorView && null != mContentView) {
                    mTutorView.setVisibility(GONE);
                    mContentView.removeView(mTutorView);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return true;
    }

    // Swallows the IndexOutOfBoundsException RecyclerView may throw during layout,
    // and allows horizontal scrolling to be switched off while dragging.
    class WrapContentLinearLayoutManager extends LinearLayoutManager {

        /**
         * Scrolling is allowed by default; only a cruise drag turns it off.
         */
        private boolean isCanScrollHorizontally = true;

        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                              int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                // An IndexOutOfBoundsException here is logged and that layout pass is skipped
                // instead of crashing the view.
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("probe", "meet a IOOBE in RecyclerView");
            }
        }

        @Override
        public boolean canScrollHorizontally() {
            // Both this flag and the base orientation check must allow it, so a vertical manager
            // never scrolls horizontally.
            return isCanScrollHorizontally && super.canScrollHorizontally();
        }

        public void setCanScrollHorizontally(boolean isCanScrollHorizontally) {
            this.isCanScrollHorizontally = isCanScrollHorizontally;
        }
    }

    /**
     * Handles drags of items already in the cruise list, plus item clicks; isInDragging stops
     * moves and releases from acting on a label that was never shown.
     */
    class CruiseEventListener implements CruiseAdapter.OnItemEventListener {

        private boolean isInDragging;

        @Override
        public void onActionDown(View view, int position, MotionEvent motionEvent) {

        }

        @Override
        public void onStartDragging(View view, float x, float y, CruiseItemData data) {
            // Label inflated once and reused; a reused label is detached from its old parent
            // before being added again.
            if (null == mCruiseMovingView) {
                mCruiseMovingView = LayoutInflater.from(getContext())
                        .inflate(R.layout.dragging_view, null, false);
                mCruiseMovingTv = mCruiseMovingView.findViewById(R.id.dragging_name);
            } else if (mCruiseMovingView.getParent() instanceof ViewGroup) {
                ((ViewGroup)mCruiseMovingView.getParent()).removeView(mCruiseMovingView);
            }
            // 避免因为缓存问题，导致mCruiseMovingTv显示内容不是想要的内容
            if (data != null) {
                mCruiseMovingTv.setText(data.presetName);
            }

            // A label not yet attached has no size, so it is measured with unspecified specs (0,
            // 0) to get its natural size for centering.
            if (mCruiseMovingView.getMeasuredWidth() == 0 || mCruiseMovingView.getMeasuredHeight() == 0) {
                mCruiseMovingView.measure(0, 0);
            }
            // Centering happens only when both views have real sizes; integer division, e.g.
            // height 61 gives an offset of 30.
            if (mCruiseMovingView.getMeasuredWidth() > 0 && mCruiseMovingView.getMeasuredHeight() > 0
                && view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
                // 使移动的view中心与手指位置重合
                y -= (float) (mCruiseMovingView.getMeasuredHeight() / 2);
                x -= (float) (mCruiseMovingView.getMeasuredWidth() / 2);
            }

            // x/y arrive relative to the cruise list and are shifted into mContentView
            // coordinates.
            y += mCruiseList.getY() + mViewsParent.getY();
            x += mCruiseList.getX() + mViewsParent.getX();

            mContentView.addView(mCruiseMovingView);
            mCruiseMovingView.setX(x);
            mCruiseMovingView.setY(y);

            isInDragging = true;
            // Locking the list's scroll and stopping the parent from intercepting keeps later move
            // events coming here instead of scrolling the list.
            mCruiseListManager.setCanScrollHorizontally(false);
            mCruiseList.getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public void onMoving(float x, float y) {
            if (isInDragging && null != mCruiseMovingView) {
                // Converts to mContentView coordinates and then centers the label on the finger.
                float movingX = mCruiseList.getX() + x + mViewsParent.getX();
                float movingY = y + mCruiseList.getY() + mViewsParent.getY();
                mCruiseMovingView.setX(movingX - mCruiseMovingView.getMeasuredWidth() / 2);
                mCruiseMovingView.setY(movingY - mCruiseMovingView.getMeasuredHeight() / 2);

                // Drop band is the cruise list's vertical extent plus 20 dp on each side, with the
                // top clamped at 0. All values are in mContentView coordinates, e.g. top 200 +
                // container Y 50 - 60 px = 190.
                float top = Math.max(mCruiseList.getTop() + mViewsParent.getY() - Utility.dip2px(20), 0);
                float bottom = mCruiseList.getBottom() + mViewsParent.getY() + Utility.dip2px(20);
                if (movingY > top && movingY < bottom) {
                    // x is still relative to the cruise list, which is what the adapter uses to
                    // place the hint.
                    mCruiseAdapter.showDragToNewPos(x, true, true);
                } else {
                    mCruiseAdapter.hideDragNewPos();
                }
            }
        }

        @Override
        public void onRelease(float x, float y, int eventElseIndex) {
            // The label is removed only if a drag actually started, but the adapter is asked to
            // handle the result on every release.
            if (isInDragging && null != mCruiseMovingView
                    && mCruiseMovingView.getParent() instanceof ViewGroup) {
                ((ViewGroup)mCruiseMovingView.getParent()).removeView(mCruiseMovingView);
            }
            mCruiseAdapter.handleDragResult();

            isInDragging = false;

            // Scrolling and parent interception are restored unconditionally, so a release always
            // leaves the list usable.
            mCruiseListManager.setCanScrollHorizontally(true);
            mCruiseList.getParent().requestDisallowInterceptTouchEvent(false);

            // The cruise count may have changed after the drop, so the full flag is recomputed.
            updateCruiseFullTip();
        }

        @Override
        public void onOutOfView(View view, int position, MotionEvent motionEvent) {

        }

        @Override
        public void onClick(View view, int position) {
            if (mOnBtnClickListener != null) {
                mOnBtnClickListener.onCruiseItemClick(view, position);
            }
        }
    }

    /**
     * Handles dragging a preset out of the position list toward the cruise list.
     */
    private class MyItemEventListener implements PositionPickAdapter.OnItemEventListener {

        private boolean isInDragging;

        @Override
        public void onActionDown(View view, int idx, MotionEvent event) {

        }

        @Override
        public void onStartDragging(View view, int idx, MotionEvent event) {
            // 刚开始拖动时被拖动项的位置
            float x = view.getX();
            float y = view.getY();

            // 记录下刚开始拖动的时候,cruise列表是否已经达到最大
            mIsReachMaxBeforeTouch = mCruiseAdapter.getItemCount() >= 16;

            // 没有创建的时候创建
            if (null == mPositionMovingView) {
                mPositionMovingView = LayoutInflater.from(getContext())
                        .inflate(R.layout.dragging_view, null, false);
                mPositionMovingTv = mPositionMovingView.findViewById(R.id.dragging_name);
            // 已创建时先从原来的父布局中移除
            } else if (mPositionMovingView.getParent() instanceof ViewGroup) {
                ((ViewGroup)mPositionMovingView.getParent()).removeView(mPositionMovingView);
            }

            // Remembered so onMoving can look up the preset's id and name while the finger moves.
            mPositionDraggingIndex = idx;
            // 因为在移动的时候,每次拿到的都是mPositionMovingView相对于mPositionList的位置
            // 所以这里也只要将mPositionMovingView移动到相对于mViewsParent的位置就可以了,而不需要使用绝对坐标系
            x = x + mPositionList.getX() + mViewsParent.getX();
            y = y + mPositionList.getY() + mViewsParent.getY();

            //  要添加在mContentView,而不是mViewsParent中,不然mPositionMovingView跟mViewsParent重叠的部分无法进行触屏动态显示
            mContentView.addView(mPositionMovingView);
            mPositionMovingView.setX(x);
            mPositionMovingView.setY(y);
            List<PresetItemData> ps = mPositionPickViewAdapter.getData();
            // Guards the name lookup against a stale or out-of-range index; the label then keeps
            // its previous text.
            if (null != ps && ps.size() > idx && idx >= 0) {
                mPositionMovingTv.setText(ps.get(idx).presetName);
            }

            isInDragging = true;
        }

        @Override
        public void onMoving(View view, int i, MotionEvent event) {
            if (isInDragging && null != mPositionMovingView) {
                // Position in mViewsParent coordinates: event offset inside the item, plus item
                // offset, plus list offset. mViewsParent's own offset is added only when placing
                // the label.
                float x = view.getX() + event.getX() + mPositionList.getX();
                float y = view.getY() + event.getY() + mPositionList.getY();
                float movingX = x - mPositionMovingView.getMeasuredWidth() / 2 + mViewsParent.getX();
                float movingY = y - mPositionMovingView.getMeasuredHeight() / 2 + mViewsParent.getY();
                mPositionMovingView.setX(movingX);
                mPositionMovingView.setY(movingY);
                // Unlike the cruise drag, this band and y are both in mViewsParent coordinates, so
                // neither adds mViewsParent.getY().
                float top = Math.max(mCruiseList.getTop()
                        - Utility.dip2px(20), 0);
                float bottom = mCruiseList.getBottom()
                        + Utility.dip2px(20);

                // 如果当前列表已经到达最大,则不触发悬浮的Cruise提示块
                if (!mIsReachMaxCruise) {
                    if (y > top && y < bottom) {
                        if (mPositionDraggingIndex >= 0
                                && mPositionDraggingIndex < mPositionPickViewAdapter.mPositionNameList.size()) {
                            PresetItemData presetItemData = mPositionPickViewAdapter.mPositionNameList.get(mPositionDraggingIndex);
                            // Subtracting the cruise list's X turns x into a cruise-list-relative
                            // position for the add hint.
                            mCruiseAdapter.showSuggestedAddPos(x - mCruiseList.getX(), presetItemData.presetId,
                                    presetItemData.presetName, true, true);
                        }
                    } else {
                        mCruiseAdapter.hideSuggestedAddPos();
                    }
                }
            }
        }

        @Override
        public void onRelease(View view, int i, MotionEvent event) {
            // The limit toast depends on the count when the drag began, so it shows on release
            // even if the preset was dropped outside the cruise list.
            if (mIsReachMaxBeforeTouch) {
                BCToast.showToast(getContext(), R.string.live_page_toolbar_ptz_cruise_limit);
            }
            mIsReachMaxBeforeTouch = false;
            if (isInDragging && null != mPositionMovingView) {
                // The add is attempted only when the label was actually attached, meaning a drag
                // started and was not already cleaned up.
                if (mPositionMovingView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mPositionMovingView.getParent()).removeView(mPositionMovingView);
                    mCruiseAdapter.handleAddResult();
                }
            }
            isInDragging = false;

            // Clears the drag index, refreshes the full flag after a possible add, and always asks
            // the adapter to stop any auto-scrolling.
            mPositionDraggingIndex = -1;
            updateCruiseFullTip();
            mCruiseAdapter.ensureStopAutoScrollingRunnable();
        }
    }

}
