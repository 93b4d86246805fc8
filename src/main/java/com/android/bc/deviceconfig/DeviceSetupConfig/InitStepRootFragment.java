/*
 * Base for the setup wizard's step fragments. All steps share one static selected device and one
 * static ordered list of steps. goNextPage finds the current fragment in that list and opens the
 * step after it, or ends the wizard after the last step. Ending the wizard finishes the host
 * activity and may schedule a base-station binding prompt. It can also save a QR code image of the
 * selected device to the gallery after a storage permission request: a grant triggers the save, a
 * denial goes straight to the next step.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.bc.R;
import com.android.bc.Zxing.decoding.QrCodeUtils;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BCSnackBar;
import com.android.bc.component.BCToast;
import com.android.bc.component.InitBindBaseDialog;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.info.AppClient;
import com.android.bc.util.PermissionUtil;
import com.google.zxing.WriterException;

import java.util.ArrayList;
import java.util.List;

public class InitStepRootFragment extends BCFragment
{
    private static final String TAG = InitStepRootFragment.class.getSimpleName();

    // default select device
    protected static Device mSelDevice = null;

    // step total list
    static List<InitStepRootFragment> mPageNameList = new ArrayList<InitStepRootFragment>();

    private PermissionUtil.PermissionGrant mPermissionGrant;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void requestWriteExternalStoragePermission()
    {
        if (mPermissionGrant == null)
        {
            // Built once and reused, because onRequestPermissionsResult hands this same instance
            // to PermissionUtil to deliver the outcome.
            mPermissionGrant = new PermissionUtil.PermissionGrant()
            {
                @Override
                public void onPermissionGranted(int requestCode)
                {
                    Log.d(getClass().getName(), "test (onPermissionGranted) --- ");
                    if (requestCode == PermissionUtil.CODE_WRITE_EXTERNAL_STORAGE)
                    {
                        saveQrCodeToGallery();
                    }
                }

                @Override
                public void onPermissionDenied(int requestCode, boolean isPermanentlyDenied)
                {
                    if (requestCode == PermissionUtil.CODE_WRITE_EXTERNAL_STORAGE)
                    {
                        if (isPermanentlyDenied)
                        {
                            BCToast.showToast(getContext(), R.string.common_capture_sdcard_unavailable);
                        }
                        // A denial still advances the wizard, only without the image; a permanent
                        // denial shows a toast first.
                        goNextPage();
                    }
                }
            };
        }
        PermissionUtil.requestPermission(this, PermissionUtil.CODE_WRITE_EXTERNAL_STORAGE, mPermissionGrant);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        PermissionUtil.requestPermissionsResult(getActivity(), requestCode, permissions, grantResults, mPermissionGrant);
    }

    protected void saveQrCodeToGallery()
    {
        String content;
        // One client build encodes the raw UID; every other build wraps it with
        // generateScanCodeString first.
        if (AppClient.getIsBralerexCNClient())
        {
            content = mSelDevice.getDeviceUid();
        }
        else
        {
            content = QrCodeUtils.generateScanCodeString(mSelDevice.getDeviceUid());
        }
        if (!TextUtils.isEmpty(content))
        {
            try
            {
                // Save device share image to gallery
                int shareQRCodeImageSize = (int) getResources().getDimension(R.dimen.remote_share_image_size);
                // The bitmap carries the code plus the model name and UID as text, sized from the
                // share image dimension resource.
                final Bitmap shareImageBmp = QrCodeUtils.createQRCodeWithDescribe(content,
                        mSelDevice.getModelName(),
                        mSelDevice.getDeviceUid(),
                        shareQRCodeImageSize,
                        20);
                if (shareImageBmp != null)
                {
                    QrCodeUtils.saveBmp2Gallery(getContext(), shareImageBmp, mSelDevice.getDeviceUid());
                }

                // Advances even when the bitmap is null; a WriterException skips this call, so the
                // wizard stays on the current step.
                goNextPage();
            }
            catch (WriterException e)
            {
                e.printStackTrace();
            }
        }
    }

    protected void showSetupFailed()
    {
        // A detached fragment has no context for the snackbar, so the failure is only logged.
        if (getContext() == null)
        {
            Log.e(getClass().getName(), "(run) --- context is null");
            return;
        }

        new BCSnackBar.Builder(getContext())
            .setButtonText(R.string.device_init_setup_wizard_exit_init)
            .setMessageText(R.string.common_operate_failed)
            .setDelegate(this::exitWizard)
            .show();
    }

    /**
     * Example with steps [A, B, C]: called on B it opens C; called on C, or on a fragment not in
     * the list, the flag stays true and the wizard exits.
     */
    protected void goNextPage() {
        boolean needExitWizard = true;

        for (int i = 0; i < mPageNameList.size(); i++)
        {
            if (this != mPageNameList.get(i))
            {
                continue;
            }

            if (i < mPageNameList.size() - 1)
            {
                goToSubFragment(mPageNameList.get(i + 1));
                needExitWizard = false;
            }

            break;
        }
        if (needExitWizard)
        {
            exitWizard();
        }
    }

    private void exitWizard()
    {
        if (getActivity() != null)
        {
            getActivity().finish();
        }
        // fast show binding prompt dialog
        if (mSelDevice.isSupportNasBind())
        {
            // Picks the first base station that has ability data, a past success for command 2226
            // and a free bind slot; for example, one with 2 bound and a maximum of 2 is skipped.
            // At most one dialog is posted.
            for (Device device : GlobalAppManager.getInstance().getNormalDeviceList()) {
                if (!device.getIsBaseStationDevice()) {
                    continue;
                }
                if (!device.isHasAbilityData()) {
                    continue;
                }
                if (!device.getCMDHistory().getHasSucceedHistory(2226)) {
                    continue;
                }
                // Have bound NAS
                if (device.getDeviceBean().getNasBindStatusInfo().getBindingSize() >= device.getBaseMaxBindNum()) {
                    continue;
                }
                // Posted with a delay and built on whatever GlobalApplication reports as the
                // current activity at that moment, since the wizard's own activity was just
                // finished above.
                UIHandler.postDelayed(
                        () -> new InitBindBaseDialog(GlobalApplication.getInstance().getCurrentActivity()).show(),
                        1000
                );
                break;
            }
        }
    }

}
