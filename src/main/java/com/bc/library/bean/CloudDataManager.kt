package com.bc.library.bean

import com.bc.library.BCLog
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Only the three setters below post KEY_BRALEREX_CLOUD_UPDATE, on every assignment, even an
 * unchanged one. Changing the contents of the sets posts nothing.
 */
object CloudDataManager {
    const val TAG = "CloudDataManager"

    /**
     *  保存的设备型号
     */
    val deviceModels = hashSetOf<String>()

    /**
     * 云列表的国家和地区
     */
    val countries = hashSetOf<String>()

    /**
     * 云产品
     */
    var cloudProducts: String = ""
        set(value) {
            BCLog.v(TAG, "cloudProducts $value")
            // The event is posted before field is stored, while cloudCountry stores first.
            // Observers that read cloudProducts straight away may see the previous value.
            LiveEventBus.get(LiveEventBusKey.KEY_BRALEREX_CLOUD_UPDATE, Boolean::class.java).post(true)
            field = value
        }

    /**
     * 当前设备国家和区域
     */
    var cloudCountry: String = ""
        set(value) {
            field = value
            LiveEventBus.get(LiveEventBusKey.KEY_BRALEREX_CLOUD_UPDATE, Boolean::class.java).post(true)
        }

    /**
     * 当前选择的套餐
     */
    var cloudSubscription = ""

    /**
     * 项目中的云类型
     */
    var cloudModelList: HashSet<String> = hashSetOf()
        set(value) {
            LiveEventBus.get(LiveEventBusKey.KEY_BRALEREX_CLOUD_UPDATE, Boolean::class.java).post(true)
            field = value
        }


}
