/*
 * Runs the Wi-Fi provisioning step of adding a device over Bluetooth Low Energy. Once the view
 * model delivers the SSID, password and country code, the fragment serialises them to JSON, wraps
 * them in a TLV packet and sends it to the board, then waits up to 90 seconds for a reply. Replies
 * arrive through the BCBluetoothManager state listener and are matched to the latest request by
 * operationId. A success hands off to the view model to bind to the home base, while a failure
 * shows the retry panel. A dropped link or an adapter turned off stops the timer and shows a
 * dialog whose retry asks the parent to reconnect.
 */
package com.android.bc.deviceconfig.homebase

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.android.bc.databinding.FragmentDeviceWifiSetupWithBluetoothBinding
import com.android.bc.deviceconfig.bluetoothConfig.BCBluetoothManager
import com.android.bc.deviceconfig.bluetoothConfig.BLEResponseData
import com.android.bc.deviceconfig.bluetoothConfig.BLESetWiFiData
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.invisible
import com.bc.library.extension.visible
import com.google.gson.Gson
import com.mcu.bralerex.R
import com.bralerex.design.common.Orientation
import com.bralerex.design.component.dialog.BCDialog
import java.util.Timer
import java.util.TimerTask
import org.json.JSONObject

class DeviceWifiSetupWithBluetoothFragment : BaseBindHomeBaseFragment<FragmentDeviceWifiSetupWithBluetoothBinding>() {

    /**
     * Holds the pending 90-second countdown between sending the Wi-Fi request and getting its
     * reply. It is null when nothing is pending, so stopTimer can be called any number of times.
     */
    private var timer: Timer? = null

    private lateinit var bluetoothStateReceiver: BluetoothStateReceiver
    /**
     * Set only after registerReceiver returns without throwing. Both unregister paths check it and
     * clear it, so the receiver is unregistered at most once, whether success or view destruction
     * comes first.
     */
    private var hasRegisterReceiver = false
    private var disconnectDialog: BCDialog? = null
    private var backDialog: BCDialog? = null

    /**
     * TLV type attached to every Wi-Fi configuration packet, converted to bytes once by
     * BCBluetoothManager.intToByteArray.
     */
    private val TLV_TYPE_CONFIG_WIFI_VIA_BLE = BCBluetoothManager.intToByteArray(100001)

    /**
     * Incremented before each send, and replies carrying any other id are dropped. For example,
     * after two attempts this is 2, so a late reply with id 1 is only logged.
     */
    private var operationId: Int = 0

    interface BluetoothStateListener {
        fun onStateChange(state: Int)
    }

