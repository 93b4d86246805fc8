/*
 * Lets the user pick the cloud-recording stream quality (clear, balanced or fluent) for one device
 * and saves the choice. onCreate reads the intent extras, then getItems builds the option list
 * from the device's cloud config, overridden by the server-provided type and the server's
 * restrictions. A tap maps the row's label to selected. Depending on whether the device supports
 * server-side stream control, the choice is then sent either as a PATCH to the account storage API
 * or as a cloud config command to the device, and either success rebuilds the list. The fields
 * selected, currentType and mServerType carry state between these steps.
 */
package com.android.bc.account.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.PatchJsonRequest;
import com.android.bc.bean.device.BC_CLOUD_CFG_BEAN;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.ClearStreamDialog;
import com.android.bc.component.ImmersiveEffectUtil;
import com.android.bc.deviceList.BCRecyclerAdapter;
import com.android.bc.deviceList.bean.SelDeviceItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigCloudStreamActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ConfigCloudStreamActivity";
    private RecyclerView recycler;
    /**
     * The three labels are loaded from string resources when the class loads. They are used both
     * as the text of the list entries and as the values that onClick and doSet compare the tapped
     * row's text against.
     */
    public static final String CLEAR =  Utility.getResString(R.string.common_clarity_stream_clear);
    public static final String FLUENT =  Utility.getResString(R.string.common_clarity_stream_fluent);
    public static final String BALANCED =  Utility.getResString(R.string.common_clarity_stream_balanced);
    private BCRecyclerAdapter bcRecyclerAdapter;
    // 0 = clear, 1 = balanced, 2 = fluent
    private int selected = -1;
    /**
     * Index of the stream shown as current, using the same numbering as selected. It is set while
     * the list is built and again after a successful save.
     */
    private int currentType = -1;
    // main|ext|sub
    private String mServerType;
    private BCNavigationBar mNav;
    /**
     * Overwritten from the intent in setStreamTypeFromServer, where a missing extra gives false.
     */
    private boolean extStreamEnabled = true;
    /**
     * When true, the clear entry is left out of the list and a current clear stream is shown as
     * balanced.
     */
    private boolean serverDisallowClear;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_cloud_stream);
        ImmersiveEffectUtil.adjustNightMode(getWindow());
        recycler = findViewById(R.id.rcy);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mNav = findViewById(R.id.nav);
        mNav.setTitle(R.string.cloud_store_settings_page_record_clarity);
        mNav.hideRightButton();
        mNav.getLeftButton().setOnClickListener(v -> onBackPressed());
        setStreamTypeFromServer();
    }

    @Override
    public void onBackPressed() {
        // Always returns the same result code with an empty intent, whether or not a setting
        // changed.
        setResult(CloudConfigUploadFragment.CONFIG_STREAM_RESULT_CODE, new Intent());
        finish();
    }

    /**
     * Must run before the adapter is built, because getItems reads mServerType, extStreamEnabled
     * and serverDisallowClear.
     */
    private void setStreamTypeFromServer() {
        mServerType = getIntent().getStringExtra("type");
        extStreamEnabled = getIntent().getBooleanExtra("extStreamEnabled", false);
        serverDisallowClear = getIntent().getBooleanExtra("serverDisallowClear", false);
        BCRecyclerAdapter adapter = new BCRecyclerAdapter(getItems());
        bcRecyclerAdapter = adapter;
        recycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // The tapped row's label text is the only link back to a stream, so it is matched against
        // the resource labels below.
        String selectedName = ((TextView)view.findViewById(R.id.sel_device_name)).getText().toString();
        Device mDevice = GlobalAppManager.getInstance().getEditDevice();
        if (mDevice == null) {
            Utility.showToast(R.string.common_operate_failed);
            return;
        }
        boolean supportServerControl = mDevice.getIsSupportServerControlStreamType();
        if (BALANCED.equals(selectedName)){
            reportEvent("Cloud",  "cloudChooseBalanceStream");
        }else if(CLEAR.equals(selectedName)){
            reportEvent("Cloud",  mDevice.isBatteryDevice() ? "batteryDeviceCloudChooseClearStream" : "adapterDeviceCloudChooseClearStream");
        }else if(FLUENT.equals(selectedName)){
            reportEvent("Cloud",  "cloudChooseFluentStream");
        }
        // Non-battery devices get a confirmation dialog before switching to clear. In that case
        // the save and the progress indicator start only from the dialog's callback.
        if (!mDevice.isBatteryDevice() && selectedName.contains(CLEAR)) {
            ClearStreamDialog dialog = new ClearStreamDialog(ConfigCloudStreamActivity.this, v -> {
                doSet(supportServerControl, selectedName);
                mNav.showProgress();
            });
            dialog.show();
       } else {
            doSet(supportServerControl, selectedName);
            mNav.showProgress();
        }
    }

    /**
     * BALANCED is tested before CLEAR, and both use contains, so a label containing both maps to
     * balanced. A label that matches none leaves selected at its previous value. The device's
     * server-control flag picks the save channel.
     */
    private void doSet(boolean supportServerControl, String selectedName) {
        if (TextUtils.isEmpty(selectedName)) {
            return;
        }
        if (selectedName.contains(BALANCED)) {
            selected = 1;
        } else if (selectedName.contains(CLEAR)) {
            selected = 0;
        } else if (selectedName.equals(FLUENT)) {
            selected = 2;
        }
        if (supportServerControl) {
            serverSetType();
        } else {
            deviceSetType();
        }
    }

    /**
     * Builds the entries in the order of the device's stream ability list. The device is looked up
     * from the intent's deviceUid, not from the edit device, and if it cannot be found the list is
     * empty.
     */
    private List<Viewable> getItems() {
        Log.d(TAG, "getItems");
        List<Viewable> beans = new ArrayList<>();
        Device mDevice = null;
        if (getIntent().getExtras() != null){
            String uid = getIntent().getStringExtra("deviceUid");
            mDevice = GlobalAppManager.getInstance().getDeviceByUID(uid);
        }
        if (mDevice == null) {
           Log.d(TAG, "getItems: device is null");
            return beans;
        }
        BC_CLOUD_CFG_BEAN cloudConfig = mDevice.getDeviceBean().getCloudConfig();
        int streamtype = cloudConfig.streamType();
        // A server-provided type overrides the device's own value: main gives 0, ext gives 1 and
        // sub gives 2. Any other text keeps the device value.
        if (!TextUtils.isEmpty(mServerType)) {
            Log.d(TAG, "getItems: serverType");
            if ("main".equals(mServerType)) {
                streamtype = 0;
            } else if ("ext".equals(mServerType)) {
                streamtype = 1;
            } else if ("sub".equals(mServerType)) {
                streamtype = 2;
            }
        }
        // Falls back past streams the server forbids, in order. For example, with clear disallowed
        // and ext disabled, 0 becomes 1 and then 2, so fluent is shown as current.
        if (mDevice.getIsSupportServerControlStreamType()) {
            Log.d(TAG, "getItems: support server control");
            if (streamtype == 0 && serverDisallowClear) {
                streamtype = 1;
            }
            if (streamtype == 1 && !extStreamEnabled) {
                streamtype = 2;
            }
        }
        // Abilities other than 0, 1 and 2 are skipped. The second SelDeviceItem argument is 1 for
        // the entry matching streamtype and 2 for every other entry.
        for (int streamAbility : cloudConfig.streamAbilityList()) {
            if (streamAbility == 0) {
                // The clear entry is omitted. If clear was current, balanced is treated as current
                // for the rest of the loop.
                if (serverDisallowClear) {
                    if (streamtype == 0) {
                        currentType = 1;
                        streamtype = currentType;
                    }
                    continue;
                }
                SelDeviceItem clear = new SelDeviceItem(this, CLEAR, streamtype == 0 ? 1 :2, false, true, -1, Utility.getResString(R.string.cloud_upload_clear_perferred_tip));
                if (streamtype == 0) {
                    currentType = 0;
                }
                beans.add(clear);
            } else if (streamAbility == 1) {
                // currentType records balanced as current regardless of whether its entry is added
                // below.
                int type = streamtype == 1 ? 1 :2;

                if (streamtype == 1)  {
                    currentType = 1;
                }
                if (extStreamEnabled) {
                    SelDeviceItem balanced = new SelDeviceItem(this, BALANCED, type, false, true, -1);
                    beans.add(balanced);
                }
            } else if (streamAbility == 2) {
                int type =  streamtype == 2 ? 1 :2 ;
                if (streamtype == 2)  {
                    currentType = 2;
                }
                SelDeviceItem fltend = new SelDeviceItem(this, FLUENT, type, false, true, -1);
                beans.add(fltend);
            }
        }
        return beans;
    }

    /**
     * Sends the choice straight to the device with the SDK cloud config command.
     */
    private void deviceSetType() {
        Log.d(TAG, "deviceSetType");
        Device mDevice = GlobalAppManager.getInstance().getEditDevice();
        if (mDevice == null) {
            return;
        }
        BC_CLOUD_CFG_BEAN cloudConfig = mDevice.getDeviceBean().getCloudConfig();
        if (cloudConfig == null) {
            return;
        }
        // The bean is changed inside the async task before the remote call, so its old value is
        // kept to roll back on failure.
        final int previousType = cloudConfig.streamType();
        mDevice.postAsync(() -> {
            cloudConfig.streamType(selected);
            return mDevice.remoteSetCloudCfg(cloudConfig);
        }, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_SET_CLOUD_CFG, (response, error, extra) -> {
            if (error != 0) {
                cloudConfig.streamType(previousType);
                mNav.stopProgress();
                Utility.showToast(R.string.common_setting_info_failed);
                return;
            }
            // Clearing mServerType makes getItems take the type from the device config, which now
            // holds selected.
            currentType = selected;
            mNav.stopProgress();
            mServerType = null;
            bcRecyclerAdapter.loadData(getItems());
        });
    }

    /**
     * Maps selected to the server's names: 1 to ext, 0 to main and 2 to sub. With nothing
     * selected, an empty type is sent.
     */
    private void serverSetType() {
        Log.d(TAG, "serverSetType");
        String serverType;
        if (selected == 1) {
            serverType = "ext";
        } else if (selected == 0) {
            serverType = "main";
        } else if (selected == 2) {
            serverType = "sub";
        } else {
            serverType = "";
        }
        Device mDevice = GlobalAppManager.getInstance().getEditDevice();
        // PATCHes the device's storage entry under the account API, sending token headers and a
        // body such as {"stream":{"type":"ext"}}.
        PatchJsonRequest request = new PatchJsonRequest() {
            @Override
            protected String getUrl() {
                return String.format(BaseRequest.URL_ACCOUNT_API + "/v1.0/storage/devices/%s/", mDevice.getDeviceUid());
            }

            @Override
            protected BaseRequest.Delegate getDelegate() {
                return new BaseRequest.Delegate() {
                    @Override
                    public void onConfirm(String successInfo) {
                        mNav.stopProgress();
                        // Storing the sent type in mServerType makes the rebuilt list mark it as
                        // current, because getItems prefers it over the device config.
                        mServerType = serverType;
                        bcRecyclerAdapter.loadData(getItems());
                        currentType = selected;
                    }

                    @Override
                    public void onReject(int errorCode, String errorInfo) {
                        mNav.stopProgress();
                        Utility.showToast(R.string.common_setting_info_failed);
                    }
                };
            }

            @Override
            protected String getJson() {
                JSONObject json = new JSONObject();
                try {
                    JSONObject stream = new JSONObject();
                    stream.put("type", serverType);
                    json.put("stream", stream);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return json.toString();
            }

            @Override
            protected Map<String, String> getHeadersMap() {
                return getHeaderWithToken();
            }
        };
        request.sendRequestAsync();
    }
}
