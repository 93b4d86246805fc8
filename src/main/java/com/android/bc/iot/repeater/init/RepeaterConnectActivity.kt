/*
 * Hosts the repeater connect flow in a single fragment container. launch either hands off to the
 * home base hub connection flow or starts this activity, carrying the device UUID and reset flag
 * as extras. On first creation onCreate adds RepeaterConnectTypeFragment, and its fragments share
 * this activity's RepeaterConnectViewModel. If the activity is reached again, onNewIntent pops the
 * back stack back to the first page. Any of four bus events finishes the activity, and backing out
 * of the bottom page deletes the device unless the flow is a reset.
 */
package com.android.bc.iot.repeater.init

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.android.bc.BaseActivity
import com.android.bc.R
import com.android.bc.component.BCFragment
import com.android.bc.databinding.ActivityContainerBinding
import com.android.bc.deviceconfig.homebase.DeviceBindToHomeBaseActivity
import com.android.bc.deviceconfig.homebase.utils.HomeBaseChecker
import com.android.bc.global.GlobalAppManager
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.jeremyliao.liveeventbus.LiveEventBus

class RepeaterConnectActivity : BaseActivity() {
    companion object {
        private const val TAG = "RepeaterConnectActivity"

        const val KEY_IS_RESET = "key_is_reset"

        @JvmStatic
        @JvmOverloads
        fun launch(context: Context?, deviceUUID: String, isReset: Boolean = false, checkHomeBase: Boolean = true) {
            BCLog.d(TAG, "launch() called with: context = $context, deviceUUID = $deviceUUID, isReset = $isReset")
            // The check uses GlobalAppManager's edit device, not the deviceUUID argument. When it
            // passes, the hub flow receives the same two values in a Bundle instead of Intent
            // extras.
            if (checkHomeBase && HomeBaseChecker.checkWithDevice(GlobalAppManager.getInstance().editDevice)) {
                Utility.showStackTrace("jump to connect hub.")
                HomeBaseChecker.jumpToConnect(context, deviceUUID, DeviceBindToHomeBaseActivity.DeviceState.ADD_OR_RET, Bundle().apply {
                    putString("key_device_uuid", deviceUUID)
                    putBoolean(KEY_IS_RESET, isReset)
                })
            } else {
                // A null context makes launch do nothing.
                context?.let {
                    it.startActivity(
                        Intent(it, RepeaterConnectActivity::class.java).apply {
                            putExtra("key_device_uuid", deviceUUID)
                            putExtra(KEY_IS_RESET, isReset)
                        }
                    )
                }
            }
        }
    }

    /**
     * Lazy so inflation waits until onCreate, when layoutInflater is usable.
     */
    private val binding by lazy { ActivityContainerBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<RepeaterConnectViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        // Observers are bound to this activity's lifecycle.
        registerEventObserver()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        BCLog.d(TAG, "onNewIntent: back to bottom.")
        intent?.let {
            BCLog.d(TAG, "onNewIntent() called with deviceUUID = ${intent.getStringExtra("key_device_uuid")}, isReset = ${intent.getBooleanExtra(KEY_IS_RESET, false)}")
        }
        supportFragmentManager.apply {
            // Calls popBackStack once per entry. Because pops are queued asynchronously, they run
            // together afterwards, leaving the container as it was before any entry was added.
            for (i in 1..backStackEntryCount) {
                popBackStack()
            }
        }
    }

    override fun onBottomPageBackPressed(): Boolean {
        BCLog.d(TAG, "onBottomPageBackPressed: back last page, is reset : ${viewModel.isReset}")
        // For a fresh add, leaving the first page deletes the device from the database before the
        // default back handling. For a reset the device is kept, because it already existed.
        return if (!viewModel.isReset) {
            BCLog.d(TAG, "onBottomPageBackPressed: remove device.")
            viewModel.removeDeviceFromDB()
            super.onBottomPageBackPressed()
        } else super.onBottomPageBackPressed()
    }

    private fun initView() {
        // After recreation the fragment manager restores its fragments itself. Adding only when
        // the list is empty avoids stacking a duplicate first page.
        if (supportFragmentManager.fragments.isEmpty()) {
            BCFragment.addFragmentToContainer(
                supportFragmentManager, R.id.flContainer,
                RepeaterConnectTypeFragment()
            )
        }
    }

    // ================================EventBus================================= //

    private fun registerEventObserver() {
        // Re-login success, init start and either init-finish event each close this activity. Each
        // observer stops with this activity's lifecycle.
        arrayOf(
            "action_re_login_success",
            "init_device_start",
            "ACTION_INIT_LIGHT_FINISH",
            "ACTION_INIT_PLUG_FINISH"
        ).forEach {
            LiveEventBus.get<Any>(it).observe(this) {
                finish()
            }
        }
    }
}
