/*
 * Applies requested alarm action states (push, record, audio, email) to a list of channels and
 * reports progress per channel and overall. startSetActions stores the items and listener, and
 * actualSetActions prepares a MultiTaskStateMonitor, then walks each ItemAction and picks a
 * command route from the device kind and its capability flags. Each command registers a task UID
 * with the monitor, keeps its reply callback in setCallbackList under that UID, and reports
 * success, failure or timeout to the monitor from the callback. Monitor updates are mapped back to
 * channels by decoding the UID against mItemActions. When all tasks finish, listeners get
 * onSetFinish and recycle unsubscribes the stored callbacks.
 */
package com.android.bc.deviceList;

import android.app.Activity;

import com.android.bc.bean.channel.BC_MOTION_CFG_BEAN;
import com.android.bc.bean.channel.BC_RF_ALARM_CFG_BEAN;
import com.android.bc.bean.device.BC_ALARM_OUT_ENABLE_CFG_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.PushCloseReason;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.MultiTaskStateMonitor;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class for operating alarm action groups
 */
public class ActionGroupSetTask {


    private static final String TAG = "ActionGroupSetTask";
    /**
     * Callback of the most recent reallyOpenPush call; each call overwrites it, and it is also
     * stored in setCallbackList under the push task UID so recycle can unsubscribe it.
     */
    private ICallbackDelegate mPushOpenCallback;
    /**
     * Task UID to the callback currently subscribed for it. Every setter unsubscribes and replaces
     * an existing entry for its UID before posting, so at most one callback per UID is kept. The
     * MD and RF get-then-set pairs both use the audio UID as their key.
     */
    private final Map<Integer, ICallbackDelegate> setCallbackList  = new HashMap<>();
    /**
     * Device-level push keys (see getDevicePushTaskId). Only the presence of a key is checked: it
     * means a push change for that device was already started in this run, so later channels of
     * the same device send no second server request. Cleared at the start of each run.
     */
    private final Map<Integer, Integer> mDevicePushMultiTaskState = Collections.synchronizedMap(new HashMap<>());
    /**
     * Listeners for the current run; the list is emptied only when the run finishes or recycle
     * runs, so listeners added by overlapping calls all receive later updates.
     */
    private final List<SetResultListener> mSetResultListenerList = new ArrayList<>();
    /**
     * Items of the current run. getChannelByUid searches this list to turn a task UID back into a
     * channel, so replacing it while tasks are pending changes which channel an update resolves
     * to.
     */
    private List<ItemAction> mItemActions = new ArrayList<>();
    private final MultiTaskStateMonitor mMultiTaskStateMonitor = new MultiTaskStateMonitor();

    /**
     * onUpdated receives the channel and the value from getChannelLoadState (1, 2 or 3);
     * onSetFinish receives the monitor's all-finished flag unchanged.
     */
    public interface SetResultListener {
        void onUpdated(Channel channel, int isLoadSuccess);
        void onSetFinish(boolean result);
    }

    /**
     * Action types fill the lowest two decimal digits of a task UID, so each must stay below
     * CHANNEL_ID_TYPE.
     */
    public static final int ACTION_EMAIL = 1;
    public static final int ACTION_AUDIO = 2;
    public static final int ACTION_RECORD = 3;
    public static final int ACTION_PUSH = 4;
    /**
     * Source-retention marker used on the action-type parameters; it lists no allowed values, so
     * nothing checks the ints passed with it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {}

    // Task UID = device ID * 10^4 + channel ID * 10^2 + action type
    public static final int CHANNEL_ID_TYPE = 100;
    /**
     * Example: device 3, channel 5, ACTION_RECORD gives 3 * 10000 + 5 * 100 + 3 = 30503. Decoding
     * only works while channel IDs stay below 100.
     */
    public static final int DEVICE_ID_TYPE = 10000;

    /**
     * Requested states for one channel: 1 turns an action on, 2 turns it off, any other value
     * leaves it as it is on the device.
     */
    public static class ItemAction{
        public Channel channel;
        public int emailState;
        public int audioState;
        public int recordState;
        public int pushState;
        /**
         * The parameter order (push, record, audio, email) differs from the field declaration
         * order, so callers must follow the constructor, not the fields.
         */
        public ItemAction(Channel channel, int pushState, int recordState, int audioState, int emailState) {
            this.channel = channel;
            this.pushState = pushState;
            this.recordState = recordState;
            this.audioState = audioState;
            this.emailState = emailState;
        }

        // State 1 turns the action on, state 2 turns it off, anything else leaves it unchanged
        public boolean isActionNotSet(int receivedAction) {
            return receivedAction != 1 &&
                    receivedAction != 2;
        }

        /**
         * True when none of the four states is 1 or 2; for example all states 0 gives true, and
         * getAndSetPirActions then returns without registering any task.
         */
        public boolean isAllActionNotSet() {
            return !(pushState == 1
                || pushState == 2
                || recordState == 1
                || recordState == 2
                || audioState == 1
                || audioState == 2
                || emailState == 1
                || emailState == 2);
        }
    }

    public ActionGroupSetTask(){
    }

    /**
     * Call it after calling startSetActions
     */
    public void recycle(){
        // Called from onMultiTasksAllFinish once a run ends; the callbacks stay in the map after
        // unsubscribing, and the next setter for the same UID unsubscribes and replaces them.
        if(mSetResultListenerList.size() > 0) {
            mSetResultListenerList.clear();
        }
        for (Map.Entry<Integer, ICallbackDelegate> entry : setCallbackList.entrySet()) {
            CmdSubscriptionCenter.unsubscribe(entry.getValue());
        }
    }

