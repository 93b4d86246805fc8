/*
 * Groups the View, Presenter and Model interfaces for a push-notification settings screen in a
 * model-view-presenter split. The Model performs remote operations that report through an
 * ICallbackDelegate and answers capability and state queries. The Presenter mirrors many of those
 * queries for the View and accepts requests such as loading data or applying a push configuration.
 * The View receives paired success and failure callbacks, many carrying a response code, and
 * switches loading indicators and section visibility.
 */
package com.android.bc.iot.light.settings.pushnotification;

import com.android.bc.bean.device.BC_PUSH_CONFIG_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.ICallbackDelegate;

public interface LightPushHomeContract
{
    interface View
    {
        /**
         * Takes a string resource id rather than text.
         */
        void showAlterDialog(int resId);

        void showPushIntervalDialog();

        void showLoadingDialog();

        void hideLoadingDialog();

        String getName();

        void hideRightTextView();

        void hideScheduleView();

        void showScheduleView();

        void hidePushIntervalView();

        void showPushIntervalView();

        void showRightTextView();

        /**
         * Success and failure results come in pairs, and most failure methods carry a response
         * code.
         */
        void getPushOnInfoSuccess(boolean isPushOn);

        void getPushOnInfoFailed(int rspCode);

        void getPushEnableInfoSuccess(boolean isEnable);

        void getPushEnableInfoFailed();

        void setPushOnSuccess();

        void setPushOnFailed(int rspCode);

        void setPushOffSuccess();

        void setPushOffFailed();

        void setPushCfgFailed(int rspCode);

        void setPushEnableSuccess(boolean isEnable);

        /**
         * The failure reports both the requested enable state and the response code.
         */
        void setPushEnableFailed(boolean isEnable, int rspCode);

        /**
         * Takes both the processing flag and the push state it applies to.
         */
        void setProcessing(boolean processing, boolean isPushOn);

        void stopLoading();

        /**
         * Turns a response code from the failure callbacks into displayable text.
         */
        String getErrorMessage(int rspCode);
    }

    interface Presenter
    {
        void getPushTestCallback();

        boolean getIsSupportRichNotification();

        boolean getIsShareDevice();

        boolean getIsNewScheduleVersion();

        /**
         * The push configuration bean that setPushCfg takes back in.
         */
        BC_PUSH_CONFIG_BEAN getPushCfgBean();

        boolean getIsSupportPushTest();

        boolean getIsSupportPush();

        boolean getIsSupportEnable();

        void getPushStateChangeCallback(boolean isPush);

        boolean getIsSupportPushCfg();

        boolean getIsSupportAi();

        boolean getIsSupportPushTask();

        /**
         * Takes no callback, unlike the Model's getData.
         */
        void getData();

        boolean getIsNewNvr();

        String getDeviceName();

        String getChannelName();

        boolean getIsIPC();

        boolean getIsPushOn();

        boolean getIsBatteryDevice();

        /**
         * Pairs with the Model's remoteSetPushCfg, which also needs a delegate for the result.
         */
        void setPushCfg(BC_PUSH_CONFIG_BEAN cfgBean);
    }

    interface Model
    {
        void closePush(ICallbackDelegate delegate);

        boolean isChannelEmpty();

        boolean getIsSupportRichNotification();

        /**
         * Takes no arguments, so it covers every delegate registered through the methods here.
         */
        void removeAllCallback();

        boolean isNewNvr();

        boolean isShareDevice();

        boolean isSupportPush();

        boolean isSupportAi();

        boolean isSupportPushEnable();

        boolean isIPC();

        boolean isPushOn();

        boolean isSupportPushTask();

        boolean isPushEnable();

        boolean isNewScheduleVersion();

        boolean isSupportPushCfg();

        boolean isSupportPushTest();

        /**
         * Operations that take an ICallbackDelegate report their outcome through it.
         */
        void setPushTaskEnable(ICallbackDelegate delegate, boolean enable);

        boolean isPushTaskEnable();

        Channel getChannel();

        String getDeviceName();

        String getChannelName();

        boolean isBatteryDevice();

        void getData(ICallbackDelegate delegate);

        void remoteSetPushCfg(ICallbackDelegate delegate, BC_PUSH_CONFIG_BEAN cfgBean);

        void openPush(ICallbackDelegate delegate);

        Device getDevice();

        void setPushMotion(ICallbackDelegate delegate, boolean enable);

        void setPushEnable(ICallbackDelegate delegate);

        void sendRemotePushTest(ICallbackDelegate delegate);

        /**
         * Together with isChannelEmpty, lets callers test for a missing device or channel before
         * using getDevice or getChannel.
         */
        boolean isDeviceEmpty();
    }
}
