/*
 * Holds one row of a channel-switch list: the channel name, its switch state, and flags for video
 * loss, privacy mode, schedule support and trigger-recording support. The presenters create one
 * instance per channel in createDataList. After a successful remote set they update only
 * isSwitchOn. Every field starts false or null until it is set.
 */
package com.android.bc.remoteConfig.setting.nvrSetting;

public class ChannelSwitchDataBean {
    private boolean isSwitchOn;
    /**
     * Set for null channels and for channels whose SDK reports video lost; such rows carry no
     * switch value.
     */
    private boolean isVideoLoss;
    private String channelName;
    /**
     * True only for rows backed by a buzzer or email task; false when the value comes from motion
     * config.
     */
    private boolean isSupportSchedule;
    private boolean isSupportTriggerRecording;
    /**
     * Set when the channel's sleep mode is enabled; the switch value is then left unset.
     */
    private boolean isPrivacyMode;

    public String getChannelName() {
        return channelName;
    }

    public boolean isPrivacyMode() {
        return isPrivacyMode;
    }

    public boolean isSupportSchedule() {
        return isSupportSchedule;
    }

    public boolean isSupportTriggerRecording() {
        return isSupportTriggerRecording;
    }

    public boolean isSwitchOn() {
        return isSwitchOn;
    }

    public boolean isVideoLoss() {
        return isVideoLoss;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setPrivacyMode(boolean privacyMode) {
        isPrivacyMode = privacyMode;
    }

    public void setSupportSchedule(boolean supportSchedule) {
        isSupportSchedule = supportSchedule;
    }

    public void setSupportTriggerRecording(boolean supportTriggerRecording) {
        isSupportTriggerRecording = supportTriggerRecording;
    }

    public void setSwitchOn(boolean switchOn) {
        isSwitchOn = switchOn;
    }

    public void setVideoLoss(boolean videoLoss) {
        isVideoLoss = videoLoss;
    }
}
