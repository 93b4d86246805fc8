/*
 * RecyclerView adapter that shows one row per SmartHomeItemData: the device name and an open/close
 * button whose look follows buttonState. LOADING animates and disables the button; otherwise it
 * shows on for BUTTON_ON and off for any other value. Tapping open or close disables the button
 * and forwards the row position to the registered ButtonDelegate. The button is re-enabled only
 * when the row is bound again, after the caller updates the model. A nested ItemDecoration adds
 * right-hand spacing to items.
 */
package com.android.bc.account.view;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class SmartHomeDeviceListAdapter extends RecyclerView.Adapter<SmartHomeDeviceListAdapter.ViewHolder> {

    public static final int BUTTON_ON = 1;
    public static final int BUTTON_OFF = 2;
    public static final int LOADING = 3;
    /**
     * Starts empty. setModel replaces the reference without notifying the adapter, so callers must
     * request the refresh themselves.
     */
    private List<SmartHomeItemData> mSmartHomeItemDataList = new ArrayList<>();
    private ButtonDelegate mDelegate;



    public SpaceItemDecoration mSpaceItemDecoration = new SpaceItemDecoration();

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Position 0 gets no offset. Positions run from 0 to getItemCount()-1, so every other
            // item gets dp_2 on its right.
            if (parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == getItemCount()) {
                return;
            }
            outRect.right = (int) Utility.getResDimention(R.dimen.dp_2);
        }
    }



    public List<SmartHomeItemData> getModel() {
        return mSmartHomeItemDataList;
    }

    public void setModel(List<SmartHomeItemData> alarmList) {
        // Kept by reference, so later edits to the caller's list show on the next bind.
        this.mSmartHomeItemDataList = alarmList;
    }

    @Override
    public SmartHomeDeviceListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.smart_home_device_list_item, parent, false);
        return new SmartHomeDeviceListAdapter.ViewHolder(itemView);
    }



    @Override
    public void onBindViewHolder(SmartHomeDeviceListAdapter.ViewHolder holder,
                                 int position) {
        holder.deviceNameTv.setText(mSmartHomeItemDataList.get(position).deviceName);
        int buttonState = mSmartHomeItemDataList.get(position).buttonState;
        // A loading row skips setDelegate, so the button keeps whatever delegate it last had but
        // stays disabled.
        if (LOADING == buttonState) {
            holder.smartHomeButton.startLoadingAnimation();
            holder.smartHomeButton.setEnabled(false);
        } else {
            holder.smartHomeButton.stopLoadingAnimation();
            holder.smartHomeButton.setEnabled(true);
            holder.smartHomeButton.setButtonState(BUTTON_ON == buttonState);
            // The callbacks report the position captured when this row was bound.
            holder.smartHomeButton.setDelegate(new SmartHomeDeviceOpenButton.ButtonDelegate() {
                @Override
                public void onOpen() {
                    if (mDelegate != null) {
                        // Disabled before forwarding, so it stays disabled until the row is bound
                        // again. With no delegate set, the tap does nothing and the button stays
                        // enabled.
                        holder.smartHomeButton.setEnabled(false);
                        mDelegate.onOpen(position);
                    }
                }

                @Override
                public void onClose() {
                    if (mDelegate != null) {
                        holder.smartHomeButton.setEnabled(false);
                        mDelegate.onClose(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mSmartHomeItemDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView modelImageView;
        private TextView deviceNameTv;
        private SmartHomeDeviceOpenButton smartHomeButton;




        public ViewHolder(View view) {
            super(view);
            modelImageView = view.findViewById(R.id.device_model_type_image);
            deviceNameTv = view.findViewById(R.id.smart_home_device_name);
            smartHomeButton = view.findViewById(R.id.smart_home_open_button);

        }
    }

    public void setDelegate(ButtonDelegate delegate) {
        mDelegate = delegate;
    }



    /**
     * Package-private callback that receives the position of the row whose button was tapped.
     */
    interface ButtonDelegate {
        void onOpen(int position);
        void onClose(int position);
    }

    /**
     * Non-static inner class, so creating one needs an adapter instance, as in adapter.new
     * SmartHomeItemData(...).
     */
    public class SmartHomeItemData {
        public int buttonState;
        public String deviceName;
        public int deviceType;


        public SmartHomeItemData(int buttonState, String deviceName, int deviceType) {
            this.buttonState = buttonState;
            this.deviceName = deviceName;
            this.deviceType = deviceType;
        }
    }

}
