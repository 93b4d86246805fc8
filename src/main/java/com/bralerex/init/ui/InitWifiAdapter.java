/*
 * Shows Wi-Fi networks in a RecyclerView, one row per ItemContent, with the network name, a signal
 * icon, a lock icon and an optional band icon. A single selected index tints that row's name. Row
 * clicks go to the registered listener with the position at click time. Both binding and the row
 * count read whichever list is current, whether the synchronized list made by the constructor or
 * one set later by the caller.
 */
package com.bralerex.init.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerex.init.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * WiFi列表适配器
 */
public class InitWifiAdapter extends RecyclerView.Adapter<InitWifiAdapter.ViewHolder> {
    private LayoutInflater inf;
    private final Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Only the constructor's list is wrapped with Collections.synchronizedList; a list given to
     * setWifiList is used as passed.
     */
    public List<ItemContent> mWifiList;
    /**
     * -1 matches no position, so no row is tinted.
     */
    private int mSelectedIndex = -1;

    public InitWifiAdapter(Context context) {
        this.mContext = context;
        this.inf = LayoutInflater.from(context);
        this.mWifiList = Collections.synchronizedList(new ArrayList<ItemContent>());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inf.inflate(R.layout.init_wifi_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * For a position outside the list nothing is set, so the recycled row keeps its earlier
     * contents.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //检查列表，避免空引用
        if (holder == null) {
            return;
        }
        // A click handler is attached only if a listener was registered before this row was bound;
        // rows bound earlier get it on their next bind.
        if (mWifiList == null) {
            Log.e(getClass().getName(), "(onBindViewHolder) --- mCountryByAlphaList is null");
            return;
        }
        //对item绑定监听
        if (mOnItemClickListener != null)
            itemOnClick(holder);
        //检查坐标
        if (position >= 0 && position < mWifiList.size()) {
            // 设置名字，选中时高亮
            ItemContent content = mWifiList.get(position);
            holder.ssidNameTv.setText(content.ssidName);
            boolean isWifi6 = content.isWifi6;
            int imgId;
            // Index 0 picks the _4 icon and each higher index the next lower one; 3 and any other
            // value, negatives included, use _1. Example: signalIntensity 1 on a Wi-Fi 6 network
            // gives setting_netword_wifi6icon_3.
            switch (content.signalIntensity){
                case 0:
                    imgId = isWifi6 ? com.bc.resources.R.drawable.setting_netword_wifi6icon_4 : com.bc.resources.R.drawable.setting_netword_wifiicon_4;
                    break;
                case 1:
                    imgId = isWifi6 ? com.bc.resources.R.drawable.setting_netword_wifi6icon_3 : com.bc.resources.R.drawable.setting_netword_wifiicon_3;
                    break;
                case 2:
                    imgId = isWifi6 ? com.bc.resources.R.drawable.setting_netword_wifi6icon_2 : com.bc.resources.R.drawable.setting_netword_wifiicon_2;
                    break;
                case 3:
                    imgId = isWifi6 ? com.bc.resources.R.drawable.setting_netword_wifi6icon_1 : com.bc.resources.R.drawable.setting_netword_wifiicon_1;
                    break;
                default:
                    imgId = isWifi6 ? com.bc.resources.R.drawable.setting_netword_wifi6icon_1 : com.bc.resources.R.drawable.setting_netword_wifiicon_1;
                    break;
            }
            holder.intensityImg.setImageResource(imgId);
            // The tint follows the index, not the network, so it stays on the same position if the
            // list is reordered or replaced.
            if (position == mSelectedIndex) {
                holder.ssidNameTv.setTextColor(ContextCompat.getColor(mContext, com.bc.resources.R.color.b_6));
            } else {
                holder.ssidNameTv.setTextColor(ContextCompat.getColor(mContext, com.bc.resources.R.color.font_primary));
            }
            // Both states are set because rows are recycled and would otherwise keep the previous
            // network's lock icon.
            holder.lockImg.setVisibility(content.isLocked ? View.VISIBLE : View.GONE);
            // wifi frequency image together with lock image: 1 -- 2.4G, 2 -- 5G
            if (content.wifiFrequency == 1) {
                holder.wifiFrequency.setVisibility(View.VISIBLE);
                holder.wifiFrequency.setImageResource(com.bc.resources.R.drawable.setting_netword_wifiicon_24g);
            } else if (content.wifiFrequency == 2) {
                holder.wifiFrequency.setVisibility(View.VISIBLE);
                holder.wifiFrequency.setImageResource(com.bc.resources.R.drawable.setting_netword_wifiicon_5g);
            } else {
                // Any value other than 1 or 2 hides the band icon, so a recycled row shows no
                // stale one.
                holder.wifiFrequency.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gives 0 rather than failing when the list has been set to null.
     */
    @Override
    public int getItemCount() {
        //检查列表，避免空引用
        if (mWifiList == null) {
            Log.e(getClass().getName(), "(getItemCount) --- mCountryByAlphaList is null");
            return 0;
        }
        return mWifiList.size();
    }

    /**
     * Holds the four child views of init_wifi_item so each bind skips the lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView ssidNameTv;
        ImageView intensityImg;
        ImageView lockImg;
        ImageView wifiFrequency;

        public ViewHolder(View view) {
            super(view);
            ssidNameTv = view.findViewById(R.id.ssid_name);
            intensityImg = view.findViewById(R.id.signal_intensity);
            lockImg = view.findViewById(R.id.lock_img);
            wifiFrequency = view.findViewById(R.id.wifi_settings_frequency);
        }
    }

    /**
     * Mutable row data whose public fields onBindViewHolder reads directly.
     */
    public static class ItemContent {
        public String ssidName;
        public int signalIntensity;
        public boolean isLocked;
        public int wifiFrequency;
        public boolean isWifi6;

        public ItemContent(String ssidName, int signalIntensity, boolean isLocked, int wifiFrequency, boolean isWifi6) {
            this.ssidName = ssidName;
            this.signalIntensity = signalIntensity;
            this.isLocked = isLocked;
            this.wifiFrequency = wifiFrequency;
            this.isWifi6 = isWifi6;
        }
    }

    /**
     * The position is read when the click happens, so it reflects where the row sits now; values
     * outside the list, such as -1 during a layout change, are ignored.
     */
    private void itemOnClick(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getLayoutPosition();
            if(pos >= 0 && pos < mWifiList.size()){
                mOnItemClickListener.onItemClickListener(holder.itemView, pos);
            }
        });
    }

    /**
     * 设置选中项
     * @param index
     * @param isNeedUpdateUI 是否要刷新选中效果
     */
    public void setSelectItem(int index, boolean isNeedUpdateUI) {
        // Passing the current index does nothing, even with isNeedUpdateUI true; passing -1 clears
        // the tint.
        if (index != mSelectedIndex) {
            mSelectedIndex = index;
            if (isNeedUpdateUI) {
                // Rebinds all rows because both the old and the new selected row change colour.
                notifyDataSetChanged();
            }
        }
    }

    // 设置接口
    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Only the reference changes and nothing is notified here, so rows change on the next notify,
     * and a selected index still points at the same position in the new list.
     */
    public void setWifiList(List<ItemContent> mWifiList) {
        this.mWifiList = mWifiList;
    }
}
