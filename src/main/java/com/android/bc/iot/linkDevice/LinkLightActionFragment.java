/*
 * Lets the user choose whether a linked device switches a light on for a chosen time, plays an
 * alarm audio, or both, and then saves that choice to the camera-side device. onViewCreated starts
 * getDataAndRefreshUI, which works out which of the edit device and the device named by the
 * "LINK_DEVICE_UID" argument is the light, optionally loads the audio file list, and fills the
 * screen through setLightDuration and setLightAlarm. The toggles, dialogs and audio callbacks then
 * update currentDuration and currentAudioId. getActionBean reads these fields and the two toggle
 * states when the save runs, which calls bindIotDevice and then setIotAction, one after the other.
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
import com.android.bc.bean.channel.BC_AUDIO_FILE_INFO_BEAN;
import com.android.bc.bean.channel.BC_AUDIO_FILE_LIST_BEAN;
import com.android.bc.bean.channel.BC_RINGTONE_FILE_INFO_BEAN;
import com.android.bc.bean.device.BC_IOT_ACTION_BEAN;
import com.android.bc.bean.device.BC_IOT_BELL_CONTENT_BEAN;
import com.android.bc.bean.device.BC_IOT_BIND_BEAN;
import com.android.bc.bean.device.BC_IOT_CONTENT_BEAN;
import com.android.bc.bean.device.BC_IOT_LIGHT_CONTENT_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.doorbell.AudioMessageDataBean;
import com.android.bc.util.AudioPlayerUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.dialog.RemoteDetectDialog;
import com.bc.library.component.dialog.RemoteDialog;

import java.util.ArrayList;

/**
 * Acts as the audio list's listener, so onClickPlayButton and onClickMessage are called from rows
 * of the dialog built in showAudioDialog.
 */
public class LinkLightActionFragment extends BCFragment implements LinkLightActionHolder.LinkAudioListener {
    private static final String TAG = "LinkLightActionFragment";
    private BCNavigationBar navigationBar;
    private LinearLayout lightLayout;
    private ImageView selectLightButton;
    private LinearLayout durationLayout;
    private TextView durationText;
    private LinearLayout alarmLayout;
    private ImageView selectAlarmButton;
    private LinearLayout audioLayout;
    private TextView audioText;
    private LoadDataView loadDataView;
    private View line_1, line_2;

    /**
     * Channel 0 of iotDevice; set only when bell linking is supported, and used for the file list,
     * export and playback.
     */
    private Channel iotChannel;
    private Device ipcDevice;
    private Device iotDevice;
    /**
     * True when the edit device is the light, so the second device came from the argument UID; it
     * also picks which fragment a successful save returns to.
     */
    private boolean isIotLinkIpc;
    private Device currentEditDevice;
    private BC_IOT_ACTION_BEAN actionBean;
    private RemoteDialog durationDialog;
    private RemoteDetectDialog audioDialog;
    private LinkLightActionAdapter adapter;
    private ArrayList<AudioMessageDataBean> dataList;
    private BC_AUDIO_FILE_LIST_BEAN fileListBean;
    /**
     * Set to true only when the loaded action already has light or bell content with a valid field
     * above zero; getActionBean then keeps the bean's identity fields and sends state 3 instead of
     * 1.
     */
    private boolean isModifyAction;
    /**
     * Light-off delay in seconds, where 0 means off; for example 900 is shown as "15" minutes.
     */
    private int currentDuration = 0;
    /**
     * Identity of the chosen audio file, or -1 when none has been chosen yet.
     */
    private int currentAudioId = -1;
    /**
     * Row whose audio was last started, or -1; onClickPlayButton uses it to reset or stop the
     * previous row.
     */
    private int oldPlayIndex = -1;
    /**
     * Index of the row marked selected when the audio dialog was last built or clicked.
     */
    private int oldSelectIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.link_light_action_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and listeners are set up before any data is loaded, so the retry listener and
        // setLoadDataVisible can rely on them.
        initView(view);
        initListener();

        currentEditDevice = GlobalAppManager.getInstance().getEditDevice();
        // With no edit device the screen stays in the failed state and offers no retry path to the
        // devices.
        if (currentEditDevice == null) {
            BCLog.e(TAG, "not set device");
            setLoadDataVisible(true);
            loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
        } else {
            getDataAndRefreshUI();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Pops back first and then lets the base class report whether the press was handled.
        backToLastFragment();
        return super.onBackPressed();
    }

