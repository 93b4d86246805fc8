/*
 * Fills one shared-user row with the name, an online or offline user icon, the phone type, and an
 * expiry label. A tap on the row goes to the holder's listener with a Bundle that holds the row
 * position under "layoutPosition".
 */
package com.android.bc.deviceList.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.bc.R
import com.android.bc.bean.otherbean.ShareUserItem
import com.bc.library.util.ContextUtils
import com.bc.library.util.DateUtils
import android.os.Bundle
import java.util.Date

class ShareUserItemViewHolder(val itemView: View) : RemoteViewHolder<ShareUserItem>(itemView) {

    override fun bindViewData(data: ShareUserItem?) {
        // Null data returns early, so a reused row keeps the texts, icon and click listener from
        // its previous binding.
        if (data == null) {
            return
        }
        // Each bind replaces the previous click listener. mListener and layoutPosition are read
        // when the tap happens, so a null listener makes taps do nothing.
        itemView.setOnClickListener {
            if (mListener != null) {
                val bundle = Bundle()
                bundle.putInt("layoutPosition", layoutPosition)
                mListener.onItemEvent("", true, bundle)
            }
        }
        itemView.findViewById<TextView>(R.id.tvShareUserName)!!
            .setText(data.userName)

        itemView.findViewById<ImageView>(R.id.ivShareUserIcon)!!
            .setImageResource(
                if (data.userOnLine) com.mcu.bralerex.R.drawable.co_ic_user
                else com.mcu.bralerex.R.drawable.co_ic_user_offline
            )

        // Dividing by 24 and then multiplying by 24 cancel out, so userExpirationTime is counted
        // as hours. For example, 48 gives 48 × 3,600,000 = 172,800,000 ms, two days after the
        // current time.
        val expTimeMills = Date().time + (data.userExpirationTime / 24f * 24 * 60f * 60f * 1000L).toLong()

        // A value of zero or less shows the expired tip instead of a date. The timestamp above is
        // still computed but not used in that case.
        if (data.userExpirationTime > 0) {
            itemView.findViewById<TextView>(R.id.tvShareUserExpirationTime)!!
                .setText(DateUtils.getDateStr(expTimeMills))
        } else {
            itemView.findViewById<TextView>(R.id.tvShareUserExpirationTime)!!
                .setText(
                    ContextUtils.get().resources.getString(com.mcu.bralerex.R.string.device_authorization_expired_tip)
                )
        }

        itemView.findViewById<TextView>(R.id.tvShareUserPhoneTypeOnline)!!
            .setText(data.userPhoneType)
    }
}
