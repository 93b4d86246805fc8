/*
 * Drives a light device's settings screen: it opens the device being edited, loads its Wi-Fi and
 * ringtone settings, and deletes it locally and from the cloud account. loginDeviceAndLoadData
 * stores the device in the lateinit field and, after a successful open, calls loadData. loadData
 * queues both remote reads on a fresh MultiTaskUIHandler and starts it through device.post. The
 * delete methods read that same field, so loginDeviceAndLoadData must have found an edit device
 * first. Outcomes are reported only by posting to the LiveData fields.
 */
package com.android.bc.iot.light.settings

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.bc.URLRequest.account.DeleteDeviceRequest
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.account.AccountManager
import com.android.bc.devicemanager.CheckUpgradeBoardManager
import com.android.bc.devicemanager.Device
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.GlobalApplication
import com.android.bc.mode.bean.ChannelModeInfo
import com.android.bc.mode.bean.ModeInfoList
import com.bc.library.bean.BC_RSP_CODE
import com.bc.library.component.BCToast
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.util.MultiTaskUIHandler
import com.mcu.bralerex.R

class LightSettingViewModel(application: Application) : AndroidViewModel(application) {

    private val TAG = "LightSettingViewModel"
    /**
     * Set only by loginDeviceAndLoadData; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var device: Device

    val audioResult = MutableLiveData<Boolean>()
    val wifiResult = MutableLiveData<Boolean>()
    /**
     * Carries onSuccess, onError or onWrongPassword; getAudio also posts onError here when channel
     * 0 is missing.
     */
    val loginResult = MutableLiveData<String>()
    val loadData = MutableLiveData<Boolean>()
    /**
     * True after local removal completes, false when the cloud unbind is rejected for any other
     * reason.
     */
    val deleteResult = MutableLiveData<Boolean>()

    fun loginDeviceAndLoadData() {
        val openDevice = GlobalAppManager.getInstance().editDevice
        if (openDevice != null) {
            device = openDevice
        } else {
            // With no edit device the field stays unset and no open is attempted.
            loginResult.postValue("onError")
            return
        }
        openDevice.openDeviceAsync(object : Device.OpenResultCallback {
            override fun onSuccess() {
                Log.e(TAG, "login onSuccess")
                loginResult.postValue("onSuccess")
                // Data loading starts only after a successful open; the error paths never reach
                // it.
                loadData()
            }

            override fun onError(errorCode: Int) {
                Log.e(TAG, "onError: login device error $errorCode")
                loginResult.postValue("onError")
            }

            override fun onWrongPassword() {
                Log.e(TAG, "onError: login device password error ")
                loginResult.postValue("onWrongPassword")
            }
        })
    }

    fun loadData() {
        // Devices still needing the setup wizard get no load and no loadData post.
        if (device.isShowSetupWizard) {
            Log.d(TAG, "this device uninitialized")
            return
        }
        // A new handler per call, so tasks queued by an earlier load are not started again.
        multiTaskUIHandler = MultiTaskUIHandler()
        getWifiInfo()
        getAudio()
        // Starting through device.post comes after both addTask calls; the completion posts false
        // without reading isSuccess, so the same value is posted whether or not every task
        // succeeded.
        device.post {
            multiTaskUIHandler?.start { isSuccess ->
                Log.d(TAG, "loadData: all success")
                loadData.postValue(false) //关闭进度条
            }
        }
    }

    private var multiTaskUIHandler: MultiTaskUIHandler? = null

    private fun getWifiInfo() {
        // The task body wraps the remote call's return in BC_RSP_CODE.SUCCEED; only the task
        // result decides whether wifiResult gets true or false.
        multiTaskUIHandler?.addTask(2073, device,
            { BC_RSP_CODE.SUCCEED(device.remoteGetWifiInfo(false, -1)) }
        ) { _, taskResult ->
            if (MultiTaskUIHandler.TASK_RESULT.SUCCEED != taskResult) {
                Log.e(TAG, "getWifiInfo: error $taskResult")
                wifiResult.postValue(false)
                return@addTask
            }
            Log.d(TAG, "getWifiInfo: success")
            wifiResult.postValue(true)
        }
    }