    private void initView(View view) {
        navigationBar = view.findViewById(R.id.navigation_bar);
        // Save stays disabled until the loaded action or a toggle selects a light or an alarm.
        navigationBar.setRightTextViewEnable(false);

        lightLayout = view.findViewById(R.id.light_select_layout);
        line_1 = view.findViewById(R.id.line_1);
        line_2 = view.findViewById(R.id.line_2);
        selectLightButton = view.findViewById(R.id.light_select_button);

        alarmLayout = view.findViewById(R.id.alarm_select_layout);
        selectAlarmButton = view.findViewById(R.id.alarm_select_button);

        durationLayout = view.findViewById(R.id.light_duration_layout);
        durationText = view.findViewById(R.id.light_duration_text);

        audioLayout = view.findViewById(R.id.alarm_audio_layout);
        audioText = view.findViewById(R.id.alarm_audio_text);

        loadDataView = view.findViewById(R.id.load_data_view);
    }

    /**
     * Runs on first display and on every retry from loadDataView, so it starts again from the
     * loading state each time.
     */
    private void getDataAndRefreshUI() {
        setLoadDataVisible(true);
        loadDataView.setLoading();
        // Both the device UID and the existing action bean come from the arguments, so without
        // them nothing can load.
        if (getArguments() == null) {
            BCLog.e(TAG, "getDataAndRefreshUI: not set argument");
            loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            return;
        }
        String ipcDeviceUID = getArguments().getString("LINK_DEVICE_UID");
        actionBean = (BC_IOT_ACTION_BEAN) getArguments().getSerializable("LINK_ACTION_BEAN");
        // Whichever device reports itself as a light becomes iotDevice, and the other one is
        // looked up by the argument UID; for example, opening the screen from a camera makes that
        // camera ipcDevice.
        isIotLinkIpc = currentEditDevice.isLightDevice();
        if (isIotLinkIpc) {
            iotDevice = currentEditDevice;
            ipcDevice = GlobalAppManager.getInstance().getDeviceByUID(ipcDeviceUID);
        } else {
            ipcDevice = currentEditDevice;
            iotDevice = GlobalAppManager.getInstance().getDeviceByUID(ipcDeviceUID);
        }

        // Only iotDevice is checked here, because its abilities decide what loads; ipcDevice is
        // checked at save time in bindIotDevice.
        if (iotDevice == null) {
            BCLog.e(TAG, "getDataAndRefreshUI: iotDevice is null");
            loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            return;
        }
        // Only devices that support bell linking need the audio file list, so only they show the
        // alarm rows.
        if (iotDevice.getDBAbilityInfo().getIsSupportBellLink()) {
            iotChannel = iotDevice.getChannelAtIndexUnsorted(0);
            iotChannel.postAsync(iotChannel::remoteGetAudioFileList,
                    2303,
                    (sender1, result1, asyncData) -> {
                        // Any non-zero result counts as failure and leaves the retry view showing.
                        if (result1 != 0) {
                            BCLog.e(TAG, "getDataAndRefreshUI: get audio file list fail: " + result1);
                            loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
                            return;
                        }
                        BCLog.i(TAG, "getDataAndRefreshUI: success");
                        // fileListBean is read only after success, so later code that uses it runs
                        // only on this path.
                        fileListBean = iotChannel.getChannelBean().getAudioFileList();
                        // This must run before setLightDuration and setLightAlarm, because it
                        // makes the duration and audio rows visible and those two methods hide
                        // them again when their toggle is off.
                        setLoadDataVisible(false);
                        setLightDuration();
                        setLightAlarm();
                    }
            );
        } else {
            // Without bell support setLightAlarm is skipped, so the alarm rows stay hidden from
            // the loading state and fileListBean stays null.
            setLoadDataVisible(false);
            setLightDuration();
        }
    }

