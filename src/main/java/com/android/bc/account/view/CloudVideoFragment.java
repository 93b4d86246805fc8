/*
 * Shows the account's cloud recordings in a two-column grid that can be filtered by device, date
 * range and alarm type, paged, played and downloaded. After the view is built, getData refreshes
 * the account. It then sends three requests (bound devices, devices holding video, associated
 * devices with their plans), and a MultiTaskStateMonitor collects their results under separate
 * keys. Once the monitor reports, the device tab is filled and page one of the videos is queried.
 * Every video query writes into the shared mCloudVideoDetailList, and refreshVideoPart rebuilds
 * the adapter model from it. That model may start with a quick-view header item, which shifts
 * every adapter position by one. A download fetches a URL, picks a free file name and runs a
 * DownloadFileTask, while one DownloadDialog shows its progress, failure and success.
 */
package com.android.bc.account.view;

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

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.bc.account.cloud.CloudPlayVideoFragment;
import com.android.bc.BuildConfig;
import com.android.bc.CloudStorage.CloudVideoAdapter;
import com.android.bc.CloudStorage.CloudVideoItemData;
import com.android.bc.CloudStorage.DownloadDialog;
import com.android.bc.CloudStorage.VideoSelectDrawer;
import com.android.bc.CloudStorage.bean.CloudVideoInfo;
import com.android.bc.CloudStorage.bean.DailyVideoNumBean;
import com.android.bc.CloudStorage.bean.DownloadUrlBean;
import com.android.bc.CloudStorage.bean.VideoListInfo;
import com.android.bc.R;
import com.android.bc.URLRequest.VideoCloud.GetDownloadUrlRequest;
import com.android.bc.URLRequest.VideoCloud.GetHasVideoDeviceListReq;
import com.android.bc.URLRequest.VideoCloud.QueryUserVideoListRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.BaseRequest.Delegate;
import com.android.bc.account.AccountManager;
import com.android.bc.account.BindDeviceListManager;
import com.android.bc.account.bean.CloudUserDeviceBean;
import com.android.bc.account.bean.HasVideoDeviceBean;
import com.android.bc.account.cloud.cloudService.CloudAssociatedDevice;
import com.android.bc.account.cloud.CloudGuideFragment;
import com.android.bc.account.cloud.CloudTab;
import com.android.bc.account.cloud.EditVideoFragment;
import com.android.bc.account.cloud.bean.CloudDeviceInfo;
import com.android.bc.account.cloud.cloudService.bean.CloudPlanInfo;
import com.android.bc.account.cloud.bean.CloudUserDeviceList;
import com.android.bc.account.cloud.request.GetPlanByIdRequest;
import com.android.bc.account.cloud.request.GetProductsRequest;
import com.android.bc.account.cloud.request.GetUserDeviceListRequest;
import com.android.bc.account.cloud.request.GetUserDevicesRequest;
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

/**
 * The parent fragment is cast to BCFragment for every navigation to a player, editor or share
 * screen.
 */
public class CloudVideoFragment extends BCFragment {
    private static final String TAG = "CloudVideoFragment";

    /**
     * Keys registered with mMultiTaskStateMonitor in queryDeviceListAndPlan. Each request reports
     * success or failure under its own key, and key 3 covers the whole associated-device, product
     * and plan-by-id chain.
     */
    public static final int GET_BIND_DEVICE_TASK_KEY = 1;
    public static final int GET_HAS_VIDEO_DEVICE_TASK_KEY = 2;
    public static final int GET_PLAN_DEVICE_TASK_KEY = 3;

    private RecyclerView mVideoList;
    /**
     * URL from the latest download-URL response; getDownloadFileName takes the file extension from
     * it through Utility.parseSuffix.
     */
    private String mDownloadUrl;
    /**
     * Full path of the last finished download, read by the dialog's view-file and share actions.
     */
    private String mPath;

    /**
     * Used both as the query limit and as the adapter's page size; a page shorter than this sets
     * the footer to NO_MORE in refreshLoadMoreViewState.
     */
    public static final int PAGE_SIZE = 40;
    public static final int MAX_PAGE_VIDEO_SIZE = 100;

    private CloudVideoAdapter mCloudVideoAdapter;
    private GetHasVideoDeviceListReq mGetHasVideoDeviceListReq;
    private GetDownloadUrlRequest mGetDownloadUrlRequest;
    private QueryUserVideoListRequest mQueryUserVideoListRequest;
    private LoadDataView mLoadDataView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * One callback instance serves every download-URL request, so its results land on whatever
     * mDownloadVideoInfo currently holds.
     */
    private final GetUrlCallback mGetUrlCallback = new GetUrlCallback();
    private final BindDeviceListManager mBindDeviceListManager = new BindDeviceListManager();
    private final MultiTaskStateMonitor mMultiTaskStateMonitor = new MultiTaskStateMonitor();

    /**
     * Uid picked in the tab; empty means no single device. It is sent with every video query and
     * decides whether the quick-view header is added.
     */
    private String mSelDeviceUid;

    /**
     * Date range picked in the tab, null for all dates; refresh and paging reuse it, and load-more
     * stops appending at records outside it.
     */
    private Calendar mStartTime;
    private Calendar mEndTime;

    // Video selected type index list
    private String[] mSelectedTypes;

    /**
     * Video records behind the grid, in the order the server returned them; being static, the list
     * is shared by every instance of this class. It is null until the first successful list
     * response.
     */
    private static ArrayList<CloudVideoInfo> mCloudVideoDetailList;
    /**
     * Adapter model rebuilt by refreshVideoPart. When its first item has date text it is the
     * quick-view header, and adapter position p then maps to detail index p - 1.
     */
    private final List<CloudVideoItemData> mCloudVideoList = new ArrayList<>();
    private LinearLayout mNoFileLayout;

    /**
     * Per-device info built by setDrawerViewData from the has-video, bound-device and plan data;
     * isSupportSpeedPlay reads it, and it is handed to the player. It stays null until the monitor
     * first reports.
     */
    private ArrayList<CloudDeviceInfo> mCloudDeviceInfoList;
    private ArrayList<CloudUserDeviceList.Device> mUserDeviceList = new ArrayList<>();
    private final List<HasVideoDeviceBean> mHasVideoDeviceList = new ArrayList<>();
    /**
     * Plans gathered by getAllProducts and getPlanById; setDrawerViewData matches them to
     * associated devices by plan id.
     */
    private final ArrayList<CloudPlanInfo> planInfoList = new ArrayList<>();
    private List<CloudAssociatedDevice.Device> associatedDeviceList = new ArrayList<>();
    /**
     * Number of getPlanById responses still pending; the plan task succeeds when it counts down to
     * zero.
     */
    private int getPlanByIdCount;

    /**
     * Callbacks are created lazily on first use and then reused for every later query of the same
     * kind.
     */
    private LoadMoreVideoCallback mLoadMoreVideoCallback;
    private LoadVideoByConditionCallback mLoadVideoByConditionCallback;
    private BaseRequest.Delegate mGetVideoNoLimitCallback;

    private TextView mCurrentDateTv;
    private CloudTab cloudTab;

