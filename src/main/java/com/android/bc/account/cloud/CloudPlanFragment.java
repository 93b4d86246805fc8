/*
 * Shows the user's cloud storage plans by running two independent request chains and merging their
 * results into one list of plan beans. One chain fetches subscriptions and then plan details,
 * first from the full product catalogue and then one by one for any plan id the catalogue lacks.
 * The other chain fetches the devices bound to subscriptions and then their used storage. A
 * MultiTaskStateMonitor waits on both chains; once both succeed, createPlanBean joins
 * subscriptions, plan details, devices and usage, splits the plans into valid and expired lists,
 * and binds the two RecyclerViews. The order dialog re-sorts only the valid list, and a detail
 * page can trigger a full reload through loadData.
 */
package com.android.bc.account.cloud;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.account.cloud.cloudService.CloudAssociatedDevice;
import com.android.bc.R;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.cloud.bean.CloudDeviceUsage;
import com.android.bc.account.cloud.cloudService.bean.CloudPlanBean;
import com.android.bc.account.cloud.cloudService.bean.CloudPlanInfo;
import com.android.bc.account.cloud.bean.CloudPlanSeries;
import com.android.bc.account.cloud.cloudService.bean.CloudSubscription;
import com.android.bc.account.cloud.request.GetPlanByIdRequest;
import com.android.bc.account.cloud.request.GetProductsRequest;
import com.android.bc.account.cloud.request.GetSubscriptionDevicesRequest;
import com.android.bc.account.cloud.request.GetSubscriptionRequest;
import com.android.bc.account.cloud.request.GetUsageRequest;
import com.android.bc.component.BCFragment;
import com.android.bc.component.MultiTaskStateMonitor;
import com.android.bc.deviceList.BCItemDecor;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云服务 - 计划
 */

public class CloudPlanFragment extends BCFragment {
    public static final String TAG = "CloudPlanFragment";
    /**
     * Monitor task keys. Each chain reports success or failure under its own key: the
     * subscription/plan chain under this one and the device/usage chain under GET_DEVICE_KEY.
     */
    private static final int GET_SUBSCRIPTION_KEY = 1;
    private static final int GET_DEVICE_KEY = 2;
    private LinearLayout noPlanLayout;
    private TextView buyPlan;
    private LinearLayout orderPlanLayout;
    private TextView orderName;
    private ImageView arrowDown;
    private LoadDataView loadDataView;

    private RecyclerView planRecyclerView;
    private RecyclerView expireRecyclerView;