    /**
     * Start to process actions in {@param itemActionList}
     * @param itemActionList The item action list to be executed
     * @param setResultListener The result listener
     */
    public void startSetActions(List<ItemAction> itemActionList, SetResultListener setResultListener){

        // On null input no listener is added and no task starts, so the caller never gets
        // onUpdated or onSetFinish.
        if(null == itemActionList || null == setResultListener){
            BCLog.e(getClass().getName(), "(setActions) --- null == itemActionList || null == setResultListener");
            return;
        }
        mSetResultListenerList.add(setResultListener);
        // The caller's list is kept by reference and read again whenever a task update arrives.
        mItemActions = itemActionList;

        actualSetActions();
    }


    private void actualSetActions() {

        // The monitor and the per-device push markers are prepared, and the update listener
        // attached, before the loop below registers any task, so replies arriving during the loop
        // find the listener in place.
        mMultiTaskStateMonitor.init();
        mDevicePushMultiTaskState.clear();
        mMultiTaskStateMonitor.setMultiTaskUpdateListener(new MultiTaskStateMonitor.MultiTaskUpdateListener() {
            @Override
            public void onMultiTasksUpdated(int taskId, int taskState, Map<Integer, Integer> taskStateMap) {
                BCLog.d(getClass().getName(), "test (onMultiTasksUpdated) --- taskId = " + taskId + " taskState = " + taskState);
                if(null == mItemActions){
                    BCLog.d(getClass().getName(), "test (onMultiTasksUpdated) --- null == mItemActions");
                    return;
                }
                // Decodes the device and channel digits of the UID and looks them up in
                // mItemActions; a UID whose channel is not in the list yields null and no update.
                Channel channelById = getChannelByUid(taskId);

                if(null == channelById){
                    BCLog.e(getClass().getName(), "test (onMultiTasksUpdated) --- channelByUid is null");
                    return;
                }
                // Get the load state of the channel of this task
                final int taskLocalState = getChannelLoadState(channelById, taskStateMap);
                // Per-channel updates are posted to the UI thread. onSetFinish below comes from
                // the monitor's own later post to the UI thread, so it runs after them.
                UIHandler.post(() -> {
                    for(SetResultListener listener : mSetResultListenerList){
                        listener.onUpdated(channelById, taskLocalState);
                    }
                });
            }

            @Override
            public void onMultiTasksAllFinish(boolean taskFinishedAll, HashMap<Integer, Boolean> taskFinishStateMap) {
                // Listeners are called directly here; the comment above explains that this
                // callback already arrives on the UI thread after the posted per-channel updates.
                for(SetResultListener listener : mSetResultListenerList){
                    listener.onSetFinish(taskFinishedAll);
                }
                mSetResultListenerList.clear();
                // Unsubscribes every callback kept in setCallbackList once all tasks are done.
                recycle();
            }
        });


        // Items with a null channel or device are skipped without any task, so they never appear
        // in onUpdated.
        for (ItemAction itemAction : mItemActions) {
            Channel channel = itemAction.channel;
            if(channel == null || channel.getDevice() == null) {
                continue;
            }
            Device device = channel.getDevice();

            // New nvr set actions
            if(device.isNewNvr()) {

                if(channel.getDevice().getIsSupportPush()) {
                    if(!itemAction.isActionNotSet(itemAction.pushState)){
                        setPush(channel, itemAction.pushState);
                    }
                }

                if(device.isSupportEmailEnable()) {
                    setEmailEnable(device, channel, itemAction.emailState);
                }

                if(device.isSupportRecordEnable()) {
                    setRecordEnable(device, channel, itemAction.recordState);
                }

                if(device.isSupportBuzzerEnable()) {
                    setBuzzerEnable(device, channel, itemAction.audioState);
                }

            // Proto set actions
            }else{
                // Proto route: MD is checked first, then PIR, then RF config, then the per-channel
                // schedule commands. Push is handled after the route for every proto item.
                boolean isMd = isSetByMd(channel);
                boolean isPir = channel.getDevice().getIsSupportRFAlarmCfg();
                boolean isRecordSchedule = channel.getDevice().getIsSupportRecordSchedule();

                // Example: a non-IPC device channel with motion support goes through MD even if
                // the device also reports RF alarm support, because isMd is tested first.
                if(isMd){
                    // MD
                    // Get MD config first, then set the enabled actions
                    getAndSetMdActions(itemAction);

                    // Set record to server
                    if(isRecordSchedule) {
                        if(!itemAction.isActionNotSet(itemAction.recordState)) {
                            setRecordTask(channel, itemAction.recordState);
                        }
                    }
                }else {
                    if (isPir) {
                        // PIR
                        // Get RF alarm config first, then set the enabled actions
                        getAndSetPirActions(itemAction);
                    } else {
                        // Without PIR, devices with RF config send the RF config and also the
                        // separate schedule commands below, which register the same record, audio
                        // and email task UIDs.
                        if(channel.getDevice().getIsSupportRfConfig()) {
                            // RF ALARM
                            // Get RF alarm config first, then set the enabled actions
                            getAndSetPirActions(itemAction);
                        }

                        // Set record to server
                        if(isRecordSchedule) {
                            if(!itemAction.isActionNotSet(itemAction.recordState)) {
                                setRecordTask(channel, itemAction.recordState);
                            }
                        }
                        // Both channel capabilities are required here, and setAudioTaskEnable
                        // checks the task-enable flag again itself.
                        if(channel.getIsSupportAudioAlarmSchedule() && channel.getIsSupportAudioTaskEnable()){
                            if(!itemAction.isActionNotSet(itemAction.audioState)) {
                                setAudioTaskEnable(channel, itemAction.audioState);
                            }
                        }
                        // Set email to server
                        if(channel.getDevice().isSupportEmailTask()) {
                            if(!itemAction.isActionNotSet(itemAction.emailState)) {
                                setEmailTask(channel, itemAction.emailState);
                            }
                        }
                    }
                }

                // Push goes through setPush in every proto route, independently of any push flag
                // written into the RF config.
                if(channel.getDevice().getIsSupportPush()) {
                    // Set push to server
                    if(!itemAction.isActionNotSet(itemAction.pushState)) {
                        setPush(channel, itemAction.pushState);
                    }
                }
            }
        }
    }


