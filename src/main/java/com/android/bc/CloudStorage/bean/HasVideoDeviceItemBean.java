/*
 * Pairs a device uid with its owner, both starting as empty strings.
 */
package com.android.bc.CloudStorage.bean;

public class HasVideoDeviceItemBean {
    public String uid;
    public String owner;

    public HasVideoDeviceItemBean() {
        this.uid = "";
        this.owner = "";
    }
}
