/*
 * Shows the details of one cloud subscription: its title, device count, storage use, end date,
 * video retention and bound devices, with actions to renew, switch, cancel and add devices. When
 * no plan bean is passed in, initData calls loadData, which runs two request chains in parallel
 * under a MultiTaskStateMonitor: subscriptions, then products, then any per-plan lookups; and
 * associated devices, then usage. Once both chains succeed, createPlanBean merges the results into
 * CloudPlanBean objects, picks the one for the current subscription and calls initData again.
 * initData first runs the firmware-upgrade check, which calls back into initData, and then fills
 * the views. Leaving for a sub-page sets isNeedReload so that onFragmentVisible fetches everything
 * again on return.
 */
package com.android.bc.account.cloud.cloudService;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.cloud.cloudService.bean.CloudDeviceUsage;
import com.android.bc.account.cloud.cloudService.bean.CloudPlanBean;
import com.android.bc.account.cloud.cloudService.bean.CloudPlanInfo;
import com.android.bc.account.cloud.cloudService.bean.CloudSubscription;
import com.android.bc.account.cloud.cloudService.request.GetPlanByIdRequest;
import com.android.bc.account.cloud.cloudService.request.GetProductsRequest;
import com.android.bc.account.cloud.cloudService.request.GetSubscriptionDevicesRequest;
import com.android.bc.account.cloud.cloudService.request.GetSubscriptionRequest;
import com.android.bc.account.cloud.cloudService.request.GetUsageRequest;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.upgrade.UserUploadUpgradeFragment;
import com.android.bc.util.LaunchForJavaKt;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.cloud.CloudPlanSeries;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.util.MultiTaskStateMonitor;
import com.google.gson.Gson;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanDetailFragment extends BCFragment
{
    private static final String TAG = "PlanDetailFragment";
    /**
     * Monitor key for the subscription chain: subscriptions, then products, then plan-by-id
     * lookups. Any step in that chain can report success or failure under this key.
     */
    private static final int GET_SUBSCRIPTION_KEY = 1;
    /**
     * Monitor key for the device chain: associated devices, then their storage usage.
     */
    private static final int GET_DEVICE_KEY = 2;
    /**
     * The subscription being shown. It may be null at construction, and createPlanBean replaces it
     * with a freshly built bean on every successful reload.
     */
    private CloudPlanBean planBean;
    /**
     * Used to pick the subscription in createPlanBean only while planBean is still null.
     */
    private String subscriptionId = "";
    /**
     * Starts true, so the first render with a plan runs checkUpgrade first. It is set true again
     * before each reload and when the firmware upgrade page is opened.
     */
    boolean needCheckUpgrade = true;

    private BCNavigationBar navigationBar;
    private TextView deviceNumber;
    private TextView deviceStorage;
    private TextView deadLine;
    private TextView videoHistory;
    private TextView switchButton;
    private TextView unsubscribeButton;
    private CardView subscribeDeviceCard;
    private TextView deviceCountName;
    private ImageView addDeviceButton;
    private RecyclerView recyclerView;
    private LoadDataView loadingView;

    /**
     * A new monitor is created on every loadData. Callbacks report to whichever instance the field
     * holds at the moment they run.
     */
    private MultiTaskStateMonitor monitor;
    /**
     * The four lists below are filled by the request callbacks and read together by
     * createPlanBean, which needs all of them to be non-null.
     */
    private List<CloudSubscription.Subscription> subscriptionList;
    private ArrayList<CloudPlanInfo> planInfoList;
    private List<CloudAssociatedDevice.Device> deviceList;
    private List<CloudDeviceUsage.Usage> usageList;
    /**
     * Number of getPlanById replies still outstanding. It is decremented under the planInfoList
     * lock, and the last reply marks the subscription task as successful.
     */
    private int getPlanByIdCount;

    /**
     * Set before opening a sub-page that may change the subscription. onFragmentVisible reloads
     * once and then clears it.
     */
    private boolean isNeedReload;
    private ReloadDataListener listener;

    /**
     * Parameters sent with the one-time view event; it holds the entry type under the
     * associated_devices_view key.
     */
    HashMap<String, Object> enterType = new HashMap<>();
    /**
     * Ensures the view event is saved only once per fragment instance, even though initData
     * renders many times.
     */
    boolean hasBuryingPoint = false;

    /**
     * planBean may be null. In that case subscriptionId selects which loaded subscription to show.
     */
    public PlanDetailFragment(CloudPlanBean planBean, String subscriptionId, int enterType) {
        this.planBean = planBean;
        this.subscriptionId = subscriptionId;
        this.enterType.put(EventListManager.AppEventParameter.associated_devices_view.name(), enterType);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.plan_detail_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        initData();
    }

    /**
     * The listener is told to reload before navigating back, so the previous screen can refresh
     * after changes made here.
     */
    @Override
    public boolean onBackPressed() {
        if (listener != null) {
            listener.onReloadData();
        }
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentVisible() {
        // A pending reload takes precedence over the upgrade check. loadData ends in
        // createPlanBean and initData, and the upgrade check runs there because needCheckUpgrade
        // is set.
        if (isNeedReload) {
            needCheckUpgrade = true;
            loadData();
            isNeedReload = false;
        } else if (needCheckUpgrade && planBean != null) {
            //返回页面检查是否需要更新
            loadingView.startLoadingNow();
            // Reached when returning from the firmware upgrade page, which sets needCheckUpgrade
            // without requesting a full reload.
            checkUpgrade();
        }

        super.onFragmentVisible();
    }

    private void initView(@NonNull View view) {
        navigationBar = view.findViewById(R.id.navigation_bar);
        deviceNumber = view.findViewById(R.id.device_number);
        deviceStorage = view.findViewById(R.id.device_storage);
        deadLine = view.findViewById(R.id.deadline);
        videoHistory = view.findViewById(R.id.video_history);
        switchButton = view.findViewById(R.id.switch_text);
        unsubscribeButton = view.findViewById(R.id.unsubscribe_text);
        subscribeDeviceCard = view.findViewById(R.id.subscribe_device_card);
        deviceCountName = view.findViewById(R.id.device_count_name);
        addDeviceButton = view.findViewById(R.id.add_device_button);
        recyclerView = view.findViewById(R.id.recycler_view);
        loadingView = view.findViewById(R.id.loadingview);
    }

    private void initListener() {
        navigationBar.setLeftClickListener(v -> onBackPressed());

        navigationBar.setRightClickListener(v -> renewPlan());

        switchButton.setOnClickListener(v -> switchPlan());

        // Opens the cloud dashboard in the shop fragment with mode 4 and an empty title, and marks
        // a reload for when the user comes back.
        unsubscribeButton.setOnClickListener(v -> {
            String configUrl = BaseRequest.URL_CLOUD + "user/dashboard/";
            CloudShopFragment fragment = new CloudShopFragment();
            Bundle bundle = new Bundle();
            bundle.putString("SHOP_URL_KEY", configUrl);
            bundle.putString("SHOP_TITLE_KEY", "");
            bundle.putInt("SHOP_MODE_KEY", 4);
            fragment.setArguments(bundle);
            isNeedReload = true;
            goToSubFragment(fragment);

            BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(), EventListManager.AppEventID.cloud_associated_devices_cancel.name(), "02_01_0002", null);
        });

        addDeviceButton.setOnClickListener(v -> {
            // The button does nothing until a plan has been loaded, because the dialog needs the
            // plan bean.
            if (planBean == null) {
                return;
            }
            isNeedReload = true;
            AddCloudDeviceDialog dialog = new AddCloudDeviceDialog(getContext(), planBean);
            dialog.show();
            // On a successful add, the view reloads at once with the upgrade check enabled. On
            // failure nothing is refreshed here.
            dialog.setDialogListener(isSuccess -> {
                if (isSuccess) {
                    BCLog.d(TAG, "initListener: add success");
                    needCheckUpgrade = true;
                    loadData();
                }
            });
        });

        // Retry calls initData again. That restarts loadData when no plan is known yet, or reruns
        // checkUpgrade otherwise.
        loadingView.setRetryListener(v -> initData());
    }

    /**
     * Both monitor keys must report before the callback fires. If createPlanBean returns true, it
     * has already called initData, which closes the loading view. If it returns false, the loading
     * view is just closed and no plan data is drawn.
     */
    private void loadData() {
        monitor = new MultiTaskStateMonitor();
        ArrayList<Integer> taskList = new ArrayList<>();
        taskList.add(GET_SUBSCRIPTION_KEY);
        taskList.add(GET_DEVICE_KEY);
        // isMulTasksSuccess is false as soon as either task reports failure, and the screen then
        // offers a retry.
        monitor.setMonitorMulTasks(taskList, (isMulTasksSuccess, monitorDataMap) -> {
            if (isMulTasksSuccess) {
                BCLog.d(TAG, "loadData all success");
                boolean isCreateSuccess = createPlanBean();
                if (!isCreateSuccess) {
                    BCLog.d(TAG, "createPlanBean empty");
                    loadingView.loadSuccess();
                }
            } else {
                BCLog.e(TAG, "loadData error");
                loadingView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            }
        });

        // The two chains start together. Their completion order does not matter, because the
        // monitor waits for both keys.
        getSubscription();
        getUserDevices();
    }

    /**
     * An empty subscription list fails the subscription task, so the screen shows the load-failed
     * state. An empty device list, by contrast, counts as success.
     */
    private void getSubscription() {
        BCLog.d(TAG, "getSubscription");
        GetSubscriptionRequest req = new GetSubscriptionRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(@NotNull String result) {
                BCLog.d(TAG, "getSubscription onConfirm");
                CloudSubscription cloudSubscription = new Gson().fromJson(result, CloudSubscription.class);
                subscriptionList = cloudSubscription.getItems();
                if (subscriptionList == null || subscriptionList.size() == 0) {
                    BCLog.d(TAG, "getSubscription onConfirm subscription is not exist");
                    monitor.taskFailed(GET_SUBSCRIPTION_KEY);
                    return;
                }

                // Collects one plan id per subscription, so two subscriptions on the same plan put
                // that id in twice.
                ArrayList<String> planIdList = new ArrayList<>();
                for (int i = 0; i < subscriptionList.size(); i++) {
                    planIdList.add(subscriptionList.get(i).getPlan());
                }
                getAllProducts(planIdList);
            }

            @Override
            public void onReject(int errorCode, @NotNull String msg) {
                BCLog.d(TAG, "getSubscription onReject code: " + errorCode + " msg:" + msg);
                monitor.taskFailed(GET_SUBSCRIPTION_KEY);
            }
        });
        req.sendRequestAsync();
    }

    /**
     * The products reply is parsed on an IO coroutine tied to the fragment lifecycle. It holds
     * "plans" keyed by plan id and "planSeries" keyed by series key. Plans missing from "plans"
     * are fetched one by one through getPlanById.
     */
    private void getAllProducts(ArrayList<String> planIdList) {
        GetProductsRequest req = new GetProductsRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(@NotNull String result) {
                BCLog.d(TAG, "getAllProducts onConfirm");

                LaunchForJavaKt.lifecycleLaunchForJavaIo(PlanDetailFragment.this, () -> {
                    try {
                        // 更新plans
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject plansJsonObject = jsonObject.getJSONObject("plans");
                        JSONObject planSeriesJsonObject = jsonObject.getJSONObject("planSeries");
                        // The plan list is rebuilt on each call, so a reload does not keep plans
                        // from an earlier load.
                        planInfoList = new ArrayList<>();

                        ArrayList<String> needGetPlanIdList = new ArrayList<>();
                        for (String planId : planIdList) {
                            if (!plansJsonObject.has(planId)) {// not in the product list, fetch it by id.
                                needGetPlanIdList.add(planId);
                                continue;
                            }

                            JSONObject planJsonObject = plansJsonObject.getJSONObject(planId);
                            CloudPlanInfo planInfo = new Gson().fromJson(planJsonObject.toString(), CloudPlanInfo.class);

                            //更新category
                            JSONObject seriesJsonObject = planSeriesJsonObject.getJSONObject(planInfo.getSeriesKey());
                            // The series gives the plan its category and the device group used to
                            // look up the supported models.
                            CloudPlanSeries planSeries = new Gson().fromJson(seriesJsonObject.toString(), CloudPlanSeries.class);
                            planInfo.setCloudPlanCategory(planSeries.getCategory());

                            //获取支持设备列表
                            String deviceGroup = planSeries.getDeviceGroup();
                            // Supported models come from the full products reply, filtered by the
                            // series' device group.
                            ArrayList<String> modelList = GetProductsRequest.getSupportDeviceModelList(result, deviceGroup);
                            planInfo.setModelList(modelList);

                            planInfoList.add(planInfo);
                        }

                        // When every plan was found, the subscription task succeeds right away.
                        // Otherwise success waits for the last getPlanById reply. For example,
                        // with 3 subscriptions and 1 plan missing, the count is 1 and one request
                        // is sent.
                        if (needGetPlanIdList.size() == 0) {
                            BCLog.d(TAG, "getAllProducts onConfirm: success");
                            monitor.taskSucceeded(GET_SUBSCRIPTION_KEY);
                        } else {
                            getPlanByIdCount = needGetPlanIdList.size();
                            for (String planId : needGetPlanIdList) {
                                getPlanById(planId, result);
                            }
                        }
                    } catch (JSONException e) {
                        // Any JSON error, such as a series key missing from planSeries, fails the
                        // whole subscription task.
                        monitor.taskFailed(GET_SUBSCRIPTION_KEY);
                        e.printStackTrace();
                    }
                    return null;
                });
            }

            @Override
            public void onReject(int errorCode, @NotNull String msg) {
                BCLog.d(TAG, "getAllProducts onReject code: " + errorCode + " msg:" + msg);
                monitor.taskFailed(GET_SUBSCRIPTION_KEY);
            }
        });
        req.sendRequestAsync();
    }

    /**
     * The reply holds "plan" and "series" objects. allProductsData is the earlier products reply,
     * reused to resolve the supported models for the series' device group.
     */
    private void getPlanById(String planId, String allProductsData) {
        GetPlanByIdRequest req = new GetPlanByIdRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(@NotNull String result) {
                BCLog.d(TAG, "getPlanById onConfirm");

                LaunchForJavaKt.lifecycleLaunchForJavaIo(PlanDetailFragment.this, () -> {
                    try {
                        // 更新plans
                        JSONObject jsonObject = new JSONObject(result);
                        CloudPlanInfo planInfo = new Gson().fromJson(jsonObject.get("plan").toString(), CloudPlanInfo.class);

                        // update category
                        planInfo.setCloudPlanCategory(jsonObject.getJSONObject("series").get("category").toString());

                        // update support device list
                        String deviceGroup = jsonObject.getJSONObject("series").get("deviceGroup").toString();
                        ArrayList<String> modelList = GetProductsRequest.getSupportDeviceModelList(allProductsData, deviceGroup);
                        planInfo.setModelList(modelList);
                        // The replies are parsed at once on the IO pool: each adds its plan and
                        // counts down under the list's lock, so none is lost.
                        synchronized (planInfoList) {
                            planInfoList.add(planInfo);
                            getPlanByIdCount--;
                            if (getPlanByIdCount == 0) {
                                // Only the reply that brings the count to zero reports success, so
                                // the monitor hears it once per batch.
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
            public void onReject(int errorCode, @NotNull String msg) {
                BCLog.d(TAG, "getPlanById onReject code: " + errorCode + " msg:" + msg);
                // One rejected lookup fails the subscription task, even if the other lookups
                // succeed.
                monitor.taskFailed(GET_SUBSCRIPTION_KEY);
            }
        }, planId);
        req.sendRequestAsync();
    }

    /**
     * The devices reply lists every associated device with its subscription id, uid, title and
     * status. createPlanBean later groups them by subscription.
     */
    private void getUserDevices() {
        BCLog.d(TAG, "getUserDevices");
        GetSubscriptionDevicesRequest req = new GetSubscriptionDevicesRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(@NotNull String result) {
                BCLog.d(TAG, "getUserDevices onConfirm");
                CloudAssociatedDevice cloudAssociatedDevice = new Gson().fromJson(result, CloudAssociatedDevice.class);
                deviceList = cloudAssociatedDevice.getItems();
                // An empty device list still counts as success. Usage is then not requested and
                // usageList is set to an empty list.
                if (deviceList == null || deviceList.size() == 0) {
                    BCLog.d(TAG, "getUserDevices onConfirm device is not exist");
                    // An empty usage list is set here so that createPlanBean's non-null check
                    // passes when there are no devices.
                    usageList = new ArrayList<>();
                    monitor.taskSucceeded(GET_DEVICE_KEY);
                    return;
                }

                // Usage is requested only when at least one device exists.
                getUsedSpace(deviceList);
            }

            @Override
            public void onReject(int errorCode, @NotNull String msg) {
                BCLog.d(TAG, "getUserDevices onReject code: " + errorCode + " msg:" + msg);
                monitor.taskFailed(GET_DEVICE_KEY);
            }
        });
        req.sendRequestAsync();
    }

    /**
     * Sends one request for all device uids. A null or empty reply still marks the device task as
     * successful. A null list, however, makes createPlanBean return false.
     */
    private void getUsedSpace(List<CloudAssociatedDevice.Device> deviceList) {
        List<String> deviceIdList = new ArrayList<>();
        for (CloudAssociatedDevice.Device device : deviceList) {
            deviceIdList.add(device.getUid());
        }

        GetUsageRequest req = new GetUsageRequest(deviceIdList, new GetUsageRequest.Delegate() {
            @Override
            public void onConfirm(List<CloudDeviceUsage.Usage> usageList) {
                BCLog.d(TAG, "getUsedSpace onConfirm");
                PlanDetailFragment.this.usageList = usageList;
                if (PlanDetailFragment.this.usageList == null || PlanDetailFragment.this.usageList.size() == 0) {
                    BCLog.d(TAG, "getUsedSpace onConfirm device is not exist");
                }
                monitor.taskSucceeded(GET_DEVICE_KEY);
            }

            @Override
            public void onReject() {
                BCLog.d(TAG, "getUsedSpace onReject.");
                monitor.taskFailed(GET_DEVICE_KEY);
            }
        });
        req.sendRequestAsync();
    }

    /**
     * Builds one bean per subscription in four passes. It returns true only when it finds the
     * subscription being shown, and in that case it has already called initData to render it.
     */
    private boolean createPlanBean() {
        BCLog.d(TAG, "createPlanBean");
        if (subscriptionList == null || planInfoList == null || deviceList == null || usageList == null) {
            BCLog.d(TAG, "createPlanBean: data error");
            return false;
        }

        ArrayList<CloudPlanBean> planBeanList = new ArrayList<>();
        // 1、创建planbean
        for (CloudSubscription.Subscription subscription : subscriptionList) {
            CloudPlanBean planBean = new CloudPlanBean();
            planBean.setPlanId(subscription.getPlan());
            planBean.setSubscriptionId(subscription.getId());
            planBean.setSubscriptionStatus(subscription.getStatus());
            planBean.setPlanTitle(subscription.getTitle());
            planBean.setStartTime(subscription.getStartedAt());
            planBean.setEndingTime(subscription.getEndingAt());
            planBean.setNextSwitchableTime(subscription.getNextSwitchableAt());
            planBeanList.add(planBean);
        }

        // 2、完善planbean的套餐信息
        for (CloudPlanBean planBean : planBeanList) {
            String planId = planBean.getPlanId();
            for(CloudPlanInfo planInfo:planInfoList) {
                if(planId.equals(planInfo.getId())){
                    planBean.setSpaceCapacity(planInfo.getStyle().getSpaceCapacity());
                    planBean.setDeviceCount(planInfo.getStyle().getMaxDeviceQuantity());
                    planBean.setVideoLifeTime(planInfo.getStyle().getVideoLifetime());
                    planBean.setPlanStatus(planInfo.getStatus());
                    planBean.setUserMaxSubscribeTimes(planInfo.getLimitations().getUserMaxSubscribeTimes());
                    planBean.setSalePrice(planInfo.getCycle().getSalePrice());
                    planBean.setIntervalUnit(planInfo.getCycle().getInterval().getUnit());
                    planBean.setDeviceModelList(planInfo.getModelList());
                    planBean.setCloudPlanCategory(planInfo.getCloudPlanCategory());
                }
            }
        }

        // 3、统计套餐的设备信息
        for (CloudPlanBean planBean : planBeanList) {
            int count = 0;
            ArrayList<CloudPlanBean.DeviceInfo> deviceInfoList = new ArrayList<>();
            long usedSpace = 0;

            for (CloudAssociatedDevice.Device device : deviceList) {
                if (!planBean.getSubscriptionId().equals(device.getSubscription())) {
                    continue;
                }

                if (device.getStatus().equals("associated")) {
                    count += 1;
                    CloudPlanBean.DeviceInfo deviceInfo = new CloudPlanBean.DeviceInfo();
                    deviceInfo.setDeviceUid(device.getUid());
                    String deviceName = getDeviceName(device.getUid(), device.getTitle());
                    deviceInfo.setDeviceName(deviceName);
                    deviceInfoList.add(deviceInfo);
                }

                // Usage entries are matched by uid, and several entries for one uid are all added.
                for (CloudDeviceUsage.Usage usage : usageList) {
                    if (device.getUid().equals(usage.getUid())) {
                        usedSpace += usage.getUsedSpace();
                    }
                }
            }
            planBean.setDeviceInfoList(deviceInfoList);
            planBean.setDeviceUsage(count);
            planBean.setUsedSpace(usedSpace);
        }

        // 4、多订阅情况下，选择当前的plan
        for (CloudPlanBean planBean : planBeanList) {
            // On a reload the current bean's subscription id is used. On first load it is the
            // constructor's subscriptionId. A null or empty id matches nothing, so the method
            // returns false.
            String id;
            if (this.planBean != null) {
                id = this.planBean.getSubscriptionId();
            } else {
                id = subscriptionId;
            }

            if(id != null && !id.isEmpty()){
                if (planBean.getSubscriptionId().equals(id)) {
                    // The field is swapped for the freshly built bean before initData draws it.
                    this.planBean = planBean;

                    // 返回更新数据
                    initData();
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Has three outcomes: no plan yet starts a load; a pending upgrade check runs checkUpgrade,
     * which calls back here with the flag cleared; otherwise the views are filled.
     */
    private void initData() {
        BCLog.d(TAG, "initData");
        if (planBean == null) { // there is no subscribe plan.
            loadingView.startLoadingNow();
            loadData();
            return;
        }

        if (needCheckUpgrade) {
            checkUpgrade();
        } else {
            if (!hasBuryingPoint) {
                // The view event is sent only after a plan is known and the upgrade check has
                // finished.
                BCEvent.INSTANCE.save(EventListManager.AppEventType.View.name(), EventListManager.AppEventID.cloud_associated_devices_view.name(), "02_01_0002", enterType);
                hasBuryingPoint = true;
            }

            // The loading view is closed only if it is running, because renders triggered by the
            // add dialog may happen without it.
            if (loadingView.getIsLoading()) {
                loadingView.loadSuccess();
            }

            setTitleAndDeviceNumber(planBean);
            setDeviceStorage(planBean);
            setDeadLine(planBean);
            setVideoHistory(planBean);
            // The setters below change only visibility and text. Each reads the bean passed here.
            setSwitchButton(planBean);

            setBindDeviceList(planBean);
        }
    }

    /**
     * Runs the cloud firmware check for the bound devices. On success it clears the flag and
     * renders. On failure it shows the load-failed state, and Retry comes back here through
     * initData.
     */
    private void checkUpgrade() {
        ArrayList<CloudPlanBean.DeviceInfo> deviceInfoList = planBean.getDeviceInfoList();
        if (planBean == null || deviceInfoList == null || deviceInfoList.isEmpty() || !needCheckUpgrade) {
            // With no bound devices there is nothing to check. Clearing the flag lets the nested
            // initData render directly.
            needCheckUpgrade = false;
            initData();
            return;
        }

        // The helper is bound to this fragment's lifecycle. Its callback receives whether the
        // check completed.
        CheckNeedUpgradeCloudRomHelperKt.CheckNeedUpgradeCloudRomHelper(getLifecycle(), deviceInfoList, (isSuccess) -> {
            if (isSuccess) {
                loadingView.loadSuccess();
                needCheckUpgrade = false;
                initData();
            } else {
                loadingView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
                needCheckUpgrade = true;
            }
            return null;
        });
    }

    private void setTitleAndDeviceNumber(CloudPlanBean planBean) {
        navigationBar.setTitle(planBean.getPlanTitle());

        StringBuilder builder = new StringBuilder();
        // Shows used slots over the maximum, for example "2/4".
        builder.append(planBean.getDeviceUsage()).append("/").append(planBean.getDeviceCount());
        deviceNumber.setText(builder);

        // Reads the field rather than the parameter; both are the same bean when called from
        // initData. A disabled plan hides the renew action on the navigation bar.
        if(this.planBean.getPlanStatus().equals("disabled")) { // hide renew
            navigationBar.showRightTextOnly(false);
        }
    }

    private void setDeviceStorage(CloudPlanBean planBean) {
        StringBuilder builder = new StringBuilder();

        DecimalFormat format = new DecimalFormat("0.0");
        // Divides bytes by 1073741824 (1024 × 1024 × 1024) and shows one decimal. For example,
        // 5368709120 of 10737418240 bytes gives "5.0/10.0GB".
        float usedSpace = (float) planBean.getUsedSpace() / 1073741824f;
        float totalSpace = (float) planBean.getSpaceCapacity() / 1073741824f;
        builder.append(format.format(usedSpace)).append("/").append(format.format(totalSpace)).append("GB");

        // The text turns red once usage exceeds 90% of capacity. For 10737418240 bytes, that
        // threshold is 9663676416.
        double warningSpace = planBean.getSpaceCapacity() * 0.9;
        if (warningSpace < planBean.getUsedSpace()) {
            deviceStorage.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.red_6));
        }
        deviceStorage.setText(builder);
    }

    private void setDeadLine(CloudPlanBean planBean) {
        StringBuilder builder = new StringBuilder();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        String deadDateString = sdf.format(new Date(planBean.getEndingTime()));

        Calendar curDate = Calendar.getInstance();
        long curTimeMs = curDate.getTimeInMillis();
        // Integer division drops partial days, so 36 hours left shows 1 day. A time already past
        // gives zero or a negative number.
        long days = (planBean.getEndingTime() - curTimeMs) / 1000 / 60 / 60 / 24;
        String leftDaysString = String.format(Utility.getResString(com.mcu.bralerex.R.string.common_days_title), days);
        // Zero or fewer days shows the expired text instead of a count.
        if (days <= 0) {
            leftDaysString = Utility.getResString(com.mcu.bralerex.R.string.common_time_expired);
        }
        builder.append(deadDateString).append("(").append(leftDaysString).append(")");

        if (days < 10) { // will expire soon.
            // "yyyy/MM/dd" always gives 10 characters, so the span starts at 11, just after "(".
            // It ends before ")", so only the day text is coloured.
            int startPosition = deadDateString.length() + 1;
            int endPosition = startPosition + leftDaysString.length();

            ForegroundColorSpan span = new ForegroundColorSpan(Utility.getResColor(com.mcu.bralerex.R.color.red_6));
            SpannableStringBuilder builder1 = new SpannableStringBuilder(builder);
            builder1.setSpan(span, startPosition, endPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            deadLine.setText(builder1);
        } else {
            deadLine.setText(builder);
        }
    }

    private void setVideoHistory(CloudPlanBean planBean) {
        StringBuilder builder = new StringBuilder();
        // Shows the plan's retention value followed by the localized day word.
        builder.append(planBean.getVideoLifeTime()).append(" ").append(Utility.getResString(com.mcu.bralerex.R.string.common_time_one_day));
        videoHistory.setText(builder);
    }

    private void setSwitchButton(CloudPlanBean planBean) {
        Calendar curDate = Calendar.getInstance();
        long curTimeMs = curDate.getTimeInMillis();
        // The switch button is hidden until the next switchable time. Nothing here makes it
        // visible again later.
        if (curTimeMs < planBean.getNextSwitchableTime()) { // not time yet, hide switch button.
            switchButton.setVisibility(View.GONE);
        }

        // Once the plan has ended, cancelling is no longer offered.
        if (curTimeMs >= planBean.getEndingTime()) { // is expired, hide unsubscribe button.
            unsubscribeButton.setVisibility(View.GONE);
        }
    }

    private void setBindDeviceList(CloudPlanBean planBean) {
        BCLog.d(TAG, "setBindDeviceList");

        // expired, hide bind device card.
        Calendar curDate = Calendar.getInstance();
        // An expired plan hides the whole device card. The text and list below are still updated.
        if (curDate.getTimeInMillis() >= planBean.getEndingTime()) {
            subscribeDeviceCard.setVisibility(View.GONE);
        }

        StringBuilder builder = new StringBuilder();
        builder.append(Utility.getResString(com.mcu.bralerex.R.string.common_device))
                .append("(").append(planBean.getDeviceUsage())
                .append("/").append(planBean.getDeviceCount())
                .append(")");
        deviceCountName.setText(builder);

        // check is bind all device.
        if (planBean.getDeviceUsage() == planBean.getDeviceCount()) {
            addDeviceButton.setClickable(false);
            addDeviceButton.setAlpha(0.4f);
        } else {
            addDeviceButton.setClickable(true);
            addDeviceButton.setAlpha(1);
        }

        // No associated devices means there are no rows to show, so the list is hidden.
        if (planBean.getDeviceUsage() == 0) {
            BCLog.d(TAG, "setRecyclerView: no device");
            recyclerView.setVisibility(View.GONE);
            return;
        }

        Context context = getContext();
        if (context == null || planBean.getDeviceInfoList() == null) {
            BCLog.d(TAG, "setRecyclerView: error");
            return;
        }

        // A new adapter and layout manager are set on each render, so the list always reflects the
        // latest bean.
        PlanDetailDeviceAdapter adapter = new PlanDetailDeviceAdapter(getContext(), planBean.getDeviceInfoList());
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);

        // Tapping a row opens the cloud config page for that device, passing its uid and display
        // name. The index is bounds-checked against the bean's device list.
        adapter.setItemClickListener(new PlanDetailDeviceAdapter.ItemClickListener() {
            @Override
            public void onClickItem(int index) {
                if (index < 0 || index >= planBean.getDeviceInfoList().size()) {
                    return;
                }

                isNeedReload = true;
                CloudPlanBean.DeviceInfo deviceInfo = planBean.getDeviceInfoList().get(index);
                String deviceUid = deviceInfo.getDeviceUid();
                String deviceName = deviceInfo.getDeviceName();
                Bundle bundle = new Bundle();
                bundle.putString("DEVICE_UID", deviceUid);
                bundle.putString("DEVICE_MODEL_NAME_KEY", deviceName);
                CloudConfigUploadFragment fragment = new CloudConfigUploadFragment();
                fragment.setArguments(bundle);
                goToSubFragment(fragment);
            }

            @Override
            public void onUpgradeClick(CloudPlanBean.DeviceInfo deviceInfo) {
                // The upgrade needs the device in the local device manager and its channel 0. If
                // either is absent, the tap is ignored.
                Device device = DeviceManager.getInstance().getDeviceByUID(deviceInfo.getDeviceUid());
                if (device == null) {
                    BCLog.e(TAG, "onUpgradeClick device is null");
                    return;
                }
                Channel channel = device.getChannelWithId(0);
                if (channel == null) {
                    BCLog.e(TAG, "onUpgradeClick channel is null");
                    return;
                }
                // Marks an upgrade check so that onFragmentVisible reruns it on return, without a
                // full reload.
                needCheckUpgrade = true;

                UserUploadUpgradeFragment fragment = new UserUploadUpgradeFragment();
                Bundle bundle = new Bundle();
                // Passes the firmware download URL that the local device reports for cloud
                // updates.
                bundle.putString("DOWNLOAD_PKG_URL", device.getSupportCloudNewFirmwareUrl());
                fragment.setArguments(bundle);
                goToSubFragment(fragment, device, channel);
                BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(), EventListManager.AppEventID.cloud_associated_devices_update.name(), "02_01_0002", null);
            }
        });
    }

    /**
     * Renewal is refused in two cases, each with a dialog. The first is a plan limited to one
     * subscription, where the dialog offers switchPlan. The second is a free plan that already
     * runs past one more interval. Otherwise the checkout page opens in mode 2 with the previous
     * subscription and plan ids.
     */
    private void renewPlan() {
        if (planBean == null) {
            return;
        }

        // check reach renew plan limit.
        if (planBean.getUserMaxSubscribeTimes() == 1) { // switch other plan.
            String title = String.format(Utility.getResString(com.mcu.bralerex.R.string.cloud_settings_plan_renew_beta_plan_failed_title), planBean.getPlanTitle());
            new BCDialogBuilder(getContext())
                    .setTitle(title)
                    .setMessage(com.mcu.bralerex.R.string.cloud_settings_plan_renew_failed_msg)
                    .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null)
                    .setPositiveButton(com.mcu.bralerex.R.string.cloud_settings_plan_renew_beta_plan_failed_more_plan_button, (dialog, which) -> switchPlan())
                    .create()
                    .show();
            return;
        }

        // a free plan that is already renewed cannot be renewed again.
        if (Float.parseFloat(planBean.getSalePrice()) <= 0 && isAlreadyRenewPlan()) {
            String title = String.format(Utility.getResString(com.mcu.bralerex.R.string.cloud_settings_plan_renew_beta_plan_failed_title), planBean.getPlanTitle());
            new BCDialogBuilder(getContext())
                    .setTitle(title)
                    .setMessage(com.mcu.bralerex.R.string.cloud_settings_plan_renew_basic_plan_failed_more_plan_button)
                    .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null)
                    .create()
                    .show();
            return;
        }

        String configUrl = BaseRequest.URL_CLOUD + "checkout/?prev_sub_id=" + planBean.getSubscriptionId() + "&plan_id=" + planBean.getPlanId();
        BCLog.d(TAG, "renewPlan url: " + configUrl);

        goBuyPage(configUrl, Utility.getResString(com.mcu.bralerex.R.string.cloud_settings_plan_renew_plan), 2);
    }

    /**
     * Moves the current time forward by one interval of the plan's unit. Calendar normalizes
     * overflow, so December plus one month rolls into January of the next year. An unknown unit
     * leaves the time unchanged. For a monthly plan that ends two months from now, this returns
     * true.
     */
    private boolean isAlreadyRenewPlan() {
        Calendar calendar = Calendar.getInstance();
        switch (planBean.getIntervalUnit()) {
            case "day":
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
                break;
            case "week":
                calendar.set(Calendar.WEEK_OF_YEAR, calendar.get(Calendar.WEEK_OF_YEAR) + 1);
                break;
            case "month":
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
                break;
            case "year":
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
                break;
        }

        // the plan still runs longer than one more interval from now.
        return calendar.getTimeInMillis() < planBean.getEndingTime();
    }

    private void switchPlan() {
        if (planBean == null) {
            return;
        }
        // Opens the plan-change page for this subscription in mode 3.
        String configUrl = BaseRequest.URL_CLOUD + "user/update-plan/?prev_sub_id=" + planBean.getSubscriptionId();
        goBuyPage(configUrl, Utility.getResString(com.mcu.bralerex.R.string.cloud_settings_plan_exchange_plan), 3);

        BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(), EventListManager.AppEventID.cloud_associated_devices_switch.name(), "02_01_0002", null);
    }

    /**
     * Every shop visit sets the reload flag, so purchases or changes made there are fetched when
     * this fragment becomes visible again.
     */
    private void goBuyPage(String url, String title, int mode) {
        isNeedReload = true;
        CloudShopFragment fragment = new CloudShopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SHOP_URL_KEY", url);
        bundle.putString("SHOP_TITLE_KEY", title);
        bundle.putInt("SHOP_MODE_KEY", mode);
        fragment.setArguments(bundle);
        goToSubFragment(fragment);
    }

    /**
     * Prefers the name of the matching local device, then the cloud title, then the uid. When the
     * uid is empty or no local devices exist, the cloud title is returned as is, even if it is
     * empty.
     */
    private String getDeviceName(String deviceUid, String nickName) {
        String deviceName = nickName;
        List<Device> deviceList = GlobalAppManager.getInstance().getNormalDeviceList();
        if (TextUtils.isEmpty(deviceUid) || deviceList == null || deviceList.size() == 0) {
            return deviceName;
        }

        if (TextUtils.isEmpty(deviceName)) {
            deviceName = deviceUid;
        }

        for (Device device : deviceList) {
            if (deviceUid.equals(device.getDeviceUid())) {
                deviceName = device.getDeviceName();
                break;
            }
        }
        return deviceName;
    }

    /**
     * Called from onBackPressed so that the opener can refresh its own data.
     */
    public interface ReloadDataListener {
        void onReloadData();
    }

    public void setReloadDataListener(ReloadDataListener listener) {
        this.listener = listener;
    }
}
