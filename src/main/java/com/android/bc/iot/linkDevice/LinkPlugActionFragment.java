/*
 * Lets the user set the on/off state and run duration of a smart-plug link action, then sends it
 * to the camera-side device. onViewCreated binds the views, wires the listeners and then runs
 * initData. initData works out which device is the plug and which is the camera, seeds the toggle
 * and duration from the incoming action bean, and hides rows the plug's ability bits do not allow.
 * The navigation bar's right button starts a two-step chain: a bind request to the camera, then,
 * only if that succeeds, the action built by getActionBean. The fields currentDuration, the
 * toggle's selected flag and isModifyAction carry the user's choices from setup into that payload.
 */
package com.android.bc.iot.linkDevice;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_IOT_ACTION_BEAN;
import com.android.bc.bean.device.BC_IOT_BIND_BEAN;
import com.android.bc.bean.device.BC_IOT_CONTENT_BEAN;
import com.android.bc.bean.device.BC_IOT_SMART_PLUG_CONTENT_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.dialog.RemoteDialog;

import java.util.ArrayList;
import java.util.List;

public class LinkPlugActionFragment extends BCFragment {

    private static final String TAG = "LinkPlugActionFragment";

    /**
     * Bundle key for the serialized action bean; LinkScheduleFragment also uses it to read this
     * bean and to pass it on.
     */
    public static final String LINK_ACTION_BEAN = "LINK_ACTION_BEAN";

    private BCNavigationBar navigationBar;

    private LinearLayout actionLayout;
    private ImageView actionClickButton;
    private LinearLayout durationLayout;
    private TextView durationText;
    private RemoteDialog durationDialog;

    /**
     * Duration in seconds. initData seeds it, the dialog options change it, and getActionBean
     * reads it; the dialog offers values from 15 up to 7200.
     */
    private int currentDuration = 0;

    // Pass Value
    private Device iotDevice;
    /**
     * Set by initData: whichever of the two is the edited device, the other is looked up by the
     * linked UID argument.
     */
    private Device ipcDevice;

    /**
     * is IOT link IPC.
     */
    private boolean isIotLinkIpc;

    private BC_IOT_ACTION_BEAN actionBean;
    /**
     * True when the incoming bean already had a positive duration. getActionBean then leaves the
     * bean's identity fields as they are and sends state 3 instead of 1.
     */
    private boolean isModifyAction;

    public LinkPlugActionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.link_action_layout, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run first because initListener and initData both dereference the view
        // fields it fills.
        initView(view);
        initListener();
        initData();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    private void initView(View view) {
        navigationBar = view.findViewById(R.id.navigation_bar);
        actionLayout = view.findViewById(R.id.action_state_layout);
        actionClickButton = view.findViewById(R.id.action_click_button);
        durationLayout = view.findViewById(R.id.link_duration_layout);
        durationText = view.findViewById(R.id.duration_text);
    }

    private void initData() {
        Device device = GlobalAppManager.getInstance().getEditDevice();
        // Without arguments or an edited device, the screen keeps its layout defaults and both
        // device fields stay null, so bindIotDevice returns early.
        if (getArguments() == null || device == null) {
            BCLog.e(TAG, "initData: not set argument or not set device");
            return;
        }
        String linkDeviceUid = getArguments().getString(LinkScheduleFragment.LINK_DEVICE_UID);
        actionBean = (BC_IOT_ACTION_BEAN) getArguments().getSerializable(LINK_ACTION_BEAN);
        // If the edited device is the plug, the linked UID names the camera; otherwise the edited
        // device is the camera and the UID names the plug.
        isIotLinkIpc = device.isPlugDevice();
        if (isIotLinkIpc) {
            iotDevice = device;
            ipcDevice = GlobalAppManager.getInstance().getDeviceByUID(linkDeviceUid);
        } else {
            ipcDevice = device;
            iotDevice = GlobalAppManager.getInstance().getDeviceByUID(linkDeviceUid);
        }

        // A duration of zero or less is treated as a new action: the toggle starts selected and
        // the duration defaults to 60 seconds, shown as one minute.
        int duration = actionBean.getIotContent().getPlugContent().getDuration();
        if (duration <= 0) {
            actionClickButton.setSelected(true);
            currentDuration = 60;
            durationText.setText("1 " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins));
            isModifyAction = false;
        } else {
            actionClickButton.setSelected(actionBean.getIotContent().getPlugContent().getState() == 1);
            currentDuration = duration;
            StringBuilder durationString = new StringBuilder();
            // The unit is picked by range and the count comes from integer division. For example,
            // 45 shows as 45 seconds, 900 becomes 900/60 = 15 minutes, and 7200 becomes 7200/3600
            // = 2 hours.
            if (duration < 60) {
                durationString.append(duration).append(" ").append(Utility.getResString(com.mcu.bralerex.R.string.common_multiSecs));
            } else if (duration < 3600) {
                durationString.append(duration / 60).append(" ").append(Utility.getResString(com.mcu.bralerex.R.string.common_multiMins));
            } else if (duration <= 7200) {
                durationString.append(duration / 3600).append(" ").append(Utility.getResString(com.mcu.bralerex.R.string.common_hours));
            }
            durationText.setText(durationString);
            isModifyAction = true;
        }

