/*
 * Holds one device user account's settings as plain fields with getters and setters. It also keeps
 * a pending operation code saying whether the user is to be added, deleted or modified, and role
 * checks taken from the priority and the name. Fields start as 0 or empty strings until a setter
 * stores another value.
 */
package com.android.bc.sdkdata.device;

/**
 * Let users add, modify, or delete operation identification
 * 标识用户添加 、修改或删除操作
 */
public class BCUser implements Cloneable
{
    /**
     * These codes are stored in mUerSetState through setUerSetState, which does no range check, so
     * a value outside 0 to 3 is kept as given.
     */
    public static final int NONE_OPERATION = 0x0;
    public static final int ADD_OPERATION = 0x1;
    public static final int DELETE_OPERATION = 0x2;
    public static final int MODIFY_OPERATION = 0x3;//modify

    private static final String TAG = "BCUser";

    /**
     * Users Priority - admin
     * 用户优先级 管理员
     */
    public static final int USER_PRIORITY_ADMIN = 1;

    /**
     * User Priority - common user
     * 用户优先级 普通用户
     */
    public static final int USER_PRIORITY_GUEST = 0;

    /**
     * Boot password
     */
    private int mBootPwd = 0;

    /**
     * Local access rights
     */
    private String mLocalRight = "";

    /**
     * MAC address
     */
    private String mMacAddr = "";

    /**
     * Magic number
     */
    private int mMagicNum = 0;

    /**
     * The old IPC operation authority
     */
    private String mOldIpcRight = "";

    /**
     * user password
     */
    private String mPassword = "";

    /**
     * User priority,
     */
    private int mPriority = 0;

    /**
     * User operation status, 0: none; 1: add; 2: delete; 3: modify
     */
    private int mUerSetState = 0;

    /**
     * User IP
     */
    private String mUserIp = "";

    /**
     * user name
     */
    private String mUserName = "";

    @Override
    public Object clone()
    {
        // If super.clone fails, the exception is only printed and null is returned.
        BCUser st = null;
        try
        {
            // Object.clone copies each field shallowly, and sharing the String fields is harmless
            // because Strings are immutable.
            st = (BCUser) super.clone();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return st;
    }

    public int getBootPwd()
    {
        return mBootPwd;
    }

    public void setBootPwd(int pwd)
    {
        mBootPwd = pwd;
    }

    public String getLocalRight()
    {
        return mLocalRight;
    }

    public void setLocalRight(String localRight)
    {
        mLocalRight = localRight;
    }

    public String getMacAddr()
    {
        return mMacAddr;
    }

    public void setMacAddr(String macAddr)
    {
        mMacAddr = macAddr;
    }

    public int getMagicNum()
    {
        return mMagicNum;
    }

    public void setMagicNum(int magicNum)
    {
        mMagicNum = magicNum;
    }

    public String getOldIpcRight()
    {
        return mOldIpcRight;
    }

    public void setOldIpcRight(String rightOldIpc)
    {
        mOldIpcRight = rightOldIpc;
    }

    public String getPassword()
    {
        return mPassword;
    }

    public void setPassword(String password)
    {
        mPassword = password;
    }

    public int getPriority()
    {
        return mPriority;
    }

    public void setPriority(int priority)
    {
        mPriority = priority;
    }

    public int getUerSetState()
    {
        return mUerSetState;
    }

    public void setUerSetState(int userSetState)
    {
        // The value is stored unchecked, and readers compare it against the *_OPERATION constants.
        mUerSetState = userSetState;
    }

    public String getUserIp()
    {
        return mUserIp;
    }

    public void setUserIp(String userIp)
    {
        mUserIp = userIp;
    }

    public String getUserName()
    {
        return mUserName;
    }

    public void setUserName(String userName)
    {
        mUserName = userName;
    }

    /**
     * Whether the administrator
     */
    public boolean getIsAdministrator()
    {
        // A priority other than 0 or 1 makes both this check and getIsCommonUser return false.
        return mPriority == USER_PRIORITY_ADMIN;
    }

    /**
     * Whether a normal user
     */
    public boolean getIsCommonUser()
    {
        return mPriority == USER_PRIORITY_GUEST;
    }

    /**
     * Whether super administrator
     */
    public boolean getIsSuperAdmin()
    {
        // The name match is case sensitive, so a user named "Admin" with admin priority is not a
        // super admin, and neither is a guest named "admin".
        return getIsAdministrator() && "admin".equals(mUserName);
    }
}
