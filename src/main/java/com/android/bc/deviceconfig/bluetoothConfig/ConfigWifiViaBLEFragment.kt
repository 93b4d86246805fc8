/*
 * Sends a Wi‑Fi SSID and password to a device over Bluetooth LE, then logs into the device once
 * the device reports success. setWifiInfo checks the fields, turns a BLESetWiFiData into JSON,
 * wraps it in a TLV frame and sends it through BCBluetoothManager while a loading dialog and a
 * 90‑second Timer run. Replies reach the listener set up in initCMDResponseListener and are
 * dropped unless their id equals operationId. The set‑Wi‑Fi reply drives handleSetWifiResponse,
 * which either starts loginDeviceUseCase or shows a retry dialog, and initLoginObserver picks the
 * next screen from the login outcome. Loss of the BLE link or the adapter turning off stops the
 * timer and offers to go back and reconnect.
 */
package com.android.bc.deviceconfig.bluetoothConfig

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.android.bc.component.BCFragment
import com.android.bc.databinding.ConfigWifiViaBluetoothBinding
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.ConnectFailFragment
import com.android.bc.deviceconfig.LoginDeviceUseCase
import com.android.bc.deviceconfig.LoginEvent
import com.android.bc.deviceconfig.ReLoginActivity
import com.android.bc.deviceconfig.showCheckPowerAndNetDialog
import com.android.bc.deviceconfig.showNotResetDialog
import com.android.bc.global.GlobalAppManager
import com.android.bc.util.Utility
import com.android.bc.util.smartConfig.NetworkUtil
import com.bc.library.BCLog
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.router.RouterLaunch
import com.bc.library.util.subscriptionCenter.UIHandler
import com.google.gson.Gson
import com.mcu.bralerex.R
import com.bralerex.design.common.Orientation
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.devices.bean.ProfileDeviceInfoBean
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import java.util.Timer
import java.util.TimerTask
import org.json.JSONObject
import com.bc.library.extension.observeInFragment

/**
 * Use bluetooth to set WiFi page, providing SSID and password entry.
 * Uses a countdown timer, showing an error dialog if not set successfully within 90 seconds.
 */
class ConfigWifiViaBLEFragment : BCFragment() {
    private val TAG = "ConfigWifiViaBLEFragment"
    private lateinit var binding: ConfigWifiViaBluetoothBinding
    private var loadingDialog: LoadingDialog? = null

    /**Set the timer*/
    private var timer: Timer? = null
    /**
     * Read once when the fragment is built. initView stops early if it is null, and login uses
     * getEditDevice instead.
     */
    private var device = GlobalAppManager.getInstance().editDevice

    /**
     * The dialogs are kept in fields so a newer dialog can close older ones;
     * showBLEDisconnectDialog dismisses all three, and onBackPressed dismisses the first two.
     */
    private var errorDialog: BCDialog? = null
    private var disconnectDialog: BCDialog? = null
    private var backDialog: BCDialog? = null

    /**Id of the last command sent, used to match the responses to it */
    private var operationId = 0

    /**Check if returned to the previous page via retry*/
    private var isBackToRetry = false

    /**
     * The same TLV type bytes frame every command this screen sends, so they are built once from
     * the integer.
     */
    private val TLV_TYPE_CONFIG_WIFI_VIA_BLE = BCBluetoothManager.intToByteArray(100001)
    /**
     * Kept so onDestroy can unregister the very instance that initBluetoothStateReceiver
     * registered on the activity.
     */
    private var bluetoothStateReceiver: BluetoothStateReceiver? = null

