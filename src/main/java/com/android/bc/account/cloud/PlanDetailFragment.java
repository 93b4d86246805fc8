/*
 * Shows the details of one cloud subscription plan (device count, storage use, expiry, video
 * retention and bound devices) and offers renewing, switching, auto-renew management, adding a
 * device and opening a device's upload settings. The first display uses the bean passed to the
 * constructor. When the fragment becomes visible again after an action set the reload flag,
 * loadData starts two asynchronous chains under a MultiTaskStateMonitor: subscriptions, then
 * products, then single-plan lookups; and devices, then storage usage. The callbacks fill shared
 * list fields that createPlanBean reads once both chains report success, and it then redraws
 * through initData.
 */
package com.android.bc.account.cloud;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.MultiTaskStateMonitor;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one CloudPlanBean and redraws every view from it; on reload the bean is replaced by a
 * freshly built one with the same plan id.
 */
public class PlanDetailFragment extends BCFragment
{
    private static final String TAG = "PlanDetailFragment";

    /**
     * Monitor key for the subscription, products and single-plan lookup chain; it succeeds only
     * once every subscribed plan's info has been collected.
     */
    private static final int GET_SUBSCRIPTION_KEY = 1;
    /**
     * Monitor key for the device list and usage chain.
     */
    private static final int GET_DEVICE_KEY = 2;

    /**
     * Lets the screen that opened this one refresh its own data; onBackPressed calls it without a
     * null check, so it must be set before the user can go back.
     */
    public interface ReloadDataListener
    {
        void onReloadData();
    }

    private BCNavigationBar navigationBar;
    private TextView deviceNumber;
    private TextView deviceStorage;
    private TextView deadLine;
    private TextView videoHistory;
    private TextView switchButton;
    private ImageView dividerLine;
    private TextView unsubscribeButton;
    private ImageView addDeviceButton;
    private CardView deviceCard;
    private TextView deviceCountName;
    private CardView subscribeDeviceCard;
    private RecyclerView recyclerView;
    private ReloadDataListener listener;

    /**
     * Bean currently shown; createPlanBean swaps it for the rebuilt bean whose plan id matches
     * this one's.
     */
    private CloudPlanBean planBean;
    /**
     * Plan info collected by getAllProducts and getPlanById; one entry per subscription's plan id,
     * so shared ids give duplicate entries.
     */
    private ArrayList<CloudPlanInfo> planInfoList;
    /**
     * Filled by the asynchronous callbacks and read only by createPlanBean after both monitor
     * tasks succeed.
     */
    private List<CloudSubscription.Subscription> subscriptionList;
    private List<CloudAssociatedDevice.Device> deviceList;
    /**
     * Set to an empty list when the user has no devices, so the null check in createPlanBean still
     * passes.
     */
    private List<CloudDeviceUsage.Usage> usageList;

    /**
     * Number of single-plan requests still outstanding; each successful response decrements it and
     * reaching zero marks the subscription task successful.
     */
    private int getPlanByIdCount;
    /**
     * Set before leaving for a sub-page or dialog and consumed in onFragmentVisible, so data is
     * fetched again only after such an action.
     */
    private boolean isNeedReload;
    /**
     * A new monitor is created by each loadData; callbacks read this field when they fire, so they
     * report to whichever monitor is current at that moment.
     */
    private MultiTaskStateMonitor monitor;

    /**
     * The passed bean is shown immediately by initData, before any network data is loaded.
     */
    public PlanDetailFragment(CloudPlanBean planBean)
    {
        this.planBean = planBean;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.plan_detail_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        // Views must be bound before listeners are attached and before initData writes into them.
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        initData();
    }

    @Override
    public boolean onBackPressed()
    {
        // The previous screen is told to reload before this fragment is popped.
        listener.onReloadData();
        backToLastFragment();

        return super.onBackPressed();
    }

    /**
     * Clearing the flag right after starting the load means one reload per return from a sub-page.
     */
    @Override
    protected void onFragmentVisible()
    {
        // need to reload data
        if (isNeedReload)
        {
            loadData();
            isNeedReload = false;
        }

        super.onFragmentVisible();
    }

