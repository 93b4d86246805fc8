/*
 * Shows and edits a channel's motion-detection and AI-tracking settings as a recycler list of
 * toggle and sub-item rows. On entry it reads the edit channel from GlobalAppManager and opens the
 * device. It then runs the remote fetches of AI, motion and track-schedule config through a
 * MultiTaskUIHandler, and when all succeed refreshDataAndItems builds the list from the channel
 * bean. Each row carries a string id, and onItemEvent dispatches on that id to a sub-fragment, a
 * selection dialog or an asynchronous remote set through Channel.postAsync. The AI track setters
 * mark the track toggle as processing while a request runs and rebuild the list once it succeeds.
 */
package com.android.bc.remoteConfig.detect;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_AI_CFG_BEAN;
import com.android.bc.bean.channel.BC_MOTION_CFG_BEAN;
import com.android.bc.bean.channel.ISensitivity;
import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.bean.otherbean.GroupTitleItem;
import com.android.bc.bean.otherbean.RemoteSubItem;
import com.android.bc.bean.otherbean.ToggleItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.component.TempBaseLoadingFragment;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter;
import com.android.bc.devicemanager.AI_DEF;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.RnServiceImpl;
import com.android.bc.jna.BC_AI_CFG;
import com.android.bc.remoteConfig.schedule.v1.motion.MotionInputScheduleFragment;
import com.android.bc.remoteConfig.schedule.v2.ScheduleFragment;
import com.android.bc.util.Utility;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.dialog.RemoteDetectDialog;
import com.bc.library.component.dialog.RemoteDialog;
import com.bc.library.router.RouterAppPath;
import com.bc.library.util.MultiTaskUIHandler;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own item event listener: the adapter reports every row event back to onItemEvent
 * with the row's id.
 */
