/*
 * Shows the user's cloud-stored video clips in a two-column grid, with filtering by device, date
 * range and event type, paging, playback and downloading. On creation, on retry and after an edit
 * that asks for a refresh, getData fires three async requests: bound devices, devices that have
 * cloud video, and subscribed devices with their plans. Each request reports to a
 * MultiTaskStateMonitor under its own key. The monitor's callback builds the device tab data and
 * then issues an unfiltered first-page query through the static queryVideoList. Query results fill
 * the static mCloudVideoDetailList, from which refreshVideoPart rebuilds the adapter rows, with a
 * leading date-header row when the selected device allows speed play. Downloads first fetch a URL
 * for the clip's file id, pick a file name that does not clash, then run a DownloadFileTask while
 * a DownloadDialog shows status 1 on start, 2 on failure and 3 on success.
 */
package com.android.bc.account.cloud;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.bc.account.cloud.cloudService.CloudAssociatedDevice;
import com.android.bc.BuildConfig;
import com.android.bc.CloudStorage.CloudVideoAdapter;
import com.android.bc.CloudStorage.CloudVideoItemData;
import com.android.bc.CloudStorage.DownloadDialog;
import com.android.bc.CloudStorage.VideoSelectDrawer;
import com.android.bc.CloudStorage.bean.CloudVideoInfo;
import com.android.bc.CloudStorage.bean.DailyVideoNumBean;
import com.android.bc.CloudStorage.bean.VideoListInfo;
import com.android.bc.R;
import com.android.bc.URLRequest.VideoCloud.GetDownloadUrlRequest;
import com.android.bc.URLRequest.VideoCloud.GetHasVideoDeviceListReq;
import com.android.bc.URLRequest.VideoCloud.QueryUserVideoListRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.bean.HasVideoDeviceBean;
import com.android.bc.account.cloud.bean.CloudDeviceInfo;
import com.android.bc.account.cloud.cloudService.bean.CloudPlanInfo;
import com.android.bc.account.cloud.bean.CloudUserDeviceList;
import com.android.bc.account.cloud.request.GetPlanByIdRequest;
import com.android.bc.account.cloud.request.GetProductsRequest;
import com.android.bc.account.cloud.request.GetSubscriptionDevicesRequest;
import com.android.bc.account.cloud.request.GetUserDeviceListRequest;
import com.android.bc.album.PictureViewerFragment;
import com.android.bc.component.BCFragment;
import com.android.bc.component.MultiTaskStateMonitor;
import com.android.bc.database.DBManager;
import com.android.bc.deviceconfig.ShareVideoFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.info.AppClient;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.DownloadFileTask;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.google.gson.Gson;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudVideoFragment extends BCFragment {

    public static final int MAX_PAGE_VIDEO_SIZE = 100;
    /**
     * Page size for every video query made here and for the adapter. A response shorter than this
     * sets the footer to NO_MORE; a full page leaves load-more enabled.
     */
    public static final int PAGE_SIZE = 40;
    private static final String TAG = "CloudVideoFragment";
    /**
     * Keys for the three start-up requests registered in queryDeviceListAndPlan. Each async branch
     * reports success or failure only on its own key, and the monitor's callback receives a
     * succeed flag and a list of failed tasks.
     */
    public static final int GET_BIND_DEVICE_TASK_KEY = 1;
    public static final int GET_HAS_VIDEO_DEVICE_TASK_KEY = 2;
    public static final int GET_PLAN_DEVICE_TASK_KEY = 3;

    private final MultiTaskStateMonitor mMultiTaskStateMonitor = new MultiTaskStateMonitor();
    /**
     * Adapter rows rebuilt by refreshVideoPart from mCloudVideoDetailList. When a date-header row
     * is inserted at index 0, every row index is one ahead of the matching detail index, so the
     * click, download and first-visible handlers subtract one.
     */
    private final List<CloudVideoItemData> mCloudVideoList = new ArrayList<>();
    /**
     * 绑定的设备
     */
    private ArrayList<CloudUserDeviceList.Device> mUserDeviceList = new ArrayList<>();
    /**
     * 拥有云视频的设备
     */
    private final List<HasVideoDeviceBean> mHasVideoDeviceList = new ArrayList<>();
    /**
     * Plans gathered by getAllProducts and getPlanById. setDrawerViewData matches them by id
     * against each associated device's plan to set speed-play support.
     */
    private final ArrayList<CloudPlanInfo> planInfoList = new ArrayList<>();
    private RecyclerView mVideoList;
    private CloudVideoAdapter mCloudVideoAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Static, so all instances of this fragment share it. It stays null until the first successful
     * video response creates it. It is also handed as a whole to EditVideoFragment.
     */
    private static ArrayList<CloudVideoInfo> mCloudVideoDetailList;

    /**
     * Null or empty means no single device is chosen. In that case no header row is added and
     * speed play is reported as unsupported.
     */
    private String mSelDeviceUid;     // 用户选择的设备的uid
    /**
     * Shared by the initial query and by load-more. queryVideoList cancels any task still running
     * on it before reuse, and onDestroy cancels it too.
     */
    private QueryUserVideoListRequest mQueryUserVideoListRequest;

    /**
     * Stays null until onSelectType receives a non-empty array. It is passed by refresh, date
     * selection and load-more, but not by device selection.
     */
    private String[] mSelectedTypes;          //用户选择的event类型
    private LinearLayout mNoFileLayout;
    private LoadDataView mLoadDataView;
    private DownloadDialog mDownloadDialog;
    private DownloadFileTask mDownloadUtil;
    /**
     * Clip currently being downloaded. Set by the grid's download button or by the player's
     * delegate, then read by the URL callback, the file naming and the download listener.
     */
    private CloudVideoInfo mDownloadVideoInfo;
    /**
     * Also read by getDownloadFileName to parse the file suffix, so a name built before the URL
     * response uses whatever URL was stored last.
     */
    private String mDownloadUrl;
    private MyDownloadListener mDownloadListener;
    /**
     * Path of the last successfully saved file. The dialog's view and share actions open or send
     * it.
     */
    private String mPath;
    private GetDownloadUrlRequest mGetDownloadUrlRequest;
    private final GetUrlCallback mGetUrlCallback = new GetUrlCallback();
    private GetHasVideoDeviceListReq mGetHasVideoDeviceListReq;
    private TextView mCurrentDateTv;
    /**
     * Rebuilt on each setDrawerViewData pass. It is the lookup for isSupportSpeedPlay and is
     * passed to the play fragment.
     */
    private ArrayList<CloudDeviceInfo> mCloudDeviceInfoList;
    private LoadVideoByConditionCallback mLoadVideoByConditionCallback;
    private BaseRequest.Delegate mGetVideoNoLimitCallback;
    private LoadMoreVideoCallback mLoadMoreVideoCallback;
    /**
     * Chosen date range; both are null for all time. Refresh, type filtering and load-more reuse
     * them, and load-more also uses them to stop appending items that fall outside the range.
     */
    private Calendar mStartTime;
    private Calendar mEndTime;
    private PopupWindow popupWindow;
    private List<CloudAssociatedDevice.Device> associatedDeviceList = new ArrayList<>();
    private CloudTab cloudTab;
    /**
     * Number of getPlanById requests still outstanding. The response that brings it to zero marks
     * the plan task as succeeded.
     */
    private int getPlanByIdCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cloud_video_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound first and listeners attached before getData, because getData and the
        // callbacks it triggers touch these views directly.
        super.onViewCreated(view, savedInstanceState);

        initView(view);

        setListeners();

        getData();
    }

    private void initView(View view) {
        mVideoList = view.findViewById(R.id.video_list);
        mLoadDataView = view.findViewById(R.id.load_data_view);
        mNoFileLayout = view.findViewById(R.id.no_file_ll);

        // Two is subtracted nowhere here. The adapter gets PAGE_SIZE and the left plus right list
        // margin, which is why the margin dimension is doubled.
        mCloudVideoAdapter = new CloudVideoAdapter(getContext(), PAGE_SIZE);
        mCloudVideoAdapter.listHorizonMargin = (int)(Utility.getResDimention(R.dimen.cloud_video_list_left_right_margin) * 2);
        // Keeps the footer visible, since it shows the MORE or NO_MORE state and triggers
        // load-more.
        mCloudVideoAdapter.setIsHideFooter(false);
        mCloudVideoAdapter.setOnItemClickPlayListener(new ItemClickPlayListenerImpl());
        mCloudVideoAdapter.setOnDownloadClickListener(new MyDownloadClickListener());
        // Two grid columns; the same span count is given to the spacing decoration so gaps line
        // up.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mVideoList.setLayoutManager(gridLayoutManager);
        mVideoList.setAdapter(mCloudVideoAdapter);
        CloudVideoAdapter.SpaceItemDecoration itemDecoration = new CloudVideoAdapter
                .SpaceItemDecoration((int)Utility.getResDimention(R.dimen.cloud_video_list_left_right_margin), 2);
        mVideoList.addItemDecoration(itemDecoration);
        mVideoList.setNestedScrollingEnabled(true);

        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // The spinner and its background colours follow night mode so the refresh indicator stays
        // visible on either theme.
        final int textViewColor = Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333;
        mSwipeRefreshLayout.setColorSchemeColors(textViewColor);
        final int progressColor = Utility.getIsNightMode() ? R.color.background_color_2a2a2b : R.color.white;
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Utility.getResColor(progressColor));

        mCurrentDateTv = view.findViewById(R.id.current_date_tv);
        cloudTab = view.findViewById(R.id.cloud_tab);
    }

    private void setListeners() {
        // Default retry reloads everything. showLoadFailed may later replace this listener with
        // the runnable it is given.
        mLoadDataView.setRetryListener(view -> {
            runOnUiThread(new NormalRetryRunnable());
        });
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // A pull-to-refresh during load-more is cancelled at once. This keeps the list from
            // being cleared while a load-more response is still going to append to it.
            if (mCloudVideoAdapter.getIsLoadingMore()) {
                mSwipeRefreshLayout.setRefreshing(false);
                return;
            }
            final boolean isRefreshing = true;
            mSwipeRefreshLayout.setRefreshing(isRefreshing);

            // A single callback instance is created lazily and reused by refresh and by all three
            // filter selections.
            mLoadVideoByConditionCallback = mLoadVideoByConditionCallback != null ? mLoadVideoByConditionCallback
                    : new LoadVideoByConditionCallback();
            // A fresh request object is used so the shared mQueryUserVideoListRequest, used for
            // load-more, is not cancelled. The current device, range and types are kept, and a
            // null id asks for the first page.
            queryVideoList(new QueryUserVideoListRequest(), mSelDeviceUid, mStartTime, mEndTime,
                    null, PAGE_SIZE, mSelectedTypes, mLoadVideoByConditionCallback);
        });
        mCloudVideoAdapter.setLoadMoreListener(() -> {
            mLoadMoreVideoCallback = mLoadMoreVideoCallback != null ? mLoadMoreVideoCallback
                    : new LoadMoreVideoCallback();
            // The cursor is the id of the last loaded detail item. If the list is empty it stays
            // null, which asks for the first page again.
            Long id = null;
            if (mCloudVideoDetailList.size() > 0) {
                id = mCloudVideoDetailList.get(mCloudVideoDetailList.size() - 1).id;
            }
            queryVideoList(mQueryUserVideoListRequest, mSelDeviceUid, mStartTime, mEndTime,
                    id, PAGE_SIZE, mSelectedTypes, mLoadMoreVideoCallback);
            return true;
        });
        mCloudVideoAdapter.setFirstVisibleItemChangedListener(position -> {
            // A non-empty date text on row 0 marks the header row, so the row position is shifted
            // back by one. For example, visible row 3 maps to detail 2, and header row 0 maps to
            // max(-1, 0) = 0.
            if (!mCloudVideoList.isEmpty() && !TextUtils.isEmpty(mCloudVideoList.get(0).getDataText())) {
                position = Math.max(position - 1, 0);
            }
            // Guards against a row index beyond the detail list, such as the footer row.
            if (position < 0 || position >= mCloudVideoDetailList.size()) {
                return;
            }
            CloudVideoInfo info = mCloudVideoDetailList.get(position);
            if (info.createdAt == null) {
                return;
            }
            // createdAt is converted to local time and formatted as a date in the default locale
            // for the sticky date label.
            Calendar localTime = Utility.getLocalTime(info.createdAt);
            String dateString = DateFormat.getDateInstance().format(localTime.getTime());
            mCurrentDateTv.setText(dateString);
        });
        cloudTab.setCloudSelectListener(new CloudTab.CloudOptionListener() {
            @Override
            public void onSelectDevice(String uid) {
                // Queries the chosen device with no date range and no type filter, using a new
                // request so an in-flight load-more is left alone.
                mSelDeviceUid = uid;
                mLoadVideoByConditionCallback = mLoadVideoByConditionCallback != null ? mLoadVideoByConditionCallback
                        : new LoadVideoByConditionCallback();
                final QueryUserVideoListRequest request = new QueryUserVideoListRequest();
                queryVideoList(request, mSelDeviceUid, null,
                        null, null, PAGE_SIZE, null, mLoadVideoByConditionCallback);
            }

            @Override
            public void onSelectDate(boolean isSelectAllTime, long startDate, long endDate) {
                mLoadVideoByConditionCallback = mLoadVideoByConditionCallback != null ? mLoadVideoByConditionCallback
                        : new LoadVideoByConditionCallback();
                final QueryUserVideoListRequest request = new QueryUserVideoListRequest();
                // startDate and endDate are epoch milliseconds. They are turned into Calendars and
                // stored so later refreshes and load-more keep the same range.
                if (!isSelectAllTime) {
                    Calendar startTime = Calendar.getInstance();
                    startTime.setTimeInMillis(startDate);
                    Calendar endTime = Calendar.getInstance();
                    endTime.setTimeInMillis(endDate);

                    mStartTime = startTime;
                    mEndTime = endTime;
                    queryVideoList(request, mSelDeviceUid, startTime,
                            endTime, null, PAGE_SIZE, mSelectedTypes, mLoadVideoByConditionCallback);
                } else {
                    // All time clears the stored range, so queries and the load-more range check
                    // stop limiting by date.
                    mStartTime = null;
                    mEndTime = null;
                    queryVideoList(request, mSelDeviceUid, null,
                            null, null, PAGE_SIZE, mSelectedTypes, mLoadVideoByConditionCallback);
                }
            }

            @Override
            public void onSelectType(String[] selectedTypes) {
                // An empty selection is ignored and the previous types stay in force.
                if (selectedTypes == null || selectedTypes.length == 0) {
                    BCLog.e(TAG, "selectedTypes is null");
                    return;
                }
                Log.d(TAG, "onSelectType: " + Arrays.toString(selectedTypes));
                mSelectedTypes = selectedTypes;
                mLoadVideoByConditionCallback = mLoadVideoByConditionCallback != null ? mLoadVideoByConditionCallback
                        : new LoadVideoByConditionCallback();
                final QueryUserVideoListRequest request = new QueryUserVideoListRequest();
                Log.d(TAG, "onSelectType mSelDeviceUid: " + mSelDeviceUid);
                queryVideoList(request, mSelDeviceUid, mStartTime,
                        mEndTime, null, PAGE_SIZE, mSelectedTypes, mLoadVideoByConditionCallback);
            }

            @Override
            public void onClickEditButton() {
                // The editor only opens when at least one clip is loaded.
                if (mCloudVideoDetailList == null || mCloudVideoDetailList.size() == 0){
                    Log.d(TAG, "onClickEditButton, no video");
                    return;
                }
                EditVideoFragment editVideoFragment = new EditVideoFragment();
                Bundle bundle = new Bundle();
                // The editor gets the shared detail list and the grid's first visible row so it
                // can open at the same scroll position.
                bundle.putParcelableArrayList("CLOUD_VIDEO_DATA", mCloudVideoDetailList);
                GridLayoutManager layoutManager = (GridLayoutManager) mVideoList.getLayoutManager();

                if (layoutManager != null) {
                    bundle.putInt("VIDEO_LIST_SCROLL_POSITION", layoutManager.findFirstVisibleItemPosition());
                }
                editVideoFragment.setArguments(bundle);
                // The parent is cast to BCFragment to navigate. If the editor reports needRefresh
                // as true, the whole start-up sequence runs again through getData.
                BCFragment fragment = (BCFragment) getParentFragment();
                fragment.goToSubFragment(editVideoFragment);
                editVideoFragment.setEditVideoListener(needRefresh->{
                    if (needRefresh){
                        getData();
                    }
                });
            }
        });
    }

    /**
     * Handles taps on grid rows. A row without date text is a clip and opens the player for that
     * clip; the date-header row instead plays the list starting from detail item 0.
     */
    private class ItemClickPlayListenerImpl implements CloudVideoAdapter.OnItemClickPlayListener{
        @Override
        public void onItemClickPlay(View view, int position) {
            CloudVideoItemData videoItemData = mCloudVideoList.get(position);
            if (TextUtils.isEmpty(videoItemData.getDataText())) {
                CloudPlayVideoFragment cloudPlayVideoFragment = new CloudPlayVideoFragment();
                Long createdAt;
                float playSpeedRate;
                String name;
                boolean isSpeedPlay = isSupportSpeedPlay(mSelDeviceUid);
                // The header row exists only when a device is selected and it supports speed play,
                // the same condition refreshVideoPart uses. In that case row 1 maps to detail 0,
                // and the result is clamped at 0.
                int index = (isSpeedPlay && !TextUtils.isEmpty(mSelDeviceUid)) ? position - 1 : position;
                index = Math.max(index, 0);
                createdAt = mCloudVideoDetailList.get(index).createdAt;
                // A single clip plays at rate 1. Speed-play devices are titled with the row's
                // device name; others use the clip's non-empty file name.
                playSpeedRate = 1;
                name = isSpeedPlay ? videoItemData.deviceName : mCloudVideoDetailList.get(index).getFileNameNotEmpty();

                cloudPlayVideoFragment.setParams(mCloudVideoDetailList.get(index), createdAt,
                        mSelDeviceUid, name, playSpeedRate, isSpeedPlay, false, mCloudDeviceInfoList, true);
                cloudPlayVideoFragment.setDownloadClickDelegate(new DownloadClickDelegate());
                if (getParentFragment() != null) {
                    ((BCFragment) getParentFragment()).goToSubFragment(cloudPlayVideoFragment);
                }
            } else {
                // Header tap: the list is played starting from detail item 0.
                if (mCloudVideoDetailList.size() > 0) {
                    playList(mCloudVideoDetailList.get(0));
                }
            }
        }
    }

    /**
     * Opens the player on videoDetail at rate 3 with the selected device's name. The last argument
     * is false here, while a single-clip tap passes true.
     */
    private void playList(CloudVideoInfo videoDetail) {
        String deviceName = getSelectedDeviceName(mSelDeviceUid);
        final CloudPlayVideoFragment cloudPlayVideoFragment = new CloudPlayVideoFragment();
        cloudPlayVideoFragment.setParams(videoDetail, videoDetail.createdAt, mSelDeviceUid,
                deviceName, 3f, isSupportSpeedPlay(mSelDeviceUid), false, mCloudDeviceInfoList, false);

        cloudPlayVideoFragment.setDownloadClickDelegate(new DownloadClickDelegate());
        if (getParentFragment() != null) {
            ((BCFragment) getParentFragment()).goToSubFragment(cloudPlayVideoFragment);
        }
    }

    /**
     * Returns the title of the bound device whose uid matches. The uid itself is returned when no
     * device matches or the title is empty, and an empty string when uid is empty or no devices
     * are loaded; for example, uid "A" with no match returns "A".
     */
    private String getSelectedDeviceName(String uid) {
        String name = "";
        if (TextUtils.isEmpty(uid) || mUserDeviceList.size() == 0) {
            return name;
        }
        for (CloudUserDeviceList.Device item : mUserDeviceList) {
            if (uid.equals(item.getUid())) {
                name = item.getTitle();
                break;
            }
        }
        return !TextUtils.isEmpty(name) ? name : uid;
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Resets the page to its loading state: the empty view, date label and tab are hidden, and
     * swipe is disabled until results arrive. refreshVideoPart shows the tab again.
     */
    private void getData() {
        Log.d(TAG, "getData()");
        mNoFileLayout.setVisibility(View.GONE);
        mCurrentDateTv.setVisibility(View.GONE);
        cloudTab.setVisibility(View.INVISIBLE);
        setIsLoading(true);
        queryDeviceListAndPlan();
    }

    /**
     * The three requests are started and then the monitor is reset and given all three keys. Each
     * request's callback later reports on its own key.
     */
    private void queryDeviceListAndPlan() {
        List<Integer> taskList = new ArrayList<>();
        taskList.add(GET_BIND_DEVICE_TASK_KEY);
        taskList.add(GET_HAS_VIDEO_DEVICE_TASK_KEY);
        taskList.add(GET_PLAN_DEVICE_TASK_KEY);

        getUserDeviceList();
        queryHasVideoDeviceList();
        getAssociatedDeviceList();

        mMultiTaskStateMonitor.init();
        mMultiTaskStateMonitor.setMonitorMulTasks(taskList, (succeed, taskFailedList) -> {
            // Tab data is built even when some task failed, so the tab shows whatever did load.
            setDrawerViewData();
            if (!succeed) {
                Log.d(TAG, "onGetPlanStatusSucceed response failed");
                showLoadFailed(new NormalRetryRunnable());
                return;
            }
            // When no device has cloud video, no video query is sent. The detail list is cleared
            // and the empty state is shown.
            if (mHasVideoDeviceList.size() <= 0) {
                if (mCloudVideoDetailList != null) {
                    mCloudVideoDetailList.clear();
                }
                setIsLoading(false);
                refreshVideoPart();
                return;
            }
            queryVideoList();
        });
    }

    /**
     * Loads the subscription devices, collects their distinct plan ids and hands them to
     * getAllProducts. For example, plans [p1, p1, p2] become [p1, p2]. With no devices the plan
     * task succeeds at once.
     */
    private void getAssociatedDeviceList() {
        Log.d(TAG, "getAssociatedDeviceList");
        GetSubscriptionDevicesRequest request = new GetSubscriptionDevicesRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(@NonNull String requestResult) {
                Log.d(TAG, "getAssociatedDeviceList onConfirm");
                Gson gson = new Gson();
                CloudAssociatedDevice cloudAssociatedDevice = gson.fromJson(requestResult, CloudAssociatedDevice.class);
                associatedDeviceList = cloudAssociatedDevice.getItems();
                if (associatedDeviceList == null || associatedDeviceList.size() == 0) {
                    Log.d(TAG, "getAssociatedDeviceList onConfirm: device is not exist");

                    mMultiTaskStateMonitor.taskSucceeded(GET_PLAN_DEVICE_TASK_KEY);
                    return;
                }

                ArrayList<String> planIdList = new ArrayList<>();
                for (int i = 0; i < associatedDeviceList.size(); i++) {
                    String planId = associatedDeviceList.get(i).getPlan();
                    if (!planIdList.contains(planId)) {
                        planIdList.add(planId);
                    }
                }
                getAllProducts(planIdList);
            }

            @Override
            public void onReject(int errorCode, String reason) {
                Log.d(TAG, "getSubscription onReject code: " + errorCode + " msg:" + reason);
                mMultiTaskStateMonitor.taskFailed(GET_PLAN_DEVICE_TASK_KEY);
            }
        });
        request.sendRequestAsync();
    }

    private void getAllProducts(ArrayList<String> planIdList) {
        // Reads the "plans" object, keyed by plan id, and parses each requested plan found in it.
        // Ids missing there are fetched one by one. For example, requesting [p1, p2, p3] when only
        // p1 is present sends two getPlanById calls and sets the counter to 2.
        GetProductsRequest getProductsRequest = new GetProductsRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(@NonNull String requestResult) {
                Log.d(TAG, "getAllProducts onConfirm");

                try {
                    JSONObject jsonObject = new JSONObject(requestResult);
                    JSONObject plans = jsonObject.getJSONObject("plans");
                    ArrayList<String> getPlanByIdList = new ArrayList<>();
                    for (String planId : planIdList) {
                        // A plan id counts as present when it is a key of "plans". Ids not found
                        // are fetched one by one through getPlanById.
                        if (!plans.has(planId)) {
                            getPlanByIdList.add(planId);
                            continue;
                        }
                        JSONObject planObject = plans.getJSONObject(planId);
                        Gson gson = new Gson();
                        CloudPlanInfo cloudPlanInfo = gson.fromJson(planObject.toString(), CloudPlanInfo.class);
                        planInfoList.add(cloudPlanInfo);
                    }

                    if (getPlanByIdList.size() == 0) {
                        Log.d(TAG, "getAllProducts onConfirm: success");
                        mMultiTaskStateMonitor.taskSucceeded(GET_PLAN_DEVICE_TASK_KEY);
                    }else {
                        // The counter is set before any request is sent, so each response has a
                        // value to decrement and the last one reaches zero.
                        getPlanByIdCount = getPlanByIdList.size();
                        for (String planId : getPlanByIdList) {
                            getPlanById(planId);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed product JSON fails the plan task, which makes the monitor report
                    // failure.
                    mMultiTaskStateMonitor.taskFailed(GET_PLAN_DEVICE_TASK_KEY);
                    e.printStackTrace();
                }
            }

            @Override
            public void onReject(int errorCode, String reason) {
                Log.d(TAG, "getAllProducts onReject code: " + errorCode + " msg:" + reason);
                mMultiTaskStateMonitor.taskFailed(GET_PLAN_DEVICE_TASK_KEY);
            }
        });
        getProductsRequest.sendRequestAsync();
    }

    private void getPlanById(String planId) {
        Log.d(TAG, "getPlanById: " + planId);
        // Fetches one plan by id and parses the "plan" object of the response into planInfoList.
        // Any JSON error or rejection fails the plan task.
        GetPlanByIdRequest getPlanByIdRequest = new GetPlanByIdRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(@NonNull String requestResult) {
                Log.d(TAG, "getPlanById onConfirm");
                try {
                    JSONObject jsonObject = new JSONObject(requestResult);
                    Gson gson = new Gson();
                    CloudPlanInfo cloudPlanInfo = gson.fromJson(jsonObject.get("plan").toString(), CloudPlanInfo.class);
                    planInfoList.add(cloudPlanInfo);

                    getPlanByIdCount--;
                    if (getPlanByIdCount == 0) {
                        mMultiTaskStateMonitor.taskSucceeded(GET_PLAN_DEVICE_TASK_KEY);
                    }
                } catch (JSONException e) {
                    mMultiTaskStateMonitor.taskFailed(GET_PLAN_DEVICE_TASK_KEY);
                    e.printStackTrace();
                }
            }

            @Override
            public void onReject(int errorCode, String reason) {
                Log.d(TAG, "getPlanById onReject code: " + errorCode + " msg:" + reason);
                mMultiTaskStateMonitor.taskFailed(GET_PLAN_DEVICE_TASK_KEY);
            }
        }
                , planId);
        getPlanByIdRequest.sendRequestAsync();
    }

    private void getUserDeviceList() {
        boolean isPageReturn = true;
        // On success the bound device list is replaced by the response items and the bound-device
        // task is marked done. On rejection that task fails.
        GetUserDeviceListRequest request = new GetUserDeviceListRequest(isPageReturn, true, new BaseRequest.Delegate() {
            @Override
            public void onConfirm(@NonNull String requestResult) {
                Log.d(TAG, "getUserDeviceList onConfirm");
                Gson gson = new Gson();
                CloudUserDeviceList cloudUserDeviceList = gson.fromJson(requestResult, CloudUserDeviceList.class);
                mUserDeviceList = cloudUserDeviceList.getItems();
                mMultiTaskStateMonitor.taskSucceeded(GET_BIND_DEVICE_TASK_KEY);
            }

            @Override
            public void onReject(int errorCode, String reason) {
                Log.e(TAG, "getUserDeviceList onReject code: " + errorCode + " msg: " + reason);
                mMultiTaskStateMonitor.taskFailed(GET_BIND_DEVICE_TASK_KEY);
            }
        });
        request.sendRequestAsync();
    }

    /**
     * While loading, the load view is shown and swipe is disabled. When loading ends, the view is
     * hidden only if it was visible, and swipe is enabled again.
     */
    private void setIsLoading(boolean isLoading) {
        if (isLoading) {
            mLoadDataView.setVisibility(View.VISIBLE);
            mLoadDataView.setLoading(R.string.nothing);
        } else {
            if (mLoadDataView.getVisibility() == View.VISIBLE) {
                mLoadDataView.loadSuccess();
                mLoadDataView.setVisibility(View.GONE);
            }
        }
        mSwipeRefreshLayout.setEnabled(!isLoading);
    }

    private void showLoadFailed(Runnable onLoadFailedRunnable) {
        // Acts only while the load view is visible. A failure after the grid is already showing
        // therefore leaves the grid as it is. The retry listener is replaced by the given
        // runnable.
        if (mLoadDataView.getVisibility() == View.VISIBLE) {
            mLoadDataView.setLoadFailedState(R.string.common_load_failed);
            mLoadDataView.setRetryListener(view -> {
                runOnUiThread(onLoadFailedRunnable);
            });
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    private class NormalRetryRunnable implements Runnable {
        @Override
        public void run() {
            getData();
        }
    }

    /**
     * 查询拥有云视频套餐的设备
     */
    private void queryHasVideoDeviceList() {
        // The device list is cleared before parsing. A parse error is routed to onReject, so the
        // task fails and the list may be left partly filled or empty.
        BaseRequest.Delegate requestCallback = new BaseRequest.Delegate() {
            @Override
            public void onConfirm(@NonNull String requestResult) {
                Log.d(TAG, "queryHasVideoDeviceList onConfirm data:" + requestResult);
                mHasVideoDeviceList.clear();
                try {
                    JSONObject jsonObject = new JSONObject(requestResult);
                    JSONArray jsonArray = jsonObject.getJSONArray("items");
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            HasVideoDeviceBean bean = new HasVideoDeviceBean();
                            bean.uid = item.getString("uid");
                            mHasVideoDeviceList.add(bean);
                        }
                    }
                    mMultiTaskStateMonitor.taskSucceeded(GET_HAS_VIDEO_DEVICE_TASK_KEY);
                } catch (Exception e) {
                    Log.e(TAG, "queryHasVideoDeviceList Exception:" + e.getMessage());
                    onReject(-1, "queryHasVideoDeviceList Data parsing error");
                }
            }

            @Override
            public void onReject(int errorCode, String reason) {
                Log.e(TAG, "queryHasVideoDeviceList onReject code:" + errorCode + " msg:" + reason);
                mMultiTaskStateMonitor.taskFailed(GET_HAS_VIDEO_DEVICE_TASK_KEY);
            }
        };
        // Any earlier request still in flight is cancelled first, so only the newest response
        // fills the list.
        if (mGetHasVideoDeviceListReq != null) {
            mGetHasVideoDeviceListReq.cancelTask();
        }
        mGetHasVideoDeviceListReq = new GetHasVideoDeviceListReq(requestCallback);
        mGetHasVideoDeviceListReq.sendRequestAsync();
    }

    /**
     * Builds one CloudDeviceInfo per device that has cloud video. Each is joined with its bound
     * device for name, model and channel-0 alarm types, and with its associated device's plan for
     * speed-play support. An "all" entry is placed first and marked selected.
     */
    private void setDrawerViewData() {
        mCloudDeviceInfoList = new ArrayList<>();
        ArrayList<CloudDeviceInfo> deviceInfoList = new ArrayList<>();

        for (HasVideoDeviceBean bean: mHasVideoDeviceList) {
            String uid = bean.uid;
            String ownerId = bean.ownerId;
            String deviceName = "";
            String[] alarmTypes = new String[]{};
            CloudDeviceInfo cloudDeviceInfo = new CloudDeviceInfo();

            for (CloudUserDeviceList.Device item : mUserDeviceList) {
                if (!item.getUid().equals(uid)) {
                    continue;
                }
                deviceName = getDeviceNameByItemInfo(item);
                if (!TextUtils.isEmpty(ownerId)) {
                    cloudDeviceInfo.setOwnerId(ownerId);
                }
                cloudDeviceInfo.setDeviceModel(item.getModel().getTitle());
                // Devices without a feature list keep an empty alarm-type array, but their name
                // and model are still set.
                if (item.getFeatures() == null || item.getFeatures().getFeatures() == null) {
                    Log.d(TAG, "setDrawerViewData, features not exist: " + deviceName);
                    continue;
                }
                List<CloudUserDeviceList.Device.Features.Feature> features = item.getFeatures().getFeatures();
                if (features.size() == 0) {
                    continue;
                }
                for (CloudUserDeviceList.Device.Features.Feature feature : features) {
                    // Only the feature with channel id 0 supplies alarm types; other channels are
                    // ignored.
                    if (feature.getChannelId() == 0) {
                        alarmTypes = feature.getAlarmTypes();
                        Log.d(TAG, "setDrawerViewData: " + deviceName + " alarmTypes: " + Arrays.toString(alarmTypes));
                        break;
                    }
                }
            }

            // The uid is set even if no bound device matched, in which case the name stays empty.
            cloudDeviceInfo.setDeviceUid(uid);
            cloudDeviceInfo.setDeviceName(deviceName);
            cloudDeviceInfo.setAlarmTypes(alarmTypes);

            for (CloudAssociatedDevice.Device device: associatedDeviceList) {
                // Associated devices with another uid or with status "unassociated" are skipped.
                // For every plan whose id matches, the speed-play flag is set, and a later match
                // overwrites an earlier one.
                if (!device.getUid().equals(uid) || device.getStatus().equals("unassociated")){
                    continue;
                }
                String planId = device.getPlan();
                for (CloudPlanInfo planInfo:planInfoList) {
                    if (planId.equals(planInfo.getId())) {
                        cloudDeviceInfo.setSupportSpeedPlay(planInfo.getStyle().isAllowSpeedPlay());
                    }
                }
            }
            deviceInfoList.add(cloudDeviceInfo);
            mCloudDeviceInfoList.add(cloudDeviceInfo);
        }
        // The leading entry has no uid and starts selected. Its label string is chosen by a
        // build-config flag.
        CloudDeviceInfo cloudDeviceInfo = new CloudDeviceInfo();
        if (BuildConfig.CHINA_VERSION) {
            cloudDeviceInfo.setDeviceName(Utility.getResString(R.string.common_default_device_name));
        }
        else{
            cloudDeviceInfo.setDeviceName(Utility.getResString(R.string.common_view_all_button));
        }
        cloudDeviceInfo.setSelected(true);
        deviceInfoList.add(0, cloudDeviceInfo);
        cloudTab.setDeviceInfoList(deviceInfoList);
    }

    /**
     * Returns the device title, falls back to its uid when the title is null or empty, and returns
     * an empty string for a null device.
     */
    private String getDeviceNameByItemInfo(CloudUserDeviceList.Device deviceDetail) {
        String deviceName = "";
        if (null == deviceDetail) {
            Log.e(TAG, "getDeviceNameByItemInfo deviceDetail is null");
            return deviceName;
        }
        if (deviceDetail.getTitle() != null) {
            deviceName = deviceDetail.getTitle();
        }
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = deviceDetail.getUid();
        }
        return deviceName;
    }

    /**
     * Rebuilds every adapter row from the detail list. For example, 3 clips with a speed-play
     * device selected give 4 rows, where row 0 is a header showing the date of clip 0. With no
     * clips, the grid is hidden and the empty layout is shown.
     */
    private void refreshVideoPart() {
        mCloudVideoList.clear();
        if (mCloudVideoDetailList == null || mCloudVideoDetailList.size() == 0) {
            mVideoList.setVisibility(View.GONE);
            mNoFileLayout.setVisibility(View.VISIBLE);
        } else {
            mVideoList.setVisibility(View.VISIBLE);
            mNoFileLayout.setVisibility(View.GONE);
            for (CloudVideoInfo detail : mCloudVideoDetailList) {
                String date = detail.getFileNameWithTime();
                String cloudVideoDeviceName = getCloudVideoDeviceName(detail.uid);
                CloudVideoItemData videoItemData = new CloudVideoItemData(date, detail.coverUrl, detail.size, cloudVideoDeviceName, detail.expiredAt);
                mCloudVideoList.add(videoItemData);
            }
            // The date of detail item 0 feeds both the header row and the sticky date label.
            Calendar time = Utility.getLocalTime(mCloudVideoDetailList.get(0).createdAt);
            // The header is added only when a single device is selected and it supports speed
            // play. Tapping this header plays the list.
            if (!TextUtils.isEmpty(mSelDeviceUid) && isSupportSpeedPlay(mSelDeviceUid)) {
                CloudVideoItemData cloudVideoItemData = new CloudVideoItemData("", "", 0,
                        "", 0L);
                cloudVideoItemData.setDateText(DateFormat.getDateInstance().format(time.getTime()));
                mCloudVideoList.add(0, cloudVideoItemData);
                showOneDayPlayTip();
            }
            mCloudVideoAdapter.setModel(mCloudVideoList);
            mCloudVideoAdapter.notifyDataSetChanged();
            String dateString = DateFormat.getDateInstance().format(time.getTime());
            mCurrentDateTv.setText(dateString);
        }
        // The date label is hidden when there are no rows. The tab becomes visible in every case,
        // ending the hidden state set by getData.
        if(mCloudVideoList.size() ==0){
            mCurrentDateTv.setVisibility(View.GONE);
        } else{
            mCurrentDateTv.setVisibility(View.VISIBLE);
        }
        cloudTab.setVisibility(View.VISIBLE);
    }

    @NonNull
    private String getCloudVideoDeviceName(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return "";
        }
        for (CloudUserDeviceList.Device item: mUserDeviceList) {
            if (item.getUid().equals(uid)) {
                return !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : uid;
            }
        }
        return "";
    }

    /**
     * Shows the speed-play tip under the grid only once. After the popup is displayed, a
     * shared-preference flag is written so later calls return early.
     */
    private void showOneDayPlayTip() {
        if (getContext() == null) {
            Log.e(TAG, "showOneDayPlayTip: context is null");
            return;
        }
        Boolean isShown = (Boolean) Utility.getShareFileData(getContext(), "SHARE_FILE_KEY_IS_QUICK_PLAY_SHOWN", false);
        if (isShown) {
            return;
        }
        View tipView = View.inflate(getContext(), R.layout.show_tip_quickplay, null);
        popupWindow = new PopupWindow(tipView, (int) Utility.getResDimention(R.dimen.dp_173), (int) Utility.getResDimention(R.dimen.dp_125));
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(mVideoList, 0, 0);
        Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_IS_QUICK_PLAY_SHOWN", true);
    }

    /**
     * 判断设备是否支持倍速播放
     */
    private boolean isSupportSpeedPlay(String uid) {
        // Matches the uid case-insensitively against mCloudDeviceInfoList. Returns false for an
        // empty uid, for a list that is not built yet, or for a device that is not found.
        boolean ret = false;
        if (!TextUtils.isEmpty(uid) && mCloudDeviceInfoList != null) {
            for (CloudDeviceInfo item : mCloudDeviceInfoList) {
                if (uid.equalsIgnoreCase(item.getDeviceUid())) {
                    ret = item.isSupportSpeedPlay();
                    break;
                }
            }
        }
        return ret;
    }

    private void refreshLoadMoreViewState(@Nullable List<CloudVideoInfo> videoList) {
        // For example, 40 items give MORE, while 39 or a null list give NO_MORE. A full final page
        // leaves MORE, and the next load-more returns fewer items and switches to NO_MORE.
        if (videoList == null || videoList.size() < PAGE_SIZE) {
            mCloudVideoAdapter.setFooterLoadState(CloudVideoAdapter.FOOTER_STATE.NO_MORE);
        } else {
            mCloudVideoAdapter.setFooterLoadState(CloudVideoAdapter.FOOTER_STATE.MORE);
        }
    }

    private void stopSwipeLoadingState() {
        if (mSwipeRefreshLayout == null) {
            return;
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Handles any filtered or refreshed query. The detail list is replaced, not appended to, and
     * the footer and swipe spinner are reset. Because the list is cleared before parsing, a
     * malformed response ends in the empty state through onReject.
     */
    private class LoadVideoByConditionCallback implements BaseRequest.Delegate {
        @Override
        public void onConfirm(@NonNull String requestResult) {
            Log.d(TAG, "LoadVideoByConditionCallback onConfirm data");
            try {
                if (mCloudVideoDetailList == null) {
                    mCloudVideoDetailList = new ArrayList<>();
                } else {
                    mCloudVideoDetailList.clear();
                }
                Gson gson = new Gson();
                VideoListInfo videoListInfo = gson.fromJson(requestResult, VideoListInfo.class);
                if (videoListInfo.items != null) {
                    mCloudVideoDetailList.addAll(videoListInfo.items);
                }
                setIsLoading(false);
                refreshVideoPart();
                refreshLoadMoreViewState(videoListInfo.items);
                stopSwipeLoadingState();
            } catch (Exception e) {
                onReject(-1, "Data error:" + e.getMessage());
            }
        }

        @Override
        public void onReject(int errorCode, String reason) {
            BCLog.e(TAG, "LoadVideoByConditionCallback onReject code:" + errorCode + "msg:" + reason);
            setIsLoading(false);
            refreshVideoPart();
            stopSwipeLoadingState();
        }
    }

    /**
     * Appends the next page to the detail list. It stops at the first item created outside the
     * chosen range and sets NO_MORE. For example, with range 1..10, items created at 9, 8, 0
     * append 9 and 8 and then stop. All rows are rebuilt afterwards.
     */
    private class LoadMoreVideoCallback implements BaseRequest.Delegate {
        @Override
        public void onConfirm(@NonNull String requestResult) {
            Log.d(TAG, "LoadMoreVideoCallback data:" + requestResult);
            try {
                Gson gson = new Gson();
                VideoListInfo videoListInfo = gson.fromJson(requestResult, VideoListInfo.class);
                boolean isOverTime = false;
                if (videoListInfo.items != null) {
                    for (CloudVideoInfo item : videoListInfo.items) {
                        //判断UTC时间是否超过用户选择的时间段,超过不追加,status改为NO_MORE
                        if (mStartTime!= null && mEndTime != null &&
                                (item.createdAt < Utility.getUTC(mStartTime) ||
                                        item.createdAt > Utility.getUTC(mEndTime))) {
                            isOverTime = true;
                            break;
                        }
                        mCloudVideoDetailList.add(item);
                    }
                }
                if (isOverTime) {
                    mCloudVideoAdapter.setFooterLoadState(CloudVideoAdapter.FOOTER_STATE.NO_MORE);
                } else {
                    refreshLoadMoreViewState(videoListInfo.items);
                }
                Utility.showToast(R.string.common_refresh_free_load_succeed);
                refreshVideoPart();
            } catch (Exception e) {
                onReject(-1, "Date error");
            }
        }

        @Override
        public void onReject(int errorCode, String reason) {
            // On failure only the footer's loading state is stopped; the rows already loaded are
            // kept.
            mCloudVideoAdapter.stopLoading(false);
            Utility.showToast(R.string.common_refresh_refresh_failed);
        }
    }

    private class MyDownloadClickListener implements CloudVideoAdapter.OnDownloadClickListener {
        @Override
        public void onDownloadClick(int position) {
            if (mCloudVideoDetailList == null) {
                Log.e(TAG, "MyDownloadClickListener mCloudVideoDetailList is null");
                return;
            }
            if (position < 0 || position >= mCloudVideoDetailList.size() + 1) {
                return;
            }
            int index = position;
            boolean isSupportSpeedPlay = !TextUtils.isEmpty(mCloudVideoList.get(0).getDataText());
            if (isSupportSpeedPlay) {
                index -= 1;
            }
            mDownloadVideoInfo = mCloudVideoDetailList.get(index);
            startDownloading(false);
        }
    }

    private class DownloadClickDelegate implements CloudPlayVideoFragment.DownloadDelegate {
        @Override
        public void onDownload(CloudVideoInfo downloadVideoInfo, boolean isTimeLapse, BCFragment clickFragment) {
            mDownloadDialog = null;
            mDownloadVideoInfo = downloadVideoInfo;
            startDownloading(isTimeLapse);
        }
    }

    /**
     * Stops when the permission request does not return true. Otherwise it shows the dialog at
     * status 1 and asks for the clip's download URL by file id, reusing one request object by
     * changing its file id.
     */
    private void startDownloading(boolean isTimeLapse) {
        if(!PermissionUtil.requestPermission(getActivity(), 2, null)){
            return;
        }
        if (mDownloadVideoInfo == null) {
            Log.e(TAG, "(startDownloading) --- mDownloadVideoInfo is null");
            return;
        }
        showDownloadDialog(1, getDownloadFileName(mDownloadVideoInfo), isTimeLapse);
        long id = mDownloadVideoInfo.id;
        if (mGetDownloadUrlRequest == null) {
            mGetDownloadUrlRequest = new GetDownloadUrlRequest("" + id, mGetUrlCallback);
        } else {
            mGetDownloadUrlRequest.setFileId("" + id);
        }
        mGetDownloadUrlRequest.sendRequestAsync();
    }

    private DownloadFileTask getDownloadUtil() {
        if (mDownloadUtil == null) {
            mDownloadUtil = new DownloadFileTask();
        }
        return mDownloadUtil;
    }

    /**
     * Reads "urls", an object keyed by the file id as a string, and takes the URL for the clip
     * being downloaded. An empty URL, a missing key or bad JSON all show the failed status.
     */
    private class GetUrlCallback implements BaseRequest.Delegate {

        @Override
        public void onConfirm(@NonNull String requestResult) {
            Log.d(TAG, "GetUrlCallback onConfirm: success");
            try {
                JSONObject jsonObject = new JSONObject(requestResult);
                JSONObject urls = jsonObject.getJSONObject("urls");
                mDownloadUrl = urls.getString("" + mDownloadVideoInfo.id);
                if (!TextUtils.isEmpty(mDownloadUrl)) {
                    if (mDownloadListener == null) {
                        mDownloadListener = new MyDownloadListener();
                    }
                    // The dialog is shown again now that mDownloadUrl is set, so the name includes
                    // the suffix parsed from this URL.
                    showDownloadDialog(1, getDownloadFileName(mDownloadVideoInfo), false);
                    String savePath = LocalFilesManager.getCloudVideoDownloadFolder();
                    String fileName = getDownloadFileName(mDownloadVideoInfo);
                    File file = new File(savePath, fileName);
                    // Append an index to the original name until it no longer clashes with an existing file
                    String saveName = fileName;
                    int countIndex = 0;
                    while (file.exists()) {
                        ++countIndex;
                        try {
                            // For example, if "clip.mp4" exists the next tries are "clip_1.mp4",
                            // then "clip_2.mp4". A name with any other number of dots, such as
                            // "a.b.mp4", gets the index at the end, as in "a.b.mp4_1".
                            String[] fileNames = fileName.split("\\.");
                            if (fileNames.length == 2) {
                                saveName = fileNames[0] + "_" + countIndex + "." + fileNames[1];
                            } else {
                                saveName = fileName + "_" + countIndex;
                            }
                        } catch (Exception e) {
                            saveName = fileName + "_" + countIndex;
                        }
                        file = new File(savePath, saveName);
                    }
                    getDownloadUtil().download(mDownloadUrl, savePath, saveName, new java.util.HashMap<>(), mDownloadListener);
                } else {
                    onGetUrlFailed();
                }
            } catch (Exception e) {
                onGetUrlFailed();
            }
        }

        private void onGetUrlFailed() {
            // Failure is shown on the UI thread with status 2 and the clip's file name.
            runOnUiThread(() -> {
                showDownloadDialog(2,
                        getDownloadFileName(mDownloadVideoInfo), false);
            });
        }

        @Override
        public void onReject(int errorCode, String reason) {
            BCLog.e(TAG, "GetUrlCallback code: " + errorCode + " msg: " + reason);
            onGetUrlFailed();
        }
    }

    private class MyDownloadListener implements DownloadFileTask.OnDownloadListener {
        @Override
        public void onDownloadSuccess(String savePath) {
            mPath = savePath;
            String showSaveSuccessNotice = Utility.getResString(R.string.remote_playback_download_dialog_downloaded_save_path_android);
            String showPath = "";
            showPath = AppClient.getShowingPath() + "CloudVideo";
            showPath += "/";
            showSaveSuccessNotice += " " + showPath;

            SpannableStringBuilder stylePath = new SpannableStringBuilder(showSaveSuccessNotice);
            Utility.boldPartOfTextView(stylePath, showSaveSuccessNotice, Utility.getResString(R.string.remote_playback_download_dialog_downloaded_save_path_android));
            if (mDownloadDialog != null) {
                mDownloadDialog.setPath(mPath);
            }
            List<Device> devices = GlobalAppManager.getInstance().getNormalDeviceList();
            for (int i = 0 ; i < devices.size() ; i++) {
                String uid = devices.get(i).getDeviceUid();
                if (uid.equalsIgnoreCase(mDownloadVideoInfo.uid)) {
                    DBManager.getInstance().addFileInfoByTypeAndPath(devices.get(i).getModelNameForWebUrl(),
                            savePath);
                    break;
                }
            }
            showDownloadDialog(3, stylePath, false);
            Utility.notifyFileSysUpdate(getContext(), savePath);
        }

        @Override
        public void onDownloading(int progress) {
            if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
                mDownloadDialog.setProgress(progress);
            }
        }

        @Override
        public void onDownloadFailed(String savePath) {
            // Any partly written file is deleted before status 2 is shown, so a retry does not see
            // it as a name clash.
            if (!TextUtils.isEmpty(savePath)) {
                File file = new File(savePath);
                if (file.exists()) {
                    boolean isDelete = file.delete();
                    Log.d(TAG, "onDownloadFailed: is delete success " + isDelete);
                }
            }
            showDownloadDialog(2, getDownloadFileName(mDownloadVideoInfo), false);
        }
    }

    /**
     * The dialog is created once, with the time-lapse flag fixed at that time. Later calls only
     * switch its status and text.
     */
    private void showDownloadDialog(int downloadStatus, CharSequence notice, boolean isTimeLapse) {
        if (mDownloadDialog == null) {
            mDownloadDialog = new DownloadDialog(getContext(), isTimeLapse);
            mDownloadDialog.setCallback(new DownloadDialog.Callback() {
                @Override
                public void onViewFileClick() {
                    // Viewing the file works only when the parent is a CloudGuideFragment;
                    // otherwise the tap does nothing.
                    if (getParentFragment() instanceof CloudGuideFragment) {
                        ((CloudGuideFragment) getParentFragment()).goToSubFragment(PictureViewerFragment.newInstance(mPath));
                    }
                }

                @Override
                public void onShareToOthers() {
                    reportEvent("Cloud", "cloudDownloadShareOtherApp");
                    if (getContext() == null) {
                        return;
                    }
                    mDownloadDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        uri = FileProvider.getUriForFile(getContext(), "com.mcu.bralerex.fileProvider", new File(mPath));
                    } else {
                        uri = Uri.fromFile(new File(mPath));
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    getContext().startActivity(Intent.createChooser(intent, "Share to"));
                }

                @Override
                public void onShareToWebClick() {
                    reportEvent("Cloud", "cloudDownloadShareOurWebsite");
                    mDownloadDialog.dismiss();
                    ShareVideoFragment shareVideoFragment = new ShareVideoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("SHARE_PATH", mPath);
                    // The share page receives the saved path and, when a local device matches the
                    // clip's uid, that device's model name.
                    List<Device> devices = GlobalAppManager.getInstance().getNormalDeviceList();
                    for (int i = 0; i < devices.size(); i++) {
                        String uid = devices.get(i).getDeviceUid();
                        if (uid.equalsIgnoreCase(mDownloadVideoInfo.uid)) {
                            bundle.putString("model", devices.get(i).getModelNameForWebUrl());
                            break;
                        }
                    }
                    shareVideoFragment.setArguments(bundle);
                    if (getParentFragment() != null) {
                        ((BCFragment) getParentFragment()).goToSubFragment(shareVideoFragment);
                    }
                }
            });

            mDownloadDialog.setOnRetryListener(()-> {
                // A retry restarts the whole flow, including the URL request, without time-lapse.
                startDownloading(false);
            });

        }
        mDownloadDialog.show(downloadStatus, notice);
    }

    /**
     * Builds "<name>_<title><.suffix>". The name is the local device name when the uid is known,
     * or the uid otherwise. Without a title, the local creation time is used as month, day, year,
     * "_", hour, minute, second, each two-digit except the year; for example, month 3, day 2,
     * 8:05:09 gives "0302", then the year, then "_080509". Calendar.MONTH counts from 0, so 1 is
     * added. An empty suffix adds nothing.
     */
    private String getDownloadFileName(CloudVideoInfo downloadVideoInfo) {
        if (downloadVideoInfo == null) {
            Log.e(TAG, "(getDownloadFileName) ---downloadVideoInfo is null");
            return "";
        }
        String name = downloadVideoInfo.uid;

        Device currentDevice = GlobalAppManager.getInstance().getDeviceByUID(downloadVideoInfo.uid);
        if (currentDevice != null) {
            name = currentDevice.getDeviceName();
        }
        String titleName;
        if (!TextUtils.isEmpty(downloadVideoInfo.title)) {
            titleName = Utility.formatFileName(downloadVideoInfo.title);
        }else {
            DecimalFormat decimalFormat = new DecimalFormat("00");
            Calendar localTime = Utility.getLocalTime(downloadVideoInfo.createdAt);
            String month =decimalFormat.format(localTime.get(Calendar.MONTH) + 1);
            String day = decimalFormat.format(localTime.get(Calendar.DATE));
            String year = localTime.get(Calendar.YEAR) + "";
            String hour = decimalFormat.format(localTime.get(Calendar.HOUR_OF_DAY));
            String minute = decimalFormat.format(localTime.get(Calendar.MINUTE));
            String second = decimalFormat.format(localTime.get(Calendar.SECOND));
            titleName = month + day + year + "_" + hour + minute + second;
        }
        String suffix = Utility.parseSuffix(mDownloadUrl);
        if (!TextUtils.isEmpty(suffix)) {
            suffix = "." + suffix;
        }
        return name + "_" + titleName + suffix;
    }

    @Override
    public void onDestroy() {
        // Cancels requests that are still running before the fragment is torn down, so their
        // callbacks do not touch views that are gone.
        if (mQueryUserVideoListRequest != null) {
            mQueryUserVideoListRequest.cancelTask();
        }
        if (mGetHasVideoDeviceListReq != null) {
            mGetHasVideoDeviceListReq.cancelTask();
        }
        if (mGetDownloadUrlRequest != null) {
            mGetDownloadUrlRequest.cancelTask();
        }
        super.onDestroy();
    }

    /**
     * Returns true as soon as one normal device supports cloud or can be updated to support it,
     * and false for an empty list.
     */
    public static boolean isHasAbilityDevice() {
        List<Device> devices = GlobalAppManager.getInstance().getNormalDeviceList();
        for (int i = 0; i < devices.size(); i++) {
            Device device = devices.get(i);
            if (device.getIsCanUpdateToSupportCloud() || device.getIsSupportCloud()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills a VideoSelectDrawer's calendar with per-day clip counts. The response is ignored once
     * the drawer is no longer selecting time. Items are keyed by index with their total, in
     * response order, and the given date is selected only when isShowDate is true.
     */
    public static class DailyVideoNumCallback implements BaseRequest.Delegate{

        private final VideoSelectDrawer mVideoSelectDrawer;
        private final boolean isShowDate;
        private final Calendar localTime;

        public DailyVideoNumCallback(VideoSelectDrawer videoSelectDrawer, boolean isShowDate, Calendar localTime) {
            this.mVideoSelectDrawer = videoSelectDrawer;
            this.isShowDate = isShowDate;
            this.localTime = localTime;
        }

        @Override
        public void onConfirm(@NonNull String requestResult) {
            Log.d(TAG, "DailyVideoNumCallback onConfirm");
            if (!mVideoSelectDrawer.getIsSelectingTime()) {
                return;
            }
            Map<Integer, Integer> dayVideoNumMap = new LinkedHashMap<>();
            try {
                Gson gson = new Gson();
                DailyVideoNumBean numBean = gson.fromJson(requestResult, DailyVideoNumBean.class);
                if (numBean.items != null) {
                    for (DailyVideoNumBean.DailyVideoNumItem item : numBean.items) {
                        dayVideoNumMap.put(item.index, item.total);
                    }
                }
                mVideoSelectDrawer.refreshYearDailyVideoNum(dayVideoNumMap);
                if (isShowDate){
                    mVideoSelectDrawer.setSelectedDate(localTime);
                }
            } catch (Exception e) {
                onReject(-1, "Date error");
            }
        }

        @Override
        public void onReject(int errorCode, String reason) {
            // The failed mode is shown only when the drawer has no video data yet, so counts
            // already loaded stay visible.
            if (!mVideoSelectDrawer.getIsHasVideoData()){
                mVideoSelectDrawer.setDrawerMode(VideoSelectDrawer.DRAWER_MODE_E.GET_DATES_FAILED_TYPE);
            }
        }
    }

    /**
     * First query after start-up: the selected device with no date or type filter. The callback is
     * created once and reused. A rejection shows the failed state with a full-reload retry, but
     * only while the load view is still visible.
     */
    private void queryVideoList() {
        if (mGetVideoNoLimitCallback == null) {
            mGetVideoNoLimitCallback = new BaseRequest.Delegate() {
                @Override
                public void onConfirm(@NonNull String requestResult) {
                    Log.d(TAG, "queryVideoList onConfirm");
                    try {
                        if (mCloudVideoDetailList == null) {
                            mCloudVideoDetailList = new ArrayList<>();
                        }
                        mCloudVideoDetailList.clear();
                        Gson gson = new Gson();
                        VideoListInfo videoListInfo = gson.fromJson(requestResult, VideoListInfo.class);
                        if (videoListInfo.items != null) {
                            mCloudVideoDetailList.addAll(videoListInfo.items);
                        }
                        setIsLoading(false);
                        refreshVideoPart();
                        refreshLoadMoreViewState(videoListInfo.items);
                    } catch (Exception e) {
                        onReject(-1, "data error:" + e.getMessage());
                    }
                }

                @Override
                public void onReject(int errorCode, String reason) {
                    Log.d(TAG, "queryVideoList onReject code:" + errorCode + "msg:" + reason);
                    showLoadFailed(new NormalRetryRunnable());
                }
            };
        }
        if (mQueryUserVideoListRequest == null) {
            mQueryUserVideoListRequest = new QueryUserVideoListRequest();
        }
        queryVideoList(mQueryUserVideoListRequest, mSelDeviceUid, null, null, null, PAGE_SIZE, null,
                mGetVideoNoLimitCallback);
    }

    /**
     * Shared by this fragment and its callers. A null request is replaced by a new one, and null
     * Calendars stay null, so that bound is not sent. Any task already running on the request is
     * cancelled before new parameters are set, so reusing one request replaces its previous query.
     * id is the paging cursor; null asks for the first page.
     */
    public static void queryVideoList(QueryUserVideoListRequest request, String chosenDeviceUid, Calendar
            chosenStartTime, Calendar chosenEndTime, Long id, Integer pageSize, String[] selectedTypes, BaseRequest.Delegate
                                               requestCallback) {

        if (request == null) {
            request = new QueryUserVideoListRequest();
        }
        Long startUTC = null;
        if (chosenStartTime != null) {
            startUTC = Utility.getUTC(chosenStartTime);
        }
        Long endUTC = null;
        if (chosenEndTime != null) {
            endUTC = Utility.getUTC(chosenEndTime);
        }
        request.cancelTask();
        request.setParams(requestCallback, startUTC, endUTC, id, pageSize, chosenDeviceUid, selectedTypes);
        request.sendRequestAsync();
    }
}
