/*
 * Shows the cloud upload stream choices (clear, balanced, fluent) for one device as a selectable
 * list and writes the chosen one to the device's cloud configuration. The device comes from the
 * "deviceUid" intent extra, and two boolean extras decide which rows appear. A tap is matched to a
 * stream index by its row text, sent with an async SET_CLOUD_CFG command, and then the list is
 * rebuilt from the updated configuration. The list rebuild and the click handling both depend on
 * the device field and on the three labels below.
 */
package com.android.bc.account.cloud;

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
import com.android.bc.bean.device.BC_CLOUD_CFG_BEAN;
import com.android.bc.bean.otherbean.SelDeviceItem;
import com.android.bc.bean.otherbean.Viewable;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.ClearStreamDialog;
import com.android.bc.component.ImmersiveEffectUtil;
import com.android.bc.deviceList.adapter.BCRecyclerAdapter;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;

import java.util.ArrayList;
import java.util.List;

public class ConfigCloudStreamActivity extends BaseActivity implements View.OnClickListener
{
    private static final String TAG = "ConfigCloudStreamActivity";

    /**
     * The labels are resolved once per instance. They serve as row text and as keys that onClick
     * and doSet match against, so row text and matching must use the same strings.
     */
    public final String CLEAR = Utility.getResString(R.string.common_clarity_stream_clear);
    public final String FLUENT = Utility.getResString(R.string.common_clarity_stream_fluent);
    public final String BALANCED = Utility.getResString(R.string.common_clarity_stream_balanced);

    private Device device;
    private RecyclerView recycler;
    private BCRecyclerAdapter bcRecyclerAdapter;

