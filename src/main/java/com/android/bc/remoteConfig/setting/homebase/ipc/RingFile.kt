/*
 * Maps each selectable ringtone to a numeric id, a display-name string resource and a raw audio
 * resource. The companion object keeps two orderings of the same eleven entries, one for visitor
 * use and one for alarm use. Its lookup functions turn a stored id back into its localized name
 * and return an empty string for unknown ids.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import com.bc.library.extension.getStringRes
import com.mcu.bralerex.R

/**
 * Ids must stay unique because lookups take the first entry whose id matches; DefaultSiren uses
 * -1, apart from the tones 0 to 9.
 */
enum class RingFile(val id: Int, @StringRes val nameRes: Int, @RawRes val rawRes: Int) {
    DefaultSiren(-1, R.string.remote_config_page_notification_section_alarm_sound_item_label,
        com.android.bc.R.raw.alarm),
    DingDong0(0, R.string.doorbell_chime_2_config_sound_tone_default, com.android.bc.R.raw.dingdong_000),
    DingDong1(1, R.string.doorbell_chime_2_config_sound_tone2, com.android.bc.R.raw.dingdong_001),
    DingDong2(2, R.string.doorbell_chime_2_config_sound_tone3, com.android.bc.R.raw.dingdong_002),
    DingDong3(3, R.string.doorbell_chime_2_config_sound_tone4, com.android.bc.R.raw.dingdong_003),
    DingDong4(4, R.string.doorbell_chime_2_config_sound_tone5, com.android.bc.R.raw.dingdong_004),
    DingDong5(5, R.string.doorbell_chime_2_config_sound_tone6, com.android.bc.R.raw.dingdong_005),
    DingDong6(6, R.string.doorbell_chime_2_config_sound_tone7, com.android.bc.R.raw.dingdong_006),
    DingDong7(7, R.string.doorbell_chime_2_config_sound_tone8, com.android.bc.R.raw.dingdong_007),
    DingDong8(8, R.string.doorbell_chime_2_config_sound_tone9, com.android.bc.R.raw.dingdong_008),
    DingDong9(9, R.string.doorbell_chime_2_config_sound_tone10, com.android.bc.R.raw.dingdong_009);

    companion object {
        /**
         * The visitor order puts the siren last and the alarm order puts it first, but both hold
         * every entry, so a given id resolves to the same entry in either list.
         */
        val defaultVisitorRing =
            listOf(DingDong0, DingDong1, DingDong2, DingDong3, DingDong4, DingDong5, DingDong6,
                DingDong7, DingDong8, DingDong9, DefaultSiren)
        val defaultAlarmRing =
            listOf(DefaultSiren,DingDong0, DingDong1, DingDong2, DingDong3, DingDong4, DingDong5, DingDong6,
                DingDong7, DingDong8, DingDong9)

        /**
         * The return inside let leaves the function with the resolved name, so the empty string
         * applies only when nothing matches: id 3 gives DingDong3's name, and id 10 gives "".
         */
        fun getDefaultVisitorRingtoneName(id:Int):String{
            return (defaultVisitorRing.firstOrNull {
                it.id == id
            })?.let {
                return getStringRes(it.nameRes)
            } ?: ""
        }
        fun getDefaultAlarmRingtoneName(id:Int):String{
            return (defaultAlarmRing.firstOrNull {
                it.id == id
            })?.let {
                return getStringRes(it.nameRes)
            } ?: ""
        }
    }
}
