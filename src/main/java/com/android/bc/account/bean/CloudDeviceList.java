/*
 * Holds a public list of device entries: an empty list by default, or the list passed in, stored
 * as given.
 */
package com.android.bc.account.bean;

import java.util.ArrayList;
import java.util.List;

public class CloudDeviceList {

    public List<UserDeviceListItemInfo> devices;

    public CloudDeviceList() {
        devices = new ArrayList<>();
    }

    public CloudDeviceList(List<UserDeviceListItemInfo> devices) {
        this.devices = devices;
    }

}
