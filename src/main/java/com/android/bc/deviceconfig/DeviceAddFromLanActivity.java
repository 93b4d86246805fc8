/*
 * Shows the cameras that a LAN search finds so the user can pick one, then hands the picked
 * device's uid, ip and port back to the calling screen as the result and closes. onStart registers
 * for network changes, turns the global auto-add flag off for as long as the screen is visible,
 * and runs a fresh load. loadData installs a search callback on GlobalAppManager and asks the
 * application to search, but only on Wi-Fi. Each search hit is checked for duplicates against the
 * shared list and against saved devices, then inserted and shown through the adapter. The right
 * navigation button reruns the search without clearing the list, and onDestroy detaches the
 * callback and pending handler work.
 */
package com.android.bc.deviceconfig;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.bean.device.DEVICE_LOCATION_DESC_BEAN;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.NetworkChangeReceiver;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.util.ImmersiveEffectUtil;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;

import java.util.ArrayList;

public class DeviceAddFromLanActivity extends BaseActivity implements DeviceAddFromLanRecyclerViewAdapter.AddDeviceDelegate, NetworkChangeReceiver.NetworkObserver
{
    private static final String TAG = "DeviceAddFromLanActivity";

    /**
     * The adapter holds this same list instance, so every add or clear here must be followed by an
     * adapter notify before the rows match.
     */
    private final ArrayList<DEVICE_LOCATION_DESC_BEAN> mDeviceArray = new ArrayList<>();
    private DeviceAddFromLanRecyclerViewAdapter mRecyclerViewAdapter;
    private BCNavigationBar mNavigationBar;
    private RecyclerView mRecyclerView;
    private LinearLayout mAbnormalLayout;
    private LinearLayout mDeviceListLayout;
    private LoadDataView mLoadDataView;
    private TextView mAbnormalTv;
    /**
     * Runs on the main thread, so the delayed stop of the refresh animation can touch views; its
     * pending work is dropped in onDestroy.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private AnimationDrawable mLoading = null;
    /**
     * Remembers whether auto-add was on when the screen started, so that onStop turns it back on
     * only when this screen turned it off.
     */
    private boolean mIsAutoAddDeviceOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_add_from_lan_layout);
        ImmersiveEffectUtil.adjustNightMode(getWindow());
        initView();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        GlobalApplication.getInstance().addNetworkObserver(this);
        // Auto-add stays off while this screen is visible and is restored in onStop.
        mIsAutoAddDeviceOpen = GlobalApplication.getInstance().getIsDevicesAutoAdd();
        if (mIsAutoAddDeviceOpen)
        {
            GlobalApplication.getInstance().setIsDevicesAutoAdd(false);
        }
        // A non-forced load empties the list, so each return to this screen starts a new scan from
        // an empty list.
        loadData(false);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        if (mIsAutoAddDeviceOpen)
        {
            GlobalApplication.getInstance().setIsDevicesAutoAdd(true);
        }
        // Pairs with the registration in onStart, so network changes only reload the list while
        // the screen is started.
        GlobalApplication.getInstance().removeNetworkObserver(this);
        BCLog.d(TAG, "onStop: ");
    }

    /**
     * With isForceRefresh false, the screen is reset to the no-camera message and the list is
     * emptied; with true, the list is kept and the right icon animates for 3 seconds. Either way,
     * on Wi-Fi a new search delegate replaces any earlier one and a search is sent; on any other
     * network the not-connected message is shown instead.
     */
    private void loadData(boolean isForceRefresh)
    {
        if (!isForceRefresh)
        {
            mDeviceListLayout.setVisibility(View.GONE);
            showAbnormalLayout(Utility.getResString(com.mcu.bralerex.R.string.scan_lan_device_page_no_camera_tip));
            if (mDeviceArray != null && mDeviceArray.size() > 0)
            {
                mDeviceArray.clear();
            }
        }
        if (isForceRefresh)
        {
            mNavigationBar.showRightIconOnly(false);
            mNavigationBar.startRightAnimation();
            // After 3000 ms the icon is restored; if the activity is destroyed first, onDestroy
            // removes this pending runnable.
            mHandler.postDelayed(() ->
            {
                mNavigationBar.showRightIconOnly(true);
                mNavigationBar.stopRightAnimation();
            }, 3000);
        }
        if (Utility.getNetworkType() == BC_NET_TYPE.BCSDK_NET_TYPE_WIFI)
        {
            GlobalAppManager.getInstance().setDeviceSearchDelegate(new GlobalAppManager.deviceSearchDelegate()
            {
                @Override
                public void onDeviceSearched(DEVICE_LOCATION_DESC_BEAN result)
                {
                    String deviceName = result.name();
                    String ip = result.ip();
                    String port = "" + result.port();
                    String uid = Utility.flitUID(result.uid());
                    // First pass skips results whose flitUID-normalised uid or whose ip exactly
                    // matches an entry already listed; empty values never count as a match.
                    for (DEVICE_LOCATION_DESC_BEAN deviceLocationDescBean : mDeviceArray)
                    {
                        String ip2 = deviceLocationDescBean.ip();
                        String uid2 = Utility.flitUID(deviceLocationDescBean.uid());
                        if (!(TextUtils.isEmpty(uid2)) && TextUtils.equals(uid2, uid))
                        {
                            return;
                        }
                        else if (!(TextUtils.isEmpty(ip2)) && TextUtils.equals(ip2, ip))
                        {
                            return;
                        }
                    }

                    boolean isAlreadyAdded = DeviceManager.getInstance().isDeviceExist(uid);
                    for (Device device : DeviceManager.getInstance().getAllDeviceList())
                    {
                        if ((!(TextUtils.isEmpty(uid)) && uid.equalsIgnoreCase(device.getDeviceUid()))
                                || (!(TextUtils.isEmpty(ip)) && ip.equalsIgnoreCase(device.getDeviceIp())))
                        {
                            isAlreadyAdded = true;
                            if (TextUtils.isEmpty(deviceName))
                            {
                                result.name(device.getDeviceName());
                            }
                        }
                    }

                    // Second pass repeats the duplicate check while ignoring letter case, so a uid
                    // that differs only in case is still dropped.
                    for (DEVICE_LOCATION_DESC_BEAN deviceLocationDescBean : mDeviceArray)
                    {
                        if ((!(TextUtils.isEmpty(uid)) && uid.equalsIgnoreCase(deviceLocationDescBean.uid()))
                                || (!(TextUtils.isEmpty(ip)) && ip.equalsIgnoreCase(deviceLocationDescBean.ip())))
                        {
                            return;
                        }
                    }

                    // Devices not yet added go to the top and added ones go to the bottom. For
                    // example, with the list [A(added)], a new B gives [B, A], and then an added C
                    // gives [B, A, C].
                    if (isAlreadyAdded)
                    {
                        mDeviceArray.add(result);
                    }
                    else
                    {
                        mDeviceArray.add(0, result);
                    }

                    // The first accepted result switches the screen from the message to the list.
                    if (mDeviceListLayout.getVisibility() != View.VISIBLE)
                    {
                        mDeviceListLayout.setVisibility(View.VISIBLE);
                        mAbnormalLayout.setVisibility(View.GONE);
                    }
                    // A full refresh is used because the new row may land at index 0 or at the
                    // end.
                    mRecyclerViewAdapter.notifyDataSetChanged();
                    BCLog.d(TAG, "onDeviceSearched: uid " + uid + " ip " + ip);
                }
            });

            // If the search request cannot be sent, the loading view is hidden and the no-camera
            // message is shown.
            if (!GlobalApplication.getInstance().deviceForceSearch())
            {
                BCLog.d(TAG, "send search failed  ");
                mLoadDataView.stopLoading();
                mLoadDataView.setVisibility(View.GONE);
                showAbnormalLayout(Utility.getResString(com.mcu.bralerex.R.string.scan_lan_device_page_no_camera_tip));
            }
        }
        else
        {
            // On a non-Wi-Fi network no search is sent; showAbnormalLayout also hides the list
            // layout.
            showAbnormalLayout(Utility.getResString(com.mcu.bralerex.R.string.scan_lan_device_page_not_connected_to_wifi_tip));
        }
    }

    private void initView()
    {
        mNavigationBar = (BCNavigationBar) findViewById(R.id.add_lan_device_navigation_bar);
        mRecyclerView = (RecyclerView) findViewById(R.id.add_lan_device_recycler_view);
        mAbnormalLayout = (LinearLayout) findViewById(R.id.add_lan_device_abnormal_layout);
        mDeviceListLayout = (LinearLayout) findViewById(R.id.device_add_recycler_view_layout);
        mAbnormalTv = (TextView) findViewById(R.id.add_device_lan_abnormal_tv);
        mLoadDataView = (LoadDataView) findViewById(R.id.add_device_from_lan_load_data_view);
        mNavigationBar.setLeftClickListener(v -> onBackPressed());
        // The right button does a forced refresh, which keeps the rows already found.
        mNavigationBar.setRightClickListener(v -> loadData(true));
        // The adapter gets the shared list, and this activity as the target for Add taps.
        mRecyclerViewAdapter = new DeviceAddFromLanRecyclerViewAdapter(mDeviceArray, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mLoadDataView.setVisibility(View.GONE);
    }

    /**
     * Hides the list and shows the given message; it is used for the empty, send-failed and
     * no-Wi-Fi states.
     */
    private void showAbnormalLayout(String errorMsgContent)
    {
        mDeviceListLayout.setVisibility(View.GONE);
        mAbnormalLayout.setVisibility(View.VISIBLE);
        mAbnormalTv.setText(errorMsgContent);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (mLoading != null)
        {
            mLoading.stop();
        }
        // Clears the handler and the search delegate, so later search results and the delayed
        // animation stop no longer reach this activity's views.
        mHandler.removeCallbacksAndMessages(null);
        GlobalAppManager.getInstance().setDeviceSearchDelegate(null);
    }

    @Override
    public void addDevice(DEVICE_LOCATION_DESC_BEAN result)
    {
        String ip = result.ip();
        String port = "" + result.port();
        String uid = Utility.flitUID(result.uid());
        Intent addSuccessIntent = new Intent();
        addSuccessIntent.putExtra("ADD_DEVICE_UID", uid);
        addSuccessIntent.putExtra("ADD_DEVICE_IP", ip);
        addSuccessIntent.putExtra("ADD_DEVICE_PORT", port);
        setResult(RESULT_OK, addSuccessIntent);
        finish();
    }

    @Override
    public void onNetworkChanged(BC_NET_TYPE curNetType)
    {
        BCLog.d(TAG, "onNetworkChanged: ");
        loadData(false);
    }
}
