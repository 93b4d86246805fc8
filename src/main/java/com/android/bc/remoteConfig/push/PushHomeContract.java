/*
 * Defines the contract for a channel's push-notification settings screen, split into View, Model
 * and Presenter roles. The Model calls that reach the device (openPush, closePush, getData,
 * remoteSetPushCfg, setPushTaskEnable and sendRemotePushTest) are void and report through an
 * ICallbackDelegate. Its boolean getters answer capability and state questions directly. The
 * Presenter offers the same kind of queries to the screen and takes user actions such as
 * setPushState or setPushDelayTime. Outcomes reach the screen through the View's success, failure
 * and result methods.
 */
package com.android.bc.remoteConfig.push;

import com.android.bc.bean.device.BC_PUSH_CONFIG_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.PushCloseReason;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bralerex.push.beanx.ConfigX;

public interface PushHomeContract {
    /**
     * Screen-side callbacks. Most failure variants receive an int state code rather than text;
     * getErrorMessage takes an int and returns the string to show.
     */
    interface View {
        /**
         * 展示加载中
         */
        void showLoadingDialog();

        /**
         * 隐藏加载中
         */
        void hideLoadingDialog();

        /**
         * 展示绑定对话框
         */
        void showBindDialog();

        /**
         * 关闭正在加载界面
         */
        void stopLoading();

        /**
         * 隐藏Push间隔视图
         */
        void hidePushIntervalView();

        /**
         * 展示Push间隔视图
         */
        void showPushIntervalView();

        /**
         * 显示间隔推送时间设置
         */
        void showPushIntervalDialog();

        /**
         * 获取Push开关信息失败
         *
         * @param state 结果状态码
         */
        void getPushOnInfoFailed(int state);

        /**
         * 获取Push开关信息成功
         *
         * @param isOpen Push 开关
         */
        void getPushOnInfoSuccess(boolean isOpen);

        /**
         * 展示右侧文字
         */
        void showRightTextView();

        /**
         * 隐藏右侧文字
         */
        void hideRightTextView();

        /**
         * 展示日程
         */
        void showScheduleView();

        /**
         * 隐藏日程
         */
        void hideScheduleView();

        /**
         * 设置间隔推送时间失败
         */
        void setPushIntervalCfgFailed(int executeState);

        /**
         * 展示提示框
         */
        void showAlterDialog(int msgIdInt);

        /**
         * 设置开关处理状态
         *
         * @param processing Push是否在开关
         * @param enable     是否可以切换 switch
         */
        void setProcessing(boolean processing, boolean enable);

        /**
         * 设置Push 开启状态失败
         *
         * @param executeState 状态码
         */
        void setPushOnFailed(int executeState);

        /**
         * 设置Push 开启状态成功
         */
        void setPushOnSuccess();

        /**
         * 设置Push 关闭状态成功
         */
        void setPushOffSuccess();

        /**
         * 设置Push 关闭状态失败
         */
        void setPushOffFailed();

        /**
         * 获取错误信息
         */
        String getErrorMessage(int res);

        /**
         * These result callbacks report the outcome as one boolean, unlike the failure callbacks
         * above, which carry a state code.
         */
        void setPushDelayEnableResult(boolean isNvrSuccess);

        void setPushDelayTimeResult(boolean isNvrSuccess);

        void setPushConsentAgreementResult(boolean isNvrSuccess);

        void setRichNotificationResult(boolean isNvrSuccess);

        /**
         * Takes two flags: the outcome, and the enable value that was requested.
         */
        void setPushV2NotificationConfigResult(boolean b, boolean isEnable);
    }

    /**
     * Device-facing data source. Methods that take an ICallbackDelegate return nothing and deliver
     * their result later; the other methods return their answer synchronously.
     */
    interface Model {
        /**
         * 远程关闭Push
         */
        void closePush(ICallbackDelegate iCallbackDelegate,PushCloseReason pushCloseReason);

        /**
         * 远程打开Push
         */
        void openPush(ICallbackDelegate iCallbackDelegate);

        /**
         * 获取是否Push
         */
        boolean isPushOn();

        /**
         * 获取Push开关信息
         *
         * @param iCallbackDelegate 结果回调
         */
        void getData(ICallbackDelegate iCallbackDelegate);

        /**
         * 获取channel
         */
        Channel getChannel();

        String getChannelName();

        /**
         * 获取远程push 是否支持
         */
        boolean isSupportPushCfg();

