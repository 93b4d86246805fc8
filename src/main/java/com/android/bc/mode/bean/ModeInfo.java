/*
 * Models one scene mode: a name, an image index and a list of per-channel push, sound, record and
 * email states with a selection flag. Static factories walk DeviceManager's device list and build
 * one entry per channel they keep, setting each feature to 3 when the device supports it and 0
 * otherwise. Instance methods filter the list in place, lay saved states over a freshly built
 * list, and track a per-channel setting state. They also copy or compare whole modes, so an edited
 * copy can be checked against the stored mode.
 */
package com.android.bc.mode.bean;

import android.util.Log;

import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Encapsulation of Scene Mode
 *
 */
public class ModeInfo implements Cloneable{
    /**
     * Entries are matched to channels by device ID and channel ID; the methods that filter it
     * change this list in place rather than copying it.
     */
    private ArrayList<ChannelModeInfo> channelModeInfoList;
    private int imageResourceIndex;
    private String modeName;
    /**
     * Defaults to 0 and is only read and written through getLoadState and setLoadState in this
     * class.
     */
    private int loadState = 0;

    public ModeInfo(ArrayList<ChannelModeInfo> channelModeInfoList,int imageResourceIndex,String modeName){
        this.channelModeInfoList = channelModeInfoList;
        this.imageResourceIndex = imageResourceIndex;
        this.modeName = modeName;
    }

    /**
     * Acquire creating new mode info
     */
    public static ModeInfo getCreateModeInfo(){
        // A device is skipped when it lacks ability data, lacks admin permission, is a home base
        // device or supports linkage IPC; for the devices kept, video-loss channels are skipped.
        ArrayList<Device> allDeviceList = DeviceManager.getInstance().getDeviceListWithoutBase();
        ArrayList<ChannelModeInfo> channelModeInfoList = new ArrayList<>();
        for (Device device : allDeviceList) {
            if (device.isHasAbilityData()) {
                if (device.getHasAdminPermission() && !device.getIsHomeBaseDevice()) {
                    if (device.getDBAbilityInfo().getIsSupportLinkageIPC()) {
                        continue;
                    }
                    for(Channel channel : device.getChannelListUnsorted()){
                        if(channel.getIsVideoLossDb()){
                            continue;
                        }
                        ChannelModeInfo channelModeInfo = new ChannelModeInfo();
                        // Only multi-channel devices that are neither binocular nor a new NVR
                        // count as NVR channels; for example a 4-channel device that is neither
                        // gives true, and a 1-channel device gives false.
                        if(device.getChannelCount() > 1 && !device.getIsBinocularDevice()&&!device.isNewNvr()){
                            channelModeInfo.setIsNVRChannel(true);
                        }else{
                            channelModeInfo.setIsNVRChannel(false);
                        }
                        channelModeInfo.setChannelSelected(false);
                        channelModeInfo.setDeviceName(device.getDeviceName());
                        channelModeInfo.setDeviceID(device.getDeviceId());
                        channelModeInfo.setChannelName(channel.getChannelName());
                        channelModeInfo.setChannelID(channel.getChannelId());

                        //Determine whether the device support push
                        if(device.getIsSupportPush()||device.isSupportPushEnable()){
                            channelModeInfo.setPushState(3);
                        }else{
                            channelModeInfo.setPushState(0);
                        }

                        //Determine whether the device support audio alarm
                        if (device.getIsIPCDevice() || device.getIsBinocularDevice()) {
                            if(channel.isSupportAudioAlarmToggle(-1)||device.isSupportBuzzerEnable()){
                                channelModeInfo.setSoundState(3);
                            }else{
                                channelModeInfo.setSoundState(0);
                            }
                        }else {
                            if(channel.isSupportAudioAlarmToggle(channel.getChannelId())||device.isSupportBuzzerEnable()){
                                channelModeInfo.setSoundState(3);
                            }else{
                                channelModeInfo.setSoundState(0);
                            }
                        }

                        //Determine whether the device support record
                        if(getIsRecordUsable(device)||device.isSupportRecordEnable()){
                            channelModeInfo.setRecordState(3);
                        }else{
                            channelModeInfo.setRecordState(0);
                        }

                        //Determine whether the device support email alarm
                        if(getIsEmailUsable(device,channel)||device.isSupportEmailEnable()){
                            channelModeInfo.setEmailState(3);
                        }else{
                            channelModeInfo.setEmailState(0);
                        }

                        channelModeInfoList.add(channelModeInfo);
                        // New NVRs and binocular devices add at most one entry, the first channel
                        // that was not skipped.
                        if(device.isNewNvr()||device.getIsBinocularDevice()){
                            break;
                        }
                    }
                }else{
                    continue;
                }
            }else{
                continue;
            }
        }

        // The name is empty, the image is the default index, and every entry starts unselected.
        return new ModeInfo(channelModeInfoList,ModeResourceIndex.defaultImageResource,"");
    }

