/*
 * Turns a list of scanned WiFi networks into RecyclerView rows. Each ItemContent becomes one row
 * showing the SSID, a signal icon chosen from its strength level and WiFi 6 flag, a lock icon when
 * secured, and an optional band badge. The adapter keeps one selected index, whose row name is
 * drawn in blue, and forwards row taps to a single registered listener. The list starts as an
 * empty synchronized list, but setWifiList replaces it with the caller's list reference, so later
 * changes to that list appear after the next notify.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InitWifiAdapter extends RecyclerView.Adapter<InitWifiAdapter.ViewHolder> {

    // item content
    public class ItemContent {
        public String ssidName;
        /**
         * Strength level read by onBindViewHolder: 0 picks the strongest icon, 1 and 2 weaker
         * ones, and any other value the weakest.
         */
        public int signalIntensity;
        public boolean isLocked;
        /**
         * 1 shows the 2.4G badge, 2 the 5G badge, and any other value hides the badge.
         */
        public int wifiFrequency;
        public boolean isWifi6;

        public ItemContent(String name, int intensity, boolean locked, int wifiFrequency, boolean isWifi6) {
            this.ssidName = name;
            this.signalIntensity = intensity;
            this.isLocked = locked;
            this.wifiFrequency = wifiFrequency;
            this.isWifi6 = isWifi6;
        }
    }

    /**
     * -1 means no row is highlighted; an index outside the list also highlights nothing.
     */
    private int mSelectedIndex = -1;
    private Context mContext;
    private LayoutInflater inf;
    // wifi list
    public List<ItemContent> mWifiList;

    public InitWifiAdapter(Context context)
    {
        this.mContext = context;
        this.inf = LayoutInflater.from(context);

        // Kept until setWifiList swaps in another list; getItemCount then reports that list's size
        // instead.
        mWifiList = Collections.synchronizedList(new ArrayList<ItemContent>());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        // ssid
        TextView ssidNameTv;
        // signal intensity
        ImageView intensityImg;
        // lock
        ImageView lockImg;
        // wifi frequency
        ImageView wifiFrequency;

        public ViewHolder(View itemView) {
            super(itemView);
            // ssid
            ssidNameTv = (TextView) itemView.findViewById(R.id.ssid_name);
            // intensity
            intensityImg = (ImageView) itemView.findViewById(R.id.signal_intensity);
            // lock
            lockImg = (ImageView) itemView.findViewById(R.id.lock_img);
            // wifi frequency
            wifiFrequency = (ImageView) itemView.findViewById(R.id.wifi_settings_frequency);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = inf.inflate(R.layout.init_wifi_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        if (mWifiList == null) {
            Log.e(getClass().getName(), "(onBindViewHolder) --- mCountryByAlphaList is null");
            return;
        }
        // set item on click
        if (mOnItemClickListener != null) {
            // The listener is reattached on every bind, before the position check, so even a row
            // skipped below stays clickable; the click handler rechecks the position itself.
            itemOnClick(holder);
        }

        if (position < 0 || position >= mWifiList.size()) {
            return;
        }

        ItemContent item = mWifiList.get(position);

        // ssidName
        holder.ssidNameTv.setText(item.ssidName);
        // intensity
        boolean hasWifi6 = item.isWifi6;
        int signalIntensity = item.signalIntensity;
        // Example: level 1 on a WiFi 6 network picks wifi6icon_3, while level 7 falls to the else
        // branch and picks icon_1. The chain covers every value, so this initial value is always
        // overwritten.
        int srcId = R.drawable.setting_netword_wifiicon_1;
        if (0 == signalIntensity) {
            srcId = hasWifi6 ? R.drawable.setting_netword_wifi6icon_4 : R.drawable.setting_netword_wifiicon_4;
        } else if (1 == signalIntensity) {
            srcId = hasWifi6 ? R.drawable.setting_netword_wifi6icon_3 : R.drawable.setting_netword_wifiicon_3;
        } else if (2 == signalIntensity) {
            srcId = hasWifi6 ? R.drawable.setting_netword_wifi6icon_2 : R.drawable.setting_netword_wifiicon_2;
        } else {
            srcId = hasWifi6 ? R.drawable.setting_netword_wifi6icon_1: R.drawable.setting_netword_wifiicon_1;
        }
        holder.intensityImg.setImageResource(srcId);
        // name color
        if (position == mSelectedIndex) {
            holder.ssidNameTv.setTextColor(Utility.getResColor(R.color.common_blue));
        } else {
            int colorId = Utility.getIsNightMode() ? R.color.text_color_e1e1e1 : R.color.text_color_333333;
            holder.ssidNameTv.setTextColor(Utility.getResColor(colorId));
        }
        // lock
        int lockVisibility = item.isLocked ? View.VISIBLE : View.GONE;
        holder.lockImg.setVisibility(lockVisibility);
        // wifi frequency
        if (item.wifiFrequency == 1) {
            holder.wifiFrequency.setVisibility(View.VISIBLE);
            holder.wifiFrequency.setImageResource(R.drawable.setting_netword_wifiicon_24g);
        } else if (item.wifiFrequency == 2) {
            holder.wifiFrequency.setVisibility(View.VISIBLE);
            holder.wifiFrequency.setImageResource(R.drawable.setting_netword_wifiicon_5g);
        } else {
            holder.wifiFrequency.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (mWifiList == null) {
            Log.e(getClass().getName(), "(getItemCount) --- mCountryByAlphaList is null");
            return 0;
        }
        return mWifiList.size();
    }

    //define interface
    public static interface OnItemClickListener
    {
        void onItemClickListener(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;
    private void itemOnClick(final RecyclerView.ViewHolder vh)
    {
        vh.itemView.setOnClickListener((v) ->
        {
            // The position is read at tap time, not captured at bind time, because the holder may
            // have been rebound or moved since; taps past the end of the list are dropped.
            int position = vh.getLayoutPosition();
            if (position >= 0 && position < mWifiList.size()) {
                mOnItemClickListener.onItemClickListener(vh.itemView, position);
            }
        });
    }
    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.mOnItemClickListener = listener;
    }

    // Set Wifi item select
    public void setSelectItem(int index, boolean isNotify)
    {
        // Setting the current index again does nothing, even with isNotify true. Pass false to
        // batch the redraw with a later notifyDataSetChanged, as refreshDataAndItems does.
        if (index != mSelectedIndex)
        {
            mSelectedIndex = index;
            if (isNotify)
            {
                notifyDataSetChanged();
            }
        }
    }

    public void setWifiList(List<ItemContent> wifiList) {
        // Stores the given reference, not a copy; the caller must still notify the adapter so the
        // rows redraw.
        this.mWifiList = wifiList;
    }
}
