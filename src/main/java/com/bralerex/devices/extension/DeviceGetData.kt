/*
 * Derives data about a DBDevice: its password in plain or encrypted form, its display and image
 * names, which kind of device it is, and its SDK capability flags. Most kind checks combine three
 * sources: the SDK, queried through the handle that DeviceHDeviceMap maps from deviceUUID; the
 * stored deviceType and deviceUidType fields; and a profile JSON parsed into
 * ProfileDeviceInfoBean. SDK queries pass a one-element IntBuffer or ByteBuffer that the
 * Global.SDK call fills, and its int return signals failure. Passwords go through a BC_CRYPT_BUF
 * that is filled with the bytes and their length before BCSDK_Encrypt or BCSDK_Decrypt is called
 * on it.
 */
package com.bralerex.devices.extension

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.android.bc.jna.BC_CRYPT_BUF
import com.bc.library.BCLog
import com.bc.library.base.Global
import com.bc.library.extension.convertToString
import com.bc.library.router.service.AppRouterService
import com.bc.library.router.service.ProductService
import com.google.gson.Gson
import com.bralerex.db.bean.DBDevice
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.bean.ProfileDeviceInfoBean
import com.player.bean.CmdDataCaster
import com.bralerex.devices.bean.sdk.api.BC_SONG_P2P_TYPE_E
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_TYPE
import com.bralerex.devices.config.DeviceConfigStorage
import com.bralerex.devices.deviceManager.DeviceAbilityManager
import com.bralerex.devices.deviceManager.DeviceManagerImpl
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.IntBuffer

private const val TAG = "DeviceGetData"

/**
 * Resolved once through ARouter on first use and shared by every call to getProfileDeviceInfoBean.
 */
val appService:AppRouterService by lazy {
    ARouter.getInstance().navigation(AppRouterService::class.java)
}

/**
 * Computed once: the empty string run through BCSDK_Encrypt, so isPasswordEmpty can recognise an
 * encrypted empty password by string comparison; gives "" if encryption returns nonzero.
 */
val emptyEncryptedPassword: String  by lazy {
    val pstCryptPwd = BC_CRYPT_BUF()
    val ps_password = "".toByteArray()
    System.arraycopy(ps_password, 0, pstCryptPwd.buffer, 0, ps_password.size)
    pstCryptPwd.len = ps_password.size
    if (Global.SDK.BCSDK_Encrypt(pstCryptPwd) != 0) {
        return@lazy ""
    }
    return@lazy CmdDataCaster.getString(pstCryptPwd.buffer) ?: ""
}

/**
 * Asks the SDK for the user version through the device handle, and gives 0 when getSdkIntOrNull
 * yields null; isSupportUserAddDel needs at least 1.
 */
val DBDevice.userVersion: Int
    get() {
        val dev = DeviceHDeviceMap.getHDevice(this.deviceUUID)
        return getSdkIntOrNull(dev, Global.SDK::BCSDK_GetUserVersion) ?: 0
    }

val DBDevice.hasAdminPermission: Boolean
    get() = getHasAdminPermission(deviceUUID)

val DBDevice.superAdmin: Boolean
    get() = getSuperAdmin(deviceUUID)

/**
 * A non-empty stored model wins; otherwise a fixed name is picked from the song P2P type of
 * deviceUidType, e.g. no model and type GO gives "GO". Unlisted types give "".
 */
val DBDevice.modelName: String
    get() {
        return this.model.takeUnless { it.isNullOrEmpty() } ?: when (getSongP2PType()){
            BC_SONG_P2P_TYPE_E.BATTERY_CARD -> {
                "Argus"
            }
            BC_SONG_P2P_TYPE_E.KEEN -> {
                "Keen"
            }
            BC_SONG_P2P_TYPE_E.GO -> {
                "GO"
            }
            BC_SONG_P2P_TYPE_E.ARGUS_2 -> {
                "Argus 2"
            }
            BC_SONG_P2P_TYPE_E.ARGUS_PRO -> {
                "Argus Pro"
            }
            BC_SONG_P2P_TYPE_E.GO_PT -> {
                "Bralerex Go PT"
            }
            BC_SONG_P2P_TYPE_E.KEEN_2 -> {
                "Bralerex Argus PT"
            }
            BC_SONG_P2P_TYPE_E.B16 -> {
                "Bralerex Argus Eco"
            }
            else -> ""
        }
    }