    /**
     * Sends the buzzer switch as one monitored task. The callback treats any non-zero msgID as
     * failure; unlike the record and email setters it has no separate timeout case for 5.
     */
    private void setBuzzerEnable(Device device, Channel channel, int audioState) {

        if(null == channel) {
            return;
        }

        // Check if need to set action
        if(audioState != 1
                && audioState != 2){
            return;
        }

        boolean isEnable = audioState == 1;

        int taskId = getTaskUid(channel, ACTION_AUDIO);
        // The task is registered before the command is queued, so the monitor already knows it
        // when the reply arrives.
        mMultiTaskStateMonitor.startMonitoringTask(taskId);
        if(setCallbackList.containsKey(taskId)) {
            CmdSubscriptionCenter.unsubscribe(channel, setCallbackList.get(taskId));
            setCallbackList.remove(taskId);
        }
        ICallbackDelegate iCallbackDelegate = (sender, msgID, session) -> {
            if (msgID != 0) {
                mMultiTaskStateMonitor.taskFailed(taskId);
                return;
            }
            BCLog.d(TAG, "successCallback: setBuzzerEnable");
            mMultiTaskStateMonitor.taskSucceeded(taskId);
        };
        setCallbackList.put(taskId, iCallbackDelegate);
        // After the 800 delay the command runs through postAsync with its command number and the
        // callback that reports to the monitor.
        device.postDelayed(() -> device.postAsync(() ->
        {
            BCLog.d(TAG, "sendCommand: setBuzzerEnable enable = " + isEnable);

            BC_ALARM_OUT_ENABLE_CFG_BEAN bean = new BC_ALARM_OUT_ENABLE_CFG_BEAN();
            // Devices with an alarm-out main switch get iMainSwitch and setValidParam(false,
            // true); others get iEnable and setValidParam(true, false), so only the field actually
            // filled is marked valid. The same choice is made in the record, email and push-enable
            // setters.
            if (device.getDBAbilityInfo().getIsSupportAlarmOutMainSwitch()) {
                bean.iMainSwitch(isEnable);
                bean.setValidParam(false, true);
            } else {
                bean.iEnable(isEnable);
                bean.setValidParam(true, false);
            }

            return device.remoteSetBuzzerEnable(bean);
        }, 2260, iCallbackDelegate), 800L);
    }

    /**
     * Same flow as setBuzzerEnable with a 400 delay; the callback maps msgID 5 to a timeout, any
     * other non-zero value to failure and 0 to success.
     */
    private void setRecordEnable(Device device, Channel channel, int recordState) {
        if(null == channel) {
            return;
        }

        // Check if need to set action
        if(recordState != 1
                && recordState != 2){
            return;
        }

        boolean isEnable = recordState == 1;

        int taskId = getTaskUid(channel, ACTION_RECORD);
        mMultiTaskStateMonitor.startMonitoringTask(taskId);
        if(setCallbackList.containsKey(taskId)) {
            CmdSubscriptionCenter.unsubscribe(channel, setCallbackList.get(taskId));
            setCallbackList.remove(taskId);
        }
        ICallbackDelegate iCallbackDelegate = (sender, msgID, session) -> {
            if( 5 == msgID){
                mMultiTaskStateMonitor.taskTimeout(taskId);
                return;
            }
            if (msgID != 0) {
                mMultiTaskStateMonitor.taskFailed(taskId);
                return;
            }
            BCLog.d(TAG, "successCallback: remoteSetRecordEnableJni");
            mMultiTaskStateMonitor.taskSucceeded(taskId);
        };
        setCallbackList.put(taskId, iCallbackDelegate);

        device.postDelayed(() -> device.postAsync(() ->
        {
            BCLog.d(TAG, "sendCommand: remoteSetRecordEnableJni enable = " + isEnable);

            BC_ALARM_OUT_ENABLE_CFG_BEAN bean = new BC_ALARM_OUT_ENABLE_CFG_BEAN();
            if (device.getDBAbilityInfo().getIsSupportAlarmOutMainSwitch()) {
                bean.iMainSwitch(isEnable);
                bean.setValidParam(false, true);
            } else {
                bean.iEnable(isEnable);
                bean.setValidParam(true, false);
            }

            return device.remoteSetRecordEnable(bean);
        }, 2252, iCallbackDelegate), 400L);
    }

