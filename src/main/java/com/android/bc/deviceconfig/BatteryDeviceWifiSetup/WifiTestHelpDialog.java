/*
 * A dialog with a reconnect button and an optional more-help button. Reconnect dismisses it and
 * calls the host fragment's backToMoreFragment(3); more-help dismisses it and notifies the
 * delegate. A block of extra hint views is shown only when the wifi type stored by
 * ResetDeviceFragment is 2.4GHz-only.
 */
package com.android.bc.deviceconfig.BatteryDeviceWifiSetup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.bean.WifiHelpUrlUtil;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.info.AppClient;
import com.android.bc.util.Utility;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;

public class WifiTestHelpDialog extends Dialog implements View.OnClickListener {

    private final BCFragment fragment;
    private WifiTestHelpDialogDelegate mDelegate;


    public WifiTestHelpDialog(@NonNull Context context, BCFragment fragment, WifiTestHelpDialogDelegate wifiTestHelpDialogDelegate) {
        super(context);
        this.fragment = fragment;
        this.mDelegate = wifiTestHelpDialogDelegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must be called before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE); //无标题
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.wifi_test_help_dialog, null);
        setContentView(inflate);
        // Transparent background and wrap-content size, so only the inflated layout's own shape
        // shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Utility.getResColor(com.mcu.bralerex.R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView(inflate);
        setCanceledOnTouchOutside(true);
        // Reads a static field held by ResetDeviceFragment, so it reflects whatever value that
        // class last stored.
        if(ResetDeviceFragment.reset_device_wifi_type == ProfileDeviceInfoBean.WIFI_TYPE_ONLY_24G){
            findViewById(R.id.ll_hide_5g).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.ll_hide_5g).setVisibility(View.GONE);
        }
    }

    private void initView(View inflate) {
        inflate.findViewById(R.id.btn_recon).setOnClickListener(this);

        View moreHelpButton = inflate.findViewById(R.id.wifi_test_help_more_help_button);
        moreHelpButton.setOnClickListener(this);
        // The more-help button is hidden when the edited device has no help URL or the app client
        // check returns false.
        if(TextUtils.isEmpty(WifiHelpUrlUtil.getConnectRouterFailedHelpWebUrl(GlobalAppManager.getInstance().getEditDevice()))
                || !AppClient.getIsBralerexClient()) {
            moreHelpButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_recon) {
            dismiss();
            fragment.backToMoreFragment(3);

        } else if (id == R.id.wifi_test_help_more_help_button) {
            dismiss();
            // With no delegate, the more-help button only closes the dialog.
            if (mDelegate != null) {
                mDelegate.onMoreHelpButtonClick();
            }
        }
    }

    public interface WifiTestHelpDialogDelegate {
        void onMoreHelpButtonClick();
    }
}
