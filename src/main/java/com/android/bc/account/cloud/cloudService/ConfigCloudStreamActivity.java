/*
 * Lets the user pick the cloud upload stream type (clear, balanced or fluent) for one device. The
 * device UID and two server flags arrive as intent extras. getItems turns the device's cloud
 * config into selectable rows and hides options the flags forbid. A tapped row's label is mapped
 * back to a type number in doSet, and deviceSetType sends it to the device asynchronously. On
 * success the list is rebuilt from the updated config; on failure the old type is restored.
 */
package com.android.bc.account.cloud.cloudService;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.BaseActivity;
import com.android.bc.bean.device.BC_CLOUD_CFG_BEAN;
import com.android.bc.bean.otherbean.SelDeviceItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.component.ClearStreamDialog;
import com.android.bc.deviceList.adapter.BCRecyclerAdapter;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.util.ImmersiveEffectUtil;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

public class ConfigCloudStreamActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ConfigCloudStreamActivity";
    private BCNavigationBar mNav;
    private RecyclerView recycler;
    /**
     * These labels are resolved once when the activity is built; doSet later matches tapped row
     * text against them, so they must equal the row labels built in getItems.
     */
    public final String CLEAR = Utility.getResString(R.string.common_clarity_stream_clear);
    public final String FLUENT = Utility.getResString(R.string.common_clarity_stream_fluent);
    public final String BALANCED = Utility.getResString(R.string.common_clarity_stream_balanced);
    private Device device;
    private BCRecyclerAdapter bcRecyclerAdapter;
    private int selected = -1;
    private boolean serverDisallowClear;
    /**
     * The true default only lasts until setStreamTypeFromServer runs, which replaces it with the
     * intent extra and falls back to false.
     */
    private boolean extStreamEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.android.bc.R.layout.config_cloud_stream);
        ImmersiveEffectUtil.adjustNightMode(getWindow());

        recycler = findViewById(com.android.bc.R.id.rcy);
        recycler.setLayoutManager(new LinearLayoutManager(this));

        mNav = findViewById(com.android.bc.R.id.nav);
        mNav.setLeftClickListener(view -> {
            onBackPressed();
        });

        // Builds the adapter once here; later refreshes go through bcRecyclerAdapter.loadData
        // rather than a new adapter.
        setStreamTypeFromServer();

    }

    @Override
    public void onBackPressed() {
        // Returns the same result code whether or not a setting was changed, so the caller cannot
        // tell from the result alone.
        Intent intent = new Intent();
        setResult(CloudConfigUploadFragment.CONFIG_STREAM_RESULT_CODE, intent);
        finish();
    }

    private void setStreamTypeFromServer() {
        // Both flags must be read before getItems runs, because it uses them to remap the current
        // type and filter rows.
        extStreamEnabled = getIntent().getBooleanExtra("extStreamEnabled", false);
        serverDisallowClear = getIntent().getBooleanExtra("serverDisallowClear", false);

        bcRecyclerAdapter = new BCRecyclerAdapter(getItems());
        recycler.setAdapter(bcRecyclerAdapter);
    }

    // Stream types: 0 = clear, 1 = balanced, 2 = fluent
    private List<Viewable> getItems() {
        Log.d(TAG, "getItems");
        List<Viewable> items = new ArrayList<>();
        // device is only looked up when extras exist; without them it keeps any earlier value,
        // which is null on first use.
        if (getIntent().getExtras() != null) {
            String deviceUid = getIntent().getStringExtra("deviceUid");
            device = GlobalAppManager.getInstance().getDeviceByUID(deviceUid);

        }
        if (device == null) {
            BCLog.e(TAG, "getItems: device is null");
            return items;
        }
        BC_CLOUD_CFG_BEAN cloudConfig = device.getDeviceBean().getCloudConfig();
        // Remaps a type the user may not choose. Example: stored 0 with serverDisallowClear
        // becomes 1, and if extStreamEnabled is false it becomes 2. The highlighted row therefore
        // always falls on an option that is shown.
        int streamType = cloudConfig.streamType();
        if (streamType == 0 && serverDisallowClear){
            streamType = 1;
        }
        if (streamType == 1 && ! extStreamEnabled){
            streamType = 2;
        }
        // Rows follow the order of the device's ability list; values other than 0, 1 and 2 are
        // skipped, and an empty list yields no rows.
        for (int i : cloudConfig.streamAbilityList()) {
            switch (i) {
                case 0:
                    if (!serverDisallowClear){
                        boolean isSel = (0 == streamType);
                        // The third argument is 1 for the row that matches the current type and 2
                        // for the others; the clear row also gets an extra tip string.
                        items.add(new SelDeviceItem(this, CLEAR, (isSel) ? 1 : 2, false, true, -1,
                                Utility.getResString(R.string.cloud_upload_clear_perferred_tip)));
                    }else {
                        if (streamType == 0){
                            streamType = 1;
                        }
                    }
                    break;
                case 1:
                    boolean isSel = (1 == streamType);
                    // Balanced is listed only when the extended stream is enabled, even if the
                    // device reports it as supported.
                    if (extStreamEnabled){
                        items.add(new SelDeviceItem(this, BALANCED, (isSel) ? 1 : 2, false, true, -1));
                    }
                    break;
                case 2:
                    boolean isSel_ = (2 == streamType);
                    items.add(new SelDeviceItem(this, FLUENT, (isSel_) ? 1 : 2, false, true, -1));
                    break;
                default:
                    break;
            }
        }
        return items;
    }

    @Override
    public void onClick(View v) {
        // Reads the label from the tapped row's name view; this text is all doSet uses to decide
        // the type.
        String name = ((TextView)v.findViewById(com.android.bc.R.id.sel_device_name)).getText().toString();
        if (device == null) {
            Utility.showToast(R.string.common_operate_failed);
            return;
        }
        // For non-battery devices, choosing clear first shows a confirmation dialog, and the
        // change and progress start only after confirming.
        if (!device.isBatteryDevice() && name.contains(CLEAR)) {
            ClearStreamDialog dialog = new ClearStreamDialog(this, view -> {
                doSet(name);
                mNav.showProgress();
            });
            dialog.show();
        } else {
            doSet(name);
            mNav.showProgress();
        }
    }

    private void doSet(String name) {
        if (TextUtils.isEmpty(name)){
            return;
        }

        // Balanced and clear are matched with contains, fluent with an exact equals. If no label
        // matches, selected keeps its last value, which is -1 before any successful match.
        if (name.contains(BALANCED)){
            selected = 1;
        }else if (name.contains(CLEAR)) {
            selected = 0;
        } else if (name.equals(FLUENT)){
            selected = 2;
        }
        deviceSetType();
    }

    private void deviceSetType() {
        Log.d(TAG, "deviceSetType");
        if (device == null) {
            return;
        }

        BC_CLOUD_CFG_BEAN cloudConfig = device.getDeviceBean().getCloudConfig();
        if (cloudConfig == null) {
            return;
        }

        // The old type is kept so the shared config object can be rolled back if the device
        // rejects the change.
        final int previousType = cloudConfig.streamType();
        // The shared cloudConfig is mutated inside the async task before the remote call, so it
        // already holds the new type when the result arrives.
        device.postAsync(() -> {
            cloudConfig.streamType(selected);
            return device.remoteSetCloudCfg(cloudConfig);
        }, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_SET_CLOUD_CFG, (o, result, data) -> {
            // Any nonzero result counts as failure: the old type is restored and a toast shown. On
            // success the rows are rebuilt so the highlight moves to the new type.
            if (result != 0) {
                cloudConfig.streamType(previousType);
                mNav.stopProgress();
                Utility.showToast(R.string.common_setting_info_failed);
            } else {
                mNav.stopProgress();
                bcRecyclerAdapter.loadData(getItems());
            }
        });
    }
}
