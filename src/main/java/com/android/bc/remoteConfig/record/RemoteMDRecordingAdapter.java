/*
 * Lists every channel of the selected channel's device except the selected one. Each row shows
 * whether that channel is ticked in the selected channel's motion-linked recording array.
 * setSelChannel stores the channel and loads that array from its motion config, and
 * setRecordChannels can replace the array afterwards. getView shifts list positions past the
 * selected channel so device indices line up with the array, and shows channels with lost video as
 * unticked in a muted colour.
 */
package com.android.bc.remoteConfig.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.devicemanager.Channel;
import com.android.bc.util.Utility;

public class RemoteMDRecordingAdapter extends BaseAdapter {
    private static final String TAG = "RemoteMDRecordingAdapter";

    private Context mContext;
    /**
     * One byte per device channel index, in unsorted order; a value of 1 means that channel is
     * ticked.
     */
    private byte[] recordChannels;
    private Channel mSelChannel;
    RemoteMDRecordingAdapter(Context context){
        mContext = context;
    }

    /**
     * getCount and getView dereference mSelChannel without a null check, so a non-null channel
     * must be set before the list asks for rows; passing null keeps the previous array.
     */
    public void setSelChannel(Channel selChannel)
    {
        mSelChannel = selChannel;
        if (selChannel == null)
        {
            return;
        }

        recordChannels = selChannel.getChannelBean().getMotionConfig().getRelRecordChannel();
    }

    @Override
    public int getCount() {
        // One row fewer than the device has channels, because the selected channel is skipped.
        return mSelChannel.getDevice().getChannelCount()-1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildItem item;
        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
             convertView= inflater.inflate(R.layout.remote_normal_item,parent,false);
            item = new ChildItem();

            item.imSel = convertView.findViewById(R.id.im_check);
            item.tvName =  convertView.findViewById(R.id.tv_remote_normal);
            item.bottomLine =  convertView.findViewById(R.id.v_remote_normal_line);
            convertView.setTag(item);
        }else {
            item = (ChildItem) convertView.getTag();
        }

        convertView.setVisibility(View.VISIBLE);
        int mPosition = position;

        // The selected channel itself is left out of the list
        if (position >= mSelChannel.getChannelId()) {
            mPosition += 1;
        }

        Channel channel = mSelChannel.getDevice().getChannelAtIndexUnsorted(mPosition);
        item.tvName.setText(channel.getChannelName());
        // Only the last row drops its divider.
        item.bottomLine.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        // Lost video takes priority: the row gets the suffix and the unticked icon whatever the
        // array holds.
        if (channel.getIsVideoLostFromSDK()) {
            item.tvName.setText(channel.getChannelName() + "(" + Utility.getResString(com.mcu.bralerex.R.string.player_views_channel_selection_page_video_loss_state) + ")");
            item.tvName.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.line));
            item.imSel.setImageResource(com.mcu.bralerex.R.drawable.select_video_unsel);
        } else {
            // The bounds check keeps an array shorter than the channel list from being read past
            // its end.
            if (mPosition >= 0 && mPosition < recordChannels.length) {
                item.tvName.setTextColor(Utility.getIsNightMode() ? 0xffe1e1e1 : 0xff333333);
                if (recordChannels[mPosition] != 1) {
                    item.imSel.setImageResource(com.mcu.bralerex.R.drawable.select_video_unsel);
                } else {
                    item.imSel.setImageResource(com.mcu.bralerex.R.drawable.cloud_adddevice_checked);
                }
            }
        }

        return convertView;
    }

    public Channel getChannel() {
        return mSelChannel;
    }

    public class ChildItem{
        ImageView imSel;
        TextView tvName;
        View bottomLine;
    }

    public void setRecordChannels(byte[] recordChannels) {
        this.recordChannels = recordChannels;
    }
}
