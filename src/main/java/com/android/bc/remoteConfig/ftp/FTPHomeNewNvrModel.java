/*
 * Model for new NVRs, using the device-wide FTP switch. When FTP is open the list shows the
 * toggle, then a schedule row under the channel name and a settings row; when closed it shows only
 * the toggle. Each list build replaces the stored toggle item that getToggleItem returns.
 */
package com.android.bc.remoteConfig.ftp;

import android.util.Log;

import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.bean.otherbean.GroupTitleItem;
import com.android.bc.bean.otherbean.RemoteSubItem;
import com.android.bc.bean.otherbean.ToggleItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.util.Utility;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

public class FTPHomeNewNvrModel extends FTPHomeModel {

    /**
     * Set on every list build; null until the first one.
     */
    protected ToggleItem FTPToggleItem;

    public FTPHomeNewNvrModel(int cmdChannelIndex) {
        super(cmdChannelIndex);
    }

    @Override
    public List<Viewable> getListItems() {
        List<Viewable> items = new ArrayList<>();

        items.add(new BlankItem());
        // The extra string is the toggle's explanation text for NVR actions.
        items.add(FTPToggleItem = new ToggleItem("FTP_UPLOAD",
                Utility.getResString(R.string.common_FTP),
                isFTPOpen(),
                true ,
                Utility.getResString(R.string.remote_config_page_nvr_action_toggle)));
        Log.d("FTPHomeNewNvrModel", "getListItems: " + isFTPOpen());

        // The schedule and settings rows appear only while FTP is open, so the open and closed
        // lists differ only by these rows.
        if (isFTPOpen()) {

            items.add(new GroupTitleItem(mChannel.getName()));
            RemoteSubItem item = new RemoteSubItem(true, "FTP_SCHEDULE",
                    Utility.getResString(R.string.common_view_schedule), "");
            // Channels with AI support get an explanatory note on the schedule row.
            if (mChannel.getIsSupportAi()) {
                item.setExplain(Utility.getResString(R.string.remote_config_page_schedule_lable_tip));
            }
            items.add(item);

            items.add(new GroupTitleItem(Utility.getResString(R.string.remote_record_page_nvr_items_title)));
            items.add(new RemoteSubItem(true, "FTP_SETTING",
                    Utility.getResString(R.string.remoteConfig_ftp_title), ""));

        }
        return items;
    }

    @Override
    public List<Viewable> getListItemsClose() {
        List<Viewable> items = new ArrayList<>();

        items.add(new BlankItem());
        items.add(FTPToggleItem = new ToggleItem("FTP_UPLOAD",
                Utility.getResString(R.string.common_FTP),
                isFTPOpen(),
                true ,
                Utility.getResString(R.string.remote_config_page_nvr_action_toggle)));

        return items;
    }

    @Override
    public void setFtpEnable(boolean enable , ICallbackDelegate delegate) {
        // A null delegate only raises the error tag, with no result reported.
        if(delegate == null){
            Utility.showErrorTag();
            return;
        }
        // Only the device is checked, because the switch is device-wide.
        if(mDevice == null ){
            delegate.resultCallback(null , 5 , null );
            return;
        }
        // Sends the device-level enable through the command manager, unlike the old-NVR model,
        // which edits the channel task.
        ftpCmdManager.remoteSetFtpEnable(delegate , enable);
    }

    @Override
    public ToggleItem getToggleItem() {
        return FTPToggleItem;
    }

}
