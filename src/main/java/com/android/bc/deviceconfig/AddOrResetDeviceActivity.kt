/*
 * Starts the add-or-reset flow for one device type and shows the first setup page for that type.
 * The static open methods build an intent that carries the type and mode as enum constant names.
 * Unless the home-base check is skipped, they first ask HomeBaseChecker about the global edit
 * device and may hand the same two values to the hub-connect screen instead. The activity reads
 * the type to pick its first fragment, and its view model reads the mode from the same extras.
 * Everything here relies on GlobalAppManager's edit device, and the screen closes itself when the
 * view model's finish signal turns true.
 */
package com.android.bc.deviceconfig

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.android.bc.BaseActivity
import com.android.bc.R
import com.android.bc.component.BCFragment
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.ResetDeviceFragment
import com.android.bc.deviceconfig.doorbell.battery.BatteryDoorbellConnectTypeFragment
import com.android.bc.deviceconfig.doorbellDeviceConfig.PoeDoorbellFragment
import com.android.bc.deviceconfig.doorbellDeviceConfig.WifiDoorbellFragment
import com.android.bc.deviceconfig.fishEyeDeviceConfig.PoeFishEyeKt
import com.android.bc.deviceconfig.fishEyeDeviceConfig.WifiFishEyeKt
import com.android.bc.deviceconfig.guide.floodlight.powerup.PowerUpConnectType
import com.android.bc.deviceconfig.guide.floodlight.powerup.PowerUpTutorialStep
import com.android.bc.deviceconfig.homebase.DeviceBindToHomeBaseActivity
import com.android.bc.deviceconfig.homebase.utils.HomeBaseChecker
import com.android.bc.deviceconfig.lightDeviceConfig.F3PowerOnFragment
import com.android.bc.deviceconfig.lightDeviceConfig.PoeLightFragment
import com.android.bc.deviceconfig.lightDeviceConfig.WifiLightFragment
import com.android.bc.global.GlobalAppManager
import com.android.bc.util.Utility
import com.bc.library.BCLog

class AddOrResetDeviceActivity : BaseActivity() {

    companion object {

        private const val TAG = "AddOrResetDeviceActivity"
        /**
         * Private, so only this class writes and reads the type extra; it holds the enum
         * constant's name.
         */
        private const val KEY_ADD_OR_RESET_DEVICE_TYPE = "add_or_reset_type"
        /**
         * Public because AddOrResetDeviceViewModel reads the mode from its SavedStateHandle under
         * this key.
         */
        const val KEY_ADD_OR_RESET_DEVICE_MODE = "add_or_reset_mode"

        /**
         * Add entry point; it always runs the home-base check before opening.
         */
        @JvmStatic
        fun openAdd(context: Context?, type: AddOrResetDeviceType) {
            open(context, type, AddOrResetDeviceMode.ADD, isCheckHomeBase = true)
        }

        @JvmStatic
        fun openReset(context: Context?, type: AddOrResetDeviceType) {
            open(context, type, AddOrResetDeviceMode.RESET, isCheckHomeBase = true)
        }

        /**
         * Re-opens the flow from a bundle shaped like the one open() passes to jumpToConnect, and
         * skips the home-base check. It returns without doing anything if the bundle or either key
         * is missing; valueOf throws IllegalArgumentException on an unknown name.
         */
        @JvmStatic
        fun openNotCheckHomeBase(context: Context?, extras: Bundle?) {
            if (extras == null) {
                return
            }

            val typeName = extras.getString(KEY_ADD_OR_RESET_DEVICE_TYPE) ?: return
            val type = AddOrResetDeviceType.valueOf(typeName)

            val modeName = extras.getString(KEY_ADD_OR_RESET_DEVICE_MODE) ?: return
            val mode = AddOrResetDeviceMode.valueOf(modeName)

            open(context = context, addOrResetDeviceType = type, mode = mode, isCheckHomeBase = false)
        }

        /**
         * Routes to the hub-connect screen when the check applies and passes, and otherwise starts
         * this activity.
         */
        @JvmStatic
        private fun open(
            context: Context?,
            addOrResetDeviceType: AddOrResetDeviceType,
            mode: AddOrResetDeviceMode,
            isCheckHomeBase: Boolean
        ) {
            val currDevice = GlobalAppManager.getInstance().editDevice
            // Falls back to an empty string when there is no edit device; it is used only for the
            // log line and for jumpToConnect.
            val uuid = currDevice?.getDeviceUUid() ?: ""
            BCLog.d(TAG, "open: $addOrResetDeviceType, $mode, $isCheckHomeBase, $uuid")

            if (isCheckHomeBase && HomeBaseChecker.checkWithDevice(GlobalAppManager.getInstance().editDevice)) {
                Utility.showStackTrace("jump to connect hub.")

                // Same keys and value format as the intent extras below, so openNotCheckHomeBase
                // can read this bundle back.
                val toExtras = Bundle().apply {
                    putString(KEY_ADD_OR_RESET_DEVICE_TYPE, addOrResetDeviceType.toString())
                    putString(KEY_ADD_OR_RESET_DEVICE_MODE, mode.toString())
                }

                HomeBaseChecker.jumpToConnect(
                    context,
                    uuid,
                    DeviceBindToHomeBaseActivity.DeviceState.ADD_OR_RET,
                    toExtras
                )
                // Returning here stops this activity from also being started.
                return
            }

            // With a null context nothing is opened and no error is raised.
            context?.let {
                val openIntent = Intent(context, AddOrResetDeviceActivity::class.java)
                // Enum toString gives the constant name, which matches the name lookups done on
                // the reading side.
                openIntent.putExtra(KEY_ADD_OR_RESET_DEVICE_TYPE, addOrResetDeviceType.toString())
                openIntent.putExtra(KEY_ADD_OR_RESET_DEVICE_MODE, mode.toString())
                it.startActivity(openIntent)
            }
        }
    }