    private void initView(View view)
    {
        navigationBar = view.findViewById(R.id.navigation_bar);
        deviceNumber = view.findViewById(R.id.device_number);
        deviceStorage = view.findViewById(R.id.device_storage);
        deadLine = view.findViewById(R.id.deadline);
        videoHistory = view.findViewById(R.id.video_history);
        switchButton = view.findViewById(R.id.switch_text);
        dividerLine = view.findViewById(R.id.switch_divider_line);
        unsubscribeButton = view.findViewById(R.id.unsubscribe_text);
        subscribeDeviceCard = view.findViewById(R.id.subscribe_device_card);
        deviceCountName = view.findViewById(R.id.device_count_name);
        addDeviceButton = view.findViewById(R.id.add_device_button);
        deviceCard = view.findViewById(R.id.device_card);
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    /**
     * Wires the left navigation button to back, the right one to renewal, and the switch and
     * unsubscribe texts to their shop pages.
     */
    private void initListener()
    {
        navigationBar.setLeftClickListener(view -> onBackPressed());
        navigationBar.setRightClickListener(view -> renewPlan());
        switchButton.setOnClickListener((v) -> switchPlan());
        unsubscribeButton.setOnClickListener((v) ->
        {
            // The unsubscribe action opens the account dashboard in shop mode 4 with an empty
            // title rather than a checkout page.
            String autoRenewUrl = BaseRequest.URL_CLOUD + "user/dashboard/";

            CloudShopFragment cloudShopFragment = new CloudShopFragment();
            Bundle bundle = new Bundle();
            bundle.putString("SHOP_URL_KEY", autoRenewUrl);
            bundle.putString("SHOP_TITLE_KEY", "");
            bundle.putInt("SHOP_MODE_KEY", 4);
            cloudShopFragment.setArguments(bundle);
            // Flag is set before navigating so that coming back triggers onFragmentVisible to
            // reload.
            isNeedReload = true;
            goToSubFragment(cloudShopFragment);
        });
        addDeviceButton.setOnClickListener((v) ->
        {
            if (planBean == null)
            {
                return;
            }
            // The reload flag is set even if the dialog is cancelled; a successful add also
            // reloads at once through the dialog listener.
            isNeedReload = true;

            AddCloudDeviceDialog deviceDialog = new AddCloudDeviceDialog(getContext(), planBean);
            deviceDialog.show();
            deviceDialog.setDialogListener(addSuccess ->
            {
                if (addSuccess)
                {
                    Log.d(TAG, "initListener: add success");
                    loadData();
                }
            });
        });
    }

    /**
     * Registers both task keys before any request is sent, so the monitor waits for both chains;
     * createPlanBean runs only on the all-success result, and a failure only logs, leaving the
     * current display unchanged.
     */
    private void loadData()
    {
        monitor = new MultiTaskStateMonitor();
        ArrayList<Integer> list = new ArrayList<>();
        list.add(GET_SUBSCRIPTION_KEY);
        list.add(GET_DEVICE_KEY);
        monitor.setMonitorMulTasks(list, (isAllSuccess, resultMap) ->
        {
            if (isAllSuccess)
            {
                Log.d(TAG, "loadData all success");
                createPlanBean();
            }
            else
            {
                Log.e(TAG, "loadData error");
            }
        });

        // Both requests are asynchronous, so the subscription and device chains run concurrently
        // and may finish in either order.
        getSubscription();
        getUserDevices();
    }

    /**
     * Fetches the user's subscriptions and passes the plan id of each one to getAllProducts; no
     * subscriptions counts as a failure, so nothing is redrawn in that case.
     */
    private void getSubscription()
    {
        Log.d(TAG, "getSubscription");
        GetSubscriptionRequest subscriptionRequest = new GetSubscriptionRequest(new BaseRequest.Delegate()
        {
            @Override
            public void onConfirm(String s)
            {
                Log.d(TAG, "getSubscription onConfirm");

                CloudSubscription subscription = new Gson().fromJson(s, CloudSubscription.class);
                subscriptionList = subscription.getItems();

                if (subscriptionList != null && subscriptionList.size() != 0)
                {
                    ArrayList<String> idList = new ArrayList<>();
                    for (int i = 0; i < subscriptionList.size(); i++)
                    {
                        idList.add(subscriptionList.get(i).getPlan());
                    }
                    getAllProducts(idList);
                }
                else
                {
                    Log.d(TAG, "getSubscription onConfirm subscription is not exist");
                    monitor.taskFailed(GET_SUBSCRIPTION_KEY);
                }
            }

            @Override
            public void onReject(int i, String s)
            {
                Log.d(TAG, "getSubscription onReject code: " + i + " msg:" + s);
                monitor.taskFailed(GET_SUBSCRIPTION_KEY);
            }
        });
        subscriptionRequest.sendRequestAsync();
    }

    /**
     * Resolves plan info for each subscribed plan id from the products response; ids absent from
     * its "plans" object are fetched one by one with getPlanById. Example: ids [A, B] with only A
     * under "plans" gives A's info immediately, sets the counter to 1 and requests B.
     */
    private void getAllProducts(ArrayList<String> idList)
    {
        GetProductsRequest productsRequest = new GetProductsRequest(new BaseRequest.Delegate()
        {
            @Override
            public void onConfirm(String s)
            {
                Log.d(TAG, "getAllProducts onConfirm");

                try
                {
                    JSONObject dataObj = new JSONObject(s);
                    JSONObject planDict = dataObj.getJSONObject("plans");
                    JSONObject seriesDict = dataObj.getJSONObject("planSeries");
                    CloudPlanSeries series;

                    // The list is recreated on every products response, so a reload starts from an
                    // empty plan info list.
                    planInfoList = new ArrayList<>();
                    CloudPlanInfo planInfo;
                    ArrayList<String> getPlanIdArray = new ArrayList<>();

                    // Ids that are not keys of the "plans" object are collected for single-plan
                    // lookups. The others are read from the "plans" object, and
                    // their series' device group gives the supported model list.
                    for (String planId : idList)
                    {
                        if (!planDict.has(planId))
                        {
                            getPlanIdArray.add(planId);
                        }
                        else
                        {
                            JSONObject planIdDict = planDict.getJSONObject(planId);
                            planInfo = new Gson().fromJson(planIdDict.toString(), CloudPlanInfo.class);

                            JSONObject seriesIdDict = seriesDict.getJSONObject(planInfo.getSeriesKey());
                            String deviceGroup = seriesIdDict.toString();
                            series = new Gson().fromJson(deviceGroup, CloudPlanSeries.class);

                            // The supported model list is derived from the whole products response
                            // filtered by the series' device group.
                            ArrayList<String> modelList = GetProductsRequest.getSupportDeviceModelList(s,
                                    series.getDeviceGroup());
                            planInfo.setModelList(modelList);
                            planInfoList.add(planInfo);
                        }
                    }

                    // When every id was found in the products response, the task finishes here
                    // without any single-plan request.
                    if (getPlanIdArray.size() == 0)
                    {
                        Log.d(TAG, "getAllProducts onConfirm: success");
                        monitor.taskSucceeded(GET_SUBSCRIPTION_KEY);
                    }
                    else
                    {
                        // The counter is set to the full number of lookups before any is sent, so
                        // responses count down from the correct total.
                        getPlanByIdCount = getPlanIdArray.size();
                        for (String planId : getPlanIdArray)
                        {
                            // The full products response is passed along so each single-plan
                            // response can resolve its model list against it.
                            getPlanById(planId, s);
                        }
                    }
                }
                catch (JSONException e)
                {
                    monitor.taskFailed(GET_SUBSCRIPTION_KEY);
                    e.printStackTrace();
                }
            }

            @Override
            public void onReject(int i, String s)
            {
                Log.d(TAG, "getAllProducts onReject code: " + i + " msg:" + s);
                monitor.taskFailed(GET_SUBSCRIPTION_KEY);
            }
        });
        productsRequest.sendRequestAsync();
    }

    /**
     * Reads one plan's info from a response holding "plan" and "series", resolving its model list
     * against the earlier products data; any single failure fails the task, while other responses
     * still decrement the counter.
     */
    private void getPlanById(String planId, String productsData)
    {
        GetPlanByIdRequest planByIdRequest = new GetPlanByIdRequest(new BaseRequest.Delegate()
        {
            @Override
            public void onConfirm(String s)
            {
                Log.d(TAG, "getPlanById onConfirm");
                try
                {
                    JSONObject obj = new JSONObject(s);
                    String planDict = obj.get("plan").toString();
                    CloudPlanInfo planInfo = new Gson().fromJson(planDict, CloudPlanInfo.class);

                    JSONObject seriesDict = obj.getJSONObject("series");
                    ArrayList<String> modelList = GetProductsRequest.getSupportDeviceModelList(productsData,
                            seriesDict.get("deviceGroup").toString());
                    planInfo.setModelList(modelList);

                    // Appends to the shared list built by getAllProducts, so plan info from both
                    // sources ends up together.
                    planInfoList.add(planInfo);
                    getPlanByIdCount--;

                    if (getPlanByIdCount == 0)
                    {
                        monitor.taskSucceeded(GET_SUBSCRIPTION_KEY);
                    }
                }
                catch (JSONException e)
                {
                    monitor.taskFailed(GET_SUBSCRIPTION_KEY);
                    e.printStackTrace();
                }
            }

            @Override
            public void onReject(int i, String s)
            {
                Log.d(TAG, "getPlanById onReject code: " + i + " msg:" + s);
                monitor.taskFailed(GET_SUBSCRIPTION_KEY);
            }
        }, planId);
        planByIdRequest.sendRequestAsync();
    }

    /**
     * Fetches devices bound to the user's subscriptions and then their storage usage; an empty
     * device list succeeds directly with an empty usage list, so a plan without devices still
     * redraws.
     */
    private void getUserDevices()
    {
        Log.d(TAG, "getUserDevices");
        GetSubscriptionDevicesRequest devicesRequest = new GetSubscriptionDevicesRequest(new BaseRequest.Delegate()
        {
            @Override
            public void onConfirm(String s)
            {
                Log.d(TAG, "getUserDevices onConfirm");
                CloudAssociatedDevice bindDeviceList = new Gson().fromJson(s, CloudAssociatedDevice.class);
                deviceList = bindDeviceList.getItems();
                if (deviceList != null && deviceList.size() != 0)
                {
                    getUsedSpace(deviceList);
                }
                else
                {
                    Log.d(TAG, "getUserDevices onConfirm device is not exist");
                    usageList = new ArrayList<>();
                    monitor.taskSucceeded(GET_DEVICE_KEY);
                }
            }

            @Override
            public void onReject(int i, String s)
            {
                Log.d(TAG, "getUserDevices onReject code: " + i + " msg:" + s);
                monitor.taskFailed(GET_DEVICE_KEY);
            }
        });
        devicesRequest.sendRequestAsync();
    }

    /**
     * Sends one usage request covering the uid of every bound device.
     */
    private void getUsedSpace(List<CloudAssociatedDevice.Device> deviceList)
    {
        List<String> uidList = new ArrayList<>();
        for (CloudAssociatedDevice.Device device : deviceList)
        {
            uidList.add(device.getUid());
        }

        GetUsageRequest usageRequest = new GetUsageRequest(uidList, new GetUsageRequest.Delegate()
        {
            @Override
            public void onConfirm(List<CloudDeviceUsage.Usage> usageList)
            {
                Log.d(TAG, "getUsedSpace onConfirm");
                // A null usage list still reports success, but createPlanBean then stops at its
                // null check and nothing is redrawn.
                PlanDetailFragment.this.usageList = usageList;
                if (PlanDetailFragment.this.usageList == null
                        || PlanDetailFragment.this.usageList.size() == 0)
                {
                    Log.d(TAG, "getUsedSpace onConfirm device is not exist");
                }
                monitor.taskSucceeded(GET_DEVICE_KEY);
            }

            @Override
            public void onReject()
            {
                Log.d(TAG, "getUsedSpace onReject.");
                monitor.taskFailed(GET_DEVICE_KEY);
            }
        });
        usageRequest.sendRequestAsync();
    }

    /**
     * Builds a bean for every subscription, copies in its plan info, totals its devices and
     * storage, then shows the bean matching the current plan id. It only runs after both monitor
     * tasks succeed, so all four lists are filled by then.
     */
    private void createPlanBean()
    {
        Log.d(TAG, "createPlanBean");
        // Any missing list aborts without redrawing, for example when the usage response came back
        // null.
        if (subscriptionList == null || planInfoList == null
                || deviceList == null || usageList == null)
        {
            Log.d(TAG, "createPlanBean: data error");
            return;
        }

        ArrayList<CloudPlanBean> planBeanList = new ArrayList<>();
        CloudPlanBean bean;
        for (CloudSubscription.Subscription subscription : subscriptionList)
        {
            bean = new CloudPlanBean();
            bean.setPlanId(subscription.getPlan());
            bean.setSubscriptionId(subscription.getId());
            bean.setPlanTitle(subscription.getTitle());
            bean.setStartTime(subscription.getStartedAt());
            bean.setEndingTime(subscription.getEndingAt());
            bean.setNextSwitchableTime(subscription.getNextSwitchableAt());
            planBeanList.add(bean);
        }

        String planID;
        // The inner loop does not stop at the first match, so with duplicate plan info the last
        // entry wins; a plan with no matching info keeps the bean's defaults.
        for (CloudPlanBean planBean : planBeanList)
        {
            planID = planBean.getPlanId();
            for (CloudPlanInfo planInfo : planInfoList)
            {
                if (planID.equals(planInfo.getId()))
                {
                    planBean.setSpaceCapacity(planInfo.getStyle().getSpaceCapacity());
                    planBean.setDeviceCount(planInfo.getStyle().getMaxDeviceQuantity());
                    planBean.setVideoLifeTime(planInfo.getStyle().getVideoLifetime());
                    planBean.setPlanStatus(planInfo.getStatus());
                    planBean.setUserMaxSubscribeTimes(planInfo.getLimitations().getUserMaxSubscribeTimes());
                    planBean.setSalePrice(planInfo.getCycle().getSalePrice());
                    planBean.setIntervalUnit(planInfo.getCycle().getInterval().getUnit());
                    planBean.setDeviceModelList(planInfo.getModelList());
                }
            }
        }

        long usedSpace;
        int usage;
        ArrayList<CloudPlanBean.DeviceInfo> deviceInfoList;
        for (CloudPlanBean planBean : planBeanList)
        {
            deviceInfoList = new ArrayList<>();
            usedSpace = 0;
            usage = 0;
            // Only devices with status "associated" are counted and listed, but storage is summed
            // for every device on the plan. Example: one associated device using 1,000 bytes and
            // one other device using 500 bytes give usage 1 and usedSpace 1,500.
            for (CloudAssociatedDevice.Device device : deviceList)
            {
                if (planBean.getPlanId().equals(device.getPlan()))
                {
                    if (device.getStatus().equals("associated"))
                    {
                        usage++;
                        CloudPlanBean.DeviceInfo deviceInfo = new CloudPlanBean.DeviceInfo();
                        deviceInfo.setDeviceUid(device.getUid());
                        deviceInfo.setDeviceName(getDeviceName(device.getUid(), device.getTitle()));

                        deviceInfoList.add(deviceInfo);
                    }
                    // sum the used space for this plan id.
                    for (CloudDeviceUsage.Usage usageBean : usageList)
                    {
                        if (device.getUid().equals(usageBean.getUid()))
                        {
                            usedSpace += usageBean.getUsedSpace();
                        }
                    }
                }
            }

            planBean.setDeviceInfoList(deviceInfoList);
            planBean.setDeviceUsage(usage);
            planBean.setUsedSpace(usedSpace);
        }

        // If no rebuilt bean has the current plan id, the display keeps its old data; the break
        // ensures initData runs once.
        for (CloudPlanBean planBean : planBeanList)
        {
            if (planBean.getPlanId().equals(this.planBean.getPlanId()))
            {
                this.planBean = planBean;
                initData();
                break;
            }
        }
    }

    /**
     * Redraws every section from planBean; called from onViewCreated with the constructor bean and
     * again by createPlanBean after a reload.
     */
    private void initData()
    {
        Log.d(TAG, "initData");
        if (planBean == null)
        {
            return;
        }

        setTitleAndDeviceNumber(planBean);
        setDeviceStorage(planBean);
        setDeadLine(planBean);
        setVideoHistory(planBean);
        setSwitchButton(planBean);
        setBindDeviceList(planBean);
    }

    private void setTitleAndDeviceNumber(CloudPlanBean planBean)
    {
        navigationBar.setTitle(planBean.getPlanTitle());
        StringBuilder builder = new StringBuilder();
        // Shown as used over maximum, for example "2/4".
        builder.append(planBean.getDeviceUsage()).append("/").append(planBean.getDeviceCount());
        deviceNumber.setText(builder);
    }

    private void setDeviceStorage(CloudPlanBean planBean)
    {
        StringBuilder builder = new StringBuilder();
        DecimalFormat df = new DecimalFormat("0.0");
        // Byte counts are divided by 1024³ to get GiB with one decimal. Example: 1,000,000,000
        // used of 1,073,741,824 shows "0.9/1.0GB", and since 0.9 × 1,073,741,824 ≈ 966,367,642 is
        // below the used amount, the text turns red.
        float usedSpace = (float) planBean.getUsedSpace() / (1024 * 1024 * 1024);
        float spaceCapacity = (float) planBean.getSpaceCapacity() / (1024 * 1024 * 1024);
        builder.append(df.format(usedSpace)).append("/").append(df.format(spaceCapacity)).append("GB");

        if (planBean.getSpaceCapacity() * 0.9 < planBean.getUsedSpace())
        {
            deviceStorage.setTextColor(Utility.getResColor(R.color.common_red_text));
        }

        deviceStorage.setText(builder);
    }

    /**
     * Shows the end date and the days left, marking the days in red when under ten remain.
     */
    private void setDeadLine(CloudPlanBean planBean)
    {
        StringBuilder builder = new StringBuilder();

        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        // Formatted with US locale and the device's default time zone.
        String date = dateFormat.format(new Date(planBean.getEndingTime()));

        Calendar cal = Calendar.getInstance();
        long currentTime = cal.getTimeInMillis();
        // Integer division truncates, so 9.7 days left gives 9 and anything under one whole day
        // gives 0, which shows the expired text.
        long diffDay = (planBean.getEndingTime() - currentTime) / 1000 / 60 / 60 / 24;
        String dayCount = String.format(Utility.getResString(R.string.common_days_title), diffDay);
        if (diffDay <= 0)
        {
            dayCount = Utility.getResString(R.string.common_time_expired);
        }
        builder.append(date).append("(").append(dayCount).append(")");

        if (diffDay < 10)
        {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Utility.getResColor(R.color.common_red_text));
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(builder);
            // The span covers only the day text: it starts after the date and the "(" (date length
            // plus one) and runs for the length of dayCount.
            stringBuilder.setSpan(colorSpan, date.length() + 1,
                    date.length() + 1 + dayCount.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            deadLine.setText(stringBuilder);
        }
        else
        {
            deadLine.setText(builder);
        }
    }

    private void setVideoHistory(CloudPlanBean planBean)
    {
        StringBuilder builder = new StringBuilder();
        // Video retention is shown as the lifetime number followed by the one-day unit text.
        builder.append(planBean.getVideoLifeTime()).append(" ")
                .append(Utility.getResString(R.string.common_time_one_day));
        videoHistory.setText(builder);
    }

    /**
     * Hides the switch button until nextSwitchableTime and the unsubscribe button once the plan
     * has ended; the divider between them goes if either is hidden. Nothing here makes them
     * visible again.
     */
    private void setSwitchButton(CloudPlanBean planBean)
    {

        Calendar instance = Calendar.getInstance();
        long current = instance.getTimeInMillis();
        long nextSwitchTime = planBean.getNextSwitchableTime();
        long endTime = planBean.getEndingTime();

        if (current < nextSwitchTime)
        {
            switchButton.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }

        if (current >= endTime)
        {
            unsubscribeButton.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }

    }

    private void setBindDeviceList(CloudPlanBean planBean)
    {
        Log.d(TAG, "setBindDeviceList");
        Calendar instance = Calendar.getInstance();
        long currentTime = instance.getTimeInMillis();
        // After the plan ends the whole subscribed-device card is hidden, although the rest of the
        // method still runs.
        if (currentTime >= planBean.getEndingTime())
        {
            subscribeDeviceCard.setVisibility(View.GONE);
        }

        StringBuilder builder = new StringBuilder();
        builder.append(Utility.getResString(R.string.common_device))
                .append("(")
                .append(planBean.getDeviceUsage())
                .append("/")
                .append(planBean.getDeviceCount())
                .append(")");
        deviceCountName.setText(builder);

        // Only exact equality dims and disables the add button; with room left it is re-enabled on
        // each redraw.
        if (planBean.getDeviceUsage() == planBean.getDeviceCount())
        {
            addDeviceButton.setClickable(false);
            addDeviceButton.setAlpha(0.4f);
        }
        else
        {
            addDeviceButton.setClickable(true);
            addDeviceButton.setAlpha(1f);
        }

        // With no associated devices the list card is hidden and no adapter is set.
        if (planBean.getDeviceUsage() == 0)
        {
            Log.d(TAG, "setRecyclerView: no device");
            deviceCard.setVisibility(View.GONE);
            return;
        }

        if (getContext() != null && planBean.getDeviceInfoList() != null)
        {
            PlanDetailDeviceAdapter adapter = new PlanDetailDeviceAdapter(
                    getContext(), planBean.getDeviceInfoList());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

            layoutManager.setOrientation(RecyclerView.VERTICAL);
            layoutManager.setReverseLayout(false);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            deviceCard.setVisibility(View.VISIBLE);

            // The listener reads the device list of the bean passed in, which is the bean shown at
            // the moment the list was built.
            adapter.setItemClickListener((position) ->
            {
                // Guards against positions outside the device list before reading it.
                if (position < 0 || position >= planBean.getDeviceInfoList().size())
                {
                    return;
                }
                isNeedReload = true;

                CloudPlanBean.DeviceInfo deviceInfo = planBean.getDeviceInfoList().get(position);
                String deviceUid = deviceInfo.getDeviceUid();
                String deviceName = deviceInfo.getDeviceName();
                Bundle args = new Bundle();
                args.putString("DEVICE_UID", deviceUid);
                args.putString("DEVICE_MODEL_NAME_KEY", deviceName);
                CloudConfigUploadFragment configUploadFragment = new CloudConfigUploadFragment();
                configUploadFragment.setArguments(args);
                goToSubFragment(configUploadFragment);
            });
        }
        else
        {
            Log.d(TAG, "setRecyclerView: error");
        }
    }

    /**
     * Picks one of three outcomes: a disabled or once-only plan shows a dialog offering to switch
     * plans, a free plan already extended by a cycle shows a cancel-only dialog, and otherwise the
     * checkout page opens in shop mode 2 for this subscription and plan.
     */
    private void renewPlan()
    {
        if (planBean == null)
        {
            return;
        }

        if (planBean.getPlanStatus().equals("disabled")
                || planBean.getUserMaxSubscribeTimes() == 1)
        {
            String title = String.format(
                    Utility.getResString(R.string.cloud_settings_plan_renew_beta_plan_failed_title),
                    planBean.getPlanTitle());
            BCDialogBuilder dialogBuilder = new BCDialogBuilder(getContext())
                    .setTitle(title)
                    .setMessage(R.string.cloud_settings_plan_renew_failed_msg)
                    .setNegativeButton(R.string.common_dialog_cancel_button, null)
                    .setPositiveButton(R.string.cloud_settings_plan_renew_beta_plan_failed_more_plan_button, (dialog, which) ->
                    {
                        switchPlan();
                    });
            dialogBuilder.create().show();
            return;
        }

        // The sale price string is parsed as a float; a price of zero or less marks a free plan.
        if (Float.parseFloat(planBean.getSalePrice()) <= 0 && isAlreadyRenewPlan())
        {
            String title = String.format(
                    Utility.getResString(R.string.cloud_settings_plan_renew_beta_plan_failed_title),
                    planBean.getPlanTitle());
            BCDialogBuilder dialogBuilder = new BCDialogBuilder(getContext())
                    .setTitle(title)
                    .setMessage(R.string.cloud_settings_plan_renew_basic_plan_failed_more_plan_button)
                    .setNegativeButton(R.string.common_dialog_cancel_button, null);
            dialogBuilder.create().show();
            return;
        }

        String url = BaseRequest.URL_CLOUD + "checkout/" + "?prev_sub_id=" + planBean.getSubscriptionId()
                + "&plan_id=" + planBean.getPlanId();
        Log.d(TAG, "renewPlan url: " + url);
        goBuyPage(url, Utility.getResString(R.string.cloud_settings_plan_renew_plan), 2);
    }

    /**
     * Adds one billing interval to the current time and reports whether the plan still ends after
     * that point. Example: unit "month" and an end more than a month away gives true. Calendar's
     * default lenient mode rolls overflow over, so month 11 plus one becomes January of the next
     * year; an unknown unit adds nothing and the result becomes "not yet expired".
     */
    private boolean isAlreadyRenewPlan()
    {
        Calendar instance = Calendar.getInstance();
        String intervalUnit = planBean.getIntervalUnit();
        switch (intervalUnit)
        {
            case "day":
                instance.set(Calendar.DAY_OF_YEAR, instance.get(Calendar.DAY_OF_YEAR) + 1);
                break;

            case "week":
                instance.set(Calendar.WEEK_OF_YEAR, instance.get(Calendar.WEEK_OF_YEAR) + 1);
                break;

            case "month":
                instance.set(Calendar.MONTH, instance.get(Calendar.MONTH) + 1);
                break;

            case "year":
                instance.set(Calendar.YEAR, instance.get(Calendar.YEAR) + 1);
                break;
            default:
                break;
        }

        return instance.getTimeInMillis() < planBean.getEndingTime();
    }

    /**
     * Opens the plan-change page in shop mode 3 for the current subscription.
     */
    private void switchPlan()
    {
        if (planBean == null)
        {
            return;
        }

        String url = BaseRequest.URL_CLOUD + "user/update-plan/?prev_sub_id=" + planBean.getSubscriptionId();
        goBuyPage(url, Utility.getResString(R.string.cloud_settings_plan_exchange_plan),
                3);
    }

    /**
     * Every shop page opened here sets the reload flag, so returning to this fragment refreshes
     * the plan.
     */
    private void goBuyPage(String url, String title, int mode)
    {
        isNeedReload = true;
        CloudShopFragment cloudShopFragment = new CloudShopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SHOP_URL_KEY", url);
        bundle.putString("SHOP_TITLE_KEY", title);
        bundle.putInt("SHOP_MODE_KEY", mode);
        cloudShopFragment.setArguments(bundle);
        goToSubFragment(cloudShopFragment);
    }

    /**
     * Prefers the name of the matching locally known device, then the given name, then the uid.
     * Example: uid "X" with an empty given name and no local match returns "X"; with an empty uid
     * or no local devices the given name is returned unchanged, even if empty.
     */
    private String getDeviceName(String deviceUid, String defaultName)
    {
        List<Device> deviceList = GlobalAppManager.getInstance().getNormalDeviceList();
        String name = defaultName;

        if (TextUtils.isEmpty(deviceUid) || deviceList == null || deviceList.size() == 0)
        {
            return name;
        }

        if (TextUtils.isEmpty(name))
        {
            name = deviceUid;
        }

        for (Device device : deviceList)
        {
            if (deviceUid.equals(device.getDeviceUid()))
            {
                name = device.getDeviceName();
                break;
            }
        }

        return name;
    }

    /**
     * Must be called before the user can press back, since onBackPressed calls the listener
     * directly.
     */
    public void setReloadDataListener(ReloadDataListener listener)
    {
        this.listener = listener;
    }
}
