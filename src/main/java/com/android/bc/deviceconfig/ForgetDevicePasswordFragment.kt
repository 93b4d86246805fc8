/*
 * Shows the forgotten-password help screen for the device held as GlobalAppManager's edit device.
 * It picks tip texts and a reset-hole image for that device, and sends the "go set" button to the
 * matching reset or add flow. onGoConfigClick tests device kinds in a fixed order (light, home
 * base, fish eye, doorbell, then any other camera), and the first match wins. Cameras without QR
 * code or low-energy Bluetooth support get a login attempt through LoginDeviceUseCase.
 * initLoginObserver turns that attempt's events into a connecting dialog, then into the
 * init-device screen or an error dialog.
 */
package com.android.bc.deviceconfig

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.bc.component.BCFragment
import com.android.bc.component.ConnectingDialog
import com.android.bc.databinding.ForgetDevicePasswordBinding
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.WifiSettingsActivity
import com.android.bc.deviceconfig.homebase.HomeBaseConnectHelpActivity
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.ServerImageUtil
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalAppManager
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.router.RouterLaunch
import com.mcu.bralerex.R
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.bralerex.devices.bean.ProfileDeviceInfoBean
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bc.library.extension.observeInFragment

class ForgetDevicePasswordFragment : BCFragment() {

