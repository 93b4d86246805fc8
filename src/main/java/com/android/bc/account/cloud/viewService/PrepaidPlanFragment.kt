/*
 * Loads the user's prepaid traffic packages and the traffic plans, then shows the packages in a
 * list with a refund action. loadData starts two requests, packages and the plan list, and
 * registers both keys with a MultiTaskStateMonitor. When both succeed, getNoNamePlan fetches by id
 * each plan a package uses that the list lacks. The list is drawn only after the last of those
 * fetches returns. Refunding opens a shop page and sets isNeedReload, so the data reloads when the
 * fragment becomes visible again.
 */
package com.android.bc.account.cloud.viewService

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.account.cloud.cloudService.CloudShopFragment
import com.android.bc.account.cloud.viewService.bean.Packages
import com.android.bc.account.cloud.viewService.bean.TrafficPlanList
import com.android.bc.account.cloud.viewService.bean.ViewServicePackageBean
import com.android.bc.account.cloud.viewService.request.GetPackagesRequest
import com.android.bc.account.cloud.viewService.request.GetPlanListRequest
import com.android.bc.component.BCFragment
import com.android.bc.databinding.PrepaidPlanLayoutBinding
import com.android.bc.deviceList.BCItemDecor
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.util.MultiTaskStateMonitor
import com.google.gson.Gson
import org.json.JSONObject

