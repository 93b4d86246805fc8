/*
 * Binds one row per channel of a mode's channel list, showing a name, an NVR label for NVR
 * channels, a setting-state indicator and up to four action icons. Setting state 1 shows a
 * spinning loading icon, 2 a success icon plus the enabled action icons, 3 a failure icon, and 4 a
 * text label in place of the icon. A single rotate animation is shared by all loading rows. The
 * attach and detach callbacks clear the spin when a row leaves the window and restart it when a
 * loading row comes back. Data comes from the constructor or setModeInfo, and callers must notify
 * the adapter after changing it.
 */
package com.android.bc.mode;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.mode.bean.ChannelModeInfo;
import com.android.bc.mode.bean.ModeInfo;

public class ModeDetailRecyclerViewAdapter extends RecyclerView.Adapter<ModeDetailRecyclerViewAdapter.ViewHolder>
{

    /**
     * May be null, in which case getItemCount reports zero rows and no binding happens.
     */
    private ModeInfo modeInfo;
    /**
     * One instance is started on every row that is loading.
     */
    private Animation rotatingAnimation;

    public ModeDetailRecyclerViewAdapter()
    {
        // Turns 0 to 359 degrees around the view's centre (0.5 of its own width and height), once
        // per 1000 ms, at constant speed, forever.
        rotatingAnimation = new RotateAnimation(0,359,Animation.RELATIVE_TO_SELF
                ,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        rotatingAnimation.setInterpolator(new LinearInterpolator());
        rotatingAnimation.setDuration(1000);
        rotatingAnimation.setRepeatCount(Animation.INFINITE);
    }

    public ModeDetailRecyclerViewAdapter(ModeInfo modeInfo)
    {
        // Chains to the no-arg constructor so the shared animation exists before the data is
        // stored.
        this();
        this.modeInfo = modeInfo;
    }

    @NonNull @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mode_detail_recycler_view_item, parent, false);