    /**
     * Set in onCreateView and read only through safe calls, so any access before inflation does
     * nothing.
     */
    private var binding: ForgetDevicePasswordBinding? = null
    private val loginDeviceUseCase = LoginDeviceUseCase()
    /**
     * Kept so the LoginResult event can dismiss the dialog opened on Connecting; each Connecting
     * event builds a new dialog and overwrites this reference.
     */
    private var connectingDialog: ConnectingDialog? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ForgetDevicePasswordBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            nav.setLeftClickListener { onBackPressed() }
            btnGoSet.setOnClickListener {
                onGoConfigClick()
            }
            deviceNotAround.setOnClickListener {
                goToSubFragment(DeviceNotAroundFragment())
            }
            nvrConnectedDevice.setOnClickListener {
                goToSubFragment(NvrConnectedDeviceHelpFragment())
            }
        }
        initTv()
        initView()
        initLoginObserver()
    }

    /**
     * Starts from the wired-device texts, and each later check overwrites the earlier ones, so the
     * last matching flag wins. A dip-switch device that also supports QR code ends with the
     * three-presses tip and the cellular tip. A Go-series light device ends with the erase-info
     * tip2, because the light check runs after the Go check. With no edit device the defaults
     * stay.
     */
    private fun initTv() {
        val device = GlobalAppManager.getInstance().editDevice
        var tip1 = Utility.getResString(R.string.forget_pw_page_find_reset_hole_longer_time)
        var tip2 = Utility.getResString(R.string.forget_pw_page_erase_info_in_cable_device)
        if (device != null) {
            if (device.isSupportQRCode()) {
                tip1 = Utility.getResString(R.string.forget_pw_page_find_reset_hole)
                tip2 = Utility.getResString(R.string.forget_pw_page_erase_info_in_device_without_cable)
            }
            if (device.songP2PType.isGoSeries) {
                tip2 = Utility.getResString(R.string.forget_pw_page_cellular_device_tip)
            }
            if (device.isLightDevice()) {
                tip2 = Utility.getResString(R.string.forget_pw_page_erase_info_tip)
            }
            if (device.isDipSwitchDevice) {
                tip1 = Utility.getResString(R.string.device_forget_password_press_the_button_three_times_tip)
                tip2 = Utility.getResString(R.string.forget_pw_page_cellular_device_tip)
            }
        }
        binding?.forgetPasswordTxt1?.text = tip1
        binding?.forgetPasswordTxt2?.text = tip2
    }

    private fun initView() {
        // One drawable serves for empty URL, loading and failure, so the view shows it until the
        // server image arrives or in place of it. RGB_565 and power-of-two sampling keep the
        // decoded bitmap small.
        val options = DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.devicevoice_rst)
            .showImageOnFail(R.drawable.devicevoice_rst)
            .showImageOnLoading(R.drawable.devicevoice_rst)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).cacheInMemory(true)
            .cacheOnDisk(true)
            .resetViewBeforeLoading(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build()
        val imageLoader = ImageLoader.getInstance()
        val url = getImageUrl(GlobalAppManager.getInstance().editDevice)
        binding?.let {
            imageLoader.displayImage(url, it.imDemo, options)
        }
    }

    /**
     * Reads the edit device again at click time rather than caching it, and returns without action
     * if it is null.
     */
    private fun onGoConfigClick() {
        val device = GlobalAppManager.getInstance().editDevice
        if (device == null) {
            BCLog.e(TAG, "onGoConfigClick: device is null")
            return
        }

        // light device
        if (device.isLightDevice()) {
            val deviceInfo = device.profileDeviceInfo
            if (deviceInfo == null) {
                BCLog.e(TAG, "onGoConfigClick: profile is null")
                return
            }
            // A light device whose profile reports no WiFi support does not return here; it falls
            // through to the later checks.
            if (deviceInfo.wifiType != ProfileDeviceInfoBean.WIFI_TYPE_NOT_SUPPORT) {
                // A device already under control goes to the reset flow; any other goes to the add
                // flow.
                if (DeviceManager.getInstance().isDeviceUnderControl(device)) {
                    AddOrResetDeviceActivity.openReset(context, AddOrResetDeviceType.WIFI_LIGHT)
                } else {
                    AddOrResetDeviceActivity.openAdd(context, AddOrResetDeviceType.WIFI_LIGHT)
                }
                return
            }
        }

        // home base
        if (device.isHomeBaseDevice) {
            HomeBaseConnectHelpActivity.launch(context, device.deviceUUid, true)
            return
        }

        // fish eye
        if (device.isFishEyeDevice()) {
            if (device.isSupportQRCode()) {
                AddOrResetDeviceActivity.openReset(context, AddOrResetDeviceType.WIFI_FISH)
            } else {
                AddOrResetDeviceActivity.openReset(context, AddOrResetDeviceType.POE_FISH)
            }
            return
        }

        // doorbell
        if (device.isDoorbellDevice()) {
            // battery WiFi
            if (device.isBatteryDevice()) {
                WifiSettingsActivity.open(requireContext())
                return
            }

            // doorbell without battery
            val type = if (device.isSupportQRCode()) {
                AddOrResetDeviceType.WIFI_DOORBELL
            } else {
                AddOrResetDeviceType.POE_DOORBELL
            }
            AddOrResetDeviceActivity.openReset(context, type)
            return
        }

        // Remaining cameras with QR or low-energy Bluetooth support use the set-WiFi reset flow.
        // Others try the default credentials, and the result arrives only through the observer set
        // up in initLoginObserver.
        if (device.isSupportQRCode() || device.dbInfo.isSupportBluetoothLow) {
            AddOrResetDeviceActivity.openReset(context, AddOrResetDeviceType.CAMERA_SET_WIFI)
        } else {
            loginDeviceUseCase.loginWithDefaultUsernameAndPassword(device)
        }
    }

    /**
     * PASSWORD_ERROR means the default credentials were refused and the not-reset dialog is shown.
     * OPEN_SUCCEED opens device initialisation with the logged-in device's UUID. Any other state
     * asks the user to check power and network. The connecting dialog is dismissed before any of
     * these.
     */
    private fun initLoginObserver() {
        loginDeviceUseCase.eventLiveData.observeInFragment(this) { loginEvent ->
            if (loginEvent == LoginEvent.Connecting) {
                connectingDialog = ConnectingDialog(requireContext())
                connectingDialog?.show()
            } else if (loginEvent is LoginEvent.LoginResult) {
                connectingDialog?.dismiss()
                when (loginEvent.deviceState) {
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> {
                        showNotResetDialog()
                    }
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
                        RouterLaunch.gotoInitDevice(requireContext(), loginEvent.device.deviceUUid)
                    }
                    else -> {
                        showCheckPowerAndNetDialog()
                    }
                }
            }
        }
    }

    /**
     * Navigates to the previous fragment first, then returns whatever the base class reports.
     */
    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    companion object {

        private const val TAG = "ForgetDevicePasswordFragment"
        /**
         * Passes the possibly null edit device straight to ServerImageUtil.
         */
        private fun getImageUrl(
            device: Device?
        ): String {
            return ServerImageUtil.getResetHoleImageUrl(device)
        }
    }
}
