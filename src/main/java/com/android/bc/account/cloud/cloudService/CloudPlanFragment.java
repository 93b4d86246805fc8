/*
 * Shows the signed-in user's cloud storage plans as a sortable list of valid plans, plus an entry
 * for plans that expired within the last year. loadData starts three independent request chains
 * and registers each under its own key with a MultiTaskStateMonitor. The chains are subscriptions
 * then products then optional per-plan details, associated devices then their used space, and the
 * user's CMK list. Only after the monitor's callback reports success does createPlanBean join the
 * three results into CloudPlanBean objects, split them into valid and expired lists, sort and
 * display them. The fields written by the request callbacks are therefore read only once all keys
 * have reported.
 */
package com.android.bc.account.cloud.cloudService;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.AccountWebFragment;
import com.android.bc.account.cloud.cloudService.bean.CMKResponseBean;
import com.android.bc.account.cloud.cloudService.bean.CloudDeviceUsage;
import com.android.bc.account.cloud.cloudService.bean.CloudPlanBean;
import com.android.bc.account.cloud.cloudService.bean.CloudPlanInfo;
import com.android.bc.account.cloud.cloudService.bean.CloudSubscription;
import com.android.bc.account.cloud.cloudService.request.GetCMKListRequest;
import com.android.bc.account.cloud.cloudService.request.GetPlanByIdRequest;
import com.android.bc.account.cloud.cloudService.request.GetProductsRequest;
import com.android.bc.account.cloud.cloudService.request.GetSubscriptionDevicesRequest;
import com.android.bc.account.cloud.cloudService.request.GetSubscriptionRequest;
import com.android.bc.account.cloud.cloudService.request.GetUsageRequest;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceList.BCItemDecor;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.LaunchForJavaKt;
import com.android.bc.util.Utility;
import com.android.bc.view.CardItemView;
import com.bc.library.BCLog;
import com.bc.library.base.AppConfig;
import com.bc.library.bean.cloud.CloudPlanSeries;
import com.bc.library.util.MultiTaskStateMonitor;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment hosted inside a parent BCFragment; every navigation from here (expired list, plan
 * detail, shop, account web page) goes through the parent's goToSubFragment.
 */
public class CloudPlanFragment extends BCFragment {
    public static final String TAG = "CloudPlanFragment";

    /**
     * Sort modes offered by CloudOrderDialog; the value the dialog returns is compared against
     * these three in showOrderDialog and setOrderName.
     */
    private static final int ORDER_TYPE_PURCHASE_SEQUENCE = 0;
    private static final int ORDER_TYPE_DAYS_REMAINING = 1;
    private static final int ORDER_TYPE_STORAGE_SPACE_REMAINING = 2;

