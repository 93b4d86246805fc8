/*
 * Two flows around rich push live here, both reading the shared account state and CloudDataManager
 * caches. openRichNotificationEnable runs a chain of checks (account country, product data,
 * supported country, existing subscription, super-admin, verified email), then binds the device.
 * Each step either calls the next or ends with onFailure. getServiceAllowRichNotification gets the
 * cloud product JSON, from cache or a blocking request. It resolves which device models and
 * countries have plans allowing rich notifications, adds them to CloudDataManager's sets, and
 * reports whether the given model and the user's country both qualify.
 */
package com.android.bc.remoteConfig.push

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.account.AccountManager
import com.android.bc.account.cloud.cloudService.bean.CloudDeviceModelGroup
import com.android.bc.account.cloud.cloudService.bean.CloudPlanInfo
import com.android.bc.account.cloud.cloudService.request.GetProductsRequest
import com.android.bc.devicemanager.Device
import com.android.bc.global.GlobalApplication
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.bean.CloudDataManager
import com.bc.library.bean.cloud.CountryGroup
import com.bc.library.extension.getStringRes
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.drake.net.utils.withIO
import com.google.gson.Gson
import com.mcu.bralerex.R
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

class RichPushViewHelper {

    //富推功能启动
    fun openRichNotificationEnable(device: Device, onSuccess:(Boolean) -> Unit, onFailure:(String) -> Unit) {
        country(device, onSuccess, onFailure)
    }

    // 判断用户地区
    private fun country(device: Device, onSuccess:(Boolean) -> Unit, onFailure:(String) -> Unit) {
        val country = AccountManager.getInstance().country
        if (country.isEmpty()) {
            AccountManager.getInstance().refreshAccount(object :AccountManager.RefreshAccountDelegate{
                override fun onSuccess() {
                   productsCountry(device, onSuccess, onFailure)
                }

                override fun onFail() {
                    onFailure(getStringRes(R.string.rich_notification_open_branch5))
                }
            })
        } else {
            productsCountry(device, onSuccess, onFailure)
        }
    }

    /**
     * Product data is fetched only when the cached products string is empty; the returned data is
     * ignored and judgeCountry reads CloudDataManager.countries instead.
     */
    private fun productsCountry(device: Device, onSuccess:(Boolean) -> Unit, onFailure:(String) -> Unit) {
        // 查询地区列表
        if (CloudDataManager.cloudProducts.isEmpty()) {
            GlobalApplication.getInstance().getProducts(object :BaseRequest.Delegate{
                override fun onConfirm(data: String?) {
                    judgeCountry(device, onSuccess, onFailure)
                }

                override fun onReject(code: Int, msg: String?) {
                    onFailure(getStringRes(R.string.rich_notification_open_branch5))
                }

            })
        } else {
            judgeCountry(device, onSuccess, onFailure)
        }
    }

    private fun judgeCountry(device: Device, onSuccess:(Boolean) -> Unit, onFailure:(String) -> Unit) {
        // The account country must be in the cached supported-country set, which
        // checkDeviceGroupAndDeviceModels fills.
        if (CloudDataManager.countries.contains(AccountManager.getInstance().country)) {
            judgePlan(device, onSuccess, onFailure)
        } else {
            onFailure(getStringRes(R.string.rich_notification_open_branch1))
        }
    }

    // 判断用户订阅信息所属
    private fun judgePlan(device: Device, onSuccess:(Boolean) -> Unit, onFailure:(String) -> Unit) {
        // An existing rich-push subscription ends the chain successfully with false, skipping the
        // admin and binding steps.
        if (AccountManager.getInstance().isSubscribedCloudRichPush) {
            onSuccess.invoke(false)
            return
        }
        supperAdmin(device, onSuccess, onFailure)
    }

