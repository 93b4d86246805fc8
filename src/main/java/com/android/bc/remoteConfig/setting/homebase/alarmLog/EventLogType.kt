/*
 * Lists the event categories of the event log. Each entry pairs an alarm type value with an icon
 * and a name resource. Each entry decides through support whether a device ability record enables
 * it, reading that entry's own flag. A null record always yields false, so callers can filter
 * every entry against one possibly missing ability.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mcu.bralerex.R
import com.bralerex.db.bean.DBDeviceAbility

/**
 * Each alarmType is a distinct power of two, so the values never overlap when ORed into one Long.
 * For example, Md is 1 (bit 0) and People is 131072 (bit 17).
 */
enum class EventLogType(val alarmType: Long, @DrawableRes val iconRes: Int, @StringRes val nameRes: Int) {
    Visitor(4194304L, R.drawable.linkageplan_ai_visitor_s, R.string.common_visitor) {
        override fun support(ability: DBDeviceAbility?): Boolean {
            return ability?.isSupportVisitorEventLog ?: false
        }
    },
    Md(1L, R.drawable.linkageplan_ai_md_s, R.string.common_ai_any_motion_option) {
        override fun support(ability: DBDeviceAbility?): Boolean {
            return ability?.isSupportMdEventLog ?: false
        }
    },
    People(131072L, R.drawable.linkageplan_ai_human_s, R.string.common_ai_human_option) {
        override fun support(ability: DBDeviceAbility?): Boolean {
            return ability?.isSupportPeopleEventLog ?: false
        }
    },
    Vehicle(524288L, R.drawable.linkageplan_ai_car_s, R.string.common_ai_vehicle_option) {
        override fun support(ability: DBDeviceAbility?): Boolean {
            return ability?.isSupportVehicleEventLog ?: false
        }
    },
    /**
     * This value is 2^42, which needs more than 32 bits, so alarmType has to stay a Long.
     */
    NonmotorVehicle(4398046511104L, R.drawable.linkageplan_ai_bike_s, R.string.ai_large_model_alarm_type_2) {
        override fun support(ability: DBDeviceAbility?): Boolean {
            return ability?.isSupportNonmotorvehicleEventLog ?: false
        }
    },
    Animal(1048576L, R.drawable.linkageplan_ai_pet_s, R.string.common_ai_animal_option) {
        override fun support(ability: DBDeviceAbility?): Boolean {
            return ability?.isSupportAnimalEventLog ?: false
        }
    },
    Package(8388608L, R.drawable.linkageplan_package_s, R.string.common_ai_package_option) {
        override fun support(ability: DBDeviceAbility?): Boolean {
            return ability?.isSupportPackageEventLog ?: false
        }
    },
    Cry(16777216L, R.drawable.linkageplan_babycry_s, R.string.cry_detection) {
        override fun support(ability: DBDeviceAbility?): Boolean {
            return ability?.isSupportCryEventLog ?: false
        }
    };

    /**
     * Every entry overrides this with its own DBDeviceAbility flag and falls back to false when
     * ability is null.
     */
    abstract fun support(ability: DBDeviceAbility?): Boolean
}
