/*
 * Pairs a device uid with an owner, both initialised to empty strings.
 */
package com.android.bc.account.cloud.cloudService.bean;

public class HasVideoDeviceItemBean {

    public String uid;
    public String owner;

    public HasVideoDeviceItemBean() {
        uid = "";
        owner = "";
    }
}