    /**
     * Mirrors the stored light content on the screen: a valid field of zero or less means
     * unselected, otherwise the toggle is on and the duration row shows the stored state.
     */
    private void setLightDuration() {
        BC_IOT_LIGHT_CONTENT_BEAN lightBean = actionBean.getIotContent().getLightContent();
        BCLog.i(TAG, "setLightDuration: " + lightBean.getValidFiled());
        if (lightBean.getValidFiled() <= 0) {
            selectLightButton.setSelected(false);
            durationLayout.setVisibility(View.GONE);
        } else {
            isModifyAction = true;
            selectLightButton.setSelected(true);
            durationLayout.setVisibility(View.VISIBLE);
            // State 1 means the light has a timed duration; any other state is shown as off.
            if (lightBean.getState() == 1) {
                StringBuilder builder = new StringBuilder();
                currentDuration = lightBean.getDuration();
                // The value in seconds is shown in the largest unit it reaches, using integer
                // division; 45 shows "45" seconds, 120 shows "2" minutes and 7200 shows "2" hours,
                // while 90 would show "1" minute. Values above 7200 leave the text empty.
                if (currentDuration < 60) {
                    builder.append(currentDuration);
                    builder.append(" ").append(Utility.getResString(com.mcu.bralerex.R.string.common_multiSecs));
                } else if (currentDuration < 3600) {
                    builder.append(currentDuration / 60);
                    builder.append(" ").append(Utility.getResString(com.mcu.bralerex.R.string.common_multiMins));
                } else if (currentDuration <= 7200) {
                    builder.append(currentDuration / 3600);
                    builder.append(" ").append(Utility.getResString(com.mcu.bralerex.R.string.common_hours));
                }
                durationText.setText(builder.toString());
            } else {
                durationText.setText(Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full));
            }
        }
        // Save is enabled when either toggle is on, and the same check runs after every toggle
        // change.
        navigationBar.setRightTextViewEnable(selectLightButton.isSelected() || selectAlarmButton.isSelected());
    }

    /**
     * Mirrors the stored bell content and resolves its audio id against the loaded file list so a
     * file name can be shown.
     */
    private void setLightAlarm() {
        BC_IOT_BELL_CONTENT_BEAN bellBean = actionBean.getIotContent().getBellContent();
        BCLog.i(TAG, "setLightAlarm: " + bellBean.getValidFiled());
        if (bellBean.getValidFiled() <= 0) {
            selectAlarmButton.setSelected(false);
            audioLayout.setVisibility(View.GONE);
        } else {
            isModifyAction = true;
            selectAlarmButton.setSelected(true);
            audioLayout.setVisibility(View.VISIBLE);
            if (bellBean.getState() == 1) {
                int audioID = bellBean.getAudioId();
                // An empty or missing list returns early, which skips the save-button update at
                // the end of this method.
                ArrayList<BC_AUDIO_FILE_INFO_BEAN> nameList = fileListBean.getItems();
                if (nameList == null || nameList.size() == 0) {
                    return;
                }
                // The first file with a matching identity becomes the current audio.
                for (BC_AUDIO_FILE_INFO_BEAN bean : nameList) {
                    if (audioID == bean.getIdentity()) {
                        audioText.setText(bean.getFileName());
                        currentAudioId = audioID;
                        break;
                    }
                }
                // When no file matches and no audio was chosen before, the first file is used; for
                // example, a stored id that is no longer in the list falls back to item 0.
                if (currentAudioId == -1) {
                    currentAudioId = nameList.get(0).getIdentity();
                    audioText.setText(nameList.get(0).getFileName());
                }
            }
        }
        navigationBar.setRightTextViewEnable(selectLightButton.isSelected() || selectAlarmButton.isSelected());
    }

    private void initListener() {
        // The back arrow goes through onBackPressed, so it leaves the same way as the system back
        // key.
        navigationBar.setLeftClickListener((view) -> {
            onBackPressed();
        });
        // Save starts the bind and then the action upload.
        navigationBar.setRightClickListener((view) -> {
            bindIotDevice();
        });
        selectLightButton.setOnClickListener(view -> {
            // Each toggle flips its own state, resets its row through the refresh method, and then
            // recomputes whether save is enabled.
            selectLightButton.setSelected(!selectLightButton.isSelected());
            refreshDurationLayout(selectLightButton.isSelected());
            navigationBar.setRightTextViewEnable(selectLightButton.isSelected() || selectAlarmButton.isSelected());
        });
        durationLayout.setOnClickListener(view -> {
            showDurationDialog();
        });
        selectAlarmButton.setOnClickListener(view -> {
            selectAlarmButton.setSelected(!selectAlarmButton.isSelected());
            refreshAudioLayout(selectAlarmButton.isSelected());
            navigationBar.setRightTextViewEnable(selectLightButton.isSelected() || selectAlarmButton.isSelected());
        });
        audioLayout.setOnClickListener(view -> {
            showAudioDialog();
        });
        // Retry reruns the whole load, including the device lookup.
        loadDataView.setRetryListener(view -> {
            getDataAndRefreshUI();
        });
    }

    /**
     * Builds a fixed list of delays; each option is checked when its seconds equal
     * currentDuration, and its click stores those seconds, updates the row text and closes the
     * dialog.
     */
    private void showDurationDialog() {
        Context context = getContext();
        if (context == null) {
            BCLog.e(TAG, "showDurationDialog: context is null");
            return;
        }
        // Captured once, so the checked mark shows the value from when the dialog opened.
        int duration = currentDuration;
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> dataList = new ArrayList<>();
        // The first option stores 0 seconds, which getActionBean later sends as light state 0.
        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full), "", duration == 0, (view) -> {
            currentDuration = 0;
            durationText.setText(com.mcu.bralerex.R.string.common_view_off_full);
            durationDialog.dismiss();
        }));
        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(15 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_multiSecs), "", duration == 15, (view) -> {
            currentDuration = 15;
            durationText.setText(15 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_multiSecs));
            durationDialog.dismiss();
        }));
        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(30 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_multiSecs), "", duration == 30, (view) -> {
            currentDuration = 30;
            durationText.setText(30 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_multiSecs));
            durationDialog.dismiss();
        }));
        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(45 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_multiSecs), "", duration == 45, (view) -> {
            currentDuration = 45;
            durationText.setText(45 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_multiSecs));
            durationDialog.dismiss();
        }));
        // From here the labels are in minutes and hours, but the stored values stay in seconds: 1
        // minute stores 60 and 2 hours stores 7200.
        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(1 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins), "", duration == 60, (view) -> {
            currentDuration = 60;
            durationText.setText(1 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins));
            durationDialog.dismiss();
        }));
        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(2 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins), "", duration == 120, (view) -> {
            currentDuration = 120;
            durationText.setText(2 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins));
            durationDialog.dismiss();
        }));
        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(5 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins), "", duration == 300, (view) -> {
            currentDuration = 300;
            durationText.setText(5 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins));
            durationDialog.dismiss();
        }));
        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(10 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins), "", duration == 600, (view) -> {
            currentDuration = 600;
            durationText.setText(10 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins));
            durationDialog.dismiss();
        }));
        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(15 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins), "", duration == 900, (view) -> {
            currentDuration = 900;
            durationText.setText(15 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins));
            durationDialog.dismiss();
        }));
        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(30 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins), "", duration == 1800, (view) -> {
            currentDuration = 1800;
            durationText.setText(30 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins));
            durationDialog.dismiss();
        }));
        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(45 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins), "", duration == 2700, (view) -> {
            currentDuration = 2700;
            durationText.setText(45 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_multiMins));
            durationDialog.dismiss();
        }));
        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(1 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_hours), "", duration == 3600, (view) -> {
            currentDuration = 3600;
            durationText.setText(1 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_hours));
            durationDialog.dismiss();
        }));
        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(2 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_hours), "", duration == 7200, (view) -> {
            currentDuration = 7200;
            durationText.setText(2 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_hours));
            durationDialog.dismiss();
        }));

        // durationDialog is assigned before show, so the option click handlers, which dismiss it
        // through this field, can always reach it.
        durationDialog = new RemoteDialog.Builder(getContext())
                .setTitle(Utility.getResString(com.mcu.bralerex.R.string.light_delay_turn_off_duration_title))
                .setRecyclerViewAdapter(dataList)
                .create();
        durationDialog.show();
    }

    /**
     * Rebuilds the shared dataList from the loaded files each time it opens, marking the row whose
     * identity equals currentAudioId as selected.
     */
    private void showAudioDialog() {
        Context context = getContext();
        if (context == null) {
            BCLog.e(TAG, "showAudioDialog: context is null");
            return;
        }
        // This row is visible only when bell linking is supported, which is the path where
        // fileListBean gets loaded.
        ArrayList<BC_AUDIO_FILE_INFO_BEAN> nameList = fileListBean.getItems();
        if (nameList == null || nameList.size() == 0) {
            BCLog.e(TAG, "showAudioDialog: file list is null");
            return;
        }
        dataList = new ArrayList<>();
        for (BC_AUDIO_FILE_INFO_BEAN nameBean : nameList) {
            AudioMessageDataBean bean = new AudioMessageDataBean();
            bean.setReplyContent(nameBean.getFileName());
            bean.setIsMessageSetting(true);
            bean.setAudioId(nameBean.getIdentity());
            if (nameBean.getIdentity() == currentAudioId) {
                bean.setSelected(true);
            }
            dataList.add(bean);
        }

        // If more than one row matched, the last one wins; with none selected, oldSelectIndex
        // keeps its earlier value.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSelected()) {
                oldSelectIndex = i;
            }
        }

        adapter = new LinkLightActionAdapter(context, dataList);
        // This fragment handles the row callbacks, and they index into the same dataList given to
        // the adapter.
        adapter.setAudioListener(this);
        audioDialog = new RemoteDetectDialog.Builder(context)
                .setTitle(Utility.getResString(com.mcu.bralerex.R.string.common_alarm_audio))
                .setShowConfirm(false)
                .setRecyclerViewAdapter(adapter)
                .create();
        // There is no confirm button; a choice takes effect through onClickMessage, which closes
        // the dialog.
        audioDialog.show();
    }

    /**
     * First binds the light to the camera-side device with the light's uid, name and login, and
     * only after that succeeds uploads the action.
     */
    private void bindIotDevice() {
        if (iotDevice == null || ipcDevice == null) {
            Log.e(TAG, "bindIotDevice: device is null");
            return;
        }
        // The progress stays visible through both steps and is stopped on either failure or after
        // the final success.
        navigationBar.showProgress();
        // The credentials are read here, before the background call, and the lambda captures these
        // values.
        String deviceUid = iotDevice.getDeviceUid();
        String deviceName = iotDevice.getDeviceName();
        String userName = iotDevice.getUserName();
        String pwd = iotDevice.getPassword();

        ipcDevice.postAsync(() -> {
                    BC_IOT_BIND_BEAN bean = new BC_IOT_BIND_BEAN();
                    bean.setUid(deviceUid);
                    bean.setDeviceName(deviceName);
                    bean.setUserName(userName);
                    bean.setPassword(pwd);
                    return ipcDevice.remoteIotBind(bean);
                },
                2324,
                (sender, result, asyncData) -> {
                    // On failure the action is not sent and the user stays on this screen.
                    if (result != 0) {
                        Log.e(TAG, "bind iot fail: " + result);
                        Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                        navigationBar.stopProgress();
                        return;
                    }
                    // The action upload is chained from the bind result, so it never runs before
                    // the bind succeeds.
                    setIotAction(ipcDevice);
                });
    }

    /**
     * Sends the action built by getActionBean to the given device, and on success returns to the
     * list that opened this screen.
     */
    private void setIotAction(Device ipcDevice) {
        ipcDevice.postAsync(() -> ipcDevice.remoteSetIotAction(getActionBean()),
                2328,
                (sender, result, asyncData) -> {
                    if (result != 0) {
                        Log.e(TAG, "set iot action fail: " + result);
                        Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                        navigationBar.stopProgress();
                        return;
                    }
                    navigationBar.stopProgress();
                    // A screen opened from the light returns to LinkDeviceFragment, and one opened
                    // from the camera returns to IpcLinkIotFragment.
                    if (isIotLinkIpc) {
                        backToFragment(LinkDeviceFragment.class.getName(), false);
                    } else {
                        backToFragment(IpcLinkIotFragment.class.getName(), false);
                    }
                });
    }

    /**
     * Rebuilds the action's content from the current screen state, replacing whatever content the
     * loaded bean had.
     */
    private BC_IOT_ACTION_BEAN getActionBean() {
        // Without an argument bean a new, empty bean is returned and none of the choices on the
        // screen are added to it.
        if (actionBean == null) {
            return new BC_IOT_ACTION_BEAN();
        } else {
            // For a new action the bean is filled with channel bit 1 and the light's name and uid;
            // an action that already existed keeps the values it arrived with.
            if (!isModifyAction) {
                actionBean.setChnBits(1L);
                actionBean.setDeviceName(iotDevice.getDeviceName());
                actionBean.setUid(iotDevice.getDeviceUid());
                actionBean.setDeviceType(11);
            }

            BC_IOT_CONTENT_BEAN contentBean = new BC_IOT_CONTENT_BEAN();
            BC_IOT_LIGHT_CONTENT_BEAN light = new BC_IOT_LIGHT_CONTENT_BEAN();
            // Light state follows the duration: 0 seconds becomes state 0 and any other value
            // becomes state 1, matching how setLightDuration reads it back.
            if (currentDuration == 0) {
                light.setState(0);
            } else {
                light.setState(1);
            }
            light.setType(0);
            light.setDuration(currentDuration);
            // The valid field carries the toggle: unselected sends 0, which setLightDuration
            // treats as not linked.
            if (selectLightButton.isSelected()) {
                light.setValidFiled(7);
            } else {
                light.setValidFiled(0);
            }
            contentBean.setLightContent(light);

            BC_IOT_BELL_CONTENT_BEAN bell = new BC_IOT_BELL_CONTENT_BEAN();
            // Bell settings are always state 1 with one repeat, and only the valid field changes
            // with the alarm toggle; currentAudioId may still be -1 if no audio was ever chosen.
            bell.setState(1);
            bell.setType(0);
            bell.setRepeatCount(1);
            bell.setAudioId(currentAudioId);
            if (selectAlarmButton.isSelected()) {
                bell.setValidFiled(39);
            } else {
                bell.setValidFiled(0);
            }
            contentBean.setBellContent(bell);

            actionBean.setIotContent(contentBean);
            // An existing action is sent with state 3 and a new one with state 1.
            actionBean.setState(isModifyAction ? 3 : 1);
            return actionBean;
        }
    }

    /**
     * Turning the light on always resets the delay to 15 seconds, whatever was chosen before;
     * turning it off stores 0.
     */
    private void refreshDurationLayout(boolean selected) {
        if (selected) {
            currentDuration = 15;
            durationLayout.setVisibility(View.VISIBLE);
            durationText.setText(15 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_multiSecs));
        } else {
            currentDuration = 0;
            durationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Turning the alarm on selects the first loaded file, so this path needs fileListBean to
     * contain at least one item; turning it off keeps currentAudioId as it was.
     */
    private void refreshAudioLayout(boolean selected) {
        if (selected) {
            audioLayout.setVisibility(View.VISIBLE);
            String name = fileListBean.getItems().get(0).getFileName();
            audioText.setText(name);
            currentAudioId = fileListBean.getItems().get(0).getIdentity();
        } else {
            audioLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Switches between the loading or failure view and the settings rows.
     */
    private void setLoadDataVisible(boolean isVisible) {
        if (isVisible) {
            loadDataView.setVisibility(View.VISIBLE);
            lightLayout.setVisibility(View.GONE);
            line_1.setVisibility(View.GONE);
            line_2.setVisibility(View.GONE);
            durationLayout.setVisibility(View.GONE);
            alarmLayout.setVisibility(View.GONE);
            audioLayout.setVisibility(View.GONE);
        } else {
            loadDataView.setVisibility(View.GONE);
            lightLayout.setVisibility(View.VISIBLE);
            line_1.setVisibility(View.VISIBLE);
            line_2.setVisibility(View.VISIBLE);
            // All rows are made visible here; the toggle-based hiding in setLightDuration and
            // setLightAlarm has to run afterwards.
            durationLayout.setVisibility(View.VISIBLE);
            // iotDevice is read here, so this branch is reached only after getDataAndRefreshUI has
            // confirmed iotDevice is not null.
            if (iotDevice.getDBAbilityInfo().getIsSupportBellLink()) {
                alarmLayout.setVisibility(View.VISIBLE);
                audioLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClickPlayButton(int index) {
        if (oldPlayIndex != -1) {
            // The old row only gets its button reset here, and playback of the new row goes ahead.
            if (oldPlayIndex != index) {
                Log.d(TAG, "onClickPlayButton: oldCurIndex");
                adapter.notifyItemChanged(oldPlayIndex, "PLAY_BUTTON_PAYLOAD");
            } else {
                Log.d(TAG, "onClickPlayButton: " + AudioPlayerUtil.getInstance().IsPlaying());
                // When the same row is tapped and nothing is playing, control falls through and
                // playback starts again.
                if (AudioPlayerUtil.getInstance().IsPlaying()) {
                    AudioPlayerUtil.getInstance().stop();
                    adapter.notifyItemChanged(oldPlayIndex, "PLAY_BUTTON_PAYLOAD");
                    return;
                }
            }
        }

        Log.d(TAG, "onClickPlayButton: " + index);
        // Out-of-range rows get a failure toast and have their button reset.
        if (index < 0 || index >= dataList.size()) {
            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
            adapter.notifyItemChanged(index, "PLAY_BUTTON_PAYLOAD");
            return;
        }
        // The export writes into the cache folder, so that folder has to exist first.
        if (!LocalFilesManager.ensureDirectoryExist(LocalFilesManager.getInstance().getAudioFileCacheFolder())) {
            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
            adapter.notifyItemChanged(index, "PLAY_BUTTON_PAYLOAD");
            return;
        }

        // The id and index are captured now; the export lambda and the result handler both use
        // them.
        int audioId = dataList.get(index).getAudioId();
        iotChannel.postAsync(() -> {
                    BC_RINGTONE_FILE_INFO_BEAN in = new BC_RINGTONE_FILE_INFO_BEAN();
                    in.setIdentity(audioId);
                    // The cache file name is "source" followed by the hash of the row's file name,
                    // so each file name maps to one cache path.
                    in.cSourceFileName(LocalFilesManager.getInstance().getAudioFileCacheFolder() + "source" + dataList.get(index).getReplyContent().hashCode());
                    return iotChannel.remoteExportAudioFile(in);
                },
                2336,
                (sender, result, asyncData) -> {
                    if (result != 0) {
                        Log.e(TAG, "onClickPlayButton result: " + result);
                        Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                        adapter.notifyItemChanged(index, "PLAY_BUTTON_PAYLOAD");
                        return;
                    }

                    // The same path is rebuilt so the player opens exactly the file the export
                    // wrote.
                    String path = LocalFilesManager.getInstance().getAudioFileCacheFolder() + "source" + dataList.get(index).getReplyContent().hashCode();
                    AudioPlayerUtil.getInstance().startPlayPcm(path, mediaPlayer -> {
                                // The button switches to its playing look only once the player is
                                // prepared, and only then does playback start.
                                if (mediaPlayer != null) {
                                    Log.d(TAG, "onClickPlayButton: OnPreparedListener");
                                    adapter.notifyItemChanged(index, "PLAY_BUTTON_SUCCESS_PAYLOAD");
                                    mediaPlayer.start();
                                }
                            },
                            (mediaPlayer, what, extra) -> {
                                Log.d(TAG, "onClickPlayButton: OnErrorListener");
                                adapter.notifyItemChanged(index, "PLAY_BUTTON_PAYLOAD");

                                // Returning false also lets the completion handler run, so the
                                // button is reset either way.
                                return false;
                            },
                            mediaPlayer -> {
                                Log.d(TAG, "onClickPlayButton: OnCompletionListener");
                                adapter.notifyItemChanged(index, "PLAY_BUTTON_PAYLOAD");
                            });
                    // Recorded when playback has been requested, so the next tap can stop this row
                    // or reset its button.
                    oldPlayIndex = index;
                });
    }

    @Override
    public void onClickMessage(int index) {
        // The same check as index >= size: for example, index 3 in a list of 3 rows is rejected.
        if (index < 0 || index + 1 > dataList.size()) {
            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
            return;
        }
        audioDialog.dismiss();
        // Choosing the row that is already selected changes nothing.
        if (oldSelectIndex == index) {
            BCLog.d(TAG, "click same item");
        } else {
            BCLog.d(TAG, "click new item, position: " + index);
            //取消旧的选中
            adapter.notifyItemChanged(oldSelectIndex, "UNSELECT_AUDIO_PAYLOAD");
            oldSelectIndex = index;

            // Exactly one row ends up selected, so showAudioDialog finds a single selected row
            // next time.
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setSelected(i == index);
            }
            adapter.setDataList(dataList);
            adapter.notifyItemChanged(index, "SELECT_AUDIO_PAYLOAD");
            // Only currentAudioId and the row text change here; the device is updated when the
            // user saves.
            currentAudioId = dataList.get(index).getAudioId();
            audioText.setText(dataList.get(index).getReplyContent());
        }
    }
}
