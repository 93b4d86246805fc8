/*
 * Full-screen help dialog explaining how to reset the device being edited. It shows a description,
 * an extra tip for dip-switch devices and an image of the device's reset hole. It is not
 * cancelable, so the close button is the only way to dismiss it.
 */
package com.android.bc.deviceconfig.BatteryDeviceWifiSetup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.ServerImageUtil;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Shows how to reset the device.
 */

public class ResetHelpDialog extends Dialog implements View.OnClickListener {

    public ResetHelpDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, otherwise Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.reset_help_dialog, null);
        setContentView(view);
        // Fills the whole screen with a tinted background instead of the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(
                Utility.getResColor(com.mcu.bralerex.R.color.black_6)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        initView(view);

        // Back presses and outside taps are ignored; only the close button dismisses the dialog.
        setCancelable(false);
    }

    private void initView(View view) {
        TextView tvDes = view.findViewById(R.id.tvHelpDes);
        tvDes.setText(com.mcu.bralerex.R.string.smart_config_reset_help_plug_adapter_tip);

        // The reset-hole drawable stands in for an empty URL, a failed load and the loading state;
        // RGB_565 halves bitmap memory compared with ARGB_8888.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(com.mcu.bralerex.R.drawable.ipc_reset_hole)
                .showImageOnFail(com.mcu.bralerex.R.drawable.ipc_reset_hole)
                .showImageOnLoading(com.mcu.bralerex.R.drawable.ipc_reset_hole)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // Wired before the null-device check, so the dialog can still be closed when no device is
        // set.
        view.findViewById(R.id.voice_close).setOnClickListener(this);

        ImageView demoView = view.findViewById(R.id.im_demo);

        Device device = GlobalAppManager.getInstance().getEditDevice();
        // With no device, the demo image keeps its layout default and no second tip is set.
        if (device == null) {
            BCLog.e("ResetHelpDialog", "device is null");
            return;
        }
        if (device.getIsDipSwitchDevice()) {
            TextView tvDes2 = view.findViewById(R.id.tvHelpDes2);
            tvDes2.setText(com.mcu.bralerex.R.string.device_init_reset_press_the_button_three_times_tip);
        }

        ImageLoader.getInstance().displayImage(getImageUrl(device), demoView, options);
    }

    private String getImageUrl(Device device) {
        return ServerImageUtil.INSTANCE.getResetHoleImageUrl(device);
    }

    @Override
    public void onClick(View v) {
        // Only the close button registers this listener, so any click here dismisses the dialog.
        dismiss();
    }
}
