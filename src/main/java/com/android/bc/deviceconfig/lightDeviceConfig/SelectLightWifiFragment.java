/*
 * Lists the Wi-Fi networks the edit device knows about, lets the user pick one, passes its name to
 * a WifiNameListener and goes back. The first list comes from the device's stored Wi-Fi config.
 * The navigation bar's right button asks the device for fresh Wi-Fi info and rebuilds the list on
 * success. Callers set the current selection and the listener before the user taps an item,
 * because the tap handler calls the listener directly.
 */
package com.android.bc.deviceconfig.lightDeviceConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_UDID_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceconfig.plugDeviceConfig.PlugWifiListAdapter;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;

import java.util.ArrayList;

public class SelectLightWifiFragment extends BCFragment {

    private static final String TAG = "SelectLightWifiFragment";
    private BCNavigationBar navigationBar;
    private RecyclerView recyclerView;

    /**
     * Passed to each new adapter along with the list; set by the caller through setSelectedWifi.
     */
    private String selectedWifi;
    private Device device;
    private WifiNameListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.select_iot_wifi_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    private void initView(View root) {
        navigationBar = root.findViewById(R.id.navigation_bar);
        recyclerView = root.findViewById(R.id.recycler_view);

        device = GlobalAppManager.getInstance().getEditDevice();
        // Without an edit device the list stays empty, and refresh taps return early in getData.
        if (device == null) {
            return;
        }
        ArrayList<BC_UDID_BEAN> udidBeanArrayList = device.getCommonBean()
                .getWiFiConfig(-1).getUDIDList();
        initRecyclerView(udidBeanArrayList);
    }

    private void initListener() {
        navigationBar.setLeftClickListener(view -> onBackPressed());
        navigationBar.setRightClickListener(view -> getData());
    }

    private void getData() {
        if (device == null) {
            return;
        }
        // The progress indicator is stopped in both result paths, so it does not keep spinning
        // after a failed refresh.
        navigationBar.showProgress();
        device.postAsync(() -> device.remoteGetWifiInfo(true, -1),
                2073, (from, result, ext) -> {
                    // On failure the list already shown is kept as it is.
                    if (result != 0) {
                        BCLog.e(TAG, "resultCallback: " + result);
                        navigationBar.stopProgress();
                        return;
                    }
                    BCLog.i(TAG, "getData: success");
                    navigationBar.stopProgress();
                    ArrayList<BC_UDID_BEAN> udidBeanArrayList = device.getCommonBean()
                            .getWiFiConfig(-1).getUDIDList();
                    initRecyclerView(udidBeanArrayList);
                }, 20);
    }

    private void initRecyclerView(ArrayList<BC_UDID_BEAN> udidBeanArrayList) {
        // A null or empty list leaves any existing adapter in place rather than clearing the view.
        if (udidBeanArrayList == null || udidBeanArrayList.size() == 0) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        // A new adapter and layout manager are made on each call, so a refresh replaces the whole
        // list.
        PlugWifiListAdapter adapter = new PlugWifiListAdapter(getContext(),
                udidBeanArrayList, selectedWifi);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener(position -> {
            // Guards against positions outside the list that this adapter was built with.
            if (position < 0 || position >= udidBeanArrayList.size()) {
                return;
            }
            // The chosen bean's udid() is what the listener receives as the network name.
            String name = udidBeanArrayList.get(position).udid();
            listener.onSelectWifiName(name);
            onBackPressed();
        });
    }

    public void setSelectedWifi(String selectedWifi) {
        this.selectedWifi = selectedWifi;
    }

    public void setWifiNameListener(WifiNameListener listener) {
        this.listener = listener;
    }

    public interface WifiNameListener {
        void onSelectWifiName(String name);
    }
}