class PrepaidPlanFragment : BCFragment() {
    private val TAG = "PrepaidPlanFragment"
    private lateinit var binding: PrepaidPlanLayoutBinding
    /**
     * Tracks the two initial requests under GET_PACKAGE_DATA_KEY and GET_PLAN_LIST_KEY, and is
     * reinitialized on every loadData.
     */
    private val multitaskMonitor = MultiTaskStateMonitor()
    private val GET_PACKAGE_DATA_KEY = 1
    private val GET_PLAN_LIST_KEY = 2
    private var packageList = arrayListOf<Packages.PackagesBean>()
    private var trafficPlanList = arrayListOf<TrafficPlanList.Plan>()
    /**
     * Plan ids still waiting on getPlanById, with each id stored as both key and value; the list
     * is drawn once this map becomes empty.
     */
    private var noDisplayNameMap = mutableMapOf<String, String>()
    /**
     * Set by refundPlan and read once by onFragmentVisible, which clears it after starting a
     * reload.
     */
    private var isNeedReload = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PrepaidPlanLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.navigationBar.setLeftClickListener { onBackPressed() }
        // A retry reruns the whole load, including both initial requests.
        binding.loadDataView.setRetryListener { loadData() }
        loadData()
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        if (isNeedReload) {
            loadData()
            isNeedReload = false
        }
    }

    private fun loadData() {
        binding.loadDataView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE

        binding.loadDataView.startLoadingNow()

        val taskKeys = arrayListOf<Int>()
        taskKeys.add(GET_PACKAGE_DATA_KEY)
        taskKeys.add(GET_PLAN_LIST_KEY)

        multitaskMonitor.init()
        // The callback gets the combined outcome of the two keyed tasks: success moves on to
        // resolving unknown plans, while failure shows the retry state.
        multitaskMonitor.setMonitorMulTasks(taskKeys) { success, list ->
            if (success) {
                getNoNamePlan()
            } else {
                Log.d(TAG, "loadData: fail")
                binding.loadDataView.setLoadFailedState(R.string.common_failed_to_get_info_retry_tip)
            }
        }

        getPackageData()
        getPlanList()
    }

    private fun getPackageData() {
        val delegate = object : BaseRequest.Delegate {
            override fun onConfirm(response: String?) {
                Log.d(TAG, "getPackageData onConfirm: $response")
                multitaskMonitor.taskSucceeded(GET_PACKAGE_DATA_KEY)
                // The parsed items replace the whole list instead of being appended, so reloading
                // does not duplicate packages.
                val packages = Gson().fromJson(response, Packages::class.java)
                packageList = packages.items
            }

            override fun onReject(errorCode: Int, errorMessage: String?) {
                BCLog.e(TAG, "getPackageData onReject code: $errorCode msg: $errorMessage")
                multitaskMonitor.taskFailed(GET_PACKAGE_DATA_KEY)
            }
        }
        GetPackagesRequest(delegate, "active").sendRequestAsync()
    }

    private fun getPlanList() {
        val delegate = object : BaseRequest.Delegate {
            override fun onConfirm(response: String?) {
                Log.d(TAG, "getPlanList onConfirm: $response")
                multitaskMonitor.taskSucceeded(GET_PLAN_LIST_KEY)
                val planList = Gson().fromJson(response, TrafficPlanList::class.java)
                trafficPlanList = planList.items
            }

            override fun onReject(errorCode: Int, errorMessage: String?) {
                BCLog.e(TAG, "getPlanList onReject code: $errorCode msg: $errorMessage")
                multitaskMonitor.taskFailed(GET_PLAN_LIST_KEY)
            }
        }
        // The same request class serves getPlanById, which passes one plan id; here the id is
        // empty.
        GetPlanListRequest(delegate, "").sendRequestAsync()
    }

    // 根据list中的id, 比较 display name, 没有 display name 的进行网络获取
    private fun getNoNamePlan() {
        noDisplayNameMap.clear()
        packageList.forEach { bean ->
            val planId = bean.plan
            // Example: packages on plans "a", "b", "b" with only "a" listed give the map {"b":
            // "b"}, so "b" is fetched once.
            val finds = trafficPlanList.any { plan -> plan.id == planId }
            if (!finds && planId.isNotEmpty()) {
                val id = noDisplayNameMap[planId]
                if (id == null || id.isEmpty()) {
                    Log.d(TAG, "no display name id: $planId")
                    noDisplayNameMap[planId] = planId
                }
            }
        }

        // If every plan is already known, the list is drawn now; otherwise drawing waits for the
        // last getPlanById response.
        if (noDisplayNameMap.isEmpty()) {
            binding.loadDataView.stopLoading()
            binding.loadDataView.visibility = View.GONE
            refreshRecyclerView()
        } else {
            for (id in noDisplayNameMap.values) {
                getPlanById(id)
            }
        }
    }

    // 根据id获取plan
    private fun getPlanById(planId: String) {
        val delegate = object : BaseRequest.Delegate {
            override fun onConfirm(response: String?) {
                Log.d(TAG, "getPlanById onConfirm: $response")
                // The response's "plan" field is read as a string and parsed by Gson into one
                // Plan.
                val planStr = response?.let { JSONObject(it) }?.getString("plan")
                val plan = Gson().fromJson(planStr, TrafficPlanList.Plan::class.java)

                // The lambda parameter shadows the parsed plan; the check keeps a plan id from
                // being added twice.
                val finds = trafficPlanList.any { plan -> plan.id == planId }
                if (!finds) {
                    trafficPlanList.add(plan)
                }

                // With two pending ids, the first response leaves one entry and the second empties
                // the map, which triggers the single redraw.
                noDisplayNameMap.remove(planId)
                if (noDisplayNameMap.isEmpty()) {
                    binding.loadDataView.stopLoading()
                    binding.loadDataView.visibility = View.GONE
                    refreshRecyclerView()
                }
            }

            override fun onReject(errorCode: Int, errorMessage: String?) {
                BCLog.e(TAG, "getPlanById onReject code: $errorCode msg: $errorMessage")
                // One failed lookup puts the view in the retry state, and the retry reloads
                // everything.
                binding.loadDataView.setLoadFailedState(R.string.common_failed_to_get_info_retry_tip)
            }
        }
        GetPlanListRequest(delegate, planId).sendRequestAsync()
    }

    private fun refreshRecyclerView() {
        // This local list shadows the packageList field and holds the filtered, sorted display
        // beans.
        val packageList = getPackageList()

        // The loading view was already hidden by the caller, so the no-plan layout is all that
        // shows.
        if (packageList.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.noPlanLayout.visibility = View.VISIBLE
            return
        }

        // The adapter is null when there is no context; the recycler then gets no adapter and no
        // refund listener.
        val adapter = context?.let { PrepaidPlanAdapter(it, packageList) }
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val decor = BCItemDecor(Utility.dip2px(10.0f).toInt(), 1, 0, 0)

        // Existing decorations are removed before the new one is added, so repeated refreshes do
        // not stack the 10dp spacing.
        if (binding.recyclerView.itemDecorationCount > 0) {
            for (i in 0 until binding.recyclerView.itemDecorationCount) {
                binding.recyclerView.removeItemDecorationAt(i)
            }
        }
        binding.recyclerView.addItemDecoration(decor)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.visibility = View.VISIBLE

        // Refund taps from the adapter's popup pass the package and plan ids to refundPlan.
        adapter?.setOnClickPopupListener(object : RefundPopupWindow.OnClickPopupListener {
            override fun onClick(packageId: String, planId: String) {
                Log.d(TAG, "onClick: refund")
                refundPlan(packageId, planId)
            }
        })
    }

    // 排序packages
    private fun getPackageList(): List<ViewServicePackageBean> {
        val tempList = arrayListOf<ViewServicePackageBean>()
        for (bean in packageList) {
            val packageBean = ViewServicePackageBean()
            packageBean.packageId = bean.id
            packageBean.planId = bean.plan
            packageBean.validTime = bean.expiringAt
            // Example: totalSize 100 and restSize 40 give usedSize 60.
            packageBean.usedSize = bean.totalSize - bean.restSize
            packageBean.totalSize = bean.totalSize
            packageBean.createTime = bean.createdAt

            var isNeedRemove = false
            // Only the first plan with a matching id supplies the name and the price check.
            for (plan in trafficPlanList) {
                if (packageBean.planId == plan.id) {
                    packageBean.planName = plan.i18n.display_name
                    // The prices are compared as exact strings, so only "0.00" for both prices
                    // hides the package.
                    if (plan.regularPrice == "0.00" && plan.salePrice == "0.00") {
                        isNeedRemove = true
                    }
                    break
                }
            }
            // A package with no matching plan is kept, but its planName is left unset.
            if (!isNeedRemove) {
                tempList.add(packageBean)
            }
        }

        // Used packages keep server order and come first. Unused ones follow, ordered by
        // createTime and then by packageId when times tie.
        val usedSortList = tempList.filter { bean -> bean.usedSize != 0L }
        val notUsedSortList = tempList
            .filter { bean -> bean.usedSize == 0L }
            .sortedWith(compareBy(
                { plan -> plan.createTime },
                { plan -> plan.packageId }))
        return usedSortList + notUsedSortList
    }

    private fun refundPlan(packageId: String, planId: String) {
        val fragment = CloudShopFragment()
        // The URL carries both ids and mode=traffic, and CloudShopFragment receives it under
        // SHOP_URL_KEY.
        val url = BaseRequest.URL_CLOUD +
                "user/cancel-plan/?traffic_package_id=$packageId&traffic_plan_id=$planId&mode=traffic"
        val bundle = Bundle()
        bundle.putString("SHOP_URL_KEY", url)
        bundle.putString("SHOP_TITLE_KEY", Utility.getResString(R.string.common_cancel_prepaid_view_plan))
        fragment.arguments = bundle
        goToSubFragment(fragment)
        // Setting the flag makes the list reload when the user comes back from the refund page.
        isNeedReload = true
    }
}
