/*
 * Defines the two sides of the data-usage screen: the view receives load and close results, and
 * the presenter holds the monthly and daily traffic lists it fetched.
 */
package com.android.bc.account.cloud.viewService

import com.android.bc.account.cloud.viewService.bean.TrafficUsage.TrafficUsageBean

interface AccountDataContract {

    interface Presenter {

        val monthTrafficList: ArrayList<TrafficUsageBean>
        val dailyTrafficList: ArrayList<TrafficUsageBean>

        fun loadData(uid: String)

        fun closePrepaidPlanButton(uid: String)
    }

    interface View {

        fun showLoadResult(isSuccess: Boolean)

        fun setPresenter(presenter: Presenter)

        fun showCloseResult(isSuccess: Boolean)
    }
}