    /**
     * Same flow as setRecordEnable with the shortest delay, 200, and the email enable command.
     */
    private void setEmailEnable(Device device, Channel channel, int emailState) {
        if(null == channel) {
            return;
        }

        // Check if need to set action
        if(emailState != 1
                && emailState != 2){
            return;
        }
        boolean isEnable = (emailState == 1);

        int taskId = getTaskUid(channel, ACTION_EMAIL);
        mMultiTaskStateMonitor.startMonitoringTask(taskId);
        if(setCallbackList.containsKey(taskId)) {
            CmdSubscriptionCenter.unsubscribe(channel, setCallbackList.get(taskId));
            setCallbackList.remove(taskId);
        }
        ICallbackDelegate iCallbackDelegate = (sender, msgID, session) -> {
            if( 5 == msgID){
                mMultiTaskStateMonitor.taskTimeout(taskId);
                return;
            }
            if (msgID != 0) {
                mMultiTaskStateMonitor.taskFailed(taskId);
                return;
            }
            BCLog.d(TAG, "successCallback: remoteSetRecordEnableJni");
            mMultiTaskStateMonitor.taskSucceeded(taskId);
        };
        setCallbackList.put(taskId, iCallbackDelegate);

        device.postDelayed(() -> device.postAsync(() ->
        {
            BCLog.d(TAG, "sendCommand: remoteSetEmailEnableInfoJni enable = " + isEnable);

            BC_ALARM_OUT_ENABLE_CFG_BEAN bean = new BC_ALARM_OUT_ENABLE_CFG_BEAN();
            if (device.getDBAbilityInfo().getIsSupportAlarmOutMainSwitch()) {
                bean.iMainSwitch(isEnable);
                bean.setValidParam(false, true);
            } else {
                bean.iEnable(isEnable);
                bean.setValidParam(true, false);
            }

            return device.remoteSetEmailEnableInfo(bean);
        }, 2254, iCallbackDelegate), 200L);
    }

    /**
     * Sends the push enable switch with no callback and no monitored task, so its result never
     * affects progress. Any state of 1 or 2 sends an enabled value; the only caller passes 1 after
     * push was opened.
     */
    private void openPushEnable(Device device, Channel channel, int pushState) {
        if(null == channel) {
            return;
        }

        // Check if need to push enable
        if(pushState != 1
                && pushState != 2){
            return;
        }
        device.postAsync(() ->
        {
            BCLog.d(ActionGroupSetTask.this.getClass().toString(), "actualSetActions: openPushEnable  ");

            BC_ALARM_OUT_ENABLE_CFG_BEAN bean = new BC_ALARM_OUT_ENABLE_CFG_BEAN();
            if (device.getDBAbilityInfo().getIsSupportAlarmOutMainSwitch()) {
                bean.iMainSwitch(true);
                bean.setValidParam(false, true);
            } else {
                bean.iEnable(true);
                bean.setValidParam(true, false);
            }

            return device.remoteSetPushEnable(bean);
        }, 2256, null);
    }

    /**
     * Get the load state of the given channel
     *
     * @param channel      The given channel
     * @param taskStateMap The task state map
     * @return 1 if any task of the channel succeeded, 3 if any task failed or timed out
     * (or the input is invalid), otherwise 2
     */
    private int getChannelLoadState(Channel channel, Map<Integer, Integer> taskStateMap) {
        if(null == channel || null == taskStateMap){
            return 3;
        }
        // Judge if any task of this channel failed or timed out
        boolean hasLoadingState = false;
        for (Map.Entry<Integer, Integer> entry : taskStateMap.entrySet()) {
            if(channel == getChannelByUid(entry.getKey())){
                if(entry.getValue() == 0){
                    return 1;
                }else if(entry.getValue() == -1
                        || entry.getValue() == -2){
                    hasLoadingState = true;
                }
            }
        }

        if(hasLoadingState){
            return 3;
        }
        return 2;
    }


    /**
     * Determine if related channel is set by Motion Detection
     * If the channel supports MD and is not an IPC supporting email task, it's set by MD
     * @param channel The given channel
     * @return True for yes, false for no
     */
    private boolean isSetByMd(Channel channel) {
        return channel.getIsSupportMotion()
                && (!channel.getDevice().getIsIPCDevice()
                || !channel.getDevice().isSupportEmailTask());
    }

    /**
     * Two steps: read the RF alarm config (index -1), then on success setRfActions writes the
     * requested states and sends it back. Email, audio and record tasks are all registered even if
     * only one of them was requested, and all three end together with the same result; a failed
     * read marks all three failed.
     */
    private void getAndSetPirActions(ItemAction itemAction){


        if(null == itemAction || null == itemAction.channel){
            return;
        }

        final Channel finalChannel = itemAction.channel;
        final Device device = finalChannel.getDevice();
        if(device == null){
            return;
        }

        // Nothing to set
        if(itemAction.isAllActionNotSet()){
            return;
        }

        mMultiTaskStateMonitor.startMonitoringTask(getTaskUid(finalChannel, ACTION_EMAIL));
        mMultiTaskStateMonitor.startMonitoringTask(getTaskUid(finalChannel, ACTION_AUDIO));
        mMultiTaskStateMonitor.startMonitoringTask(getTaskUid(finalChannel, ACTION_RECORD));

        // The read callback is stored under the audio UID and is replaced by the write callback
        // under the same key in setRfActions. Here and there it is unsubscribed with the device,
        // matching the device-level postAsync.
        int taskId = getTaskUid(finalChannel, ACTION_AUDIO);
        if(setCallbackList.containsKey(taskId)) {
            CmdSubscriptionCenter.unsubscribe(finalChannel.getDevice(), setCallbackList.get(taskId));
            setCallbackList.remove(taskId);
        }

        ICallbackDelegate getIICallbackDelegate = (sender, msgID, session) -> {
            if (msgID != 0) {
                taskRfActionsResult(finalChannel, false);
            } else {
                setRfActions(itemAction);
            }
        };
        setCallbackList.put(taskId, getIICallbackDelegate);

        device.postAsync(()->
                device.remoteGetRfAlarmConfig(-1), 2172, getIICallbackDelegate);
    }