        // If the linked device is not found, the ability check is skipped and both rows stay
        // visible.
        if (iotDevice == null) {
            BCLog.e(TAG, "initData: link device not found");
            return;
        }

        int iotAbility = iotDevice.getDBAbilityInfo().getSmartPlugLinkActionAbility();
        Log.d(TAG, "initData iotAbility: " + iotAbility);
        // The value-1 bit gates the state row and the value-2 bit gates the duration row. For
        // example, an ability of 2 hides the state row and keeps the duration row.
        if ((iotAbility & 1) == 0) {
            actionLayout.setVisibility(View.GONE);
        }
        if ((iotAbility & 2) == 0) {
            durationLayout.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        // The right button starts the bind-then-set chain in bindIotDevice.
        navigationBar.setLeftClickListener(v -> onBackPressed());
        navigationBar.setRightClickListener(v -> bindIotDevice());

        // Only flips the selected flag; getActionBean turns it into state 1 or 0 when saving.
        actionClickButton.setOnClickListener(v -> actionClickButton.setSelected(!actionClickButton.isSelected()));

        durationLayout.setOnClickListener(v -> showDurationDialog());
    }

    private void showDurationDialog() {
        Context context = getContext();
        if (context == null) {
            BCLog.e(TAG, "showDurationDialog: context is null");
            return;
        }

        // This local snapshot only decides which option is shown as checked; each option's lambda
        // writes the field through this.
        int currentDuration = this.currentDuration;
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> listData = new ArrayList<>();
        // Every option follows the same pattern: store the seconds, update the label with the
        // matching unit, and dismiss the dialog.
        listData.add(new RemoteDialog.DialogAdapter.DialogModel("15 " + Utility.getResString(com.mcu.bralerex.R.string.common_multiSecs), "", currentDuration == 15, v -> {
            this.currentDuration = 15;
            this.durationText.setText("15 " + Utility.getResString(com.mcu.bralerex.R.string.common_multiSecs));
            durationDialog.dismiss();
        }));
        listData.add(new RemoteDialog.DialogAdapter.DialogModel("30 " + Utility.getResString(com.mcu.bralerex.R.string.common_multiSecs), "", currentDuration == 30, v -> {
            this.currentDuration = 30;
            this.durationText.setText("30 " + Utility.getResString(com.mcu.bralerex.R.string.common_multiSecs));
            durationDialog.dismiss();
        }));
        listData.add(new RemoteDialog.DialogAdapter.DialogModel("45 " + Utility.getResString(com.mcu.bralerex.R.string.common_multiSecs), "", currentDuration == 45, v -> {
            this.currentDuration = 45;
            this.durationText.setText("45 " + Utility.getResString(com.mcu.bralerex.R.string.common_multiSecs));
            durationDialog.dismiss();
        }));
        listData.add(new RemoteDialog.DialogAdapter.DialogModel("1 " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins), "", currentDuration == 60, v -> {
            this.currentDuration = 60;
            this.durationText.setText("1 " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins));
            durationDialog.dismiss();
        }));
        listData.add(new RemoteDialog.DialogAdapter.DialogModel("2 " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins), "", currentDuration == 120, v -> {
            this.currentDuration = 120;
            this.durationText.setText("2 " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins));
            durationDialog.dismiss();
        }));
        listData.add(new RemoteDialog.DialogAdapter.DialogModel("5 " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins), "", currentDuration == 300, v -> {
            this.currentDuration = 300;
            this.durationText.setText("5 " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins));
            durationDialog.dismiss();
        }));
        listData.add(new RemoteDialog.DialogAdapter.DialogModel("10 " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins), "", currentDuration == 600, v -> {
            this.currentDuration = 600;
            this.durationText.setText("10 " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins));
            durationDialog.dismiss();
        }));
        listData.add(new RemoteDialog.DialogAdapter.DialogModel("15 " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins), "", currentDuration == 900, v -> {
            this.currentDuration = 900;
            this.durationText.setText("15 " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins));
            durationDialog.dismiss();
        }));
        listData.add(new RemoteDialog.DialogAdapter.DialogModel("30 " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins), "", currentDuration == 1800, v -> {
            this.currentDuration = 1800;
            this.durationText.setText("30 " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins));
            durationDialog.dismiss();
        }));
        listData.add(new RemoteDialog.DialogAdapter.DialogModel("45 " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins), "", currentDuration == 2700, v -> {
            this.currentDuration = 2700;
            this.durationText.setText("45 " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins));
            durationDialog.dismiss();
        }));
        listData.add(new RemoteDialog.DialogAdapter.DialogModel("1 " + Utility.getResString(com.mcu.bralerex.R.string.common_hours), "", currentDuration == 3600, v -> {
            this.currentDuration = 3600;
            this.durationText.setText("1 " + Utility.getResString(com.mcu.bralerex.R.string.common_hours));
            durationDialog.dismiss();
        }));
        listData.add(new RemoteDialog.DialogAdapter.DialogModel("2 " + Utility.getResString(com.mcu.bralerex.R.string.common_hours), "", currentDuration == 7200, v -> {
            this.currentDuration = 7200;
            this.durationText.setText("2 " + Utility.getResString(com.mcu.bralerex.R.string.common_hours));
            durationDialog.dismiss();
        }));

        // The dialog is assigned to the field before show, so the option lambdas dismiss this
        // dialog and not an earlier one.
        durationDialog = new RemoteDialog.Builder(getContext())
                .setTitle(Utility.getResString(com.mcu.bralerex.R.string.common_Duration))
                .setRecyclerViewAdapter(listData)
                .create();
        durationDialog.show();
    }

    private void bindIotDevice() {
        // Both devices are needed because the request goes to the camera but carries the plug's
        // identity.
        if (iotDevice == null || ipcDevice == null) {
            Log.e(TAG, "saveLinkSchedule: device is null");
            return;
        }

        // The progress indicator started here is stopped on each failure branch and after the
        // final success.
        navigationBar.showProgress();
        // The plug's credentials are read on the calling thread and captured by the posted lambda.
        String uid = iotDevice.getDeviceUid();
        String deviceName = iotDevice.getDeviceName();
        String userName = iotDevice.getUserName();
        String password = iotDevice.getPassword();
        // The bind request runs through the camera device's postAsync. A non-zero errorCode in the
        // callback shows a toast, stops the progress indicator, and sends no action.
        ipcDevice.postAsync(() -> {
            BC_IOT_BIND_BEAN bean = new BC_IOT_BIND_BEAN();
            bean.setUid(uid);
            bean.setDeviceName(deviceName);
            bean.setUserName(userName);
            bean.setPassword(password);
            return ipcDevice.remoteIotBind(bean);
        }, 2324, (methodId, errorCode, object) -> {
            if (errorCode != 0) {
                Log.e(TAG, "bind iot fail: " + errorCode);
                Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                navigationBar.stopProgress();
                return;
            }

            // The action is sent only after the bind succeeds, so a failed bind never reaches
            // setIotAction.
            setIotAction(ipcDevice);
        });
    }

    private void setIotAction(Device ipcDevice) {
        // The payload is built inside the posted work, so it uses the toggle and duration as they
        // are when the work runs.
        ipcDevice.postAsync(() -> ipcDevice.remoteSetIotAction(getActionBean()),
                2328, (methodId, errorCode, object) -> {
            if (errorCode != 0) {
                Log.e(TAG, "set iot action fail: " + errorCode);
                Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                navigationBar.stopProgress();
                return;
            }
            navigationBar.stopProgress();
            // Goes back to the screen this flow started from: LinkDeviceFragment when the edited
            // device is the plug, otherwise IpcLinkIotFragment.
            if (isIotLinkIpc) {
                backToFragment(LinkDeviceFragment.class.getName(), false);
            } else {
                backToFragment(IpcLinkIotFragment.class.getName(), false);
            }
        });
    }

    private BC_IOT_ACTION_BEAN getActionBean() {
        BC_IOT_ACTION_BEAN actionBean = this.actionBean;
        // With no incoming bean, an empty BC_IOT_ACTION_BEAN is returned and the user's state and
        // duration are not included.
        if (actionBean == null) {
            return new BC_IOT_ACTION_BEAN();
        }

        // For a new action, the channel bits, name, UID and type are filled in from the plug
        // device; when modifying, the existing values are kept.
        if (!isModifyAction) {
            actionBean.setChnBits(1L);
            actionBean.setDeviceName(iotDevice.getDeviceName());
            actionBean.setUid(iotDevice.getDeviceUid());
            actionBean.setDeviceType(9);
        }

        int state = actionClickButton.isSelected() ? 1 : 0;
        int duration = currentDuration;
        // A fresh plug content bean replaces whatever content the incoming bean held.
        BC_IOT_SMART_PLUG_CONTENT_BEAN plugContentBean = new BC_IOT_SMART_PLUG_CONTENT_BEAN();
        plugContentBean.setState(state);
        plugContentBean.setDuration(duration);
        // state and duration fields are valid
        plugContentBean.setValidFiled(3);
        BC_IOT_CONTENT_BEAN contentBean = new BC_IOT_CONTENT_BEAN();
        contentBean.setPlugContent(plugContentBean);
        actionBean.setIotContent(contentBean);
        actionBean.setState(isModifyAction ? 3 : 1);
        return actionBean;
    }
}
