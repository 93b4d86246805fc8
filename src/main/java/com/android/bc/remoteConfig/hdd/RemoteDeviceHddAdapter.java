/*
 * Lists the edit device's storage entries, with each row bound to an HddInfoConfigItem. The device
 * is looked up again from GlobalAppManager in each call rather than held, so counts and rows
 * follow the current edit device. For base stations only one kind of storage is listed: hard disks
 * if any exist, otherwise SD cards. Other devices list the full HDD list. Rows themselves are
 * disabled, and the only interaction is the row's select listener, which forwards the row position
 * to OnFormatClick.
 */
package com.android.bc.remoteConfig.hdd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.bc.bean.device.BC_HDD_BEAN;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BC_HDD;
import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

public class RemoteDeviceHddAdapter extends BaseAdapter
{

    /**
     * Two view types are declared, but getItemViewType always returns type 0.
     */
    private static final int ITEM_TYPE_NUM = 2;

    private static final int NORMAL_ITEM_TYPE = 0;

    private static final String TAG = "RemoteDeviceHDDAdapter";

    private Context mContext;

    private OnFormatClick mOnFormatClick;

    public RemoteDeviceHddAdapter(Context context)
    {
        mContext = context;
    }

    @Override
    public int getCount()
    {
        Device mDevice = GlobalAppManager.getInstance().getEditDevice();
        if (mDevice == null)
        {
            return 0;
        }

        if (mDevice.getHDDList() == null)
        {
            return 0;
        }
        // Non-SD types count as disks here. For example, two type-2 entries plus one type-0 entry
        // give hddCount 1, so one row is shown and the SD cards are hidden.
        if (mDevice.getIsBaseStationDevice())
        {
            int sdCardCount = 0;
            int hddCount = 0;
            for (BC_HDD_BEAN bean : mDevice.getHDDList())
            {
                // storage type 2 is an SD card
                if (2 == ((BC_HDD) bean.origin).eStorageType)
                {
                    sdCardCount = sdCardCount + 1;
                }
                else
                {
                    hddCount = hddCount + 1;
                }
            }
            if (hddCount > 0)
            {
                return hddCount;
            }
            else
            {
                return sdCardCount;
            }
        }

        return mDevice.getHDDList().size();
    }

    @Override
    public Object getItem(int position)
    {
        Device mDevice = GlobalAppManager.getInstance().getEditDevice();
        if (mDevice == null)
        {
            return null;
        }
        if (mDevice.getHDDList() == null)
        {
            return null;
        }

        if (mDevice.getIsBaseStationDevice())
        {
            // Same HDD-before-SD rule as getCount and applyData so the item matches the row.
            ArrayList<BC_HDD> bc_hdd_list = mDevice.getOnlyHddList();
            ArrayList<BC_HDD> bc_sd_list = mDevice.getOnlySdCardList();
            if (bc_hdd_list.size() > 0)
            {
                return new BC_HDD_BEAN(bc_hdd_list.get(position));
            }
            else if (bc_sd_list.size() > 0)
            {
                return new BC_HDD_BEAN(bc_sd_list.get(position));
            }
        }

        // Reached for non-base devices, and for base stations whose disk and SD lists are both
        // empty.
        return mDevice.getHDDList().get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        return NORMAL_ITEM_TYPE;
    }

    @Override
    public int getViewTypeCount()
    {
        return ITEM_TYPE_NUM;
    }

    @Override
    public boolean isEnabled(int position)
    {
        // No row is clickable as a list item. Formatting is started only through the listener set
        // in applyData.
        return false;
    }

    @Override
    public boolean areAllItemsEnabled()
    {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        HddInfoConfigItem hddInfoConfigItem;
        // Recycled views are cast straight back because getView only ever creates
        // HddInfoConfigItem rows.
        if (convertView == null)
        {
            hddInfoConfigItem = new HddInfoConfigItem(mContext);
        }
        else
        {
            hddInfoConfigItem = (HddInfoConfigItem) convertView;
        }

        // 设置资料
        applyData(position, hddInfoConfigItem);

        return hddInfoConfigItem;
    }

    interface OnFormatClick
    {
        void onFormatClick(int position, View view);
    }

    public void setOnFormatClick(OnFormatClick onFormatClick)
    {
        mOnFormatClick = onFormatClick;
    }

    /**
     * 绑定资料
     *
     */
    private void applyData(int position, HddInfoConfigItem view)
    {
        HddInfoConfigItem.HddItemData itemData = new HddInfoConfigItem.HddItemData();
        Device mDevice = GlobalAppManager.getInstance().getEditDevice();
        if (mDevice == null)
        {
            return;
        }
        List<BC_HDD_BEAN> hddList = mDevice.getHDDList();

        // Stays null for a base station with neither disks nor SD cards, and then the row is left
        // unbound.
        BC_HDD_BEAN mHddBean = null;

        if (mDevice.getIsBaseStationDevice()) // 如果是基站
        {
            ArrayList<BC_HDD> bc_hdd_list = mDevice.getOnlyHddList();
            ArrayList<BC_HDD> bc_sd_list = mDevice.getOnlySdCardList();
            if (bc_hdd_list.size() > 0)
            {
                mHddBean = new BC_HDD_BEAN(bc_hdd_list.get(position));
            }
            else if (bc_sd_list.size() > 0)
            {
                mHddBean = new BC_HDD_BEAN(bc_sd_list.get(position));
            }
        }
        else
        {
            mHddBean = hddList.get(position);
        }
        if (mHddBean == null)
        {
            return;
        }

        itemData.shouldFormat = mHddBean.bFormat();
        // A fresh listener per bind carries the current position, so a recycled row reports its
        // new position.
        view.onSelClickListener(new HddSelClickListener(position));

        int storageType = ((BC_HDD) mHddBean.origin).eStorageType;

        // Type 2 is shown as SD card. Type 0 is shown as SD card on IPC-type devices and as HDD
        // otherwise. Any other type is shown as HDD.
        if (storageType == 2)
        {
            itemData.name = Utility.getResString(R.string.common_view_sdcard);
        }
        else if (storageType == 0)
        {
            itemData.name = mDevice.getIsIpcDeviceType() ? Utility.getResString(R.string.common_view_sdcard) : Utility.getResString(R.string.common_HDD);
        }
        else
        {
            itemData.name = Utility.getResString(R.string.common_HDD);
        }
        // Compared with the index HddModel stores on the device. -1 matches no row, so no row
        // shows as formatting.
        itemData.isFormatting = mDevice.getHddFormattingIndex() == position;
        itemData.showTopPanel = true;
        itemData.capacity = mHddBean.hddCapacity();
        itemData.free = mHddBean.hddFreeSpace();
        itemData.superAdmin = mDevice.getIsSuperAdmin();

        view.setData(itemData);
    }

    private class HddSelClickListener implements View.OnClickListener
    {
        /**
         * Fixed when the row is bound, and passed unchanged to OnFormatClick with the clicked
         * view.
         */
        private int index;

        public HddSelClickListener(int index)
        {
            this.index = index;
        }

        @Override
        public void onClick(View v)
        {
            if (mOnFormatClick != null)
            {
                mOnFormatClick.onFormatClick(index, v);
            }
        }

    }

}