    private DownloadDialog mDownloadDialog;
    /**
     * Record being downloaded, set by the grid's download click or by the player's delegate before
     * startDownloading runs.
     */
    private CloudVideoInfo mDownloadVideoInfo;
    private MyDownloadListener mDownloadListener;
    private DownloadFileTask mDownloadUtil;
    private PopupWindow popupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cloud_video_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound first, then listeners attached, then getData started, because getData's
        // callbacks update those same views.
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        setListeners();
        getData();
    }

    private void initView(View view) {
        mVideoList = view.findViewById(R.id.video_list);
        mLoadDataView = view.findViewById(R.id.load_data_view);
        mNoFileLayout = view.findViewById(R.id.no_file_ll);
        // The adapter gets PAGE_SIZE so its paging footer agrees with refreshLoadMoreViewState.
        mCloudVideoAdapter = new CloudVideoAdapter(getContext(), PAGE_SIZE);
        // Twice the margin, covering both the left and the right side of the grid.
        mCloudVideoAdapter.listHorizonMargin = (int) (2 * Utility.getResDimention(R.dimen.cloud_video_list_left_right_margin));
        mCloudVideoAdapter.setIsHideFooter(false);
        mCloudVideoAdapter.setOnItemClickPlayListener(new ItemClickPlayListenerImpl());
        mCloudVideoAdapter.setOnDownloadClickListener(new MyDownloadClickListener());
        // Two columns; the item decoration below is given the same span count of 2 so its spacing
        // matches the grid.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mVideoList.setLayoutManager(layoutManager);
        mVideoList.setAdapter(mCloudVideoAdapter);
        CloudVideoAdapter.SpaceItemDecoration itemDecoration = new CloudVideoAdapter.SpaceItemDecoration(
                (int) Utility.getResDimention(R.dimen.cloud_video_list_left_right_margin), 2);
        mVideoList.addItemDecoration(itemDecoration);
        mVideoList.setNestedScrollingEnabled(true);

        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // Spinner and its background colour follow the night-mode setting.
        mSwipeRefreshLayout.setColorSchemeColors(Utility.getIsNightMode() ? 0xffe1e1e1 : 0xff333333);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(
                Utility.getResColor(Utility.getIsNightMode() ? R.color.background_color_2a2a2b : R.color.white));
        mCurrentDateTv = (TextView) view.findViewById(R.id.current_date_tv);
        cloudTab = view.findViewById(R.id.cloud_tab);
    }

    private void setListeners() {
        // Retry from the load view reruns the full getData chain on the UI thread.
        mLoadDataView.setRetryListener(v -> runOnUiThread(new NormalRetryRunnable()));
        // A pull is dropped while a load-more page is pending. Otherwise it re-queries page one
        // with the current device, dates and types.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (mCloudVideoAdapter.getIsLoadingMore()) {
                mSwipeRefreshLayout.setRefreshing(false);
                return;
            }

            mSwipeRefreshLayout.setRefreshing(true);

            if (mLoadVideoByConditionCallback == null) {
                mLoadVideoByConditionCallback = new LoadVideoByConditionCallback();
            }
            // A new request object is passed here, so queryVideoList's cancelTask hits that fresh
            // object and not the shared mQueryUserVideoListRequest that paging uses.
            queryVideoList(new QueryUserVideoListRequest(), mSelDeviceUid, mStartTime, mEndTime, null,
                    PAGE_SIZE, mSelectedTypes, mLoadVideoByConditionCallback);
        });
        // Paging is keyset based: the id of the last loaded record goes out as lastId (null when
        // the list is empty). The shared request object is reused, so a newer page request cancels
        // an older one.
        mCloudVideoAdapter.setLoadMoreListener(
                () -> {
                    if (mLoadMoreVideoCallback == null) {
                        mLoadMoreVideoCallback = new LoadMoreVideoCallback();
                    }

                    Long lastId = null;
                    if (mCloudVideoDetailList.size() > 0) {
                        lastId = mCloudVideoDetailList.get(mCloudVideoDetailList.size() - 1).id;
                    }
                    queryVideoList(mQueryUserVideoListRequest, mSelDeviceUid, mStartTime, mEndTime, lastId,
                            PAGE_SIZE, mSelectedTypes, mLoadMoreVideoCallback);
                    return true;
                });

        // Keeps the date label in step with scrolling. With a header present the adapter index is
        // moved down by one, so index 3 shows the date of detail record 2. Out-of-range indices
        // and records without createdAt leave the label as it was.
        mCloudVideoAdapter.setFirstVisibleItemChangedListener(index -> {
            if (!mCloudVideoList.isEmpty() && !TextUtils.isEmpty(mCloudVideoList.get(0).getDataText())) {
                index = Math.max(index - 1, 0);
            }
            if (index < 0 || index >= mCloudVideoDetailList.size()) {
                return;
            }
            CloudVideoInfo cloudVideoInfo = mCloudVideoDetailList.get(index);
            if (cloudVideoInfo.createdAt == null) {
                return;
            }
            Calendar localTime = Utility.getLocalTime(cloudVideoInfo.createdAt);
            mCurrentDateTv.setText(DateFormat.getDateInstance().format(localTime.getTime()));
        });

        cloudTab.setCloudSelectListener(new CloudTab.CloudOptionListener() {
            @Override
            public void onSelectDevice(String sn) {
                mSelDeviceUid = sn;
                if (mLoadVideoByConditionCallback == null) {
                    mLoadVideoByConditionCallback = new LoadVideoByConditionCallback();
                }
                queryVideoList(new QueryUserVideoListRequest(), mSelDeviceUid, null, null, null,
                        PAGE_SIZE, null, mLoadVideoByConditionCallback);
            }

            @Override
            public void onSelectDate(boolean isAllDate, long startTime, long endTime) {
                if (mLoadVideoByConditionCallback == null) {
                    mLoadVideoByConditionCallback = new LoadVideoByConditionCallback();
                }

                QueryUserVideoListRequest request = new QueryUserVideoListRequest();
                if (!isAllDate) {
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTimeInMillis(startTime);

                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTimeInMillis(endTime);

                    mStartTime = startCalendar;
                    mEndTime = endCalendar;
                    queryVideoList(request, mSelDeviceUid, startCalendar, endCalendar, null,
                            PAGE_SIZE, mSelectedTypes, mLoadVideoByConditionCallback);
                } else {
                    mStartTime = null;
                    mEndTime = null;
                    queryVideoList(request, mSelDeviceUid, null, null, null,
                            PAGE_SIZE, mSelectedTypes, mLoadVideoByConditionCallback);
                }
            }

            @Override
            public void onSelectType(String[] selectedTypes) {
                // An empty or null selection is ignored, and the previous mSelectedTypes stays in
                // force.
                if (selectedTypes == null || selectedTypes.length == 0) {
                    BCLog.e(TAG, "selectedTypes is null");
                    return;
                }
                Log.d(TAG, "onSelectType: " + Arrays.toString(selectedTypes));
                mSelectedTypes = selectedTypes;
                if (mLoadVideoByConditionCallback == null) {
                    mLoadVideoByConditionCallback = new LoadVideoByConditionCallback();
                }
                QueryUserVideoListRequest request = new QueryUserVideoListRequest();
                Log.d(TAG, "onSelectType mSelDeviceUid: " + mSelDeviceUid);
                queryVideoList(request, mSelDeviceUid, mStartTime, mEndTime, null,
                        PAGE_SIZE, mSelectedTypes, mLoadVideoByConditionCallback);
            }

            @Override
            public void onClickEditButton() {
                // Editing needs loaded records. The editor gets the current list and the first
                // visible grid position, and a deletion reported back reruns the whole getData
                // chain.
                if (mCloudVideoDetailList == null || mCloudVideoDetailList.size() == 0) {
                    Log.d(TAG, "onClickEditButton, no video");
                    return;
                }

                EditVideoFragment fragment = new EditVideoFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("CLOUD_VIDEO_DATA", mCloudVideoDetailList);
                GridLayoutManager layoutManager = (GridLayoutManager) mVideoList.getLayoutManager();
                if (layoutManager != null) {
                    int position = layoutManager.findFirstVisibleItemPosition();
                    bundle.putInt("VIDEO_LIST_SCROLL_POSITION", position);
                }
                fragment.setArguments(bundle);
                ((BCFragment) getParentFragment()).goToSubFragment(fragment);
                fragment.setEditVideoListener(isDeleted -> {
                    if (isDeleted) {
                        getData();
                    }
                });
            }
        });
    }


    /**
     * A plain item opens the player on its own record. The header item, which has date text, opens
     * list playback starting from the first record.
     */
    private class ItemClickPlayListenerImpl implements CloudVideoAdapter.OnItemClickPlayListener {
        @Override
        public void onItemClickPlay(View view, int position) {
            CloudVideoItemData data = mCloudVideoList.get(position);
            if (TextUtils.isEmpty(data.getDataText())) {
                CloudPlayVideoFragment fragment = new CloudPlayVideoFragment();
                boolean isSupportSpeedPlay = isSupportSpeedPlay(mSelDeviceUid);
                // The position drops by one only when the header exists, which refreshVideoPart
                // adds under the same test (non-empty uid and speed play supported). For example,
                // position 1 with a header plays record 0, and Math.max keeps the index at 0 or
                // above.
                int index = position;
                if (isSupportSpeedPlay && !TextUtils.isEmpty(mSelDeviceUid)) {
                    index -= 1;
                }
                index = Math.max(index, 0);
                // The title is the header's device name when speed play is on, and the record's
                // file name otherwise.
                String title = isSupportSpeedPlay ? data.deviceName : mCloudVideoDetailList.get(index).getFileNameNotEmpty();
                fragment.setParams(mCloudVideoDetailList.get(index), mCloudVideoDetailList.get(index).createdAt,
                        mSelDeviceUid, title,
                        1,
                        isSupportSpeedPlay, false,
                        mCloudDeviceInfoList, true);
                fragment.setDownloadClickDelegate(new DownloadClickDelegate());
                if (getParentFragment() != null) {
                    ((BCFragment) getParentFragment()).goToSubFragment(fragment);
                }
            } else if (mCloudVideoDetailList.size() > 0) {
                playList(mCloudVideoDetailList.get(0));
            }
        }
    }

    /**
     * Opens the player on the given record, titled with the selected device's name and flagged
     * with that device's speed-play support.
     */
    private void playList(CloudVideoInfo cloudVideoInfo) {
        String deviceName = getSelectedDeviceName(mSelDeviceUid);
        CloudPlayVideoFragment fragment = new CloudPlayVideoFragment();
        fragment.setParams(cloudVideoInfo, cloudVideoInfo.createdAt,
                mSelDeviceUid, deviceName,
                3,
                isSupportSpeedPlay(mSelDeviceUid), false,
                mCloudDeviceInfoList, false);
        fragment.setDownloadClickDelegate(new DownloadClickDelegate());
        if (getParentFragment() != null) {
            ((BCFragment) getParentFragment()).goToSubFragment(fragment);
        }
    }

    /**
     * Returns the title of the bound device whose uid matches, or the uid itself when no non-empty
     * title is found. It returns "" for an empty uid or an empty device list; uid "A" with no
     * match gives "A".
     */
    private String getSelectedDeviceName(String selDeviceUid) {
        String deviceName = "";
        if (TextUtils.isEmpty(selDeviceUid) || mUserDeviceList.size() == 0) {
            return deviceName;
        }
        for (CloudUserDeviceList.Device device : mUserDeviceList) {
            if (selDeviceUid.equals(device.getUid())) {
                deviceName = device.getTitle();
                break;
            }
        }

        return !TextUtils.isEmpty(deviceName) ? deviceName : selDeviceUid;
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
     * Puts the screen into its loading state and refreshes the account first. The device and plan
     * queries start only after that succeeds, and a failure shows a retry that runs getData again.
     */
    private void getData() {
        Log.d(TAG, "getData()");
        mNoFileLayout.setVisibility(View.GONE);
        mCurrentDateTv.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the tab's space in the layout while loading.
        cloudTab.setVisibility(View.INVISIBLE);
        setIsLoading(true);

        AccountManager.getInstance().refreshAccount(new AccountManager.RefreshAccountDelegate() {
            @Override
            public void onSuccess() {
                queryDeviceListAndPlan();
            }

            @Override
            public void onFail() {
                Log.d(TAG, "getData onFail，AccountManager");
                mNoFileLayout.setVisibility(View.GONE);
                mLoadDataView.setVisibility(View.VISIBLE);
                showLoadFailed(new NormalRetryRunnable());
            }
        });
    }

    /**
     * The three requests are sent first, then the monitor is initialised and given the three keys;
     * each request's callback later reports under its key.
     */
    private void queryDeviceListAndPlan() {
        ArrayList<Integer> keyList = new ArrayList<>();
        keyList.add(GET_BIND_DEVICE_TASK_KEY);
        keyList.add(GET_HAS_VIDEO_DEVICE_TASK_KEY);
        keyList.add(GET_PLAN_DEVICE_TASK_KEY);

        getUserDeviceList();
        queryHasVideoDeviceList();
        getAssociatedDeviceList();
        mMultiTaskStateMonitor.init();
        // The drawer is filled before the outcome is checked, even on failure. With no device
        // holding video, the list is cleared and the empty view shown without a video query;
        // otherwise page one is loaded.
        mMultiTaskStateMonitor.setMonitorMulTasks(keyList, (isAllTaskSucceed, taskMap) -> {
            setDrawerViewData();
            if (isAllTaskSucceed) {
                if (mHasVideoDeviceList.size() <= 0) {
                    if (mCloudVideoDetailList != null) {
                        mCloudVideoDetailList.clear();
                    }
                    setIsLoading(false);
                    refreshVideoPart();
                } else {
                    queryVideoList();
                }
            } else {
                Log.d(TAG, "onGetPlanStatusSucceed response failed");
                showLoadFailed(new NormalRetryRunnable());
            }
        });
    }


    /**
     * Fetches the devices associated with the account and collects their distinct plan ids, so
     * plans [p1, p2, p1] give [p1, p2], then resolves those ids through getAllProducts. With no
     * devices the plan task succeeds at once.
     */
    private void getAssociatedDeviceList() {
        Log.d(TAG, "getAssociatedDeviceList");
        new GetUserDevicesRequest(new Delegate() {
            @Override
            public void onConfirm(String data) {
                Log.d(TAG, "getAssociatedDeviceList onConfirm");
                CloudAssociatedDevice cloudAssociatedDevice = new Gson().fromJson(data,
                        CloudAssociatedDevice.class);
                // Null items become an empty list, so setDrawerViewData can loop over
                // associatedDeviceList without a null check.
                associatedDeviceList = cloudAssociatedDevice.getItems();
                if (associatedDeviceList == null) {
                    associatedDeviceList = new ArrayList<>();
                }

                if (associatedDeviceList == null || associatedDeviceList.size() == 0) {
                    Log.d(TAG, "getAssociatedDeviceList onConfirm: device is not exist");
                    // device is not exist
                    mMultiTaskStateMonitor.taskSucceeded(GET_PLAN_DEVICE_TASK_KEY);
                } else {
                    // get all planID
                    ArrayList<String> allPlanID = new ArrayList<>();
                    for (int i = 0; i < associatedDeviceList.size(); i++) {
                        String planID = associatedDeviceList.get(i).getPlan();
                        if (!allPlanID.contains(planID)) {
                            allPlanID.add(planID);
                        }
                    }
                    getAllProducts(allPlanID);
                }
            }

            @Override
            public void onReject(int errCode, String errMsg) {
                Log.d(TAG, "getSubscription onReject code: " + errCode + " msg:" + errMsg);
                mMultiTaskStateMonitor.taskFailed(GET_PLAN_DEVICE_TASK_KEY);
            }
        }).sendRequestAsync();
    }


    /**
     * Looks up each plan id in the response's plans object. Known plans are parsed into
     * planInfoList, and unknown ones are fetched one by one. For ids [p1, p2] with only p1
     * present, p1 is added and getPlanByIdCount becomes 1. A JSON error fails the plan task.
     */
    private void getAllProducts(ArrayList<String> allPlanID) {
        new GetProductsRequest(new Delegate() {
            @Override
            public void onConfirm(String data) {
                Log.d(TAG, "getAllProducts onConfirm");
                JSONObject savePlan;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    savePlan = jsonObject.getJSONObject("plans");
                    ArrayList<String> getPlanList = new ArrayList<>();
                    for (String planID : allPlanID) {
                        if (!savePlan.has(planID)) {
                            getPlanList.add(planID);
                        } else {
                            JSONObject subPlan = savePlan.getJSONObject(planID);
                            CloudPlanInfo planInfo = new Gson().fromJson(subPlan.toString(),
                                    CloudPlanInfo.class);
                            planInfoList.add(planInfo);
                        }
                    }

                    if (getPlanList.size() == 0) {
                        Log.d(TAG, "getAllProducts onConfirm: success");
                        mMultiTaskStateMonitor.taskSucceeded(GET_PLAN_DEVICE_TASK_KEY);
                    } else {
                        // The counter is set before any request goes out, so each getPlanById
                        // response can count down from the full number.
                        getPlanByIdCount = getPlanList.size();
                        for (String planID : getPlanList) {
                            getPlanById(planID);
                        }
                    }
                } catch (JSONException e) {
                    mMultiTaskStateMonitor.taskFailed(GET_PLAN_DEVICE_TASK_KEY);
                    e.printStackTrace();
                }

            }

            @Override
            public void onReject(int errCode, String errMsg) {
                Log.d(TAG, "getAllProducts onReject code: " + errCode + " msg:" + errMsg);
                mMultiTaskStateMonitor.taskFailed(GET_PLAN_DEVICE_TASK_KEY);
            }
        }
        ).sendRequestAsync();
    }

    /**
     * Each response adds its plan and decrements getPlanByIdCount, and the plan task succeeds only
     * when the last pending one arrives. A reject or parse error in any single call reports the
     * task as failed.
     */
    private void getPlanById(String planID) {
        Log.d(TAG, "getPlanById: " + planID);
        new GetPlanByIdRequest(new Delegate() {
            @Override
            public void onConfirm(String data) {
                Log.d(TAG, "getPlanById onConfirm");
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(data);
                    CloudPlanInfo planInfo = new Gson().fromJson(jsonObject.get("plan").toString(),
                            CloudPlanInfo.class);
                    planInfoList.add(planInfo);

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
            public void onReject(int errCode, String errMsg) {
                Log.d(TAG, "getPlanById onReject code: " + errCode + " msg:" + errMsg);
                mMultiTaskStateMonitor.taskFailed(GET_PLAN_DEVICE_TASK_KEY);

            }
        }, planID).sendRequestAsync();
    }

    /**
     * Replaces mUserDeviceList with the response items and marks the bound-device task done; a
     * reject marks it failed.
     */
    private void getUserDeviceList() {
        new GetUserDeviceListRequest(true, false, new Delegate() {
            @Override
            public void onConfirm(String data) {
                Log.d(TAG, "getUserDeviceList onConfirm");
                CloudUserDeviceList cloudUserDeviceList = new Gson().fromJson(data, CloudUserDeviceList.class);
                mUserDeviceList = cloudUserDeviceList.getItems();
                mMultiTaskStateMonitor.taskSucceeded(GET_BIND_DEVICE_TASK_KEY);
            }

            @Override
            public void onReject(int errCode, String errMsg) {
                Log.e(TAG, "getUserDeviceList onReject code: " + errCode + " msg: " + errMsg);
                mMultiTaskStateMonitor.taskFailed(GET_BIND_DEVICE_TASK_KEY);
            }
        }
        ).sendRequestAsync();
    }

    /**
     * Ending a load touches the load view only if it is visible. Pull-to-refresh is enabled
     * exactly when not loading.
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


    /**
     * Acts only while the load view is visible. It swaps in the failed state with the given retry
     * and leaves pull-to-refresh disabled, so recovery goes through the retry button.
     */
    private void showLoadFailed(Runnable retryRunnable) {
        if (mLoadDataView.getVisibility() == View.VISIBLE) {
            mLoadDataView.setLoadFailedState(R.string.common_load_failed);
            mLoadDataView.setRetryListener(v -> runOnUiThread(retryRunnable));
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * Retry means a full reload from the account refresh onward.
     */
    private class NormalRetryRunnable implements Runnable {
        @Override
        public void run() {
            getData();
        }
    }

    /**
     * Parses the JSON array of devices that hold cloud video into mHasVideoDeviceList. The owner
     * id is read only when BuildConfig.CHINA_VERSION is set, and any parse error is routed to
     * onReject so the task reports as failed.
     */
    private void queryHasVideoDeviceList() {
        BaseRequest.Delegate callback = new Delegate() {
            @Override
            public void onConfirm(String data) {
                Log.d(TAG, "queryHasVideoDeviceList onConfirm data:" + data);
                // Cleared first, so repeated loads do not append duplicate devices.
                mHasVideoDeviceList.clear();
                try {
                    JSONArray jsonArray = new JSONArray(data);
                    int count = jsonArray.length();
                    if (count > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            HasVideoDeviceBean deviceBean = new HasVideoDeviceBean();

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            deviceBean.uid = jsonObject.getString("uid");

                            if (BuildConfig.CHINA_VERSION) {
                                JSONObject ownerJsonObject = jsonObject.getJSONObject("owner");
                                deviceBean.ownerId = ownerJsonObject.getString("id");
                            }

                            mHasVideoDeviceList.add(deviceBean);
                        }
                    }
                    mMultiTaskStateMonitor.taskSucceeded(GET_HAS_VIDEO_DEVICE_TASK_KEY);
                } catch (Exception e) {
                    Log.e(TAG, "queryHasVideoDeviceList Exception:" + e.getMessage());
                    onReject(-1, "queryHasVideoDeviceList Data parsing error");
                }
            }

            @Override
            public void onReject(int errCode, String errMsg) {
                Log.e(TAG, "queryHasVideoDeviceList onReject code:" + errCode + " msg:" + errMsg);
                mMultiTaskStateMonitor.taskFailed(GET_HAS_VIDEO_DEVICE_TASK_KEY);
            }
        };

        if (mGetHasVideoDeviceListReq != null) {
            mGetHasVideoDeviceListReq.cancelTask();
        }

        mGetHasVideoDeviceListReq = new GetHasVideoDeviceListReq(callback);
        mGetHasVideoDeviceListReq.sendRequestAsync();
    }

    /**
     * Builds one CloudDeviceInfo per device with video, joining three sources by uid. The bound
     * list supplies name, model, owner id and channel-0 alarm types, while associated devices and
     * planInfoList supply the speed-play flag. The tab gets these plus a selected all-devices
     * entry at index 0; mCloudDeviceInfoList keeps them without it.
     */
    private void setDrawerViewData() {
        mCloudDeviceInfoList = new ArrayList<>();
        ArrayList<CloudDeviceInfo> monthEventNumInfoList = new ArrayList<>();
        for (HasVideoDeviceBean deviceItemInfo : mHasVideoDeviceList) {
            String deviceSN = deviceItemInfo.uid;
            String ownerId = deviceItemInfo.ownerId;
            String deviceName = "";
            String[] alarmTypes = {};
            CloudDeviceInfo cloudDeviceInfo = new CloudDeviceInfo();
            for (CloudUserDeviceList.Device cloudDeviceItem : mUserDeviceList) {
                // A device with video that is missing from the bound list keeps an empty name and
                // an empty alarm-type array.
                if (!cloudDeviceItem.getUid().equals(deviceSN)) {
                    continue;
                }

                deviceName = getDeviceNameByItemInfo(cloudDeviceItem);
                if (!TextUtils.isEmpty(ownerId)) {
                    cloudDeviceInfo.setOwnerId(ownerId);
                }
                cloudDeviceInfo.setDeviceModel(cloudDeviceItem.getModel().getTitle());
                CloudUserDeviceList.Device.Features features = cloudDeviceItem.getFeatures();
                if (features == null || features.getFeatures() == null) {
                    Log.d(TAG, "setDrawerViewData, features not exist: " + deviceName);
                    // With no features, the name, model and owner id set above are kept and only
                    // the alarm types stay empty.
                    continue;
                }
                ArrayList<CloudUserDeviceList.Device.Features.Feature> featuresList = features.getFeatures();
                if (featuresList.size() == 0) {
                    continue;
                }

                for (CloudUserDeviceList.Device.Features.Feature feature : featuresList) {
                    // Only the first feature with channel id 0 supplies alarm types.
                    if (feature.getChannelId() == 0) {
                        alarmTypes = feature.getAlarmTypes();
                        Log.d(TAG, "setDrawerViewData: " + deviceName + " alarmTypes: " + Arrays.toString(alarmTypes));
                        break;
                    }
                }
            }

            cloudDeviceInfo.setDeviceUid(deviceSN);
            cloudDeviceInfo.setDeviceName(deviceName);
            cloudDeviceInfo.setAlarmTypes(alarmTypes);

            for (CloudAssociatedDevice.Device item : associatedDeviceList) {
                // Entries with status "unassociated" are skipped. When several matching plans are
                // found, the last one's speed-play setting wins.
                if (item.getUid().equals(deviceSN) && !(item.getStatus().equals("unassociated"))) {
                    String planID = item.getPlan();
                    for (CloudPlanInfo planInfo: planInfoList) {
                        if (planID.equals(planInfo.getId())) {
                            cloudDeviceInfo.setSupportSpeedPlay(planInfo.getStyle().isAllowSpeedPlay());
                        }
                    }
                }
            }

            monthEventNumInfoList.add(cloudDeviceInfo);
            mCloudDeviceInfoList.add(cloudDeviceInfo);
        }

        // The leading entry has no uid, and its label depends on BuildConfig.CHINA_VERSION.
        CloudDeviceInfo enterDeviceItemInfo = new CloudDeviceInfo();
        if (BuildConfig.CHINA_VERSION) {
            enterDeviceItemInfo.setDeviceName(Utility.getResString(R.string.common_default_device_name));
        } else {
            enterDeviceItemInfo.setDeviceName(Utility.getResString(R.string.common_view_all_button));
        }

        enterDeviceItemInfo.setSelected(true);
        monthEventNumInfoList.add(0, enterDeviceItemInfo);
        cloudTab.setDeviceInfoList(monthEventNumInfoList);
    }

    /**
     * Uses the device title, falling back to the uid when the title is null or empty; a null
     * device gives "".
     */
    private String getDeviceNameByItemInfo(CloudUserDeviceList.Device deviceDetail) {
        String title = "";
        if (deviceDetail == null) {
            Log.e(TAG, "getDeviceNameByItemInfo deviceDetail is null");
            return title;
        }

        if (deviceDetail.getTitle() != null) {
            title = deviceDetail.getTitle();
        }

        if (TextUtils.isEmpty(title)) {
            title = deviceDetail.getUid();
        }
        return title;
    }

    /**
     * Rebuilds the adapter model from mCloudVideoDetailList. With records, each one becomes an
     * item carrying its display name, cover, size, device name and expiry. When the selected
     * device supports speed play, a header item is put at position 0. With no records the grid is
     * hidden and the empty layout shown.
     */
    private void refreshVideoPart() {
        mCloudVideoList.clear();
        if (mCloudVideoDetailList == null || mCloudVideoDetailList.size() == 0) {
            mVideoList.setVisibility(View.GONE);
            mNoFileLayout.setVisibility(View.VISIBLE);
        } else {
            mVideoList.setVisibility(View.VISIBLE);
            mNoFileLayout.setVisibility(View.GONE);
            for (CloudVideoInfo cloudVideoInfo : mCloudVideoDetailList) {
                String videoFileNameWithFormatReplaceSpace = cloudVideoInfo.getFileNameWithTime();
                String deviceName = getCloudVideoDeviceName(cloudVideoInfo.uid);
                mCloudVideoList.add(new CloudVideoItemData(videoFileNameWithFormatReplaceSpace,
                        cloudVideoInfo.coverUrl, cloudVideoInfo.size, deviceName, cloudVideoInfo.expiredAt));
            }

            // Both the header's date text and the date label come from the first record's
            // createdAt.
            Calendar localTime = Utility.getLocalTime(mCloudVideoDetailList.get(0).createdAt);

            if (!TextUtils.isEmpty(mSelDeviceUid) && isSupportSpeedPlay(mSelDeviceUid)) {
                // The header has empty fields and only a date text, and that non-empty date text
                // is how the click, scroll and download handlers recognise it.
                CloudVideoItemData quickViewItemData = new CloudVideoItemData("", "", 0, "", 0L);
                quickViewItemData.setDateText(DateFormat.getDateInstance().format(localTime.getTime()));
                mCloudVideoList.add(0, quickViewItemData);
                showOneDayPlayTip();
            }


            mCloudVideoAdapter.setModel(mCloudVideoList);
            mCloudVideoAdapter.notifyDataSetChanged();

            mCurrentDateTv.setText(DateFormat.getDateInstance().format(localTime.getTime()));
        }

        // The date label shows only when the model has items; the tab is made visible in every
        // case, undoing getData's INVISIBLE.
        if (mCloudVideoList.size() == 0) {
            mCurrentDateTv.setVisibility(View.GONE);
        } else {
            mCurrentDateTv.setVisibility(View.VISIBLE);
        }
        cloudTab.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the bound device's title, or the uid when that title is empty. It returns "" when
     * the uid is empty or not found in mUserDeviceList.
     */
    private String getCloudVideoDeviceName(String videoDeviceUid) {
        String deviceName = videoDeviceUid;
        if (TextUtils.isEmpty(videoDeviceUid)) {
            return "";
        }
        for (CloudUserDeviceList.Device item : mUserDeviceList) {
            if (!item.getUid().equals(videoDeviceUid)) {
                continue;
            }
            else {
                if (!TextUtils.isEmpty(item.getTitle())) {
                    deviceName = item.getTitle();
                }
                return deviceName;
            }
        }
        return "";
    }

    /**
     * Shows the quick-play tip below the grid only while the stored flag read through
     * Utility.getShareFileData is false, then stores true so later calls return early. It does
     * nothing without a context.
     */
    private void showOneDayPlayTip() {
        if (getContext() == null) {
            Log.e(TAG, "showOneDayPlayTip: context is null");
            return;
        }
        Boolean isQpShown = (Boolean) Utility.getShareFileData(getContext(), "SHARE_FILE_KEY_IS_QUICK_PLAY_SHOWN", false);
        if (isQpShown) {
            return;
        }

        View contentView = View.inflate(getContext(), R.layout.show_tip_quickplay, null);
        popupWindow = new PopupWindow(contentView, (int) Utility.getResDimention(R.dimen.dp_173),  (int) Utility.getResDimention(R.dimen.dp_125));
        // setOutsideTouchable together with a background drawable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(mVideoList, 0, 0);

        Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_IS_QUICK_PLAY_SHOWN", true);
    }

    /**
     * Matches the uid case-insensitively against mCloudDeviceInfoList. It returns false for an
     * empty uid, before that list exists, or when no entry matches.
     */
    private boolean isSupportSpeedPlay(String deviceUid) {
        boolean isSupportSpeedPlay = false;
        if (TextUtils.isEmpty(deviceUid)) {
            return isSupportSpeedPlay;
        }
        if (mCloudDeviceInfoList == null) {
            return isSupportSpeedPlay;
        }

        for (CloudDeviceInfo deviceInfo: mCloudDeviceInfoList) {
            if (deviceUid.equalsIgnoreCase(deviceInfo.getDeviceUid())) {
                isSupportSpeedPlay = deviceInfo.isSupportSpeedPlay();
                break;
            }
        }
        return isSupportSpeedPlay;
    }

    /**
     * A full page means more may follow: 40 items give MORE, while 25 or null give NO_MORE. An
     * exact multiple of 40 leads to one more request that can come back empty.
     */
    private void refreshLoadMoreViewState(List<CloudVideoInfo> loadedVideoList) {
        if (loadedVideoList == null || loadedVideoList.size() < PAGE_SIZE) {
            mCloudVideoAdapter.setFooterLoadState(CloudVideoAdapter.FOOTER_STATE.NO_MORE);
        } else {
            mCloudVideoAdapter.setFooterLoadState(CloudVideoAdapter.FOOTER_STATE.MORE);
        }
    }

    /**
     * Appends a page to mCloudVideoDetailList. With a date range set, appending stops at the first
     * record created outside it, isSuccess is set and the footer goes to NO_MORE; otherwise page
     * size decides the footer. The grid is then rebuilt from the whole list.
     */
    private class LoadMoreVideoCallback implements Delegate {
        @Override
        public void onConfirm(String data) {
            Log.d(TAG, "LoadMoreVideoCallback data:" + data);
            try {
                VideoListInfo videoListInfo = new Gson().fromJson(data, VideoListInfo.class);
                boolean isSuccess = false;
                if (videoListInfo.items != null) {
                    for (CloudVideoInfo cloudVideoInfo : videoListInfo.items) {
                        if (mStartTime != null && mEndTime != null &&
                                (cloudVideoInfo.createdAt < Utility.getUTC(mStartTime) ||
                                        cloudVideoInfo.createdAt > Utility.getUTC(mEndTime))) {
                            isSuccess = true;
                            break;
                        }

                        mCloudVideoDetailList.add(cloudVideoInfo);
                    }
                }

                if (isSuccess) {
                    mCloudVideoAdapter.setFooterLoadState(CloudVideoAdapter.FOOTER_STATE.NO_MORE);
                } else {
                    refreshLoadMoreViewState(videoListInfo.items);
                }
                Utility.showToast(R.string.common_refresh_free_load_succeed);
                refreshVideoPart();
            } catch (Exception e) {
                // A parse error goes through onReject, which stops the adapter's loading state and
                // shows the failure toast.
                onReject(-1, "Date error");
            }
        }

        @Override
        public void onReject(int errCode, String errMsg) {
            mCloudVideoAdapter.stopLoading(false);
            Utility.showToast(R.string.common_refresh_refresh_failed);
        }
    }

    /**
     * Safe to call before the view exists; it turns the refresh spinner off only if it is running.
     */
    private void stopSwipeLoadingState() {
        if (mSwipeRefreshLayout == null) {
            return;
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Replaces the list with page one of a filtered query. A reject still ends loading, redraws
     * the grid from the list held and stops the spinner. A parse failure after the clear leaves
     * the list empty, so the empty view shows.
     */
    private class LoadVideoByConditionCallback implements Delegate {
        @Override
        public void onConfirm(String data) {
            Log.d(TAG, "LoadVideoByConditionCallback onConfirm data");
            try {
                if (mCloudVideoDetailList == null) {
                    mCloudVideoDetailList = new ArrayList<>();
                } else {
                    mCloudVideoDetailList.clear();
                }
                VideoListInfo videoListInfo = new Gson().fromJson(data, VideoListInfo.class);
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
        public void onReject(int errCode, String errMsg) {
            Log.d(TAG, "LoadVideoByConditionCallback onReject code:" + errCode + "msg:" + errMsg);
            setIsLoading(false);
            refreshVideoPart();
            stopSwipeLoadingState();
        }
    }

    /**
     * Loads page one with no dates or types but with mSelDeviceUid, ignoring any stored filter. It
     * reuses the shared request, so this load and paging cancel each other. Unlike the filtered
     * callback, a reject here shows the retry view.
     */
    private void queryVideoList() {
        if (mGetVideoNoLimitCallback == null) {
            mGetVideoNoLimitCallback = new Delegate() {
                @Override
                public void onConfirm(String data) {
                    Log.d(TAG, "queryVideoList onConfirm");
                    try {
                        if (mCloudVideoDetailList == null) {
                            mCloudVideoDetailList = new ArrayList<>();
                        }
                        mCloudVideoDetailList.clear();
                        VideoListInfo videoListInfo = new Gson().fromJson(data, VideoListInfo.class);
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
                public void onReject(int errCode, String errMsg) {
                    Log.d(TAG, "queryVideoList onReject code:" + errCode + "msg:" + errMsg);
                    showLoadFailed(new NormalRetryRunnable());
                }
            };
        }

        if (mQueryUserVideoListRequest == null) {
            mQueryUserVideoListRequest = new QueryUserVideoListRequest();
        }

        queryVideoList(mQueryUserVideoListRequest, mSelDeviceUid, null, null, null, PAGE_SIZE,
                null, mGetVideoNoLimitCallback);
    }

    /**
     * Turns the optional calendars into UTC values with Utility.getUTC, cancels anything the
     * request object has in flight, sets the parameters and sends it. A null start, end, lastId or
     * type list is passed on as null, and a null request is replaced by a fresh one that the
     * caller holds no reference to.
     */
    public static void queryVideoList(QueryUserVideoListRequest queryUserVideoListRequest, String deviceUid,
                                      Calendar startTimeUtcCalendar, Calendar endTimeUtcCalendar,
                                      Long lastId, Integer limit, String[] typeIndex, BaseRequest.Delegate delegate) {
        if (queryUserVideoListRequest == null) {
            queryUserVideoListRequest = new QueryUserVideoListRequest();
        }
        Long start = (startTimeUtcCalendar != null) ? Utility.getUTC(startTimeUtcCalendar) : null;
        Long end = (endTimeUtcCalendar != null) ? Utility.getUTC(endTimeUtcCalendar): null;

        queryUserVideoListRequest.cancelTask();
        queryUserVideoListRequest.setParams(delegate, start, end, lastId, limit, deviceUid, typeIndex);
        queryUserVideoListRequest.sendRequestAsync();
    }

    /**
     * True as soon as any local device supports cloud or can be updated to support it; false for
     * an empty device list.
     */
    public static boolean isHasAbilityDevice() {
        List<Device> deviceList = GlobalAppManager.getInstance().getNormalDeviceList();
        for (int i = 0; i < deviceList.size(); i++) {
            Device deviceData = deviceList.get(i);
            if (deviceData.getIsCanUpdateToSupportCloud() || deviceData.getIsSupportCloud()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Cancels the video-list, has-video and download-URL requests held in fields and removes the
     * bind-list manager's callback before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        if (mQueryUserVideoListRequest != null) {
            mQueryUserVideoListRequest.cancelTask();
        }

        mBindDeviceListManager.removeCallback();
        if (mGetHasVideoDeviceListReq != null) {
            mGetHasVideoDeviceListReq.cancelTask();
        }
        if (mGetDownloadUrlRequest != null) {
            mGetDownloadUrlRequest.cancelTask();
        }

        super.onDestroy();
    }

    /**
     * Clearing mDownloadDialog makes showDownloadDialog build a new dialog with the player's
     * isFromPlayer flag, since that flag is only read at creation.
     */
    private class DownloadClickDelegate implements CloudPlayVideoFragment.DownloadDelegate {
        @Override
        public void onDownload(CloudVideoInfo mCloudVideoInfo, boolean isFromPlayer, BCFragment fragment) {
            mDownloadDialog = null;
            mDownloadVideoInfo = mCloudVideoInfo;
            startDownloading(isFromPlayer);
        }
    }

    /**
     * Returns early when PermissionUtil.requestPermission gives false or no record is set.
     * Otherwise it shows dialog state 1 and requests the download URL; the owner id is sent only
     * when BuildConfig.CHINA_VERSION is set.
     */
    private void startDownloading(boolean isFromPlayer) {
        if (!PermissionUtil.requestPermission(getActivity(), 2, null)) {
            return;
        }
        if (mDownloadVideoInfo == null) {
            Log.e(TAG, "(startDownloading) --- mDownloadVideoInfo is null");
            return;
        }

        showDownloadDialog(1, getDownloadFileName(mDownloadVideoInfo), isFromPlayer);
        long fileId = mDownloadVideoInfo.id;
        String ownerId = null;
        if (BuildConfig.CHINA_VERSION) {
            ownerId = mDownloadVideoInfo.ownerId;
        }

        // The request object is created once and then reused, with its file id and owner id
        // overwritten for each new download.
        if (mGetDownloadUrlRequest == null) {
            mGetDownloadUrlRequest = new GetDownloadUrlRequest(fileId + "", mGetUrlCallback, true, ownerId);
        } else {
            mGetDownloadUrlRequest.setFileId("" + fileId);
            mGetDownloadUrlRequest.setOwnerId(ownerId);
        }
        mGetDownloadUrlRequest.sendRequestAsync();
    }

    /**
     * With a usable URL it picks a free file name in the cloud-video folder and starts the
     * DownloadFileTask. A null bean, an empty URL, a parse error or a reject all show failure
     * state 2 on the UI thread.
     */
    private class GetUrlCallback implements Delegate {
        @Override
        public void onConfirm(String data) {
            try {
                DownloadUrlBean downloadUrlBean = new Gson().fromJson(data, DownloadUrlBean.class);
                if (downloadUrlBean == null || TextUtils.isEmpty(downloadUrlBean.url)) {
                    onGetUrlFailed();
                } else {
                    if (mDownloadListener == null) {
                        mDownloadListener = new MyDownloadListener();
                    }

                    // The URL is stored before getDownloadFileName runs, so the name picks up the
                    // URL's extension.
                    mDownloadUrl = downloadUrlBean.url;
                    showDownloadDialog(1, getDownloadFileName(mDownloadVideoInfo), false);
                    String downloadDirPath = LocalFilesManager.getCloudVideoDownloadFolder();
                    String downloadFileName = getDownloadFileName(mDownloadVideoInfo);
                    File downloadFile = new File(downloadDirPath, downloadFileName);
                    String newFileName = downloadFileName;
                    // The index is always applied to the original name, so indices do not stack:
                    // if "clip.mp4" exists, "clip_1.mp4" is tried, then "clip_2.mp4". A name with
                    // any dot count other than one gets the index at the end, so "a.b.mp4" becomes
                    // "a.b.mp4_1".
                    int i = 0;
                    // Append an index until the file name is not taken
                    while (downloadFile.exists()) {
                        i++;
                        try {
                            String[] split = downloadFileName.split("\\.");
                            if (split.length == 2) {
                                newFileName = split[0] + "_" + i + "." + split[1];
                            } else {
                                newFileName = downloadFileName + "_" + i;
                            }
                        } catch (Exception e) {
                            newFileName = downloadFileName + "_" + i;
                        }
                        downloadFile = new File(downloadDirPath, newFileName);
                    }
                    // No extra request headers are sent, and progress and results go to the shared
                    // mDownloadListener.
                    getDownloadUtil().download(downloadUrlBean.url, downloadDirPath, newFileName, new java.util.HashMap<>(), mDownloadListener);
                }
            } catch (Exception e) {
                onGetUrlFailed();
            }
        }

        @Override
        public void onReject(int errCode, String errMsg) {
            onGetUrlFailed();
        }

        /**
         * Posted to the UI thread because the dialog is a view and this may be reached from the
         * request's callback.
         */
        private void onGetUrlFailed() {
            runOnUiThread(() -> showDownloadDialog(2, getDownloadFileName(mDownloadVideoInfo), false));
        }
    }

    /**
     * Reports download progress and results to the dialog.
     */
    private class MyDownloadListener implements DownloadFileTask.OnDownloadListener {
        @Override
        public void onDownloadSuccess(String downloadFileFullPath) {
            // Keeps the path for the dialog's view and share actions, and builds the success text
            // with its save-location prefix in bold.
            mPath = downloadFileFullPath;
            String fileSavePath1 = Utility.getResString(R.string.remote_playback_download_dialog_downloaded_save_path_android);
            String fileSavePath2 = fileSavePath1 + " " + AppClient.getShowingPath() + "CloudVideo/";
            SpannableStringBuilder boldBuilder = new SpannableStringBuilder(fileSavePath2);
            Utility.boldPartOfTextView(boldBuilder, fileSavePath2, fileSavePath1);
            if (mDownloadDialog != null) {
                mDownloadDialog.setPath(mPath);
            }

            // Registers the file in DBManager under the model of the local device whose uid
            // matches the video's, compared case-insensitively; with no match nothing is
            // registered.
            List<Device> devices = GlobalAppManager.getInstance().getNormalDeviceList();
            for (int i = 0; i < devices.size(); i++) {
                if (devices.get(i).getDeviceUid().equalsIgnoreCase(mDownloadVideoInfo.uid)) {
                    DBManager.getInstance().addFileInfoByTypeAndPath(devices.get(i).getModelNameForWebUrl(), downloadFileFullPath);
                    break;
                }
            }

            showDownloadDialog(3, boldBuilder, false);
            // The file-system notice runs after the dialog reaches success state 3.
            Utility.notifyFileSysUpdate(getContext(), downloadFileFullPath);
        }

        @Override
        public void onDownloading(int progress) {
            // Progress is pushed only while the dialog is showing.
            if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
                mDownloadDialog.setProgress(progress);
            }
        }

        @Override
        public void onDownloadFailed(String filePath) {
            // Any partial file left at the given path is deleted before the failure state is
            // shown.
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    boolean isDelete = file.delete();
                    Log.d(TAG, "onDownloadFailed: is delete success " + isDelete);
                }
            }
            showDownloadDialog(2, getDownloadFileName(mDownloadVideoInfo), false);
        }
    }

    /**
     * A single DownloadFileTask is created lazily and reused for every download.
     */
    private DownloadFileTask getDownloadUtil() {
        if (mDownloadUtil == null) {
            mDownloadUtil = new DownloadFileTask();
        }
        return mDownloadUtil;
    }

    /**
     * One dialog is created lazily and reused across calls, and each call only changes its state
     * and text. Its retry restarts the whole download with isFromPlayer false.
     */
    private void showDownloadDialog(int state, CharSequence fileName, boolean isFromPlayer) {
        if (mDownloadDialog == null) {
            mDownloadDialog = new DownloadDialog(getContext(), isFromPlayer);
            mDownloadDialog.setCallback(new DownloadDialog.Callback() {
                @Override
                public void onViewFileClick() {
                    // View-file navigates only when the parent is a CloudGuideFragment; any other
                    // parent ignores the tap.
                    if (getParentFragment() instanceof CloudGuideFragment) {
                        CloudGuideFragment parentFragment = (CloudGuideFragment) getParentFragment();
                        parentFragment.goToSubFragment(PictureViewerFragment.newInstance(mPath));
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
                    Uri uriShareFile;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        uriShareFile = FileProvider.getUriForFile(getContext(), "com.mcu.bralerex.fileProvider", new File(mPath));
                    } else {
                        uriShareFile = Uri.fromFile(new File(mPath));
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, uriShareFile);
                    getContext().startActivity(Intent.createChooser(intent, "Share to"));
                }

                @Override
                public void onShareToWebClick() {
                    reportEvent("Cloud", "cloudDownloadShareOurWebsite");
                    mDownloadDialog.dismiss();

                    // Share-to-web passes the file path and, when a local device matches the
                    // video's uid, that device's model name.
                    ShareVideoFragment shareVideoFragment = new ShareVideoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("SHARE_PATH", mPath);
                    List<Device> deviceList = GlobalAppManager.getInstance().getNormalDeviceList();
                    for (int i = 0; i < deviceList.size(); i++) {
                        if (deviceList.get(i).getDeviceUid().equalsIgnoreCase(mDownloadVideoInfo.uid)) {
                            bundle.putString("model", deviceList.get(i).getModelNameForWebUrl());
                            break;
                        }
                    }
                    shareVideoFragment.setArguments(bundle);
                    if (getParentFragment() != null) {
                        ((BCFragment) getParentFragment()).goToSubFragment(shareVideoFragment);
                    }
                }
            });
            mDownloadDialog.setOnRetryListener(() -> startDownloading(false));
        }
        mDownloadDialog.show(state, fileName);
    }

    /**
     * Maps an adapter position to a detail index, subtracting one when the first model item is the
     * header; position 2 with a header downloads record 1.
     */
    private class MyDownloadClickListener implements CloudVideoAdapter.OnDownloadClickListener {
        @Override
        public void onDownloadClick(int position) {
            if (mCloudVideoDetailList == null) {
                Log.e(TAG, "MyDownloadClickListener mCloudVideoDetailList is null");
                return;
            }

            if (position >= 0 && position < mCloudVideoDetailList.size() + 1) {
                CloudVideoItemData headerCvid = mCloudVideoList.get(0);
                boolean hasHeader = !TextUtils.isEmpty(headerCvid.getDataText());
                mDownloadVideoInfo = mCloudVideoDetailList.get(hasHeader ? position - 1 : position);
                startDownloading(false);
            }
        }
    }

    /**
     * Builds device name, underscore, video name and extension. The device name is the bound title
     * (last match wins), else the uid, but a local device with that uid overrides both with its
     * own name.
     */
    private String getDownloadFileName(CloudVideoInfo downloadVideoInfo) {
        if (downloadVideoInfo == null) {
            Log.e(TAG, "(getDownloadFileName) ---downloadVideoInfo is null");
            return "";
        }

        String deviceName = "";
        List<CloudUserDeviceBean> deviceBeans = mBindDeviceListManager.getUserDeviceList();
        if (deviceBeans != null) {
            for (CloudUserDeviceBean bean : deviceBeans) {
                if (bean.uid != null && bean.uid.equalsIgnoreCase(downloadVideoInfo.uid)) {
                    deviceName = bean.title;
                }
            }
        }
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = downloadVideoInfo.uid;
        }

        // A locally known device overrides the name with its local device name
        Device device = GlobalAppManager.getInstance().getDeviceByUID(downloadVideoInfo.uid);
        if (device != null) {
            deviceName = device.getDeviceName();
        }

        String videoFileName;
        if (!TextUtils.isEmpty(downloadVideoInfo.title)) {
            videoFileName = Utility.formatFileName(downloadVideoInfo.title);
        } else {
            // Without a title the local creation time is used: two-digit month and day, full year,
            // underscore, then two-digit hour, minute and second. Calendar months start at 0, so
            // index 2 becomes "03".
            DecimalFormat mDecimalFormat = new DecimalFormat("00");
            Calendar localCalendar = Utility.getLocalTime(downloadVideoInfo.createdAt);
            String monthStr = mDecimalFormat.format(localCalendar.get(Calendar.MONTH) + 1);
            String dayStr = mDecimalFormat.format(localCalendar.get(Calendar.DAY_OF_MONTH));
            String yearStr = localCalendar.get(Calendar.YEAR) + "";
            String hourStr = mDecimalFormat.format(localCalendar.get(Calendar.HOUR_OF_DAY));
            String minuteStr = mDecimalFormat.format(localCalendar.get(Calendar.MINUTE));
            String secondStr = mDecimalFormat.format(localCalendar.get(Calendar.SECOND));
            videoFileName = monthStr + dayStr + yearStr + "_" + hourStr + minuteStr + secondStr;
        }

        // The extension comes from mDownloadUrl; when empty, no dot is added.
        String timeSuffix = Utility.parseSuffix(mDownloadUrl);
        if (!TextUtils.isEmpty(timeSuffix)) {
            timeSuffix = "." + timeSuffix;
        }

        String result = deviceName + "_" + videoFileName + timeSuffix;
        return result;
    }

    /**
     * Fills a VideoSelectDrawer's per-day video counts, ignoring the result unless the drawer is
     * still selecting a time. Items map day index to total in response order, then the optional
     * date is selected. A parse error goes through onReject, which sets the failed mode only when
     * the drawer has no video data yet.
     */
    public static class DailyVideoNumCallback implements Delegate {
        private final VideoSelectDrawer mVideoSelectDrawer;
        private boolean isShowDate;
        private Calendar localTime;

        /**
         * With this constructor isShowDate is false, so no date is selected after the counts load.
         */
        public DailyVideoNumCallback(VideoSelectDrawer videoSelectDrawer) {
            mVideoSelectDrawer = videoSelectDrawer;
        }

        public DailyVideoNumCallback(VideoSelectDrawer videoSelectDrawer, boolean isShowDate, Calendar localTime) {
            mVideoSelectDrawer = videoSelectDrawer;
            this.isShowDate = isShowDate;
            this.localTime = localTime;
        }

        @Override
        public void onConfirm(String data) {
            Log.d(TAG, "DailyVideoNumCallback onConfirm");
            if (!mVideoSelectDrawer.getIsSelectingTime()) {
                return;
            }
            Map<Integer, Integer> dayEventCnt = new LinkedHashMap<>();
            try {
                DailyVideoNumBean dailyVideoNumBean = new Gson().fromJson(data, DailyVideoNumBean.class);
                if (dailyVideoNumBean.items != null) {
                    for (DailyVideoNumBean.DailyVideoNumItem dailyVideoNumItem : dailyVideoNumBean.items) {
                        dayEventCnt.put(dailyVideoNumItem.index, dailyVideoNumItem.total);
                    }
                }
                mVideoSelectDrawer.refreshYearDailyVideoNum(dayEventCnt);
                if (isShowDate) {
                    mVideoSelectDrawer.setSelectedDate(localTime);
                }
            } catch (Exception e) {
                onReject(-1, "Date error");
            }
        }

        @Override
        public void onReject(int errCode, String errMsg) {
            if (!mVideoSelectDrawer.getIsHasVideoData()) {
                mVideoSelectDrawer.setDrawerMode(VideoSelectDrawer.DRAWER_MODE_E.GET_DATES_FAILED_TYPE);
            }
        }
    }
}
