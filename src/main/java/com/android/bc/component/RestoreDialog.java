/*
 * Shows a full-screen confirmation dialog before a device restore, picking its warning text from
 * whether the device is IoT and supports wifi, and optionally adding a cloud-service notice. The
 * flags are fixed at construction. The click listener must be set through setOnClickListener
 * before the dialog is first created, because onCreate reads it once to wire both buttons.
 */
package com.android.bc.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.info.AppClient;

import java.util.Locale;

public class RestoreDialog extends Dialog {
    private View.OnClickListener onClickListener;
    public View saveButton;
    public View cancelButton;
    private boolean wifi;
    private final boolean isIotDevice;
    private final boolean isNeedShowCloudTip;

    public RestoreDialog(Context context, boolean wifi, boolean isIotDevice, boolean isNeedShowCloudTip)
    {
        super(context);
        this.wifi = wifi;
        this.isIotDevice = isIotDevice;
        this.isNeedShowCloudTip = isNeedShowCloudTip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must come before setContentView; called after content is added, the
        // framework throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        setContentView(inflater.inflate(R.layout.restore_dialog_layout, null));
        // The transparent window background and the MATCH_PARENT size let the inflated layout draw
        // the whole dialog surface itself.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tvCon = findViewById(R.id.message_tv);
        // There are four possible messages: isIotDevice picks the IoT or plain family, and wifi
        // picks the support or not-support variant within it.
        if (isIotDevice) {
            tvCon.setText(wifi ? com.mcu.bralerex.R.string.restore_device_msg_erase_info_support_wifi_iot :
                    com.mcu.bralerex.R.string.restore_device_msg_erase_info_not_support_wifi_iot);
        } else {
            tvCon.setText(wifi ? com.mcu.bralerex.R.string.restore_device_msg_erase_info_support_wifi :
                    com.mcu.bralerex.R.string.restore_device_msg_erase_info_not_support_wifi);
        }

        setCloudTip();

        cancelButton = findViewById(R.id.cancel_button);
        saveButton = findViewById(R.id.sure_button);

        // Both buttons share one listener, which can tell them apart by comparing the clicked view
        // with the public saveButton and cancelButton fields; those fields stay null until
        // onCreate runs.
        cancelButton.setOnClickListener(onClickListener);
        saveButton.setOnClickListener(onClickListener);
    }

    private void setCloudTip() {
        LinearLayout layout = findViewById(R.id.cloud_tip_layout);
        TextView tvTip = findViewById(R.id.cloud_message);
        // When the flag is false, the tip layout keeps whatever visibility the layout file gives
        // it.
        if (isNeedShowCloudTip) {

            layout.setVisibility(View.VISIBLE);
            tvTip.setText(String.format(Locale.getDefault(),
                    "The Cloud, Smart Home, and %s View Service features of this device will stop working once the device is reset.",
                    AppClient.getAppName()));
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener)
    {
        this.onClickListener = onClickListener;
    }
}