/**
 * Plugs use the profile's board field. Other devices replace "+" with "plus" in modelName and then
 * URL-encode it, e.g. "Argus 2" becomes "Argus+2" because URLEncoder encodes spaces as plus. Any
 * exception gives "".
 */
val DBDevice.modelNameForImageUrl: String
    get() {
        if(isPlugDevice()){
            return getProfileDeviceInfoBean()?.board?:""
        }else{
             return  runCatching {
               var name = modelName
               name = name.replace("+","plus")
               name = URLEncoder.encode(name,"utf-8")
               name
            }.getOrNull()?: ""
        }
    }

/**
 * When isEncryptPassword is false the stored devicePassword is returned as is; otherwise it is
 * copied into a BC_CRYPT_BUF, decrypted there, and "" is returned if the SDK fails. The setter
 * encrypts and stores the result with the flag set, but stores plaintext and clears the flag if
 * encryption fails, so the getter always reads the form that was saved.
 */
var DBDevice.password: String
    get() {
        return if (!this.isEncryptPassword) {
            this.devicePassword ?: ""
        } else {
            val newPassword = (this.devicePassword ?: "")
            val pstCryptPwd = BC_CRYPT_BUF()
            val ps_password = newPassword.toByteArray()
            System.arraycopy(ps_password, 0, pstCryptPwd.buffer, 0, ps_password.size)
            pstCryptPwd.len = ps_password.size
            val iRet = Global.SDK.BCSDK_Decrypt(pstCryptPwd)
            if (iRet != 0) {
                BCLog.e(TAG, "BCSDK_Decrypt error !!!")
                return ""
            }
            pstCryptPwd.buffer.convertToString()
        }
    }
    set(value) {
        val box = value
        val pstCryptPwd = BC_CRYPT_BUF()
        val ps_password = box.toByteArray()
        System.arraycopy(ps_password, 0, pstCryptPwd.buffer, 0, ps_password.size)
        pstCryptPwd.len = ps_password.size.toByte().toInt()
        val iRet = Global.SDK.BCSDK_Encrypt(pstCryptPwd)
        if (iRet != 0) {
            BCLog.e(TAG, "BCSDK_Decrypt error !!!")
            this.devicePassword = box
            this.isEncryptPassword = false
        } else {
            this.devicePassword = CmdDataCaster.getString(pstCryptPwd.buffer)
            this.isEncryptPassword = true
        }
    }

/**
 * Prefers the profile JSON the app service holds for deviceUid, and parses the profileDeviceInfo
 * field only when that JSON is null or parses to null. Any exception, such as malformed JSON, is
 * swallowed, and the result is then null.
 */
fun DBDevice.getProfileDeviceInfoBean(): ProfileDeviceInfoBean? {
    var profileBean: ProfileDeviceInfoBean? = null
    try {
       val profileJson = appService.getProfileJson(this.deviceUid)
        if(profileJson != null){
            profileBean = Gson().fromJson(profileJson, ProfileDeviceInfoBean::class.java)
            if(profileBean != null) return profileBean
        }
        profileBean = Gson().fromJson(this.profileDeviceInfo, ProfileDeviceInfoBean::class.java)
    }catch (e:Exception){

    }
    return profileBean
}

/**
 * Anything that is not a base station, light, plug or repeater counts as a camera.
 */
fun DBDevice.isCameraDevice() = !getIsBaseStationDevice() && !isLightDevice() && !isPlugDevice() && !isRepeaterDevice()

/**
 * Type 13 from the SDK or the database, or a home-hub P2P type, decides at once; the profile's
 * type name is checked last.
 */
fun DBDevice.isHomeBaseDevice(): Boolean {
    if (13 == getDeviceTypeFromSDK() || 13 == getDeviceTypeFromDB() || getSongP2PType().isHomeHub) return true
    val infoBean = getProfileDeviceInfoBean()
    return null != infoBean && BC_SONG_P2P_TYPE_E.initEnumByName(infoBean.type).isHomeHub
}

/**
 * When BCSDK_GetIsNVR returns 0 its flag decides. Otherwise the device counts as an NVR if it has
 * more than two channels, or if it is none of IPC, binocular, base station, IoT or doorbell.
 */
