/*
 * Shows the last step of the plug and light setup wizard. It reads the device being edited from
 * GlobalAppManager, binds the activity-scoped view model that matches the device kind, and renders
 * a QR code for the device UID along with a login-lockout toggle. Pressing finish either saves a
 * larger labelled QR image to the gallery, asking for write permission first when needed, or goes
 * straight to finishInitProcess. finishInitProcess notifies whichever view model was bound, sends
 * the init-success event through AppRouterService and closes the activity. The lockout toggle
 * applies its change on the device asynchronously and flips back when the call reports an error.
 */
package com.android.bc.deviceconfig.plugDeviceConfig;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.bc.R;
import com.android.bc.Zxing.decoding.QrCodeUtils;
import com.android.bc.bean.device.BC_SYS_GENERAL_CFG_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceconfig.lightDeviceConfig.InitLightViewModel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.component.RemoteToggleView;
import com.bc.library.router.service.AppRouterService;
import com.google.zxing.WriterException;
import com.bralerex.init.ui.component.EnlargePictureDialog;

/**
 * Init finish fragment in plug and light device setting wizard
 */
public class InitIotFinishFragment extends BCFragment
{
    private static final String TAG = "InitPlugFinishFragment";

    private BCNavigationBar mFinishNavigationBar;
    private TextView mFinishDescription;
    private CardView mSaveQrCodeLayout;
    private ImageView mSaveQrCodeButton;
    private ImageView mQrCodeImage;
    private BCLoadButton mFinishButton;
    private RemoteToggleView loginLockToggleView;

    private InitPlugViewModel plugViewModel;
    private InitLightViewModel lightViewModel;

    /**
     * Created lazily by the first requestWritePermission call and reused afterwards;
     * onRequestPermissionsResult passes it on, so it is null until a request has been made.
     */
    private PermissionUtil.PermissionGrant mPermissionGrant;

    /**
     * Device being edited, read from GlobalAppManager in onViewCreated; every setup and click path
     * below dereferences it.
     */
    private Device device;

