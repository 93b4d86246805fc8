/*
 * Builds the per-device view-service list from four asynchronous requests: traffic usage, active
 * packages, traffic devices and plans. loadData starts the requests, and each one stores its
 * parsed items in a field and reports to one shared MultiTaskStateMonitor under its own key. When
 * the monitor callback reports success, createRecyclerData joins those lists with the locally
 * known devices into ViewServiceDeviceBean rows and sorts them. Rows whose plan name is missing
 * trigger one plan lookup per id before the view gets the list. Binding runs bindDeviceToPlan,
 * then openPrepaidPlanButton, which reruns the four fetches and updates only the bound device's
 * row.
 */
package com.android.bc.account.cloud.viewService

import android.util.Log
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.account.cloud.viewService.bean.Packages
import com.android.bc.account.cloud.viewService.bean.TrafficDevice
import com.android.bc.account.cloud.viewService.bean.TrafficPlanList
import com.android.bc.account.cloud.viewService.bean.TrafficUsage
import com.android.bc.account.cloud.viewService.bean.ViewServiceDeviceBean
import com.android.bc.account.cloud.viewService.request.GetPackagesRequest
import com.android.bc.account.cloud.viewService.request.GetPlanListRequest
import com.android.bc.account.cloud.viewService.request.GetTrafficDevicesRequest
import com.android.bc.account.cloud.viewService.request.GetTrafficUsageRequest
import com.android.bc.account.cloud.viewService.request.PostTrafficStatusRequest
import com.android.bc.global.DeviceManager
import com.bc.library.BCLog
import com.bc.library.util.MultiTaskStateMonitor
import com.google.gson.Gson
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Registers itself with the view on construction; the view calls back into loadData,
 * bindDeviceToPlan and openPrepaidPlanButton.
 */
class ViewServicePresenter(val mView: ViewServiceContract.View) : ViewServiceContract.Presenter {

    val TAG = "ViewServicePresenter"

    // Multi-Task Monitor
    private val multitaskMonitor = MultiTaskStateMonitor()
    /**
     * Task keys for the monitor; each fetch reports success or failure under exactly one of these
     * keys, and both monitored rounds register all four.
     */
    private val GET_TRAFFIC_DATA_KEY = 1
    private val GET_PACKAGE_DATA_KEY = 2
    private val GET_DEVICE_LIST_KEY = 3
    private val GET_PLAN_LIST_KEY = 4

    /**
     * Each of these lists is replaced wholesale by the items of the latest matching response, not
     * merged, so they reflect only the most recent fetch round.
     */
    private var trafficList = ArrayList<TrafficUsage.TrafficUsageBean>()

    private var packageList = ArrayList<Packages.PackagesBean>()

    private var trafficDeviceList = ArrayList<TrafficDevice.DeviceBean>()

    /**
     * Rows shown by the view; getDeviceDataList returns this same instance, so the in-place
     * updates below are visible to whoever holds it.
     */
    private var deviceDataList = ArrayList<ViewServiceDeviceBean>()

    private var trafficPlanList = ArrayList<TrafficPlanList.Plan>()

    /**
     * Plan ids that had no display name in trafficPlanList; key and value are the same id, and the
     * map doubles as a countdown of outstanding getPlanById calls.
     */
    private var noDisplayNameMap = mutableMapOf<String, String>()

    init {
        mView.setPresenter(this)
    }

    override fun loadData() {
        val list = mutableListOf<Int>()
        list.add(GET_TRAFFIC_DATA_KEY)
        list.add(GET_PACKAGE_DATA_KEY)
        list.add(GET_DEVICE_LIST_KEY)
        list.add(GET_PLAN_LIST_KEY)

        // The monitor is reset before the task list is registered and before any request is sent,
        // so a response cannot report against a stale round.
        multitaskMonitor.init()

        multitaskMonitor.setMonitorMulTasks(list) { isSuccess, resultMap ->
            if (isSuccess) {
                createRecyclerData()
            } else {
                mView.showLoadFail()
            }
        }

        // All four requests are sent together; their completion order is not fixed, and only the
        // monitor callback may read the fields they fill.
        getTrafficData()
        getPackageData("active")
        getDeviceList()
        getPlanList()
    }

