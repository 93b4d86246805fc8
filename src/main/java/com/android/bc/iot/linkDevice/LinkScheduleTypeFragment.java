/*
 * Lets the user choose which alarm types trigger a linkage action, then passes the result to the
 * plug or light action screen. The fragment arguments carry the UID of the linked device and a
 * serialized action bean. getDataList builds one row for each alarm-type bit that the first
 * channel's abilities advertise, and preselects rows whose bit is already set in the action bean.
 * Row toggles come back through onSelectedListener, which updates dataList and re-checks the Next
 * button. On Next, getAlarmInTypes turns the selected rows back into a bitmask, writes it into the
 * action bean and navigates on.
 */
package com.android.bc.iot.linkDevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_IOT_ACTION_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;

import java.util.ArrayList;

public class LinkScheduleTypeFragment extends BCFragment implements LinkDetectionTypeHolder.DetectionTypeListener {
    private static final String TAG = "LinkScheduleTypeFragment";

    private BCNavigationBar navigationBar;
    private RecyclerView recyclerView;

    /**
     * Created only when arguments are present, so it stays null if the fragment was opened without
     * them.
     */
    private LinkDetectionTypeAdapter adapter;
    /**
     * The same list object is handed to the adapter and changed in place, and its order is the
     * display order rather than the bit order.
     */
    private ArrayList<LinkDeviceDataBean> dataList;
    /**
     * UID of the linked device, read from the arguments and forwarded unchanged to the next
     * fragment.
     */
    private String deviceUid;
    /**
     * The action being edited: its alarm mask is read for preselection here and overwritten when
     * Next is pressed.
     */
    private BC_IOT_ACTION_BEAN actionBean;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.link_schedule_type_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    private void initView(View view){
        navigationBar = view.findViewById(R.id.navigation_bar);
        recyclerView = view.findViewById(R.id.recycler_view);
        // Without arguments the list is never built, so the fields read later by the listeners
        // keep their default values.
        if (getArguments() == null) {
            return;
        }
        deviceUid = getArguments().getString("LINK_DEVICE_UID");
        actionBean = (BC_IOT_ACTION_BEAN) getArguments().getSerializable("LINK_ACTION_BEAN");
        initRecyclerView();
    }

    private void initRecyclerView(){
        adapter = new LinkDetectionTypeAdapter(getContext(), getDataList());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setDetectionTypeListener(this);
        recyclerView.setAdapter(adapter);
    }

