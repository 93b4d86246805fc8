package com.bralerex.devices.bean.sdk.api;

import com.android.bc.jna.BCSDKWrapperLibrary;

/**
 * State of a config command. WAITING and TIME_OUT are the SDK's config states
 * (BCSDKWrapperLibrary.BCSDK_CONFIG_STATE_E); CANCEL is set by the app when the user stops waiting.
 */
public enum BC_CMD_STATE_E {
    BC_CMD_STATE_WAITING(BCSDKWrapperLibrary.BCSDK_CONFIG_STATE_E.BCSDK_CONFIG_STATE_WAITING),
    BC_CMD_STATE_TIME_OUT(BCSDKWrapperLibrary.BCSDK_CONFIG_STATE_E.BCSDK_CONFIG_STATE_TIMEOUT),
    BC_CMD_STATE_CANCEL(-1);

    private final int mValue;

    BC_CMD_STATE_E(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
