/*
 * Keeps Google Map markers in step with a list of geo labels stored on a server, plus one marker
 * each for a device and the phone. Labels are held in mLabelItems and their markers in
 * mMarkerLabels, keyed by label id; the add and remove methods update both together. The server
 * methods send async requests and apply the results in their delegates: a fetch replaces all label
 * markers, a create adds one, a modify edits the bean first and the marker on confirmation, and a
 * delete removes the label first and re-adds it on rejection. staticLabelListBean caches the last
 * fetched list for every instance and serves the count and maximum checks. Coordinates passed as
 * latitude and longitude doubles go through MapHelper.wgs2GCJ before reaching the map; LatLng
 * arguments are used as given.
 */
package com.android.bc.maps;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.global.ICallbacks;
import com.android.bc.maps.bean.CreateGeoLabelBean;
import com.android.bc.maps.bean.GeoLabelBean;
import com.android.bc.maps.bean.GeoLabelListBean;
import com.android.bc.maps.bean.GeoLabelTagsBean;
import com.android.bc.maps.request.CreateGeoLabelRequest;
import com.android.bc.maps.request.DeleteGeoLabelRequest;
import com.android.bc.maps.request.GetGeoLabelListRequest;
import com.android.bc.maps.request.ModifyGeoLabelRequest;
import com.android.bc.util.Utility;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MapsLabelController {
    private static final String TAG = "MapsLabelController";
    private final GoogleMap mMap;

    /**
     * Label beans in the order they were added; getLabelItems hands out copies rather than this
     * list.
     */
    private final List<GeoLabelBean> mLabelItems = Collections.synchronizedList(new ArrayList<>());

    /**
     * Label markers keyed by label id; the device, phone and temporary markers are not stored
     * here.
     */
    private final Map<String, Marker> mMarkerLabels = new ConcurrentHashMap<>();
    /**
     * Created on the first position update and moved on later updates.
     */
    private Marker mMarkerDevice;
    private Marker mMarkerPhone;

    public MapsLabelController(GoogleMap googlemap) {
        mMap = googlemap;
    }

    public Projection getProjection() {
        // Returns null when the controller was built without a map.
        return mMap == null ? null : mMap.getProjection();
    }

    /**
     * get id for a Marker
     */
    public String getIdForMarker(Marker marker) {
        String id = "";
        // Linear scan that compares with equals. It returns an empty string for any marker not
        // held as a label marker, for example the device, phone or temporary markers.
        for (Map.Entry<String, Marker> entry : mMarkerLabels.entrySet()) {
            id = entry.getKey();
            Marker markerOnList = entry.getValue();
            if (markerOnList.equals(marker)) {
                return id;
            }
        }
        return "";
    }

    public GeoLabelBean getLabelWithId(String id) {
        GeoLabelBean geoLabelBean = null;
        for (GeoLabelBean item : mLabelItems) {
            // id must be non-null because equals is called on it. The first matching bean is
            // returned, or null if none matches.
            if (id.equals(item.id)) {
                geoLabelBean = item;
                break;
            }
        }
        return geoLabelBean;
    }

    public Marker getMarkerWithId(String id) {
        // Returns null when no entry has this id.
        for (Map.Entry<String, Marker> entry : mMarkerLabels.entrySet()) {
            String idOnMap = entry.getKey();
            Marker marker = entry.getValue();
            if (idOnMap.equals(id)) {
                return marker;
            }
        }
        return null;
    }

    public List<GeoLabelBean> getLabelItems() {
        // A snapshot copy, so callers can iterate it while labels change.
        return new ArrayList<>(mLabelItems);
    }

    /*******************    General marker management    ********************/

    public void updateLabelList(GeoLabelListBean data) {
        // Without a map or data, the current markers stay as they are.
        if (mMap == null || data == null) return;
        // Every label marker is removed from the map before both collections are cleared and
        // rebuilt from data. The device and phone markers are left alone.
        for (Map.Entry<String, Marker> entry : mMarkerLabels.entrySet()) {
            Marker oldM = entry.getValue();
            oldM.remove();
        }
        mMarkerLabels.clear();
        mLabelItems.clear();
        for (GeoLabelBean labelItem : data.items) {
            addMarkerWithGeoLabelBean(labelItem);
        }
    }

    public void addMarkerWithGeoLabelBean(GeoLabelBean labelItem) {
        addMarkerWithGeoLabelBean(labelItem, null);
    }

    /**
     * A marker passed in is adopted as the label's marker and left unchanged. With null, a new
     * marker is created from the bean's parsed name, converted position and type icon. Both
     * collections are updated in either case.
     */
    public void addMarkerWithGeoLabelBean(GeoLabelBean labelItem, Marker marker) {
        String id = labelItem.id;
        if (marker == null) {
            String title = labelItem.parseName();
            double[] destLatLng = MapHelper.wgs2GCJ(labelItem.parseLatitude(), labelItem.parseLongitude());
            LatLng latLng = new LatLng(destLatLng[0], destLatLng[1]);
            marker = mMap.addMarker(new MarkerOptions().icon(getMarkerIcon(labelItem.parseType()))
                    .position(latLng).title(title));
        }
        mMarkerLabels.put(id, marker);
        mLabelItems.add(labelItem);
    }

    public void removeMarkerWithLabelItem(GeoLabelBean item) {
        String id = item.id;
        // The marker is found by id and the bean is removed by equals, so a bean missing from the
        // list leaves the list unchanged.
        Marker oldTag = mMarkerLabels.get(id);
        if (oldTag != null) {
            oldTag.remove();
        }
        mMarkerLabels.remove(id);
        mLabelItems.remove(item);
    }

    /**
     * Temporary markers are not tracked; the caller must keep the returned marker and pass it to
     * removeTempMarker.
     */
    public Marker addTempMarker(double lat, double lng) {
        double[] destLatLng = MapHelper.wgs2GCJ(lat, lng);
        return addTempMarker(new LatLng(destLatLng[0], destLatLng[1]));
    }

    public Marker addTempMarker(LatLng latLng) {
        return mMap.addMarker(new MarkerOptions().position(latLng));
    }

    public void removeTempMarker(Marker marker) {
        marker.remove();
    }

    /******************* device & phone location ********************/

    public void updateDevicePosition(double latitude, double longitude) {
        // The first call adds the marker with the camera icon; later calls only move it.
        double[] destLatLng = MapHelper.wgs2GCJ(latitude, longitude);
        LatLng latLng = new LatLng(destLatLng[0], destLatLng[1]);
        if (mMarkerDevice == null) {
            mMarkerDevice = mMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_camera))
                    .position(latLng));
        } else {
            mMarkerDevice.setPosition(latLng);
        }
    }

    public void updatePhonePosition(double latitude, double longitude, float rotation) {
        double[] destLatLng = MapHelper.wgs2GCJ(latitude, longitude);
        LatLng latLng = new LatLng(destLatLng[0], destLatLng[1]);
        if (mMarkerPhone == null) {
            mMarkerPhone = mMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(((R.drawable.location_phone))))
                    .position(latLng));
        } else {
            mMarkerPhone.setPosition(latLng);
        }
        // Rotation is applied on every call, including the first one that creates the marker.
        mMarkerPhone.setRotation(rotation);
    }

    /******************* Map Camera Control ********************/

    public void moveCamera(double latitude, double longitude, float zoom) {
        if (mMap == null) {
            return;
        }

        // The move is instant; a zoom of zero or less keeps the current zoom level.
        double[] destLatLng = MapHelper.wgs2GCJ(latitude, longitude);
        LatLng latLng = new LatLng(destLatLng[0], destLatLng[1]);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));

        // zoom after a 100 ms delay
        if (zoom > 0) {
            // The delayed zoom is posted through UIHandler after the instant move.
            UIHandler.postDelayed(() ->
                            mMap.animateCamera(CameraUpdateFactory.zoomTo(zoom))
                    , 100L);
        }
    }

    public void moveCamera(LatLng latLng) {
        if (mMap == null || latLng == null) {
            return;
        }

        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    /**
     * Unlike the double overload, this one starts the zoom animation at once, with no delay.
     */
    public void moveCamera(LatLng latLng, float zoom) {
        if (mMap == null || latLng == null) {
            return;
        }

        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        if (zoom > 0) {
            mMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
        }
    }

    /******************* API Functions ********************/

    private static GeoLabelListBean staticLabelListBean;

    /**
     * Refreshes only the shared cache and touches no markers. The callback gets the item count, or
     * -1 on rejection; on rejection the cache is left as it was.
     */
    public static void staticGetTagsFromServer(ICallbacks.IntCallback callback) {
        GetGeoLabelListRequest.MyDelegate myDelegate = new GetGeoLabelListRequest.MyDelegate() {
            @Override
            public void onConfirm(GeoLabelListBean geoLabelListBean) {
                staticLabelListBean = geoLabelListBean;
                if (callback != null) {
                    callback.callback(geoLabelListBean.items.size());
                }
            }

            @Override
            public void onReject(int error, String msg) {
                Log.e(TAG, "staticGetTagsFromServer reject --- " + error + " - " + msg);
                if (callback != null) {
                    callback.callback(-1);
                }
            }
        };
        GetGeoLabelListRequest request = new GetGeoLabelListRequest(myDelegate);
        request.sendRequestAsync();
    }

    /**
     * A result of -1 means no list has been fetched yet.
     */
    public static int getServerTagsNumber() {
        if (staticLabelListBean == null) {
            return -1;
        } else {
            return staticLabelListBean.items.size();
        }
    }

    /**
     * Goes to the server only while the cache is empty; otherwise the callback is answered at once
     * with the cached size.
     */
    public static void getServerTagsNumber(ICallbacks.IntCallback callback) {
        if (staticLabelListBean == null) {
            staticGetTagsFromServer(callback);
        } else {
            if (callback != null) {
                callback.callback(staticLabelListBean.items.size());
            }
        }
    }

    /**
     * Reports false while the cache is empty. With 10 cached items and a max of 10, 10 >= 10 gives
     * true.
     */
    public static boolean getServerTagsIsReachMaxNumber() {
        if (staticLabelListBean == null) {
            return false;
        } else {
            return staticLabelListBean.items.size() >= staticLabelListBean.max;
        }
    }

    public void getTagsFromServer() {
        getTagsFromServer(null);
    }

    /**
     * On success, both the cache and all label markers are replaced. On rejection the cached list,
     * if any, is drawn again, and the callback reports whether such a fallback existed.
     */
    public void getTagsFromServer(ICallbacks.BoolCallback callback) {
        GetGeoLabelListRequest.MyDelegate myDelegate = new GetGeoLabelListRequest.MyDelegate() {
            @Override
            public void onConfirm(GeoLabelListBean data) {
                staticLabelListBean = data;
                updateLabelList(data);
                if (callback != null) {
                    callback.callback(true);
                }
            }

            @Override
            public void onReject(int error, String msg) {
                Log.e(TAG, "getTagsFromServer reject --- " + error + " - " + msg);
                if (staticLabelListBean != null) {
                    updateLabelList(staticLabelListBean);
                }
                if (callback != null) {
                    callback.callback(staticLabelListBean != null);
                }
            }
        };
        GetGeoLabelListRequest getGeoLabelListRequest = new GetGeoLabelListRequest(myDelegate);
        getGeoLabelListRequest.sendRequestAsync();
    }

    /**
     * uid must be non-null because it is uppercased. The label field is the JSON form of the type
     * and name, gpsTime is the current time in milliseconds as text, and coordinates use six
     * decimals in the US locale, so 51.5 becomes "51.500000" with a dot separator. The callback
     * gets the new id, or an empty string on rejection.
     */
    public void addLabelToServer(double latitude, double longitude, String type, String notes, String uid, ICallbacks.StringCallback callback) {

        GeoLabelTagsBean tagsBean = new GeoLabelTagsBean();
        tagsBean.type = type;
        tagsBean.name = notes;

        CreateGeoLabelBean createGeoLabelBean = new CreateGeoLabelBean();
        createGeoLabelBean.label = Utility.beanToJson(tagsBean);
        createGeoLabelBean.uid = uid.toUpperCase();
        createGeoLabelBean.location.gpsTime = Calendar.getInstance().getTimeInMillis() + "";
        createGeoLabelBean.location.latitude = String.format(Locale.US, "%.6f", latitude);
        createGeoLabelBean.location.longitude = String.format(Locale.US, "%.6f", longitude);

        CreateGeoLabelRequest myRequest = new CreateGeoLabelRequest(createGeoLabelBean, new CreateGeoLabelRequest.MyDelegate() {
            @Override
            public void onConfirm(GeoLabelBean geoLabelBean) {
                if (staticLabelListBean != null) {
                    // Appending to the cache keeps getServerTagsNumber and the max check current
                    // without another fetch.
                    staticLabelListBean.items.add(geoLabelBean);
                }
                addMarkerWithGeoLabelBean(geoLabelBean);
                if (callback != null) {
                    callback.callback(geoLabelBean.id);
                }
            }

            @Override
            public void onReject(int error, String msg) {
                Log.e(TAG, "createTagToServer reject --- " + error + " - " + msg);
                if (callback != null) {
                    callback.callback("");
                }
            }
        });

        myRequest.sendRequestAsync();
    }

    public void modifyLabelOnServer(String id, String type, String notes, String uid, ICallbacks.BoolCallback callback) {
        // An id not in the local list reports false at once, and no request is sent.
        GeoLabelBean bean = getLabelWithId(id);
        if (bean != null) {
            String oldLabelString = bean.label;
            String oldUid = bean.uid;
            GeoLabelTagsBean labelBean = new GeoLabelTagsBean();
            labelBean.type = type;
            labelBean.name = notes;
            // The bean's label and uid change before the request and are restored on rejection; the
            // marker icon and title change only on confirmation.
            bean.label = Utility.beanToJson(labelBean);
            bean.uid = uid.toUpperCase();
            ModifyGeoLabelRequest myRequest = new ModifyGeoLabelRequest(id, uid, labelBean,
                    new BaseRequest.Delegate() {
                        @Override
                        public void onConfirm(String msg) {
                            Marker oldMarker = getMarkerWithId(id);
                            if (oldMarker != null) {
                                // The icon comes from the new type, and the title is parsed from
                                // the label JSON already written to the bean.
                                oldMarker.setIcon(getMarkerIcon(type));
                                oldMarker.setTitle(bean.parseName());
                            }
                            if (callback != null) {
                                callback.callback(true);
                            }
                        }

                        @Override
                        public void onReject(int error, String msg) {
                            Log.e(TAG, "modifyTagFromServer reject --- " + error + " - " + msg);
                            // Restores the values saved before the edit, so the local bean matches
                            // the server again.
                            bean.label = oldLabelString;
                            bean.uid = oldUid;
                            if (callback != null) {
                                callback.callback(false);
                            }
                        }
                    }
            );
            myRequest.sendRequestAsync();
        } else {
            if (callback != null) {
                callback.callback(false);
            }
        }
    }

    /**
     * A null bean returns without calling the callback. Otherwise the marker and bean are removed
     * before the request is sent; a rejection re-adds them with a new marker at the end of the
     * list.
     */
    public void removeLabelFromServer(GeoLabelBean bean, ICallbacks.BoolCallback callback) {
        if (bean == null) return;
        String id = bean.id;
        removeMarkerWithLabelItem(bean);
        DeleteGeoLabelRequest myRequest = new DeleteGeoLabelRequest(id, new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String msg) {
                if (staticLabelListBean != null) {
                    // The cache changes only on confirmation, and the bean is removed by equals.
                    staticLabelListBean.items.remove(bean);
                }
                if (callback != null) {
                    callback.callback(true);
                }
            }

            @Override
            public void onReject(int error, String msg) {
                Log.e(TAG, "deleteTagFromServer reject --- " + error + " - " + msg);
                addMarkerWithGeoLabelBean(bean);
                if (callback != null) {
                    callback.callback(false);
                }
            }
        });
        myRequest.sendRequestAsync();
    }

    /******************* Utility Functions ********************/

    public static BitmapDescriptor getMarkerIcon(String type) {
        BitmapDescriptor bt;
        // type must be non-null, because a switch on a null String throws NullPointerException;
        // any unknown type gets the default icon.
        switch (type) {
            case "camera":
                bt = BitmapDescriptorFactory.fromResource(R.drawable.location_label_camera);
                break;
            case "bear":
                bt = BitmapDescriptorFactory.fromResource(R.drawable.location_label_bear);
                break;
            case "buck":
                bt = BitmapDescriptorFactory.fromResource(R.drawable.location_label_buck);
                break;
            case "coyote":
                bt = BitmapDescriptorFactory.fromResource(R.drawable.location_label_coyote);
                break;
            case "trap":
                bt = BitmapDescriptorFactory.fromResource(R.drawable.location_label_trap);
                break;
            case "wildboar":
                bt = BitmapDescriptorFactory.fromResource(R.drawable.location_label_wildboar);
                break;
            default:
                bt = BitmapDescriptorFactory.fromResource(R.drawable.location_label_default);
                break;
        }
        return bt;
    }

    /**
     * Maps the same six types as getMarkerIcon to the mark-label drawable set, falling back to a
     * default; type must be non-null.
     */
    public static BitmapDescriptor getMarkerIcon2(String type) {
        BitmapDescriptor bt;
        switch (type) {
            case "camera":
                bt = BitmapDescriptorFactory.fromResource(R.drawable.location_mark_label_camera);
                break;
            case "bear":
                bt = BitmapDescriptorFactory.fromResource(R.drawable.location_mark_label_bear);
                break;
            case "buck":
                bt = BitmapDescriptorFactory.fromResource(R.drawable.location_mark_label_buck);
                break;
            case "coyote":
                bt = BitmapDescriptorFactory.fromResource(R.drawable.location_mark_label_coyote);
                break;
            case "trap":
                bt = BitmapDescriptorFactory.fromResource(R.drawable.location_mark_label_trap);
                break;
            case "wildboar":
                bt = BitmapDescriptorFactory.fromResource(R.drawable.location_mark_label_wildboar);
                break;
            default:
                bt = BitmapDescriptorFactory.fromResource(R.drawable.location_mark_label_default);
                break;
        }
        return bt;
    }

    public static Drawable getLabelIcon(Context context, String type) {
        // Returns null without a context or resources. The selected-state drawable is chosen by
        // type, with the same six cases and a default.
        if (context == null) return null;
        Resources res = context.getResources();
        if (res == null) return null;
        Drawable d;
        switch (type) {
            case "camera":
                d = res.getDrawable(R.drawable.label_camera_selected);
                break;
            case "bear":
                d = res.getDrawable(R.drawable.label_bear_selected);
                break;
            case "buck":
                d = res.getDrawable(R.drawable.label_buck_selected);
                break;
            case "coyote":
                d = res.getDrawable(R.drawable.label_coyote_selected);
                break;
            case "trap":
                d = res.getDrawable(R.drawable.label_trap_selected);
                break;
            case "wildboar":
                d = res.getDrawable(R.drawable.label_wildboar_selected);
                break;
            default:
                d = res.getDrawable(R.drawable.label_default_selected);
                break;
        }
        return d;
    }

    public Marker getDeviceMarker() {
        return mMarkerDevice;
    }

    public Marker getPhoneMarker() {
        return mMarkerPhone;
    }

    public boolean hasDeviceMarker() {
        // True once updateDevicePosition has run at least once.
        return mMarkerDevice != null;
    }

    public boolean hasPhoneMarker() {
        return mMarkerPhone != null;
    }
}
