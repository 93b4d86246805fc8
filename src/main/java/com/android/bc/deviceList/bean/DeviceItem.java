/*
 * Holds the display state for one device header in the device list, plus the child rows for its
 * channels, and builds the header's view holder. Setting an EventListener walks the child list and
 * gives each CameraItem a wrapper that tags taps with the child's list position. Each BinoItem
 * gets a wrapper that forwards its play and rename taps. One device-level listener therefore
 * receives every channel tap. clone builds a new item around a new list that holds the same child
 * objects, and shares both listeners.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.DeviceItemHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class DeviceItem implements Viewable {

    public static final int PIR_DISPLAY_HIDE = 0;
    public static final int PIR_DISPLAY_CLOSE = 1;
    public static final int PIR_DISPLAY_OPEN = 2;
    public static final int PIR_DISPLAY_PROGRESS = 3;

    public static final int RF_STATUS_NOT_SUPPORT = 0;
    public static final int RF_STATUS_SLEEP = 1;
    public static final int RF_STATUS_ARM = 2;
    public static final int RF_STATUS_HOME = 3;

    public static final int ALARM_STATUS_NOT_SUPPORT = 0;
    public static final int ALARM_STATUS_ONLY_RF = 1;
    public static final int ALARM_STATUS_RF_DISARM = 2;


    public String title;
    public String subtitle;

    @RfStatus
    public int rfStatus;
    /**
     * An int rather than a boolean; DeviceConverter sets it to 1 when the device opened
     * successfully and 0 otherwise.
     */
    public int isDotLighten;
    /**
     * May be null. Of the entries, only CameraItem and BinoItem receive forwarding listeners in
     * dispatchListener; other Viewable types are left untouched.
     */
    public List<Viewable> cameras;
    /**
     * Not set by the constructor or by clone, so it starts false on every new or cloned item.
     */
    public boolean needMarkExist;
    @AlarmStatus
    public int alarmType;

    public boolean showBinoMode;
    public boolean binoDevice;
    /**
     * DeviceConverter fills this with whether the device is bound to the cloud account.
     */
    public boolean isShowAccount;
    @PirDisPlay
    public int pirStatus;

    private EventListener listener;
    private View.OnClickListener rfButtonListener;

    public DeviceItem(String title, String subtitle, int isDotLighten,
                      List<Viewable> cameras,
                      @RfStatus int rfStatus,
                      @AlarmStatus int alarmType,
                      boolean binoDevice,
                      boolean showBinoMode,
                      boolean isShowAccount,
                      @PirDisPlay int pirStatus) {
        this.title = title;
        this.subtitle = subtitle;
        this.rfStatus = rfStatus;
        this.cameras = cameras;
        this.isDotLighten = isDotLighten;
        this.alarmType = alarmType;
        this.binoDevice = binoDevice;
        this.showBinoMode = showBinoMode;
        this.isShowAccount = isShowAccount;
        this.pirStatus = pirStatus;
    }

    @Override
    public int layoutID() {
        return R.layout.recycler_item_device;
    }

    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup parent, boolean isCloudClient) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if (view == null)
            return null;
        return new DeviceItemHolder(view);
    }

    /**
     * The camera list must already be in place: children added or swapped in later get no wrapper
     * until this is called again. Each wrapper captures the listener passed now, so a null
     * listener yields wrappers that drop every tap.
     */
    public void setEventListener(EventListener eventListener) {
        this.listener = eventListener;
        dispatchListener(this.cameras);
    }

    public EventListener getEventListener() {
        return listener;
    }

    /**
     * Builds through the constructor instead of super.clone. The list is copied, so adding or
     * removing rows in the clone leaves the original list alone, but the child items themselves
     * are shared. needMarkExist is not copied.
     */
    @Override
    public Object clone() {
        List<Viewable> copyCameras = cameras == null ? null : new ArrayList<>(this.cameras);
        DeviceItem item = new DeviceItem(this.title, this.subtitle, this.isDotLighten,
                copyCameras, this.rfStatus,
                this.alarmType, this.binoDevice, this.showBinoMode, this.isShowAccount, this.pirStatus);
        item.listener = this.listener;
        item.rfButtonListener = this.rfButtonListener;
        return item;
    }

    /**
     * The channel index sent upward is the child's position in this list. For example, with a
     * BinoItem at 0 and cameras at 1 and 2, tapping play on the last camera calls
     * onCameraPlayButtonClick(v, 2).
     */
    private void dispatchListener(List<Viewable> cameras) {
        if (null == cameras)
            return;
        for (int i = 0; i < cameras.size(); i++) {
            Viewable item = cameras.get(i);
            if (item instanceof CameraItem) {
                ((CameraItem) item).setListener(new CameraListener(i, listener));
            } else if (item instanceof BinoItem) {
                ((BinoItem) item).setListener(new BinoListener(listener));
            }
        }
    }

    public View.OnClickListener getRfButtonListener() {
        return rfButtonListener;
    }

    public void setRfButtonListener(View.OnClickListener rfButtonListener) {
        this.rfButtonListener = rfButtonListener;
    }

    /**
     * Only play and rename are forwarded, using the index that BinoItem supplies. Mode, settings
     * and PIR taps have empty bodies and reach no listener.
     */
    private static class BinoListener implements BinoItem.EventListener {

        private EventListener listener;

        BinoListener(EventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPlayButtonClick(View v, int playIndex) {
            if (this.listener != null)
                this.listener.onCameraPlayButtonClick(v, playIndex);
        }

        @Override
        public void onEditNameClick(View v, int playIndex) {
            if (this.listener != null)
                this.listener.onCameraEditNameClick(v, playIndex);
        }

        @Override
        public void onModeButtonClick(View v) {
        }

        @Override
        public void onSettingButtonClick(View v) {
        }

        @Override
        public void onPirButtonClick(View v, int position) {
        }
    }

    /**
     * The index is fixed when dispatchListener runs; reordering the list afterwards does not
     * update it until the listener is set again.
     */
    private static class CameraListener implements CameraItem.EventListener {

        private final int index;
        private EventListener listener;

        CameraListener(int index, EventListener listener) {
            this.index = index;
            this.listener = listener;
        }

        @Override
        public void onSettingClick(View v) {
            if (listener != null) {
                listener.onCameraSettingClick(v, index);
            }
        }

        @Override
        public void onPlayBtnClick(View v) {
            if (listener != null) {
                listener.onCameraPlayButtonClick(v, index);
            }
        }

        @Override
        public void onPirButtonClick(View v) {
            if (listener != null) {
                listener.onCameraPirButtonClick(v, index);
            }
        }

        @Override
        public void onEditNameClick(View v) {
            if (listener != null) {
                listener.onCameraEditNameClick(v, index);
            }
        }
    }

    /**
     * channelIndex is either the list position captured by CameraListener or the play index passed
     * through by BinoListener.
     */
    public interface EventListener {
        void onHeaderClick(View v);

        void onDeviceSettingClick(View v);

        void onCameraSettingClick(View v, int channelIndex);

        void onDeviceBinoModeClick(View v);

        void onCameraPlayButtonClick(View v, int channelIndex);

        void onCameraPirButtonClick(View v, int channelIndex);

        void onCameraPirButtonClick(View v);

        void onCameraEditNameClick(View v, int channelIndex);
    }

    @IntDef({RF_STATUS_NOT_SUPPORT, RF_STATUS_SLEEP, RF_STATUS_ARM, RF_STATUS_HOME})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RfStatus {

    }

    @IntDef({ALARM_STATUS_NOT_SUPPORT, ALARM_STATUS_ONLY_RF, ALARM_STATUS_RF_DISARM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AlarmStatus {

    }

    @IntDef({PIR_DISPLAY_HIDE, PIR_DISPLAY_CLOSE, PIR_DISPLAY_OPEN, PIR_DISPLAY_PROGRESS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PirDisPlay {

    }
}