    private ArrayList<LinkDeviceDataBean> getDataList(){
        dataList = new ArrayList<>();
        // IPC联动需要根据Device判断能力
        Device device = GlobalAppManager.getInstance().getEditDevice();
        if (device == null) {
            BCLog.e(TAG, "getDataList: device is null, not set edit device");
            return dataList;
        }

        // When the edited device is itself the IoT device, abilities are read from the other
        // device in the link, looked up by deviceUid.
        if (device.isIotDevice()) {
            device = GlobalAppManager.getInstance().getDeviceByUID(deviceUid);
        }

        if (device == null) {
            return dataList;
        }

        // Only the ability info of the first unsorted channel decides which types are offered.
        Channel channel = device.getChannelAtIndexUnsorted(0);
        if (channel == null) {
            return dataList;
        }

        // Each tested bit equals 1 shifted left by the row's detection index, so getAlarmInTypes
        // can rebuild the mask from indexes alone; for example, 0x100 pairs with index 8 because 1
        // << 8 is 256. Rows are added in a fixed display order that differs from the bit order:
        // visitor, at index 8, comes third.
        int alarmTypes = channel.getDBAbilityInfo().getIotLinkAlarmTypes();
        if ( (alarmTypes & 0x00000001) != 0) {
            LinkDeviceDataBean detectionTypeDataBean = new LinkDeviceDataBean();
            detectionTypeDataBean.setImageResource(com.mcu.bralerex.R.drawable.linkageplan_switchday);
            detectionTypeDataBean.setName(Utility.getResString(com.mcu.bralerex.R.string.iot_alarm_black_to_color_title));
            detectionTypeDataBean.setDetectionTypeIndex(0);
            // A row starts selected when the saved action already has the same bit set.
            if ((actionBean.getAlarmTypes() & 0x00000001L) != 0) {
                detectionTypeDataBean.setSelected(true);
            }
            dataList.add(detectionTypeDataBean);
        }

        if ( (alarmTypes & 0x00000002) != 0) {
            LinkDeviceDataBean detectionTypeDataBean = new LinkDeviceDataBean();
            detectionTypeDataBean.setImageResource(com.mcu.bralerex.R.drawable.linkageplan_switchnight);
            detectionTypeDataBean.setName(Utility.getResString(com.mcu.bralerex.R.string.iot_alarm_color_to_black_title));
            detectionTypeDataBean.setDetectionTypeIndex(1);
            if ((actionBean.getAlarmTypes() & 0x00000002L) != 0) {
                detectionTypeDataBean.setSelected(true);
            }
            dataList.add(detectionTypeDataBean);
        }

        if ( (alarmTypes & 0x00000100) != 0) {
            LinkDeviceDataBean detectionTypeDataBean = new LinkDeviceDataBean();
            detectionTypeDataBean.setImageResource(com.mcu.bralerex.R.drawable.linkageplan_ai_visitor);
            detectionTypeDataBean.setName(Utility.getResString(com.mcu.bralerex.R.string.common_visitor));
            detectionTypeDataBean.setDetectionTypeIndex(8);
            if ((actionBean.getAlarmTypes() & 0x00000100L) != 0) {
                detectionTypeDataBean.setSelected(true);
            }
            dataList.add(detectionTypeDataBean);
        }

        if ( (alarmTypes & 0x00000004) != 0) {
            LinkDeviceDataBean detectionTypeDataBean = new LinkDeviceDataBean();
            detectionTypeDataBean.setImageResource(com.mcu.bralerex.R.drawable.linkageplan_ai_md);
            detectionTypeDataBean.setName(Utility.getResString(com.mcu.bralerex.R.string.common_view_motion));
            detectionTypeDataBean.setDetectionTypeIndex(2);
            if ((actionBean.getAlarmTypes() & 0x00000004L) != 0) {
                detectionTypeDataBean.setSelected(true);
            }
            dataList.add(detectionTypeDataBean);
        }

        if ( (alarmTypes & 0x00000008) != 0) {
            LinkDeviceDataBean detectionTypeDataBean = new LinkDeviceDataBean();
            detectionTypeDataBean.setImageResource(com.mcu.bralerex.R.drawable.linkageplan_ai_human);
            detectionTypeDataBean.setName(Utility.getResString(com.mcu.bralerex.R.string.common_ai_human_option));
            detectionTypeDataBean.setDetectionTypeIndex(3);
            if ((actionBean.getAlarmTypes() & 0x00000008L) != 0) {
                detectionTypeDataBean.setSelected(true);
            }
            dataList.add(detectionTypeDataBean);
        }

        if ( (alarmTypes & 0x00000020) != 0) {
            LinkDeviceDataBean detectionTypeDataBean = new LinkDeviceDataBean();
            detectionTypeDataBean.setImageResource(com.mcu.bralerex.R.drawable.linkageplan_ai_car);
            detectionTypeDataBean.setName(Utility.getResString(com.mcu.bralerex.R.string.common_ai_vehicle_option));
            detectionTypeDataBean.setDetectionTypeIndex(5);
            if ((actionBean.getAlarmTypes() & 0x00000020L) != 0) {
                detectionTypeDataBean.setSelected(true);
            }
            dataList.add(detectionTypeDataBean);
        }

        if ( (alarmTypes & 0x00000040) != 0) {
            LinkDeviceDataBean detectionTypeDataBean = new LinkDeviceDataBean();
            detectionTypeDataBean.setImageResource(com.mcu.bralerex.R.drawable.linkageplan_ai_pet);
            // Same bit and index as any other pet row; only the label depends on whether the
            // channel supports AI animal detection.
            if (channel.getDBAbilityInfo().getIsSupportAIAnimal()) {
                detectionTypeDataBean.setName(Utility.getResString(com.mcu.bralerex.R.string.common_ai_animal_option));
            } else {
                detectionTypeDataBean.setName(Utility.getResString(com.mcu.bralerex.R.string.common_ai_pet_option));
            }
            detectionTypeDataBean.setDetectionTypeIndex(6);
            if ((actionBean.getAlarmTypes() & 0x00000040L) != 0) {
                detectionTypeDataBean.setSelected(true);
            }
            dataList.add(detectionTypeDataBean);
        }

        if ( (alarmTypes & 0x00000080) != 0) {
            LinkDeviceDataBean detectionTypeDataBean = new LinkDeviceDataBean();
            detectionTypeDataBean.setImageResource(com.mcu.bralerex.R.drawable.linkageplan_ai_md);
            detectionTypeDataBean.setName(Utility.getResString(com.mcu.bralerex.R.string.common_other));
            detectionTypeDataBean.setDetectionTypeIndex(7);
            if ((actionBean.getAlarmTypes() & 0x00000080L) != 0) {
                detectionTypeDataBean.setSelected(true);
            }
            dataList.add(detectionTypeDataBean);
        }

        if ( (alarmTypes & 0x00000010) != 0) {
            LinkDeviceDataBean detectionTypeDataBean = new LinkDeviceDataBean();
            detectionTypeDataBean.setImageResource(com.mcu.bralerex.R.drawable.linkageplan_face);
            detectionTypeDataBean.setName(Utility.getResString(com.mcu.bralerex.R.string.common_ai_face_option));
            detectionTypeDataBean.setDetectionTypeIndex(4);
            if ((actionBean.getAlarmTypes() & 0x00000010L) != 0) {
                detectionTypeDataBean.setSelected(true);
            }
            dataList.add(detectionTypeDataBean);
        }

        if ( (alarmTypes & 0x00000200) != 0) {
            LinkDeviceDataBean detectionTypeDataBean = new LinkDeviceDataBean();
            detectionTypeDataBean.setImageResource(com.mcu.bralerex.R.drawable.linkageplan_pir);
            detectionTypeDataBean.setName("PIR");
            detectionTypeDataBean.setDetectionTypeIndex(9);
            if ((actionBean.getAlarmTypes() & 0x00000200L) != 0) {
                detectionTypeDataBean.setSelected(true);
            }
            dataList.add(detectionTypeDataBean);
        }

        // Flags the final row for the adapter, and is skipped when no bit matched and the list is
        // empty.
        if (dataList.size() - 1 >= 0) {
            dataList.get(dataList.size() - 1).setLastItem(true);
        }

        // Next starts enabled only if some row was preselected; for an empty list
        // refreshNextButton returns without touching the button.
        refreshNextButton(dataList);
        return dataList;
    }

