/*
 * Page of geo labels with totals; items starts as an empty list.
 */
package com.android.bc.maps.bean;

import java.util.ArrayList;
import java.util.List;

public class GeoLabelListBean {
    public Integer totalRows;
    public Integer max;
    public List<GeoLabelBean> items = new ArrayList<>();
}
