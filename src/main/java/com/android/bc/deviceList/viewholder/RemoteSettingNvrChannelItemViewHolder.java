/*
 * Binds one NVR channel card: the channel name, plus a background, text color and opacity picked
 * from the channel state 0, 1 or 2. A click calls the listener carried by the item, except for
 * state 2 channels.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.RemoteSettingNvrChannelItem;
import com.android.bc.util.Utility;

public class RemoteSettingNvrChannelItemViewHolder extends RemoteViewHolder<RemoteSettingNvrChannelItem> {

   private TextView mChannelNameTv;
   private CardView mChannelCard;

    public RemoteSettingNvrChannelItemViewHolder(View itemView) {
        super(itemView);
        mChannelNameTv = itemView.findViewById(R.id.channel_name);
        mChannelCard = itemView.findViewById(R.id.channel_card);
    }

    @Override
    public void bindViewData(RemoteSettingNvrChannelItem data) {
        mChannelNameTv.setText(data.getChannelName());
        // channel state 2 is not selectable
        switch (data.getChannelState()) {
            // State 0 uses full opacity with the bg_03 card color and primary text.
            case 0:
                itemView.setAlpha(1f);
                mChannelCard.setCardBackgroundColor(Utility.getResColor(com.mcu.bralerex.R.color.bg_03));
                mChannelNameTv.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_primary));
                break;
            // State 1 differs from state 0 only by the b_6 card background.
            case 1:
                itemView.setAlpha(1f);
                mChannelCard.setCardBackgroundColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
                mChannelNameTv.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_primary));
                break;
            // State 2 fades the whole row to half opacity and uses secondary text.
            case 2:
                itemView.setAlpha(0.5f);
                mChannelCard.setCardBackgroundColor(Utility.getResColor(com.mcu.bralerex.R.color.bg_03));
                mChannelNameTv.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_secondary));
                break;
            // Any other state changes nothing, so a reused view keeps the styling from its
            // previous channel.
            default:
                break;
        }
        // The state is read again at click time, so a channel that later moves to state 2 stops
        // responding.
        itemView.setOnClickListener((View v)->{
            if (data.getListener() != null && data.getChannelState() != 2) {
                data.getListener().onItemClick();
            }
        });

    }
}
