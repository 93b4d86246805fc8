/*
 * Loads what the cloud video screen shows and serves its video-list, bind, download and
 * key-decryption calls. getData starts several server and device requests at once. Each request
 * reports success or failure to a MultiTaskStateMonitor under its own task key, and the monitor's
 * result picks view.getDataSuccess or view.getDataFail. The replies fill fields that the getters
 * return and that decryptUrl reads: encryption keys merged from video-list pages, the CMK flags
 * and the enforced CMK id. decryptUrl derives each video's customer key from an extracted CMK
 * private key, and downloadVideo sends that key in the request headers when it fetches the file.
 */
package com.android.bc.account.cloud.cloudService

import android.util.Base64
import androidx.fragment.app.Fragment
import com.android.bc.URLRequest.GetDeviceLatestRomV2Request
import com.android.bc.URLRequest.account.DeviceAuthRequest
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.account.bean.HasVideoDeviceBean
import com.android.bc.account.cloud.cloudService.bean.CMKInputBean
import com.android.bc.account.cloud.cloudService.bean.CMKResponseBean
import com.android.bc.account.cloud.cloudService.bean.CloudPlanInfo
import com.android.bc.account.cloud.cloudService.bean.CloudPlayDownloadUrlBean
import com.android.bc.account.cloud.cloudService.bean.CloudSubscription
import com.android.bc.account.cloud.cloudService.bean.CloudUserDeviceList
import com.android.bc.account.cloud.cloudService.bean.CloudVideoInfo
import com.android.bc.account.cloud.cloudService.bean.EncryptKey
import com.android.bc.account.cloud.cloudService.bean.VideoListInfo
import com.android.bc.account.cloud.cloudService.request.GetCMKListRequest
import com.android.bc.account.cloud.cloudService.request.GetHasVideoDeviceListReq
import com.android.bc.account.cloud.cloudService.request.GetPlanByIdRequest
import com.android.bc.account.cloud.cloudService.request.GetProductsRequest
import com.android.bc.account.cloud.cloudService.request.GetSubscriptionDevicesRequest
import com.android.bc.account.cloud.cloudService.request.GetSubscriptionRequest
import com.android.bc.account.cloud.cloudService.request.GetUserDeviceListRequest
import com.android.bc.account.cloud.cloudService.request.GetVideoUrlsRequest
import com.android.bc.account.cloud.cloudService.request.PostCmkExtractionsRequest
import com.android.bc.account.cloud.cloudService.request.PostFreePlanUidRequest
import com.android.bc.account.cloud.cloudService.request.QueryUserVideoListRequest
import com.android.bc.account.cloud.cloudService.util.createKeyWithCurve25519
import com.android.bc.account.cloud.cloudService.util.encodeBytesWithMD5
import com.android.bc.account.cloud.cloudService.util.generatePBKDF2Key
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.android.bc.global.LocalFilesManager
import com.android.bc.util.DownloadFileTask
import com.android.bc.util.Utility
import com.android.bc.util.lifecycleLaunchForJavaIo
import com.bc.library.BCLog
import com.bc.library.base.Global
import com.bc.library.util.MultiTaskStateMonitor
import com.facebook.react.bridge.UiThreadUtil
import com.google.gson.Gson
import com.player.bean.CmdDataCaster
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import java.nio.ByteBuffer
import java.util.Calendar
import org.json.JSONException
import org.json.JSONObject

/**
 * Registers itself with the view when built. The view is typed as CloudVideoFragment so that
 * getAllProducts and getPlanById can cast it to Fragment and run their JSON parsing in
 * lifecycleLaunchForJavaIo.
 */
class CloudVideoPresenterImpl(val view: CloudVideoFragment) : CloudVideoContract.Presenter {

    internal val TAG: String = "CloudVideoPresenterImpl"

    /**
     * Shared by every request path in getData. Each async reply reports to it by task key, so a
     * key in the monitor list that no reply reports would leave the getData callback unresolved.
     */
    internal val mMultiTaskStateMonitor = MultiTaskStateMonitor()

    /**
     * Task keys for the monitor. Each one belongs to the request method that reports it; keys 6, 7
     * and 8 are listed only for a target device.
     */
    private val GET_BIND_DEVICE_TASK_KEY = 1
    private val GET_HAS_VIDEO_DEVICE_TASK_KEY = 2
    internal val GET_PLAN_DEVICE_TASK_KEY = 3
    private val GET_USER_CMK_INFO_KEY = 4
    private val GET_SUBSCRIPTION_KEY = 5
    private val GET_FREE_PLAN_KEY = 6
    private val GET_LATEST_ROM = 7
    internal val GET_DEVICE_BIND_STATE = 8

    companion object {
        const val BIND_ERROR_BIND_OTHER = 1
        const val BIND_ERROR_CONTACT = 2
        const val BIND_ERROR_UNKNOWN = 3
    }