    private LoadDataView loadDataView;
    private ImageView arrowDown;
    private TextView orderName;
    private TextView buyPlan;
    private LinearLayout noPlanLayout;
    private RecyclerView planRecyclerView;
    private CardItemView expireItem;
    /**
     * Rebuilt by createTwoPlanList on each successful load. Holds active plans of the supported
     * categories, in the order chosen by selectedOrder.
     */
    private ArrayList<CloudPlanBean> validPlanList;
    /**
     * Non-active plans of the supported categories whose ending time is less than one year ago;
     * handed unchanged to ExpirePlanFragment.
     */
    private ArrayList<CloudPlanBean> expirePlanList;
    /**
     * Current sort mode, one of the ORDER_TYPE constants. It is reset to purchase order on each
     * createPlanBean and passed to the dialog so it can show the current choice.
     */
    private int selectedOrder;
    private LinearLayout orderPlanLayout;
    /**
     * Replaced on every loadData, so callbacks from a new load report to the new monitor.
     */
    private MultiTaskStateMonitor monitor;
    /**
     * Monitor keys, one per request chain. Key 1 covers the whole subscription → products →
     * plan-detail chain, and key 2 covers devices plus their usage.
     */
    private static final int GET_SUBSCRIPTION_KEY = 1;
    private static final int GET_DEVICE_KEY = 2;
    public static final int GET_USER_CMK_INFO_KEY = 3;
    private List<CloudSubscription.Subscription> subscriptionList;
    /**
     * Plan details for the subscribed plan ids, filled from the products response and then from
     * per-id detail requests. It is also the lock that the detail callbacks synchronize on.
     */
    private ArrayList<CloudPlanInfo> planInfoList;
    /**
     * Number of plan-detail responses still outstanding; set before the detail requests are sent
     * and counted down under planInfoList's lock.
     */
    private int getPlanByIdCount;
    private List<CloudAssociatedDevice.Device> deviceList;
    private List<CloudDeviceUsage.Usage> usageList;
    private LinearLayout protectTipLayout;
    private TextView protectTip;
    private ImageView closeTipButton;
    /**
     * True when at least one subscription is "active" and ends after the time it was checked. It
     * is one of the conditions for showing the protection tip.
     */
    private boolean hasActivePlan;
    /**
     * True when any CMK descriptor has status "enforced"; an enforced key suppresses the
     * protection tip.
     */
    private boolean hasEnforcedCmk;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                              @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cloud_plan_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        loadData();
    }

    /**
     * Returns whatever the base class returns after navigating back to the previous fragment.
     */
    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * Re-evaluates the tip each time the fragment becomes visible. While a load is running both
     * flags are false, so a call at that moment hides the tip.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        showProtectTip();
    }

    /**
     * Looks up all views and adds a vertical item decoration whose sizes are converted from dip to
     * pixels. The sort label starts as purchase sequence to match the default selectedOrder.
     */
    private void initView(View view) {
        orderPlanLayout = (LinearLayout) view.findViewById(R.id.order_plan_layout);
        orderName = (TextView) view.findViewById(R.id.order_name);
        arrowDown = (ImageView) view.findViewById(R.id.arrow_down);
        buyPlan = (TextView) view.findViewById(R.id.buy_plan_text);
        noPlanLayout = (LinearLayout) view.findViewById(R.id.no_plan_layout);
        planRecyclerView = (RecyclerView) view.findViewById(R.id.plan_recycler_view);
        expireItem = (CardItemView) view.findViewById(R.id.expired_item);
        loadDataView = (LoadDataView) view.findViewById(R.id.load_data_view);
        protectTipLayout = (LinearLayout) view.findViewById(R.id.protect_tip_layout);
        protectTip = (TextView) view.findViewById(R.id.data_security_tip);
        closeTipButton = (ImageView) view.findViewById(R.id.close_protect_button);

        BCItemDecor decor = new BCItemDecor((int) Utility.dip2px(10.0F), RecyclerView.VERTICAL,
                (int) Utility.dip2px(20.0F), (int) Utility.dip2px(10.0F));
        planRecyclerView.addItemDecoration(decor);
        setOrderName(ORDER_TYPE_PURCHASE_SEQUENCE);
    }

    /**
     * Shows the label for the chosen sort mode; a value matching none of the three constants
     * leaves the current text unchanged.
     */
    private void setOrderName(int order) {
        if (order == ORDER_TYPE_PURCHASE_SEQUENCE) {
            orderName.setText(com.mcu.bralerex.R.string.cloud_plan_purchase_sequence_title);
        } else if (order == ORDER_TYPE_DAYS_REMAINING) {
            orderName.setText(com.mcu.bralerex.R.string.cloud_plan_remain_days_title);
        } else if (order == ORDER_TYPE_STORAGE_SPACE_REMAINING) {
            orderName.setText(com.mcu.bralerex.R.string.cloud_plan_remain_space_title);
        }
    }

    /**
     * Both the sort label and its arrow open the same sort dialog. Retry on the load view restarts
     * the whole three-chain load.
     */
    private void initListener() {
        orderName.setOnClickListener(view -> showOrderDialog());

        arrowDown.setOnClickListener(view -> showOrderDialog());

        buyPlan.setOnClickListener(view -> goBuyPage());

        loadDataView.setRetryListener(view -> loadData());

        expireItem.setOnClickListener(view -> {
            // The expired list built by the last successful load is passed in as is.
            ExpirePlanFragment expirePlanFragment = new ExpirePlanFragment(expirePlanList);
            if (getParentFragment() != null) {
                ((BCFragment) getParentFragment()).goToSubFragment(expirePlanFragment);
            }
        });

        closeTipButton.setOnClickListener(view -> {
            BCLog.d(TAG, "onClick: close protect tip");
            // Persisting false under this key makes showProtectTip keep the tip hidden on later
            // visits, regardless of the plan and CMK state.
            Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_IS_SHOW_PROTECT_TIP",
                    false);
            protectTipLayout.setVisibility(View.GONE);
        });
    }

    /**
     * Hides all plan content and shows loading, then resets the flags so values from a previous
     * load cannot leak into this one. The monitor and its callback must be set up before the three
     * requests are sent, so every chain reports to the monitor that knows all three keys.
     */
    private void loadData() {
        orderPlanLayout.setVisibility(View.GONE);
        planRecyclerView.setVisibility(View.GONE);
        expireItem.setVisibility(View.GONE);
        noPlanLayout.setVisibility(View.GONE);
        loadDataView.setLoading();
        monitor = new MultiTaskStateMonitor();
        hasActivePlan = false;
        hasEnforcedCmk = false;

        ArrayList<Integer> taskIDs = new ArrayList<>();
        taskIDs.add(GET_SUBSCRIPTION_KEY);
        taskIDs.add(GET_DEVICE_KEY);
        taskIDs.add(GET_USER_CMK_INFO_KEY);
        // On success, createPlanBean decides which of the recycler, expired entry and no-plan
        // layout become visible. The sort bar and the tip are handled here afterwards.
        monitor.setMonitorMulTasks(taskIDs, (isSucceeded, isCompletedMap) -> {
            if (isSucceeded) {
                BCLog.d(TAG, "loadData all success");
                createPlanBean();
                orderPlanLayout.setVisibility(View.VISIBLE);
                loadDataView.setVisibility(View.GONE);
                showProtectTip();
            } else {
                // If any information fails to be obtained, the loading of the whole view fails.
                BCLog.e(TAG, "loadData, failed");
                loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            }
        });
        getSubscription();
        getUserDevices();
        getUserCmkList();
    }

    /**
     * Starts chain 1. The subscription list is stored for createPlanBean, and its plan ids are
     * passed on to the products request.
     */
    private void getSubscription() {
        BCLog.d(TAG, "getSubscription");
        GetSubscriptionRequest request = new GetSubscriptionRequest(
                new BaseRequest.Delegate() {
                    @Override
                    public void onConfirm(String json) {
                        BCLog.d(TAG, "getSubscription onConfirm");
                        Gson gson = new Gson();
                        CloudSubscription cloudSubscription = gson.fromJson(json, CloudSubscription.class);
                        subscriptionList = cloudSubscription.getItems();
                        // A null or empty list fails key 1 and also switches to the no-plan
                        // layout, so no products request is sent.
                        if (subscriptionList == null || subscriptionList.isEmpty()) {
                            BCLog.d(TAG, "getSubscription onConfirm subscription is not exist");
                            monitor.taskFailed(GET_SUBSCRIPTION_KEY);
                            setNoPlanView();
                            return;
                        }

                        // Plan ids are collected in subscription order, one per subscription, so
                        // the same id appears again if two subscriptions use one plan.
                        ArrayList<String> planIdList = new ArrayList<>();
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        for (int i = 0; i < subscriptionList.size(); i++) {
                            CloudSubscription.Subscription subscription = subscriptionList.get(i);
                            planIdList.add(subscription.getPlan());
                            String status = subscription.getStatus();
                            // The purchased cloud storage service is within the validity period and is valid.
                            if (status.equals("active")
                                    && subscription.getEndingAt() > currentTime) {
                                hasActivePlan = true;
                            }
                        }

                        getAllProducts(planIdList);
                    }

                    @Override
                    public void onReject(int code, String msg) {
                        BCLog.e(TAG, "getSubscription onReject code: " + code + " msg:" + msg);
                        monitor.taskFailed(GET_SUBSCRIPTION_KEY);
                    }
                }
        );
        request.sendRequestAsync();
    }

    /**
     * Resolves each subscribed plan id against the products catalogue. Ids found there are parsed
     * right away, and the rest are fetched one by one with getPlanById.
     */
    private void getAllProducts(ArrayList<String> planIdList) {
        BCLog.d(TAG, "getAllProducts");
        GetProductsRequest request = new GetProductsRequest(
                new BaseRequest.Delegate() {
                    @Override
                    public void onConfirm(String json) {
                        BCLog.d(TAG, "getAllProducts onConfirm");
                        LaunchForJavaKt.lifecycleLaunchForJavaIo(CloudPlanFragment.this, () -> {
                            try {
                                // The response must contain "plans" and "planSeries" objects,
                                // keyed by plan id and by series key respectively; a missing one
                                // throws and fails key 1.
                                JSONObject jsonAllData = new JSONObject(json);
                                JSONObject plansObject = jsonAllData.getJSONObject("plans");
                                JSONObject planSeriesObject = jsonAllData.getJSONObject("planSeries");
                                Gson gson = new Gson();
                                // A fresh list is created before any detail request is sent, so
                                // the detail callbacks all add to, and lock on, this same
                                // instance.
                                planInfoList = new ArrayList<>();
                                ArrayList<String> idNeedList = new ArrayList<>();
                                for (String id : planIdList) {
                                    if (plansObject.has(id)) {
                                        JSONObject planObject = plansObject.getJSONObject(id);
                                        String planBeanStr = planObject.toString();
                                        CloudPlanInfo planInfo = gson.fromJson(planBeanStr, CloudPlanInfo.class);
                                        String seriesKey = planInfo.getSeriesKey();
                                        // Each catalogued plan must name a series present in
                                        // planSeries. The series supplies the category used later
                                        // for filtering and the device group used to pick the
                                        // supported models from the full response.
                                        JSONObject seriesObject = planSeriesObject.getJSONObject(seriesKey);
                                        CloudPlanSeries planSeries = gson.fromJson(seriesObject.toString(),
                                                CloudPlanSeries.class);
                                        planInfo.setCloudPlanCategory(planSeries.getCategory());
                                        planInfo.setModelList(GetProductsRequest
                                                .getSupportDeviceModelList(json, planSeries.getDeviceGroup()));

                                        planInfoList.add(planInfo);
                                    } else {
                                        idNeedList.add(id);
                                    }
                                }

                                // Example: subscriptions to plans A, B and C, with the catalogue
                                // holding A and C. idNeedList is [B], the count becomes 1, and key
                                // 1 succeeds only when B's detail response arrives. If every id is
                                // catalogued, key 1 succeeds here at once.
                                if (idNeedList.isEmpty()) {
                                    BCLog.d(TAG, "getAllProducts onConfirm: success");
                                    monitor.taskSucceeded(GET_SUBSCRIPTION_KEY);
                                } else {
                                    // The count is set before the loop sends any request, so no
                                    // early response can see a stale value.
                                    getPlanByIdCount = idNeedList.size();
                                    for (String id : idNeedList) {
                                        // The full products JSON is passed along so the detail
                                        // handler can look up supported models for the series'
                                        // device group.
                                        getPlanById(id, json);
                                    }
                                }

                            } catch (JSONException e) {
                                monitor.taskFailed(GET_SUBSCRIPTION_KEY);
                                e.printStackTrace();
                            }
                            return null;
                        });
                    }

                    @Override
                    public void onReject(int code, String msg) {
                        BCLog.e(TAG, "getAllProducts onReject code: " + code + " msg:" + msg);
                        monitor.taskFailed(GET_SUBSCRIPTION_KEY);
                    }
                }
        );
        request.sendRequestAsync();
    }

    /**
     * Fetches one plan that is missing from the catalogue. The response carries the plan under
     * "plan" and its series under "series", and the series gives the category and device group.
     */
    private void getPlanById(String planId, String allProductsData) {
        BCLog.d(TAG, "getPlanById: " + planId);
        GetPlanByIdRequest planByIdRequest = new GetPlanByIdRequest(
                new BaseRequest.Delegate() {
                    @Override
                    public void onConfirm(String json) {
                        BCLog.d(TAG, "getPlanById onConfirm");
                        LaunchForJavaKt.lifecycleLaunchForJavaIo(CloudPlanFragment.this, () -> {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                Gson gson = new Gson();
                                // A missing "plan", "series", "category" or "deviceGroup" key
                                // throws JSONException and fails key 1 without decrementing the
                                // count.
                                String planBeanStr = jsonObject.get("plan").toString();
                                CloudPlanInfo planInfo = gson.fromJson(planBeanStr, CloudPlanInfo.class);
                                JSONObject seriesObject = jsonObject.getJSONObject("series");
                                String cloudPlanCategory = seriesObject.get("category").toString();
                                planInfo.setCloudPlanCategory(cloudPlanCategory);
                                planInfo.setModelList(GetProductsRequest.getSupportDeviceModelList(
                                        allProductsData, seriesObject.get("deviceGroup").toString()));
                                // Only the last detail response to arrive reports success. Any
                                // reject or parse error fails the task right away. The responses
                                // are parsed at once on the IO pool: each adds its plan and counts
                                // down under the list's lock, so none is lost.
                                synchronized (planInfoList) {
                                    planInfoList.add(planInfo);
                                    getPlanByIdCount--;
                                    if (getPlanByIdCount == 0) {
                                        monitor.taskSucceeded(GET_SUBSCRIPTION_KEY);
                                    }
                                }
                            } catch (JSONException e) {
                                monitor.taskFailed(GET_SUBSCRIPTION_KEY);
                                e.printStackTrace();
                            }
                            return null;
                        });
                    }

                    @Override
                    public void onReject(int code, String msg) {
                        BCLog.e(TAG, "getPlanById onReject code: " + code + " msg:" + msg);
                        monitor.taskFailed(GET_SUBSCRIPTION_KEY);
                    }
                },
                planId);
        planByIdRequest.sendRequestAsync();
    }

    /**
     * Starts chain 2, which loads the devices associated with the user's subscriptions and then
     * their used cloud space.
     */
    private void getUserDevices() {
        BCLog.d(TAG, "getUserDevices");
        GetSubscriptionDevicesRequest request = new GetSubscriptionDevicesRequest(
                new BaseRequest.Delegate() {
                    @Override
                    public void onConfirm(String json) {
                        BCLog.d(TAG, "getUserDevices onConfirm");
                        Gson gson = new Gson();
                        CloudAssociatedDevice cloudAssociatedDevice =
                                gson.fromJson(json, CloudAssociatedDevice.class);
                        // An account with no associated devices is a success. No usage request is
                        // sent, and the device and usage lists are cleared.
                        if (cloudAssociatedDevice.getItems() == null
                                || cloudAssociatedDevice.getItems().isEmpty()) {
                            BCLog.d(TAG, "getUserDevices onConfirm device is not exist");
                            deviceList = null;
                            usageList = null;
                            monitor.taskSucceeded(GET_DEVICE_KEY);
                            return;
                        }
                        // The items are copied into a new list, which is then passed to
                        // getUsedSpace and read again in createPlanBean.
                        deviceList = new ArrayList<>();
                        deviceList.addAll(cloudAssociatedDevice.getItems());
                        if (deviceList.isEmpty()) {
                            monitor.taskSucceeded(GET_DEVICE_KEY);
                        } else {
                            getUsedSpace(deviceList);
                        }
                    }

                    @Override
                    public void onReject(int code, String msg) {
                        BCLog.e(TAG, "getUserDevices onReject code: " + code + " msg:" + msg);
                        monitor.taskFailed(GET_DEVICE_KEY);
                    }
                });
        request.sendRequestAsync();
    }

    private void setNoPlanView() {
        noPlanLayout.setVisibility(View.VISIBLE);
        loadDataView.setVisibility(View.GONE);
    }

    /**
     * Sends one usage request for the uids of all associated devices, in list order. Key 2 is
     * reported only from this request's callbacks.
     */
    private void getUsedSpace(List<CloudAssociatedDevice.Device> deviceList) {
        BCLog.d(TAG, "getUsedSpace");
        List<String> uidList = new ArrayList<>();
        for (CloudAssociatedDevice.Device device : deviceList) {
            BCLog.d(TAG, "getUsedSpace: " + device.getUid());
            uidList.add(device.getUid());
        }
        GetUsageRequest gerUsageRequest = new GetUsageRequest(uidList, new GetUsageRequest.Delegate() {
            @Override
            public void onConfirm(List<CloudDeviceUsage.Usage> usageList) {
                BCLog.d(TAG, "getUsedSpace onConfirm: ");
                // A null or empty result is still a success; createPlanBean then adds no used
                // space to any plan.
                CloudPlanFragment.this.usageList = usageList;
                if (CloudPlanFragment.this.usageList == null || CloudPlanFragment.this.usageList.isEmpty()) {
                    BCLog.d(TAG, "getUsedSpace onConfirm, device is not exist");
                }
                monitor.taskSucceeded(GET_DEVICE_KEY);
            }

            @Override
            public void onReject() {
                BCLog.e(TAG, "getUsedSpace onReject.");
                monitor.taskFailed(GET_DEVICE_KEY);
            }
        });
        gerUsageRequest.sendRequestAsync();
    }

    /**
     * Starts chain 3, which reads the user's CMK descriptors only to set hasEnforcedCmk.
     */
    private void getUserCmkList() {
        BCLog.d(TAG, "getUserCmkList");
        GetCMKListRequest request = new GetCMKListRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String json) {
                BCLog.d(TAG, "getUserCmkList onConfirm: " + json);
                Gson gson = new Gson();
                CMKResponseBean cmkResponseBean = gson.fromJson(json, CMKResponseBean.class);
                // A null bean or an empty item list succeeds with hasEnforcedCmk left false.
                if (cmkResponseBean == null || cmkResponseBean.getItems().isEmpty()) {
                    monitor.taskSucceeded(GET_USER_CMK_INFO_KEY);
                    return;
                }
                for (CMKResponseBean.Descriptor cmkInfo : cmkResponseBean.getItems()) {
                    // The constant-first equals keeps a null status from throwing; the loop stops
                    // at the first "enforced" descriptor.
                    if ("enforced".equals(cmkInfo.getStatus())) {
                        BCLog.d(TAG, "getUserCmkList onConfirm: has enforced cmk info");
                        hasEnforcedCmk = true;
                        break;
                    }
                }
                monitor.taskSucceeded(GET_USER_CMK_INFO_KEY);
            }

            @Override
            public void onReject(int code, String msg) {
                BCLog.e(TAG, "getUserCmkList onReject code: " + code + " msg: " + msg);
                monitor.taskFailed(GET_USER_CMK_INFO_KEY);
            }
        });
        request.sendRequestAsync();
    }

    /**
     * Runs only from the monitor's success callback, so the subscription, plan, device and usage
     * fields all come from the same load. One bean is made per subscription, then plan details,
     * devices and used space are filled in, and the result is split, sorted and shown.
     */
    private void createPlanBean() {
        if (subscriptionList == null || planInfoList == null) {
            BCLog.d(TAG, "createPlanBean: data error");
            return;
        }
        ArrayList<CloudPlanBean> planBeans = new ArrayList<>();
        for (CloudSubscription.Subscription info : subscriptionList) {
            CloudPlanBean bean = new CloudPlanBean();
            bean.setPlanId(info.getPlan());
            bean.setSubscriptionId(info.getId());
            bean.setSubscriptionStatus(info.getStatus());
            bean.setPlanTitle(info.getTitle());
            bean.setStartTime(info.getStartedAt());
            bean.setEndingTime(info.getEndingAt());
            bean.setNextSwitchableTime(info.getNextSwitchableAt());
            planBeans.add(bean);
        }

        // traverse the info to match plan bean by plan id.
        for (CloudPlanBean bean : planBeans) {
            String planId = bean.getPlanId();
            for (CloudPlanInfo info : planInfoList) {
                if (planId.equals(info.getId())) {
                    bean.setSpaceCapacity(info.getStyle().getSpaceCapacity());
                    bean.setDeviceCount(info.getStyle().getMaxDeviceQuantity());
                    bean.setVideoLifeTime(info.getStyle().getVideoLifetime());
                    bean.setPlanStatus(info.getStatus());
                    bean.setUserMaxSubscribeTimes(info.getLimitations().getUserMaxSubscribeTimes());
                    bean.setSalePrice(info.getCycle().getSalePrice());
                    bean.setIntervalUnit(info.getCycle().getInterval().getUnit());
                    bean.setDeviceModelList(info.getModelList());
                    bean.setCloudPlanCategory(info.getCloudPlanCategory());
                }
            }
        }

        // For each plan, the associated devices and the total used space are collected from the
        // devices linked to its subscription id.
        for (CloudPlanBean planBean : planBeans) {
            ArrayList<CloudPlanBean.DeviceInfo> deviceInfoList = new ArrayList<>();
            // Both counters restart for each plan, so a device only adds to the subscription it
            // names.
            int deviceCount = 0;
            long usedSpace = 0;
            // traverse the device list to match subscription bean by subscription id.
            if (deviceList != null) {
                for (CloudAssociatedDevice.Device device : deviceList) {
                    if (planBean.getSubscriptionId().equals(device.getSubscription())) {
                        // Only devices with status "associated" are counted and listed. The
                        // used-space loop below still runs for every device of the subscription,
                        // whatever its status.
                        if (device.getStatus().equals("associated")) {
                            deviceCount++;
                            CloudPlanBean.DeviceInfo deviceInfo = new CloudPlanBean.DeviceInfo();
                            deviceInfo.setDeviceUid(device.getUid());
                            // The display name prefers the name of a matching local device,
                            // falling back to the server title or uid.
                            String name = getDeviceName(device.getUid(), device.getTitle());
                            deviceInfo.setDeviceName(name);
                            deviceInfoList.add(deviceInfo);
                        }

                        // Get the used space of the camera.
                        if (usageList == null) {
                            continue;
                        }
                        // Every usage entry with the device's uid is added. Example: usages of 30
                        // and 20 for the plan's two devices give usedSpace 50.
                        for (CloudDeviceUsage.Usage usage : usageList) {
                            if (device.getUid().equals(usage.getUid())) {
                                usedSpace = usedSpace + usage.getUsedSpace();
                                BCLog.d(TAG, "createPlanBean uid: " + device.getUid()
                                        + " usedSpace:" + usage.getUsedSpace());
                            }
                        }
                    }
                }
            }

            planBean.setDeviceInfoList(deviceInfoList);
            planBean.setDeviceUsage(deviceCount);
            planBean.setUsedSpace(usedSpace);
        }
        // The split must happen before sorting, because the sort and display methods read
        // validPlanList and expirePlanList.
        createTwoPlanList(planBeans);
        selectedOrder = ORDER_TYPE_PURCHASE_SEQUENCE;
        purchaseOrderList();
        setPlanRecycler();
        setExpireItem();
    }

    /**
     * Keeps only the three cloud plan categories named below; beans of any other category appear
     * in neither list. Status alone decides valid versus expired here, without the ending-time
     * check used for hasActivePlan.
     */
    private void createTwoPlanList(ArrayList<CloudPlanBean> planBeans) {
        if (planBeans.isEmpty()) {
            BCLog.e(TAG, "createTwoPlanList: data list is empty");
            return;
        }
        validPlanList = new ArrayList<>();
        expirePlanList = new ArrayList<>();
        for (CloudPlanBean bean : planBeans) {
            if (bean.getCloudPlanCategory().equals("cloud_storage_plan")
                    || bean.getCloudPlanCategory().equals("cloud_storage_data_plan")
                    || bean.getCloudPlanCategory().equals("cloud_rich_notification_plan")) {
                if (bean.getSubscriptionStatus().equals("active")) {
                    validPlanList.add(bean);
                } else {
                    // Only support the display within one year of the expired cloud plan.
                    Calendar oneYearBeforeCalendar = Calendar.getInstance();
                    oneYearBeforeCalendar.add(Calendar.YEAR, -1);
                    long oneYearBeforeTime = oneYearBeforeCalendar.getTimeInMillis();
                    long planEndTime = bean.getEndingTime();
                    if (planEndTime > oneYearBeforeTime) {
                        expirePlanList.add(bean);
                    }
                }
            }
        }

        // An empty result for both lists shows the no-plan layout; the sort bar is still made
        // visible by the monitor callback.
        if (validPlanList.isEmpty() && expirePlanList.isEmpty()) {
            setNoPlanView();
            BCLog.i(TAG, "createTwoPlanList, no plan");
        }
    }

    /**
     * Newest purchase first. Example: start times 200 and 100 sort as 200, then 100.
     */
    private void purchaseOrderList() {
        if (validPlanList.isEmpty()) {
            return;
        }

        Collections.sort(validPlanList, (bean1, bean2) ->
                Long.compare(bean2.getStartTime(), bean1.getStartTime()));
    }

    /**
     * Subtracting the same current time from both ending times keeps their order, so plans ending
     * soonest come first and already-passed endings come before all others.
     */
    private void daysOrderList() {
        if (validPlanList.isEmpty()) {
            return;
        }

        Collections.sort(validPlanList, (bean1, bean2) -> {
            long currentTime = Calendar.getInstance().getTimeInMillis();

            return Long.compare(bean1.getEndingTime() - currentTime,
                    bean2.getEndingTime() - currentTime);
        });
    }

    /**
     * Sorts by remaining space, capacity minus used, smallest first. Example: capacity 100 with 30
     * used leaves 70, capacity 50 with 10 used leaves 40, so the 40 plan comes first.
     */
    private void storageOrderList() {
        if (validPlanList.isEmpty()) {
            return;
        }

        Collections.sort(validPlanList, (bean1, bean2) -> {
            long usedSpace1 = bean1.getSpaceCapacity() - bean1.getUsedSpace();
            long usedSpace2 = bean2.getSpaceCapacity() - bean2.getUsedSpace();

            return Long.compare(usedSpace1, usedSpace2);
        });
    }

    /**
     * Creates a new adapter over validPlanList on each call, which is how a new sort order reaches
     * the screen. Vertical scrolling is turned off on the list's own layout manager.
     */
    private void setPlanRecycler() {
        if (getContext() == null || validPlanList.isEmpty()) {
            BCLog.e(TAG, "setPlanRecycler, no valid plan");
            return;
        }
        CloudPlanAdapter adapter = new CloudPlanAdapter(getContext(), validPlanList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        planRecyclerView.setLayoutManager(layoutManager);
        planRecyclerView.setAdapter(adapter);
        planRecyclerView.setVisibility(View.VISIBLE);
        adapter.setClickItemListener(index -> {
            // Guards against an index outside the current list before reading the bean.
            if (index < 0 || index >= validPlanList.size()) {
                return;
            }
            CloudPlanBean planBean = validPlanList.get(index);
            // The detail fragment gets a reload callback so that changes made there rerun the
            // whole three-chain load on this screen.
            PlanDetailFragment detailFragment = new PlanDetailFragment(planBean, null, 2);
            if (getParentFragment() != null) {
                ((BCFragment) getParentFragment()).goToSubFragment(detailFragment);
            }
            detailFragment.setReloadDataListener(this::loadData);
        });
    }

    private void setExpireItem() {
        if (getContext() == null || expirePlanList.isEmpty()) {
            BCLog.i(TAG, "setExpireItem, expire list is empty");
            expireItem.setVisibility(View.GONE);
            return;
        }

        expireItem.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the sort dialog preselected with the current mode. On a choice, the mode is stored,
     * the label updated, the list re-sorted and the recycler rebuilt.
     */
    private void showOrderDialog() {
        if (getContext() == null) {
            return;
        }
        CloudOrderDialog orderDialog = new CloudOrderDialog(getContext(), selectedOrder);
        orderDialog.setOrderDialogListener(order -> {
            selectedOrder = order;
            setOrderName(order);

            if (order == ORDER_TYPE_PURCHASE_SEQUENCE) {
                purchaseOrderList();
            } else if (order == ORDER_TYPE_DAYS_REMAINING) {
                daysOrderList();
            } else if (order == ORDER_TYPE_STORAGE_SPACE_REMAINING) {
                storageOrderList();
            }
            setPlanRecycler();
        });

        orderDialog.show();
    }

    /**
     * Opens the cloud shop inside the parent fragment. The URL, title and mode are passed as
     * arguments under the keys the shop fragment reads.
     */
    private void goBuyPage() {
        String url = BaseRequest.URL_CLOUD + "user/subscribe-plan/";
        CloudShopFragment cloudShopFragment = new CloudShopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SHOP_URL_KEY", url);
        bundle.putString("SHOP_TITLE_KEY", Utility.getResString(
                com.mcu.bralerex.R.string.cloud_settings_plan_buy_plan));
        bundle.putInt("SHOP_MODE_KEY", 1);
        cloudShopFragment.setArguments(bundle);
        ((BCFragment) getParentFragment()).goToSubFragment(cloudShopFragment);
    }

    /**
     * Looks up a display name for a cloud device. The name of the first local device with the same
     * uid wins, then the server title, then the uid itself. Example: an empty title with a local
     * list that has no match returns the uid.
     */
    public static String getDeviceName(String deviceUid, String deviceTitle) {
        String name = deviceTitle;
        List<Device> bcDevices = GlobalAppManager.getInstance().getNormalDeviceList();
        // When the uid is empty or the local device list is null or empty, the title is returned
        // unchanged, even if it is empty.
        if (!TextUtils.isEmpty(deviceUid) && bcDevices != null && !bcDevices.isEmpty()) {
            if (TextUtils.isEmpty(name)) {
                name = deviceUid;
            }
            for (Device device : bcDevices) {
                if (deviceUid.equals(device.getDeviceUid())) {
                    name = device.getDeviceName();
                    break;
                }
            }
        }
        return name;
    }

    /**
     * Shows the data-protection tip only when four things hold: it has not been dismissed, an
     * active unexpired plan exists, no CMK is enforced, and the application's advanced-protection
     * setting allows it. In every other case the tip is hidden.
     */
    private void showProtectTip() {
        // The view may not exist yet when onFragmentVisible runs before initView.
        if (protectTipLayout == null) {
            return;
        }
        boolean maybeShow = (boolean) Utility.getShareFileData(getContext(),
                "SHARE_FILE_KEY_IS_SHOW_PROTECT_TIP", true);
        boolean isShowAdvanceProtectTip = GlobalApplication.getInstance().isShowAdvanceProtectData();
        if (maybeShow && hasActivePlan && !hasEnforcedCmk && isShowAdvanceProtectTip) {
            setProtectTip();
            protectTipLayout.setVisibility(View.VISIBLE);
        } else {
            protectTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the tip text by putting the "learn more" string into the tip format. Only that
     * substring is made clickable and given the b_6 color.
     */
    private void setProtectTip() {
        String tipStr = Utility.getResString(com.mcu.bralerex.R.string.common_learn_more);
        String content = String.format(
                Utility.getResString(com.mcu.bralerex.R.string.cloud_advanced_data_protection_tip), tipStr);
        SpannableString spannableString = new SpannableString(content);
        // The clickable range is found by searching the formatted text for the inserted string, so
        // it covers its first occurrence.
        int start = spannableString.toString().indexOf(tipStr);
        int end = start + tipStr.length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                BCLog.d(TAG, "onClick: click turn it on");
                AccountWebFragment fragment = new AccountWebFragment();
                Bundle bundle = new Bundle();
                // Opens the account web page with query parameters that select its security
                // section and protection panel.
                String url = AppConfig.INSTANCE.getURL_MY_ACCTOUNT() + "?current=security&open=protection";
                bundle.putString("ACCOUNT_WEB_URL_KEY", url);
                fragment.setArguments(bundle);

                if (getParentFragment() != null) {
                    ((BCFragment) getParentFragment()).goToSubFragment(fragment);
                    // Following the link counts as dismissing the tip. The same preference as the
                    // close button is cleared, but only when a parent fragment was there to
                    // navigate with.
                    Utility.setShareFileData(getContext(),
                            "SHARE_FILE_KEY_IS_SHOW_PROTECT_TIP", false);
                    protectTipLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protectTip.setText(spannableString);
        // LinkMovementMethod is what passes taps on the span to its onClick; without it the text
        // would not react.
        protectTip.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
