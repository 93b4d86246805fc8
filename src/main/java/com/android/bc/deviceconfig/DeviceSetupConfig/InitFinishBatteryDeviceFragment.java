/*
 * Final page of battery device setup. The layout is inflated in onCreateView, and views and
 * listeners are wired once the activity exists. The battery install section is shown unless the
 * first channel of mSelDevice is a chargeable camera. The save-QR-code section is shown only for a
 * selected device with a UID. Pressing the save button saves the QR code to the gallery when the
 * checkbox is selected and permission 2 is granted, requests that permission when it is not, and
 * moves to the next page when the checkbox is cleared.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.bc.R;
import com.android.bc.util.PermissionUtil;

public class InitFinishBatteryDeviceFragment extends InitStepRootFragment {

    private View mBatteryInstallLl;
    private LinearLayout mSaveQrCodeButton;
    private LinearLayout mSaveQrCodeLayout;
    private ImageView mSelectImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.battery_device_help_initialized, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // findViews must run first, because initListener dereferences mSelectImageView and
        // mSaveQrCodeButton, which are only assigned there.
        findViews();
        initListener();
    }

    private void initListener() {
        // The image view acts as a checkbox, and its selected state decides what the save button
        // does.
        mSelectImageView.setOnClickListener(v -> mSelectImageView.setSelected(!mSelectImageView.isSelected()));
        mSaveQrCodeButton.setOnClickListener(v -> {
            if (mSelectImageView.isSelected()) {
                // 2: write external storage permission
                if (PermissionUtil.checkPermission(getContext(), 2)) {
                    saveQrCodeToGallery();
                } else {
                    requestWriteExternalStoragePermission();
                }
            } else {
                goNextPage();
            }
        });
    }

    private void findViews() {
        View view = getView();
        mBatteryInstallLl = view.findViewById(R.id.battery_install_ll);
        // With no device or no channels, the battery section keeps the visibility set in the
        // layout; otherwise channel 0 alone decides it.
        if (mSelDevice != null && mSelDevice.getChannelCount() > 0) {
            boolean isChargeableCamera = mSelDevice.getChannelAtIndexUnsorted(0).getIsChargeableCamera();
            mBatteryInstallLl.setVisibility(isChargeableCamera ? View.GONE : View.VISIBLE);
        }
        // The finish button always skips saving and goes straight to the next page.
        view.findViewById(R.id.finish_btn).setOnClickListener(v -> goNextPage());
        mSelectImageView = view.findViewById(R.id.save_qr_code_select_imageView);
        mSaveQrCodeButton = view.findViewById(R.id.save_qr_code_button);
        mSaveQrCodeLayout = view.findViewById(R.id.save_qr_code_layout);
        // Saving starts out chosen, so pressing the save button at once saves unless the user
        // clears it first.
        mSelectImageView.setSelected(true);
        // A device with a null or empty UID gets no save option, since the whole save section is
        // hidden.
        if (mSelDevice == null || TextUtils.isEmpty(mSelDevice.getDeviceUid())) {
            mSaveQrCodeLayout.setVisibility(View.GONE);
        } else {
            mSaveQrCodeLayout.setVisibility(View.VISIBLE);
        }
    }
}