    /**
     * Acquire all devices' channel of mode information
     */
    public static ModeInfo getAllModeInfoWithoutAnyLimit(){
        // Unlike getCreateModeInfo, nothing is filtered here: devices without permission or
        // ability data, linkage-IPC devices and video-loss channels are all included.
        ArrayList<Device> allDeviceList = DeviceManager.getInstance().getDeviceListWithoutBase();
        ArrayList<ChannelModeInfo> channelModeInfoList = new ArrayList<>();
        for (Device device : allDeviceList) {
            for(Channel channel : device.getChannelListUnsorted()){
                ChannelModeInfo channelModeInfo = new ChannelModeInfo();
                if(device.getChannelCount() > 1 && !device.getIsBinocularDevice()&&!device.isNewNvr()){
                    channelModeInfo.setIsNVRChannel(true);
                }else{
                    channelModeInfo.setIsNVRChannel(false);
                }
                channelModeInfo.setChannelSelected(false);
                channelModeInfo.setDeviceName(device.getDeviceName());
                channelModeInfo.setDeviceID(device.getDeviceId());
                channelModeInfo.setChannelName(channel.getChannelName());
                channelModeInfo.setChannelID(channel.getChannelId());

                //Determine whether the device support push
                if((device.getIsSupportPush()&&device.getIsIPCDevice())||device.isSupportPushEnable()){
                    channelModeInfo.setPushState(3);
                }else{
                    channelModeInfo.setPushState(0);
                }

                //Determine whether the device support audio alarm
                if(channel.isSupportAudioAlarmToggle(channel.getChannelId())||device.isSupportBuzzerEnable()){
                    channelModeInfo.setSoundState(3);
                }else{
                    channelModeInfo.setSoundState(0);
                }

                //Determine whether the device support record
                if(getIsRecordUsable(device)||device.isSupportRecordEnable()){
                    channelModeInfo.setRecordState(3);
                }else{
                    channelModeInfo.setRecordState(0);
                }

                //Determine whether the device support email alarm
                if(getIsEmailUsable(device,channel)||device.isSupportEmailEnable()){
                    channelModeInfo.setEmailState(3);
                }else{
                    channelModeInfo.setEmailState(0);
                }

                channelModeInfoList.add(channelModeInfo);
                if(device.isNewNvr()||device.getIsBinocularDevice()){
                    break;
                }
            }
        }

        return new ModeInfo(channelModeInfoList,ModeResourceIndex.defaultImageResource,"");
    }

    /**
     * Record is usable when the device supports a record schedule or the RF alarm config; the
     * second local holds the RF alarm config flag.
     */
    private static boolean getIsRecordUsable(Device device){
        boolean isSupportScheduleRecord = device.getIsSupportRecordSchedule();
        boolean isSupportTimedRecord = device.getIsSupportRFAlarmCfg();

        return isSupportScheduleRecord || isSupportTimedRecord;
    }

