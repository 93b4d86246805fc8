/*
 * Binds a list of scanned Wi-Fi entries (BC_UDID_BEAN) into rows. Each row shows the name, a lock
 * icon when the entry is encrypted, a signal icon picked from getSignalMode, a divider except on
 * the last row, and a check mark on the row whose name equals selectedWifi. Row taps are passed by
 * position to a ClickItemListener set through setOnClickItemListener. The list is held by
 * reference, so changes to it show after the owner notifies the adapter.
 */
package com.android.bc.deviceconfig.plugDeviceConfig;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_UDID_BEAN;

import java.util.ArrayList;

public class PlugWifiListAdapter extends RecyclerView.Adapter<PlugWifiListAdapter.PlugWifiItemHolder> {

    private final Context context;
    private final ArrayList<BC_UDID_BEAN> dataList;
    private final String selectedWifi;
    private ClickItemListener listener;

    public PlugWifiListAdapter(Context context, ArrayList<BC_UDID_BEAN> dataList, String selectedWifi) {
        this.context = context;
        this.dataList = dataList;
        this.selectedWifi = selectedWifi;
    }

    @Override
    public PlugWifiListAdapter.PlugWifiItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.plug_wifi_item, parent, false);
        return new PlugWifiListAdapter.PlugWifiItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlugWifiListAdapter.PlugWifiItemHolder holder, int position) {
        BC_UDID_BEAN bc_udid_bean = dataList.get(position);
        if (bc_udid_bean == null) return;
        // The lambda reads listener when tapped, so a listener must be set before any row is
        // clicked. It captures the position from bind time.
        holder.itemView.setOnClickListener(v -> listener.onClickItemListener(position));
        holder.wifiName.setText(bc_udid_bean.udid());
        holder.wifiEncrypt.setVisibility(bc_udid_bean.iEncrypt() ? View.VISIBLE : View.GONE);
        int signal = bc_udid_bean.getSignal();
        int signalModel = BC_UDID_BEAN.getSignalMode(signal);
        int imageRes = getSignalRes(signalModel);
        holder.wifiSignal.setImageResource(imageRes);
        // Hides the divider only on the last row: with 5 entries, position 4 has none.
        holder.dividerLine.setVisibility(position + 1 == dataList.size() ? View.GONE : View.VISIBLE);
        // An empty selectedWifi marks no row. Otherwise only rows with an exactly equal name show
        // the check.
        if (TextUtils.isEmpty(selectedWifi) || !bc_udid_bean.udid().equals(selectedWifi)) {
            holder.selectedWifi.setVisibility(View.GONE);
        } else {
            holder.selectedWifi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Signal modes 0 and 1 share the icon_4 drawable, 2 maps to icon_3, and 3 maps to icon_2. Any
     * other value, including negatives, falls to icon_1.
     */
    private int getSignalRes(int signalModel) {
        int imageRes;
        switch (signalModel) {
            case 0:
            case 1:
                imageRes = com.mcu.bralerex.R.drawable.setting_netword_wifiicon_4;
                break;
            case 2:
                imageRes = com.mcu.bralerex.R.drawable.setting_netword_wifiicon_3;
                break;
            case 3:
                imageRes = com.mcu.bralerex.R.drawable.setting_netword_wifiicon_2;
                break;
            default:
                imageRes = com.mcu.bralerex.R.drawable.setting_netword_wifiicon_1;
                break;
        }
        return imageRes;
    }

    public void setOnClickItemListener(ClickItemListener listener) {
        this.listener = listener;
    }

    public static class PlugWifiItemHolder extends RecyclerView.ViewHolder {
        public TextView wifiName;
        public ImageView wifiEncrypt;
        public ImageView wifiSignal;
        public ImageView dividerLine;
        public ImageView selectedWifi;

        public PlugWifiItemHolder(View itemView) {
            super(itemView);
            wifiName = (TextView) itemView.findViewById(R.id.wifi_name);
            wifiEncrypt = (ImageView) itemView.findViewById(R.id.wifi_encrypt);
            wifiSignal = (ImageView) itemView.findViewById(R.id.wifi_signal);
            dividerLine = (ImageView) itemView.findViewById(R.id.divider_line);
            selectedWifi = (ImageView) itemView.findViewById(R.id.selected_wifi);
        }
    }

    public interface ClickItemListener {
        void onClickItemListener(int position);
    }
}
