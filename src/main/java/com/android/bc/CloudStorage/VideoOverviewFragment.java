/*
 * Shows the user's cloud-stored videos in a two-column grid. The user can filter them by device
 * and date, refresh, page in more, rename, delete and download clips. On entry it fetches the
 * bound device list and the first page of videos in parallel, and a multi-task monitor waits for
 * both before it builds the drawer's device names and the grid. Raw server records live in
 * mCloudVideoDetailList, whose positions match the adapter's, and refreshVideoList rebuilds the
 * display items from it after every change. All grid queries reuse one request object, so starting
 * a new query cancels the one still pending, and each server reply lands in a small Delegate class
 * that parses JSON with Gson.
 */
package com.android.bc.CloudStorage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.bc.CloudStorage.bean.CloudVideoInfo;
import com.android.bc.CloudStorage.bean.DailyVideoNumBean;
import com.android.bc.CloudStorage.bean.DeleteVideoResultBean;
import com.android.bc.CloudStorage.bean.DownloadUrlBean;
import com.android.bc.CloudStorage.bean.VideoListInfo;
import com.android.bc.R;
import com.android.bc.URLRequest.VideoCloud.DeleteUserVideoRequest;
import com.android.bc.URLRequest.VideoCloud.GetDailyVideoNumRequest;
import com.android.bc.URLRequest.VideoCloud.GetDownloadUrlRequest;
import com.android.bc.URLRequest.VideoCloud.QueryUserVideoListRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.BindDeviceListManager;
import com.android.bc.account.bean.UserDeviceListItemInfo;
import com.android.bc.component.MultiTaskStateMonitor;
import com.android.bc.component.TempBaseLoadingFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.DownloadFileTask;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;
import com.google.gson.Gson;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VideoOverviewFragment extends TempBaseLoadingFragment {
    /**
     * Number of videos asked for per page; a reply shorter than this is taken as the last page by
     * updateLoadMoreViewState.
     */
    public static final int PAGE_SIZE = 40;
    /**
     * Keys under which the device-list and first-page video tasks report to the multi-task monitor
     * on entry; both must report before the page leaves its loading state.
     */
    public static final int GET_BIND_DEVICE_TASK_KEY = 1;
    public static final int GET_VIDEO_TASK_KEY = 2;

    private RecyclerView mRecyclerView;
    private RelativeLayout mLoadContainerLayout;
    private CloudVideoAdapter mCloudVideoAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mDeleteBtn;
    private TextView mRenameBtn;
    private LinearLayout mRenameLl;
    private ImageView mRenameImg;
    private LinearLayout mDeleteLl;
    private ImageView mDeleteImg;
    private LinearLayout mEditFileLl;
    private VideoSelectDrawer mVideoSelectDrawer;
    private FrameLayout mDrawerTitleMaskLayout;
    private View mNoVideoLayout;

    private TextView mCurrentDateTv;

    /**
     * Display items rebuilt from mCloudVideoDetailList by refreshVideoList; index i here, index i
     * there and adapter position i all refer to the same video.
     */
    private List<CloudVideoItemData> mCloudVideoList = new ArrayList<>();
    /**
     * Names fed to the drawer's device picker: an all entry first when any device is bound, then
     * one name per bound device in list order, so picker index n maps to bound device n - 1.
     */
    private List<String> mDeviceNameList = new ArrayList<>();
    private List<String> mFileTypeList = new ArrayList<>();
    /**
     * Uid that filters every list query; null queries across all devices.
     */
    private String mSelDeviceUid;
    /**
     * Time window for list queries; while null, queryVideoList sends no bound. Only the drawer's
     * date picker sets it, and always with clones.
     */
    private Calendar mStartTime;
    private Calendar mEndTime;
    private BindDeviceListManager mBindDeviceListManager = new BindDeviceListManager();
    private BindDeviceListCallback mQueryBindDeviceCallback = new BindDeviceListCallback();
    private LoadVideoWhenEnterCallback mVideoListCallback = new LoadVideoWhenEnterCallback();
    private QueryUserVideoListRequest mQueryUserVideoListRequest = new QueryUserVideoListRequest();
    /**
     * Raw video records in display order: appended by load-more, replaced by refresh, pruned by
     * delete, and handed by reference to the rename and player sub-fragments.
     */
    private List<CloudVideoInfo> mCloudVideoDetailList = new ArrayList<>();
    private MultiTaskStateMonitor mMultiTaskStateMonitor = new MultiTaskStateMonitor();
    /**
     * Pads a number to two digits for the date label, e.g. month 3 becomes 03.
     */
    public DecimalFormat df = new DecimalFormat("00");
    private RefreshVideoListCallback mRefreshVideoListCallback;
    private LoadMoreVideoCallback mLoadMoreVideoCallback;
    private ImageView mTitleCenterImg;
    private Dialog mDeleteVideoDialog;
    private DeleteVideoCallback mDeleteVideoCallback;
    /**
     * Delete requests of the current run, kept so a new delete or the page's destruction can
     * cancel them.
     */
    private List<DeleteUserVideoRequest> mDeleteUserVideoRequestList = new ArrayList<>();
    private LoadVideoByConditionCallback mLoadVideoByConditionCallback;
    private BaseRequest.Delegate mQueryDateCallback;
    private DailyVideoNumCallback mDailyVideoNumCallback;
    private GetDailyVideoNumRequest mDailyVideoNumRequest;
    private GetUrlCallback mGetUrlCallback = new GetUrlCallback();
    private MyDownloadListener mDownloadListener;
    private String mDownloadUrl;
    private GetDownloadUrlRequest mGetDownloadUrlRequest;
    /**
     * Video the user last asked to download; the URL callback, the retry button and the failure
     * dialog all read it.
     */
    private CloudVideoInfo mDownloadVideoInfo;
    private DownloadDialog mDownloadDialog;
    private QueryUserVideoListRequest mQueryDateSliderVideoListRequest;

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        // Rebuilds the grid from the detail list each time the fragment becomes visible again, for
        // example when coming back from a sub-fragment that was given that same list.
        if (!hidden) {
            refreshVideoList();
        }
        return false;
    }

    @Override
    public String getModuleName() {
        return "CloudVideo";
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.cloud_video_overview_page;
    }

    @Override
    protected int getTitleTextRes() {
        return 0;
    }

    @Override
    protected void findContainerChildViews() {
        reportEvent("enterCloudVideo");
        View view = getView();
        mRecyclerView = (RecyclerView) view.findViewById(R.id.video_list);
        mLoadContainerLayout = (RelativeLayout) view.findViewById(R.id.load_container_layout);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(Utility.getResColor(R.color.black_level_one_333333));
        mCloudVideoAdapter = new CloudVideoAdapter(getContext(), PAGE_SIZE);
        // The adapter receives twice the side margin as its horizontal margin, one margin for each
        // edge of the two-column grid.
        mCloudVideoAdapter.listHorizonMargin = (int) (Utility.getResDimention(R.dimen.cloud_video_list_left_right_margin) * 2.0F);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mCloudVideoAdapter);
        mRecyclerView.addItemDecoration(new CloudVideoAdapter.SpaceItemDecoration((int)Utility.getResDimention(R.dimen.cloud_video_list_left_right_margin)
                , 2));

        mDeleteBtn = (TextView) view.findViewById(R.id.delete);
        mRenameBtn = (TextView) view.findViewById(R.id.rename);
        mRenameLl = (LinearLayout) view.findViewById(R.id.rename_ll);
        mRenameImg = (ImageView) view.findViewById(R.id.rename_video_img);
        mDeleteLl = (LinearLayout) view.findViewById(R.id.delete_ll);
        mDeleteImg = (ImageView) view.findViewById(R.id.delete_video_img);

        // Rename and delete start disabled; the selection listener enables them once a suitable
        // selection exists.
        setRenameBtnEnabled(false);
        setDeleteBtnEnabled(false);

        mEditFileLl = (LinearLayout) view.findViewById(R.id.edit_file_ll);
        mVideoSelectDrawer = (VideoSelectDrawer) view.findViewById(R.id.video_select_drawer);
        mVideoSelectDrawer.setDrawerMode(VideoSelectDrawer.DRAWER_MODE_E.CLOSED);
        mDrawerTitleMaskLayout = (FrameLayout) view.findViewById(R.id.drawer_title_mask_layout);
        mCurrentDateTv = (TextView) view.findViewById(R.id.current_date_tv);

        mNoVideoLayout = view.findViewById(R.id.no_video_layout);

        // Adds a 170 x 40 dp title image centred in the navigation bar; edit mode swaps it for a
        // title showing the selection count.
        mTitleCenterImg = new ImageView(getContext());
        mTitleCenterImg.setImageResource(R.drawable.cloud_video_title_image);
        int titleImageHeight = (int)Utility.dip2px(40.0F);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)Utility.dip2px(170.0F), titleImageHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mBCNavigationBar.getActualContainer().addView(mTitleCenterImg, params);

        // The drawer stays hidden until the entry load finds at least one video.
        setDrawerVisible(false);
    }

    @Override
    protected void callGetDataOnEnterPage() {
        loadingAndGetDataFirst(false);
    }

    /**
     * Fires the device-list and video-list queries together. The monitor is reset and both keys
     * are registered before either request is sent, so each reply has a task to report to. On
     * success the device names and the grid are built; on failure the retry calls this method
     * again with isLoadRightNow true.
     */
    private void loadingAndGetDataFirst(boolean isLoadRightNow) {
        showLoadingMode(isLoadRightNow);
        mMultiTaskStateMonitor.init();
        mMultiTaskStateMonitor.startMonitoringTask(GET_BIND_DEVICE_TASK_KEY);
        mMultiTaskStateMonitor.startMonitoringTask(GET_VIDEO_TASK_KEY);
        mMultiTaskStateMonitor.setMultiTaskFinishListener(new MultiTaskStateMonitor.MultiTaskFinishListener() {
            @Override
            public void onMultiTasksAllFinish(boolean isAllSuccess, HashMap<Integer, Boolean> taskStateList) {
                if (isAllSuccess) {
                    showLoadSuccess();
                    refreshDataAndItems();
                } else {
                    showLoadFailed(new Runnable() {
                        @Override
                        public void run() {
                            loadingAndGetDataFirst(true);
                        }
                    });
                }
            }
        });

        mBindDeviceListManager.queryBindDeviceList(mQueryBindDeviceCallback);
        // The first page uses no device filter and whatever window is set, with no cursor because
        // startId is null.
        queryVideoList(mQueryUserVideoListRequest, null, mStartTime, mEndTime, null, mVideoListCallback);
    }

    private void queryVideoList(QueryUserVideoListRequest queryUserVideoListRequest, String uid, Calendar startTime
            , Calendar endTime, Long startId, BaseRequest.Delegate delegate) {
        // Shorthand that asks for a full page of PAGE_SIZE videos.
        queryVideoList(queryUserVideoListRequest, uid, startTime, endTime, startId, PAGE_SIZE
                , delegate);
    }

    private void queryVideoList(QueryUserVideoListRequest queryUserVideoListRequest, String uid, Calendar startTime
            , Calendar endTime, Long startId, int pageSize, BaseRequest.Delegate delegate) {
        // Converts the optional Calendar bounds to UTC millis, leaving null bounds as null, and
        // replaces a null request with a new instance used only for this call. Since the grid's
        // refresh, filter change and load-more all pass mQueryUserVideoListRequest, each of them
        // cancels whichever of the others is still pending.
        if (queryUserVideoListRequest == null) {
            queryUserVideoListRequest = new QueryUserVideoListRequest();
        }
        Long startTimeMills = null;
        Long endTimeMills = null;
        if (startTime != null) {
            startTimeMills = Utility.getUTC(startTime);
        }
        if (endTime != null) {
            endTimeMills = Utility.getUTC(endTime);
        }
        // Cancelled before the parameters are reset, so the earlier query on this object is
        // abandoned in favour of the new one.
        queryUserVideoListRequest.cancelTask();
        queryUserVideoListRequest.setParams(delegate, startTimeMills
                , endTimeMills, startId, pageSize, uid);
        queryUserVideoListRequest.sendRequestAsync();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull is refused while a load-more is running, because the refresh would reuse,
                // and so cancel, the same request object. Otherwise page one is fetched again with
                // the current device and time filters.
                if (mCloudVideoAdapter.getIsLoadingMore()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    mSwipeRefreshLayout.setRefreshing(true);
                    if (mRefreshVideoListCallback == null) {
                        mRefreshVideoListCallback = new RefreshVideoListCallback();
                    }
                    queryVideoList(mQueryUserVideoListRequest, mSelDeviceUid, mStartTime
                            , mEndTime, null, mRefreshVideoListCallback);
                }
            }
        });
        mCloudVideoAdapter.setLoadMoreListener(new CloudVideoAdapter.LoadMoreListener() {
            @Override
            public boolean onLoadMore() {
                boolean isNeedStopRefresh;
                // Uses the id of the last loaded record as the cursor, or none when the list is
                // empty, so the server returns the page that follows it. In edit mode nothing is
                // sent and false goes back to the adapter; once a request is sent the method
                // returns true.
                if (mCloudVideoAdapter.isInEditMode()) {
                    isNeedStopRefresh = false;
                } else {
                    if (mLoadMoreVideoCallback == null) {
                        mLoadMoreVideoCallback = new LoadMoreVideoCallback();
                    }
                    Long startId = null;
                    if (mCloudVideoDetailList.size() > 0) {
                        startId = mCloudVideoDetailList.get(mCloudVideoDetailList.size() - 1).id;
                    }
                    queryVideoList(mQueryUserVideoListRequest, mSelDeviceUid, mStartTime
                            , mEndTime, startId, mLoadMoreVideoCallback);
                    isNeedStopRefresh = true;
                }
                return isNeedStopRefresh;
            }
        });
        mCloudVideoAdapter.setFirstVisibleItemChangedListener(new CloudVideoAdapter.FirstVisibleItemChangedListener() {
            @Override
            public void onFirstVisibleItemChanged(int firstVisibleIndex) {
                // Sets the floating date label to the creation date of the top visible video as
                // month/day/year. For day 7 of Calendar month 2, which is the third month since
                // Calendar months start at 0, the label reads 03/07 followed by the year. An index
                // outside the detail list, or a record without createdAt, leaves the label
                // unchanged.
                if (firstVisibleIndex >= 0 && firstVisibleIndex < mCloudVideoDetailList.size()) {
                    CloudVideoInfo cloudVideoInfo = mCloudVideoDetailList.get(firstVisibleIndex);
                    if (cloudVideoInfo.createdAt != null) {
                        Calendar calendar = Utility.getLocalTime(cloudVideoInfo.createdAt);
                        String str = df.format(calendar.get(Calendar.MONTH) + 1)
                                + "/" + df.format(calendar.get(Calendar.DAY_OF_MONTH))
                                + "/" + calendar.get(Calendar.YEAR);
                        mCurrentDateTv.setText(str);
                    }
                }
            }
        });

        mBCNavigationBar.setRightTvListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right text toggles edit mode; the edit-mode listener below then swaps the
                // bar's controls.
                boolean newSelectMode = !mCloudVideoAdapter.isInEditMode();
                mCloudVideoAdapter.setIsInEditMode(newSelectMode);
            }
        });

        mBCNavigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the left slot shows select all or unselect all, so a tap there
                // toggles the whole selection. Otherwise the activity closes, but not while the
                // progress bar is up, for example during a deletion.
                if (mCloudVideoAdapter.isInEditMode()) {
                    mCloudVideoAdapter.selectOrCancelAll();
                } else {
                    if (!isProgressShowing()) {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
            }
        });

        TextView rightTextView = mBCNavigationBar.getRightTv();
        rightTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // The right text starts hidden; updateEditBtn shows it only when the grid has videos.
        rightTextView.setVisibility(View.GONE);
        mCloudVideoAdapter.setOnSelectModeChangeListener(new SelectModeChangeListenerImpl());
        mCloudVideoAdapter.setOnSelectedItemChangeListener(new SelectedItemChangeListenerImpl());
        mCloudVideoAdapter.setOnItemClickPlayListener(new ItemClickPlayListenerImpl());
        mCloudVideoAdapter.setOnDownloadClickListener(new MyDownloadClickListener());

        mVideoSelectDrawer.setOnDateSelectDoneListener(new VideoSelectDrawer.OnDateSelectDoneListener() {
            @Override
            public void onDateSelectDone(Calendar startTime, Calendar endTime) {
                // Reloads only if the window really changed: either bound switched between null
                // and set, or both are set and their millis differ, so picking the same range
                // twice does nothing. The clones keep later edits to the drawer's Calendars from
                // altering the stored filter.
                if ((mStartTime == null) != (startTime == null) || (mEndTime == null) != (endTime == null)
                        || (startTime != null && endTime != null
                                && (startTime.getTimeInMillis() != mStartTime.getTimeInMillis()
                                    || endTime.getTimeInMillis() != mEndTime.getTimeInMillis()))) {
                    mStartTime = (Calendar) startTime.clone();
                    mEndTime = (Calendar) endTime.clone();
                    clearAndReloadData();
                }
            }
        });

        mVideoSelectDrawer.setOnDeviceSelectDoneListener(new VideoSelectDrawer.OnDeviceSelectDoneListener() {
            @Override
            public void onDeviceSelectDone(int selectedIndex, boolean isChanged) {
                // Picker index 0 is the all-devices entry, so index n selects bound device n - 1;
                // for example, index 3 picks the third bound device. A changed device clears the
                // drawer's daily counts, which were fetched for the old filter.
                List<UserDeviceListItemInfo> userDeviceList = mBindDeviceListManager.getUserDeviceList();
                if (userDeviceList == null) {
                    Log.e(getClass().getName(), "(onItemClickListener) --- userDeviceList is null");
                } else {
                    if (isChanged) {
                        mVideoSelectDrawer.refreshYearDailyVideoNum(null);
                    }
                    // The all entry reloads every time it is chosen, while a device reloads only
                    // when its uid differs from the current one; an index past the device list is
                    // ignored.
                    if (selectedIndex == 0) {
                        if (mSelDeviceUid != null) {
                            mSelDeviceUid = null;
                        }
                        clearAndReloadData();
                    } else {
                        int deviceIndex = selectedIndex - 1;
                        if (deviceIndex >= 0 && deviceIndex < userDeviceList.size()) {
                            mVideoSelectDrawer.setSelectedDevice(userDeviceList.get(deviceIndex).title);
                            String newUid = mBindDeviceListManager.getUserDeviceList().get(deviceIndex).uid;
                            if (newUid == null) {
                                Log.e(getClass().getName(), "(onDeviceSelectDone) --- newUid is null");
                            } else {
                                if (!newUid.equals(mSelDeviceUid)) {
                                    mSelDeviceUid = newUid;
                                    clearAndReloadData();
                                }
                            }
                        }
                    }
                }
            }
        });

        mRenameLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Integer> selectedList = mCloudVideoAdapter.getSelectedList();
                // Works only with exactly one selected index that lies inside the detail list. The
                // rename page gets the file id, a non-empty name and the live detail list, and
                // edit mode ends as it opens.
                if (selectedList != null && selectedList.size() == 1
                        && selectedList.get(0) >= 0
                        && selectedList.get(0) < mCloudVideoDetailList.size()) {
                    int selectedIndex = selectedList.get(0);
                    CloudVideoInfo cloudVideoInfo = mCloudVideoDetailList.get(selectedIndex);
                    Long id = cloudVideoInfo.id;
                    if (id == null) {
                        Log.e(getClass().getName(), "(onClick) --- id is null");
                    } else {
                        RenameVideoFragment renameVideoFragment = new RenameVideoFragment();
                        Bundle bundle = new Bundle();
                        bundle.putLong("FILE_ID", id);
                        String name = cloudVideoInfo.getFileNameNotEmpty();
                        bundle.putString("VIDEO_NAME", name);
                        renameVideoFragment.setArguments(bundle);
                        renameVideoFragment.setCloudVideoListFetcher(new RenameVideoFragment.CloudVideoListFetcher() {
                            @Override
                            public List<CloudVideoInfo> getCloudVideoInfoList() {
                                return mCloudVideoDetailList;
                            }
                        });
                        goToSubFragment(renameVideoFragment);
                        mCloudVideoAdapter.setIsInEditMode(false);
                        reportEvent("renameVideo");
                    }
                }
            }
        });

        mDeleteLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Final so the dialog's OK handler can read it. It holds the server ids of the
                // selected, in-range records that have an id.
                final List<Long> fileIdList = new ArrayList<Long>();
                List<Integer> selectedList = mCloudVideoAdapter.getSelectedList();
                if (selectedList == null || selectedList.size() == 0) {
                    Log.e(getClass().getName(), "(onClick) --- illegal params");
                } else {
                    for (int itemId: selectedList) {
                        if (itemId >= 0 && itemId < mCloudVideoDetailList.size()) {
                            CloudVideoInfo cloudVideoInfo = mCloudVideoDetailList.get(itemId);
                            if (cloudVideoInfo.id != null) {
                                try {
                                    fileIdList.add(Long.valueOf(cloudVideoInfo.id));
                                } catch (Exception e) {
                                }
                            }
                        }
                    }

                    // The count in the confirmation text is the number of selected items; ids
                    // reach deleteVideos only if the user presses OK.
                    String tip = String.format(Utility.getResString(R.string.sidebar_cloud_video_page_delete_dialog_msg), selectedList.size());
                    mDeleteVideoDialog = new AlertDialog.Builder(getContext())
                            .setTitle(R.string.sidebar_cloud_video_page_delete_dialog_title)
                            .setMessage(tip)
                            .setPositiveButton(R.string.common_dialog_ok_button, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    reportEvent("deleteVideo");
                                    deleteVideos(fileIdList);
                                }
                            })
                            .setNegativeButton(R.string.common_dialog_cancel_button, null)
                            .create();
                    mDeleteVideoDialog.show();
                }
            }
        });

        mCloudVideoAdapter.setOnEditModeChangeListener(new CloudVideoAdapter.OnEditModeChangeListener() {
            @Override
            public void onEditModeChange(boolean isInEditMode) {
                // Edit mode disables pull-to-refresh, closes and hides the filter drawer, replaces
                // the title image with the selection count and replaces the back arrow with select
                // all. Leaving edit mode restores the image and the arrow and disables rename and
                // delete.
                Log.d(getClass().getName(), "fortest (onEditModeChange) --- isInEditMode = " + isInEditMode);
                updateRefreshEnable();
                updateEditBtn();
                if (isInEditMode) {
                    mTitleCenterImg.setVisibility(View.GONE);
                    mBCNavigationBar.getTitleTextView().setVisibility(View.VISIBLE);
                    mBCNavigationBar.getLeftButton().setVisibility(View.GONE);
                    mBCNavigationBar.getLeftTv().setText(R.string.player_views_channel_selection_page_select_all);
                    mBCNavigationBar.getLeftTv().setVisibility(View.VISIBLE);
                    updateSelectionCountTv();
                } else {
                    mTitleCenterImg.setVisibility(View.VISIBLE);
                    mBCNavigationBar.getTitleTextView().setVisibility(View.GONE);
                    mBCNavigationBar.getLeftButton().setVisibility(View.VISIBLE);
                    mBCNavigationBar.getLeftTv().setVisibility(View.GONE);
                    setRenameBtnEnabled(false);
                    setDeleteBtnEnabled(false);
                }
                setDrawerVisible(!isInEditMode);
            }
        });
        mVideoSelectDrawer.setOnDrawerModeChangeListener(new VideoSelectDrawer.OnDrawerModeChangeListener() {
            @Override
            public void onDrawerModeChange(VideoSelectDrawer.DRAWER_MODE_E drawerMode) {
                // Only reports analytics events for the device and time pickers; other drawer
                // modes are ignored.
                if (drawerMode == VideoSelectDrawer.DRAWER_MODE_E.SELECT_DEVICE) {
                    reportEvent("clickSelectDevice");
                } else if (drawerMode == VideoSelectDrawer.DRAWER_MODE_E.SELECT_YEAR_TYPE) {
                    reportEvent("clickSelectTime");
                }
            }
        });
        mVideoSelectDrawer.setOnSelectTimeOpenListener(new VideoSelectDrawer.OnSelectTimeOpenListener() {
            @Override
            public void onOpenTimeSelect() {
                // Shows the fetching state only when the drawer has no counts yet, so counts that
                // are already loaded stay visible while the year is queried again.
                if (!mVideoSelectDrawer.getIsHasVideoData()) {
                    mVideoSelectDrawer.setDrawerMode(VideoSelectDrawer.DRAWER_MODE_E.GETTING_DATES_TYPE);
                }
                queryYearDailyVideoNum();
            }
        });
        mVideoSelectDrawer.setOnDateSelectedListener(new VideoSelectDrawer.OnDateSelectedListener() {
            @Override
            public void onDateSelectedListener(int year, int month, int date) {
                // Accepts only a day in this year or last year, with month 1-12 and day 1-31,
                // which covers the one-year window of queryYearDailyVideoNum. It fetches that
                // day's videos from 00:00:00 to 23:59:59 for the drawer's time slider; the month
                // drops by one for Calendar. This reply never touches the grid's list.
                Calendar now = Calendar.getInstance();
                int currentYear = now.get(Calendar.YEAR);
                if ((year == currentYear || year == currentYear - 1) && month >= 1 && month <= 12 && date >= 1 && date <= 31) {
                    Calendar startTime = Calendar.getInstance();
                    Calendar endTime = Calendar.getInstance();
                    startTime.set(year, month - 1, date, 0, 0, 0);
                    endTime.set(year, month - 1, date, 23, 59, 59);

                    if (mQueryDateCallback == null) {
                        // Created once and then reused. A parse error goes to onReject, which only
                        // logs, so the slider keeps its previous videos.
                        mQueryDateCallback = new BaseRequest.Delegate() {
                            @Override
                            public void onConfirm(String s) {

                                try {
                                    Gson gson = new Gson();
                                    List<CloudVideoInfo> videoList = new ArrayList<CloudVideoInfo>();

                                    VideoListInfo userBean = gson.fromJson(s, VideoListInfo.class);
                                    if (userBean.videos != null) {
                                        for (CloudVideoInfo cloudVideoInfo : userBean.videos) {
                                            // As in every list reply here, small.jpg is appended
                                            // to each cover URL before use.
                                            cloudVideoInfo.coverUrl = cloudVideoInfo.coverUrl + "small.jpg";
                                            videoList.add(cloudVideoInfo);
                                        }
                                    }
                                    mVideoSelectDrawer.setTimeSliderVideos(videoList);
                                } catch (Exception e) {
                                    onReject(-1, "Date error");
                                }
                            }

                            @Override
                            public void onReject(int code, String msg) {
                                Log.d(getClass().getName(), "fortest (onReject) --- msg = " + msg);
                            }
                        };
                    }

                    queryVideoList(mQueryDateSliderVideoListRequest, mSelDeviceUid, startTime
                            , endTime, null, PAGE_SIZE, mQueryDateCallback);
                }
            }
        });

        mVideoSelectDrawer.setOnRetryListener(new VideoSelectDrawer.OnRetryListener() {
            @Override
            public void onRetry() {
                // Same path as opening time selection: it shows the fetching state only if nothing
                // is loaded yet, then queries again.
                if (!mVideoSelectDrawer.getIsHasVideoData()) {
                    mVideoSelectDrawer.setDrawerMode(VideoSelectDrawer.DRAWER_MODE_E.GETTING_DATES_TYPE);
                }
                queryYearDailyVideoNum();
            }
        });
    }

    private void updateRefreshEnable() {
        // Pull-to-refresh is allowed only outside edit mode.
        mSwipeRefreshLayout.setEnabled(!mCloudVideoAdapter.isInEditMode());
    }

    private void queryYearDailyVideoNum() {
        // Asks for per-day video counts over a rolling year that ends today at 23:59:59. The range
        // starts on the same day last year at 00:00:00, moved forward one day. For day D of year Y
        // the range therefore runs from day D+1 of Y-1 through day D of Y. The drawer gets the
        // same range.
        Calendar month = Calendar.getInstance();
        if (month == null) {
            Log.e(getClass().getName(), "(queryYearDailyVideoNum) --- month is null");
        } else {
            if (mDailyVideoNumCallback == null) {
                mDailyVideoNumCallback = new DailyVideoNumCallback();
            }
            Calendar startTime = (Calendar) month.clone();
            Calendar endTime = (Calendar) month.clone();
            startTime.set(Calendar.YEAR, month.get(Calendar.YEAR) - 1);
            startTime.set(Calendar.HOUR_OF_DAY, 0);
            startTime.set(Calendar.MINUTE, 0);
            startTime.set(Calendar.SECOND, 0);
            startTime.add(Calendar.DAY_OF_YEAR, 1);
            endTime.set(Calendar.HOUR_OF_DAY, 23);
            endTime.set(Calendar.MINUTE, 59);
            endTime.set(Calendar.SECOND, 59);
            mVideoSelectDrawer.setTimeRange(startTime, endTime);

            // The request object is built once and afterwards only given new parameters; any
            // pending run is cancelled before it is sent again.
            if (mDailyVideoNumRequest == null) {
                mDailyVideoNumRequest = new GetDailyVideoNumRequest(startTime.getTimeInMillis(), endTime.getTimeInMillis()
                        , mSelDeviceUid, mDailyVideoNumCallback);
            } else {
                mDailyVideoNumRequest.setParams(startTime.getTimeInMillis(), endTime.getTimeInMillis()
                        , mSelDeviceUid, mDailyVideoNumCallback);
            }

            mDailyVideoNumRequest.cancelTask();
            mDailyVideoNumRequest.sendRequestAsync();
        }
    }

    private void clearAndReloadData() {
        // Shows loading, empties the detail list and redraws at once so stale videos disappear,
        // then fetches page one under the current filters; the reply appends into the emptied
        // list.
        showLoadingMode(true);
        mCloudVideoDetailList.clear();
        refreshVideoList();
        if (mLoadVideoByConditionCallback == null) {
            mLoadVideoByConditionCallback = new LoadVideoByConditionCallback();
        }
        queryVideoList(mQueryUserVideoListRequest, mSelDeviceUid, mStartTime, mEndTime, null
                , mLoadVideoByConditionCallback);
    }

    private void deleteVideos(List<Long> fileIdList) {
        // Does nothing for a null or empty list. Otherwise it cancels and forgets any earlier
        // delete run, splits the ids into batches and sends them all at once, each sharing one
        // callback. For example, 250 ids give three requests of 100, 100 and 50.
        if (fileIdList != null && fileIdList.size() != 0) {
            if (mDeleteVideoCallback == null) {
                mDeleteVideoCallback = new DeleteVideoCallback();
            }
            for (DeleteUserVideoRequest deleteUserVideoRequest : mDeleteUserVideoRequestList) {
                deleteUserVideoRequest.cancelTask();
            }
            mDeleteUserVideoRequestList.clear();

            // Split the ids into requests of at most 100 each
            int fileNum = fileIdList.size();
            int nextIndex = 0;
            while (nextIndex < fileNum) {
                List<Long> filedIdListThisRound = new ArrayList<>();
                // The last batch takes whatever is left, e.g. 50 when 200 of 250 ids are already
                // assigned.
                int roundSize = Math.min(fileNum - nextIndex, 100);
                for (int i = nextIndex; i < nextIndex + roundSize; i++) {
                    filedIdListThisRound.add(fileIdList.get(i));
                    Log.d(getClass().getName(), "fortest (deleteVideos) --- id = " + fileIdList.get(i));
                }
                Log.d(getClass().getName(), "fortest (deleteVideos) --- endOfThisRound----------------"
                        + filedIdListThisRound.size());
                nextIndex = nextIndex + roundSize;
                DeleteUserVideoRequest deleteUserVideoRequest = new DeleteUserVideoRequest(mDeleteVideoCallback, filedIdListThisRound);
                mDeleteUserVideoRequestList.add(deleteUserVideoRequest);
            }
            Log.d(getClass().getName(), "fortest (deleteVideos) --- mDeleteUserVideoRequestList.size" + mDeleteUserVideoRequestList.size());
            // The callback is reset with the full id list before any request goes out, so its
            // count of returned results starts at zero for this run.
            mDeleteVideoCallback.init(fileIdList);
            for (DeleteUserVideoRequest request : mDeleteUserVideoRequestList) {
                request.sendRequestAsync();
            }
            // The blocking progress bar stays up until the callback reports success or failure.
            getPlayerProgressBar().show(Utility.getResString(R.string.sidebar_cloud_video_page_deleting));
        }
    }

    @Override
    protected void refreshDataAndItems() {
        mDeviceNameList.clear();
        List<UserDeviceListItemInfo> userDeviceList = mBindDeviceListManager.getUserDeviceList();
        if (userDeviceList != null) {
            if (userDeviceList.size() > 0) {
                mDeviceNameList.add(Utility.getResString(R.string.common_view_all_button));
            }
            for (UserDeviceListItemInfo userDeviceListItemInfo : userDeviceList) {
                String deviceName = "";
                if (userDeviceListItemInfo.title != null) {
                    deviceName = userDeviceListItemInfo.title;
                }
                if (TextUtils.isEmpty(deviceName)) {
                    deviceName = userDeviceListItemInfo.uid;
                }
                if ("disassociated".equals(userDeviceListItemInfo.status)) {
                    deviceName += "(" + Utility.getResString(R.string.sidebar_cloud_video_page_devices_unbind_item) + ")";
                }
                mDeviceNameList.add(deviceName);
            }
        }

        refreshVideoList();
        mVideoSelectDrawer.setModel(mDeviceNameList, mFileTypeList);
    }

    private void refreshVideoList() {
        // Recreates every display item from the detail list. Each item is named by matching its
        // uid against bound device uids, ignoring case; if several devices match, the last title
        // wins, and no match leaves the name empty. The adapter is then redrawn in full.
        mCloudVideoList.clear();
        for (CloudVideoInfo cloudVideoInfo : mCloudVideoDetailList) {
            String fileName = cloudVideoInfo.getFileNameNotEmpty();
            List<UserDeviceListItemInfo> userDeviceList = mBindDeviceListManager.getUserDeviceList();
            String deviceName = "";
            if (userDeviceList != null) {
                for (UserDeviceListItemInfo userDeviceListItemInfo : userDeviceList) {
                    if (userDeviceListItemInfo.uid == null) {
                        // do nothing
                    } else if (userDeviceListItemInfo.uid.equalsIgnoreCase(cloudVideoInfo.uid)) {
                        deviceName = userDeviceListItemInfo.title;
                    }
                }
            }
            mCloudVideoList.add(new CloudVideoItemData(fileName, cloudVideoInfo.coverUrl, cloudVideoInfo.size, deviceName
                    , cloudVideoInfo.expiredAt));
        }
        mCloudVideoAdapter.setModel(mCloudVideoList);
        mCloudVideoAdapter.notifyDataSetChanged();

        // The empty-state view appears only when there are no items and mCurrentPageMode is 1; in
        // every other case the date label shows.
        if (mCloudVideoList.size() == 0 && mCurrentPageMode == 1) {
            mCurrentDateTv.setVisibility(View.GONE);
            mNoVideoLayout.setVisibility(View.VISIBLE);
        } else {
            mCurrentDateTv.setVisibility(View.VISIBLE);
            mNoVideoLayout.setVisibility(View.GONE);
        }

        updateEditBtn();
    }

    private void updateEditBtn() {
        // Shows the right text as Cancel in edit mode and Edit otherwise, hides it when the grid
        // is empty, and forces the drawer closed while editing.
        if (mCloudVideoList.size() > 0) {
            mBCNavigationBar.showConfirmTv(mCloudVideoAdapter.isInEditMode()
                    ? Utility.getResString(R.string.common_dialog_cancel_button) : Utility.getResString(R.string.common_view_edit_button));
        } else {
            mBCNavigationBar.hideRightTv();
        }
        if (mCloudVideoAdapter.isInEditMode() && !mVideoSelectDrawer.getIsClosed()) {
            mVideoSelectDrawer.setDrawerMode(VideoSelectDrawer.DRAWER_MODE_E.CLOSED);
        }
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Drops the device-list callback and cancels every request this page may still have
        // pending.
        if (mBindDeviceListManager != null) {
            mBindDeviceListManager.removeCallback();
        }

        if (mQueryUserVideoListRequest != null) {
            mQueryUserVideoListRequest.cancelTask();
        }
        if (mDeleteUserVideoRequestList != null) {
            for (DeleteUserVideoRequest deleteUserVideoRequest : mDeleteUserVideoRequestList) {
                deleteUserVideoRequest.cancelTask();
            }
        }
        if (mDailyVideoNumRequest != null) {
            mDailyVideoNumRequest.cancelTask();
        }
        if (mGetDownloadUrlRequest != null) {
            mGetDownloadUrlRequest.cancelTask();
        }
        if (mQueryDateSliderVideoListRequest != null) {
            mQueryDateSliderVideoListRequest.cancelTask();
        }
    }

    /**
     * Handles the download-URL reply. With a URL it starts the file download under a name that
     * does not clash; with no URL, a parse error or a rejection it shows the failure dialog.
     */
    private class GetUrlCallback implements BaseRequest.Delegate {

        @Override
        public void onConfirm(String s) {
            try {
                Gson gson = new Gson();
                DownloadUrlBean downloadUrlBean = gson.fromJson(s, DownloadUrlBean.class);
                if (downloadUrlBean == null || TextUtils.isEmpty(downloadUrlBean.url)) {
                    onGetUrlFailed();
                } else {
                    if (mDownloadListener == null) {
                        mDownloadListener = new MyDownloadListener();
                    }
                    // Stored before any naming, because getDownloadFileName takes the file
                    // extension from this URL.
                    mDownloadUrl = downloadUrlBean.url;
                    showDownloadDialog(1, getDownloadFileName(mDownloadVideoInfo));
                    String savePath = GlobalApplication.getInstance().getCloudVideoDownload();
                    String fileName = getDownloadFileName(mDownloadVideoInfo);
                    // For example, if clip.mp4 exists the loop tries clip_1.mp4 and then
                    // clip_2.mp4. A name with no dot or with several dots gets the index at the
                    // end, so a.b.mp4 becomes a.b.mp4_1.
                    int repeatNameIndex = 0;
                    String adjustName = fileName;
                    // Append an index to the name until it no longer clashes with an existing file
                    for (File file = new File(savePath, adjustName); file.exists();
                         file = new File(savePath, adjustName)) {
                        repeatNameIndex++;
                        try {
                            // The dot is escaped because split takes a regular expression.
                            String[] splitStr = fileName.split("\\.");
                            Log.d(getClass().getName(), "fortest (onConfirm) --- fileName.split" + splitStr.length + ";  fileName = " + fileName);
                            if (splitStr.length == 2) {
                                adjustName = splitStr[0] + "_" + repeatNameIndex
                                        + "." + splitStr[1];
                            } else {
                                adjustName = fileName + "_" + repeatNameIndex;
                            }
                        } catch (Exception e) {
                            adjustName = fileName + "_" + repeatNameIndex;
                        }
                    }

                    new DownloadFileTask().download(downloadUrlBean.url, savePath
                            , adjustName, null, mDownloadListener);
                }
            } catch (Exception e) {
                onGetUrlFailed();
            }
        }

        @Override
        public void onReject(int code, String msg) {
            onGetUrlFailed();
        }

        private void onGetUrlFailed() {
            // The failure state, 2, is shown through runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDownloadDialog(2, getDownloadFileName(mDownloadVideoInfo));
                }
            });
        }
    }

    /**
     * Turns the daily-count reply into a map from day index to video total, kept in reply order,
     * and passes it to the drawer. This happens only while the drawer is still selecting time; a
     * reply that arrives after it leaves that mode is dropped.
     */
    private class DailyVideoNumCallback implements BaseRequest.Delegate {

        @Override
        public void onConfirm(String s) {
            Log.d(getClass().getName(), "fortest (onConfirm) --- s = " + s);
            if (mVideoSelectDrawer.getIsSelectingTime()) {
                Map<Integer, Integer> hasVideoDates = new LinkedHashMap<>();
                try {
                    Gson gson = new Gson();
                    DailyVideoNumBean userBean = gson.fromJson(s, DailyVideoNumBean.class);
                    if (userBean.videos != null) {
                        for (DailyVideoNumBean.DailyVideoNumItem dailyVideoNumItem : userBean.videos) {
                            hasVideoDates.put(dailyVideoNumItem.index, dailyVideoNumItem.total);
                        }
                    }

                    mVideoSelectDrawer.refreshYearDailyVideoNum(hasVideoDates);
                } catch (Exception e) {
                    onReject(-1, "Date error");
                }
            }
        }

        @Override
        public void onReject(int code, String msg) {
            // Shows the failure state only when nothing was loaded before, so earlier counts
            // survive a failed refresh.
            if (!mVideoSelectDrawer.getIsHasVideoData()) {
                mVideoSelectDrawer.setDrawerMode(VideoSelectDrawer.DRAWER_MODE_E.GET_DATES_FAILED_TYPE);
            }
        }
    }

    /**
     * Reply to a filter change. It appends into the list that clearAndReloadData emptied, sets the
     * footer from the page size and leaves loading. A rejection or parse error offers a retry that
     * repeats the whole clear-and-reload.
     */
    private class LoadVideoByConditionCallback implements BaseRequest.Delegate {

        @Override
        public void onConfirm(String s) {
            Log.d(getClass().getName(), "fortest (onConfirm) checkString--- s = " + s);
            try {
                Gson gson = new Gson();
                VideoListInfo userBean = gson.fromJson(s, VideoListInfo.class);
                if (userBean.videos != null) {
                    for (CloudVideoInfo cloudVideoInfo : userBean.videos) {
                        cloudVideoInfo.coverUrl = cloudVideoInfo.coverUrl + "small.jpg";
                        mCloudVideoDetailList.add(cloudVideoInfo);
                    }
                }
                updateLoadMoreViewState(userBean.videos);
                showLoadSuccess();
                refreshVideoList();
            } catch (Exception e) {
                onReject(-1, "Date error");
            }
        }

        @Override
        public void onReject(int code, String msg) {
            showLoadFailed(new Runnable() {
                @Override
                public void run() {
                    clearAndReloadData();
                }
            });
            Log.d(getClass().getName(), "fortest (onReject) ---checkString msg = " + msg);
        }
    }

    /**
     * Pull-to-refresh reply. It replaces the detail list with the first page, stops the spinner,
     * and toasts success when any video came back or no-more-data when none did. A failure only
     * stops the spinner and shows a toast.
     */
    private class RefreshVideoListCallback implements BaseRequest.Delegate {

        @Override
        public void onConfirm(String s) {
            Log.d(getClass().getName(), "fortest (onConfirm) checkString--- s = " + s);
            try {
                Gson gson = new Gson();
                VideoListInfo userBean = gson.fromJson(s, VideoListInfo.class);
                mCloudVideoDetailList.clear();
                if (userBean.videos != null) {
                    for (CloudVideoInfo cloudVideoInfo : userBean.videos) {
                        cloudVideoInfo.coverUrl = cloudVideoInfo.coverUrl + "small.jpg";
                        mCloudVideoDetailList.add(cloudVideoInfo);
                    }
                }
                mSwipeRefreshLayout.setRefreshing(false);
                refreshVideoList();
                if (mCloudVideoDetailList.size() > 0) {
                    Toast.makeText(getContext(), R.string.common_refresh_refresh_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), R.string.common_refresh_no_more_data, Toast.LENGTH_SHORT).show();
                }
                updateLoadMoreViewState(userBean.videos);
            } catch (Exception e) {
                onReject(-1, "Date error");
            }
        }

        @Override
        public void onReject(int code, String msg) {
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getContext(), R.string.common_refresh_refresh_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends the page that follows the cursor record; the footer becomes NO_MORE when the page is
     * short. On failure the adapter is told that loading stopped without success.
     */
    private class LoadMoreVideoCallback implements BaseRequest.Delegate {

        @Override
        public void onConfirm(String s) {
            Log.d(getClass().getName(), "fortest (onConfirm) checkString--- s = " + s);
            try {
                Gson gson = new Gson();
                VideoListInfo userBean = gson.fromJson(s, VideoListInfo.class);

                if (userBean.videos != null) {
                    for (CloudVideoInfo cloudVideoInfo : userBean.videos) {
                        cloudVideoInfo.coverUrl = cloudVideoInfo.coverUrl + "small.jpg";
                        mCloudVideoDetailList.add(cloudVideoInfo);
                    }
                }

                updateLoadMoreViewState(userBean.videos);

                Toast.makeText(getContext(), R.string.common_refresh_free_load_succeed, Toast.LENGTH_SHORT).show();

                refreshVideoList();
            } catch (Exception e) {
                onReject(-1, "Date error");
            }
        }

        @Override
        public void onReject(int code, String msg) {
            mCloudVideoAdapter.stopLoading(false);
            Toast.makeText(getContext(), R.string.common_refresh_free_load_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Collects per-video results from every batch of one delete run. Each success removes the
     * matching record from the detail list, and the outcome is reported once as many results have
     * arrived as ids were sent. A rejected batch or an empty reply reports failure at once,
     * without waiting for the other batches.
     */
    private class DeleteVideoCallback implements BaseRequest.Delegate {
        /**
         * Ids sent in this run; its size is the number of results expected.
         */
        List<Long> filesToDelete = new ArrayList<>();
        /**
         * Every result received so far across all batches, whether it succeeded or not.
         */
        List<DeleteVideoResultBean.DeleteVideoResultItem> filedDeleteResult = new ArrayList<>();
        boolean isAnyFailed;

        @Override
        public void onConfirm(String s) {
            Log.d(getClass().getName(), "fortest (onConfirm) --- s = " + s);
            try {
                Gson gson = new Gson();
                DeleteVideoResultBean deleteVideoResultBean = gson.fromJson(s, DeleteVideoResultBean.class);
                if (deleteVideoResultBean == null || deleteVideoResultBean.videos == null
                        || deleteVideoResultBean.videos.size() == 0) {
                    onFailed();
                } else {
                    List<DeleteVideoResultBean.DeleteVideoResultItem> videosResultList = deleteVideoResultBean.videos;
                    for (DeleteVideoResultBean.DeleteVideoResultItem resultItem : videosResultList) {
                        filedDeleteResult.add(resultItem);
                        // A code of 0 counts as deleted; the first record with that id is removed
                        // and the search stops.
                        if (resultItem.code == 0L) {
                            Iterator<CloudVideoInfo> iterator = mCloudVideoDetailList.iterator();
                            while (iterator.hasNext()) {
                                CloudVideoInfo item = iterator.next();
                                if (item.id.longValue() == resultItem.id) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        } else {
                            isAnyFailed = true;
                        }
                    }
                    // Report only once every batch has returned
                    if (filedDeleteResult.size() == filesToDelete.size()) {
                        if (isAnyFailed) {
                            onFailed();
                        } else {
                            onSuccess();
                        }
                    }
                }
            } catch (Exception e) {
                onReject(-1, "Data error");
            }
        }

        @Override
        public void onReject(int code, String msg) {
            Log.d(getClass().getName(), "fortest (onReject) --- code = " + code
                    + ";  msg = " + msg);
            onFailed();
        }

        /**
         * Waits for the progress bar's minimum display time, then leaves edit mode and redraws the
         * grid without the removed records.
         */
        private void onSuccess() {
            Toast.makeText(getContext(), R.string.sidebar_cloud_video_page_delete_succeed, Toast.LENGTH_SHORT).show();
            getPlayerProgressBar().hideAfterMinimumTime();
            mCloudVideoAdapter.setIsInEditMode(false);
            refreshVideoList();
        }

        /**
         * Dismisses the progress bar at once, leaves edit mode and redraws, so records that were
         * deleted before the failure still disappear from the grid.
         */
        private void onFailed() {
            Toast.makeText(getContext(), R.string.sidebar_cloud_video_page_delete_failed, Toast.LENGTH_SHORT).show();
            getPlayerProgressBar().dismiss();
            mCloudVideoAdapter.setIsInEditMode(false);
            refreshVideoList();
        }

        /**
         * Must run before the batch requests are sent: it points at the new id list and clears the
         * results and the failure flag left from any earlier run.
         */
        public void init(List<Long> fileIdList) {
            filesToDelete = fileIdList;
            filedDeleteResult.clear();
            isAnyFailed = false;
        }
    }

    private void updateLoadMoreViewState(List<CloudVideoInfo> videos) {
        // With PAGE_SIZE 40, a page of 39 videos or a null list sets NO_MORE and a page of exactly
        // 40 sets MORE; if the next page then returns none, the footer becomes NO_MORE.
        if (videos == null || videos.size() < PAGE_SIZE) {
            mCloudVideoAdapter.setFooterLoadState(CloudVideoAdapter.FOOTER_STATE.NO_MORE);
        } else {
            mCloudVideoAdapter.setFooterLoadState(CloudVideoAdapter.FOOTER_STATE.MORE);
        }
    }
    
    /**
     * First-page reply on entry. It replaces the detail list, reveals the filter drawer only if
     * any video came back, and reports success to the monitor; rejections and parse errors report
     * failure. The grid itself is built later, once the monitor sees both tasks done.
     */
    private class LoadVideoWhenEnterCallback implements BaseRequest.Delegate {

        @Override
        public void onConfirm(String s) {
            try {
                Gson gson = new Gson();

                VideoListInfo userBean = gson.fromJson(s, VideoListInfo.class);
                // Cleared first because a failed entry load can run again.
                mCloudVideoDetailList.clear();
                if (userBean.videos != null) {
                    for (CloudVideoInfo cloudVideoInfo : userBean.videos) {
                        cloudVideoInfo.coverUrl = cloudVideoInfo.coverUrl + "small.jpg";
                        mCloudVideoDetailList.add(cloudVideoInfo);
                    }
                }

                if (mCloudVideoDetailList.size() > 0) {
                    setDrawerVisible(true);
                }

                updateLoadMoreViewState(userBean.videos);
                mMultiTaskStateMonitor.updateTaskResult(GET_VIDEO_TASK_KEY, 1);
            } catch (Exception e) {
                onReject(-1, "Date error");
            }
        }

        @Override
        public void onReject(int code, String msg) {
            Log.d(getClass().getName(), "fortest (onReject) ---checkString msg = " + msg);
            mMultiTaskStateMonitor.updateTaskResult(GET_VIDEO_TASK_KEY, -1);
        }
    }

    private void updateSelectionCountTv() {
        // The title shows the selection label followed by the count, e.g. (3) when three items are
        // selected.
        mBCNavigationBar.setTitle(Utility.getResString(R.string.sidebar_cloud_video_page_selection) + "(" + mCloudVideoAdapter.getSelectedList().size() + ")");
    }

    private void setRenameBtnEnabled(boolean isEnabled) {
        // Enabled draws black text and selects the icon; disabled draws the lighter level-5 colour
        // and deselects it.
        if (isEnabled) {
            mRenameBtn.setTextColor(Utility.getResColor(R.color.black));
        } else {
            mRenameBtn.setTextColor(Utility.getResColor(R.color.black_level_5));
        }
        mRenameBtn.setEnabled(isEnabled);
        mRenameImg.setSelected(isEnabled);
    }

    private void setDeleteBtnEnabled(boolean isEnabled) {
        if (isEnabled) {
            mDeleteBtn.setTextColor(Utility.getResColor(R.color.black));
        } else {
            mDeleteBtn.setTextColor(Utility.getResColor(R.color.black_level_5));
        }
        mDeleteBtn.setEnabled(isEnabled);
        mDeleteImg.setSelected(isEnabled);
    }

    private void setDrawerVisible(boolean isVisible) {
        // The navigation-bar divider is hidden whenever the drawer shows and restored when it
        // hides. A hidden drawer becomes invisible but keeps its space, while the title mask is
        // removed from layout.
        if (isVisible) {
            mBCNavigationBar.setDividerVisible(!isVisible);
            mVideoSelectDrawer.setVisibility(View.VISIBLE);
            mDrawerTitleMaskLayout.setVisibility(View.VISIBLE);
        } else {
            mBCNavigationBar.setDividerVisible(isVisible);
            mVideoSelectDrawer.setVisibility(View.INVISIBLE);
            mDrawerTitleMaskLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the device-list result to the monitor as 1 for success or -1 for failure; the list
     * itself is read back later from mBindDeviceListManager.
     */
    private class BindDeviceListCallback implements BindDeviceListManager.QueryCallback {

        @Override
        public void onSuccess(List<UserDeviceListItemInfo> userDeviceList) {
            if (mMultiTaskStateMonitor != null) {
                mMultiTaskStateMonitor.updateTaskResult(GET_BIND_DEVICE_TASK_KEY, 1);
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            if (mMultiTaskStateMonitor != null) {
                mMultiTaskStateMonitor.updateTaskResult(GET_BIND_DEVICE_TASK_KEY, -1);
            }
        }
    }

    private class SelectModeChangeListenerImpl implements CloudVideoAdapter.OnSelectModeChangeListener {
        @Override
        public void onSelectModeChange(boolean isInSelectMode) {
            // Select mode shows the rename/delete bar and the right text; leaving it hides both.
            mEditFileLl.setVisibility(isInSelectMode ? View.VISIBLE : View.GONE);
            mBCNavigationBar.getRightTv().setVisibility(isInSelectMode ? View.VISIBLE : View.GONE);
        }
    }

    private class SelectedItemChangeListenerImpl implements CloudVideoAdapter.OnSelectedItemChangeListener {
        @Override
        public void onSelectedItemChange(List<Integer> selectedItemList) {
            // Delete is enabled for any selection and rename for a single item, and the count
            // title is updated.
            setRenameBtnEnabled(selectedItemList != null && selectedItemList.size() == 1);
            setDeleteBtnEnabled(selectedItemList != null && selectedItemList.size() > 0);
            updateSelectionCountTv();
            if (selectedItemList != null && selectedItemList.size() != 1) {
                setRenameBtnEnabled(false);
            } else {
                setRenameBtnEnabled(true);
            }

            // The left text reads unselect all only when every displayed item is selected, e.g. 5
            // of 5, and select all otherwise.
            boolean isAllSelected = selectedItemList != null && selectedItemList.size() == mCloudVideoList.size();
            mBCNavigationBar.getLeftTv()
                    .setText(isAllSelected ? R.string.player_views_channel_selection_page_unselect_all
                            : R.string.player_views_channel_selection_page_select_all);
        }
    }

    private class ItemClickPlayListenerImpl implements CloudVideoAdapter.OnItemClickPlayListener {

        @Override
        public void onItemClickPlay(View view, int position) {
            Log.d(getClass().getName(), "fortest (onItemClickPlay) --- position = " + position);
            // Opens the player only for an in-range item that has a cover URL and an id; the
            // player gets the id as a string and the live detail list.
            if (position >= 0 && position < mCloudVideoDetailList.size()) {
                CloudVideoInfo cloudVideoInfo = mCloudVideoDetailList.get(position);
                if (!TextUtils.isEmpty(cloudVideoInfo.coverUrl)) {
                    Long id = cloudVideoInfo.id;
                    if (id == null) {
                        Log.e(getClass().getName(), "(onItemClickPlay) --- id is null");
                    } else {
                        CloudVideoFragment cloudVideoFragment = new CloudVideoFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("VIDEO_ID_KEY", id + "");
                        cloudVideoFragment.setArguments(bundle);
                        cloudVideoFragment.setCloudVideoListFetcher(new CloudVideoFragment.CloudVideoListFetcher() {
                            @Override
                            public List<CloudVideoInfo> getCloudVideoInfoList() {
                                return mCloudVideoDetailList;
                            }
                        });
                        goToSubFragment(cloudVideoFragment);
                    }
                }
            }
        }
    }

    private class MyDownloadClickListener implements CloudVideoAdapter.OnDownloadClickListener {

        @Override
        public void onDownloadClick(int position) {
            // Remembers the chosen record, then starts the download flow.
            if (position >= 0 && position < mCloudVideoDetailList.size()) {
                CloudVideoInfo cloudVideoInfo = mCloudVideoDetailList.get(position);
                mDownloadVideoInfo = cloudVideoInfo;
                startDownloading();
            }
        }
    }

    private void startDownloading() {
        // Checks storage permission first and shows a toast when it is not granted. Otherwise it
        // shows the in-progress dialog and asks for a download URL for the remembered video. The
        // request object is reused, with only its file id changed, and the dialog's retry button
        // enters here again.
        boolean isGranted = PermissionUtil.requestPermission(getActivity()
                , 2, null);
        if (!isGranted) {
            Toast.makeText(getContext(), R.string.common_capture_sdcard_unavailable, Toast.LENGTH_SHORT).show();
        } else {
            if (mDownloadVideoInfo == null) {
                Log.e(getClass().getName(),"(startDownloading) --- mDownloadVideoInfo is null");
            } else {
                showDownloadDialog(1, getDownloadFileName(mDownloadVideoInfo));
                long fileId = mDownloadVideoInfo.id;
                if (mGetDownloadUrlRequest == null) {
                    mGetDownloadUrlRequest = new GetDownloadUrlRequest(fileId + "", mGetUrlCallback, true);
                } else {
                    mGetDownloadUrlRequest.setFileId(fileId + "");
                }
                mGetDownloadUrlRequest.sendRequestAsync();
            }
        }
    }

    private void showDownloadDialog(final int downloadState, CharSequence message) {
        // The dialog is created once, with retry wired to restart the flow. The states used here
        // are 1 while fetching or downloading, 2 on failure and 3 once the file is saved.
        if (mDownloadDialog == null) {
            mDownloadDialog = new DownloadDialog(getContext());
            mDownloadDialog.setOnRetryListener(new DownloadDialog.OnRetryListener() {
                @Override
                public void onRetry() {
                    startDownloading();
                }
            });
        }
        mDownloadDialog.show(downloadState, message);
    }

    private void updateDownloading(int progress) {
        if (mDownloadDialog != null) {
            mDownloadDialog.setProgress(progress);
        }
    }

    private String getDownloadFileName(CloudVideoInfo downloadVideoInfo) {
        // Builds deviceName_fileName.ext; a null record gives an empty name.
        String name;
        if (downloadVideoInfo == null) {
            name = "";
            Log.e(getClass().getName(), "(getDownloadFileName) ---downloadVideoInfo is null");
        } else {
            String deviceName = "";
            List<UserDeviceListItemInfo> userDeviceList = mBindDeviceListManager.getUserDeviceList();
            if (userDeviceList != null) {
                for (UserDeviceListItemInfo userDeviceListItemInfo : userDeviceList) {
                    if (userDeviceListItemInfo.uid == null) {
                        // do nothing
                    } else if (userDeviceListItemInfo.uid.equalsIgnoreCase(downloadVideoInfo.uid)) {
                        deviceName = userDeviceListItemInfo.title;
                    }
                }
            }
            // The device part prefers the local device's name, then the bound device title, then
            // the raw uid.
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = downloadVideoInfo.uid;
            }

            Device deviceByUID = GlobalAppManager.getInstance().getDeviceByUID(downloadVideoInfo.uid);
            if (deviceByUID != null) {
                deviceName = deviceByUID.getDeviceName();
            }
            String fileName;
            // The file part is the formatted title or, when there is no title, the local creation
            // time as MMddyyyy_HHmmss. For example, 14:05:07 on day 3 of month 9 gives 0903, then
            // the year, then _140507.
            if (!TextUtils.isEmpty(downloadVideoInfo.title)) {
                fileName = Utility.formatFileName(downloadVideoInfo.title);
            } else {
                DecimalFormat df = new DecimalFormat("00");
                Calendar calendar = Utility.getLocalTime(downloadVideoInfo.createdAt);
                fileName = df.format(calendar.get(Calendar.MONTH) + 1) + df.format(calendar.get(Calendar.DAY_OF_MONTH))
                        + calendar.get(Calendar.YEAR) + "_" + df.format(calendar.get(Calendar.HOUR_OF_DAY))
                        + df.format(calendar.get(Calendar.MINUTE)) + df.format(calendar.get(Calendar.SECOND));
            }
            // The extension comes from the last download URL and is left out when none is found.
            String nameExtension = Utility.parseSuffix(mDownloadUrl);
            if (!TextUtils.isEmpty(nameExtension)) {
                nameExtension = "." + nameExtension;
            }
            name = deviceName + "_" + fileName + nameExtension;
        }
        return name;
    }

    private class MyDownloadListener implements DownloadFileTask.OnDownloadListener {
        /**
         * Success shows the save path after a bold label; progress updates only reach a dialog
         * that is showing.
         */
        @Override
        public void onDownloadSuccess(String path) {
            String boldStr =  Utility.getResString(R.string.remote_playback_download_dialog_downloaded_save_path_android);
            String wholeStr = boldStr + " " + path;
            SpannableStringBuilder spannable = new SpannableStringBuilder(wholeStr);
            Utility.boldPartOfTextView(spannable, wholeStr, boldStr);
            showDownloadDialog(3, spannable);
        }

        @Override
        public void onDownloading(int progress) {
            if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
                updateDownloading(progress);
            }
        }

        @Override
        public void onDownloadFailed(String fileName) {
            // A failed download deletes any partial file at the given path before showing the
            // failure state.
            if (!TextUtils.isEmpty(fileName)) {
                File file = new File(fileName);
                if (file.exists()) {
                    file.delete();
                }
            }

            showDownloadDialog(2, getDownloadFileName(mDownloadVideoInfo));
        }
    }

    @Override
    protected SetLoadViewPosParams setLoadViewPos(LoadDataView loadDataView) {
        SetLoadViewPosParams setLoadViewPosParams = new SetLoadViewPosParams();
        setLoadViewPosParams.isWantToSetLoadViewPos = true;
        if (mLoadContainerLayout == null || mLoadContainerLayout.getMeasuredHeight() == 0) {
            setLoadViewPosParams.isDoneSetLoadViewPos = false;
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.MATCH_PARENT);
            mLoadContainerLayout.addView(loadDataView, layoutParams);
            setLoadViewPosParams.isDoneSetLoadViewPos = true;
            loadDataView.setClickable(true);
        }
        return setLoadViewPosParams;
    }
}
