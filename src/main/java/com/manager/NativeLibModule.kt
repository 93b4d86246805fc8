/*
 * Exposes device, live-stream, push, image, location and local-storage operations to React Native
 * as the "NativeLib" module, and most calls settle a JS Promise exactly once. Calls that name a
 * device resolve it by handle through DeviceManager, then either call the SDK directly or queue a
 * command with postAsync, whose callback settles the promise with the native result code. Bitmap
 * work runs on a shared four-thread pool, and push-close and cover saving run in coroutines, so
 * their promises settle off the bridge thread. Shared state is limited to the pool, a byte buffer,
 * a listener counter and a static frame callback.
 */
package com.manager

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.location.LocationManagerCompat

import com.android.bc.URLRequest.account.DeleteDeviceRequest
import com.android.bc.URLRequest.account.TokenByRefreshTokenRequest
import com.android.bc.Zxing.decoding.EncodeHandler
import com.android.bc.account.AccountManager
import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.devicemanager.CheckUpgradeBoardManager
import com.android.bc.devicemanager.Device
import ca.rmen.sunrisesunset.SunriseSunset
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.GlobalApplication
import com.android.bc.global.LocalFilesManager
import com.android.bc.jna.BCSDKWrapperLibrary
import com.android.bc.jna.BC_GET_TIMELAPSE_COVER_CFG
import com.android.bc.mode.bean.ChannelModeInfo
import com.android.bc.mode.bean.ModeInfoList
import com.android.bc.remoteConfig.setting.homebase.alarmLog.CoverCacheManager
import com.android.bc.util.CaptureSaveUtils
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.AppConfig
import com.bc.library.base.BaseApplication
import com.bc.library.base.Global
import com.bc.library.base.MMKVManager
import com.bc.library.component.BCToast
import com.bc.library.extension.dp
import com.bc.library.extension.dp2Float
import com.bc.library.extension.getColorRes
import com.bc.library.router.RouterLaunch
import com.bc.library.util.BitmapUtils
import com.bc.library.util.ContextUtils
import com.bc.library.util.DateUtils
import com.bc.library.util.NetworkUtil
import com.components.coverview.EventLogCoverDownloadHelper
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.zxing.WriterException
import com.jeremyliao.liveeventbus.LiveEventBus
import com.live.player.RenderFrameCallBackManager
import com.bralerex.devices.deviceCoroutineScope
import com.player.bean.CmdDataCaster
import com.bralerex.push.NotificationChannelUtils
import com.lordabex.DeviceProfileActivity
import com.lordabex.RemoteConfigActivity
import com.lordabex.bean.DeviceInfo
import com.lordabex.bean.SceneModeChannelInfo
import com.sun.jna.Memory
import com.sun.jna.Native
import com.sun.jna.Pointer

import java.io.File
import java.nio.ByteBuffer
import java.nio.IntBuffer
import java.nio.charset.StandardCharsets
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The bridge module instance. React Native creates it with the application context, and it is
 * registered under the name returned by getName.
 */
