/*
 * Maps the integer device connection states reported by the SDK to enum constants, and each
 * constant to a localized status message. Callers turn a raw code into a constant with
 * getEnumByValue, then call getStateString to display it. The message is looked up in the
 * application resources through ContextUtils on every call, so that context must already be set.
 */
package com.bralerex.devices.bean.sdk.device;

import com.bc.library.util.ContextUtils;
import com.bc.resources.R;

public enum BC_DEVICE_STATE_E {
    BC_DEVICE_STATE_NOT_READY(0, R.string.nothing),          /**< 未准备好 */
    BC_DEVICE_STATE_OPENING (1, R.string.common_Connecting),          /**< 正在登陆 */
    BC_DEVICE_STATE_OPEN_SUCCEED (2, R.string.devices_page_device_status_login_succeeded),          /**< 登陆成功 */
    /**
     * Failed, timed-out and abandoned logins all show the same connection-failed text, and closing
     * and closed both show disconnected; only the numeric value tells these states apart.
     */
    BC_DEVICE_STATE_OPEN_FAILED (3, R.string.common_connection_failed),          /**< 登陆不成功 */
    BC_DEVICE_STATE_OPEN_TIME_OUT (4, R.string.common_connection_failed),          /**< 登陆超时 */
    BC_DEVICE_STATE_NOT_ONLINE (5, R.string.common_device_offline_tip),          /**< 设备不在线 */
    BC_DEVICE_STATE_PASSWORD_ERROR (6, R.string.common_password_error),          /**< 密码错误 */
    BC_DEVICE_STATE_CLOSING(7, R.string.common_Disconnected),
    BC_DEVICE_STATE_CLOSED(8, R.string.common_Disconnected),
    BC_DEVICE_STATE_ABANDON(9, R.string.common_connection_failed),

    BC_DEVICE_STATE_NOT_INIT(99, R.string.common_not_init),   /** not init */

    BC_NVR_DEVICE_STATE_VIDEO_LOSS(100, R.string.live_player_cell_camera_lost), /**< nvr 通道丢失 */
    BC_DEVICE_STATE_SLEEP_MODE(101, R.string.remote_confilg_privacy_mode_Pattern_display),
    BC_DEVICE_SHARE_TOKEN_EXPIRED(102, R.string.device_authorization_expired_tip), /** 分享用户的的token 过期 */
    ;
    private int mValue;
    private int mResId;

    BC_DEVICE_STATE_E(int value, int resId) {
        mValue = value;
        mResId = resId;
    }

    /**
     * Scans the constants for the first one with a matching value; any unmatched code falls back
     * to NOT_READY, so 99 gives NOT_INIT but 50 gives NOT_READY.
     */
    public static BC_DEVICE_STATE_E getEnumByValue(int value) {
        BC_DEVICE_STATE_E ret = BC_DEVICE_STATE_NOT_READY;
        for (BC_DEVICE_STATE_E state: BC_DEVICE_STATE_E.values()) {
            if (value == state.getValue()) {
                ret = state;
                break;
            }
        }

        return ret;
    }

    /**
     * isLive does not change the text returned: the password-error branch and the general path
     * each look up one string resource.
     */
    public String getStateString(boolean isLive) {
        if (BC_DEVICE_STATE_PASSWORD_ERROR == this) {
            return ContextUtils.get().getResources().getString(R.string.common_password_error);
        }
        return ContextUtils.get().getResources().getString(mResId);
    }

    public String getStateString() {
        return getStateString(true);
    }

    public int getValue() {
        return mValue;
    }

    public void setValue(int value) {
        this.mValue = value;
    }
}
