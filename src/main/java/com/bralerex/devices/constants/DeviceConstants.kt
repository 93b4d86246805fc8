/*
 * Holds hard-disk state codes for playback, valued 0 to 2, and two string keys whose values are
 * file_name and prompt.
 */
package com.bralerex.devices.constants

object DeviceConstants {
    object HDD {
        /**
         * 硬盘默认状态值
         */
        const val PLAYBACK_DEFAULT_HDD_STATE = 0
        /**
         * 没有硬盘
         */
        const val PLAYBACK_NO_HDD_STATE = 1
        /**
         * 有硬盘，但是需要格式化
         */
        const val PLAYBACK_HDD_NEED_FORMAT_STATE = 2
    }

    object KEY {
        const val FILE_NAME = "file_name"
        const val PROMPT = "prompt"
    }
}