    /**
     * Reads the channel's motion config, then setMdActions writes audio and email. Proceeds when
     * any of audio, push or email is 1 or 2; for example audio 0, push 1, email 0 still registers
     * the email and audio tasks and resends the motion config with neither field changed.
     */
    private void getAndSetMdActions(ItemAction itemAction){


        if(null == itemAction || null == itemAction.channel){
            return;
        }

        final Channel finalChannel = itemAction.channel;
        // If no action needed to set
        if(!(!itemAction.isActionNotSet(itemAction.audioState)
                || !itemAction.isActionNotSet(itemAction.pushState)
                || !itemAction.isActionNotSet(itemAction.emailState))){
            return;
        }

        BCLog.d(getClass().getName(), "test (getAndSetMdActions) --- "
                + finalChannel.getChannelId() + finalChannel.getDeviceId() + finalChannel.getChannelName());

        // Only email and audio are tracked for MD; record and push are handled by their own
        // setters.
        mMultiTaskStateMonitor.startMonitoringTask(getTaskUid(finalChannel, ACTION_EMAIL));
        mMultiTaskStateMonitor.startMonitoringTask(getTaskUid(finalChannel, ACTION_AUDIO));

        int taskId = getTaskUid(finalChannel, ACTION_AUDIO);
        if(setCallbackList.containsKey(taskId)) {
            CmdSubscriptionCenter.unsubscribe(finalChannel, setCallbackList.get(taskId));
            setCallbackList.remove(taskId);
        }

        ICallbackDelegate getIICallbackDelegate = (sender, msgID, session) -> {
            if (msgID != 0) {
                taskMdActionsResult(finalChannel, false);
            } else {
                setMdActions(itemAction);
            }
        };
        setCallbackList.put(taskId, getIICallbackDelegate);
        // Sent through the channel, so the stored callback is unsubscribed with the channel as
        // sender.
        finalChannel.postAsync(
                finalChannel::remoteGetMotion, 2007, getIICallbackDelegate);
    }

    /**
     * Writes the requested audio and email flags into the channel's cached motion config and sends
     * it. The read callback under the audio UID is swapped for the write callback, whose result
     * marks the email and audio tasks together.
     */
    private void setMdActions(ItemAction itemAction){


        if(null == itemAction || null == itemAction.channel){
            return;
        }

        Channel finalChannel = itemAction.channel;
        int taskId = getTaskUid(finalChannel, ACTION_AUDIO);
        if(setCallbackList.containsKey(taskId)) {
            CmdSubscriptionCenter.unsubscribe(finalChannel, setCallbackList.get(taskId));
            setCallbackList.remove(taskId);
        }

        ICallbackDelegate getIICallbackDelegate = (sender, msgID, session) -> {
            if (msgID != 0) {
                taskMdActionsResult(finalChannel, false);
                return;
            }

            taskMdActionsResult(finalChannel, true);
        };
        setCallbackList.put(taskId, getIICallbackDelegate);

        finalChannel.postAsync(()->{
            BC_MOTION_CFG_BEAN bean =
                    finalChannel.getChannelBean().getMotionConfig();

            // As in setRfActions, only states 1 and 2 change a field.
            if (!itemAction.isActionNotSet(itemAction.audioState)) {
                bean.setIsAudioWarning(itemAction.audioState == 1);
            }
            if (!itemAction.isActionNotSet(itemAction.emailState)) {
                bean.setIsSendEmail(itemAction.emailState == 1);
            }

            return finalChannel.remoteSetMotionConfig(bean);
        }, 2008, getIICallbackDelegate);
    }

