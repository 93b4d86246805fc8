/*
 * Shows a remote device's information page. When the page becomes visible it asks a presenter for
 * version info. The presenter then calls back into refreshAfterGetData, showGetInfoFailed or
 * showPasswordWrongUi. The success path builds rows from the info bean and from the device's
 * permissions and abilities, then loads them into a recycler adapter. The password path builds a
 * reduced list of model and UID only. A tapped row reports its tag string to onItemEvent, which
 * opens the matching sub-page or router path. The scroll offset and the last info bean are kept
 * across visibility changes, so a return visit redraws from cache unless needUpdateData was set.
 */
package com.android.bc.remoteConfig.deviceInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.base.view.MyBaseFragment;
import com.android.bc.bean.device.BC_HDD_BEAN;
import com.android.bc.bean.device.BC_VERSION_INFO_BEAN;
import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.bean.otherbean.BlankItem2;
import com.android.bc.bean.otherbean.GroupTitleItem;
import com.android.bc.bean.otherbean.RemoteSubItemWithLongContent;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.RnServiceImpl;
import com.android.bc.iot.ChangeIotDeviceName;
import com.android.bc.jna.BC_HDD;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.hdd.HddFragment;
import com.android.bc.remoteConfig.upgrade.NasAutoUpgradeFragment;
import com.android.bc.remoteConfig.upgrade.NewUpgradeFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.router.RouterAppPath;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the view side of the device info contract and as the item event listener for its
 * own adapter.
 */
public class RmDeviceInfoFragment extends BCFragment implements RemoteDeviceInfoContract.View, OnItemEventListener {

    private LoadDataView mLoadDataView;
    /**
     * Created in onCreateView and replaceable through setPresenter. It is used for fetching, for
     * permission and initialization checks, and for removing callbacks.
     */
    private RemoteDeviceInfoContract.presenter mPresenter;
    private String TAG = "RmDeviceInfoFragment";

    private LinearLayout remoteConfigDeviceNameLayout;
    private TextView remoteConfigDeviceNameTv;
    private View remoteConfigDeviceInfoLoadingImage;
    private RecyclerView systemInfoRecyclerView;

    /**
     * Taken from getEditDevice in onCreateView. Nearly every method reads it, and
     * onFragmentVisible leaves the page when it is null.
     */
    private Device mSelDevice = null;
    /**
     * Saved in onFragmentInVisible and applied on the next visible call, so the page returns to
     * the same scroll offset.
     */
    private int mScrollY = 0;
    /**
     * Starts true, so the first visible call fetches from the presenter. It is set again before
     * the upgrade page opens, so returning reloads instead of reusing mSystemInfo.
     */
    private boolean needUpdateData = true;
    private NestedScrollView nestedScrollView;
    private BCRemoteRecyclerAdapter adapter;
    private BCNavigationBar nav;
    /**
     * The last bean passed to refreshAfterGetData, reused when the page becomes visible again
     * without a reload.
     */
    private BC_VERSION_INFO_BEAN mSystemInfo;

    /**
     * Row tags. Each one is passed into a list item and comes back as tagName in onItemEvent,
     * where the switch picks the destination. Rows built with an empty tag reach the default
     * branch if they raise an event.
     */
    private static final String UID = "UID";
    private static final String STORAGE = "STORAGE";
    private static final String DIAGNOSTIC_LOG = "DIAGNOSTIC_LOG";
    private static final String UPGRADE = "UPGRADE";
    private static final String NETWORK_INFO = "NETWORK_INFO";
    private static final String BUILD_NO = "BUILD_NO";
    private static final String GO_INFO = "GO_INFO";
    private static final String BASE = "BASE";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new presenter is built on every onCreateView and receives this fragment as its view.
        mPresenter = new RemoteDeviceInfoPresenterImpl(this);
        BCLog.d(TAG, "onCreateView: ");
        View rootView = inflater.inflate(R.layout.rm_config_device_info, container, false);
        // Read once here. initView below dereferences it for the product image and placeholder, so
        // it has to be non-null at this point.
        mSelDevice = getEditDevice();
        initView(rootView);
        return rootView;
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        // Without a device nothing on the page can be shown, so it shows a toast, logs a stack
        // trace and leaves the page.
        if (mSelDevice == null) {
            Utility.showToast(com.mcu.bralerex.R.string.live_player_cell_login_failed);
            BCLog.e(TAG, "onFragmentVisible: device is null !!");
            Utility.showStackTrace(TAG);
            onBackPressed();
            return;
        }

