/*
 * Fills a product-registration tip row: each bind reads a stored flag to pick one of two title and
 * content text pairs, then routes the close and get buttons to the supplied callback.
 */
package com.android.bc.deviceList.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.databinding.DevicesListRegisterProductTipBinding
import com.android.bc.deviceList.eventInterface.RegisterProductInterface
import com.android.bc.global.GlobalApplication
import com.android.bc.util.Utility

class RegisterProductViewHolder(itemView: View,
                                var registerProductInterface: RegisterProductInterface)
    : RecyclerView.ViewHolder(itemView) {

    /**
     * Bound lazily on first access, after which every rebind reuses the same binding.
     */
    val binding: DevicesListRegisterProductTipBinding by lazy {
        DevicesListRegisterProductTipBinding.bind(itemView)
    }

    fun onBindView() {
        // A missing flag reads as true, so isOldUser is false and the new-user texts show; only a
        // stored false selects the old-user texts.
        val isOldUser = !Utility.getBCSharedPreferences(GlobalApplication.getInstance().applicationContext)
            .getBoolean("SHARE_IS_SHOW_PRODUCT_REGISTRATION", true)

        if (isOldUser) {
            binding.tvRegisterProductContent.setText(R.string.warranty_tip_for_old_user)
            binding.tvRegisterProductTitle.setText(R.string.warranty_bonus_label_for_old_user)
        } else {
            binding.tvRegisterProductContent.setText(R.string.sidebar_page_account_register_tip)
            binding.tvRegisterProductTitle.setText(R.string.warranty_bonus_label_for_new_user)
        }

        binding.ivClose.setOnClickListener {
            registerProductInterface.OnTipDismiss()
        }

        binding.tvGet.setOnClickListener {
            registerProductInterface.OnRegister()
        }
    }
}
