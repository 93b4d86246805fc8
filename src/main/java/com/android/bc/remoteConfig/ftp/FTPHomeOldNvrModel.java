/*
 * Model for older NVRs, where FTP is turned on or off per channel through the channel's FTP task.
 * Both list versions show the channel name, the toggle and the settings row; the open version adds
 * the schedule row. Enabling writes the flag into the cached task bean and sends the whole task
 * back to the channel.
 */
package com.android.bc.remoteConfig.ftp;

import com.android.bc.bean.channel.BC_FTP_TASK_BEAN;
import com.android.bc.bean.otherbean.GroupTitleItem;
import com.android.bc.bean.otherbean.RemoteSubItem;
import com.android.bc.bean.otherbean.ToggleItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.util.Utility;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

public class FTPHomeOldNvrModel extends FTPHomeModel {

    /**
     * Replaced on every list build; getToggleItem returns the latest one, or null before the first
     * build.
     */
    protected ToggleItem FTPToggleItem;

    public FTPHomeOldNvrModel(int cmdChannelIndex) {
        super(cmdChannelIndex);
    }

    @Override
    public List<Viewable> getListItems() {
        List<Viewable> items = new ArrayList<>();
        items.add(new GroupTitleItem(mChannel.getName()));
        items.add(FTPToggleItem = new ToggleItem("FTP_UPLOAD",
                Utility.getResString(R.string.common_FTP),
                isFTPOpen(),
                true));
        // The schedule row depends on the channel task flag directly, and that task must be loaded
        // or this throws.
        if (mChannel.getChannelBean().getFtpTask().getIsEnable()) {
            items.add(new GroupTitleItem(mChannel.getName()));
            RemoteSubItem item = new RemoteSubItem(true, "FTP_SCHEDULE",
                    Utility.getResString(R.string.common_view_schedule), "");
            if (mChannel.getIsSupportAi()) {
                item.setExplain(Utility.getResString(R.string.remote_config_page_schedule_lable_tip));
            }
            items.add(item);
        }
        // Unlike the new-NVR model, the settings row is shown whether or not FTP is on.
        items.add(new GroupTitleItem(Utility.getResString(R.string.remote_record_page_nvr_items_title)));
        items.add(new RemoteSubItem(true, "FTP_SETTING",
                Utility.getResString(R.string.remoteConfig_ftp_title), ""));
        return items;
    }

    @Override
    public List<Viewable> getListItemsClose() {
        List<Viewable> items = new ArrayList<>();
        items.add(new GroupTitleItem(mChannel.getName()));
        items.add(FTPToggleItem = new ToggleItem("FTP_UPLOAD",
                Utility.getResString(R.string.common_FTP),
                isFTPOpen(),
                true));
        items.add(new GroupTitleItem(Utility.getResString(R.string.remote_record_page_nvr_items_title)));
        items.add(new RemoteSubItem(true, "FTP_SETTING",
                Utility.getResString(R.string.remoteConfig_ftp_title), ""));

        return items;
    }

    @Override
    public void setFtpEnable(boolean enable , ICallbackDelegate delegate) {
        if(delegate == null){
            Utility.showErrorTag();
            return;
        }
        // Code 5 reports a missing channel without sending anything.
        if(mChannel == null ){
            delegate.resultCallback(null , 5 , null );
            return;
        }
        mChannel.postAsync(() -> {
            // The cached task bean is changed in place on the async path, so the local config
            // already shows the new flag before the device confirms it.
            BC_FTP_TASK_BEAN ftp_task_bean = getChannel().getChannelBean().getFtpTask();
            ftp_task_bean.setIsEnable(enable);
            // The request is tagged 2067, and its result goes straight to the caller's delegate.
            return mChannel.remoteSetFtpTask(ftp_task_bean);
        }, 2067, delegate);
    }

    @Override
    public ToggleItem getToggleItem() {
        return FTPToggleItem;
    }

}
