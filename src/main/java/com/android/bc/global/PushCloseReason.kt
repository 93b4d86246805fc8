/*
 * Lists the reasons push notifications were turned off, each with an integer code grouped by
 * hundreds: 101–105, 201–207 and 301–305 follow the three marked groups, and Default uses 10000,
 * outside them.
 */
package com.android.bc.global

/**
 * Code that needs the number must read reason, not ordinal; for example, RemoteSettingToggle has
 * ordinal 1 but reason 101.
 */
enum class PushCloseReason(val reason: Int) {
    Default(10000),

    //---关闭推送=======================================start
    RemoteSettingToggle(101),
    PushHomeToggle(102),
    NvrMainSwitch(103),
    DeleteDevice(104),
    ActionGroupTask(105),

    //---关闭推送=======================================end

    //---设备关闭推送=======================================start
    PushSecretNotSameAsServerClient(201),
    DeviceNotExistSyncFromServer(202),
    PushSecretNotSameAsDeviceClient(203),
    DeviceStatePasswordError(204),
    DeviceNotExistWhenGetPushNotification(205),
    DeviceNotExistWhenReceiveNotification(206),
    LocalPushIsCloseWhenReceiveNotification(207),

    //---设备关闭推送=======================================end

    //---云端关闭推送=======================================start
    LocalPushCloseSyncFromServer(301),
    ServerPushClose(302),
    DisagreePushConsentAgreement(303),
    AgreePushConsentAgreementFailed(304),

    CloudDeviceUnbind(305);
    //---云端关闭推送=======================================end
}
