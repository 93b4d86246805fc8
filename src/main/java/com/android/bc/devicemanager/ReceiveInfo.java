/*
 * Carries one UDP broadcast reply: a UUID and a list of UDPDeviceInfo entries, along with the tag
 * names for the reply's fields. Both constructors create the list, and getUdpDeviceInfos returns
 * that same list, so callers fill it in place and it is not null after construction.
 */
package com.android.bc.devicemanager;

import java.util.ArrayList;

/**
 * 描述：UDP广播接收信息
 */
public class ReceiveInfo
{
    /* Inner des */
    public static final String UDP_RECEIVE_ITEM_TAG = "item";
    public static final String UDP_RECEIVE_SESSION_TAG = "session";
    public static final String UDP_RECEIVE_UID_TAG = "uid";
    public static final String UDP_RECEIVE_EMAIL_TAG = "e-mail";
    public static final String UDP_RECEIVE_MODEL_NAME_TAG = "model_name";
    public static final String UDP_RECEIVE_DEVICE_NAME_TAG = "device_name";

    private String mUUID;
    private ArrayList<UDPDeviceInfo> mUdpDeviceInfos = null;

    public ReceiveInfo()
    {
        mUUID = "";
        mUdpDeviceInfos = new ArrayList<UDPDeviceInfo>();
    }

    /**
     * Only the uuid is stored; the list starts empty.
     */
    public ReceiveInfo(String uuid, String message, String session, String res)
    {
        mUUID = uuid;
        mUdpDeviceInfos = new ArrayList<UDPDeviceInfo>();
    }

    public void setUUID(String uuid)
    {
        mUUID = uuid;
    }

    public String getUUID()
    {
        return mUUID;
    }

    public ArrayList<UDPDeviceInfo> getUdpDeviceInfos()
    {
        return mUdpDeviceInfos;
    }

    public void setUdpDeviceInfos(ArrayList<UDPDeviceInfo> mUdpDeviceInfos)
    {
    }
}
