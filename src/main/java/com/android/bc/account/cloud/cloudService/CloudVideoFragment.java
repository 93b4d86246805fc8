/*
 * Shows the user's cloud-stored camera recordings in a two-column grid, with filtering by device,
 * date range and alarm type, pull-to-refresh, paged loading, playback, download and sharing. The
 * fragment is the view side of CloudVideoContract: onViewCreated constructs a
 * CloudVideoPresenterImpl with this view, and mPresenter is assigned only through setPresenter
 * before getData asks for devices, plans and key descriptors. The presenter answers through
 * getDataSuccess or getDataFail. Video pages then arrive as JSON in BaseRequest.Delegate callbacks
 * and are parsed with Gson into mCloudVideoDetailList. When key descriptors exist they are
 * decrypted on a worker thread with keys gathered in privateKeyMap, then turned into adapter rows
 * in mCloudVideoList. That row list can start with an extra date-header row, so adapter positions
 * are shifted by one against mCloudVideoDetailList in several handlers.
 */
package com.android.bc.account.cloud.cloudService;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.bc.ContainerActivity;
import com.android.bc.GeneralWebViewActivity;
import com.android.bc.R;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.bean.HasVideoDeviceBean;
import com.android.bc.account.cloud.cloudService.bean.CMKResponseBean;
import com.android.bc.account.cloud.cloudService.bean.CloudDeviceInfo;
import com.android.bc.account.cloud.cloudService.bean.CloudPlanInfo;
import com.android.bc.account.cloud.cloudService.bean.CloudUserDeviceList;
import com.android.bc.account.cloud.cloudService.bean.CloudVideoInfo;
import com.android.bc.account.cloud.cloudService.bean.DailyVideoNumBean;
import com.android.bc.account.cloud.cloudService.bean.VideoListInfo;
import com.android.bc.account.cloud.cloudService.request.QueryUserVideoListRequest;
import com.android.bc.album.PictureViewerFragment;
import com.android.bc.album.VideoViewerActivity;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BaseWebViewFragment;
import com.android.bc.deviceconfig.ShareVideoFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.info.AppClient;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.upgrade.UserUploadUpgradeFragment;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.AppConfig;
import com.bc.library.component.BCToast;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.google.gson.Gson;
import com.bralerex.design.component.button.BCLoadingButton;
import com.bralerex.design.component.dialog.BCDialog;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 云录像
 */
public class CloudVideoFragment extends BCFragment implements CloudVideoContract.View {
    private static final String TAG = "CloudVideoFragment";

    /**
     * Intent extra read from the host activity in onViewCreated; when present, getDataSuccess
     * tries to preselect that device and, if it has no videos, shows the bind, free-plan, upgrade
     * or empty panel instead of a list.
     */
    public static final String KEY_TARGET_UID = "KEY_TARGET_UID";
    /**
     * Result extra under which the activity started by resultLauncher returns a HashMap of updated
     * keys, which initLauncher merges into privateKeyMap.
     */
    public static final String UPDATED_PRIVATE_KEY_MAP = "UPDATED_PRIVATE_KEY_MAP";

    /**
     * Both request codes are handled the same way in onActivityResult: the page data is reloaded
     * without a device refresh.
     */
    private static final int REQUEST_CODE_FREE_PLAN = 10002;
    private static final int REQUEST_CODE_UPLOAD = 10003;

    /**
     * Base page for the free-plan offer; goToFreeReceive appends uid, model and country query
     * parameters to it.
     */
    public static final String URL_RECEIVE_FREE = AppConfig.INSTANCE.getURL_CLOUD() + "app-free-plan";

    // 每次请求的视频数；每页最多显示的视频数
    public static final int PAGE_SIZE = 40;
    public static final int MAX_PAGE_VIDEO_SIZE = 100;
    // 下载监听
    private DownloadDialog mDownloadDialog;
    /**
     * Video picked in MyDownloadClickListener; startDownloading, setDownloadState and the share
     * callbacks all read it, so a new tap changes what a retry or share refers to.
     */
    private CloudVideoInfo mDownloadVideoInfo;
    /**
     * Set only when setDownloadState reports state 3; the share and view-file actions of the
     * download dialog read it and expect a finished download.
     */
    private String mDownloadSuccessPath;

    // 控件或其他
    private LoadDataView mLoadDataView;
    private RecyclerView mVideoList;
    private TextView mCurrentDateTv;
    private CloudTab cloudTab;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout mNoFileLayout;
    private PopupWindow popupWindow;
    private LinearLayout protectTipLayout;
    private ImageView closeTipButton;
    private TextView protectTip;
    private View llFreeReceive;
    private View llUpload;
    private BCLoadingButton btFreeReceive;
    private View btUpload;

    // 数据
    private final List<CloudVideoItemData> mCloudVideoList = new ArrayList<>();
    /**
     * Raw server items in display order, without the date-header row; replaced by the initial and
     * condition callbacks, appended by LoadMoreVideoCallback, and null until the first list
     * response is parsed. Its last element's id is the cursor for the next page.
     */
    private ArrayList<CloudVideoInfo> mCloudVideoDetailList;
    /**
     * Per-device entries built by setDrawerViewData, without the leading "view all" entry that
     * only the tab receives; isSupportSpeedPlay searches this list.
     */
    private ArrayList<CloudDeviceInfo> mCloudDeviceInfoList;
    private CloudVideoAdapter mCloudVideoAdapter;

    /**
     * Date filter from onSelectDate; both null means all dates. Refresh, type filtering and
     * load-more reuse it, and LoadMoreVideoCallback stops at the first item outside it.
     */
    private Calendar mStartTime;
    private Calendar mEndTime;
    /**
     * Selected device UID, set from the device tab or from targetUid; passed to every list query
     * and used for the speed-play checks.
     */
    private String mSelDeviceUid;
    /**
     * Alarm-type filter; onSelectType only ever replaces it with a non-empty array, and
     * onSelectDevice queries with null types without clearing it.
     */
    private String[] mSelectedTypes;

    /**
     * Becomes true after getDataSuccess (unless it returns early for the target tip) or
     * getDataFail; read through isLoadComplete().
     */
    private boolean isLoadComplete;

    private CloudVideoContract.Presenter mPresenter;
    /**
     * Shared by the initial query and load-more and cancelled in onDestroy; the refresh and filter
     * paths build their own request objects.
     */
    private QueryUserVideoListRequest mQueryUserVideoListRequest;
    /**
     * The three delegates are created lazily on first use and reused for every later query of
     * their kind.
     */
    private BaseRequest.Delegate mGetVideoNoLimitCallback;
    private LoadMoreVideoCallback mLoadMoreVideoCallback;
    private LoadVideoByConditionCallback mLoadVideoByConditionCallback;

    /**
     * Decryption keys merged from the presenter, both CloudProtectFragment listeners and the
     * UpdatePinCodeActivity result; copies are handed to decryption and the map itself is sent to
     * the play-list page.
     */
    private final HashMap<String,byte[]> privateKeyMap = new HashMap<>();
    /**
     * Created lazily by whichever of refreshVideoPart or refreshLoadMoreItem runs first, so its
     * pool shape depends on that order; shut down in onDestroy.
     */
    private ExecutorService decryptExecutor;
    //是旧密钥机制的码流，并且已经输入了一次有效密码后，存入最近一次有效的密码
    private String latestPinCode = "";
    /**
     * onViewCreated can replace this with null when the extra is absent; every check uses
     * TextUtils.isEmpty, so null and the empty string behave the same.
     */
    private String targetUid = "";

