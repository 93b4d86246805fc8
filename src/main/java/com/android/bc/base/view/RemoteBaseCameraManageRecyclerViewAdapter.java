/*
 * A RecyclerView adapter that shows one row per bound camera, using each bind item's device name.
 * The fragment sets the whole bind status bean and then calls notifyDataSetChanged, because the
 * setter does not notify. A row click reports its current adapter position to the delegate, which
 * the fragment maps back to a bind record.
 */
package com.android.bc.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_NAS_BIND_INFO_ITEM_BEAN;
import com.android.bc.bean.device.BC_NAS_BIND_STATUS_INFO_BEAN;

public class RemoteBaseCameraManageRecyclerViewAdapter extends RecyclerView.Adapter<RemoteBaseCameraManageRecyclerViewAdapter.ViewHolder> {

    /**
     * Null until the first successful load; while null, getItemCount returns 0 and binding does
     * nothing.
     */
    private BC_NAS_BIND_STATUS_INFO_BEAN mBaseBindInfoList;
    private RemoteBaseCameraManageRecyclerViewAdapterDelegate mDelegate;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.remote_base_camera_manage_recycler_holder, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if(mBaseBindInfoList==null){
            return;
        }
        // The bind item list holds untyped entries here, so each one is cast to the item bean
        // before its device name is read.
        holder.title.setText(((BC_NAS_BIND_INFO_ITEM_BEAN) this.mBaseBindInfoList.getBindItems().get(position)).cDevName());
        holder.layout.setOnClickListener((view)->{
            if(mDelegate!=null){
                // The position is read at click time, not captured at bind time, so it stays
                // correct after list changes. It can be RecyclerView.NO_POSITION while a layout is
                // pending.
                mDelegate.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        if(mBaseBindInfoList==null){
            return 0;
        }
        return mBaseBindInfoList.getBindItems().size();
    }

    /**
     * The reference is only stored and no notify call is made, so the caller must refresh the
     * list.
     */
    public void setBaseBindInfoList(BC_NAS_BIND_STATUS_INFO_BEAN baseBindInfoList){
        this.mBaseBindInfoList = baseBindInfoList;
    }

    public void setItemOnClickListener(RemoteBaseCameraManageRecyclerViewAdapterDelegate delegate){
        this.mDelegate = delegate;
    }

    public static interface RemoteBaseCameraManageRecyclerViewAdapterDelegate{
        void onItemClick(int position);
    }

    /**
     * Looks up the title and the clickable row layout once per holder, so binding does not search
     * the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private LinearLayout layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.base_carmera_list_item_tile);
            layout = itemView.findViewById(R.id.base_camera_list_layout);
        }
    }
}
