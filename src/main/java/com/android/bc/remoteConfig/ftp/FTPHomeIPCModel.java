/*
 * Builds the FTP screen rows for a standalone camera channel and applies the switch. With linkage
 * support the list is a single settings row. Otherwise it is the toggle, plus schedule and
 * settings rows when the channel FTP task is enabled. The closed list is just the toggle. Both
 * builders replace FTPToggleItem, which getToggleItem returns.
 */
package com.android.bc.remoteConfig.ftp;

import com.android.bc.bean.channel.BC_FTP_TASK_BEAN;
import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.bean.otherbean.RemoteSubItem;
import com.android.bc.bean.otherbean.ToggleItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.util.Utility;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Model for a single IPC channel. The channel's FTP task is switched, or the device-wide switch
 * when the device has one.
 */
public class FTPHomeIPCModel extends FTPHomeModel {

    protected ToggleItem FTPToggleItem;

    public FTPHomeIPCModel(int mCmdChannelId) {
        super(mCmdChannelId);
    }

    @Override
    public List<Viewable> getListItems() {
        List<Viewable> list = new ArrayList<>();
        // The toggle state comes from isFTPOpen, while the extra rows below depend on
        // isChannelFtpEnable. The item is created even in the linkage branch, which leaves it out
        // of the list, so getToggleItem still returns a fresh item.
        FTPToggleItem = new ToggleItem("FTP_UPLOAD", Utility.getResString(R.string.common_FTP), isFTPOpen(), true);
        if (isSupportLinkageIPC()) {
            list.add(new RemoteSubItem(true, "FTP_SETTING", Utility.getResString(R.string.remoteConfig_ftp_title), ""));
        } else {
            list.add(new BlankItem());
            list.add(FTPToggleItem);
            list.add(new BlankItem());
            if (isChannelFtpEnable()) {
                RemoteSubItem scheduleItem = new RemoteSubItem(true, "FTP_SCHEDULE", Utility.getResString(R.string.common_view_schedule), "");
                // The AI explanation is added only for channels that report AI support.
                if (mChannel.getIsSupportAi()) {
                    scheduleItem.setExplain(Utility.getResString(R.string.remote_config_page_schedule_lable_tip));
                }
                list.add(scheduleItem);
                list.add(new BlankItem());
                list.add(new RemoteSubItem(true, "FTP_SETTING", Utility.getResString(R.string.remoteConfig_ftp_title), ""));
            }
        }
        return list;
    }

    @Override
    public List<Viewable> getListItemsClose() {
        List<Viewable> list = new ArrayList<>();
        list.add(new BlankItem());
        FTPToggleItem = new ToggleItem("FTP_UPLOAD", Utility.getResString(R.string.common_FTP), false, true);
        list.add(FTPToggleItem);
        return list;
    }

    @Override
    public void setFtpEnable(boolean isEnable, ICallbackDelegate delegate) {

        if (delegate == null) {
            Utility.showErrorTag();
            return;
        }

        if (mChannel == null) {
            // With no channel, it reports error code 5 through the delegate and sends nothing.
            delegate.resultCallback(null, 5, null);
            return;
        }
        // A device-wide switch is what getData loads and isFTPOpen shows, so it is the one set.
        if (mDevice.isSupportFtpEnable()) {
            // Returns here, so the channel bean's task is left untouched on devices with the
            // device-wide switch.
            ftpCmdManager.remoteSetFtpEnable(delegate, isEnable);
            return;
        }
        BC_FTP_TASK_BEAN bcFtpTaskBean = getChannel().getChannelBean().getFtpTask();

        // Changes the channel bean's task in place, then sends it. The delegate receives the
        // result.
        bcFtpTaskBean.setIsEnable(isEnable);
        ftpCmdManager.remoteSetFtpTask(delegate, bcFtpTaskBean);
    }

    @Override
    public ToggleItem getToggleItem() {
        return FTPToggleItem;
    }
}
