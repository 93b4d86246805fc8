/*
 * Binds an installed-method model to three icons that act as a single-choice group. The model's
 * selectType decides which icon starts selected. Each tap maps to a type code: liftingItem 1,
 * handingItem 2, standingItem 0. selectType stores that code in the model, reports it to the
 * model's listener and updates the icons.
 */
package com.android.bc.remoteConfig.RemoteConfigList.Holder

import android.view.View
import android.widget.ImageView
import com.android.bc.R
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListInstalledMethodModel

class RemoteListInstalledMethodHolder(view: View) : RemoteListAbstractHolder<RemoteListInstalledMethodModel>(view) {

    private val liftingItem = view.findViewById<ImageView>(R.id.iv_lifting)!!
    private val handingItem = view.findViewById<ImageView>(R.id.iv_Hanging)!!
    private val standingItem = view.findViewById<ImageView>(R.id.iv_standing)!!

    override fun initHolder(model: RemoteListInstalledMethodModel?) {
        model?.run {
            refreshSelectItem(selectType)
            liftingItem.setOnClickListener { selectType(1, this)  }
            handingItem.setOnClickListener { selectType(2, this) }
            standingItem.setOnClickListener { selectType(0, this) }
        }

    }

    private fun selectType(type: Int, model: RemoteListInstalledMethodModel) {
        // Tapping the icon that is already selected does nothing, so the listener is not called
        // again for the same type.
        if (type == model.selectType) return
        model.select(type)
        model.listener.selectMethod(type)
        refreshSelectItem(type)
    }

    /**
     * All three icons are cleared first so that exactly one ends up selected. Any code other than
     * 1 or 2, such as 5, falls back to standingItem.
     */
    private fun refreshSelectItem(type: Int) {
        liftingItem.isSelected = false
        handingItem.isSelected = false
        standingItem.isSelected = false
        when(type) {
            0 -> { standingItem.isSelected = true }
            1 -> { liftingItem.isSelected = true }
            2 -> { handingItem.isSelected  = true }
            else -> { standingItem.isSelected = true }
        }
    }

}
