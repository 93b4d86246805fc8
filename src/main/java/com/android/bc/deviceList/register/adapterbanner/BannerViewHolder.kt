/*
 * Base holder for banner pages, each of which binds itself from its DataBean and position.
 */
package com.android.bc.deviceList.register.adapterbanner

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun onBindViewHolder(data: DataBean,position:Int)
}