    /**
     * Writes the requested audio, push, email and record flags into the device's cached RF alarm
     * config (index -1) and sends it back; the result marks the email, audio and record tasks
     * together.
     */
    private void setRfActions(ItemAction itemAction){


        if(null == itemAction || null == itemAction.channel){
            return;
        }

        Channel finalChannel = itemAction.channel;
        int taskId = getTaskUid(finalChannel, ACTION_AUDIO);
        if(setCallbackList.containsKey(taskId)) {
            CmdSubscriptionCenter.unsubscribe(finalChannel.getDevice(), setCallbackList.get(taskId));
            setCallbackList.remove(taskId);
        }

        final Device device = finalChannel.getDevice();
        if(device == null){
            return;
        }

        ICallbackDelegate getIICallbackDelegate = (sender, msgID, session) -> {
            if (msgID != 0) {
                taskRfActionsResult(finalChannel, false);
                return;
            }

            taskRfActionsResult(finalChannel, true);

        };
        setCallbackList.put(taskId, getIICallbackDelegate);
        device.postAsync(()->{
            final BC_RF_ALARM_CFG_BEAN bean = device.getCommonBean().getRFAlarmConfig(-1);

            // Each switch sets the flag for 1, clears it for 2, and leaves the cached value for
            // any other state.
            switch (itemAction.audioState){
                case 1:
                    bean.setIsAudioWarning(true);
                    break;
                case 2:
                    bean.setIsAudioWarning(false);
                    break;
                default:
                    break;
            }
            switch (itemAction.pushState){
                case 1:
                    bean.setIsSendPush(true);
                    break;
                case 2:
                    bean.setIsSendPush(false);
                    break;
                default:
                    break;
            }
            switch (itemAction.emailState){
                case 1:
                    bean.setIsSendEmail(true);
                    break;
                case 2:
                    bean.setIsSendEmail(false);
                    break;
                default:
                    break;
            }
            switch (itemAction.recordState){
                case 1:
                    bean.setIsRecord(true);
                    break;
                case 2:
                    bean.setIsRecord(false);
                    break;
                default:
                    break;
            }

            // The total switch is on if it already was or any action is on
            bean.setIsEnable( (bean.getIsEnable() || bean.getIsAudioWarning() || bean.getIsSendPush() || bean.getIsSendEmail() || bean.getIsRecord()) );

            return device.remoteSetRfAlarmConfig(bean, -1);
        }, 2173, getIICallbackDelegate);
    }

    /**
     * Ends both tasks registered by getAndSetMdActions with one shared outcome.
     */
    private void taskMdActionsResult(Channel channel, boolean success) {

        if(success){
            mMultiTaskStateMonitor.taskSucceeded(getTaskUid(channel, ACTION_EMAIL));
            mMultiTaskStateMonitor.taskSucceeded(getTaskUid(channel, ACTION_AUDIO));
        }else{
            mMultiTaskStateMonitor.taskFailed(getTaskUid(channel, ACTION_EMAIL));
            mMultiTaskStateMonitor.taskFailed(getTaskUid(channel, ACTION_AUDIO));
        }
    }

    /**
     * Ends all three tasks registered by getAndSetPirActions with one shared outcome.
     */
    private void taskRfActionsResult(Channel channel, boolean success) {

        if(success){
            mMultiTaskStateMonitor.taskSucceeded(getTaskUid(channel, ACTION_EMAIL));
            mMultiTaskStateMonitor.taskSucceeded(getTaskUid(channel, ACTION_AUDIO));
            mMultiTaskStateMonitor.taskSucceeded(getTaskUid(channel, ACTION_RECORD));
        }else{
            mMultiTaskStateMonitor.taskFailed(getTaskUid(channel, ACTION_EMAIL));
            mMultiTaskStateMonitor.taskFailed(getTaskUid(channel, ACTION_AUDIO));
            mMultiTaskStateMonitor.taskFailed(getTaskUid(channel, ACTION_RECORD));
        }
    }

    /**
     * Schedule-based email switch sent through the channel with no delay; msgID 5 is a timeout,
     * other non-zero values are failures, 0 is success.
     */
    private void setEmailTask(Channel channel, int emailState) {

        if(null == channel) {
            return;
        }

        // Check if need to set action
        if(emailState != 1
                && emailState != 2){
            return;
        }

        boolean isEnable = emailState == 1;

        int taskId = getTaskUid(channel, ACTION_EMAIL);
        mMultiTaskStateMonitor.startMonitoringTask(taskId);
        if(setCallbackList.containsKey(taskId)) {
            CmdSubscriptionCenter.unsubscribe(channel, setCallbackList.get(taskId));
            setCallbackList.remove(taskId);
        }
        ICallbackDelegate iCallbackDelegate = (sender, msgID, session) -> {
            if( 5 == msgID){
                mMultiTaskStateMonitor.taskTimeout(taskId);
                return;
            }
            if (msgID != 0) {
                mMultiTaskStateMonitor.taskFailed(taskId);
                return;
            }
            mMultiTaskStateMonitor.taskSucceeded(taskId);
        };
        setCallbackList.put(taskId, iCallbackDelegate);

        channel.postAsync(() -> channel.remoteSetEmailTask(isEnable), 2169, iCallbackDelegate);
    }

    /**
     * Schedule-based record switch with the same result mapping as setEmailTask.
     */
    private void setRecordTask(Channel channel, int recordState) {

        if(null == channel) {
            return;
        }
        // Check if need to set action
        if(recordState != 1
                && recordState != 2){
            return;
        }

        boolean isEnable = recordState == 1;

        int taskId = getTaskUid(channel, ACTION_RECORD);
        mMultiTaskStateMonitor.startMonitoringTask(taskId);
        if(setCallbackList.containsKey(taskId)) {
            CmdSubscriptionCenter.unsubscribe(channel, setCallbackList.get(taskId));
            setCallbackList.remove(taskId);
        }
        ICallbackDelegate iCallbackDelegate = (sender, msgID, session) -> {
            if( 5 == msgID){
                mMultiTaskStateMonitor.taskTimeout(taskId);
                return;
            }
            if (msgID != 0) {
                mMultiTaskStateMonitor.taskFailed(taskId);
                return;
            }
            mMultiTaskStateMonitor.taskSucceeded(taskId);
        };
        setCallbackList.put(taskId, iCallbackDelegate);

        channel.postAsync(() -> channel.remoteSetRecordTaskInfo(isEnable), 2030, iCallbackDelegate);
    }


