/*
 * Shows the closing screen of device setup. It marks the shared progress as complete and shows the
 * device's QR code and, for supporting devices, a Samba switch with help text. On next, it either
 * saves the QR code or navigates on; navigating first enables Samba on the device when switched on
 * and goes on whether that succeeds or fails. goNext then picks a follow-up flow by device type,
 * falling back to the base class's next page.
 */
package com.bralerex.init.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.bc.jna.BC_LOCAL_CFG;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCToast;
import com.bc.library.extension.TextViewExtKt;
import com.bc.library.router.RouterLaunch;
import com.bc.library.router.service.AppRouterService;
import com.bc.library.router.service.ProductService;
import com.bralerex.devices.extension.DeviceGetDataKt;
import com.bralerex.devices.extension.bean.BCLocalConfigExtKt;
import com.bralerex.init.R;
import com.bralerex.init.ui.component.EnlargePictureDialog;
import com.bralerex.init.ui.screen.InitFinishScreen;

public class InitFinishFragment extends InitStepRootFragment {
    private static final String TAG = "InitFinishFragment";
    private InitDeviceViewModel viewModel;
    private InitDeviceViewStateViewModel viewStateViewModel;
    private final AppRouterService appService = ARouter.getInstance().navigation(AppRouterService.class);
    private final ProductService productService = ARouter.getInstance().navigation(ProductService.class);
    private InitFinishScreen screen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.init_finish_layout2, container, false);
        screen = view.findViewById(R.id.initFinishScreen);
        // Runs after screen is bound, because init and its helpers all use it.
        init();
        return view;
    }

    private void init() {
        ViewModelProvider provider = new ViewModelProvider(requireActivity().getViewModelStore(), requireActivity().getDefaultViewModelProviderFactory(), requireActivity().getDefaultViewModelCreationExtras());
        viewModel = provider.get(InitDeviceViewModel.class);
        viewStateViewModel = provider.get(InitDeviceViewStateViewModel.class);
        // Progress is shared through the activity-scoped view model, so 1f fills the wizard's
        // progress.
        viewStateViewModel.getProgress().setValue(1f);

        Context context = getContext();
        // Without a context no texts, QR code or listeners are set up, so the buttons do nothing.
        if (context == null) {
            return;
        }
        String sambaText = String.format(context.getString(com.bc.resources.R.string.device_init_setup_wizard_enable_samba), context.getString(com.bc.resources.R.string.common_samba_feature));
        screen.setSambaText(sambaText);

        boolean isBaseStationDevice = DeviceGetDataKt.getIsBaseStationDevice(viewModel.getDbDevice());
        boolean isDoorbell = DeviceGetDataKt.isDoorbellDevice(viewModel.getDbDevice());
        boolean isDualFloodLight = DeviceGetDataKt.isDuoFloodLightV2(viewModel.getDbDevice());
        // These device types go on to a further setup flow, so the button reads Next.
        if (isBaseStationDevice || isDoorbell || isDualFloodLight) {
            screen.setNextButtonText(com.bc.resources.R.string.common_Next);
        }
        screen.setDescriptionText(String.format(context.getString(com.bc.resources.R.string.device_init_setup_wizard_finish_tip), context.getString(com.bc.resources.R.string.device_init_setup_wizard_device_settings_title)));
        // The QR view and its save option appear only for devices with a non-empty UID.
        screen.setQRCodeIsVisible(!TextUtils.isEmpty(viewModel.getDbDevice().getDeviceUid()));
        screen.setIsSaveQrCode(!TextUtils.isEmpty(viewModel.getDbDevice().getDeviceUid()));
        setSambaView();
        setQrCodeImage();
        initListener();
    }

    private void initListener() {
        screen.setOnNextButtonClickListener((v) -> {
            if (screen.getIsSaveQRCode()) {
                saveQrCodeToGallery();
            } else {
                goNextPage();
            }
        });
        screen.setOnQRImageClickListener((v) -> {
            showQrImageDialog();
        });
    }

    @Override
    protected void goNextPage() {

        // Loading shows while the remote call runs; success and failure both end in goNext,
        // failure after a toast.
        if (screen.getIsSambaToggleOn()) {
            screen.setIsLoading(true);
            viewModel.remoteEnableSamba(true, () -> {
                screen.setIsLoading(false);
                BCLog.e(TAG, "remote enable samba success!");
                goNext();
                return null;
            }, e -> {
                screen.setIsLoading(false);
                BCLog.e(TAG, e.toString());
                setSambaFail();
                return null;
            });
        } else {
            goNext();
        }

    }

    private void setSambaFail() {
        BCToast.showToast(getContext(), com.bc.resources.R.string.device_init_setup_wizard_samba_enable_failed_tip);
        goNext();
    }

    /**
     * Sends the init-success event, then routes by device type. Order matters: a battery doorbell
     * matches before the plain doorbell branch, and a base station before all others. Each branch
     * needs a context, so with none every branch is skipped and super.goNextPage runs.
     */
    protected void goNext() {
        boolean isBaseStationDevice = DeviceGetDataKt.getIsBaseStationDevice(viewModel.getDbDevice());
        boolean isDoorbell = DeviceGetDataKt.isDoorbellDevice(viewModel.getDbDevice());
        boolean isBattery = DeviceGetDataKt.isBatteryDeviceEX(viewModel.getDbDevice());
        boolean isHomeBaseDevice = DeviceGetDataKt.isHomeBaseDevice(viewModel.getDbDevice());
        boolean isDualFloodLight = DeviceGetDataKt.isDuoFloodLightV2(viewModel.getDbDevice());
        boolean f8Light = DeviceGetDataKt.isF8Light(viewModel.getDbDevice());
        boolean wifif3Light = DeviceGetDataKt.isWIFIF3Light(viewModel.getDbDevice());
        if (appService != null) {
            appService.sendInitSuccessRnEvent(viewModel.getDeviceHandle());
        }
        if (isBaseStationDevice && getContext() != null) {
            RouterLaunch.gotoBindBase(getContext(), true);
        } else if (isDoorbell && isBattery && getContext() != null) {
            RouterLaunch.gotoBatteryInstall(getContext(), viewModel.getDeviceUUID(), true, 0);
        } else if (isDoorbell && getContext() != null) {
            RouterLaunch.gotoConnectChime(getContext(), false, viewModel.getDeviceUUID(), 0);
        } else if (isHomeBaseDevice && getContext() != null) {
            RouterLaunch.gotoEncryptSetUp(getContext(), viewModel.getDeviceUUID());
        } else if (isDualFloodLight && getContext() != null) {
            RouterLaunch.goInstallDuoFloodFlightV2(getContext());
        } else if (f8Light && getContext() != null) {
            RouterLaunch.goInstallF8Light(viewModel.getDbDevice().deviceUUID, -1, 0);
        } else if (wifif3Light && getContext() != null) {
            RouterLaunch.goInstallF3Light(viewModel.getDbDevice().deviceUUID, -1, 0);
        } else {
            super.goNextPage();
        }

    }

    private void setQrCodeImage() {
        // An empty scan string leaves the inline QR image unset.
        String uidText = appService.generateScanCodeString(viewModel.getDbDevice().getDeviceUid());
        if (TextUtils.isEmpty(uidText)) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        Bitmap textBitmap;
        try {
            // Small inline code: dp_45 size, dp_2 margin and no caption text.
            int size = (int) getResources().getDimension(com.bc.library.R.dimen.dp_45);
            int margin = (int) getResources().getDimension(com.bc.library.R.dimen.dp_2);
            textBitmap = appService.createQRCodeWithDescribe(uidText, "", "", size, margin);
        } catch (Exception ex) {
            // Any error from QR creation is printed and leaves the image unset.
            textBitmap = null;
            ex.printStackTrace();
        }

        if (textBitmap != null) {
            screen.setQRImageBitmap(textBitmap);
        }
    }

    private void setSambaView() {
        boolean isSupportSamba = DeviceGetDataKt.isSupportSamba(viewModel.getDbDevice());
        // Visibility is set first, so unsupported devices hide the Samba row even without a
        // context.
        screen.setSambaIsVisible(isSupportSamba);

        Context context = getContext();
        if (!isSupportSamba || context == null) {
            return;
        }
        String sambaFeature = context.getString(com.bc.resources.R.string.common_samba_feature);
        String sambaTip = String.format(context.getString(com.bc.resources.R.string.device_init_setup_wizard_enable_samba), sambaFeature);
        BC_LOCAL_CFG localConfig = viewModel.getLocalConfig();
        // Stays empty when no local config is cached, so the help text shows a blank address.
        String deviceIp = "";
        if (localConfig != null) {
            deviceIp = BCLocalConfigExtKt.getIp(localConfig);
        }
        // The IP fills two placeholders, after the product name.
        String contentText1 = String.format(context.getString(com.bc.resources.R.string.samba_enable_help_tip), productService.getBaseProductName(), deviceIp, deviceIp);
        String contentText2 = String.format(context.getString(com.bc.resources.R.string.device_init_setup_wizard_samba_disable_tip), productService.getBaseProductName());

        TextView sambaTextView = screen.getSambaTextView();
        // Only the feature word inside the tip is a link; tapping it opens a dialog joining the
        // two help texts.
        TextViewExtKt.buildLinkTextView(sambaTextView, sambaTip, sambaFeature, com.bc.resources.R.color.b_6, v -> {
            BCDialogBuilder builder = new BCDialogBuilder(getContext());
            builder.setTitle(sambaFeature)
                    .setMessage(contentText1 + "\n" + contentText2)
                    .setPositiveButton(com.bc.resources.R.string.common_i_got_it_button, null).show();
        });
    }

    private void showQrImageDialog() {
        String uidText = appService.generateScanCodeString(viewModel.getDbDevice().getDeviceUid());

        // A larger code than the inline one, captioned with model name and UID at dp_270 with
        // margin 20; an empty scan string, no context or a creation error means no dialog.
        Bitmap textBitmap = null;
        if (!TextUtils.isEmpty(uidText)) {
            try {
                if (getContext() == null) {
                    return;
                }
                textBitmap = appService.createQRCodeWithDescribe(uidText, DeviceGetDataKt.getModelName(viewModel.getDbDevice()), viewModel.getDbDevice().getDeviceUid(), (int) getResources().getDimension(com.bc.library.R.dimen.dp_270), 20);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (textBitmap == null) {
            return;
        }
        new EnlargePictureDialog(getContext(), textBitmap).show();
    }
}
