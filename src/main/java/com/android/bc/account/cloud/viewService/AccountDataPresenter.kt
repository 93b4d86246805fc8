/*
 * Fetches monthly and daily traffic usage in parallel and reports one combined result to the view.
 * loadData registers both request keys with a MultiTaskStateMonitor and then starts both requests.
 * Each response parses its JSON into the matching list, narrows the lists to the stored uid, and
 * marks its key succeeded or failed. The monitor's callback passes its success flag to
 * showLoadResult. A separate request switches off the prepaid plan for a uid and reports the
 * outcome to the view.
 */
package com.android.bc.account.cloud.viewService

import android.util.Log
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.account.cloud.viewService.bean.TrafficUsage
import com.android.bc.account.cloud.viewService.bean.TrafficUsage.TrafficUsageBean
import com.android.bc.account.cloud.viewService.request.GetTrafficUsageRequest
import com.android.bc.account.cloud.viewService.request.PostTrafficStatusRequest
import com.bc.library.BCLog
import com.bc.library.util.MultiTaskStateMonitor
import com.google.gson.Gson

class AccountDataPresenter(val mView: AccountDataContract.View) : AccountDataContract.Presenter {
    private val TAG: String = "AccountDataPresenter"
    private val multitaskMonitor: MultiTaskStateMonitor = MultiTaskStateMonitor()
    private val GET_MONTH_TRAFFIC_KEY = 1
    private val GET_DAILY_TRAFFIC_KEY = 2

    override var monthTrafficList: ArrayList<TrafficUsageBean> =ArrayList()
        private set
    override var dailyTrafficList: ArrayList<TrafficUsageBean> =ArrayList()
        private set
    private var uid = ""

    init {
        // The presenter registers itself with the view when it is constructed, so the view can
        // read the lists once showLoadResult arrives.
        mView.setPresenter(this)
    }

    override fun loadData(uid: String) {
        this.uid = uid
        var taskList: MutableList<Int?>? = mutableListOf<Int?>()
        taskList?.add(GET_MONTH_TRAFFIC_KEY)
        taskList?.add(GET_DAILY_TRAFFIC_KEY)

        // The monitor is reset and given its task keys before any request is sent, so both keys
        // are registered before either response reports them.
        multitaskMonitor.init()
        multitaskMonitor.setMonitorMulTasks(taskList) { success, message ->
            if (success) {
                Log.d(TAG, "loadData: success")
                mView.showLoadResult(true)
            } else {
                Log.d(TAG, "loadData: fail")
                mView.showLoadResult(false)
            }
        }
        getTrafficData("month")
        getTrafficData("day")
    }

    private fun getTrafficData(type: String) {
        val getTrafficUsageRequest = GetTrafficUsageRequest(object : BaseRequest.Delegate {
            override fun onConfirm(data: String) {
                Log.d(TAG, "getTrafficData onConfirm")
                val trafficUsage = Gson().fromJson(data, TrafficUsage::class.java)
                if (type == "month") {
                    // The list is replaced rather than appended to, so calling loadData again
                    // discards the earlier results.
                    monthTrafficList = trafficUsage.items
                } else if (type == "day") {
                    dailyTrafficList = trafficUsage.items
                }
                // Filtering runs after each response and covers both lists, so a list that arrived
                // earlier is filtered again, which keeps the same items.
                filterTrafficList()
                if (type == "month") {
                    multitaskMonitor.taskSucceeded(GET_MONTH_TRAFFIC_KEY)
                } else if (type == "day") {
                    multitaskMonitor.taskSucceeded(GET_DAILY_TRAFFIC_KEY)
                }
            }

            override fun onReject(code: Int, msg: String) {
                BCLog.e(TAG, "getTrafficData onReject code: $code msg: $msg")
                if (type == "month") {
                    multitaskMonitor.taskFailed(GET_MONTH_TRAFFIC_KEY)
                } else if (type == "day") {
                    multitaskMonitor.taskFailed(GET_DAILY_TRAFFIC_KEY)
                }
            }
        }, type)

        getTrafficUsageRequest.sendRequestAsync()
    }

    private fun filterTrafficList() {
        // With no uid stored, the lists keep the entries of every device.
        if (uid.isBlank()) {
            return
        }
        monthTrafficList = monthTrafficList.filter{ it.uid == uid } as ArrayList<TrafficUsageBean>
        dailyTrafficList = dailyTrafficList.filter{it.uid == uid} as ArrayList<TrafficUsageBean>
    }

    override fun closePrepaidPlanButton(uid: String) {
        val closePrepaidPlanRequest = PostTrafficStatusRequest(object : BaseRequest.Delegate {
            override fun onConfirm(data: String) {
                Log.d(TAG, "closePrepaidPlanButton onConfirm")
                mView.showCloseResult(true)
            }

            override fun onReject(code: Int, msg: String) {
                BCLog.e(TAG, "closePrepaidPlanButton onReject: $code $msg")
                mView.showCloseResult(false)
            }
        }, uid, false)
        closePrepaidPlanRequest.sendRequestAsync()
    }
}