public class MotionHomeFragment
        extends TempBaseLoadingFragment
        implements OnItemEventListener {

    private static final String TAG = "MotionHomeFragment";
    /**
     * Row ids: each is given to an item built in refreshDataAndItems and compared in onItemEvent,
     * so a renamed or added id must change in both places.
     */
    private static final String SCHEDULE = "SCHEDULE";
    private static final String ENABLE_ALARM = "ENABLE_ALARM";
    private static final String SENSITIVITY = "SENSITIVITY";
    private static final String TRIGGER_ALARM = "TRIGGER_ALARM";
    private static final String enable_ai_rect = "enable_ai_rect";
    private static final String ALARM_ZONE = "ALARM_ZONE";
    //AI
    private static final String AI_SENSITIVITY = "AI_SENSITIVITY";
    private static final String TOLERANCE = "TOLERANCE";
    private static final String TARGET_SIZE = "TARGET_SIZE";
    private static final String AI_TRACK = "AI_TRACK";
    private static final String AI_TRACK_TYPE = "AI_TRACK_TYPE";
    private static final String AI_TRACK_MODE = "AI_TRACK_MODE";
    private static final String AI_TRACK_LIMIT = "AI_TRACK_LIMIT";
    private static final String AI_TRACK_SCHEDULE = "AI_TRACK_SCHEDULE";
    private static final String AI_TRACK_STOP_SECOND = "AI_TRACK_STOP_SECOND";
    private static final String AI_TRACK_DISAPPEAR_SECOND = "AI_TRACK_DISAPPEAR_SECOND";
    private static final String SMARTAI = "SMARTAI";

    /**
     * Set in callGetDataOnEnterPage from the global edit channel; most methods use it without a
     * null check, so it must be set before refreshDataAndItems or any row event runs.
     */
    private Channel mChannel;
    private Device mDevice;

    /**
     * The AI track toggle from the latest list build; setAiTrackLoading and refreshTrackToggle
     * change it in place. It stays null until a build reaches the track section, and each rebuild
     * replaces it.
     */
    private ToggleItem mToggleItem;
    /**
     * Held in fields so the option click lambdas, which are built before their dialog exists, can
     * reach the dialog when an option is tapped.
     */
    private RemoteDetectDialog mDetectTypeDialog;
    private RemoteDetectDialog mDetectModeDialog;
    private RemoteDetectDialog mTrackTimeDialog;
    /**
     * Working selection of the track type dialog: seeded from the AI config when the dialog opens
     * and sent to the device only on confirm.
     */
    private boolean isSelectHuman;
    private boolean isSelectCar;
    private boolean isSelectAnimal;
    /**
     * Mode chosen in the track mode dialog: 1 PT, 2 digital, 3 digital-preferred, 4 PT-preferred,
     * matching the option indices set in showTrackModeDialog.
     */
    private int mSelectMode = 1;

    private RecyclerView mRcyMd;
    private TextView mDescriptionTv;
    private BCRemoteRecyclerAdapter mRecyclerAdapter;

    /**
     * Holds the callback from the latest setEnable call so removeCallbacksOnDestroy can
     * unsubscribe it from the channel.
     */
    private ICallbackDelegate mSetMotionCallback;
    /**
     * Recreated on each getMotionData call; tasks are added to it first and run only when start is
     * called.
     */
    private MultiTaskUIHandler mMultiTaskHandler;

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.motion_home_fragment;
    }

    @Override
    protected int getTitleTextRes() {
        return com.mcu.bralerex.R.string.alarm_settings_alarm_title;
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return true;
    }

    @Override
    protected void onTitleRightButtonClick() {
    }

    @Override
    protected void findContainerChildViews() {
        Log.d(TAG, "findContainerChildViews");
        mRcyMd = getView().findViewById(R.id.rcy_md);
        mDescriptionTv = getView().findViewById(R.id.md_description_tv);
        mRcyMd.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data; refreshDataAndItems loads the rows once the configs are
        // fetched.
        mRecyclerAdapter = new BCRemoteRecyclerAdapter(null);
        mRecyclerAdapter.setOnItemEventListener(this);
        mRcyMd.setAdapter(mRecyclerAdapter);
    }

    @Override
    protected void callGetDataOnEnterPage() {
        Log.d(TAG, "callGetDataOnEnterPage");
        // The channel comes from global state, not from arguments, so the edit channel must be set
        // before this page opens.
        mChannel = GlobalAppManager.getInstance().getEditChannel();
        mDevice = mChannel.getDevice();
        getMotionData();
    }

    @Override
    protected void onFragmentHiddenChanged(boolean isHidden) {

    }

    @Override
    protected void onFragmentVisible() {
        Log.d(TAG, "onFragmentVisible");
        super.onFragmentVisible();
        // Rebuilds the rows from the cached configs every time the page becomes visible, so values
        // changed while it was hidden are shown.
        refreshDataAndItems();
    }

    /**
     * Queues every remote fetch this page needs, opens the device, then runs the queue; the list
     * is built only when all tasks report success. With no channel or device it returns at once
     * and leaves the loading mode unchanged.
     */
    private void getMotionData() {
        if (mDevice == null || mChannel == null) {
            return;
        }

        // A new handler for each load, so tasks queued by an earlier load are not run again.
        mMultiTaskHandler = new MultiTaskUIHandler();

        setLoadMode(LOADING_MODE);

        // The AI config is fetched only for AI-capable channels; refreshDataAndItems later reads
        // it from the channel bean.
        if (mChannel.getIsSupportAi()) {
            Log.d(TAG, "getMotionData support AI");
            // Each task turns the remote return code into a success flag with BC_RSP_CODE.SUCCEED.
            mMultiTaskHandler.addTask(2242, mChannel, () -> BC_RSP_CODE.SUCCEED(mChannel.remoteGetAiCfg()));
        }

        // Binocular devices fetch the motion config of every lens.
        if (mDevice.getIsBinocularDevice()) {
            for (Channel channel : mDevice.getChannelListUnsorted()) {
                mMultiTaskHandler.addTask(2007, channel, () -> BC_RSP_CODE.SUCCEED(channel.remoteGetMotion()));
            }
        } else {
            mMultiTaskHandler.addTask(2007, mChannel, () -> BC_RSP_CODE.SUCCEED(mChannel.remoteGetMotion()));
        }

        // The track schedule is fetched only when the ability info reports support, the same
        // ability that gates the schedule row in the track section.
        if (mChannel.getDBAbilityInfo().getIsSupportAITrackSchedule()) {
            mMultiTaskHandler.addTask(2368, mChannel, () -> BC_RSP_CODE.SUCCEED(mChannel.remoteGetTrackTask()));
        }

        // The tasks run only after the device opens; a wrong password or an open error ends in the
        // fail mode without running any task.
        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onWrongPassword() {
                Log.e(TAG, "getMotionData password error");
                setLoadMode(LOAD_FAIL_MODE);
            }

            @Override
            public void onSuccess() {
                // start reports one flag for the whole batch, so a single failed fetch fails the
                // page.
                mMultiTaskHandler.start((isSuccess) -> {
                    if (!isSuccess) {
                        Log.d(TAG, "getMotionData failed");
                        setLoadMode(LOAD_FAIL_MODE);
                        return;
                    }

                    Log.d(TAG, "getMotionData successCallback");
                    // The rows are loaded before the page switches to success mode.
                    refreshDataAndItems();
                    setLoadMode(LOAD_SUCCESS_MODE);
                });
            }

            @Override
            public void onError(int code) {
                Log.e(TAG, "getMotionData login failed");
                setLoadMode(LOAD_FAIL_MODE);
            }
        });
    }

    @Override
    protected void refreshDataAndItems() {
        BC_MOTION_CFG_BEAN motionCfg = mChannel.getChannelBean().getMotionConfig();
        if (motionCfg == null) {
            Log.d(TAG, "detector is null");
            return;
        }

        // AI detection support picks between the three AI rows and the single motion sensitivity
        // row, and it also hides the description text under the list.
        boolean isSupportAI = mChannel.getIsSupportAiDetect();
        boolean isSupportAlarmZone = mChannel.getIsSupportAIDetectArea();

        ArrayList<Viewable> items = new ArrayList<>();
        // region 内容数据
        if (!mDevice.getIsIPCDevice() && !mDevice.isSupportEmailTask()) {
            items.add(new ToggleItem(ENABLE_ALARM, Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_alarm_section_md_settings_item_label), motionCfg.getIsEnable(), true));
            items.add(new BlankItem());
        }
        // The trigger alarm row needs both motion enabled and support for motion detection with
        // PIR.
        if (motionCfg.getIsEnable() && mChannel.getSupportMDWithPir()) {
            RemoteSubItem triggerItem = new RemoteSubItem(true, TRIGGER_ALARM, Utility.getResString(com.mcu.bralerex.R.string.motion_config_page_trigger_alarm), "");
            items.add(triggerItem);
        }

        // The zone row shows when motion is enabled or the channel supports an AI detection area,
        // so the zone page can still be reached with motion turned off.
        if (motionCfg.getIsEnable() || isSupportAlarmZone) {
            // Clears the bottom-line fill of the sub item above before the new row is appended;
            // see adaptBottomLine.
            adaptBottomLine(items);
            items.add(new RemoteSubItem(true, ALARM_ZONE, Utility.getResString(com.mcu.bralerex.R.string.alarm_settings_non_detection_area_page_title), "", false, Utility.getResString(com.mcu.bralerex.R.string.alarm_settings_alarm_area_page_tip)));
        }

        // The tagging toggle reflects a flag stored in the channel's local DB info, not a value
        // from the remote config.
        boolean isEnableRectOpen = mChannel.getDBInfo().getIsAIRectOpen();
        // The tagging row shows if any one of the rect ability or the sub, extern or main stream
        // tagging abilities is reported.
        boolean isEnableAIRectShow = (mChannel.getDBInfo().getIsSupportAIRect() || mDevice.getIsSupportSubStreamAiTaaging(mCmdChannelId) || mDevice.getIsSupportExternStreamAiTaaging(mCmdChannelId) || mDevice.getIsSupportMainStreamAiTaaging(mCmdChannelId));
        String szTip = Utility.getResString(com.mcu.bralerex.R.string.device_settings_detection_alarm_motion_tagging_des);
        // Sub or extern stream tagging switches to the other tip text; main stream or rect support
        // alone keeps the default tip.
        if (mDevice.getIsSupportSubStreamAiTaaging(mCmdChannelId) || mDevice.getIsSupportExternStreamAiTaaging(mCmdChannelId)) {
            szTip = Utility.getResString(com.mcu.bralerex.R.string.device_settings_detection_alarm_motion_tagging_add);
        }

        // Fisheye channels never get the tagging row, even when the tagging abilities are
        // reported.
        if (!mChannel.isFisheye() && mChannel.getIsSupportAi() && isEnableAIRectShow) {
            adaptBottomLine(items);
            items.add(new ToggleItem(true, enable_ai_rect, Utility.getResString(com.mcu.bralerex.R.string.device_settings_detection_alarm_motion_tagging), isEnableRectOpen, true, szTip));
        }
        if (isSupportAI) {
            // The group title appears only when at least one of the three AI rows below it will be
            // added.
            if (mChannel.getIsSupportAISensitivity() || mChannel.getIsSupportAIStayTime() || mChannel.getIsSupportAITargetSize()) {
                items.add(new GroupTitleItem(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_alarm_section_alarm_tip)));
            }
            if (mChannel.getIsSupportAISensitivity()) {
                items.add(new RemoteSubItem(false, AI_SENSITIVITY, Utility.getResString(com.mcu.bralerex.R.string.common_Sensitivity), ""));
            }
            if (mChannel.getIsSupportAIStayTime()) {
                items.add(new RemoteSubItem(false, TOLERANCE, Utility.getResString(com.mcu.bralerex.R.string.alarm_tolerance_page_titile), "", false, Utility.getResString(com.mcu.bralerex.R.string.alarm_tolerance_page_description)));
            }
            if (mChannel.getIsSupportAITargetSize()) {
                items.add(new RemoteSubItem(true, TARGET_SIZE, Utility.getResString(com.mcu.bralerex.R.string.alarm_object_size_page_title), "", false, Utility.getResString(com.mcu.bralerex.R.string.alarm_object_size_page_description)));
            }
        } else {
            // Without AI detection the sensitivity row shows the summary from getSensitivity,
            // which is empty when the sensitivities differ.
            if (motionCfg.getIsEnable()) {
                adaptBottomLine(items);
                items.add(new RemoteSubItem(true, SENSITIVITY, Utility.getResString(com.mcu.bralerex.R.string.common_Sensitivity), getSensitivity()));
            }
        }
        if (mChannel.getIsSupportSmartAi()) {
            adaptBottomLine(items);
            items.add(new RemoteSubItem(true, SMARTAI, Utility.getResString(com.mcu.bralerex.R.string.common_smart_ai_group_title), ""));
        }
        // The whole tracking section, spacer and toggle included, needs AI tracking support; its
        // sub rows also need tracking to be enabled in the AI config.
        if (mChannel.getIsSupportAiTrack()) {
            BC_AI_CFG_BEAN aiCfg = mChannel.getChannelBean().getAiConfig();
            if (aiCfg == null) {
                Log.d(TAG, "AiCfgInfo is null");
                return;
            }
            items.add(new BlankItem());

            // The toggle's first argument depends on whether the model name contains "423";
            // mToggleItem is replaced on every rebuild.
            mToggleItem = new ToggleItem(mDevice.getModelName().contains("423"), AI_TRACK, Utility.getResString(com.mcu.bralerex.R.string.ptz_ai_track_title), aiCfg.getSmartTrackEnable(), true);
            items.add(mToggleItem);
            // Builds the type label from the types that are both supported and selected. For
            // example, human and vehicle selected gives the human label, the "、" separator, then
            // the vehicle label; with priority support the text comes from getTrackTypeString
            // instead.
            if (aiCfg.isSupportTrackType() && aiCfg.getSmartTrackEnable()) {
                (mToggleItem).setBottomLineFill(false);
                String typeString = "";
                if (mChannel.getIsSupportAiPeople() && aiCfg.isTrackHumanType()) {
                    typeString = Utility.getResString(com.mcu.bralerex.R.string.common_ai_human_option);
                }

                if (mChannel.getIsSupportAiVehicle() && aiCfg.isTrackCarType()) {
                    if (TextUtils.isEmpty(typeString)) {
                        typeString = Utility.getResString(com.mcu.bralerex.R.string.common_ai_vehicle_option);
                    } else {
                        typeString += "、" + Utility.getResString(com.mcu.bralerex.R.string.common_ai_vehicle_option);
                    }
                }

                if (mChannel.getIsSupportAiTrackDogCat() && aiCfg.isTrackAnimalType()) {
                    String petString = "";
                    // The animal ability picks the animal label; otherwise the same type is shown
                    // with the pet label.
                    if (mChannel.getDBAbilityInfo().getIsSupportAIAnimal()) {
                        petString = Utility.getResString(com.mcu.bralerex.R.string.common_ai_animal_option);
                    } else {
                        petString = Utility.getResString(com.mcu.bralerex.R.string.common_ai_pet_option);
                    }
                    if (TextUtils.isEmpty(typeString)) {
                        typeString = petString;
                    } else {
                        typeString += "、" + petString;
                    }

                }

                if (mChannel.getDBAbilityInfo().getIsSupportAiTrackPriority()) {
                    typeString = getTrackTypeString();
                }
                items.add(new RemoteSubItem(true, AI_TRACK_TYPE, Utility.getResString(com.mcu.bralerex.R.string.ai_track_type_title), typeString));
            }
            if (aiCfg.getSmartTrackEnable() && aiCfg.isSupportSmartTrackMode()) {
                (mToggleItem).setBottomLineFill(false);
                // The PT label is the default, so an AI config matching none of the four modes
                // still shows PT.
                String modeStr = Utility.getResString(com.mcu.bralerex.R.string.ai_track_pt);
                if (aiCfg.isPTMode()) {
                    modeStr = Utility.getResString(com.mcu.bralerex.R.string.ai_track_pt);
                } else if (aiCfg.isDigitalMode()) {
                    modeStr = Utility.getResString(com.mcu.bralerex.R.string.ai_track_digital);
                } else if (aiCfg.isDigitalPreferMode()) {
                    modeStr = Utility.getResString(com.mcu.bralerex.R.string.ai_track_digital_first);
                } else if (aiCfg.isPTPreferMode()) {
                    modeStr = Utility.getResString(com.mcu.bralerex.R.string.ai_track_pt_first);
                }
                adaptBottomLine(items);
                items.add(new RemoteSubItem(true, AI_TRACK_MODE, Utility.getResString(com.mcu.bralerex.R.string.ai_track_method), modeStr));
            }
            if (aiCfg.getSmartTrackEnable() && mChannel.getDBAbilityInfo().getIsSupportAITrackLimit()) {
                (mToggleItem).setBottomLineFill(false);
                adaptBottomLine(items);
                items.add(new RemoteSubItem(true, AI_TRACK_LIMIT, Utility.getResString(com.mcu.bralerex.R.string.horizontal_tracking_range_title), ""));
            }
            if (aiCfg.getSmartTrackEnable() && mChannel.getDBAbilityInfo().getIsSupportAITrackSchedule()) {
                (mToggleItem).setBottomLineFill(false);
                adaptBottomLine(items);
                items.add(new RemoteSubItem(true, AI_TRACK_SCHEDULE, Utility.getResString(com.mcu.bralerex.R.string.common_view_schedule), ""));
            }

            // A delay of -1 hides that duration row; only when both are -1 is the group title
            // hidden as well. A value of 0 or below keeps the title but omits that row, e.g. stay
            // 0 and disappear -1 add the title with no row under it.
            int stayDuration = aiCfg.getSmartTrackObjectStopDelay();
            int disappearDuration = aiCfg.getSmartTrackObjectDisappearDelay();
            if (aiCfg.getSmartTrackEnable() && (stayDuration != -1 || disappearDuration !=
                    -1)) {
                items.add(new GroupTitleItem(Utility.getResString(com.mcu.bralerex.R.string.ai_track_stop_description)));
                // For a stay duration of 20 the row value reads "20" followed by the seconds
                // label.
                if (stayDuration > 0) {
                    items.add(new RemoteSubItem(false,
                            AI_TRACK_STOP_SECOND,
                            Utility.getResString(com.mcu.bralerex.R.string.ai_track_object_stops),
                            stayDuration + " " + Utility.getResString(com.mcu.bralerex.R.string.common_seconds)));
                }
                if (disappearDuration > 0) {
                    items.add(new RemoteSubItem(true,
                            AI_TRACK_DISAPPEAR_SECOND,
                            Utility.getResString(com.mcu.bralerex.R.string.ai_track_object_disappers),
                            disappearDuration + " " + Utility.getResString(com.mcu.bralerex.R.string.common_seconds)));
                }
            }
        }
        // The motion schedule row needs motion enabled and no email task support, and it is always
        // the last row when present.
        if (!mDevice.isSupportEmailTask() && motionCfg.getIsEnable()) {
            adaptBottomLine(items);
            items.add(new RemoteSubItem(true, SCHEDULE, Utility.getResString(com.mcu.bralerex.R.string.common_view_schedule), ""));
        }

        //endregion

        mRecyclerAdapter.loadData(items);

        // The description under the list is shown only without AI detection; its siren wording
        // depends on audio alarm toggle or custom ringtone support.
        boolean shouldShowTriggerAlarm = mChannel != null && (mChannel.isSupportAudioAlarmToggle(mCmdChannelId) || mChannel.getIsSupportCustomRingtone());
        if (isSupportAI) {
            mDescriptionTv.setVisibility(View.GONE);
        } else {
            mDescriptionTv.setVisibility(View.VISIBLE);
            if (shouldShowTriggerAlarm) {
                mDescriptionTv.setText(com.mcu.bralerex.R.string.remote_config_md_describe_with_siren);
            } else {
                mDescriptionTv.setText(com.mcu.bralerex.R.string.remote_config_md_describe_no_siren);
            }
        }
    }

    /**
     * Joins the labels of the selected track types in the order returned by
     * getSortedSmartTrackTypes. Codes 0, 2 and 3 map to human, vehicle and animal or pet, and any
     * other code adds nothing; a type is also skipped when the channel lacks support or the config
     * does not select it. For example, sorted codes [2, 0] with both selected give the vehicle
     * label, "、", then the human label. Returns "" when the channel or AI config is missing.
     */
    private String getTrackTypeString() {
        if (mChannel == null) {
            return "";
        }
        BC_AI_CFG_BEAN aiCfg = mChannel.getChannelBean().getAiConfig();
        if (aiCfg == null) {
            return "";
        }

        int[] iSmartTrackType = aiCfg.getSortedSmartTrackTypes();
        String typeString = "";
        for (int i : iSmartTrackType) {
            if (i == 0) {
                if (mChannel.getIsSupportAiPeople() && aiCfg.isTrackHumanType()) {
                    if (TextUtils.isEmpty(typeString)) {
                        typeString = Utility.getResString(com.mcu.bralerex.R.string.common_ai_human_option);
                    } else {
                        typeString += "、" + Utility.getResString(com.mcu.bralerex.R.string.common_ai_human_option);
                    }
                }
            } else if (i == 2) {
                if (mChannel.getIsSupportAiVehicle() && aiCfg.isTrackCarType()) {
                    if (TextUtils.isEmpty(typeString)) {
                        typeString = Utility.getResString(com.mcu.bralerex.R.string.common_ai_vehicle_option);
                    } else {
                        typeString += "、" + Utility.getResString(com.mcu.bralerex.R.string.common_ai_vehicle_option);
                    }
                }

            } else if (i == 3) {
                if (mChannel.getIsSupportAiTrackDogCat() && aiCfg.isTrackAnimalType()) {
                    String petString = "";
                    if (mChannel.getDBAbilityInfo().getIsSupportAIAnimal()) {
                        petString = Utility.getResString(com.mcu.bralerex.R.string.common_ai_animal_option);
                    } else {
                        petString = Utility.getResString(com.mcu.bralerex.R.string.common_ai_pet_option);
                    }
                    if (TextUtils.isEmpty(typeString)) {
                        typeString = petString;
                    } else {
                        typeString += "、" + petString;
                    }
                }
            }
        }
        return typeString;
    }

    /**
     * Clears the bottom-line fill flag of the last item when it is a RemoteSubItem; toggles,
     * blanks and group titles are left alone, and an empty list is a no-op. It is called just
     * before a row is appended, so it always marks the row above the new one.
     */
    private void adaptBottomLine(ArrayList<Viewable> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        Viewable viewable = items.get(items.size() - 1);
        if (viewable instanceof RemoteSubItem) {
            ((RemoteSubItem) viewable).setBottomLineFill(false);
        }
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Only the callback from the latest setEnable call is unsubscribed, since each call
        // replaces the field.
        CmdSubscriptionCenter.unsubscribe(mChannel, mSetMotionCallback);
    }

    @Override
    public void onItemEvent(String id, boolean status, Bundle data) {
        if (ENABLE_ALARM.equals(id)) {
            mdEnableMdItemClick(status);
            return;
        }
        if (TRIGGER_ALARM.equals(id)) {
            onTriggerAlarmClick();
            return;
        }

        if (enable_ai_rect.equals(id)) {
            // Writes only the local DB flag; no request is sent to the device, and the list is not
            // rebuilt.
            mChannel.getDBInfo().setIsAIRectOpen(status);
            return;
        }

        if (SENSITIVITY.equals(id)) {
            BC_MOTION_CFG_BEAN switches = mChannel.getChannelBean().getMotionConfig();
            // Picks the sensitivity editor by the config's form: a single value, the new
            // multi-value version or the older multi-value list. Each editor is told this class
            // name as its start page.
            if (switches.isSingleSensitivity()) {
                SingleSensitivityFragment fragment = new SingleSensitivityFragment();
                fragment.setStartPage(MotionHomeFragment.class.getName());
                goToSubFragment(fragment, -1);
            } else {
                if (switches.getIsNewVersion()) {
                    NewMultiSensitivityFragment fragment = new NewMultiSensitivityFragment();
                    fragment.setStartPage(MotionHomeFragment.class.getName());
                    goToSubFragment(fragment, -1);
                } else {
                    SensitivityMultiFragment fragment = new SensitivityMultiFragment();
                    fragment.setStartPage(MotionHomeFragment.class.getName());
                    goToSubFragment(fragment, -1);
                }
            }
        }
        if (SCHEDULE.equals(id)) {
            goToSubFragment(new MotionInputScheduleFragment());
        }

        if (ALARM_ZONE.equals(id)) {
            // The motion zone page is used when the channel supports plain motion or reports the
            // getIsSupportYoloWorld ability; otherwise the AI zone page is opened.
            if (mChannel.getIsSupportMotion() || mChannel.getDBAbilityInfo().getIsSupportYoloWorld()) {
                goToSubFragment(new AlarmZoneSettingFragment());
            } else {
                goToSubFragment(new AiAlarmZoneFragment());
            }
        }

        if (AI_SENSITIVITY.equals(id)) {
            Log.d(TAG, "on item click ai sensitivity");
            goToSubFragment(new SensitivityOptionFragment());
        }

        if (TOLERANCE.equals(id)) {
            Log.d(TAG, "on item click ai tolerance");
            goToSubFragment(new ToleranceFragment());
        }

        if (TARGET_SIZE.equals(id)) {
            Log.d(TAG, "on item click ai target size");
            goToSubFragment(new TargetSizeFragment());
        }

        if (AI_TRACK.equals(id)) {
            if (!status) {
                Log.d(TAG, "on item click close ai track");
            } else {
                Log.d(TAG, "on item click open ai track");
            }
            // A mode of -1 makes setAiTrack send the enable flag instead of a track mode.
            setAiTrack(status, -1);
        }

        if (AI_TRACK_TYPE.equals(id)) {
            Log.d(TAG, "on item click ai track type");
            // With track priority support, types are edited on a separate page; otherwise they are
            // edited in the multi-select dialog.
            if (mChannel != null && mChannel.getDBAbilityInfo().getIsSupportAiTrackPriority()) {
                jumpTrackTypePage();
            } else {
                showTrackTypeDialog();
            }
        }

        if (AI_TRACK_MODE.equals(id)) {
            showTrackModeDialog();
        }

        if (AI_TRACK_LIMIT.equals(id)) {
            goToSubFragment(new TrackLimitFragment());
        }

        if (AI_TRACK_SCHEDULE.equals(id)) {
            goToSubFragment(ScheduleFragment.newInstance(Utility.getResString(com.mcu.bralerex.R.string.common_view_schedule), 8));
        }

        if (AI_TRACK_STOP_SECOND.equals(id)) {
            // true edits the object stop delay, false the object disappear delay.
            showAiTrackTimeDialog(true);
        }

        if (AI_TRACK_DISAPPEAR_SECOND.equals(id)) {
            showAiTrackTimeDialog(false);
        }

        if (SMARTAI.equals(id)) {
            // Smart AI settings open through the React Native router, passing the device UUID,
            // command channel id and channel type.
            RnServiceImpl.INSTANCE.jumpToRemoteConfig(
                    RouterAppPath.RemoteConfig.Router.SmartAiHome, mDevice.getDeviceUUid(), mCmdChannelId, mChannelType
            );
        }
    }

    private void onTriggerAlarmClick() {
        // Tells the alarm type page whether the current motion config uses PIR.
        BC_MOTION_CFG_BEAN swiches = mChannel.getChannelBean().getMotionConfig();
        AlarmTypeSelFragment fragment = new AlarmTypeSelFragment();
        fragment.setIsMdWithPir(swiches.getUsePIR());
        goToSubFragment(fragment);
    }

    /**
     * Public entry for the enable toggle; it only forwards the new state to setEnable.
     */
    public void mdEnableMdItemClick(boolean isEnable) {
        setEnable(isEnable);
    }

    private void setEnable(boolean isEnable) {
        // Changing the motion enable needs admin permission. Without it nothing is sent and the
        // list is redrawn from the stored config.
        if (!mDevice.getHasAdminPermission()) {
            showFailed(com.mcu.bralerex.R.string.common_no_admin_permission_message);
            refreshDataAndItems();
            return;
        }

        // Motion config not loaded yet: only redraw the list.
        BC_MOTION_CFG_BEAN temMotion = mChannel.getChannelBean().getMotionConfig();
        if (temMotion == null) {
            refreshDataAndItems();
            return;
        }

        // The config is read again inside the background task, changed in place and sent as a
        // whole. Whatever the result code, the callback only rebuilds the list from the bean.
        mChannel.postAsync(() -> {
            BC_MOTION_CFG_BEAN motion = mChannel.getChannelBean().getMotionConfig();
            motion.setIsEnable(isEnable);
            return mChannel.remoteSetMotionConfig(motion);
        }, 2008, mSetMotionCallback = (sender, code, bundle) -> refreshDataAndItems());
    }

    private void jumpTrackTypePage() {
        goToSubFragment(AiTrackTypeSettingFragment.newInstance(mDevice.getDeviceUUid(), mChannel.getChannelId()));
    }

    /**
     * Opens a multi-select dialog seeded from the AI config. Each tap flips the working flag and
     * refreshes the check marks, and the confirm button stays enabled only while at least one type
     * is selected, so an empty set cannot be confirmed. Confirm sends the selection as a bit mask;
     * cancel resets the track toggle from the config.
     */
    private void showTrackTypeDialog() {
        BC_AI_CFG_BEAN trackCfg = mChannel.getChannelBean().getAiConfig();
        isSelectHuman = trackCfg.isTrackHumanType();
        isSelectCar = trackCfg.isTrackCarType();
        // Animal starts unselected whenever the channel lacks dog and cat support, whatever the
        // config says.
        isSelectAnimal = mChannel.getIsSupportAiTrackDogCat() && trackCfg.isTrackAnimalType();

        ArrayList<RemoteDialog.DialogAdapter.DialogModel> dialogModels = new ArrayList<>();
        if (mChannel.getIsSupportAiPeople()) {
            // Option indices 0, 1 and 3 are the keys that refreshTrackTypeList uses to match
            // options to the working flags.
            dialogModels.add(new RemoteDialog.DialogAdapter.DialogModel(true, Utility.getResString(com.mcu.bralerex.R.string.common_ai_human_option), "", trackCfg.isTrackHumanType(), 0, v -> {
                isSelectHuman = !isSelectHuman;
                mDetectTypeDialog.setConfirmButtonState(isSelectHuman || isSelectCar || isSelectAnimal);
                refreshTrackTypeList(dialogModels);
            }));
        }
        if (mChannel.getIsSupportAiVehicle()) {
            dialogModels.add(new RemoteDialog.DialogAdapter.DialogModel(true, Utility.getResString(com.mcu.bralerex.R.string.common_ai_vehicle_option), "", trackCfg.isTrackCarType(), 1, v -> {
                isSelectCar = !isSelectCar;
                mDetectTypeDialog.setConfirmButtonState(isSelectHuman || isSelectCar || isSelectAnimal);
                refreshTrackTypeList(dialogModels);
            }));
        }
        if (mChannel.getIsSupportAiTrackDogCat()) {
            String title;
            if (mChannel.getDBAbilityInfo().getIsSupportAIAnimal()) {
                title = Utility.getResString(com.mcu.bralerex.R.string.common_ai_animal_option);
            } else {
                title = Utility.getResString(com.mcu.bralerex.R.string.common_ai_pet_option);
            }
            dialogModels.add(new RemoteDialog.DialogAdapter.DialogModel(true, title, "", trackCfg.isTrackAnimalType(), 3, v -> {
                isSelectAnimal = !isSelectAnimal;
                mDetectTypeDialog.setConfirmButtonState(isSelectHuman || isSelectCar || isSelectAnimal);
                refreshTrackTypeList(dialogModels);
            }));
        }
        mDetectTypeDialog = new RemoteDetectDialog.Builder(getContext())
                .setTitle(Utility.getResString(com.mcu.bralerex.R.string.ai_track_type_title))
                .setDescription(Utility.getResString(com.mcu.bralerex.R.string.ai_track_type_description))
                .setRecyclerViewAdapter(dialogModels)
                .create();
        // The initial button state comes from the seeded flags, so a config with no selected type
        // opens with confirm disabled.
        mDetectTypeDialog.setConfirmButtonState(isSelectHuman || isSelectCar || isSelectAnimal);
        mDetectTypeDialog.show();
        mDetectTypeDialog.setDetectDialogListener(new RemoteDetectDialog.DetectDialogListener() {
            @Override
            public void onConfirm() {
                Log.d(TAG, "onConfirm");
                // ORs the AI_DEF bit of each selected type into one mask; for example, human and
                // vehicle give BC_AI_TYPE_PEOPLE | BC_AI_TYPE_VEHICLE, with the dog and cat bit
                // left clear.
                int trackType = 0;
                if (isSelectHuman) {
                    trackType = trackType | AI_DEF.BC_AI_TYPE_PEOPLE;
                }
                if (isSelectCar) {
                    trackType = trackType | AI_DEF.BC_AI_TYPE_VEHICLE;
                }
                if (isSelectAnimal) {
                    trackType = trackType | AI_DEF.BC_AI_TYPE_DOG_CAT;
                }
                saveTrackType(trackType);
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel");
                refreshTrackToggle();
            }
        });
    }

    /**
     * Opens a single-choice dialog with no confirm button: a tap marks the option, sends that mode
     * at once and closes the dialog. Only supported modes get an option. mSelectMode is seeded
     * from the current mode and keeps its earlier value when none of the four match.
     */
    private void showTrackModeDialog() {
        BC_AI_CFG_BEAN trackCfg = mChannel.getChannelBean().getAiConfig();
        if (trackCfg.isPTMode()) {
            mSelectMode = 1;
        } else if (trackCfg.isDigitalMode()) {
            mSelectMode = 2;
        } else if (trackCfg.isDigitalPreferMode()) {
            mSelectMode = 3;
        } else if (trackCfg.isPTPreferMode()) {
            mSelectMode = 4;
        }

        ArrayList<RemoteDialog.DialogAdapter.DialogModel> dialogModels = new ArrayList<>();
        if (trackCfg.isSupportPTMode()) {
            dialogModels.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.ai_track_pt), "", trackCfg.isPTMode(), 1, v -> {
                mSelectMode = 1;
                refreshTrackModeList(dialogModels);

                // The open argument is not used when the mode is non-negative, so only the mode
                // field is sent.
                setAiTrack(true, mSelectMode);

                mDetectModeDialog.dismiss();
            }));
        }
        if (trackCfg.isSupportDigitalMode()) {
            dialogModels.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.ai_track_digital), "", trackCfg.isDigitalMode(), 2, v -> {
                mSelectMode = 2;
                refreshTrackModeList(dialogModels);

                setAiTrack(true, mSelectMode);

                mDetectModeDialog.dismiss();
            }));
        }
        if (trackCfg.isSupportDigitalPreferMode()) {
            dialogModels.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.ai_track_digital_first), "", trackCfg.isDigitalPreferMode(), 3, v -> {
                mSelectMode = 3;
                refreshTrackModeList(dialogModels);

                setAiTrack(true, mSelectMode);

                mDetectModeDialog.dismiss();
            }));
        }
        if (trackCfg.isSupportPTPreferMode()) {
            dialogModels.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.ai_track_pt_first), "", trackCfg.isPTPreferMode(), 4, v -> {
                mSelectMode = 4;
                refreshTrackModeList(dialogModels);

                setAiTrack(true, mSelectMode);

                mDetectModeDialog.dismiss();
            }));
        }
        mDetectModeDialog = new RemoteDetectDialog.Builder(getContext())
                .setTitle(Utility.getResString(com.mcu.bralerex.R.string.ai_track_method))
                .setRecyclerViewAdapter(dialogModels)
                .setShowConfirm(false)
                .create();
        // The confirm button is hidden here, so enabling it has no visible effect; the choice is
        // sent from the option taps.
        mDetectModeDialog.setConfirmButtonState(true);
        mDetectModeDialog.show();
        mDetectModeDialog.setDetectDialogListener(new RemoteDetectDialog.DetectDialogListener() {
            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel");
                refreshTrackToggle();
            }
        });
    }

    /**
     * Offers fixed delays of 10, 20, 30 and 60 seconds and preselects one only if the stored delay
     * equals it, so a stored 45 leaves none selected. A tap saves the value at once and closes the
     * dialog; cancel only closes it.
     */
    private void showAiTrackTimeDialog(boolean isObject) {
        BC_AI_CFG_BEAN trackCfg = mChannel.getChannelBean().getAiConfig();
        int delay;
        if (isObject) {
            delay = trackCfg.getSmartTrackObjectStopDelay();
        } else {
            delay = trackCfg.getSmartTrackObjectDisappearDelay();
        }

        ArrayList<RemoteDialog.DialogAdapter.DialogModel> dialogModels = new ArrayList<>();

        String title10 = 10 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_seconds);
        dialogModels.add(new RemoteDialog.DialogAdapter.DialogModel(title10, "", delay == 10, v -> {
            setAiTrackTime(isObject, 10);
            mTrackTimeDialog.dismiss();
        }));

        String title20 = 20 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_seconds);
        dialogModels.add(new RemoteDialog.DialogAdapter.DialogModel(title20, "", delay == 20, v -> {
            setAiTrackTime(isObject, 20);
            mTrackTimeDialog.dismiss();
        }));

        String title30 = 30 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_seconds);
        dialogModels.add(new RemoteDialog.DialogAdapter.DialogModel(title30, "", delay == 30, v -> {
            setAiTrackTime(isObject, 30);
            mTrackTimeDialog.dismiss();
        }));

        String title60 = 60 + " " + Utility.getResString(com.mcu.bralerex.R.string.common_seconds);
        dialogModels.add(new RemoteDialog.DialogAdapter.DialogModel(title60, "", delay == 60, v -> {
            setAiTrackTime(isObject, 60);
            mTrackTimeDialog.dismiss();
        }));

        mTrackTimeDialog = new RemoteDetectDialog.Builder(getContext())
                .setTitle(Utility.getResString(isObject ? com.mcu.bralerex.R.string.ai_track_object_stops :
                        com.mcu.bralerex.R.string.ai_track_object_disappers))
                .setDescription(Utility.getResString(com.mcu.bralerex.R.string.ai_track_stop_description))
                .setRecyclerViewAdapter(dialogModels)
                .setShowConfirm(false)
                .create();

        mTrackTimeDialog.show();
        mTrackTimeDialog.setDetectDialogListener(new RemoteDetectDialog.DetectDialogListener() {
            @Override
            public void onCancel() {
                mTrackTimeDialog.dismiss();
            }
        });
    }

    /**
     * Copies the working flags onto the options by mode index (0 human, 1 vehicle, 3 animal), then
     * redraws the dialog so the check marks follow the taps.
     */
    private void refreshTrackTypeList(ArrayList<RemoteDialog.DialogAdapter.DialogModel> dialogModels) {
        if (dialogModels == null || dialogModels.size() == 0) {
            return;
        }
        for (int i = 0; i < dialogModels.size(); ++i) {
            RemoteDialog.DialogAdapter.DialogModel temp = dialogModels.get(i);
            if (temp.getModeIndex() == 0) {
                temp.setIsSelected(isSelectHuman);
            }
            if (temp.getModeIndex() == 1) {
                temp.setIsSelected(isSelectCar);
            }
            if (temp.getModeIndex() == 3) {
                temp.setIsSelected(isSelectAnimal);
            }
        }
        mDetectTypeDialog.notifyDataSetChanged();
    }

    /**
     * Marks only the option whose index equals mSelectMode, so at most one option stays selected,
     * then redraws the dialog.
     */
    private void refreshTrackModeList(ArrayList<RemoteDialog.DialogAdapter.DialogModel> dialogModels) {
        if (dialogModels == null || dialogModels.size() == 0) {
            return;
        }
        for (int i = 0; i < dialogModels.size(); ++i) {
            RemoteDialog.DialogAdapter.DialogModel temp = dialogModels.get(i);
            if (temp.getModeIndex() == 1) {
                temp.setIsSelected(mSelectMode == 1);
            }
            if (temp.getModeIndex() == 2) {
                temp.setIsSelected(mSelectMode == 2);
            }
            if (temp.getModeIndex() == 3) {
                temp.setIsSelected(mSelectMode == 3);
            }
            if (temp.getModeIndex() == 4) {
                temp.setIsSelected(mSelectMode == 4);
            }
        }
        mDetectModeDialog.notifyDataSetChanged();
    }

    /**
     * Puts the toggle back to the config's enable state without rebuilding the list, undoing a
     * switch that was not saved after a cancel or a failed set. It does nothing if the config or
     * the toggle is missing.
     */
    private void refreshTrackToggle() {
        BC_AI_CFG_BEAN trackCfg = mChannel.getChannelBean().getAiConfig();
        if (trackCfg == null) {
            return;
        }
        if (mToggleItem != null) {
            mToggleItem.setIsToggled(trackCfg.getSmartTrackEnable());
            mRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends either the track mode (mode >= 0) or the enable flag (mode < 0), marking that field
     * with validField before remoteSetAiCfg. On failure it shows a toast, clears the processing
     * state and resets the toggle; on success it rebuilds the list.
     */
    private void setAiTrack(boolean open, int mode) {
        if (mChannel == null) {
            return;
        }
        // The cached bean is changed in place inside the background task, so the rebuild after
        // success reads the new value.
        BC_AI_CFG_BEAN aiCfg = mChannel.getChannelBean().getAiConfig();
        setAiTrackLoading(true);
        mChannel.postAsync(() -> {
            if (mode >= 0) {
                aiCfg.validField("<iSmartTrackMode>");
                aiCfg.setSmartTrackMode(mode);
            } else {
                aiCfg.validField("<iSmartTrack>");
                aiCfg.setSmartTrackEnable(open);
            }
            return mChannel.remoteSetAiCfg(aiCfg);
        }, 2243, (sender, result, bundle) -> {
            if (result != 0) {
                Log.e(TAG, "setAiTrack failed");
                Utility.showToast(com.mcu.bralerex.R.string.common_setting_info_failed);

                setAiTrackLoading(false);
                refreshTrackToggle();
                return;
            }

            Log.d(TAG, "setAiTrack successCallback");
            setAiTrackLoading(false);
            refreshDataAndItems();
        });
    }

    /**
     * Sets the toggle's processing flag and redraws each adapter row equal to it; this is a no-op
     * until a list containing the toggle has been built.
     */
    private void setAiTrackLoading(boolean isLoading) {
        if (mRecyclerAdapter == null || mToggleItem == null) {
            return;
        }
        mToggleItem.setProcessing(isLoading);
        for (int i = 0; i < mRecyclerAdapter.getData().size(); i++) {
            if (mRecyclerAdapter.getData().get(i).equals(mToggleItem)) {
                mRecyclerAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Writes the mask directly into the raw BC_AI_CFG held in origin, marks that field with
     * validField and sends the config. Failure and success are handled as in setAiTrack.
     */
    private void saveTrackType(int type) {
        if (mChannel == null) {
            return;
        }
        BC_AI_CFG_BEAN aiCfg = mChannel.getChannelBean().getAiConfig();
        setAiTrackLoading(true);
        mChannel.postAsync(() -> {
            ((BC_AI_CFG) aiCfg.origin).iSmartTrackType = type;
            aiCfg.validField("<iSmartTrackType>");
            return mChannel.remoteSetAiCfg(aiCfg);
        }, 2243, (sender, result, bundle) -> {
            if (result != 0) {
                Log.e(TAG, "saveTrackType failed");
                Utility.showToast(com.mcu.bralerex.R.string.common_setting_info_failed);

                setAiTrackLoading(false);
                refreshTrackToggle();
                return;
            }

            Log.d(TAG, "saveTrackType successCallback");
            setAiTrackLoading(false);
            refreshDataAndItems();
        });
    }

    /**
     * Sends the chosen stop or disappear delay in seconds, marking only that field. On failure it
     * shows a toast and clears the processing state but does not call refreshTrackToggle, so the
     * rows keep their old values.
     */
    private void setAiTrackTime(boolean isObjectStop, int second) {
        if (mChannel == null) {
            return;
        }
        Log.d(TAG, "setAiTrackTime isObjectStop: " + isObjectStop + " time: " + second);
        BC_AI_CFG_BEAN bcAiTrackCfg = mChannel.getChannelBean().getAiConfig();
        setAiTrackLoading(true);

        mChannel.postAsync(() -> {
            if (isObjectStop) {
                bcAiTrackCfg.validField("<iSmartTrackObjectStopDelay>");
                bcAiTrackCfg.setSmartTrackObjectStopDelay(second);
            } else {
                bcAiTrackCfg.validField("<iSmartTrackObjectDisappearDelay>");
                bcAiTrackCfg.setSmartTrackObjectDisappearDelay(second);
            }

            return mChannel.remoteSetAiCfg(bcAiTrackCfg);
        }, 2243, (sender, result, bundle) -> {
            if (result != 0) {
                Log.e(TAG, "setAiTrackTime failed");
                Utility.showToast(com.mcu.bralerex.R.string.common_setting_info_failed);

                setAiTrackLoading(false);
                return;
            }

            Log.d(TAG, "setAiTrackTime successCallback");
            setAiTrackLoading(false);
            refreshDataAndItems();
        });
    }

    /**
     * Returns a label only when all sensitivities are equal, and "" otherwise, which leaves the
     * row without a value. The new version reads the config's default value; the old one reads the
     * first entry's value.
     */
    private String getSensitivity() {
        if (mChannel == null) {
            return "";
        }
        BC_MOTION_CFG_BEAN switches = mChannel.getChannelBean().getMotionConfig();
        if (switches == null) {
            return "";
        }
        List<ISensitivity> sensitivities = switches.getSensitivities();
        String sensitivity = "";
        if (switches.getIsNewVersion()) {
            if (NewMultiSensitivityFragment.isAllSensitivitiesEqual(sensitivities)) {
                sensitivity = getSensitivityStr(switches.getDefaultValue());
            }
        } else {
            if (SensitivityMultiFragment.isAllSensitivitiesEqual(sensitivities)) {
                sensitivity = getSensitivityStr(sensitivities.get(0).getSensitivity());
            }
        }
        return sensitivity;
    }

    // Inverts the raw value and picks a low/mid/high label for it.
    private String getSensitivityStr(int s) {
        String mSensitivity = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_mid);
        String mSensitivityHig = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high);
        String mSensitivityLow = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_low);
        // Example: a raw value of 40 becomes 11, below 17, giving the low label; 20 becomes 31,
        // giving mid; 10 becomes 41, above 34, giving high.
        s = 51 - s;
        if (s < 17) {
            mSensitivity = mSensitivityLow;
        } else if (s > 34) {
            mSensitivity = mSensitivityHig;
        }
        // The inverted value is passed to String.format, so a label with a number placeholder
        // shows it; a label without one comes out unchanged.
        return String.format(mSensitivity, s);

    }

}
