/*
 * Drives the cloud storage home screen, which shows a plan header card, a two-column grid of cloud
 * video clips, a drawer that filters by device or date, and rename, delete, download and share
 * actions. Each time the fragment becomes visible, getData refreshes the account and then
 * loadSubscriptionInfo maps the subscription into the mPlanStatus string. onGetPlanStatusSucceed
 * then starts the storage-plan, bound-device and has-video-device requests together, and
 * mMultiTaskStateMonitor reports when all of them have answered. That report builds the drawer
 * device list and queries the first page of videos. The static mCloudVideoDetailList holds the
 * video records, and mCloudVideoList is the adapter model built from it, which may carry an extra
 * leading date-tag row that shifts every adapter position by one.
 */
package com.android.bc.account.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.bc.account.cloud.cloudService.CloudShopFragment;
import com.android.bc.BuildConfig;
import com.android.bc.CloudStorage.CloudVideoAdapter;
import com.android.bc.CloudStorage.CloudVideoItemData;
import com.android.bc.CloudStorage.DownloadDialog;
import com.android.bc.CloudStorage.RenameVideoFragment;
import com.android.bc.CloudStorage.VideoSelectDrawer;
import com.android.bc.CloudStorage.bean.CloudVideoInfo;
import com.android.bc.CloudStorage.bean.DailyVideoNumBean;
import com.android.bc.CloudStorage.bean.DeleteVideoResultBean;
import com.android.bc.CloudStorage.bean.DownloadUrlBean;
import com.android.bc.CloudStorage.bean.VideoListInfo;
import com.android.bc.R;
import com.android.bc.URLRequest.VideoCloud.DeleteUserVideoRequest;
import com.android.bc.URLRequest.VideoCloud.GetDailyVideoNumRequest;
import com.android.bc.URLRequest.VideoCloud.GetDownloadUrlRequest;
import com.android.bc.URLRequest.VideoCloud.GetHasVideoDeviceListReq;
import com.android.bc.URLRequest.VideoCloud.QueryUserVideoListRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.WebViewActivity;
import com.android.bc.account.AccountManager;
import com.android.bc.account.BasicPlan.BasicPlanFragment;
import com.android.bc.account.BasicPlan.Subscription;
import com.android.bc.account.BasicPlan.UserStoragePlanRequest;
import com.android.bc.account.BindDeviceListManager;
import com.android.bc.account.bean.CloudUserDeviceBean;
import com.android.bc.account.bean.HasVideoDeviceBean;
import com.android.bc.album.PictureViewerFragment;
import com.android.bc.bean.device.BC_CLOUD_CFG_BEAN;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCToast;
import com.android.bc.component.HideHeaderLayout;
import com.android.bc.component.MultiTaskStateMonitor;
import com.android.bc.database.DBManager;
import com.android.bc.deviceconfig.ShareVideoFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.global.LocalFilesManager;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.info.AppClient;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.realplay.LoadDataView;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.DownloadFileTask;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;
import com.bc.library.bean.sdk.BC_CMD_EXTEND_E;
import com.google.gson.Gson;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the plan detail icon and the upload button. Implements
 * DrawerFetcher so that a CloudVideoFragment1 opened from here can read the same drawer device
 * list this fragment builds.
 */
