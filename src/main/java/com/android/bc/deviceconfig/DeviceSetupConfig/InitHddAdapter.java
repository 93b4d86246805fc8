/*
 * Backs a list that shows one InitHddConfigItem per disk bean. Every row is reported as disabled,
 * so only the item's own select icon reacts to taps. getView reuses or creates an item, copies the
 * bean's fields into a fresh HddItemData, and attaches a listener that toggles the bean's in-use
 * flag directly. The selection therefore lives in the beans the caller passed in. setData replaces
 * the list without calling notifyDataSetChanged.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.bc.R;
import com.android.bc.bean.device.BC_HDD_BEAN;
import com.android.bc.jna.BC_HDD;
import com.android.bc.util.Utility;

import java.util.List;

public class InitHddAdapter extends BaseAdapter {
    private static final String TAG = "InitHddAdapter";

    private final boolean mIsIPC;
    private Context mContext;
    private List<BC_HDD_BEAN> mHddList;

    public InitHddAdapter(Context context, List<BC_HDD_BEAN> data, boolean isIPC) {
        mContext = context;
        mHddList = data;
        mIsIPC = isIPC;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Returns false for every position, so row clicks never fire and selection goes only through
     * the item's select icon.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public int getCount() {
        if (mHddList == null) {
            return 0;
        }

        return mHddList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mHddList == null) {
            return null;
        }

        return mHddList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InitHddConfigItem item;
        if (convertView == null) {
            item = new InitHddConfigItem(mContext);
        } else {
            // Recycled views are cast directly, so a foreign view type here throws
            // ClassCastException.
            item = (InitHddConfigItem) convertView;
        }

        applyData(position, item);
        return item;
    }

    public void setData(List<BC_HDD_BEAN> hddList) {
        mHddList = hddList;
    }

    private void applyData(int position, final InitHddConfigItem item) {
        InitHddConfigItem.HddItemData data = new InitHddConfigItem.HddItemData();

        // Protect on no init or invalid hdd data
        if (mHddList == null) {
            Log.e(getClass().getName(), "(applyData) --mHddList- is null");
            return;
        }

        final BC_HDD_BEAN hddCfgBean = mHddList.get(position);

        data.isSel = hddCfgBean.bIsInUse();
        data.shouldFormat = hddCfgBean.bFormat();
        item.onSelClickListener(new HddSelClickListener(hddCfgBean));

        // An IPC, or any disk whose storage type is 2, is labeled as an SD card. Any other disk is
        // labeled with the HDD page label followed by the bean's label in parentheses.
        if (mIsIPC || ((BC_HDD) hddCfgBean.origin).eStorageType == 2) {
            data.name = Utility.getResString(R.string.common_view_sdcard);
        } else {
            Utility.showErrorTag();
            data.name = mContext.getResources().getString(R.string.hdd_config_page_label)
                    + "(" + hddCfgBean.label() + ")";
        }

        data.capacity = hddCfgBean.hddCapacity();
        data.free = hddCfgBean.hddFreeSpace();
        // Used space is capacity minus free, scaled by 1024 before formatting. For example,
        // capacity 500 and free 200 give 300 * 1024 = 307200.
        data.usedStr = Utility.convertCapacity(((data.capacity - data.free) * 1024));

        item.setData(data);
    }

    private static class HddSelClickListener implements View.OnClickListener {
        private BC_HDD_BEAN hddCfgBean;

        public HddSelClickListener(final BC_HDD_BEAN hddCfgBean) {
            this.hddCfgBean = hddCfgBean;
        }

        @Override
        public void onClick(View v) {
            // Flips the flag on the bean itself, so the change is visible to whoever holds the
            // list. The item toggles its icon separately.
            hddCfgBean.bIsInUse(!hddCfgBean.bIsInUse());
        }
    }

}
