/*
 * Lets the user pick one of five email send intervals for the current device and saves the choice
 * to the device. onCreateView reads the EmailInfo stored by newInstance and shows the check image
 * on the row that matches its interval. Clicking a different row sets selectedIndex, shows that
 * row's spinner and calls setEmailInfo. setEmailInfo posts work to the device: it sends a clone of
 * EmailInfo with the new interval and, if the send is accepted, registers a shared callback with
 * UIHandler. That callback commits the interval to emailInfo, moves the check image and updates
 * the parent fragment's text. Every failure path goes to settingFailed, which rebuilds the
 * selection from the unchanged emailInfo.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCToast;
import com.android.bc.component.LoadingImage;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.DeviceRemoteManager;
import com.android.bc.global.GlobalAppManager;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.email.EmailInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;

public class RemoteEmailIntervalFragment extends BCFragment implements View.OnClickListener {

    /**
     * parentType value meaning the caller is the first-time setting fragment; setParentTv only
     * updates a parent in this case.
     */
    public static final int RemoteEmailFirstTimeSettingFragmentType = 0;

    /**
     * Row positions 0 to 4. They index imageList and loadingImageList and are the values stored in
     * selectedIndex.
     */
    private static final int first = 0;

    private static final int second = 1;

    private static final int third = 2;

    private static final int fourth = 3;

    private static final int fifth = 4;

    private LinearLayout firstItemLayout;

    private LinearLayout secondItemLayout;

    private LinearLayout thirdItemLayout;

    private LinearLayout fourthItemLayout;

    private LinearLayout fifthItemLayout;

    private ImageView firstItemImage;

    private ImageView secondItemImage;

    private ImageView thirdItemImage;

    private ImageView fourthItemImage;

    private ImageView fifthItemImage;

    /**
     * Check images in row order, so entry i belongs to row i; selectItem depends on this order.
     */
    private ArrayList<ImageView> imageList;

    /**
     * Spinners in the same row order as imageList, indexed by selectedIndex when a save finishes.
     */
    private ArrayList<LoadingImage> loadingImageList;

    private LoadingImage firstItemLoadingImage;

    private LoadingImage secondItemLoadingImage;

    private LoadingImage thirdItemLoadingImage;

    private LoadingImage fourthItemLoadingImage;

    private LoadingImage fifthItemLoadingImage;

    /**
     * Bundle key under which newInstance stores the EmailInfo that onCreateView reads back.
     */
    private static final String argmentName = "ARG1";

    private BCNavigationBar navigationBar;

    /**
     * Set directly by newInstance rather than through the arguments Bundle.
     */
    private int parentType;

    /**
     * Row being saved or last saved, or -1 when the stored interval matches no row. onClick sets
     * it before the save starts, and the posted save reads it to choose the interval.
     */
    private int selectedIndex;

    /**
     * Interval known to be saved on the device. Only the success callback changes it, so
     * settingFailed can rebuild the selection from it.
     */
    EmailInfo emailInfo;

    /**
     * Created on the first accepted send and reused for later ones, so its exit flag is set again
     * on every call.
     */
    private BaseSaveCallback mSaveCallback;

    // Info of the latest request, read by the shared save callback
    private EmailInfo editEmailInfo;

    /**
     * The EmailInfo goes into the arguments Bundle and type goes into parentType.
     */
    public static RemoteEmailIntervalFragment newInstance(EmailInfo emailInfo, int type) {
        RemoteEmailIntervalFragment fragment = new RemoteEmailIntervalFragment();
        fragment.parentType = type;
        Bundle args = new Bundle();
        args.putSerializable(argmentName, emailInfo);
        fragment.setArguments(args);
        return fragment;
    }

    public RemoteEmailIntervalFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remote_config_email_interval, container, false);
        // initView must run before initSelectedItem, because selectItem walks imageList, which
        // initView builds.
        initView(view);
        initListener();

        // The arguments must hold an EmailInfo under argmentName, which newInstance ensures.
        emailInfo = (EmailInfo) getArguments().getSerializable(argmentName);
        initSelectedItem(emailInfo.getInterval());
        return view;
    }

    /**
     * Maps the stored interval to a position, for example 30 to position 2. Any other value leaves
     * every check image hidden and selectedIndex at -1, so no row counts as selected.
     */
    private void initSelectedItem(int time) {
        switch (time) {
            case 3:
                selectItem(first);
                selectedIndex = first;
                break;
            case 6:
                selectItem(second);
                selectedIndex = second;
                break;
            case 30:
                selectItem(third);
                selectedIndex = third;
                break;
            case 60:
                selectItem(fourth);
                selectedIndex = fourth;
                break;
            case 180:
                selectItem(fifth);
                selectedIndex = fifth;
                break;
            default:
                selectedIndex = -1;
                break;
        }

    }

    private void initView(View view) {
        navigationBar = (BCNavigationBar) view.findViewById(R.id.remote_config_email_interval_navigatebar);
        navigationBar.setTitle(R.string.email_settings_page_email_interval);
        navigationBar.hideRightButton();
        navigationBar.setLeftClickListener(v -> onBackPressed());

        firstItemLayout = (LinearLayout) view.findViewById(R.id.first_item);
        secondItemLayout = (LinearLayout) view.findViewById(R.id.second_item);
        thirdItemLayout = (LinearLayout) view.findViewById(R.id.third_item);
        fourthItemLayout = (LinearLayout) view.findViewById(R.id.fourth_item);
        fifthItemLayout = (LinearLayout) view.findViewById(R.id.fifth_item);

        firstItemImage = (ImageView) view.findViewById(R.id.first_item_image);
        secondItemImage = (ImageView) view.findViewById(R.id.second_item_image);
        thirdItemImage = (ImageView) view.findViewById(R.id.third_item_image);
        fourthItemImage = (ImageView) view.findViewById(R.id.fourth_item_image);
        fifthItemImage = (ImageView) view.findViewById(R.id.fifth_item_image);

        firstItemLoadingImage = (LoadingImage) view.findViewById(R.id.first_item_loadingImage);
        secondItemLoadingImage = (LoadingImage) view.findViewById(R.id.second_item_loadingImage);
        thirdItemLoadingImage = (LoadingImage) view.findViewById(R.id.third_loadingImage);
        fourthItemLoadingImage = (LoadingImage) view.findViewById(R.id.fourth_item_loadingImage);
        fifthItemLoadingImage = (LoadingImage) view.findViewById(R.id.fifth_item_loadingImage);

        // Row labels are a number followed by a localized unit string.
        TextView oneMinuteTv = (TextView) view.findViewById(R.id.tv_1_minute);
        TextView fiveMinuteTv = (TextView) view.findViewById(R.id.tv_5_minute);
        TextView tenMinuteTv = (TextView) view.findViewById(R.id.tv_10_minute);
        TextView thirtyMinuteTv = (TextView) view.findViewById(R.id.tv_30_minute);
        TextView thirtySecondTv = (TextView) view.findViewById(R.id.tv_30_seconds);
        String m = Utility.getResString(R.string.email_settings_page_minute);
        String s = Utility.getResString(R.string.email_settings_page_second);
        oneMinuteTv.setText("1 " + m);
        fiveMinuteTv.setText("5 " + m);
        tenMinuteTv.setText("10 " + m);
        thirtyMinuteTv.setText("30 " + m);
        thirtySecondTv.setText("30 " + s);

        // Both lists are filled in first-to-fifth order to match the position constants.
        imageList = new ArrayList<>();
        imageList.add(firstItemImage);
        imageList.add(secondItemImage);
        imageList.add(thirdItemImage);
        imageList.add(fourthItemImage);
        imageList.add(fifthItemImage);

        loadingImageList = new ArrayList<>();
        loadingImageList.add(firstItemLoadingImage);
        loadingImageList.add(secondItemLoadingImage);
        loadingImageList.add(thirdItemLoadingImage);
        loadingImageList.add(fourthItemLoadingImage);
        loadingImageList.add(fifthItemLoadingImage);
    }

    private void initListener() {
        firstItemLayout.setOnClickListener(this);
        secondItemLayout.setOnClickListener(this);
        thirdItemLayout.setOnClickListener(this);
        fourthItemLayout.setOnClickListener(this);
        fifthItemLayout.setOnClickListener(this);
    }

    /**
     * Clicking the row that is already selected sends nothing. Any other row moves selectedIndex
     * first, because the save reads it; the check image only moves once the save succeeds.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.first_item:
                if (selectedIndex != first) {
                    selectedIndex = first;
                    setEmailInfo(BC_CMD_E.E_BC_CMD_SET_EMAIL, true, selectedIndex);
                }
                break;
            case R.id.second_item:
                if (selectedIndex != second) {
                    selectedIndex = second;
                    setEmailInfo(BC_CMD_E.E_BC_CMD_SET_EMAIL, true, selectedIndex);
                }
                break;
            case R.id.third_item:
                if (selectedIndex != third) {
                    selectedIndex = third;
                    setEmailInfo(BC_CMD_E.E_BC_CMD_SET_EMAIL, true, selectedIndex);
                }
                break;
            case R.id.fourth_item:
                if (selectedIndex != fourth) {
                    selectedIndex = fourth;
                    setEmailInfo(BC_CMD_E.E_BC_CMD_SET_EMAIL, true, selectedIndex);
                }
                break;
            case R.id.fifth_item:
                if (selectedIndex != fifth) {
                    selectedIndex = fifth;
                    setEmailInfo(BC_CMD_E.E_BC_CMD_SET_EMAIL, true, selectedIndex);
                }
                break;

        }
    }

    /**
     * Shows only the check image at index and hides the rest; any index outside 0 to 4 hides them
     * all.
     */
    private void selectItem(int index) {
        for (int i = 0; i < imageList.size(); ++i) {
            if (i == index) {
                imageList.get(i).setVisibility(View.VISIBLE);
            } else {
                imageList.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows and animates only the spinner at index; the others are hidden without calling
     * stopAnimation.
     */
    private void LoadingByPosition(int index) {
        for (int i = 0; i < loadingImageList.size(); ++i) {
            if (i == index) {
                loadingImageList.get(i).setVisibility(View.VISIBLE);
                loadingImageList.get(i).startAnimation();
            } else {
                loadingImageList.get(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * Gives the saved interval's display string to the first-time setting fragment, found by the
     * tag made from its class name. Returns early when no fragment manager is available.
     */
    final void setParentTv() {
        int time = emailInfo.getInterval();
        if (getFragmentManager() == null) {
            return;
        }
        if (parentType == RemoteEmailFirstTimeSettingFragmentType) {
            RemoteEmailFirstTimeSettingFragment fragment =
                    (RemoteEmailFirstTimeSettingFragment) getFragmentManager().findFragmentByTag(RemoteEmailFirstTimeSettingFragment.class.getName());
            fragment.setEmailIntervalTextview(DeviceRemoteManager.getEmailIntervalString(time));
        }
    }

    /**
     * index only chooses which spinner to show; the interval that is sent comes from
     * selectedIndex, read inside the posted task. With no current device, an error tag is shown
     * before the failure; without admin permission, only the failure path runs.
     */
    public void setEmailInfo(final BC_CMD_E bc_cmd_e, final boolean exitAfterSuccess, int index) {
        LoadingByPosition(index);

        Device defDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        if (defDevice == null) {
            Utility.showErrorTag();
            settingFailed();
            return;
        }

        if (!defDevice.getHasAdminPermission()) {
            settingFailed();
            return;
        }

        final Device device = defDevice;

        // The remaining steps run through device.post. settingFailed and settingSuccessful switch
        // to the UI thread themselves, so they can be called from here.
        device.post(() -> {
            if (!checkDeviceOpen(device)) {
                settingFailed();
                return;
            }

            // The clone keeps emailInfo at the old interval until the device confirms. For
            // example, with 30 stored and the fifth row tapped, the clone gets 180 while emailInfo
            // stays 30, so a failure restores the third row.
            final EmailInfo info = (EmailInfo) emailInfo.clone();
            if (selectedIndex == first) {
                info.setInterval(3);
            } else if (selectedIndex == second) {
                info.setInterval(6);
            } else if (selectedIndex == third) {
                info.setInterval(30);
            } else if (selectedIndex == fourth) {
                info.setInterval(60);
            } else if (selectedIndex == fifth) {
                info.setInterval(180);
            }

            // The SMTP port is held as a string; a value that does not parse as an int fails the
            // save before anything is sent.
            int intPort;
            try {
                intPort = Integer.parseInt(info.getSMTPPort());
            } catch (Exception e) {
                e.printStackTrace();
                settingFailed();
                return;
            }

            // Sends every field of the clone, so the only change to the device's email config is
            // the interval.
            int rspCode = device.remoteSetEmailCfgJni(info.getIsEnableSSl(), info.getSMTPServer(),
                    intPort, info.getSenderAddress(), info.getPassword(), info.getRecAdd1(), info.getRecAdd2(),
                    info.getRecAdd3(), info.getAttachType(), info.getInterval(), false, info.getPictureAttachType(),
                    info.getSenderNickname());

            // A code that is not a failure means the final result comes later, through UIHandler
            // under bc_cmd_e.
            if (!BC_RSP_CODE.isFailedNoCallback(rspCode)) {
                // Written before the callback is registered, so the callback reads this request's
                // interval.
                editEmailInfo = info;
                if (mSaveCallback == null) {
                    mSaveCallback = new BaseSaveCallback() {
                        @Override
                        public void resultCallback(Object result, BC_RSP_CODE rsp, Bundle extraData) {
                            if (BC_RSP_CODE.E_BC_RSP_OK != rsp) {
                                settingFailed();
                                return;
                            }

                            Log.d(getClass().toString(), "(successCallback) --- " + "setEmailInfo");
                            // Only the interval is copied back into emailInfo, and only after an
                            // OK response.
                            emailInfo.setInterval(editEmailInfo.getInterval());
                            settingSuccessful();
                            setParentTv();
                        }

                    };
                }
                // onClick always passes true here.
                mSaveCallback.setIsExitAfterSuccess(exitAfterSuccess);
                UIHandler.getInstance().addCallback(bc_cmd_e, device, mSaveCallback);
            } else {
                settingFailed();
            }
        });
    }

    /**
     * Runs on the UI thread. It stops the spinner at selectedIndex, sets selectedIndex back to the
     * stored interval and shows a failure toast, leaving the check image where it was.
     */
    final void settingFailed() {

        this.runOnUiThread(() -> {
            loadingImageList.get(selectedIndex).stopAnimation();
            loadingImageList.get(selectedIndex).setVisibility(View.GONE);
            initSelectedItem(emailInfo.getInterval());
            BCToast.showToast(getContext(), R.string.common_operate_failed);
        });
    }

    /**
     * Runs on the UI thread: stops and hides the spinner at selectedIndex, then moves the check
     * image to that row.
     */
    final void settingSuccessful() {

        this.runOnUiThread(() -> {
            loadingImageList.get(selectedIndex).stopAnimation();
            loadingImageList.get(selectedIndex).setVisibility(View.GONE);
            selectItem(selectedIndex);
        });
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        UIHandler.getInstance().removeCallback(GlobalAppManager.getInstance().getCurrentGlDevice(), mSaveCallback);
    }

    /**
     * Calls openDevice every time and judges success only by the state read afterward.
     */
    private boolean checkDeviceOpen(Device device) {
        if (device == null) {
            return false;
        }

        device.openDevice();
        return device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED;
    }

}