    private fun supperAdmin(device: Device, onSuccess:(Boolean) -> Unit, onFailure:(String) -> Unit) {
        // 判断是否是管理员
        if (device.isSuperAdmin) {
            bindDevice(device, onSuccess, onFailure)
        } else {
            onFailure(getStringRes(R.string.rich_notification_open_branch3))
        }
    }

    /**
     * Binding needs a verified email; the callback's level value picks the outcome: 0 succeeds,
     * 12306 and any other value fail with different messages.
     */
    private fun bindDevice(device: Device, onSuccess:(Boolean) -> Unit, onFailure:(String) -> Unit) {
        // 绑定中
        if (AccountManager.getInstance().isEmailVerified) {
            device.bindDeviceToAccount { _, level, _ ->
                when (level) {
                    12306 -> onFailure(getStringRes(R.string.rich_notification_open_branch2))
                    0 -> onSuccess.invoke(true)
                    else -> onFailure(getStringRes(R.string.rich_notification_open_branch5))
                }
            }
        } else {
            // 邮箱没有验证
            onFailure("emailUnverified")
        }
    }

    /**
     * runBlocking blocks the calling thread until the check finishes, up to the 10 second request
     * timeout. show is called only when product JSON is available; on timeout or a failed response
     * only callback.resultCallback runs.
     */
    fun getServiceAllowRichNotification(show: (Boolean) -> Unit,callback: ICallbackDelegate, model: String){
        runBlocking {
            BCLog.d(TAG,"getServiceAllowRichNotification ${CloudDataManager.cloudProducts}")
            if (CloudDataManager.cloudProducts.isNotEmpty()){
                checkDeviceGroupAndDeviceModels(show, CloudDataManager.cloudProducts,callback, model)
                return@runBlocking
            }
            val response = withTimeoutOrNull(10000) {
                withIO {
                    // If the coroutine is no longer active when the synchronous request returns,
                    // its body is closed here because no one will read it.
                    GetProductsRequest(null).sendRequestSync().also { if (!isActive) it?.body?.close() }
                }
            }
            if (response != null && response.isSuccessful && response.body != null) {
                checkDeviceGroupAndDeviceModels(show, response.body!!.string(),callback, model)
                return@runBlocking
            }
           // Closes an unsuccessful response's body before reporting; response is null on timeout.
           response?.body?.close()
           callback.resultCallback(null,0,null)
        }
    }