    fun getAudio() {
        // Without channel 0 no ringtone task is queued, yet the Wi-Fi task still runs when
        // loadData starts the handler.
        if (device.getChannelAtIndexUnsorted(0) == null) {
            loginResult.postValue("onError")
            return
        }
        multiTaskUIHandler?.addTask(2219, device.getChannelAtIndexUnsorted(0),
            { BC_RSP_CODE.SUCCEED(device.getChannelAtIndexUnsorted(0)!!.remoteGetRingtoneCfg()) }
        ) { _, taskResult ->
            if (MultiTaskUIHandler.TASK_RESULT.SUCCEED != taskResult) {
                Log.e(TAG, "getAudio: error $taskResult")
                audioResult.postValue(false)
                return@addTask
            }
            Log.d(TAG, "getAudio: success $taskResult")
            audioResult.postValue(true)
        }
    }

    fun deleteDevice() {
        val device = GlobalAppManager.getInstance().editDevice
        // The unbind path needs a logged-in account and a device bound to it; otherwise only local
        // data is removed.
        if (AccountManager.getInstance().isLogin && device != null && device.isBindCloudAccount) {
            unBindDevice()
            Log.d(TAG, "unbind device")
        } else {
            realDeleteDevice()
        }
    }

    private fun unBindDevice() {
        val context = GlobalApplication.getInstance().currentActivity as Context
        val loadingDialog: LoadingDialog?
        loadingDialog = LoadingDialog(context, true)
        loadingDialog.show()
        val deleteDeviceRequestDelegate: BaseRequest.Delegate = object : BaseRequest.Delegate {
            override fun onConfirm(result: String) {
                loadingDialog.dismiss()
                // Clears the stored binding flag, then runs the same local removal as the unbound
                // path.
                device.setIsBindToAccountDb(false)
                realDeleteDevice()
            }

            override fun onReject(errorCode: Int, errorMsg: String) {
                loadingDialog.dismiss()
                // an already unbound device counts as a successful unbind
                if (errorCode == 28674 || "wrong_association_status" == errorMsg) {
                    this.onConfirm("")
                } else {
                    BCToast.showToast(
                        getApplication<Application>(),
                        R.string.common_operate_failed
                    )
                    deleteResult.postValue(false)
                }
            }
        }
        val deleteDeviceRequest = DeleteDeviceRequest(deleteDeviceRequestDelegate, device.deviceUid)
        deleteDeviceRequest.sendRequestAsync()
    }

    private fun realDeleteDevice() {
        val device = GlobalAppManager.getInstance().editDevice
        if (device != null) {
            // The edit device is cleared only when it is this device, compared by UID ignoring
            // case.
            if (this.device.deviceUid.equals(device.deviceUid, ignoreCase = true)) {
                GlobalAppManager.getInstance().editDevice = null
            }
        }
        // The path is read before it is cleared, so the manager still receives it afterwards.
        val filePath = this.device.urgentUploadUpdateFilePath
        if (!TextUtils.isEmpty(filePath)) {
            this.device.isUrgentUpdateAvailable = false
            this.device.saveUrgentUploadUpdateFilePath("", false)
            CheckUpgradeBoardManager.getInstance().deleteUrgentUploadFileIfUseless(filePath)
        }
        // Removal uses deviceUUid, while the check above compares deviceUid.
        GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(this.device.deviceUUid)
        clearModeInfo()
        // Posted true only after the database removal and mode cleanup have run.
        deleteResult.postValue(true)
    }

    private fun clearModeInfo() {
        val modeInfoList = ModeInfoList.getModeInfoListFromSp()
        // Null or empty lists return early and nothing is saved.
        if (modeInfoList == null || modeInfoList.modeInfoList == null || modeInfoList.modeInfoList.size == 0) {
            return
        }
        for (modeInfo in modeInfoList.modeInfoList) {
            // Removing through the iterator avoids ConcurrentModificationException while scanning;
            // for example, deviceIDs 5, 7, 5 with deviceId 5 leave only 7.
            val it: MutableIterator<ChannelModeInfo> = modeInfo.channelModeInfoList.iterator()
            while (it.hasNext()) {
                val channelModeInfo = it.next()
                if (device.deviceId == channelModeInfo.deviceID) {
                    it.remove()
                }
            }

        }
        // Writes the trimmed list back even when no entry matched.
        modeInfoList.saveObjectToSp()
    }
}
