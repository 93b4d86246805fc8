package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.bcplayer.PLAYER_DEF
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.bc.library.util.Text
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

/**
 * Maps a player preview result code and device state to a cell status and its label. The
 * device-level states are checked first and win over any status code.
 */
fun mapPreviewCellStatus(status: Int, deviceState: BC_DEVICE_STATE_E?, device: Device, channel: Channel): Pair<PLAYER_DEF.CELL_STATUS, Text> {
    when {
        deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT -> return PLAYER_DEF.CELL_STATUS.UNINITIALIZED to Text.StringResText(R.string.common_not_init)
        deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> return PLAYER_DEF.CELL_STATUS.PASSWORD_ERROR to Text.StringResText(R.string.common_password_error)
        deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE -> return PLAYER_DEF.CELL_STATUS.OFFLINE to Text.StringResText(R.string.common_device_offline_tip)
        // Home-base devices are also shown offline when the channel's camera link state is 0, even
        // if the device itself is reachable.
        device.isHomeBaseDevice && channel.cameraConnectState == 0 -> return PLAYER_DEF.CELL_STATUS.OFFLINE to Text.StringResText(R.string.common_device_offline_tip)
    }

    // status is the player's preview result code
    return when (status) {
        -10 -> PLAYER_DEF.CELL_STATUS.CAMERA_UNBIND to Text.StringResText(R.string.live_player_cell_camera_untied)
        -9 -> PLAYER_DEF.CELL_STATUS.VIDEO_LOST to Text.StringResText(R.string.live_player_cell_camera_lost)
        -8 -> PLAYER_DEF.CELL_STATUS.OPENING to Text.StringResText(R.string.live_player_cell_opening)
        -7 -> PLAYER_DEF.CELL_STATUS.CLOSED to Text.StringText("")
        -6, -4 -> when (deviceState) {
            // Codes -6 and -4 depend on the device state: a login failure, still connecting, or a
            // generic open failure.
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED,
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT -> PLAYER_DEF.CELL_STATUS.LOGIN_FAILED to Text.StringResText(R.string.live_player_cell_login_failed)
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING -> PLAYER_DEF.CELL_STATUS.OPENING to Text.StringResText(R.string.common_Connecting)
            else -> PLAYER_DEF.CELL_STATUS.OPEN_FAILED to Text.StringResText(R.string.live_player_cell_open_failed)
        }
        -5, -2 -> PLAYER_DEF.CELL_STATUS.OPENING to Text.StringResText(if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) R.string.common_Connecting else R.string.live_player_cell_opening)
        -3 -> PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED to Text.StringText("")
        -1 -> if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) {
            PLAYER_DEF.CELL_STATUS.OPENING to Text.StringResText(R.string.common_Connecting)
        } else {
            PLAYER_DEF.CELL_STATUS.NONE to Text.StringText("")
        }
        else -> PLAYER_DEF.CELL_STATUS.NONE to Text.StringText("")
    }
}
