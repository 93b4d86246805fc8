/*
 * A ListView adapter that shows the storage entries of the current global device, one
 * HddInfoConfigItem per row. Every method asks GlobalAppManager for the current device again
 * instead of caching it, so the list follows whichever device is current at call time. For
 * base-station devices the rows are either hard disks only or SD cards only, with hard disks
 * preferred. Other devices show every entry. Format button clicks are turned back into an index in
 * the full HDD list and passed to OnFormatClick; the rows themselves are disabled.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.bc.R;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.sdkdata.remoteConfig.HDD.HDDInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;

public class RemoteDeviceHDDAdapter extends BaseAdapter {
    private static final String TAG = "RemoteDeviceHDDAdapter";
    private static final int NORMAL_ITEM_TYPE = 0;
    private static final int ITEM_TYPE_NUM = 2;

    private Context mContext;
    private OnFormatClick mOnFormatClick;

    public RemoteDeviceHDDAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Receives the entry's index in the device's full getHDDList, not the row position, or -1 if
     * the entry is no longer in that list.
     */
    interface OnFormatClick {
        void onFormatClick(int position, View v);
    }

    public void setOnFormatClick(OnFormatClick onFormatClick) {
        this.mOnFormatClick = onFormatClick;
    }

    @Override
    public int getCount() {
        Device tmpDevice = getTmpDevice();
        if (tmpDevice == null) {
            return 0;
        } else if (tmpDevice.getHDDList() == null) {
            return 0;
        } else {
            // Example: two hard disks and one SD card give 2 rows; no hard disks and one SD card
            // give 1 row.
            if (tmpDevice.getIsBaseStationDevice()) {
                int hddCount = 0;
                int sdCount = 0;
                // Storage type 2 is an SD card
                for (HDDInfo info : tmpDevice.getHDDList()) {
                    if (2 == info.getStorageType()) {
                        sdCount++;
                    }
                    else {
                        hddCount++;
                    }
                }

                return hddCount > 0 ? hddCount : sdCount;
            }
            return tmpDevice.getHDDList().size();
        }
    }

    @Override
    public Object getItem(int position) {
        Object obj = null;
        Device tmpDevice = getTmpDevice();
        if (tmpDevice == null) {
            return null;
        } else if (tmpDevice.getHDDList() == null) {
            return null;
        } else {
            // Indexes the full HDD list directly, without the base-station filtering that
            // applyData applies.
            obj = tmpDevice.getHDDList().get(position);
        }

        return obj;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return NORMAL_ITEM_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_TYPE_NUM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only one row type is returned, so any recycled view is an HddInfoConfigItem and the cast
        // below holds.
        if (convertView == null) {
            convertView = new HddInfoConfigItem(mContext);
        }
        applyData(position, (HddInfoConfigItem) convertView);
        return convertView;
    }

    private void applyData(int position, HddInfoConfigItem convertView) {
        final HddInfoConfigItem.HddItemData data = new HddInfoConfigItem.HddItemData();

        HDDInfo tmpHddInfo = null;
        Device tmpDevice = getTmpDevice();
        if (tmpDevice == null) {
            return;
        }

        // Follows the same preference as getCount: the hard-disk list when it has entries,
        // otherwise the SD card list.
        if (tmpDevice.getIsBaseStationDevice()) {
            if (tmpDevice.getOnlyHddList().size() > 0) {
                tmpHddInfo = (HDDInfo) tmpDevice.getOnlyHddList().get(position);
            }
            else if (tmpDevice.getOnlySdCardList().size() > 0) {
                tmpHddInfo = (HDDInfo) tmpDevice.getOnlySdCardList().get(position);
            }
        }
        else {
            tmpHddInfo = tmpDevice.getHDDList().get(position);
        }
        // Nothing is bound if no entry was found, so a recycled row keeps its previous contents.
        if (tmpHddInfo == null) {
            return;
        }

        data.shouldFormat = tmpHddInfo.getIsShouldFormat();
        // The listener captures the HDDInfo object itself, so the index is looked up only when the
        // click happens.
        convertView.onSelClickListener(new HddSelClickListener(tmpHddInfo));

        final boolean showTopPanel = true;

        // Show the hdd type
        if (!tmpDevice.getIsIPCDevice() && tmpHddInfo.getStorageType() != 2) {
            data.name = Utility.getResString(R.string.common_HDD);
        } else {
            data.name = Utility.getResString(R.string.common_view_sdcard);
        }

        // The device's formatting index is compared with the row position, so the format button
        // shows the formatting state on the matching row.
        data.isFormatting = tmpDevice.getHddFormattingIndex() == position;
        data.showTopPanel = showTopPanel;
        data.capacity = tmpHddInfo.getHDDCapacity();
        data.free = tmpHddInfo.getHDDFreeSpace();
        convertView.setData(data);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    public Device getTmpDevice() {
        return GlobalAppManager.getInstance().getCurrentGlDevice();
    }

    private class HddSelClickListener implements View.OnClickListener {

        private HDDInfo hddInfo;

        public HddSelClickListener(HDDInfo hddInfo) {
            this.hddInfo = hddInfo;
        }

        @Override
        public void onClick(View v) {
            // indexOf relies on HDDInfo equality and returns -1 when the entry is gone; the
            // callback only runs when both a callback and a list exist.
            ArrayList<HDDInfo> hddInfoList = getTmpDevice().getHDDList();
            if (mOnFormatClick != null && hddInfoList != null) {
                mOnFormatClick.onFormatClick(hddInfoList.indexOf(hddInfo), v);
            }
        }
    }
}
