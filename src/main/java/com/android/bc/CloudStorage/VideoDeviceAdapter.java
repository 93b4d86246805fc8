/*
 * Shows a selectable list of devices in a RecyclerView and reports taps to one listener. setModel
 * swaps in the caller's list and selection index, then rebinds every row. A tap moves the
 * selection through setSelectedPosition and then tells the listener whether the selection changed.
 * In China builds each row also shows a nickname with a split line, and a plan or share icon.
 * Those builds use a separate row layout for the cloud variant chosen by the three-argument
 * setModel.
 */
package com.android.bc.CloudStorage;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.BuildConfig;
import com.android.bc.R;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class VideoDeviceAdapter extends RecyclerView.Adapter<VideoDeviceAdapter.ViewHolder> {
    /**
     * Attached to rows only while they are bound, so rows bound before setOnItemClickListener is
     * called stay inert until they are rebound.
     */
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater mInflater;

    /**
     * setModel stores the caller's list reference, so later changes to that list appear only after
     * a notify call.
     */
    private List<VideoSelectDrawer.DeviceInfo> mList = new ArrayList<>();
    private Context mContext;

    /**
     * -1 means nothing is selected; getIsHasSelectedPosition treats any negative value that way.
     */
    private int mSelectedIndex = -1;
    /**
     * Applied to the name text; CENTER also makes an absent plan icon GONE rather than INVISIBLE,
     * so the row can center its text.
     */
    private int mGravity = Gravity.START;
    /**
     * Only the three-argument setModel changes this flag; the two-argument overload keeps its
     * previous value.
     */
    private boolean isCloudVideoDeviceAdapter = false;

    public VideoDeviceAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The cloud item layout is used only when both the flag and the China build are true;
        // every other case uses the standard item layout.
        if (isCloudVideoDeviceAdapter && BuildConfig.CHINA_VERSION) {
            view = mInflater.inflate(R.layout.cloud_video_device_adapter_item, parent, false);
        } else {
            view = mInflater.inflate(R.layout.video_device_adapter_item, parent, false);
        }

        return new ViewHolder(view);
    }

    public void setGravity(int gravity){
        mGravity = gravity;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }
        // The listener is set again on each bind because RecyclerView reuses item views across
        // positions.
        if (mOnItemClickListener != null) {
            itemOnClick(holder);
        }
        holder.itemName.setText(mList.get(position).name);
        // Nickname and split line are made visible only for a non-empty nickname in China builds.
        // Otherwise, in China builds, they are hidden.
        if (!TextUtils.isEmpty(mList.get(position).nickname) && BuildConfig.CHINA_VERSION) {
            holder.itemSplitLine.setVisibility(View.VISIBLE);
            holder.itemNickname.setVisibility(View.VISIBLE);
            holder.itemNickname.setText(mList.get(position).nickname);
        } else if (BuildConfig.CHINA_VERSION) {
            holder.itemSplitLine.setVisibility(View.GONE);
            holder.itemNickname.setVisibility(View.GONE);
        }
        // Every branch sets a color because a recycled view may still carry the blue highlight
        // from an earlier row. Unselected text is #999999 in night mode and #777777 otherwise.
        if (mSelectedIndex == position) {
            holder.itemName.setTextColor(Utility.getResColor(R.color.common_blue_text));
            if (BuildConfig.CHINA_VERSION) {
                holder.itemSplitLine.setTextColor(Utility.getResColor(R.color.common_blue_text));
                holder.itemNickname.setTextColor(Utility.getResColor(R.color.common_blue_text));
            }
        } else {
            holder.itemName.setTextColor(Utility.getIsNightMode() ? Color.parseColor("#999999") : Color.parseColor("#777777"));
            if (BuildConfig.CHINA_VERSION) {
                holder.itemSplitLine.setTextColor(Utility.getIsNightMode() ? Color.parseColor("#999999") : Color.parseColor("#777777"));
                holder.itemNickname.setTextColor(Utility.getIsNightMode() ? Color.parseColor("#999999") : Color.parseColor("#777777"));
            }
        }
        holder.itemName.setGravity(mGravity);
        // The background is reset on every bind so that each reused view gets the selector
        // drawable.
        holder.itemView.setBackgroundResource(R.drawable.video_drawer_item_selector);

        if (BuildConfig.CHINA_VERSION) {
            // The icon is visible for plan or shared devices. Otherwise it is GONE under CENTER
            // gravity and INVISIBLE under any other gravity, which keeps its space so names stay
            // aligned.
            holder.planDeviceImg.setVisibility(mList.get(position).isPlanDevice || mList.get(position).isShareDevice ? View.VISIBLE : (mGravity == Gravity.CENTER ? View.GONE : View.INVISIBLE));
            // When a device is both shared and on a plan, the share icon is shown.
            holder.planDeviceImg.setImageResource(mList.get(position).isShareDevice ? R.drawable.cloud_videotape_share_icon : mList.get(position).isPlanDevice ? R.drawable.device_cloud : 0x0);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Rebinds every row, because both the old and the new selected rows must change color.
     */
    public void setSelectedPosition(int selectedPosition) {
        mSelectedIndex = selectedPosition;
        this.notifyDataSetChanged();
    }

    public boolean getIsHasSelectedPosition() {
        return mSelectedIndex >= 0;
    }

    /**
     * The position is read when the tap happens, not when the row is bound, so it stays correct
     * after items move.
     */
    private void itemOnClick(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(view -> {
            int position = holder.getLayoutPosition();
            // This is computed before the selection is updated. For example, with row 2 selected,
            // tapping row 2 gives false and tapping row 4 gives true and selects row 4.
            boolean isChanged = position != mSelectedIndex;
            setSelectedPosition(position);
            mOnItemClickListener.onItemClickListener(holder.itemView, position, isChanged);
        });
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position, boolean isChanged);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Leaves isCloudVideoDeviceAdapter unchanged. A selectedIndex of -1 clears the selection.
     */
    public void setModel(List<VideoSelectDrawer.DeviceInfo> mList, int selectedIndex) {
        mSelectedIndex = selectedIndex;
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void setModel(List<VideoSelectDrawer.DeviceInfo> mList, int selectedIndex ,boolean isCloudVideoDeviceAdapter) {
        mSelectedIndex = selectedIndex;
        this.mList = mList;
        this.isCloudVideoDeviceAdapter = isCloudVideoDeviceAdapter;
        notifyDataSetChanged();
    }

    /**
     * The nickname, split line and icon views are only touched in China builds.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView itemName;
        ImageView planDeviceImg;
        TextView itemSplitLine;
        TextView itemNickname;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemName =  itemView.findViewById(R.id.item_name);
            planDeviceImg = itemView.findViewById(R.id.plan_device_img);
            itemSplitLine = itemView.findViewById(R.id.item_split_line);
            itemNickname = itemView.findViewById(R.id.item_nickname);
        }
    }
}