    private void initListener(){
        navigationBar.setLeftClickListener(view ->
                onBackPressed());

        navigationBar.setRightClickListener( view -> {
            Bundle bundle = new Bundle();
            bundle.putString("LINK_DEVICE_UID", deviceUid);
            // Replaces the whole alarm mask with the rows selected here, so any bit for a type not
            // listed for this channel ends up cleared.
            actionBean.setAlarmTypes(getAlarmInTypes());
            bundle.putSerializable("LINK_ACTION_BEAN", actionBean);

            // If the edited device is the IoT device, its own type picks the next screen;
            // otherwise the linked device found by deviceUid decides.
            Device device = GlobalAppManager.getInstance().getEditDevice();
            if (device == null) {
                BCLog.e(TAG, "initData: device is null, not set edit device");
                return;
            }

            // A device that is neither a plug nor a light matches no branch, and the click does
            // nothing.
            if (device.isIotDevice()) {
                if (device.isPlugDevice()) {
                    LinkPlugActionFragment plugActionFragment = new LinkPlugActionFragment();
                    plugActionFragment.setArguments(bundle);
                    goToSubFragment(plugActionFragment);
                } else if (device.isLightDevice()) {
                    LinkLightActionFragment lightActionFragment = new LinkLightActionFragment();
                    lightActionFragment.setArguments(bundle);
                    goToSubFragment(lightActionFragment);
                }
            } else  {
                Device iotDevice = GlobalAppManager.getInstance().getDeviceByUID(deviceUid);
                if (iotDevice != null) {
                    if (iotDevice.isPlugDevice()) {
                        LinkPlugActionFragment plugActionFragment = new LinkPlugActionFragment();
                        plugActionFragment.setArguments(bundle);
                        goToSubFragment(plugActionFragment);
                    } else if (iotDevice.isLightDevice()) {
                        LinkLightActionFragment lightActionFragment = new LinkLightActionFragment();
                        lightActionFragment.setArguments(bundle);
                        goToSubFragment(lightActionFragment);
                    }
                }
            }
        });
    }

    /**
     * Adapter callback for a row toggle; dataIndex is a position in dataList, and out-of-range
     * values are ignored.
     */
    @Override
    public void onSelectedListener(int dataIndex, boolean isSelected) {
        if (dataIndex < 0) {
            return;
        }
        // dataIndex + 1 > size is the same test as dataIndex >= size.
        if (dataIndex + 1 > dataList.size()) {
            return;
        }

        dataList.get(dataIndex).setSelected(isSelected);
        adapter.setDataList(dataList);
        // Only the changed row is rebound, after which the Next state is recomputed from the whole
        // list.
        adapter.notifyItemChanged(dataIndex);
        refreshNextButton(dataList);
    }

    /**
     * Enables Next as soon as one selected row is found, and disables it when none is selected.
     */
    private void refreshNextButton(ArrayList<LinkDeviceDataBean> dataList){
        if ((dataList == null) || (dataList.size() == 0)) {
            return;
        }

        boolean enable = false;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSelected()) {
                enable = true;
                break;
            }
        }
        navigationBar.setRightTextViewEnable(enable);
    }

    /**
     * 获取设置好的触发类型
     * @return 选中类型的位掩码（1 << detectionTypeIndex）
     */
    private int getAlarmInTypes(){
        // Example: with the rows for indexes 3 and 5 selected, the result is (1 << 3) | (1 << 5) =
        // 8 | 32 = 40, or 0x28, the same bits that getDataList tests for those rows.
        int alarmTypes = 0;
        // A null or empty list gives 0, meaning no alarm type.
        if ((dataList == null) || (dataList.size() == 0)) {
            return alarmTypes;
        }

        for (int i = 0; i < dataList.size(); i++) {
            LinkDeviceDataBean dataBean = dataList.get(i);
            if (dataBean.isSelected()) {
                alarmTypes |= (1 << dataBean.getDetectionTypeIndex());
            }
        }
        return alarmTypes;
    }
}
