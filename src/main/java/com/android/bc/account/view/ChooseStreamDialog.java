/*
 * Full-screen dialog without a title that sets the cloud stream quality of the device that is
 * current when the dialog is built. It shows the clear, balanced or fluent row only when 0, 1 or 2
 * appears in the device's stream ability list. A tap on a row sends that value, together with the
 * device's existing auto-upload flag, as a cloud config command. Success closes the dialog, while
 * a failure shows a toast and leaves it open.
 */
package com.android.bc.account.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sysconfig.SettingsItemLayout;
import com.android.bc.util.Utility;

public class ChooseStreamDialog extends Dialog implements View.OnClickListener {

    /**
     * Captured once in the constructor, so a change of the current global device does not affect
     * an open dialog.
     */
    private Device mSelGlobalDevice;

    /**
     * Created on the first row tap and reused for later taps.
     */
    private ICallbackDelegate mConfigStreamCallback;

    public ChooseStreamDialog(@NonNull Context context) {
        super(context);
        mSelGlobalDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.choose_stream_layout, null);
        setContentView(view);
        // A transparent background with match-parent size lets the layout fill the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews(view);
    }

    private void initViews(View view) {
        SettingsItemLayout clear = (SettingsItemLayout) view.findViewById(R.id.sil_clear);
        SettingsItemLayout balanced = (SettingsItemLayout) view.findViewById(R.id.sil_balanced);
        SettingsItemLayout fluent = (SettingsItemLayout) view.findViewById(R.id.sil_fluent);

        // All rows start hidden and only abilities the device reports reveal them; unknown values
        // are ignored, and repeated values just show the same row again.
        clear.setVisibility(View.GONE);
        balanced.setVisibility(View.GONE);
        fluent.setVisibility(View.GONE);

        clear.setEndImage(R.drawable.next_month_bg);
        balanced.setEndImage(R.drawable.next_month_bg);
        fluent.setEndImage(R.drawable.next_month_bg);

        clear.setText(R.string.common_clarity_stream_clear);
        balanced.setText(R.string.common_clarity_stream_balanced);
        fluent.setText(R.string.common_clarity_stream_fluent);

        clear.setOnClickListener(this);
        balanced.setOnClickListener(this);
        fluent.setOnClickListener(this);
        findViewById(R.id.tv_close).setOnClickListener(this);

        int[] streamAbilityList = mSelGlobalDevice.getDeviceRemoteManager().cloudConfigInfo.streamAbilityList;
        for (int ability : streamAbilityList) {
        switch (ability) {
            case 0:
                clear.setVisibility(View.VISIBLE);
                break;
            case 1:
                balanced.setVisibility(View.VISIBLE);
                break;
            case 2:
                fluent.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        }
    }

    @Override
    public void onClick(View v) {
        // The value goes in a final one-element array so the anonymous command below can read it.
        final int[] selected = new int[1];
        switch (v.getId()) {
            // Close returns before anything is sent.
            case R.id.tv_close:
                dismiss();
                return;
            case R.id.sil_clear:
                selected[0] = 0;
                break;
            case R.id.sil_balanced:
                selected[0] = 1;
                break;
            case R.id.sil_fluent:
                selected[0] = 2;
                break;
            default:
                break;
        }
        // The command is sent only when the remote manager and its cloud config are present.
        if (mSelGlobalDevice.getDeviceRemoteManager() != null && mSelGlobalDevice.getDeviceRemoteManager().cloudConfigInfo != null) {
            if (mConfigStreamCallback == null) {
                mConfigStreamCallback = new BaseCallbackDelegate() {
                    @Override
                    public void successCallback(Object callbackObj, int ret) {
                        dismiss();
                    }

                    @Override
                    public void failCallback(Object callbackObj, int ret) {
                        Utility.showToast(R.string.common_setting_info_failed);
                    }

                    @Override
                    public void timeoutCallback(Object callbackObj, int ret) {
                        Utility.showToast(R.string.common_setting_info_failed);
                    }
                };
            }

            mSelGlobalDevice.postAsync(new Device.DeviceCommand() {
                        @Override
                        public int sendCommand() {
                            // Passes the current auto-upload setting back, so only the stream
                            // choice changes.
                            return mSelGlobalDevice.setCloudCfgJni(selected,
                                    mSelGlobalDevice.getDeviceRemoteManager().cloudConfigInfo.isAutoUpload);
                        }

                        @Override
                        public void onFail(BC_DEVICE_STATE_E deviceState, int rep) {
                            Utility.showToast(R.string.common_setting_info_failed);
                        }
                    },
                    BC_CMD_E.E_BC_CMD_SET_CLOUD_CFG,
                    mConfigStreamCallback);
        }
    }
}
