/*
 * Copies a DateTime's year through second into a new BC_TIME.
 */
package com.components.coverview

import com.android.bc.jna.BC_TIME

internal fun DateTime.toBCTime() = BC_TIME().also {
    it.iYear = year
    it.iMonth = month
    it.iDay = day
    it.iHour = hour
    it.iMinute = minute
    it.iSecond = second
}