        /**
         * 远程设置push配置
         */
        void remoteSetPushCfg(ICallbackDelegate iCallback, BC_PUSH_CONFIG_BEAN cfgBean);

        /**
         * 获取设备名称
         *
         * @return 设备名称
         */
        String getDeviceName();

        /**
         * 是否支持Push
         */
        boolean isSupportPush();

        boolean isSupportPushDelay();

        /**
         * 发送push测试
         */
        void sendRemotePushTest(ICallbackDelegate iCallbackDelegate);

        boolean isNewScheduleVersion();

        boolean isDeviceEmpty();

        boolean isChannelEmpty();

        boolean isBatteryDevice();

        boolean isShareDevice();

        void removeAllCallback();

        boolean isSupportPushEnable();

        boolean isSupportPushTest();

        boolean isSupportAi();

        boolean getIsSupportBatteryDevice();

        boolean isNVR();

        boolean isSupportLinkageIPC();

        Device getDevice();

        boolean isPushEnable();

        /**
         * Asynchronous like openPush; isEnable is the requested state of the push task.
         */
        void setPushTaskEnable(ICallbackDelegate cb, boolean isEnable);

        boolean isPushPrivacyPolicy();

        boolean isPushTaskEnable();

        boolean isSupportPushTask();

        boolean isNewNvr();

        boolean getPushVersionV2();

        boolean getIsShowRichNotification();

        boolean isSupportRichNotification();

        boolean getIsBindRichNotification();
    }

    /**
     * Screen-facing logic. Most members are getters the screen queries to decide what to show; the
     * rest are setters that start a configuration change, with the outcome reported through the
     * View.
     */
    interface Presenter {
        void getData();

        String getChannelName();

        boolean getIsAdmin();

        /**
         * Takes only the on/off flag, while setPushIntervalCfg and the other config setters below
         * take a whole BC_PUSH_CONFIG_BEAN.
         */
        void setRemoteSetPushCfg(boolean isPushOn);

        boolean getIsSupportBatteryDevice();

        boolean getIsBatteryDevice();

        boolean getIsSupportPushTest();

        boolean getIsSupportAi();

        /**
         * 获取设备名称
         */
        String getPushChannelName();

        /**
         * 获取设备id
         */
        String getPushChannelUid();

        /**
         * 获取设备id
         */
        String getDeviceUid();

        /**
         * 获取设备id
         */
        String getDeviceUuid();

        /**
         * 是否开启Push
         */
        boolean getIsPushOn();


        BC_PUSH_CONFIG_BEAN getPushCfgBean();

        boolean getPushVersionV2();

        void getPushTestCallback();

        boolean getIsSupportLinkageIPC();

        boolean getIsSupportPushCfg();

        boolean getIsHomeBase();

        boolean getIsSupportEnable();

        /**
         * The close reason travels with the switch change. Model.closePush is the only Model call
         * that takes a PushCloseReason, so the reason matters only when switching push off.
         */
        void setPushState(boolean isSwitchOn, PushCloseReason pushCloseReason);

        boolean getIsNewScheduleVersion();

        boolean getIsSupportPushTask();

        boolean getIsShareDevice();

        boolean getIsNVR();

        boolean getIsSupportPush();

        boolean getIsPushConsentAgreement();

        boolean getIsShowRichNotification();

        boolean isSupportPushDelay();

        boolean isSupportRichNotification();

        boolean getIsVisitorOn();

        boolean getIsV2Open();

        /**
         * Boxed Boolean parameter, unlike the primitive setRichNotificationEnable, so null is also
         * accepted here and in setPushV2.
         */
        void setVisitorNotification(Boolean isOpen);

        void setPushV2(Boolean isOpen);

        /**
         * These four setters take the whole config bean. The View has a separate boolean result
         * callback for the delay-enable, delay-time and consent changes, while an interval failure
         * comes back with a state code through setPushIntervalCfgFailed.
         */
        void setPushDelayEnable(BC_PUSH_CONFIG_BEAN cfgBean);

        void setPushDelayTime(BC_PUSH_CONFIG_BEAN cfgBean);

        void setPushIntervalCfg(BC_PUSH_CONFIG_BEAN cfgBean);

        void setPushConsentAgreement(BC_PUSH_CONFIG_BEAN cfgBean);

        /**
         * Pairs with View.setRichNotificationResult, which reports the outcome as a single
         * boolean.
         */
        void setRichNotificationEnable(boolean isEnable);

        ConfigX getPushDeviceConfigV2();

        boolean getIsDoorbell();
    }
}