    private boolean serverDisallowClear;
    /**
     * Stream index sent to the device: 0 clear, 1 balanced, 2 fluent. It stays -1 until doSet
     * matches a label.
     */
    private int selected = -1;
    private BCNavigationBar mNav;
    /**
     * The default true is replaced in setStreamTypeFromServer by the intent extra, whose own
     * default is false.
     */
    private boolean extStreamEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.config_cloud_stream);

        ImmersiveEffectUtil.adjustNightMode(getWindow());

        this.recycler = findViewById(R.id.rcy);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        this.recycler.setLayoutManager(mLayoutManager);

        this.mNav = findViewById(R.id.nav);
        this.mNav.setLeftClickListener(v -> onBackPressed());

        setStreamTypeFromServer();
    }

    @Override
    public void onBackPressed()
    {
        // Returns the result code with an empty intent whether or not a stream was changed.
        this.setResult(CloudConfigUploadFragment.CONFIG_STREAM_RESULT_CODE, new Intent());
        this.finish();
    }

    /**
     * The flags must be read before getItems runs, because getItems uses them to filter rows and
     * to pick the checked one.
     */
    private void setStreamTypeFromServer()
    {
        extStreamEnabled = getIntent().getBooleanExtra("extStreamEnabled", false);
        serverDisallowClear = getIntent().getBooleanExtra("serverDisallowClear", false);
        this.bcRecyclerAdapter = new BCRecyclerAdapter(getItems());
        this.recycler.setAdapter(this.bcRecyclerAdapter);
    }

    private List<Viewable> getItems()
    {
        Log.d(TAG, "getItems");
        List<Viewable> items = new ArrayList<>();
        // The device is looked up again on each call, so a rebuild after a successful set reads
        // the current cloud configuration.
        if (getIntent().getExtras() != null)
        {
            String deviceUid = getIntent().getStringExtra("deviceUid");
            device = GlobalAppManager.getInstance().getDeviceByUID(deviceUid);
        }
        if (this.device == null)
        {
            BCLog.e(TAG, "getItems: device is null");
            return items;
        }

        BC_CLOUD_CFG_BEAN cloudConfig = device.getDeviceBean().getCloudConfig();

        // Maps the stored type to a row that is actually shown. Clear falls back to balanced when
        // the server disallows it, and balanced falls back to fluent when the extended stream is
        // off. For example, a stored 0 with both restrictions becomes 2, so fluent is checked.
        int i = cloudConfig.streamType();
        if (i == 0 && serverDisallowClear)
        {
            i = 1;
        }
        if (i == 1 && !extStreamEnabled)
        {
            i = 2;
        }
        int selectType = i;
        // Rows follow the order of the device's ability list. An ability the device lacks adds no
        // row, and values other than 0 to 2 are ignored.
        for (int streamAbility : cloudConfig.streamAbilityList())
        {
            switch (streamAbility)
            {
                case 0:
                    if (!serverDisallowClear)
                    {
                        boolean isSelect = selectType == 0;
                        // The state argument is 1 for the checked row and 2 for the others.
                        items.add(new SelDeviceItem(this, CLEAR, isSelect ? 1 : 2, false, true, -1, Utility.getResString(R.string.cloud_upload_clear_perferred_tip)));
                    }
                    else
                    {
                        if (selectType == 0)
                        {
                            selectType = 1;
                        }
                    }
                    break;
                case 1:
                {
                    boolean isSelect = 1 == selectType;
                    if (extStreamEnabled)
                    {
                        items.add(new SelDeviceItem(this, BALANCED, isSelect ? 1 : 2, false, true, -1));
                    }
                    break;
                }
                case 2:
                    boolean isSelect = 2 == selectType;
                    items.add(new SelDeviceItem(this, FLUENT, isSelect ? 1 : 2, false, true, -1));
                    break;
            }
        }
        return items;
    }


    @Override
    public void onClick(View v)
    {
        // The tapped row is identified only by the text of its name view, compared with the
        // localized labels.
        TextView textView = v.findViewById(R.id.sel_device_name);
        String str = textView.getText().toString();
        if (this.device == null)
        {
            Utility.showToast(com.android.bc.R.string.common_operate_failed);
            return;
        }
        if (BALANCED.equals(str))
        {
            reportEvent("Cloud", "cloudChooseBalanceStream");
        }
        else if (CLEAR.equals(str))
        {
            reportEvent("Cloud", this.device.isBatteryDevice() ? "batteryDeviceCloudChooseClearStream" : "adapterDeviceCloudChooseClearStream");
        }
        else if (FLUENT.equals(str))
        {
            reportEvent("Cloud", "cloudChooseFluentStream");
        }
        // On a mains-powered device, choosing clear needs confirmation in ClearStreamDialog, and
        // nothing is sent unless the dialog's callback runs. Battery devices and the other streams
        // are set at once.
        if (!this.device.isBatteryDevice() && str.contains(CLEAR))
        {
            new ClearStreamDialog(ConfigCloudStreamActivity.this, view ->
            {
                doSet(str);
                mNav.showProgress();
            }).show();
        }
        else
        {
            doSet(str);
            mNav.showProgress();
        }
    }

    private void doSet(String str)
    {
        if (TextUtils.isEmpty(str))
        {
            return;
        }
        // If no label matches, selected keeps its previous value before deviceSetType runs.
        if (str.contains(BALANCED))
        {
            this.selected = 1;
        }
        else if (str.contains(CLEAR))
        {
            this.selected = 0;
        }
        else if (str.equals(FLUENT))
        {
            this.selected = 2;
        }
        deviceSetType();
    }

    private void deviceSetType()
    {
        Log.d(TAG, "deviceSetType");
        if (this.device == null)
        {
            return;
        }
        BC_CLOUD_CFG_BEAN cloudConfig = device.getDeviceBean().getCloudConfig();
        if (cloudConfig == null)
        {
            return;
        }
        // The old type is kept so the shared config bean can be restored if the device rejects the
        // change.
        int previousType = cloudConfig.streamType();
        this.device.postAsync(() ->
        {
            // The shared bean is changed before it is sent, so a nonzero status must undo the
            // change or the local config would disagree with the device.
            cloudConfig.streamType(selected);
            return this.device.remoteSetCloudCfg(cloudConfig);
        }, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_SET_CLOUD_CFG, (data, status, resp) ->
        {
            if (status != 0)
            {
                cloudConfig.streamType(previousType);
                mNav.stopProgress();
                Utility.showToast(com.android.bc.R.string.common_setting_info_failed);
                return;
            }
            mNav.stopProgress();
            // On success the rows are rebuilt, and getItems reads the new streamType to move the
            // check mark.
            bcRecyclerAdapter.loadData(getItems());
        });
    }
}