    /**
     * Replaced by the list from each requestUserDeviceList reply, so a reference taken earlier
     * keeps the old list.
     */
    private var mUserDeviceList = ArrayList<CloudUserDeviceList.Device>()
    /**
     * Cleared and refilled in place by each has-video reply; getData passes its size to the view.
     */
    private var mHasVideoDeviceList = ArrayList<HasVideoDeviceBean>()
    /**
     * Appended to by getAllProducts for plans found in the product list and by getPlanById for the
     * rest, under the list's lock in getPlanById.
     */
    internal var planInfoList = ArrayList<CloudPlanInfo>()
    private var associatedDeviceList = ArrayList<CloudAssociatedDevice.Device>()
    /**
     * Replaced only when a CMK reply holds at least one item.
     */
    private var cmkList = ArrayList<CMKResponseBean.Descriptor>()
    /**
     * Reset to empty on each CMK reply, then set to the id of the last CMK with status "enforced"
     * in that reply.
     */
    private var currentCmkId = ""
    /**
     * Keyed by encrypt key id and merged from each video-list reply. Entries are never removed
     * here, so decryptUrl can resolve keys for videos from earlier pages.
     */
    private var encryptKeys = HashMap<String, EncryptKey>()
    /**
     * Set true when any subscription is active and has not ended yet; getSubscriptionInfo never
     * sets it back to false.
     */
    private var hasActivePlan = false
    private var hasFreePlan = false
    /**
     * Created on the first download that gets a URL, then reused for later downloads.
     */
    private var downloadUtil: DownloadFileTask? = null
    /**
     * True when the last CMK reply held any enforced CMK. getData passes it on only if
     * checkEnforced is set, and decryptUrl uses it to choose the pin-code mode.
     */
    private var hasEnforcedCmkInfo = false
    /**
     * Set from the cloud ROM check; reset to false in getData for each target device.
     */
    private var needUpgrade = false
    /**
     * Set by the device auth reply: true only for reject code 12306.
     */
    internal var hasBindOther = false

    /**
     * Number of getPlanById replies still outstanding; the plan task succeeds when it drops to
     * zero.
     */
    private var getPlanByIdCount = 0

    /**
     * The view gets this presenter as soon as it is built, before getData runs.
     */
    init {
        view.setPresenter(this)
    }

    /**
     * Always lists the five base task keys. The bind-state, free-plan and ROM keys are added only
     * when targetUid names a device that DeviceManager knows. For example, a known device that
     * supports cloud gives 7 keys, and one that does not gives 8 because of the ROM check.
     */
    override fun getData(targetUid: String?, checkEnforced: Boolean) {
        BCLog.d(TAG, "getData() called with: targetUid = $targetUid")
        val monitorList = ArrayList<Int>()
        monitorList.add(GET_BIND_DEVICE_TASK_KEY)
        monitorList.add(GET_HAS_VIDEO_DEVICE_TASK_KEY)
        monitorList.add(GET_PLAN_DEVICE_TASK_KEY)
        monitorList.add(GET_USER_CMK_INFO_KEY)
        monitorList.add(GET_SUBSCRIPTION_KEY)

        // The flags for this device are reset before their requests start, so a failed request
        // leaves the value false instead of the one from an earlier call.
        if (!targetUid.isNullOrEmpty()) {
            val device = DeviceManager.getInstance().getDeviceByUID(targetUid)
            if (null != device) {
                hasBindOther = false
                hasFreePlan = false
                monitorList.add(GET_DEVICE_BIND_STATE)
                getDeviceBindState(device)

                monitorList.add(GET_FREE_PLAN_KEY)
                val model = device.model
                getDeviceFreePlan(targetUid, model)

                BCLog.d(TAG, "getData: device is support = ${device.isSupportCloud}")
                needUpgrade = false
                if (!device.isSupportCloud) {
                    monitorList.add(GET_LATEST_ROM)
                    getDeviceLeastCloudRom(device)
                }
            }
        }
        // These five requests run on every call, whether or not there is a target device.
        requestUserDeviceList()
        queryHasVideoDeviceList()
        getAssociatedDeviceList()
        getSubscriptionInfo()
        getUserCmkList()

        // Resets the monitor and registers the full key list; status true leads to getDataSuccess
        // with the gathered values, false leads to getDataFail.
        mMultiTaskStateMonitor.init()
        mMultiTaskStateMonitor.setMonitorMulTasks(monitorList) { status, userInfo ->
            if (status) {
                // The enforced flag reaches the view only when the caller asked for the check
                // through checkEnforced.
                view.getDataSuccess(
                    mHasVideoDeviceList.size,
                    hasEnforcedCmkInfo && checkEnforced,
                    currentCmkId,
                    hasFreePlan,
                    needUpgrade,
                    hasBindOther
                )
            } else {
                view.getDataFail()
            }
        }
    }

