/*
 * Hosts the device-to-hub bind flow in a single fragment container that shares
 * BindHomeBaseViewModel with its pages. onCreate inflates the layout, chooses the first page from
 * the intent extras and then subscribes to bus events that close the activity. Going back from the
 * bottom page deletes the device record when the view model marks it as new.
 */
package com.android.bc.deviceconfig.homebase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.android.bc.BaseActivity
import com.android.bc.R
import com.android.bc.databinding.ActivityDeviceBindToHomebaseBinding
import com.android.bc.deviceconfig.homebase.utils.DeviceBindtoHomeBaseNeedConfigChecker
import com.jeremyliao.liveeventbus.LiveEventBus

class DeviceBindToHomeBaseActivity : BaseActivity() {

    private lateinit var binding: ActivityDeviceBindToHomebaseBinding
    private val viewModel by viewModels<BindHomeBaseViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceBindToHomebaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initFragment()
        registerEventObserver()
    }

    override fun onBottomPageBackPressed(): Boolean {
        // Only a device the view model flags as newDevice is removed, and other devices stay
        // stored.
        if (viewModel.newDevice) {
            viewModel.removeDeviceFromDB()
        }
        return super.onBottomPageBackPressed()
    }

    private fun initFragment() {
        // valueOf throws IllegalArgumentException for a name that matches no constant, so these
        // extras must carry exact enum names.
        val setupConnectNetType = intent.getStringExtra(KEY_SETUP_CONNECT_NET_TYPE)?.let {
            BindHomeBaseViewModel.SetupConnectNetType.valueOf(it)
        }
        val connectNetType = intent.getStringExtra(KEY_CONNECT_NET_TYPE)?.let {
            BindHomeBaseViewModel.ConnectNetType.valueOf(it)
        }
        val hubUUID = intent.getStringExtra(KEY_HOMEBASE_UUID)

        // All three extras are needed to resume mid-flow, and if any is absent the flow starts
        // from the use-type page. launch sets none of these keys, so an intent built by launch
        // always starts there.
        val initFragment = if (setupConnectNetType == null || connectNetType == null || hubUUID == null) {
            DeviceUseTypeSetupFragment()
        } else {
            viewModel.getHomeBase(hubUUID)
            viewModel.setUpConnectType(connectNetType)
            // The checker may return null, and in that case the net-connect-state page is used.
            DeviceBindtoHomeBaseNeedConfigChecker.getConfigPage(viewModel.targetDevice) ?: let {
                DeviceNetConnectStateSetupFragment()
            }
        }

        // After recreation the fragment manager restores the previous page, so the first page is
        // added only when the container is empty, which avoids a second copy.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainerView) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainerView, initFragment, initFragment.javaClass.name)
                .commit()
        }
    }

    // Any of these events ends the bind flow.
    private fun registerEventObserver() {
        listOf(
            "action_re_login_success",
            "init_device_start",
            "ACTION_INIT_LIGHT_FINISH",
            "ACTION_INIT_PLUG_FINISH",
        ).forEach { event ->
            LiveEventBus.get<Any>(event).observe(this) { _ ->
                finish()
            }
        }
    }

    enum class DeviceState {
        ADD_OR_RET,
        INIT,
        LOGIN,
    }

    internal companion object {

        internal const val KEY_DEVICE_UUID = "device_uuid"
        internal const val KEY_DEVICE_STATE = "device_state"
        internal const val KEY_SETUP_CONNECT_NET_TYPE = "setup_connect_net_type"
        internal const val KEY_CONNECT_NET_TYPE = "connect_net_type"
        internal const val KEY_HOMEBASE_UUID = "homebase_uuid"
        internal const val KEY_EXTRAS_MSG = "extras_msg"

        @JvmStatic
        fun launch(context: Context?, deviceUUID: String, state: DeviceState, extras: Bundle?) {
            // A null context makes launch return without doing anything.
            context ?: return
            val intent = Intent(context, DeviceBindToHomeBaseActivity::class.java)
            intent.putExtra(KEY_DEVICE_UUID, deviceUUID)
            // The state is stored as its enum name String, not as the enum value itself.
            intent.putExtra(KEY_DEVICE_STATE, state.name)
            intent.putExtra(KEY_EXTRAS_MSG, extras)
            context.startActivity(intent)
        }
    }
}
