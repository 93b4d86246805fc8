/*
 * Wraps a DEVICE_LOGIN_DESC structure with string getters and setters for name, host, uid,
 * username and password, and setters only for the auth mode and auth code. Text goes into the
 * structure's fixed byte arrays as NUL-terminated UTF-8 through StructureBean's helpers.
 */
package com.player.bean;

import com.android.bc.jna.DEVICE_LOGIN_DESC;

public class DEVICE_LOGIN_DESC_BEAN extends StructureBean<DEVICE_LOGIN_DESC>
{
    public DEVICE_LOGIN_DESC_BEAN()
    {
        // Starts from zeroed native memory, so every text field reads back as an empty string
        // until set.
        this(CmdDataCaster.zero(new DEVICE_LOGIN_DESC()));
    }

    public DEVICE_LOGIN_DESC_BEAN(DEVICE_LOGIN_DESC origin)
    {
        super(origin);
    }

    public String name()
    {
        return getString(origin.name);
    }

    /**
     * The setters truncate to the array length minus one; a null value leaves the field unchanged.
     */
    public void name(String value)
    {
        setString(origin.name,value);
    }

    public String host()
    {
        return getString(origin.host);
    }

    public void host(String value)
    {
        setString(origin.host,value);
    }

    public String uid()
    {
        return getString(origin.uid);
    }

    public void uid(String value)
    {
        setString(origin.uid,value);
    }

    public String username()
    {
        return getString(origin.username);
    }

    public void username(String value)
    {
        setString(origin.username,value);
    }

    public String password()
    {
        return getString(origin.password);
    }

    public void password(String value)
    {
        setString(origin.password,value);
    }

    public void authMode(int value)
    {
        origin.iAuthMode = value;
    }

    public void authCode(String value)
    {
        setString(origin.authCode,value);
    }

}
