/*
 * Guides the user through reaching a hub over Bluetooth LE by running a chain of checks: location
 * service, fine-location permission, the Android 12+ scan and connect permissions, then the
 * Bluetooth adapter. Once every check passes, it scans for a name derived from the device UID
 * through BCBluetoothManager. A 30-second timer bounds each attempt, and connection-state
 * callbacks drive the animations; a successful connect ends by jumping to Wi-Fi selection. A
 * failed check shows an error row whose button leads to settings and sets isNeedReCheckPermission,
 * so onFragmentVisible reruns the chain on return.
 */
package com.android.bc.deviceconfig.homebase

import android.Manifest
import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.android.bc.databinding.ConnectBluetoothLayoutBinding
import com.android.bc.deviceconfig.bluetoothConfig.BCBluetoothManager
import com.android.bc.global.GlobalApplication
import com.android.bc.info.AppClient
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.util.EncryptUtils
import com.bc.library.util.PermissionUtil
import com.bc.library.util.PermissionsCallback
import com.bumptech.glide.Glide
import com.mcu.bralerex.R
import com.bralerex.design.common.Orientation
import com.bralerex.design.component.dialog.BCDialog

import java.util.Timer
import java.util.TimerTask

/**
 * Home base connect bluetooth Fragment, the connection guide to the Bluetooth page.
 */
class DeviceConnectBluetoothWithHubFragment : BaseBindHomeBaseFragment<ConnectBluetoothLayoutBinding>() {

    companion object {
        private const val TAG: String = "DeviceConnectBluetoothWithHubFragment"
        /**
         * Result key on parentFragmentManager: any result posted under it makes this fragment
         * rerun the checks and, if they pass, scan again.
         */
        const val REQUEST_RECONNECT_BLUETOOTH_KEY = "REQUEST_RECONNECT_BLUETOOTH_KEY"
    }

    /**
     * Captures mBinding on first access and keeps that same instance from then on.
     */
    private val binding: ConnectBluetoothLayoutBinding by lazy { mBinding }
    /**
     * Set whenever the user is sent to a system settings screen; onFragmentVisible clears it and
     * reruns checkLocationService once.
     */
    private var isNeedReCheckPermission: Boolean = false
    /**
     * The once-only flags let each runtime request, and the location dialog, appear a single time
     * per fragment instance; on later failures the code shows the error row instead of asking
     * again.
     */
    private var hasRequestScanPermission: Boolean = false
    private var hasRequestLocationPermission: Boolean = false
    private var hasShowLocationEnable: Boolean = false
    /**
     * Empty until setBluetoothName runs in initView; startScan passes it as the target name, so
     * the name must be set before any scan.
     */
    private var bluetoothName: String = ""

    /**
     * Holds at most one pending 30-second timeout; startTimer cancels the previous one before
     * replacing it.
     */
    private var timer: Timer? = null

    /**
     * Kept so the success path can dismiss the dialog if it is still open when navigation happens.
     */
    private var backDialog: BCDialog? = null

