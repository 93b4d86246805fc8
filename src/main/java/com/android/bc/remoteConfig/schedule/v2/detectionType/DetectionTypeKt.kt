/*
 * Builds a row of small alarm icons for a recorded file inside any ViewGroup. Types set in
 * selectedType come first, then the rest in enum order. Only types enabled by the file's fileType
 * get an icon, taken from alarmIconMap, and the row can be capped with a trailing more icon. It
 * returns the generated view ids in the order the icons were added.
 */
@file:JvmName("DetectionTypeKt")

package com.android.bc.remoteConfig.schedule.v2.detectionType

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.android.bc.devicemanager.RemoteFileInfo
import com.mcu.bralerex.R

val secondTypeColorRes = listOf(R.color.purple_5, R.color.orange_4, R.color.green_4)

/**
 * The map is mutable, so its entries can be changed at runtime. A type missing from it falls back
 * to alarm_ai_md_s.
 */
val alarmIconMap = mutableMapOf(
    DetectionType.VISITOR to R.drawable.alarm_ai_visitor_s,
    DetectionType.ANSWERED to R.drawable.alarm_ai_answered_s,
    DetectionType.NOTANSWERED to R.drawable.alarm_ai_missed_s,
    DetectionType.MD to R.drawable.alarm_ai_md_s,
    DetectionType.PEOPLE to R.drawable.alarm_ai_people_s,
    DetectionType.VEHICLE to R.drawable.alarm_ai_car_s,
    DetectionType.NonMotorizedVEHICLE to R.drawable.alarm_ai_bike_s,
    DetectionType.DogCat to R.drawable.alarm_ai_animal_s,
    DetectionType.Package to R.drawable.alarm_ai_package_s,
    DetectionType.Other to R.drawable.alarm_ai_md_s,
    DetectionType.CrossLine to R.drawable.alarm_ai_fance_s,
    DetectionType.Intrusion to R.drawable.alarm_ai_invasion_s,
    DetectionType.Loitering to R.drawable.alarm_ai_wandering_s,
    DetectionType.Legacy to R.drawable.alarm_ai_itemsleft_s,
    DetectionType.Loss to R.drawable.alarm_ai_itempickup_s,
    DetectionType.BabyCry to R.drawable.alarm_ai_babycry_s
)

/**
 * Also provides a Java overload without limitCount. A limitCount of zero or less means there is no
 * cap.
 */
@JvmOverloads
fun ViewGroup.setAlarmIconWithFile(file: RemoteFileInfo, selectedType: Long, iconSize: Int, limitCount: Int = -1): IntArray {
    val iconIdList = mutableListOf<Int>()
    val addedTypeList = mutableSetOf<DetectionType>()

    val selectAlarmList = DetectionType.values().filter { it.isEnable(selectedType) }.toMutableList()
    // Keeps each enum entry exactly once, with the selected types first.
    selectAlarmList.addAll(DetectionType.values().filter { !selectAlarmList.contains(it) })

    val filterList = selectAlarmList.filter {
        it.isEnable(file.fileType) && !addedTypeList.contains(it)
    }
    filterList.forEachIndexed { index, type ->
        val total = index + 1

        val imageView = ImageView(context).apply {
            id = View.generateViewId()

            // Show a "more" icon in the last slot when further types remain
            if (limitCount > 0 && total >= limitCount) {
                if (index < filterList.lastIndex) {
                    setImageResource(R.drawable.alarm_ai_more_s)
                    this@setAlarmIconWithFile.addView(this, iconSize, iconSize)
                    iconIdList.add(id)
                    addedTypeList.add(type)
                    return iconIdList.toIntArray()
                }
            }

            setImageResource(alarmIconMap.getOrDefault(type, R.drawable.alarm_ai_md_s))
            this@setAlarmIconWithFile.addView(this, iconSize, iconSize)
        }

        iconIdList.add(imageView.id)
        addedTypeList.add(type)

        if (limitCount > 0 && total >= limitCount) {
            return iconIdList.toIntArray()
        }
    }

    return iconIdList.toIntArray()
}
