/*
 * Contract that maps a list item to an integer view type and builds the matching view holder for
 * that type.
 */
package com.android.bc.deviceList.factory;

import android.view.View;

import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.deviceList.viewholder.AbsViewHolder;

/**
 * 设备列表工厂接口. 实现该类需要实现两个方法，一个是当前数据的type类型，一个是当前的数据映射的ViewHolder
 *
 */

public interface TypeFactory {
    int type(Viewable viewable);

    AbsViewHolder createViewHolder(int type, View itemView);

}