    private fun getTrafficData() {
        val delegate = object : BaseRequest.Delegate {
            override fun onConfirm(result: String?) {
                Log.d(TAG, "getTrafficData onConfirm")
                // Parsing assumes a successful response body; the items replace trafficList before
                // the task is marked done so the callback sees them.
                val trafficUsage: TrafficUsage = Gson().fromJson(result, TrafficUsage::class.java)

                trafficList = trafficUsage.items
                multitaskMonitor.taskSucceeded(GET_TRAFFIC_DATA_KEY)
            }

            override fun onReject(code: Int, msg: String?) {
                BCLog.e(TAG, "getTrafficData onReject code: $code msg: $msg")
                multitaskMonitor.taskFailed(GET_TRAFFIC_DATA_KEY)
            }
        }

        // Requests usage with a month granularity; createRecyclerData later keeps only entries
        // whose timestamp equals getCurrentMonth.
        GetTrafficUsageRequest(delegate, "month").sendRequestAsync()
    }

    private fun getPackageData(status: String) {
        val delegate = object : BaseRequest.Delegate {
            override fun onConfirm(result: String?) {
                Log.d(TAG, "getPackageData onConfirm $status: $result")
                val packages = Gson().fromJson(result, Packages::class.java)

                packageList = packages.items

                multitaskMonitor.taskSucceeded(GET_PACKAGE_DATA_KEY)
            }

            override fun onReject(code: Int, msg: String?) {
                BCLog.e(TAG, "getPackageData onReject $status, code: $code msg: $msg")
                multitaskMonitor.taskFailed(GET_PACKAGE_DATA_KEY)
            }

        }

        // The same status string is used for the request and appears in both log lines, so
        // failures for different statuses can be told apart.
        GetPackagesRequest(delegate, status).sendRequestAsync()
    }

    private fun getDeviceList() {
        val delegate = object : BaseRequest.Delegate {
            override fun onConfirm(result: String?) {
                Log.d(TAG, "getDeviceList onConfirm")
                val trafficDevice: TrafficDevice =
                    Gson().fromJson(result, TrafficDevice::class.java)

                trafficDeviceList = trafficDevice.items
                multitaskMonitor.taskSucceeded(GET_DEVICE_LIST_KEY)
            }

            override fun onReject(code: Int, msg: String?) {
                BCLog.e(TAG, "getDeviceList onReject code: $code msg: $msg")
                multitaskMonitor.taskFailed(GET_DEVICE_LIST_KEY)
            }

        }

        GetTrafficDevicesRequest(delegate).sendRequestAsync()

    }

    private fun getPlanList() {
        val delegate = object : BaseRequest.Delegate {
            override fun onConfirm(result: String?) {
                Log.d(TAG, "getPlanList onConfirm: $result")
                val trafficPlanList = Gson().fromJson(
                    result,
                    TrafficPlanList::class.java
                )

                // The qualified name is needed because the local val shadows the field of the same
                // name.
                this@ViewServicePresenter.trafficPlanList = trafficPlanList.items
                multitaskMonitor.taskSucceeded(GET_PLAN_LIST_KEY)

            }

            override fun onReject(code: Int, msg: String?) {
                BCLog.e(TAG, "getPlanList onReject code: $code msg: $msg")
                multitaskMonitor.taskFailed(GET_PLAN_LIST_KEY)
            }
        }

        GetPlanListRequest(delegate, "").sendRequestAsync()
    }

    /**
     * Fetches a single plan so a row can get its display name; it is called once per id collected
     * in noDisplayNameMap.
     */
    private fun getPlanById(planId: String) {
        val delegate = object : BaseRequest.Delegate {
            override fun onConfirm(result: String?) {
                Log.d(TAG, "getPlanById onConfirm: $result")

                // The response is an object whose "plan" member holds the plan JSON, which Gson
                // then maps to a Plan.
                val plan = if (result != null) JSONObject(result) else null
                val planStr = plan?.getString("plan")
                val planInfo = Gson().fromJson(planStr, TrafficPlanList.Plan::class.java)
                var isExist = false
                // The plan is added only if no plan with this id is cached yet, so several lookups
                // for the same id cannot add duplicates.
                for (trafficPlan in trafficPlanList) {
                    if (trafficPlan.id == planId) {
                        isExist = true
                        break
                    }
                }
                if (!isExist) {
                    trafficPlanList.add(planInfo)

                    // Only rows that carry this planId and still have an empty name are filled, so
                    // names that are already set are never overwritten.
                    for (deviceBean in deviceDataList) {
                        if (deviceBean.planId == planId && deviceBean.planName.isEmpty()) {
                            deviceBean.planName = planInfo.i18n.display_name
                        }
                    }
                }

                // The id is removed whether or not the plan was new, and the last response to
                // empty the map shows the list. A rejected lookup reports failure right away, even
                // while other lookups are still pending.
                noDisplayNameMap.remove(planId)
                if (noDisplayNameMap.isEmpty()) {
                    mView.showLoadSuccess(deviceDataList, getRemainPackageSize())
                }
            }

            override fun onReject(code: Int, msg: String?) {
                BCLog.e(TAG, "getPlanById onReject code: $code msg: $msg")
                mView.showLoadFail()
            }
        }

        GetPlanListRequest(delegate, planId).sendRequestAsync()
    }