    /**
     * @inheritDoc
     */
    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.init_iot_finish_layout, container, false);
    }

    /**
     * @inheritDoc
     */
    @Override
    public void onViewCreated(
            @NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        device = GlobalAppManager.getInstance().getEditDevice();
        // Without an edit device, no view model is bound and no view is initialised, so the
        // inflated layout has no listeners.
        if (device == null)
        {
            return;
        }

        initViewModel();
        init(view);
    }

    private void initViewModel()
    {
        // The store, factory and extras all come from the host activity, so the instance is shared
        // with anything else that asks the same activity for that view model class.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity().getViewModelStore(),
                requireActivity().getDefaultViewModelProviderFactory(), requireActivity().getDefaultViewModelCreationExtras());

        // At most one of the two view models is set. A device that is neither light nor plug
        // leaves both null, and finishInitProcess then only sends the router event and closes the
        // activity.
        if (device.isLightDevice())
        {
            lightViewModel = viewModelProvider.get(InitLightViewModel.class);
        }
        else if (device.isPlugDevice())
        {
            plugViewModel = viewModelProvider.get(InitPlugViewModel.class);
        }
    }

    private void init(@NonNull View view)
    {
        mFinishNavigationBar = view.findViewById(R.id.init_finish_navigation_bar);
        mFinishNavigationBar.setDividerVisible(false);
        mFinishNavigationBar.showLeftIconOnly(false);

        mFinishDescription = view.findViewById(R.id.init_finish_description);
        mSaveQrCodeLayout = view.findViewById(R.id.save_qr_code_layout);
        mSaveQrCodeButton = view.findViewById(R.id.save_qr_code_button);
        mQrCodeImage = view.findViewById(R.id.init_finish_qr_code);
        mFinishButton = view.findViewById(R.id.init_finish_button);

        loginLockToggleView = view.findViewById(R.id.login_lock_toggle);

        loginLockToggleView.setBackgroundDrawableRes(com.mcu.bralerex.R.drawable.shape_card_background_g3);

        // The finish tip is a format string whose placeholder is filled with the device settings
        // title.
        mFinishDescription.setText(String.format(
                Utility.getResString(com.mcu.bralerex.R.string.device_init_setup_wizard_finish_tip),
                Utility.getResString(com.mcu.bralerex.R.string.device_init_setup_wizard_device_settings_title)));
        // Saving the QR code is preselected. When the device has no UID, the selection is cleared
        // and the card hidden, so the finish button goes straight to finishInitProcess.
        mSaveQrCodeButton.setSelected(true);

        if (TextUtils.isEmpty(device.getDeviceUid()))
        {
            mSaveQrCodeButton.setSelected(false);
            mSaveQrCodeLayout.setVisibility(View.GONE);
        }
        else
        {
            mSaveQrCodeLayout.setVisibility(View.VISIBLE);
        }
        setQrCodeImage();
        initListener();

        setLoginLockoutLayout();
    }

    private void setLoginLockoutLayout()
    {
        // The config is read with the argument -1 to decide whether the lockout toggle is shown at
        // all.
        BC_SYS_GENERAL_CFG_BEAN realBean = device.getCommonBean().getSystemGeneralConfig(-1);

        // A value of -1 hides the toggle. Otherwise 1 shows it switched on and any other value
        // shows it switched off.
        if (realBean.iLoginLock() == -1)
        {
            loginLockToggleView.setVisibility(View.GONE);
            return;
        }

        loginLockToggleView.setVisibility(View.VISIBLE);

        boolean loginLockCurrentStatus = realBean.iLoginLock() == 1;

        loginLockToggleView.setData(com.mcu.bralerex.R.string.illegal_login_lockout_title,
                com.mcu.bralerex.R.string.illegal_login_lockout_des, loginLockCurrentStatus, true);

        // The switch moves to the new state at once and shows loading while the device request
        // runs.
        loginLockToggleView.setOnToggleItemClickListener((view, isOn) -> {

            loginLockToggleView.setIsToggleOn(isOn);
            loginLockToggleView.setIsLoading(true);
            device.postAsync(() -> {
                        // Inside the async task the config is read again, and the lock value comes
                        // from the toggle's current state rather than from the isOn captured by
                        // the click.
                        BC_SYS_GENERAL_CFG_BEAN realBean1 = device.getCommonBean().getSystemGeneralConfig(-1);
                        realBean1.setLoginLock(loginLockToggleView.getIsToggleOn() ? 1 : 0);
                        return device.remoteSetGeneralConfig(realBean1);
                    }, 2022,
                    (cmdId, errorType, message) -> {
                        // Once the fragment has no context, the callback returns before touching
                        // the toggle, which keeps its loading state.
                        Context context = getContext();
                        if (context == null)
                        {
                            return;// the fragment is exit.
                        }
                        loginLockToggleView.setIsLoading(false);
                        // A non-zero error type shows a failure toast and restores !isOn, the
                        // state the switch had before the click.
                        if (errorType != 0)
                        {
                            BCToast.showToast(context, Utility.getResString(com.mcu.bralerex.R.string.common_operate_failed));
                            loginLockToggleView.setIsToggleOn(!isOn);
                        }
                    });
        });
    }

    private void initListener()
    {
        // Tapping the save icon only flips its selected state; the finish button reads that state
        // when deciding what to do.
        mSaveQrCodeButton.setOnClickListener(view -> {
            mSaveQrCodeButton.setSelected(!mSaveQrCodeButton.isSelected());
        });

        // With save selected, the QR is saved right away if the permission check passes; otherwise
        // a request is made and its callback continues the flow. With save off, the wizard ends at
        // once.
        mFinishButton.setOnClickListener(view -> {
            if (mSaveQrCodeButton.isSelected())
            {
                if (PermissionUtil.checkPermission(getContext(), 2))
                {
                    saveQrCodeToGallery();
                }
                else
                {
                    requestWritePermission();
                }
            }
            else
            {
                finishInitProcess();
            }
        });

        mQrCodeImage.setOnClickListener(v -> {
            showQrImageDialog();
        });
    }

    /***
     * set device QR code
     */
    private void setQrCodeImage()
    {
        String uid = device.getDeviceUid();
        // The QR content is derived from the UID; when the derived string is empty, the preview
        // image is left as it is.
        String scanCode = QrCodeUtils.generateScanCodeString(uid);

        if (!TextUtils.isEmpty(scanCode))
        {
            if (getContext() == null)
            {
                return;
            }
            Bitmap qrBitmap = null;
            try
            {
                // The inline preview passes empty label strings and a 45dp size, while the dialog
                // and gallery versions pass the model name and UID as labels.
                qrBitmap = QrCodeUtils.createQRCodeWithDescribe(scanCode,
                        "", "",
                        (int) getResources().getDimension(com.mcu.bralerex.R.dimen.dp_45),
                        (int) getResources().getDimension(com.mcu.bralerex.R.dimen.dp_2));
            }
            catch (WriterException e)
            {
                e.printStackTrace();
            }

            BitmapDrawable drawable = new BitmapDrawable(getContext().getResources(), qrBitmap);
            mQrCodeImage.setScaleType(ImageView.ScaleType.FIT_XY);
            mQrCodeImage.setImageDrawable(drawable);
        }
    }

    private void showQrImageDialog()
    {
        String uid = device.getDeviceUid();
        Bitmap qrBitmap = null;
        // The enlarged dialog version uses the 270dp size with model name and UID labels.
        String scanCode = QrCodeUtils.generateScanCodeString(uid);
        if (!TextUtils.isEmpty(scanCode))
        {
            try
            {
                if (getContext() == null)
                {
                    return;
                }
                qrBitmap = QrCodeUtils.createQRCodeWithDescribe(scanCode,
                        device.getModelName(),
                        device.getDeviceUid(),
                        (int) getResources().getDimension(com.mcu.bralerex.R.dimen.dp_270),
                        (int) getResources().getDimension(com.bc.library.R.dimen.dp_10));
            }
            catch (WriterException e)
            {
                e.printStackTrace();
            }
        }
        // The dialog opens only when a bitmap was produced, so an empty scan code or an encoding
        // exception shows nothing.
        if (qrBitmap == null)
        {
            return;
        }

        EnlargePictureDialog dialog = new EnlargePictureDialog(mQrCodeImage.getContext(), qrBitmap);
        dialog.show();
    }

    private void saveQrCodeToGallery()
    {
        BCLog.d(TAG, "saveQrCodeToGallery");
        String uid = device.getDeviceUid();
        Bitmap qrBitmap = null;
        String scanCode = QrCodeUtils.generateScanCodeString(uid);
        if (!TextUtils.isEmpty(scanCode))
        {
            try
            {
                // The gallery image uses the share image size and carries the model name and UID
                // labels.
                qrBitmap = QrCodeUtils.createQRCodeWithDescribe(scanCode,
                        device.getModelName(), device.getDeviceUid(),
                        (int) getResources().getDimension(com.mcu.bralerex.R.dimen.remote_share_image_size),
                        (int) getResources().getDimension(com.bc.library.R.dimen.dp_10));
                if (qrBitmap != null)
                {
                    // The file name is the UID, an underscore and the current time in
                    // milliseconds, so saving again produces a distinct name.
                    QrCodeUtils.saveBmp2Gallery(getContext(), qrBitmap, device.getDeviceUid() +
                            "_" + System.currentTimeMillis());
                }

                // The wizard finishes after the save attempt even when the bitmap came back null.
                // It is skipped only when encoding throws or the scan code is empty.
                finishInitProcess();
            }
            catch (WriterException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * request write permission
     */
    private void requestWritePermission()
    {
        BCLog.d(TAG, "requestWritePermission");
        if (mPermissionGrant == null)
        {
            mPermissionGrant = new PermissionUtil.PermissionGrant()
            {
                @Override
                public void onPermissionGranted(int requestCode)
                {
                    BCLog.d(TAG, "requestWritePermission: " + requestCode);
                    // Only a grant for the write-storage request code continues to the save.
                    if (requestCode == PermissionUtil.CODE_WRITE_EXTERNAL_STORAGE)
                    {
                        saveQrCodeToGallery();
                    }
                }

                @Override
                public void onPermissionDenied(int requestCode, boolean isMustRemind)
                {
                    if (requestCode == PermissionUtil.CODE_WRITE_EXTERNAL_STORAGE)
                    {
                        // A denial still ends the wizard, and the storage toast appears only when
                        // isMustRemind is set.
                        if (isMustRemind)
                        {
                            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_capture_sdcard_unavailable);
                        }

                        finishInitProcess();
                    }
                }
            };
        }
        PermissionUtil.requestPermission(this, PermissionUtil.CODE_WRITE_EXTERNAL_STORAGE, mPermissionGrant);
    }

    private void finishInitProcess()
    {
        // The plug view model is checked first; initViewModel sets at most one of the two.
        if (plugViewModel != null)
        {
            plugViewModel.sendFinishBroadcastMessage();
        }
        else if (lightViewModel != null)
        {
            lightViewModel.sendFinishEvent();
        }

        // send init success event to RN
        AppRouterService appRouterService = ARouter.getInstance().navigation(AppRouterService.class);
        // The router service is looked up through ARouter and may be null, in which case no event
        // is sent.
        if (appRouterService != null && device != null)
        {
            appRouterService.sendInitSuccessRnEvent(device.getDeviceHandle());
        }

        // Finishing the host activity closes the whole wizard.
        if (getActivity() != null)
        {
            getActivity().finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Results are handed to PermissionUtil together with the stored grant, so the grant
        // callbacks above can continue or end the flow.
        PermissionUtil.requestPermissionsResult(getActivity(), requestCode, permissions, grantResults, mPermissionGrant);
    }
}