class NativeLibModule(val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * The JNA binding to the native SDK. The direct SDK calls below are synchronous and return an
     * int status that is passed to JS unchanged.
     */
    val SDK = BCSDKWrapperLibrary.INSTANCE
    /**
     * A heap buffer of 3,072,000 bytes, allocated once when the module is constructed.
     */
    private val buffer = ByteBuffer.allocate(3072000)
    private val TEMP_TRACK_LEFT = "temp_track_left"
    private val TEMP_TRACK_RIGHT = "temp_track_right"

    /**
     * A pool of four threads shared by the bitmap scale, crop and track-snap methods. At most four
     * image jobs run at once, and later jobs wait in the pool's queue.
     */
    val executor = Executors.newFixedThreadPool(4)

    /**
     * The shape serialised by getUserInfo. Gson writes it as {"email":...,"token":...}.
     */
    data class userInfo(
        val email: String,
        val token: String
    )

    /**
     * NAME is what getName returns, so JS reaches this module under that name. liveListener is
     * static, so it is shared by every instance of the module.
     */
    companion object {
        const val NAME = "NativeLib"
        const val TAG = "LivelibModule"
        var liveListener: ((yuvFrameData: YUVFrameData) -> Unit)? = null

    }

    /**
     * Counts the JS subscribers reported through addListener and removeListeners. It is adjusted
     * by plain arithmetic and is never checked against zero.
     */
    private var listenerCount = 0
    /**
     * A nullable frame holder kept on the instance and initially empty.
     */
    var frameData: YUVFrameData?= null

    override fun getName(): String {
        return NAME
    }

    /**
     * Calls super first, then starts the SDK JSON callback setup on an IO coroutine so the bridge
     * thread is not blocked. The SupervisorJob keeps one failing child from cancelling the scope.
     */
    override fun initialize() {
        super.initialize()

        val rnCoroutineScope =
            CoroutineScope(CoroutineName("rnMessageCoroutineScope") + Dispatchers.IO + SupervisorJob())
        rnCoroutineScope.launch {
            initializeSdkJsonCallbacks()
        }
    }

    /**
     * Each call adds one to listenerCount. removeListeners subtracts the count it is given, so a
     * call to addListener and a later call to removeListeners(1) return the counter to its
     * previous value.
     */
    @ReactMethod
    fun addListener(eventName: String) {
        BCLog.d(TAG, "addListener$eventName")
        listenerCount += 1
    }

    /**
     * The SDK writes the state into a one-slot IntBuffer used as an out parameter. A negative
     * return resolves the fixed string "3"; otherwise the slot's value is resolved as a string, so
     * JS always gets a string.
     */
    @ReactMethod
    fun getDeviceStates(handler: Int, promise: Promise) {
        val deviceStatus = IntBuffer.allocate(1)
        val ret = SDK.BCSDK_GetDeviceState(handler, deviceStatus)
        if (ret < 0) {
            promise.resolve("3")
        } else {
            promise.resolve(deviceStatus.get(0).toString())
        }
    }

    /**
     * The promise is handed to OpenDeviceCallback, which settles it when the asynchronous open
     * finishes. The elvis branch rejects when the handle lookup gives null.
     */
    @ReactMethod
    fun openDevice(handle: Int, promise: Promise) {
        val device = DeviceManager.getInstance().getDeviceByHandle(handle)
        device?.openDeviceAsync(OpenDeviceCallback(promise))?:promise.reject("not found device.")

    }

    /**
     * Forces the device closed with a flag byte of 1, then resolves the SDK return code as a
     * string without checking it.
     */
    @ReactMethod
    fun closeDevice(handle: Int, promise: Promise) {

        val ret = SDK.BCSDK_DeviceForceClose(handle, 1.toByte())
        BCLog.d(TAG, "BCSDK_DeviceForceClose$ret")
        promise.resolve(ret.toString())
    }

    /**
     * The JSON text is encoded as UTF-8 into a ByteBuffer before the call. The SDK's return value
     * is resolved as is, and a null url is passed straight through.
     */
    @ReactMethod
    fun jsonApiPost(url: String?, json: String, promise: Promise) {
        BCLog.d(TAG, "jsonApiPost url $url")
        BCLog.d(TAG, "jsonApiPost json $json")
        val byteBuffer = StandardCharsets.UTF_8.encode(json)
        promise.resolve(SDK.BCSDK_JsonApiRequest(url, byteBuffer))
    }

    /**
     * The frame callback comes from RenderFrameCallBackManager, keyed by the same handle, channel
     * and stream triple, so frames go to whatever renderer registered for that stream. Pointer(0)
     * is passed as the user-data argument. The promise resolves with the open status, not when the
     * first frame arrives.
     */
    @ReactMethod
    fun startLive(handle: Int, channelId: Int, streamType: Int, promise: Promise) {

       promise.resolve( SDK.BCSDK_LiveOpen(
            handle,
            channelId,
            streamType,
            RenderFrameCallBackManager.getStreamCallBack(
                handle,
                channelId,
                streamType
            ),
            Pointer(0)
        ))
    }

    /**
     * Closes the stream identified by the same handle, channel and stream triple that startLive
     * used, and resolves the SDK's return code.
     */
    @ReactMethod
    fun stopLive(handle: Int, channelId: Int, streamType: Int, promise: Promise) {
        BCLog.d(
            TAG,
            "startLive  handleId:$handle    channelId:$channelId   streamType:$streamType"
        )
        promise.resolve(
            SDK.BCSDK_LiveClose(handle, channelId, streamType)
        )

    }

    /**
     * The email field is always the literal string "null". The !! throws when AccountManager has
     * no token, and the catch turns that into a rejection with code "exception". A present token
     * yields {"email":"null","token":"<token>"}.
     */
    @ReactMethod
    fun getUserInfo(promise: Promise) {

        try {
            val info = userInfo(
                "null",
                AccountManager.getInstance().token!!
            )
            val res = Gson().toJson(
               info
            )
            promise.resolve(res)
        } catch (e: Exception) {
            promise.reject("exception", e.message.toString())
        }

    }

    /**
     * UpdateTokenDelegate receives the promise and settles it when the refresh-token request
     * completes.
     */
    @ReactMethod
    fun updateToken(promise: Promise) {
        TokenByRefreshTokenRequest(UpdateTokenDelegate(promise)).sendRequestAsync()
    }

    /**
     * Finishes the foreground activity only when it is a RemoteConfigActivity or a
     * DeviceProfileActivity. With any other activity, or none, the call does nothing.
     */
    @ReactMethod
    fun finishContainer() {
        BCLog.d(TAG, "finishContainer !")
        if (GlobalApplication.getInstance().currentActivity != null) {
            if (GlobalApplication.getInstance().currentActivity is RemoteConfigActivity ||
                GlobalApplication.getInstance().currentActivity is DeviceProfileActivity
            ) {
                GlobalApplication.getInstance().currentActivity.finish()
            }
        }
    }

    /**
     * Forwards a back press to whatever activity is current. A null activity makes the call a
     * no-op.
     */
    @ReactMethod
    fun onBackPressed() {
        BCLog.d(TAG, "onBackPressed is MainActivity")
        val activity = GlobalApplication.getInstance().currentActivity
        activity?.onBackPressed()
    }

    @ReactMethod
    fun saveLog(loglevel: Int, tag: String, message: String) {
        BCLog.log(loglevel, tag, message, null)
    }

    /**
     * The token is fetched asynchronously from Firebase Messaging. A failed task rejects with its
     * exception and returns early, so the promise is never settled twice.
     */
    @ReactMethod
    fun getPushToken(promise: Promise) {

        FirebaseMessaging.getInstance().getToken()
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    BCLog.w(TAG, "Fetching FCM registration token failed" + task.exception)
                   promise.reject("failed", task.exception)
                      return@OnCompleteListener
                }

                // Get new FCM registration token
                val token = task.result

                promise.resolve(token)
            })
    }

    /**
     * Resolves the integer environment value held in AppConfig.
     */
    @ReactMethod
    fun getEnvironment(promise: Promise) {

        promise.resolve(AppConfig.environmentInt)
    }

    @ReactMethod
    fun gotoWebView(url: String, title: String? = null, language: String? = null) {
        RouterLaunch.gotoBaseWebView(url, title, language, null)
    }

    /**
     * Any exception while resolving the folder is logged and turned into a rejection carrying its
     * message.
     */
    @ReactMethod
    fun getTimeLapseCacheDirectory(promise: Promise) {

        runCatching {
            promise.resolve(LocalFilesManager.getTimeLapsePictureCacheFolder())
        }.onFailure {
            BCLog.e(TAG, "getTimeLapseCacheDirectory error ${it.message}")
            promise.reject(it.message)
        }
    }

    /**
     * Sends a cover request built from a file identity and a url. The url is copied into native
     * memory, and a frame callback is attached that turns the rendered frame into an image saved
     * under that url.
     */
    @ReactMethod
    fun remoteGetTimeLapseMp4Cover(
        handleId: Int,
        url: String,
        fileIdentity: String,
        promise: Promise
    ) {
        val bcGetTimeLapseCoverCfg = BC_GET_TIMELAPSE_COVER_CFG()
        CmdDataCaster.fillString(bcGetTimeLapseCoverCfg.info.cFileIdentity, fileIdentity)
        // Native buffer sized to the encoded url, including the NUL terminator that setString
        // writes after the url.
        bcGetTimeLapseCoverCfg.bufferFile = Memory(Native.toByteArray(url).size.toLong())
        bcGetTimeLapseCoverCfg.bufferFile.setString(0, url)
        // The callback runs when the SDK delivers the cover frame. A non-null descriptor is
        // wrapped as a FileCover frame and saved to disk under the url string, and the save result
        // decides the outcome. A null descriptor rejects.
        bcGetTimeLapseCoverCfg.frameCallback = BCSDKWrapperLibrary.OnRenderFrameCallback { _, _, _, desc, _ ->
            if (desc != null) {
                val yuvFrameData = YUVFrameData(
                    YUVFrameData.Type.FileCover,
                    desc
                )
                yuvFrameData.putFrame(desc)
                yuvFrameData.saveRenderingImageToDisk(url) {
                    if (it) {
                        promise.resolve(url)
                    } else {
                        promise.reject("save image error !")
                    }
                }
            } else {
                promise.reject("frame error !")
            }
        }
        // A non-zero return means the request was not accepted, so the promise is rejected at
        // once. On zero, the frame callback above settles it later.
        val bcGetPicture = Device.SDK.BCSDK_TimelapseGetMp4Cover(handleId, bcGetTimeLapseCoverCfg)
        if (bcGetPicture != 0) {
            promise.reject("BCSDK_TimelapseGetMp4Cover res $bcGetPicture")
        }
    }

    /**
     * The channel is looked up by unsorted index. The snapshot is queued with postAsync under
     * E_BC_CMD_SNAP, and the result callback resolves the file name on code 0 and rejects with the
     * code otherwise.
     */
    @ReactMethod
    fun getDeviceChannelCover(
        handle: Int,
        channelId: Int,
        saveFileName: String,
        logicChnId: Int,
        streamType: Int,
        lensIndex: Int,
        promise: Promise
    ) {

        val device =
            DeviceManager.getInstance().getDeviceByHandle(handle)
        val channel = device?.getChannelAtIndexUnsorted(channelId)

        // A missing device and a missing channel both end here, because getChannelAtIndexUnsorted
        // is only reached through the safe call on device.
        if (channel == null) {
            promise.reject("not find device or channel !")
        } else {
            channel.postAsync({
                channel.remoteSnap(saveFileName, logicChnId, streamType, lensIndex)
            }, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_SNAP, { obj, nResult, CallBackInfo ->
                if (nResult == 0) {
                    promise.resolve(saveFileName)
                } else {
                    promise.reject("E_BC_CMD_SNAP error result $nResult")
                }
            })
        }
    }

    /**
     * Delegates notification channel creation to NotificationChannelUtils with the given uid and
     * name.
     */
    @ReactMethod
    fun createDoorbellAlarmChannel(uid: String, name: String) {
        NotificationChannelUtils.createDoorbellAlarmChannel(uid, name)
    }

    @ReactMethod
    fun createStandardChannel() {
        NotificationChannelUtils.createStandardChannel()
    }

    /**
     * Devices on push version 2 use the stored client id. When that id is empty, the device is
     * first asked for it, and the stored value is read again after code 0. Older devices resolve
     * the application's 32-character serial number instead.
     */
    @ReactMethod
    fun getPushClientId(handlerId: Int, promise: Promise) {
        val device = DeviceManager.getInstance().getDeviceByHandle(handlerId)

        if (device != null) {
            if (device.isPushVersionV2) {
                if (TextUtils.isEmpty(MMKVManager.getClientId())) {
                    device.postAsync({
                        device.clientIdPushV2
                    }, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_GET_PUSH_CLIENT_ID, { obj, resultCode, CallBackInfo ->
                        if (resultCode == 0) {
                            promise.resolve(MMKVManager.getClientId())
                        } else {
                            promise.reject("get clientId failed error code:" + resultCode + " !")
                        }

                    })
                } else {
                    promise.resolve(MMKVManager.getClientId())
                }
            } else {
                promise.resolve(GlobalApplication.getInstance().get32SerialNumber())
            }

        } else {
            promise.reject("not find device !")
        }
    }

    /**
     * Opening push on a version 2 device uses remoteOpenPushV2 for the channel, while older
     * devices queue remoteAddPushToServer. Closing always runs in the device coroutine scope.
     */
    @ReactMethod
    fun setPushSwitch(handlerId: Int, channelId: Int, isOpen: Boolean, promise: Promise) {
        val device = DeviceManager.getInstance().getDeviceByHandle(handlerId)

        if (device != null) {
            if (isOpen) {
                if (device.isPushVersionV2) {
                    device.remoteOpenPushV2({ obj, i, CallBackInfo ->
                        if (i == 0) {
                            promise.resolve("")
                        } else {
                            promise.reject("PushOpen v2 failed $i !")
                        }
                    }, channelId)

                } else {
                    device.postAsync({
                        device.remoteAddPushToServer()
                    }, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_PUSH_ADD, { obj, i, CallBackInfo ->
                        if (i == 0) {
                            promise.resolve("")
                        } else {
                            promise.reject("PushOpen v1 failed $i !")
                        }
                    })

                }
            } else {
                // On close, version 2 devices first close the channel's push. Every device then
                // runs rebootDevicePushClientIdFromApp, and only that call's result decides the
                // outcome, which is settled on the main dispatcher.
                deviceCoroutineScope.launch {
                    if (device.isPushVersionV2) {
                        device.remoteClosePushV2(channelId)
                    }
                    val rebootDevicePushClientIdFromAppResult =
                        device.rebootDevicePushClientIdFromApp()
                    if (rebootDevicePushClientIdFromAppResult == 0) {
                        withContext(Dispatchers.Main) {
                            promise.resolve("")
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            promise.reject("PushOpen failed $rebootDevicePushClientIdFromAppResult !")
                        }
                    }
                }
            }

        } else {
            promise.reject("not find device !")
        }
    }

    /**
     * Version 2 devices refresh the push client state from the device first. The value is read
     * from getIsPushOn only after code 0, while older devices are read directly.
     */
    @ReactMethod
    fun getPushState(handlerId: Int, channelid: Int = -1, promise: Promise) {
        val device = DeviceManager.getInstance().getDeviceByHandle(handlerId)

        if (device != null) {
            if (device.isPushVersionV2) {
                device.postAsync({
                    device.pushClientState
                }, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_GET_PUSH_CLIENT_STATE, { obj, resultCode, CallBackInfo ->
                    if (resultCode == 0) {
                        promise.resolve(device.getIsPushOn(channelid))
                    } else {
                        promise.reject("get v2 push state error !")
                    }
                })
            } else {
                promise.resolve(device.getIsPushOn(channelid))
            }
        } else {
            promise.reject("not find device !")
        }
    }

    /**
     * Every device known to DeviceManager is converted to a DeviceInfo, and the list is resolved
     * as one JSON array string. With no devices, this is "[]".
     */
    @ReactMethod
    fun getDeviceList(promise: Promise) {
        val deviceList = arrayListOf<DeviceInfo>()

        DeviceManager.getInstance().getAllDeviceList().forEach {
            deviceList.add(DeviceInfo.convertFromDevice(it))
        }
        val json = Gson().toJson(deviceList)
        BCLog.d(TAG, "json :" + json)
        promise.resolve(json)
    }

    /**
     * The key becomes the intent action, and every map entry becomes a string extra through
     * toString, so numbers and booleans arrive as text. The intent is started from the current
     * activity.
     */
    @ReactMethod
    fun gotoSystemPage(key: String, map: ReadableMap) {
        val intent = Intent()
        intent.action = key
        val bundle = map.getEntryIterator()
        while (bundle.hasNext()) {
            val next = bundle.next()
            val key = next.key
            val value = next.value
            BCLog.d(TAG, "gotoSystemPage key :" + key + "   value:" + value + " ")
            intent.putExtra(next.key, next.value.toString())
        }
        GlobalApplication.getInstance().currentActivity.startActivity(intent)
    }

    /**
     * The location manager is taken from the current activity. When it is unavailable, the promise
     * is rejected; otherwise, LocationManagerCompat's enabled state is resolved as a boolean.
     */
    @ReactMethod
    fun checkLocationService(promise: Promise) {
        val activity = GlobalApplication.getInstance().currentActivity
        val locationManager =
            activity?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (locationManager == null) {
            promise.reject("System error !")
        }
        if (locationManager != null) {
            val locationEnable = LocationManagerCompat.isLocationEnabled(locationManager)
            BCLog.d(TAG, "locationEnable:$locationEnable")
            promise.resolve(locationEnable)
        }

    }

    /**
     * Resolves a JSON window from 30 minutes before to 30 minutes after the sunrise or sunset
     * chosen for the selected timestamp at the device's last known position. If that event is
     * already past the selected time, the next day's event is used instead.
     */
    @ReactMethod
    fun getSunriseSunset(selectTs: Double, sunRise: Boolean, promise: Promise) {
        val loc = getLastKnownLocation()
        if (loc == null) {
            promise.reject("getLastKnownLocation fait")
            return
        }
        val localCalendar = DateUtils.timestamp2Calendar(selectTs.toLong())
        val dateString = DateUtils.getCurDateStr()
        val sunriseSunset = SunriseSunset.getSunriseSunset(localCalendar,
            loc.latitude,
            loc.longitude)
        var result: Calendar
        // Index 0 is read as sunrise and index 1 as sunset. Any list not of size two rejects.
        if (sunriseSunset != null && sunriseSunset.size == 2) {
            result = sunriseSunset[1]
            if (sunRise) {
                result = sunriseSunset[0]
            }
            // When the selected time is after the chosen event, the event for the following day is
            // computed from the current time plus one day, and failing to get it rejects.
            if (localCalendar.after(result)) {
                val localNextCalendar = Calendar.getInstance()
                localNextCalendar.add(Calendar.DAY_OF_MONTH, 1)
                val nextSunriseSunset = SunriseSunset.getSunriseSunset(localNextCalendar,
                    loc.latitude,
                    loc.longitude)
                result = if (nextSunriseSunset != null && nextSunriseSunset.size == 2) {
                    if (sunRise) {
                        nextSunriseSunset[0]
                    } else {
                        nextSunriseSunset[1]
                    }
                } else {
                    promise.reject("getSunriseSunset fail")
                    return
                }
            }
            BCLog.d(TAG, "setSunriseSunsetDuration result: ${result.time}")
            // The bounds are cloned, so shifting them leaves result unchanged. A sunset at 18:00
            // gives from 17:30 and to 18:30.
            val from = result.clone() as Calendar
            val to = result.clone() as Calendar
            from.add(Calendar.MINUTE, -30)
            to.add(Calendar.MINUTE, 30)
            BCLog.d(TAG, "setSunriseSunsetDuration from: ${from.timeInMillis} to: ${to.timeInMillis}")
            val fromDate = from.time
            val toDate = to.time
            //在当前地区时间范围前后30分钟
            BCLog.d(TAG, "setSunriseSunsetDuration from: $fromDate to: $toDate")
            val fromSeconds = DateUtils.calender2Timestamp(from)
            val toSeconds = DateUtils.calender2Timestamp(to)

            // The string is built by hand as {"startTime":<from>, "endTime":<to>}, with both
            // values taken from DateUtils.calender2Timestamp.
            val res = "{\"startTime\":"+fromSeconds+" , \"endTime\":"+toSeconds+"}"
            BCLog.d(TAG, "resolve $res")
            promise.resolve(res)
        } else {
            promise.reject("getSunriseSunset fail")
        }
    }

    /**
     * Checks each enabled provider's last known fix and keeps the one with the smallest accuracy
     * radius. Fixes of 40 m and 8 m keep the 8 m one. It returns null when no provider has a fix,
     * and the temporary listener is removed before returning.
     */
    private fun getLastKnownLocation(): Location? {
        val mLocationManager =
            GlobalApplication.getInstance().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var mLocation: Location? = null
        val providers: List<String> = mLocationManager.getProviders(true)
        val listener = LocationListener { //当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发

        }
        for (provider in providers) {
            mLocationManager!!.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                500,
                1f, listener)
            val l: Location? = mLocationManager.getLastKnownLocation(provider)
            if (l == null) {
                continue
            }
            if (mLocation == null || l.accuracy < mLocation.accuracy) {
                // 找到一个准度更高的
                mLocation = l
            }
        }
        mLocationManager.removeUpdates(listener)
        return mLocation
    }

    /**
     * The channel is found by the device's id and the channel id, and the path for index 0 is
     * resolved.
     */
    @ReactMethod
    fun getSnapFilePath(handle: Int, channelId: Int, promise: Promise) {
        val channel = DeviceManager.getInstance().getDeviceByHandle(handle)?.let { DeviceManager.getInstance().getChannelByDeviceIdAndId(it.deviceId, channelId) }
        if (channel != null) {
            promise.resolve(channel.getChannelLiveSnapPath(0))
        } else {
            promise.reject("not find device !")
        }
    }

    /**
     * Runs on the executor and overwrites the original file with the scaled result, so the source
     * image is replaced. The decoded bitmap is recycled only after saving.
     */
    @ReactMethod
    fun getBitmapScale(filePath: String, size: Int, promise: Promise) {

        executor.execute {
            val bitmap = BitmapUtils.getBitmap(File(filePath))
            if (bitmap != null) {
                if (BitmapUtils.saveBitmap(bitmap, File(filePath), size)) {
                    promise.resolve(filePath)
                } else {
                    promise.reject("scale bitmap is error !")
                }
                bitmap.recycle()
            } else {
                promise.reject("not find file !")
            }
        }
    }

    /**
     * The file is decoded at xSize by ySize and written back to the same path. Any exception,
     * including decode failures, becomes the "not find file" rejection with its message.
     */
    @ReactMethod
    fun getBitmapCrop(filePath: String, xSize: Int, ySize: Int, promise: Promise) {

        executor.execute {
            try {
                val bitmap = BitmapUtils.getBitmap(File(filePath), xSize, ySize)
                if (bitmap != null) {
                    if (BitmapUtils.saveBitmap(bitmap, File(filePath))) {
                        promise.resolve(filePath)
                    } else {
                        promise.reject("scale bitmap is error !")
                    }
                    bitmap.recycle()
                } else {
                    promise.reject("not find file !")
                }
            } catch (e: Exception) {
                promise.reject("not find file ! ${e.message}")
            }
        }
    }

    /**
     * Scales the image to a fixed height of 150 while keeping the aspect ratio, then overwrites
     * the file.
     */
    @ReactMethod
    fun getTrackLimitSnap(filePath: String, promise: Promise) {

        executor.execute {
            try {
                val bitmap = BitmapUtils.getBitmap(File(filePath))
                if (bitmap != null) {
                    val fixedHeight = 150
                    // 计算图片的缩放比例
                    val scale = fixedHeight.toFloat() / bitmap.height.toFloat()
                    val matrix = Matrix()
                    matrix.postScale(scale, scale)
                    val bitmap2 = Bitmap.createBitmap(bitmap,
                        0,
                        0,
                        bitmap.width,
                        bitmap.height,
                        matrix,
                        true)

                    if (BitmapUtils.saveBitmap(bitmap2, File(filePath), 10)) {
                        promise.resolve(filePath)
                    } else {
                        promise.reject("scale bitmap is error !")
                    }
                    bitmap.recycle()
                } else {
                    promise.reject("not find file !")
                }
            } catch (e: Exception) {
                promise.reject("not find file !")
            }
        }
    }

    /**
     * The QR code is drawn 12dp smaller than the edge image so it fits inside it, then merged with
     * the edge and logo and saved to url. Only a WriterException is turned into a rejection; other
     * exceptions leave this method.
     */
    @ReactMethod
    fun getQrCodeImage(code: String, url: String, promise: Promise) {
        try {
            val logo = BitmapUtils.getBitmap(com.mcu.bralerex.R.drawable.qrcode_logo)
            val bgEdge = BitmapUtils.getBitmap(com.mcu.bralerex.R.drawable.qrcode_edge)
            val qrcode = EncodeHandler.createQRCodeAndSaveInAlbum(code, bgEdge.height - dp(12))
            val newQrCode = mergeBitmap(qrcode, bgEdge, logo)
            if (BitmapUtils.saveBitmap(newQrCode, File(url))) {
                promise.resolve(url)
            } else {
                promise.reject("mergeBitmap or save Bitmap error !")
            }
        } catch (e: WriterException) {
            promise.reject("save bitmap error ! ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Builds a canvas 100dp wider than the edge image and tall enough for the edge, the logo and
     * 100dp of padding. The QR code is drawn first and the edge over it, both horizontally
     * centred, with the edge 32dp from the top and the logo 66dp below the top of the edge area's
     * height.
     */
    private fun mergeBitmap(qrcode: Bitmap, bgEage: Bitmap, logo: Bitmap): Bitmap {
        val totalWidth = dp(100) + bgEage.width
        val totalHeight = bgEage.height + logo.height + dp(100)
        val result = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.RGB_565)
        val canvas = Canvas(result)
        canvas.drawColor(getColorRes(com.mcu.bralerex.R.color.bg_02))
        val bigPaint = Paint()
        // The QR is centred vertically inside the edge's area. With a 300px edge and a 288px QR, y
        // is (300-288)/2 + 32dp, so it sits 6px in from the edge's top.
        canvas.drawBitmap(qrcode,
            ((totalWidth - qrcode.width) / 2).toFloat(),
            (bgEage.height - qrcode.height) / 2 + dp2Float(32),
            bigPaint)
        canvas.drawBitmap(bgEage,
            ((totalWidth - bgEage.width) / 2).toFloat(),
            dp2Float(32),
            bigPaint)
        val smallPaint = Paint()
        canvas.drawBitmap(logo,
            ((totalWidth - logo.width) / 2).toFloat(),
            dp2Float(66) + bgEage.height,
            smallPaint)
        return result
    }

    /**
     * Creates the share folder on first use and returns its path whether or not creation
     * succeeded.
     */
    private fun getShareQrCodeFolder(): String {
        val cacheFolder = LocalFilesManager.getShareQrCodeFolder()
        val folder = File(cacheFolder)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return cacheFolder
    }

    /**
     * Inflates the QR layout without a parent, fills in the name, uid and a 200dp QR image, then
     * renders the view to temp.jpg in the QR cache folder. The promise resolves with that temp
     * path only after the copy to the album also succeeds.
     */
    @ReactMethod
    fun saveUidQrCode(uid: String, deviceName: String, promise: Promise) {
        val view =
            LayoutInflater.from(currentActivity).inflate(com.android.bc.R.layout.view_qr_code_layout, null)
        (view as ViewGroup).findViewById<TextView>(com.android.bc.R.id.tvDeviceName)!!.text = deviceName
        view.findViewById<TextView>(com.android.bc.R.id.tvDeviceUID)!!.text = uid

        val bitmap = EncodeHandler.createQRCodeAndSaveInAlbum(
            uid,
            Utility.getResDimention(com.bc.library.R.dimen.dp_200).toInt()
        )
        view.findViewById<ImageView>(com.android.bc.R.id.ivQrImage)!!.setImageBitmap(bitmap)

        val qrCodeTempPath =
            LocalFilesManager.getInstance().qrCodeCacheFolder + "temp.jpg"
        // The cache folder must exist before the view is written to the file inside it.
        LocalFilesManager.ensureDirectoryExist(LocalFilesManager.getInstance().qrCodeCacheFolder)
        ViewCaptureUtils.saveViewToFileAsync(
            view,
            File(qrCodeTempPath)
        ) { success ->
            if (success) {

                if (CaptureSaveUtils.copyImageToSysAlbum(
                        currentActivity,
                        qrCodeTempPath,
                        getShareQrCodeFolder()
                    )
                ) {
                    promise.resolve(qrCodeTempPath)
                } else {
                    promise.reject("-1", "copyImageToSysAlbum save QrCode error !")
                }
            } else {
                promise.reject("-1", "saveViewToFileAsync save QrCode error !")
            }
        }

    }

    /**
     * The device found by handle is converted to SceneModeChannelInfo and serialised. A missing
     * device leaves res null and rejects.
     */
    @ReactMethod
    fun getSceneModeChannelInfoByHDevice(handle: Int, promise: Promise) {
        val res = DeviceManager.getInstance().getDeviceByHandle(handle)?.let {
            SceneModeChannelInfo.convertFromChannel( it)
        }?.let {
            Gson().toJson(it)
        }

        if (res != null) {
            promise.resolve(res)
        } else {
            promise.reject("device not found.")
        }
    }

    /**
     * The value is written to Global.kv under the key. Any thrown error is logged and rejected
     * with its message.
     */
    @ReactMethod
    fun putLocalStorageWithKey(key: String, value: String, promise: Promise) {
        runCatching {
            Global.kv.putString(key, value)
            promise.resolve(true)
        }.onFailure {
            BCLog.e(TAG, "putLocalWithKey: put error because of ${it.message}")
            promise.reject(it.message)
        }
    }

    /**
     * A missing key resolves null, because null is the default passed to getString.
     */
    @ReactMethod
    fun getLocalStorageWithKey(key: String, promise: Promise) {
        runCatching {
            val value = Global.kv.getString(key, null)
            promise.resolve(value)
        }.onFailure {
            BCLog.e(TAG, "getLocalWithKey: get error because of ${it.message}")
            promise.reject(it.message)
        }
    }

    /**
     * Resolves whether the key exists in Global.kv, as a boolean.
     */
    @ReactMethod
    fun containLocalStorageWithKey(key: String, promise: Promise) {
        runCatching {
            promise.resolve(Global.kv.containsKey(key))
        }.onFailure {
            BCLog.e(TAG, "putLocalWithKey: remove error because of ${it.message}")
            promise.reject(it.message)
        }
    }

    /**
     * Removing a key that does not exist still resolves true, unless Global.kv throws.
     */
    @ReactMethod
    fun removeLocalStorageWithKey(key: String, promise: Promise) {
        runCatching {
            Global.kv.remove(key)
            promise.resolve(true)
        }.onFailure {
            BCLog.e(TAG, "putLocalWithKey: remove error because of ${it.message}")
            promise.reject(it.message)
        }
    }

    @ReactMethod
    fun getIsSupportAIRect(handle: Int, channel: Int, promise: Promise) {
        DeviceManager.getInstance().getDeviceByHandle(handle)?.let { device ->
            // Supported when any stream supports AI tagging or a channel reports AI rect support
            var isHightSteam = device.getIsSupportSubStreamAiTaaging(channel) ||
                    device.getIsSupportExternStreamAiTaaging(channel) ||
                    device.getIsSupportMainStreamAiTaaging(channel)


            // A channel of -1 means any channel of the device. For example, if channel 2 of three
            // reports support, the result is true, and a device with no channel list gives false.
            val isSupportAIRect: Boolean = if (channel == -1) {
                device.channelListUnsorted?.any {
                    it.dbInfo.isSupportAIRect
                } ?: false
            } else {
                device.getChannelAtIndexUnsorted(channel)?.dbInfo?.isSupportAIRect ?: false
            }
            val isSupportAutoTracking = isHightSteam || isSupportAIRect
            promise.resolve(isSupportAutoTracking)
        } ?: promise.reject("device not found.")

    }


    /**
     * Reads the AI rect flag from the channel's dbInfo, rejecting separately for a missing device
     * or a missing channel.
     */
    @ReactMethod
    fun getIsAIRectOpen(handle: Int, channel: Int, promise: Promise) {
        DeviceManager.getInstance().getDeviceByHandle(handle)?.let { device ->
            device.getChannelAtIndexUnsorted(channel)?.let { channel ->
                promise.resolve(channel.dbInfo.isAIRectOpen)
            } ?: promise.reject("channel not found.")
        } ?: promise.reject("device not found.")
    }

    /**
     * Only the in-memory dbInfo flag is set here before resolving true.
     */
    @ReactMethod
    fun setIsAIRectOpen(handle: Int, channel: Int, enable: Boolean, promise: Promise) {
        DeviceManager.getInstance().getDeviceByHandle(handle)?.let { device ->
            device.getChannelAtIndexUnsorted(channel)?.let { channel ->
                channel.dbInfo.setIsAIRectOpen(enable)
                promise.resolve(true)
            } ?: promise.reject("channel not found.")
        } ?: promise.reject("device not found.")
    }


    /**
     * Queues a fetch of the encode configuration, and on success reads the width and height from
     * the channel bean that the fetch filled in.
     */
    @ReactMethod
    fun getResolution(handle: Int, channel: Int, streamType: Int, promise: Promise) {
        DeviceManager.getInstance().getDeviceByHandle(handle)?.let { device ->
            device.getChannelAtIndexUnsorted(channel)?.let {
                it.postAsync({
                    it.remoteGetEncodeConfig()
                }, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_GET_COMPRESS, { obj, errType, callBackInfo ->
                    if (errType != 0) {
                        promise.reject("remoteGetEncodeConfig fail !")
                        BCLog.e(TAG, "(failCallback) --- remoteGetEncodeConfig")
                    } else {
                        val width: String
                        val height: String
                        // Stream types 0 and 1 both read the sub stream and 2 reads the extend
                        // stream; any other value falls through to the main stream. The values go
                        // out as strings in {"width":"...","height":"..."}.
                        when (streamType) {
                            0, 1 -> {
                                width = it.channelBean.encInfo.subStream.iWidth().toString()
                                height = it.channelBean.encInfo.subStream.iHeight().toString()
                            }

                            2 -> {
                                width = it.channelBean.encInfo.extendStream.iWidth().toString()
                                height = it.channelBean.encInfo.extendStream.iHeight().toString()
                            }

                            else -> {
                                width = it.channelBean.encInfo.mainStream.iWidth().toString()
                                height = it.channelBean.encInfo.mainStream.iHeight().toString()
                            }
                        }
                        promise.resolve("{\"width\":\"$width\",\"height\":\"$height\"}")
                        BCLog.d(TAG, "(successCallback) --- remoteGetEncodeConfig")

                    }
                })
            } ?: promise.reject("channel not found.")
        } ?: promise.reject("device not found.")
    }

    /**
     * A delay of 2 or less passes 0 to BCToast, and anything larger passes 1. For example, 3000
     * passes 1.
     */
    @ReactMethod
    fun toast(message: String, msDelay: Int) {
        if (msDelay <= 2) {
            BCToast.showToast(ContextUtils.get(), message, 0)
        } else {
            BCToast.showToast(ContextUtils.get(), message, 1)
        }
    }

    /**
     * Chinese locales are split by script. A tag such as zh-Hant-TW gives "zhHant", and any other
     * zh tag, such as zh-CN, gives "zhHans". Other languages resolve their bare language code.
     */
    @ReactMethod
    fun getLocalLanguage(promise: Promise) {

        var language = Locale.getDefault().language
        if (language == "zh") {
            val languageTag = Locale.getDefault().toLanguageTag()
            language = if (languageTag.contains("Hant")) {
                "zhHant"
            } else {
                "zhHans"
            }
        }
        promise.resolve(language)

    }

    /**
     * MODE_NIGHT_NO maps to 0. Every other night mode, including following the system, maps to 1.
     */
    @ReactMethod
    fun getLocalThemeMode(promise: Promise) {
        promise.resolve(
            when (AppCompatDelegate.getDefaultNightMode()) {
                AppCompatDelegate.MODE_NIGHT_NO -> 0
                else -> 1
            }
        )
    }

    /**
     * Walks the external "log" directory four levels deep, keeping only subfolders named
     * log_error. The file paths two levels below each log_error are collected and resolved as
     * {"filePath":[...]}, or with an empty list when the directory is missing.
     */
    @ReactMethod
    fun getAppLogFiles(promise: Promise){
        val  logFile =  BaseApplication.getInstance().getExternalFilesDir("log")
        val logFilePath = ArrayList<String>()
        logFile?.let {
            if (it.exists()) {
                it.listFiles()?.let {
                    it.forEach {
                        it.listFiles()?.let {
                            it.forEach {
                                if(it.name=="log_error"){
                                    it.listFiles()?.let {
                                        it.forEach {
                                            it.listFiles()?.let {
                                                it.forEach {
                                                    logFilePath.add(it.path!!)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                BCLog.d("getAppLogFiles","log list $logFilePath")
            }
        }

        val res = mutableMapOf("filePath" to logFilePath )

        val json = Gson().toJson(res)
        BCLog.d(TAG, "getAppLogFiles: json = $json")
        promise.resolve(json)
    }

    /**
     * Changes only the userName field of the in-memory Device. modifyDevice is what passes the
     * Device on to GlobalAppManager.
     */
    @ReactMethod
    fun setDeviceUserName(handle: Int, userName: String, promise: Promise) {
        DeviceManager.getInstance().getDeviceByHandle(handle)?.let {
            it.userName = userName
            promise.resolve(true)
        } ?: promise.reject("device not found.")

    }

    /**
     * Changes only the password field of the in-memory Device, in the same way as
     * setDeviceUserName.
     */
    @ReactMethod
    fun setDevicePassword(handle: Int, password: String, promise: Promise) {
        DeviceManager.getInstance().getDeviceByHandle(handle)?.let {
            it.password = password
            promise.resolve(true)
        } ?: promise.reject("device not found.")

    }

    /**
     * Resolves whatever GlobalAppManager returns for the device, without interpreting it.
     */
    @ReactMethod
    fun modifyDevice(handle: Int, promise: Promise) {
        val device = DeviceManager.getInstance().getDeviceByHandle(handle)
        if (device != null) {
            val ret = GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(device)
            promise.resolve(ret)
        } else {
            promise.reject("device not found.")
        }
    }


    /**
     * Before removing the device, it clears any pending urgent upgrade file and strips the
     * device's channels from every saved scene mode.
     */
    @ReactMethod
    fun deleteDevice(handle: Int, promise: Promise) {

        val device = DeviceManager.getInstance().getDeviceByHandle(handle)
        if (device != null) {
            val fileName: String = device.getUrgentUploadUpdateFilePath()
            if (!TextUtils.isEmpty(fileName)) {
                device.isUrgentUpdateAvailable = false
                device.saveUrgentUploadUpdateFilePath("", false)
                CheckUpgradeBoardManager.getInstance()
                    .deleteUrgentUploadFileIfUseless(fileName)
            }
            // Each saved mode list is filtered in place with the iterator, since removing through
            // the list while looping would break iteration. The whole list is then written back
            // once.
            val modeInfoList = ModeInfoList.getModeInfoListFromSp()
            if (modeInfoList != null) {
                val modeInfos = modeInfoList.modeInfoList
                if (modeInfos != null) {
                    for (modeInfo in modeInfos) {
                        val listIterator: MutableIterator<ChannelModeInfo> =
                            modeInfo.channelModeInfoList.iterator()
                        while (listIterator.hasNext()) {
                            val channelModeInfo = listIterator.next()
                            if (device.deviceId == channelModeInfo.deviceID) {
                                listIterator.remove()
                            }
                        }
                    }
                }
                modeInfoList.saveObjectToSp()
            }
            // The device is removed by its UUID, and the removal result is resolved as is.
            val ret = GlobalAppManager.getInstance()
                .removeDeviceFromDBAndDeviceManagerById(device.deviceUUid)

            promise.resolve(ret)
        } else {
            promise.reject("device not found.")
        }

    }

    /**
     * The delete request is sent with the device uid, and UnBindCloudDeviceDelegate settles the
     * promise when the request finishes.
     */
    @ReactMethod
    fun unBindCloudDevice(handle: Int, promise: Promise) {
        DeviceManager.getInstance().getDeviceByHandle(handle)?.let {
            DeleteDeviceRequest(
                UnBindCloudDeviceDelegate(it, promise),
                it.deviceUid
            ).sendRequestAsync()
        } ?: promise.reject("device not found.")
    }

    /**
     * Hands the route and its parameter string to NativityRouterManager with the current activity.
     */
    @ReactMethod
    fun jumpToPage(router: String, params: String) {
        BCLog.d(TAG, "jumpToPage")

        NativityRouterManager.navigation(currentActivity, router, params)
    }

    /**
     * Posts two events in this order: true on the bind key, then the type string "other".
     */
    @ReactMethod
    fun addChimeFinished() {
        LiveEventBus.get<Boolean>("KEY_BRALEREX_BIND_TO_HOMEBASE").post(true)
        LiveEventBus.get<String>("KEY_BRALEREX_BIND_TO_HOMEHUB_TYPE").post(
            "other"
        )
    }

    @ReactMethod
    fun getChannelName(handle: Int, channel: Int, streamType: Int, promise: Promise) {
        DeviceManager.getInstance().getDeviceByHandle(handle)
            ?.getChannelAtIndexAndTypeUnsorted(channel, streamType)?.let { channel ->
                promise.resolve(channel.channelName)
            } ?: promise.reject("channel not found")
    }

    @ReactMethod
    fun getDingDongAudioFilePath(
        musicId: Int,
        promise: Promise
    ) {
        val context = ContextUtils.get()
        val resourceId = when (musicId) {
            0 -> com.android.bc.R.raw.dingdong_000
            1 -> com.android.bc.R.raw.dingdong_001
            2 -> com.android.bc.R.raw.dingdong_002
            3 -> com.android.bc.R.raw.dingdong_003
            4 -> com.android.bc.R.raw.dingdong_004
            5 -> com.android.bc.R.raw.dingdong_005
            6 -> com.android.bc.R.raw.dingdong_006
            7 -> com.android.bc.R.raw.dingdong_007
            8 -> com.android.bc.R.raw.dingdong_008
            9 -> com.android.bc.R.raw.dingdong_009
            else -> com.android.bc.R.raw.alarm
        }
        val resourcePath =
            "android.resource://${context.packageName}/${resourceId}"
        promise.resolve(Uri.parse(resourcePath).toString())
    }

    /**
     * Posts true on the page-loading event key for native listeners.
     */
    @ReactMethod
    fun hidePageLoadingView() {
        LiveEventBus.get<Boolean>("KEY_BRALEREX_HIDE_PAGE_LOADING").post(true)
    }

    /**
     * Posts true on the event key of the same name, and F3InstallTutorialFinished below does the
     * same with its own key.
     */
    @ReactMethod
    fun F8InstallTutorialFinished() {
        LiveEventBus.get<Boolean>("F8InstallTutorialFinished").post(true)
    }

    @ReactMethod
    fun F3InstallTutorialFinished() {
        LiveEventBus.get<Boolean>("F3InstallTutorialFinished").post(true)
    }

    /**
     * Resolves the network status reported by NetworkUtil for the React context.
     */
    @ReactMethod
    fun getNetworkStatus(promise: Promise) {
        promise.resolve(NetworkUtil.getNetworkStatus(reactContext))
    }

    /**
     * The channel is looked up with stream type 0, and its floodlight flag is resolved.
     */
    @ReactMethod
    fun getFloodLightEnable(handle: Int, channel: Int, promise: Promise) {

        DeviceManager.getInstance().getDeviceByHandle(handle)?.let {
            it.getChannelAtIndexAndTypeUnsorted(channel, 0)?.let {
                promise.resolve(it.isFloodlightOpen)
            } ?: promise.reject("channel not found")
        } ?: promise.reject("Device not found")

    }

    /**
     * FetchEventLogCoverCallback receives the promise and settles it once the helper has fetched
     * the cover.
     */
    @ReactMethod
    fun fetchEventLogCover(
        deviceHandle: Int,
        channel: Int,
        coverId: String,
        info: String,
        promise: Promise
    ) {
        EventLogCoverDownloadHelper.fetchCover(
            deviceHandle,
            channel,
            coverId,
            info,
            FetchEventLogCoverCallback(promise)
        )
    }

    /**
     * Releases whatever EventLogCoverDownloadHelper holds for fetched covers.
     */
    @ReactMethod
    fun releaseEventLogCover() {
        EventLogCoverDownloadHelper.release()
    }


    /**
     * Resolves the cached copy of the named asset as given by Utility.getAssetsCacheFile.
     */
    @ReactMethod
    fun getOnnxPath(fileName: String, promise: Promise) {

        promise.resolve(
            Utility.getAssetsCacheFile(GlobalApplication.getInstance(), fileName)
        )
    }

    /**
     * Rejects when the key has never been stored. When it exists, the stored string is resolved,
     * with "{}" as the read default.
     */
    @ReactMethod
    fun getStartUpFeatures(promise: Promise) {
        if(Global.kv.containsKey("KEY_MMKV_START_UP_FEATURES")){
            promise.resolve(
                Global.kv.getString("KEY_MMKV_START_UP_FEATURES", "{}")
            )
        }else{
            promise.reject("no data.")
        }

    }

    @ReactMethod
    fun getUserCountry(promise: Promise) {
        promise.resolve(Utility.getUserCountry())
    }



    /**
     * Opens the url with an ACTION_VIEW intent from the current activity, and the title argument
     * is not used in this body.
     */
    @ReactMethod
    fun gotoAuthenticationWebView(url: String, title: String? = null) {
        // The page is opened in the browser, whose redirect comes back through the auth deep link
        // (AuthCallbackActivity).
        GlobalApplication.getInstance().currentActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }



    /**
     * Resolves "1" or "0" as strings rather than a boolean.
     */
    @ReactMethod
    fun hasEventLogCoverCache(coverId : String, promise: Promise){
        promise.resolve(
            if (CoverCacheManager.hasCache(coverId)) "1" else "0"
        )
    }



    /**
     * Saves on an IO coroutine. A non-zero result rejects and returns, so resolve is reached only
     * on 0.
     */
    @ReactMethod
    fun saveAIEventLogCover(coverId: String, path: String, promise: Promise){
        CoroutineScope(Dispatchers.IO).launch {
            val res = CoverCacheManager.saveAICoverCache(coverId, path)
            if(res != 0){
                promise.reject("save failed.")
                return@launch
            }
            promise.resolve("")
        }


    }

    /**
     * Resolves the stored client id, which getPushClientId may have fetched earlier.
     */
    @ReactMethod
    fun getClientId(promise: Promise) {
        promise.resolve(MMKVManager.getClientId())
    }

    /**
     * Resolves the account id held by AccountManager.
     */
    @ReactMethod
    fun getUserId(promise: Promise) {
        promise.resolve(AccountManager.getInstance().id)
    }


    /**
     * Reduces the subscriber count by the given count, to balance earlier addListener calls.
     */
    @ReactMethod
    fun removeListeners(count: Int) {
        listenerCount -= count
    }


}