public class CloudGuideFragment extends BCFragment implements View.OnClickListener,
        CloudVideoFragment1.DrawerFetcher {
    private static final String TAG = "CloudGuideFragment";

    /**
     * Shop page address handed to goBuyPage from the expired-plan subscribe button and from the
     * start-service card.
     */
    public static final String BUY_PLAN_URL = BaseRequest.URL_CLOUD + "user/subscribe-plan/";

    /**
     * Values stored in mPlanStatus. getIsCloudEverEnabled treats every value except
     * UI_NEVER_SUBSCRIBE as enabled, so a waiting or expired plan still counts as enabled for
     * header and refresh logic.
     */
    private static final String UI_NEVER_SUBSCRIBE = "NULL";
    private static final String UI_ACTIVE = "active";
    private static final String UI_WAITING_WHEN_PENDING = "waiting";
    private static final String UI_EXPIRED = "OTHERS";

    /**
     * Keys registered with mMultiTaskStateMonitor in onGetPlanStatusSucceed.
     * GET_PLAN_DEVICE_TASK_KEY is added only when loadHeaderStorageInfo runs past its enabled
     * check, so a never-subscribed account waits on two tasks instead of three.
     */
    public static final int GET_HAS_VIDEO_DEVICE_TASK_KEY = 1;
    public static final int GET_BIND_DEVICE_TASK_KEY = 3;
    public static final int GET_PLAN_DEVICE_TASK_KEY = 4;

    /**
     * PAGE_SIZE is the page length of the main grid, and a response holding at least this many
     * videos leaves the footer in the MORE state. MAX_PAGE_VIDEO_SIZE sets the page length of the
     * day time-slider queries and the batch size in deleteVideos, so 250 ids become batches of
     * 100, 100 and 50.
     */
    public static final int PAGE_SIZE = 40;
    public static final int MAX_PAGE_VIDEO_SIZE = 100;

    private LoadDataView mLoadDataView;
    private RecyclerView mVideoList;
    private CloudVideoAdapter mCloudVideoAdapter;
    private final GetUrlCallback mGetUrlCallback = new GetUrlCallback();
    private VideoSelectDrawer mVideoSelectDrawer;
    private FrameLayout mDrawerTitleMaskLayout;
    private HideHeaderLayout mHideHeaderLayout;
    private View mCameraCardInclude; // include layout,could not call internal views directly
    private CardView mCameraCard;
    private NestedScrollView mHeaderCard;
    private TextView mTvPlanName;
    private ProgressBar mPgStorage;
    private View mRlContainerSubScribe;
    private TextView mDescriptionTv;
    private LinearLayout mSupportCloudLayout;
    private TextView mSubscribeButton;
    private TextView mUploadButton;
    private LinearLayout mUploadLayout;
    private TextView mNoSupportCloudText;
    private RelativeLayout mRlContainerPlan;
    private TextView mTvCameraAccount;
    private TextView mTvStorageUsage;
    private TextView mTvValidityValue;
    private ImageView mImDetail;
    private ImageView mDeleteImg;
    private ImageView mRenameImg;
    private TextView mDeleteBtn;
    private TextView mRenameBtn;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout mRenameLl;
    private LinearLayout mDeleteLl;
    private LinearLayout mEditFileLl;
    private LinearLayout mNoFileLl;
    private TextView mNoFileExpireTv;
    private BCNavigationBar mNavBar;
    private BCLoadButton mNoFileBindCameraBtn;
    private BCLoadButton mNoFileSubscribeBtn;
    private TextView mCurrentDateTv;

    /**
     * Created once in the constructor and shared with each CloudVideoFragment1 opened from here.
     * Its getUserDeviceList supplies titles, share info and association flags for names and drawer
     * entries.
     */
    private final BindDeviceListManager mBindDeviceListManager;
    private final BindDeviceListCallback mQueryBindDeviceCallback = new BindDeviceListCallback();
    private UserStoragePlanRequest mUserStoragePlanRequest;
    private GetRequest mGetSubscriptionRequest;
    /**
     * Adapter model rebuilt by refreshVideoPart. It holds one row per entry of
     * mCloudVideoDetailList, plus an optional date-tag row at index 0 when a single device is
     * selected and quick play is enabled.
     */
    private List<CloudVideoItemData> mCloudVideoList = new ArrayList<>();
    /**
     * Static, so it outlives this fragment instance and is reachable from clearCloudVideoData. It
     * stays null until a load or clearAndReloadVideo creates it, and several handlers return early
     * while it is null.
     */
    private static List<CloudVideoInfo> mCloudVideoDetailList;
    private final List<VideoSelectDrawer.DeviceInfo> mDrawerDeviceList = new ArrayList<>();
    public DecimalFormat df;

    private Subscription mSubscription;
    /**
     * Static plan state shared by every instance. It is reset to UI_NEVER_SUBSCRIBE on logout, in
     * onDestroy when no videos are cached, and when the subscription or plan requests reject with
     * their specific codes.
     */
    private static String mPlanStatus = UI_NEVER_SUBSCRIBE;
    // Query number that haven't been  upgrade
    private int UnhandledUpgradeQuery;

    private BaseRequest.Delegate mSubscriptionDelegate;
    private Dialog mDeleteVideoDialog;
    /**
     * One request per batch built by deleteVideos. All of them are cancelled before a new delete
     * starts and again in onDestroy.
     */
    private final List<DeleteUserVideoRequest> mDeleteUserVideoRequestList = new ArrayList<>();
    private DeleteVideoCallback mDeleteVideoCallback;
    private BaseRequest.Delegate mGetVideoNoLimitCallback;
    private QueryUserVideoListRequest mQueryUserVideoListRequest;

    private MyDownloadListener mDownloadListener;
    private String mDeviceName;
    private String mSelDeviceUid;
    private String mDownloadUrl;
    private DownloadFileTask mDownloadUtil;
    private PopupWindow popupWindow;
    private CloudVideoInfo mDownloadVideoInfo;
    private DownloadDialog mDownloadDialog;
    private String mPath;
    /**
     * Drawer date filter. A null bound leaves that side of the query open, and the listener stores
     * clones, not the drawer's own Calendar objects.
     */
    private Calendar mStartTime;
    private Calendar mEndTime;
    private LoadVideoByConditionCallback mLoadVideoByConditionCallback;
    private LoadMoreVideoCallback mLoadMoreVideoCallback;
    private GetHasVideoDeviceListReq mGetHasVideoDeviceListReq;
    private List<HasVideoDeviceBean> mHasVideoDeviceList = new ArrayList<>();
    /**
     * Collects success or failure for the keyed tasks started in onGetPlanStatusSucceed and calls
     * its callback once, with the overall result, when every registered key has reported.
     */
    private final MultiTaskStateMonitor mMultiTaskStateMonitor = new MultiTaskStateMonitor();
    /**
     * Fragment that started the latest download. The dialog's view-file action opens the picture
     * viewer from it, so the viewer is pushed onto the stack the user came from.
     */
    private BCFragment mViewDownloadFrom;
    /**
     * Videos of the day picked in the drawer's time slider. A new list replaces it on every date
     * pick, and each further page is appended before the whole list is handed back to the drawer.
     */
    private ArrayList<CloudVideoInfo> mTimeSliderVideoList;
    private GetDownloadUrlRequest mGetDownloadUrlRequest;
    private GetDailyVideoNumRequest mDailyVideoNumRequest;
    private QueryUserVideoListRequest mQueryDateSliderVideoListRequest;
    private BaseQueryTimelineVideoCallback mQueryDateCallback;
    /**
     * Counts follow-up page requests for one day. Paging stops after 10 follow-ups, so one day
     * shows at most 11 pages of 100, which is 1100 videos. The counter resets when paging ends or
     * fails.
     */
    private int mTimeSliderQueryCircles;

    private ICallbackDelegate mLogoutDelete;
    private String mOwnerId;

    /**
     * Set by the first queryVideoList(int) that finds devices with video. That call selects the
     * first such device, and later calls keep whatever the drawer selected.
     */
    private boolean showFirstFlag;

    /**
     * Last storage plan response. Its speedlyPlay.enabled flag decides whether the grid gets a
     * leading date-tag row and which name the player is opened with.
     */
    private UserStoragePlanRequest.Bean mStorageBean;

    /**
     * Subscribed to GET_HAS_NEW_CLOUD_FW while devices that may gain cloud support are upgrading.
     * Each successful report lowers the counter set by checkNeedUpgradeCloudDevices, and reaching
     * zero ends the loading state. An error report shows the failed state and leaves the counter
     * unchanged.
     */
    private final ICallbackDelegate upgradeDelegate = new ICallbackDelegate() {
        @Override
        public void resultCallback(Object data, int error, Bundle bundle) {
            if (error != 0) {
                mLoadDataView.setVisibility(View.VISIBLE);
                mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);

                return;
            }

            UnhandledUpgradeQuery--;

            if (UnhandledUpgradeQuery == 0) {
                setIsLoading(false);
            }
        }
    };

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * The "00" pattern pads numbers to two digits, so 7 becomes "07" and 12 stays "12".
     */
    public CloudGuideFragment() {
        mBindDeviceListManager = new BindDeviceListManager();
        df = new DecimalFormat("00");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cloud_guide_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * initHeadView must run before refreshHeadView, which writes to the header text views it looks
     * up. initContentView must run before setListeners, which attaches listeners to the views it
     * finds.
     */
    private void initViews(View view) {
        initHeadView(view);
        initContentView(view);
        refreshHeadView();
        setListeners();
    }

    /**
     * Looks up the grid, drawer, empty-state, edit bar and navigation views, and configures the
     * adapter and swipe refresh colours. The rename and delete buttons start disabled.
     */
    private void initContentView(View view) {
        mVideoList = view.findViewById(R.id.video_list);
        mLoadDataView = view.findViewById(R.id.load_data_view);
        mNoFileLl = view.findViewById(R.id.no_file_ll);
        mNoFileExpireTv = view.findViewById(R.id.no_file_expire_tv);
        mNoFileBindCameraBtn = view.findViewById(R.id.no_file_bind_camera_btn);
        mNoFileSubscribeBtn = view.findViewById(R.id.no_file_subscribe_btn);
        mSubscribeButton = view.findViewById(R.id.tv_support_cloud);
        mDescriptionTv = view.findViewById(R.id.cloud_storage_subscribe_description);
        mSupportCloudLayout = view.findViewById(R.id.support_cloud_card);
        mNoSupportCloudText = view.findViewById(R.id.tv_no_support_cloud);
        mNoSupportCloudText.setVisibility(View.GONE);

        // The adapter receives the same page size the queries use. Its margin is the left-right
        // margin dimension times two, one for each side.
        mCloudVideoAdapter = new CloudVideoAdapter(getContext(), PAGE_SIZE);
        // Set horizontal margin
        mCloudVideoAdapter.listHorizonMargin = (int) (Utility.getResDimention(R.dimen
                .cloud_video_list_left_right_margin) * 2);
        mCloudVideoAdapter.setIsHideFooter(false);
        mCloudVideoAdapter.setOnItemClickPlayListener(new ItemClickPlayListenerImpl());
        mCloudVideoAdapter.setOnDownloadClickListener(new MyDownloadClickListener());

        // Two columns. The same count is passed to SpaceItemDecoration so the spacing matches the
        // grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mVideoList.setLayoutManager(gridLayoutManager);
        mVideoList.setAdapter(mCloudVideoAdapter);
        CloudVideoAdapter.SpaceItemDecoration spaceItemDecoration = new CloudVideoAdapter
                .SpaceItemDecoration(
                (int) Utility.getResDimention(R.dimen.cloud_video_list_left_right_margin),
                2);

        mVideoList.addItemDecoration(spaceItemDecoration);
        mVideoList.setNestedScrollingEnabled(true);
        // add spaceDecoration to adapter
        mCloudVideoAdapter.setSpaceItemDecoration(spaceItemDecoration);
        mVideoSelectDrawer = view.findViewById(R.id.video_select_drawer);
        // The drawer starts closed. updateRefreshEnable counts any other visible mode as open and
        // disables pull-to-refresh while it is open.
        mVideoSelectDrawer.setDrawerMode(VideoSelectDrawer.DRAWER_MODE_E.CLOSED);
        mDrawerTitleMaskLayout = view.findViewById(R.id.drawer_title_mask_layout);

        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(Utility.getIsNightMode()
                ? 0xffe1e1e1 : 0xff333333);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Utility.getResColor(Utility.getIsNightMode()
                ? R.color.background_color_2a2a2b : R.color.white));

        mDeleteBtn = view.findViewById(R.id.delete);

        mRenameBtn = view.findViewById(R.id.rename);

        mRenameLl = view.findViewById(R.id.rename_ll);
        mRenameImg = view.findViewById(R.id.rename_video_img);

        mDeleteLl = view.findViewById(R.id.delete_ll);
        mDeleteImg = view.findViewById(R.id.delete_video_img);

        mEditFileLl = view.findViewById(R.id.edit_file_ll);
        mEditFileLl.setVisibility(View.GONE);
        mCurrentDateTv = view.findViewById(R.id.current_date_tv);
        mHideHeaderLayout = view.findViewById(R.id.hide_header);

        // Uses getView() where the other lookups use the view parameter. Inside onViewCreated both
        // refer to the inflated root.
        mCameraCardInclude = getView().findViewById(R.id.camera_card_include);
        mCameraCard = getView().findViewById(R.id.camera_card);

        mNavBar = view.findViewById(R.id.nav);
        mNavBar.setTitle(R.string.cloud_settings_page_title);
        // Setting the text and then hiding it prepares the edit label. refreshEditBtn shows it
        // later once the grid has rows.
        mNavBar.showRightTextView(Utility.getResString(R.string.common_view_edit_button));
        mNavBar.hideRightTextView();
        mNavBar.setDividerLine(false);
        mNavBar.getRightTextView().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        mUploadLayout = view.findViewById(R.id.upload_tips_layout);
        mUploadButton = view.findViewById(R.id.upload_button);

        setRenameBtnEnabled(false);
        setDeleteBtnEnabled(false);
    }

    private void setListeners() {
        // Default retry reloads everything through getData. showLoadFailed later replaces this
        // listener with its own runnable.
        mLoadDataView.setRetryListener(v -> runOnUiThread(new NormalRetryRunnable()));

        // The bind-camera button reacts only when the account has a plan in any state. It then
        // opens the add-device dialog.
        mNoFileBindCameraBtn.setOnClickListener(v -> {
            if (getIsCloudEverEnabled()) {
                new AddCloudDeviceDialog(getContext()).show();
            }
        });
        mNoFileSubscribeBtn.setOnClickListener(v -> {
            reportEvent("Cloud",
                    "cloudHomePageSubscribeWhenExpired");
            goBuyPage(BUY_PLAN_URL);
        });

        // Created once and reused, so the same object passed to subscribe here is the one
        // unsubscribed in onDestroy. On a logout without error, it drops cached videos and plan
        // state.
        if (mLogoutDelete == null) {
            mLogoutDelete = (data, error, bundle) -> {
                if (error != 0) {
                    return;
                }

                clearDataOnLogout();
            };
        }
        CmdSubscriptionCenter.subscribe(BC_CMD_EXTEND_E.ACCOUNT_LOGOUT, mLogoutDelete);

        // Ignored while the adapter is loading more. getData only sends requests, so the spinner
        // is cleared right away and the load view shows progress instead.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (mCloudVideoAdapter.getIsLoadingMore()) {
                mSwipeRefreshLayout.setRefreshing(false);
                return;
            }

            mSwipeRefreshLayout.setRefreshing(true);
            getData();
            mSwipeRefreshLayout.setRefreshing(false);
        });
        // Pages the grid with the id of the last loaded video as the cursor and the current
        // device, owner and time filters. It returns false without sending when the adapter is in
        // edit mode or no list exists yet, and true after sending.
        mCloudVideoAdapter.setLoadMoreListener(() -> {
            // Is in edit mode
            if (mCloudVideoAdapter.isInEditMode()) {
                return false;
            }

            if (mCloudVideoDetailList == null) {
                return false;
            }

            if (mLoadMoreVideoCallback == null) {
                mLoadMoreVideoCallback = new LoadMoreVideoCallback();
            }

            Long startId = null;
            if (mCloudVideoDetailList.size() > 0) {
                startId = mCloudVideoDetailList.get(mCloudVideoDetailList.size() - 1).id;
            }
            // China builds send the selected owner id so the server can tell shared copies of one
            // device apart. Other builds send null. The same split recurs at each query below.
            if (BuildConfig.CHINA_VERSION) {
                queryVideoList(mQueryUserVideoListRequest, mSelDeviceUid, mStartTime,
                        mEndTime, startId, PAGE_SIZE, mOwnerId, mLoadMoreVideoCallback);
            } else {
                queryVideoList(mQueryUserVideoListRequest, mSelDeviceUid, mStartTime,
                        mEndTime, startId, PAGE_SIZE, null, mLoadMoreVideoCallback);
            }

            return true;
        });
        // Updates the floating date label from the first visible item's creation time. It ignores
        // indexes outside the detail list and videos with no creation time.
        mCloudVideoAdapter.setFirstVisibleItemChangedListener(firstVisibleItem -> {
            if (mCloudVideoDetailList == null || (firstVisibleItem < 0) || (firstVisibleItem >= mCloudVideoDetailList.size())) {
                return;
            }

            CloudVideoInfo cloudVideo = mCloudVideoDetailList.get(firstVisibleItem);
            if (cloudVideo.createdAt == null) {
                return;
            }

            Calendar calendar = Utility.getLocalTime(cloudVideo.createdAt);
            mCurrentDateTv.setText(DateFormat.getDateInstance().format(calendar.getTime()));
        });

        // Entering edit mode turns the left button into select-all. Leaving it restores the back
        // button and disables rename and delete. The drawer is hidden during edit mode.
        mCloudVideoAdapter.setOnEditModeChangeListener(isInEditMode -> {
            updateRefreshEnable();
            refreshEditBtn();
            if (isInEditMode) {
                mNavBar.showLeftTextView(Utility.getResString(R.string.player_views_channel_selection_page_select_all));
            } else {
                mNavBar.showLeftButton();
                setRenameBtnEnabled(false);
                setDeleteBtnEnabled(false);
            }
            refreshSelectionCountTv();
            setDrawerVisible(!isInEditMode);
        });

        mCloudVideoAdapter.setOnSelectModeChangeListener(new SelectModeChangeListenerImpl());
        mCloudVideoAdapter.setOnSelectedItemChangeListener(new SelectedItemChangeListenerImpl());
        // Toggles edit mode. The adapter then calls back into the edit-mode and select-mode
        // listeners.
        mNavBar.setRightTextViewListener(v -> {
            boolean newState = !mCloudVideoAdapter.isInEditMode();
            mCloudVideoAdapter.setIsInEditMode(newState);
        });
        // In edit mode the left button selects or clears every item. Otherwise it acts as back.
        mNavBar.setLeftClickListener(v -> {
            if (mCloudVideoAdapter.isInEditMode()) {
                mCloudVideoAdapter.selectOrCancelAll();
            } else {
                onBackPressed();
            }
        });

        setDrawerListener();
        // Renaming needs exactly one selected row. A date-tag row at index 0 shifts adapter
        // positions, so with a tag, adapter position 3 maps to detail index 2.
        mRenameLl.setOnClickListener(v -> {
            List<Integer> selectedList = mCloudVideoAdapter.getSelectedList();
            if (selectedList != null && selectedList.size() == 1) {
                if ((selectedList.get(0) < 0) ||
                        (selectedList.get(0) >= mCloudVideoDetailList.size())) {
                    return;
                }

                boolean isExistDate;
                // A non-empty date text on the first model row marks the date-tag row.
                List<CloudVideoItemData> cloudVideoItemDataList = mCloudVideoAdapter.getModel();
                if (cloudVideoItemDataList.size() > 0 && !TextUtils.isEmpty(
                        cloudVideoItemDataList.get(0).getDataText())) {
                    // date text exist
                    isExistDate = true;
                } else {
                    isExistDate = false;
                }
                int selectIndex = isExistDate ? selectedList.get(0) - 1 : selectedList.get(0);
                CloudVideoInfo cloudVideoInfo = mCloudVideoDetailList.get(selectIndex);
                Long id = cloudVideoInfo.id;
                if (id == null) {
                    Utility.showErrorTag();
                    return;
                }

                RenameVideoFragment renameVideoFragment = new RenameVideoFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("FILE_ID", id);
                bundle.putString("VIDEO_NAME", cloudVideoInfo.getFileNameNotEmpty());
                renameVideoFragment.setArguments(bundle);
                // The rename page gets the live static list through a lambda, so it sees the
                // current records, not a snapshot.
                renameVideoFragment.setCloudVideoListFetcher(() -> mCloudVideoDetailList);
                goToSubFragment(renameVideoFragment);
                // Leaves edit mode after opening the rename page, so the selection does not remain
                // when the user returns.
                mCloudVideoAdapter.setIsInEditMode(false);
                reportEvent("renameVideo");
            }
        });
        // Collects ids for every selected row and asks for confirmation before deleting. An empty
        // selection shows the error tag and stops.
        mDeleteLl.setOnClickListener(v -> {
            List<Integer> selectedList = mCloudVideoAdapter.getSelectedList();
            if (selectedList == null || selectedList.size() == 0) {
                Utility.showErrorTag();
                return;
            }

            List<Long> videoIds = new ArrayList<>();
            List<CloudVideoItemData> cloudVideoItemDataList = mCloudVideoAdapter.getModel();
            // Whether exist date text item
            boolean isExistDate =
                    cloudVideoItemDataList.size() > 0 && !TextUtils.isEmpty(
                            cloudVideoItemDataList.get(0).getDataText());
            // The valid adapter range grows by one when a date tag is present. With 5 videos and a
            // tag, positions 0 to 5 are accepted and position p reads detail index p - 1.
            for (Integer selectIndexInt : selectedList) {
                int selectedIndex = selectIndexInt;
                int videoTotalSize = mCloudVideoDetailList.size();
                if (isExistDate) {
                    videoTotalSize += 1;
                }
                if ((selectedIndex < 0) || (selectedIndex >= videoTotalSize)) {
                    continue;
                }

                CloudVideoInfo videoInfo;
                if (isExistDate) {
                    videoInfo = mCloudVideoDetailList.get(selectedIndex - 1);
                } else {
                    videoInfo = mCloudVideoDetailList.get(selectedIndex);
                }

                // Rows whose record has no server id cannot be deleted and are skipped.
                if (videoInfo.id == null) {
                    continue;
                }
                try {
                    videoIds.add(videoInfo.id);
                    continue;
                } catch (Exception ignored) {
                }
            }

            // The dialog message counts selected rows, which can include rows skipped above.
            String message = String.format(Utility.getResString(R.string.sidebar_cloud_video_page_delete_dialog_msg),
                    selectedList.size());
            mDeleteVideoDialog = new BCDialogBuilder(getContext())
                    .setTitle(R.string.common_view_delete_button)
                    .setMessage(message)
                    .setPositiveButton(R.string.common_dialog_ok_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteVideos(videoIds);
                        }
                    })
                    .setNegativeButton(R.string.common_dialog_cancel_button, null)
                    .create();

            mDeleteVideoDialog.show();
        });
        // Keeps the drawer pinned under the collapsing header. Its top margin is the header's
        // scroll height minus the current scroll, so a 300-pixel header scrolled by 120 leaves a
        // margin of 180.
        mHideHeaderLayout.setScrollListener(new HideHeaderLayout.ScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                ViewGroup.LayoutParams layoutParams = mVideoSelectDrawer.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
                    relativeLayoutParams.topMargin = mHideHeaderLayout.getScrollHeight() -
                            scrollY;
                    mVideoSelectDrawer.setLayoutParams(relativeLayoutParams);
                }

                updateRefreshEnable();
                updateLoadViewMarTop();
            }

            @Override
            public void onHeaderDisappear() {
            }

            @Override
            public void onHeaderStartHide() {
            }

            @Override
            public void onHeaderStartAppear() {
            }

            @Override
            public void onCompleteHeaderVisible() {
            }
        });
        mUploadButton.setOnClickListener(this);
    }

    /**
     * Registers a one-shot layout listener that removes itself on first call. After layout it
     * reads the camera card's measured height. When the card is visible and both views have been
     * measured, the drawer's top margin and the header's scroll range follow that height, and
     * otherwise both are zeroed.
     */
    private void watchCardChanged() {
        mCameraCardInclude.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mCameraCardInclude.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (mCameraCardInclude.getVisibility() == View.VISIBLE &&
                        mCameraCardInclude.getMeasuredHeight() > 0 &&
                        mVideoList.getMeasuredHeight() > 0) {
                    int headerHeight = mCameraCardInclude.getMeasuredHeight();
                    Utility.setMargins(mVideoSelectDrawer, 0, headerHeight - mHideHeaderLayout.getScrollY() , 0, 0);
                    mHideHeaderLayout.setScrollHeight(headerHeight);
                } else {
                    Utility.setMargins(mVideoSelectDrawer, 0, 0 , 0, 0);
                    mHideHeaderLayout.setScrollHeight(0);
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        if (isProgressShowing()) {
            return true;
        }

        backToLastFragment();

        return super.onBackPressed();
    }

    private void setDrawerListener() {
        // Treats both-null or equal-millisecond bounds as unchanged and returns without reloading.
        // Any other change clones the new bounds and reloads from the first page.
        mVideoSelectDrawer.setOnDateSelectDoneListener((newStartTime, newEndTime) -> {
            // 判断是否相等，兼容都为null的情况
            if ((mStartTime == newStartTime || (mStartTime != null && newStartTime != null
                    && mStartTime.getTimeInMillis() == newStartTime.getTimeInMillis()))
                    // 都不为null时比较毫秒值
                    && (mEndTime == newEndTime || (mEndTime != null && newEndTime != null
                    && mEndTime.getTimeInMillis() == newEndTime.getTimeInMillis()))) {
                return;
            }
            // The stored bounds are clones, so later changes the drawer makes to its own Calendar
            // objects do not alter the active filter.
            mStartTime = newStartTime == null ? null : (Calendar) newStartTime.clone();
            mEndTime = newEndTime == null ? null : (Calendar) newEndTime.clone();

            clearAndReloadVideo();
        });

        // Index 0 is the "all devices" entry that setDrawerViewData puts at the head of
        // mDrawerDeviceList. Picking it clears the device and owner filter.
        mVideoSelectDrawer.setOnDeviceSelectDoneListener((newSelectedIndex, deviceListChanged) -> {
            Log.d(TAG, "mVideoSelectDrawer onDeviceSelectDone, selectedIndex:" + newSelectedIndex);

            // Device names come from the bound list, so a selection made before that list loads is
            // ignored.
            List<CloudUserDeviceBean> userDeviceList = mBindDeviceListManager.getUserDeviceList();
            if (userDeviceList == null) {
                Log.e(TAG, "mVideoSelectDrawer onDeviceSelectDone, userDeviceList is null");
                return;
            }

            VideoSelectDrawer.DeviceInfo deviceInfo = null;
            // A changed device list invalidates the per-day counts the drawer is showing, so they
            // are cleared.
            if (deviceListChanged) {
                mVideoSelectDrawer.refreshYearDailyVideoNum(null);
            }
            // select all device
            if (newSelectedIndex == 0) {
                if (mSelDeviceUid != null) {
                    mSelDeviceUid = null;
                    mOwnerId = null;
                }

                clearAndReloadVideo();
                if (BuildConfig.CHINA_VERSION) {
                    notIncludeShareDeviceToast();
                }
                return;
            } else {
                // Indexes past the end of the list leave deviceInfo null, and the method returns
                // below.
                if (mDrawerDeviceList.size() > newSelectedIndex) {
                    deviceInfo = mDrawerDeviceList.get(newSelectedIndex);
                }
            }

            if (deviceInfo == null) {
                return;
            }
            mVideoSelectDrawer.setSelectedDevice(newSelectedIndex);

            String newUid = deviceInfo.uid;
            String newOwnerId = deviceInfo.ownerId;
            if (newUid == null) {
                Log.e(TAG, "mVideoSelectDrawer onDeviceSelectDone, newUid is null");
                return;
            }

            // Reloads when the uid changes, or when the current owner is set and differs from the
            // new one. This covers the same device shared from two owners.
            if (!newUid.equals(mSelDeviceUid) ||
                    ((mOwnerId != null) && (!mOwnerId.equals(newOwnerId)))) {
                mSelDeviceUid = newUid;
                mOwnerId = newOwnerId;
                clearAndReloadVideo();
            }

            // Plan devices are also checked for a base-station binding, which may show a toast.
            if (deviceInfo.isPlanDevice) {
                checkBaseDeviceBound();
            }
        });

        // Opening or closing the drawer changes whether pull-to-refresh is allowed, and picking
        // device or time mode sends a usage event.
        mVideoSelectDrawer.setOnDrawerModeChangeListener(drawerMode -> {
            updateRefreshEnable();

            if (drawerMode == VideoSelectDrawer.DRAWER_MODE_E.SELECT_DEVICE) {
                reportEvent("clickSelectDevice");
            } else if (drawerMode == VideoSelectDrawer.DRAWER_MODE_E.SELECT_YEAR_TYPE) {
                reportEvent("clickSelectTime");
            }
        });

        mVideoSelectDrawer.setOnOpenDeviceListener(() -> {
            Log.d(TAG, "mVideoSelectDrawer onOpenDeviceSelect()");
            setVideoSelectMargin();
        });

        // Shows the fetching state only when the drawer has no day counts yet, so cached counts
        // stay visible while the new ones load.
        mVideoSelectDrawer.setOnSelectTimeOpenListener(() -> {
            Log.d(TAG, "mVideoSelectDrawer onOpenTimeSelect()");
            setVideoSelectMargin();
            if (!mVideoSelectDrawer.getIsHasVideoData()) {
                mVideoSelectDrawer.setDrawerMode(VideoSelectDrawer.DRAWER_MODE_E.GETTING_DATES_TYPE);
            }
            queryYearDailyVideoNum();
        });

        // Accepts only the current or previous calendar year, months 1 to 12 and days 1 to 31. It
        // then queries that day from 00:00:00 to 23:59:59 in pages of MAX_PAGE_VIDEO_SIZE.
        mVideoSelectDrawer.setOnDateSelectedListener((year, month, dayOfMonth) -> {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            // year limit
            if (year != currentYear
                    && year != currentYear - 1) {
                return;
            }

            if (month < 1 || month > 12 || dayOfMonth < 1 || dayOfMonth > 31) {
                return;
            }

            mTimeSliderVideoList = new ArrayList<>();
            mVideoSelectDrawer.setTimeSliderVideos(mTimeSliderVideoList);

            Calendar startTime = Calendar.getInstance();
            Calendar endTime = Calendar.getInstance();

            startTime.set(year, month - 1, dayOfMonth, 0, 0, 0);
            endTime.set(year, month - 1, dayOfMonth, 23, 59, 59);
            // The timeline callback is created on first use and kept. Each later date pick sets
            // new bounds on it and sends a fresh first-page query.
            if (mQueryDateCallback == null) {
                mQueryDateCallback = new BaseQueryTimelineVideoCallback() {
                    @Override
                    public void onConfirm(String s) {
                        try {
                            // Results are dropped once the drawer has left the hour-slider mode,
                            // so a late answer cannot redraw a slider the user closed.
                            if (mVideoSelectDrawer == null || mVideoSelectDrawer.getDrawerMode() !=
                                    VideoSelectDrawer.DRAWER_MODE_E.SELECT_HOUR_TYPE) {
                                Log.d(getClass().getName(),
                                        "fortest (onConfirm) --- mVideoSelectDrawer.getDrawerMode() != SELECT_HOUR_TYPE");
                                return;
                            }

                            Gson gson = new Gson();
                            List<CloudVideoInfo> cloudVideoInfoList = new ArrayList<>();
                            VideoListInfo videoListInfo = gson.fromJson(s, VideoListInfo.class);
                            if (videoListInfo.videos != null) {
                                for (CloudVideoInfo videoInfo : videoListInfo.videos) {
                                    // Appends the thumbnail suffix to each cover URL. The same
                                    // suffix is added wherever server video lists are parsed.
                                    videoInfo.coverUrl += "small.jpg";
                                    cloudVideoInfoList.add(videoInfo);
                                }
                            }

                            // The first returned video must fall on the same month and day as the
                            // requested start. Otherwise the page is thrown away and nothing is
                            // appended.
                            if (cloudVideoInfoList.size() > 0) {
                                // check can be identity
                                Long createAt = cloudVideoInfoList.get(0).createdAt;
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(createAt);
                                if (calendar.get(Calendar.MONTH) != startTime.get(Calendar.MONTH) ||
                                        calendar.get(Calendar.DATE) != startTime.get(Calendar.DATE)) {
                                    Log.d(getClass().getName(),
                                            "fortest (onConfirm) --- not in the same day");
                                    return;
                                }
                            }

                            mTimeSliderVideoList.addAll(cloudVideoInfoList);
                            mVideoSelectDrawer.setTimeSliderVideos(mTimeSliderVideoList);

                            // A full page with fewer than 10 follow-ups sends the next page, using
                            // the last appended id as the cursor. A short page, or the
                            // 10-follow-up limit, resets the counter and stops.
                            if (cloudVideoInfoList.size() >= MAX_PAGE_VIDEO_SIZE &&
                                    mTimeSliderQueryCircles < 10) {
                                long queryId = mTimeSliderVideoList.get(mTimeSliderVideoList.size() - 1).id;
                                Log.d(getClass().getName(),
                                        "fortest (onConfirm) --- queryVideoList startId = " + queryId + "; " +
                                                "mTimeSliderQueryCircles = " + mTimeSliderQueryCircles);
                                mTimeSliderQueryCircles++;
                                if (BuildConfig.CHINA_VERSION) {
                                    queryVideoList(mQueryDateSliderVideoListRequest,
                                            mSelDeviceUid, startTime, endTime, queryId, MAX_PAGE_VIDEO_SIZE, mOwnerId, mQueryDateCallback);
                                } else {
                                    queryVideoList(mQueryDateSliderVideoListRequest,
                                            mSelDeviceUid, startTime, endTime, queryId, MAX_PAGE_VIDEO_SIZE, null, mQueryDateCallback);
                                }
                            } else {
                                mTimeSliderQueryCircles = 0;
                            }
                        } catch (Exception e) {
                            // Any parse or data error is routed to onReject, which resets the page
                            // counter.
                            onReject(-1, "Date error");
                        }

                    }

                    @Override
                    public void onReject(int error, String message) {
                        Log.d(getClass().getName(),
                                "fortest (onReject) --- msg = " + message);
                        mTimeSliderQueryCircles = 0;
                    }
                };
            }
            // Records the day bounds on the reused callback before the query is sent.
            mQueryDateCallback.startTime = startTime;
            mQueryDateCallback.endTime = endTime;
            if (BuildConfig.CHINA_VERSION) {
                queryVideoList(mQueryDateSliderVideoListRequest, mSelDeviceUid,
                        startTime, endTime, null, MAX_PAGE_VIDEO_SIZE, mOwnerId, mQueryDateCallback);
            } else {
                queryVideoList(mQueryDateSliderVideoListRequest, mSelDeviceUid,
                        startTime, endTime, null, MAX_PAGE_VIDEO_SIZE, null, mQueryDateCallback);
            }
        });

        mVideoSelectDrawer.setOnRetryListener(() -> {
            if (!mVideoSelectDrawer.getIsHasVideoData()) {
                mVideoSelectDrawer.setDrawerMode(VideoSelectDrawer.DRAWER_MODE_E.GETTING_DATES_TYPE);
            }
            queryYearDailyVideoNum();
        });
    }

    /**
     * Asks the server for per-day video counts over about one year ending today. The start is the
     * same date one year back, moved forward one day, at 00:00:00, and the end is today at
     * 23:59:59. The drawer gets the same range, and any earlier count request is cancelled first.
     */
    private void queryYearDailyVideoNum() {
        Calendar calendar = Calendar.getInstance(); // 当前时间
        if (calendar == null) {
            Log.e(TAG,"queryYearDailyVideoNum month is null");
            return;
        }

        Calendar startTime = (Calendar) calendar.clone();
        Calendar endTime = (Calendar) calendar.clone();
        startTime.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1);
        startTime.set(Calendar.HOUR_OF_DAY, 0);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);
        startTime.add(Calendar.DATE, 1); // 从当前天的前一年的第二天算起
        endTime.set(Calendar.HOUR_OF_DAY, 23);
        endTime.set(Calendar.MINUTE, 59);
        endTime.set(Calendar.SECOND, 59);
        mVideoSelectDrawer.setTimeRange(startTime, endTime);

        // A fresh callback bound to the drawer is made for each query, while the request object is
        // replaced after cancelling the old one.
        DailyVideoNumCallback videoNumDelegate = new DailyVideoNumCallback(mVideoSelectDrawer);
        if (mDailyVideoNumRequest != null) {
            mDailyVideoNumRequest.cancelTask();
        }
        if (BuildConfig.CHINA_VERSION) {
            mDailyVideoNumRequest = new GetDailyVideoNumRequest(startTime.getTimeInMillis(),
                    endTime.getTimeInMillis(), mSelDeviceUid, mOwnerId, videoNumDelegate);
        } else {
            mDailyVideoNumRequest = new GetDailyVideoNumRequest(startTime.getTimeInMillis(),
                    endTime.getTimeInMillis(), mSelDeviceUid, null, videoNumDelegate);
        }
        mDailyVideoNumRequest.sendRequestAsync();
    }

    /**
     * Static so other screens can fill a VideoSelectDrawer with counts. The three-argument
     * constructor also selects localTime in the drawer after the counts arrive, when isShowDate is
     * true.
     */
    public static class DailyVideoNumCallback implements BaseRequest.Delegate {
        private final VideoSelectDrawer mVideoSelectDrawer;
        private boolean isShowDate;
        private Calendar localTime;

        public DailyVideoNumCallback(VideoSelectDrawer selectDrawer) {
            this.mVideoSelectDrawer = selectDrawer;
        }

        public DailyVideoNumCallback(VideoSelectDrawer selectDrawer,boolean isShowDate,Calendar localTime) {
            this.mVideoSelectDrawer = selectDrawer;
            this.isShowDate = isShowDate;
            this.localTime = localTime;
        }

        @Override
        public void onConfirm(String data) {
            Log.d(TAG,"DailyVideoNumCallback onConfirm");
            // Answers that arrive after the drawer stopped selecting time are ignored.
            if (!mVideoSelectDrawer.getIsSelectingTime()) {
                return;
            }

            // Keyed by the server's day index with the video total as value. Insertion order is
            // kept, and a repeated index overwrites the total in its first position.
            Map<Integer, Integer> dailyVideoNumMap = new LinkedHashMap<>();
            try {
                Gson gson = new Gson();
                DailyVideoNumBean dailyVideoNumBean = gson.fromJson(data, DailyVideoNumBean.class);
                if (dailyVideoNumBean.items != null) {
                    for (DailyVideoNumBean.DailyVideoNumItem item : dailyVideoNumBean.items) {
                        dailyVideoNumMap.put(item.index, item.total);
                    }
                }

                mVideoSelectDrawer.refreshYearDailyVideoNum(dailyVideoNumMap);
                if (isShowDate){
                    mVideoSelectDrawer.setSelectedDate(localTime);
                }
            } catch (Exception e) {
                onReject(-1, "Date error");
            }
        }

        /**
         * The failed state is shown only when the drawer has no counts at all, so stale counts
         * stay usable after a failed refresh.
         */
        @Override
        public void onReject(int error, String message) {
            if (!mVideoSelectDrawer.getIsHasVideoData()) {
                mVideoSelectDrawer.setDrawerMode(VideoSelectDrawer.DRAWER_MODE_E.GET_DATES_FAILED_TYPE);
            }
        }
    }

    /**
     * Deletes the given ids in batches of MAX_PAGE_VIDEO_SIZE. It cancels any earlier batches,
     * resets the shared callback with the full id list before sending so its result count starts
     * from zero, and then shows a progress dialog. A null or empty list does nothing.
     */
    final void deleteVideos(List<Long> idList) {
        if (idList == null || idList.size() == 0) {
            return;
        }

        if (mDeleteVideoCallback == null) {
            mDeleteVideoCallback = new DeleteVideoCallback();
        }

        for (DeleteUserVideoRequest request : mDeleteUserVideoRequestList) {
            request.cancelTask();
        }
        mDeleteUserVideoRequestList.clear();
        int totalSize = idList.size();
        int currPos = 0;
        while (currPos < totalSize) {
            List<Long> currRoundIdList = new ArrayList<>();
            // The end of each batch is the smaller of the remaining count and the batch size,
            // added to the current start. With 250 ids and start 200, min(50, 100) + 200 gives
            // 250.
            int endPos = Math.min(totalSize - currPos, MAX_PAGE_VIDEO_SIZE) + currPos;
            for (int i = currPos; i < endPos; i++) {
                currRoundIdList.add(idList.get(i));
                Log.d(getClass().getName(),
                        "fortest (deleteVideos) --- id = " + idList.get(i));
            }
            Log.d(getClass().getName(),
                    "fortest (deleteVideos) --- endOfThisRound----------------" + currRoundIdList.size());
            currPos += currRoundIdList.size();
            DeleteUserVideoRequest request = new DeleteUserVideoRequest(mDeleteVideoCallback, currRoundIdList);
            mDeleteUserVideoRequestList.add(request);
        }

        Log.d(getClass().getName(), "fortest (deleteVideos) --- mDeleteUserVideoRequestList.size" +
                mDeleteUserVideoRequestList.size());
        mDeleteVideoCallback.init(idList);
        for (DeleteUserVideoRequest request : mDeleteUserVideoRequestList) {
            request.sendRequestAsync();
        }
        getProgressBar().show(Utility.getResString(R.string.sidebar_cloud_video_page_deleting));
    }

    /**
     * Drops the adapter model, the static video records and the subscription, and returns plan
     * state to never subscribed. Views are not redrawn here.
     */
    private void clearDataOnLogout() {
        mCloudVideoList = new ArrayList<>();
        clearCloudVideoData();
        mSubscription = null;
        mPlanStatus = UI_NEVER_SUBSCRIBE;
    }

    /**
     * Static so code outside this instance can drop the cached records. The next load then
     * recreates the list.
     */
    public static void clearCloudVideoData() {
        mCloudVideoDetailList = null;
    }

    private void refreshHeadPlanName(Subscription subscription) {
        if (subscription == null || subscription.getPlan() == null) {
            Log.e(getClass().getName(), "(refreshHeadPlanName) --- subscription is null");
            return;
        }

        mTvPlanName.setText(subscription.getPlan().getTitle());
    }

    /**
     * Clears the drawer's margin and scrolls the header up by the camera card's measured height,
     * so the opened drawer sits at the top of the content.
     */
    private void setVideoSelectMargin() {
        Utility.setMargins(mVideoSelectDrawer, 0, 0, 0, 0);
        mHideHeaderLayout.setScrollToHeight(mCameraCardInclude.getMeasuredHeight());
    }

    /**
     * Returns the live list built by setDrawerViewData, so a child fragment sees later rebuilds
     * too.
     */
    @Override
    public List<VideoSelectDrawer.DeviceInfo> getDeviceNameList() {
        return mDrawerDeviceList;
    }

    /**
     * No file-type filter is offered here, so the list is always empty.
     */
    @Override
    public List<String> getFileTypeList() {
        return new ArrayList<>();
    }

    /**
     * Opens the player at the given creation time for the selected device. It passes 3.0F where a
     * single-item click passes 1, and records the player as the origin for later downloads.
     */
    private void playList(Long createdAt) {
        String deviceName = getCurrentDeviceName();
        CloudVideoFragment1 f = new CloudVideoFragment1();
        f.setDrawerFetcher(this);
        f.setParams(createdAt, mSelDeviceUid, deviceName, 3.0F, mStorageBean, false,
                mBindDeviceListManager, false, mOwnerId);
        f.setDownloadClickDelegate(new DownloadClickDelegate());
        goToSubFragment(f);
        mViewDownloadFrom = f;
    }

    /**
     * Handles the download-URL response. It picks a free file name in the cloud download folder
     * and starts the file download. Any missing URL, exception or rejection shows the failed
     * dialog state.
     */
    private class GetUrlCallback implements BaseRequest.Delegate {

        @Override
        public void onConfirm(String data) {
            try {
                Gson gson = new Gson();
                DownloadUrlBean urlBean;
                urlBean = gson.fromJson(data, DownloadUrlBean.class);
                if (urlBean == null || TextUtils.isEmpty(urlBean.url)) {
                    onGetUrlFailed();
                    return;
                }

                if (mDownloadListener == null) {
                    mDownloadListener = new MyDownloadListener();
                }
                mDownloadUrl = urlBean.url;
                // Switches the dialog to its in-progress state before the transfer starts.
                showDownloadDialog(1, getDownloadFileName(mDownloadVideoInfo), "", false);

                String folder = LocalFilesManager.getCloudVideoDownloadFolder();

                String dirName;
                String fileName = getDownloadFileName(mDownloadVideoInfo);

                int position = 0; // 命名冲突控制变量
                File newFile = new File(folder, fileName);

                dirName = fileName;

                // Probes for a free name by inserting a counter before the extension. "a.mp4"
                // becomes "a_1.mp4", then "a_2.mp4". A name with no dot or several dots gets the
                // counter at the end instead, so "a.b.mp4" becomes "a.b.mp4_1".
                while (newFile.exists()) {
                    position++;

                    try {
                        String[] toSplit = fileName.split("\\.");
                        if (toSplit.length == 2) {
                            dirName = toSplit[0] + "_" + position + "." + toSplit[1];
                        } else {
                            dirName = fileName + "_" + position;
                        }
                    } catch (Exception ignore) {
                        dirName = fileName + "_" + position;
                    }

                    newFile = new File(folder, dirName);
                }

                // Sends no extra headers. Progress and results come back through
                // MyDownloadListener.
                getDownloadUtil().download(urlBean.url, folder, dirName, new java.util.HashMap<>(), mDownloadListener);
            } catch (Exception e) {
                onGetUrlFailed();
            }
        }

        @Override
        public void onReject(int error, String message) {
            onGetUrlFailed();
        }

        /**
         * Posted to the UI thread because rejections may arrive off it. State 2 is the one every
         * failure path here uses.
         */
        private void onGetUrlFailed() {
            runOnUiThread(() -> showDownloadDialog(2, getDownloadFileName(mDownloadVideoInfo), "", false));
        }
    }

    private void startDownloading() {
        startDownloading(false);
    }

    /**
     * Starts a download of mDownloadVideoInfo. It returns at once when the storage permission
     * request (code 2) is not already granted or when no video is set. It shows the progress
     * dialog, then reuses one GetDownloadUrlRequest, updating its file id and owner, so a new
     * request replaces the previous parameters.
     */
    private void startDownloading(boolean isShareToOurWebEnable) {
        if (!PermissionUtil.requestPermission(getActivity(), 2,
                null)) {
            return;
        }
        CloudVideoInfo videoInfo = mDownloadVideoInfo;
        if (videoInfo == null) {
            Log.e(getClass().getName(), "(startDownloading) --- mDownloadVideoInfo is null");
            return;
        }
        showDownloadDialog(1, getDownloadFileName(videoInfo), "", isShareToOurWebEnable);
        long fileId = videoInfo.id;
        String ownerId = null;
        // Only China builds pass the video's owner, matching the owner handling in the list
        // queries.
        if (BuildConfig.CHINA_VERSION) {
            ownerId = videoInfo.owner;
        }
        if (mGetDownloadUrlRequest == null) {
            mGetDownloadUrlRequest = new GetDownloadUrlRequest(fileId + "", mGetUrlCallback, true, ownerId);
        } else {
            mGetDownloadUrlRequest.setFileId(fileId + "");
            mGetDownloadUrlRequest.setOwnerId(ownerId);
        }

        mGetDownloadUrlRequest.sendRequestAsync();
    }

    /**
     * The download task is created on first use and reused for every later download.
     */
    private DownloadFileTask getDownloadUtil() {
        if (mDownloadUtil == null) {
            mDownloadUtil = new DownloadFileTask();
        }

        return mDownloadUtil;
    }

    /**
     * Receives download progress and results. Success stores the path, records it in the database
     * and shows the finished dialog. Failure removes any partial file and shows the failed state.
     */
    private class MyDownloadListener implements DownloadFileTask.OnDownloadListener {

        @Override
        public void onDownloadSuccess(String path) {
            mPath = path;

            String downloadedToPath = Utility.getResString(R.string.remote_playback_download_dialog_downloaded_save_path_android);
            // The message is the saved-to label, the app's visible storage path and "CloudVideo/".
            // The label part is made bold.
            String text = downloadedToPath + " " + AppClient.getShowingPath() + "CloudVideo/";
            SpannableStringBuilder builder = new SpannableStringBuilder(text);

            Utility.boldPartOfTextView(builder, text, downloadedToPath);

            if (mDownloadDialog != null) {
                mDownloadDialog.setPath(mPath);
            }
            // Records the file under the model name of the first local device whose uid matches
            // the video, ignoring case. No record is made when no device matches.
            List<Device> list = GlobalAppManager.getInstance().getDeviceList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getDeviceUid().equalsIgnoreCase(mDownloadVideoInfo.uid)) {
                    DBManager.getInstance().addFileInfoByTypeAndPath(list.get(i).getModelNameForWebUrl(), path);
                    break;
                }
            }

            showDownloadDialog(3, builder, path, false);
            // Tells the system the file exists so gallery-style apps can list it.
            Utility.notifyFileSysUpdate(getContext(), path);
        }

        @Override
        public void onDownloading(int progress) {
            // Progress updates are dropped when the dialog was never created or has been
            // dismissed.
            if (mDownloadDialog == null) {
                return;
            }
            if (!mDownloadDialog.isShowing()) {
                return;
            }

            mDownloadDialog.setProgress(progress);
        }

        @Override
        public void onDownloadFailed(String localFilePath) {
            // Deletes any partial file left by the failed transfer before showing the failed
            // state.
            if (!TextUtils.isEmpty(localFilePath)) {
                File file = new File(localFilePath);

                if (file.exists()) {
                    file.delete();
                }
            }

            showDownloadDialog(2, getDownloadFileName(mDownloadVideoInfo), "", false);
        }
    }

    /**
     * Builds "device_title.ext", or "device_MMddyyyy_HHmmss.ext" for an untitled video. The device
     * name is the last matching bound title, then the uid when that is empty, and a local device's
     * name overrides both. A video from "Front" created at 09:05:03 on the 7th of January gives
     * "Front_0107yyyy_090503.mp4". A null video yields "".
     */
    private String getDownloadFileName(CloudVideoInfo downloadVideoInfo) {
        String deviceName = "";

        if (downloadVideoInfo == null) {
            Log.e(getClass().getName(), "(getDownloadFileName) ---downloadVideoInfo is null");
            return "";
        }

        List<CloudUserDeviceBean> userDeviceList = mBindDeviceListManager.getUserDeviceList();
        if (userDeviceList != null) {
            for (CloudUserDeviceBean bean : userDeviceList) {
                // No break, so the last bound device matching the uid sets the name.
                if (bean.uid != null && bean.uid.equalsIgnoreCase(
                        downloadVideoInfo.uid)) {
                    deviceName = bean.title;
                }
            }
        }

        if (TextUtils.isEmpty(deviceName)) {
            deviceName = downloadVideoInfo.uid;
        }

        Device device = GlobalAppManager.getInstance().getDeviceByUID(downloadVideoInfo.uid);
        if (device != null) {
            deviceName = device.getDeviceName();
        }

        String fileName;
        // Use the title if present, otherwise build the name from the creation time
        if (!TextUtils.isEmpty(downloadVideoInfo.title)) {
            fileName = Utility.formatFileName(downloadVideoInfo.title);
        } else {
            DecimalFormat df = new DecimalFormat("00");
            Calendar calendar = Utility.getLocalTime(downloadVideoInfo.createdAt);
            fileName = df.format(calendar.get(Calendar.MONTH) + 1)
                    + df.format(calendar.get(Calendar.DATE)) + calendar.get(Calendar.YEAR) + "_" + df.format(calendar.get(Calendar.HOUR_OF_DAY))
                    + df.format(calendar.get(Calendar.MINUTE)) + df.format(calendar.get(Calendar.SECOND));
        }

        // The extension comes from mDownloadUrl. When it is empty, no dot is appended.
        String fileSuffix = Utility.parseSuffix(mDownloadUrl);
        fileName = deviceName + "_" + fileName + ((TextUtils.isEmpty(fileSuffix)) ? fileSuffix : ("." + fileSuffix));
        return fileName;
    }

    /**
     * Maps an adapter position to a record. Positions up to the record count are accepted so the
     * date-tag row can shift everything by one.
     */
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

            boolean isExistDate = !TextUtils.isEmpty(
                    mCloudVideoList.get(0).getDataText());
            mDownloadVideoInfo = mCloudVideoDetailList.get(isExistDate ? position - 1 : position);
            startDownloading();
            mDeviceName = mCloudVideoList.get(position).deviceName;
        }
    }

    /**
     * Creates the dialog and its callbacks once. The share-to-web flag therefore applies only when
     * a new dialog is built, which is why DownloadClickDelegate clears the field first. Callers
     * use state 1 when starting, 2 after a failure and 3 after success.
     */
    private void showDownloadDialog(int state, CharSequence text, String path, boolean isShareToOurWebEnable) {
        if (mDownloadDialog == null) {
            mDownloadDialog = new DownloadDialog(getContext(), isShareToOurWebEnable);
            mDownloadDialog.setCallback(new DownloadDialog.Callback() {
                @Override
                public void onShareToWebClick() {
                    reportEvent("Cloud",
                            "cloudDownloadShareOurWebsite");
                    mDownloadDialog.dismiss();
                    ShareVideoFragment f = new ShareVideoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("SHARE_PATH", mPath);
                    List<Device> list = GlobalAppManager.getInstance().getDeviceList();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getDeviceUid().equalsIgnoreCase(mDownloadVideoInfo.uid)) {
                            bundle.putString("model", list.get(i).getModelNameForWebUrl());
                            break;
                        }
                    }
                    f.setArguments(bundle);
                    goToSubFragment(f);
                }

                @Override
                public void onShareToOthers() {
                    reportEvent("Cloud",
                            "cloudDownloadShareOtherApp");
                    mDownloadDialog.dismiss();
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    Uri uri;
                    // From Android 7.0 a file URI cannot be shared with another app, so a
                    // FileProvider content URI with read and write grants is used. Older versions
                    // share the plain file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        shareIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        uri = FileProvider.getUriForFile(getContext(), "com.mcu.bralerex.fileProvider", new File(mPath));
                    } else {
                        uri = Uri.fromFile(new File(mPath));
                    }
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    getContext().startActivity(Intent.createChooser(shareIntent, "Share to"));
                }

                @Override
                public void onViewFileClick() {
                    // Open the viewer from the fragment the download was started from
                    if (mViewDownloadFrom != null) {
                        // Opens the viewer from the fragment that started the download, so it
                        // stacks on the player when the download began there.
                        mViewDownloadFrom.goToSubFragment(PictureViewerFragment.newInstance(mPath));
                    } else {
                        goToSubFragment(PictureViewerFragment.newInstance(mPath));
                    }
                }
            });
            mDownloadDialog.setOnRetryListener(new DownloadDialog.OnRetryListener() {
                @Override
                public void onRetry() {
                    startDownloading();
                }
            });
        }

        mDownloadDialog.show(state, text);
    }

    /**
     * In edit mode the title shows the selection count, such as "Selection(3)". Otherwise it shows
     * the page title.
     */
    private void refreshSelectionCountTv() {
        boolean isInEditMode = mCloudVideoAdapter.isInEditMode();
        String titleString = isInEditMode ? Utility.getResString(R.string.sidebar_cloud_video_page_selection) + "(" + mCloudVideoAdapter.getSelectedList().size() + ")"
                : Utility.getResString(R.string.cloud_settings_page_title);
        mNavBar.setTitle(titleString);
    }

    /**
     * Outside China builds, clicks are ignored until the storage plan has loaded. A video row
     * opens the player at that clip. The date-tag row opens playList from the first record.
     */
    private class ItemClickPlayListenerImpl implements CloudVideoAdapter.OnItemClickPlayListener {
        @Override
        public void onItemClickPlay(View view, int position) {
            if (!BuildConfig.CHINA_VERSION) {
                if (mStorageBean == null) {
                    return;
                }
            }

            CloudVideoItemData data = mCloudVideoList.get(position);
            if (!TextUtils.isEmpty(mSelDeviceUid)) {
                mDeviceName = getCurrentDeviceName();
            } else {
                mDeviceName = data.deviceName;
            }

            if (TextUtils.isEmpty(data.getDataText())) {
                // Jump into cloud video page
                CloudVideoFragment1 f = new CloudVideoFragment1();
                UserStoragePlanRequest.Bean bean;
                // With no single device selected or no plan loaded, a default plan bean is used
                // whose speed-play settings come from their own defaults.
                if (TextUtils.isEmpty(mSelDeviceUid) || mStorageBean == null) {
                    bean = new UserStoragePlanRequest.Bean();
                    bean.speedlyPlay = new UserStoragePlanRequest.Bean.SpeedPlay();
                } else {
                    bean = mStorageBean;
                }

                // Quick play with a selected device means refreshVideoPart added a date-tag row at
                // 0, so the position moves back by one and is then clamped at zero.
                if (bean.speedlyPlay.enabled && !TextUtils.isEmpty(mSelDeviceUid)) {
                    position--;
                }

                position = position >= 0 ? position : 0;

                // In quick play the player is titled with the device name. Otherwise it uses the
                // clip's file name.
                String name = bean.speedlyPlay.enabled ? mDeviceName : mCloudVideoDetailList.get(position).getFileNameNotEmpty();
                if (BuildConfig.CHINA_VERSION) {
                    f.setParams(mCloudVideoDetailList.get(position).createdAt, mSelDeviceUid, name,
                            1, bean, false, mBindDeviceListManager, true, mOwnerId);
                } else {
                    f.setParams(mCloudVideoDetailList.get(position).createdAt, mSelDeviceUid, name,
                            1, bean, false, mBindDeviceListManager, true, null);
                }
                f.setDownloadClickDelegate(new DownloadClickDelegate());
                f.setDrawerFetcher(CloudGuideFragment.this);
                goToSubFragment(f);
                mViewDownloadFrom = f;
            } else {
                if (mCloudVideoDetailList.size() > 0) {
                    playList(mCloudVideoDetailList.get(0).createdAt);
                }
            }
        }
    }

    // Cloud video download delegate
    private class DownloadClickDelegate implements CloudVideoFragment1.DownloadDelegate {
        @Override
        public void onDownload(CloudVideoInfo info, boolean isShareToWebEnable,
                               BCFragment context) {
            // Clears the dialog so showDownloadDialog builds a new one that honours this request's
            // share-to-web flag.
            mDownloadDialog = null;
            mDownloadVideoInfo = info;
            // Use for display downloaded file info when click the view button from dialog.
            mViewDownloadFrom = context;
            startDownloading(isShareToWebEnable);
        }
    }

    /**
     * Setup drawer view with real data
     */
    private void setDrawerViewData() {
        // Rebuilds the drawer's device entries from the devices that have video. Each entry is
        // enriched with bound-device name, association and share data, and marked as a plan device
        // when its uid appears in the storage plan's device list.
        mDrawerDeviceList.clear();

        List<String> planDeviceList = new ArrayList<>();
        if (mUserStoragePlanRequest != null && mUserStoragePlanRequest.getCallbackBean() != null && mUserStoragePlanRequest.getCallbackBean().getDevices() != null) {
            planDeviceList = mUserStoragePlanRequest.getCallbackBean().getDevices();
        }

        List<CloudUserDeviceBean> userDeviceList = mBindDeviceListManager.getUserDeviceList();
        for (HasVideoDeviceBean videoDeviceBean : mHasVideoDeviceList) {
            String deviceUid = videoDeviceBean.uid;
            String ownerId = videoDeviceBean.ownerId;
            boolean isPlanDevice = planDeviceList.contains(deviceUid);
            boolean isAssociated = false;
            boolean isShared = false;
            String sharedNickname = "";

            String deviceName = "";
            // Name, association and share flag are taken from every uid match. The loop keeps
            // going when the owner does not fit (a shared copy with another owner, or an own
            // device not on this account) and stops at the first owner match.
            for (CloudUserDeviceBean userDeviceBean : userDeviceList) {
                // same device,update device info
                if (userDeviceBean.uid.equals(deviceUid)) {
                    if (userDeviceBean.getIsAssociated()) {
                        isAssociated = true;
                    }

                    deviceName = getDeviceNameByItemInfo(userDeviceBean);
                    isShared = userDeviceBean.isShared();
                    if (TextUtils.isEmpty(ownerId) || isShared && !ownerId.equals(userDeviceBean.sharedInfo.owner.id)) {
                        continue;
                    }
                    if (!isShared && !ownerId.equals(AccountManager.getInstance().getID())) {
                        continue;
                    }

                    sharedNickname = isShared ? userDeviceBean.sharedInfo.owner.nickName : "";

                    break;
                }
            }
            mDrawerDeviceList.add(new VideoSelectDrawer.DeviceInfo(deviceName, isAssociated, isPlanDevice, isShared, deviceUid, ownerId, sharedNickname));
        }

        // Sorts plan devices first (9), other own devices next (10) and shared devices last (11).
        // Collections.sort is stable, so server order is kept within each group.
        Collections.sort(mDrawerDeviceList, new Comparator<VideoSelectDrawer.DeviceInfo>() {
            private int getValue(VideoSelectDrawer.DeviceInfo deviceInfo) {
                if (deviceInfo.isShareDevice) {
                    return 11;
                } else {
                    return (deviceInfo.isPlanDevice) ? 9 : 10;
                }
            }

            @Override
            public int compare(VideoSelectDrawer.DeviceInfo deviceInfo1, VideoSelectDrawer.DeviceInfo deviceInfo2) {
                return getValue(deviceInfo1) - getValue(deviceInfo2);
            }
        });

        // The "all devices" entry goes to index 0 only when at least one device exists. It has an
        // empty uid, and China builds label it with the default device name string.
        if (mDrawerDeviceList.size() > 0) {
            if (BuildConfig.CHINA_VERSION) {
                mDrawerDeviceList.add(0, new VideoSelectDrawer.DeviceInfo(Utility.getResString(R.string.common_default_device_name), false, false, false, "", "", ""));
            } else {
                mDrawerDeviceList.add(0, new VideoSelectDrawer.DeviceInfo(Utility.getResString(R.string.common_view_all_button), false, false, false, "", "", ""));
            }
        }

        Log.d(TAG, "setDrawerView mDrawerDeviceList.size = " + mDrawerDeviceList.size());
        mVideoSelectDrawer.setModel(mDrawerDeviceList, new ArrayList<>(), false);
    }

    /**
     * Uses the bound device's title, or its uid when the title is null or empty. A null bean gives
     * "".
     */
    private String getDeviceNameByItemInfo(CloudUserDeviceBean deviceDetail) {
        String name = "";

        if (deviceDetail == null) {
            Log.e(getClass().getName(), "(getDeviceNameByItemInfo) --- deviceDetail is null");
            return name;
        }

        name = deviceDetail.title != null ? deviceDetail.title : name;
        if (TextUtils.isEmpty(name)) {
            name = deviceDetail.uid;
        }

        return name;
    }

    /**
     * Positions the load view under the header, shows loading and empties the static records in
     * place before querying the first page with the current filters. The owner id is sent here in
     * every build.
     */
    private void clearAndReloadVideo() {
        updateLoadViewMarTop();
        setIsLoading(true);
        if (mCloudVideoDetailList == null) {
            mCloudVideoDetailList = new ArrayList<>();
        } else {
            mCloudVideoDetailList.clear();
        }

        if (mLoadVideoByConditionCallback == null) {
            mLoadVideoByConditionCallback = new LoadVideoByConditionCallback();
        }

        queryVideoList(mQueryUserVideoListRequest, mSelDeviceUid, mStartTime,
                mEndTime, null, PAGE_SIZE, mOwnerId, mLoadVideoByConditionCallback);
    }

    /**
     * Runs on the UI thread. It warns that the all-devices view leaves out shared devices, but
     * only when the drawer lists at least one shared device.
     */
    private void notIncludeShareDeviceToast() {
        runOnUiThread(() -> {
            boolean hasShare = false;
            if (mDrawerDeviceList.size() > 0) {
                for (VideoSelectDrawer.DeviceInfo deviceInfo : mDrawerDeviceList) {
                    if (deviceInfo.isShareDevice) {
                        hasShare = true;
                        break;
                    }
                }
            }
            if (hasShare) {
                BCToast.showToast(getContext(),
                        R.string.cloud_video_my_devices_not_include_shared_devices);
            }
        });
    }

    /**
     * Set cloud video list data
     */
    private void refreshVideoPart() {
        // Rebuilds the grid from the static records. When there are none and no device has video,
        // the empty layout appears, but only for accounts with a plan. It shows an expired message
        // with a subscribe button, or a bind-camera prompt when the plan is active, lists zero
        // devices and some device can support cloud. When records exist, one row per record is
        // built.
        mCloudVideoList.clear();
        mNoFileBindCameraBtn.setVisibility(View.GONE);
        mNoFileSubscribeBtn.setVisibility(View.GONE);

        if (mCloudVideoDetailList == null || mCloudVideoDetailList.size() == 0) {
            mVideoList.setVisibility(View.GONE);
            if (mHasVideoDeviceList.size() <= 0) {
                setDrawerVisible(false);
                mNoFileExpireTv.setText(R.string.cloud_settings_page_not_upload_files);
                mNoFileLl.setVisibility(getIsCloudEverEnabled() ? View.VISIBLE : View.GONE);
                if (UI_EXPIRED.equals(mPlanStatus)) {
                    mNoFileExpireTv.setText(R.string.common_time_expired);
                    mNoFileSubscribeBtn.setVisibility(View.VISIBLE);
                    reportEvent("Cloud", "cloudEnterHomeWhenExpiredShowingSubscribe");
                }

                // Show the bind camera hint when a capable device exists but no device is bound to the plan
                boolean showNotBindDevice = false;
                if (mUserStoragePlanRequest != null && mUserStoragePlanRequest.getCallbackBean() != null && mUserStoragePlanRequest.getCallbackBean().getDevices()
                        != null && mUserStoragePlanRequest.getCallbackBean().getDevices().size() == 0) {
                    showNotBindDevice = true;
                }
                if (isHasAbilityDevice() && showNotBindDevice && UI_ACTIVE.equals(mPlanStatus)) {
                    mNoFileExpireTv.setText(R.string.cloud_settings_page_not_bind_camera);
                    mNoFileBindCameraBtn.setVisibility(View.VISIBLE);
                }
            }
        } else {
            setDrawerVisible(true);
            mVideoList.setVisibility(View.VISIBLE);
            mNoFileLl.setVisibility(View.GONE);
            for (CloudVideoInfo videoInfo : mCloudVideoDetailList) {
                // normal video
                CloudVideoItemData item = null;
                String videoName = videoInfo.getFileNameWithTime();
                String magicImageUrl = videoInfo.coverUrl;
                String deviceName = getCloudVideoDeviceName(videoInfo);
                item = new CloudVideoItemData(videoName, magicImageUrl, videoInfo.size,
                        deviceName, videoInfo.expiredAt);
                mCloudVideoList.add(item);
            }

            // The date label and the tag row use the creation time of the first record.
            Calendar calendar = Utility.getLocalTime(mCloudVideoDetailList.get(0).createdAt);
            // With one device selected and quick play on, a date-tag row is inserted at index 0
            // and the one-time quick-play tip may appear.
            if (!TextUtils.isEmpty(mSelDeviceUid) && (mStorageBean != null &&
                    mStorageBean.speedlyPlay.enabled)) {
                CloudVideoItemData quickPlayTag = new CloudVideoItemData("", "", 0, "", 0);
                quickPlayTag.setDateText(DateFormat.getDateInstance().format(calendar.getTime()));
                mCloudVideoList.add(0, quickPlayTag);
                showOneDayPlayTip();
            }
            mCloudVideoAdapter.setModel(mCloudVideoList);
            mCloudVideoAdapter.notifyDataSetChanged();
            mCurrentDateTv.setText(DateFormat.getDateInstance().format(calendar.getTime()));
        }

        // Hide if the list is empty.
        if (mCloudVideoList.size() == 0) {
            mCurrentDateTv.setVisibility(View.GONE);
        } else {
            mCurrentDateTv.setVisibility(View.VISIBLE);
        }

        // The header card scrolls with the list only when more than 8 videos are loaded.
        mHeaderCard.setNestedScrollingEnabled(mCloudVideoDetailList != null && mCloudVideoDetailList.size() > 8);
        refreshEditBtn();
        refreshUploadLayout();
    }

    /**
     * In quick-play mode, entering edit mode drops the date-tag row so adapter positions line up
     * with the records. Leaving edit mode rebuilds the model, which restores the row.
     */
    private class SelectModeChangeListenerImpl implements CloudVideoAdapter.OnSelectModeChangeListener {

        @Override
        public void onSelectModeChange(boolean isInEditMode) {
            mEditFileLl.setVisibility(isInEditMode ? View.VISIBLE : View.GONE);
            mNavBar.getRightTextView().setVisibility(isInEditMode ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(mSelDeviceUid) && mStorageBean != null &&
                    mStorageBean.speedlyPlay.enabled) {
                // Quick play tag view
                if (isInEditMode) {
                    mCloudVideoList.remove(0);
                } else {
                    refreshVideoPart();
                }
            }
        }
    }

    private class SelectedItemChangeListenerImpl implements CloudVideoAdapter.OnSelectedItemChangeListener {
        @Override
        public void onSelectedItemChange(List<Integer> selectedList) {
            // Rename needs exactly one selection and delete needs at least one.
            setRenameBtnEnabled(selectedList != null && selectedList.size() == 1);
            setDeleteBtnEnabled(selectedList != null && selectedList.size() > 0);

            refreshSelectionCountTv();
            setRenameBtnEnabled(selectedList == null || selectedList.size() == 1);

            // Select all
            boolean isAll = (selectedList != null && selectedList.size() == mCloudVideoList.size());
            mNavBar.getLeftTv().setText(isAll ? R.string.player_views_channel_selection_page_unselect_all
                    : R.string.player_views_channel_selection_page_select_all);
        }
    }

    /**
     * Only reports the bound-device query result to the monitor. The list itself is read back from
     * mBindDeviceListManager.
     */
    private class BindDeviceListCallback implements BindDeviceListManager.QueryCallback {
        @Override
        public void onSuccess(List<CloudUserDeviceBean> userDeviceBeanList) {
            Log.d(TAG, "BindDeviceListCallback onSuccess");

            if (mMultiTaskStateMonitor != null) {
                mMultiTaskStateMonitor.taskSucceeded(GET_BIND_DEVICE_TASK_KEY);
            }
        }

        @Override
        public void onFailed(int error, String message) {
            Log.d(TAG, "BindDeviceListCallback onFailed");

            if (mMultiTaskStateMonitor != null) {
                mMultiTaskStateMonitor.taskFailed(GET_BIND_DEVICE_TASK_KEY);
            }
        }
    }

    /**
     * Returns the bound title whose uid matches the video. Beans with a null uid pass the filter
     * too. A shared bean must have the video's owner as its sharer, and an own bean needs the
     * current account to be the owner. Otherwise it returns "".
     */
    private String getCloudVideoDeviceName(CloudVideoInfo videoInfo) {
        List<CloudUserDeviceBean> list = mBindDeviceListManager.getUserDeviceList();
        String name = "";
        if (list == null || videoInfo == null) {
            return name;
        }

        for (CloudUserDeviceBean deviceBean : list) {
            if (deviceBean.uid != null && !deviceBean.uid.equalsIgnoreCase(videoInfo.uid)) {
                continue;
            }

            // Test whether it is me or others share
            if (deviceBean.isShared()) {
                if (deviceBean.sharedInfo.owner.id.equalsIgnoreCase(videoInfo.owner)) {
                    return deviceBean.title;
                }
            } else if (AccountManager.getInstance().getID().equalsIgnoreCase(videoInfo.owner)) {
                return deviceBean.title;
            }
        }

        return name;
    }

    private void refreshCloudLogo() {
        // Counts a device as able only when it is not shared and supports cloud now or may support
        // it.
        List<Device> allDevices = GlobalAppManager.getInstance().getDeviceList();
        boolean hasAbilityDevice = false;
        for (int i = 0; i < allDevices.size(); i++) {
            Device device = allDevices.get(i);
            if ((device.isMaySupportCloudFunctionDevice() || device.getIsSupportCloud()) && !device.getIsShareDevice()) {
                hasAbilityDevice = true;
                break;
            }
        }

        // When this flag is true the camera card is hidden. That happens when devices have video,
        // the plan is never subscribed or pending, and no able device exists.
        boolean showCameraCard = mHasVideoDeviceList != null && mHasVideoDeviceList.size() > 0 && (!getIsCloudEverEnabled() || mPlanStatus.equals(UI_WAITING_WHEN_PENDING)) && !hasAbilityDevice;
        mCameraCardInclude.setVisibility(showCameraCard ? View.GONE : View.VISIBLE);
        mCameraCard.setVisibility(showCameraCard ? View.GONE : View.VISIBLE);
        if (!showCameraCard) {
            // A plan that is enabled and not pending shows the plan details. Never-subscribed and
            // pending states show the subscribe card, enabled only when an able device exists.
            if (getIsCloudEverEnabled() && !mPlanStatus.equals(UI_WAITING_WHEN_PENDING)) {
                mRlContainerSubScribe.setVisibility(View.GONE);
                mNoSupportCloudText.setVisibility(View.GONE);
                mRlContainerPlan.setVisibility(View.VISIBLE);
            } else {
                mRlContainerSubScribe.setVisibility(View.VISIBLE);
                mRlContainerPlan.setVisibility(View.GONE);
                setSupportCardView(hasAbilityDevice);
            }
        }

        // Card visibility may have changed, so its height is re-measured after the next layout.
        watchCardChanged();
    }

    /**
     * Fills the header from the plan bean. Progress is used * 100 / capacity, so 3 GB of 10 GB
     * gives 30, and zero capacity gives 0. Usage above capacity is shown as capacity/capacity.
     */
    private void refreshHeadStorageInfo(UserStoragePlanRequest.Bean bean) {
        if (bean == null) {
            Log.e(getClass().getName(), "(refreshHeadStorageInfo) --- bean is null");
            return;
        }

        int progress;
        if (0L == bean.getCapacity()) {
            progress = 0;
        } else {
            progress = (int) (bean.getUsedSpace() * 100 / bean.getCapacity());
        }
        mPgStorage.setProgress(progress);

        if (bean.getUsedSpace() < bean.getCapacity()) {
            mTvStorageUsage.setText(Utility.convertCapacity(bean.getUsedSpace())
                    + "/" + Utility.convertCapacity(bean.getCapacity()));
        } else {
            mTvStorageUsage.setText(Utility.convertCapacity(bean.getCapacity())
                    + "/" + Utility.convertCapacity(bean.getCapacity()));
        }

        // Remaining time picks the label. Below zero it reads expired, up to one day it shows
        // whole hours (20.5 hours shows 20), up to four days it shows whole days, and beyond that
        // it shows the expiry string. Under four days the text turns red.
        long leftTime = bean.getExpiredAtWithLong() - Calendar.getInstance().getTimeInMillis();
        boolean isAlreadyExpiring = (leftTime < 4 * 24 * 60 * 60 * 1000);
        mTvValidityValue.setTextColor(isAlreadyExpiring ? Utility.getResColor(R.color.common_red_text) :
                (Utility.getIsNightMode() ? 0xff999999 : 0xff777777));
        if (leftTime < 0) {
            mTvValidityValue.setText(R.string.common_time_expired);
        } else if (leftTime <= 24 * 60 * 60 * 1000) {
            mTvValidityValue.setText(leftTime / (60 * 60 * 1000) + " " + Utility.getResString(R.string.common_time_hours));
        } else if (leftTime <= 4 * 24 * 60 * 60 * 1000) {
            mTvValidityValue.setText(leftTime / (24 * 60 * 60 * 1000) + " " + Utility.getResString(R.string.common_time_day));
        } else {
            mTvValidityValue.setText(bean.getExpiredAt());
        }
        // Shows bound devices over the plan's device quota, for example "2/4".
        mTvCameraAccount.setText(bean.getDevices().size() + "/" + bean.getDeviceQuantity());
    }

    /**
     * Used when the plan has expired. It shows zero usage out of the plan's capacity, a red
     * expired label and zero of the quota's devices.
     */
    private void refreshExpiredHeadView(Subscription subscription) {
        if (subscription == null) {
            Log.e(getClass().getName(), "(refreshExpiredHeadView) --- bean is null");
            return;
        }

        mPgStorage.setProgress(0);
        mTvStorageUsage.setText("0.0KB/" + Utility.convertCapacity(subscription.getPlan().getMetadata().getStorageCapacity()));
        mTvValidityValue.setTextColor(Utility.getResColor(R.color.red));
        mTvValidityValue.setText(R.string.common_time_expired);
        mTvCameraAccount.setText("0/" + subscription.getPlan().getMetadata().getDeviceQuantity());
    }

    /**
     * INVISIBLE keeps the drawer's space in the layout while the title mask is removed completely.
     */
    private void setDrawerVisible(boolean isVisible) {
        if (isVisible) {
            mVideoSelectDrawer.setVisibility(View.VISIBLE);
            mDrawerTitleMaskLayout.setVisibility(View.VISIBLE);
        } else {
            mVideoSelectDrawer.setVisibility(View.INVISIBLE);
            mDrawerTitleMaskLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the upload tip only for a selected local device. After an async cloud-config read, the
     * tip is hidden when iAutoUpload() is true or the read fails. No device, or an unknown uid,
     * hides it at once.
     */
    private void refreshUploadLayout() {
        if (mSelDeviceUid == null) {
            mUploadLayout.setVisibility(View.GONE);
            return;
        }

        Device device = DeviceManager.getInstance().getDeviceByUID(mSelDeviceUid);
        if (device == null) {
            mUploadLayout.setVisibility(View.GONE);
            return;
        }

        device.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return device.remoteGetCloudCfg();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E r, int sendCommandResult) {

            }
        }, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_GET_CLOUD_CFG, (data, error, bundle) -> {
            if (error != 0) {
                mUploadLayout.setVisibility(View.GONE);
                return;
            }

            BC_CLOUD_CFG_BEAN bean = device.getDeviceBean().getCloudConfig();
            boolean isLimit = false;
            if (bean != null) {
                isLimit = bean.iAutoUpload();
            }
            if (isLimit) {
                mUploadLayout.setVisibility(View.GONE);
            } else {
                mUploadLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Pull-to-refresh works only when the adapter is not in edit mode, the header is fully shown,
     * nothing is loading, the account has a plan and the drawer is closed.
     */
    private void updateRefreshEnable() {
        boolean isStorageEnable = getIsCloudEverEnabled();
        boolean hideScrollHeaderComplete = mHideHeaderLayout.getScrollY() == 0;
        boolean drawerIsClosed = !(mVideoSelectDrawer.getVisibility() == View.VISIBLE && mVideoSelectDrawer.getDrawerMode() != VideoSelectDrawer.DRAWER_MODE_E.CLOSED);
        mSwipeRefreshLayout.setEnabled(!mCloudVideoAdapter.isInEditMode() && hideScrollHeaderComplete && !mLoadDataView.getIsLoading() && isStorageEnable && drawerIsClosed);
    }

    /**
     * Appends a colon to the three header titles and looks up the plan views. The storage row is
     * hidden in China builds.
     */
    private void initHeadView(View view) {
        mHeaderCard = view.findViewById(R.id.header_card);

        TextView tvCameraTitle = mHeaderCard.findViewById(R.id.tv_camera);
        tvCameraTitle.setText(tvCameraTitle.getText() + ":");
        TextView tvStorageUsageTitle = mHeaderCard.findViewById(R.id.tv_storage);
        tvStorageUsageTitle.setText(tvStorageUsageTitle.getText() + ":");
        TextView tvValidityTitle = mHeaderCard.findViewById(R.id.tv_validity);
        tvValidityTitle.setText(tvValidityTitle.getText() + ":");
        mTvPlanName = mHeaderCard.findViewById(R.id.tv_plan_name);
        mPgStorage = mHeaderCard.findViewById(R.id.pg_storage);
        mRlContainerSubScribe = mHeaderCard.findViewById(R.id.smart_home_guide_help_container);
        String noSupportCloudText = String.format(Utility.getResString(R.string.sidebar_cloud_video_page_check_support_device_tip), Utility.getResString(R.string.sidebar_cloud_video_page_check_support_device_link));
        mRlContainerPlan = mHeaderCard.findViewById(R.id.rl_container_plan);
        mTvCameraAccount = mHeaderCard.findViewById(R.id.tv_camera_account);
        mTvStorageUsage = mHeaderCard.findViewById(R.id.tv_storage_usage);
        LinearLayout storageLayout = mHeaderCard.findViewById(R.id.storage_layout);
        storageLayout.setVisibility(BuildConfig.CHINA_VERSION ? View.GONE : View.VISIBLE);
        mTvValidityValue = mHeaderCard.findViewById(R.id.tv_validity_value);
        mImDetail = mHeaderCard.findViewById(R.id.im_detail);
        mHeaderCard.setNestedScrollingEnabled(false);
    }

    /**
     * Configures the start-service card. When an able device exists the card is clickable.
     * Otherwise it is disabled and a tip appears whose link part opens a web page in
     * WebViewActivity, chosen by build and client type.
     */
    private void setSupportCardView(boolean supportCloud) {
        mSupportCloudLayout.setOnClickListener(v -> onStartServiceClick());

        mDescriptionTv.setText(String.format(Utility.getResString(R.string.cloud_settings_page_des_cloud),
                "Examplevendor"));

        if (supportCloud) {
            mSupportCloudLayout.setEnabled(true);
            mNoSupportCloudText.setVisibility(View.GONE);
        } else {
            mSupportCloudLayout.setEnabled(false);
            mNoSupportCloudText.setVisibility(View.VISIBLE);
            mNoSupportCloudText.setOnClickListener(v -> {
                String url = BuildConfig.CHINA_VERSION ? Utility.getResString(R.string.bralerex_sidebar_page_store_item_link_ch) + "cloud-supported-devices/" : (AppClient.getIsBralerexClient() ? "https://cloud.vendor.example/" : BaseRequest.URL_CLOUD) + "#security-banner-wap";
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("WebViewActivity_URL_KEY", url);
                intent.putExtra("WebViewActivity_TITLE_KEY", "");
                startActivity(intent);
            });

            String checkSupportTip = String.format(Utility.getResString(R.string.sidebar_cloud_video_page_check_support_device_tip), Utility.getResString(R.string.sidebar_cloud_video_page_check_support_device_link));

            SpannableStringBuilder styledString = new SpannableStringBuilder(checkSupportTip);
            ForegroundColorSpan grayColorSpan = new ForegroundColorSpan(Utility.getResColor(R.color.text_hint2));
            ForegroundColorSpan linkColorSpan = new ForegroundColorSpan(Utility.getResColor(R.color.common_blue_text));

            // Takes the resource text before its first "%" placeholder. Its length matches the
            // start of the formatted string, which is why it can place both spans.
            String frontHalf = Utility.getResString(R.string.sidebar_cloud_video_page_check_support_device_tip).split("%")[0];

            // The gray span covers the text before the first "%" placeholder, minus its last
            // character. The link color runs from the end of that prefix over the link text. A
            // 10-character prefix grays indices 0 to 8.
            int grayColorEndPosition = frontHalf.length() - 1;

            styledString.setSpan(grayColorSpan, 0, grayColorEndPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledString.setSpan(linkColorSpan, frontHalf.length(), frontHalf.length() + Utility.getResString(R.string.sidebar_cloud_video_page_check_support_device_link).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            mNoSupportCloudText.setText(styledString);
        }
    }

    /**
     * Reloads all data each time the page becomes visible and resets the download origin to this
     * fragment.
     */
    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        reportEvent("Cloud",
                "cloudEnterHomePage");
        getData();
        mViewDownloadFrom = this;
    }

    /**
     * Fills the header from the account's cached plan bean and any subscription already loaded,
     * before any request finishes.
     */
    private void refreshHeadView() {
        UserStoragePlanRequest.Bean bean = AccountManager.getInstance().getCloudStorageBean();
        if (bean != null) {
            refreshHeadStorageInfo(bean);
        }
        if (mSubscription != null) {
            refreshHeadPlanName(mSubscription);
        }
    }

    /**
     * A logged-out user just has cached data cleared. Otherwise it shows loading, refreshes the
     * account and then loads the subscription. Account failure hides the header and drawer and
     * shows a retryable failed state.
     */
    private void getData() {
        Log.d(TAG, "getData()");

        if (!AccountManager.getInstance().isLogin()) {
            clearDataOnLogout();
        } else {
            mNoFileLl.setVisibility(View.GONE);
            setIsLoading(true);
            AccountManager.getInstance().refreshAccount(new AccountManager.RefreshAccountDelegate() {
                @Override
                public void onSuccess() {
                    showHideHeaderLayout();
                    loadSubscriptionInfo();
                }

                @Override
                public void onFail() {
                    Log.d(TAG, "getData onFail，AccountManager");
                    hideHideHeaderLayout();
                    setDrawerVisible(false);
                    mNoFileLl.setVisibility(View.GONE);
                    Utility.setMargins(mLoadDataView, 0, 0, 0, 0);
                    // Show failed page
                    mLoadDataView.setVisibility(View.VISIBLE);
                    showLoadFailed(new NormalRetryRunnable());
                }
            });
        }
    }

    /**
     * Retry action that restarts the whole load from getData.
     */
    private class NormalRetryRunnable implements Runnable {

        @Override
        public void run() {
            getData();
        }
    }

    /**
     * Cancels any earlier subscription request and sends a new one. An active subscription maps to
     * UI_ACTIVE, "pending_payment" maps to UI_WAITING_WHEN_PENDING, and anything else maps to
     * UI_EXPIRED. A parse failure goes to onReject.
     */
    private void loadSubscriptionInfo() {
        if (mGetSubscriptionRequest != null) {
            mGetSubscriptionRequest.cancelTask();
        }

        mSubscriptionDelegate = new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String s) {
                Log.d(TAG, "loadSubscriptionInfo onConfirm");

                // Answers arriving after the view is gone are ignored.
                if (isDetached() || getView() == null) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    mSubscription = gson.fromJson(s, Subscription.class);
                    if (mSubscription == null) {
                        onReject(-1, "error");
                        return;
                    }
                    refreshHeadPlanName(mSubscription);
                    String status = mSubscription.getStatus();
                    if (mSubscription.getIsActive()) {
                        mPlanStatus = UI_ACTIVE;
                    } else if ("pending_payment".equals(status)) {
                        mPlanStatus = UI_WAITING_WHEN_PENDING;
                    } else {
                        mPlanStatus = UI_EXPIRED;
                    }
                } catch (Exception e) {
                    onReject(-1, "error");
                    return;
                }

                // This runs only after a successful parse. A parse failure is handled by onReject
                // alone.
                onGetPlanStatusSucceed();
            }

            @Override
            public void onReject(int error, String message) {
                Log.d(TAG, "loadSubscriptionInfo onReject");

                // Rejection code 53258 is treated as never subscribed. When devices are upgrading,
                // the upgrade reports end the loading state. Otherwise, non-China builds show the
                // empty state directly. Any other code shows the failed state.
                if (53258 == error) {
                    mPlanStatus = UI_NEVER_SUBSCRIBE;
                    if (checkNeedUpgradeCloudDevices()) {
                        CmdSubscriptionCenter.unsubscribe(upgradeDelegate);
                        CmdSubscriptionCenter.subscribe(BC_CMD_EXTEND_E.GET_HAS_NEW_CLOUD_FW, upgradeDelegate);
                    } else if (!BuildConfig.CHINA_VERSION) {
                        setIsLoading(false);
                        refreshCloudLogo();
                        refreshVideoPart();
                    }
                } else {
                    Log.d(TAG, "mSubscriptionDelegate onReject code:" + error + "msg:" + message);
                    showLoadFailed(new NormalRetryRunnable());
                }

                // China builds continue to the device and video loading after any rejection.
                if (BuildConfig.CHINA_VERSION) {
                    onGetPlanStatusSucceed();
                }
            }
        };

        if (mGetSubscriptionRequest != null) {
            mGetSubscriptionRequest.cancelTask();
        }

        // Authenticated GET with token headers and no query parameters. Responses go to the
        // delegate created above.
        mGetSubscriptionRequest = new GetRequest() {
            @Override
            protected String getUrl() {
                return BaseRequest.URL_ACCOUNT_API + "/shop/subscriptions/cloud_storage";
            }

            @Override
            protected BaseRequest.Delegate getDelegate() {
                return mSubscriptionDelegate;
            }

            @Override
            protected Map<String, String> getHeadersMap() {
                return getHeaderWithToken();
            }

            @Override
            protected Map<String, String> getParamsMap() {
                return null;
            }
        };
        mGetSubscriptionRequest.sendRequestAsync();
    }

    /**
     * Builds the list of task keys to wait for, starts the bound-device and has-video-device
     * requests, and registers the monitor. When all keys report success, it rebuilds the drawer
     * and queries the first page of videos. A failure shows a retryable failed state.
     */
    private void onGetPlanStatusSucceed() {
        List<Integer> needTaskList = new ArrayList<>();
        loadHeaderStorageInfo(needTaskList);
        needTaskList.add(GET_BIND_DEVICE_TASK_KEY);
        needTaskList.add(GET_HAS_VIDEO_DEVICE_TASK_KEY);

        queryHasVideoDeviceList();
        mBindDeviceListManager.queryBindDeviceList(mQueryBindDeviceCallback);

        mMultiTaskStateMonitor.init();
        mMultiTaskStateMonitor.setMonitorMulTasks(needTaskList, (responseSucceed, key) -> {
            if (isDetached()) {
                return;
            }

            setDrawerViewData();
            if (responseSucceed) {
                queryVideoList(PAGE_SIZE);
            } else {
                Log.d(TAG, "onGetPlanStatusSucceed response failed");
                showLoadFailed(new NormalRetryRunnable());
            }
        });

        // Never-subscribed accounts with devices still upgrading wait for the firmware reports,
        // which end loading through upgradeDelegate. The delegate is unsubscribed before
        // subscribing so repeated calls re-register one delegate.
        if (!getIsCloudEverEnabled() && checkNeedUpgradeCloudDevices()) {
            // Device does not support cloud storage is in upgrading, we need to monitor its
            // upgrading status to decide when it should refresh its cloud storage status
            // including bind and not bind mode
            CmdSubscriptionCenter.unsubscribe(upgradeDelegate);
            CmdSubscriptionCenter.subscribe(BC_CMD_EXTEND_E.GET_HAS_NEW_CLOUD_FW, upgradeDelegate);
        }

        updateRefreshEnable();
    }

    // Check device whether it does not have ability ,but is upgrading
    private boolean checkNeedUpgradeCloudDevices() {
        // Only devices that may support cloud are checked. A device that lacks support now but
        // reports new cloud firmware counts, so two such devices out of five set the counter to 2
        // and return true.
        boolean result = false;
        UnhandledUpgradeQuery = 0;
        List<Device> deviceList = GlobalAppManager.getInstance().getDeviceList();
        for (int i = 0; i < deviceList.size(); i++) {
            Device device = deviceList.get(i);
            // If device does not support cloud storage now, we need to make sure
            // that it wouldn't support cloud storage any more after its upgrading
            if (!device.isMaySupportCloudFunctionDevice()) {
                continue;
            }
            if (!device.getIsSupportCloud() && device.getNewCloudFw()) {
                // Each call recounts from zero, adding one per matching device, which sets the
                // number of reports upgradeDelegate waits for.
                UnhandledUpgradeQuery++;
                result = true;
            }
        }

        return result;
    }

    /**
     * Chooses the start-service action in order: an account with a plan adds a device, a verified
     * email goes to the shop, a logged-in user verifies email, and anyone else is sent to login
     * (request code 0).
     */
    private void onStartServiceClick() {
        if (getIsCloudEverEnabled()) {
            new AddCloudDeviceDialog(getContext()).show();
        } else if (AccountManager.getInstance().isEmailVerified()) {
            goBuyPage(BUY_PLAN_URL);
        } else if (AccountManager.getInstance().isLogin()) {
            verifyEmail();
        } else {
            startActivityForResult(new Intent(getContext(), LoginAccountActivity.class), 0);
        }
    }

    /**
     * Opens the shop page with the given URL, the buy-plan title and shop mode 1.
     */
    private void goBuyPage(String link) {
        CloudShopFragment f = new CloudShopFragment();
        Bundle args = new Bundle();
        args.putString("SHOP_URL_KEY", link);
        args.putString("SHOP_TITLE_KEY", Utility.getResString(R.string.cloud_settings_plan_buy_plan));
        args.putInt("SHOP_MODE_KEY", 1);
        f.setArguments(args);
        goToSubFragment(f);
    }

    private void showHideHeaderLayout() {
        mHideHeaderLayout.setVisibility(View.VISIBLE);
    }

    private void hideHideHeaderLayout() {
        mHideHeaderLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the loading state, or clears and hides the load view if it is visible. Either way
     * refresh availability is recomputed.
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

        updateRefreshEnable();
    }

    /**
     * Puts the load view just under the visible part of the header. A 400-pixel scroll range
     * scrolled by 150 gives a 250-pixel margin, a negative result falls back to the header height
     * dimension, and never-subscribed accounts get 0.
     */
    private void updateLoadViewMarTop() {
        int height = 0;
        if (getIsCloudEverEnabled()) {
            height = mHideHeaderLayout.getScrollHeight() - mHideHeaderLayout.getScrollY();
            // Fall back to the header height when the offset is negative
            if (height < 0) {
                height = (int) Utility.getResDimention(R.dimen.cloud_head_height);
            }
        }

        Utility.setMargins(mLoadDataView, 0, height, 0, 0);
    }

    /**
     * Acts only while the load view is visible. It switches to the failed state and makes retry
     * run the given action.
     */
    private void showLoadFailed(Runnable runnable) {
        if (mLoadDataView.getVisibility() == View.VISIBLE) {
            mLoadDataView.setLoadFailedState(R.string.common_load_failed);
            mLoadDataView.setRetryListener(view -> runOnUiThread(runnable));
            updateRefreshEnable();
        }
    }

    /**
     * Never-subscribed accounts skip the plan request, so its key is never added to the monitor.
     * Otherwise the key is added, any earlier request is cancelled, and the detail icon's click
     * listener is set.
     */
    private void loadHeaderStorageInfo(List<Integer> needTaskList) {
        Log.d(TAG, "loadHeaderStorageInfo()");

        if (!getIsCloudEverEnabled()) {
            return;
        }

        if (needTaskList != null) {
            needTaskList.add(GET_PLAN_DEVICE_TASK_KEY);
        }

        if (mUserStoragePlanRequest != null) {
            mUserStoragePlanRequest.cancelTask();
        }

        mUserStoragePlanRequest = new UserStoragePlanRequest(new UserStoragePlanRequest.Callback() {
            @Override
            public void onConfirm(UserStoragePlanRequest.Bean response) {
                Log.d(TAG, "loadHeaderStorageInfo onConfirm");
                mStorageBean = response;
                // A pending plan is settled by the plan data. An empty response marks it never
                // subscribed, and any data marks it active.
                if (UI_WAITING_WHEN_PENDING.equals(mPlanStatus)) {
                    if (response == null || response.isDataEmpty()) {
                        mPlanStatus = UI_NEVER_SUBSCRIBE;
                    } else {
                        mPlanStatus = UI_ACTIVE;
                    }
                }

                refreshHeadStorageInfo(response);
                mMultiTaskStateMonitor.taskSucceeded(GET_PLAN_DEVICE_TASK_KEY);
            }

            @Override
            public void onReject(int error, String message) {
                Log.d(TAG, "loadHeaderStorageInfo onReject:" + error + "msg:" + message);
                // Code 32782 marks the account never subscribed but still counts the task as
                // succeeded, so video loading goes on. Other codes fail the task.
                if (32782 == error) {
                    mPlanStatus = UI_NEVER_SUBSCRIBE;
                    mMultiTaskStateMonitor.taskSucceeded(GET_PLAN_DEVICE_TASK_KEY);
                } else {
                    mMultiTaskStateMonitor.taskFailed(GET_PLAN_DEVICE_TASK_KEY);
                }

                if (UI_EXPIRED.equals(mPlanStatus)) {
                    refreshExpiredHeadView(mSubscription);
                }
            }
        });
        mUserStoragePlanRequest.sendRequestAsync();
        mImDetail.setOnClickListener(this);
    }

    /**
     * The detail icon opens the plan page when a subscription is loaded. The upload button opens
     * the upload settings of the selected local device.
     */
    @Override
    public void onClick(View view) {
        if (view == mImDetail) {

            if (mSubscription == null) {
                Utility.showErrorTag();
                return;
            }

            if (UI_EXPIRED.equals(mPlanStatus)) {
                reportEvent("Cloud",
                        "cloudClickPlanDetailWhenExpired");
            }

            BasicPlanFragment basicPlanFragment = new BasicPlanFragment();
            basicPlanFragment.setSubscription(mSubscription);
            goToSubFragment(basicPlanFragment);
        }

        if (view == mUploadButton) {
            Log.d(TAG, "onClick mUploadButton");

            if (mSelDeviceUid == null) {
                return;
            }

            Device device = DeviceManager.getInstance().getDeviceByUID(mSelDeviceUid);
            if (device == null) {
                return;
            }

            // Marks the device as the one being edited before opening its settings page.
            GlobalAppManager.getInstance().setEditDevice(device);

            String deviceName = device.getDeviceName();

            final Bundle bundle = new Bundle();
            bundle.putString("DEVICE_UID", mSelDeviceUid);
            bundle.putString("DEVICE_MODEL_NAME_KEY", deviceName);
            bundle.putBoolean("OPEN_UPLOAD_KEY", true);

            CloudConfigUploadFragment f = new CloudConfigUploadFragment();
            f.setArguments(bundle);
            goToSubFragment(f);
        }
    }

    /**
     * Loads the first unfiltered page (no time range, no cursor). With no device having video, it
     * clears the records and shows the empty state without any request. The first call selects the
     * first device with video.
     */
    private void queryVideoList(int pageSize) {
        if (mGetVideoNoLimitCallback == null) {
            mGetVideoNoLimitCallback = new BaseRequest.Delegate() {
                @Override
                public void onConfirm(String data) {
                    Log.d(TAG, "queryVideoList onConfirm");
                    try {
                        if (mCloudVideoDetailList == null) {
                            mCloudVideoDetailList = new ArrayList<>();
                        }

                        mCloudVideoDetailList.clear();
                        Gson gson = new Gson();
                        VideoListInfo videoListInfo = gson.fromJson(data, VideoListInfo.class);
                        if (videoListInfo.videos != null) {
                            for (CloudVideoInfo videoInfo : videoListInfo.videos) {
                                videoInfo.coverUrl += "small.jpg";
                                mCloudVideoDetailList.add(videoInfo);
                            }
                        }

                        // Moves the drawer selection to match the loaded device. Index 0 is used
                        // when no device and owner are set. Otherwise it picks the first entry
                        // with the same uid, and also the same owner when an owner is set.
                        if (mCloudVideoDetailList.size() > 0) {
                            if (mSelDeviceUid == null && mOwnerId == null) {
                                mVideoSelectDrawer.setSelectedDevice(0);
                            } else {
                                if (mDrawerDeviceList.size() > 0) {
                                    for (int i = 0; i < mDrawerDeviceList.size(); i++) {
                                        VideoSelectDrawer.DeviceInfo deviceInfo =
                                                mDrawerDeviceList.get(i);
                                        if (mSelDeviceUid != null && mSelDeviceUid.equalsIgnoreCase(deviceInfo.uid)) {
                                            if (mOwnerId == null) {
                                                mVideoSelectDrawer.setSelectedDevice(i);
                                                break;
                                            } else if (mOwnerId.equalsIgnoreCase(deviceInfo.ownerId)) {
                                                mVideoSelectDrawer.setSelectedDevice(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        setIsLoading(false);
                        refreshCloudLogo();
                        refreshVideoPart();
                        // A full page leaves the footer offering more, and a shorter one ends
                        // paging.
                        refreshLoadMoreViewState(videoListInfo.videos);
                    } catch (Exception e) {
                        onReject(-1, "data error:" + e.getMessage());
                    }
                }

                @Override
                public void onReject(int error, String message) {
                    Log.d(TAG, "queryVideoList onReject code:" + error + "msg:" + message);
                    showLoadFailed(new NormalRetryRunnable());
                }
            };
        }

        if (mQueryUserVideoListRequest == null) {
            mQueryUserVideoListRequest = new QueryUserVideoListRequest();
        }

        if (mHasVideoDeviceList.size() <= 0) {
            if (mCloudVideoDetailList != null) {
                mCloudVideoDetailList.clear();
            }

            setIsLoading(false);
            refreshCloudLogo();
            refreshVideoPart();
            return;
        }

        if (!showFirstFlag) {
            mSelDeviceUid = mHasVideoDeviceList.get(0).uid;
            mOwnerId = mHasVideoDeviceList.get(0).ownerId;
            showFirstFlag = true;
        }

        if (BuildConfig.CHINA_VERSION) {
            queryVideoList(mQueryUserVideoListRequest, mSelDeviceUid, null, null, null,
                    pageSize, mOwnerId, mGetVideoNoLimitCallback);
        } else {
            queryVideoList(mQueryUserVideoListRequest, mSelDeviceUid, null, null, null,
                    pageSize, null, mGetVideoNoLimitCallback);
        }
    }

    /**
     * Converts the bounds with Utility.getUTC and cancels any task on the request object before
     * setting new parameters, so a reused object sends only the latest query. A null request
     * object is replaced by a local one that callers do not keep.
     */
    public static void queryVideoList(QueryUserVideoListRequest queryUserVideoListRequest,
                                      @Nullable String selDeviceUid, @Nullable Calendar startTime, @Nullable Calendar endTime, @Nullable Long startId, Integer pageSize, @Nullable String ownerId, BaseRequest.Delegate delegate) {
        if (queryUserVideoListRequest == null) {
            queryUserVideoListRequest = new QueryUserVideoListRequest();
        }

        Long startUtc = startTime != null ? Utility.getUTC(startTime) : null;
        Long endUtc = endTime != null ? Utility.getUTC(endTime) : null;
        queryUserVideoListRequest.cancelTask();
        queryUserVideoListRequest.setParams(delegate, startUtc, endUtc, startId,
                pageSize, selDeviceUid, ownerId);
        queryUserVideoListRequest.sendRequestAsync();
    }

    /**
     * Delegate that carries the day bounds the timeline query was sent with.
     */
    abstract class BaseQueryTimelineVideoCallback implements BaseRequest.Delegate {
        public Calendar endTime;
        public Calendar startTime;
    }

    /**
     * Gathers results across batch responses. Each succeeded id is removed from the records, and
     * any non-zero code marks a failure. The delete finishes when the result count equals the
     * requested id count, so 150 ids finish when the second response brings the total to 150.
     */
    private class DeleteVideoCallback implements BaseRequest.Delegate {
        List<Long> filesToDelete = new ArrayList<>();
        List<DeleteVideoResultBean.DeleteVideoResultItem> filedDeleteResult = new ArrayList<>();
        boolean isAnyFailed;

        @Override
        public void onConfirm(String data) {
            Log.d(getClass().getName(), "fortest (onConfirm) --- s = " + data);
            try {
                Gson gson = new Gson();
                DeleteVideoResultBean deleteResult = gson.fromJson(data, DeleteVideoResultBean.class);
                // A response with no result items fails the delete at once.
                if (deleteResult == null || deleteResult.videos == null || deleteResult.videos.size() == 0) {
                    onFailed();
                    return;
                }
                for (DeleteVideoResultBean.DeleteVideoResultItem videoResultItem : deleteResult.videos) {
                    filedDeleteResult.add(videoResultItem);
                    if (videoResultItem.code != 0) {
                        isAnyFailed = true;
                        continue;
                    } else {
                        Iterator<CloudVideoInfo> iterator = mCloudVideoDetailList.iterator();
                        while (iterator.hasNext()) {
                            CloudVideoInfo info = iterator.next();
                            if (info.id.longValue() == videoResultItem.id) {
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }

                // Finish once every requested video has a result.
                if (filedDeleteResult.size() == filesToDelete.size()) {
                    if (isAnyFailed) {
                        onFailed();
                    } else {
                        onSuccess();
                    }
                }
            } catch (Exception e) {
                onReject(-1, "Data error");
            }
        }

        @Override
        public void onReject(int error, String message) {
            Log.d(getClass().getName(), "fortest (onReject) --- code = " + error + ";  msg = " + message);
            onFailed();
        }

        /**
         * Hides progress after its minimum display time, leaves edit mode and rebuilds the grid
         * without the removed records.
         */
        private void onSuccess() {
            Utility.showToast(R.string.sidebar_cloud_video_page_delete_succeed);
            getProgressBar().hideAfterMinimumTime();
            mCloudVideoAdapter.setIsInEditMode(false);
            refreshVideoPart();
        }

        private void onFailed() {
            Utility.showToast(R.string.sidebar_cloud_video_page_delete_failed);
            getProgressBar().dismiss();
            mCloudVideoAdapter.setIsInEditMode(false);
            refreshVideoPart();
        }

        /**
         * Called before the batches are sent, so results from an earlier delete do not count.
         */
        public void init(List<Long> filesToDelete) {
            this.filesToDelete = filesToDelete;
            filedDeleteResult.clear();
            isAnyFailed = false;
        }
    }

    /**
     * Appends the first filtered page to the records emptied by clearAndReloadVideo. A rejection
     * shows a failed state whose retry repeats that reload.
     */
    private class LoadVideoByConditionCallback implements BaseRequest.Delegate {
        @Override
        public void onConfirm(String data) {
            Log.d(TAG, "LoadVideoByConditionCallback onConfirm data:" + data);
            try {
                Gson gson = new Gson();
                VideoListInfo videoListInfo = gson.fromJson(data, VideoListInfo.class);

                if (videoListInfo.videos != null) {
                    for (CloudVideoInfo videoInfo : videoListInfo.videos) {
                        videoInfo.coverUrl += "small.jpg";
                        mCloudVideoDetailList.add(videoInfo);
                    }
                }

                refreshLoadMoreViewState(videoListInfo.videos);
                setIsLoading(false);
                refreshVideoPart();
            } catch (Exception e) {
                onReject(-1, "Data error:" + e.getMessage());
            }
        }

        @Override
        public void onReject(int error, String message) {
            showLoadFailed(CloudGuideFragment.this::clearAndReloadVideo);
            Log.d(TAG, "LoadVideoByConditionCallback onReject code:" + error + "msg:" + message);
        }
    }

    /**
     * Refresh load more view state from the data list
     *
     * @param videoListInfo data list
     */
    private void refreshLoadMoreViewState(List<CloudVideoInfo> videoListInfo) {
        // Sets the footer from page size: 40 videos give MORE, while 39 or null give NO_MORE.
        if (videoListInfo != null && videoListInfo.size() >= PAGE_SIZE) {
            mCloudVideoAdapter.setFooterLoadState(CloudVideoAdapter.FOOTER_STATE.MORE);
        } else {
            mCloudVideoAdapter.setFooterLoadState(CloudVideoAdapter.FOOTER_STATE.NO_MORE);
        }
    }

    /**
     * Appends the next page. With both bounds set, it stops at the first video outside the range
     * and ends paging. It always redraws the grid and shows a toast.
     */
    private class LoadMoreVideoCallback implements BaseRequest.Delegate {
        @Override
        public void onConfirm(String data) {
            Log.d(TAG, "LoadMoreVideoCallback data:" + data);
            try {
                Gson gson = new Gson();
                VideoListInfo videoListInfo = gson.fromJson(data, VideoListInfo.class);

                boolean hasMoveTime = false;
                if (videoListInfo.videos != null) {
                    for (CloudVideoInfo videoInfo : videoListInfo.videos) {
                        // avoid video exceed the select time range
                        if (mStartTime != null && mEndTime != null && (
                                videoInfo.createdAt < Utility.getUTC(mStartTime) ||
                                        videoInfo.createdAt > Utility.getUTC(mEndTime))) {
                            hasMoveTime = true;
                            break;
                        }
                        videoInfo.coverUrl += "small.jpg";
                        mCloudVideoDetailList.add(videoInfo);
                    }
                }

                if (hasMoveTime) {
                    mCloudVideoAdapter.setFooterLoadState(CloudVideoAdapter.FOOTER_STATE.NO_MORE);
                } else {
                    refreshLoadMoreViewState(videoListInfo.videos);
                }
                Utility.showToast(R.string.common_refresh_free_load_succeed);
                refreshVideoPart();
            } catch (Exception e) {
                onReject(-1, "Date error");
            }
        }

        @Override
        public void onReject(int error, String message) {
            // Stops the footer spinner and reports the failure with a toast.
            mCloudVideoAdapter.stopLoading(false);
            Utility.showToast(R.string.common_refresh_refresh_failed);
        }
    }

    private void verifyEmail() {
        VerifyFragment f = new VerifyFragment();
        goToSubFragment(f);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reports whether any local device supports cloud or can be updated to support it. Unlike
     * refreshCloudLogo, shared devices count here.
     */
    public static boolean isHasAbilityDevice() {
        List<Device> deviceList = GlobalAppManager.getInstance().getDeviceList();
        for (int i = 0; i < deviceList.size(); i++) {
            Device device = deviceList.get(i);
            if (device.getIsCanUpdateToSupportCloud() || device.getIsSupportCloud()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Parses a JSON array of objects with "uid", and in China builds also the nested "owner" "id".
     * The list is cleared first, so a parse error leaves it partly filled and fails the monitor
     * task.
     */
    private class GetHasVideoDeviceListCallback implements BaseRequest.Delegate {
        @Override
        public void onConfirm(String data) {
            Log.d(TAG, "queryHasVideoDeviceList onConfirm data:" + data);
            mHasVideoDeviceList.clear();
            try {
                JSONArray array = new JSONArray(data);
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        HasVideoDeviceBean videoDeviceBean = new HasVideoDeviceBean();
                        JSONObject itemBean = array.getJSONObject(i);
                        videoDeviceBean.uid = itemBean.getString("uid");
                        if (BuildConfig.CHINA_VERSION) {
                            JSONObject ownerBean = itemBean.getJSONObject("owner");
                            videoDeviceBean.ownerId = ownerBean.getString("id");
                        }
                        mHasVideoDeviceList.add(videoDeviceBean);
                    }
                }

                mMultiTaskStateMonitor.taskSucceeded(GET_HAS_VIDEO_DEVICE_TASK_KEY);
            } catch (Exception e) {
                Log.e(TAG, "queryHasVideoDeviceList Exception:" + e.getMessage());
                onReject(-1, "queryHasVideoDeviceList Data parsing error");
            }
        }

        @Override
        public void onReject(int error, String message) {
            Log.e(TAG, "queryHasVideoDeviceList onReject code:" + error +
                    " msg:" + message);

            mMultiTaskStateMonitor.taskFailed(GET_HAS_VIDEO_DEVICE_TASK_KEY);
        }
    }

    /**
     * Created with the fragment and reused by every has-video-device request.
     */
    private GetHasVideoDeviceListCallback mGetHasVideoDeviceListCallback = new GetHasVideoDeviceListCallback();

    /**
     * Cancels any earlier request and sends a new one each time.
     */
    private void queryHasVideoDeviceList() {
        if (mGetHasVideoDeviceListReq != null) {
            mGetHasVideoDeviceListReq.cancelTask();
        }
        mGetHasVideoDeviceListReq = new GetHasVideoDeviceListReq(mGetHasVideoDeviceListCallback);
        mGetHasVideoDeviceListReq.sendRequestAsync();
    }

    /**
     * Cancels every pending request. It resets the plan state when no videos are cached, and
     * removes both command subscriptions before the superclass runs.
     */
    @Override
    public void onDestroy() {
        if (mQueryUserVideoListRequest != null) {
            mQueryUserVideoListRequest.cancelTask();
        }

        if (mBindDeviceListManager != null) {
            mBindDeviceListManager.removeCallback();
        }

        if (mGetHasVideoDeviceListReq != null) {
            mGetHasVideoDeviceListReq.cancelTask();
        }

        if (mGetDownloadUrlRequest != null) {
            mGetDownloadUrlRequest.cancelTask();
        }

        if (mCloudVideoDetailList == null || mCloudVideoDetailList.size() == 0) {
            mSubscription = null;
            mPlanStatus = UI_NEVER_SUBSCRIBE;
        }

        if (mGetSubscriptionRequest != null) {
            mGetSubscriptionRequest.cancelTask();
        }

        if (mUserStoragePlanRequest != null) {
            mUserStoragePlanRequest.cancelTask();
        }

        if (mDeleteUserVideoRequestList != null) {
            for (DeleteUserVideoRequest request : mDeleteUserVideoRequestList) {
                request.cancelTask();
            }
        }

        if (mDailyVideoNumRequest != null) {
            mDailyVideoNumRequest.cancelTask();
        }

        if (mQueryDateSliderVideoListRequest != null) {
            mQueryDateSliderVideoListRequest.cancelTask();
        }

        CmdSubscriptionCenter.unsubscribe(mLogoutDelete);
        CmdSubscriptionCenter.unsubscribe(upgradeDelegate);

        super.onDestroy();
    }

    /**
     * Shows the quick-play tip below the grid once per install, tracked by a shared-file flag. A
     * background is set and outside touches are allowed so tapping elsewhere closes it.
     */
    private void showOneDayPlayTip() {
        Boolean isShown = (Boolean) Utility.getShareFileData(getContext(),
                "SHARE_FILE_KEY_IS_QUICK_PLAY_SHOWN", false);
        if (isShown) {
            return;
        }

        View contentView = View.inflate(getContext(), R.layout.show_tip_quickplay, null);
        popupWindow = new PopupWindow(contentView, (int) Utility.getResDimention(R.dimen.dp_173),
                (int) Utility.getResDimention(R.dimen.dp_125));
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(mVideoList, 0, 0);

        Utility.setShareFileData(getContext(),
                "SHARE_FILE_KEY_IS_QUICK_PLAY_SHOWN", true);
    }

    /**
     * Looks up the selected device and checks whether a base station holds it. A result of -1
     * posts a toast on the UI handler.
     */
    private void checkBaseDeviceBound() {
        Device device = DeviceManager.getInstance().getDeviceByUID(mSelDeviceUid);
        if (device == null) {
            return;
        }

        device.checkDeviceBindToBase(result -> {
            // The device is bound to a base station
            if (-1 == result) {
                UIHandler.post(() -> BCToast.showToast(getContext(),
                        String.format(Utility.getResString(R.string.cloud_video_device_bound_by_base),
                                "Examplevendor Hub", "Examplevendor Hub")));
            }
        });
    }

    /**
     * Enabled rename text uses the theme's normal colour and a selected icon. Disabled text uses
     * the light grey in both themes.
     */
    private void setRenameBtnEnabled(boolean isEnabled) {
        if (isEnabled) {
            mRenameBtn.setTextColor(Utility.getIsNightMode() ? 0xffe1e1e1 : 0xff333333);
        } else {
            mRenameBtn.setTextColor(0xffe1e1e1);
        }
        mRenameBtn.setEnabled(isEnabled);
        mRenameImg.setSelected(isEnabled);
    }

    private void setDeleteBtnEnabled(boolean isEnabled) {
        if (isEnabled) {
            mDeleteBtn.setTextColor(Utility.getIsNightMode() ? 0xffe1e1e1 : 0xff333333);
        } else {
            mDeleteBtn.setTextColor(0xffe1e1e1);
        }
        mDeleteBtn.setEnabled(isEnabled);
        mDeleteImg.setSelected(isEnabled);
    }

    /**
     * Shows the edit button when rows exist and the selection is not a shared device's video. Edit
     * mode closes any open drawer and hides the camera card.
     */
    private void refreshEditBtn() {
        if (mCloudVideoList.size() > 0 && !isShareVideo()) {
            mNavBar.showRightTextView(Utility.getResString(mCloudVideoAdapter.isInEditMode() ? R.string.common_dialog_cancel_button : R.string.common_view_edit_button));
        } else {
            mNavBar.hideRightTextView();
        }

        if (mCloudVideoAdapter.isInEditMode()) {
            // Close drawer view
            if (!mVideoSelectDrawer.getIsClosed()) {
                mVideoSelectDrawer.setDrawerMode(VideoSelectDrawer.DRAWER_MODE_E.CLOSED);
            }
        }

        mCameraCardInclude.setVisibility(mCloudVideoAdapter.isInEditMode() ? View.GONE : View.VISIBLE);
    }

    /**
     * Only China builds distinguish shared videos. It returns the share flag of the drawer entry
     * matching both the selected uid and owner, or false when none matches.
     */
    private boolean isShareVideo() {
        if (!BuildConfig.CHINA_VERSION) {
            return false;
        }

        if (mDrawerDeviceList.size() == 0 || mSelDeviceUid == null) {
            return false;
        }

        for (VideoSelectDrawer.DeviceInfo info : mDrawerDeviceList) {
            if (mSelDeviceUid.equalsIgnoreCase(info.uid) && mOwnerId.equalsIgnoreCase(info.ownerId)) {
                return info.isShareDevice;
            }
        }

        return false;
    }

    /**
     * Non-China builds match on uid alone. China builds also require the sharer, or the current
     * account for own devices, to equal the selected owner. With no match, the previous
     * mDeviceName is returned.
     */
    private String getCurrentDeviceName() {
        for (CloudUserDeviceBean cloudUserDeviceBean : mBindDeviceListManager.getUserDeviceList()) {
            if (mSelDeviceUid == null) {
                break;
            }

            if (cloudUserDeviceBean != null && cloudUserDeviceBean.uid.equalsIgnoreCase(mSelDeviceUid)) {
                if (!BuildConfig.CHINA_VERSION) {
                    mDeviceName = cloudUserDeviceBean.title;
                    break;
                }

                if (cloudUserDeviceBean.isShared()) {
                    if (mOwnerId.equalsIgnoreCase(cloudUserDeviceBean.sharedInfo.owner.id)) {
                        mDeviceName = cloudUserDeviceBean.title;
                        break;
                    }
                } else {
                    if (mOwnerId.equalsIgnoreCase(AccountManager.getInstance().getID())) {
                        mDeviceName = cloudUserDeviceBean.title;
                        break;
                    }
                }
            }
        }

        return mDeviceName;
    }

    /**
     * True for any plan state except never subscribed, including waiting and expired.
     */
    private boolean getIsCloudEverEnabled() {
        return !UI_NEVER_SUBSCRIBE.equals(mPlanStatus);
    }
}
