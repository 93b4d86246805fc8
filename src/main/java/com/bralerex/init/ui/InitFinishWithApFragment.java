/*
 * Final setup page that shows a small QR code made from the device UID, shows a larger copy when
 * it is tapped, and lets the user choose whether to save the code before leaving. init gets the
 * activity-scoped InitDeviceViewModel, binds the views, sets the save toggle and draws the
 * thumbnail; initListener attaches the click handlers afterwards. At finish time, the save
 * toggle's selected state alone decides between saveQrCodeToGallery and goNextPage. A device with
 * no UID hides the save area and deselects the toggle, so finishing goes straight to the next
 * page.
 */
package com.bralerex.init.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.router.service.AppRouterService;
import com.bralerex.devices.extension.DeviceGetDataKt;
import com.bralerex.init.R;
import com.bralerex.init.ui.component.EnlargePictureDialog;

public class InitFinishWithApFragment extends InitStepRootFragment {

    private InitDeviceViewModel viewModel;

    private BCLoadButton mNextBtn;

    private ImageView mSaveQrCodeButton;
    
    private final AppRouterService appService = ARouter.getInstance().navigation(AppRouterService.class);
    
    private ImageView mQrCodeImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.init_finsih_ap_page, container, false);
        init(view);
        initListener();
        return view;
    }

    private void init(View view) {
        // Scoping the ViewModel to the activity's store means every setup step hosted by the same
        // activity shares one InitDeviceViewModel and therefore the same device data.
        viewModel = new ViewModelProvider(requireActivity().getViewModelStore(),
                requireActivity().getDefaultViewModelProviderFactory(),
                requireActivity().getDefaultViewModelCreationExtras()).get(InitDeviceViewModel.class);
        BCNavigationBar mNavBar = view.findViewById(R.id.nvr_init_finish_bar);
        mNavBar.showLeftIconOnly(false);

        mNextBtn = view.findViewById(R.id.next_btn);
        CardView saveQrCodeLayout = view.findViewById(R.id.save_qr_code_layout);
        mSaveQrCodeButton = view.findViewById(R.id.save_qr_code_button);
        mQrCodeImage = view.findViewById(R.id.qr_code_image);
        // Sets the button label to the common finish string; the click listener it attaches is set
        // again to the same action in initListener.
        updateCameraSyncFailedTv();
        // Saving is selected by default, and the UID check just below clears it.
        mSaveQrCodeButton.setSelected(true);
        // TextUtils.isEmpty is true for both null and empty, so either case hides the save option,
        // because there is nothing to encode.
        if (TextUtils.isEmpty(viewModel.getDbDevice().getDeviceUid())){
            mSaveQrCodeButton.setSelected(false);
            saveQrCodeLayout.setVisibility(View.GONE);
        } else {
            saveQrCodeLayout.setVisibility(View.VISIBLE);
        }

        setQrCodeImage();
    }

    private void initListener() {
        mNextBtn.setOnClickListener(v -> saveQrCodeAndLeave());
        // Each tap flips the selected state, and saveQrCodeAndLeave reads that state when the user
        // finishes.
        mSaveQrCodeButton.setOnClickListener(v -> mSaveQrCodeButton.setSelected(!mSaveQrCodeButton.isSelected()));
        mQrCodeImage.setOnClickListener(v -> showQrImageDialog());
    }

    private void setQrCodeImage() {
        String deviceUid = viewModel.getDbDevice().getDeviceUid();
        // The method stops without an image when the UID is empty or the fragment is detached
        // (getContext() null), because getResources needs an attached fragment; any exception is
        // only printed and leaves the ImageView as it was.
        if (TextUtils.isEmpty(deviceUid)) {
            return;
        }
        Bitmap imageBitmap = null;
        try {
            if (getContext() == null) {
                return;
            }
            try {
                // The thumbnail encodes the generated scan-code string with empty extra strings,
                // sized from dp_45.
                String data = appService.generateScanCodeString(deviceUid);
                imageBitmap = appService.createQRCodeWithDescribe(data, "", "",
                (int) getResources().getDimension(com.bc.library.R.dimen.dp_45), 2);
                // FIT_XY stretches the bitmap to the view's bounds, and the white background sits
                // behind it.
                mQrCodeImage.setScaleType(ImageView.ScaleType.FIT_XY);
                mQrCodeImage.setImageBitmap(imageBitmap);
                mQrCodeImage.setBackgroundColor(Color.WHITE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * update the text when the camera fail to sync
     */
    private void updateCameraSyncFailedTv() {
        mNextBtn.setText(com.bc.resources.R.string.common_view_finish);
        mNextBtn.setOnClickListener(v -> saveQrCodeAndLeave());
    }

    private void saveQrCodeAndLeave() {
        if (mSaveQrCodeButton.isSelected()) {
            saveQrCodeToGallery();
        } else {
            goNextPage();
        }
    }

    /**
     * show the bigger photo of the qr code
     */
    private void showQrImageDialog() {
        // Builds a larger code than the thumbnail: dp_270 instead of dp_45, 20 instead of 2 as the
        // last argument, and the model name and UID as its two text arguments instead of empty
        // strings.
        String deviceUid = viewModel.getDbDevice().getDeviceUid();
        String modelName = DeviceGetDataKt.getModelName(viewModel.getDbDevice());
        // generate scan code string
        String data = appService.generateScanCodeString(deviceUid);
        Bitmap imageBitmap = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                if (getContext() == null) {
                    return;
                }
                imageBitmap = appService.createQRCodeWithDescribe(data, modelName, deviceUid,
                        (int) getResources().getDimension(com.bc.library.R.dimen.dp_270), 20);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // No dialog appears when the scan string is empty, the fragment is detached, or generation
        // threw.
        if (imageBitmap == null) {
            return;
        }
        EnlargePictureDialog enlargePictureDialog = new EnlargePictureDialog(mQrCodeImage.getContext(), imageBitmap);
        enlargePictureDialog.show();
    }

}
