/*
 * Shows the current device's information screen: picture, name, model and UID. For admins of
 * non-shared devices it adds rows that open base, storage, mobile, network and upgrade screens,
 * followed by version details. Data is requested from the presenter when the fragment becomes
 * visible, and the outcome arrives through the RemoteDeviceInfoContract.View methods
 * refreshAfterGetData, showGetInfoFailed and showPasswordWrongUi. refreshAfterGetData caches the
 * three info objects, so later visits rebuild rows from them without a new request. Row taps come
 * back through onItemEvent, keyed by the tag each row was built with.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.base.view.MyBaseFragment;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.deviceList.BCRemoteRecyclerAdapter;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.bean.otherbean.BlankItem2;
import com.android.bc.bean.otherbean.GroupTitleItem;
import com.android.bc.deviceList.bean.RemoteSubItemWithLongContent;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.deviceList.viewholder.ProductHolder;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.Contract.RemoteDeviceInfoContract;
import com.android.bc.remoteConfig.Presenter.RemoteDeviceInfoPresenterImpl;
import com.android.bc.remoteConfig.Presenter.RemoteSettingsPresenterImpl;
import com.android.bc.sdkdata.remoteConfig.Base.BaseBindInfo;
import com.android.bc.sdkdata.remoteConfig.HDD.HDDInfo;
import com.android.bc.sdkdata.remoteConfig.Network.NetworkStateInfo;
import com.android.bc.sdkdata.remoteConfig.Network.SimModuleInfo;
import com.android.bc.sdkdata.remoteConfig.UpgradeInfo.AutoUpgradeInfo;
import com.android.bc.sdkdata.remoteConfig.system.SystemInfo;
import com.android.bc.util.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RmDeviceInfoFragment extends BCFragment implements RemoteDeviceInfoContract.View, OnItemEventListener {

    /**
     * Tags attached to rows in getListItems and matched in onItemEvent's switch; a new clickable
     * row needs both a tag here and a case there.
     */
    private static final String BASE = "BASE";
    private static final String STORAGE = "STORAGE";
    private static final String UPGRADE = "UPGRADE";
    private static final String BUILD_NO = "BUILD_NO";
    private static final String GO_INFO = "GO_INFO";
    private static final String NETWORK_INFO = "NETWORK_INFO";

    private RemoteDeviceInfoContract.presenter mPresenter;
    private BCNavigationBar nav;

    private LinearLayout remoteConfigDeviceNameLayout;
    private TextView remoteConfigDeviceNameTv;

    private Device mSelDevice;
    /**
     * A non-null mSystemInfo means data was received once; onFragmentVisible then rebuilds from
     * these cached values instead of refetching.
     */
    private SystemInfo mSystemInfo;
    private SimModuleInfo mSimInfo;
    private NetworkStateInfo mNetworkInfo;

    private LoadDataView mLoadDataView;

    private RecyclerView systemInfoRecycleiview;
    private View remoteConfigDeviceInfoLoadingImage;

    /**
     * mShowedRedDot records that the upgrade row was given a red dot, so tapping it can mark the
     * dot seen. After that tap, mUpgradeClicked stops getListItems from computing the dot again
     * for this fragment instance.
     */
    private boolean mShowedRedDot;
    private boolean mUpgradeClicked;

    BCRemoteRecyclerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before any visibility callback calls getData; setPresenter can replace it.
        mPresenter = new RemoteDeviceInfoPresenterImpl(this);

        // Read once here; onFragmentVisible and most row builders use it without a null check.
        mSelDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        View view = inflater.inflate(R.layout.rm_config_device_info, container, false);
        initVIew(view);
        reportEvent("RemoteConfig", "remoteDeviceInfo");
        return view;
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        remoteConfigDeviceNameTv.setText(mSelDevice.getDeviceName());
        // The first visit fetches data. Later visits set loading and then rebuild at once, since
        // refreshAfterGetData hides mLoadDataView again.
        if (mSystemInfo == null) {
            mLoadDataView.setLoading();
            mPresenter.getData();
        } else {
            mLoadDataView.setLoading();
            refreshAfterGetData(mSystemInfo, mSimInfo, mNetworkInfo);
        }
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Detaches the presenter's callbacks while hidden; the next onFragmentVisible requests
        // again or uses the cache.
        mPresenter.removeCallback();
    }

    private void initVIew(View view) {
        Device currentDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        // With no selected device this returns before any view is looked up, leaving every view
        // field null.
        if (currentDevice == null) {
            return;
        }
        ImageView ivModel = view.findViewById(R.id.im_model);
        DisplayImageOptions option = (currentDevice.getIsIPCDevice()) ? ProductHolder.DISPLAY_IMAGE_OPTION_IPC : ProductHolder.DISPLAY_IMAGE_OPTION_NVR;
        // The model picture is loaded asynchronously, with IPC or NVR display options chosen by
        // device kind.
        ImageLoader.getInstance().displayImage(LightControlFragment.getImageUrl(currentDevice,0),ivModel,option,null);
        nav = view.findViewById(R.id.nav);
        nav.setTitle(R.string.remote_config_device_info_page_title);
        nav.hideRightButton();
        nav.setLeftClickListener(v->backToLastFragment());

        remoteConfigDeviceNameLayout = view.findViewById(R.id.remote_config_device_name_layout);
        remoteConfigDeviceNameTv = view.findViewById(R.id.remote_config_device_name_tv);
        remoteConfigDeviceInfoLoadingImage = view.findViewById(R.id.remote_config_device_info_loadingImage);

        systemInfoRecycleiview = view.findViewById(R.id.system_info_recycleiview);

        systemInfoRecycleiview.setLayoutManager(new LinearLayoutManager(getContext()));

        // Starts empty; refreshAfterGetData or showPasswordWrongUi loads the rows.
        adapter = new BCRemoteRecyclerAdapter(null);
        systemInfoRecycleiview.setAdapter(adapter);

        mLoadDataView = view.findViewById(R.id.load_data_view);
        // Retry repeats the request and puts the view back into its loading state.
        mLoadDataView.setRetryListener(view1 -> {
            mPresenter.getData();
            mLoadDataView.setLoading();
        });

        // 清除列表的焦点
        systemInfoRecycleiview.setOnClickListener(v->{
            v.clearFocus();
        });
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * Sets the bottom-line fill on the last row when it is a RemoteSubItemWithLongContent; other
     * row kinds are left unchanged. It is called just before a blank spacer is appended, to close
     * a block. The list must be non-empty, as get(size - 1) on an empty list throws; every caller
     * has already added the UID row.
     */
    private void adaptBottomLine(ArrayList<Viewable> list) {
        if (list.get(list.size() - 1) instanceof RemoteSubItemWithLongContent) {
            RemoteSubItemWithLongContent temp = (RemoteSubItemWithLongContent) list.get(list.size() - 1);
            temp.setBottomLineFill(true);
        }
    }

    @Override
    public void setPresenter(RemoteDeviceInfoContract.presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void refreshAfterGetData(SystemInfo systemInfo, SimModuleInfo simModuleInfo, NetworkStateInfo networkStateInfo) {
        // A result arriving after the fragment is detached is dropped.
        if (isDetached()) {
            return;
        }

        // The name row becomes clickable, and remoteConfigDeviceInfoLoadingImage visible, only
        // with admin permission and no pending initialization. For non-admin or shared devices,
        // getListItems below hides the image again and disables the row.
        boolean isPermitted = mPresenter.getHasAdminPermission() && (!mPresenter.getIsNeedToInitialize());
        remoteConfigDeviceInfoLoadingImage.setVisibility(isPermitted ? View.VISIBLE : View.INVISIBLE);
        if (isPermitted) {
            remoteConfigDeviceNameLayout.setOnClickListener(v->{
                DeviceNameChangeFragment rmDeviceChangeNameFragment = new DeviceNameChangeFragment();
                goToSubFragment(rmDeviceChangeNameFragment);
            });
        }
        // These cached values are reused by onFragmentVisible and passed on to NetInfoFragment in
        // onItemEvent.
        mSimInfo = simModuleInfo;
        mNetworkInfo = networkStateInfo;

        mSystemInfo = systemInfo;

        mLoadDataView.setVisibility(View.GONE);

        List<Viewable> list = getListItems(systemInfo,simModuleInfo,networkStateInfo);
        adapter.loadData(list);
        adapter.setOnItemEventListener(this);
    }

    private List<Viewable> getListItems(SystemInfo systemInfo, SimModuleInfo simInfo, NetworkStateInfo networkInfo){
        ArrayList<Viewable> list = new ArrayList<>();
        // Without a selected device the adapter is given an empty list.
        if (mSelDevice == null) {
            return list;
        }
        if (systemInfo != null) {
            list.add(new RemoteSubItemWithLongContent(false, "", Utility.getResString(R.string.common_Model), systemInfo.getModel(), true));
        }
        // The UID row is always added once a device exists, which keeps the later adaptBottomLine
        // calls on a non-empty list.
        list.add(new RemoteSubItemWithLongContent(false, "", Utility.getResString(R.string.common_UID), mSelDevice.getDeviceUid(), true, true));

        // Devices without admin permission, or shared devices, get only model and UID and take the
        // else branch.
        if (mSelDevice.getHasAdminPermission() && !mSelDevice.getIsShareDevice()) {
            // Remote base
            if(!mSelDevice.getIsBaseStationDevice() && mSelDevice.getBasebindInfo() != null && mSelDevice.getBasebindInfo().getBindingList() != null){
                List<BaseBindInfo> baseBindInfos = mSelDevice.getBasebindInfo().getBindingList();
                String rightText = String.format(Utility.getResString(R.string.remote_config_camera_base_storage_label), "Bralerex Drive");
                // The base row appears only when the device is not itself a base station and the
                // first binding entry reports bound.
                if (baseBindInfos.size() > 0 ){
                    if (baseBindInfos.get(0).getIsBind()){
                        list.add(new RemoteSubItemWithLongContent(false, BASE, rightText, "", false));
                    }
                }
            }

            // storage
            if (mSelDevice.getIsSupportSDCard() || mSelDevice.getIsSupportHDD()) {
                String storageLable = Utility.getResString(R.string.common_view_storage);
                // Both branches add the same storage row; only the final constructor flag follows
                // getIsNeedToInitialize.
                if (mPresenter.getIsNeedToInitialize()) {
                    list.add(new RemoteSubItemWithLongContent(false, STORAGE, storageLable, getHddRightText(), true));
                } else {
                    list.add(new RemoteSubItemWithLongContent(false, STORAGE, storageLable, getHddRightText(), false));
                }
            }

            //go info
            if (GlobalAppManager.getInstance().getCurrentGlDevice().getSongP2PType().getIsGoSeries() && simInfo != null) {
                list.add(new RemoteSubItemWithLongContent(false, GO_INFO, Utility.getResString(R.string.remote_config_device_info_page_mobile_info),
                        Utility.getResString(R.string.system_config_page_sim_card_describe)));
            }

            //network info
            if (networkInfo != null) {
                list.add(new RemoteSubItemWithLongContent(false, NETWORK_INFO, Utility.getResString(R.string.system_config_page_network_info),
                        Utility.getResString(R.string.system_config_page_network_info_describe)));
            }

            // Closes the first block before its spacer.
            adaptBottomLine(list);

            list.add(new BlankItem());

            // upgrade
            if (mSelDevice.getIsSupportUploadUpgradeSDK() && !mPresenter.getIsNeedToInitialize()) {
                // An urgent upgrade is available when the file path and target version are both
                // non-empty and the file exists on disk. onItemEvent repeats the same test to pass
                // URGENT.
                boolean hasVersionAndFile = !TextUtils.isEmpty(mSelDevice.getUrgentUploadUpdateFilePath()) && !TextUtils.isEmpty(mSelDevice.urgentUpdateTargetVersion) && new File(mSelDevice.getUrgentUploadUpdateFilePath()).exists();
                if (hasVersionAndFile || mSelDevice.getIsSupportAutoUpdate()){
                    RemoteSubItemWithLongContent upgradeItem = new RemoteSubItemWithLongContent(true, UPGRADE,
                            Utility.getResString(R.string.system_config_page_upgrade_device), "", false);
                    // A red dot needs all of these: not yet clicked, auto update supported, new
                    // firmware reported, the local check passing, and auto-upgrade info present
                    // with auto-upgrade off. For example, with auto-upgrade on, showRedDot stays
                    // false. mShowedRedDot changes only when the local check passes.
                    if (!mUpgradeClicked) {
                        if (mSelDevice != null && mSelDevice.getIsSupportAutoUpdate() && mSelDevice.isHasNewFirmware()) {
                            if (RemoteSettingsPresenterImpl.checkNeedShowRedDotFromLocal(mSelDevice,false)) {
                                boolean showRedDot = false;
                                AutoUpgradeInfo autoUpgradeInfo = mSelDevice.getDeviceRemoteManager().getAutoUpgradeInfo();
                                if (autoUpgradeInfo != null && !autoUpgradeInfo.getIsAutoUpgrade()) {
                                    showRedDot = true;
                                }
                                upgradeItem.setShowRedDot(showRedDot);
                                mShowedRedDot = showRedDot;
                            }
                        }
                    }
                    list.add(upgradeItem);
                    list.add(new BlankItem());
                }
            }

            // system info
            if (systemInfo != null) {
                list.add(new GroupTitleItem(Utility.getResString(R.string.remote_config_page_system_section_system_info_item_label)));
                list.add(new RemoteSubItemWithLongContent(false, BUILD_NO, Utility.getResString(R.string.system_config_page_build_no), systemInfo.getBuildNo(), true, true));
                list.add(new RemoteSubItemWithLongContent(false, "", Utility.getResString(R.string.system_config_page_hw_no), systemInfo.getHwNo(), true, true));
                list.add(new RemoteSubItemWithLongContent(false, "", Utility.getResString(R.string.system_config_page_cfg_version), systemInfo.getCfgVer(), true, true));
                list.add(new RemoteSubItemWithLongContent(false, "", Utility.getResString(R.string.system_config_page_fw_version), systemInfo.getFwVer(), true, true));
                if (!TextUtils.isEmpty(systemInfo.getCC3200Ver())) {
                    list.add(new RemoteSubItemWithLongContent(false, "", Utility.getResString(R.string.system_config_page_mcu_tip), systemInfo.getCC3200Ver(), true, true));
                }
                if (!TextUtils.isEmpty(systemInfo.getCSpVer())) {
                    list.add(new RemoteSubItemWithLongContent(false, "", Utility.getResString(R.string.system_config_page_sp_tip), systemInfo.getCSpVer(), true, true));
                }
                list.add(new RemoteSubItemWithLongContent(true, "", Utility.getResString(R.string.system_config_page_details), systemInfo.getDetails(),true));
                adaptBottomLine(list);
                list.add(new BlankItem2());
            }
        } else {
            // This runs after refreshAfterGetData set the image's visibility, so here it overrides
            // that for non-admin or shared devices.
            remoteConfigDeviceNameLayout.setEnabled(false);
            remoteConfigDeviceInfoLoadingImage.setVisibility(View.INVISIBLE);
            adaptBottomLine(list);
            list.add(new BlankItem2());
            return list;
        }
        return list;

    }

    /**
     * Returns an empty string when the fragment has no context or the HDD list is null. It returns
     * the "no storage" label for an empty list, and the "not formatted" label when any disk needs
     * formatting. Otherwise it returns summed used/total.
     */
    private String getHddRightText() {
        if (getContext() == null) {
            return "";
        }
        ArrayList<HDDInfo> hddArrayList = mSelDevice.getHDDList();
        if (hddArrayList == null) {
            return "";
        }

        if (hddArrayList.size() <= 0) {
            return getContext().getResources().getString(R.string.remote_config_page_storage_section_sdcard_item_right_label_no_storage_detected);
        } else {
            if (mSelDevice.isHasAnyNeedFormatHDD()) {
                return Utility.getResString(R.string.remote_config_page_storage_section_sdcard_item_right_label_not_formated); // not formatted
            } else {
                // Sizes are summed in KB and multiplied by 1024 before convertCapacity. Example:
                // disks of 1000 KB (200 free) and 3000 KB (800 free) give total 4000 and free
                // 1000. That passes 3,072,000 and 4,096,000 as used and total.
                long totalCapacity = 0;// KB
                long freeSpace = 0;// KB
                for (HDDInfo hddInfo : hddArrayList) {
                    totalCapacity += hddInfo.getHDDCapacity();
                    freeSpace += hddInfo.getHDDFreeSpace();
                }
                String usedSpaceStr = Utility.convertCapacity((totalCapacity - freeSpace) * 1024);
                String totalCapacityStr = Utility.convertCapacity(totalCapacity * 1024);
                return String.format("%s/%s", usedSpaceStr, totalCapacityStr); // 20G/23G

            }
        }
    }

    @Override
    public void showGetInfoFailed() {
        // In the failed state, the retry listener set in initVIew can repeat the request.
        mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);

    }

    @Override
    public void showPasswordWrongUi() {
        // With a wrong password only model and UID are shown, the model taken from Device rather
        // than SystemInfo, and the name row is disabled.
        mLoadDataView.setVisibility(View.GONE);
        remoteConfigDeviceInfoLoadingImage.setVisibility(View.INVISIBLE);
        remoteConfigDeviceNameLayout.setEnabled(false);

        ArrayList<Viewable> list = new ArrayList<>();
        list.add(new RemoteSubItemWithLongContent(false, "", Utility.getResString(R.string.common_Model), mSelDevice.getModel(), true));
        list.add(new RemoteSubItemWithLongContent(false, "", Utility.getResString(R.string.common_UID), mSelDevice.getDeviceUid(), true, true));
        adaptBottomLine(list);
        list.add(new BlankItem2());

        adapter.loadData(list);
    }

    @Override
    public void onItemEvent(String tag, boolean isChange, Bundle bundle) {
        systemInfoRecycleiview.clearFocus();
        switch (tag) {
            case GO_INFO:
                NetInfoFragment netInfoFragment = new NetInfoFragment();
                netInfoFragment.setIsMobile(true, mSimInfo, mNetworkInfo);
                goToSubFragment(netInfoFragment);
                break;
            case NETWORK_INFO:
                NetInfoFragment netInfoFragment2 = new NetInfoFragment();
                netInfoFragment2.setIsMobile(false, mSimInfo, mNetworkInfo);
                goToSubFragment(netInfoFragment2);
                break;
            case UPGRADE: {
                reportEvent("remoteUpgrade");
                BCFragment fragment;
                // Auto-update devices open NasAutoUpgradeFragment, others NewUpgradeFragment.
                // Either one gets URGENT=true when the urgent file test from getListItems passes.
                if (mSelDevice.getIsSupportAutoUpdate()) {
                    fragment = new NasAutoUpgradeFragment();
                }else{
                    fragment = new NewUpgradeFragment();
                }
                if (!TextUtils.isEmpty(mSelDevice.getUrgentUploadUpdateFilePath()) && !TextUtils.isEmpty(mSelDevice.urgentUpdateTargetVersion) && new File(mSelDevice.getUrgentUploadUpdateFilePath()).exists()) {
                    Bundle bu = new Bundle();
                    bu.putBoolean("URGENT",true);
                    fragment.setArguments(bu);
                }
                goToSubFragment(fragment);
                // Only a tap on a row that showed the red dot records it as clicked.
                // mUpgradeClicked then keeps later rebuilds from computing the dot.
                if (mShowedRedDot) {
                    RemoteSettingsPresenterImpl.updateRedDotClicked(mSelDevice, false);
                    mShowedRedDot = false;
                    mUpgradeClicked = true;
                }
                break;
            }
            case STORAGE:
                reportEvent("remoteStorage");
                HDDFragment hddFragment = new HDDFragment();
                goToSubFragment(hddFragment);
                break;
            case BASE:
                MyBaseFragment fragment = new MyBaseFragment();
                goToSubFragment(fragment);
                break;
            // Any tag without a case, BUILD_NO included, ends here and is only reported through
            // showErrorTag.
            default:
                Utility.showErrorTag("No one handle this tag: " + tag);
                break;
        }
    }
}
