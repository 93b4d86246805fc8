/*
 * Binds one row of the linked-device list: it shows a name and the IoT device name taken from the
 * row's first action, and holds a nested list of that device's actions built with
 * IotActionAdapter. An edit or delete click on a nested action is forwarded to
 * EditDeviceActionListener, together with this row's current adapter position, as a pair of
 * indexes.
 */
package com.android.bc.iot.linkDevice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_IOT_ACTION_BEAN;
import com.android.bc.deviceList.BCItemDecor;
import com.android.bc.util.Utility;

import java.util.ArrayList;

public class IpcLinkIotHolder extends RecyclerView.ViewHolder {
    private TextView ipcName;
    private TextView iotName;

    private RecyclerView recyclerView;

    private EditDeviceActionListener listener;

    public IpcLinkIotHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View view) {
        ipcName = view.findViewById(R.id.ipc_name);
        iotName = view.findViewById(R.id.iot_name);
        recyclerView = view.findViewById(R.id.action_recycler_view);
    }

    public void setIpcName(String name) {
        ipcName.setText(name);
    }

    /**
     * A null or empty list returns early, so a recycled holder keeps the name and nested adapter
     * from its previous row. Otherwise a new IotActionAdapter is created on every bind.
     */
    public void initData(ArrayList<BC_IOT_ACTION_BEAN> beans) {
        if(beans == null || beans.size() == 0){
            return;
        }
        iotName.setText(beans.get(0).getDeviceName());
        IotActionAdapter adapter = new IotActionAdapter(iotName.getContext(), beans);
        adapter.setEditActionListener(new IotActionHolder.EditActionListener() {
            @Override
            public void onEditClick(int position) {
                // The row position is read when the click happens, not when the row is bound, so
                // it follows later moves of the row. The listener must be set before any click,
                // because it is called without a null check.
                listener.onEditClick(getAdapterPosition(), position);
            }

            @Override
            public void onDeleteClick(int position) {
                listener.onDeleteClick(getAdapterPosition(), position);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(iotName.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemDecorationCount() > 0) {
            for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        // The nested list uses a smaller inset than the outer list in IpcLinkIotFragment (10 dp
        // against 20 dp).
        recyclerView.addItemDecoration(new BCItemDecor((int) Utility.dip2px(10), 1, 0, 0));
        recyclerView.setAdapter(adapter);
    }

    public void setListener(EditDeviceActionListener listener) {
        this.listener = listener;
    }

    /**
     * The first position is the row's index in the outer list; the second is the action's index
     * within that row.
     */
    public interface EditDeviceActionListener{
        void onEditClick(int devicePosition, int actionPosition);

        void onDeleteClick(int devicePosition, int actionPosition);
    }
}
