/*
 * Shows a two-column grid of account feature cards (cloud storage, smart home, map and a data
 * service) and routes card taps. Each time the fragment becomes visible, initView rebuilds the
 * card list from current account, region and device state, resets the grid spacing and attaches a
 * fresh adapter. A tap passes through checks in a fixed order (parent present, login, account
 * data, verified email) before the card tag picks a target. The map card depends on isShowMap,
 * which can trigger one more rebuild when a tag count arrives later.
 */
package com.android.bc.account.cloud;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.BuildConfig;
import com.android.bc.MapsActivity;
import com.android.bc.R;
import com.android.bc.account.AccountManager;
import com.android.bc.account.cloud.cloudService.bean.CloudCardBean;
import com.android.bc.account.cloud.viewService.ViewServiceFragment;
import com.android.bc.account.view.LoginAccountActivity;
import com.android.bc.account.view.SmartHomeFragment;
import com.android.bc.account.view.VerifyFragment;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BCToast;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.info.AppClient;
import com.android.bc.maps.MapsLabelController;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.Global;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CloudFragment extends BCFragment
{
    private static final String TAG = "CloudFragment";

    private RecyclerView cloudRecycler;

    /**
     * Card tags stored on each CloudCardBean and matched by the switch in the click handler; their
     * values must stay distinct.
     */
    public static final int CLOUD_TAG = 0;
    public static final int SMART_HOME_TAG = 1;
    public static final int MAP_TAG = 2;
    public static final int SERVICE_TAG = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.cloud_fragment, container, false);
        cloudRecycler = view.findViewById(R.id.cloud_recycler);
        return view;
    }

    /**
     * The list is rebuilt on every visibility change, so login, subscription and device changes
     * made elsewhere show up when the user returns.
     */
    @Override
    protected void onFragmentVisible()
    {
        super.onFragmentVisible();
        initView();
    }

    private void initView()
    {
        CloudCardAdapter adapter = new CloudCardAdapter(getContext(), getDataList());
        // Span count 2 is what the even/odd column test in setItemDecor assumes.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        setItemDecor(cloudRecycler);
        cloudRecycler.setLayoutManager(manager);
        cloudRecycler.setAdapter(adapter);
        // Checks run in this order, so a logged-out user goes to login before the account data or
        // email checks are reached.
        adapter.setOnItemClick(cardTag -> {
            if (getParentFragment() == null){
                BCLog.e(TAG, "getParentFragment is null");
                return;
            }
            if (!checkIsLogin()){
                startActivity(new Intent(getContext(), LoginAccountActivity.class));
                return;
            }
            // Account data is missing, so the tap is dropped and a refresh is started; the user
            // has to tap again after it completes.
            if (!AccountManager.getInstance().getIsHasAccountData()){
                BCToast.showToast(getContext(), R.string.common_failed_to_get_info);
                AccountManager.getInstance().refreshAccount(null);
                return;
            }
            if (!AccountManager.getInstance().isEmailVerified()){
                ((BCFragment) getParentFragment()).goToSubFragment(new VerifyFragment());
                return;
            }
            switch (cardTag){
                // Cloud and service screens are pushed with an extra -1 argument, unlike the
                // verify and smart home screens.
                case CLOUD_TAG:
                    ((BCFragment) getParentFragment()).goToSubFragment(new SubscribeCloudFragment(), -1);
                    break;
                case SMART_HOME_TAG:
                    goToSmartHomeFragment();
                    break;
                case MAP_TAG:
                    startActivity(new Intent(getActivity(), MapsActivity.class));
                    break;
                case SERVICE_TAG:
                    ((BCFragment) getParentFragment()).goToSubFragment(new ViewServiceFragment(), -1);
                    break;
                default:
                    BCLog.e(TAG, "click tag error: " + cardTag);
                    break;
            }
        });
    }

    /**
     * Cards are added in a fixed order: cloud, then smart home (always present), then map, then
     * service. For example, a non-US user with cloud enabled, no hunt device, no server tags yet
     * and no view plan gets [cloud, smart home].
     */
    private ArrayList<CloudCardBean> getDataList()
    {
        ArrayList<CloudCardBean> list = new ArrayList<>();
        // The cloud card needs the app-level flag and a build that is not the Russia variant.
        boolean isShowCloud = GlobalApplication.getInstance().showCloud() && !BuildConfig.RUSSIA_VERSION;
        if (isShowCloud){
            // US users also have to pass isShowCloudInUS; every other country shows the card once
            // the first check passes.
            if (Utility.getUserCountry().equals("US")){
               if (isShowCloudInUS()){
                   CloudCardBean cardBean = new CloudCardBean();
                   cardBean.setImageRes(R.drawable.cloudtab_cloud_selector);
                   cardBean.setTitle(Utility.getResString(R.string.common_cloud_cloud_storage));
                   cardBean.setDescription(Utility.getResString(R.string.cloud_index_page_cloud_storage_des));
                   cardBean.setCardTag(CLOUD_TAG);
                   list.add(cardBean);
               }
            } else {
                CloudCardBean cardBean = new CloudCardBean();
                cardBean.setImageRes(R.drawable.cloudtab_cloud_selector);
                cardBean.setTitle(Utility.getResString(R.string.common_cloud_cloud_storage));
                cardBean.setDescription(Utility.getResString(R.string.cloud_index_page_cloud_storage_des));
                cardBean.setCardTag(CLOUD_TAG);
                list.add(cardBean);
            }

        }

        CloudCardBean smartHomeBean = new CloudCardBean();
        smartHomeBean.setImageRes(R.drawable.cloudtab_smarthome_selector);
        smartHomeBean.setTitle(Utility.getResString(R.string.common_smart_home));
        smartHomeBean.setDescription(Utility.getResString(R.string.cloud_index_page_smart_home_des));
        smartHomeBean.setCardTag(SMART_HOME_TAG);
        list.add(smartHomeBean);

        if (isShowMap()){
            CloudCardBean mapsBean = new CloudCardBean();
            mapsBean.setImageRes(R.drawable.cloudtab_map_selector);
            mapsBean.setTitle(Utility.getResString(R.string.map_title));
            mapsBean.setDescription(Utility.getResString(R.string.map_description));
            mapsBean.setCardTag(MAP_TAG);
            list.add(mapsBean);
        }

        // Shown if the account already subscribes to the view plan, or if any saved device reports
        // support for it.
        if (AccountManager.getInstance().isSubscribedViewPlan() || getIsSupportViewService()){
            CloudCardBean serviceBean = new CloudCardBean();
            serviceBean.setImageRes(R.drawable.cloudtab_viewservice_selector);
            // The app name fills the placeholder in the title string.
            serviceBean.setTitle(String.format(Utility.getResString(R.string.transpond_data_title), AppClient.getAppName()));
            serviceBean.setDescription(Utility.getResString(R.string.transpond_data_service_title));
            serviceBean.setCardTag(SERVICE_TAG);
            list.add(serviceBean);
        }

        return list;
    }

    private void setItemDecor(RecyclerView cloudRecycler)
    {
        // Drops the decoration added by an earlier initView pass before adding a new one, so
        // offsets do not stack on repeated visibility.
        if (cloudRecycler.getItemDecorationCount() > 0){
            for (int i = 0; i < cloudRecycler.getItemDecorationCount(); i ++){
                cloudRecycler.removeItemDecorationAt(i);
            }
        }
        cloudRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Worked offsets: position 0 (left) gets top 20dp, bottom 15dp, left 15dp, right
                // 0; position 1 (right) also gets right 15dp; position 2 and later get top 0.
                int position = parent.getChildLayoutPosition(view);
                boolean isRightColumn = position % 2 != 0;
                outRect.top = (position == 0) || (position == 1) ? (int)Utility.dip2px(20f) : 0;
                outRect.bottom = (int) Utility.dip2px(15f);
                outRect.left = (int) Utility.dip2px(15f);
                outRect.right = isRightColumn ? (int) Utility.dip2px(15f) : 0;

            }
        });
    }

    /**
     * Returns true at once if a hunt device exists. Otherwise the result is whatever the server
     * tag callback has set by the time the method returns, which is false if no count has arrived
     * yet.
     */
    private boolean isShowMap(){
        boolean isHuntDeviceExist = DeviceManager.getInstance().isHuntDeviceExist();
        // AtomicBoolean serves as a mutable holder that the lambda can write to.
        AtomicBoolean showHistory = new AtomicBoolean(false);
        if (isHuntDeviceExist){
            showHistory.set(true);
        } else {
            // Set only after getServerTagsNumber returns, so a callback that runs inside that call
            // just sets showHistory. A later callback rebuilds the list instead.
            AtomicBoolean built = new AtomicBoolean(false);
            MapsLabelController.getServerTagsNumber(o -> {
                showHistory.set(o > 0);
                // A count that arrives after the list was built rebuilds it with the map card.
                if (built.get() && o > 0 && getView() != null) {
                    // Posted to the recycler so initView runs on the UI thread after the current
                    // layout pass.
                    cloudRecycler.post(this::initView);
                }
            });
            built.set(true);
        }
        return showHistory.get();
    }

    private boolean checkIsLogin(){
        return AccountManager.getInstance().isLogin();
    }

    /**
     * Cached and reused, so repeated smart home taps push the same fragment instance.
     */
    private SmartHomeFragment mSmartHomeFragment;
    private void goToSmartHomeFragment(){
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null){
            BCLog.e(TAG, "goToSmartHomeFragment, getParentFragment is null");
            return;
        }
        if (mSmartHomeFragment == null){
            mSmartHomeFragment = new SmartHomeFragment();
        }
        ((BCFragment) parentFragment).goToSubFragment(mSmartHomeFragment);
    }

    /**
     * Stops at the first non-null device with view plan ability; an empty device list gives false.
     */
    private boolean getIsSupportViewService()
    {
        for (Device device : DeviceManager.getInstance().getAllDeviceList())
        {
            if (device == null)
            {
                continue;
            }
            if (device.getDBAbilityInfo().getIsSupportViewPlan())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * In the US region, the cloud entry is shown only to logged-in users who have
     * subscribed to the cloud or own a device whose model supports it.
     * @return TRUE or FALSE, show or not show the cloud
     */
    private boolean isShowCloudInUS(){
        // 1. 未登录则不显示
        if (!AccountManager.getInstance().isLogin()) {
            return false;
        }
        // 2. 优先使用接口，客户订阅了云存储，则显示入口
        if (Global.INSTANCE.getKv().getBoolean("KV_IS_SUBSCRIBED_CLOUD", false)) {
            Log.d(TAG, "isShowCloudInUS: subscribed");
            return true;
        }
        // 3. 利用云存在本地的型号列表，来判断是否显示云存储（美国分区）
        List<String> cloudSupportModelList = Utility.getShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_SUPPORT_CLOUD_MODEL_LIST");
        // A missing or empty saved model list means no device can match, so no cloud entry is
        // shown.
        if (cloudSupportModelList == null || cloudSupportModelList.size() <= 0){
            return false;
        }
        // Compares every saved model name with every device's model and stops at the first match;
        // for example, list ["A", "B"] with a device of model "B" returns true.
        for (int i = 0; i < cloudSupportModelList.size(); i++ ) {
            for (Device device : DeviceManager.getInstance().getAllDeviceList()) {
                if (device == null) {
                    continue;
                }
                if (cloudSupportModelList.get(i).equals(device.getModel())) {
                    Log.d(TAG, "isShowCloudInUS isSupportCloud: " + device.getModel());
                    return true;
                }
            }
        }
        return false;
    }
}