fun DBDevice.isNVRDevice(): Boolean {
    val self = this
    val dev = getHDevice()
    val isNVR = ByteBuffer.allocate(1)
    if (Global.SDK.BCSDK_GetIsNVR(dev, isNVR) == 0) {
        return isNVR[0] != 0.toByte()
    }
    return self.getChannelCount()!! > 2 || !(self.getIsIPCDevice() || self.isBinocularDevice() || self.getIsBaseStationDevice()|| self.isIotDevice() || self.isDoorbellDevice())
}

fun DBDevice.isWifiNVRDevice(): Boolean {
   return 5 == getDeviceTypeFromSDK() || 5 == getDeviceTypeFromDB()
}

fun DBDevice.isFishEyeDevice(): Boolean {
    return 12 == getDeviceTypeFromSDK() || 12 == getDeviceTypeFromDB() || getSongP2PType().isFishEyeType
}

/**
 * Matches exact model names only; getHubChannelRequired returns 2 for these and 1 for all others.
 */
fun need2ChannelInHub(model:String) = "Bralerex Duo" == model || "Bralerex Duo 4G" == model || "Bralerex Duo PoE" == model || "Bralerex Duo WiFi" == model

fun DBDevice.getHubChannelRequired(): Int {
    return if (need2ChannelInHub(model)) 2 else 1
}

/**
 * Each kind check below accepts a match from the SDK type, from the stored type name or, where
 * present, from a P2P type flag; any one source is enough.
 */
fun DBDevice.isDoorbellDevice(): Boolean {
    return 10 == getDeviceTypeFromSDK() || 10 == getDeviceTypeFromDB() || getSongP2PType().isDoorbellType
}

fun DBDevice.isPlugDevice(): Boolean {
    return 9 == getDeviceTypeFromSDK() || 9 == getDeviceTypeFromDB() || getSongP2PType().isPlugType
}

fun DBDevice.isIotDevice(): Boolean {
    return isPlugDevice() || isLightDevice() || isRepeaterDevice()
}

fun DBDevice.isLightDevice(): Boolean {
    return 11 == getDeviceTypeFromSDK() || 11 == getDeviceTypeFromDB() || getSongP2PType().isFloodLightType
}

fun DBDevice.isRepeaterDevice(): Boolean {
    return 14 == getDeviceTypeFromSDK() || 14 == getDeviceTypeFromDB() || getSongP2PType().isRepeaterType
}

fun DBDevice.getIsBaseStationDevice(): Boolean {
    return 8 == getDeviceTypeFromSDK() || 8 == getDeviceTypeFromDB()
}

/**
 * The exclusions come first, so a single-channel base station, plug, light or repeater is never
 * reported as an IPC. After them, a channel count of 1 from the database or the profile, or an IPC
 * P2P type, is enough.
 */
fun DBDevice.getIsIPCDevice(): Boolean {
    if (getIsBaseStationDevice()) return false
    if (isPlugDevice()) return false
    if (isLightDevice()) return false
    if (isRepeaterDevice()) return false
    return 1 == this.channelCount || getProfileDeviceInfoBean()?.maxChannels == 1 || getSongP2PType().isIPCType
}

fun DBDevice.isBinocularDevice(): Boolean {
    // Base stations and plugs are excluded before any channel count is read.
    if (getIsBaseStationDevice()) return false
    if (isPlugDevice()) return false
    val channelCount = this.channelCount
    if (2 == channelCount) return true
    // a channel count of 0 means the database does not know it yet, so ask the SDK
    return 0 == channelCount && 2 == getSdkInt(Global.SDK::BCSDK_GetDeviceChannelCount)
}

/**
 * getIsNeedLoginWithSignature always returns false, so this reduces to whether the username and
 * password are still the defaults.
 */
fun DBDevice.getIsShowSetupWizardEx(): Boolean {
    return if (!this.getIsNeedLoginWithSignature()) {
        this.isDeviceUsernamePasswordDefault()
    } else {
        false
    }
}

fun DBDevice.getIsNeedLoginWithSignature(): Boolean {
    return false
}

fun DBDevice.getIsDipSwitchDevice(): Boolean {
    val infoBean = this.getProfileDeviceInfoBean()
    // The four named models count as DIP-switch devices whatever hwFeature says; other models need
    // switchType equal to 1.
    return null != infoBean && if ("Argus Eco Pro" == infoBean.model
        || "Argus Eco Ultra" == infoBean.model
        || "Argus 4 Pro" == infoBean.model
        || "Bralerex Doorbell Battery" == infoBean.model
    ) true else 1 == infoBean.hwFeature.switchType
}

