/*
 * Adapts a list of strings to a RecyclerView, one camera_battery_alarm_item row per string, with
 * the string shown in the row's name text. An optional listener set through
 * setOnRecyclerViewItemListener receives the clicked row's view and its position.
 */
package com.android.bc.deviceconfig.BatteryInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;

import java.util.List;

public class RecyclerBatteryGridViewAdapter extends RecyclerView.Adapter<RecyclerBatteryGridViewAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater inf;
    private List<String> data;
    private boolean isCompleteFill = false;
    private OnRecyclerViewItemListener mOnRecyclerViewItemListener;

    public RecyclerBatteryGridViewAdapter(Context context, List<String> data){
        mContext = context;
        // The list is kept by reference, so later changes to it are seen by getItemCount and
        // onBindViewHolder once the adapter is notified.
        this.data = data;
        inf = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inf.inflate(R.layout.camera_battery_alarm_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerBatteryGridViewAdapter.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // The click handler is attached at bind time only when a listener is already set. Rows
        // bound before setOnRecyclerViewItemListener get no handler until they are bound again.
        if (mOnRecyclerViewItemListener != null) {
            itemOnClick(holder);
        }
        holder.cameraName.setText(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView cameraName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cameraName = (TextView) itemView.findViewById(R.id.camera_name);
        }
    }


    private void itemOnClick(RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener((view) -> {
            // The position is read at click time rather than captured at bind time, so after
            // inserts or moves the index reported matches the row's current layout slot.
            int layoutPosition = holder.getLayoutPosition();
            mOnRecyclerViewItemListener.onItemClickListener(holder.itemView, layoutPosition);
        });
    }


    /**
     * set onClickListener
     */
    public void setOnRecyclerViewItemListener(OnRecyclerViewItemListener onRecyclerViewItemListener) {
        // Replacing the listener takes effect in existing click handlers, because they read this
        // field at click time.
        mOnRecyclerViewItemListener = onRecyclerViewItemListener;
    }

    /**
     * item click interface
     */
    public interface OnRecyclerViewItemListener {
        void onItemClickListener(View view, int position);
    }
}