    /**
     * Registered in initLauncher and launched for videos whose oldPinCodeMode is 1.
     */
    private ActivityResultLauncher<Intent> resultLauncher;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cloud_video_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null && getActivity().getIntent() != null) {
            // getStringExtra returns null when the extra is missing.
            targetUid = getActivity().getIntent().getStringExtra(KEY_TARGET_UID);
        }

        BCEvent.INSTANCE.save(EventListManager.AppEventType.View.name(),
                EventListManager.AppEventID.player_cloud_library_view.name(), "02_01_0004", null);

        // The presenter is built here before getData, which is the first call in this method that
        // uses mPresenter; its constructor is the only place setPresenter can be reached from.
        new CloudVideoPresenterImpl(this);

        initView(view);
        setListeners();
        getData();
        // registerForActivityResult must be called before the fragment is STARTED, which still
        // holds in onViewCreated; the launcher is only used later, on item taps.
        initLauncher();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        BCLog.d(TAG, "onActivityResult: " + requestCode + ", " + resultCode);
        // The free-plan page and the upgrade page can both change plan or firmware state, so both
        // reload the data; the result code is not examined.
        if (requestCode == REQUEST_CODE_FREE_PLAN) {
            getData(false);
        } else if (requestCode == REQUEST_CODE_UPLOAD) {
            getData(false);
        }
    }

    private void initView(View mainView) {
        llFreeReceive = mainView.findViewById(R.id.llFreeReceive);
        btFreeReceive = mainView.findViewById(R.id.btReceive);
        llUpload = mainView.findViewById(R.id.llUpload);
        btUpload = mainView.findViewById(R.id.btUpload);

        mVideoList = mainView.findViewById(R.id.video_list);
        mLoadDataView = mainView.findViewById(R.id.load_data_view);
        mNoFileLayout = mainView.findViewById(R.id.no_file_ll);
        // The adapter gets PAGE_SIZE, the same page size used by every query here.
        mCloudVideoAdapter = new CloudVideoAdapter(getContext(), PAGE_SIZE);
        // Twice the side margin, one for each side of the list.
        mCloudVideoAdapter.listHorizonMargin = (int) (Utility.getResDimention(com.bc.library.R.dimen.cloud_video_list_left_right_margin) * 2.0F);
        mCloudVideoAdapter.setIsHideFooter(false);
        // 列表项中点击事件 和 下载事件
        mCloudVideoAdapter.setOnItemClickPlayListener(new ItemClickPlayListenerImpl());
        mCloudVideoAdapter.setOnDownloadClickListener(new MyDownloadClickListener());
        // Two columns; CloudVideoAdapter.SpaceItemDecoration supplies the gaps.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mVideoList.setLayoutManager(gridLayoutManager);

        mVideoList.setAdapter(mCloudVideoAdapter);
        CloudVideoAdapter.SpaceItemDecoration itemDecoration = new CloudVideoAdapter.SpaceItemDecoration();
        mVideoList.addItemDecoration(itemDecoration);

        mVideoList.setNestedScrollingEnabled(true);
        mSwipeRefreshLayout = mainView.findViewById(R.id.swipe_refresh_layout);
        // Light gray spinner in night mode, dark gray otherwise, on a matching dark or white
        // background.
        mSwipeRefreshLayout.setColorSchemeColors(Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(
                Utility.getResColor(Utility.getIsNightMode() ? com.mcu.bralerex.R.color.gray_9 : com.mcu.bralerex.R.color.white));

        mCurrentDateTv = mainView.findViewById(R.id.current_date_tv);
        cloudTab = mainView.findViewById(R.id.cloud_tab);
        protectTipLayout = mainView.findViewById(R.id.protect_tip_layout);
        protectTip = mainView.findViewById(R.id.data_security_tip);
        closeTipButton = mainView.findViewById(R.id.close_protect_button);
    }

    @Override
    public void bindDeviceSuccess(String uid) {
        // Reached after onClickFreeReceive asked the presenter to bind the device; clears the
        // button spinner and opens the free-plan page.
        BCLog.d(TAG, "bindDeviceSuccess() called with: uid = [" + uid + "]");
        if (btFreeReceive != null) {
            btFreeReceive.setIsLoading(false);
        }
        goToFreeReceive();
    }

    @Override
    public void bindDeviceFailed(int code) {
        BCLog.d(TAG, "bindDeviceFailed() called with: code = [" + code + "]");
        if (btFreeReceive != null) {
            btFreeReceive.setIsLoading(false);
        }
        // Code 1 and code 2 get their own messages; any other code shows the generic bind failure.
        if (code == 1) {
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.cloud_store_settings_page_bind_by_others);
        } else if(code == 2) {
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.cloud_store_settings_page_bind_error);
        } else {
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_bind_ipc_failed);
        }
    }

    private void goToFreeReceive() {
        BCLog.d(TAG, "goToFreeReceive() called");
        // Only devices known to DeviceManager lead anywhere; an unknown UID leaves the click
        // without effect.
        Device dev = DeviceManager.getInstance().getDeviceByUID(mSelDeviceUid);
        if (dev != null) {
            // For example uid ABC gives URL_RECEIVE_FREE followed by ?uid=ABC&model=<web model
            // name>&country=<user country>; the values are concatenated as they are.
            String url = URL_RECEIVE_FREE + "?uid=" + mSelDeviceUid + "&model=" + dev.getModelNameForWebUrl() + "&country=" + Utility.getUserCountry();
            Intent intent = new Intent(getContext(), GeneralWebViewActivity.class);
            intent.putExtra("WebViewActivity_URL_KEY", url);
            startActivityForResult(intent, REQUEST_CODE_FREE_PLAN);
        }
    }

    private void goToUpload() {
        // The device and its channel 0 are published as the global edit targets before the upgrade
        // page opens; setEditDevice also receives null when the UID is unknown.
        Device dev = DeviceManager.getInstance().getDeviceByUID(mSelDeviceUid);

        GlobalAppManager.getInstance().setEditDevice(dev);
        if (dev != null) {
            GlobalAppManager.getInstance().setEditChannel(dev.getChannelWithId(0));
        }

        BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(),
                EventListManager.AppEventID.player_cloud_library_update.name(), "02_01_0004", null);
        Intent intent = new Intent(getActivity(), ContainerActivity.class);

        // Package URL, target version and device are bundled only when a cached latest ROM with at
        // least one file exists; otherwise the upgrade page opens without key_fragment_bundle.
        if (null != dev && null != dev.getCloudLatestRomCache()
                && !dev.getCloudLatestRomCache().getFiles().isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("DOWNLOAD_PKG_URL", dev.getCloudLatestRomCache().getFiles().get(0).getUrl());
            bundle.putString("TARGET_VER", dev.getCloudLatestRomCache().getVersion());
            bundle.putParcelable("DEVICE_OBJ", dev);
            intent.putExtra("key_fragment_bundle", bundle);
        }

        // ContainerActivity hosts the fragment named by key_fragment, here the user upload upgrade
        // page.
        intent.putExtra("key_fragment", UserUploadUpgradeFragment.class.getName());
        startActivityForResult(intent, REQUEST_CODE_UPLOAD);
    }

    /**
     * 尝试去免费领取
     */
    private void onClickFreeReceive() {
        // A device already bound to the cloud account goes straight to the offer page; otherwise
        // the button spins while the presenter binds it, and bindDeviceSuccess or bindDeviceFailed
        // clears the spinner.
        BCLog.d(TAG, "onClickFreeReceive() called");
        Device dev = DeviceManager.getInstance().getDeviceByUID(mSelDeviceUid);
        if (dev == null) {
            BCLog.e(TAG, "onClickFreeReceive: device is null");
            return;
        }
        BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(),
                EventListManager.AppEventID.player_cloud_library_free_get.name(),
                "02_01_0004", null);
        if (dev.getIsBindCloudAccount()) {
            goToFreeReceive();
        } else {
            btFreeReceive.setIsLoading(true);
            mPresenter.tryBindDevice(dev);
        }
    }

    private void setListeners() {
        // Retry from the loading view reloads everything, including the device refresh.
        mLoadDataView.setRetryListener(v -> runOnUiThread(new NormalRetryRunnable()));
        btFreeReceive.setOnClickListener(v -> onClickFreeReceive());
        btUpload.setOnClickListener(v -> goToUpload());
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // A pull while a load-more is running is ended at once instead of running alongside
            // it, since both responses write mCloudVideoDetailList.
            if (mCloudVideoAdapter.getIsLoadingMore()) {
                mSwipeRefreshLayout.setRefreshing(false);
                return;
            }
            mSwipeRefreshLayout.setRefreshing(true);
            if (mLoadVideoByConditionCallback == null) {
                mLoadVideoByConditionCallback = new LoadVideoByConditionCallback();
            }
            QueryUserVideoListRequest queryUserVideoListRequest = new QueryUserVideoListRequest();
            // Refresh keeps the current device, date range and types but passes a null start id,
            // so the first page comes back and LoadVideoByConditionCallback replaces the list.
            mPresenter.queryVideoList(queryUserVideoListRequest, mSelDeviceUid, mStartTime, mEndTime, null, PAGE_SIZE, mSelectedTypes, mLoadVideoByConditionCallback);
        });
        mCloudVideoAdapter.setLoadMoreListener(() -> {
            if (mLoadMoreVideoCallback == null) {
                mLoadMoreVideoCallback = new LoadMoreVideoCallback();
            }
            // The cursor is the id of the last loaded video; with 40 videos loaded, the id of
            // index 39 is sent with a page size of 40. An empty list sends null.
            Long startID = null;
            if (mCloudVideoDetailList.size() > 0) {
                startID = mCloudVideoDetailList.get(mCloudVideoDetailList.size() - 1).id;
            }
            mPresenter.queryVideoList(mQueryUserVideoListRequest, mSelDeviceUid, mStartTime, mEndTime, startID, PAGE_SIZE, mSelectedTypes, mLoadMoreVideoCallback);
            return true;
        });
        // 第一个可见的item变
        mCloudVideoAdapter.setFirstVisibleItemChangedListener(firstVisibleItemPosition -> {
            // When row 0 is the date header the adapter position is one ahead of the video index,
            // so it is shifted down and clamped at 0; position 5 with a header reads video 4.
            if (!mCloudVideoList.isEmpty() && !TextUtils.isEmpty(mCloudVideoList.get(0).getDateText())) {
                firstVisibleItemPosition = Math.max(firstVisibleItemPosition - 1, 0);
            }
            // Positions outside the video list, such as the footer, leave the date label
            // unchanged.
            if (firstVisibleItemPosition >= 0 && firstVisibleItemPosition < mCloudVideoDetailList.size()) {
                CloudVideoInfo info = mCloudVideoDetailList.get(firstVisibleItemPosition);
                if (info.createdAt != null) {
                    Calendar c = Utility.getLocalTime(info.createdAt);
                    mCurrentDateTv.setText(java.text.DateFormat.getDateInstance().format(c.getTime()));
                }
            }
        });
        cloudTab.setCloudSelectListener(new CloudTab.CloudOptionListener() {
            @Override
            public void onSelectDevice(String uid) {
                // Switching devices queries with no date or type filter, but mStartTime, mEndTime
                // and mSelectedTypes keep their values and are still used by later refresh and
                // load-more calls.
                mSelDeviceUid = uid;
                if (mLoadVideoByConditionCallback == null) {
                    mLoadVideoByConditionCallback = new LoadVideoByConditionCallback();
                }
                QueryUserVideoListRequest queryUserVideoListRequest = new QueryUserVideoListRequest();
                mPresenter.queryVideoList(queryUserVideoListRequest, mSelDeviceUid,
                        null, null, null, PAGE_SIZE, null, mLoadVideoByConditionCallback);
            }

            @Override
            public void onSelectDate(boolean isAllDate, long startTime, long endTime) {
                if (mLoadVideoByConditionCallback == null) {
                    mLoadVideoByConditionCallback = new LoadVideoByConditionCallback();
                }
                QueryUserVideoListRequest queryUserVideoListRequest = new QueryUserVideoListRequest();
                // A concrete range is stored as two Calendars for later queries; "all dates"
                // clears both fields so later queries are unbounded.
                if (!isAllDate) {
                    Calendar startDate = Calendar.getInstance();
                    startDate.setTimeInMillis(startTime);
                    Calendar endDate = Calendar.getInstance();
                    endDate.setTimeInMillis(endTime);
                    mStartTime = startDate;
                    mEndTime = endDate;
                    mPresenter.queryVideoList(queryUserVideoListRequest, mSelDeviceUid,
                            startDate, endDate, null, PAGE_SIZE, mSelectedTypes, mLoadVideoByConditionCallback);
                } else {
                    mStartTime = null;
                    mEndTime = null;
                    mPresenter.queryVideoList(queryUserVideoListRequest, mSelDeviceUid,
                            null, null, null, PAGE_SIZE, mSelectedTypes, mLoadVideoByConditionCallback);
                }
            }

            @Override
            public void onSelectType(String[] selectedTypes) {
                // A null or empty selection sends no query and keeps the previous filter.
                if (null != selectedTypes && selectedTypes.length != 0) {
                    BCLog.d(TAG, "onSelectType: " + Arrays.toString(selectedTypes));
                    mSelectedTypes = selectedTypes;
                    if (mLoadVideoByConditionCallback == null) {
                        mLoadVideoByConditionCallback = new LoadVideoByConditionCallback();
                    }
                    QueryUserVideoListRequest queryUserVideoListRequest = new QueryUserVideoListRequest();
                    BCLog.d(TAG, "onSelectType mSelDeviceUid: " + mSelDeviceUid);
                    mPresenter.queryVideoList(queryUserVideoListRequest, mSelDeviceUid,
                            mStartTime, mEndTime, null, PAGE_SIZE, mSelectedTypes, mLoadVideoByConditionCallback);
                } else {
                    BCLog.e(TAG, "selectedTypes is null");
                }
            }

            @Override
            public void onClickEditButton() {
                // The edit page is not opened when nothing is loaded.
                if (null == mCloudVideoDetailList || mCloudVideoDetailList.size() == 0) {
                    BCLog.d(TAG, "onClickEditButton, no video");
                    return;
                }
                EditVideoFragment fragment = new EditVideoFragment();
                Bundle bundle = new Bundle();
                // The edit page receives the whole loaded list and the first visible grid position
                // so it can open at the same place.
                bundle.putParcelableArrayList("CLOUD_VIDEO_DATA", mCloudVideoDetailList);
                GridLayoutManager gridLayoutManager = (GridLayoutManager) mVideoList.getLayoutManager();
                if (null != gridLayoutManager) {
                    int index = gridLayoutManager.findFirstVisibleItemPosition();
                    bundle.putInt("VIDEO_LIST_SCROLL_POSITION", index);
                }
                fragment.setArguments(bundle);
                ((BCFragment) getParentFragment()).goToSubFragment(fragment);
                // When the edit page reports changes, the listener reloads everything, including
                // the device refresh, through getData().
                fragment.setEditVideoListener(isRefresh -> {
                    if (isRefresh) {
                        getData();
                    }
                });
            }
        });
        // Closing the tip stores false under the same key that showProtectTip reads, so the tip
        // stays hidden on later visits.
        closeTipButton.setOnClickListener(v -> {
            BCLog.d(TAG, "onClick: close protect tip");
            Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_IS_SHOW_PROTECT_TIP", false);
            protectTipLayout.setVisibility(View.GONE);
        });
    }

    /**
     * Opens the play-list screen at the tapped video's time and id, for the selected device. It
     * passes the display name looked up from the video's own uid, the key map, and whether
     * playback should start in speed-play mode.
     */
    private void goPlayListPage(CloudVideoInfo videoInfo, boolean isOpenSpeedPlay) {
        Intent intent = new Intent(getActivity(), CloudPlayVideoListActivity.class);
        BCLog.d(TAG, "goPlayListPage, created at " + videoInfo.createdAt + " id " + videoInfo.id);
        intent.putExtra("INTENT_DATE_KEY", videoInfo.createdAt);
        intent.putExtra("INTENT_UID_KEY", mSelDeviceUid);
        intent.putExtra("INTENT_DEVICE_NAME_KEY", getCloudVideoDeviceName(videoInfo.uid));
        intent.putExtra("INTENT_VIDEO_ID", videoInfo.id);
        intent.putExtra("INTENT_PRIVATE_KEY", privateKeyMap);
        intent.putExtra("INTENT_IS_OPEN_SPEED_PLAY", isOpenSpeedPlay);
        startActivity(intent);
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();

        showProtectTip();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // The quick-play popup is dismissed when the page is hidden so it does not stay over
        // another page.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * The default reload also refreshes the device data.
     */
    private void getData() {
        getData(true);
    }

    /**
     * 获取页面数据
     *  @param refreshDevice 是否触发设备的刷新
     */
    private void getData(boolean refreshDevice) {
        // Hides every content area and shows the loading view before asking the presenter.
        // getDataSuccess or getDataFail then decides what becomes visible again.
        BCLog.d(TAG, "getData()");
        llUpload.setVisibility(View.GONE);
        llFreeReceive.setVisibility(View.GONE);
        mNoFileLayout.setVisibility(View.GONE);
        mCurrentDateTv.setVisibility(View.GONE);
        mVideoList.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the tab's space in the layout while loading.
        cloudTab.setVisibility(View.INVISIBLE);
        setIsLoading(true);
        mPresenter.getData(targetUid, refreshDevice);
    }

    /**
     * Used when a target device has no videos. It shows one panel by priority: bound to another
     * account, then free plan, then upgrade needed, else the no-files layout. These are logged as
     * show state 3, 0, 1 and 2. With both hasFreePlan and needUpgrade true, only the free-plan
     * panel appears and 0 is logged.
     */
    private void updateTargetTip(boolean hasFreePlan, boolean needUpgrade, boolean hasBindOther) {
        BCLog.d(TAG, "updateTargetTip() called with: hasFreePlan = [" + hasFreePlan + "], needUpgrade = [" + needUpgrade + "], hasBindOther = [" + hasBindOther + "]");
        setIsLoading(false);
        cloudTab.setVisibility(View.VISIBLE);
        int showState = 0;
        if (hasBindOther) {
            mVideoList.setVisibility(View.GONE);
            showBindOtherTip();
            showState = 3;
        } else if (hasFreePlan) {
            //有免费套餐，显示领取入口
            mVideoList.setVisibility(View.GONE);
            llFreeReceive.setVisibility(View.VISIBLE);
        } else if (needUpgrade) {
            mVideoList.setVisibility(View.GONE);
            llUpload.setVisibility(View.VISIBLE);
            showState = 1;
        } else {
            mVideoList.setVisibility(View.GONE);
            mNoFileLayout.setVisibility(View.VISIBLE);
            showState = 2;
        }

        // The protect tip is refreshed here too because this path skips the list rendering that
        // normally triggers it.
        showProtectTip();

        HashMap<String,Object> dataProperty = new HashMap<>();
        dataProperty.put(EventListManager.AppEventParameter.player_cloud_library_show.name(), showState);
        BCEvent.INSTANCE.save(EventListManager.AppEventType.State.name(),
                EventListManager.AppEventID.player_cloud_library_state.name(), "02_01_0004", dataProperty);
    }

    /**
     * Builds the device tab, applies targetUid, then picks a path. An enforced key descriptor
     * pushes CloudProtectFragment, whose listener merges keys and then renders. A target with no
     * videos shows the target panel now, or after decryption if a protect page was pushed.
     * Otherwise the page either shows the empty state or starts the unfiltered list query.
     */
    @Override
    public void getDataSuccess(int hasVideoDeviceListSize, boolean hasEnforcedCmkInfo, String currentEnforcedCmkId, boolean hasFreePlan, boolean needUpgrade, boolean hasBindOther) {
        BCLog.d(TAG, "getDataSuccess() called with: hasVideoDeviceListSize = [" + hasVideoDeviceListSize + "], hasEnforcedCmkInfo = ["
                + hasEnforcedCmkInfo + "], currentEnforcedCmkId = [" + currentEnforcedCmkId + "], hasFreePlan = ["
                + hasFreePlan + "], needUpgrade = [" + needUpgrade + "], hasBindOther = [" + hasBindOther + "]");
        // The tab's device list must exist before trySelectDevice can look for targetUid.
        setDrawerViewData();
        boolean hasVideo = false;
        if (!TextUtils.isEmpty(targetUid)) {
            hasVideo = cloudTab.trySelectDevice(targetUid);
            BCLog.d(TAG, "getDataSuccess: target uid = " + targetUid + "hasVideo = " + hasVideo);
            // mSelDeviceUid takes the target even when trySelectDevice returns false, so free-plan
            // and upgrade actions refer to that device.
            mSelDeviceUid = targetUid;
        }

        // True only when a target was given and the tab found no videos for it.
        final boolean showTargetTip = !TextUtils.isEmpty(targetUid) && !hasVideo;

        if (hasEnforcedCmkInfo) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("CMK_LIST_KEY", mPresenter.getCmkList());
            bundle.putString("CURRENT_CMK_ID", currentEnforcedCmkId);
            bundle.putBoolean("IS_OLD_PIN", false);
            CloudProtectFragment protectFragment = new CloudProtectFragment();
            protectFragment.setArguments(bundle);
            goToSubFragment(protectFragment, -1);

            // Runs after the user unlocks on the protect page: incoming keys overwrite entries
            // with the same name, and the last valid pin is kept for the old-pin update screen.
            protectFragment.setDecryptListener((privateKeyMap, latestPinCode) -> {
                CloudVideoFragment.this.privateKeyMap.putAll(privateKeyMap);
                CloudVideoFragment.this.latestPinCode = latestPinCode;
                BCLog.d(TAG, "getDataSuccess: after decrypt showTargetTip = " + showTargetTip + ", hasBindOther = " + hasBindOther);
                if (!showTargetTip) {
                    // Re-renders whatever mCloudVideoDetailList holds at this moment with the
                    // newly merged keys.
                    refreshVideoPart();
                } else {
                    updateTargetTip(hasFreePlan, needUpgrade, hasBindOther);
                }
            });
        }

        if (showTargetTip) {
            BCLog.d(TAG, "getDataSuccess: target device has no video.");
            // When a protect page was pushed, the panel waits for its decrypt listener instead of
            // showing now.
            if (!hasEnforcedCmkInfo) {
                updateTargetTip(hasFreePlan, needUpgrade, hasBindOther);
            }
            return;
        }

        HashMap<String,Object> dataProperty = new HashMap<>();
        dataProperty.put(EventListManager.AppEventParameter.player_cloud_library_show.name(), 2);
        BCEvent.INSTANCE.save(EventListManager.AppEventType.State.name(),
                EventListManager.AppEventID.player_cloud_library_state.name(), "02_01_0004", dataProperty);

        // No device has videos: stale items are cleared and refreshVideoPart shows the no-files
        // layout without sending a list request.
        if (hasVideoDeviceListSize == 0) {
            if (mCloudVideoDetailList != null) {
                mCloudVideoDetailList.clear();
            }
            setIsLoading(false);
            refreshVideoPart();
            showProtectTip();
        } else {
            // 获取详细视频列表
            queryVideoList();
        }

        // Reached on both branches above; the target-tip early return leaves the flag unchanged.
        isLoadComplete = true;
    }

    private void showBindOtherTip() {
        // Shows a dialog that back and outside taps cannot dismiss; its only button closes it and
        // leaves this page through backToLastFragment.
        BCLog.d(TAG, "showBindOtherTip: has bind other account.");
        if (getContext() == null) {
            return;
        }
        BCDialog dialog = new BCDialog.Builder(getContext(),
                    Utility.getResString(com.mcu.bralerex.R.string.cloud_store_settings_page_bind_by_others))
                .addButton(action -> {
                    action.setBold(true);
                    action.setText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_ok_button));
                    action.setOnClickListener(dlg -> {
                        dlg.dismiss();
                        backToLastFragment();
                        return null;
                    });
                    return null;
                })
            .setCanceledOnTouchOutside(false)
            .build();
        // Both outside taps and the back key are blocked, so the OK button is the only way out.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void getDataFail() {
        BCLog.e(TAG, "getDataFail");
        setDrawerViewData();
        showLoadFailed(new NormalRetryRunnable());
        isLoadComplete = true;
    }

    @Override
    public void setPrivateCustomerKey(HashMap<String,byte[]> privateKeyMap) {
        this.privateKeyMap.putAll(privateKeyMap);
    }

    /**
     * 设置页面数据源状态
     *
     * @param isLoading 是否正在加载
     */
    private void setIsLoading(boolean isLoading) {
        // The swipe gesture is disabled while loading. Finishing only hides the loading view if it
        // was visible, so a repeated call with false changes nothing but the swipe state.
        if (isLoading) {
            mLoadDataView.setVisibility(View.VISIBLE);
            mLoadDataView.setLoading(com.mcu.bralerex.R.string.nothing);
        } else if (mLoadDataView.getVisibility() == View.VISIBLE) {
            mLoadDataView.loadSuccess();
            mLoadDataView.setVisibility(View.GONE);
        }
        mSwipeRefreshLayout.setEnabled(!isLoading);
    }

    /**
     * 数据源加载失败
     */
    private void showLoadFailed(Runnable retryRunnable) {
        // Only acts while the loading view is visible; a failure after the content has been shown
        // changes nothing on screen.
        if (mLoadDataView.getVisibility() == View.VISIBLE) {
            mLoadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            // Replaces the retry listener set in setListeners with the given runnable.
            mLoadDataView.setRetryListener(v -> runOnUiThread(retryRunnable));
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * 根据数据设置抽屉界面
     */
    private void setDrawerViewData() {
        // For each device with videos, joins the user device list by UID to get name, owner, model
        // and channel-0 alarm types. It then joins the associated devices and plan list to find
        // the speed-play flag. The cost grows with the product of those list sizes.
        mCloudDeviceInfoList = new ArrayList<>();
        ArrayList<CloudDeviceInfo> deviceInfoList = new ArrayList<>();
        for (HasVideoDeviceBean hasVideoDeviceBean : mPresenter.getHasVideoDeviceList()) {
            String deviceUid = hasVideoDeviceBean.uid;
            String ownerId = hasVideoDeviceBean.ownerId;
            // Stays empty when no user device matches or no channel-0 feature exists.
            String[] alarmTypes = new String[0];
            CloudDeviceInfo deviceInfo = new CloudDeviceInfo();
            String deviceName = "";
            for (CloudUserDeviceList.Device userDeviceItemInfo : mPresenter.getUserDeviceList()) {
                if (!userDeviceItemInfo.getUid().equals(deviceUid)) {
                    continue;
                }
                deviceName = getDeviceNameByItemInfo(userDeviceItemInfo);
                if (!TextUtils.isEmpty(ownerId)) {
                    deviceInfo.setOwnerId(ownerId);
                }
                deviceInfo.setDeviceModel(userDeviceItemInfo.getModel().getTitle());
                if (userDeviceItemInfo.getFeatures() != null && userDeviceItemInfo.getFeatures().getFeatures() != null) {
                    ArrayList<CloudUserDeviceList.Device.Features.Feature> featureList = userDeviceItemInfo.getFeatures().getFeatures();
                    // An empty feature list moves on to the next user device; name, owner and
                    // model are already set and alarm types stay as they were.
                    if (featureList.size() == 0) {
                        continue;
                    }
                    for (CloudUserDeviceList.Device.Features.Feature feature : featureList) {
                        // Only channel 0 supplies alarm types, and the first such feature wins.
                        if (feature.getChannelId() == 0) {
                            alarmTypes = feature.getAlarmTypes();
                            BCLog.d(TAG, "setDrawerViewData: " + deviceName + " alarmTypes: " + Arrays.toString(alarmTypes));
                            break;
                        }
                    }
                } else {
                    BCLog.d(TAG, "setDrawerViewData, features not exist: " + deviceName);
                }
            }
            deviceInfo.setDeviceUid(deviceUid);
            deviceInfo.setDeviceName(deviceName);
            deviceInfo.setAlarmTypes(alarmTypes);

            for (CloudAssociatedDevice.Device associatedDevice : mPresenter.getAssociateDeviceList()) {
                // Associations with status "unassociated" are skipped; if several plans match, the
                // last one decides the speed-play flag.
                if (associatedDevice.getUid().equals(deviceUid) && !associatedDevice.getStatus().equals("unassociated")) {
                    String plan = associatedDevice.getPlan();
                    for (CloudPlanInfo cloudPlanInfo : mPresenter.getPlanInfoList()) {
                        if (plan.equals(cloudPlanInfo.getId())) {
                            deviceInfo.setSupportSpeedPlay(cloudPlanInfo.getStyle().isAllowSpeedPlay());
                        }
                    }
                }
            }
            deviceInfoList.add(deviceInfo);
            mCloudDeviceInfoList.add(deviceInfo);
        }

        // The "view all" entry has no UID, is marked selected and goes only into the tab's list,
        // at index 0.
        CloudDeviceInfo allDeviceInfo = new CloudDeviceInfo();
        allDeviceInfo.setDeviceName(Utility.getResString(com.mcu.bralerex.R.string.common_view_all_button));
        allDeviceInfo.setSelected(true);
        deviceInfoList.add(0, allDeviceInfo);
        cloudTab.setDeviceInfoList(deviceInfoList);
    }

    /**
     * Prefers the title and falls back to the UID, so a device with an empty title and uid ABC is
     * shown as ABC; a null device gives an empty string.
     */
    private String getDeviceNameByItemInfo(CloudUserDeviceList.Device deviceDetail) {
        if (deviceDetail == null) {
            BCLog.e(TAG, "getDeviceNameByItemInfo deviceDetail is null");
            return "";
        }

        String deviceName = deviceDetail.getTitle() != null ? deviceDetail.getTitle() : "";
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = deviceDetail.getUid();
        }
        return deviceName;
    }

    /**
     * Shows the no-files layout for an empty or missing list. Otherwise, when any key descriptor
     * exists, decryption runs on decryptExecutor and refreshVideoList is posted back afterwards.
     * With no descriptors the rows are built at once.
     */
    private void refreshVideoPart() {
        // 刷新页面
        mCloudVideoList.clear();
        if (null == mCloudVideoDetailList || mCloudVideoDetailList.size() == 0) {
            mVideoList.setVisibility(View.GONE);
            mNoFileLayout.setVisibility(View.VISIBLE);
        } else {
            if (mPresenter.getCmkList().size() > 0) {
                if (decryptExecutor == null) {
                    // Eight fixed threads with an unbounded queue; with that queue, new tasks wait
                    // in line rather than being rejected while the pool runs.
                    decryptExecutor = new ThreadPoolExecutor(8, 8, 0L,
                            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(),
                            Executors.defaultThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
                }
                // Copies let the worker read keys and videos while the UI thread keeps changing
                // the fields; the CloudVideoInfo elements themselves are the same objects in both
                // lists.
                final HashMap<String, byte[]> keySnapshot = new HashMap<>(privateKeyMap);
                final ArrayList<CloudVideoInfo> videoSnapshot = new ArrayList<>(mCloudVideoDetailList);
                decryptExecutor.execute(() -> {
                    mPresenter.decryptUrl(keySnapshot, videoSnapshot);
                    // The UI update is posted through UIHandler instead of running on the worker
                    // thread.
                    UIHandler.post(CloudVideoFragment.this::refreshVideoList);
                });
            } else {
                refreshVideoList();
            }
        }

        // Date label visibility follows the row list as it stands at this point, which is still
        // empty in the decrypting branch.
        if (mCloudVideoList.size() == 0) {
            mCurrentDateTv.setVisibility(View.GONE);
        } else {
            mCurrentDateTv.setVisibility(View.VISIBLE);
        }
        cloudTab.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one row per video, turning null keys into empty strings, then formats the first
     * video's createdAt as the date text. When the selected device supports speed play, a header
     * row goes in front, making adapter positions one ahead of video indexes. It reads the field,
     * not a snapshot, and needs at least one video, which refreshVideoPart checks first.
     */
    private void refreshVideoList() {
        mCloudVideoList.clear();
        mVideoList.setVisibility(View.VISIBLE);
        mNoFileLayout.setVisibility(View.GONE);
        for (CloudVideoInfo cloudVideoInfo : mCloudVideoDetailList) {
            String fileNameWithTime = cloudVideoInfo.getFileNameWithTime();
            String deviceName = getCloudVideoDeviceName(cloudVideoInfo.uid);
            CloudVideoItemData itemData = new CloudVideoItemData(fileNameWithTime, cloudVideoInfo.coverUrl, cloudVideoInfo.customerKey == null?"":cloudVideoInfo.customerKey,
                    cloudVideoInfo.customerKeyMD5 == null?"":cloudVideoInfo.customerKeyMD5, cloudVideoInfo.size, deviceName, cloudVideoInfo.expiredAt, cloudVideoInfo.oldPinCodeMode, cloudVideoInfo.cmkId);
            mCloudVideoList.add(itemData);
        }

        Calendar c = Utility.getLocalTime(mCloudVideoDetailList.get(0).createdAt);
        if (!TextUtils.isEmpty(mSelDeviceUid) && isSupportSpeedPlay(mSelDeviceUid)) {
            // Header row with empty fields, size 0 and oldPinCodeMode 0; the date text set next
            // marks it as the header for the position checks elsewhere.
            CloudVideoItemData dateData = new CloudVideoItemData("", "", "", "", 0, "", 0L, 0, "");
            dateData.setDateText(java.text.DateFormat.getDateInstance().format(c.getTime()));
            mCloudVideoList.add(0, dateData);

            // The quick-play tip is not shown when the page was opened for a specific target
            // device.
            if (TextUtils.isEmpty(targetUid)) {
                showOneDayPlayTip();
            }
        }

        // The adapter receives this same list object.
        mCloudVideoAdapter.setModel(mCloudVideoList);
        mCloudVideoAdapter.notifyDataSetChanged();

        mCurrentDateTv.setText(java.text.DateFormat.getDateInstance().format(c.getTime()));
    }

    /**
     * Decrypts the new page off the UI thread when key descriptors exist, then appends its rows;
     * otherwise appends at once. If no executor exists yet it creates a fixed pool of five
     * threads. The page list is handed over as is, since LoadMoreVideoCallback does not touch it
     * afterwards.
     */
    private void refreshLoadMoreItem(final ArrayList<CloudVideoInfo> loadMoreVideoList) {
        if (mPresenter.getCmkList().size() > 0) {
            if (decryptExecutor == null) {
                decryptExecutor = Executors.newFixedThreadPool(5);
            }
            final HashMap<String, byte[]> keySnapshot = new HashMap<>(privateKeyMap);
            decryptExecutor.execute(() -> {
                mPresenter.decryptUrl(keySnapshot, loadMoreVideoList);
                UIHandler.post(() -> realAddItems(loadMoreVideoList));
            });
        } else {
            realAddItems(loadMoreVideoList);
        }
    }

    /**
     * Appends rows built the same way as refreshVideoList but never adds a header, so only the
     * first page can carry one.
     */
    private void realAddItems(final ArrayList<CloudVideoInfo> loadMoreVideoList) {
        List<CloudVideoItemData> dataList = new ArrayList<>();
        for (CloudVideoInfo cloudVideoInfo : loadMoreVideoList) {
            String fileNameWithTime = cloudVideoInfo.getFileNameWithTime();
            String deviceName = getCloudVideoDeviceName(cloudVideoInfo.uid);
            BCLog.d(TAG, "realAddItems type: " + cloudVideoInfo.oldPinCodeMode );
            CloudVideoItemData item = new CloudVideoItemData(fileNameWithTime, cloudVideoInfo.coverUrl,
                    cloudVideoInfo.customerKey == null?"":cloudVideoInfo.customerKey,
                    cloudVideoInfo.customerKeyMD5 == null?"":cloudVideoInfo.customerKeyMD5, cloudVideoInfo.size, deviceName,
                    cloudVideoInfo.expiredAt, cloudVideoInfo.oldPinCodeMode, cloudVideoInfo.cmkId);
            dataList.add(item);
        }
        mCloudVideoAdapter.addItems(dataList);
    }

    /**
     * The tip appears only when the user has not dismissed it, the presenter reports an active
     * plan, no key descriptor has status "enforced", and the application flag allows advanced
     * protection. For example one enforced descriptor hides it even if it was never dismissed.
     */
    private void showProtectTip() {
        // Returns quietly when the views are not bound yet.
        if (protectTipLayout == null) {
            return;
        }
        boolean isShow = (boolean) Utility.getShareFileData(getContext(), "SHARE_FILE_KEY_IS_SHOW_PROTECT_TIP", true);
        boolean isRelease = GlobalApplication.getInstance().isShowAdvanceProtectData();
        boolean hasEnforcedCmkInfo = false;
        for (CMKResponseBean.Descriptor cmk : mPresenter.getCmkList()) {
            if ("enforced".equals(cmk.getStatus())) {
                hasEnforcedCmkInfo = true;
                break;
            }
        }
        if (isShow && mPresenter.getHasActivePlan() && !hasEnforcedCmkInfo && isRelease) {
            setProtectTip();
            protectTipLayout.setVisibility(View.VISIBLE);
        } else {
            protectTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Inserts the localized "learn more" text into the tip template and makes its first occurrence
     * clickable. A click opens the help page as a sub-fragment of the parent and hides the tip for
     * good, but only when a parent fragment exists.
     */
    private void setProtectTip() {
        String learnMore = Utility.getResString(com.mcu.bralerex.R.string.common_learn_more);
        String showText = String.format(Utility.getResString(com.mcu.bralerex.R.string.cloud_advanced_data_protection_tip), learnMore);

        SpannableString spannableString = new SpannableString(showText);
        int startIndex = spannableString.toString().indexOf(learnMore);
        int endIndex = startIndex + learnMore.length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                BCLog.d(TAG, "onClick: click turn it on");
                BaseWebViewFragment toUpdatePage = new BaseWebViewFragment();
                String helpPage = "https://support.example/hc/en-us/articles/18208181849241/?utm_source=app&utm_medium=mobile";
                toUpdatePage.loadWebViewWithURL(helpPage);
                if (getParentFragment() != null) {
                    ((BCFragment) getParentFragment()).goToSubFragment(toUpdatePage);
                    Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_IS_SHOW_PROTECT_TIP", false);
                    protectTipLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super sets only the color, so the link is not
                // underlined the way a default ClickableSpan is.
                ds.setColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        protectTip.setText(spannableString);
        // LinkMovementMethod is what delivers taps to the ClickableSpan.
        protectTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns the first matching user device's title, or its UID when the title is empty. It
     * returns an empty string for an empty UID or one not in the user device list, unlike
     * getDeviceNameByItemInfo, which needs a device entry.
     */
    private String getCloudVideoDeviceName(String deviceUid) {
        if (TextUtils.isEmpty(deviceUid)) {
            return "";
        }
        for (CloudUserDeviceList.Device userDeviceItemInfo : mPresenter.getUserDeviceList()) {
            if (!userDeviceItemInfo.getUid().equals(deviceUid)) {
                continue;
            }
            if (!TextUtils.isEmpty(userDeviceItemInfo.getTitle())) {
                deviceUid = userDeviceItemInfo.getTitle();
            }
            return deviceUid;
        }
        return "";
    }

    /**
     * Shows the quick-play hint under the list once; the stored flag is set right after showing,
     * so later renders skip it.
     */
    private void showOneDayPlayTip() {
        if (getContext() == null) {
            BCLog.e(TAG, "showOneDayPlayTip: context is null");
            return;
        }
        boolean isShow = (boolean) Utility.getShareFileData(getContext(), "SHARE_FILE_KEY_IS_QUICK_PLAY_SHOWN", false);
        if (isShow) {
            return;
        }
        View popupWindowView = View.inflate(getContext(), R.layout.show_tip_quickplay, null);
        popupWindow = new PopupWindow(popupWindowView,
                (int) Utility.getResDimention(com.bc.library.R.dimen.dp_173), (int) Utility.getResDimention(com.bc.library.R.dimen.dp_125));
        // A background drawable set together with outside-touchable lets touches outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(mVideoList, 0, 0);
        Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_IS_QUICK_PLAY_SHOWN", true);
    }

    /**
     * Compares UIDs without case; returns false for an empty UID, an unknown device or before
     * setDrawerViewData has run.
     */
    private boolean isSupportSpeedPlay(String uid) {
        if (!TextUtils.isEmpty(uid) && mCloudDeviceInfoList != null) {
            for (CloudDeviceInfo cloudDeviceInfo : mCloudDeviceInfoList) {
                if (uid.equalsIgnoreCase(cloudDeviceInfo.getDeviceUid())) {
                    return cloudDeviceInfo.isSupportSpeedPlay();
                }
            }
        }
        return false;
    }

    /**
     * A missing or short page means the end: 25 items gives NO_MORE. Exactly 40 gives MORE, so one
     * more request may return nothing.
     */
    private void refreshLoadMoreViewState(List<CloudVideoInfo> items) {
        if (items == null
                || items.size() < PAGE_SIZE) {
            mCloudVideoAdapter.setFooterLoadState(CloudVideoAdapter.FOOTER_STATE.NO_MORE);
        } else {
            mCloudVideoAdapter.setFooterLoadState(CloudVideoAdapter.FOOTER_STATE.MORE);
        }
    }

    /**
     * Does nothing when the view is missing or no swipe refresh is showing.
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
     * 不带任何请求条件查询云录像列表
     */
    private void queryVideoList() {
        // Unfiltered first-page query for the selected device, used after getDataSuccess. Its
        // delegate replaces the list, hides the loading view, renders, sets the footer and
        // re-checks the tip. Any exception goes to onReject, which only shows the failed state if
        // the loading view is still visible.
        if (mGetVideoNoLimitCallback == null) {
            mGetVideoNoLimitCallback = new BaseRequest.Delegate() {

                @Override
                public void onConfirm(String data) {
                    BCLog.d(TAG, "queryVideoList onConfirm");
                    try {
                        if (mCloudVideoDetailList == null) {
                            mCloudVideoDetailList = new ArrayList<>();
                        }

                        // The list is cleared before parsing, so a parse error leaves it empty.
                        mCloudVideoDetailList.clear();

                        Gson gson = new Gson();
                        VideoListInfo videoListInfo = gson.fromJson(data, VideoListInfo.class);
                        if (videoListInfo.items != null) {
                            mCloudVideoDetailList.addAll(videoListInfo.items);
                        }
                        setIsLoading(false);
                        refreshVideoPart();
                        refreshLoadMoreViewState(videoListInfo.items);
                        showProtectTip();
                    } catch (Exception e) {
                        onReject(-1, "data error:" + e.getMessage());
                    }
                }

                @Override
                public void onReject(int errorCode, String message) {
                    BCLog.d(TAG, "queryVideoList onReject code:" + errorCode + "msg:" + message);
                    showLoadFailed(new NormalRetryRunnable());
                }
            };
        }
        if (mQueryUserVideoListRequest == null) {
            mQueryUserVideoListRequest = new QueryUserVideoListRequest();
        }
        // Null range and types are passed explicitly, ignoring the stored filters.
        mPresenter.queryVideoList(mQueryUserVideoListRequest, mSelDeviceUid, null, null, null, PAGE_SIZE, null, mGetVideoNoLimitCallback);
    }

    /**
     * Handles the UpdatePinCodeActivity result. On RESULT_OK with an updated key map, the keys are
     * merged and the grid is rebuilt. A cancel, no intent, or no map leaves everything as it was.
     */
    private void initLauncher(){
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result ->{
            BCLog.d(TAG, "initLauncher onActivityResult: " + result.getResultCode());
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent intent = result.getData();
                if (intent == null) {
                    return;
                }

                // The extra comes back as a Serializable and is cast without a check.
                HashMap<String, byte[]> newKeyMap = (HashMap<String, byte[]>) intent.getSerializableExtra(UPDATED_PRIVATE_KEY_MAP);

                if (null != newKeyMap) {
                    privateKeyMap.putAll(newKeyMap);
                    refreshVideoPart();
                }
            }
        });
    }

    /**
     * 页面销毁时
     */
    @Override
    public void onDestroy() {
        // Cancels the shared request and shuts the executor down; shutdown stops accepting tasks
        // but lets queued ones run, and those still post their UI refresh.
        if (mQueryUserVideoListRequest != null) {
            mQueryUserVideoListRequest.cancelTask();
        }
        if (decryptExecutor != null) {
            decryptExecutor.shutdown();
        }

        super.onDestroy();
    }

    /**
     * Stops with a toast when PermissionUtil reports no storage permission; nothing here restarts
     * the download after a grant. Otherwise it shows the dialog in state 1 with the file name and
     * hands the video to the presenter. The presenter reports back through setDownloadProgress and
     * setDownloadState.
     */
    private void startDownloading() {
        if (!PermissionUtil.requestPermission(getActivity(), 2, null)) {
            Utility.showToast("no storage permission");
            return;
        }
        if (mDownloadVideoInfo == null) {
            BCLog.e(TAG, "startDownloading mDownloadVideoInfo is null");
            return;
        }
        // The file name is computed for the dialog and again for the presenter; with the same
        // video both give the same string.
        showDownloadDialog(1,
                getDownloadFileName(mDownloadVideoInfo));
        mPresenter.downloadVideo(mDownloadVideoInfo, getDownloadFileName(mDownloadVideoInfo));
    }

    @Override
    public void setDownloadState(int state, String path) {
        if (state == 3) {
            // 下载成功
            mDownloadSuccessPath = path;
            String photosText = Utility.getResString(com.mcu.bralerex.R.string.remote_playback_download_dialog_downloaded_save_path_android);
            // Shows the folder (showing path plus cloudVideo/), not the full file path, which goes
            // to the dialog through setPath.
            String onePath = photosText + " " + AppClient.getShowingPath() + "cloudVideo/";
            SpannableStringBuilder ssb = new SpannableStringBuilder(onePath);
            Utility.boldPartOfTextView(ssb, onePath, photosText);
            if (null != mDownloadDialog) {
                mDownloadDialog.setPath(path);
            }
            showDownloadDialog(3, ssb);
            Utility.notifyFileSysUpdate(getContext(), path);
        } else {
            // 其它状态
            showDownloadDialog(state, getDownloadFileName(mDownloadVideoInfo));
        }
    }

    @Override
    public void setDownloadProgress(int progress) {
        // The dialog is created by showDownloadDialog in startDownloading before the presenter
        // starts, so progress calls find it in place.
        mDownloadDialog.setProgress(progress);
    }

    private void showDownloadDialog(int state, CharSequence path) {
        // One dialog is built and reused; its callbacks read the download fields when clicked, so
        // they always use the latest download.
        if (mDownloadDialog == null) {
            mDownloadDialog = new DownloadDialog(getContext(), false);
            mDownloadDialog.setCallback(new DownloadDialog.Callback() {
                @Override
                public void onShareToWebClick() {
                    mDownloadDialog.dismiss();
                    ShareVideoFragment fragment = new ShareVideoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("SHARE_PATH", mDownloadSuccessPath);
                    List<Device> mNormalDeviceList = GlobalAppManager.getInstance().getNormalDeviceList();
                    // The model is added only when a normal device matches the video's UID
                    // ignoring case.
                    for (int i = 0; i < mNormalDeviceList.size(); i++) {
                        if (mNormalDeviceList.get(i).getDeviceUid().equalsIgnoreCase(mDownloadVideoInfo.uid)) {
                            bundle.putString("model", mNormalDeviceList.get(i).getModelNameForWebUrl());
                            break;
                        }
                    }
                    fragment.setArguments(bundle);

                    if (getParentFragment() != null) {
                        ((BCFragment) getParentFragment()).goToSubFragment(fragment);
                    }
                }

                @Override
                public void onShareToOthers() {
                    if (getContext() == null) {
                        return;
                    }
                    mDownloadDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    // Read and write access to the content URI is granted to whichever app the
                    // chooser starts.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider
                            .getUriForFile(getContext(), "com.mcu.bralerex.fileProvider", new File(mDownloadSuccessPath)));
                    getContext().startActivity(Intent.createChooser(intent, "Share to"));
                }

                @Override
                public void onViewFileClick() {
                    // Acts only when the parent is CloudGuideFragment: .mp4 files open in the
                    // video viewer, other files in the picture viewer.
                    if (getParentFragment() instanceof CloudGuideFragment) {
                        if (mDownloadSuccessPath.endsWith(".mp4")) {
                            VideoViewerActivity.open(requireContext(), mDownloadSuccessPath);
                        } else {
                            ((CloudGuideFragment) getParentFragment()).goToSubFragment(PictureViewerFragment.newInstance(mDownloadSuccessPath));
                        }
                    }
                }
            });
            // Retry reruns startDownloading with whatever mDownloadVideoInfo holds then.
            mDownloadDialog.setOnRetryListener(this::startDownloading);
        }
        mDownloadDialog.show(state, path);
    }

    /**
     * Builds deviceName_title_id.mp4 with all whitespace removed, using the device name if known,
     * else the UID. Without a title, the time part is MMDD + year + _HHMMSS in local time. For
     * example device "Front Door", day 5 of month 3 at 14:07:09, id 123 gives
     * FrontDoor_0305<year>_140709_123.mp4.
     */
    public static String getDownloadFileName(CloudVideoInfo downloadVideoInfo) {
        if (downloadVideoInfo == null) {
            BCLog.e(TAG, "(getDownloadFileName) ---downloadVideoInfo is null");
            return "";
        }
        String deviceName = downloadVideoInfo.uid;
        Device device = GlobalAppManager.getInstance().getDeviceByUID(downloadVideoInfo.uid);
        if (device != null) {
            deviceName = device.getDeviceName();
        }
        String titleTime;
        if (!TextUtils.isEmpty(downloadVideoInfo.title)) {
            titleTime = Utility.formatFileName(downloadVideoInfo.title);
        } else {
            //日期
            DecimalFormat df = new DecimalFormat("00");
            Calendar c = Utility.getLocalTime(downloadVideoInfo.createdAt);
            // Calendar.MONTH counts from zero, hence the +1.
            String month = df.format(c.get(Calendar.MONTH) + 1);
            String day = df.format(c.get(Calendar.DAY_OF_MONTH));
            // The "00" pattern only pads to at least two digits, so the year keeps all four.
            String year = df.format(c.get(Calendar.YEAR));
            //时分秒
            String hour = df.format(c.get(Calendar.HOUR_OF_DAY));
            String minute = df.format(c.get(Calendar.MINUTE));
            String second = df.format(c.get(Calendar.SECOND));
            titleTime = month + day + year + "_" + hour + minute + second;
        }
        return (deviceName + "_" + titleTime + "_" + downloadVideoInfo.id + ".mp4").replaceAll("\\s", "");
    }

    /**
     * Lets the host check whether the first getData result has been handled.
     */
    public boolean isLoadComplete() {
        return isLoadComplete;
    }

    @Override
    public void setPresenter(CloudVideoContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Turns an adapter position into a video index, subtracting one when row 0 is the date header;
     * with a header, position 3 downloads video 2.
     */
    private class MyDownloadClickListener implements CloudVideoAdapter.OnDownloadClickListener {
        @Override
        public void onDownloadClick(int position) {
            // 下载单个视频
            if (mCloudVideoDetailList == null) {
                BCLog.e(TAG, "MyDownloadClickListener mCloudVideoDetailList is null");
                return;
            }
            // The upper bound of size + 1 leaves room for the header row.
            if (position >= 0 && position < mCloudVideoDetailList.size() + 1) {
                boolean hasDate = !TextUtils.isEmpty(mCloudVideoList.get(0).getDateText());
                mDownloadVideoInfo = mCloudVideoDetailList.get(hasDate ? position - 1 : position);
                startDownloading();
            }
        }
    }

    /**
     * Full reload including the device refresh; used by both retry listeners.
     */
    private class NormalRetryRunnable implements Runnable {
        @Override
        public void run() {
            getData();
        }
    }

    /**
     * Appends the next page. With a date range set, the first item outside it ends the page, marks
     * the footer NO_MORE, and only earlier items are kept. If 12 of 40 returned items fall in
     * range before one outside, those 12 are appended.
     */
    private class LoadMoreVideoCallback implements BaseRequest.Delegate {
        @Override
        public void onConfirm(String data) {
            BCLog.d(TAG, "LoadMoreVideoCallback onConfirm");
            try {
                Gson gson = new Gson();
                VideoListInfo videoListInfo = gson.fromJson(data, VideoListInfo.class);

                ArrayList<CloudVideoInfo> loadMoreVideoList = new ArrayList<>();
                boolean isOutOfRange = false;
                if (videoListInfo.items != null) {
                    for (CloudVideoInfo cloudVideoInfo : videoListInfo.items) {
                        // 如果搜索了时间段，那么加载更多的数据应该是满足这个时间段的
                        if (mStartTime != null && mEndTime != null &&
                                (cloudVideoInfo.createdAt < mStartTime.getTimeInMillis()
                                        || cloudVideoInfo.createdAt > mEndTime.getTimeInMillis())) {
                            mCloudVideoAdapter.setFooterLoadState(CloudVideoAdapter.FOOTER_STATE.NO_MORE);
                            isOutOfRange = true;
                            break;
                        }

                        loadMoreVideoList.add(cloudVideoInfo);
                        // The raw list grows here at once while the rows may wait for decryption,
                        // so for a moment the two lists differ in length.
                        mCloudVideoDetailList.add(cloudVideoInfo);
                    }
                }

                // After a range stop the footer update is skipped so a full page cannot set MORE
                // over the NO_MORE set above.
                if (!isOutOfRange) {
                    refreshLoadMoreViewState(videoListInfo.items);
                }

                refreshLoadMoreItem(loadMoreVideoList);
            } catch (Exception e) {
                // Any parse failure is handled like a rejected request.
                onReject(-1, "Date error");
            }
        }

        @Override
        public void onReject(int errorCode, String message) {
            // Ends the footer spinner and reports the failure with a toast; already loaded items
            // stay.
            mCloudVideoAdapter.stopLoading(false);
            Utility.showToast(com.mcu.bralerex.R.string.common_refresh_refresh_failed);
        }
    }

    /**
     * Feeds per-day video counts to a VideoSelectDrawer. The response is ignored once the drawer
     * is no longer selecting time. On success it passes an ordered index-to-total map and, when
     * asked, restores the selected date. A failure only switches the drawer to its failed mode
     * when it has no video data yet.
     */
    public static class DailyVideoNumCallback implements BaseRequest.Delegate {
        private final VideoSelectDrawer mVideoSelectDrawer;
        private final boolean isShowDate;
        private final Calendar localTime;

        public DailyVideoNumCallback(VideoSelectDrawer videoSelectDrawer, boolean isShow, Calendar c) {
            mVideoSelectDrawer = videoSelectDrawer;
            isShowDate = isShow;
            localTime = c;
        }

        @Override
        public void onConfirm(String data) {
            BCLog.d(TAG, "DailyVideoNumCallback onConfirm");
            if (mVideoSelectDrawer.getIsSelectingTime()) {
                // LinkedHashMap keeps the server's order; a repeated index keeps the later total.
                Map<Integer, Integer> dailyVideoNumMap = new LinkedHashMap<>();
                try {
                    Gson dailyVideoGson = new Gson();
                    DailyVideoNumBean dailyVideoNumBean = dailyVideoGson.fromJson(data, DailyVideoNumBean.class);

                    if (dailyVideoNumBean.items != null) {
                        for (DailyVideoNumBean.DailyVideoNumItem dailyVideoNumItem : dailyVideoNumBean.items) {
                            dailyVideoNumMap.put(dailyVideoNumItem.index, dailyVideoNumItem.total);
                        }
                    }

                    mVideoSelectDrawer.refreshYearDailyVideoNum(dailyVideoNumMap);

                    // isShowDate and localTime come from the constructor, so the date to restore
                    // is fixed when the request is made.
                    if (isShowDate) {
                        mVideoSelectDrawer.setSelectedDate(localTime);
                    }

                } catch (Exception e) {
                    onReject(-1, "Date error");
                }
            }
        }

        @Override
        public void onReject(int errorCode, String message) {
            if (!mVideoSelectDrawer.getIsHasVideoData()) {
                mVideoSelectDrawer.setDrawerMode(VideoSelectDrawer.DRAWER_MODE_E.GET_DATES_FAILED_TYPE);
            }
        }
    }

    /**
     * Shared by pull-to-refresh and every filter change. On success it replaces the list, renders,
     * updates the footer and ends the swipe spinner. On failure the current list is kept and
     * re-rendered and the spinners stop, with no error message.
     */
    private class LoadVideoByConditionCallback implements BaseRequest.Delegate {
        @Override
        public void onConfirm(String data) {
            BCLog.d(TAG, "LoadVideoByConditionCallback onConfirm data");
            try {
                if (mCloudVideoDetailList == null) {
                    mCloudVideoDetailList = new ArrayList<>();
                } else {
                    // Cleared before parsing, so a parse error leaves an empty list for onReject
                    // to render.
                    mCloudVideoDetailList.clear();
                }

                Gson gson = new Gson();
                VideoListInfo videoListInfo = gson.fromJson(data, VideoListInfo.class);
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
        public void onReject(int errorCode, String message) {
            BCLog.e(TAG, "LoadVideoByConditionCallback onReject code:" + errorCode + "msg:" + message);
            // Hides the loading view even on failure, so the retry in showLoadFailed never appears
            // for these queries.
            setIsLoading(false);
            refreshVideoPart();

            stopSwipeLoadingState();
        }
    }

    /**
     * Dispatches on the tapped row's oldPinCodeMode. Mode 1 opens UpdatePinCodeActivity through
     * resultLauncher. Mode 2 pushes CloudProtectFragment in old-pin mode and re-renders after the
     * keys arrive. Any other mode plays the video. The header row has mode 0, so it always reaches
     * the playback branch.
     */
    private class ItemClickPlayListenerImpl implements CloudVideoAdapter.OnItemClickPlayListener {
        @Override
        public void onItemClickPlay(View view, int position) {
            CloudVideoItemData detailData = mCloudVideoList.get(position);
            if (detailData.oldPinCodeMode == 1) {
                BCLog.d(TAG, "onItemClickPlay: old pin code");
                Intent intent = new Intent(getActivity(), UpdatePinCodeActivity.class);
                intent.putParcelableArrayListExtra("CMK_LIST_KEY", mPresenter.getCmkList());
                // The last valid pin is passed so the update screen can use the old-mechanism pin
                // the user already entered.
                intent.putExtra("NEED_UPDATE_CMK_ID", detailData.cmkId);
                intent.putExtra("LATEST_PIN_CODE", latestPinCode);
                resultLauncher.launch(intent);
            } else if (detailData.oldPinCodeMode == 2) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("CMK_LIST_KEY", mPresenter.getCmkList());
                bundle.putString("CURRENT_CMK_ID", detailData.cmkId);
                bundle.putBoolean("IS_OLD_PIN", true);
                CloudProtectFragment protectFragment = new CloudProtectFragment();
                protectFragment.setArguments(bundle);
                if (getParentFragment() != null) {
                    ((BCFragment) getParentFragment()).goToSubFragment(protectFragment, -1);
                }

                // The listener is attached after the fragment is pushed; incoming keys overwrite
                // same-named entries before the grid is rebuilt.
                protectFragment.setDecryptListener((privateKeyMap, latestPinCode) -> {
                    CloudVideoFragment.this.privateKeyMap.putAll(privateKeyMap);
                    CloudVideoFragment.this.latestPinCode = latestPinCode;
                    refreshVideoPart();
                });
            } else {
                // Speed-play devices show the header row, so position 0 opens the play list at the
                // newest video with speed play on, and position n opens video n - 1 normally.
                if (!TextUtils.isEmpty(mSelDeviceUid) && isSupportSpeedPlay(mSelDeviceUid)) {
                    if (!mCloudVideoDetailList.isEmpty()) {
                        BCLog.d(TAG, "ItemClickPlayListenerImpl, position " + position + " uid " + mSelDeviceUid);
                        if (position >= 1 && !mCloudVideoDetailList.isEmpty()) {
                            goPlayListPage(mCloudVideoDetailList.get(position - 1), false);
                        } else {
                            goPlayListPage(mCloudVideoDetailList.get(0), true);
                        }
                    }
                    return;
                }

                // No header exists in this branch, so the position indexes mCloudVideoDetailList
                // directly once negatives are clamped to 0.
                position = Math.max(position, 0);

                FragmentActivity activity = getActivity();
                if (null != activity) {
                    Intent cloudIntent = new Intent(activity, CloudPlaySingleVideoActivity.class);
                    Bundle bundle = new Bundle();
                    // The single-video player receives the whole list and the start index so it
                    // can move between videos.
                    bundle.putParcelableArrayList("CLOUD_VIDEO_LIST", mCloudVideoDetailList);
                    bundle.putInt("CURRENT_VIDEO_INDEX", position);
                    cloudIntent.putExtras(bundle);
                    startActivity(cloudIntent);
                }
            }
        }
    }
}
