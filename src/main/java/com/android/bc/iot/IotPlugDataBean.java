/*
 * Data for one plug channel row in the IoT list, adding to IotDataBean the device and channel
 * indices, channel name, image URL, next-task bean, enable state and display flags. Access is
 * through plain getters and setters, with no checks or conversions.
 */
package com.android.bc.iot;

import com.android.bc.bean.channel.BC_SMART_PLUG_NEXT_TASK_BEAN;

public class IotPlugDataBean extends IotDataBean {

    // device
    private String deviceUrl;
    private String channelName;

    /**
     * Next-task data for the channel; null until setBean is called.
     */
    private BC_SMART_PLUG_NEXT_TASK_BEAN bean;

    // base info
    private int deviceIndex;
    private int channelIndex;
    private int dataId;
    /**
     * Kept as the int the caller sets; nothing here limits it to a range.
     */
    private int plugEnableState;
    private boolean isSwitchButtonVisible;
    /**
     * Both flags default to false until their setters run.
     */
    private boolean isLastItem;

    public BC_SMART_PLUG_NEXT_TASK_BEAN getBean() {
        return bean;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getDataId() {
        return dataId;
    }

    public int getDeviceIndex() {
        return deviceIndex;
    }

    public String getDeviceUrl() {
        return deviceUrl;
    }

    public int getPlugEnableState() {
        return plugEnableState;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public boolean isSwitchButtonVisible() {
        return isSwitchButtonVisible;
    }

    public void setBean(BC_SMART_PLUG_NEXT_TASK_BEAN bean) {
        this.bean = bean;
    }

    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public void setDeviceIndex(int deviceIndex) {
        this.deviceIndex = deviceIndex;
    }

    public void setDeviceUrl(String deviceUrl) {
        this.deviceUrl = deviceUrl;
    }

    /**
     * Setter names drop the is prefix that the boolean fields carry.
     */
    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    public void setPlugEnableState(int plugEnableState) {
        this.plugEnableState = plugEnableState;
    }

    public void setSwitchButtonVisible(boolean switchButtonVisible) {
        isSwitchButtonVisible = switchButtonVisible;
    }
}
