/*
 * Model for an NVR row that lists its cameras in a grid, inflated from nvr_device_item into an
 * NvrDeviceItemHolder. setEventListener stores the device-level listener and gives each camera a
 * CameraListener that holds that camera's id, so a camera's View-based clicks reach the device
 * listener as id-based calls. Cameras are used as passed in, so the camera list must be in place
 * before setEventListener is called, and cameras added later get no listener.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.NvrDeviceItemHolder;

import java.util.ArrayList;
import java.util.List;

public class NvrDeviceItem implements Viewable {
    public interface EventListener{
        void onCameraPlayButtonClick(long id);
        void onCameraEditNameClick(long id);
        void onCameraSettingClick(long id);

        void onDeviceModeClick(int mode);
        void onDeviceSettingClick();
    }

    public String title;
    public boolean isShowAccount;
    public List<NvrCameraItem> cameras;
    /**
     * Read through getNumberOfColumns, which treats 0 as 1.
     */
    private int numberOfColumns;
    private EventListener listener;

    public boolean needMarkExist;

    public NvrDeviceItem(String title, List<NvrCameraItem> cameras, boolean isShowAccount, int numberOfColumns) {
        this.title = title;
        this.cameras = cameras;
        this.isShowAccount = isShowAccount;
        this.numberOfColumns = numberOfColumns;
    }

    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup parent, boolean isEditable) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if(view == null){
            return null;
        }
        return new NvrDeviceItemHolder(view);
    }

    public EventListener getEventListener() {
        return listener;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
        // Replaces the listener on every current camera, discarding any earlier wrapper.
        dispatchListener(cameras);
    }

    @Override
    public Object clone() {
        // Copies the camera list but not the cameras, so both items share the same NvrCameraItem
        // objects and their listeners. The device listener is copied directly without dispatching
        // again.
        List<NvrCameraItem> cameras = null;
        if(this.cameras != null){
            cameras = new ArrayList<>(this.cameras);
        }
        NvrDeviceItem deviceItem = new NvrDeviceItem(title, cameras, isShowAccount, numberOfColumns);
        deviceItem.listener = this.listener;
        return deviceItem;
    }

    private void dispatchListener(List<NvrCameraItem> cameras){
        if(cameras == null){
            return;
        }

        for(int i=0; i<cameras.size(); i++){
            NvrCameraItem item = cameras.get(i);
            item.setListener(new CameraListener(item.id, listener));
        }
    }

    public int getNumberOfColumns() {
        // A column count of 0 is stored back as 1, so later reads also return 1. Other values,
        // whether from the constructor or setNumberOfColumns, pass through unchanged.
        if(numberOfColumns == 0){
            numberOfColumns = 1;
        }
        return numberOfColumns;
    }

    public void setNumberOfColumns(int numberOfColumns) {
        this.numberOfColumns = numberOfColumns;
    }

    @Override
    public int layoutID() {
        return R.layout.nvr_device_item;
    }

    /**
     * for dispatch
     */
    private static class CameraListener implements NvrCameraItem.EventListener{
        private final long id;
        private EventListener listener;
        /**
         * Holds the camera id and the device listener as they were when setEventListener ran. A
         * later setEventListener builds new wrappers rather than updating these.
         */
        CameraListener(long id, EventListener listener){
            this.id = id;
            this.listener = listener;
        }

        @Override
        public void onSettingClick(View v) {
            // Because of this null check, setEventListener(null) turns camera clicks into no-ops.
            if(listener != null){
                listener.onCameraSettingClick(id);
            }
        }

        @Override
        public void onPlayBtnClick(View v) {
            if(listener != null){
                listener.onCameraPlayButtonClick(id);
            }
        }

        @Override
        public void onEditNameClick(View v) {
            if(listener != null){
                listener.onCameraEditNameClick(id);
            }
        }
    }
}