    /**
     * Rebuilds every row from the fetched lists; clearing both collections first means a repeat
     * loadData never leaves stale rows or pending plan ids behind.
     */
    private fun createRecyclerData() {
        val month = getCurrentMonth()
        val deviceList = DeviceManager.getInstance().allDeviceList
        deviceDataList.clear()
        noDisplayNameMap.clear()

        for (device in deviceList) {
            // Only show the device which support view plan.
            if (!device.dbAbilityInfo.isSupportViewPlan) {
                continue
            }

            val viewServiceDeviceBean = ViewServiceDeviceBean()
            viewServiceDeviceBean.uid = device.deviceUid
            viewServiceDeviceBean.deviceName = device.deviceName

            // A device counts as stream-banned only when its ban code is exactly 1; a null code
            // counts as not banned.
            viewServiceDeviceBean.isBanStream = device.dbInfo.banStreamCode != null && device.dbInfo.banStreamCode == 1

            // A device is bound when its uid appears in trafficDeviceList; consumeNdp then marks
            // its prepaid plan as open.
            for (trafficDevice in trafficDeviceList) {
                if (viewServiceDeviceBean.uid == trafficDevice.uid) {
                    viewServiceDeviceBean.bindDeviceStatus = 1

                    if (trafficDevice.consumeNdp) {
                        viewServiceDeviceBean.openPrepaidPlanStatus = 1
                    }
                    break
                }
            }
            // Bound devices sum every usage entry for the current month, for example entries of
            // 300 and 200 give 500. Unbound devices get -1, so they sort below any real usage in
            // sortList.
            if (viewServiceDeviceBean.bindDeviceStatus == 1) {
                for (trafficUsage in trafficList) {
                    if (viewServiceDeviceBean.uid == trafficUsage.uid && month == trafficUsage.timestamp) {
                        viewServiceDeviceBean.trafficSize += trafficUsage.size
                    }
                }
            } else {
                viewServiceDeviceBean.trafficSize = -1
            }
            var planId = ""
            // Whether a non-directional package exists.
            var isBasicPlan = false
            // Whether no directional package of this device was found.
            var allPlanIsUsedUp = true
            // planId takes the plan of the last non-directional package seen. The first
            // directional package matching this uid overrides it and stops the loop, so later
            // packages cannot replace it.
            for (packages in packageList) {
                if (!packages.directional) {
                    planId = packages.plan
                    if (packages.totalSize != packages.restSize) {
                        planId = packages.plan
                    }
                    isBasicPlan = true
                }

                if (viewServiceDeviceBean.uid.isNotEmpty()) {
                    if (viewServiceDeviceBean.uid == packages.uid && packages.directional) {
                        viewServiceDeviceBean.currentPlanIsBasicPlan = true
                        viewServiceDeviceBean.basicPackageTotalSize = packages.totalSize
                        allPlanIsUsedUp = false
                        planId = packages.plan
                        break
                    }
                }
            }
            // With no directional package for this device, a non-directional package marks the row
            // as not on the basic plan; with no package of either kind, the row is marked as
            // having all plans used up.
            if (allPlanIsUsedUp) {
                if (isBasicPlan) {
                    viewServiceDeviceBean.currentPlanIsBasicPlan = false
                } else {
                    viewServiceDeviceBean.isAllPlanUsedUp = true
                }
            }

            var isHavePlanName = false
            // The name comes from the cached plan list when the id is found there; otherwise the
            // id is stored on the row so getPlanById can fill the name later.
            for (plan in trafficPlanList) {
                if (planId == plan.id) {
                    Log.d(TAG, "createRecyclerData plan name: ${viewServiceDeviceBean.planName}")
                    viewServiceDeviceBean.planName = plan.i18n.display_name
                    isHavePlanName = true
                    break
                }
            }
            if (!isHavePlanName) {
                if (planId.isNotEmpty()) {
                    viewServiceDeviceBean.planId = planId
                    if (noDisplayNameMap[planId].isNullOrEmpty()) {
                        Log.d(TAG, "createRecyclerData no display name id: $planId")
                        noDisplayNameMap[planId] = planId
                    }
                }
            }

            deviceDataList.add(viewServiceDeviceBean)
        }

        // Sorting happens before the plan lookups start, so the name updates in getPlanById change
        // rows in place without reordering them.
        sortList()

        getNoNamePlan()
    }

