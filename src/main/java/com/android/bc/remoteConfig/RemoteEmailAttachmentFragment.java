/*
 * Shows four e-mail attachment rows (none, picture, picture and text, video) and saves the tapped
 * choice to the current device. onCreateView reads an EmailInfo from the arguments, builds the
 * views and marks the current choice through initSelectedItem. A tap records selectedIndex and
 * selectedUiIndex, starts that row's loading animation and calls setEmailInfo. setEmailInfo sends
 * a modified clone to the device on the device's own thread and registers a callback for the
 * reply. On success the callback copies the attachment fields into emailInfo, moves the check mark
 * and may refresh the first-time setting fragment; on failure the mark is rebuilt from emailInfo.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCToast;
import com.android.bc.component.LoadingImage;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.email.EmailInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;

/**
 * Fragment for choosing the e-mail attachment type
 */
public class RemoteEmailAttachmentFragment extends BCFragment implements View.OnClickListener {
    private static final String argmentName = "ARG1";
    /**
     * The parentType value meaning the fragment was opened from
     * RemoteEmailFirstTimeSettingFragment. Only with this value does a successful save push the
     * new attachment text back to that fragment.
     */
    public static final int RemoteEmailFirstTimeSettingFragmentType = 0;
    /**
     * These constants serve as row positions matching the order of ImageViewList and
     * loadingImageArrayList: 0 none, 1 picture, 2 picture and text, 3 video. onClick passes them
     * to setEmailInfo as uiPosition.
     */
    private final static int noAttachment = 0;
    private final static int picture = 1;
    private final static int pictureAndText = 2;
    private final static int video = 3;
    EmailInfo emailInfo;
    private BCNavigationBar navigationBar;
    private LinearLayout noAttachementLayout;
    private ImageView noAttachmentImage;
    private LinearLayout pictureLayout;
    private ImageView pictureImage;
    private LinearLayout pictureAndTextLayout;
    private ImageView pictureAndTextImage;
    private LinearLayout videoLayout;
    private ImageView videoImage;

    private LoadingImage noAttachmentLoadingImage;
    private LoadingImage pictureLoadingImage;
    private LoadingImage pictureAndTextLoadingImage;
    private LoadingImage videoLoadingLoadingImage;
    private ArrayList<ImageView> ImageViewList;
    private ArrayList<LoadingImage> loadingImageArrayList;
    /**
     * selectedIndex encodes the chosen option as 0 none, 1 picture and text, 2 video and 3
     * picture. selectedUiIndex is the row position of the option being saved. It is used to stop
     * that row's spinner and to place the check mark.
     */
    private int selectedIndex;
    private int selectedUiIndex;
    private int parentType;

    /**
     * Created on the first save and reused afterwards. It reads mSavingInfo, which each save
     * replaces, so a reply is applied using the most recent request.
     */
    private BaseSaveCallback mSaveCallback;
    private EmailInfo mSavingInfo;

    public RemoteEmailAttachmentFragment() {
    }

    /**
     * parentType is stored on the instance directly, so only the EmailInfo passes through the
     * arguments bundle.
     */
    public static RemoteEmailAttachmentFragment newInstance(EmailInfo info, int parentType) {
        RemoteEmailAttachmentFragment fragment = new RemoteEmailAttachmentFragment();
        fragment.parentType = parentType;
        Bundle args = new Bundle();
        args.putSerializable(argmentName, info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.remote_config_email_attachment_fragment,
                container, false);
        if (getArguments() != null) {
            emailInfo = (EmailInfo) getArguments()
                    .getSerializable(argmentName);
        }
        initView(rootView);
        initListener();
        if (emailInfo != null) {
            initSelectedItem(emailInfo.getAttachType());
        }
        return rootView;
    }

