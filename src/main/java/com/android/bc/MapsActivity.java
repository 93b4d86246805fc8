/*
 * Shows a Google map with the edited device's GPS position, the phone's own position and the
 * user's geo-labels, and lets the user add labels by long press. onCreate adds the foreground
 * fragment and asks for the map; once it arrives, onMapReady creates the MapsLabelController,
 * wires every button and marker listener, subscribes to GPS report commands and starts a
 * location-settings check. Device positions come from requestLocationReport: it posts an async
 * device command, and the result comes back through the subscription into onDeviceGpsReport. A
 * 30-second delayed runnable ends the loading state with a failure unless a report ends it first.
 * The shared field mMoveMapLevel decides which of these updates may still recenter the camera.
 */
package com.android.bc;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.bean.device.BC_GPS_INFO_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.jna.BC_GPS_INFO;
import com.android.bc.maps.MapHelper;
import com.android.bc.maps.MapsForegroundContainerFragment;
import com.android.bc.maps.MapsGuideDialog;
import com.android.bc.maps.MapsLabelController;
import com.android.bc.maps.MapsLabelDialog;
import com.android.bc.maps.bean.GeoLabelBean;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCToast;
import com.bc.library.util.ScreenUtils;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.Task;

import java.util.Calendar;

/**
 * Most setup waits for onMapReady, because mLabelController stays null until then, and the locate,
 * list, goto and mark-card buttons have no listeners before the map arrives.
 */
public class MapsActivity extends BaseActivity implements OnMapReadyCallback {
    private static String TAG = "MapsActivity";

    /**
     * Shared-preference flag for the first-run guide; it is set to true before the guide is shown,
     * so the guide appears at most once even if the dialog is never finished.
     */
    private static String SHARE_FILE_KEY_MAPS_GUIDE = "SHARE_FILE_KEY_MAPS_GUIDE";

    /**
     * Passes on only the reported object; the what and arg2 arguments are ignored.
     */
    private final ICallbackDelegate mObserverCallback = (obj, what, arg2) -> onDeviceGpsReport(obj);
    /**
     * Kept in a field so the same instance can be removed from UIHandler in showLoading,
     * showLoadSuccess, showLoadFailed and onDestroy.
     */
    private final Runnable mDelayShowFailedRunnable = this::showLoadFailed;
    private final MapsForegroundContainerFragment mForegroundFragment = new MapsForegroundContainerFragment();

    private View mMarkCurrentCard;
    private MapsLabelController mLabelController;
    /**
     * 0 means no automatic camera move yet, 1 means the first phone fix centred the map, 2 means a
     * device report centred it. Example: a phone fix sets 1, a successful device report moves the
     * camera and sets 2, tapping locate resets it to 1 in showLoading, so the next report
     * recentres again.
     */
    private int mMoveMapLevel = 0;
    private ImageView mBackButton;
    private View mLocateButton;
    private LottieAnimationView mLoadingImage;
    private View mGotoButton;
    private View mListButton;
    private ImageView mListErrorImage;

    /**
     * Created lazily on the first missing permission and reused by onRequestPermissionsResult; it
     * stays null if no request was prepared.
     */
    private PermissionUtil.PermissionGrant mPermissionGrant = null;
    /**
     * Latest phone fix; while it is null, gotoCurrentPosition returns without moving the camera.
     */
    private Location mCurrentLocation;
    private LocationCallback mLocationCallback;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Becomes true only after location updates have been requested; while false, the goto button
     * retries the setup with a permission prompt.
     */
    private boolean successInitGoogleMapLocation = false;

    private LocationRequest mLocationRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        // The overlay fragment lives in its own container above the map, and its visible listener
        // refreshes the list error icon.
        BCFragment.addFragmentToContainer(getSupportFragmentManager(), R.id.foreground_view_container, mForegroundFragment);

        findViews();
        mForegroundFragment.setVisibleListener(this::updateListButtonImage);