    /**
     * Forwards only STATE_ON and STATE_OFF from adapter state broadcasts. The intermediate turning
     * states are ignored, and so is the ERROR default used when the extra is missing, because no
     * branch matches them.
     */
    private class BluetoothStateReceiver : BroadcastReceiver() {
        private var listener: BluetoothStateListener? = null

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (BluetoothAdapter.ACTION_STATE_CHANGED == action) { //判断 BT 状态是否发生改变
                when (intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.ERROR
                )) {
                    BluetoothAdapter.STATE_ON -> {
                        BCLog.d("ConfigWifiViaBLEFragment", "turn on bluetooth")
                        listener?.onStateChange(BluetoothAdapter.STATE_ON)
                    }
                    BluetoothAdapter.STATE_OFF -> {
                        //蓝牙已经关闭
                        BCLog.d("ConfigWifiViaBLEFragment", "turn off bluetooth")
                        listener?.onStateChange(BluetoothAdapter.STATE_OFF)
                    }
                }
            }
        }

        fun setListener(listener: BluetoothStateListener) {
            this.listener = listener
        }
    }

    override fun initView() {
        // Retry reruns loadData, which shows the loading panel again and asks the view model for
        // Wi-Fi info. The observer then sends a fresh request with a new operationId.
        mBinding.btRetry.setOnClickListener {
            loadData()
        }
        initCMDResponseListener()
        initBluetoothStateReceiver()
    }

    override fun loadData() {
        showLoading(R.string.add_device_wifi_connecting)
        // 获取 Wi-Fi 信息
        mViewModel.getBluetoothSetupWifiInfo()
    }

    /**
     * Returns true for every back press. The disconnect dialog's retry button calls the superclass
     * version directly instead.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    override fun observeViewState() {
        super.observeViewState()
        // Every emission of Wi-Fi info triggers a new send and restarts the countdown.
        observeInVisibleFragment(mViewModel.bluetoothSetupWifiInfo) {
            //连接 Wi-Fi
            BCLog.d(TAG, "observe wifi info : $it")
            setWifiInfo(it.ssid, it.password, it.countryCode)
        }
        observeInVisibleFragment(mViewModel.connectResult) {
            // Any result other than CONNECTING navigates to DeviceConnectResultFragment.
            if (it == BindHomeBaseViewModel.ConnectResult.CONNECTING) {
                BCLog.d(TAG, "observeViewState: start bind ipc to hub.")
                //正在绑定设备
                showLoading(R.string.add_device_wifi_bluetooth_connecting)
            } else {
                jumpTo(DeviceConnectResultFragment())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping the countdown first keeps its callback from calling loadFailed on a destroyed
        // view.
        stopTimer()
        BCBluetoothManager.setBLEStateListener(null)
        BCBluetoothManager.disconnect()
        // unregisterReceiver throws if the receiver is not registered, so a failure here is only
        // logged instead of crashing teardown.
        runCatching {
            if (hasRegisterReceiver) {
                activity?.unregisterReceiver(bluetoothStateReceiver)
                hasRegisterReceiver = false
            }
        }.onFailure {
            BCLog.e(TAG, "onDestroyView: unregister receiver crashed, because: ${it.message}")
        }
        backDialog?.dismiss()
        disconnectDialog?.dismiss()
    }

    /**
     * 配网失败的界面设置
     */
    private fun loadFailed(errorRes: Int) {
        // Exact inverse of showLoading: it swaps the loading group for the failure group and stops
        // the animation.
        mBinding.groupLoading.invisible()
        mBinding.groupConnectFailed.visible()
        mBinding.tvWifiConnectFailed.setText(errorRes)
        mBinding.lavLoading.cancelAnimation()
    }

    /**
     * 展示加载指示器
     */
    private fun showLoading(loadingTextRes: Int) {
        mBinding.groupLoading.visible()
        mBinding.groupConnectFailed.invisible()
        mBinding.tvLoading.setText(loadingTextRes)
        mBinding.lavLoading.playAnimation()
    }

    /**
     * 开始计时
     */
    private fun startTimer() {
        BCLog.d(TAG, "startTimer")
        // TimerTask runs on the Timer's own background thread, which is why the failure screen is
        // posted with runOnUiThread. The delay of 90000 ms is the 90-second limit.
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                BCLog.d(TAG, "startTimer: Countdown of 90 seconds finished")
                runOnUiThread {
                    loadFailed(R.string.common_wifi_connection_failed)
                }
            }
        }, 90000)
    }

    /**
     * 结束计时
     */
    private fun stopTimer() {
        BCLog.d(TAG, "stopTimer")
        // cancel discards a scheduled task that has not run yet, so a reply arriving in time
        // prevents the failure screen.
        timer?.cancel()
        timer = null
    }

    /**
     * 发送 Wi-Fi 信息
     */
    private fun setWifiInfo(ssid: String, password: String, countryCode: String) {
        BCLog.d(TAG, "setWifiInfo")
        // The first send uses id 1, and each retry moves the id on, so only the newest request can
        // complete.
        operationId++
        val data =
            BLESetWiFiData(
                4,
                operationId,
                BLESetWiFiData.Data(
                    ssid,
                    password,
                    countryCode
                )
            )
        // The object is serialised by Gson and encoded as UTF-8, and its byte count is passed as
        // the TLV length field.
        val jsonStr = Gson().toJson(data)
        val dataBytes = jsonStr.encodeToByteArray()
        val tlvData =
            BCBluetoothManager.generateTLVData(TLV_TYPE_CONFIG_WIFI_VIA_BLE, dataBytes.size, dataBytes)
        // Started before sending, so a send that never gets a reply still ends on the failure
        // screen.
        startTimer()
        BCBluetoothManager.sendCMDToBoard(tlvData)
    }

    private fun initCMDResponseListener() {

        BCBluetoothManager.setBLEStateListener(object : BCBluetoothManager.BLEStateListener {
            override fun connectStateChange(state: Int) {
                // Only STATE_DISCONNECTED is acted on. The UI work is posted to the main thread
                // because it touches views and dialogs.
                if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    BCLog.e(TAG, "Connection disconnected")
                    runOnUiThread {
                        stopTimer()
                        showBLEDisconnectDialog()
                    }
                }
            }

            override fun sendCMDResult(cmdTlvType: Int, responseData: ByteArray) {
                super.sendCMDResult(cmdTlvType, responseData)
                // The reply is decoded as UTF-8 JSON, and its id is checked before rep, so stale
                // replies of every type are discarded.
                val str = responseData.toString(Charsets.UTF_8)
                val jsonObject = JSONObject(str)
                val receivedId: Int = jsonObject.getInt("id")
                if (receivedId != operationId) {
                    BCLog.e(TAG, "sendCMDResult: operationId not equal ${receivedId} ${operationId}")
                    return
                }
                // rep 1 is only logged, and rep 4 is parsed into BLEResponseData and handled on
                // the main thread. Other values are ignored, leaving the timer running.
                when (jsonObject.getInt("rep")) {
                    1 -> {
                        BCLog.d(TAG, "CMD_SCAN_WIFI: response")
                    }

                    4 -> {   //配置wifi
                        val data = Gson().fromJson(str, BLEResponseData::class.java)
                        runOnUiThread {
                            handleSetWifiResponse(data)
                        }
                    }
                }
            }
        })
    }

    private fun handleSetWifiResponse(responseData: BLEResponseData) {
        stopTimer()
        // Success requires both code and result to be 0.
        if (responseData.data.code ==0 && responseData.data.result ==0) {
            BCLog.d(TAG, "handleSetWifiResponse: set wifi success")
            //连接成功
            BCBluetoothManager.setBLEStateListener(null)
            runCatching {
                if (hasRegisterReceiver) {
                    activity?.unregisterReceiver(bluetoothStateReceiver)
                    hasRegisterReceiver = false
                }
            }.onFailure {
                BCLog.e(TAG, "handleSetWifiResponse: unregister receiver crashed, because: ${it.message}")
            }
            BCBluetoothManager.disconnect()
            mViewModel.connectToHomeBase(true)
        } else {
            //连接失败
            var errorRes = R.string.common_wifi_connection_failed

            // Only a nonzero code with result 2 or 3 shows the credentials message. For example,
            // code 1 with result 2 gives the SSID-or-password text, while code 0 with result 5 or
            // code 1 with result 4 gives the generic failure.
            if (responseData.data.code !=0 ) {
                BCLog.d(TAG, "handleSetWifiResponse result: ${responseData.data.result}")
                if (responseData.data.result ==2 || responseData.data.result ==3) {
                    errorRes = R.string.add_device_wifi_ssid_or_password_incorrect
                }
            }

            loadFailed(errorRes)
        }
    }

    /**
     * 展示和 Hub 连接断开的提醒弹窗
     */
    private fun showBLEDisconnectDialog() {
        // Both a link drop and an adapter-off broadcast can call this, and the guard keeps a
        // second dialog from stacking on the first.
        if (disconnectDialog?.isShowing == true) {
            return
        }
        // The back dialog is dismissed so the disconnect dialog is the only one shown.
        backDialog?.dismiss()
        disconnectDialog?.dismiss()
        // No dialog is built when the fragment has no context.
        context?.let {
            // The retry button posts an empty Bundle under "REQUEST_RECONNECT_BLUETOOTH_KEY" to
            // the parent fragment manager, then calls the superclass onBackPressed, bypassing this
            // class's override. Touches outside the dialog do not close it, so the user must
            // choose retry.
            disconnectDialog =
                BCDialog.Builder(
                    it, Utility.getResString(R.string.add_device_wifi_bluetooth_lost_connection)
                )
                    .addButton(
                        BCDialog.ButtonEntry(
                            Utility.getResString(R.string.common_dialog_retry_button),
                            true,
                            onClickListener = {
                                disconnectDialog?.dismiss()
                                parentFragmentManager.setFragmentResult(
                                    "REQUEST_RECONNECT_BLUETOOTH_KEY",
                                    Bundle()
                                )
                                super.onBackPressed()
                            }
                        )
                    )
                    .setButtonOrientation(Orientation.Vertical)
                    .setCanceledOnTouchOutside(false)
                    .build()
            disconnectDialog?.show()
        }
    }

    private fun initBluetoothStateReceiver() {
        // STATE_ON is forwarded by the receiver but ignored here, and only STATE_OFF stops the
        // timer and shows the dialog.
        bluetoothStateReceiver = BluetoothStateReceiver().apply {
            setListener(object : BluetoothStateListener {
                override fun onStateChange(state: Int) {
                    if (state == BluetoothAdapter.STATE_OFF) {
                        BCLog.e(TAG, "initBluetoothStateReceiver: showBLEDisconnectDialog")
                        stopTimer()
                        showBLEDisconnectDialog()
                    }
                }
            })
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        // A failed registration is only logged and leaves hasRegisterReceiver false, so neither
        // unregister path will try to remove it.
        runCatching {
            activity?.registerReceiver(bluetoothStateReceiver, intentFilter)
            hasRegisterReceiver = true
        }.onFailure {
            BCLog.e(TAG, "initBluetoothStateReceiver: register receiver crashed, because : ${it.message}")
        }
    }

    companion object {
        private const val TAG = "DeviceWifiSetupWithBluetoothFragment"
    }
}
