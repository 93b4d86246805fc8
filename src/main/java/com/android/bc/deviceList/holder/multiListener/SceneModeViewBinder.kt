/*
 * Binds ModeBean items to SceneModeViewHolder rows by handing each item to the holder's onBind.
 */
package com.android.bc.deviceList.holder.multiListener

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.bc.devicenewlist.bean.ModeBean
import com.android.bc.devicenewlist.holder.SceneModeViewHolder
import com.drakeet.multitype.ItemViewBinder

class SceneModeViewBinder(var view: View) :ItemViewBinder<ModeBean,SceneModeViewHolder>(){
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SceneModeViewHolder {
        // No inflation happens here; the holder is built around the View passed to the
        // constructor, and the inflater and parent are not used.
        return SceneModeViewHolder(view);
    }

    override fun onBindViewHolder(holder: SceneModeViewHolder, item: ModeBean) {
        holder.onBind(item)
    }

    override fun onViewAttachedToWindow(holder: SceneModeViewHolder) {
        super.onViewAttachedToWindow(holder)

    }



}
