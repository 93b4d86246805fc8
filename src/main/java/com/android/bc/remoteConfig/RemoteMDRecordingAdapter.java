/*
 * Fills a list with every channel of the selected channel's device except the selected one, each
 * marked checked or not from a byte array of record flags. setSelChannel loads the flags from the
 * channel's motion config, and setRecordChannels can replace them. getView maps each list position
 * to a device channel index that skips the selected channel.
 */
package com.android.bc.remoteConfig;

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

    public class ChildItem {
        ImageView imSel;
        TextView tvName;
        View bottomLine;
    }

    /**
     * Indexed by unsorted channel index; a value of 1 shows the checked icon, and any other value
     * shows unchecked.
     */
    private byte[] recordChannels;
    private Context mContext;

    RemoteMDRecordingAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null channel is stored, but the old flags are kept; getCount and getView dereference the
     * channel, so it must be non-null before the list draws.
     */
    public void setSelChannel(Channel mSelChannel){
        this.mSelChannel = mSelChannel;

        if (mSelChannel == null) {
            return;
        }

        recordChannels = mSelChannel.getChannelBean().getMotionConfig().getRelRecordChannel();
    }

    private Channel mSelChannel;

    @Override
    public int getCount() {
        // One fewer than the device's channels because the selected channel has no row.
        return mSelChannel.getDevice().getChannelCount() - 1;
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
        ChildItem item = null;
        // Row views are reused; their child views are cached in a ChildItem held in the view's
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.remote_normal_item, parent, false);
            item = new ChildItem();
            item.imSel = (ImageView) convertView.findViewById(R.id.im_check);
            item.tvName = (TextView) convertView
                    .findViewById(R.id.tv_remote_normal);
            item.bottomLine = convertView.findViewById(R.id.v_remote_normal_line);

            convertView.setTag(item);
        } else {
            item = (ChildItem) convertView.getTag();
        }
        convertView.setVisibility(View.VISIBLE);
        // 跳过当前选中的通道
        int newPosition = position;
        // Example: with channel id 2 on a four-channel device, positions 0, 1 and 2 map to indexes
        // 0, 1 and 3.
        if (position >= mSelChannel.getChannelId()) {
            newPosition++;
        }
        Channel channel = mSelChannel.getDevice().getChannelAtIndexUnsorted(newPosition);
        item.tvName.setText(channel.getChannelName());
        // The last row gets the shadow shape and the others a plain line.
        item.bottomLine.setBackgroundResource(position == getCount() -1 ? R.drawable.shadow_shape : R.drawable.shape_line_remote);
        // 视频丢失的通道显示为不可选
        if(channel.getIsVideoLostFromSDK()) {
            // A video-lost channel is greyed out with the unselected icon, whatever its flag says.
            item.tvName.setText(channel.getChannelName() + "(" + Utility.getResString(R.string.player_views_channel_selection_page_video_loss_state) + ")");
            item.tvName.setTextColor(Utility.getResColor(R.color.shape_line_e1));
            item.imSel.setImageResource(R.drawable.select_video_unsel);
        }else {
            // An index outside the flag array returns the row with its name set but its color and
            // icon untouched.
            if (newPosition < 0 || newPosition >= recordChannels.length) {
                return convertView;
            }
            // The color is set again here because a reused view may still carry the grey of a
            // video-lost row.
            item.tvName.setTextColor(Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333);
            if (recordChannels[newPosition] != 1) {
                item.imSel.setImageResource(R.drawable.select_video_unsel);
            } else {
                item.imSel.setImageResource(R.drawable.cloud_adddevice_checked);
            }
        }

        return convertView;
    }


    public Channel getChannel() {
        return mSelChannel;
    }

    public void setRecordChannels(byte[] recordChannels) {
        this.recordChannels = recordChannels;
    }
}