    /**
     * The top-level plans, planSeries, deviceModelGroups, deviceModels and countryGroups objects
     * must exist, since getJSONObject throws on a missing key and these calls are not wrapped.
     * Each per-entry step below is wrapped in runCatching, so a malformed entry is logged and
     * skipped. Example: plan allowed, seriesKey "s1" has deviceGroup "g1" and countryGroups
     * ["c1"]; group "g1" lists models [5]; deviceModels["5"].key "X" is added to
     * CloudDataManager.deviceModels.
     */
    private fun checkDeviceGroupAndDeviceModels(show: (Boolean) -> Unit,cloudProducts: String,callback: ICallbackDelegate, model: String){
        val jsonObject = JSONObject(cloudProducts)
        val plans = jsonObject.getJSONObject("plans")
        val planSeries = jsonObject.getJSONObject("planSeries")
        val deviceModelGroups = jsonObject.getJSONObject("deviceModelGroups")
        val deviceModels = jsonObject.getJSONObject("deviceModels")
        val countryGroups = jsonObject.getJSONObject("countryGroups")
        val iterator = plans.keys()
        // Hash sets drop duplicates, so a series, group or model id shared by several plans is
        // looked up once.
        val cloudPlans: MutableSet<CloudPlanInfo> = hashSetOf()
        val deviceModelGroup: MutableSet<String> = hashSetOf()
        val deviceModelIds: MutableSet<Int> = hashSetOf()
        val keySet: MutableSet<String> = hashSetOf()
        while (iterator.hasNext()) {
            val key = iterator.next()
            runCatching {
                val value = plans.getJSONObject(key)
                val cloudPlan = Gson().fromJson(value.toString(), CloudPlanInfo::class.java)
                if (cloudPlan.style.isAllowRichNotification) {
                    cloudPlans.add(cloudPlan)
                }
            }.onFailure {
                BCLog.e(TAG,"json onFailure ${it.localizedMessage}")
            }
        }
        for(item in cloudPlans){
            runCatching {
                val cloudPlanSeries = planSeries.getJSONObject(item.seriesKey)
                // The series entry is parsed with the same CloudPlanInfo type; only its
                // deviceGroup and countryGroups fields are used.
                val gson = Gson().fromJson(cloudPlanSeries.toString(), CloudPlanInfo::class.java)
                BCLog.d(TAG,"allDeviceModelGroup cloudPlanSeries.deviceGroup ${gson.deviceGroup}")
                if (gson.deviceGroup.isNotEmpty()){
                    deviceModelGroup.add(gson.deviceGroup)
                }
                gson.countryGroups.forEach(){
                    keySet.add(it)
                }
            }.onFailure {
                BCLog.e(TAG,"json onFailure ${it.localizedMessage}")
            }
        }
        BCLog.d(TAG,"allDeviceModelGroup $deviceModelGroups")
        for (deviceModelGroupName in deviceModelGroup){
            BCLog.d(TAG,"allDeviceModelGroup deviceModelGroup $deviceModelGroupName")
            kotlin.runCatching {
                val deviceModelName = deviceModelGroups.getJSONObject(deviceModelGroupName)
                val deviceModelGroupBean = Gson().fromJson(deviceModelName.toString(), CloudDeviceModelGroup::class.java)
                deviceModelGroupBean.models.forEach {
                    deviceModelIds.add(it)
                }
            }.onFailure {
                BCLog.e(TAG,"json onFailure ${it.localizedMessage}")
            }
        }
        for (deviceModelId in deviceModelIds){
            kotlin.runCatching {
                // Model ids are stored as JSON keys in string form, so the id is converted before
                // lookup; results are added to the shared set, which this method never clears.
                CloudDataManager.deviceModels.add(deviceModels.getJSONObject(deviceModelId.toString()).getString("key"))
            }.onFailure {
                BCLog.e(TAG,"json onFailure ${it.localizedMessage}")
            }
        }
        for(item in keySet){
            runCatching {
                val countryGroupValue = countryGroups.getJSONObject(item)
                val countryGroup = Gson().fromJson(countryGroupValue.toString(), CountryGroup::class.java)
                countryGroup.countries?.forEach{
                    it?.let {
                        // A null country key throws inside runCatching, so the remaining countries
                        // of that group are skipped.
                        CloudDataManager.countries.add(it.key!!)
                    }
                }
            }.onFailure {
                BCLog.e(TAG,"json onFailure ${it.localizedMessage}")
            }
        }
        var country = AccountManager.getInstance().country
        // An empty account country falls back to Utility.getUserCountry for this check only.
        if (country.isEmpty()){
            country = Utility.getUserCountry()
        }
        // Support needs both conditions, read from the shared sets, which may also hold entries
        // from earlier calls.
        val isSupportRichNoti = CloudDataManager.countries.contains(country)  && CloudDataManager.deviceModels.contains(
            model
        )
        // show runs before callback.resultCallback; the lines after this only log the sets.
        show(isSupportRichNoti)
        callback.resultCallback(null,0,null)

         BCLog.d(TAG,"this countries " + country + "  " +  CloudDataManager.countries.contains(country) +" ")
        for(item in CloudDataManager.countries){
            BCLog.d(TAG ,"countries $item")
        }
        BCLog.d(TAG ,"this deviceModels $model   " + CloudDataManager.deviceModels.contains(model));
        for(item in CloudDataManager.deviceModels){
            BCLog.d(TAG,"deviceModels $item")
        }
    }

    companion object{
        const val TAG = "RichPushViewHelper"
    }

}
