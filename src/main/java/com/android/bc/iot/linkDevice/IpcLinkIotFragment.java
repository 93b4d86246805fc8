/*
 * Shows the IoT actions linked to the device currently being edited, with one list row per linked
 * IoT device. Each time the fragment becomes visible it fetches the action list from the device,
 * groups the actions by uid into dataMap, and builds a new IpcLinkIotAdapter from that map. Row
 * holders report edit and delete clicks back as a device position and an action position, and both
 * are resolved against dataMap. Deleting a device's only action also unbinds that device and
 * removes its row. Adding a link opens SelectLinkDeviceFragment, but only while the number of
 * linked devices is below the device's limit.
 */
package com.android.bc.iot.linkDevice;

import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_IOT_ACTION_BEAN;
import com.android.bc.bean.device.BC_IOT_BIND_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceList.BCItemDecor;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;

import java.util.ArrayList;

public class IpcLinkIotFragment extends BCFragment implements IpcLinkIotHolder.EditDeviceActionListener {
    private static final String TAG = "IpcLinkIotFragment";

    private BCNavigationBar navigationBar;
    private RecyclerView recyclerView;

    private Device device;

    /**
     * Actions grouped by IoT device uid, with one entry per adapter row, and null until the first
     * successful load. ArrayMap orders its entries by key hash, not by insertion, so the positions
     * the holders report are treated as valueAt indexes in that order.
     */
    private ArrayMap<String, ArrayList<BC_IOT_ACTION_BEAN>> dataMap;