    /**
     * Null start or end times stay null; other times are converted with Utility.getUTC. The
     * caller's request object is reused, so its pending task is cancelled before the new
     * parameters and delegate are set.
     */
    override fun queryVideoList(
        queryUserVideoListRequest: QueryUserVideoListRequest,
        uid: String?,
        startTime: Calendar?,
        endTime: Calendar?,
        startId: Long?,
        pageSize: Int,
        selectedTypes: Array<String>?,
        delegate: BaseRequest.Delegate
    ) {
        val start = if (startTime != null) Utility.getUTC(startTime) else null
        val end = if (endTime != null) Utility.getUTC(endTime) else null

        queryUserVideoListRequest.cancelTask()
        // Wraps the caller's delegate so that this page's encryption keys are merged into
        // encryptKeys before the raw data is passed on. decryptUrl needs those keys for the videos
        // in this page.
        queryUserVideoListRequest.setParams(object : BaseRequest.Delegate {
            override fun onConfirm(data: String?) {
                val videoListInfo = Gson().fromJson(data, VideoListInfo::class.java)
                if (videoListInfo.encryptKeys != null) {
                    encryptKeys.putAll(videoListInfo.encryptKeys)
                }
                delegate.onConfirm(data)
            }

            override fun onReject(code: Int, msg: String?) {
                BCLog.e(TAG, "queryVideoList onReject code: $code msg: $msg")
                delegate.onReject(code, msg)
            }
        }, start, end, startId, pageSize, uid, selectedTypes)
        queryUserVideoListRequest.sendRequestAsync()
    }

