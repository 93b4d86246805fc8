/*
 * Shows a product-registration tip row in the device list. It picks the title and body strings
 * from a stored preference flag and forwards taps on the close icon and the "get" button to the
 * supplied RegisterProductInterface.
 */
package com.android.bc.devicenewlist.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.databinding.DevicesListRegisterProductTipBinding
import com.android.bc.devicenewlist.bean.RegisterBean
import com.android.bc.devicenewlist.eventInterface.RegisterProductInterface
import com.android.bc.global.GlobalApplication
import com.android.bc.util.Utility

class RegisterProductViewHolder(
    itemView: View,
    var registerProductInterface: RegisterProductInterface
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The binding is created on first access and reused, so every later rebind of this holder
     * works on the same bound views.
     */
    val binding: DevicesListRegisterProductTipBinding by lazy {
        DevicesListRegisterProductTipBinding.bind(itemView)
    }

    fun onBindView(item: RegisterBean) {
        // The preference defaults to true when it is missing, so a user with no stored value
        // counts as new. Only an explicit false makes isOldUser true. The item argument is not
        // read.
        val isOldUser = !Utility.getBCSharedPreferences(GlobalApplication.getInstance().applicationContext).getBoolean(
            "SHARE_IS_SHOW_PRODUCT_REGISTRATION", true
        )
        binding.tvRegisterProductContent.setText(
            if (isOldUser) {
                R.string.warranty_tip_for_old_user
            } else {
                R.string.sidebar_page_account_register_tip
            }
        )
        binding.tvRegisterProductTitle.setText(
            if (isOldUser) {
                R.string.warranty_bonus_label_for_old_user
            } else {
                R.string.warranty_bonus_label_for_new_user
            }
        )
        // Listeners are set again on each bind and replace the earlier ones, so a recycled holder
        // always reports to the current registerProductInterface.
        binding.ivClose.setOnClickListener { registerProductInterface.OnTipDismiss() }
        binding.tvGet.setOnClickListener { registerProductInterface.OnRegister() }
    }
}
