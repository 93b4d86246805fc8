/*
 * Declares the view and presenter pair for the view service screen. The presenter loads device
 * data and binds devices to plans, and the view receives results through its show methods, with
 * the row position so it can update that row.
 */
package com.android.bc.account.cloud.viewService

import com.android.bc.account.cloud.viewService.bean.ViewServiceDeviceBean

/**
 * This specifies the contract between the view and the presenter.
 */
interface ViewServiceContract {
    interface View {
        fun showLoadSuccess(deviceDataList: ArrayList<ViewServiceDeviceBean>,remainDataSize: Long)

        fun showLoadFail()

        fun showBindDeviceResult(isSuccess: Boolean, isBindByOther: Boolean,position: Int)

        fun setPresenter(presenter: Presenter)
    }

    interface Presenter {
        fun loadData()

        fun bindDeviceToPlan(uid: String, position: Int)

        fun openPrepaidPlanButton(uid: String, position: Int)

        fun getDeviceDataList(): ArrayList<ViewServiceDeviceBean>
    }
}