    /**
     * Email is usable through the RF alarm config, through motion on the channel, or through an
     * email task on an IPC device. For example, an IPC with an email task and motion support fails
     * isMdDevice but passes the third term, so it still counts as usable.
     */
    private static boolean getIsEmailUsable(Device device,Channel channel){
        return device.getIsSupportRFAlarmCfg() ||isMdDevice(device,channel)
                ||(device.isSupportEmailTask() && device.getIsIPCDevice());
    }
    /**
     * True for channels that support motion, except on IPC devices that support an email task;
     * getIsEmailUsable covers those separately.
     */
    private static boolean isMdDevice(Device device, Channel channel) {
        return channel.getIsSupportMotion() && (!device.getIsIPCDevice() || !device.isSupportEmailTask());
    }

    /**
     * Acquired non-lost channel of Scene Mode
     */
    public ModeInfo getNotVideoLossModeInfo() {
        // Filters this instance in place and returns it, so the caller's list loses the video-loss
        // entries too; each entry's device is looked up again from DeviceManager.
        Iterator it = channelModeInfoList.iterator();
        while (it.hasNext()) {
            ChannelModeInfo info = (ChannelModeInfo) it.next();
            Device device = DeviceManager.getInstance().getDeviceByDeviceID(info.getDeviceID());
            Log.d(getClass().toString(),"getNotVideoLossModeInfo: + id = " + info.getDeviceID());
            // The stored channel ID is passed as an index into the unsorted channel list.
            Channel channel = device.getChannelAtIndexUnsorted(info.getChannelID());
            if(channel.getIsVideoLossDb()){
                it.remove();
            }
        }
        return this;
    }

    /**
     * Acquire set information of scene mode
     */
    public ModeInfo getWasSetModeInfo(){
        // Keeps only entries where at least one of the four states is neither 0 nor 3. For
        // example, an entry with push 1 and all other states 0 stays, and an entry whose states
        // are all 0 or 3 is removed. This changes the current instance.
        Iterator it = channelModeInfoList.iterator();
        while(it.hasNext()){
            ChannelModeInfo info = (ChannelModeInfo) it.next();
            boolean pushSet = info.getPushState() == 0
                    || info.getPushState() == 3;
            boolean recordSet = info.getRecordState() == 0
                    || info.getRecordState() == 3;
            boolean soundSet = info.getSoundState() == 0
                    || info.getSoundState() == 3;
            boolean emailSet = info.getEmailState() == 0
                    || info.getEmailState() == 3;
            if(pushSet && recordSet && soundSet && emailSet){
                it.remove();
            }
        }
        return this;
    }

    /**
     * Acquire the editing status information of scene mode
     */
    public ModeInfo getCurrentEditModeInfo(){
        // Builds the list from the current devices, so channels added since the mode was saved
        // appear with default states, and saved channels that are no longer kept drop out.
        ModeInfo allMode = getCreateModeInfo();
        allMode.setImageResIndex(getImageResIndex());
        allMode.setModeName(getModeName());
        for(ChannelModeInfo item1 : getChannelModeInfoList()){
            for(ChannelModeInfo item2 : allMode.getChannelModeInfoList()){
                // Entries match on device ID and channel ID; each saved entry that matches
                // overwrites the fresh entry's states and selection.
                if(item1.getDeviceID() == item2.getDeviceID()
                        && item1.getChannelID().equals(item2.getChannelID())){

                    // A channel that now supports push (3) but was saved with push 0 is set to 4
                    // instead of taking the 0; every other push value is copied as saved.
                    if (item2.getPushState()== 3 && item1.getPushState() == 0) {
                        item2.setPushState(4);
                        Log.d(getClass().toString(),"getCurrentEditModeInfo:  refresh");
                    }else {
                        item2.setPushState(item1.getPushState());
                    }
                    item2.setRecordState(item1.getRecordState());
                    item2.setSoundState(item1.getSoundState());
                    item2.setEmailState(item1.getEmailState());
                    item2.setChannelSelected(item1.isChannelSelected());
                }
            }
        }
        return allMode;
    }

