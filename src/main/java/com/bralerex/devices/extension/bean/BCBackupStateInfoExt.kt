/*
 * Converts backup start and end times between BC_TIME and Calendar, and exposes the device list
 * and force flag. Each read builds a fresh Calendar in the default time zone and fills it from the
 * BC_TIME field. Each write replaces that field with a new BC_TIME built from the Calendar's
 * fields.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_BACKUP_DEVICE
import com.android.bc.jna.BC_BACKUP_START_INFO
import com.android.bc.jna.BC_TIME
import com.player.bean.CmdDataCaster
import java.util.Calendar

/**
 * START_TIME
 */
var BC_BACKUP_START_INFO.startTimeCalendar: Calendar
    get() = Calendar.getInstance().apply {
        setBcTime(startTime)
    }
    set(value) {
        startTime = value.toBcTime()
    }

var BC_BACKUP_START_INFO.endTimeCalendar: Calendar
    get() = Calendar.getInstance().apply {
        setBcTime(endTime)
    }
    set(value) {
        endTime = value.toBcTime()
    }


fun Calendar.setBcTime(time: BC_TIME){
    // clear() drops the fields taken from the current time, milliseconds included, so only the
    // BC_TIME values remain.
    clear()
    set(time.iYear, time.iMonth-1,time.iDay, time.iHour, time.iMinute, time.iSecond)
    //day start with 1
}

fun Calendar.toBcTime():BC_TIME{
    return (CmdDataCaster.zero(BC_TIME()) as BC_TIME).apply {
        iYear = this@toBcTime.get(Calendar.YEAR)
        // Calendar months run from 0 to 11 while BC_TIME months start at 1, so March is 2 in
        // Calendar and 3 here.
        iMonth = this@toBcTime.get(Calendar.MONTH)+1
        iDay = this@toBcTime.get(Calendar.DAY_OF_MONTH)
        iHour = this@toBcTime.get(Calendar.HOUR_OF_DAY)
        iMinute = this@toBcTime.get(Calendar.MINUTE)
        iSecond = this@toBcTime.get(Calendar.SECOND)

    }
}

var BC_BACKUP_START_INFO.deviceList:List<BC_BACKUP_DEVICE>
get() = device.toList()
set(value) {
    // Slots past the given list keep their earlier devices.
    for (i in value.indices){
        device[i] = value[i]
    }
}

/**
 * Only a byte value of 1 reads as true; setting writes 1 or 0.
 */
var BC_BACKUP_START_INFO.isForce:Boolean
    get() = bForce.toInt()==1
    set(value) { bForce = (if(value) 1 else 0).toByte() }