fun DBDevice.isB23Device(): Boolean {
    val bean = this.getProfileDeviceInfoBean()
    // A substring match, so any profile model that contains either name counts.
    return !TextUtils.isEmpty(bean?.model)&& (bean!!.model.contains("Argus Eco Pro") || bean!!.model.contains("Argus Eco Ultra"))
}

fun DBDevice.getSongP2PType(): BC_SONG_P2P_TYPE_E{
    return BC_SONG_P2P_TYPE_E.getEnumByName(this.deviceUidType)
}

fun DBDevice.isSupport5G(): Boolean {
    val infoBean = getProfileDeviceInfoBean()
    return null != infoBean && ProfileDeviceInfoBean.WIFI_TYPE_SUPPORT_5G == infoBean.wifiType
}

fun DBDevice.isSupportWifiByProfile(): Boolean {
    val infoBean = getProfileDeviceInfoBean()
    // Any wifiType not below WIFI_TYPE_ONLY_24G counts; no profile gives false.
    return null != infoBean && infoBean.wifiType >= ProfileDeviceInfoBean.WIFI_TYPE_ONLY_24G
}

/**
 * Either the stored battery flag or a battery P2P type is enough.
 */
fun DBDevice.isBatteryDeviceEX() = this.isBatteryDevice || getSongP2PType().isBatteryType

fun DBDevice.isPasswordEmpty(): Boolean {
    // Also accepts a raw empty string, which can be stored because the password setter keeps
    // plaintext when encryption fails.
    return this.devicePassword == emptyEncryptedPassword || this.devicePassword == ""// 空密码的加密串
}

/**
 * Devices that are not base stations give 0 without querying the SDK.
 */
fun DBDevice.getBaseMaxBindNum(): Int {
    return if(getIsBaseStationDevice()) getSdkInt(Global.SDK::BCSDK_GetDeviceChannelCount) else 0
}

fun DBDevice.getHDevice(): Int {
    return DeviceHDeviceMap.getHDevice(this.deviceUUID)
}

fun DBDevice.getDeviceTypeFromDB(): Int {
    return BC_DEVICE_TYPE.getDeviceTypeFromName(this.deviceType)
}

/**
 * A positive SDK return gives 126, which matches none of the type numbers tested in this file, so
 * the kind checks then fall back to the database type.
 */
fun DBDevice.getDeviceTypeFromSDK(): Int {
    val dev = this.getHDevice()
    val type = IntBuffer.allocate(1)
    if (Global.SDK.BCSDK_GetDeviceType(dev, type) > 0) {
        return 126
    }
    return type[0]
}

/**
 * A negative SDK return gives false; otherwise a nonzero first byte means true.
 */
fun DBDevice.getSdkBool(block: (dev: Int, pbResult: ByteBuffer) -> Int):Boolean{
    val pbResult = getEmptySdkByteBuffer()
    val ret:Int = block(getHDevice(),pbResult)
    return if(ret<0) false else pbResult[0] != 0.toByte()
}

/**
 * Same as the overload above, but passes -1 as the channel number.
 */
fun DBDevice.getSdkBool(block: (dev: Int, channelNo: Int, pbResult: ByteBuffer) -> Int):Boolean{
    val pbResult = getEmptySdkByteBuffer()
    val ret:Int = block(getHDevice(),-1,pbResult)
    return if(ret<0) false else pbResult[0] != 0.toByte()
}
/**
 * A positive SDK return gives 1 instead of the buffer value. In isBinocularDevice, for example, a
 * failed channel query returns 1, which is not 2, so the device is not treated as binocular.
 */
fun DBDevice.getSdkInt(block: (dev: Int, pnResult: IntBuffer) -> Int): Int {
    val dev = getHDevice()
    val result = getEmptySdkIntBuffer()
    val ret = block(dev, result)
    if (ret > 0) {
        return 1
    }
    return result[0]
}

fun DBDevice.getSnapChannelPath(channelId:Int):String{
    return ""
}

/**
 * Called on a device handle. A negative SDK return maps to OPEN_FAILED, and PASSWORD_ERROR is also
 * turned into OPEN_FAILED when the last stored login result for this handle is 33.
 */
