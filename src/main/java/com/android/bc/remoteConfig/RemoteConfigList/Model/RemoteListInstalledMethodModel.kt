/*
 * List item model tagged as holder type 6 that keeps the selected install type. Select overwrites
 * it, and the listener is only stored here.
 */
package com.android.bc.remoteConfig.RemoteConfigList.Model

class RemoteListInstalledMethodModel(
    selectType: Int,
    val listener: SelectMethodListener,
    isBottom: Boolean
) : RemoteListAbstractModel() {
    var selectType: Int = selectType
        private set
    init {
        holderType = 6
        setIsBottomItem(isBottom)
    }

    fun select(type: Int) {
        this.selectType = type
    }

    interface SelectMethodListener {
        fun selectMethod(type: Int)
    }
}