    /**
     * The default factory fills the SavedStateHandle from the intent extras, which is how the view
     * model gets the mode.
     */
    private val viewModel: AddOrResetDeviceViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // No device to edit, finish the activity
        if (GlobalAppManager.getInstance().editDevice == null) {
            // finish() does not return here, so return before the layout and fragment setup below.
            finish()
            return
        }

        setContentView(R.layout.activity_add_or_reset_device)
        initFragment(intent)
        registerEventObserver()
    }

    /**
     * Add fragment to container
     *
     * @param intent The intent from which to get the device type
     */
    private fun initFragment(intent: Intent?) {
        if (intent != null) {
            // first() throws NoSuchElementException if the string matches no constant.
            intent.getStringExtra(KEY_ADD_OR_RESET_DEVICE_TYPE)?.let { typeStr ->
                val type = AddOrResetDeviceType.values().first { it.toString() == typeStr }
                // The when is exhaustive over the enum, so a new type fails to compile until it
                // gets a branch here; F3_WIFI_LIGHT and WIFI_CAMERA both open
                // ConfigCameraFragment.
                val fragment: BCFragment = when (type) {
                    AddOrResetDeviceType.WIFI_LIGHT -> WifiLightFragment()
                    AddOrResetDeviceType.POE_LIGHT -> PoeLightFragment()
                    AddOrResetDeviceType.F3_WIFI_LIGHT -> ConfigCameraFragment()
                    AddOrResetDeviceType.F3_POE_LIGHT -> F3PowerOnFragment()
                    AddOrResetDeviceType.WIFI_CABLE_CAMERA -> WiFiAndCableCameraFragment()
                    AddOrResetDeviceType.POE_DOORBELL -> PoeDoorbellFragment()
                    AddOrResetDeviceType.WIFI_DOORBELL -> WifiDoorbellFragment()
                    AddOrResetDeviceType.BATTERY_DOORBELL -> BatteryDoorbellConnectTypeFragment()
                    AddOrResetDeviceType.WIFI_CAMERA -> ConfigCameraFragment()
                    AddOrResetDeviceType.POE_FISH -> PoeFishEyeKt()
                    AddOrResetDeviceType.WIFI_FISH -> WifiFishEyeKt()
                    AddOrResetDeviceType.CAMERA_SET_WIFI -> ResetDeviceFragment()
                    AddOrResetDeviceType.DUO_FLOOD_FLIGHT_V2 -> {
                        // An empty uuid is passed if the edit device has gone.
                        val uuid = GlobalAppManager.getInstance().editDevice?.deviceUUid ?: ""
                        PowerUpTutorialStep.newInstance(PowerUpConnectType.CONNECT_ALONE, uuid)
                    }
                }
                BCFragment.addFragmentToContainer(supportFragmentManager, R.id.fragmentContainer, fragment)
                // let is inline, so this return leaves initFragment and skips the finish() below.
                return
            }
        }
        // Reached only when the intent or its type extra is missing.
        finish()
    }

    private fun registerEventObserver() {
        // Comparing with true also ignores a null value.
        viewModel.finishLiveData.observe(this, {
            if (it == true) {
                finish()
            }
        })
    }
}
