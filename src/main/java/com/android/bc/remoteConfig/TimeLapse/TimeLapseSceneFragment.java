/*
 * Shows a list of time-lapse scene templates and opens the matching setup screen when one is
 * tapped. getListItems builds the rows: it leaves out template 0 for a missing or battery device,
 * and it adds templates 7 and 8 only for the farm-camera client. onItemClick maps a row back to a
 * template index. Index 6 opens the custom editor, indexes 2 and 3 first need a permission and a
 * last known phone location stored in sLat and sLng, and every other index opens the template
 * screen directly. After a sub-screen is opened, this fragment goes back when it becomes visible
 * again.
 */
package com.android.bc.remoteConfig.TimeLapse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.SceneItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceList.adapter.BCRecyclerAdapter;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.info.AppClient;
import com.android.bc.util.PermissionUtil;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class TimeLapseSceneFragment extends BCFragment implements BCRecyclerAdapter.OnItemClickListener {
    private ImageView nav;
    private RecyclerView recycler;
    private BCRecyclerAdapter mAdapter;
    /**
     * True when template 0 is left out of the list, so each row position is one less than its
     * template index.
     */
    private boolean firstExclude;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.time_lapse_scene_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nav = view.findViewById(R.id.nav);
        recycler = view.findViewById(R.id.recycler);
        nav.setOnClickListener(v -> onBackPressed());

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(mAdapter = new BCRecyclerAdapter(getListItems()));
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public boolean onBackPressed() {
        // Goes back first, then lets the base class decide the return value.
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * Set when a sub-screen is opened; when this fragment becomes visible again afterwards, it
     * goes back instead of showing the list.
     */
    private boolean wentToNext;
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        if (wentToNext) {
            backToLastFragment();
        }
    }

    private List<Viewable> getListItems() {
        ArrayList<Viewable> list = new ArrayList<>();
        Device device = GlobalAppManager.getInstance().getEditDevice();
        // A null edit device is treated like a battery device, so the list starts at template 1.
        if (device == null || device.isBatteryDevice()) {
            firstExclude = true;
        } else {
            list.add(new SceneItem(com.mcu.bralerex.R.drawable.timelapse_party_pedstriantraffic, BC_TIMELAPSE_CFG_BEAN.getTemplateTitle(0)));
        }

        list.add(new SceneItem(com.mcu.bralerex.R.drawable.timelapse_movingcloud, BC_TIMELAPSE_CFG_BEAN.getTemplateTitle(1)));
        list.add(new SceneItem(com.mcu.bralerex.R.drawable.timelapse_sunrise, BC_TIMELAPSE_CFG_BEAN.getTemplateTitle(2)));
        list.add(new SceneItem(com.mcu.bralerex.R.drawable.timelapse_sunset, BC_TIMELAPSE_CFG_BEAN.getTemplateTitle(3)));
        list.add(new SceneItem(com.mcu.bralerex.R.drawable.timelapse_constructbuilding, BC_TIMELAPSE_CFG_BEAN.getTemplateTitle(4)));
        list.add(new SceneItem(com.mcu.bralerex.R.drawable.timelapse_blossom, BC_TIMELAPSE_CFG_BEAN.getTemplateTitle(5)));
        list.add(new SceneItem(com.mcu.bralerex.R.drawable.timelapse_customize, BC_TIMELAPSE_CFG_BEAN.getTemplateTitle(6)));
        // Templates 7 and 8 only appear in the farm-camera client, so the list has between 6 and 9
        // rows.
        if (AppClient.getIsFarmCamClient()){
            list.add(new SceneItem(com.mcu.bralerex.R.drawable.timelapse_animal, BC_TIMELAPSE_CFG_BEAN.getTemplateTitle(7)));
            list.add(new SceneItem(com.mcu.bralerex.R.drawable.timelapse_crops, BC_TIMELAPSE_CFG_BEAN.getTemplateTitle(8)));
        }
        return list;
    }

    /**
     * Records whether the sunrise (2) or sunset (3) row was tapped, for getLocations to use after
     * the location is read.
     */
    private boolean isSunrise;
    @Override
    public void onItemClick(View view, int position) {
        // The first template is hidden for battery devices, so shift the position back to the template index
        if (firstExclude) {
            ++position;
        }
        // Example: with template 0 hidden, row 5 becomes index 6 and opens the custom editor; with
        // template 0 shown, row 5 stays 5 and opens the template screen.
        if (position == 6) {
            wentToNext = true;
            goToSubFragment(CustomTimeLapseFragment.newInstance(BC_TIMELAPSE_CFG_BEAN.newInstance(6, getGlobalEditChannel()), 6));
        }
        else if (position == 2 || position == 3) {
            isSunrise = position == 2;
            // When PermissionUtil reports code 3 as missing, a dialog explains location access and
            // only its OK button asks for it. The click then ends, so the row has to be tapped
            // again after the permission is granted.
            if (!PermissionUtil.checkPermission(getContext(), 3)) {
                new BCDialogBuilder(getContext())
                        .setTitle(com.mcu.bralerex.R.string.timelapse_location_access_title)
                        .setMessage(com.mcu.bralerex.R.string.timelapse_location_access_msg)
                        .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_ok_button, (dialog, which) -> {
                            dialog.dismiss();
                            PermissionUtil.requestPermission(this, 3, null);
                        })
                        .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, (dialog, which) -> dialog.dismiss())
                        .show();
                return;
            }

            BCLog.d("TAG", "click sunrise");
            getLocations();
        }
        else {
            goTemplateFragment(BC_TIMELAPSE_CFG_BEAN.newInstance(position, getGlobalEditChannel()), position);
        }
    }

    /**
     * Static, so the last values outlive this fragment instance; only getLocations writes them.
     */
    public static double sLat;
    public static double sLng;

    private void getLocations() {
        Location location = getLastKnownLocation();
        // If no enabled provider has a last location, a dialog is shown and no template opens.
        if (location == null) {
            BCLog.d("TAG", "getLocations fail");
            getLocationFail();
            return;
        }

        sLat = location.getLatitude();
        sLng = location.getLongitude();
        // The template index is rebuilt from isSunrise: 2 for sunrise, 3 for sunset.
        goTemplateFragment(BC_TIMELAPSE_CFG_BEAN.newInstance(isSunrise ? 2 : 3, getGlobalEditChannel()), isSunrise ? 2 : 3);
    }

    /**
     * Lint's permission warning is suppressed; onItemClick checks the permission before it reaches
     * this method through getLocations.
     */
    @SuppressLint("MissingPermission")
    public Location getLastKnownLocation() {
        Activity activity = getActivity();
        // Returns null when the fragment is detached, and getLocations then shows the failure
        // dialog.
        if (activity == null) return null;

        Location localLocation = null;
        LocationManager localLocationManager = (LocationManager)activity.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = localLocationManager.getProviders(true);

        // Pick the most accurate last known location among the enabled providers
        LocationListener listener = location -> {
        };
        for (String provider : providers) {
            // Registers one GPS listener with a 500 ms and 1 m minimum and an empty body; it is
            // removed below. Only the last known location is read.
            localLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 1, listener);
            Location location = localLocationManager.getLastKnownLocation(provider);

            if (location == null) {
                continue;
            }

            // A smaller getAccuracy radius wins. For example, a 12 m fix replaces a 30 m fix, and
            // a provider with no last location is skipped.
            if (localLocation == null || location.getAccuracy() < localLocation.getAccuracy()) {
                localLocation = location;
            }
        }
        // The single listener is removed once, after the loop.
        localLocationManager.removeUpdates(listener);
        return localLocation;
    }

    /**
     * sunsetSunrise carries the template index to SceneTemplateFragment; wentToNext makes this
     * screen go back once it is visible again.
     */
    private void goTemplateFragment(BC_TIMELAPSE_CFG_BEAN bcTimelapseCfgBean, int sunsetSunrise) {
        wentToNext = true;
        goToSubFragment(SceneTemplateFragment.newInstance(bcTimelapseCfgBean, sunsetSunrise));
    }

    private void getLocationFail() {
        new BCDialogBuilder(getContext())
                .setTitle(com.mcu.bralerex.R.string.timelapse_enable_phone_gps_title)
                .setMessage(com.mcu.bralerex.R.string.timelapse_enable_phone_gps_msg)
                .setPositiveButton(com.mcu.bralerex.R.string.common_i_got_it_button, null)
                .show();
    }
}
