/*
 * Describes each detection category: its alarm mask flag, icon, label, optional child flags and
 * beta marker. isEnable tests a device alarm mask against a category. It uses sdkType alone when
 * childType is empty and only the child flags otherwise, so the zone-based categories carry
 * sdkType 0.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mcu.bralerex.R

// sdkType and childType are bit flags of the device alarm type mask
enum class DetectionType(
    val sdkType: Long,
    @DrawableRes val drawableRes: Int,
    @StringRes val nameRes: Int,
    val childType: List<Long> = listOf(),
    val isBeta: Boolean = false
) {

    VISITOR(4194304L, drawableRes = R.drawable.alarm_visitor, R.string.common_visitor),

    ANSWERED(2305843009213693952L, drawableRes = R.drawable.alarm_answered, R.string.ring_answered_event_type),

    NOTANSWERED(4611686018427387904L, drawableRes = R.drawable.alarm_missed, R.string.ring_unanswered_event_type),

    MD(1L, drawableRes = R.drawable.alarm_md, R.string.common_ai_any_motion_option),

    PEOPLE(131072L, drawableRes = R.drawable.alarm_people, R.string.common_ai_human_option),

    VEHICLE(524288L, drawableRes = R.drawable.alarm_car, R.string.common_ai_vehicle_option),

    NonMotorizedVEHICLE(4398046511104L, drawableRes = R.drawable.alarm_bike, R.string.ai_large_model_alarm_type_2),

    DogCat(1048576L, drawableRes = R.drawable.alarm_animal, R.string.common_ai_animal_option),

    Package(8388608L, drawableRes = R.drawable.alarm_package, R.string.common_ai_package_option),

    /**
     * Only this entry sets isBeta to true; every other entry keeps the default false.
     */
    BabyCry(16777216L, drawableRes = R.drawable.alarm_babycry_black, R.string.cry_detection, isBeta = true),

    /**
     * An sdkType of 0 never matches by itself; any of the three child flags enables this entry.
     */
    CrossLine(
        0L,
        drawableRes = R.drawable.alarm_fence,
        R.string.common_alarm_type_fence,
        listOf(67108864L, 134217728L, 268435456L)
    ),

    Intrusion(
        0L,
        drawableRes = R.drawable.alarm_invasion,
        R.string.common_alarm_type_intrusion,
        listOf(536870912L, 1073741824L, 2147483648L)
    ),

    Loitering(
        0L,
        drawableRes = R.drawable.alarm_wandering,
        R.string.common_alarm_type_loitering,
        listOf(4294967296L, 8589934592L, 17179869184L)
    ),

    Legacy(
        0L,
        drawableRes = R.drawable.alarm_itemleft,
        R.string.common_alarm_type_left,
        listOf(34359738368L, 68719476736L, 137438953472L)
    ),

    Loss(
        0L,
        drawableRes = R.drawable.alarm_itemretrieval,
        R.string.common_alarm_type_missing,
        listOf(274877906944L, 549755813888L, 1099511627776L)
    ),

    /**
     * Reuses the MD drawable for its large icon.
     */
    Other(2097152L, drawableRes = R.drawable.alarm_md, R.string.common_other)

    ;

    /**
     * Example: CrossLine.isEnable(67108864) is true through its first child flag, and
     * MD.isEnable(1) is true. A mask of 0 gives false for every entry.
     */
    fun isEnable(fileType: Long): Boolean {
        return if (childType.isEmpty()) {
            fileType.and(sdkType) != 0L
        } else {
            childType.any { fileType.and(it) != 0L }
        }
    }
}
