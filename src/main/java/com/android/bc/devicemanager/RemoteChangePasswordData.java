/*
 * A mutable holder with four fields, all set by the constructor and each read and replaced through
 * its own getter and setter. No method compares the new and confirm values or checks any of them,
 * so a caller that needs them matched must compare them itself.
 */
package com.android.bc.devicemanager;

/**
 * What the change password page holds while the user types: the old, new and confirm passwords
 * and whether they are shown in plain text.
 */
public class RemoteChangePasswordData
{
    private String mOldPassword;
    private String mNewPassword;
    private String mConfirmPassword;
    /**
     * Only a stored flag; nothing here masks the password strings.
     */
    private boolean mIsShowPassword;

    /**
     * Stores each argument as given, with no null or empty check.
     */
    public RemoteChangePasswordData(String oldPassword, String newPassword, String confirmPassword, boolean isShowPassword)
    {
        mOldPassword = oldPassword;
        mNewPassword = newPassword;
        mConfirmPassword = confirmPassword;
        mIsShowPassword = isShowPassword;
    }

    public String getOldPassword()
    {
        return mOldPassword;
    }

    public void setOldPassword(String oldPassword)
    {
        mOldPassword = oldPassword;
    }

    public String getNewPassword()
    {
        return mNewPassword;
    }

    public void setNewPassword(String newPassword)
    {
        mNewPassword = newPassword;
    }

    public String getConfirmPassword()
    {
        return mConfirmPassword;
    }

    public void setConfirmPassword(String confirmPassword)
    {
        mConfirmPassword = confirmPassword;
    }

    public boolean isShowPassword()
    {
        return mIsShowPassword;
    }

    public void setIsShowPassword(boolean isShowPassword)
    {
        mIsShowPassword = isShowPassword;
    }
}
