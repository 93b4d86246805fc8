/*
 * Lists the devices that can be linked with the device being edited and lets the user pick one
 * before moving on to the schedule screen. initData chooses candidates by the edited device's
 * kind. An IoT device is offered normal devices that support IoT linking, and any other device is
 * offered IoT devices; null entries, repeaters and entries without a UID are dropped. Tapping a
 * row starts an asynchronous remote query on the tapped device to check its linkage capacity. Only
 * if that check passes does the row become the single selection with Next enabled, and Next hands
 * the selected UID to the schedule fragment.
 */
package com.android.bc.iot.linkDevice;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_IOT_BIND_INFO_ITEM_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceList.BCItemDecor;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;

import java.util.ArrayList;
import java.util.List;

public class SelectLinkDeviceFragment extends BCFragment implements LinkDeviceHolder.LinkItemClickListener  {
    private static final String TAG = "SelectLinkDeviceFragment";

    private BCNavigationBar navigationBar;
    private RecyclerView recyclerView;
    private ImageView noDeviceImage;
    private TextView noDeviceText;

    /**
     * Null until initData finds at least one candidate device.
     */
    private ArrayList<LinkDeviceDataBean> dataList;
    private LinkDeviceAdapter adapter;

    /**
     * True when the edited device is an IoT device; it decides both the candidate list and which
     * remote query runs on a tap.
     */
    private boolean isIotLinkIpc;
    /**
     * UID of the edited device, compared against the tapped device's bind list.
     */
    private String currentDeviceUid;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.select_link_device_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        initData();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    private void initView(View view){
        navigationBar = view.findViewById(R.id.navigation_bar);
        // Next starts disabled and is enabled in refreshDeviceList only after a tapped row passes
        // its capacity check.
        navigationBar.setRightTextViewEnable(false);
        recyclerView = view.findViewById(R.id.device_recycler);
        noDeviceImage = view.findViewById(R.id.no_device_image);
        noDeviceText = view.findViewById(R.id.no_device_text);
    }

    private void initListener(){
        navigationBar.setLeftClickListener(view ->
                onBackPressed());

        navigationBar.setRightClickListener(view -> {
            // dataList is null when initData found no usable device list.
            if (dataList == null) {
                return;
            }

            // The first selected row wins; if none is selected, the UID passed on stays empty.
            String deviceUid = "";
            for (LinkDeviceDataBean dataBean : dataList) {
                if (dataBean.isSelected()) {
                    deviceUid = dataBean.getDeviceUid();
                    break;
                }
            }

            LinkScheduleFragment scheduleFragment = new LinkScheduleFragment();
            Bundle bundle = new Bundle();
            bundle.putString("LINK_DEVICE_UID", deviceUid);
            scheduleFragment.setArguments(bundle);
            goToSubFragment(scheduleFragment, -1);
        });
    }

