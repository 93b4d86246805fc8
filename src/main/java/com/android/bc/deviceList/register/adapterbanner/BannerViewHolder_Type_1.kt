/*
 * Binds the first registration banner page. It reveals tvFx when a listed device reports
 * hwFeature.reproduced == 1. It also builds a sentence whose trailing entry text is a tappable
 * link that opens WebViewActivity with a title and, outside the CN client, a warranty URL.
 */
package com.android.bc.deviceList.register.adapterbanner

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.android.bc.WebViewActivity
import com.android.bc.databinding.ProductRegisterBanner1Binding
import com.android.bc.global.GlobalAppManager
import com.android.bc.info.AppClient
import com.android.bc.util.Utility
import com.mcu.bralerex.R

class BannerViewHolder_Type_1(val binding: ProductRegisterBanner1Binding) : BannerViewHolder(binding.root) {

    override fun onBindViewHolder(data: DataBean, position: Int) {

        // The scan stops at the first match, and the view is only ever set visible here, never
        // hidden.
        for (device in GlobalAppManager.getInstance().normalDeviceList) {
            if (device != null && device.profileDeviceInfo != null && device.profileDeviceInfo.hwFeature.reproduced == 1) {
                binding.tvFx.visibility = View.VISIBLE
                break
            }
        }

        val builder = SpannableStringBuilder()

        val deviceWarrantyEntrance = Utility.getResString(R.string.warranty_page_device_warranty_detail_entry)
        val s = String.format(Utility.getResString(R.string.warranty_page_warranty_detail_entry),
            deviceWarrantyEntrance)
        // The entry text sits at the end of the sentence, before its last character
        val position1 = s.length - deviceWarrantyEntrance.length - 1
        val position2 = s.length - 1

        val underlineSpan = UnderlineSpan()
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(binding.root.context, WebViewActivity::class.java)
                // The CN client gets no URL extra, only the title.
                if (!AppClient.getIsBralerexCNClient()) {
                    intent.putExtra("WebViewActivity_URL_KEY",
                        "https://vendor.example/warranty-and-return/")
                }
                intent.putExtra("WebViewActivity_TITLE_KEY",
                    Utility.getResString(R.string.warranty_page_device_warranty_detail_entry))
                binding.root.context.startActivity(intent)
            }

            @SuppressLint("ResourceType")
            override fun updateDrawState(ds: TextPaint) {
                // This recolours the link and turns off ClickableSpan's default underline, and the
                // separate UnderlineSpan on the same range is set as well.
                ds.color = binding.root.context.getColor(R.color.b_6)
                ds.isUnderlineText = false
            }
        }
        builder.append(s)
        builder.setSpan(clickableSpan, position1, position2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(underlineSpan, position1, position2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvWar.text = builder
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan.
        binding.tvWar.movementMethod = LinkMovementMethod.getInstance()
    }
}