    /**
     * Without missing names the list is shown at once; otherwise showing waits for the last
     * getPlanById to empty noDisplayNameMap.
     */
    private fun getNoNamePlan() {
        if (noDisplayNameMap.isNotEmpty()) {
            for (planId in noDisplayNameMap.values) {
                getPlanById(planId)
            }
        } else {
            mView.showLoadSuccess(deviceDataList, getRemainPackageSize())
        }
    }

    override fun getDeviceDataList(): ArrayList<ViewServiceDeviceBean> {
        return deviceDataList
    }

    /**
     * Sums restSize over packages that are not "inactive", have a plan and are not directional.
     * For example, rests of 100 (basic, active) and 50 (directional) give 100.
     */
    private fun getRemainPackageSize(): Long {
        var result = 0L
        for (packages in packageList) {
            if (packages.status == "inactive") {
                continue
            }
            if (packages.plan.isEmpty()) {
                continue
            }
            if (packages.directional) {
                continue
            }
            result += packages.restSize
        }
        return result
    }

    /**
     * Binds the device to the account first; only a zero sub_code goes on to opening the prepaid
     * plan, and the view is told the result through the same position.
     */
    override fun bindDeviceToPlan(uid: String, position: Int) {
        val device = DeviceManager.getInstance().getDeviceByUID(uid)

        device.bindDeviceToAccount { ret, sub_code, res_data ->
            if (sub_code != 0) {
                BCLog.e(TAG, "bind device to account fail: $sub_code")
                var ifBoundOtherAccount = false
                // 12306: the device is already bound to another account.
                if (12306 == sub_code) {
                    ifBoundOtherAccount = true
                    // Marks the row as bound elsewhere (status 2) before the view is notified, so
                    // the view sees the updated row.
                    setDeviceByOtherBind(uid)
                }

                mView.showBindDeviceResult(false, ifBoundOtherAccount, position)
            } else {
                openPrepaidPlanButton(uid, position)
            }
        }
    }

    /**
     * Posts the traffic status for this uid with a true flag. On success it refetches all four
     * lists under a fresh monitor round, then patches only this device's row. The view gets a
     * result for the position in every case.
     */
    override fun openPrepaidPlanButton(uid: String, position: Int) {
        val delegate = object : BaseRequest.Delegate {
            override fun onConfirm(result: String?) {
                Log.d(TAG, "realBindToPlan onConfirm")

                val list = mutableListOf<Int>()
                list.add(GET_TRAFFIC_DATA_KEY)
                list.add(GET_PACKAGE_DATA_KEY)
                list.add(GET_DEVICE_LIST_KEY)
                list.add(GET_PLAN_LIST_KEY)

                multitaskMonitor.init()

                // Unlike loadData, success updates just one row through modifyDataList and does
                // not rebuild or re-sort the list.
                multitaskMonitor.setMonitorMulTasks(list) { isSuccess, resultMap ->
                    if (isSuccess) {
                        modifyDataList(uid)

                        mView.showBindDeviceResult(true, false, position)
                    } else {
                        mView.showBindDeviceResult(false, false, position)
                    }
                }

                getTrafficData()
                getPackageData("active")
                getDeviceList()
                getPlanList()
            }

            override fun onReject(code: Int, msg: String?) {
                BCLog.e(TAG, "realBindToPlan onReject code: $code, msg: $msg")
                mView.showBindDeviceResult(false, false, position)
            }

        }

        PostTrafficStatusRequest(
            delegate,
            uid,
            true).sendRequestAsync()
    }