    private void initData(){
        // With no edited device, visibility is never set, so the layout's default views remain.
        Device device = GlobalAppManager.getInstance().getEditDevice();
        if (device == null) {
            BCLog.e(TAG, "initData: device is null, not set edit device");
            return;
        }

        isIotLinkIpc = device.isIotDevice();
        currentDeviceUid = device.getDeviceUid();
        List<Device> deviceList;
        if (isIotLinkIpc) {
            deviceList =  GlobalAppManager.getInstance().getNormalDeviceList();
        } else {
            deviceList = GlobalAppManager.getInstance().getIotDeviceList();
        }

        if (deviceList == null || deviceList.size() == 0) {
            setRecyclerViewVisible(false);
            return;
        }

        dataList = new ArrayList<>();
        for (Device deviceInfo : deviceList) {
            // 过滤不能联动的设备
            if (deviceInfo == null) {
                continue;
            }

            // repeater设备不能联动
            if (deviceInfo.isRepeaterDevice()) {
                continue;
            }

            // The candidate's own ability is checked only when linking from an IoT device.
            if (isIotLinkIpc && !(deviceInfo.getDBAbilityInfo().getIsSupportLinkIoTDevice())) {
                continue;
            }

            // Rows need a UID because every later lookup and the next screen use it as the key.
            if (TextUtils.isEmpty(deviceInfo.getDeviceUid())) {
                continue;
            }

            LinkDeviceDataBean dataBean = new LinkDeviceDataBean();
            // The product image URL comes from a fresh lookup by UID and is empty when the device
            // is not found.
            dataBean.setImageUrl(getLinkDeviceImageUrl(deviceInfo.getDeviceUid()));
            dataBean.setName(deviceInfo.getDeviceName());
            dataBean.setDeleteMode(false);
            dataBean.setDeviceUid(deviceInfo.getDeviceUid());
            dataList.add(dataBean);
        }

        // Every candidate may have been filtered out, which shows the same empty placeholder as an
        // empty source list.
        if (dataList.size() == 0) {
            setRecyclerViewVisible(false);
            return;
        }

        adapter = new LinkDeviceAdapter(getContext(), dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Item spacing values are given in dp and converted to pixels.
        int space = (int) Utility.dip2px(10);
        recyclerView.addItemDecoration(new BCItemDecor(space, 1, (int) Utility.dip2px(15), (int) Utility.dip2px(60)));
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        setRecyclerViewVisible(true);
    }

    private String getLinkDeviceImageUrl(String deviceUid){
        if (TextUtils.isEmpty(deviceUid)) {
            return "";
        }
        Device device = GlobalAppManager.getInstance().getDeviceByUID(deviceUid);
        if (device == null) {
            return "";
        }
        return device.getProductImageUrl();
    }

    /**
     * Switches between the device list and the empty placeholder, and passes the same flag to
     * showRightTextOnly.
     */
    private void setRecyclerViewVisible(boolean isVisible){
        if (isVisible) {
            recyclerView.setVisibility(View.VISIBLE);
            noDeviceImage.setVisibility(View.GONE);
            noDeviceText.setVisibility(View.GONE);

            navigationBar.showRightTextOnly(true);
        } else {
            recyclerView.setVisibility(View.GONE);
            noDeviceImage.setVisibility(View.VISIBLE);
            noDeviceText.setVisibility(View.VISIBLE);

            navigationBar.showRightTextOnly(false);
        }
    }

    /**
     * Rows are built with delete mode off, and this callback does nothing.
     */
    @Override
    public void onDeleteClick(int dataIndex) {
    }

    @Override
    public void onItemClick(int dataIndex) {
        if (dataIndex < 0) {
            Log.e(TAG, "onItemClick: dataIndex error " + dataIndex);
            return;
        }

        // dataIndex + 1 > size is the same test as dataIndex >= size.
        if (dataIndex + 1 > dataList.size()) {
            Log.e(TAG, "onItemClick: dataIndex error " + dataIndex);
            return;
        }

        // The row stores only a UID, so the device is looked up again; if it is gone, a failure
        // toast is shown and the whole list is rebound.
        String deviceUid = dataList.get(dataIndex).getDeviceUid();
        Device deviceInfo = GlobalAppManager.getInstance().getDeviceByUID(deviceUid);
        if (deviceInfo == null) {
            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
            adapter.notifyDataSetChanged();
            return;
        }

        // 读取已设置的联动设备列表，做判断
        if (isIotLinkIpc) {
            // Selection is not changed here; it happens only inside the asynchronous callbacks
            // below, once the capacity check succeeds.
            getIpcActionList(deviceInfo, dataIndex);
        } else {
            getIotBindInfoList(deviceInfo, dataIndex);
        }
    }

    // ipc联动iot设备，获取设备的iotAction
    private void getIpcActionList(Device deviceInfo, int deviceIndex){
        if (deviceInfo == null) {
            return;
        }

        // postAsync runs remoteGetIotAction and hands the result code to the lambda, where any
        // nonzero code counts as failure and the list is rebound without a change in selection.
        deviceInfo.postAsync(deviceInfo::remoteGetIotAction, 2327, (method, code, data) -> {
                    if (code != 0) {
                        Log.e(TAG, "get iot action fail");
                        Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                        adapter.notifyDataSetChanged();
                        return;
                    }

                    // 判断是否超过联动最大数
                    if (deviceInfo.getDeviceBean().getIotActionList().getSize() >= deviceInfo.getDBAbilityInfo().getIotActionMaxNumber()) {
                        Utility.showToast(com.mcu.bralerex.R.string.common_number_reach_max_tip);
                        // The index was captured before the asynchronous call, so it is
                        // bounds-checked again before use.
                        if (deviceIndex >= 0 && deviceIndex < dataList.size()) {
                            dataList.get(deviceIndex).setItemIsEnable(false);
                        }
                        adapter.setDataList(dataList);
                        adapter.notifyDataSetChanged();
                        return;
                    }

                    refreshDeviceList(deviceIndex);
                });
    }

    // iot联动ipc，获取已绑定设备信息，判断该设备是否已联动
    private void getIotBindInfoList(Device deviceInfo, int deviceIndex){
        if (deviceInfo == null) {
            return;
        }

        // Same pattern as getIpcActionList, but it queries the tapped device's bind info and reads
        // its bind list after success.
        deviceInfo.postAsync(deviceInfo::remoteGetIotBindInfo, 2326, (method, code, data) -> {
                    if (code != 0) {
                        Log.e(TAG, "get bind info list fail");
                        Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                        adapter.notifyDataSetChanged();
                        return;
                    }

                    ArrayList<BC_IOT_BIND_INFO_ITEM_BEAN> boundDeviceList = deviceInfo.getDeviceBean().getIotBindInfoList().getItems();
                    if (boundDeviceList != null && boundDeviceList.size() > 0) {
                        for (int i = 0; i < boundDeviceList.size(); i++) {
                            // This check runs before the capacity limit, so a device whose bind
                            // list is already full can still be chosen when the edited device is
                            // among its bindings.
                            if (boundDeviceList.get(i).getDeviceUid().equals(currentDeviceUid)) {
                                // 如果设置中存在当前的设备，则可以重新选择
                                refreshDeviceList(deviceIndex);
                                return;
                            }

                        }
                    }

                    // The bind list's iSize is compared against the same ability maximum used on
                    // the action path.
                    if (deviceInfo.getDeviceBean().getIotBindInfoList().iSize() >= deviceInfo.getDBAbilityInfo().getIotActionMaxNumber()) {
                        Utility.showToast(com.mcu.bralerex.R.string.common_number_reach_max_tip);
                        if (deviceIndex >= 0 && deviceIndex < dataList.size()) {
                            dataList.get(deviceIndex).setItemIsEnable(false);
                        }
                        adapter.setDataList(dataList);
                        adapter.notifyDataSetChanged();
                        return;
                    }

                    refreshDeviceList(deviceIndex);
                });
    }

    /**
     * Makes selectedIndex the only selected row and clears every other row, so at most one device
     * is chosen; Next is enabled whenever the list has at least one row.
     */
    private void refreshDeviceList(int selectedIndex){
        for (int i = 0; i < dataList.size(); i++) {
            navigationBar.setRightTextViewEnable(true);
            dataList.get(i).setSelected(i == selectedIndex);
        }
        adapter.setDataList(dataList);
        adapter.notifyDataSetChanged();
    }


}
