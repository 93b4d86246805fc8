/*
 * Two-way contract for the chime settings screen: the presenter exposes the chime list and pairing
 * limit and runs each operation, and the view gets one callback per operation with a success flag
 * and the affected row position.
 */
package com.android.bc.remoteConfig.chime

interface ChimeSettingInterface {
    interface View {
        fun setPresenter(presenter: ChimeSettingInterface.Presenter)
        fun getDataSuccess()
        fun getDataFail()
        fun testChimeResult(isSuccess: Boolean, position: Int)
        fun setLightStateResult(isSuccess: Boolean, position: Int)
        fun getOneChimeResult(isSuccess: Boolean, position: Int)
        fun deleteDeviceResult(isSuccess: Boolean, position: Int)

    }

    interface Presenter {
        val maxNumber: Int
        val dataList: List<PairChimeAdapter.PairChimeBean>
        fun getData()
        fun testChime(chimeId: Int, position: Int)
        fun setLightState(chimeId: Int, isNeedOpen: Boolean, position: Int)
        fun getOneChimeOption(chimeId: Int, position: Int)
        fun deleteChime(chimeId: Int, position: Int)
    }

}
