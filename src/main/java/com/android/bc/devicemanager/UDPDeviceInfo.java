/*
 * Holds the email, name, model and UID that one device reported in a UDP broadcast reply, with a
 * getter and setter for each. clone makes a field-for-field copy; since the fields are Strings,
 * setting a value on the copy does not change the original.
 */
package com.android.bc.devicemanager;

public class UDPDeviceInfo implements Cloneable
{

    /* Members */
    private String mDeviceEmail;
    private String mDeviceName;
    private String mDeviceModel;
    private String mDeviceUID;

    public UDPDeviceInfo()
    {
        mDeviceEmail = "";
        mDeviceName = "";
        mDeviceModel = "";
        mDeviceUID = "";
    }

    /**
     * mDeviceName is not set here and stays null, whereas the no-argument constructor sets every
     * field to an empty string.
     */
    public UDPDeviceInfo(String deviceEmail, String uid, String modelName)
    {

        mDeviceEmail = deviceEmail;
        mDeviceUID = uid;
        mDeviceModel = modelName;
    }

    @Override
    public Object clone()
    {
        UDPDeviceInfo udpDeviceInfo = null;
        try
        {
            udpDeviceInfo = (UDPDeviceInfo)super.clone();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return udpDeviceInfo;
    }

    public void setDeviceEmail(String deviceEmail)
    {
        mDeviceEmail = deviceEmail;
    }

    public String getDeviceEmail()
    {
        return mDeviceEmail;
    }

    public void setDeviceName(String deviceName)
    {
        mDeviceName = deviceName;
    }

    public String getDeviceName()
    {
        return mDeviceName;
    }

    public void setDeviceUID(String deviceUID)
    {
        mDeviceUID = deviceUID;
    }

    public String getDeviceUID()
    {
        return mDeviceUID;
    }

    public void setDeviceModel(String deviceModel)
    {
        mDeviceModel = deviceModel;
    }

    public String getDeviceModel()
    {
        return mDeviceModel;
    }
}
