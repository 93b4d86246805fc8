package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_BACKUP_STATE
import com.bc.library.extension.convertToString

/**
 * 是否有错误发生, 返回值 !=0
 */
val BC_BACKUP_STATE.isError : Boolean
    get() = iErr!=0

/**
 * 解密失败
 */

val BC_BACKUP_STATE.isDecryptFailure : Boolean
    get() = iErr == -12

/**
 * Usb 错误
 */

val BC_BACKUP_STATE.isUsbError :Boolean
    get() = iErr ==-4


/**
 * 返回备份操作是否处于进行中
 */
val BC_BACKUP_STATE.isRunning :Boolean
    get() = this.bRunning == 1.toByte()

/**
 * 当前正在备份的文件
 */
val BC_BACKUP_STATE.filaName:String
get() =cCurFile.convertToString()


/**
 * This is the fraction of the current file copied, clamped to 0..1, so 512 of 2048 gives 0.25.
 * A zero file size gives 0.
 */
val BC_BACKUP_STATE.currentFileProgress:Float
    get() {
        return try {
            if (curFileSize > 0) (curBackSize.toDouble() / curFileSize).toFloat().coerceIn(0f, 1f) else 0F
        }catch (e:Throwable){
            // This falls back to 0 if the computation throws.
            0F
        }
    }
