/*
 * Feeds a RecyclerView grid of cloud-stored video clips. Rows are ordinary clip cards, an optional
 * whole-day card at position 0 when the first item has a date label, and one trailing footer that
 * shows paging state. The caller supplies the list through setModel and drives paging through a
 * LoadMoreListener. Scrolling near the end or tapping the footer asks that listener, and the
 * footer stays LOADING until stopLoading or setFooterLoadState reports the result. In edit mode,
 * item taps, select-all and the selection listener all share mSelectedList, a list of adapter
 * positions.
 */
package com.android.bc.CloudStorage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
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

import com.android.bc.R;
import com.android.bc.component.LoadingImage;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CloudVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "CloudVideoAdapter";

    /**
     * Footer states: LOADING shows the spinner, MORE and LOAD_FAILED show text and accept taps to
     * load again, and NO_MORE shows text only.
     */
    public enum FOOTER_STATE{
        LOADING,
        LOAD_FAILED,
        MORE,
        NO_MORE
    }

    /**
     * Shared by every snapshot load. The same placeholder is used while loading, on failure and
     * for an empty URL. RGB_565 stores two bytes per pixel instead of four, and
     * IN_SAMPLE_POWER_OF_2 decodes downsampled images by powers of two.
     */
    public static DisplayImageOptions DISPLAY_IMAGE_OPTION = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.default_video_bg)
            .showImageOnFail(R.drawable.default_video_bg)
            .showImageOnLoading(R.drawable.default_video_bg)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .resetViewBeforeLoading(false)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    private Context mContext;
    /**
     * Used only to hide the footer when the list holds fewer items than one page.
     */
    private int mPageSize;
    List<CloudVideoItemData> mModel = new ArrayList<CloudVideoItemData>();
    private OnItemClickListener mOnItemClickListener;
    private OnSelectedItemChangeListener mOnSelectedItemChangeListener;
    private OnEditModeChangeListener mOnEditModeChangeListener;
    private OnItemClickPlayListener mOnItemClickPlayListener;
    private FirstVisibleItemChangedListener mFirstVisibleItemChangedListener;
    private OnDownloadClickListener mOnDownloadClickListener;
    /**
     * Read in onCreateViewHolder, so it must be set before any holders are created; holders that
     * already exist keep their old size.
     */
    public int listHorizonMargin = 0;
    private LayoutInflater inf;
    private boolean mIsInEditMode = false;
    /**
     * Holds adapter positions, not item objects, so entries refer to rows by index.
     */
    private List<Integer> mSelectedList = new ArrayList<Integer>();

    private LoadMoreListener mLoadMoreListener;
    private boolean mIsHideFooter;
    /**
     * TYPE_FOOT is 0, TYPE_NORMAL is 1 and TYPE_ALL_DAY is 2; getItemViewType chooses between
     * them.
     */
    private static final int TYPE_ALL_DAY = 2;
    public static final int TYPE_FOOT = 0;
    public static final int TYPE_NORMAL = 1;
    private FOOTER_STATE mFooterState = FOOTER_STATE.MORE;
    private boolean mIsShowDownload = true;

    public CloudVideoAdapter(Context context, int pageSize) {
        mContext = context;
        mPageSize = pageSize;
        inf = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_FOOT) {
            View view = inf.inflate(R.layout.cloud_video_footer, parent, false);
            holder = new FooterViewHolder(view);
        } else if (viewType == TYPE_ALL_DAY) {
            View view = inf.inflate(R.layout.cloud_all_day_item, parent, false);
            // Two cards per row, based on the shorter screen side so the width is the same in
            // either orientation. Example: a shorter side of 1080 and a margin of 40 give (1080 -
            // 40) / 2 = 520.
            int itemWidth = (Math.min(GlobalApplication.getInstance().getScreenWidth(), GlobalApplication.getInstance().getScreenHeight()) - listHorizonMargin)/2;
            // The snapshot area is 16:9 after subtracting dp_4 on each side, plus the name strip
            // and the bottom margin. Example: a width of 520 with dp_4 resolving to 8 gives 504 *
            // 9 / 16 = 283.5, and the two dimensions are added to that.
            int itemHeight = (int) ((itemWidth - Utility.getResDimention(R.dimen.dp_4) * 2) * 9 / 16 + Utility.getResDimention(R.dimen.cloud_video_name_height) + Utility.getResDimention(R.dimen.cloud_video_margin_bottom));
            view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
            holder = new OneDayViewHolder(view);
        } else {
            View view = inf.inflate(R.layout.cloud_video_item, parent, false);
            int itemWidth = (Math.min(GlobalApplication.getInstance().getScreenWidth(), GlobalApplication.getInstance().getScreenHeight()) - listHorizonMargin)/2;
            int itemHeight = (int) ((itemWidth - Utility.getResDimention(R.dimen.dp_4) * 2) * 9 / 16 + Utility.getResDimention(R.dimen.cloud_video_name_height) + Utility.getResDimention(R.dimen.cloud_video_margin_bottom));
            view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
            holder = new NormalViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder == null){
            return;
        }
        int itemViewType = getItemViewType(position);
        if(itemViewType == TYPE_FOOT){
            // A model smaller than one page means there is nothing further to page in. With a page
            // size of 20 and 12 items, the footer is GONE and its state is never drawn.
            if(mIsHideFooter || mModel.size() < mPageSize){
                holder.itemView.setVisibility(View.GONE);
                return;
            }
            // Clears any tap handler left from an earlier bind, so LOADING and NO_MORE footers
            // ignore taps; only MORE and LOAD_FAILED set one again below.
            holder.itemView.setOnClickListener(null);
            FooterViewHolder footerViewHolder = (FooterViewHolder)holder;
            switch (mFooterState){
                case LOADING:
                    footerViewHolder.loadingImg.setVisibility(View.VISIBLE);
                    footerViewHolder.loadingImg.startAnimation();
                    footerViewHolder.loadStateTv.setVisibility(View.GONE);
                    break;
                case MORE:
                    footerViewHolder.loadingImg.setVisibility(View.GONE);
                    footerViewHolder.loadStateTv.setText(R.string.common_refresh_pull_up_get_more);
                    footerViewHolder.loadStateTv.setVisibility(View.VISIBLE);
                    setLoadMoreClick(holder.itemView);
                    break;
                case LOAD_FAILED:
                    footerViewHolder.loadingImg.setVisibility(View.GONE);
                    footerViewHolder.loadStateTv.setText(R.string.common_refresh_free_load_failed);
                    footerViewHolder.loadStateTv.setVisibility(View.VISIBLE);
                    setLoadMoreClick(holder.itemView);
                    break;
                case NO_MORE:
                    footerViewHolder.loadingImg.setVisibility(View.GONE);
                    footerViewHolder.loadStateTv.setText(R.string.common_refresh_no_more_data);
                    footerViewHolder.loadStateTv.setVisibility(View.VISIBLE);
                    break;
            }
            // Restores visibility, because a recycled footer may have been hidden by the branch
            // above.
            holder.itemView.setVisibility(View.VISIBLE);
        }else if(TYPE_ALL_DAY == itemViewType){
            if(mModel != null && position < mModel.size()) {
                itemOnClick(holder);
                OneDayViewHolder dayViewHolder = (OneDayViewHolder)holder;
                // Only position 0 can have this type, so the label always comes from the first
                // item.
                dayViewHolder.time.setText(mModel.get(0).getDataText());
            }
        } else{
            NormalViewHolder normalViewHolder = (NormalViewHolder)holder;
            // The click handler is set before the bounds check, so it is attached even when no
            // data is bound.
            itemOnClick(holder);
            if (mModel != null && position < mModel.size()) {
                CloudVideoItemData itemData = mModel.get(position);
                normalViewHolder.fileName.setText(itemData.fileName);
                normalViewHolder.selectToggle.setVisibility(mIsInEditMode ? View.VISIBLE : View.GONE);
                // The download button is hidden in edit mode, where taps select rows instead.
                boolean isShowDownLoadBtn = !mIsInEditMode && mIsShowDownload;
                normalViewHolder.downloadBtn.setVisibility(isShowDownLoadBtn ? View.VISIBLE : View.GONE);
                if (mSelectedList != null && mSelectedList.contains(position)) {
                    normalViewHolder.selectToggle.setSelected(true);
                } else {
                    normalViewHolder.selectToggle.setSelected(false);
                }
                String sizeText;
                // Values of 1 MiB (1 << 20 bytes) or more are shown in MB, smaller ones in KB,
                // each rounded half-up to one decimal. Example: 1,572,864 bytes gives "1.5MB", and
                // 512,000 bytes gives "500.0KB".
                if (itemData.size >= 1 << 20) {
                    sizeText = new BigDecimal((float) itemData.size / (1 << 20)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "MB";
                } else {
                    sizeText = new BigDecimal((float) itemData.size / (1 << 10)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "KB";
                }
                if (itemData.expireTime > 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(itemData.expireTime);
                    // Milliseconds left until the clip expires; zero or a negative value means it
                    // has already expired and gets no badge.
                    long expireMillis = calendar.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
                    long oneDayMillis = 24 * 60 * 60 * 1000L;
                    String expireString = "";
                    // Up to one day left shows "< 1" plus the one-day text with the red dot.
                    if (expireMillis > 0 && expireMillis <= oneDayMillis) {
                        expireString = "< 1" + Utility.getResString(R.string.common_time_one_day);
                        normalViewHolder.expireTime.setVisibility(View.VISIBLE);
                        normalViewHolder.expireTime.setText(expireString);
                        normalViewHolder.expireRedDot.setVisibility(View.VISIBLE);
                    } else if (expireMillis > oneDayMillis && expireMillis < 4 * oneDayMillis) {
                        int day = (int) (expireMillis /oneDayMillis);
                        if (day > 1) {
                            expireString += day + Utility.getResString(R.string.common_time_day);
                        } else {
                            expireString += day + Utility.getResString(R.string.common_time_one_day);
                        }
                        normalViewHolder.expireTime.setVisibility(View.VISIBLE);
                        normalViewHolder.expireRedDot.setVisibility(View.VISIBLE);
                        normalViewHolder.expireTime.setText(expireString);
                    } else {
                        normalViewHolder.expireTime.setVisibility(View.GONE);
                        normalViewHolder.expireRedDot.setVisibility(View.GONE);
                    }
                } else {
                    normalViewHolder.expireTime.setVisibility(View.GONE);
                    normalViewHolder.expireRedDot.setVisibility(View.GONE);
                }
                if (isShowDownLoadBtn) {
                    normalViewHolder.downloadBtn.setOnClickListener(v -> {
                        // The position is read at tap time, so it matches the current layout even
                        // if rows moved after binding.
                        int pos = normalViewHolder.getLayoutPosition();
                        if (mOnDownloadClickListener != null) {
                            mOnDownloadClickListener.onDownloadClick(pos);
                        }
                    });
                }
                normalViewHolder.videoSizeView.setText(sizeText);
                Log.d(TAG, "onBindViewHolder: " + itemData.deviceName);
                normalViewHolder.deviceName.setText(itemData.deviceName);
                ImageLoader.getInstance().displayImage(itemData.url, normalViewHolder.snap, DISPLAY_IMAGE_OPTION);
            }
        }
    }

    private void setLoadMoreClick(View view){
        if(view == null){
            Log.e(TAG, "(setLoadMoreClick) --- itemView is null");
            return;
        }
        view.setOnClickListener(v-> notifyLoadMoreListener());
    }

    private void notifyLoadMoreListener(){
        if(mIsHideFooter){
            return;
        }
        // With no listener, the footer goes straight to LOADING. A listener that returns false
        // leaves the footer state unchanged.
        boolean isChanging = mLoadMoreListener == null || mLoadMoreListener.onLoadMore();
        if(isChanging){
            setFooterLoadState(FOOTER_STATE.LOADING);
        }
    }

    @Override
    public int getItemCount() {
        if (mModel == null) {
            Log.e(getClass().getName(), "(getItemCount) --- is null");
            return 0;
        } else if (mModel.size() > 0) {
            // The extra slot is the footer. An empty model returns 0, so no footer row exists at
            // all.
            return mModel.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the last model index is the footer. Position 0 becomes the whole-day
        // card only when its date text is non-empty.
        if(mModel != null && position > mModel.size() - 1){
            return TYPE_FOOT;
        }else if(mModel != null && position == 0 && !TextUtils.isEmpty(mModel.get(position).getDataText())){
            return TYPE_ALL_DAY;
        }else{
            return TYPE_NORMAL;
        }
    }

    public void setModel(List<CloudVideoItemData> model) {
        // Only swaps the reference without notifying anything, and mSelectedList is left as it is;
        // the caller must trigger a refresh.
        mModel = model;
    }

    public List<CloudVideoItemData> getModel() {
        return mModel;
    }

    public void setIsHideFooter(boolean isHide){
        mIsHideFooter = isHide;
    }

    public void setIsShowDownload(boolean isShow){
        mIsShowDownload = isShow;
    }

    /**
     * Return the current status of select item
     * @return
     */
    public boolean selectOrCancelAll() {

        // Outside edit mode nothing changes and the result is false.
        if (!mIsInEditMode) {
            return false;
        }

        int selectIndexBegin = 0;
        // A date-labelled first row is a header and cannot be selected, so selection starts at
        // index 1.
        if (mModel.size() > 0 && !TextUtils.isEmpty(mModel.get(0).getDataText())) {
            selectIndexBegin = 1;
        }
        int selectedSize = mSelectedList.size();
        int rawListSize = mModel.size();
        // If anything selectable is still unselected, this selects all; otherwise it clears.
        // Example: 11 items with a header give 10 selectable rows, so 4 selected leads to
        // positions 1 through 10 being added.
        if (selectedSize < (selectIndexBegin == 0 ? rawListSize : rawListSize - 1)) {
            // list select all.
            mSelectedList.clear();
            for (int i = selectIndexBegin; i < mModel.size(); i++) {
                mSelectedList.add(i);
            }

        } else {
            // list cancel select all.
            mSelectedList.clear();
        }
        notifyDataSetChanged();
        if (mOnSelectedItemChangeListener != null) {
            mOnSelectedItemChangeListener.onSelectedItemChange(mSelectedList);
        }
        // True only when every selectable row is selected after the toggle.
        return mSelectedList.size() == mModel.size() - selectIndexBegin ? true : false;
    }

    public static interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    public static interface OnItemClickPlayListener{
        void onItemClickPlay(View view, int position);
    }

    public static interface OnSelectedItemChangeListener {
        void onSelectedItemChange(List<Integer> positions);
    }

    public static interface OnEditModeChangeListener {
        void onEditModeChange(boolean isInEdit);
    }

    public static interface OnDownloadClickListener{
        void onDownloadClick(int position);
    }

    private void itemOnClick(RecyclerView.ViewHolder holder){
        // The holder is captured instead of a position, so clickItem can read the live layout
        // position when the tap happens.
        holder.itemView.setOnClickListener(v->clickItem(holder));
    }

    private void clickItem(RecyclerView.ViewHolder holder){
        int layoutPos = holder.getLayoutPosition();
        if(mOnItemClickListener != null){
            // The generic listener is told about every tap, including taps on the header and taps
            // in edit mode.
            mOnItemClickListener.onItemClickListener(holder.itemView,layoutPos);
        }
        if (mIsInEditMode) {
            // In edit mode the whole-day header is not selectable, so the tap stops here.
            if (!TextUtils.isEmpty(mModel.get(layoutPos).getDataText())){
                return;
            }
            if (mSelectedList != null) {
                if (mSelectedList.contains(layoutPos)) {
                    // Removes by the index of the entry, because remove(int) with layoutPos would
                    // treat the position itself as a list index.
                    mSelectedList.remove(mSelectedList.indexOf(layoutPos));
                } else {
                    mSelectedList.add(layoutPos);
                }
                notifyDataSetChanged();
                if (mOnSelectedItemChangeListener != null) {
                    mOnSelectedItemChangeListener.onSelectedItemChange(mSelectedList);
                }
            }
        } else {
            if (mOnItemClickPlayListener != null) {
                mOnItemClickPlayListener.onItemClickPlay(holder.itemView,layoutPos);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnSelectedItemChangeListener(OnSelectedItemChangeListener listener) {
        mOnSelectedItemChangeListener = listener;
    }

    public void setOnEditModeChangeListener(OnEditModeChangeListener listener) {
        mOnEditModeChangeListener = listener;
    }

    public void setOnItemClickPlayListener(OnItemClickPlayListener listener) {
        mOnItemClickPlayListener = listener;
    }
    public void setOnDownloadClickListener(OnDownloadClickListener onDownloadClickListener){
        mOnDownloadClickListener = onDownloadClickListener;
    }

    public List<Integer> getSelectedList() {
        return mSelectedList;
    }

    public void clearSelectedList() {
        mSelectedList.clear();
    }

    public void setIsInEditMode(boolean editMode) {
        // Repeated calls with the same mode do nothing and do not fire the listener.
        if (mIsInEditMode != editMode) {
            mIsInEditMode = editMode;
            notifyDataSetChanged();
            if (!editMode) {
                // Leaving edit mode drops all selections. This happens before the rebind caused by
                // notifyDataSetChanged runs, so the rows draw without toggles.
                mSelectedList.clear();
            }
            if (mOnEditModeChangeListener != null) {
                mOnEditModeChangeListener.onEditModeChange(mIsInEditMode);
            }
        }
    }
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        int itemViewType = getItemViewType(position);
        if(itemViewType == TYPE_FOOT){
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // In a staggered grid, the footer is made to span every column instead of taking one
            // cell.
            if(layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams){
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }

        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // In a plain grid, the footer takes the full span count so it sits on its own row;
            // every other row takes one column.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if(getItemViewType(position) == TYPE_FOOT){
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }

        startListeningLoadMore(recyclerView, layoutManager);
    }

    private void startListeningLoadMore(@NonNull RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager){
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int visibleChildCount = recyclerView.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                //当前显示的第一个view在数据源的索引
                int firstVisibleViewPos = 0;
                if(layoutManager instanceof LinearLayoutManager){
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // Position of the first fully visible row, or -1 if none; the listener below
                    // is told only about real positions.
                    firstVisibleViewPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                }else if(layoutManager instanceof GridLayoutManager){
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    firstVisibleViewPos = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                }else{
                    return;
                }
                if(-1 != firstVisibleViewPos && mFirstVisibleItemChangedListener != null){
                    mFirstVisibleItemChangedListener.onFirstVisibleItemChanged(firstVisibleViewPos);
                }

                // Loading is requested only when no load is in progress, more data exists, the
                // list overflows the screen, and the last screenful is reached. Example: 21 rows
                // with 8 children visible trigger once the first fully visible position is 13 or
                // higher.
                if(FOOTER_STATE.LOADING != mFooterState
                        && FOOTER_STATE.NO_MORE != mFooterState
                        && totalItemCount - visibleChildCount <= firstVisibleViewPos
                        && totalItemCount > visibleChildCount){
                    // Deferred to the view's handler so the footer change and its
                    // notifyDataSetChanged run after this scroll callback, not inside it.
                    recyclerView.getHandler().post(()->notifyLoadMoreListener());
                }
            }
        });
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener){
        mLoadMoreListener = loadMoreListener;
    }

    public void setFirstVisibleItemChangedListener(FirstVisibleItemChangedListener changedListener){
        mFirstVisibleItemChangedListener = changedListener;
    }

    public interface FirstVisibleItemChangedListener{
        void onFirstVisibleItemChanged(int firstVisibleItemIndex);
    }


    public interface LoadMoreListener{
        boolean onLoadMore();
    }

    //Call in main thread
    public void setFooterLoadState(FOOTER_STATE footerState){
        mFooterState = footerState;
        // Rebinds every row so the footer shows the new state.
        notifyDataSetChanged();
    }

    public void stopLoading(boolean isLoadSuccess){
        // Success returns to MORE and failure to LOAD_FAILED; NO_MORE can only be set through
        // setFooterLoadState.
        setFooterLoadState(isLoadSuccess ? FOOTER_STATE.MORE : FOOTER_STATE.LOAD_FAILED);
    }

    public boolean getIsLoadingMore(){
        return mFooterState == FOOTER_STATE.LOADING;
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView fileName;
        TextView videoSizeView;
        TextView deviceName;
        TextView expireTime;
        ImageView snap;
        ImageView selectToggle;
        ImageView downloadBtn;
        ImageView expireRedDot;

        public NormalViewHolder(View view) {
            super(view);
            fileName = (TextView) view.findViewById(R.id.file_name);
            snap = (ImageView) view.findViewById(R.id.video_snap);
            selectToggle = (ImageView) view.findViewById(R.id.toggle);
            videoSizeView = view.findViewById(R.id.video_size);
            deviceName = view.findViewById(R.id.device_name);
            downloadBtn = view.findViewById(R.id.download_btn);
            expireRedDot = view.findViewById(R.id.red_dot_image);
            expireTime = view.findViewById(R.id.expire_time);
        }
    }

    class OneDayViewHolder extends RecyclerView.ViewHolder {
        TextView time;

        public OneDayViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.tv_time);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{
        TextView loadStateTv;
        LoadingImage loadingImg;
        public FooterViewHolder(View view){
            super(view);
            loadStateTv = view.findViewById(R.id.state_tv);
            loadingImg = view.findViewById(R.id.loading_img);
        }
    }

    /**
     * Adds top spacing to the first mRow adapter positions, which is the first row of a grid with
     * mRow columns.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        int mSpace;
        int mRow;
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // A row count of zero adds no spacing.
            if(mRow == 0){
                return;
            }
            if (parent.getChildAdapterPosition(view) < mRow) {
                outRect.top = mSpace;
            }
        }

        public SpaceItemDecoration(int space, int row){
            mSpace = space;
            mRow = row;
        }
    }

    public void setSpaceItemDecoration(SpaceItemDecoration itemDecoration){
    }
}
