/*
 * Variant of FTPHomeModel for a channel attached to a home base. Both rows and the open state
 * depend only on the channel's FTP task flag. The open list adds a schedule row, a tip with a tap
 * target leading to the home base FTP settings, and a settings row. setFtpEnable writes the
 * channel task; when switching on a device that has a main switch, it also turns that switch on.
 * Each list builder replaces FTPToggleItem, which getToggleItem returns, so a builder must run
 * first or it returns null.
 */
package com.android.bc.remoteConfig.ftp;

import com.android.bc.bean.channel.BC_FTP_TASK_BEAN;
import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.bean.otherbean.DescriptionClickSpannerItem;
import com.android.bc.bean.otherbean.RemoteSubItem;
import com.android.bc.bean.otherbean.ToggleItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

public class FTPHomeHomeBaseModel extends FTPHomeModel{
    protected ToggleItem FTPToggleItem;

    public FTPHomeHomeBaseModel(int mCmdChannelId) {
        super(mCmdChannelId);
    }

    @Override
    public List<Viewable> getListItems() {
        List<Viewable> list = new ArrayList<>();
        list.add(new BlankItem());
        // The toggle reflects the channel flag. The same instance is kept for getToggleItem.
        FTPToggleItem = new ToggleItem("FTP_UPLOAD", Utility.getResString(R.string.common_FTP), isChannelFtpEnable(), true);
        list.add(FTPToggleItem);
        if (isChannelFtpEnable()) {
            list.add(new BlankItem());
            RemoteSubItem scheduleItem = new RemoteSubItem(true, "FTP_SCHEDULE", Utility.getResString(R.string.common_view_schedule), "");
            if (mChannel.getIsSupportAi()) {
                scheduleItem.setExplain(Utility.getResString(R.string.remote_config_page_schedule_lable_tip));
            }
            list.add(scheduleItem);
            list.add(new BlankItem());
            //Tip with a clickable link to the home base FTP settings
            String goSetting = String.format(Utility.getResString(R.string.device_settings_ftp_set_tip),
                    Utility.getResString(R.string.common_homebase_name));
            String operate = Utility.getResString(R.string.common_go_setting);
            // The clickable span covers only the appended operate text, from goSetting.length() to
            // the end. For example, a 20-character tip plus a 4-character link gives the span 20
            // to 24.
            DescriptionClickSpannerItem mDescriptionSpannerItem = new DescriptionClickSpannerItem("FTP_GO_SETTING",
                    goSetting + operate,
                    goSetting.length(), (goSetting + operate).length());
            list.add(mDescriptionSpannerItem);
            list.add(new RemoteSubItem(true, "FTP_SETTING", Utility.getResString(R.string.remoteConfig_ftp_title), ""));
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
    public boolean isFTPOpen() {
        // The open state is the channel task flag, not any device-wide switch.
        return isChannelFtpEnable();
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
        BC_FTP_TASK_BEAN bcFtpTaskBean = getChannel().getChannelBean().getFtpTask();

        // Changes the channel bean's task in place, then sends it. The delegate receives the
        // result of this task request.
        bcFtpTaskBean.setIsEnable(isEnable);
        ftpCmdManager.remoteSetFtpTask(delegate, bcFtpTaskBean);
        // The main switch is only turned on, never off. Its result is only logged, so the delegate
        // reflects the task request alone.
        if (isEnable &&  mDevice.isSupportFtpEnable()) {
            ftpCmdManager.remoteSetFtpMainSwitch((reserve1, errorCode, data) -> {
                BCLog.d("FTPHomeHomeBaseModel", "setFtpEnable");
            }, true);
        }
    }

    @Override
    public ToggleItem getToggleItem() {
        return FTPToggleItem;
    }
}
