/*
 * Shows the user's cloud-storage subscription (covered devices, storage used, remaining validity)
 * and offers renew or switch-plan actions that open a shop page. Loading starts in loadingData,
 * which fires three asynchronous requests with no ordering between them: the subscription info,
 * answered through this fragment's own onConfirm/onReject; the bound device list followed by a
 * UserStoragePlanRequest; and the plan list. It also arms a 15-second timer that shows the failure
 * state unless a storage result or an error cancels it first. mSubscription, mPlanList and the
 * device lists are shared fields that one callback writes and others read, and updateSwitchTip
 * runs from the subscription, plan-list and storage paths, so whichever arrives last settles the
 * switch card. Other fragments set isLoadData through setWillRefreshOnBack so that the next
 * onFragmentVisible reloads everything.
 */
package com.android.bc.account.BasicPlan;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.BuildConfig;
import com.android.bc.R;
import com.android.bc.URLRequest.VideoCloud.GetPlanListRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.account.BindDeviceListManager;
import com.android.bc.account.bean.CloudUserDeviceBean;
import com.android.bc.account.view.AddCloudDeviceDialog;
import com.android.bc.account.view.CloudConfigUploadFragment;
import com.android.bc.account.cloud.cloudService.CloudShopFragment;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.ImmersiveEffectUtil;
import com.android.bc.component.ObservableScrollView;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.info.AppClient;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BasicPlanFragment extends BCFragment implements View.OnClickListener, LimitedCameraRecyclerViewAdapter.GoToDeviceDetailFragmentDelegate, BaseRequest.Delegate {

    /**
     * Target of the switch page when the subscription is active; onSwitchClick opens it in shop
     * mode 3.
     */
    public static final String UPDATE_PLAN_URL = BaseRequest.URL_CLOUD + "user/update-plan/";
    /**
     * onRenewClick appends "?plan_id=" plus the current plan id and opens the result in shop mode
     * 2.
     */
    public static final String RENEW_PLAN_URL = BaseRequest.URL_CLOUD + "checkout/";

    /**
     * Binary size factors: KB = 1024 bytes, MB = 1,048,576, GB = 1,073,741,824. They scale used
     * space for display and set the 10 MB warning margin.
     */
    private static final long KbTobyte = 1024;
    private static final long MbTobyte = KbTobyte * 1024;
    private static final long GbTobyte = 1024 * MbTobyte;
    /**
     * Divides the remaining time into whole hours with integer division, so 90 minutes left counts
     * as 1 hour.
     */
    private static final long HourToMillisecond = 3600000;
    Context context;
    private Fragment fragment = this;
    private CardView cameraCardView, storageCardView, validityCardView, switchCardView;
    private BasicPlanCardViewTop topView1, topView2, topView3;
    private TextView ShowLimitedCameraNumberTextView, ShowUsedSpaceTextView, ShowTotalSpaceTextView,
            ShowStartTimeTextView, ShowEndTimeTextView, ShowHistroyTextView, ShowServicePeriodTextView,
            ShowSpaceWarnningTextView, ToolbarTitle;
    private ImageView Backbtn;
    private Button ToolbarRightButton;
    private LinearLayout AddDeviceLinearLayout;

    private RecyclerView LimitedCameraRecyclerView;
    private LimitedCameraRecyclerViewAdapter LimitedCameraAdapter;
    /**
     * Bound devices from BindDeviceListManager. The query's list replaces this reference, and the
     * storage callback then removes unassociated entries from it in place.
     */
    private List<CloudUserDeviceBean> userDeviceList = new ArrayList<>();
    /**
     * Bound, associated devices whose uid appears in the plan's uid list; this is the list handed
     * to the camera grid adapter.
     */
    private List<CloudUserDeviceBean> mPlanDeviceList = new ArrayList<>();
    /**
     * Uids covered by the plan. The storage callback assigns the list the bean returns and then
     * removes unassociated uids from it, so its size after pruning is the "used" count on the
     * camera card.
     */
    private List<String> mPlanDeviceUidList = new ArrayList<>();
    private ObservableScrollView containScrollView;
    /**
     * Scroll distance over which the navigation bar fades in. It is measured after layout in
     * onResume and stays 0 until then.
     */
    private float mNavHeight;
    private LoadDataView refreshView;
    private BCNavigationBar mNav;
    /**
     * Pending 15-second load timeout; cancelTimer cancels it but leaves the reference set.
     */
    private TimerTask mTask;
    private BindDeviceListManager mBindDeviceListManager = new BindDeviceListManager();
    /**
     * Created lazily on the first bound-list success and reused; each load cancels its previous
     * task before sending again.
     */
    private UserStoragePlanRequest mGetDevicesInformationRequest;
    private UserStoragePlanRequest.Callback mUserStoragePlanCallback;
    /**
     * Created once on the first getPlanList call and shared by every later plan-list request.
     */
    private BaseRequest.Delegate mPlanListCallback;
    private GetPlanListRequest mEnabledPlanListRequest;
    /**
     * Plans returned by the "all" plan-list request. A response that parses to null keeps the
     * previous value.
     */
    private List<Subscription.PlanBean> mPlanList;
    //订阅信息
    private Subscription mSubscription;
    /**
     * Bound to the looper of the thread that constructs the fragment. The timeout task posts
     * through it because a TimerTask runs on the Timer's own thread.
     */
    private Handler handler = new Handler();
    /**
     * When true, the next onFragmentVisible reloads all data. It is cleared only after a storage
     * result has been rendered.
     */
    private boolean isLoadData = false;

    public void setSubscription(Subscription mSubscription) {
        this.mSubscription = mSubscription;
    }

    public void setIsLoadData(boolean isLoadData) {
        this.isLoadData = isLoadData;
    }

    /**
     * Finds the live instance by its class-name tag in the given fragment's manager. Any exception
     * is swallowed, so a missing manager, a missing tag (null then NPE) or a wrong type makes the
     * call a no-op.
     */
    public static void setWillRefreshOnBack(BCFragment fragment, boolean willRefresh) {
        try {
            BasicPlanFragment cloudFeaturesFragment = (BasicPlanFragment) fragment.getFragmentManager().findFragmentByTag(BasicPlanFragment.class.getName());
            cloudFeaturesFragment.setIsLoadData(willRefresh);
        } catch (Exception e) {
        }
    }

    /**
     * true shows the loading view and hides all four cards. false hides the loader, resets the nav
     * bar to fully transparent and installs the Renew action. The cards reappear only through
     * showContent.
     */
    private void refreshData(boolean refreshing) {
        if (refreshing) {
            refreshView.setVisibility(View.VISIBLE);
            refreshView.setLoading(R.string.common_loading_info);
            cameraCardView.setVisibility(View.GONE);
            storageCardView.setVisibility(View.GONE);
            validityCardView.setVisibility(View.GONE);
            switchCardView.setVisibility(View.GONE);
        } else {
            refreshView.loadSuccess();
            refreshView.setVisibility(View.GONE);
            mNav.setAlpha(0);
            initNavRenew();
        }
    }

    /**
     * Sends a GET to the account API's cloud_storage subscription path with the token headers and
     * no parameters. getDelegate returns this fragment, so the answer lands in onConfirm/onReject
     * below.
     */
    private void getSubscriptionInfo() {
        new GetRequest() {
            @Override
            protected String getUrl() {
                return URL_ACCOUNT_API + "/shop/subscriptions/cloud_storage";
            }

            @Override
            protected Delegate getDelegate() {
                return BasicPlanFragment.this;
            }

            @Override
            protected Map<String, String> getHeadersMap() {
                return getHeaderWithToken();
            }

            @Override
            protected Map<String, String[]> getParamsMap() {
                return null;
            }
        }.sendRequestAsync();
    }

    @Override
    public void onConfirm(String s) {
        // The response can arrive after the view is gone, and setHeader and updateSwitchTip both
        // need getView(), so late answers are dropped.
        if (isDetached() || getView() == null) {
            return;
        }

        try {
            mSubscription = Utility.jsonToBean(s, Subscription.class);
            // Runs before the null check because setHeader does nothing itself when mSubscription
            // is null.
            setHeader();
            if (mSubscription == null) {
                onReject(-1, "error");
                Log.d(getClass().toString(), "getSubscriptionInfo Fail: ");
                return;
            }

            // The subscription alone does not reveal the cards; showContent runs only when the
            // storage result arrives.
            updateSwitchTip();
        } catch (Exception e) {
            // A parse error and any exception thrown by setHeader or updateSwitchTip both end in
            // the same failure state as a rejected request.
            onReject(-1, "error");
            Log.d(getClass().toString(), "getSubscriptionInfo Fail: ");
            return;
        }
        Log.d(getClass().toString(), "getSubscriptionInfo success: ");
    }

    @Override
    public void onReject(int error, String errorMessage) {
        cancelTimer();
        refreshView.setLoadFailedState(R.string.common_load_failed);
    }

    /**
     * Clears the device lists first so entries from an earlier load are not mixed into this one.
     * mSubscription and mPlanList are kept and are overwritten only when the new responses parse.
     */
    private void loadingData() {
        userDeviceList.clear();
        mPlanDeviceUidList.clear();
        mPlanDeviceList.clear();

        getSubscriptionInfo();

        mBindDeviceListManager.queryBindDeviceList(new BindDeviceListManager.QueryCallback() {
            @Override
            public void onSuccess(List<CloudUserDeviceBean> cloudUserDevicesList) {
                // A null list returns silently; the pending timer later shows the failure state.
                if (cloudUserDevicesList == null) return;
                userDeviceList = cloudUserDevicesList;
                if (mUserStoragePlanCallback == null) {
                    mUserStoragePlanCallback = getUserStoragePlanCallback();
                }

                // If a stored subscription is already known to be inactive, the storage card is
                // filled at once from plan metadata (zero usage, no devices) before the real
                // storage request is sent. The stored value may come from setSubscription or from
                // an earlier load.
                if (mSubscription != null && !mSubscription.getIsActive()) {
                    mUserStoragePlanCallback.onConfirm(getConvertedBean());
                }

                if (mGetDevicesInformationRequest == null) {
                    mGetDevicesInformationRequest = new UserStoragePlanRequest(mUserStoragePlanCallback);
                }
                // Cancels any in-flight task from an earlier load so an older answer cannot be
                // delivered after the new one.
                mGetDevicesInformationRequest.cancelTask();
                mGetDevicesInformationRequest.sendRequestAsync();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                cancelTimer();
                refreshView.setLoadFailedState(R.string.common_load_failed);
            }

            // Builds a synthetic storage bean from the plan metadata and cycle dates. The int
            // casts truncate the device quantity and video lifetime.
            private UserStoragePlanRequest.Bean getConvertedBean() {
                UserStoragePlanRequest.Bean bean = new UserStoragePlanRequest.Bean();
                bean.setUsedSpace(0);
                bean.setCapacity(mSubscription.getPlan().getMetadata().getStorageCapacity());
                bean.setCreatedAt(mSubscription.getCycle().getStartedAt());
                bean.setExpiredAt(mSubscription.getCycle().getEndingAt());
                bean.setDeviceQuantity((int) mSubscription.getPlan().getMetadata().getDeviceQuantity());
                bean.setLifetime((int) mSubscription.getPlan().getMetadata().getVideoLifeTime());
                bean.setDevices(new ArrayList<>());
                return bean;
            }
        });

        getPlanList();
        // Cancels the previous timeout first, so repeated reloads leave at most one pending task
        // from this fragment.
        cancelTimer();
        new Timer().schedule(mTask = new TimerTask() {
            @Override
            public void run() {
                // Fires 15,000 ms after the load starts and does not stop the requests. A storage
                // result that arrives later still clears the failed state through
                // refreshData(false) and shows the cards.
                handler.post(() -> refreshView.setLoadFailedState(R.string.common_load_failed));
            }
        }, 15000);
    }

    /**
     * Requests the "all" plan list. The request object is created once and re-sent on every call,
     * including from onRenewClick when no list is cached.
     */
    private void getPlanList() {
        if (mPlanListCallback == null) {
            mPlanListCallback = new BaseRequest.Delegate() {
                @Override
                public void onConfirm(String s) {
                    try {
                        Log.d(this.getClass().getName(), "test (onConfirm) mPlanListCallback--- s = " + s);
                        List<Subscription.PlanBean> list = new Gson().fromJson(s, new TypeToken<List<Subscription.PlanBean>>() {
                        }.getType());
                        // A null parse result keeps the old list, but updateSwitchTip still runs.
                        if (list != null) {
                            mPlanList = list;
                        }
                        // Touches views through runOnUiThread because this delegate writes no
                        // views itself.
                        runOnUiThread(() -> updateSwitchTip());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parse failures go to this delegate's own onReject, which only logs. A
                        // bad list therefore leaves mPlanList unchanged and never shows the
                        // failure state.
                        onReject(-1, "parse exception");
                    }
                }

                @Override
                public void onReject(int errorCode, String errorMessage) {
                    Log.d(this.getClass().getName(), "test (onReject) --- msg = " + errorMessage + "; code = " + errorCode);
                }
            };
        }

        if (mEnabledPlanListRequest == null) {
            mEnabledPlanListRequest = new GetPlanListRequest("all", mPlanListCallback);
        }

        mEnabledPlanListRequest.sendRequestAsync();
    }

    /**
     * Writes the plan title into the header and nav bar. It maps the interval unit
     * DAY/WEEK/MONTH/YEAR, case-insensitively, to a localized word; any other unit is shown as
     * received. It runs from onViewCreated (effective when setSubscription was called earlier) and
     * again after each subscription response.
     */
    public void setHeader() {
        if (mSubscription != null) {
            ((TextView) getView().findViewById(R.id.tv_plan_title)).setText(mSubscription.getPlan().getTitle());
            mNav.setTitle(mSubscription.getPlan().getTitle());
            TextView unit = getView().findViewById(R.id.tv_plan_unit);
            String planUnit = mSubscription.getPlan().getCycle().getStandard().getInterval().getUnit();
            if ("DAY".equalsIgnoreCase(planUnit)) {
                planUnit = Utility.getResString(R.string.common_time_daily);
            } else if ("WEEK".equalsIgnoreCase(planUnit)) {
                planUnit = Utility.getResString(R.string.common_time_weekly);
            } else if ("MONTH".equalsIgnoreCase(planUnit)) {
                planUnit = Utility.getResString(R.string.common_time_monthly);
            } else if ("YEAR".equalsIgnoreCase(planUnit)) {
                planUnit = Utility.getResString(R.string.common_time_yearly);
            }
            unit.setText(planUnit);
        }
    }

    /**
     * TimerTask.cancel on a task that already ran or was cancelled simply returns false, so this
     * can be called repeatedly.
     */
    private void cancelTimer() {
        if (mTask != null) {
            mTask.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted so the height is read after layout; getHeight() returns 0 before the bar is
        // measured.
        mNav.post(() -> mNavHeight = mNav.getHeight());
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        Log.d(this.getClass().getName(), "test (onFragmentVisible) --- isLoadData = " + isLoadData);

        // onCreateView performs the first load, so later visibility changes reload only when
        // something has flagged isLoadData.
        if (isLoadData) {
            refreshData(true);
            loadingData();
        }

        // Runs on every visibility change, independent of isLoadData.
        checkE1s();
    }

    /**
     * Requests the new cloud firmware for E1-series devices.
     */
    private void checkE1s() {
        // Compares each normal device's model case-insensitively against five E1 spellings and
        // calls getNewCloudFw on each match.
        List<Device> mDeviceList = GlobalAppManager.getInstance().getNormalDeviceList();
        for (int i = 0; i < mDeviceList.size(); i++) {
            boolean isE1S = false;

            String model = mDeviceList.get(i).getModel();
            if ("E1-Zoom".equalsIgnoreCase(model) || "E1 Zoom".equalsIgnoreCase(model) || "E1-Pro".equalsIgnoreCase(model) || "E1 Pro".equalsIgnoreCase(model) || "E1".equalsIgnoreCase(model)) {
                isE1S = true;
            }

            if (isE1S) {
                mDeviceList.get(i).getNewCloudFw();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the bind-list callback, cancels the plan-list request and cancels the timeout
        // so none of them updates views after destruction.
        if (mBindDeviceListManager != null) {
            mBindDeviceListManager.removeCallback();
        }

        if (mEnabledPlanListRequest != null) {
            mEnabledPlanListRequest.cancelTask();
        }

        cancelTimer();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored for DataBuilder, the grid layout manager and the adapter, all of which read
        // strings and resources through it.
        context = getActivity();
        View rootView = inflater.inflate(R.layout.cloud_basic_plan_layout, container, false);

        // initView must run first because initDate and initListeners use the views it looks up.
        // refreshData(true) hides the cards before the requests start.
        initView(rootView);
        initDate();
        initListeners();
        refreshData(true);
        loadingData();

        return rootView;
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Clears the device lists and stops the storage and bind-list requests. The subscription
        // and plan-list requests keep running, and the rendered cards keep their old content until
        // a flagged reload.
        userDeviceList.clear();
        mPlanDeviceUidList.clear();
        mPlanDeviceList.clear();
        if (mGetDevicesInformationRequest != null) {
            mGetDevicesInformationRequest.cancelTask();
        }

        if (mBindDeviceListManager != null) {
            mBindDeviceListManager.removeCallback();
        }
    }

    private void initListeners() {
        Backbtn.setOnClickListener(this);
        AddDeviceLinearLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids reach this listener from initListeners (back button, add-device row), from initView
        // (im_back, renew container) and from updateSwitchTip (switch_tv).
        switch (v.getId()) {
            case R.id.base_left_button:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.AddDeviceLinearLayout:
                GoToAddDeviceFragment();
                break;
            case R.id.im_back:
                onBackPressed();
                break;
            case R.id.ll_container_renew:
                onRenewClick();
                break;
            case R.id.switch_tv:
                onSwitchClick();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the shop to change or buy a plan. It is blocked while the subscription's
     * next-switchable time is still in the future.
     */
    private void onSwitchClick() {
        if (mSubscription == null) {
            Log.e(this.getClass().getName(), "(onRenewClick) ---mSubscription is null");
            return;
        }
        reportEvent("Cloud", "cloudPlanSwitch");

        //换套餐只能7天一次
        long nextSwitchTime = mSubscription.getNextSwitchableAt();
        // A value of 0 or less means no restriction. Otherwise it is compared with
        // Utility.getUTC(now); for example, a value one hour ahead shows the limit dialog, with 7
        // formatted into the message, and stops.
        if (nextSwitchTime > 0) {
            Calendar switchTime = Calendar.getInstance();
            switchTime.setTimeInMillis(nextSwitchTime);

            Calendar time = Calendar.getInstance();
            long currTime = Utility.getUTC(time);
            if (nextSwitchTime > currTime) {
                String msg = String.format(Utility.getResString(R.string.cloud_settings_plan_exchange_limit), 7);
                new BCDialogBuilder(getContext()).setMessage(msg).setPositiveButton(R.string.common_dialog_ok_button, null).create().show();
                return;
            }
        }

        String url;
        String title;
        int mode;
        // Active subscriptions get the exchange page in mode 3; inactive ones get the subscribe
        // page in mode 1 with the buy title.
        if (mSubscription.getIsActive()) {
            url = UPDATE_PLAN_URL;
            title = Utility.getResString(R.string.cloud_settings_plan_exchange_plan);
            mode = 3;
        } else {
            url = BaseRequest.URL_CLOUD + "user/subscribe-plan/";
            title = Utility.getResString(R.string.cloud_settings_plan_buy_plan);
            mode = 1;
        }

        goBuyPage(url, title, mode);
    }

    public void GoToAddDeviceFragment() {
        // Any dismissal, whether or not a device was added, sets isLoadData and calls
        // onFragmentVisible directly, which reloads everything.
        AddCloudDeviceDialog dialog = new AddCloudDeviceDialog(getContext(), null);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isLoadData = true;
                onFragmentVisible();
            }
        });
        dialog.show();
    }

    @Override
    public void GoToDeviceDetailFragment(String uid, String deviceModelName) {
        // Sets the global edit device from the uid before opening the upload-config page, passing
        // uid and model name as arguments.
        Device device = GlobalAppManager.getInstance().getDeviceByUID(uid);
        GlobalAppManager.getInstance().setEditDevice(device);
        Bundle argument = new Bundle();
        argument.putString("DEVICE_UID", uid);
        argument.putString("DEVICE_MODEL_NAME_KEY", deviceModelName);

        CloudConfigUploadFragment cloudConfigUploadFragment = new CloudConfigUploadFragment();
        cloudConfigUploadFragment.setArguments(argument);
        goToSubFragment(cloudConfigUploadFragment);
    }

    public void initView(View rootView) {
        containScrollView = rootView.findViewById(R.id.Basic_Plan_Container);
        containScrollView.setOnObservableScrollViewListener(new ObservableScrollView.OnObservableScrollViewListener() {
            @Override
            public void onObservableScrollViewListener(int x, int y, int oldx, int oldy) {
                // Maps scroll to nav alpha: y ≤ 0 gives 0, y past the nav height gives 255, and
                // between them it scales linearly. For example, height 200 and y 50 give
                // 50/200*255 = 63.75, truncated to 63.
                if (y <= 0) {
                    setNavigationAlpha(0);
                } else if (y < mNavHeight) {
                    float percentage = (float) y / mNavHeight * 255;
                    setNavigationAlpha((int) percentage);
                } else {
                    setNavigationAlpha(255);
                }
            }
        });

        adaptImmersive(rootView);

        mNav = rootView.findViewById(R.id.nav_plan_detail);

        refreshView = (LoadDataView) rootView.findViewById(R.id.loading_image);
        // Retry repeats the same start sequence as onCreateView.
        refreshView.setRetryListener(v -> {
            refreshData(true);
            loadingData();
        });

        cameraCardView = (CardView) rootView.findViewById(R.id.camera_card);
        storageCardView = (CardView) rootView.findViewById(R.id.storage_card);
        validityCardView = (CardView) rootView.findViewById(R.id.validity_card);
        switchCardView = (CardView) rootView.findViewById(R.id.card_switch);

        Backbtn = (ImageView) rootView.findViewById(R.id.base_left_button);
        ToolbarRightButton = (Button) rootView.findViewById(R.id.base_right_button);
        ToolbarTitle = (TextView) rootView.findViewById(R.id.base_navigationbar_title);
        // INVISIBLE keeps the button's layout space so the title stays positioned.
        ToolbarRightButton.setVisibility(View.INVISIBLE);
        topView1 = (BasicPlanCardViewTop) rootView.findViewById(R.id.Basic_Plan_CardView_TopVIew1);
        topView2 = (BasicPlanCardViewTop) rootView.findViewById(R.id.Basic_Plan_CardView_TopVIew2);
        topView3 = (BasicPlanCardViewTop) rootView.findViewById(R.id.Basic_Plan_CardView_TopVIew3);

        ShowLimitedCameraNumberTextView = (TextView) rootView.findViewById(R.id.Show_Limited_Camera_Number);
        AddDeviceLinearLayout = (LinearLayout) rootView.findViewById(R.id.AddDeviceLinearLayout);
        ShowUsedSpaceTextView = (TextView) rootView.findViewById(R.id.Used_space_tv);
        ShowTotalSpaceTextView = (TextView) rootView.findViewById(R.id.Total_space_tv);
        ShowSpaceWarnningTextView = (TextView) rootView.findViewById(R.id.warning_tv);
        ShowStartTimeTextView = (TextView) rootView.findViewById(R.id.Start_Time_tv);
        ShowEndTimeTextView = (TextView) rootView.findViewById(R.id.End_Time_tv);
        ShowServicePeriodTextView = (TextView) rootView.findViewById(R.id.Service_Period_tv);
        ShowHistroyTextView = (TextView) rootView.findViewById(R.id.Histroy_tv);
        LimitedCameraRecyclerView = (RecyclerView) rootView.findViewById(R.id.Basic_Plan_Card_LimitedCamera_RecyclerView);
        // Two columns; the item decoration added in the storage callback relies on odd positions
        // being the right column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        LimitedCameraRecyclerView.setLayoutManager(gridLayoutManager);

        // switch_tv gets its listener later, in updateSwitchTip, and only when another plan is
        // available.
        rootView.findViewById(R.id.ll_container_renew).setOnClickListener(this);
        rootView.findViewById(R.id.im_back).setOnClickListener(this);
    }

    /**
     * Hides the switch card when the plan list is empty or contains no enabled plan whose serial
     * name differs from the current plan's. With a null mSubscription no plan counts as different,
     * so the card is hidden.
     */
    private void updateSwitchTip() {
        if (mPlanList == null || mPlanList.size() == 0) {
            switchCardView.setVisibility(View.GONE);
        } else {
            boolean hasOtherPlans = false;
            for (Subscription.PlanBean planBean : mPlanList) {
                if (!planBean.getIsDisable()) {
                    if (planBean.getSerialName() != null && mSubscription != null && !planBean.getSerialName().equals(mSubscription.getPlan().getSerialName())) {
                        hasOtherPlans = true;
                        break;
                    }
                }
            }

            // This method only hides the card; it becomes visible through showContent, which is
            // why the storage callback calls this after showContent.
            if (!hasOtherPlans) {
                switchCardView.setVisibility(View.GONE);
            } else {
                View rootView = getView();
                if (rootView == null) {
                    Log.e(this.getClass().getName(), "(updateSwitchTip) --- view is null");
                    return;
                }

                TextView switchView = (TextView) rootView.findViewById(R.id.switch_tv);
                switchView.setOnClickListener(this);

                TextView descView = (TextView) rootView.findViewById(R.id.switch_desc_tv);
                if (mSubscription != null) {
                    //换套餐只能7天一次
                    long nextSwitchTime = mSubscription.getNextSwitchableAt();
                    boolean ableToSwitch = true;
                    // While the next-switchable time is still ahead, the switch button is hidden
                    // and the description shows the limit text in grey. Otherwise both texts
                    // follow whether the subscription is active.
                    if (nextSwitchTime > 0) {
                        Calendar time = Calendar.getInstance();
                        long currTime = Utility.getUTC(time);
                        if (nextSwitchTime > currTime) {
                            ableToSwitch = false;
                        }
                    }

                    if (!ableToSwitch) {
                        String msg = String.format(Utility.getResString(R.string.cloud_settings_plan_exchange_limit), 7);
                        switchView.setVisibility(View.GONE);
                        descView.setText(msg);
                        descView.setTextColor(Utility.getResColor(R.color.text_color_919191));
                    } else {
                        switchView.setText(mSubscription.getIsActive() ? R.string.cloud_settings_plan_exchange : R.string.cloud_settings_plan_buy_plan);
                        descView.setText(mSubscription.getIsActive() ? R.string.cloud_settings_plan_exchange_tip : R.string.cloud_settings_subscribe_more_plan_tip);
                    }
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a subscription passed in through setSubscription before the view existed.
        setHeader();
    }

    private void initNavRenew() {
        // Shows the "Renew" text on the nav bar's right side and routes it to the same handler as
        // the renew container.
        mNav.getRightTextView().setVisibility(View.VISIBLE);
        mNav.getRightTextView().setText(R.string.cloud_settings_plan_renew);
        mNav.getRightTextView().setOnClickListener(v -> onRenewClick());
    }

    /**
     * Runs a chain of checks before opening the renew checkout: the free-plan rule for this
     * client, the discontinued-plan rule, then the renewal-window rule for free plans.
     */
    private void onRenewClick() {
        if (mSubscription == null) {
            Log.e(this.getClass().getName(), "test (onRenewClick) ---mSubscription is null");
            return;
        }

        reportEvent("Cloud", "cloudPlanRenew");

        // Free plans can't be renewed on this client
        if (AppClient.getIsBralerexCNClient()) {
            try {
                String salePrice = mSubscription.getPlan().getCycle().getStandard().getSalePrice();
                if (Float.parseFloat(salePrice) == 0) {
                    showUnableRenewDialog();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        // A discontinued plan can't be renewed; offer switching when other plans are available
        if (mSubscription.getPlan().getIsDisable()) {
            boolean hasPlan = false;
            // With no cached plan list, it starts a fetch and this click falls through to the
            // no-alternatives dialog; a later click can use the fetched list.
            if (mPlanList != null) {
                for (Subscription.PlanBean planBean : mPlanList) {
                    if (mSubscription.getPlan().getSerialName() != null && !mSubscription.getPlan().getSerialName().equals(planBean.getSerialName())) {
                        if (!planBean.getIsDisable()) {
                            hasPlan = true;
                            break;
                        }
                    }
                }
            } else {
                getPlanList();
            }

            if (hasPlan) {
                String title = String.format(Utility.getResString(R.string.cloud_settings_plan_renew_beta_plan_failed_title), mSubscription.getPlan().getTitle());
                new BCDialogBuilder(getContext()).setTitle(title).setMessage(R.string.cloud_settings_plan_renew_beta_plan_failed_msg).setPositiveButton(R.string.cloud_settings_plan_renew_beta_plan_failed_more_plan_button, (dialog, which) -> {
                    // Checked when the button is pressed, because the fragment may be hidden while
                    // the dialog is open.
                    if (!isFragmentVisible()) return;
                    onSwitchClick();
                }).setNegativeButton(R.string.common_dialog_cancel_button, null).show();
            } else {
                String title = String.format(Utility.getResString(R.string.cloud_settings_plan_renew_beta_plan_failed_title), mSubscription.getPlan().getTitle());
                new BCDialogBuilder(getContext()).setTitle(title).setMessage(R.string.cloud_settings_plan_renew_failed_msg).setNegativeButton(R.string.common_dialog_ok_button, null).create().show();
            }

            return;
        }

        // A free plan can only be renewed once less than one billing cycle remains
        UserStoragePlanRequest.Bean cloudBean = AccountManager.getInstance().getCloudStorageBean();
        // Reads the storage bean kept by AccountManager, not the bean delivered to this fragment's
        // storage callback.
        if (null == cloudBean) {
            Log.d(this.getClass().getName(), "test (onRenewClick) --- null == cloudBean");
            return;
        }

        try {
            String salePrice = mSubscription.getPlan().getCycle().getStandard().getSalePrice();
            String intervalUnit = mSubscription.getPlan().getCycle().getStandard().getInterval().getUnit();
            long duration = 0;

            // One billing interval in milliseconds, later multiplied by the interval frequency.
            // The String switch is case-sensitive, unlike setHeader, and an unknown unit leaves 0,
            // which makes the window check below false. For example, MONTH with frequency 3 gives
            // 30 × 86,400,000 × 3 = 7,776,000,000 ms.
            switch (intervalUnit) {
                case "DAY":
                    duration = 24 * 60 * 60 * 1000;
                    break;
                case "WEEK":
                    duration = 7 * 24 * 60 * 60 * 1000;
                    break;
                case "MONTH":
                    duration = 30L * 24 * 60 * 60 * 1000;
                    break;
                case "YEAR":
                    duration = 365 * 60 * 60 * 1000;
                    break;
                default:
                    break;
            }

            duration *= mSubscription.getPlan().getCycle().getStandard().getInterval().getFrequency();
            // True when the time left is shorter than one full cycle. A nonzero price always
            // allows renewal. For example, a free monthly plan expiring in 10 days (864,000,000 ms
            // < 2,592,000,000) may renew, but one expiring in 40 days gets the refusal dialog.
            boolean isInSevenDays = cloudBean.getExpiredAtWithLong() - Calendar.getInstance().getTimeInMillis() < duration;
            boolean isNotBasicPlan = Float.parseFloat(salePrice) != 0 || isInSevenDays;
            if (!isNotBasicPlan) {
                new BCDialogBuilder(getContext()).setMessage(R.string.cloud_settings_plan_renew_basic_plan_failed_more_plan_button).setPositiveButton(R.string.common_dialog_ok_button, null).create().show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Mode 2 is the renew mode passed to the shop page.
        String url = RENEW_PLAN_URL + "?plan_id=" + mSubscription.getPlan().getId();
        String title = Utility.getResString(R.string.cloud_settings_plan_renew_plan);
        int mode = 2;
        goBuyPage(url, title, mode);
    }

    private void showUnableRenewDialog() {
        BCDialogBuilder builder = new BCDialogBuilder(getContext(), Utility.getResColor(R.color.gray));
        // The message colour follows the night-mode setting.
        builder.setMessage(R.string.cloud_storage_free_plan_can_not_renew_tip, AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES ? Utility.getResColor(R.color.text_enable) : Utility.getResColor(R.color.shape_line_e1), false);
        builder.setPositiveButton(R.string.common_dialog_cancel_button, null);
        builder.create().show();
    }

    /**
     * Packs the URL, title and mode into the argument keys the shop fragment reads; this class
     * uses mode 1 for subscribe, 2 for renew and 3 for exchange.
     */
    private void goBuyPage(String url, String title, int mode) {
        CloudShopFragment cloudBuyPackageFragment = new CloudShopFragment();
        Bundle args = new Bundle();
        args.putString("SHOP_URL_KEY", url);
        args.putString("SHOP_TITLE_KEY", title);
        args.putInt("SHOP_MODE_KEY", mode);
        cloudBuyPackageFragment.setArguments(args);
        goToSubFragment(cloudBuyPackageFragment);
    }

    private void adaptImmersive(View rootView) {
        // When the util asks for a holder, it inserts a 1-pixel-wide spacer as tall as the status
        // bar at the top of both the header and the cards container.
        if (ImmersiveEffectUtil.navigationAddHolder()) {
            LinearLayout llHeader = (LinearLayout) rootView.findViewById(R.id.ll_header);
            LinearLayout llCards = (LinearLayout) rootView.findViewById(R.id.ll_container_cards);

            FrameLayout holderHeader = new FrameLayout(getContext());
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(1, ImmersiveEffectUtil.getStatusBarHeight(getContext()));
            FrameLayout holderCards = new FrameLayout(getContext());
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(1, ImmersiveEffectUtil.getStatusBarHeight(getContext()));

            llHeader.addView(holderHeader, 0, layoutParams1);
            llCards.addView(holderCards, 0, layoutParams2);
        }
    }

    /**
     * Converts the 0–255 range to View alpha 0.0–1.0.
     */
    private void setNavigationAlpha(int alpha) {
        mNav.setAlpha((float) alpha / 255);
    }

    public void initDate() {
        // Sets the icons and labels of the three card tops. It hides the warning until data
        // decides otherwise, hides the start and end times, and starts the nav bar fully
        // transparent.
        topView1.setImageView(R.drawable.cloud_adddevice_deviceicon_large);
        topView2.setImageView(R.drawable.cloud_adddevice_storage);
        topView3.setImageView(R.drawable.cloud_adddevice_termofvalidity);
        topView1.setLeftTextView(context.getString(R.string.common_ipc).toString());
        topView2.setLeftTextView(context.getString(R.string.common_view_storage));
        topView3.setLeftTextView(context.getString(R.string.cloud_settings_page_plan_info_term_of_validity));
        setWarnningTextViewInvisible(true);
        ShowStartTimeTextView.setVisibility(View.GONE);
        ShowEndTimeTextView.setVisibility(View.GONE);
        setNavigationAlpha(0);
    }

    /**
     * true hides the warning (GONE); false shows it.
     */
    public void setWarnningTextViewInvisible(boolean pop) {
        if (pop == true) {
            ShowSpaceWarnningTextView.setVisibility(View.GONE);
        } else {
            ShowSpaceWarnningTextView.setVisibility(View.VISIBLE);
        }
    }

    public void setAddDeviceLinearLayoutVisibility(boolean pop) {
        if (pop == true) {
            AddDeviceLinearLayout.setVisibility(View.VISIBLE);
        } else {
            AddDeviceLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * true gives the normal colour and false gives red, the opposite polarity to
     * setTermOfValidityRightTextViewColor.
     */
    public void setStorageRightTextViewColor(boolean pop) {
        if (pop == true) {
            topView2.setNormalColorForRightTextView();
        } else {
            topView2.setRedColorForRightTextView();
        }
    }

    /**
     * true gives red; the storage callback passes true when 96 hours or less remain.
     */
    public void setTermOfValidityRightTextViewColor(boolean pop) {
        if (pop == true) {
            topView3.setRedColorForRightTextView();
        } else {
            topView3.setNormalColorForRightTextView();
        }
    }

    /**
     * Copies the list through a Java serialization round trip, so the list and every element must
     * be Serializable or an IOException is thrown. The returned list and elements are new objects.
     */
    public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        @SuppressWarnings("unchecked")
        List<T> dest = (List<T>) in.readObject();
        return dest;
    }

    /**
     * Renders a storage result into the cards, or shows the failure state on rejection. The
     * bound-list callback creates it once and shares it with the synthetic inactive-plan bean and
     * the real UserStoragePlanRequest.
     */
    public UserStoragePlanRequest.Callback getUserStoragePlanCallback() {
        return new UserStoragePlanRequest.Callback() {
            @Override
            public void onConfirm(UserStoragePlanRequest.Bean cloudBean) {
                cancelTimer();
                mPlanDeviceList.clear();
                // The timeout is cancelled and the plan list cleared even when the fragment is
                // detached, so a late result never shows the failed state.
                if (isDetached()) return;

                // Hours left until the plan expires
                long hourTime = (cloudBean.getExpiredAtWithLong() - System.currentTimeMillis()) / HourToMillisecond;
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                //套餐设备列表
                if (cloudBean.getDevices() != null) {
                    mPlanDeviceUidList = cloudBean.getDevices();
                }

                // Drop unassociated devices from the bound list and from the plan's uids
                Iterator<CloudUserDeviceBean> iterator = userDeviceList.iterator();
                while (iterator.hasNext()) {
                    CloudUserDeviceBean deviceBean = iterator.next();
                    if (!deviceBean.getIsAssociated()) {
                        String uid = deviceBean.uid;
                        if (mPlanDeviceUidList != null) {
                            if (mPlanDeviceUidList.contains(uid)) {
                                mPlanDeviceUidList.remove(uid);
                            }
                        }

                        iterator.remove();
                    }
                }

                // Copies the associated devices, in order, into the plan list before it is
                // narrowed to the plan's uids.
                for (int i = 0; i < userDeviceList.size(); i++) {
                    mPlanDeviceList.add(userDeviceList.get(i));
                }

                if (mPlanDeviceUidList != null) {
                    // Keeps only devices whose uid the plan lists, so a bound device outside the
                    // plan disappears from the grid.
                    Iterator<CloudUserDeviceBean> iter = mPlanDeviceList.iterator();
                    while (iter.hasNext()) {
                        CloudUserDeviceBean cuoB = iter.next();
                        if (!mPlanDeviceUidList.contains(cuoB.uid)) {
                            iter.remove();
                        }
                    }
                }
                // Chooses GB, MB or KB by truncating to one decimal. For example, 1,610,612,736
                // bytes give 1.5 GB; 524,288,000 bytes give 0.4 GB, which is under 1, so 500.0 MB;
                // 512,000 bytes give 0.4 MB, so 500.0 KB.
                DataBuilder dataBuilder = new DataBuilder(topView1, topView2, topView3);
                BigDecimal bigDecimal = new BigDecimal((double) cloudBean.getUsedSpace() / GbTobyte);
                double usedspace = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
                // The margin is 10,485,760 bytes. With a 1,073,741,824-byte capacity, usage of
                // 1,070,000,000 exceeds 1,063,256,064, so the storage text turns red and the
                // warning appears.
                setStorageRightTextViewColor(cloudBean.getUsedSpace() < cloudBean.getCapacity() - MbTobyte * 10);
                // true hides the warning below the card
                setWarnningTextViewInvisible(cloudBean.getUsedSpace() < cloudBean.getCapacity() - MbTobyte * 10);
                if (usedspace < 1) {
                    bigDecimal = new BigDecimal((double) cloudBean.getUsedSpace() / MbTobyte);
                    double MbusedSpace = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
                    if (MbusedSpace >= 1) {
                        // Once usage reaches capacity, the capacity string replaces the used
                        // amount on both sides of the slash.
                        if (cloudBean.getUsedSpace() < cloudBean.getCapacity()) {
                            dataBuilder.setStorageText(MbusedSpace + "MB" + "/" + Utility.convertCapacity(cloudBean.getCapacity()));
                            dataBuilder.setShowUsedSpaceTextView(MbusedSpace, storageState.MB);
                        } else {
                            dataBuilder.setStorageText(Utility.convertCapacity(cloudBean.getCapacity()) + "MB" + "/" + Utility.convertCapacity(cloudBean.getCapacity()));
                            dataBuilder.setShowUsedSpaceTextView(Utility.convertCapacity(cloudBean.getCapacity()), storageState.MB);
                        }
                    } else {
                        if (MbusedSpace < 1) {
                            bigDecimal = new BigDecimal((double) cloudBean.getUsedSpace() / KbTobyte);
                            double KbusedSpace = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
                            if (cloudBean.getUsedSpace() < cloudBean.getCapacity()) {
                                dataBuilder.setStorageText(KbusedSpace + "KB" + "/" + Utility.convertCapacity(cloudBean.getCapacity()));
                                dataBuilder.setShowUsedSpaceTextView(KbusedSpace, storageState.KB);
                            } else {
                                dataBuilder.setStorageText(Utility.convertCapacity(cloudBean.getCapacity()) + "KB" + "/" + Utility.convertCapacity(cloudBean.getCapacity()));
                                dataBuilder.setShowUsedSpaceTextView(Utility.convertCapacity(cloudBean.getCapacity()), storageState.KB);
                            }
                        }
                    }
                } else {
                    if (cloudBean.getUsedSpace() < cloudBean.getCapacity()) {
                        dataBuilder.setStorageText(usedspace + "GB" + "/" + Utility.convertCapacity(cloudBean.getCapacity()));
                        dataBuilder.setShowUsedSpaceTextView(usedspace, storageState.GB);
                    } else {
                        dataBuilder.setStorageText(Utility.convertCapacity(cloudBean.getCapacity()) + "GB" + "/" + Utility.convertCapacity(cloudBean.getCapacity()));
                        dataBuilder.setShowUsedSpaceTextView(Utility.convertCapacity(cloudBean.getCapacity()), storageState.GB);
                    }
                }

                // Uses the default locale's date style for the expiry line.
                String expiredTime = DateFormat.getDateInstance().format(new Date(cloudBean.getExpiredAtWithLong()));

                // The count is the pruned plan uid list size, which can exceed the grid's device
                // count when a listed uid has no bound device.
                dataBuilder.setDeviceRightTextView(mPlanDeviceUidList.size() + "/" + cloudBean.getDeviceQuantity())
                        .setShowTotalSpaceTextView(Utility.convertCapacity(cloudBean.getCapacity()))
                        .setShowServicePeriodTextView(context.getString(R.string.cloud_settings_page_plan_info_term_of_validity) + ":" + expiredTime)
                        .setShowHistroyTextView(context.getString(R.string.cloud_settings_page_plan_info_video_history, cloudBean.getLifetime()));
                // Red at 96 hours (4 days) or less. Then 0 or less shows expired, up to 24 shows
                // hours, and more shows whole days; for example, 50 hours shows 2 days.
                setTermOfValidityRightTextViewColor(hourTime <= 96);
                if (hourTime <= 0) {
                    dataBuilder.setTermOfValiditExpired();
                } else if (hourTime <= 24) {
                    dataBuilder.setTermOfValidityRightTextViewWithHours(hourTime);
                } else {
                    long days = hourTime / 24;
                    dataBuilder.setTermOfValidityRightTextViewWithDays(days);
                }

                // Reads mSubscription, so the subscription response must already be stored when a
                // storage result is handled. The add row appears only for an "active" status with
                // fewer plan devices than the quota.
                if (mSubscription.getStatus().equals("active")) {
                    setAddDeviceLinearLayoutVisibility(mPlanDeviceList == null || mPlanDeviceList.size() < cloudBean.getDeviceQuantity());
                    dataBuilder.setShowLimitedCameraNumberTextView(cloudBean.getDeviceQuantity());
                } else {
                    setAddDeviceLinearLayoutVisibility(false);
                    dataBuilder.setShowLimitedCameraNumberTextViewWithNoDevice();
                }

                // A new adapter per result replaces the previous grid contents; the fragment
                // receives its device-detail taps.
                LimitedCameraAdapter = new LimitedCameraRecyclerViewAdapter(mPlanDeviceList, false, context, handler);
                LimitedCameraAdapter.delegate = BasicPlanFragment.this;
                LimitedCameraRecyclerView.setAdapter(LimitedCameraAdapter);

                // The decoration is added only while none is present, so later results do not stack
                // another decoration on the same RecyclerView. isLoadData is cleared just below.
                if (LimitedCameraRecyclerView.getItemDecorationCount() == 0) {
                    LimitedCameraRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            // Odd positions (the right column) get a dp_4 left gap, and positions
                            // 1 and 2 get a zero top offset.
                            if (parent.getChildLayoutPosition(view) % 2 == 1) {
                                outRect.left = (int) getResources().getDimension(R.dimen.dp_4);
                            }
                            if (parent.getChildLayoutPosition(view) == 1
                                    || parent.getChildLayoutPosition(view) == 2) {
                                outRect.top = 0;
                            }
                        }
                    });
                }

                // The order matters: refreshData(false) removes the loader, showContent reveals
                // all cards including the switch card, and updateSwitchTip then hides the switch
                // card again if there is no alternative plan.
                refreshData(false);
                isLoadData = false;
                showContent();
                updateSwitchTip();
            }

            @Override
            public void onReject(int errorCode, String errorMessage) {
                // Same failure handling as the fragment's own onReject: stops the timeout and
                // shows the retryable failure state.
                cancelTimer();
                refreshView.setLoadFailedState(R.string.common_load_failed);
            }
        };
    }

    private void showContent() {
        cameraCardView.setVisibility(View.VISIBLE);
        // The storage card stays hidden on the China build, while the other three are always
        // revealed.
        storageCardView.setVisibility(BuildConfig.CHINA_VERSION ? View.GONE : View.VISIBLE);
        validityCardView.setVisibility(View.VISIBLE);
        switchCardView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBackPressed() {
        // Always consumes the back event after returning to the previous fragment.
        backToLastFragment();
        return true;
    }

    private enum storageState {
        GB, MB, KB
    }

    /**
     * Chainable writer for the camera, storage and validity card tops (held as fields) and the
     * fragment's detail text views (reached through the outer instance).
     */
    public class DataBuilder {
        private BasicPlanCardViewTop topView1;
        private BasicPlanCardViewTop topView2;
        private BasicPlanCardViewTop topView3;

        private DataBuilder(BasicPlanCardViewTop topView1, BasicPlanCardViewTop topView2, BasicPlanCardViewTop topView3) {
            this.topView1 = topView1;
            this.topView2 = topView2;
            this.topView3 = topView3;
        }

        public DataBuilder setDeviceRightTextView(String text) {
            topView1.setRightTextView(text);
            return this;
        }

        public DataBuilder setStorageText(String text) {
            topView2.setRightTextView(text);
            return this;
        }

        /**
         * Appends a fixed "GB" to the given text; the storage callback uses setStorageText, which
         * writes its text as given.
         */
        public DataBuilder setStorageRightTextView(String text) {
            topView2.setRightTextView(text + "GB");
            return this;
        }

        public DataBuilder setTermOfValidityRightTextViewWithDays(long days) {
            topView3.setRightTextView(days + " " + context.getString(R.string.common_time_day));
            return this;
        }

        public DataBuilder setTermOfValidityRightTextViewWithHours(long hours) {
            topView3.setRightTextView(hours + " " + context.getString(R.string.common_time_hours));
            return this;
        }

        public DataBuilder setTermOfValiditExpired() {
            topView3.setRightTextView(Utility.getResString(R.string.common_time_expired));
            return this;
        }

        /**
         * Writes the same localized plan-devices label whatever limitedNumber is passed.
         */
        public DataBuilder setShowLimitedCameraNumberTextView(long limitedNumber) {
            ShowLimitedCameraNumberTextView.setText(context.getString(R.string.cloud_settings_plan_info_plan_devices));
            return this;
        }

        public DataBuilder setShowLimitedCameraNumberTextViewWithNoDevice() {
            ShowLimitedCameraNumberTextView.setText(context.getString(R.string.cloud_settings_plan_info_no_camera));
            return this;
        }

        /**
         * Appends the matching unit suffix after the number, for example "…:500.0MB". An enum
         * value other than the three leaves the view unchanged.
         */
        public DataBuilder setShowUsedSpaceTextView(double usedSpace, storageState sS) {
            if (sS == storageState.GB) {
                ShowUsedSpaceTextView.setText(context.getString(R.string.common_used_space) + ":" + usedSpace + "GB");
            } else if (sS == storageState.MB) {
                ShowUsedSpaceTextView.setText(context.getString(R.string.common_used_space) + ":" + usedSpace + "MB");
            } else if (sS == storageState.KB) {
                ShowUsedSpaceTextView.setText(context.getString(R.string.common_used_space) + ":" + usedSpace + "KB");
            }
            return this;
        }

        /**
         * The String overload writes usedSpace as given in every branch, so the unit argument does
         * not change the output.
         */
        public DataBuilder setShowUsedSpaceTextView(String usedSpace, storageState sS) {
            if (sS == storageState.GB) {
                ShowUsedSpaceTextView.setText(context.getString(R.string.common_used_space) + ":" + usedSpace);
            } else if (sS == storageState.MB) {
                ShowUsedSpaceTextView.setText(context.getString(R.string.common_used_space) + ":" + usedSpace);
            } else if (sS == storageState.KB) {
                ShowUsedSpaceTextView.setText(context.getString(R.string.common_used_space) + ":" + usedSpace);
            }
            return this;
        }

        public DataBuilder setShowTotalSpaceTextView(String allSpace) {
            ShowTotalSpaceTextView.setText(context.getString(R.string.common_total_space) + ":" + allSpace);
            return this;
        }

        /**
         * Prefixes fixed English labels; initDate keeps both time views hidden.
         */
        public DataBuilder setShowStartTimeTextView(String startTime) {
            ShowStartTimeTextView.setText("Start time:" + startTime);
            return this;
        }

        public DataBuilder setShowEndTimeTextView(String endTime) {
            ShowEndTimeTextView.setText("End time:" + endTime);
            return this;
        }

        private DataBuilder setShowServicePeriodTextView(String servicePeriod) {
            ShowServicePeriodTextView.setText(servicePeriod);
            return this;
        }

        public DataBuilder setShowHistroyTextView(String histroy) {
            ShowHistroyTextView.setText(histroy);
            return this;
        }
    }
}