        remoteConfigDeviceNameTv.setText(mSelDevice.getDeviceName());

        if (nestedScrollView != null) {
            nestedScrollView.scrollTo(0, mScrollY);
        }

        BCLog.d(TAG, "need update data " + needUpdateData);
        // Fetches on the first display or after a flagged change, and otherwise redraws from the
        // cached bean. The loading state is set on both paths, and refreshAfterGetData hides it
        // again by making the load view GONE.
        if (mSystemInfo == null || needUpdateData) {
            needUpdateData = false;
            mLoadDataView.setLoading();
            mPresenter.getData();
        } else {
            mLoadDataView.setLoading();
            refreshAfterGetData(mSystemInfo);
        }
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Records the scroll offset for the next visible call and asks the presenter to remove its
        // callback while the page is hidden.
        mScrollY = nestedScrollView.getScrollY();
        mPresenter.removeCallback();
    }

    private void initView(View rootView) {
        ImageView imModel = rootView.findViewById(R.id.im_model);
        nestedScrollView = rootView.findViewById(R.id.nested_scroll_view);
        String url = mSelDevice.getProductImageUrl();
        // Glide shows the device's placeholder until the image at the product URL loads into the
        // model view.
        Glide.with(this)
                .load(url)
                .placeholder(mSelDevice.getProductHolder())
                .into(imModel);

        nav = rootView.findViewById(R.id.nav);
        nav.setTitle(com.mcu.bralerex.R.string.remote_config_device_info_page_title);
        nav.setLeftClickListener(v -> {
            backToLastFragment();
        });
        remoteConfigDeviceNameLayout = rootView.findViewById(R.id.remote_config_device_name_layout);
        remoteConfigDeviceNameTv = rootView.findViewById(R.id.remote_config_device_name_tv);
        remoteConfigDeviceInfoLoadingImage = rootView.findViewById(R.id.remote_config_device_info_loadingImage);
        systemInfoRecyclerView = rootView.findViewById(R.id.system_info_recyclerview);

        // Starts hidden. refreshAfterGetData makes it visible only when the device name may be
        // changed.
        remoteConfigDeviceInfoLoadingImage.setVisibility(View.GONE);
        systemInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));

        // The adapter starts with no data. refreshAfterGetData or showPasswordWrongUi fills it
        // through loadData.
        adapter = new BCRemoteRecyclerAdapter(null);
        systemInfoRecyclerView.setAdapter(adapter);

        mLoadDataView = rootView.findViewById(R.id.load_data_view);
        // Retry repeats the same fetch that onFragmentVisible starts and puts the load view back
        // into its loading state.
        mLoadDataView.setRetryListener(v -> {
            mPresenter.getData();
            mLoadDataView.setLoading();
        });


        systemInfoRecyclerView.setOnClickListener(v -> {
            v.clearFocus();
        });
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * Turns on bottom line fill for the last row when that row is a RemoteSubItemWithLongContent.
     * Other item types are left unchanged. It expects a non-empty list, because an empty one makes
     * get(-1) throw IndexOutOfBoundsException.
     */
    private void adaptBottomLine(ArrayList<Viewable> listItems) {
        if (listItems.get(listItems.size() - 1) instanceof RemoteSubItemWithLongContent) {
            ((RemoteSubItemWithLongContent) listItems.get(listItems.size() - 1)).setBottomLineFill(true);
        }
    }

    @Override
    public void refreshAfterGetData(BC_VERSION_INFO_BEAN systemInfo) {
        BCLog.d(TAG, "refreshAfterGetData");
        // A result that arrives after the fragment is detached is ignored.
        if (isDetached()) {
            return;
        }

        if (mSelDevice == null) {
            BCLog.e(TAG, "refreshAfterGetData, mSelDevice is null");
            return;
        }
        // Channel 0, in unsorted order, supplies the sleep-mode setting used here and in
        // getListItems. Without it the page is left as it was.
        Channel channel = mSelDevice.getChannelAtIndexUnsorted(0);
        if (channel == null) {
            BCLog.e(TAG, "refreshAfterGetData, channel is null");
            return;
        }

        Channel mainChannel = mSelDevice.getChannelAtIndexUnsorted(0);
        if (mainChannel == null) {
            BCLog.e(TAG, "refreshAfterGetData: channel is null");
            return;
        }

        boolean sleepModeEnabled = mainChannel.getChannelBean().getSleepConfig().getSleepModeEnable();
        // The name may be changed only by an admin, on a device that needs no initialization and
        // is not in sleep mode. A home base device opened by an auth code share user is also
        // excluded. Example: admin, initialized, sleep on gives false.
        boolean allowSetting = mPresenter.getHasAdminPermission() && !mPresenter.getIsNeedToInitialize() && !sleepModeEnabled;
        if (mSelDevice.getIsHomeBaseDevice() && mSelDevice.getAuthCodeShareUser()) {
            allowSetting = false;
        }

        // INVISIBLE keeps the view's space in the layout while hiding it.
        remoteConfigDeviceInfoLoadingImage.setVisibility(allowSetting ? View.VISIBLE : View.INVISIBLE);
        nestedScrollView.setVisibility(View.VISIBLE);
        if (allowSetting) {
            // Plug devices open the IoT rename page, and other devices the standard rename page.
            // The listener is attached only when setting is allowed.
            remoteConfigDeviceNameLayout.setOnClickListener(v -> {
                if (mSelDevice.isPlugDevice()) {
                    goToSubFragment(new ChangeIotDeviceName());
                } else {
                    goToSubFragment(new DeviceNameChangeFragment());
                }
            });
        }
        // Cached so later visibility changes can redraw without a fetch.
        mSystemInfo = systemInfo;
        mLoadDataView.setVisibility(View.GONE);
        List<Viewable> listItems = getListItems(systemInfo);
        adapter.loadData(listItems);
        adapter.setOnItemEventListener(this);
    }

    /**
     * Asks the device's command history whether the last run of the given command succeeded. A
     * missing device counts as failure.
     */
    private boolean isCmdSuccess(int cmdId) {
        if (mSelDevice == null) {
            return false;
        }
        return mSelDevice.getCMDHistory().getIsLastSucceed(cmdId);
    }

    /**
     * Builds rows in a fixed order. First come model and product code from the bean, then UID. For
     * an admin on a non-shared device it adds base, storage, network and mobile rows, upgrade,
     * diagnostic log and the system info group. Otherwise only the top rows remain and the name
     * row is disabled.
     */
    private List<Viewable> getListItems(BC_VERSION_INFO_BEAN systemInfo) {
        ArrayList<Viewable> listItems = new ArrayList<>();

        if (systemInfo != null) {
            listItems.add(new RemoteSubItemWithLongContent(false, "",
                    Utility.getResString(com.mcu.bralerex.R.string.common_Model), systemInfo.cType(), true));
            // The product code row is added only when the product code string is not empty.
            if (!systemInfo.cItemNo().isEmpty()) {
                listItems.add(new RemoteSubItemWithLongContent(false, "",
                        Utility.getResString(com.mcu.bralerex.R.string.DEVICE_INFORMATION_CARD_PRODUCT_CODE), systemInfo.cItemNo(), true));
            }
        }

        if (!TextUtils.isEmpty(mSelDevice.getDeviceUid())) {
            listItems.add(new RemoteSubItemWithLongContent(false, UID,
                    Utility.getResString(com.mcu.bralerex.R.string.common_UID), mSelDevice.getDeviceUid(), false, false));
        }

        if (mSelDevice.getHasAdminPermission() && !mSelDevice.getIsShareDevice()) {

            // The base row appears only on devices that are not base stations themselves and are
            // bound to one.
            if (!mSelDevice.getIsBaseStationDevice()) {
                String baseStr = String.format(Utility.getResString(com.mcu.bralerex.R.string.remote_config_camera_base_storage_label), "Bralerex Drive");
                if (mSelDevice.getIsBindBaseStation()) {
                    listItems.add(new RemoteSubItemWithLongContent(false, BASE,
                            baseStr, "", false));
                }
            }

            // Read again from channel 0. refreshAfterGetData checks that this channel exists
            // before it calls this method.
            boolean sleepModeEnabled = mSelDevice.getChannelAtIndexUnsorted(0).getChannelBean().getSleepConfig().getSleepModeEnable();

            // Storage is shown for SD card or HDD support, except on home base devices or in sleep
            // mode. Example: SD card supported, not a home base and sleep off gives a storage row.
            boolean hasStorage = (mSelDevice.getIsSupportSDCard() || mSelDevice.getIsSupportHDD()) && !mSelDevice.getIsHomeBaseDevice() && !sleepModeEnabled;
            if (hasStorage) {
                String des = Utility.getResString(com.mcu.bralerex.R.string.common_view_storage);
                // The two branches differ only in the last constructor argument, which is true
                // when the presenter reports that the device needs initializing.
                if (mPresenter.getIsNeedToInitialize()) {
                    listItems.add(new RemoteSubItemWithLongContent(false, STORAGE,
                            des, getHddRightText(), true));
                } else {
                    listItems.add(new RemoteSubItemWithLongContent(false, STORAGE,
                            des, getHddRightText(), false));
                }
            }

            // The results of commands 2037 and 2207 in the device's command history choose the
            // right-hand text of the network and mobile rows below.
            boolean isCardSucceed = isCmdSuccess(2037);
            boolean isSimSucceed = isCmdSuccess(2207);
            // A device counts as having a mobile module when its P2P type is Go series or the SDK
            // reports SIM module support.
            boolean hasIotModule = mSelDevice.getSongP2PType().getIsGoSeries()
                    || mSelDevice.getIsSupportSimModuleFromSDK();

            // Network info is shown for wired or Wi-Fi devices and for every device without a
            // mobile module. So a mobile-module device with neither wire nor Wi-Fi shows only the
            // mobile row.
            boolean supportNetworkInfo = mSelDevice.getDBInfo().getIsSupportWire()
                    || mSelDevice.getIsSupportWifi() || !hasIotModule;
            if (supportNetworkInfo) {
                // When command 2037 did not last succeed, the right label falls back to the no
                // storage detected string and the last argument becomes true.
                RemoteSubItemWithLongContent remoteSubItem = new RemoteSubItemWithLongContent(false, NETWORK_INFO,
                        Utility.getResString(com.mcu.bralerex.R.string.network_info_subtitle),
                        Utility.getResString(isCardSucceed ? com.mcu.bralerex.R.string.system_config_page_network_info_describe : com.mcu.bralerex.R.string.remote_config_page_storage_section_sdcard_item_right_label_no_storage_detected), !isCardSucceed);
                listItems.add(remoteSubItem);
            }
            if (hasIotModule) {
                RemoteSubItemWithLongContent remoteSubItem = new RemoteSubItemWithLongContent(false, GO_INFO,
                        Utility.getResString(com.mcu.bralerex.R.string.remote_config_device_info_page_mobile_info),
                        Utility.getResString(isSimSucceed ? com.mcu.bralerex.R.string.system_config_page_sim_card_describe : com.mcu.bralerex.R.string.remote_config_page_storage_section_sdcard_item_right_label_no_storage_detected));
                listItems.add(remoteSubItem);
            }
            // Fills the last row's bottom line before any blank item is appended after it.
            adaptBottomLine(listItems);

            // upgrade and diagnostic log
            if (mSelDevice.getIsSupportUploadUpgradeSDK() && !mPresenter.getIsNeedToInitialize() &&
                    !mSelDevice.getAuthCodeShareUser() && !sleepModeEnabled &&
                    (mSelDevice.getIsSupportAutoUpdate() || mSelDevice.isPlugDevice())) {
                listItems.add(new BlankItem());
                listItems.add(new RemoteSubItemWithLongContent(true, UPGRADE,
                        Utility.getResString(com.mcu.bralerex.R.string.system_config_page_upgrade_device), "", false));
            }

            // The diagnostic log row needs export support and a super admin with admin rights, and
            // it is hidden while the setup wizard is shown.
            if (mSelDevice.getIsSupportExportLogFile() &&
                    mSelDevice.getHasAdminPermission() &&
                    mSelDevice.getIsSuperAdmin() &&
                    !mSelDevice.getIsShowSetupWizard()) {
                listItems.add(new BlankItem());
                listItems.add(new RemoteSubItemWithLongContent(true, DIAGNOSTIC_LOG,
                        Utility.getResString(com.mcu.bralerex.R.string.setting_diagnosis_info), "", false));
            }

            // The system info group is added only when a bean was received. It starts with a group
            // title followed by the version rows.
            if (systemInfo != null) {
                listItems.add(new GroupTitleItem(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_system_section_system_info_item_label)));
                listItems.add(new RemoteSubItemWithLongContent(false, BUILD_NO,
                        Utility.getResString(com.mcu.bralerex.R.string.system_config_page_build_no),
                        systemInfo.cBuildDay(), true, true));

                listItems.add(new RemoteSubItemWithLongContent(false, "",
                        Utility.getResString(com.mcu.bralerex.R.string.system_config_page_hw_no),
                        systemInfo.cHardwareVer(), true, true));

                listItems.add(new RemoteSubItemWithLongContent(false, "",
                        Utility.getResString(com.mcu.bralerex.R.string.system_config_page_cfg_version),
                        systemInfo.cCfgVer(), true, true));

                listItems.add(new RemoteSubItemWithLongContent(false, "",
                        Utility.getResString(com.mcu.bralerex.R.string.system_config_page_fw_version),
                        systemInfo.cFirmwareVer(), true, true));


                // The AI version row needs a set command channel, or a device that is neither a
                // home base nor an NVR. The edit channel must also support AI update, and the bean
                // must carry a non-empty AI version.
                if ((mCmdChannelId != -1 || (!mSelDevice.getIsHomeBaseDevice() && !mSelDevice.getIsNVRDevice())) &&
                        getEditChannel() != null && getEditChannel().getDBAbilityInfo().getIsSupportAiUpdate() && !TextUtils.isEmpty(systemInfo.cAiVersion())) {
                    listItems.add(new RemoteSubItemWithLongContent(false, "",
                            Utility.getResString(com.mcu.bralerex.R.string.product_information_ai_version),
                            systemInfo.cAiVersion(), true, true));
                }

                // The MCU and SP version rows appear only when their strings are non-empty.
                if (!TextUtils.isEmpty(systemInfo.cCC3200Ver())) {
                    listItems.add(new RemoteSubItemWithLongContent(false, "",
                            Utility.getResString(com.mcu.bralerex.R.string.system_config_page_mcu_tip),
                            systemInfo.cCC3200Ver(), true, true));
                }

                if (!TextUtils.isEmpty(systemInfo.cSpVer())) {
                    listItems.add(new RemoteSubItemWithLongContent(false, "",
                            Utility.getResString(com.mcu.bralerex.R.string.system_config_page_sp_tip),
                            systemInfo.cSpVer(), true, true));
                }

                // The details row closes the group. Its bottom line is filled and a BlankItem2
                // ends the list.
                listItems.add(new RemoteSubItemWithLongContent(true, "",
                        Utility.getResString(com.mcu.bralerex.R.string.system_config_page_details), systemInfo.cDetail(), true));
                adaptBottomLine(listItems);
                listItems.add(new BlankItem2());
            }
        } else {
            // For a non-admin or shared device, this disables the name row and hides its image. It
            // overrides the visibility that refreshAfterGetData set just before calling here.
            remoteConfigDeviceNameLayout.setEnabled(false);
            remoteConfigDeviceInfoLoadingImage.setVisibility(View.GONE);
            adaptBottomLine(listItems);
            listItems.add(new BlankItem2());
        }
        return listItems;
    }

    /**
     * Builds the storage row's right text. It returns empty when there is no context or when
     * command 2060 did not last succeed, and the not formatted label when the playback HDD state
     * is 2. Otherwise it sums capacity and free space over all HDD entries.
     */
    private String getHddRightText() {
        if (getContext() != null) {
            String hddDes = "";
            BC_HDD_BEAN hddBean;
            BC_HDD[] mBcHdd;
            if (mSelDevice.getCMDHistory().getIsLastSucceed(2060)) {
                mBcHdd = mSelDevice.getHDDArray();
                long totalSpace = 0;
                long freeSpace = 0;
                long hddTotalSpace;
                // State 2 returns before the array is read, so no capacity is summed.
                if (mSelDevice.getPlaybackHddState() == 2) {
                    hddDes = Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_storage_section_sdcard_item_right_label_not_formated);
                    return hddDes;
                }
                for (BC_HDD bcHdd : mBcHdd) {
                    hddBean = new BC_HDD_BEAN(bcHdd);
                    totalSpace += hddBean.hddCapacity();
                    freeSpace += hddBean.hddFreeSpace();
                }
                hddTotalSpace = totalSpace;
                // A total capacity of zero, including an empty HDD array, gives the no storage
                // detected label.
                if (hddTotalSpace == 0) {
                    hddDes = Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_storage_section_sdcard_item_right_label_no_storage_detected);
                } else {
                    // totalSpace now holds used space. Each value is shifted left by 10, which
                    // multiplies it by 1024, before formatting. Example: capacities 1000 and 3000
                    // with free 500 and 1500 give total 4000 and used 2000, so the text is
                    // convertCapacity(2048000)/convertCapacity(4096000).
                    totalSpace = hddTotalSpace - freeSpace;
                    hddDes = String.format("%s/%s", Utility.convertCapacity(totalSpace << 10),
                            Utility.convertCapacity(hddTotalSpace << 10));
                }
            }
            return hddDes;
        }
        return "";
    }

    @Override
    public void showGetInfoFailed() {
        // Puts the load view into its failed state. Its retry listener from initView triggers a
        // new fetch.
        mLoadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
    }

    @Override
    public void showPasswordWrongUi() {
        // to make the page can display when password wrong
        BCLog.d(TAG, "showPasswordWrongUi");
        // Shows the page even with a wrong password. The model comes from the device record rather
        // than a version bean, the UID row is kept, and renaming is disabled.
        mLoadDataView.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
        remoteConfigDeviceInfoLoadingImage.setVisibility(View.GONE);
        remoteConfigDeviceNameLayout.setEnabled(false);

        ArrayList<Viewable> listItems = new ArrayList<>();
        listItems.add(new RemoteSubItemWithLongContent(false, "",
                Utility.getResString(com.mcu.bralerex.R.string.common_Model), mSelDevice.getModel(), true));

        if (!TextUtils.isEmpty(mSelDevice.getDeviceUid())) {
            listItems.add(new RemoteSubItemWithLongContent(false, UID,
                    Utility.getResString(com.mcu.bralerex.R.string.common_UID), mSelDevice.getDeviceUid(), false, false));
        }

        // The list always holds the model row here, so it is never empty when passed to
        // adaptBottomLine.
        adaptBottomLine(listItems);
        listItems.add(new BlankItem2());

        adapter.loadData(listItems);
        adapter.setOnItemEventListener(this);
    }

    @Override
    public void onItemEvent(String tagName, boolean canClick, Bundle bundle) {
        // Clears focus on the recycler before navigating.
        systemInfoRecyclerView.clearFocus();
        switch (tagName) {
            case NETWORK_INFO:
            case GO_INFO:
                // Both tags open the same page, and the flag is true only for the mobile row.
                goToSubFragment(NetInfoFragment.getInstance(tagName.equals(GO_INFO)));
                break;

            case STORAGE:
                goToSubFragment(new HddFragment());
                break;

            case UID:
                goToSubFragment(DeviceShareUidFragment.newInstance(mSelDevice.getDeviceUid(), mSelDevice.getModelName()));
                break;

            case DIAGNOSTIC_LOG:
                // The diagnostic log opens through the router service rather than a fragment. It
                // passes the device UUID, the command channel id and the channel type.
                RnServiceImpl.INSTANCE.jumpToRemoteConfig(RouterAppPath.RemoteConfig.Router.DeviceDiagnostic, mSelDevice.getDeviceUUid(), mCmdChannelId, mChannelType);
                break;

            case BASE:
                goToSubFragment(new MyBaseFragment());
                break;

            case UPGRADE:
                // Set before leaving, so the version info is fetched again when the page reappears
                // after an upgrade.
                needUpdateData = true;
                // devices with auto update use the NAS upgrade page
                goToSubFragment(mSelDevice.getIsSupportAutoUpdate() ? new NasAutoUpgradeFragment()
                        : new NewUpgradeFragment());
                break;

            default:
                // Tags not listed above, including the empty tags of plain info rows, are reported
                // through showErrorTag.
                Utility.showErrorTag("No one handle this tag: " + tagName);
        }
    }

    @Override
    public void setPresenter(RemoteDeviceInfoContract.presenter presenter) {
        // Replaces the presenter created in onCreateView, and later calls use the new one.
        mPresenter = presenter;
    }
}