    private val loginDeviceUseCase = LoginDeviceUseCase()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConfigWifiViaBluetoothBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initView fills the fields before the listeners are attached, so the prefilled SSID is not
     * checked until focus leaves it or Next is pressed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initCMDResponseListener()
        initLoginObserver()
        initBluetoothStateReceiver()
    }

    /**
     * The error and disconnect dialogs are closed first so only the quit confirmation is left on
     * screen. Exit leaves through backToMoreFragment(2) and Continue only closes the dialog. The
     * method returns the superclass result whether or not the dialog could be built.
     */
    override fun onBackPressed(): Boolean {
        errorDialog?.dismiss()
        disconnectDialog?.dismiss()
        context?.let {
            backDialog = BCDialog.Builder(
                it,
                Utility.getResString(R.string.add_device_quit_interception_reconnect_bluetooth_dialog)
            ).setButtonOrientation(Orientation.Horizontal)
                .addButton(
                    BCDialog.ButtonEntry(
                        Utility.getResString(R.string.common_dialog_exit)
                    ) {
                        it.dismiss()
                        backToMoreFragment(2)
                    })
                .addButton(
                    BCDialog.ButtonEntry(
                        Utility.getResString(R.string.common_continue),
                        true
                    ) {
                        it.dismiss()
                    })
                .setCanceledOnTouchOutside(false)
                .build()
            backDialog?.show()
        }
        return super.onBackPressed()
    }

    /**
     * Initialize the view.
     */
    private fun initView() {
        // The local copy shadows the field so the rest of the method works with a non-null device.
        val device = device ?: return
        // If the stored profile JSON cannot be parsed, the method returns here, which also skips
        // prefilling the SSID below.
        val deviceInfo = Utility.jsonToBean(
            device.profileDeviceInfoDB,
            ProfileDeviceInfoBean::class.java
        ) ?: return

        // A 5 GHz capable device shows both bands as usable, and a 2.4 GHz‑only device greys out
        // the 5 GHz label and icon. Any other value hides the band row and the tip with INVISIBLE,
        // so their space in the layout stays.
        when (deviceInfo.wifiType) {
            ProfileDeviceInfoBean.WIFI_TYPE_SUPPORT_5G -> {
                binding.tvFirstFrequency.setText(R.string.common_wifi_5ghz)
                binding.tvSecondFrequency.setText(R.string.common_wifi_24ghz)
                binding.ivSecondFrequencyEnable.setImageResource(R.drawable.add_wifi_usable)
                binding.tvWifiTip.text =
                    Utility.getResString(R.string.setup_wifi_support_5g_tip)
            }

            ProfileDeviceInfoBean.WIFI_TYPE_ONLY_24G -> {
                binding.tvFirstFrequency.setText(R.string.common_wifi_24ghz)
                binding.ivSecondFrequency.setImageResource(R.drawable.add_wifi_disabled_label)
                binding.tvSecondFrequency.setText(R.string.common_wifi_5ghz)
                binding.tvSecondFrequency.setTextColor(
                    Utility.getResColor(context, R.color.font_disable)
                )
                binding.ivSecondFrequencyEnable.setImageResource(R.drawable.add_wifi_disabled)
                binding.tvWifiTip.setText(R.string.smart_config_wifi_test_help_page_not_support_5g_tip)
            }

            else -> {
                binding.llWifiFrequency.visibility = View.INVISIBLE
                binding.tvWifiTip.visibility = View.INVISIBLE
            }
        }

        // The phone's current Wi‑Fi name is only a default; the user can edit it before pressing
        // Next.
        val currentWifiSSID = NetworkUtil.getWifiName()
        binding.editWifiSSID.setText(currentWifiSSID)

        // Allows password input to be empty and will be judged during Next.
        binding.editPassword.setIsAllowEmpty(true)
    }

    /**
     * Initialize listeners.
     */
    private fun initListener() {
        // The toolbar back arrow goes through onBackPressed so it shows the same quit confirmation
        // as the system back key.
        binding.navigationBar.setLeftClickListener {
            onBackPressed()
        }

        binding.tvNextButton.setOnClickListener {
            setWifiInfo()
        }

        // Checks the SSID when focus leaves the field. The returned validity is ignored here and
        // only used by setWifiInfo.
        binding.editWifiSSID.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                binding.editWifiSSID.filterEditText()
            }
        }

        binding.editPassword.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                checkPassword()
            }
        }
    }

    /**
     * Get Wi-Fi information of the device.
     */
    private fun getWifiInfo() {
        // Increasing operationId first means any reply still pending for an earlier command fails
        // the id check in sendCMDResult. The frame is sent one second later on UIHandler instead
        // of at once.
        operationId++
        val data = BLEScanWiFiData(1, operationId)
        val strData = Gson().toJson(data)
        val byteArray = strData.encodeToByteArray()
        val unlockByteData =
            BCBluetoothManager.generateTLVData(
                TLV_TYPE_CONFIG_WIFI_VIA_BLE,
                byteArray.size,
                byteArray
            )
        BCLog.d(TAG, "getWifiInfo: ${BCBluetoothManager.byteArrayToHexString(unlockByteData)}")
        UIHandler.postDelayed(
            {
                BCBluetoothManager.sendCMDToBoard(unlockByteData)
            },
            1000L
        )
    }

    /**
     * Set the Wi-Fi information to be provisioned for the device.
     */
    private fun setWifiInfo() {
        BCLog.d(TAG, "setWifiInfo")
        // Both checks are stored before the && so each field gets its error state shown, even when
        // the other field is already invalid.
        val isSSIDValid = binding.editWifiSSID.filterEditText()
        val isPassWordValid = checkPassword()
        if (isSSIDValid && isPassWordValid) {
            val ssid = binding.editWifiSSID.text
            val password = binding.editPassword.text
            // A fresh id per attempt makes a late reply to an earlier attempt, for example one
            // sent before Retry, fail the id check.
            operationId++
            val country = Utility.getUserCountry()
            // The command type 4 matches the "rep" value 4 that sendCMDResult routes to
            // handleSetWifiResponse, and the user's country goes along with the SSID and password.
            val wifiData =
                BLESetWiFiData(
                    4,
                    operationId,
                    BLESetWiFiData.Data(
                        ssid,
                        password,
                        country
                    )
                )
            val wifiDataStr = Gson().toJson(wifiData)
            val byteArray = wifiDataStr.encodeToByteArray()
            val setWifiByteData =
                BCBluetoothManager.generateTLVData(
                    TLV_TYPE_CONFIG_WIFI_VIA_BLE,
                    byteArray.size,
                    byteArray
                )
            // A new dialog is made for each attempt. If the fragment has no context it stays null
            // and nothing is shown, but the timer still starts and the command is still sent.
            loadingDialog = context?.let {
                LoadingDialog(it, true)
            }
            loadingDialog?.setCancelable(false)
            loadingDialog?.setLoadingText(Utility.getResString(R.string.add_device_wifi_connecting))
            loadingDialog?.show()
            // The timer starts before the command goes out, so stopTimer in the reply handler has
            // a timer to cancel even when the reply comes quickly.
            startTimer()
            BCBluetoothManager.sendCMDToBoard(setWifiByteData)
        }
    }

    /**
     * Handle the SET_WIFI instruction response.
     */
    private fun handleSetWifiResponse(responseData: BLEResponseData) {
        // The timeout is cancelled for both outcomes, so the 90‑second failure dialog never
        // follows a real reply.
        stopTimer()
        // Success needs both fields to be zero. For example, code 0 with result 3 falls into the
        // error branch.
        if (responseData.data.code == 0 && responseData.data.result == 0) {
            if (getEditDevice() == null) {
                return
            }
            // Remove the listener.
            BCBluetoothManager.setBLEStateListener(null)

            BCLog.d(TAG, "handleSetWifiResponse: set wifi success")

            // The listener was cleared just above, before the link is closed, so the disconnect
            // this causes does not reach connectStateChange and open the lost-connection dialog.
            BCBluetoothManager.disconnect()

            // Attempt the device login.
            loginDeviceUseCase.loginWithDefaultUsernameAndPassword(getEditDevice())
        } else {
            // The title stays empty only if the branch below is skipped. Result 2 or 3 shows the
            // SSID-or-password message, and any other failure, such as code 1 with result 0, shows
            // the generic connection failure.
            var dialogTitle = ""
            if (responseData.data.code != 0 || responseData.data.result != 0) {
                BCLog.d(TAG, "handleSetWifiResponse code: ${responseData.data.code}")
                BCLog.d(TAG, "handleSetWifiResponse result: ${responseData.data.result}")
                dialogTitle = when (responseData.data.result) {
                    2,
                    3 -> Utility.getResString(R.string.add_device_wifi_ssid_or_password_incorrect)

                    else -> Utility.getResString(R.string.common_wifi_connection_failed)
                }
            }
            // Dialogs must be touched on the UI thread, and this handler runs from the BLE
            // callback.
            runOnUiThread {
                loadingDialog?.dismiss()
                showErrorDialog(dialogTitle)
            }
        }
    }

    /**
     * Check whether the password is valid.
     */
    private fun checkPassword(): Boolean {
        val password = binding.editPassword.text
        // Length is counted in UTF‑8 bytes, not characters. An empty password passes, and so do 8
        // to 63 bytes. For example, "abc" is 3 bytes and is rejected, while three 3‑byte CJK
        // characters make 9 bytes and pass.
        val passwordLength = password.toByteArray().size
        if (passwordLength in 1..7 || passwordLength > 63) {
            binding.editPassword.setErrorTextVisible(true)
            binding.editPassword.setErrorText(Utility.getResString(R.string.enter_wifi_pw_failed_tip))
            return false
        }
        return true
    }

    /**
     * Show the error message pop-up window.
     */
    private fun showErrorDialog(tips: String) {
        // Any earlier error dialog is closed so two never stack. Retry runs setWifiInfo again,
        // which re-checks the fields and sends with a new operationId.
        errorDialog?.dismiss()
        context?.let {
            errorDialog = BCDialog.Builder(
                it,
                tips
            ).setButtonOrientation(Orientation.Horizontal)
                .addButton(
                    BCDialog.ButtonEntry(
                        Utility.getResString(R.string.common_dialog_cancel_button)
                    ) {
                        it.dismiss()
                    })
                .addButton(
                    BCDialog.ButtonEntry(
                        Utility.getResString(R.string.common_dialog_retry_button),
                        true
                    ) {
                        it.dismiss()
                        setWifiInfo()
                    })
                .setCanceledOnTouchOutside(false)
                .build()
        }
        errorDialog?.show()
    }

    /**
     * Start the countdown timer.
     */
    private fun startTimer() {
        BCLog.d(TAG, "startTimer")
        // Cancelling any earlier timer means a retry never leaves two countdowns running.
        timer?.cancel()
        timer = Timer()

        val task = object : TimerTask() {
            override fun run() {
                BCLog.d(TAG, "startTimer: Countdown of 90 seconds finished")
                // TimerTask.run executes on the Timer's own thread, so the dialogs are posted to
                // the UI thread.
                runOnUiThread {
                    loadingDialog?.dismiss()
                    showErrorDialog(Utility.getResString(R.string.common_wifi_connection_failed))
                }
            }
        }

        // The task runs once, after 90000 ms (90 seconds), unless stopTimer cancels it first.
        timer?.schedule(task, 90000)
    }

    /**
     * Stop the countdown timer.
     */
    private fun stopTimer() {
        BCLog.d(TAG, "stopTimer")
        // Setting the field to null makes later calls do nothing, and startTimer always creates a
        // fresh Timer because a cancelled Timer cannot schedule again.
        timer?.cancel()
        timer = null
    }

    /**
     * Initialize the BLE status listener.
     */
    private fun initCMDResponseListener() {
        val bleStateListener = object : BCBluetoothManager.BLEStateListener {
            override fun sendCMDResult(cmdTlvType: Int, responseData: ByteArray) {
                super.sendCMDResult(cmdTlvType, responseData)
                // The payload is read as a JSON object whose "id" must equal the most recent
                // operationId, and whose "rep" selects the handler.
                val responseDataStr = String(responseData)
                val responseJO = JSONObject(responseDataStr)
                val operationId = responseJO.getInt("id")
                if (operationId != this@ConfigWifiViaBLEFragment.operationId) {
                    BCLog.e(
                        TAG,
                        "sendCMDResult: operationId not equal $operationId ${this@ConfigWifiViaBLEFragment.operationId}"
                    )
                    return
                }
                // Only two reply kinds are handled: 1 is just logged, and 4 is parsed into
                // BLEResponseData for handleSetWifiResponse. Any other value is ignored.
                when (responseJO.getInt("rep")) {
                    1 -> {
                        BCLog.d(TAG, "CMD_SCAN_WIFI: response")
                    }

                    4 -> {
                        val setWifiResponse =
                            Gson().fromJson(responseDataStr, BLEResponseData::class.java)
                        handleSetWifiResponse(setWifiResponse)
                    }
                }
            }

            override fun connectStateChange(state: Int) {
                // state 0 means the connection was lost.
                if (state == 0) {
                    BCLog.e(TAG, "Connection disconnected")
                    // Stopping the timer keeps the timeout dialog from appearing on top of the
                    // disconnect dialog.
                    runOnUiThread {
                        stopTimer()
                        showBLEDisconnectDialog()
                    }
                }
            }
        }
        // handleSetWifiResponse and onDestroy later clear this listener by passing null, after
        // which replies and link changes are no longer handled here.
        BCBluetoothManager.setBLEStateListener(bleStateListener)
    }

    /**
     * Show the pop-up window for Bluetooth disconnection.
     */
    fun showBLEDisconnectDialog() {
        // Both the BLE link callback and the adapter-off broadcast can call this method, so a
        // dialog that is already showing is not opened again.
        if (disconnectDialog != null && disconnectDialog?.isShowing == true) {
            return
        }
        // The loading, error and quit dialogs are closed so that only the reconnect prompt is
        // left.
        loadingDialog?.dismiss()
        errorDialog?.dismiss()
        backDialog?.dismiss()
        context?.let {
            disconnectDialog = BCDialog.Builder(
                it,
                Utility.getResString(R.string.add_device_wifi_bluetooth_lost_connection)
            ).setButtonOrientation(Orientation.Vertical)
                .addButton(
                    BCDialog.ButtonEntry(
                        Utility.getResString(R.string.common_dialog_retry_button),
                        true
                    ) {
                        it.dismiss()
                        val bundle = Bundle()
                        // The flag is set before leaving, so onDestroy skips the disconnect and
                        // listener removal. The empty-bundle fragment result under this key tells
                        // the previous screen to reconnect.
                        isBackToRetry = true
                        parentFragmentManager.setFragmentResult(
                            "REQUEST_RECONNECT_BLUETOOTH_KEY",
                            bundle
                        )
                        backToLastFragment()
                    })
                .setCanceledOnTouchOutside(false)
                .build()
            disconnectDialog?.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BCLog.d(TAG, "onDestroy, $isBackToRetry")
        // Unless the user is going back to retry, the BLE listener is cleared and the link closed
        // when the screen is destroyed. The timer is stopped in every case.
        if (!isBackToRetry) {
            BCLog.d(TAG, "onDestroy: disconnect ble.")
            BCBluetoothManager.setBLEStateListener(null)
            BCBluetoothManager.disconnect()
        }
        stopTimer()
        // unregisterReceiver throws if the receiver is not registered, for example when activity
        // was null during registration, so the error is caught and logged.
        try {
            bluetoothStateReceiver?.let {
                this.activity?.unregisterReceiver(it)
            }
        } catch (t: Throwable) {
            BCLog.e(TAG, "onDestroy: bluetooth unregisterReceiver failed.Because ${t.message}")
        }
    }

    /**
     * A Connecting event is ignored. A password error opens the not-reset dialog for a known
     * device, or ReLoginActivity for a new one. Success turns the loading dialog into a success
     * state, and any other state shows the power-and-network dialog for a known device, or
     * ConnectFailFragment with FAIL_KEY 2 for a new one.
     */
    private fun initLoginObserver() {
        loginDeviceUseCase.eventLiveData.observeInFragment(
            this,
            Observer { event ->
                if (event == LoginEvent.Connecting) {
                    BCLog.d(TAG, "initLoginObserver: connecting")
                    return@Observer
                }
                if (event is LoginEvent.LoginResult) {
                    BCLog.d(TAG, "login result $event")
                    when (event.deviceState) {
                        BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> {
                            loadingDialog?.dismiss()
                            if (!event.isNewDevice) {
                                this@ConfigWifiViaBLEFragment.showNotResetDialog()
                            } else {
                                ReLoginActivity.open(context, event.device.deviceUUid, false)
                            }
                        }

                        BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
                            // Moving to device setup is tied to the dialog's dismissal, so the
                            // success text shows first. The listener is attached before setSuccess
                            // so it is in place whenever that dismissal happens.
                            loadingDialog?.setOnDismissListener {
                                RouterLaunch.gotoInitDevice(
                                    requireContext(),
                                    event.device.deviceUUid
                                )
                            }

                            loadingDialog?.setLoadingText(
                                Utility.getResString(R.string.add_device_wifi_connect_successfully)
                            )
                            loadingDialog?.setSuccess(true)
                        }

                        else -> {
                            loadingDialog?.dismiss()
                            if (!event.isNewDevice) {
                                this@ConfigWifiViaBLEFragment.showCheckPowerAndNetDialog()
                            } else {
                                val args = Bundle()
                                args.putInt(
                                    "FAIL_KEY",
                                    2
                                )
                                goToSubFragment(ConnectFailFragment().apply {
                                    arguments = args
                                })
                            }
                        }
                    }
                }
            }
        )
    }

    private fun initBluetoothStateReceiver() {
        bluetoothStateReceiver = BluetoothStateReceiver().apply {
            setListener(object : BluetoothStateListener {
                override fun onStateChange(state: Int) {
                    // Only the adapter turning off matters here, because STATE_ON needs no action
                    // on this screen.
                    if (state == BluetoothAdapter.STATE_OFF) {
                        BCLog.e(TAG, "initBluetoothStateReceiver: showBLEDisconnectDialog")
                        stopTimer()
                        showBLEDisconnectDialog()
                    }
                }
            })
        }

        val filter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        }
        // Registered on the activity, not the fragment, which is why onDestroy unregisters through
        // activity as well.
        this.activity?.registerReceiver(bluetoothStateReceiver, filter)
    }

    /**
     * Forwards only STATE_OFF and STATE_ON. Transitional states and the ERROR default used when
     * the extra is missing reach no listener.
     */
    private class BluetoothStateReceiver : BroadcastReceiver() {
        private var listener: BluetoothStateListener? = null

        override fun onReceive(context: Context, intent: Intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                val state = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR
                )
                when (state) {
                    BluetoothAdapter.STATE_OFF -> {
                        BCLog.d("ConfigWifiViaBLEFragment", "turn off bluetooth")
                        listener?.onStateChange(BluetoothAdapter.STATE_OFF)
                    }

                    BluetoothAdapter.STATE_ON -> {
                        BCLog.d("ConfigWifiViaBLEFragment", "turn on bluetooth")
                        listener?.onStateChange(BluetoothAdapter.STATE_ON)
                    }
                }
            }
        }

        fun setListener(listener: BluetoothStateListener) {
            this.listener = listener
        }
    }

    /**
     * Lets the receiver report adapter changes back to the fragment without holding a reference to
     * it.
     */
    interface BluetoothStateListener {
        fun onStateChange(state: Int)
    }
}
