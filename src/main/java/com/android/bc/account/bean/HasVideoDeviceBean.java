/*
 * Pairs a device UID with the id of the account that owns it.
 */
package com.android.bc.account.bean;

public class HasVideoDeviceBean
{
    public String uid;
    public String ownerId;
}
