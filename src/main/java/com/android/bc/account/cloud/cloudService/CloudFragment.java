/*
 * Builds the service tab as a list of cards for cloud storage, SIM service, smart home and a
 * location map, plus an optional warranty registration banner. Each card tap goes to its screen
 * only after the login, account-data and email-verified checks pass. On every visibility,
 * onFragmentVisible reads a cached startup-feature JSON to decide whether the SIM card shows. When
 * the user is logged in and that flag is off, it also asks the server for SIM items, then calls
 * initView, which rebuilds the adapter from getDataList. The fields currentShowSim and
 * hasServerTags carry state between rebuilds, so bus events and the async tag count in isShowMap
 * can redraw the list with the last SIM choice.
 */
package com.android.bc.account.cloud.cloudService;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.ContainerActivity;
import com.android.bc.MapsActivity;
import com.android.bc.R;
import com.android.bc.RegisterProductActivity;
import com.android.bc.URLRequest.account.SimCardRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.account.cloud.cloudService.bean.CloudCardBean;
import com.android.bc.account.login.LoginActivity;
import com.android.bc.account.login.VerifyEmailFragment;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.productRegister.ProductRegisterTipManager;
import com.android.bc.global.startup.StartUpFeature;
import com.android.bc.info.ProductRelatedInfo;
import com.android.bc.maps.MapsLabelController;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.AppConfig;
import com.bc.library.base.Global;
import com.bc.library.component.BCToast;
import com.bc.library.extension.DrawableMethodsKt;
import com.bc.library.extension.ObjectExtensionMethodsKt;
import com.bc.library.extension.RecyclerViewExtKt;
import com.bc.library.extension.ViewExtensionKt;
import com.bc.library.router.RouterLaunch;
import com.bc.library.util.ScreenUtils;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralerex.event.EventListManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CloudFragment extends BCFragment
{
    private static final String TAG = "CloudFragment";

    /**
     * These tags identify card types. Each CloudCardBean carries one and the click handler in
     * initView switches on it, so a new card type needs both a tag here and a case there.
     */
    public static final int CLOUD_TAG = 0;
    public static final int SMART_HOME_TAG = 1;
    public static final int MAP_TAG = 2;
    public static final int SIM_TAG = 3;

    private RecyclerView cloudRecycler;
    private CloudCardAdapter adapter;
    private View groupWarrantyService;
    private ImageView ivWarrantyIcon;
    private View clWarrantyService;
    private TextView tvWarrantyTitle;
    private TextView tvWarrantyContent;
    private TextView tvWarrantyTime;
    /**
     * Last SIM-visibility value passed to initView. It is reused when a bus event or the tag-count
     * callback rebuilds the list, so those rebuilds keep the same SIM choice.
     */
    private boolean currentShowSim;
    /**
     * Cached answer from the last server tag count. isShowMap uses it as its starting value while
     * a fresh count is fetched, and a change in it triggers a rebuild.
     */
    private boolean hasServerTags;
    /**
     * View lifecycle owner the bus observer was registered with. Comparing it against the current
     * owner registers the observer once per view instead of on every visibility.
     */
    private LifecycleOwner observedOwner;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.cloud_fragment, container, false);
        cloudRecycler = view.findViewById(R.id.rvCloud);
        groupWarrantyService = view.findViewById(R.id.groupWarranty);
        ivWarrantyIcon = view.findViewById(R.id.ivWarrantyIcon);
        clWarrantyService = view.findViewById(R.id.clWarrantyService);
        tvWarrantyTitle = view.findViewById(R.id.tvWarrantyTitle);
        tvWarrantyContent = view.findViewById(R.id.tvWarrantyContent);
        tvWarrantyTime = view.findViewById(R.id.tvWarrantyTime);

        Space spTop = view.findViewById(R.id.spTop);
        // Grows the top spacer to the status bar height so the content starts below the status
        // bar.
        ViewExtensionKt.updateHeight(spTop, ScreenUtils.getStatusBarHeight());
        return view;
    }

    @Override
    protected void onFragmentVisible()
    {
        super.onFragmentVisible();
        // Any parse failure or absent feature entry leaves isShowSim false; the exception is only
        // logged.
        String featureJsonStr = Global.INSTANCE.getKv().getString("KEY_MMKV_START_UP_FEATURES","");
        boolean isShowSim = false;
        try
        {
            JsonObject featureJson = new JsonParser().parse(featureJsonStr).getAsJsonObject();
            JsonObject simFeatureInfo = featureJson.getAsJsonObject(StartUpFeature.SimCardService.getKey());
            // The SIM card shows only when the feature entry exists and its "display" field equals
            // 1. For example, {"display":0} or an entry with no "display" field yields false.
            isShowSim = simFeatureInfo != null
                    && simFeatureInfo.get("display") != null
                    && simFeatureInfo.get("display").getAsInt() == 1;

        }
        catch (Exception e)
        {
            BCLog.e(TAG, "onFragmentVisible :" + e.getMessage());
        }

        // When the feature flag hides SIM but the user is logged in, the server's SIM list decides
        // instead. Its reply arrives asynchronously and rebuilds the list after the initView call
        // at the end of this method.
        if (checkIsLogin() && !isShowSim)
        {
            SimCardRequest simCardRequest = new SimCardRequest(new BaseRequest.Delegate()
            {
                @Override
                public void onConfirm(String json)
                {
                    BCLog.d(TAG, "json " + json);
                    try
                    {
                        JsonObject root = new JsonParser().parse(json).getAsJsonObject();
                        JsonElement sim = root.get("items");
                        // Only the presence of the "items" key is checked, so any value under it,
                        // including an empty array, makes the SIM card show.
                        initView(sim != null);
                    }
                    catch (Exception e)
                    {
                        BCLog.e(TAG, "onFragmentVisible SimCardRequest message:" + e.getMessage());
                    }
                }

                @Override
                public void onReject(int errorId, String json)
                {

                }
            });
            simCardRequest.sendRequestAsync();
        }

        final boolean showSimInSetting = isShowSim;
        // getViewLifecycleOwner changes when the view is recreated. Registering only when it
        // changes keeps one observer per view, and the observer is tied to that view's lifecycle.
        if (observedOwner != getViewLifecycleOwner())
        {
            observedOwner = getViewLifecycleOwner();
            LiveEventBus.get("KEY_BRALEREX_CLOUD_UPDATE", Boolean.class)
                    .observe(getViewLifecycleOwner(), aBoolean -> {
                        BCLog.d(TAG, "LiveEventBus KEY_BRALEREX_CLOUD_COUNTRY" + currentShowSim);
                        // A cloud update event rebuilds with the stored SIM choice rather than
                        // re-reading the feature flag or asking the server again.
                        initView(currentShowSim);
                    });
        }
        // Renders at once with the flag's value; the SIM request above may replace this list when
        // its reply arrives.
        initView(showSimInSetting);
    }

    /**
     * Rebuilds the whole card list with a new adapter, refreshes the warranty banner and binds the
     * tap handler. The handler checks login, loaded account data and a verified email in that
     * order, and stops at the first one that fails.
     */
    private void initView(boolean isShowSim)
    {
        // Stored before getDataList runs, because isShowMap's async callback inside it rebuilds
        // with this field.
        currentShowSim = isShowSim;
        adapter = new CloudCardAdapter(getContext(), getDataList(isShowSim));
        cloudRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerViewExtKt.space(cloudRecycler, ObjectExtensionMethodsKt.dp(8), 0, ObjectExtensionMethodsKt.dp(16), 0);
        cloudRecycler.setAdapter(adapter);
        updateWarrantyService();
        adapter.setOnItemClick((int tag) -> {
            if (!checkIsLogin())
            {
                BCLog.e(TAG, "not login");
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                return;
            }

            if (!AccountManager.getInstance().getIsHasAccountData())
            {
                BCLog.e(TAG, "no account data, refresh account");
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.resource_fetch_failed_please_retry);
                // Starts an account refresh and drops this tap, so the user must tap again once
                // the data arrives.
                AccountManager.getInstance().refreshAccount(null);
                return;
            }

            if (!AccountManager.getInstance().isEmailVerified())
            {
                BCLog.e(TAG, "not verify email");
                Intent intent = new Intent(getActivity(), ContainerActivity.class);
                intent.putExtra("key_fragment", VerifyEmailFragment.class.getName());
                startActivity(intent);
                return;
            }

            switch (tag)
            {
                case CLOUD_TAG:
                {
                    //Cloud Storage
                    //jump to cloud pack page
                    Intent intent = new Intent(getActivity(), ContainerActivity.class);
                    intent.putExtra("key_fragment", SubscribeCloudFragment.class.getName());
                    startActivity(intent);
                    return;
                }
                case MAP_TAG:
                {
                    //Location Tag
                    Intent intent = new Intent(getActivity(), MapsActivity.class);
                    startActivity(intent);
                    return;
                }
                case SMART_HOME_TAG:
                {
                    //smart home
                    RouterLaunch.gotoSmartHome();

                    return;
                }
                case SIM_TAG:
                {
                    //SIM service
                    if(getActivity() != null) {
                        // The cloud base URL from AppConfig is put before the dashboard path,
                        // whose query selects the SIM tab and hides the page header.
                        String simCardUrl2 = String.format("%suser/dashboard/?tab=sim&hideHeader=hide", AppConfig.INSTANCE.getURL_CLOUD());
                        String title = "";
                        RouterLaunch.gotoBaseWebView(simCardUrl2, "", "", title, getActivity());
                    }
                    return;
                }
            }
            // Reached only for a tag with no case above, since every listed case returns.
            BCLog.e(TAG, "click tag error: " + tag);

        });
    }

    /**
     * Shows the warranty banner only when a product registration URL is configured, and hides it
     * otherwise. The banner is filled from the current Service-tab tip, and a view event carrying
     * that tip's id is uploaded each time it is shown. It returns early when the fragment has no
     * context, since getColor needs one.
     */
    private void updateWarrantyService()
    {
        Context context = getContext();
        if (context == null)
        {
            return;
        }
        if (!ProductRelatedInfo.GetProductRegistrationURL().isEmpty())
        {
            groupWarrantyService.setVisibility(View.VISIBLE);
            ProductRegisterTipManager.ProductRegisterTipText wireRegisterTip = ProductRegisterTipManager.INSTANCE.getCurrentProductRegisterTip(ProductRegisterTipManager.Tab.Service);
            ivWarrantyIcon.setBackground(DrawableMethodsKt.roundDrawable(ObjectExtensionMethodsKt.dp(4f), context.getColor(com.mcu.bralerex.R.color.blue_bg_2), null, null));
            tvWarrantyTitle.setText(wireRegisterTip.getTitle());
            tvWarrantyContent.setText(wireRegisterTip.getSubTitle());
            tvWarrantyTime.setText(wireRegisterTip.getIconText());
            clWarrantyService.setOnClickListener(v ->
            {
                jumpToRegister();
            });

            //埋点
            ProductRegisterTipManager.INSTANCE.tryUploadEvent(
                    EventListManager.AppEventType.View.name(),
                    EventListManager.AppEventID.show_registered_warranty_entry.name(),
                    "03_01_0001",
                    new HashMap<String, Object>()
                    {
                        {
                            put(EventListManager.AppEventParameter.page_entry_mode.name(), 1);
                            put(EventListManager.AppEventParameter.page_entry_text.name(), wireRegisterTip.getId());
                        }
                    }
            );
        }
        else
        {
            groupWarrantyService.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the tip again at tap time, so the id sent to the registration screen is the tip that
     * is current when tapped.
     */
    private void jumpToRegister()
    {
        ProductRegisterTipManager.ProductRegisterTipText wireRegisterTip = ProductRegisterTipManager.INSTANCE.getCurrentProductRegisterTip(ProductRegisterTipManager.Tab.Service);
        Intent intent = new Intent(getActivity(), RegisterProductActivity.class);
        intent.putExtra("KEY_ENTER_TYPE", 1);
        intent.putExtra("KEY_Register_TIP_ID", wireRegisterTip.getId());

        startActivity(intent);
    }

    /**
     * Cards are added in the order cloud, SIM, smart home, map, and smart home is always present.
     * Cloud needs showCloud, and US users must also pass isShowCloudInUS. For example, a US user
     * who is not logged in and has no Hunt device gets only smart home, plus SIM if isShowSim is
     * true.
     */
    private ArrayList<CloudCardBean> getDataList(boolean isShowSim)
    {
        ArrayList<CloudCardBean> dataList = new ArrayList<>();
        boolean showCloud = GlobalApplication.getInstance().showCloud();
        BCLog.i(TAG, "showCloud " + showCloud + " country " + Utility.getUserCountry());
        if (showCloud)
        {
            if (Utility.getUserCountry().equals("US"))
            {
                if (isShowCloudInUS())
                {
                    CloudCardBean cloudCardBean = new CloudCardBean();
                    cloudCardBean.setBgColorRes(com.mcu.bralerex.R.color.blue_bg_2);
                    cloudCardBean.setImageRes(com.mcu.bralerex.R.drawable.co_cloud_color);
                    cloudCardBean.setTitle(Utility.getResString(com.mcu.bralerex.R.string.common_cloud_cloud_storage));
                    cloudCardBean.setDescription(Utility.getResString(com.mcu.bralerex.R.string.cloud_index_page_cloud_storage_des));
                    cloudCardBean.setCardTag(CLOUD_TAG);
                    dataList.add(cloudCardBean);
                }
            }
            else
            {
                CloudCardBean cloudCardBean = new CloudCardBean();
                cloudCardBean.setBgColorRes(com.mcu.bralerex.R.color.blue_bg_2);
                cloudCardBean.setImageRes(com.mcu.bralerex.R.drawable.co_cloud_color);
                cloudCardBean.setTitle(Utility.getResString(com.mcu.bralerex.R.string.common_cloud_cloud_storage));
                cloudCardBean.setDescription(Utility.getResString(com.mcu.bralerex.R.string.cloud_index_page_cloud_storage_des));
                cloudCardBean.setCardTag(CLOUD_TAG);
                dataList.add(cloudCardBean);
            }
        }
        if(isShowSim) {
            CloudCardBean cloudCardBean = new CloudCardBean();
            cloudCardBean.setBgColorRes(com.mcu.bralerex.R.color.blue_bg_2);

            cloudCardBean.setImageRes(com.mcu.bralerex.R.drawable.co_sim_color);
            cloudCardBean.setTitle(Utility.getResString(com.mcu.bralerex.R.string.sim_service_title));
            cloudCardBean.setDescription(Utility.getResString(com.mcu.bralerex.R.string.sim_service_tips));
            cloudCardBean.setCardTag(SIM_TAG);
            dataList.add(cloudCardBean);
        }

        CloudCardBean cloudCardBean2 = new CloudCardBean();
        cloudCardBean2.setBgColorRes(com.mcu.bralerex.R.color.green_bg_2);
        cloudCardBean2.setImageRes(com.mcu.bralerex.R.drawable.co_smart_color);
        cloudCardBean2.setTitle(Utility.getResString(com.mcu.bralerex.R.string.common_smart_home));
        cloudCardBean2.setDescription(Utility.getResString(com.mcu.bralerex.R.string.cloud_index_page_smart_home_des));
        cloudCardBean2.setCardTag(SMART_HOME_TAG);
        dataList.add(cloudCardBean2);

        // This call may start an async tag count whose callback later rebuilds the list or
        // refreshes the adapter.
        if (isShowMap())
        {
            CloudCardBean cloudCardBean3 = new CloudCardBean();
            cloudCardBean3.setBgColorRes(com.mcu.bralerex.R.color.orange_bg_2);
            cloudCardBean3.setImageRes(com.mcu.bralerex.R.drawable.co_map_color);
            cloudCardBean3.setTitle(Utility.getResString(com.mcu.bralerex.R.string.map_title));
            cloudCardBean3.setDescription(Utility.getResString(com.mcu.bralerex.R.string.map_description));
            cloudCardBean3.setCardTag(MAP_TAG);
            dataList.add(cloudCardBean3);
        }

        return dataList;
    }

    /**
     * 有 Hunt 设备时，定位 tab 一定展示
     * 如果没有 Hunt 设备，需要判断是否有定位，能获取到定位的情况下才展示
     *
     * @return 判断是否展示
     */
    private boolean isShowMap()
    {
        boolean isHasDeviceLocation = DeviceManager.getInstance().isHuntDeviceExist();
        // An AtomicBoolean lets the lambda write the flag. If the count callback runs before the
        // return below, its answer is returned; otherwise the cached hasServerTags value is
        // returned.
        AtomicBoolean isLabel = new AtomicBoolean(false);
        if (isHasDeviceLocation)
        {
            isLabel.set(true);
        }
        else
        {
            if (AccountManager.getInstance().isLogin())
            {
                isLabel.set(hasServerTags);
                MapsLabelController.getServerTagsNumber(tagSize ->
                {
                    isLabel.set(tagSize > 0);
                    UIHandler.post(() ->
                    {
                        // Example: the cache is false and the server reports 3 tags, so
                        // hasServerTags becomes true and the rebuild adds the map card. That
                        // rebuild counts again, gets 3, finds no change and only notifies the
                        // adapter, so the cycle ends.
                        if (hasServerTags != (tagSize > 0) && getView() != null)
                        {
                            hasServerTags = tagSize > 0;
                            initView(currentShowSim);
                        }
                        else
                        {
                            adapter.notifyDataSetChanged();
                        }
                    });
                });
            }
        }
        return isLabel.get();
    }

    private boolean checkIsLogin()
    {
        return AccountManager.getInstance().isLogin();
    }

    /**
     * 判断美国用户是否展示cloud storage
     * 如果未登陆，则不显示
     * 如果本地的KV表示有订阅过云服务，则显示
     * 如果本地的文件中存在该摄像机的型号，则显示，否则隐藏
     *
     * @return 判断是否展示
     */
    public static boolean isShowCloudInUS()
    {
        if (!AccountManager.getInstance().isLogin())
        {
            BCLog.e(TAG, "not login");
            return false;
        }
        boolean isSubscribed = Global.INSTANCE.getKv().getBoolean("KV_IS_SUBSCRIBED_CLOUD", false);
        if (isSubscribed)
        {
            BCLog.i(TAG, "isShowCloudInUS: subscribed");
            return true;
        }

        // Device models are matched against this list by exact string equality, and the first
        // supported device ends the search with true.
        List<String> supportCloudModelList = Utility.getShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_SUPPORT_CLOUD_MODEL_LIST");
        BCLog.i(TAG, "isShowCloudInUS, modelList size " + supportCloudModelList.size());
        if (supportCloudModelList.isEmpty())
        {
            return false;
        }

        boolean result = false;
        List<Device> cameraList = DeviceManager.getInstance().getAllDeviceList();
        for (Device device : cameraList)
        {
            if (device == null)
            {
                continue;
            }
            BCLog.i(TAG, "isShowCloudInUS, local device model " + device.getModel());
            if (supportCloudModelList.contains(device.getModel()))
            {
                BCLog.i(TAG, "isShowCloudInUS, isSupportCloud: " + device.getModel());
                return true;
            }
        }
        // Reached only when no device's model is in the supported list, and then it holds false.
        return result;
    }

}
