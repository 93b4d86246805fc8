package com.bc.library.constants

/**
 * 时间常量
 */
object TimeConstants {

    //一小时的毫秒数
    const val MILLIS_PER_HOUR = 60 * 60 * 1000

}
