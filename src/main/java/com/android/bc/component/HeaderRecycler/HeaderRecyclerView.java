/*
 * Wraps any adapter given to setAdapter so that row 0 holds the pull-down header supplied by an
 * IRecyclerHeader and, when hasTip is set, row 1 holds a product registration tip, with the
 * wrapped adapter's rows following, shifted by one or two. onTouchEvent tracks the raw finger Y,
 * passes drag deltas to the header, and on release opens the header, snaps it back or closes it.
 * setAdapter has to run before touches arrive, since onTouchEvent casts the adapter to the
 * wrapper. It also has to run before setHasTip, which only refreshes the list once a wrapper
 * exists.
 */
package com.android.bc.component.HeaderRecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;

/**
 *
 * 可加头部的 RecyclerView
 */

public class HeaderRecyclerView extends RecyclerView {

    /**
     * Visible header height, 20dp in pixels, at or above which a drag no longer moves the header
     * while the list is scrolled away from its top.
     */
    public static final float SHOW_A_LITTLE_HEADER_WHEN_FLING_TOP = Utility.dip2px(20f);
    /**
     * Header view types are negative, so the wrapped adapter must not use -1 or -2, or
     * onCreateViewHolder would build a header row for that type.
     */
    private static final int NORMAL_HEADER_TYPE = -1;
    private static final int TIP_REGISTER_PRODUCT_TYPE = -2;
    private final Context mContext;
    /**
     * Raw screen Y of the last event used for a drag delta; -1 means unseeded, and onTouchEvent
     * seeds it from the next event it receives.
     */
    private int mLastY = -1;
    private IRecyclerHeader mNormalHeader;
    private HeaderBindDelegate headerBindDelegate;
    private boolean hasTip;
    private View.OnClickListener mOnTipDismiss;
    private View.OnClickListener mOnRegister;
    private AdapterWrapper adapterWrapper;
    /**
     * Gates only header dragging: onMove is called just when this is true, while release handling
     * runs either way.
     */
    private boolean isHaveDeviceWithAbility;
    private OnHeaderOpenListener mOnHeaderOpenListener;


    public HeaderRecyclerView(Context context) {
        this(context, null);
    }

    public HeaderRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    public HeaderRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Installs the default header so that mNormalHeader is non-null before any touch or adapter
     * call reads it.
     */
    private void init() {
        setHeaderView(null);
    }

    /**
     * Null restores the default NormalHeader built from the mode guide card layout; any other
     * header replaces it as given.
     */
    public void setHeaderView(IRecyclerHeader headerView) {
        if (headerView == null) {
            mNormalHeader = new NormalHeader(mContext, R.layout.mode_guide_card_layout);
        } else {
            mNormalHeader = headerView;
        }

    }

    @Override
    public void setAdapter(Adapter adapter) {
        adapterWrapper = new AdapterWrapper(adapter);
        super.setAdapter(adapterWrapper);
    }

    public void setRefresh(boolean refresh) {
        mNormalHeader.setRefreshing(refresh);
    }

    public boolean isRefreshing() {
        return mNormalHeader != null && mNormalHeader.getIsRefreshing();
    }

    public void setHasTip(boolean hasTip, View.OnClickListener onTipDismiss, View.OnClickListener onRegister) {
        mOnTipDismiss = onTipDismiss;
        mOnRegister = onRegister;
        this.hasTip = hasTip;
        // Before an adapter is set, only the flags change. After that, the list scrolls to
        // position 1 so the refresh header stays out of view. The wrapped adapter is notified,
        // as the wrapper forwards its observers there.
        if (adapterWrapper != null) {
            adapterWrapper.adapter.notifyDataSetChanged();
            scrollToPosition(1);
        }
    }

