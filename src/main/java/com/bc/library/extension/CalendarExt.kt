/*
 * Formats a Calendar's instant with the default locale's DateFormat styles, and moves a Calendar
 * in place to the first or last millisecond of its day. The formatters only read the time;
 * dayOfStart and dayOfEnd mutate the receiver and return nothing.
 */
package com.bc.library.extension

import java.text.DateFormat
import java.util.Calendar

/**
 * 转换成用户喜欢的时间格式
 */
fun Calendar.formatTime(): String {
    // Uses the MEDIUM time style; the formatter's default time zone applies, not the Calendar's
    // own zone.
    return DateFormat.getTimeInstance().format(this.time)
}

/**
 * 转换成用户喜欢的精简日期格式（如yy-M-d）
 */
fun Calendar.formatShortDate(): String {
    return DateFormat.getDateInstance(DateFormat.SHORT).format(this.time)
}

/**
 * 转换成用户喜欢的精简时间，只显示时分（如：HH:mm）
 */
fun Calendar.formatShortTime(): String {
    return DateFormat.getTimeInstance(DateFormat.SHORT).format(this.time)
}

/**
 * 转换成用户喜欢的日期时间格式，日期为精简格式，时间为中等格式
 */
fun Calendar.formatDateTime(): String {
    // Combines a SHORT date with a MEDIUM time in one string.
    return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format(this.time)
}

/**
 * 一天的开始
 */
fun Calendar.dayOfStart() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/**
 * 一天的结束
 */
fun Calendar.dayOfEnd() {
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 999)
}
