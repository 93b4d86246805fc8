/*
 * Supplies the registration tip row to the list: it inflates the tip layout into a
 * RegisterProductViewHolder that shares the given callback, and each bind asks the holder to
 * refresh itself.
 */
package com.android.bc.deviceList.holder.multiListener

import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.bc.databinding.DevicesListRegisterProductTipBinding
import com.android.bc.deviceList.bean.RegisterBean
import com.android.bc.deviceList.eventInterface.RegisterProductInterface
import com.android.bc.deviceList.holder.RegisterProductViewHolder
import com.drakeet.multitype.ItemViewBinder

class RegisterProductViewBinder(var registerProductInterface: RegisterProductInterface):
ItemViewBinder<RegisterBean, RegisterProductViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RegisterProductViewHolder {
        var binding=DevicesListRegisterProductTipBinding.inflate(inflater,parent,false)
        return RegisterProductViewHolder(binding.root,registerProductInterface)
    }

    override fun onBindViewHolder(holder: RegisterProductViewHolder, item: RegisterBean) {
        // The RegisterBean item is not read; the holder picks its texts from a stored flag
        // instead.
        holder.onBindView()
    }
}