    /**
     * Registered in onCreate because activity-result launchers must be registered before the
     * fragment is started; the null check keeps registration to a single time.
     */
    private var enableBtLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerActivityResult()
    }

    /**
     * Image and name are set before any scan so that bluetoothName is ready. checkLocationService
     * returns true only when every check passes right away; otherwise a permission or settings
     * callback starts the scan later.
     */
    override fun initView() {
        binding.navigationBar.setLeftClickListener {
            onBackPressed()
        }
        setDeviceImage()
        setBluetoothName()
        setReconnectListener()
        if (checkLocationService()) {
            BCLog.d(TAG, "onViewCreated: start scan")
            startScan()
        } else {
            BCLog.d(TAG, "no permission")
        }
    }

    /**
     * Runs when the user comes back from a settings screen that was opened through one of the
     * error rows or the location dialog.
     */
    override fun onFragmentVisible() {
        super.onFragmentVisible()
        if (isNeedReCheckPermission) {
            isNeedReCheckPermission = false
            if (checkLocationService()) {
                BCLog.d(TAG, "onFragmentVisible: start scan")
                startScan()
            }
        }
    }

    /**
     * Always consumes the back press. The fragment is really left only through the dialog's Exit
     * button.
     */
    override fun onBackPressed(): Boolean {
        context?.apply {
            backDialog = BCDialog.Builder(this, Utility.getResString(R.string.add_device_quit_interception_reconnect_bluetooth_dialog))
                .setButtonOrientation(Orientation.Horizontal)
                .addButton(BCDialog.ButtonEntry(Utility.getResString(R.string.common_dialog_exit)) {
                    it.dismiss()
                    // Scan, connection and timer are all stopped before leaving, so that neither
                    // the timeout nor a state callback can update this fragment's views
                    // afterwards.
                    BCBluetoothManager.stopScan()
                    BCBluetoothManager.disconnect()
                    stopTimer()
                    super.onBackPressed()
                }
                )
                .addButton(BCDialog.ButtonEntry(Utility.getResString(R.string.common_continue), true) {
                    it.dismiss()
                })
                .setCanceledOnTouchOutside(false)
                .build()
                .also {
                    it.show()
                }
        }
        return true
    }

    /**
     * Cancels the timeout and the scan, but does not disconnect.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
        BCBluetoothManager.stopScan()
    }

    /**
     * A RESULT_OK from the enable-Bluetooth request goes straight to startScan without rerunning
     * the other checks; any other result shows the Bluetooth-off error row.
     */
    private fun registerActivityResult() {
        if (enableBtLauncher == null) {
            enableBtLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    BCLog.d(TAG, "registerActivityResult: turn on Bluetooth.")
                    startScan()
                } else {
                    BCLog.d(TAG, "registerActivityResult: User refuses to turn on Bluetooth.")
                    setEnableBluetoothError()
                }
            }
        }
    }

    private fun setReconnectListener() {
        // Tied to viewLifecycleOwner, so the listener is dropped along with the view.
        parentFragmentManager.setFragmentResultListener(REQUEST_RECONNECT_BLUETOOTH_KEY, viewLifecycleOwner) { requestKey, _ ->
            when (requestKey) {
                REQUEST_RECONNECT_BLUETOOTH_KEY -> {
                    BCLog.d(TAG, "setReconnectListener: reconnect device")
                    if (checkLocationService()) {
                        startScan()
                    }
                }
            }
        }
        BCLog.d(TAG, "setReconnectListener ${parentFragmentManager.hashCode()}")
    }

    // The advertised name is derived from a SHA-256 hash of the device UID.
    private fun setBluetoothName() {
        val deviceType = mViewModel.targetDBDevice?.deviceUid
        val digest = EncryptUtils.encryptSHA256(deviceType?.toByteArray())
        val encodedDigest = Base64.encodeToString(digest, Base64.DEFAULT)
        // SHA-256 gives 32 bytes, which Base64 turns into 44 characters (43 plus one '=' pad, then
        // the trailing newline that DEFAULT appends). Taking the first 16 therefore never overruns
        // and never includes the pad or newline. The advertised name is "Bralerex_" plus those 16
        // characters, 24 characters in all. The '+' and '/' of standard Base64 can appear in it.
        val subEncodedDigest = encodedDigest.substring(0, 16)
        this.bluetoothName = "Bralerex_$subEncodedDigest"
        BCLog.d(TAG, "bluetoothName: $bluetoothName")
    }

    private fun setDeviceImage() {
        // Glide shows the placeholder while the image loads.
        val imgUrl = mViewModel.targetDevice?.productImageUrl
        Glide.with(requireContext())
            .load(imgUrl)
            .placeholder(R.drawable.ipc_product)
            .into(binding.ivDeviceImage)
    }

    /**
     * Clears the status UI first, then returns true only if location is on and
     * checkLocationPermissions also returns true. If location is off, the first call shows a
     * dialog (Close leads to the error row; Go setting opens location settings and flags a
     * recheck). Later calls go straight to the error row. Both off cases return false.
     */
    private fun checkLocationService(): Boolean {
        resetConnectState()
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either the GPS provider or the network provider being enabled is enough.
        val isLocationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        BCLog.d(TAG, "checkLocationService: $isLocationEnabled")
        if (isLocationEnabled) {
            return checkLocationPermissions()
        } else if (hasShowLocationEnable) {
            setLocationServiceError()
        } else {
            val tips = String.format(Utility.getResString(R.string.add_device_wifi_turn_on_location), AppClient.getAppName())
            context?.apply {
                BCDialog.Builder(this, tips)
                    .setButtonOrientation(Orientation.Horizontal)
                    .addButton(BCDialog.ButtonEntry(Utility.getResString(R.string.common_view_close)) {
                        it.dismiss()
                        setLocationServiceError()
                    })
                    .addButton(BCDialog.ButtonEntry(Utility.getResString(R.string.common_go_setting)) {
                        it.dismiss()
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        this@DeviceConnectBluetoothWithHubFragment.startActivity(intent)
                        isNeedReCheckPermission = true
                    }).setCanceledOnTouchOutside(false)
                    .build()
                    .also {
                        it.show()
                    }
                // Set as soon as the dialog is shown, so the dialog appears only once even if the
                // user just closes it.
                hasShowLocationEnable = true
            }
        }
        return false
    }

    /**
     * With fine location already granted, the rest of the chain runs synchronously. Otherwise the
     * first call requests the permission and returns false; the onGranted callback then continues
     * the chain and starts the scan itself. A second call after a refusal shows the error row.
     */
    private fun checkLocationPermissions(): Boolean  {
        val locationPermission = context?.let {
            PermissionUtil.checkPermission(it, Manifest.permission.ACCESS_FINE_LOCATION)
        } ?: false
        if (locationPermission) {
            BCLog.d(TAG, "checkPermissions: has location permission")
            // && short-circuits, so the Bluetooth check, and its enable prompt, runs only once the
            // scan permissions are held.
            return checkScanPermission() && checkBluetoothEnable()
        } else {
            BCLog.d(TAG, "checkPermissions: no location permission")
            if (hasRequestLocationPermission) {
                setLocationPermissionError()
            } else {
                PermissionUtil.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, object : PermissionsCallback {
                    override fun onGranted() {
                        BCLog.d(TAG, "checkPermissions onGranted: location")
                        if (checkScanPermission() && checkBluetoothEnable()) {
                            BCLog.d(TAG, "checkPermissions: start scan")
                            startScan()
                        }
                    }

                    override fun onDenied(permissions: Set<String>) {
                        BCLog.d(TAG, "checkPermissions onDenied: location")
                        setLocationPermissionError()
                    }
                })
                hasRequestLocationPermission = true
            }
            return false
        }
    }

    /**
     * Below API 31 (S) there is nothing to request here, so the method returns true. From S on,
     * BLUETOOTH_SCAN and BLUETOOTH_CONNECT must both be granted. Requests and refusals follow the
     * same once-only pattern as the location permission.
     */
    private fun checkScanPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val scanPermission = context?.let {
                PermissionUtil.checkPermission(it, Manifest.permission.BLUETOOTH_SCAN)
            } ?: false
            val connectPermission = context?.let {
                PermissionUtil.checkPermission(it, Manifest.permission.BLUETOOTH_CONNECT)
            } ?: false
            if (scanPermission && connectPermission) {
                return true
            } else if (hasRequestScanPermission) {
                setScanPermissionError()
                return false
            } else {
                PermissionUtil.requestPermissions(this, arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT), object : PermissionsCallback {
                    override fun onGranted() {
                        BCLog.d(TAG, "checkPermissionsGranted onGranted: scan, connect")
                        if (checkBluetoothEnable()) {
                            BCLog.d(TAG, "checkScanPermission: start scan")
                            startScan()
                        }
                    }

                    override fun onDenied(permissions: Set<String>) {
                        BCLog.d(TAG, "checkPermissionsGranted onDenied: scan, connect")
                        setScanPermissionError()
                    }
                })
                hasRequestScanPermission = true
                return false
            }
        }
        return true
    }

    /**
     * A null adapter counts as disabled and also launches the enable request. That request's
     * outcome is handled in registerActivityResult.
     */
    private fun checkBluetoothEnable(): Boolean {
        val bluetoothManager = activity?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter
        val isEnabled = bluetoothAdapter != null && bluetoothAdapter.isEnabled
        BCLog.d(TAG, "checkBluetoothEnable: $isEnabled")
        if (!isEnabled) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            enableBtLauncher?.launch(enableBtIntent)
            return false
        }
        return true
    }

    @SuppressLint("MissingPermission")
    private fun startScan() {
        BCBluetoothManager.setBLEStateListener(object : BCBluetoothManager.BLEStateListener {
            override fun onScanResult(isScanSuccess: Boolean) {
                BCLog.d(TAG, "onScanResult: $isScanSuccess")
                BCBluetoothManager.stopScan()
            }

            override fun connectStateChange(newState: Int) {
                // Only DISCONNECTED and CONNECTED are handled; other states are ignored. UI work
                // is posted with runOnUiThread.
                when (newState) {
                    BluetoothProfile.STATE_DISCONNECTED -> {
                        BCLog.e(TAG, "Connection disconnected")
                        // Stopping the timer here keeps the later timeout from replacing the
                        // connect-failed row with the not-found row.
                        stopTimer()
                        runOnUiThread {
                            setConnectFailState()
                        }
                    }

                    BluetoothProfile.STATE_CONNECTED -> {
                        BCLog.d(TAG, "connect success")
                        stopTimer()
                        runOnUiThread {
                            binding.connectingAnimation.cancelAnimation()
                            binding.connectingAnimation.isVisible = false
                            binding.llConnecting.isVisible = false
                            // Success runs as a chain of animations: phone-down plays, and when it
                            // ends the success animation is revealed and played. When the success
                            // animation ends, its listener removes itself, hides it, and jumps to
                            // DeviceWifiSelectSetupFragment.
                            binding.successAnimation.addAnimatorListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(p0: Animator) {
                                }

                                override fun onAnimationEnd(p0: Animator) {
                                    binding.successAnimation.removeAnimatorListener(this)
                                    binding.successAnimation.isVisible = false
                                    binding.tvSuccess.isVisible = false
                                    // Dismisses a still-open back dialog so it does not remain
                                    // over the next screen.
                                    if (backDialog?.isShowing == true) {
                                        backDialog?.dismiss()
                                    }
                                    jumpTo(DeviceWifiSelectSetupFragment())
                                }

                                override fun onAnimationCancel(p0: Animator) {
                                }

                                override fun onAnimationRepeat(p0: Animator) {
                                }
                            })
                            binding.phoneUpAnimation.isVisible = false
                            binding.phoneDownAnimation.isVisible = true
                            binding.phoneDownAnimation.addAnimatorListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(p0: Animator) {
                                }

                                override fun onAnimationEnd(p0: Animator) {
                                    binding.phoneDownAnimation.isVisible = false
                                    binding.phoneDownAnimation.removeAnimatorListener(this)
                                    binding.successAnimation.isVisible = true
                                    binding.successAnimation.playAnimation()
                                    binding.tvSuccess.isVisible = true
                                }

                                override fun onAnimationCancel(p0: Animator) {
                                }

                                override fun onAnimationRepeat(p0: Animator) {
                                }
                            })
                            binding.phoneDownAnimation.playAnimation()
                        }
                    }
                }
            }
        })
        BCBluetoothManager.startScan(activity as AppCompatActivity, bluetoothName)
        resetConnectState()
        setConnectingState()
        startTimer()
    }

    /**
     * One-shot task due after 30 * 1000L = 30000 ms. On expiry it stops the scan, disconnects, and
     * posts the not-found state to the UI thread.
     */
    private fun startTimer() {
        BCLog.d(TAG, "startTimer")
        timer?.cancel()
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    BCLog.d(TAG, "startTimer: Countdown of 30 seconds finished")
                    BCBluetoothManager.stopScan()
                    BCBluetoothManager.disconnect()
                    runOnUiThread {
                        setDeviceNotFoundState()
                    }
                }
            }, 30 * 1000L)
        }
    }

    /**
     * Calling this when no timer is pending simply leaves timer null.
     */
    private fun stopTimer() {
        BCLog.d(TAG, "stopTimer")
        timer?.cancel()
        timer = null
    }

    /**
     * The status views use isInvisible, which keeps their layout space, while the connecting views
     * and animations use isVisible = false, which removes them from the layout.
     */
    private fun resetConnectState() {
        binding.llConnecting.isVisible = false
        binding.tvJumpToSetting.isInvisible = true
        binding.tvPermissionStatus.isInvisible = true
        binding.ivPermissionStatus.isInvisible = true
        binding.phoneUpAnimation.isVisible = false
        binding.phoneDownAnimation.isVisible = false
        binding.connectingAnimation.isVisible = false
        binding.successAnimation.isVisible = false
        binding.tvSuccess.isVisible = false
    }

    private fun setConnectingState() {
        binding.llConnecting.isVisible = true
        binding.phoneUpAnimation.isVisible = true
        binding.phoneUpAnimation.playAnimation()
        binding.connectingAnimation.isVisible = true
        binding.connectingAnimation.playAnimation()
    }

    /**
     * Differs from setConnectFailState only in the message string; both end with a tappable retry
     * word.
     */
    private fun setDeviceNotFoundState() {

        binding.phoneUpAnimation.isVisible = false
        binding.phoneDownAnimation.isVisible = true
        binding.phoneDownAnimation.playAnimation()

        binding.connectingAnimation.isVisible = false
        binding.llConnecting.isVisible = false

        binding.ivPermissionStatus.isVisible = true

        binding.tvPermissionStatus.isVisible = true
        val btnName = Utility.getResString(R.string.common_dialog_retry_button)
        val text = String.format(
            Utility.getResString(R.string.add_device_wifi_bluetooth_close_to_device_retry),
            btnName
        )
        setRetryText(btnName, text)
    }

    private fun setConnectFailState() {

        binding.phoneUpAnimation.isVisible = false
        binding.phoneDownAnimation.isVisible = true
        binding.phoneDownAnimation.playAnimation()

        binding.connectingAnimation.isVisible = false
        binding.llConnecting.isVisible = false

        binding.ivPermissionStatus.isVisible = true

        binding.tvPermissionStatus.isVisible = true
        val btnName = Utility.getResString(R.string.common_dialog_retry_button)
        val text = String.format(Utility.getResString(R.string.add_device_wifi_bluetooth_retry_description), btnName)
        setRetryText(btnName, text)
    }

    /**
     * Finds btnName inside text and makes that range clickable and coloured. For example, with
     * text "Move closer and tap Retry" and btnName "Retry": start = 20 and end = 25 = text.length,
     * so the span covers "Retry". If btnName is missing, indexOf gives -1 and the text is shown
     * with no span.
     */
    private fun setRetryText(btnName: String, text: String) {
        val spannableString = SpannableString(text)
        val start = text.indexOf(btnName)
        val end = start + btnName.length
        if (start >= 0 && end <= text.length) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Retry reruns the full check chain rather than scanning directly, so any
                    // permission or setting that has changed in the meantime is caught.
                    if (checkLocationService()) {
                        startScan()
                    }
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannableString.setSpan(ForegroundColorSpan(Utility.getResColor(context, R.color.b_6)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.tvPermissionStatus.text = spannableString
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        binding.tvPermissionStatus.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The button opens the system location settings and flags a recheck for when the fragment
     * becomes visible again.
     */
    private fun setLocationServiceError() {
        binding.ivPermissionStatus.setImageResource(R.drawable.co_warning_44px)
        binding.ivPermissionStatus.isVisible = true

        binding.tvPermissionStatus.isVisible = true
        binding.tvJumpToSetting.isVisible = true

        binding.tvPermissionStatus.text = String.format(Utility.getResString(R.string.add_device_wifi_turn_on_location), AppClient.getAppName())
        binding.tvJumpToSetting.text = Utility.getResString(R.string.add_device_wifi_bluetooth_go_system_setting)
        binding.tvJumpToSetting.setOnClickListener {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
            isNeedReCheckPermission = true
        }
    }

    /**
     * The button opens this app's details page in system settings and flags a recheck, since the
     * runtime request is not repeated after the first refusal.
     */
    private fun setLocationPermissionError() {
        binding.ivPermissionStatus.setImageResource(R.drawable.co_warning_location_44px)
        binding.ivPermissionStatus.isVisible = true

        binding.tvPermissionStatus.isVisible = true
        binding.tvJumpToSetting.isVisible = true

        binding.tvPermissionStatus.text = String.format(Utility.getResString(R.string.add_device_wifi_bluetooth_no_location_permission), AppClient.getAppName())
        binding.tvJumpToSetting.text = Utility.getResString(R.string.add_device_wifi_bluetooth_go_system_setting)
        binding.tvJumpToSetting.setOnClickListener {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", GlobalApplication.getInstance().packageName, null)
            intent.data = uri
            startActivity(intent)
            isNeedReCheckPermission = true
        }
    }

    /**
     * Same flow as the location-permission row, with its own icon and message for the Bluetooth
     * scan and connect permissions.
     */
    private fun setScanPermissionError() {
        binding.ivPermissionStatus.setImageResource(R.drawable.co_warning_link_44px)
        binding.ivPermissionStatus.isVisible = true

        binding.tvPermissionStatus.isVisible = true
        binding.tvJumpToSetting.isVisible = true

        binding.tvPermissionStatus.text = String.format(Utility.getResString(R.string.add_device_wifi_bluetooth_no_close_device_permission), AppClient.getAppName())
        binding.tvJumpToSetting.text = Utility.getResString(R.string.add_device_wifi_bluetooth_go_system_setting)
        binding.tvJumpToSetting.setOnClickListener {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", GlobalApplication.getInstance().packageName, null)
            intent.data = uri
            startActivity(intent)
            isNeedReCheckPermission = true
        }
    }

    /**
     * The button launches the enable request again; its result returns through
     * registerActivityResult, so no recheck flag is needed.
     */
    private fun setEnableBluetoothError() {
        binding.ivPermissionStatus.setImageResource(R.drawable.co_warning_bluetooth_44px)
        binding.ivPermissionStatus.isVisible = true

        binding.tvPermissionStatus.isVisible = true
        binding.tvJumpToSetting.isVisible = true

        binding.tvPermissionStatus.text = Utility.getResString(R.string.add_device_wifi_bluetooth_not_enable)
        binding.tvJumpToSetting.text = Utility.getResString(R.string.add_device_wifi_bluetooth_enable_button)
        binding.tvJumpToSetting.setOnClickListener {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            enableBtLauncher?.launch(enableBtIntent)
        }
    }
}
