/*
 * Shows a row of channel cards in a RecyclerView, each with its name and a stroke that marks the
 * selected channel. onBindViewHolder reads the shared channel list and the selectedIndex field.
 * Channels whose video is lost are dimmed and cannot be tapped, while a tap on any other card
 * reports the channel to the ChannelListDelegate and records its position. SpaceItemDecoration
 * reads the same list to give the first and last cards wider outer margins.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.devicemanager.Channel;
import com.android.bc.util.Utility;

import java.util.List;

public class RemoteSettingChannelAdapter extends
        RecyclerView.Adapter<RemoteSettingChannelAdapter.ViewHolder> {


    public ChannelListDelegate delegate;

    private int lastSelectedIndex = -1;

    /**
     * Position of the highlighted card in mChannelList, or -1 for none. The constructor's
     * selectedChannel lands here and is compared directly with adapter positions, so it is a list
     * index.
     */
    private int selectedIndex = -1;

    private RecyclerView recyclerView;

    // Wider outer margins for the first and last item, dp_8 between items
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = (int) Utility.getResDimention(R.dimen.dp_15);
            }

            outRect.right = (int) Utility.getResDimention(R.dimen.dp_8);

            // With three channels, position 0 gets left dp_15 and right dp_8, position 1 gets
            // right dp_8, and position 2 gets right dp_15. A single channel gets dp_15 on both
            // sides because both checks match position 0.
            if (parent.getChildLayoutPosition(view) == mChannelList.size() - 1) {
                outRect.right = (int) Utility.getResDimention(R.dimen.dp_15);
            }

        }
    }

    /**
     * It is an inner class so it can read this adapter's mChannelList. It is not attached here, so
     * it only takes effect once added to a RecyclerView as an item decoration.
     */
    public SpaceItemDecoration mSpaceItemDecoration = new SpaceItemDecoration();

    public interface ChannelListDelegate {
        void onSelectChannelClick(Channel channel);
    }

    private List<Channel> mChannelList;
    private Context context;

    public RemoteSettingChannelAdapter
            (List<Channel> channelList, ChannelListDelegate delegate, int selectedChannel, Context context) {
        // Keeps the caller's list itself, so later changes to that list show up in getItemCount
        // and the next bind.
        mChannelList = channelList;
        this.delegate = delegate;
        this.selectedIndex = selectedChannel;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.remote_setting_device_item, parent, false);
        recyclerView = (RecyclerView) parent;
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView channelNameTv;
        private LinearLayout mCardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            channelNameTv = itemView.findViewById(R.id.channel_name);
            mCardView = itemView.findViewById(R.id.card_view_layout);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.channelNameTv.setText(mChannelList.get(position).getName());

        // Holders are recycled and may carry another channel's state, so each branch sets alpha,
        // stroke and click listener again. The card background is cast to GradientDrawable, so
        // card_view_layout's background must be one.
        if (mChannelList.get(position).getIsVideoLostFromSDK()) {
            holder.itemView.setAlpha(0.5f);
            ((GradientDrawable) holder.mCardView.getBackground())
                    .setStroke(5, Utility.getIsNightMode() ? 0xff2a2a2b : 0xffffffff);
            holder.itemView.setOnClickListener(null);
        } else {
            holder.itemView.setAlpha(1f);
            // The lambda captures this bind's position. The delegate is called first and then
            // selectedIndex is updated. No rebind is requested here, so the blue stroke moves when
            // rows are next bound.
            holder.itemView.setOnClickListener(v -> {
                delegate.onSelectChannelClick(mChannelList.get(position));
                selectedIndex = position;
            });

            // 根据选中状态设置描边的颜色

            if (selectedIndex == position) {
                ((GradientDrawable) holder.mCardView.getBackground())
                        .setStroke(5,context.getResources().getColor(R.color.common_blue));
                Log.d(getClass().toString(), "onBindViewHolder: ");
            } else {
                ((GradientDrawable) holder.mCardView.getBackground())
                        .setStroke(5, Utility.getIsNightMode() ? 0xff2a2a2b : 0xffffffff);
            }
        }

    }

    @Override
    public int getItemCount() {
        return mChannelList.size();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Only stores the index; visible rows keep their current stroke until the adapter rebinds
     * them.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;


    }

}
