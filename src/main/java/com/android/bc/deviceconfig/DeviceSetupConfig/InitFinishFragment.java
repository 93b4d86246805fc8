/*
 * Final step of the device setup wizard. It shows the device's QR code with a switch to save it,
 * an optional switch to turn on samba sharing, and a continue button. When the save switch is on,
 * the continue click either calls saveQrCodeToGallery or requests storage permission; otherwise it
 * calls goNextPage. goNextPage sends the samba setting when that switch is on and then calls
 * goNext. goNext picks the following screen by device type: base stations go to binding, doorbells
 * to chime pairing, and every other device goes to the parent class's next page.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.bc.R;
import com.android.bc.Zxing.decoding.QrCodeUtils;
import com.android.bc.account.view.BindBaseFragment;
import com.android.bc.bean.device.BC_SMB_CFG_BEAN;
import com.android.bc.component.BCDialogBuilder;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.deviceconfig.EnlargePictureDialog;
import com.android.bc.deviceconfig.doorbellDeviceConfig.ConnectChimeFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.info.AppClient;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;
import com.google.zxing.WriterException;

public class InitFinishFragment extends InitStepRootFragment {

    private CardView mEnableSambaLayout;
    private ImageView mSaveQrCodeButton;
    private ImageView mEnableSambaButton;
    private ImageView mQrCodeImage;
    private BCLoadButton mNextButton;

    private TextView mEnableSambaText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.init_finish_layout, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        BCNavigationBar navigationBar = view.findViewById(R.id.init_finish_navigation_bar);
        TextView explainText = view.findViewById(R.id.init_finish_description);
        CardView qrCodeLayout = view.findViewById(R.id.save_qr_code_layout);
        mSaveQrCodeButton = view.findViewById(R.id.save_qr_code_button);
        mEnableSambaLayout = view.findViewById(R.id.samba_card_layout);
        mEnableSambaButton = view.findViewById(R.id.enable_samba_button);
        mEnableSambaText = view.findViewById(R.id.enable_samba_text);
        mQrCodeImage = view.findViewById(R.id.init_finish_qr_code);
        mNextButton = view.findViewById(R.id.init_finish_button);

        // This is plain text for now; setSambaView rebuilds it with a tappable feature name when
        // the device supports samba.
        String sambaText = String.format(Utility.getResString(R.string.device_init_setup_wizard_enable_samba),
            Utility.getResString(R.string.common_samba_feature));

        mEnableSambaText.setText(sambaText);

        navigationBar.showLeftIconOnly(false);

        // Base stations and doorbells have another wizard screen after this one, so the button
        // label changes to Next only for them.
        boolean hasNextStep = mSelDevice.getIsBaseStationDevice() || mSelDevice.isDoorbellDevice();
        if (hasNextStep) {
            mNextButton.setText(R.string.common_Next);
        }

        String text = String.format(Utility.getResString(R.string.device_init_setup_wizard_finish_tip),
            Utility.getResString(R.string.device_init_setup_wizard_device_settings_title));
        explainText.setText(text);
        // Saving the QR code is selected by default, and it is skipped if the user turns it
        // off or the device has no UID.
        mSaveQrCodeButton.setSelected(true);
        if (TextUtils.isEmpty(mSelDevice.getDeviceUid())) {
            mSaveQrCodeButton.setSelected(false);
            qrCodeLayout.setVisibility(View.GONE);
        } else {
            qrCodeLayout.setVisibility(View.VISIBLE);
        }

        setSambaView();
        setQrCodeImage();
        initListener();
    }

    private void initListener() {
        // Both image buttons act as checkboxes through their selected state, which the continue
        // click and goNextPage read later.
        mSaveQrCodeButton.setOnClickListener(view ->
            mSaveQrCodeButton.setSelected(!mSaveQrCodeButton.isSelected()));

        mEnableSambaButton.setOnClickListener(view ->
            mEnableSambaButton.setSelected(!mEnableSambaButton.isSelected()));

        // When saving is on, this handler does not call goNextPage itself; it hands off to the
        // save or the permission request instead.
        mNextButton.setOnClickListener(view -> {
            if (mSaveQrCodeButton.isSelected()) {
                if (PermissionUtil.checkPermission(getContext(), 2)) {
                    saveQrCodeToGallery();
                } else {
                    requestWriteExternalStoragePermission();
                }
            } else {
                goNextPage();
            }
        });

        mQrCodeImage.setOnClickListener(v -> showQrImageDialog());
    }

    @Override
    protected void goNextPage() {
        // Samba is sent only when the switch exists and is on; otherwise the wizard moves on
        // directly.
        if (mEnableSambaButton != null && mEnableSambaButton.isSelected()) {
            // The loading state covers the asynchronous config request until its callback runs.
            mNextButton.showLoading();
            Device device = GlobalAppManager.getInstance().getEditDevice();
            BC_SMB_CFG_BEAN sambaConfig = device.getDeviceBean().getSambaConfig();
            // The device's samba config is marked enabled inside the async job and then sent. The
            // callback treats any nonzero error as failure.
            device.postAsync(() -> {
                sambaConfig.iEnable(true);
                return device.remoteSetSambaCfg(sambaConfig);
            },
                2245,
                (result, error, response) -> {
                    if (error != 0) {
                        // A failure only shows a toast; the wizard still continues through goNext.
                        setSambaFail();
                        return;
                    }

                    goNext();
                });
        } else {
            goNext();
        }
    }

    private void setSambaFail() {
        Utility.showToast(R.string.device_init_setup_wizard_samba_enable_failed_tip);
        goNext();
    }

    /**
     * The device type checks run in order, so a device that is both a base station and a doorbell
     * goes to binding.
     */
    protected void goNext() {

        if (mSelDevice.getIsBaseStationDevice()) {
            BindBaseFragment bindBaseFragment = new BindBaseFragment();
            goToSubFragment(bindBaseFragment, -1);
        } else if (mSelDevice.isDoorbellDevice()) {
            ConnectChimeFragment connectChimeFragment = new ConnectChimeFragment();
            goToSubFragment(connectChimeFragment);
        } else {
            super.goNextPage();
        }
    }

    /**
     * Depending on a client flag, the code encodes either the raw UID or a scan string built from
     * it. An empty string leaves the image unset, and an encoding error sets a null bitmap. The
     * small preview has no caption text.
     */
    private void setQrCodeImage() {
        String qrCodeString;
        if (AppClient.getIsBralerexCNClient()) {
            qrCodeString = mSelDevice.getDeviceUid();
        } else {
            qrCodeString = QrCodeUtils.generateScanCodeString(mSelDevice.getDeviceUid());
        }

        if (TextUtils.isEmpty(qrCodeString)) {
            return;
        }
        Bitmap bitmap = null;
        if (getContext() == null) {
            return;
        }
        try {
            bitmap = QrCodeUtils.createQRCodeWithDescribe(qrCodeString, "", "",
                (int) getResources().getDimension(R.dimen.dp_45),
                (int) getResources().getDimension(R.dimen.dp_2));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        mQrCodeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        mQrCodeImage.setImageBitmap(bitmap);
        mQrCodeImage.setBackgroundColor(Color.WHITE);
    }

    /**
     * The card is hidden for devices without samba support. The help text includes the device's
     * local IP only when the command history records a success for that command code; otherwise
     * the IP is empty.
     */
    private void setSambaView() {
        Device device = GlobalAppManager.getInstance().getEditDevice();

        boolean isVisible = device.getIsSupportSamba();

        mEnableSambaLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        if (isVisible) {
            String sambaTag = Utility.getResString(R.string.common_samba_feature);
            String enableSambaText = String.format(Utility.getResString(R.string.device_init_setup_wizard_enable_samba), sambaTag);

            String currentIp = "";
            if (device.getCMDHistory().getHasSucceedHistory(2037)) {
                currentIp = device.getCommonBean().getLocalCfgInfo(-1).cIp();
            }

            String tempTip = "Bralerex Drive";
            String helpText = String.format(Utility.getResString(R.string.samba_enable_help_tip),
                tempTip, currentIp, currentIp);
            String disableText = String.format(Utility.getResString(R.string.device_init_setup_wizard_samba_disable_tip),
                tempTip);
            // Turns the feature name inside the sentence into a link that opens a dialog with the
            // help and disable tips.
            Utility.buildLinkTextView(mEnableSambaText, enableSambaText, sambaTag, R.color.common_blue_text,
                (widget) -> new BCDialogBuilder(getContext())
                    .setTitle(sambaTag)
                    .setMessage(helpText + "\n" + disableText)
                    .setPositiveButton(R.string.common_i_got_it_button, null)
                    .show());
        }
    }

    /**
     * Builds a larger code captioned with the model name and UID for the enlarge dialog. Nothing
     * opens when the string is empty, the context is gone or encoding fails.
     */
    private void showQrImageDialog() {
        Bitmap bitmap = null;
        String qrCodeString;
        if (AppClient.getIsBralerexCNClient()) {
            qrCodeString = mSelDevice.getDeviceUid();
        } else {
            qrCodeString = QrCodeUtils.generateScanCodeString(mSelDevice.getDeviceUid());
        }

        if (!TextUtils.isEmpty(qrCodeString)) {
            try {
                if (getContext() == null) {
                    return;
                }
                bitmap = QrCodeUtils.createQRCodeWithDescribe(qrCodeString,
                    mSelDevice.getModelName(), mSelDevice.getDeviceUid(),
                    (int) getResources().getDimension(R.dimen.dp_270), 20);
            } catch (WriterException e) {
                e.printStackTrace();
            }

        }

        if (bitmap == null) {
            return;
        }
        new EnlargePictureDialog(mQrCodeImage.getContext(), bitmap).show();
    }
}
