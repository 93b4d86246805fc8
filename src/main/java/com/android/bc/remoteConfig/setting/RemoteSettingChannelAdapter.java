/*
 * Fills a horizontal-style list of channel cards and keeps exactly one index drawn as selected.
 * Each bind picks a disabled, selected or unselected look from the channel's state. A tap moves
 * the selection, asks RecyclerView to rebind the old and new rows, and then reports the channel to
 * the delegate. The public SpaceItemDecoration reads the same channel list to choose edge spacing.
 * The caller must add that decoration to the RecyclerView.
 */
package com.android.bc.remoteConfig.setting;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.devicemanager.Channel;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;

import java.util.List;

public class RemoteSettingChannelAdapter extends RecyclerView.Adapter<RemoteSettingChannelAdapter.ViewHolder> {
    private static final String TAG = "RemoteSettingChannelAdapter";

    /**
     * Created once per adapter. It is an inner class, so its offsets follow the live size of
     * mChannelList.
     */
    public SpaceItemDecoration mSpaceItemDecoration = new SpaceItemDecoration();

    /**
     * Kept by reference and not copied. Changes the caller makes show up in getItemCount and the
     * decoration only after a notify call.
     */
    private final List<Channel> mChannelList;

    public ChannelListDelegate delegate;

    private final Context context;
    /**
     * Only the row whose position equals this value gets the selected style. The click listener
     * updates it.
     */
    private int selectedIndex;

    public RemoteSettingChannelAdapter(List<Channel> channelList, ChannelListDelegate delegate, int selectedIndex, Context context) {
        mChannelList = channelList;
        this.delegate = delegate;
        this.selectedIndex = selectedIndex;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.remote_setting_device_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Channel channel = mChannelList.get(position);
        // A null entry only logs, so a recycled holder keeps the text, colours and click listener
        // from its previous binding.
        if (channel == null) {
            BCLog.e(TAG, "onBindViewHolder channel is null");
            return;
        }
        BCLog.d(TAG, "onBindViewHolder: " + channel.getName() + " login state " + channel.getCameraLoginState());
        holder.channelNameTv.setText(channel.getName());

        // A channel that has lost video gets no click listener, so it can never become selected.
        // It is drawn disabled even when selectedIndex equals its position.
        if (channel.getIsVideoLostFromSDK()) {
            holder.itemView.setOnClickListener(null);
            holder.mCardView.setCardBackgroundColor(Utility.getResColor(com.mcu.bralerex.R.color.bg_03));
            holder.channelImage.setImageResource(com.mcu.bralerex.R.drawable.setting_device_loss);
            holder.channelNameTv.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_disable));
        } else {
            holder.itemView.setOnClickListener(view -> {
                // The listener uses getBindingAdapterPosition rather than the captured position
                // because rows can shift after binding. For example, if row 2 is selected and row
                // 5 is tapped, rows 2 and 5 are rebound and only 5 is drawn as selected.
                int originalSelected = selectedIndex;
                selectedIndex = holder.getBindingAdapterPosition();
                notifyItemChanged(originalSelected);
                notifyItemChanged(selectedIndex);
                // The delegate is called after the redraw requests, and it must be non-null here.
                delegate.onSelectChannelClick(channel);
            });
            if (selectedIndex == position) {
                setSelectedItem(holder, channel);
            } else {
                setUnselectItem(holder, channel);
            }
        }
    }

    /**
     * The icon comes from two tests: channel type 4 and the battery flag. Together they choose one
     * of four "_click" drawables. getDBAbilityInfo() and its getChannelType() must both be
     * non-null.
     */
    private void setSelectedItem(ViewHolder holder, Channel channel) {
        holder.mCardView.setCardBackgroundColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));

        // channel type 4 is a doorbell
        if (channel.getDBAbilityInfo().getChannelType().intValue() == 4) {
            if (channel.isBatteryCamera()) {
                holder.channelImage.setImageResource(com.mcu.bralerex.R.drawable.setting_doorbell_battery_click);
            } else {
                holder.channelImage.setImageResource(com.mcu.bralerex.R.drawable.setting_doorbell_wirepower_click);
            }
        } else {
            if (channel.isBatteryCamera()) {
                holder.channelImage.setImageResource(com.mcu.bralerex.R.drawable.setting_device_battery_click);
            } else {
                holder.channelImage.setImageResource(com.mcu.bralerex.R.drawable.setting_device_wirepower_click);
            }
        }

        holder.channelNameTv.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.white));
    }

    /**
     * Mirrors setSelectedItem, using the plain drawables, the bg_03 card colour and the primary
     * font colour.
     */
    private void setUnselectItem(ViewHolder holder, Channel channel) {
        holder.mCardView.setCardBackgroundColor(Utility.getResColor(com.mcu.bralerex.R.color.bg_03));

        // channel type 4 is a doorbell
        if (channel.getDBAbilityInfo().getChannelType().intValue() == 4) {
            if (channel.isBatteryCamera()) {
                holder.channelImage.setImageResource(com.mcu.bralerex.R.drawable.setting_doorbell_battery);
            } else {
                holder.channelImage.setImageResource(com.mcu.bralerex.R.drawable.setting_doorbell_wirepower);
            }
        } else {
            if (channel.isBatteryCamera()) {
                holder.channelImage.setImageResource(com.mcu.bralerex.R.drawable.setting_device_battery);
            } else {
                holder.channelImage.setImageResource(com.mcu.bralerex.R.drawable.setting_device_wirepower);
            }
        }

        holder.channelNameTv.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_primary));
    }

    @Override
    public int getItemCount() {
        return mChannelList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView channelImage;
        private final TextView channelNameTv;
        private final CardView mCardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            channelImage = itemView.findViewById(R.id.channel_image);
            channelNameTv = itemView.findViewById(R.id.channel_name);
            mCardView = itemView.findViewById(R.id.card_view_item);
        }
    }

    public interface ChannelListDelegate {
        void onSelectChannelClick(Channel selectChannel);
    }

    /**
     * Spacing in dimension resources: the first item gets dp_15 on the left, and every item gets
     * dp_8 on the right. The last item gets dp_30 on the right when the list has 16 or more
     * channels, otherwise dp_15.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        public SpaceItemDecoration() {
            super();
        }

        @Override
        public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
            super.getItemOffsets(rect, view, recyclerView, state);

            if (recyclerView.getChildLayoutPosition(view) == 0) {
                rect.left = (int) Utility.getResDimention(com.bc.library.R.dimen.dp_15);
            }

            rect.right = (int) Utility.getResDimention(com.bc.library.R.dimen.dp_8);

            // Example: with 3 channels, item 0 gets left dp_15 and right dp_8, and item 2 gets
            // right dp_15. With a single channel, item 0 gets dp_15 on both sides.
            if (mChannelList.size() >= 16) {
                if (recyclerView.getChildLayoutPosition(view) == (mChannelList.size() - 1)) {
                    rect.right = (int) Utility.getResDimention(com.bc.library.R.dimen.dp_30);
                }
            } else {
                if (recyclerView.getChildLayoutPosition(view) == (mChannelList.size() - 1)) {
                    rect.right = (int) Utility.getResDimention(com.bc.library.R.dimen.dp_15);
                }
            }
        }
    }
}
