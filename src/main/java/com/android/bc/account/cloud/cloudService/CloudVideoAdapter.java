/*
 * Drives a RecyclerView list of cloud video recordings with four row kinds: video rows, pin-code
 * notice rows, a date header that can only appear at position 0, and a load-more footer that
 * always takes the last slot. getItemViewType picks the row kind from the position and item
 * fields, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it using the
 * shared edit-mode flag and the list of selected positions. Scrolling near the end or tapping the
 * footer asks the LoadMoreListener for another page and switches the footer to LOADING. The host
 * then calls addItems and stopLoading or setFooterLoadState. Taps either toggle selection in edit
 * mode or ask the host to play the item.
 */
package com.android.bc.account.cloud.cloudService;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Rows are the model entries plus one trailing footer slot, so positions 0 to size-1 map to mModel
 * and position size is the footer.
 */
public class CloudVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "CloudVideoAdapter";

    /**
     * View-type codes returned by getItemViewType. The two pin-code types share one layout and
     * holder, and differ only in whether the description text is shown.
     */
    public static final int TYPE_FOOT = 0;
    public static final int TYPE_NORMAL = 1;
    private static final int TYPE_ALL_DAY = 2;
    private static final int TYPE_OLD_PIN_CODE = 3;
    private static final int TYPE_UNABLE_UPDATE_OLD_PIN_CODE = 4;

    /**
     * setModel replaces this reference and getModel hands it out directly, so outside changes to
     * it show up here without any notify call.
     */
    List<CloudVideoItemData> mModel = new ArrayList<>();
    public int listHorizonMargin = 0;
    private boolean mIsInEditMode = false;
    /**
     * Holds adapter positions of the selected rows, not item objects. It is emptied when edit mode
     * is turned off.
     */
    private List<Integer> mSelectedList = new ArrayList<>();

    private FOOTER_STATE mFooterState = FOOTER_STATE.MORE;
    /**
     * When true the footer is bound as GONE and notifyLoadMoreListener returns at once, so neither
     * a tap nor a scroll can start a load.
     */
    private boolean mIsHideFooter;

    private FirstVisibleItemChangedListener mFirstVisibleItemChangedListener;
    private LoadMoreListener mLoadMoreListener;
    private OnDownloadClickListener mOnDownloadClickListener;
    private OnEditModeChangeListener mOnEditModeChangeListener;
    private OnItemClickPlayListener mOnItemClickPlayListener;
    private OnSelectedItemChangeListener mOnSelectedItemChangeListener;

    private boolean mIsShowDownload = true;
    private Context mContext;
    private LayoutInflater inf;
    private int mPageSize;

    public CloudVideoAdapter(Context context,int pageSize){
        mContext = context;
        mPageSize = pageSize;
        inf = LayoutInflater.from(mContext);
    }

    public interface OnDownloadClickListener{
        void onDownloadClick(int position);
    }

    public interface OnEditModeChangeListener{
        void onEditModeChange(boolean isInEditMode);
    }

    public interface OnItemClickPlayListener{
        void onItemClickPlay(View view, int position);
    }

    public interface OnSelectedItemChangeListener{
        void onSelectedItemChange(List<Integer> selectedList);
    }

    public enum FOOTER_STATE{
        LOADING,LOAD_FAILED,MORE,NO_MORE;
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{

        TextView loadStateTv;
        LottieAnimationView loadingImg;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            loadStateTv = itemView.findViewById(R.id.state_tv);
            loadingImg = itemView.findViewById(R.id.loading_img);
        }
    }

    /**
     * snapBackground is the placeholder behind the cover; loadCoverImage hides it and shows snap
     * once an image has loaded.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder{

        TextView fileName;
        ImageView snap;
        ImageView snapBackground;
        ImageView selectToggle;
        TextView videoSizeView;
        TextView deviceName;
        ImageView downloadBtn;
        TextView expireTime;

        ImageView expireRedDot;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            fileName = itemView.findViewById(R.id.file_name);
            snap = itemView.findViewById(R.id.video_snap);
            snapBackground = itemView.findViewById(R.id.ivSnapBackground);
            selectToggle = itemView.findViewById(R.id.toggle);
            videoSizeView = itemView.findViewById(R.id.video_size);
            deviceName = itemView.findViewById(R.id.device_name);
            downloadBtn = itemView.findViewById(R.id.download_btn);
            expireRedDot = itemView.findViewById(R.id.red_dot_image);
            expireTime = itemView.findViewById(R.id.expire_time);
        }
    }

    /**
     * Used for both pin-code view types; only the unable-to-update variant hides description.
     */
    class OldPinCodeHolder extends RecyclerView.ViewHolder {

        ImageView selectToggle;
        TextView description;

        public OldPinCodeHolder(@NonNull View itemView) {
            super(itemView);
            selectToggle = itemView.findViewById(R.id.toggle);
            description = itemView.findViewById(R.id.update_pin_code_text);
        }
    }


    class OneDayViewHolder extends RecyclerView.ViewHolder{

        TextView time;

        public OneDayViewHolder(@NonNull View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Any viewType not matched here, TYPE_NORMAL included, gets the video row layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if(viewType == TYPE_FOOT) {
            View view = inf.inflate(R.layout.cloud_video_footer, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == TYPE_ALL_DAY) {
            View view = inf.inflate(R.layout.cloud_all_day_item, parent, false);
            return new OneDayViewHolder(view);
        } else if (viewType == TYPE_OLD_PIN_CODE || viewType == TYPE_UNABLE_UPDATE_OLD_PIN_CODE) {
            View view = inf.inflate(R.layout.update_pin_code_item, parent, false);
            return new OldPinCodeHolder(view);
        }
        else{
            View view = inf.inflate(R.layout.cloud_video_item, parent, false);
            return new NormalViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder == null){
            return;
        }

        int type = getItemViewType(position);
        if(type == TYPE_FOOT) {
            // The footer stays GONE while hidden or while the list holds fewer than a page of
            // items. For example, 7 items with a page size of 20 give a footer slot that exists
            // but is not shown.
            if (mIsHideFooter || mModel.size() < mPageSize) {
                viewHolder.itemView.setVisibility(View.GONE);
            } else {
                //view的点击事件
                viewHolder.itemView.setOnClickListener(null);

                final FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
                switch (mFooterState) {
                    //正在加载更多，显示加载框，隐藏空白no more text
                    case LOADING:
                        footerViewHolder.loadingImg.setVisibility(View.VISIBLE);
                        footerViewHolder.loadingImg.playAnimation();
                        footerViewHolder.loadStateTv.setVisibility(View.GONE);
                        break;
                    //加载更多，隐藏加载框，显示空白no more text
                    case MORE:
                        footerViewHolder.loadingImg.setVisibility(View.GONE);
                        footerViewHolder.loadingImg.cancelAnimation();
                        footerViewHolder.loadStateTv.setText(com.mcu.bralerex.R.string.common_refresh_pull_up_get_more);
                        footerViewHolder.loadStateTv.setVisibility(View.VISIBLE);
                        setLoadMoreClick(viewHolder.itemView);
                        break;
                    //加载失败
                    case LOAD_FAILED:
                        footerViewHolder.loadingImg.setVisibility(View.GONE);
                        footerViewHolder.loadingImg.cancelAnimation();
                        footerViewHolder.loadStateTv.setText(com.mcu.bralerex.R.string.common_refresh_free_load_failed);
                        footerViewHolder.loadStateTv.setVisibility(View.VISIBLE);
                        setLoadMoreClick(viewHolder.itemView);
                        break;
                    case NO_MORE:
                        footerViewHolder.loadingImg.setVisibility(View.GONE);
                        footerViewHolder.loadingImg.cancelAnimation();
                        footerViewHolder.loadStateTv.setText(com.mcu.bralerex.R.string.common_refresh_no_more_data);
                        footerViewHolder.loadStateTv.setVisibility(View.VISIBLE);
                        break;
                }
                viewHolder.itemView.setVisibility(View.VISIBLE);
            }
        }else if (TYPE_ALL_DAY == type){
            if (mModel == null || position >= mModel.size()){
                return;
            }
            itemOnClick(viewHolder);
            OneDayViewHolder oneDayViewHolder = (OneDayViewHolder) viewHolder;
            // Reads item 0 directly; getItemViewType only returns TYPE_ALL_DAY for position 0, so
            // this is the bound item.
            oneDayViewHolder.time.setText(mModel.get(0).getDateText());
        }else if (TYPE_OLD_PIN_CODE == type) {
            itemOnClick(viewHolder);
            OldPinCodeHolder oldPinCodeHolder = (OldPinCodeHolder) viewHolder;
            oldPinCodeHolder.selectToggle.setVisibility(mIsInEditMode ? View.VISIBLE : View.GONE);
            // The toggle reflects whether this position is in mSelectedList, but it is visible
            // only in edit mode.
            oldPinCodeHolder.selectToggle.setSelected(mSelectedList != null && mSelectedList.contains(position));
        } else if (TYPE_UNABLE_UPDATE_OLD_PIN_CODE == type) {
            itemOnClick(viewHolder);
            OldPinCodeHolder oldPinCodeHolder = (OldPinCodeHolder) viewHolder;
            // Hides the description; otherwise this binds the same way as TYPE_OLD_PIN_CODE.
            oldPinCodeHolder.description.setVisibility(View.GONE);
            oldPinCodeHolder.selectToggle.setVisibility(mIsInEditMode ? View.VISIBLE : View.GONE);
            oldPinCodeHolder.selectToggle.setSelected(mSelectedList != null && mSelectedList.contains(position));
        } else {
            NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
            // The click handler is installed before the bounds check, so even a row that returns
            // early stays tappable.
            itemOnClick(viewHolder);
            if (mModel == null || position >= mModel.size()){
                return;
            }

            CloudVideoItemData data = mModel.get(position);
            normalViewHolder.fileName.setText(data.fileName);

            //是否显示多选图标
            normalViewHolder.selectToggle.setVisibility(mIsInEditMode ? View.VISIBLE : View.GONE);

            // The download button shows only outside edit mode, so in edit mode a tap on the row
            // can only toggle selection.
            boolean displayButton = false;
            if (!mIsInEditMode && mIsShowDownload) {
                displayButton = true;
            }
            // display the button.
            normalViewHolder.downloadBtn.setVisibility(displayButton ? View.VISIBLE : View.GONE);
            if (mSelectedList != null && mSelectedList.contains(position)) {
                //显示选中状态图标
                normalViewHolder.selectToggle.setSelected(true);
            } else {
                //显示非选中状态图标
                normalViewHolder.selectToggle.setSelected(false);
            }
            String size;
            // Sizes of at least 1 MiB are shown in MB, others in KB, rounded half-up to one
            // decimal. For example, 1572864 bytes gives 1.5MB and 1536 bytes gives 1.5KB.
            if (data.size >= 1024*1024) {
                BigDecimal m = new BigDecimal((float) data.size/(float)(1024*1024));
                m = m.setScale(1, BigDecimal.ROUND_HALF_UP);
                size = m.doubleValue() + "MB";
            } else {
                BigDecimal m = new BigDecimal((float) data.size/(float) 1024);
                m = m.setScale(1, BigDecimal.ROUND_HALF_UP);
                size = m.doubleValue() + "KB";
            }
            // Only a positive expireTime, in epoch milliseconds, can show the expiry badge. A time
            // already past, or four days or more away, hides both the text and the red dot.
            if (data.expireTime > 0) {
                Calendar expireTime = Calendar.getInstance();
                expireTime.setTimeInMillis(data.expireTime);
                long timeGap = expireTime.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
                long MSEC_DAY = 24 * 60 * 60 * 1000;
                // Up to one full day left shows "< 1" followed by the one-day string.
                if (timeGap > 0 && timeGap <= MSEC_DAY) {
                    String expireTimeText = "< 1" + Utility.getResString(com.mcu.bralerex.R.string.common_time_one_day);
                    normalViewHolder.expireTime.setVisibility(View.VISIBLE);
                    normalViewHolder.expireTime.setText(expireTimeText);
                    normalViewHolder.expireRedDot.setVisibility(View.VISIBLE);
                } else if (timeGap > MSEC_DAY && timeGap < 4 * MSEC_DAY) {
                    // Whole days are truncated. For example, a gap of 2.7 days gives 2 with the
                    // plural string, and 1.5 days gives 1 with the one-day string.
                    int days = (int) (timeGap / MSEC_DAY);
                    String expireTimeText;
                    if (days > 1) {
                        expireTimeText = days + Utility.getResString(com.mcu.bralerex.R.string.common_time_day);
                    } else {
                        expireTimeText = days + Utility.getResString(com.mcu.bralerex.R.string.common_time_one_day);
                    }
                    normalViewHolder.expireTime.setVisibility(View.VISIBLE);
                    normalViewHolder.expireRedDot.setVisibility(View.VISIBLE);
                    normalViewHolder.expireTime.setText(expireTimeText);
                } else {
                    normalViewHolder.expireTime.setVisibility(View.GONE);
                    normalViewHolder.expireRedDot.setVisibility(View.GONE);
                }
            } else {
                normalViewHolder.expireTime.setVisibility(View.GONE);
                normalViewHolder.expireRedDot.setVisibility(View.GONE);
            }
            //显示下载按钮，且非编辑模式
            if (displayButton) {
                // The position is read when the button is clicked, not when the row is bound, so
                // it follows the holder's current place in the layout.
                normalViewHolder.downloadBtn.setOnClickListener(v -> {
                    int normalViewPosition = normalViewHolder.getLayoutPosition();
                    if (mOnDownloadClickListener != null) {
                        mOnDownloadClickListener.onDownloadClick(normalViewPosition);
                    }
                });
            }
            //设置文件大小
            normalViewHolder.videoSizeView.setText(size);
            Log.d(TAG, "onBindViewHolder: " + data.deviceName);
            normalViewHolder.deviceName.setText(data.deviceName);
            // Load the video cover image
            loadCoverImage(normalViewHolder.snap, normalViewHolder.snapBackground, data);

        }
    }

    /**
     * With a non-empty customerKey the URL is wrapped in a GlideUrl that carries the key and its
     * MD5 as Amazon S3 server-side-encryption customer-key headers. An empty key loads the bare
     * URL string.
     */
    private void loadCoverImage(ImageView coverImage, ImageView background, CloudVideoItemData data) {
        GlideUrl glideUrl = new GlideUrl(data.url, new LazyHeaders.Builder()
                .addHeader("X-Amz-Server-Side-Encryption-Customer-Key", data.customerKey)
                .addHeader("X-Amz-Server-Side-Encryption-Customer-Key-Md5", data.customerKeyMD5)
                .build());
        Glide.with(mContext)
                .load(data.customerKey.isEmpty() ? data.url : glideUrl)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (e != null) {
                            BCLog.e(TAG, "loadCoverImage fail: " + e.getMessage());
                        }
                        // Returning false lets Glide go on with its own failure handling; the
                        // placeholder background stays visible.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Swaps the placeholder for the cover. Returning false lets Glide still
                        // set the drawable on the target.
                        background.setVisibility(View.GONE);
                        coverImage.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(coverImage);
    }

    private void setLoadMoreClick(View view) {
        if (view == null){
            Log.e(TAG,"(setLoadMoreClick) --- itemView is null");
            return;
        }
        view.setOnClickListener(v -> notifyLoadMoreListener());
    }

    /**
     * With no listener registered, the footer still switches to LOADING. With a listener, it
     * switches only when onLoadMore returns true, meaning a load was actually started.
     */
    private void notifyLoadMoreListener() {
        if (mIsHideFooter){
            return;
        }
        if (mLoadMoreListener == null || mLoadMoreListener.onLoadMore()) {
            setFooterLoadState(FOOTER_STATE.LOADING);
        }
    }

    /**
     * An empty model yields no rows at all, not even the footer. Otherwise one footer slot is
     * added; for example, 12 items give 13 rows.
     */
    @Override
    public int getItemCount() {
        if (mModel != null) {
            if (mModel.size() > 0) {
                return mModel.size() + 1;
            }
        } else {
            Log.e(this.getClass().getName(), "(getItemCount) --- is null");
        }
        return 0;
    }

    /**
     * The checks run in order: footer slot, then date text at position 0, then oldPinCodeMode 1 or
     * 2, then a normal row. A position-0 item with date text is a header whatever its
     * oldPinCodeMode is.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为FooterView
        if(null != mModel && position > mModel.size()-1) {
            return TYPE_FOOT;
            //如果datetext不为空,则判断为一天的第一条
        }else if (null != mModel && position == 0 && !TextUtils.isEmpty(mModel.get(position).getDateText())){
            return TYPE_ALL_DAY;
        } else if (mModel != null && mModel.get(position).oldPinCodeMode == 1) {
            return TYPE_OLD_PIN_CODE;
        } else if (mModel != null && mModel.get(position).oldPinCodeMode == 2) {
            return TYPE_UNABLE_UPDATE_OLD_PIN_CODE;
        }
        else {
            return TYPE_NORMAL;
        }
    }

    /**
     * Returns false outside edit mode without changing anything. If fewer positions are selected
     * than there are selectable rows, every item position is selected, skipping the header at 0;
     * otherwise the selection is cleared. For example, 10 items with a header and 3 selected
     * becomes positions 1 to 9.
     */
    public boolean selectOrCancelAll() {
        if (!mIsInEditMode) {
            return false;
        }

        /**
         * 第一条是否为日期条目
         **/
        boolean isHaveAllDayItem;
        if ((mModel.size() > 0) && (!TextUtils.isEmpty(mModel.get(0).getDateText()))){
            isHaveAllDayItem = true;
        }else {
            isHaveAllDayItem = false;
        }

        int selectedListSize = mSelectedList.size();
        int realModelSize = isHaveAllDayItem ? mModel.size()-1 : mModel.size();
        if(selectedListSize < realModelSize) {
            mSelectedList.clear();
            int start = 0;
            if (isHaveAllDayItem) {
                start = 1;
            }
            for(int i=start;i<mModel.size();i++){
                mSelectedList.add(i);
            }
        } else {
            mSelectedList.clear();
        }
        notifyDataSetChanged();

        if (mOnSelectedItemChangeListener != null) {
            mOnSelectedItemChangeListener.onSelectedItemChange(mSelectedList);
        }

        // This compares against the selectable items, so it is true when every item is selected.
        return mSelectedList.size() == realModelSize;
    }

    /**
     * The lambda captures the holder rather than a position, so clickItem reads the position when
     * the tap happens.
     */
    private void itemOnClick(RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setOnClickListener(v -> clickItem(viewHolder));
    }

    /**
     * In edit mode, taps on a row with date text are ignored. Other taps toggle the row's position
     * in mSelectedList, redraw all rows and report the new list. Outside edit mode the tap is
     * passed on for playback with the current layout position.
     */
    private void clickItem(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getLayoutPosition();
        if (mIsInEditMode) {
            if (! TextUtils.isEmpty(mModel.get(position).getDateText())) {
                return;
            }
            if(mSelectedList != null) {
                if (mSelectedList.contains(position)) {
                    //从选中列表中移除，按下标移除，避免remove(int)被当作下标使用
                    mSelectedList.remove(mSelectedList.indexOf(position));
                } else {
                    //否则，将该条目加入到选中列表中
                    mSelectedList.add(position);
                }
                //刷新界面
                notifyDataSetChanged();

                if (mOnSelectedItemChangeListener != null) {
                    mOnSelectedItemChangeListener.onSelectedItemChange(mSelectedList);
                }
            }
        } else {
            if (mOnItemClickPlayListener != null) {
                mOnItemClickPlayListener.onItemClickPlay(viewHolder.itemView, position);
            }
        }
    }

    /**
     * Neither redraws rows nor calls the selection listener, so toggles keep their old look until
     * the next rebind.
     */
    public void clearSelectedList() {
        mSelectedList.clear();
    }

    /**
     * Returns early when the mode is unchanged, so the listener fires only on real transitions.
     * The selection is cleared after notifyDataSetChanged, but that call only schedules rebinding,
     * so the rebound rows see the empty list.
     */
    public void setIsInEditMode(boolean isInEditMode) {
        if (mIsInEditMode == isInEditMode) {
            return;
        }
        mIsInEditMode = isInEditMode;
        notifyDataSetChanged();

        if (! isInEditMode) {
            mSelectedList.clear();
        }
        if (mOnEditModeChangeListener != null) {
            mOnEditModeChangeListener.onEditModeChange(isInEditMode);
        }

    }

    /**
     * In a staggered grid the footer is given full span so it fills a whole row. Other layout
     * params are left unchanged.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        int viewType = getItemViewType(position);
        //当前View为FooterView，设置独占一行
        if(viewType == TYPE_FOOT) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if(lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams){
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }


    /**
     * The layout manager is read once here and kept by the scroll listener, so it needs to be set
     * on the RecyclerView before this adapter is attached. For grids, the footer takes every span
     * and each other row takes one; with 2 spans, videos sit two to a row.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = ((GridLayoutManager) manager);
            //当前View为FooterView，设置独占一行
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if(viewType == TYPE_FOOT) {
                        return gridManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }

        startListeningLoadMore(recyclerView, manager);
    }

    //监听recycleview变化，处理load more
    private void startListeningLoadMore(@NonNull RecyclerView recyclerView, RecyclerView.LayoutManager manager) {
        // On each scroll it first reports the first completely visible position, if there is one.
        // Unless the footer is LOADING or NO_MORE, it then requests more once that position
        // reaches itemCount minus the attached child count. For example, 20 rows with 8 attached
        // children trigger a request when row 12 is the first fully visible row. Lists that fit
        // entirely on screen never trigger this and rely on a footer tap instead.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                //当前显示的子view个数和item总个数
                int childCount = recyclerView.getChildCount();
                int itemCount = manager.getItemCount();
                int firstVisiblePosition = -1;

                if (manager instanceof LinearLayoutManager) {
                    //第一个完全可见view的index
                    firstVisiblePosition = ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition();
                } else if (manager instanceof GridLayoutManager) {
                    firstVisiblePosition = ((GridLayoutManager) manager).findFirstCompletelyVisibleItemPosition();
                } else {
                    return;
                }
                if(-1 != firstVisiblePosition) {
                    if(mFirstVisibleItemChangedListener != null) {
                        mFirstVisibleItemChangedListener.onFirstVisibleItemChanged(firstVisiblePosition);
                    }
                }

                //正在加载更多，或者没有更多数据
                if (FOOTER_STATE.LOADING == mFooterState || FOOTER_STATE.NO_MORE == mFooterState ) {
                    return;
                }
                //显示到footer的时候
                if (itemCount - childCount <= firstVisiblePosition && itemCount > childCount) {
                    // Posting defers the call past the scroll callback, because setFooterLoadState
                    // calls notifyDataSetChanged and RecyclerView refuses adapter updates while it
                    // is scrolling or laying out.
                    recyclerView.getHandler().post(() -> notifyLoadMoreListener());
                }
            }
        });
    }

    /**
     * The old size is taken before appending, so the inserted range starts right after the last
     * existing item.
     */
    public void addItems(List<CloudVideoItemData> items) {
        int startPos = mModel.size();
        mModel.addAll(items);
        this.notifyItemRangeInserted(startPos
                , items.size());
    }

    /**
     * true puts the footer back to MORE so another page can be requested; false shows LOAD_FAILED,
     * which can still be tapped to retry.
     */
    public void  stopLoading(boolean restHalfItems) {
        setFooterLoadState(restHalfItems ? FOOTER_STATE.MORE : FOOTER_STATE.LOAD_FAILED);
    }

    /**
     * Uses a full refresh so that the footer row is rebound with the new state.
     */
    public void setFooterLoadState(FOOTER_STATE state) {
        mFooterState = state;
        notifyDataSetChanged();
    }

    public boolean getIsLoadingMore() {
        return FOOTER_STATE.LOADING == mFooterState;
    }

    public List<CloudVideoItemData> getModel() {
        return mModel;
    }

    public List<Integer> getSelectedList() {
        return mSelectedList;
    }

    public void setFirstVisibleItemChangedListener(FirstVisibleItemChangedListener firstVisibleItemChangedListener) {
        mFirstVisibleItemChangedListener = firstVisibleItemChangedListener;
    }

    /**
     * Does not refresh the views; the change shows the next time the footer is bound.
     */
    public void setIsHideFooter(boolean isHideFooter) {
        mIsHideFooter = isHideFooter;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * Replaces the list without notifying the RecyclerView or changing mSelectedList, whose
     * positions then refer to the new list.
     */
    public void setModel(List<CloudVideoItemData> model) {
        mModel = model;
    }

    public void setOnDownloadClickListener(OnDownloadClickListener listener) {
        mOnDownloadClickListener = listener;
    }

    public void setOnEditModeChangeListener(OnEditModeChangeListener listener) {
        mOnEditModeChangeListener = listener;
    }

    public void setOnItemClickPlayListener(OnItemClickPlayListener listener) {
        mOnItemClickPlayListener = listener;
    }

    public void setOnSelectedItemChangeListener(OnSelectedItemChangeListener listener) {
        mOnSelectedItemChangeListener = listener;
    }

    public interface FirstVisibleItemChangedListener {
        void onFirstVisibleItemChanged(int firstPos);
    }
    public interface LoadMoreListener {

        /**
         * 加载更多
         * @return 是否成功发起了加载更多，如果不可加载更多，返回false
         */
        boolean onLoadMore();
    }


    /**
     * Alternates side spacing by adapter position parity: even positions get 4dp on the right and
     * odd ones 4dp on the left, an 8dp gutter between two columns, and every item gets 12dp on
     * top. A view with no adapter position (-1) falls into the odd branch, because -1 % 2 is -1.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            if (position % 2 == 0) {
                Log.d(TAG,"getItemOffsets childPosition: "+position);
                outRect.right = (int) Utility.dip2px(4);
            } else {
                outRect.left = (int) Utility.dip2px(4);
            }
            outRect.top = (int) Utility.dip2px(12);
        }
    }
}