    /**
     * Builds a new tip row for each tip holder and attaches the dismiss and register listeners
     * stored at that moment. The preference defaults to true, so with no stored value the new-user
     * texts are shown, and the old-user texts appear only when it is stored as false.
     */
    public View setUpTipView(ViewGroup parent) {
        boolean isWarrantyOperateNotOver = !Utility.getBCSharedPreferences(GlobalApplication.getInstance().getApplicationContext())
                .getBoolean("SHARE_IS_SHOW_PRODUCT_REGISTRATION", true);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.register_product_tip, parent, false);
        TextView tvDismiss = view.findViewById(R.id.tv_dismiss);
        TextView tvRegister = view.findViewById(R.id.tv_register);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvTime = view.findViewById(R.id.tv_time);
        tvContent.setText(isWarrantyOperateNotOver ? R.string.warranty_tip_for_old_user : R.string.sidebar_page_account_register_tip);
        tvTime.setText(isWarrantyOperateNotOver ? R.string.warranty_bonus_label_for_old_user : R.string.warranty_bonus_label_for_new_user);
        tvDismiss.setOnClickListener(mOnTipDismiss);
        tvRegister.setOnClickListener(mOnRegister);
        return view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Seeds the baseline when an event arrives after a reset, so no delta is ever measured
        // from -1.
        if (mLastY == -1) {
            mLastY = (int) ev.getRawY();
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // With no rows besides the refresh header (the tip counts as a row), the down
                // event is refused, and Android then sends this view no further events of that
                // gesture.
                if (((AdapterWrapper) getAdapter()).getItemCountExcludeHeader() == 0) {
                    return false;
                }
                mLastY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // While the list is scrolled down and the header already shows at least the
                // threshold height, the baseline just follows the finger and the header stays put.
                if (!isScrollToTop() && mNormalHeader.getVisibleHeight() >= SHOW_A_LITTLE_HEADER_WHEN_FLING_TOP) {
                    mLastY = (int) ev.getRawY();
                } else {
                    // Downward moves are halved and upward ones pass in full: raw Y 300 to 340
                    // sends 20, and 340 to 300 sends -40. A halved 1 becomes 0 and leaves the
                    // baseline unchanged, so slow pulls build up until the gap reaches 2.
                    int deltaY = (int) (ev.getRawY() - mLastY);
                    if (deltaY > 0) {
                        deltaY = deltaY / 2;
                    }
                    if (Math.abs(deltaY) > 0) {
                        mLastY = (int) ev.getRawY();
                        if (isHaveDeviceWithAbility) {
                            mNormalHeader.onMove(deltaY);
                        }
                    }
                }
                break;
            // Any other action, such as up or cancel, ends the drag: the baseline resets, then the
            // header opens, snaps back if already open, or closes unless refreshing.
            default:
                mLastY = -1;
                if (mNormalHeader.isCanReleaseToOpenHeader()) {
                    if (!mNormalHeader.getIsHeaderOpen()) {
                        mNormalHeader.onHeaderOpen();
                        if (mOnHeaderOpenListener != null) {
                            mOnHeaderOpenListener.onHeaderOpen();
                        }
                    } else {
                        mNormalHeader.moveToOriginalLocation();
                    }
                } else {
                    if (!mNormalHeader.getIsRefreshing()) {
                        mNormalHeader.closeWithAnim();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * True when the first visible row is 0 or none is visible (-1), and for any layout manager
     * that is not a LinearLayoutManager; GridLayoutManager extends it and is checked.
     */
    private boolean isScrollToTop() {
        LayoutManager layoutManager = getLayoutManager();
        return !(layoutManager instanceof LinearLayoutManager) || ((LinearLayoutManager) layoutManager)
                .findFirstVisibleItemPosition() <= 0;
    }

    public void closeHeaderWithAnim() {
        mNormalHeader.closeWithAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setHeaderBindDelegate(HeaderBindDelegate presenter) {
        headerBindDelegate = presenter;
    }

    public void setOnHeaderOpenListener(OnHeaderOpenListener onHeaderOpenListener) {
        mOnHeaderOpenListener = onHeaderOpenListener;
    }

    public IRecyclerHeader getNormalHeader() {
        return mNormalHeader;
    }

    public boolean isHaveDeviceWithAbility() {
        return isHaveDeviceWithAbility;
    }

    public void setHaveDeviceWithAbility(boolean haveDeviceWithAbility) {
        isHaveDeviceWithAbility = haveDeviceWithAbility;
    }

    /**
     * Replaces the current layout manager with a vertical LinearLayoutManager whose vertical
     * scrolling is fixed to the given flag.
     */
    public void setIsCanScrollVertically(boolean mIsCanScrollVertically) {
        setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return mIsCanScrollVertically;
            }
        });
    }

    public interface HeaderBindDelegate {
        void reloadData();
    }

    public interface OnHeaderOpenListener {
        void onHeaderOpen();
    }

    private class AdapterWrapper extends RecyclerView.Adapter {

        Adapter adapter;

        public AdapterWrapper(Adapter adapter) {
            this.adapter = adapter;
        }

        /**
         * With hasTip, list position 2 maps to wrapped item 0; without it, position 1 does.
         */
        private int adjustPosition(int position) {
            return hasTip ? position - 2 : position - 1;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == NORMAL_HEADER_TYPE) {
                return new SimpleViewHolder(mNormalHeader.getContainer());
            } else if (viewType == TIP_REGISTER_PRODUCT_TYPE) {
                return new SimpleViewHolder(setUpTipView(parent));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header and tip rows get their views complete in onCreateViewHolder and are never
            // bound.
            if (isRefreshHeader(position) || isOtherHeader(position)) {
                return;
            }
            if (hasTip && position == 1) {
                return;
            }
            adapter.onBindViewHolder(holder, adjustPosition(position));
        }

        @Override
        public int getItemCount() {
            // Example: 3 wrapped items with the tip shown give 5 rows; without it, 4.
            return hasTip ? adapter.getItemCount() + 2 : adapter.getItemCount() + 1;
        }

        public int getItemCountExcludeHeader() {
            // Counts the tip as an item, so an empty wrapped adapter with a tip still gives 1 and
            // touches are accepted.
            return hasTip ? adapter.getItemCount() + 1 : adapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (isRefreshHeader(position)) {
                return NORMAL_HEADER_TYPE;
            }
            if (hasTip && position == 1) {
                return TIP_REGISTER_PRODUCT_TYPE;
            }
            return adapter.getItemViewType(adjustPosition(position));
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            // Only AbsViewHolder holders reach the wrapped adapter here, which keeps header and
            // tip holders from it; recycling below forwards every holder.
            if (holder instanceof AbsViewHolder) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            adapter.onViewRecycled(holder);
        }

        @Override
        public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
            return adapter.onFailedToRecycleView(holder);
        }

        @Override
        public void unregisterAdapterDataObserver(@NonNull AdapterDataObserver observer) {
            adapter.unregisterAdapterDataObserver(observer);
        }

        @Override
        public void registerAdapterDataObserver(@NonNull AdapterDataObserver observer) {
            adapter.registerAdapterDataObserver(observer);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            adapter.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Header rows take the full span count so they stretch across the grid;
                        // all other rows take one span.
                        return isOtherHeader(position) || isRefreshHeader(position) ? gridManager.getSpanCount() : 1;
                    }
                });
            }
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (holder instanceof AbsViewHolder) {
                adapter.onViewAttachedToWindow(holder);
            }

            // Each time the refresh header row is attached to the window, the bind delegate is
            // asked to reload its data.
            if (holder.getAdapterPosition() == 0) {
                if (headerBindDelegate != null) {
                    headerBindDelegate.reloadData();
                }
            }
        }

        public boolean isOtherHeader(int position) {
            return false;
        }

        public boolean isRefreshHeader(int position) {
            return position == 0;
        }

        class SimpleViewHolder extends ViewHolder {
            public SimpleViewHolder(View itemView) {
                super(itemView);
            }
        }

    }
}