        // The map fragment comes from the layout; if it is missing, onMapReady never runs and none
        // of the map features are wired.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        boolean haveShowGuide = (boolean) Utility.getShareFileData(this, SHARE_FILE_KEY_MAPS_GUIDE, false);
        if (!haveShowGuide) {
            Utility.setShareFileData(this, SHARE_FILE_KEY_MAPS_GUIDE, true);
            // Deferred through UIHandler instead of being shown inside onCreate.
            UIHandler.post(() -> new MapsGuideDialog(this).show());
        }
    }

    private void findViews() {
        mLoadingImage = findViewById(R.id.loading_image);
        mLocateButton = findViewById(R.id.mark_image);
        mListButton = findViewById(R.id.list_button);
        mGotoButton = findViewById(R.id.location_card);
        mListErrorImage = findViewById(R.id.list_error_image_view);

        mMarkCurrentCard = findViewById(R.id.mark_current_card);
        mMarkCurrentCard.setVisibility(View.INVISIBLE);

        mBackButton = findViewById(R.id.location_back);
        // The cast assumes the parent layout gives margin params; a top margin equal to the status
        // bar height keeps the back button below the status bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBackButton.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        mBackButton.setLayoutParams(layoutParams);
        mBackButton.setOnClickListener(v -> finish());

        updateListButtonImage();
    }

    private void updateListButtonImage() {
        // Only -1 shows the error image; any other count, including 0, hides it.
        int tagNumber = MapsLabelController.getServerTagsNumber();
        mListErrorImage.setVisibility(-1 == tagNumber ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending timeout so showLoadFailed never touches the views of a destroyed
        // activity, then drops the GPS subscription and stops phone updates if a client was
        // created.
        UIHandler.removeCallbacks(mDelayShowFailedRunnable);
        removeDeviceGpsObserver();
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mLabelController = new MapsLabelController(googleMap);
        mForegroundFragment.setMapsLabelController(mLabelController);

        // Returning true consumes the click, so the map's default marker behaviour does not run
        // after onMarkerClick.
        googleMap.setOnMarkerClickListener(marker -> {
            onMarkerClick(marker);
            return true;
        });

        googleMap.setOnMapLongClickListener(this::onLongPressAt);

        // Opens the add-label dialog at the device marker; does nothing until a device position
        // has been placed.
        mMarkCurrentCard.setOnClickListener(v -> {
            Marker marker = mLabelController.getDeviceMarker();
            if (null == marker) {
                return;
            }
            onAddLabelAt(marker.getPosition());
        });

        addDeviceGpsObserver();
        mLocateButton.setOnClickListener(v -> requestLocationReport());
        mListButton.setOnClickListener(v -> mForegroundFragment.gotoLabelListFragment());

        mGotoButton.setOnClickListener(v -> gotoCurrentPosition());

        // Starts at the user's country at zoom 1; phone and device fixes later zoom to 17.
        moveMapToCurrentCountry();

        // The error icon is refreshed again once the server tags have been fetched.
        mLabelController.getTagsFromServer(items -> updateListButtonImage());

        // Passes false so opening the map only shows a permission dialog when
        // getPermissionHistory(4) is true; the goto button later passes true.
        initGoogleMapLocation(false);
    }

    private void moveMapToCurrentCountry() {
        String countryCode = Utility.getUserCountry();
        // The returned array holds latitude at index 0 and longitude at index 1.
        double[] location = Utility.getCountryLocation(this, countryCode);

        mLabelController.moveCamera(location[0], location[1], 1.0f);
    }

    private void initGoogleMapLocation(boolean requestPermission) {
        // The client, callback and request are created once and reused when gotoCurrentPosition
        // calls this method again.
        if (null == mFusedLocationClient) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        }

        if(null==mLocationCallback) {
            mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    mCurrentLocation = locationResult.getLastLocation();
                    Log.d(TAG,"onLocationResult  - "+mCurrentLocation.getLatitude() +" - "+mCurrentLocation.getLongitude()+" - "+mCurrentLocation.getBearing());
                    mLabelController.updatePhonePosition(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude(), mCurrentLocation.getBearing());
                    // Only the very first phone fix moves the camera; later fixes just move the
                    // phone marker.
                    if (0 == mMoveMapLevel) {
                        mMoveMapLevel = 1;
                        mLabelController.moveCamera(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude(), 17f);
                    }
                    // Changes the shared request object to a single update, so any later
                    // requestLocationUpdates call with mLocationRequest uses that limit.
                    mLocationRequest.setNumUpdates(1);
                }

                @Override
                public void onLocationAvailability(LocationAvailability locationAvailability) {

                }
            };
        }
        if(null==mLocationRequest){
            // Asks for updates every 2000 ms, accepts them as often as every 1000 ms, with
            // balanced power accuracy.
            mLocationRequest = LocationRequest.create();
            mLocationRequest.setInterval(2000);
            mLocationRequest.setFastestInterval(1000);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        }


        LocationSettingsRequest.Builder settingsBuilder = new LocationSettingsRequest.Builder();
        settingsBuilder.addLocationRequest(mLocationRequest);
        LocationSettingsRequest locationSettingsRequest =  settingsBuilder.build();

        SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        // Success leads to the permission check and, if granted, to updates; failure shows a
        // dialog that links to the system settings.
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequest);

        task.addOnSuccessListener(this, response -> {
            // Request code 4 is used for the check, the history lookup and the request, which ties
            // this flow to onRequestPermissionsResult.
            if (PermissionUtil.checkPermission(this, 4)) {
                // All location settings are satisfied. The client can initialize
                // location requests here.
                successInitGoogleMapLocation = true;
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());

            } else {
                if (null == mPermissionGrant) {
                    mPermissionGrant = new PermissionUtil.PermissionGrant() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onPermissionGranted(int requestCode) {
                            // Returns without starting updates unless ACCESS_FINE_LOCATION is
                            // granted, even when the grant callback fires.
                            if (ActivityCompat.checkSelfPermission(MapsActivity.this,
                                            Manifest.permission.ACCESS_FINE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            successInitGoogleMapLocation = true;
                            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                        }

                        @Override
                        public void onPermissionDenied(int requestCode, boolean neverAsked) {
                            // do nothing.
                        }
                    };
                }

                // Prompts either when the caller asked for it or when PermissionUtil reports
                // history for code 4; otherwise it stays silent.
                if (requestPermission || PermissionUtil.getPermissionHistory(4)) {
                    PermissionUtil.requestPermission(this, 4, mPermissionGrant);
                }
            }
        });

        task.addOnFailureListener(this, e -> new BCDialogBuilder(MapsActivity.this)
                .setMessage(com.mcu.bralerex.R.string.map_location_services_unavailable_tip)
                .setPositiveButton(com.mcu.bralerex.R.string.common_view_settings, (dialogInterface, i) -> PermissionUtil.toSystemConfig(MapsActivity.this))
                .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null)
                .show());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result together with mPermissionGrant, which may still be null.
        PermissionUtil.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }

    public void updateCurrentPosition() {
        Device device = GlobalAppManager.getInstance().getEditDevice();
        if (null == device) {
            return;
        }

        long utcMillis = Calendar.getInstance().getTimeInMillis();
        BC_GPS_INFO_BEAN gpsInfo = device.getDeviceBean().getGpsInfo();

        // Compares the stored utc with the current epoch time in milliseconds; a fix older than
        // 86400000 ms (24 hours) triggers a fresh report instead of being shown.
        if (utcMillis - ((BC_GPS_INFO) gpsInfo.origin).utc > 86400000L) {
            requestLocationReport();
            return;
        }

        mMarkCurrentCard.setVisibility(View.VISIBLE);
        mLabelController.updateDevicePosition(((BC_GPS_INFO) gpsInfo.origin).latitude, ((BC_GPS_INFO) gpsInfo.origin).longitude);
        mLabelController.moveCamera(((BC_GPS_INFO) gpsInfo.origin).latitude, ((BC_GPS_INFO) gpsInfo.origin).longitude, 17f);
    }

    private void gotoCurrentPosition() {
        // While updates have not started, a tap retries the setup with a permission prompt instead
        // of moving the camera.
        if (!successInitGoogleMapLocation) {
            initGoogleMapLocation(true);
            return;
        }

        if (null == mCurrentLocation) {
            return;
        }
        mLabelController.moveCamera(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude(), 17f);
    }

    private void requestLocationReport() {
        Device device = GlobalAppManager.getInstance().getEditDevice();
        if (null == device) {
            return;
        }
        // Starts the loading state and its timeout before posting; the answer arrives through the
        // GPS report subscription, not as a return value.
        showLoading();
        device.postAsync(device::remoteUpdateGpsInfo, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_UPDATE_GPS, null);
    }

    private void showLoading() {
        // Let the next device report move the camera again.
        if (mMoveMapLevel > 1) {
            mMoveMapLevel = 1;
        }

        mLocateButton.setVisibility(View.GONE);
        mLoadingImage.setVisibility(View.VISIBLE);
        mLoadingImage.playAnimation();

        UIHandler.removeCallbacks(mDelayShowFailedRunnable);
        // Removing the runnable first keeps one timeout at a time, so each new request restarts
        // the full 30 seconds.
        UIHandler.postDelayed(mDelayShowFailedRunnable, 30*1000);  // 30s
    }

    private void showLoadSuccess() {
        mLocateButton.setVisibility(View.VISIBLE);
        mLoadingImage.setVisibility(View.GONE);
        mLoadingImage.cancelAnimation();
        UIHandler.removeCallbacks(mDelayShowFailedRunnable);
    }

    private void showLoadFailed() {
        // Shows the toast only while the spinner is visible, that is, while a request is pending;
        // later calls after success or a timeout stay silent.
        if(mLoadingImage.getVisibility()!=View.GONE){
            BCToast.showToast(this, com.mcu.bralerex.R.string.common_operate_failed);
        }
        mLocateButton.setVisibility(View.VISIBLE);
        mLoadingImage.setVisibility(View.GONE);
        mLoadingImage.cancelAnimation();
        UIHandler.removeCallbacks(mDelayShowFailedRunnable);
    }

    private void onMarkerClick(@NonNull Marker marker) {
        // Clicks on the device marker are ignored; label markers are mapped to a label id first.
        if (marker.equals(mLabelController.getDeviceMarker())) {
            // do nothing now.
            return;
        }

        String labelId = mLabelController.getIdForMarker(marker);
        if (TextUtils.isEmpty(labelId)) {
            return;
        }

        onMarkerClick(labelId);
    }

    /**
     * Also called after a successful save, so a new label opens straight into its detail view.
     */
    private void onMarkerClick(String labelId) {
        GeoLabelBean bean = mLabelController.getLabelWithId(labelId);
        if (null == bean) {
            return;
        }

        mForegroundFragment.gotoLabelDetailFragment(bean);
    }

    private void onLongPressAt(LatLng latlng) {
        // Adding a label needs at least one hunt device and a tag count below the server maximum.
        if (!DeviceManager.getInstance().isHuntDeviceExist()) {
            BCToast.showToast(this, com.mcu.bralerex.R.string.map_add_camera_first_tip);
            return;
        }

        if (MapsLabelController.getServerTagsIsReachMaxNumber()) {
            BCToast.showToast(this, com.mcu.bralerex.R.string.common_number_reach_max_tip);
            return;
        }

        mForegroundFragment.backToBottomFragment();
        onAddLabelAt(latlng);
    }

    private void onAddLabelAt(LatLng latlng) {
        // Moves the camera so the target sits a quarter screen above centre, which leaves room for
        // the dialog. Example: screen height 2000 and target y 800 give a new centre at y 1300,
        // with the target 500 px above it.
        Projection projection = mLabelController.getProjection();
        Point targetPoint = projection.toScreenLocation(latlng);
        Point newP = new Point(targetPoint);
        int height = Utility.getScreenHeight(this);
        newP.y = (newP.y + (height / 4));
        LatLng mapTarget = projection.fromScreenLocation(newP);
        mLabelController.moveCamera(mapTarget);

        // The temporary marker is removed when the dialog is cancelled or after a save succeeds;
        // after a failed save it stays, and the dialog stays open.
        Marker marker = mLabelController.addTempMarker(latlng);
        MapsLabelDialog dialog = new MapsLabelDialog(this);
        dialog.setListener(new MapsLabelDialog.MapsLabelListener() {
            @Override
            public void onTypeChanged(String type) {
                // Updates the marker icon live as the user picks a label type.
                marker.setIcon(MapsLabelController.getMarkerIcon2(type));
            }

            @Override
            public void onSave(String title, String type, String note) {
                // Convert the map position from GCJ-02 to WGS-84 before saving.
                double[] loc = MapHelper.gcj2WGS(latlng.latitude, latlng.longitude);
                // An empty label id counts as failure and shows a toast; otherwise the temporary
                // marker is replaced by the detail view of the saved label.
                mLabelController.addLabelToServer(loc[0], loc[1], title, type, note, labelId -> {
                    if (TextUtils.isEmpty(labelId)) {
                        BCToast.showToast(MapsActivity.this, com.mcu.bralerex.R.string.common_operate_failed);
                        return;
                    }
                    mLabelController.removeTempMarker(marker);
                    dialog.dismiss();
                    onMarkerClick(labelId);
                });
            }
        });
        dialog.setOnCancelListener(dialog1 -> mLabelController.removeTempMarker(marker));
        dialog.show();
    }

    private void onDeviceGpsReport(Object object) {
        Log.d(TAG,"on GpsInfo report ---");
        // Ignores non-Device objects; a report from another device, or with no edit device set,
        // ends the loading state as failed.
        if (!(object instanceof Device)) {
            return;
        }
        Device editDevice = GlobalAppManager.getInstance().getEditDevice();
        if (null == editDevice || object != editDevice) {
            showLoadFailed();
            return;
        }

        BC_GPS_INFO_BEAN bean = editDevice.getDeviceBean().getGpsInfo();
        BC_GPS_INFO info = (BC_GPS_INFO) bean.origin;
        // Idle and busy mean the report is still in progress, so the spinner and its timeout keep
        // running.
        if (BC_GPS_INFO_BEAN.GPS_STATE_IDLE == info.state ||
                BC_GPS_INFO_BEAN.GPS_STATE_BUSY == info.state) {
            return;
        } else if (BC_GPS_INFO_BEAN.GPS_STATE_SUCCEED == info.state) {
            showLoadSuccess();
            // A success at exactly 0,0 ends the loading state but is treated as no fix, so the
            // marker and camera are left alone.
            if (0.0 == info.latitude && 0.0 == info.longitude) {
                return;
            }
            mMarkCurrentCard.setVisibility(View.VISIBLE);
            mLabelController.updateDevicePosition(info.latitude, info.longitude);
            // Recentres only if no device report has moved the camera since the last showLoading.
            if (mMoveMapLevel < 2) {
                mMoveMapLevel = 2;
                mLabelController.moveCamera(info.latitude, info.longitude, 17f);
            }
        } else {
            showLoadFailed();
        }
    }

    private void addDeviceGpsObserver() {
        Device device = GlobalAppManager.getInstance().getEditDevice();
        if (null == device) {
            return;
        }

        // Subscribes to GPS reports from all devices; onDeviceGpsReport filters them down to the
        // edited device.
        CmdSubscriptionCenter.subscribe(BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_GPS_REPORT, mObserverCallback);
    }

    private void removeDeviceGpsObserver() {
        // Runs unconditionally, even when addDeviceGpsObserver skipped the subscription because no
        // device was set.
        CmdSubscriptionCenter.unsubscribe(mObserverCallback);
    }
}
