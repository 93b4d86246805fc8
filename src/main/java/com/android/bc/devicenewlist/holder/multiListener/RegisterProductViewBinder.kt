/*
 * Shows RegisterBean items in a MultiType list as register-product tip rows. Each new row inflates
 * its layout and passes the holder the shared RegisterProductInterface. Each bind hands the item
 * straight to the holder's onBindView.
 */
package com.android.bc.devicenewlist.holder.multiListener

import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.bc.databinding.DevicesListRegisterProductTipBinding
import com.android.bc.devicenewlist.bean.RegisterBean
import com.android.bc.devicenewlist.eventInterface.RegisterProductInterface
import com.android.bc.devicenewlist.holder.RegisterProductViewHolder
import com.drakeet.multitype.ItemViewBinder

class RegisterProductViewBinder(var registerProductInterface: RegisterProductInterface) :
    ItemViewBinder<RegisterBean, RegisterProductViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): RegisterProductViewHolder {
        return RegisterProductViewHolder(
            DevicesListRegisterProductTipBinding.inflate(
                inflater,
                parent,
                false,
            ).root,
            registerProductInterface,
        )
    }

    override fun onBindViewHolder(holder: RegisterProductViewHolder, item: RegisterBean) {
        holder.onBindView(item)
    }
}