    private IpcLinkIotAdapter adapter;
    private ImageView noDeviceImage;
    private LoadDataView loadDataView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.link_device_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        device = GlobalAppManager.getInstance().getEditDevice();
        // With no device to edit, the views and listeners are never set up; onFragmentVisible
        // checks device for null for the same reason.
        if (device == null) {
            return;
        }
        initView(view);
        initListener();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (device == null) return;
        // The list is fetched again every time the fragment becomes visible, not only on the first
        // creation.
        getData();
    }

    private void initView(View view) {
        navigationBar = view.findViewById(R.id.navigation_bar);
        recyclerView = view.findViewById(R.id.link_device_recycler);
        noDeviceImage = view.findViewById(R.id.no_device);
        loadDataView = view.findViewById(R.id.load_data_view);
    }

    private void initListener() {
        navigationBar.setLeftClickListener(v -> onBackPressed());
        navigationBar.setRightClickListener(v -> {
            // The limit is compared with the number of grouped devices (map entries), not with the
            // total number of actions. Before the first load, dataMap is null, so the check is
            // skipped and the sub-fragment always opens.
            if (dataMap != null && dataMap.size() >= device.getDBAbilityInfo().getIotActionMaxNumber()) {
                Utility.showToast(com.mcu.bralerex.R.string.common_number_reach_max_tip);
                return;
            }
            goToSubFragment(new SelectLinkDeviceFragment());
        });

        // Retry from the failed state simply runs the whole fetch again.
        loadDataView.setRetryListener(v -> getData());
    }

    private void getData() {
        // The list and the empty image stay hidden while loading; on success, refreshRecyclerView
        // decides which of them to show.
        recyclerView.setVisibility(View.GONE);
        noDeviceImage.setVisibility(View.GONE);
        loadDataView.setVisibility(View.VISIBLE);
        loadDataView.startLoadingNow();
        device.postAsync(() -> device.remoteGetIotAction(),
                2327,
                (object, errCode, msg) -> {
                    // On failure the old dataMap and adapter are left as they were, and only the
                    // loading view changes state.
                    if (errCode != 0) {
                        Log.e(TAG, "get iot action fail");
                        loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
                        return;
                    }
                    BCLog.i(TAG, "getData: success");
                    loadDataView.setVisibility(View.GONE);
                    refreshRecyclerView();
                });
    }

    /**
     * Rebuilds dataMap from the device bean's cached action list and replaces the adapter. For
     * example, actions with uids [A, B, A] give uidArrayList [A, B] and the map A -> [a0, a2], B
     * -> [b1]. This gives two rows, and within each row the actions keep their order from the
     * list.
     */
    private void refreshRecyclerView() {
        dataMap = new ArrayMap<>();
        ArrayList<BC_IOT_ACTION_BEAN> list = device.getDeviceBean().getIotActionList().getItems();
        // Here an empty result still leaves dataMap as an empty map, not null.
        if (list == null || list.size() == 0) {
            noDeviceImage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            ArrayList<String> uidArrayList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (!uidArrayList.contains(list.get(i).getUid())) {
                    uidArrayList.add(list.get(i).getUid());
                }
            }
            for (int i = 0; i < uidArrayList.size(); i++) {
                ArrayList<BC_IOT_ACTION_BEAN> data = new ArrayList<>();
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getUid().equals(uidArrayList.get(i))) {
                        data.add(list.get(j));
                    }
                }
                dataMap.put(uidArrayList.get(i), data);
            }

            // The adapter receives the same dataMap object, so later changes to the map and its
            // lists are seen by the adapter after a notify call.
            adapter = new IpcLinkIotAdapter(getContext(), device.getDeviceName(), dataMap);
            adapter.setListener(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            if (recyclerView.getItemDecorationCount() > 0) {
                for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                    recyclerView.removeItemDecorationAt(i);
                }
            }
            recyclerView.addItemDecoration(new BCItemDecor((int) Utility.dip2px(20), 1, (int) Utility.dip2px(20), (int) Utility.dip2px(60)));
            recyclerView.setAdapter(adapter);
            noDeviceImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEditClick(int devicePosition, int actionPosition) {
        // Rejects any index outside the map: with two grouped devices, devicePosition 2 fails
        // because 2 + 1 > 2.
        if (devicePosition < 0 || devicePosition + 1 > dataMap.size()) {
            Log.e(TAG, "onEditClick: device index error " + devicePosition);
            return;
        }
        ArrayList<BC_IOT_ACTION_BEAN> dataList = dataMap.valueAt(devicePosition);
        if (actionPosition < 0 || actionPosition + 1 > dataList.size()) {
            Log.e(TAG, "onEditClick: action index error " + actionPosition);
            return;
        }
        BC_IOT_ACTION_BEAN bean = dataList.get(actionPosition);
        String uid = dataList.get(actionPosition).getUid();
        LinkScheduleFragment subFragment = new LinkScheduleFragment();
        Bundle bundle = new Bundle();
        // LinkScheduleFragment receives both the uid and the whole action bean, and the bean is
        // passed as a Serializable.
        bundle.putString("LINK_DEVICE_UID", uid);
        bundle.putSerializable("LINK_ACTION_BEAN", bean);
        subFragment.setArguments(bundle);
        goToSubFragment(subFragment, -1);
    }

    @Override
    public void onDeleteClick(int devicePosition, int actionPosition) {
        if (devicePosition < 0 || devicePosition + 1 > dataMap.size()) {
            Log.e(TAG, "onDeleteClick: device index error " + devicePosition);
            return;
        }
        ArrayList<BC_IOT_ACTION_BEAN> dataList = dataMap.valueAt(devicePosition);
        if (actionPosition < 0 || actionPosition + 1 > dataList.size()) {
            Log.e(TAG, "onDeleteClick: action index error " + actionPosition);
            return;
        }
        // This is captured before the request is sent, so it reflects the list size at the moment
        // of the click.
        final boolean isOneAction = dataList.size() == 1;
        final BC_IOT_ACTION_BEAN bean = dataList.get(actionPosition);
        device.postAsync(() -> {
                    bean.setState(2);
                    return device.remoteSetIotAction(bean);
                },
                2328,
                (object, errCode, msg) -> {
                    if (errCode != 0) {
                        BCLog.e(TAG, "delete iot action fail");
                        Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                        // On failure only the row is redrawn; the bean was not removed from the
                        // local list.
                        adapter.notifyItemChanged(devicePosition);
                        return;
                    }
                    // The last action of a device was removed, so the device itself gets unbound
                    if (isOneAction) {
                        unBindDevice(bean.getUid(), bean.getDeviceName(), devicePosition);
                        return;
                    }
                    // dataList is the same list object stored in dataMap, so removing the bean
                    // here also updates the map that the adapter reads.
                    dataList.remove(bean);
                    adapter.setDataMap(dataMap);
                    adapter.notifyItemChanged(devicePosition);
                });
    }

    /**
     * Asks the device to unbind the IoT device with this uid and name, then removes its row from
     * dataMap and the adapter. The devicePosition argument is not used; the row is found by uid
     * instead.
     */
    private void unBindDevice(String uid, String name, int devicePosition) {
        device.postAsync(() -> {
                    BC_IOT_BIND_BEAN bean = new BC_IOT_BIND_BEAN();
                    bean.setUid(uid);
                    bean.setDeviceName(name);
                    return device.remoteIotUnbind(bean);
                },
                2325,
                (object, errCode, msg) -> {
                    // A failed unbind is only logged; the row is still removed locally below.
                    if (errCode != 0) {
                        BCLog.e(TAG, "unbind iot action fail");
                    }
                    // The index is looked up again by uid, because the map may have changed
                    // between the click and this callback.
                    int index = dataMap.indexOfKey(uid);
                    if (index < 0) {
                        return;
                    }
                    dataMap.removeAt(index);
                    adapter.notifyItemRemoved(index);
                    // This refreshes the rows after the removed one so their positions update. For
                    // example, with three rows and index 1 removed, the range is (1, 1), which
                    // covers the row that moved into position 1.
                    adapter.notifyItemRangeChanged(index, dataMap.size() - index);
                    if (dataMap.size() == 0) {
                        noDeviceImage.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                });
    }
}