    /**
     * Status 2 is applied to every row with this uid; rows with any other uid are left unchanged.
     */
    private fun setDeviceByOtherBind(uid: String) {
        for (viewServiceDeviceBean in deviceDataList) {
            if (uid == viewServiceDeviceBean.uid) {
                viewServiceDeviceBean.bindDeviceStatus = 2
            }
        }
    }

    /**
     * Recomputes one row from the refreshed lists using the rules of createRecyclerData. Traffic
     * is reset to 0 first, so the monthly sum does not add onto an earlier total.
     */
    private fun modifyDataList(uid: String) {
        val month = getCurrentMonth()
        for (viewServiceDeviceBean in deviceDataList) {
            if (uid == viewServiceDeviceBean.uid) {
                for (trafficDevice in trafficDeviceList) {
                    if (uid == trafficDevice.uid) {
                        viewServiceDeviceBean.bindDeviceStatus = 1

                        if (trafficDevice.consumeNdp) {
                            viewServiceDeviceBean.openPrepaidPlanStatus = 1
                        }
                        break
                    }
                }

                viewServiceDeviceBean.trafficSize = 0
                if (viewServiceDeviceBean.bindDeviceStatus == 1) {
                    for (trafficUsage in trafficList) {
                        if (uid == trafficUsage.uid && month == trafficUsage.timestamp) {
                            viewServiceDeviceBean.trafficSize += trafficUsage.size
                        }
                    }
                } else {
                    viewServiceDeviceBean.trafficSize = -1
                }
                var planId = ""
                // Whether a non-directional package exists.
                var isBasicPlan = false
                // Whether no directional package of this device was found.
                var allPlanIsUsedUp = true
                // Unlike createRecyclerData, this loop does not stop at the first matching
                // directional package. A basic package only sets planId when partly used, that is
                // when totalSize differs from restSize, and later packages can still replace it.
                for (packages in packageList) {
                    if (!packages.directional) {
                        if (packages.totalSize != packages.restSize) {
                            planId = packages.plan
                        }
                        isBasicPlan = true
                    }
                    if (viewServiceDeviceBean.uid.isNotEmpty()) {
                        if (viewServiceDeviceBean.uid == packages.uid && packages.directional) {
                            viewServiceDeviceBean.currentPlanIsBasicPlan = true
                            viewServiceDeviceBean.basicPackageTotalSize = packages.totalSize
                            allPlanIsUsedUp = false
                            planId = packages.plan
                        }
                    }
                }
                // The used-up flag is cleared before it is re-evaluated, because the row may carry
                // true from an earlier build.
                viewServiceDeviceBean.isAllPlanUsedUp = false
                if (allPlanIsUsedUp) {
                    if (isBasicPlan) {
                        viewServiceDeviceBean.currentPlanIsBasicPlan = false
                    } else {
                        viewServiceDeviceBean.isAllPlanUsedUp = true
                    }
                }

                // Only cached plans are looked up here, so a plan missing from trafficPlanList
                // leaves the row's existing name as it is.
                for (plan in trafficPlanList) {
                    if (planId == plan.id) {
                        viewServiceDeviceBean.planName = plan.i18n.display_name
                    }
                }
            }
        }
    }

    /**
     * Gives a four-digit year, a colon and a two-digit month for the current instant in UTC, the
     * format compared against trafficUsage.timestamp. Near a month boundary the UTC month can
     * differ from the local one.
     */
    private fun getCurrentMonth(): String {
        val df = SimpleDateFormat("yyyy:MM", Locale.US)
        df.timeZone = TimeZone.getTimeZone("UTC")
        return df.format(Date())
    }

    /**
     * Puts stream-banned rows first and then the rest, each group ordered by traffic from highest
     * to lowest. For example, banned 10 and unbanned 500 and -1 give 10, 500, -1.
     */
    private fun sortList() {
        val noBindingList = deviceDataList
            .filter { it.isBanStream }
            .sortedByDescending {
                it.trafficSize
            }
        val bindingList = deviceDataList
            .filter {
                !it.isBanStream
            }
            .sortedByDescending {
                it.trafficSize
            }
        // The sorted copies are built before the clear, so refilling the same list instance keeps
        // external references to it valid.
        deviceDataList.clear()
        deviceDataList.addAll(noBindingList)
        deviceDataList.addAll(bindingList)
    }
}
