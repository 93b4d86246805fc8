/*
 * Wraps a list of cloud devices; it starts empty, so a response with no list still reads as none.
 */
package com.android.bc.account.bean;

import java.util.ArrayList;
import java.util.List;

public class CloudDeviceListBean
{
    public List<CloudUserDeviceBean> devices = new ArrayList<>();
}