    /**
     * Maps the bind result to the view. 0 means success. 12306 gives BIND_ERROR_BIND_OTHER when
     * the device is marked bound in the account DB and BIND_ERROR_CONTACT otherwise. Any other
     * non-zero result gives BIND_ERROR_UNKNOWN.
     */
    override fun tryBindDevice(device: Device) {
        BCLog.d(TAG, "tryBindDevice() called with: device = ${device.deviceUid}")
        device.bindDeviceToAccount { _, result, _ ->
            BCLog.d(TAG, "bind device to account:result = $result")
            // Both branches apply the same mapping; the check only avoids posting to the UI thread
            // when the callback already runs there.
            if (UiThreadUtil.isOnUiThread()) {
                if (result == 0) {
                    view.bindDeviceSuccess(device.deviceUid)
                } else {
                    if (result == 12306) {
                        if (device.isBindToAccountDb) {
                            view.bindDeviceFailed(BIND_ERROR_BIND_OTHER)
                        } else {
                            view.bindDeviceFailed(BIND_ERROR_CONTACT)
                        }

                    } else {
                        view.bindDeviceFailed(BIND_ERROR_UNKNOWN)
                    }
                }
            } else {
                UiThreadUtil.runOnUiThread {
                    if (result == 0) {
                        view.bindDeviceSuccess(device.deviceUid)
                    } else {
                        if (result == 12306) {
                            if (device.isBindToAccountDb) {
                                view.bindDeviceFailed(BIND_ERROR_BIND_OTHER)
                            } else {
                                view.bindDeviceFailed(BIND_ERROR_CONTACT)
                            }
                        } else {
                            view.bindDeviceFailed(BIND_ERROR_UNKNOWN)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports GET_DEVICE_BIND_STATE. The device is opened first, then the check runs inside
     * device.post. It reads the device's boot secret and sends it with the UID to the auth
     * request.
     */
    private fun getDeviceBindState(device: Device) {
        BCLog.d(TAG, "getDeviceBindState() called with: device = ${device.deviceUid}")
        device.openDeviceAsync()
        device.post {
            BCLog.d(TAG, "getDeviceBindState: ${device.deviceState}")
            // Any state other than OPEN_SUCCEED fails the task without sending the auth request.
            if (device.deviceState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                BCLog.e(TAG, "getDeviceBindState: login failed.")
                mMultiTaskStateMonitor.taskFailed(GET_DEVICE_BIND_STATE)
            } else {
                // The boot secret is read into a 128-byte buffer; a non-zero SDK return fails the
                // task.
                val byteBuffer = ByteBuffer.allocate(128)
                val ret =
                    Global.SDK.BCSDK_GetBootSecret(device.deviceHandle, byteBuffer, 128)
                if (ret != 0) {
                    BCLog.e(TAG, "getDeviceBindState: get boot secret failed")
                    mMultiTaskStateMonitor.taskFailed(GET_DEVICE_BIND_STATE)
                } else {
                    val bootSecret = CmdDataCaster.getString(byteBuffer.array())
                    DeviceAuthRequest(device.deviceUid, bootSecret, object :
                        BaseRequest.Delegate {
                        override fun onConfirm(data: String?) {
                            BCLog.d(TAG, "getDeviceBindState onConfirm() called with: data = $data")
                            hasBindOther = false
                            mMultiTaskStateMonitor.taskSucceeded(GET_DEVICE_BIND_STATE)
                        }

                        // Reject code 12306 still counts as success, with hasBindOther true. Only
                        // other codes fail the bind-state task. For example, code 12306 gives
                        // success with the flag true, and code 500 gives failure with the flag
                        // false.
                        override fun onReject(code: Int, msg: String?) {
                            BCLog.e(TAG, "getDeviceBindState onReject() called with: code = $code, msg = $msg")
                            if (code == 12306) {
                                hasBindOther = true
                                mMultiTaskStateMonitor.taskSucceeded(GET_DEVICE_BIND_STATE)
                            } else {
                                hasBindOther = false
                                mMultiTaskStateMonitor.taskFailed(GET_DEVICE_BIND_STATE)
                            }
                        }
                    }).sendRequestAsync()
                }
            }
        }
    }

    /**
     * Called only for a device that does not support cloud. needUpgrade becomes whatever
     * device.hasEnableUpgradeToCloud reports after the device takes the latest ROM reply.
     */
    private fun getDeviceLeastCloudRom(device: Device) {
        BCLog.d(
            TAG,
            "getDeviceLeastCloudRom() called with: device = ${device.deviceUid}"
        )
        GetDeviceLatestRomV2Request.createRequestWithDevice(device,
            GetDeviceLatestRomV2Request.UpgradeStrategyChannel.CloudUpgrade,
            object : BaseRequest.Delegate {
                override fun onConfirm(data: String?) {
                    BCLog.d(
                        TAG,
                        "getDeviceLeastCloudRom onConfirm() called with: data = $data"
                    )
                    // runCatching turns a parse error, or an exception from the device update,
                    // into a failed ROM task with needUpgrade false. A null parse result still
                    // succeeds and leaves needUpgrade as getData reset it.
                    runCatching {
                        val latestRomResponse = Gson().fromJson(
                            data,
                            GetDeviceLatestRomV2Request.LatestRomResponse::class.java
                        )
                        latestRomResponse?.let {
                            device.updateCloudLatestRom(it)
                            needUpgrade = device.hasEnableUpgradeToCloud()
                        }
                        mMultiTaskStateMonitor.taskSucceeded(GET_LATEST_ROM)
                    }.onFailure {
                        needUpgrade = false
                        BCLog.e(TAG, "onConfirm: ${it.message}")
                        mMultiTaskStateMonitor.taskFailed(GET_LATEST_ROM)
                    }
                }

                override fun onReject(code: Int, msg: String?) {
                    BCLog.e(
                        TAG,
                        "getDeviceLeastCloudRom onReject() called with: code = $code, msg = $msg"
                    )
                    needUpgrade = false
                    mMultiTaskStateMonitor.taskFailed(GET_LATEST_ROM)
                }
            }).sendRequestAsync()
    }

    /**
     * hasFreePlan takes the server's availability answer. On failure it keeps the false that
     * getData set, and the free-plan task fails.
     */
    private fun getDeviceFreePlan(uid: String, model: String) {
        BCLog.d(TAG, "getDeviceFreePlan() called with: uid = $uid, model = $model")
        PostFreePlanUidRequest(uid, model, object : PostFreePlanUidRequest.Callback {
            override fun onSuccess(available: Boolean) {
                BCLog.d(TAG, "getDeviceFreePlan onSuccess() called with: available = $available")
                hasFreePlan = available
                mMultiTaskStateMonitor.taskSucceeded(GET_FREE_PLAN_KEY)
            }

            override fun onFailed(code: Int, message: String) {
                BCLog.e(TAG, "getDeviceFreePlan onFailed() called with: code = $code, message = $message")
                mMultiTaskStateMonitor.taskFailed(GET_FREE_PLAN_KEY)
            }

        }).sendRequestAsync()
    }

    /**
     * Reports GET_PLAN_DEVICE_TASK_KEY through getAllProducts and getPlanById, or directly when
     * there are no associated devices. Plan ids are de-duplicated before the product lookup, so
     * devices on plans A, B, A give the list [A, B].
     */
    private fun getAssociatedDeviceList() {
        BCLog.d(TAG, "getAssociatedDeviceList")
        val request = GetSubscriptionDevicesRequest(object : BaseRequest.Delegate {
            override fun onConfirm(data: String) {
                BCLog.d(TAG, "getAssociatedDeviceList onConfirm")
                val cloudAssociatedDevice = Gson().fromJson(data, CloudAssociatedDevice::class.java)
                associatedDeviceList = cloudAssociatedDevice.items as ArrayList<CloudAssociatedDevice.Device>
                if (!associatedDeviceList.isNullOrEmpty()) {
                    //Get all user plans planId
                    val planIdList = ArrayList<String>()
                    for (i in 0 until associatedDeviceList.size) {
                        val planId = associatedDeviceList[i].plan
                        if (!planIdList.contains(planId)) {
                            planIdList.add(planId)
                        }
                    }
                    //Get details on all plans
                    getAllProducts(planIdList)
                } else {
                    BCLog.d(TAG, "getAssociatedDeviceList onConfirm: device is not exist")
                    mMultiTaskStateMonitor.taskSucceeded(GET_PLAN_DEVICE_TASK_KEY)
                }
            }

            override fun onReject(code: Int, msg: String) {
                BCLog.d(TAG, "getSubscription onReject code: $code msg:$msg")
                mMultiTaskStateMonitor.taskFailed(GET_PLAN_DEVICE_TASK_KEY)
            }
        })
        request.sendRequestAsync()
    }


    /**
     * The "plans" object in the reply is keyed by plan id. Ids found there are parsed at once; the
     * others are fetched one at a time. For example, ids [A, B] with only A present add A, set the
     * counter to 1 and request B. If all ids are found, the plan task succeeds here.
     */
    private fun getAllProducts(planIdList: ArrayList<String>) {
        val request = GetProductsRequest(object : BaseRequest.Delegate {
            override fun onConfirm(data: String) {
                BCLog.d(TAG, "getAllProducts onConfirm")
                // Parsing runs on the IO pool tied to the fragment's lifecycle; a JSON error fails
                // the plan task.
                lifecycleLaunchForJavaIo(view as Fragment) {
                    try {
                        val planBeanList = JSONObject(data).getJSONObject("plans")
                        val idList = ArrayList<String>()
                        for (index in planIdList) {
                            if (!planBeanList.has(index)) {
                                //Plans missing from the product list are fetched one by one
                                idList.add(index)
                                continue
                            }
                            val jsonObject = planBeanList.getJSONObject(index)
                            val cloudPlanInfo = Gson().fromJson(
                                jsonObject.toString(),
                                CloudPlanInfo::class.java
                            )
                            planInfoList.add(cloudPlanInfo)
                        }
                        if (idList.size != 0) {
                            // The counter is set before any request is sent, so each reply counts
                            // down from the full total.
                            getPlanByIdCount = idList.size
                            for (planId in idList) {
                                getPlanById(planId)
                            }
                        } else {
                            BCLog.d(TAG, "getAllProducts onConfirm: success")
                            mMultiTaskStateMonitor.taskSucceeded(GET_PLAN_DEVICE_TASK_KEY)
                        }
                    } catch (e: JSONException) {
                        mMultiTaskStateMonitor.taskFailed(GET_PLAN_DEVICE_TASK_KEY)
                        e.printStackTrace()
                    }
                }
            }

            override fun onReject(code: Int, msg: String) {
                BCLog.d(TAG, "getAllProducts onReject code: $code msg:$msg")
                mMultiTaskStateMonitor.taskFailed(GET_PLAN_DEVICE_TASK_KEY)
            }
        })
        request.sendRequestAsync()
    }

    /**
     * Reads the "plan" field of the reply as one CloudPlanInfo. A reject, or a JSON error on any
     * reply, fails the plan task.
     */
    internal fun getPlanById(planId: String) {
        BCLog.d(TAG, "getPlanById: $planId")
        val request = GetPlanByIdRequest(object : BaseRequest.Delegate {
            override fun onConfirm(data: String) {
                BCLog.d(TAG, "getPlanById onConfirm")
                lifecycleLaunchForJavaIo(view as Fragment) {
                    try {
                        val dataObj = JSONObject(data)
                        val cloudPlanInfo = Gson().fromJson(
                            dataObj.get("plan").toString(),
                            CloudPlanInfo::class.java
                        )
                        // The plan task succeeds only when this counter reaches zero, after the
                        // last outstanding reply. One JSON error or rejection fails it instead.
                        // The replies are parsed at once on the IO pool: each adds its plan and
                        // counts down under the list's lock, so none is lost.
                        synchronized(planInfoList) {
                            planInfoList.add(cloudPlanInfo)
                            getPlanByIdCount--
                            if (getPlanByIdCount == 0) {
                                mMultiTaskStateMonitor.taskSucceeded(GET_PLAN_DEVICE_TASK_KEY)
                            }
                        }

                    } catch (e: JSONException) {
                        mMultiTaskStateMonitor.taskFailed(GET_PLAN_DEVICE_TASK_KEY)
                        e.printStackTrace()
                    }
                }
            }

            override fun onReject(code: Int, msg: String) {
                BCLog.d(TAG, "getPlanById onReject code: $code msg:$msg")
                mMultiTaskStateMonitor.taskFailed(GET_PLAN_DEVICE_TASK_KEY)
            }
        }, planId)
        request.sendRequestAsync()
    }

    /**
     * Get all devices bound to the user
     */
    private fun requestUserDeviceList() {
        // Reports GET_BIND_DEVICE_TASK_KEY; a confirmed reply replaces mUserDeviceList with its
        // items.
        val request = GetUserDeviceListRequest(
            true, true,
            object : BaseRequest.Delegate {
                override fun onConfirm(data: String) {
                    BCLog.d(TAG, "getUserDeviceList onConfirm")
                    val deviceList = Gson().fromJson(data, CloudUserDeviceList::class.java)
                    mUserDeviceList = deviceList.items
                    mMultiTaskStateMonitor.taskSucceeded(GET_BIND_DEVICE_TASK_KEY)
                }

                override fun onReject(code: Int, msg: String) {
                    BCLog.e(TAG, "getUserDeviceList onReject code: $code msg: $msg")
                    mMultiTaskStateMonitor.taskFailed(GET_BIND_DEVICE_TASK_KEY)
                }

            })
        request.sendRequestAsync()

    }

    /**
     * The list is cleared before parsing, so a parse failure leaves it empty. Only each item's
     * "uid" is kept. An empty "items" array still succeeds.
     */
    private fun queryHasVideoDeviceList() {
        val delegate = object : BaseRequest.Delegate {
            override fun onConfirm(data: String) {
                BCLog.d(TAG, "queryHasVideoDeviceList onConfirm data:$data")
                mHasVideoDeviceList.clear()
                try {
                    val dataObj = JSONObject(data)
                    val items = dataObj.getJSONArray("items")
                    if (items.length() > 0) {
                        for (i in 0 until items.length()) {
                            val itemInfo = items.getJSONObject(i)
                            val videoDeviceBean = HasVideoDeviceBean()
                            videoDeviceBean.uid = itemInfo.getString("uid")
                            mHasVideoDeviceList.add(videoDeviceBean)
                        }
                    }
                    mMultiTaskStateMonitor.taskSucceeded(GET_HAS_VIDEO_DEVICE_TASK_KEY)
                } catch (e: Exception) {
                    BCLog.e(TAG, "queryHasVideoDeviceList Exception:${e.message}")
                    // Parse errors go through this delegate's own onReject with code -1, so every
                    // failure reaches the monitor by one path.
                    onReject(-1, "queryHasVideoDeviceList Data parsing error")
                }
            }
            override fun onReject(code: Int, msg: String) {
                BCLog.e(TAG, "queryHasVideoDeviceList onReject code:$code msg:$msg")
                mMultiTaskStateMonitor.taskFailed(GET_HAS_VIDEO_DEVICE_TASK_KEY)
            }
        }
        val getHasVideoDeviceListReq = GetHasVideoDeviceListReq(delegate)
        getHasVideoDeviceListReq.sendRequestAsync()
    }

    /**
     * get user subscription
     */
    private fun getSubscriptionInfo() {
        // A subscription counts as active when its status is "active" and its endingAt is later
        // than the current time in epoch milliseconds; the first match stops the scan. No
        // subscriptions still succeeds, and the flag is left unchanged.
        val request = GetSubscriptionRequest(object : BaseRequest.Delegate {
            override fun onConfirm(data: String) {
                BCLog.d(TAG, "getSubscription onConfirm")
                val subscription = Gson().fromJson(data, CloudSubscription::class.java)
                val subscriptionList = subscription.items
                if (!subscriptionList.isNullOrEmpty()) {
                    val curTime = Calendar.getInstance().timeInMillis
                    for (sub in subscriptionList) {
                        if (sub.status == "active" && sub.endingAt > curTime) {
                            hasActivePlan = true
                            break
                        }
                    }
                } else {
                    BCLog.d(TAG, "getSubscription onConfirm subscription is not exist")
                }

                mMultiTaskStateMonitor.taskSucceeded(GET_SUBSCRIPTION_KEY)
            }

            override fun onReject(code: Int, msg: String) {
                BCLog.e(TAG, "getSubscription onReject code: $code msg:$msg")
                mMultiTaskStateMonitor.taskFailed(GET_SUBSCRIPTION_KEY)
            }
        })
        request.sendRequestAsync()
    }

    /**
     * Sorts the CMKs into those without a pin code and those protected by one. A protected CMK
     * whose followId matches an unprotected id joins the extraction list. For example, X
     * unprotected, Y protected following X, and Z protected following an absent id give the list
     * [X, Y]. The CMK task then completes in getCmkExtraction.
     */
    private fun getUserCmkList() {
        val noPinCodeCmkList = ArrayList<CMKResponseBean.Descriptor>()
        val request = GetCMKListRequest(object : BaseRequest.Delegate {
            override fun onConfirm(data: String) {
                BCLog.d(TAG, "getUserCmkList onConfirm: $data")
                val cmkInfoBean = Gson().fromJson(data, CMKResponseBean::class.java)
                hasEnforcedCmkInfo = false
                currentCmkId = ""
                // A null reply or an empty item list leaves the flags reset and succeeds at once.
                if (cmkInfoBean != null && cmkInfoBean.items.size > 0) {
                    cmkList = cmkInfoBean.items
                    val pinCodeCmkList = ArrayList<CMKResponseBean.Descriptor>()
                    for (cmkInfo in cmkInfoBean.items) {
                        if (cmkInfo.status == "enforced") {
                            BCLog.d(TAG, "getUserCmkList onConfirm: has enforced cmk info")
                            hasEnforcedCmkInfo = true
                            currentCmkId = cmkInfo.id ?: ""
                        }
                        if (!cmkInfo.protected) {
                            noPinCodeCmkList.add(cmkInfo)
                        } else {
                            pinCodeCmkList.add(cmkInfo)
                        }
                    }

                    //Collate CMK without password protection
                    val followIdCmkInfoList = ArrayList<CMKResponseBean.Descriptor>()
                    if (noPinCodeCmkList.size > 0) {
                        for (noPinCodeCmkInfo in noPinCodeCmkList) {
                            for (pinCodeCmkInfo in pinCodeCmkList) {
                                if (pinCodeCmkInfo.followId == noPinCodeCmkInfo.id) {
                                    followIdCmkInfoList.add(pinCodeCmkInfo)
                                }
                            }
                        }
                        // Matches are collected separately and added only after the loops, so the
                        // list being iterated is not modified.
                        noPinCodeCmkList.addAll(followIdCmkInfoList)

                        // Fetch the private key of each CMK that can be extracted without a pin code
                        val privateKeyMap = HashMap<String, ByteArray>()
                        // All extractions share one map and the expected count, so the last reply
                        // to arrive completes the task.
                        for (cmkInfo in noPinCodeCmkList) {
                            getCmkExtraction(cmkInfo.id ?: "", privateKeyMap, noPinCodeCmkList.size)
                        }
                        // Returning here keeps the task open until the extractions finish, instead
                        // of reporting success at once.
                        return
                    }
                }
                // Reached when there are no CMKs or none without a pin code; no private keys are
                // passed to the view in that case.
                mMultiTaskStateMonitor.taskSucceeded(GET_USER_CMK_INFO_KEY)
            }

            override fun onReject(code: Int, msg: String) {
                BCLog.e(TAG, "getUserCmkList onReject code: $code msg: $msg")
                mMultiTaskStateMonitor.taskFailed(GET_USER_CMK_INFO_KEY)
            }
        })
        request.sendRequestAsync()
    }

    /**
     * Stores the Base64-decoded private key under its CMK id in the shared map. When the map holds
     * as many keys as the extraction list, it hands the map to the view and reports success. For
     * example, with a list of 2, the second reply completes the task. A single reject fails the
     * CMK task.
     */
    private fun getCmkExtraction(
        cmkId: String,
        privateKeyMap: HashMap<String, ByteArray>,
        noPinCodeCmkSize: Int
    ) {
        val request = PostCmkExtractionsRequest(object : BaseRequest.Delegate {
            override fun onConfirm(data: String?) {
                BCLog.d(TAG, "getCmkExtraction onConfirm")
                val cmkInputBean = Gson().fromJson(data, CMKInputBean::class.java)
                val privateKey = cmkInputBean.cmk.privateKey

                val privateKeyBytes = Base64.decode(privateKey, Base64.DEFAULT)
                privateKeyMap[cmkId] = privateKeyBytes

                //Determine whether all CMK private keys are fetched
                if (privateKeyMap.size == noPinCodeCmkSize) {
                    BCLog.d(TAG, "getCmkExtraction onConfirm: complete")
                    view.setPrivateCustomerKey(privateKeyMap)
                    mMultiTaskStateMonitor.taskSucceeded(GET_USER_CMK_INFO_KEY)
                }
            }

            override fun onReject(code: Int, msg: String?) {
                BCLog.e(TAG, "getCmkExtraction onReject: $code msg: $msg")
                mMultiTaskStateMonitor.taskFailed(GET_USER_CMK_INFO_KEY)
            }

        }, cmkId, "")
        BCLog.d(TAG, "getCmkExtraction: $cmkId")
        request.sendRequestAsync()
    }

    /**
     * Asks for a "download" URL for this one video and uses the returned item with the same id.
     * The view gets state 3 with the saved path on success and state 2 with an empty path on any
     * failure, including a missing URL, a parse exception or a reject. Progress is forwarded as
     * the file downloads.
     */
    override fun downloadVideo(downloadVideoInfo: CloudVideoInfo, fileName: String) {

        val downloadListener = object : DownloadFileTask.OnDownloadListener {
            override fun onDownloadSuccess(path: String?) {
                view.setDownloadState(3, path ?: "")
            }

            override fun onDownloading(progress: Int) {
                BCLog.d(TAG, "onDownloading progress: $progress")
                view.setDownloadProgress(progress)
            }

            override fun onDownloadFailed(fileName: String?) {
                BCLog.e(TAG, "downloadVideo onDownloadFailed: $fileName")
                view.setDownloadState(2, "")
            }
        }

        val downloadVideoRequest =
            GetVideoUrlsRequest("download", longArrayOf(downloadVideoInfo.id), object : BaseRequest.Delegate {
                override fun onConfirm(data: String?) {
                    BCLog.d(TAG, "downloadVideo onConfirm data: $data")
                    try {
                        val urlInfo = Gson().fromJson(data, CloudPlayDownloadUrlBean::class.java)

                        val downloadUrl = urlInfo?.items?.let { urlItemList ->
                            run {
                                urlItemList.firstOrNull { payload ->
                                    downloadVideoInfo.id == payload.id
                                }?.url ?: ""
                            }
                        } ?: ""

                        if (downloadUrl.isEmpty()) {
                            view.setDownloadState(2, "")
                            return
                        }
                        if (downloadUtil == null) {
                            downloadUtil = DownloadFileTask()
                        }

                        //Server-side encryption customer key headers, empty when the video has no customer key
                        val headerParameters = HashMap<String, String>()
                        // These values come from decryptCustomerKey; a video that never got a
                        // customer key sends empty header values.
                        headerParameters["X-Amz-Server-Side-Encryption-Customer-Key"] = downloadVideoInfo.customerKey ?: ""
                        headerParameters["X-Amz-Server-Side-Encryption-Customer-Key-Md5"] =
                            downloadVideoInfo.customerKeyMD5 ?: ""

                        downloadUtil?.download(
                            downloadUrl, LocalFilesManager.getCloudVideoDownloadFolder(),
                            fileName, headerParameters, downloadListener
                        )
                    } catch (e: Exception) {
                        view.setDownloadState(2, "")
                    }
                }

                override fun onReject(code: Int, msg: String?) {
                    BCLog.e(TAG, "downloadVideo onReject code: $code msg:$msg")
                    view.setDownloadState(2, "")
                }
            })
        downloadVideoRequest.sendRequestAsync()

    }

    /**
     * decrypt download URL
     */
    override fun decryptUrl(
        privateKeyMap: HashMap<String, ByteArray>,
        videoList: ArrayList<CloudVideoInfo>
    ) {
        for (video in videoList) {
            if (video.encryptKeyId == "0") {
                continue
            }
            val encryptKey = encryptKeys[video.encryptKeyId] ?: continue
            video.cmkId = encryptKey.cmkId
            val privateCustomerKey = privateKeyMap[encryptKey.cmkId] ?: ByteArray(0)
            if (privateCustomerKey.isNotEmpty()) {
                decryptCustomerKey(video, encryptKey, privateCustomerKey)
                //Normal Video-CMK exists Decrypt
                video.oldPinCodeMode = 0
            } else if (hasEnforcedCmkInfo) {
                video.oldPinCodeMode = 1
            } else {
                //The Video-CMK recorded in the file does not exist
                video.oldPinCodeMode = 2
            }
        }
    }

    /**
     * An empty device public key returns early and leaves the video's customer key fields
     * unchanged. Otherwise the shared password from the Curve25519 step and the video's keySeed
     * feed the PBKDF2 derivation, with the key's iteration count and 256 as the length argument.
     */
    private fun decryptCustomerKey(cloudVideoInfo: CloudVideoInfo, encryptKey: EncryptKey,
                                   privateCustomerKey: ByteArray) {
        val devicePublicKey = encryptKey.devicePublicKey
        val iterations = encryptKey.iterations
        if (devicePublicKey.isEmpty()) {
            return
        }
        //Base64 decode the device's public key
        val publicKeyBytes = Base64.decode(devicePublicKey, Base64.DEFAULT)

        //Use the CMK private key and the public key of the device to generate a shared password
        val password = createKeyWithCurve25519(privateCustomerKey, publicKeyBytes)

        //Generate DecryptKey By Use PBKDF2 encryption
        val secretKey = cloudVideoInfo.keySeed

        val decryptKey = generatePBKDF2Key(secretKey, password, iterations, 256)

        // Base64 encode decryptKey
        val decryptKeyByBase64String = Base64.encodeToString(decryptKey, Base64.NO_WRAP)

        // Get the decryptKey's MD5 value
        val decryptKeyMD5 = encodeBytesWithMD5(decryptKey)

        // Base64 encoding of md5
        val decryptKeyMD5String = Base64.encodeToString(decryptKeyMD5, Base64.NO_WRAP)

        cloudVideoInfo.customerKey = decryptKeyByBase64String
        cloudVideoInfo.customerKeyMD5 = decryptKeyMD5String
    }

    /**
     * Returns the field itself. This list is replaced on each reply, so callers should call again
     * after getData finishes.
     */
    override fun getAssociateDeviceList(): ArrayList<CloudAssociatedDevice.Device> {
        return associatedDeviceList
    }

    override fun getCmkList(): ArrayList<CMKResponseBean.Descriptor> {
        return cmkList
    }

    override fun getHasActivePlan(): Boolean {
        return hasActivePlan
    }

    /**
     * Returns the live list that each has-video reply clears and refills in place.
     */
    override fun getHasVideoDeviceList(): ArrayList<HasVideoDeviceBean> {
        return mHasVideoDeviceList
    }

    /**
     * Returns the live list that the plan replies append to.
     */
    override fun getPlanInfoList(): ArrayList<CloudPlanInfo> {
        return planInfoList
    }

    override fun getUserDeviceList(): ArrayList<CloudUserDeviceList.Device> {
        return mUserDeviceList
    }

}
