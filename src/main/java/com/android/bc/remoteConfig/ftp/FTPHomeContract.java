/*
 * Defines the model, view and presenter roles for the FTP home screen. The model loads FTP config,
 * runs the test and sets the switch, and gives results through an ICallbackDelegate instead of a
 * return value. It also builds the list rows and the toggle row. The fragment implements View and
 * calls Presenter methods; outcomes come back through the View callbacks, such as setFtpSuccess
 * and setFtpFailed, and through showAlterDialog for test results.
 */
package com.android.bc.remoteConfig.ftp;

import com.android.bc.bean.device.BC_FTP_CFG_BEAN;
import com.android.bc.bean.otherbean.ToggleItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

import java.util.List;

public interface FTPHomeContract {
    interface Model {
        void getData(ICallbackDelegate delegate);

        void remoteSetFtpTest(ICallbackDelegate delegate);

        void setFtpEnable(boolean isEnable, ICallbackDelegate delegate);

        /**
         * In the shown models this list is for the open state. Building it replaces the toggle
         * item that getToggleItem returns.
         */
        List<Viewable> getListItems();

        /**
         * Closed-state list: a blank row and the toggle only, with the toggle off.
         */
        List<Viewable> getListItemsClose();

        ToggleItem getToggleItem();

        boolean isDeviceFtpEnable();

        boolean isFTPOpen();

        boolean isSupportLinkageIPC();

        boolean isChannelFtpEnable();

        boolean isNewScheduleVersion();

        boolean isConfigNull();

        boolean isShowTest();

        Channel getChannel();

        Device getDevice();

        BC_FTP_CFG_BEAN getFtpConfigBean();

        void refreshDevice();
    }

    interface View {
        void setFtpEnableSuccess();

        void setFtpEnableFailed();

        void setFtpSuccess();

        /**
         * In the fragment, true adds an operation-failed toast after the toggle is rolled back.
         */
        void setFtpFailed(boolean isCheckErrorCode);

        /**
         * The fragment shows a success dialog for 200 and a failure dialog with a per-code message
         * for anything else.
         */
        void showAlterDialog(int errorCode);

        void loadData(List<Viewable> list);

        void startLoading(boolean isOpen);

        void stopLoading(boolean isOpen);

        void setProcessing(boolean processing);

        void setIsToggled(boolean isOpend);

        void setRightTextView(boolean isShow);

        void setToggleItem(ToggleItem startupPlayCloudItem);
    }

    interface Presenter {
        void getData();

        void getFTPTestData();

        List<Viewable> getListItems();

        List<Viewable> getListItemsClose();

        boolean getIsIpc();

        boolean getIsFTPOpen();

        boolean getIsOldNvr();

        boolean getIsSupportFTPS();

        boolean getIsNewNvr();

        boolean getIsShowTest();

        void bindToggleItem();

        void changeToggleValue(boolean isCheckError);

        boolean getIsNewScheduleVersion();
    }
}
