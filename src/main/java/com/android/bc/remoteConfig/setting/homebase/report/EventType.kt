/*
 * Pairs each report event category with a color resource and an icon drawable. The alarm row view
 * walks values() in order and keeps only the types present in its input map. So the order of these
 * constants fixes the order in which tiles are created and laid out. Adding a constant needs both
 * resources, and it adds one more possible tile.
 */
package com.android.bc.remoteConfig.setting.homebase.report

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.mcu.bralerex.R

enum class EventType(
    @ColorRes val colorRes: Int,
    @DrawableRes val iconRes: Int
) {
    Visitor(
        colorRes = R.color.purple_5,
        iconRes = R.drawable.co_weeklysummary_visit
    ),
    Md(
        colorRes = R.color.brandgray_5,
        iconRes = R.drawable.co_weeklysummary_motion
    ),
    People(
        colorRes = R.color.b_5,
        iconRes = R.drawable.co_weeklysummary_humam
    ),
    Vehicle(
        colorRes = R.color.green_5,
        iconRes = R.drawable.co_weeklysummary_car
    ),
    Pet(
        colorRes = R.color.orange_5,
        iconRes = R.drawable.co_weeklysummary_animal
    ),
    Package(
        colorRes = R.color.red_5,
        iconRes = R.drawable.co_weeklysummary_package
    ),
    Cry(
        colorRes = R.color.red_3,
        iconRes = R.drawable.co_weeklysummary_babycry
    ),
    NonmotorvehVehicle(
        colorRes = R.color.b_3,
        iconRes = R.drawable.co_weeklysummary_bike
    ),
}