fun Int.getDeviceState():BC_DEVICE_STATE_E{
    val device_state_int = getEmptySdkIntBuffer()
    var iStatus = Global.SDK.BCSDK_GetDeviceState(this, device_state_int)
    if (iStatus < 0) {
        BCLog.e(TAG, "get device state error.")
        return BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED
    } else {
        var state = BC_DEVICE_STATE_E.getEnumByValue(device_state_int[0])
        if( state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR){
            val code = DeviceConfigStorage.getLastLoginResult(this)
            if(code == 33){
                state = BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED
            }
        }
        return state
    }
}

val DBDevice.deviceState: BC_DEVICE_STATE_E
    get() = DeviceHDeviceMap.getHDevice(this.deviceUUID).getDeviceState()

fun DBDevice.isSupportSamba(): Boolean {
    // Queries channel 0. A nonzero return is only logged, and the first byte of the buffer is
    // still read.
    val h_device = getHDevice()
    val result = getEmptySdkByteBuffer()
    val ret = Global.SDK.BCSDK_GetSupportSamba(h_device, 0, result)
    if (ret != 0) {
        BCLog.e(TAG, "return value --- $ret")
    }
    return result[0] != 0.toByte()
}

fun DBDevice.isSupportWifiTest(): Boolean {
    return getSdkBool(Global.SDK::BCSDK_GetSupportWiFiTest)
}

fun DBDevice.isDeviceUsernamePasswordDefault(): Boolean {
    val createProductService = ARouter.getInstance().navigation(ProductService::class.java)
    // Default means the username "admin" and a stored devicePassword equal to the product default
    // for battery or non-battery devices; the stored string is compared as is.
    return "admin" == this.deviceUserName && createProductService.getDefaultDevicePassword(this.isBatteryDeviceEX()) == this.devicePassword
}

/**
 * These three compare modelName exactly but also need a parseable profile, so a device with no
 * profile gives false even when its model matches.
 */
fun DBDevice.isDuoFloodLightV2():Boolean{
    return getProfileDeviceInfoBean() != null && modelName == "Bralerex Duo Floodlight WiFi v2"
}

fun DBDevice.isF8Light():Boolean{
    return getProfileDeviceInfoBean() != null && modelName == "Elite Floodlight WiFi"
}

fun DBDevice.isWIFIF3Light():Boolean{
    return getProfileDeviceInfoBean() != null && modelName == "Floodlight WiFi F2"
}

fun DBDevice.isSupportUserAddDel(): Boolean {
    // Needs SDK user version 1 or higher, and excludes battery, plug, light and repeater devices.
    return userVersion >= 1 && !isBatteryDeviceEX() && !isPlugDevice() && !isLightDevice() && !isRepeaterDevice()
}

fun DBDevice.isAuthCodeShareUser():Boolean{
    return this.iAuthCode.isNotEmpty()
}

val DBDevice.issSupportHubAddRepeater: Boolean
    get() {
        // Blocks until DeviceAbilityManager answers; a null ability or a null flag gives false.
        DeviceAbilityManager.getDeviceAbilityBlocking(this.deviceUUID)?.isSupportHubAddRepeater?.let {
            return it
        }
        return false
    }

/**
 * A username of "admin" grants permission without looking up abilities; otherwise the ability's
 * admin flag decides, and false is returned when there is no ability.
 */
fun getHasAdminPermission(uuid: String): Boolean {
    val device = DeviceManagerImpl.getDeviceByUUID(uuid)
    if (device != null && device.deviceUserName == "admin") {
        return true
    }
    val ability = DeviceAbilityManager.getDeviceAbilityBlocking(uuid)
    return ability != null && ability.isHasAdminPermission
}

/**
 * Only the username decides; unlike getHasAdminPermission, ability data is never consulted.
 */
fun getSuperAdmin(uuid: String): Boolean {
    val device = DeviceManagerImpl.getDeviceByUUID(uuid)
    return device != null && device.deviceUserName == "admin"
}

fun DBDevice.isSd7Device():Boolean{
    val infoBean = this.getProfileDeviceInfoBean()
   // A substring match on the profile model; no profile or an empty model gives false.
   return !TextUtils.isEmpty(infoBean?.model)&&infoBean!!.model.contains("TrackMix")
}