    /**
     * Maps the device attach type to a check-mark row and a selectedIndex. Attach type 1 with
     * picture attach type 1 marks row 2 and sets selectedIndex 1; attach type 1 with any other
     * picture attach type marks row 1 and sets 3. Attach type 2 marks row 3 and sets 2. Unknown
     * values change neither.
     */
    private void initSelectedItem(int position) {
        switch (position) {
            case 0:
                selectItem(0);
                selectedIndex = 0;
                break;
            case 1:
                // An exception raised while reading the picture attach type is printed, and the
                // mark and selectedIndex stay unchanged.
                try {
                    if (emailInfo.getPictureAttachType() == 1) {
                        selectItem(2);
                        selectedIndex = 1;
                    } else {
                        selectItem(1);
                        selectedIndex = 3;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 2:
                selectItem(3);
                selectedIndex = 2;
                break;
            case 3:
                selectItem(1);
                selectedIndex = 3;
                break;
            default:
                break;
        }
    }

    private void initView(View rootView) {
        navigationBar = (BCNavigationBar) rootView.findViewById(R.id.remote_config_email_attachment_navigatebar);
        navigationBar.setTitle(R.string.email_settings_page_email_content);
        navigationBar.hideRightButton();
        navigationBar.setLeftClickListener((view -> onBackPressed()));

        noAttachementLayout = (LinearLayout) rootView.findViewById(R.id.no_attachment_layout);
        noAttachmentImage = (ImageView) rootView.findViewById(R.id.no_attachment_image);
        pictureLayout = (LinearLayout) rootView.findViewById(R.id.picture_layout);
        pictureImage = (ImageView) rootView.findViewById(R.id.picture_image);
        pictureAndTextLayout = (LinearLayout) rootView.findViewById(R.id.picture_and_text_layout);
        pictureAndTextImage = (ImageView) rootView.findViewById(R.id.picture_and_text_image);
        videoLayout = (LinearLayout) rootView.findViewById(R.id.video_layout);
        videoImage = (ImageView) rootView.findViewById(R.id.video_image);
        noAttachmentLoadingImage = (LoadingImage) rootView.findViewById(R.id.no_attachment_loadingImage);
        pictureLoadingImage = (LoadingImage) rootView.findViewById(R.id.picture_loadingImage);
        pictureAndTextLoadingImage = (LoadingImage) rootView.findViewById(R.id.picture_and_text_LoadingImage);
        videoLoadingLoadingImage = (LoadingImage) rootView.findViewById(R.id.video_loadingImage);
        // Both lists use the same order, so one position picks the check image and the loading
        // spinner of the same row.
        ImageViewList = new ArrayList<>();
        ImageViewList.add(noAttachmentImage);
        ImageViewList.add(pictureImage);
        ImageViewList.add(pictureAndTextImage);
        ImageViewList.add(videoImage);
        loadingImageArrayList = new ArrayList<>();
        loadingImageArrayList.add(noAttachmentLoadingImage);
        loadingImageArrayList.add(pictureLoadingImage);
        loadingImageArrayList.add(pictureAndTextLoadingImage);
        loadingImageArrayList.add(videoLoadingLoadingImage);

        // Rows the device does not support are hidden, so they cannot be tapped.
        if (!emailInfo.getIsSupportTextType()) {
            pictureAndTextLayout.setVisibility(View.GONE);
        }

        if (!emailInfo.isSupportVideoAttachment()) {
            videoLayout.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        noAttachementLayout.setOnClickListener(this);
        pictureLayout.setOnClickListener(this);
        pictureAndTextLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
    }

    /**
     * Tapping the option that is already selected does nothing. Otherwise both indexes are set
     * before the save starts, because setEmailInfo, settingFailed and settingSuccessful read them.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_attachment_layout:
                if (selectedIndex == 0) {
                    return;
                } else {
                    selectedIndex = 0;
                    selectedUiIndex = 0;
                    setEmailInfo(BC_CMD_E.E_BC_CMD_SET_EMAIL, true, noAttachment);
                }
                break;
            case R.id.picture_and_text_layout:
                if (selectedIndex == 1) {
                    return;
                } else {
                    selectedIndex = 1;
                    selectedUiIndex = 2;
                    setEmailInfo(BC_CMD_E.E_BC_CMD_SET_EMAIL, true, pictureAndText);
                }
                break;
            case R.id.picture_layout:
                if (selectedIndex == 3) {
                    return;
                } else {
                    selectedIndex = 3;
                    selectedUiIndex = 1;
                    setEmailInfo(BC_CMD_E.E_BC_CMD_SET_EMAIL, true, picture);
                }
                break;
            case R.id.video_layout:
                if (selectedIndex == 2) {
                    return;
                } else {
                    selectedIndex = 2;
                    selectedUiIndex = 3;
                    setEmailInfo(BC_CMD_E.E_BC_CMD_SET_EMAIL, true, video);
                }
                break;
        }
    }

    /**
     * Shows only the check image at position and hides the rest. A position outside 0 to 3 hides
     * all of them.
     */
    private void selectItem(int position) {
        for (int i = 0; i < ImageViewList.size(); i++) {
            if (i == position) {
                ImageViewList.get(i).setVisibility(View.VISIBLE);
            } else {
                ImageViewList.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs the spinner of one row and stops and hides every other spinner, so only the row being
     * saved shows progress.
     */
    private void LoadingByPosition(int position) {
        for (int i = 0; i < loadingImageArrayList.size(); i++) {
            if (i == position) {
                loadingImageArrayList.get(i).setVisibility(View.VISIBLE);
                loadingImageArrayList.get(i).startAnimation();
            } else {
                loadingImageArrayList.get(i).setVisibility(View.GONE);
                loadingImageArrayList.get(i).stopAnimation();
            }
        }
    }

    private void hideAllItem() {
        for (int i = 0; i < ImageViewList.size(); i++) {
            ImageViewList.get(i).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * uiPosition only chooses which spinner to start; the values sent to the device come from
     * selectedIndex. A missing device or a lack of admin permission fails at once. The rest of the
     * work runs inside glDevice.post.
     */
    public void setEmailInfo(BC_CMD_E cmdE, boolean isExitAfterSuccess, int uiPosition) {
        LoadingByPosition(uiPosition);
        Device glDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        if (glDevice == null) {
            Utility.showErrorTag();
            settingFailed();
            return;
        }

        if (!glDevice.getHasAdminPermission()) {
            settingFailed();
            return;
        }

        glDevice.post(() -> {
            if (!checkDeviceOpen(glDevice)) {
                settingFailed();
                return;
            }

            // A clone is changed and sent, so emailInfo keeps the old values until the device
            // confirms. That lets settingFailed restore the previous mark.
            EmailInfo info = (EmailInfo) emailInfo.clone();

            // Translates selectedIndex into device fields. 3 (picture row) sends attach type 1
            // with picture attach type 0. 1 (picture and text row) sends 1 and 1. 0 and 2 are sent
            // as the attach type itself.
            if (selectedIndex == video) {
                info.setAttachType(1);
                info.setPictureAttachType(0);
            } else if (selectedIndex == picture) {
                info.setAttachType(1);
                info.setPictureAttachType(1);
            } else {
                info.setAttachType(selectedIndex);
            }

            int port;
            try {
                // The port is held as a string. A value that is not a number ends the save as a
                // failure before anything is sent.
                port = Integer.parseInt(info.getSMTPPort());
            } catch (Exception e) {
                e.printStackTrace();
                settingFailed();
                return;
            }

            int rspCode = glDevice.remoteSetEmailCfgJni(
                    info.getIsEnableSSl(),
                    info.getSMTPServer(),
                    port,
                    info.getSenderAddress(),
                    info.getPassword(),
                    info.getRecAdd1(),
                    info.getRecAdd2(),
                    info.getRecAdd3(),
                    info.getAttachType(),
                    info.getInterval(),
                    false,
                    info.getPictureAttachType(),
                    info.getSenderNickname()
            );

            // Only codes that mean no reply will come are handled here. Any other code means the
            // result arrives later through the callback registered below.
            if (BC_RSP_CODE.isFailedNoCallback(rspCode)) {
                settingFailed();
                return;
            }

            if (null == mSaveCallback) {
                mSaveCallback = new BaseSaveCallback() {
                    @Override
                    public void resultCallback(Object sender, BC_RSP_CODE rspCode, Bundle bundle) {

                        // A timeout returns without touching the UI, so the spinner and selection
                        // stay as they are.
                        if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == rspCode) {
                            return;
                        }

                        if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                            settingFailed();
                            return;
                        }
                        Log.d(this.getClass().toString(), "(successCallback) --- setEmailInfo");
                        // Only the two attachment fields are copied back; every other field of
                        // emailInfo keeps its earlier value.
                        emailInfo.setAttachType(mSavingInfo.getAttachType());
                        emailInfo.setPictureAttachType(mSavingInfo.getPictureAttachType());
                        settingSuccessful();
                        setParentTv();
                    }
                };
            }
            // Set before the callback is registered, so the reply to this request reads these
            // values.
            mSavingInfo = info;
            mSaveCallback.setIsExitAfterSuccess(isExitAfterSuccess);
            UIHandler.getInstance().addCallback(cmdE, glDevice, mSaveCallback);
        });


    }

    /**
     * Stops the spinner of the row being saved and shows a failure toast. It then rebuilds the
     * check mark and selectedIndex from the unchanged emailInfo, undoing the tap. It posts to the
     * UI thread because it is also called from inside glDevice.post.
     */
    final void settingFailed() {
        runOnUiThread(() -> {
            loadingImageArrayList.get(selectedUiIndex).stopAnimation();
            loadingImageArrayList.get(selectedUiIndex).setVisibility(View.GONE);
            BCToast.showToast(getContext(), R.string.common_operate_failed);
            initSelectedItem(emailInfo.getAttachType());
        });
    }

    final void settingSuccessful() {

        runOnUiThread(() -> {
            loadingImageArrayList.get(selectedUiIndex).stopAnimation();
            loadingImageArrayList.get(selectedUiIndex).setVisibility(View.GONE);
            // The confirmed row position becomes the visible check mark.
            selectItem(selectedUiIndex);
            Log.d(this.getClass().toString(), "run uiPosition: " + selectedUiIndex);
        });
    }

    /**
     * Looks up the first-time setting fragment by its class-name tag and passes it the updated
     * emailInfo, only when this fragment was opened with that parentType.
     */
    final void setParentTv() {
        if (parentType == RemoteEmailFirstTimeSettingFragmentType) {
            RemoteEmailFirstTimeSettingFragment remoteEmailFirstTimeSettingFragment = (RemoteEmailFirstTimeSettingFragment) getFragmentManager().findFragmentByTag(RemoteEmailFirstTimeSettingFragment.class.getName());
            remoteEmailFirstTimeSettingFragment.setAttachmentTv(emailInfo);
        }
    }

    /**
     * Unregisters the save callback while the fragment is not visible, so a late reply is not
     * delivered to it.
     */
    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        Device glDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        UIHandler.getInstance().removeCallback(glDevice, mSaveCallback);
    }

    /**
     * Asks the device to open and then reads its state. Any state other than
     * BC_DEVICE_STATE_OPEN_SUCCEED, or a null device, returns false and the save fails.
     */
    private boolean checkDeviceOpen(Device glDevice) {
        if (glDevice == null) {
            return false;
        }
        glDevice.openDevice();
        BC_DEVICE_STATE_E deviceState = glDevice.getDeviceState();

        if (deviceState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            return false;
        } else {
            return true;
        }

    }
}