    /**
     * Set the loadstate for the channel
     */
    public void setChannelLoadState(Channel channel,int state){
        // A null list only triggers the error tag; otherwise only the first entry that matches the
        // channel's device ID and channel ID is updated, and no match changes nothing.
        if (channelModeInfoList == null) {
            Utility.showErrorTag();
        }else {
            for (ChannelModeInfo item : channelModeInfoList) {
                if (item.getDeviceID() == channel.getDeviceId() && item.getChannelID() == channel.getChannelId()) {
                    item.setSettingState(state);
                    return;
                }
            }
        }
    }

    /**
     * Get the loadstate for the channel
     */
    public int getChannelLoadState(Channel channel){
        // Returns 3 both when no entry matches and when the list or the channel is null, so
        // callers can't tell these cases apart from a stored 3.
        if(channelModeInfoList != null && channel != null){
            for(ChannelModeInfo item : channelModeInfoList){
                if(item.getDeviceID() == channel.getDeviceId()
                        && item.getChannelID() == channel.getChannelId()){
                    return item.getSettingState();
                }
            }
            return 3;
        }else{
            Utility.showErrorTag();
            return 3;
        }
    }

    /**
     * Judge the settings status for email
     */
    public boolean isEmailSet(){
        // True as soon as any entry's email state is 1; every other value is ignored.
        for(ChannelModeInfo item : channelModeInfoList){
            if(1 == item.getEmailState()){
                return true;
            }
        }
        return false;
    }

    @Override
    public Object clone() {
        // If super.clone throws, the stack trace is printed and null is returned.
        ModeInfo modeInfo = null;
        try {
            modeInfo = (ModeInfo) super.clone();
            // A new list of cloned entries replaces the shared reference, so the copy has its own
            // list; clones that come back null are left out, which makes the copy shorter.
            modeInfo.channelModeInfoList = new ArrayList<ChannelModeInfo>();
            for(Iterator<ChannelModeInfo> iter = this.channelModeInfoList.iterator(); iter.hasNext(); )
            {
                ChannelModeInfo channelModeInfo = iter.next();

                ChannelModeInfo temp = (ChannelModeInfo)channelModeInfo.clone();

                if(temp == null)
                {
                    continue;
                }

                modeInfo.channelModeInfoList.add(temp);
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return modeInfo;
    }

    /**
     * Judge whether the current mode equals to that of original mode
     */
    public boolean equals(ModeInfo modeInfo) {
        // Compares the image index, the name and the list size, then the entries pair by pair by
        // position, so the same entries in a different order are unequal; this overloads equals
        // with a ModeInfo parameter.
        if(this.imageResourceIndex != modeInfo.imageResourceIndex) {
            return false;
        }

        if(!this.modeName.equals(modeInfo.modeName)) {
            return false;
        }

        if(this.channelModeInfoList.size() != modeInfo.channelModeInfoList.size()) {
            return false;
        }

        for(int i = 0; i < this.channelModeInfoList.size(); i++) {
            if(!this.channelModeInfoList.get(i).equals(modeInfo.channelModeInfoList.get(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * An empty list gives false.
     */
    public boolean isSelectAnyChannel(){
        for(ChannelModeInfo item : channelModeInfoList){
            if(item.isChannelSelected()){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live list, so changes made by the caller alter this mode.
     */
    public ArrayList<ChannelModeInfo> getChannelModeInfoList() {
        return channelModeInfoList;
    }

    public int getImageResIndex() {
        return imageResourceIndex;
    }

    public int getLoadState() {
        return loadState;
    }

    public String getModeName() {
        return modeName;
    }

    public void setImageResIndex(int imageResIndex) {
        this.imageResourceIndex = imageResIndex;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }
}