    /**
     * When the Nvr push is successful, the set push state of all channels is successful
     * @param device The Nvr device
     * @param deviceTaskUid The task uid of the given Nvr device
     */
    private void nvrSetPushSuccessfully(Device device, int deviceTaskUid) {

        // On a multi-channel device, every channel push UID the monitor already knows is marked
        // successful, so channels of this run that were skipped by the device-level marker in
        // setPush are finished too. Example: device 3 with channels 0 and 2 in the run marks 30004
        // and 30204. A single-channel device marks only the given UID.
        if(device.getChannelCount() > 1){
            for(Channel channel : device.getChannelListUnsorted()){
                int channelTaskUid = getTaskUid(channel, ACTION_PUSH);
                if(mMultiTaskStateMonitor.isContainTaskId(channelTaskUid)){
                    mMultiTaskStateMonitor.taskSucceeded(channelTaskUid);
                }
            }
        }else{
            mMultiTaskStateMonitor.taskSucceeded(deviceTaskUid);
        }
    }

    /**
     * When the Nvr push failed, the set push state of all channels is failed
     * @param device The Nvr device
     * @param deviceTaskUid The task uid of the given Nvr device
     */
    private void nvrSetPushFail(Device device, int deviceTaskUid) {

        // Mirrors nvrSetPushSuccessfully: known push UIDs of every channel fail together, or only
        // the given UID on a single-channel device.
        if(device.getChannelCount() > 1){
            for(Channel channel : device.getChannelListUnsorted()){
                int channelTaskUid = getTaskUid(channel, ACTION_PUSH);
                if(mMultiTaskStateMonitor.isContainTaskId(channelTaskUid)){
                    mMultiTaskStateMonitor.taskFailed(channelTaskUid);
                }
            }
        }else{
            mMultiTaskStateMonitor.taskFailed(deviceTaskUid);
        }
    }


    /**
     * Push is a device-wide setting: the first channel of a device in a run sends the server
     * request, later channels only register their UID and are finished through
     * nvrSetPushSuccessfully or nvrSetPushFail. Callers only pass channels whose device is
     * non-null.
     */
    private void setPush(Channel channel, int pushState) {

        // Check if need to set action
        if(pushState != 1
                && pushState != 2){
            return;
        }

        final Device device = channel.getDevice();
        final int taskID = getTaskUid(channel, ACTION_PUSH);
        mMultiTaskStateMonitor.startMonitoringTask(taskID);
        boolean isEnable = pushState == 1;

        // Already in the wanted state
        if (isEnable == device.getIsPushOn()){
            nvrSetPushSuccessfully(device, taskID);
            return;
        }

        // Judge if setting push to server
        if(mDevicePushMultiTaskState.containsKey(getDevicePushTaskId(channel, ACTION_PUSH))){
            return;
        }
        BCLog.d(getClass().toString(), "setPush: ");
        mDevicePushMultiTaskState.put(getDevicePushTaskId(channel, ACTION_PUSH), 0);

        if(!isEnable) {
            BCLog.d(getClass().toString(), "(itemPushButtonClick) --- disable push");
            // Push type 0 removes the UDP registration only when the push UID, handle and UID key
            // are all present; HTTP push removes the token; any other type only logs.
            if (device.getPushType() == 0) {
                if (device.getPushUID() != null && !device.getPushUID().isEmpty()
                        && -1 != device.getPushHandle()
                        && device.getPushUIDKey() != null && !device.getPushUIDKey().isEmpty()) {
                    device.post(() -> device.UDPRemovePushFromServer(false));
                }
            } else if (device.getIsHttpPushType()) {
                device.post(() -> device.HTTPRemovePushTokenFromServer(false, PushCloseReason.ActionGroupTask));
            } else {
                BCLog.d(getClass().toString(), "(itemPushButtonClick) --- error device push type");
            }
            // Queued on the device after the removal: if push is still on the tasks fail,
            // otherwise the device is saved to the database and the tasks succeed.
            device.post(() -> {
                if (device.getIsPushOn()) {
                    nvrSetPushFail(device, taskID);
                } else {
                    GlobalAppManager.getInstance().updateDeviceInDB(device);
                    nvrSetPushSuccessfully(device, taskID);
                }
            });
        } else {
            BCLog.e(getClass().toString(), "(itemPushButtonClick) ---enable push");
            // Enabling needs a current activity for the Play services check. Without one the push
            // tasks of the device fail.
            final Activity activity = GlobalApplication.getInstance().getCurrentActivity();
            if (activity == null) {
                // Posted, so the device's other channels of this run are registered first.
                UIHandler.post(() -> nvrSetPushFail(device, taskID));
                return;
            }
            // After the Play services call, the device is opened after a 50 delay; if it does not
            // reach the open-succeeded state this push task fails.
            GlobalApplication.getInstance().makeGooglePlayServicesAvailable(activity);
            device.postDelayed(() ->
            {
                device.openDevice();
                if (device.getDeviceState() != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                    mMultiTaskStateMonitor.taskFailed(taskID);
                    return;
                }

                // Devices with a consent agreement first read the push config (index -1); only a
                // consent value of 1 lets the push open continue, any read error or other value
                // fails the task.
                if (device.getIsSupportPushConsentAgreement()) {
                    device.postAsync(() -> device.remoteGetPushCfg(-1),
                            2298,
                            (sender, msgID, session) -> {
                                if (msgID != 0) {
                                    BCLog.e(TAG, "setPush: get push cfg failed. because " + msgID);
                                    mMultiTaskStateMonitor.taskFailed(taskID);
                                } else {
                                    if (device.getCommonBean().getPushCfg(-1).getConsentAgreement() != 1) {
                                        BCLog.e(TAG, "setPush: not agree push.");
                                        mMultiTaskStateMonitor.taskFailed(taskID);
                                    } else {
                                        reallyOpenPush(device, channel, taskID);
                                    }
                                }
                            });
                } else {
                    reallyOpenPush(device, channel, taskID);
                }

            }, 50L);
        }
    }

