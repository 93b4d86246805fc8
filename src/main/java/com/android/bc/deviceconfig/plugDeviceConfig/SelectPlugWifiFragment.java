/*
 * Lists the Wi-Fi networks held in the edited device's scan list and lets the user pick one. The
 * list first shows the results the device bean already has. The right navigation button asks the
 * device for a new scan and rebuilds the list from the bean when the call returns code 0. Tapping
 * a row passes that entry's udid to the WifiNameListener set by the caller and goes back. The
 * caller supplies both the listener and the currently chosen network, and the network is handed to
 * the adapter.
 */
package com.android.bc.deviceconfig.plugDeviceConfig;

import android.os.Bundle;
import android.util.Log;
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
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.bc.library.component.BCNavigationBar;

import java.util.ArrayList;

public class SelectPlugWifiFragment extends BCFragment {
    private static final String TAG = "SelectPlugWifiFragment";
    private BCNavigationBar navigationBar;
    private RecyclerView recyclerView;
    /**
     * Read once in initView from the global manager. When it is null, the list stays empty and the
     * refresh button does nothing.
     */
    private Device device;
    private WifiNameListener listener;
    /**
     * Only read when an adapter is built, so it must be set before the view is created or a
     * refresh happens.
     */
    private String selectedWifi;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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

    private void initView(View view) {
        navigationBar = view.findViewById(R.id.navigation_bar);
        recyclerView = view.findViewById(R.id.recycler_view);

        device = GlobalAppManager.getInstance().getEditDevice();
        if (device == null) {
            return;
        }
        // Shows the cached scan results right away without asking the device.
        initRecyclerView(device.getDeviceBean().getScanApList().getUDIDList());
    }

    private void initListener() {
        navigationBar.setLeftClickListener(v -> onBackPressed());
        navigationBar.setRightClickListener(v -> getData());
    }

    private void getData() {
        if (device == null) {
            return;
        }
        // The progress indicator is stopped on both the success and the failure path of the
        // callback.
        navigationBar.showProgress();
        // On a nonzero code only the progress stops and the old rows stay. On code 0 the bean's
        // scan list is read again and a new adapter is built from it.
        device.postAsync(device::remoteGetScanApList, 2361, (result, code, bundle) -> {
            if (code != 0) {
                Log.e(TAG, "resultCallback: " + code);
                navigationBar.stopProgress();
                return;
            }
            navigationBar.stopProgress();
            initRecyclerView(device.getDeviceBean().getScanApList().getUDIDList());
        });
    }

    private void initRecyclerView(ArrayList<BC_UDID_BEAN> wifiNameList) {
        // A null or empty list leaves the recycler untouched. An empty refresh therefore keeps
        // whatever rows were shown before.
        if (wifiNameList == null || wifiNameList.size() == 0) {
            return;
        }
        if (getContext() == null) {
            return;
        }

        // Each call builds a new adapter and layout manager, replacing the previous ones.
        PlugWifiListAdapter plugWifiListAdapter = new PlugWifiListAdapter(getContext(), wifiNameList, selectedWifi);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(plugWifiListAdapter);
        plugWifiListAdapter.setOnClickItemListener(position -> {
            // Positions outside the list, such as -1, are ignored.
            if (position < 0 || position >= wifiNameList.size()) {
                return;
            }
            String wifiName = wifiNameList.get(position).udid();
            // The chosen name is the entry's udid field. The listener is called before going back,
            // so the previous screen already has the value.
            listener.onSelectWifiName(wifiName);
            onBackPressed();
        });
    }

    public void setSelectedWifi(String selectedWifi) {
        this.selectedWifi = selectedWifi;
    }

    public interface WifiNameListener {
        void onSelectWifiName(String wifiName);
    }

    public void setWifiNameListener(WifiNameListener listener) {
        this.listener = listener;
    }
}
