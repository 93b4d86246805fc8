package com.android.bc.account.bean;

/**
 *  Cloud Video of Device information<p>
 *  </p>
 */
public class HasVideoDevice {

    /**
     * Device UID; null until assigned.
     */
    public String uid;

    /** Owner ownerId */
    public String ownerId;

}