    /**
     * Version-2 devices skip remoteAddPushToServer and count as added; others stop with a failed
     * task when that call returns a failed code. On a successful reply the device is marked
     * push-on, all its known push UIDs succeed, and the push enable switch is sent if supported.
     */
    private void reallyOpenPush(Device device, Channel channel, int taskId) {
        int remoteAddPushToServerRestult = device.isPushVersionV2() ? 0 : device.remoteAddPushToServer();
        if (BC_RSP_CODE.FAILED(remoteAddPushToServerRestult)) {
            mMultiTaskStateMonitor.taskFailed(taskId);
            return;
        }
        mPushOpenCallback =  (sender, msgID, session) -> {
            if (msgID != 0) {
                nvrSetPushFail(device, taskId);
            } else {
                mMultiTaskStateMonitor.taskSucceeded(taskId);
                device.setIsPushOn(true);
                nvrSetPushSuccessfully(device, taskId);
                if(device.isSupportPushEnable()){
                    openPushEnable(device, channel, 1);
                }
            }
        };
        // Version 2 hands the callback to remoteOpenPushV2; other versions subscribe it to a
        // device command. Either way it is kept under the task UID so recycle unsubscribes it.
        if (device.isPushVersionV2()) {
            device.remoteOpenPushV2(mPushOpenCallback, -1);
        } else {
            CmdSubscriptionCenter.subscribe(2109, device, mPushOpenCallback, true, 10);
        }
        setCallbackList.put(taskId, mPushOpenCallback);
    }


    /**
     * Schedule-based audio switch; it returns without registering a task if the channel lacks
     * audio task support, so nothing is reported for that channel's audio.
     */
    private void setAudioTaskEnable(Channel channel, int audioState) {
        if(null == channel) {
            return;
        }
        // Check if need to set action
        if(audioState != 1
                && audioState != 2){
            return;
        }

        if(!channel.getIsSupportAudioTaskEnable()){
            return;
        }

        boolean isEnable = audioState == 1;

        int taskId = getTaskUid(channel, ACTION_AUDIO);
        mMultiTaskStateMonitor.startMonitoringTask(taskId);
        if(setCallbackList.containsKey(taskId)) {
            CmdSubscriptionCenter.unsubscribe(channel, setCallbackList.get(taskId));
            setCallbackList.remove(taskId);
        }
        ICallbackDelegate iCallbackDelegate = (sender, msgID, session) -> {
            if( 5 == msgID){
                mMultiTaskStateMonitor.taskTimeout(taskId);
                return;
            }
            if (msgID != 0) {
                mMultiTaskStateMonitor.taskFailed(taskId);
                return;
            }
            mMultiTaskStateMonitor.taskSucceeded(taskId);
        };
        setCallbackList.put(taskId, iCallbackDelegate);

        channel.postAsync(() -> channel.remoteSetAudioTask(isEnable), 2184, iCallbackDelegate);
    }


    /**
     * Get the task ID of the specified channel
     * Task UID = device ID * 10^4 + channel ID * 10^2 + action type
     * @param channel The specified channel
     * @param actionType The action type (audio/email/push/record)
     * @return The task ID of the task, -1 for channel or param invalid
     */
    private int getTaskUid(Channel channel, @ActionType int actionType) {
        if(null == channel || null == channel.getDevice()){
            return -1;
        }
        // Channel UID
        int channelUid = channel.getDeviceId() * DEVICE_ID_TYPE + channel.getChannelId() * CHANNEL_ID_TYPE;
        return channelUid + actionType;
    }

    /**
     * Same scheme without the channel digits, giving one key per device and action; every channel
     * of device 3 maps to 30004 for push.
     */
    private int getDevicePushTaskId(Channel channel, @ActionType int actionType) {
        if(null == channel || null == channel.getDevice()){
            return -1;
        }
        return channel.getDeviceId() * DEVICE_ID_TYPE + actionType;
    }

    /**
     * Get the channel of the specified task ID
     * @param uid The specified task ID
     * @return The channel of the specified task ID, null for mItemActions is null or task ID invalid
     */
    private Channel getChannelByUid(int uid){
        if(null == mItemActions){
            BCLog.e(getClass().getName(), "(getChannelByUid) --- mItemActions is null");
            return null;
        }
        // Example: 30503 / 10000 = 3 for the device, 30503 % 10000 = 503 and 503 / 100 = 5 for the
        // channel; the action digits are dropped.
        int deviceId = uid / DEVICE_ID_TYPE;
        int channelId = (uid % DEVICE_ID_TYPE) / CHANNEL_ID_TYPE;

        // The first item with a matching channel and device ID is returned, so duplicate items for
        // one channel all resolve to the first.
        for(ItemAction action : mItemActions) {
            if(action.channel != null
                    && action.channel.getChannelId() == channelId
                    && action.channel.getDeviceId() == deviceId) {
                return action.channel;
            }
        }

        return null;
    }

}
