/*
 * Shows the user's lapsed cloud plans and rebuilds that list from the server on request. The list
 * first comes from the constructor. A retry on the loading view, or a reload from a plan's detail
 * screen, calls reloadData. reloadData runs two tracked tasks side by side: one fetches
 * subscriptions with their plan details, the other fetches associated devices with their storage
 * usage. When the monitor reports, createPlanBean joins subscriptions, plan info, devices and
 * usage into beans, and refreshExpireList filters them and redraws the recycler.
 */
package com.android.bc.account.cloud.cloudService;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.android.bc.databinding.ExpireCloudPlanLayoutBinding;
import com.android.bc.util.LaunchForJavaKt;
import com.bc.library.bean.cloud.CloudPlanSeries;
import com.bc.library.util.MultiTaskStateMonitor;
import com.google.gson.Gson;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpirePlanFragment extends BCFragment {

    private static final String TAG = "ExpirePlanFragment";

    /**
     * Keys of the two tasks in the monitor. Every success or failure report must use the key of
     * the request chain it comes from, or the wrong task is completed.
     */
    private static final int GET_SUBSCRIPTION_KEY = 1;
    private static final int GET_DEVICE_KEY       = 2;

    private ExpireCloudPlanLayoutBinding binding;
    /**
     * Rows shown by the recycler. The constructor sets it, refreshExpireList replaces it after
     * each reload, and the click listener indexes into it.
     */
    private ArrayList<CloudPlanBean>     expireList;
    /**
     * Filled by the request callbacks of one reload and read together in createPlanBean once the
     * monitor reports success.
     */
    private List<CloudSubscription.Subscription>            subscriptionList;
    private ArrayList<CloudPlanInfo>                        planInfoList;
    private List<CloudAssociatedDevice.Device>              deviceList;
    private List<CloudDeviceUsage.Usage>                    usageList;
    /**
     * A new monitor is made on every reload. Callbacks read this field when their reply arrives,
     * so they report to the newest monitor.
     */
    private MultiTaskStateMonitor monitor;
    /**
     * Number of getPlanById replies still pending. When it reaches zero, the subscription task
     * succeeds.
     */
    private int getPlanByIdCount;

    public ExpirePlanFragment(ArrayList<CloudPlanBean> expireList) {
        this.expireList = expireList;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ExpireCloudPlanLayoutBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.navigationBar.setLeftClickListener(v -> {
            onBackPressed();
        });
        // Retry after a failed load runs the whole two-task reload again.
        binding.loadDataView.setRetryListener(v -> reloadData());
        setExpireRecycler();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * With no context or an empty list, only the no-plan tip is shown. Otherwise a vertical list
     * is bound, and tapping a row opens that plan's detail screen. That screen can ask this
     * fragment to reload, which later rebuilds expireList and calls back here.
     */
    private void setExpireRecycler() {
        if(getContext() == null || expireList.size() == 0) {
            Log.d(TAG, "setExpireRecycler, expire list is empty");
            binding.noExpiredPlanTip.setVisibility(View.VISIBLE);
            binding.expirePlanRecyclerView.setVisibility(View.GONE);
            return;
        }
        CloudExpireAdapter adapter = new CloudExpireAdapter(getContext(), expireList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.expirePlanRecyclerView.setLayoutManager(manager);
        binding.expirePlanRecyclerView.setAdapter(adapter);
        binding.expirePlanRecyclerView.setVisibility(View.VISIBLE);
        adapter.setExpirePlanListener(position -> {
            // A click position outside the current list, such as a stale one, is ignored.
            if(position >= 0 && position < expireList.size()) {
                CloudPlanBean bean = expireList.get(position);
                PlanDetailFragment fragment = new PlanDetailFragment(bean, null, 3);
                fragment.setReloadDataListener(() -> {
                    reloadData();
                });
                goToSubFragment(fragment);
            }
        });
    }

    /**
     * Hides the list and shows the loading state. The two request chains then run while the
     * monitor waits for both keys.
     */
    private void reloadData() {
        binding.expirePlanRecyclerView.setVisibility(View.GONE);
        binding.loadDataView.setLoading();
        // The monitor is replaced before any request is sent, so even a fast reply reports to the
        // monitor that has this listener.
        monitor = new MultiTaskStateMonitor();
        ArrayList<Integer> keyList = new ArrayList<>();
        keyList.add(GET_SUBSCRIPTION_KEY);
        keyList.add(GET_DEVICE_KEY);
        // On success, the joined beans are built, which also redraws the recycler, and the loader
        // is hidden. On failure, the loader shows the load-failed text with its retry.
        monitor.setMonitorMulTasks(keyList, (isAllSuccess, taskResult) -> {
            if(isAllSuccess) {
                Log.d(TAG, "loadData all success");
                createPlanBean();
                binding.loadDataView.setVisibility(View.GONE);
            } else {
                binding.loadDataView.setLoadFailedState(R.string.common_load_failed);
            }
        });
        // The two chains start together and don't depend on each other. They share nothing but the
        // monitor.
        getSubscription();
        getUserDevices();
    }

    private void getSubscription() {
        BaseRequest getSubscriptionRequest = new GetSubscriptionRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String jsonString) {
                Log.d(TAG, "getSubscription onConfirm");
                CloudSubscription cloudSubscription = new Gson().fromJson(jsonString, CloudSubscription.class);
                subscriptionList = cloudSubscription.getItems();
                // No subscriptions still completes the subscription task, and the no-plan view is shown.
                if (subscriptionList == null || subscriptionList.size() == 0) {
                    Log.d(TAG,"getSubscription onConfirm subscription is not exist");
                    monitor.taskSucceeded(GET_SUBSCRIPTION_KEY);
                    setNoPlanView();
                } else {
                    // Plan ids are collected in subscription order. A plan used by several
                    // subscriptions appears several times.
                    ArrayList<String> idList = new ArrayList<>();
                    for (int i = 0; i < subscriptionList.size(); i++) {
                        idList.add(subscriptionList.get(i).getPlan());
                    }
                    getAllProducts(idList);
                }
            }

            @Override
            public void onReject(int iErrorCode, String errorStr) {
                Log.d(TAG, "getSubscription onReject code: " + iErrorCode + " msg:" + errorStr);
                monitor.taskFailed(GET_SUBSCRIPTION_KEY);
            }
        });
        getSubscriptionRequest.sendRequestAsync();
    }

    /**
     * The catalogue reply holds a "plans" object keyed by plan id and a "planSeries" object keyed
     * by series key. Each requested plan found there gets its category and supported models from
     * its series. Each id not found there is fetched on its own. Example: idList [A, B] with only
     * A in "plans" gives planInfoList [A], a pending count of 1, and one getPlanById(B).
     */
    private void getAllProducts(ArrayList<String> idList) {
        BaseRequest getAllProductsRequest = new GetProductsRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String jsonString) {
                Log.d(TAG, "getAllProducts onConfirm");
                LaunchForJavaKt.lifecycleLaunchForJavaIo(ExpirePlanFragment.this, () -> {
                    try {
                        JSONObject plans = new JSONObject(jsonString);
                        JSONObject productList = plans.getJSONObject("plans");
                        JSONObject planSeries = plans.getJSONObject("planSeries");
                        ArrayList<String> needToGetPlanId = new ArrayList<>();
                        // Replaced here so that plan info from an earlier load is dropped. The
                        // getPlanById replies add to this same list.
                        planInfoList = new ArrayList<>();
                        for(String key : idList) {
                            if(productList.has(key)) {
                                JSONObject planInfo = productList.getJSONObject(key);
                                String data = planInfo.toString();
                                CloudPlanInfo info = new Gson().fromJson(data, CloudPlanInfo.class);
                                String planSeriesKey = info.getSeriesKey();
                                // getJSONObject throws JSONException when the series key is
                                // absent, and the catch then fails the subscription task.
                                JSONObject series = planSeries.getJSONObject(planSeriesKey);
                                data = series.toString();
                                CloudPlanSeries targetSeries = new Gson().fromJson(data, CloudPlanSeries.class);
                                info.setCloudPlanCategory(targetSeries.getCategory());
                                // Supported models are looked up in the full catalogue text by the
                                // series' device group.
                                info.setModelList(GetProductsRequest.getSupportDeviceModelList(jsonString, targetSeries.getDeviceGroup()));
                                planInfoList.add(info);
                            } else {
                                needToGetPlanId.add(key);
                            }
                        }
                        if(needToGetPlanId.size() == 0) {
                            Log.d(TAG, "getAllProducts onConfirm: success");
                            monitor.taskSucceeded(GET_SUBSCRIPTION_KEY);
                        } else {
                            // The count is set before the first request is sent, so a reply can't
                            // bring it to zero while other ids are still to be requested.
                            getPlanByIdCount = needToGetPlanId.size();
                            for(String key : needToGetPlanId) {
                                getPlanById(key, jsonString);
                            }
                        }
                    } catch (JSONException e) {
                        monitor.taskFailed(GET_SUBSCRIPTION_KEY);
                        e.printStackTrace();
                    }
                    // The lambda's return value isn't used by anything shown here, so null is
                    // returned.
                    return null;
                });
            }

            @Override
            public void onReject(int iErrorCode, String errorStr) {
                Log.d(TAG, "getAllProducts onReject code: " + iErrorCode + " msg:" + errorStr);
                monitor.taskFailed(GET_SUBSCRIPTION_KEY);
            }
        });
        getAllProductsRequest.sendRequestAsync();
    }

    /**
     * The reply has a "plan" object and a "series" object. The series' deviceGroup is resolved to
     * models through the catalogue text passed in as allProductsData.
     */
    private void getPlanById(String id, String allProductsData) {
        Log.d(TAG, "getPlanById: " + id);
        BaseRequest getPlanByIdRequest = new GetPlanByIdRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String jsonString) {
                Log.d(TAG, "getPlanById onConfirm");
                LaunchForJavaKt.lifecycleLaunchForJavaIo(ExpirePlanFragment.this, () -> {
                    try {
                        JSONObject planInfo = new JSONObject(jsonString);
                        String data = planInfo.get("plan").toString();
                        CloudPlanInfo info = new Gson().fromJson(data, CloudPlanInfo.class);
                        String category = planInfo.getJSONObject("series").get("category").toString();
                        info.setCloudPlanCategory(category);
                        info.setModelList(GetProductsRequest.getSupportDeviceModelList(allProductsData, planInfo.getJSONObject("series").get("deviceGroup").toString()));
                        // Only the last pending reply marks success. Any parse error or reject
                        // fails the task instead. The replies are parsed at once on the IO pool:
                        // each adds its plan and counts down under the list's lock, so none is lost.
                        synchronized (planInfoList) {
                            planInfoList.add(info);
                            getPlanByIdCount--;
                            if(getPlanByIdCount == 0) {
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
            public void onReject(int iErrorCode, String errorStr) {
                Log.d(TAG, "getPlanById onReject code: " + iErrorCode + " msg:" + errorStr);
                monitor.taskFailed(GET_SUBSCRIPTION_KEY);
            }
        }, id);
        getPlanByIdRequest.sendRequestAsync();
    }

    /**
     * An empty or missing device list completes the device task at once. Otherwise the device task
     * waits for the usage request.
     */
    private void getUserDevices() {
        BaseRequest getSubscriptionDevicesRequest = new GetSubscriptionDevicesRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String jsonString) {
                Log.d(TAG, "getUserDevices onConfirm");
                CloudAssociatedDevice cloudDevice = new Gson().fromJson(jsonString, CloudAssociatedDevice.class);
                if (cloudDevice.getItems() == null || cloudDevice.getItems().size() == 0) {
                    Log.d(TAG,"getUserDevices onConfirm device is not exist");
                    monitor.taskSucceeded(GET_DEVICE_KEY);
                } else {
                    // Devices are copied into a new list, so the list held by the parsed reply
                    // isn't kept.
                    deviceList = new ArrayList<>();
                    deviceList.addAll(cloudDevice.getItems());
                    if(deviceList.size() == 0) {
                        monitor.taskSucceeded(GET_DEVICE_KEY);
                    } else {
                        getUsedSpace(deviceList);
                    }
                }
            }

            @Override
            public void onReject(int iErrorCode, String errorStr) {
                Log.d(TAG, "getUserDevices onReject code: " + iErrorCode + " msg:" + errorStr);
                monitor.taskFailed(GET_DEVICE_KEY);
            }
        });
        getSubscriptionDevicesRequest.sendRequestAsync();
    }

    /**
     * Hides the loader at once for the no-subscription case. The monitor's later success still
     * runs createPlanBean.
     */
    private void setNoPlanView() {
        binding.noExpiredPlanTip.setVisibility(View.VISIBLE);
        binding.loadDataView.setVisibility(View.GONE);
        binding.expirePlanRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Asks for the usage of all associated devices in one request. An empty or null usage reply
     * still counts as success, and used space then stays 0.
     */
    private void getUsedSpace(List<CloudAssociatedDevice.Device> list) {
        List<String> uids = new ArrayList<>();
        for (CloudAssociatedDevice.Device device : list) {
            Log.d(TAG, "getUsedSpace: " + device.getUid());
            uids.add(device.getUid());
        }

        GetUsageRequest getUsageRequest = new GetUsageRequest(uids, new GetUsageRequest.Delegate() {
            @Override
            public void onConfirm(List<CloudDeviceUsage.Usage> list) {
                Log.d(TAG, "getUsedSpace onConfirm: ");
                usageList = list;
                if(usageList == null || usageList.size() == 0) {
                    Log.d(TAG, "getUsedSpace onConfirm, device is not exist");
                }
                monitor.taskSucceeded(GET_DEVICE_KEY);
            }

            @Override
            public void onReject() {
                Log.d(TAG, "getUsedSpace onReject.");
                monitor.taskFailed(GET_DEVICE_KEY);
            }
        });
        getUsageRequest.sendRequestAsync();
    }

    /**
     * Builds one bean per subscription in three passes: subscription fields, then the matching
     * plan info, then the devices bound to that subscription and their summed usage. The finished
     * list goes to refreshExpireList.
     */
    private void createPlanBean() {
        // With no subscriptions, planInfoList may never have been set. In that case setNoPlanView
        // has already shown the tip, and nothing is rebuilt.
        if(subscriptionList == null || planInfoList == null) {
            Log.d(TAG, "createPlanBean: data error");
            return;
        }
        ArrayList<CloudPlanBean> tempList = new ArrayList<>();
        for (CloudSubscription.Subscription subscription : subscriptionList) {
            CloudPlanBean planBean = new CloudPlanBean();
            planBean.setPlanId(subscription.getPlan());
            planBean.setSubscriptionId(subscription.getId());
            planBean.setSubscriptionStatus(subscription.getStatus());
            planBean.setPlanTitle(subscription.getTitle());
            planBean.setStartTime(subscription.getStartedAt());
            planBean.setEndingTime(subscription.getEndingAt());
            planBean.setNextSwitchableTime(subscription.getNextSwitchableAt());
            tempList.add(planBean);
        }
        // Plan info is matched by plan id. If several entries match, the last one wins. A bean
        // with no match keeps its plan fields unset.
        for (CloudPlanBean planBean : tempList) {
            String planId = planBean.getPlanId();
            for (CloudPlanInfo info : planInfoList) {
                if (planId.equals(info.getId())) {
                    planBean.setSpaceCapacity(info.getStyle().getSpaceCapacity());
                    planBean.setDeviceCount(info.getStyle().getMaxDeviceQuantity());
                    planBean.setVideoLifeTime(info.getStyle().getVideoLifetime());
                    planBean.setPlanStatus(info.getStatus());
                    planBean.setUserMaxSubscribeTimes(info.getLimitations().getUserMaxSubscribeTimes());
                    planBean.setSalePrice(info.getCycle().getSalePrice());
                    planBean.setIntervalUnit(info.getCycle().getInterval().getUnit());
                    planBean.setDeviceModelList(info.getModelList());
                    planBean.setCloudPlanCategory(info.getCloudPlanCategory());
                }
            }
        }
        // Example: a subscription has two devices, an "associated" one using 100 and another using
        // 50. That gives one device entry, a device usage of 1, and a used space of 150, because
        // usage is summed for every device on the subscription whatever its status.
        for (CloudPlanBean planBean : tempList) {
            long usedSpace = 0;
            ArrayList<CloudPlanBean.DeviceInfo> deviceInfoList = new ArrayList<>();
            int activeDeviceNum = 0;
            if(deviceList != null) {
                for (CloudAssociatedDevice.Device device : deviceList) {
                    if (planBean.getSubscriptionId().equals(device.getSubscription())) {
                        if(device.getStatus().equals("associated")) {
                            activeDeviceNum++;
                            CloudPlanBean.DeviceInfo deviceInfo = new CloudPlanBean.DeviceInfo();
                            deviceInfo.setDeviceUid(device.getUid());
                            String deviceName = CloudPlanFragment.getDeviceName(device.getUid(), device.getTitle());
                            deviceInfo.setDeviceName(deviceName);
                            deviceInfoList.add(deviceInfo);
                        }
                        // Skips only the usage sum. The device's association was already counted
                        // above.
                        if(usageList == null) {
                            continue;
                        }
                        for (CloudDeviceUsage.Usage usage : usageList) {
                            if (device.getUid().equals(usage.getUid())) {
                                usedSpace += usage.getUsedSpace();
                                Log.d(TAG, "createPlanBean uid: " + device.getUid() + " usedSpace:" + usage.getUsedSpace());
                            }
                        }
                    }
                }
            }
            planBean.setDeviceInfoList(deviceInfoList);
            planBean.setDeviceUsage(activeDeviceNum);
            planBean.setUsedSpace(usedSpace);
        }
        refreshExpireList(tempList);
    }

    // Keeps inactive cloud plans whose end time lies within the last year.
    private void refreshExpireList(ArrayList<CloudPlanBean> arrayList) {
        expireList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        long nowTimes = calendar.getTimeInMillis();
        // The lower bound is one calendar year before now.
        calendar.add(Calendar.YEAR, -1);
        long lastYearTimes = calendar.getTimeInMillis();
        // Example: an inactive storage plan that ended three months ago is kept, but one that
        // ended thirteen months ago is dropped. End times exactly equal to either bound are
        // excluded because both comparisons are strict.
        for (CloudPlanBean planBean : arrayList) {
            // Only these three categories qualify. The status and time check below is the body of
            // this if.
            if(planBean.getCloudPlanCategory().equals("cloud_storage_plan")
                    || planBean.getCloudPlanCategory().equals("cloud_storage_data_plan")
                    || planBean.getCloudPlanCategory().equals("cloud_rich_notification_plan"))
                if (planBean.getSubscriptionStatus().equals("inactive") &&
                    planBean.getEndingTime() < nowTimes && planBean.getEndingTime() > lastYearTimes) {
                    expireList.add(planBean);
                }
        }
        // Redraws with the filtered list. An empty result shows the no-plan tip instead.
        setExpireRecycler();
    }
}