        return new ViewHolder(view);
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position)
    {
        // The list is non-null here because getItemCount returns 0 when it is null, so no position
        // is bound.
        ChannelModeInfo channelModeInfo = modeInfo.getChannelModeInfoList().get(position);
        // For NVR channels the device name goes on the NVR label and the channel name on the main
        // label. Otherwise the NVR label is collapsed and the main label shows the device name.
        if (channelModeInfo.isNVRChannel()) {
            holder.nvrTextView.setVisibility(View.VISIBLE);
            holder.nvrTextView.setText(channelModeInfo.getDeviceName());
            holder.deviceNameTextView.setText(channelModeInfo.getChannelName());
        } else {
            holder.nvrTextView.setVisibility(View.GONE);
            holder.deviceNameTextView.setText(channelModeInfo.getDeviceName());
        }
        // Reset every state-dependent view first, because recycled holders still carry the
        // previous row's visibility. A state outside 1 to 4 keeps these defaults, and the icon
        // keeps its previous image.
        holder.stateImageView.setVisibility(View.VISIBLE);
        holder.stateTv.setVisibility(View.GONE);
        holder.pushImageView.setVisibility(View.GONE);
        holder.recordImageView.setVisibility(View.GONE);
        holder.soundImageView.setVisibility(View.GONE);
        holder.emailImageView.setVisibility(View.GONE);
        if (channelModeInfo.getSettingState() == 1) {
            holder.stateImageView.setImageResource(com.mcu.bralerex.R.drawable.mode_loading);
            holder.stateImageView.startAnimation(rotatingAnimation);
            holder.pushImageView.setVisibility(View.GONE);
            holder.recordImageView.setVisibility(View.GONE);
            holder.soundImageView.setVisibility(View.GONE);
            holder.emailImageView.setVisibility(View.GONE);
        } else if (channelModeInfo.getSettingState() == 2) {
            // Stops any spin left over from an earlier loading bind of this holder.
            if (holder.stateImageView.getAnimation() != null) {
                holder.stateImageView.clearAnimation();
            }
            holder.stateImageView.setImageResource(com.mcu.bralerex.R.drawable.mode_success);
            showSuccessItem(channelModeInfo, holder);
        } else if (channelModeInfo.getSettingState() == 3) {
            if (holder.stateImageView.getAnimation() != null) {
                holder.stateImageView.clearAnimation();
            }
            holder.stateImageView.setImageResource(com.mcu.bralerex.R.drawable.mode_fail);
        } else if (channelModeInfo.getSettingState() == 4) {
            if (holder.stateImageView.getAnimation() != null) {
                holder.stateImageView.clearAnimation();
            }
            // State 4 hides the icon entirely and shows a text label instead.
            holder.stateImageView.setVisibility(View.GONE);
            holder.stateTv.setVisibility(View.VISIBLE);
            holder.stateTv.setText(com.mcu.bralerex.R.string.player_views_channel_selection_page_video_loss_state);
        }
    }

    private void showSuccessItem(ChannelModeInfo info, ViewHolder holder)
    {
        Log.d(getClass().toString(), "showSuccessItem: ");
        // Each action flag equal to 1 shows its icon, and any other value hides it.
        if (2 == info.getSettingState()) {
            if (1 == info.getPushState()) {
                holder.pushImageView.setVisibility(View.VISIBLE);
            } else {
                holder.pushImageView.setVisibility(View.GONE);
            }
            if (1 == info.getRecordState()) {
                holder.recordImageView.setVisibility(View.VISIBLE);
            } else {
                holder.recordImageView.setVisibility(View.GONE);
            }
            if (1 == info.getSoundState()) {
                holder.soundImageView.setVisibility(View.VISIBLE);
            } else {
                holder.soundImageView.setVisibility(View.GONE);
            }
            if (1 == info.getEmailState()) {
                holder.emailImageView.setVisibility(View.VISIBLE);
            } else {
                holder.emailImageView.setVisibility(View.GONE);
            }
        }
    }

    @Override public int getItemCount()
    {
        if (modeInfo != null && modeInfo.getChannelModeInfoList() != null) {
            return modeInfo.getChannelModeInfoList().size();
        } else {
            return 0;
        }
    }

    @Override public void onViewAttachedToWindow(ViewHolder holder)
    {
        super.onViewAttachedToWindow(holder);
        // Detach clears the animation, so a row that is still loading must restart its spin here.
        ChannelModeInfo channelModeInfo =
            modeInfo.getChannelModeInfoList().get(holder.getAdapterPosition());
        if (1 == channelModeInfo.getSettingState()) {
            holder.stateImageView.setImageResource(com.mcu.bralerex.R.drawable.mode_loading);

            holder.stateImageView.startAnimation(rotatingAnimation);
        }
    }

    @Override public void onViewDetachedFromWindow(ViewHolder holder)
    {
        super.onViewDetachedFromWindow(holder);
        // Stops the spin once the row is off-screen. onViewAttachedToWindow restarts it if the row
        // is still loading.
        if (holder.stateImageView.getAnimation() != null) {
            holder.stateImageView.clearAnimation();
        }
    }

    public void setModeInfo(ModeInfo modeInfo)
    {
        // Does not refresh the rows, so the caller must call notifyDataSetChanged afterwards, as
        // ModeDetailView does.
        this.modeInfo = modeInfo;
    }

    /**
     * The four action icons map in order to action1 to action4, that is push, record, sound and
     * email.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nvrTextView;
        private TextView deviceNameTextView;
        private ImageView stateImageView;
        private TextView stateTv;
        private ImageView pushImageView;
        private ImageView recordImageView;
        private ImageView soundImageView;
        private ImageView emailImageView;

        public ViewHolder(View view)
        {
            super(view);
            nvrTextView = (TextView) view.findViewById(R.id.tvDetailModeNvrName);
            deviceNameTextView = (TextView) view.findViewById(R.id.detail_mode_device_name);
            stateImageView =
                (ImageView) view.findViewById(R.id.detail_mode_state_image_view);
            stateTv = (TextView) view.findViewById(R.id.state_tv);
            pushImageView = (ImageView) view.findViewById(R.id.edit_mode_action1);
            recordImageView = (ImageView) view.findViewById(R.id.edit_mode_action2);
            soundImageView = (ImageView) view.findViewById(R.id.edit_mode_action3);
            emailImageView = (ImageView) view.findViewById(R.id.edit_mode_action4);
        }
    }
}
