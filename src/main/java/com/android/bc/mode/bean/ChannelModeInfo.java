/*
 * Holds the mode settings of one device or channel. It stores names and IDs, a progress state for
 * applying a setting, several flags, and four action states: push, email, record and sound. An NVR
 * entry can also hold a lazily created list of child entries. equals(ChannelModeInfo) compares
 * most of these fields, clone makes a shallow copy, and isAnyChanged reports whether any action
 * state differs from ACTION_NOT_SET.
 */
package com.android.bc.mode.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedList;

public class ChannelModeInfo implements Cloneable {
    /**
     * Values for settingState; that field starts at 0, which equals SET_DEFAULT.
     */
    public static final int SET_DEFAULT = 0;
    public static final int SETTING = 1;
    public static final int SETTING_SUCCESS = 2;
    public static final int SETTING_FAIL = 3;

    /**
     * Values for the four action-state fields; isAnyChanged treats ACTION_NOT_SET as no change.
     */
    public static final int ACTION_ON = 1;
    public static final int ACTION_OFF = 2;
    public static final int ACTION_NOT_SET = 3;
    public static final int ACTION_OLD_MODE_NEED_TO_REFRESH = 4;

    public final static int NO_ABILITY_STATE = 0;
    public final static int VIDEO_LOSS = 4;


    /**
     * Source retention and no members, so the compiler discards this annotation and it has no
     * effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SetState {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionState {

    }

    private String deviceName;
    private int deviceID;
    private String channelName;
    private Integer channelID;

    private int settingState = 0;
    //是否是设备,反而言之就是通道
    private boolean isDeviceInfo = false;
    /**
     * A stored count, changed only by setNvrChannelSize; adding or clearing children leaves it as
     * it is, so it can differ from the list's size.
     */
    private int mNvrChannelSize = 0;

    private boolean isNVRChannel = false;

    private boolean isVideoLoss = false;

    /**
     * The only flag that starts true; the other boolean flags start false.
     */
    private boolean isHavePermission = true;
    private boolean isChannelSelected = false;

    //push状态
    private int pushState;
    //email
    private int emailState;
    //record
    private int recordState;

    private int soundState;

    /**
     * Stays null until addNvrChannelInfo or clearNvrChannelInfo is first called.
     */
    private LinkedList<ChannelModeInfo> mNvrChannelList;


    public ChannelModeInfo(){}


    /**
     * Takes ChannelModeInfo rather than Object, so it overloads Object.equals instead of
     * overriding it; collections and Object-typed calls still compare identity. isDeviceInfo,
     * mNvrChannelSize and the child list are not compared.
     */
    public boolean equals(ChannelModeInfo channelModeInfo){
        if(isNVRChannel != channelModeInfo.isNVRChannel){
            return false;
        }
        if(isVideoLoss != channelModeInfo.isVideoLoss){
            return false;
        }

        if(isHavePermission != channelModeInfo.isHavePermission){
            return false;
        }

        if(isChannelSelected != channelModeInfo.isChannelSelected){
            return false;
        }


        if(settingState != channelModeInfo.settingState){
            return false;
        }

        // Throws NullPointerException if this object's deviceName is null; a null deviceName on
        // the other object just returns false. The same holds for channelName and channelID below.
        if(!deviceName.equals(channelModeInfo.deviceName)){
            return false;
        }

        if(deviceID != channelModeInfo.deviceID){
            return false;
        }
        if(!channelName.equals(channelModeInfo.channelName)){
            return false;
        }

        // Integer.equals compares the numeric values, so two separately boxed IDs with the same
        // number count as equal.
        if(!channelID.equals(channelModeInfo.channelID)){
            return false;
        }

        if(pushState != channelModeInfo.pushState){
            return false;
        }
        if(recordState != channelModeInfo.recordState){
            return  false;
        }
        if(soundState != channelModeInfo.soundState){
            return  false;
        }
        if(emailState != channelModeInfo.emailState){
            return  false;
        }

        return true;

    }
    /**
     * Creates the list on first use; entries are appended in call order, and duplicates are kept.
     */
    public void addNvrChannelInfo(ChannelModeInfo channelModeInfo){
        if(mNvrChannelList == null){
            mNvrChannelList = new LinkedList<>();
        }
        mNvrChannelList.add(channelModeInfo);
    }

    /**
     * After this call the list is never null and always empty.
     */
    public void clearNvrChannelInfo(){
        if(mNvrChannelList == null){
            mNvrChannelList = new LinkedList<>();
        }else{
            mNvrChannelList.clear();
        }
    }

    public boolean isNVRChannel() {
        return isNVRChannel;
    }

    public void setIsNVRChannel(boolean isNVRChannel) {
        this.isNVRChannel = isNVRChannel;
    }

    public boolean isChannelSelected() {
        return isChannelSelected;
    }

    public void setChannelSelected(boolean channelSelected) {
        isChannelSelected = channelSelected;
    }

    /**
     * super.clone copies fields shallowly, so the copy shares mNvrChannelList with the original,
     * and a child added through either one shows up in both. If the exception is caught, the
     * result is null.
     */
    public Object clone(){
        ChannelModeInfo o = null;
         try{
             o = (ChannelModeInfo)super.clone();
         }catch(CloneNotSupportedException e){
             e.printStackTrace();
         }

         return o;
    }

    public int getNvrChannelSize() {
        return mNvrChannelSize;
    }

    public void setNvrChannelSize(int nvrChannelSize) {
        this.mNvrChannelSize = nvrChannelSize;
    }

    public boolean isVideoLoss() {
        return isVideoLoss;
    }

    public void setVideoLoss(boolean videoLoss) {
        isVideoLoss = videoLoss;
    }

    public boolean isHavePermission() {
        return isHavePermission;
    }

    public void setHavePermission(boolean havePermission) {
        isHavePermission = havePermission;
    }

    /**
     * Returns the live list, not a copy, or null before the list is created.
     */
    public LinkedList<ChannelModeInfo> getNvrChannelList(){
        return mNvrChannelList;
    }

    public boolean isDeviceInfo() {
        return isDeviceInfo;
    }

    public void setIsDeviceInfo(boolean isDeviceInfo) {
        this.isDeviceInfo = isDeviceInfo;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(int deviceID) {
        this.deviceID = deviceID;
    }

    public int getSettingState() {
        return settingState;
    }

    public void setSettingState(int settingState) {
        this.settingState = settingState;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Integer getChannelID() {
        return channelID;
    }

    public void setChannelID(Integer channelID) {
        this.channelID = channelID;
    }

    public int getPushState() {
        return pushState;
    }

    public void setPushState(int pushState) {
        this.pushState = pushState;
    }

    public int getEmailState() {
        return emailState;
    }

    public void setEmailState(int emailState) {
        this.emailState = emailState;
    }

    public int getRecordState() {
        return recordState;
    }

    public void setRecordState(int recordState) {
        this.recordState = recordState;
    }

    public int getSoundState() {
        return soundState;
    }

    public void setSoundState(int soundState) {
        this.soundState = soundState;
    }

    /**
     * True unless all four action states equal ACTION_NOT_SET. Example: all four at 3 gives false,
     * and pushState 1 gives true. A new object has all four at 0, so it reports true.
     */
    public boolean isAnyChanged(){
        return !(ACTION_NOT_SET == emailState &&
                ACTION_NOT_SET == pushState &&
                ACTION_NOT_SET == soundState &&
                ACTION_NOT_SET == recordState);

    }




}