    /**
     * Raw subscription items from the last successful subscription response. createPlanBean makes
     * one plan bean per item.
     */
    private List<CloudSubscription.Subscription> subscriptionList;
    /**
     * Devices bound to subscriptions. This is null when the response has no items, which
     * createPlanBean reads as "no devices" rather than as an error.
     */
    private List<CloudAssociatedDevice.Device> deviceList;
    private ArrayList<CloudPlanBean> validPlanList;            //有效计划列表
    private ArrayList<CloudPlanBean> expirePlanList;            //过期计划列表
    /**
     * Index of the current sort mode: 0 is purchase order, 1 is remaining days and 2 is remaining
     * space. These match the branches in setOrderName and showOrderDialog.
     */
    private int selectedOrder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cloud_plan_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be looked up before listeners are attached to them, and loadData needs
        // orderPlanLayout and loadDataView, so the three calls must run in this order.
        initView(view);
        initListener();
        loadData();
    }

    //二级页面返回
    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    private void initView(View view) {
        orderPlanLayout = view.findViewById(R.id.order_plan_layout);
        orderName = view.findViewById(R.id.order_name);
        arrowDown = view.findViewById(R.id.arrow_down);
        buyPlan = view.findViewById(R.id.buy_plan_text);
        noPlanLayout = view.findViewById(R.id.no_plan_layout);
        planRecyclerView = view.findViewById(R.id.plan_recycler_view);
        expireRecyclerView = view.findViewById(R.id.expire_plan_recycler_view);
        loadDataView = view.findViewById(R.id.load_data_view);

        // The decoration is added once here rather than in setPlanRecycler, because
        // setPlanRecycler runs again on every reload and re-sort and would stack decorations. Only
        // the valid-plan list gets it.
        BCItemDecor itemDecoration = new BCItemDecor((int) Utility.dip2px(10), 1, (int) Utility.dip2px(20), (int) Utility.dip2px(10));
        planRecyclerView.addItemDecoration(itemDecoration);
        // The starting label is index 0, matching the purchase-order sort that createPlanBean
        // applies by default.
        setOrderName(0);
    }

    private void setOrderName(int type) {
        // Any index other than 0, 1 or 2 leaves the label text unchanged.
        if (type == 0) {
            orderName.setText(R.string.cloud_plan_purchase_sequence_title);
        } else if (type == 1) {
            orderName.setText(R.string.cloud_plan_remain_days_title);
        } else if (type == 2) {
            orderName.setText(R.string.cloud_plan_remain_space_title);
        }
    }

    private void initListener() {
        // The label and its arrow open the same sort dialog.
        orderName.setOnClickListener(view -> showOrderDialog());
        arrowDown.setOnClickListener(view -> showOrderDialog());
        buyPlan.setOnClickListener(view -> goBuyPage());
        // Retry reruns the whole two-chain load from scratch.
        loadDataView.setRetryListener(v -> {
            loadData();
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // All content views are hidden before requesting. loadData also runs on retry and on
        // reload from a detail page, so leftover lists from an earlier load must not stay visible
        // while loading.
        orderPlanLayout.setVisibility(View.GONE);
        planRecyclerView.setVisibility(View.GONE);
        expireRecyclerView.setVisibility(View.GONE);
        noPlanLayout.setVisibility(View.GONE);
        loadDataView.setLoading();
        // A fresh monitor is made for each load, with both keys registered. The callback therefore
        // handles the combined outcome of this load's two chains.
        monitor = new MultiTaskStateMonitor();
        ArrayList<Integer> listKey = new ArrayList<>();
        listKey.add(GET_SUBSCRIPTION_KEY);
        listKey.add(GET_DEVICE_KEY);
        monitor.setMonitorMulTasks(listKey, (success, taskStatus) -> {
            if (success) {
                Log.d(TAG, "loadData all success");
                // createPlanBean reads subscriptionList, planInfoList, deviceList and usageList,
                // so it only runs here, after both chains have filled those fields.
                createPlanBean();
                orderPlanLayout.setVisibility(View.VISIBLE);
                loadDataView.setVisibility(View.GONE);
            } else {
                loadDataView.setLoadFailedState(R.string.common_load_failed);
            }
        });

        // The two chains are started back to back and run concurrently. Their completion order
        // does not matter because each one reports under its own key.
        getSubscription();       //获取订阅计划
        getUserDevices();         //获取关联设备
    }


    /**
     * 1.获取订阅计划
     */
    private void getSubscription() {
        GetSubscriptionRequest request = new GetSubscriptionRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String data) {
                Log.d(TAG, "getSubscription onConfirm");

                CloudSubscription subscription = new Gson().fromJson(data, CloudSubscription.class);
                subscriptionList = subscription.getItems();
                // With no subscriptions the subscription task is marked failed and the no-plan
                // layout is shown. The plan chain goes no further.
                if (subscriptionList == null || subscriptionList.size() == 0) {
                    Log.d(TAG, "getSubscription onConfirm subscription is not exist");
                    monitor.taskFailed(GET_SUBSCRIPTION_KEY);
                    setNoPlanView();
                    return;
                }

                // One id per subscription is collected, duplicates included. A plan shared by two
                // subscriptions is therefore looked up twice.
                ArrayList<String> planIdList = new ArrayList<>();
                for (int i = 0; i < subscriptionList.size(); i++) {
                    planIdList.add(subscriptionList.get(i).getPlan());
                }
                getAllProducts(planIdList);
            }

            @Override
            public void onReject(int code, String msg) {
                Log.d(TAG, "getSubscription onReject code: " + code + " msg:" + msg);
                monitor.taskFailed(GET_SUBSCRIPTION_KEY);
            }
        });
        request.sendRequestAsync();
    }

    private ArrayList<CloudPlanInfo> planInfoList;
    private int getPlanByIdCount;
    private MultiTaskStateMonitor monitor;

    /**
     * 获取所有的产品
     */
    private void getAllProducts(ArrayList<String> planIdList) {
        GetProductsRequest request = new GetProductsRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String data) {
                Log.d(TAG, "getAllProducts onConfirm");
                try {
                    // The catalogue response holds a "plans" object keyed by plan id and a
                    // "planSeries" object keyed by series key. The series entry supplies the
                    // device group used to derive supported models.
                    JSONObject totalObject = new JSONObject(data);
                    JSONObject plansJson = totalObject.getJSONObject("plans");
                    JSONObject seriesJson = totalObject.getJSONObject("planSeries");

                    // The list is rebuilt on each load so that plan details from an earlier load
                    // do not pile up. getPlanById appends to this same list afterwards.
                    planInfoList = new ArrayList<>();
                    ArrayList<String> notFoundList = new ArrayList<>();
                    for (String item : planIdList) {
                        // A plan counts as present when its id is a key under "plans". Ids that
                        // are not are collected and fetched one by one below.
                        if (!plansJson.has(item)) {
                            notFoundList.add(item);
                            continue;
                        }
                        JSONObject plansObject = plansJson.getJSONObject(item);
                        CloudPlanInfo planInfo = new Gson().fromJson(plansObject.toString(), CloudPlanInfo.class);
                        //根据series_key获取设备信息
                        JSONObject seriesObject = seriesJson.getJSONObject(planInfo.getSeriesKey());
                        CloudPlanSeries series = new Gson().fromJson(seriesObject.toString(), CloudPlanSeries.class);
                        // Supported models are resolved from the whole catalogue response together
                        // with this series' device group.
                        List<String> modelList = GetProductsRequest.getSupportDeviceModelList(data, series.getDeviceGroup());
                        planInfo.setModelList(modelList);
                        planInfoList.add(planInfo);

                    }
                    // When every subscribed plan is in the catalogue, the chain ends here and no
                    // per-id requests are sent.
                    if (notFoundList.size() == 0) {
                        Log.d(TAG, "getAllProducts onConfirm: success");
                        monitor.taskSucceeded(GET_SUBSCRIPTION_KEY);
                        return;
                    }
                    //遍历获取
                    getPlanByIdCount = notFoundList.size();
                    for (String planId : notFoundList) {
                        // The full catalogue response is passed along so a plan fetched by id can
                        // still have its supported models resolved from the catalogue's device
                        // groups.
                        getPlanById(planId, data);
                    }
                } catch (JSONException e) {
                    monitor.taskFailed(GET_SUBSCRIPTION_KEY);
                    e.printStackTrace();
                }

            }

            @Override
            public void onReject(int code, String msg) {
                Log.d(TAG, "getAllProducts onReject code: " + code + " msg:" + msg);
                monitor.taskFailed(GET_SUBSCRIPTION_KEY);
            }
        });
        request.sendRequestAsync();
    }

    /**
     * 补充获取产品列表中不存在的计划
     */
    private void getPlanById(String planId, String allProductsData) {
        Log.d(TAG, "getPlanById: " + planId);
        GetPlanByIdRequest request = new GetPlanByIdRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String data) {
                Log.d(TAG, "getPlanById onConfirm");
                try {
                    JSONObject totalObject = new JSONObject(data);
                    // The per-id response carries its own "plan" and "series" objects. Only the
                    // series' deviceGroup is used, to look up models in the catalogue data.
                    CloudPlanInfo planInfo = new Gson().fromJson(totalObject.get("plan").toString(), CloudPlanInfo.class);
                    List<String> modelList = GetProductsRequest.getSupportDeviceModelList(allProductsData,
                            totalObject.getJSONObject("series").get("deviceGroup").toString());
                    planInfo.setModelList(modelList);
                    planInfoList.add(planInfo);
                    // This is the countdown started in getAllProducts. The subscription task
                    // succeeds only after the last outstanding per-id request confirms.
                    getPlanByIdCount--;
                    if (getPlanByIdCount == 0) {
                        monitor.taskSucceeded(GET_SUBSCRIPTION_KEY);
                    }
                } catch (JSONException e) {
                    monitor.taskFailed(GET_SUBSCRIPTION_KEY);
                    e.printStackTrace();
                }
            }

            @Override
            public void onReject(int code, String msg) {
                Log.d(TAG, "getPlanById onReject code: " + code + " msg:" + msg);
                monitor.taskFailed(GET_SUBSCRIPTION_KEY);
            }
        }, planId);
        request.sendRequestAsync();
    }

    /**
     * 2.获取与订阅计划关联的设备列表
     */
    private void getUserDevices() {
        GetSubscriptionDevicesRequest request = new GetSubscriptionDevicesRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String data) {
                Log.d(TAG, "getUserDevices onConfirm");
                CloudAssociatedDevice devices = new Gson().fromJson(data, CloudAssociatedDevice.class);
                // Having no bound devices is not an error. Both device lists are nulled so
                // createPlanBean skips device matching and every plan shows zero devices and zero
                // used space.
                if (devices.getItems() == null || devices.getItems().size() == 0) {
                    Log.d(TAG, "getUserDevices onConfirm device is not exist");
                    deviceList = null;
                    usageList = null;
                    monitor.taskSucceeded(GET_DEVICE_KEY);
                    return;
                }
                deviceList = new ArrayList<>();
                deviceList.addAll(devices.getItems());
                if (deviceList.size() == 0) {
                    monitor.taskSucceeded(GET_DEVICE_KEY);
                    return;
                }
                //获取已使用空间
                getUsedSpace(deviceList);
            }

            @Override
            public void onReject(int code, String msg) {
                Log.d(TAG, "getUserDevices onReject code: " + code + " msg:" + msg);
                monitor.taskFailed(GET_DEVICE_KEY);
            }
        });
        request.sendRequestAsync();
    }

    /**
     * Shows the empty state with its buy-plan entry and hides the loading view. orderPlanLayout
     * and the plan lists stay hidden as set by loadData.
     */
    private void setNoPlanView() {
        noPlanLayout.setVisibility(View.VISIBLE);
        loadDataView.setVisibility(View.GONE);
    }

    /**
     * 3.获取存储空间使用情况
     */
    private List<CloudDeviceUsage.Usage> usageList;

    private void getUsedSpace(List<CloudAssociatedDevice.Device> list) {
        // Usage is queried by device uid, in the same order as the device list.
        List<String> uidList = new ArrayList<>();
        for (CloudAssociatedDevice.Device item : list) {
            Log.d(TAG, "getUsedSpace: " + item.getUid());
            uidList.add(item.getUid());
        }
        GetUsageRequest request = new GetUsageRequest(uidList, new GetUsageRequest.Delegate() {
            @Override
            public void onConfirm(List<CloudDeviceUsage.Usage> list) {
                Log.d(TAG, "getUsedSpace onConfirm: ");
                usageList = list;
                // An empty or null usage result still counts as success. Every plan then keeps a
                // used space of 0.
                if (usageList == null || usageList.size() == 0) {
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
        request.sendRequestAsync();
    }

    /**
     * 创建最终计划列表
     */
    private void createPlanBean() {
        // The guard returns without touching the views when either required list is missing, for
        // example when planInfoList was never filled.
        if (subscriptionList == null || planInfoList == null) {
            Log.d(TAG, "createPlanBean: data error");
            return;
        }

        ArrayList<CloudPlanBean> planList = new ArrayList<>();     //最终计划列表
        //订阅计划添加进列表
        for (CloudSubscription.Subscription item : subscriptionList) {
            CloudPlanBean planBean = new CloudPlanBean();
            planBean.setPlanId(item.getPlan());
            planBean.setSubscriptionId(item.getId());
            planBean.setPlanTitle(item.getTitle());
            planBean.setStartTime(item.getStartedAt());
            planBean.setEndingTime(item.getEndingAt());
            planBean.setNextSwitchableTime(item.getNextSwitchableAt());
            planList.add(planBean);
        }

        //给订阅计划添加另外参数
        for (CloudPlanBean item : planList) {
            String tempId = item.getPlanId();
            for (CloudPlanInfo planInfo : planInfoList) {
                if (tempId.equals(planInfo.getId())) {
                    item.setSpaceCapacity(planInfo.getStyle().getSpaceCapacity());
                    item.setDeviceCount(planInfo.getStyle().getMaxDeviceQuantity());
                    item.setVideoLifeTime(planInfo.getStyle().getVideoLifetime());
                    item.setPlanStatus(planInfo.getStatus());
                    item.setUserMaxSubscribeTimes(planInfo.getLimitations().getUserMaxSubscribeTimes());
                    item.setSalePrice(planInfo.getCycle().getSalePrice());
                    item.setIntervalUnit(planInfo.getCycle().getInterval().getUnit());
                    item.setDeviceModelList(planInfo.getModelList());
                }
            }
        }

        //给订阅计划添加已关联的设备和使用的存储空间数值
        for (CloudPlanBean item : planList) {
            int deviceUsePlan = 0;
            ArrayList<CloudPlanBean.DeviceInfo> infoList = new ArrayList<>();
            long usedSpace = 0;         //已用空间
            if (deviceList != null) {
                for (CloudAssociatedDevice.Device deviceItem : deviceList) {
                    // A device belongs to a plan when its subscription field equals the bean's
                    // subscription id.
                    if (item.getSubscriptionId().equals(deviceItem.getSubscription())) {
                        // Only devices whose status is "associated" count toward the device usage
                        // number and appear in the device info list.
                        if (deviceItem.getStatus().equals("associated")) {
                            //已关联的设备个数
                            deviceUsePlan++;

                            CloudPlanBean.DeviceInfo info = new CloudPlanBean.DeviceInfo();
                            info.setDeviceUid(deviceItem.getUid());
                            //设备名称
                            String tempName = getDeviceName(deviceItem.getUid(), deviceItem.getTitle());
                            info.setDeviceName(tempName);
                            infoList.add(info);
                        }
                        //已用存储空间
                        if (usageList == null) {
                            continue;
                        }
                        for (CloudDeviceUsage.Usage usageItem : usageList) {
                            if (deviceItem.getUid().equals(usageItem.getUid())) {
                                usedSpace += usageItem.getUsedSpace();
                                Log.d(TAG, "createPlanBean uid: " + deviceItem.getUid() + " usedSpace:" + usageItem.getUsedSpace());

                            }
                        }
                    }
                }
            }
            item.setDeviceInfoList(infoList);
            item.setDeviceUsage(deviceUsePlan);
            item.setUsedSpace(usedSpace);
        }

        //创建两个列表，存储有效计划列表和过期计划列表
        createTwoPlanList(planList);
        // Every rebuild restarts in purchase order, so a sort chosen before a reload is not
        // carried over.
        selectedOrder = 0;           //默认为购买顺序排列
        purchaseOrderList();
        // Both recyclers are rebuilt from the fresh lists. Each one stays hidden when its list is
        // empty.
        setPlanRecycler();
        setExpireRecycler();
    }

    //分为有效计划列表和过期计划列表
    private void createTwoPlanList(ArrayList<CloudPlanBean> list) {
        // An empty list leaves both lists as they were.
        if (list.size() == 0) {
            return;
        }

        validPlanList = new ArrayList<>();
        expirePlanList = new ArrayList<>();
        // A plan is valid only while its ending time is strictly later than the current time in
        // milliseconds. A plan ending exactly now goes to the expired list.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        for (CloudPlanBean item : list) {
            if (item.getEndingTime() > currentTime) {
                validPlanList.add(item);
            } else {
                expirePlanList.add(item);
            }
        }
    }

    //按照购买顺序排列
    private void purchaseOrderList() {
        if (validPlanList.size() == 0) {
            return;
        }
        // Newest purchases come first: a plan started at 200 sorts before one started at 100.
        Collections.sort(validPlanList, (o1, o2) -> Long.compare(o2.getStartTime(), o1.getStartTime()));
    }

    //按照剩余天数排列
    private void daysOrderList() {
        if (validPlanList.size() == 0) {
            return;
        }
        // The same current time is subtracted from both plans, so the order equals ascending
        // ending time, with the soonest to expire first. For example, endings at now+5 days and
        // now+30 days keep that order.
        Collections.sort(validPlanList, (o1, o2) -> {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            long time1 = o1.getEndingTime() - currentTime;
            long time2 = o2.getEndingTime() - currentTime;
            return Long.compare(time1, time2);
        });
    }

    //存储空间排列
    private void storageOrderList() {
        if (validPlanList.size() == 0) {
            return;
        }
        // The plan with the least remaining space comes first. For example, capacity 100 with 30
        // used (70 left) sorts before capacity 200 with 50 used (150 left).
        Collections.sort(validPlanList, (o1, o2) -> {
            long spaceLeft1 = o1.getSpaceCapacity() - o1.getUsedSpace();
            long spaceLeft2 = o2.getSpaceCapacity() - o2.getUsedSpace();
            return Long.compare(spaceLeft1, spaceLeft2);
        });
    }



    //未过期的计划
    private void setPlanRecycler() {
        // An empty valid list returns early, so the recycler stays as loadData left it, which is
        // hidden.
        if (getContext() == null || validPlanList.size() == 0) {
            Log.d(TAG, "initRecyclerView error");
            return;
        }

        // A new adapter is built on each call, and this is how a re-sort from the order dialog
        // reaches the screen.
        CloudPlanAdapter adapter = new CloudPlanAdapter(getContext(), validPlanList);
        // Vertical scrolling is turned off in the layout manager, so the list itself never
        // scrolls.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        planRecyclerView.setLayoutManager(layoutManager);
        planRecyclerView.setAdapter(adapter);
        planRecyclerView.setVisibility(View.VISIBLE);
        adapter.setClickItemListener(position -> {
            // Positions from the adapter are bounds-checked against the current list, which may
            // have been re-sorted since binding.
            if (position < 0 || position >= validPlanList.size()) {
                return;
            }
            CloudPlanBean item = validPlanList.get(position);
            //进入计划详情页
            PlanDetailFragment planFragment = new PlanDetailFragment(item);
            // The detail page opens through the parent BCFragment's sub-fragment navigation, and
            // only when a parent exists.
            if (getParentFragment() != null) {
                BCFragment bcFragment = (BCFragment) getParentFragment();
                bcFragment.goToSubFragment(planFragment);
            }
            // The detail page gets loadData as its reload hook, so a change made there refreshes
            // both chains here.
            planFragment.setReloadDataListener(this::loadData);
        });
    }

    //过期的计划
    private void setExpireRecycler() {
        if (getContext() == null || expirePlanList.size() == 0) {
            Log.d(TAG, "initExpireRecycler, expire plan not exist");
            return;
        }
        CloudExpireAdapter adapter = new CloudExpireAdapter(getContext(), expirePlanList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Nested scrolling is disabled only on the expired list.
        expireRecyclerView.setNestedScrollingEnabled(false);
        expireRecyclerView.setLayoutManager(layoutManager);
        expireRecyclerView.setAdapter(adapter);
        expireRecyclerView.setVisibility(View.VISIBLE);
        // The same bounds check and detail navigation are applied to expired plans, using the
        // expired list for positions.
        adapter.setExpirePlanListener(position -> {
            if (position < 0 || position >= expirePlanList.size()) {
                return;
            }
            CloudPlanBean item = expirePlanList.get(position);
            //进入计划详情页
            PlanDetailFragment planFragment = new PlanDetailFragment(item);
            BCFragment bcFragment = (BCFragment) getParentFragment();
            bcFragment.goToSubFragment(planFragment);
            planFragment.setReloadDataListener(this::loadData);
        });
    }

    private void showOrderDialog() {
        if (getContext() == null) {
            return;
        }
        // The dialog opens on the current sort index so it can show the active choice.
        CloudOrderDialog orderDialog = new CloudOrderDialog(getContext(), selectedOrder);
        orderDialog.setOrderDialogListener(index -> {
            // The chosen index is stored and applied to the label before sorting. Only the valid
            // list is re-sorted and rebuilt; expired plans keep their order.
            selectedOrder = index;
            setOrderName(index);
            if (index == 0) {
                purchaseOrderList();            //按照购买顺序排列
            } else if (index == 1) {
                daysOrderList();                //按照剩余天数排列
            } else if (index == 2) {
                storageOrderList();              //按照存储空间排列
            }
            setPlanRecycler();
        });
        orderDialog.show();
    }

    private void goBuyPage() {
        // The purchase page address is built from the shared cloud base URL.
        String url = BaseRequest.URL_CLOUD + "user/subscribe-plan/";
        CloudShopFragment cloudShopFragment = new CloudShopFragment();
        Bundle bundle = new Bundle();
        // These argument keys and mode 1 are what CloudShopFragment receives for its page address,
        // title and mode.
        bundle.putString("SHOP_URL_KEY", url);
        bundle.putString("SHOP_TITLE_KEY", Utility.getResString(R.string.cloud_settings_plan_buy_plan));
        bundle.putInt("SHOP_MODE_KEY", 1);
        cloudShopFragment.setArguments(bundle);
        BCFragment bcFragment = (BCFragment) getParentFragment();
        bcFragment.goToSubFragment(cloudShopFragment);
    }


    /**
     * 获取设备名字
     */
    private String getDeviceName(String uid, String title) {
        //在本地设备列表中查找
        List<Device> deviceList = GlobalAppManager.getInstance().getNormalDeviceList();
        // Lookup order: an empty uid or an empty local device list returns the server title as is.
        // Otherwise a local device with the same uid supplies its local name.
        if (TextUtils.isEmpty(uid) || deviceList == null || deviceList.size() == 0) {
            return title;
        }
        // An empty server title falls back to the uid, but only once the early return above has
        // been passed.
        if (TextUtils.isEmpty(title)) {
            title = uid;
        }

        for (Device item : deviceList) {
            // The local device name wins over the server title for the first device whose uid
            // matches.
            if (uid.equals(item.getDeviceUid())) {
                return item.getDeviceName();
            }
        }
        return title;
    }


}
