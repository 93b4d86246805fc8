/*
 * List item model that holds an angle with min and max bounds, tagged as holder type 7. Update
 * stores the value as given, without clamping it to min or max.
 */
package com.android.bc.remoteConfig.RemoteConfigList.Model

class RemoteListImageRotationModel(
    val min: Int,
    val max: Int,
    current: Int,
    val listener: AngleChangeListener,
    isBottom: Boolean
) : RemoteListAbstractModel() {
    var current: Int = current
        private set
    init {
        holderType = 7
        setIsBottomItem(isBottom)
    }

    fun update(current: Int) {
        this.current = current
    }

    interface AngleChangeListener {
        fun onAngleChange(angle: Int)
    }
}
