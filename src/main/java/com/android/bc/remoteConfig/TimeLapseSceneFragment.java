package com.android.bc.remoteConfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceList.BCRecyclerAdapter;
import com.android.bc.deviceList.bean.SceneItem;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.TimeLapse;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

public class TimeLapseSceneFragment extends BCFragment implements BCRecyclerAdapter.OnItemClickListener,
        LocationListener {

    private ImageView nav;
    private RecyclerView recycler;
    private BCRecyclerAdapter mAdapter;

    /**
     * Set just before a template or custom screen is opened. It is never cleared, so every later
     * visibility of this fragment pops it.
     */
    private boolean wentToNext;

    private boolean isSunrise;

    /**
     * The last location found by getLocations. These are static, so they can be read without this
     * fragment instance and keep the value after it is gone.
     */
    public static double sLat;
    public static double sLng;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.time_lapse_scene_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nav = view.findViewById(R.id.nav);
        recycler = view.findViewById(R.id.recycler);

        nav.setOnClickListener(v -> onBackPressed());
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BCRecyclerAdapter(getListItems());
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (wentToNext) {
            backToLastFragment();
        }
    }

    /**
     * List rows map to template indexes 0 to 6. When there is no current device or it is a battery
     * device, template 0 is left out and firstExclude is set so that onItemClick can shift
     * positions back. The raw List is handed straight to BCRecyclerAdapter.
     */
    private List getListItems() {
        List list = new ArrayList<>();
        Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
        if (device == null || device.isBatteryDevice()) {
            firstExclude = true;
        } else {
            list.add(new SceneItem(R.drawable.timelapse_party_pedstriantraffic, TimeLapse.getTemplateTitle(0)));
        }

        list.add(new SceneItem(R.drawable.timelapse_movingcloud, TimeLapse.getTemplateTitle(1)));
        list.add(new SceneItem(R.drawable.timelapse_sunrise, TimeLapse.getTemplateTitle(2)));
        list.add(new SceneItem(R.drawable.timelapse_sunset, TimeLapse.getTemplateTitle(3)));
        list.add(new SceneItem(R.drawable.timelapse_constructbuilding, TimeLapse.getTemplateTitle(4)));
        list.add(new SceneItem(R.drawable.timelapse_blossom, TimeLapse.getTemplateTitle(5)));
        list.add(new SceneItem(R.drawable.timelapse_customize, TimeLapse.getTemplateTitle(6)));
        return list;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Permission results go to PermissionUtil, which reports them through mPermissionGrant.
        PermissionUtil.requestPermissionsResult(getActivity(), requestCode, permissions, grantResults, mPermissionGrant);
    }

    /**
     * Set only in getListItems, which runs in onViewCreated before any row can be clicked.
     */
    private boolean firstExclude;

    @Override
    public void onItemClick(View view, int position) {
        // This shift turns a row position into a template index. Example: on a battery device, row
        // 0 is moving cloud and becomes position 1.
        if (firstExclude) {
            position++;
        }
        // After the shift, 6 is the custom template, 2 and 3 are sunrise and sunset, and 0, 1, 4
        // and 5 go straight to the template screen.
        if (6 == position) {
            wentToNext = true;
            TimeLapse newTimeLapse = TimeLapse.newInstance(6);
            newTimeLapse.overwrite = GlobalAppManager.getInstance().getCurrentGlobalChannel().mTimeLapse.overwrite;
            // The custom template opens CustomTimeLapseFragment instead of SceneTemplateFragment.
            goToSubFragment(CustomTimeLapseFragment.newInstance(newTimeLapse, 6));
        } else if (2 == position || 3 == position) {
            // asking for location
            isSunrise = 2 == position;
            // isSunrise is saved before the permission flow because getLocations may run later
            // from mPermissionGrant, and it reads this flag.
            if (!PermissionUtil.checkPermission(getContext(), 3)) {
                new BCDialogBuilder(getContext())
                        .setTitle(R.string.timelapse_location_access_title)
                        .setMessage(R.string.timelapse_location_access_msg)
                        .setPositiveButton(R.string.common_dialog_ok_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // If the permission is granted, mPermissionGrant calls
                                // getLocations. Cancel or denial leaves the user on the list.
                                PermissionUtil.requestPermission(TimeLapseSceneFragment.this, 3, null);
                            }
                        })
                        .setNegativeButton(R.string.common_dialog_cancel_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                getLocations();
            }
        } else {
            TimeLapse template = TimeLapse.newInstance(position);
            template.overwrite = GlobalAppManager.getInstance().getCurrentGlobalChannel().mTimeLapse.overwrite;
            goTemplateFragment(template, position);
        }
    }

    @SuppressLint("MissingPermission")
    private void getLocations() {
        // Only an already known fix is used, with no wait for a fresh one. A null result shows the
        // dialog asking to turn on the phone's GPS.
        Location location = getLastKnownLocation();
        if (null != location) {
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            sLat = lat;
            sLng = lng;
            // isSunrise picks template 2 or 3 for both the TimeLapse and the screen type.
            TimeLapse timeLapse = TimeLapse.newInstance(isSunrise ? 2 : 3);
            timeLapse.overwrite = GlobalAppManager.getInstance().getCurrentGlobalChannel().mTimeLapse.overwrite;
            goTemplateFragment(timeLapse, isSunrise ? 2 : 3);
        } else {
            getLocationFail();
        }
    }

    @SuppressLint("MissingPermission")
    public Location getLastKnownLocation() {
        LocationManager mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 1, this);
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        mLocationManager.removeUpdates(this);
        return bestLocation;
    }

    private void goTemplateFragment(TimeLapse template, int templateType) {
        // The flag is set before navigating so that returning here triggers the pop in
        // onFragmentVisible.
        wentToNext = true;
        goToSubFragment(SceneTemplateFragment.newInstance(template, templateType));
    }

    private void getLocationFail() {
        new BCDialogBuilder(getContext())
                .setTitle(R.string.timelapse_enable_phone_gps_title)
                .setMessage(R.string.timelapse_enable_phone_gps_msg)
                .setPositiveButton(R.string.common_i_got_it_button, null)
                .show();
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    private PermissionUtil.PermissionGrant mPermissionGrant = new PermissionUtil.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            getLocations();
        }

        @Override
        public void onPermissionDenied(int requestCode, boolean isNeverAsked) {

        }
    };
}
