/*
 * Formats the moment lying the first user's ivalidHours from now; with no user it returns an empty
 * string.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_ACCESS_USER_CFG
import com.bc.library.util.DateUtils
import java.util.Date

fun BC_ACCESS_USER_CFG.endDate(): String =
    accessUser.firstOrNull()?.run {
        val start = Date().time
        // Dividing by 24 then multiplying by 24 cancels, so 48 hours gives 172800000 ms.
        val addDays = this.ivalidHours.toFloat() / 24.toFloat() * 24L * 60f * 60f * 1000L
        val end = start + (addDays.toLong())
        DateUtils.getDateStr(end)
    } ?: ""
